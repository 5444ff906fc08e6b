/*
 * Collects a name from the user and hands it back to the activity that started this screen. The
 * confirm button rejects empty input with a toast and otherwise returns RESULT_OK with the text
 * under the "NAME" extra. The cancel button just finishes, so the caller gets no name.
 */
package com.jaldenix.nemo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class CM_Edit extends Activity {
	
	EditText edittext;
	Button edit_btn1;
	Button edit_btn2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cm_edit);

		edittext = (EditText)findViewById(R.id.edittext);
		edit_btn1 = (Button)findViewById(R.id.edit_btn1);
		edit_btn2 = (Button)findViewById(R.id.edit_btn2);
		
		edit_btn1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(edittext.getText().toString().equals("") || edittext.getText().toString() == null)
				{
					Toast.makeText(CM_Edit.this, "이름을 입력해주세요.", Toast.LENGTH_SHORT).show();
				}else
				{
					// 입력한 이름을 결과로 돌려줌.
					Intent i = new Intent();
					i.putExtra("NAME",edittext.getText().toString());
					setResult(RESULT_OK,i);
					finish();
				}
			}
		});
		
		edit_btn2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Finishing without setResult leaves the caller's result as RESULT_CANCELED.
				finish();
			}
		});
	}
	

}
