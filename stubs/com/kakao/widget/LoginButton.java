// Stand-in for the Kakao SDK's login button (sign-in service; not served here). A tap signs in
// at once, as the real button does after its login screen, and opens the session.
package com.kakao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.kakao.Session;

public class LoginButton extends Button {
	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Session.getCurrentSession().open(getContext());
			}
		});
	}
}
