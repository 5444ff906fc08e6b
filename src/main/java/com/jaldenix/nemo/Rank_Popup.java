/*
 * Displays a popup whose text shows an integer rank taken from the RANK extra of the intent that
 * started it.
 */
package com.jaldenix.nemo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class Rank_Popup extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rank_popup);
		
		// If the intent carries no RANK extra, the text shows 0.
		int Ranks = getIntent().getIntExtra("RANK",0);
		
		TextView popuptext=(TextView) findViewById(R.id.popup_text);
		
		popuptext.setText("당신의 절대색감 순위는 "+Ranks+"위 입니다!");
		
	}
}
