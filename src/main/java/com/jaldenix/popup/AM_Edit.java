/*
 * Lets the user change their nickname in a popup sized from the screen width. A non-empty entry is
 * sent as the nickname property through the Kakao UserManagement profile update. On success, the
 * cached profile and MyConst.UserName are updated, and JSON_Parser.selectAppdata is started with
 * this activity's handler. That handler finishes the screen with result code 1 on message 1 and
 * shows a server failure toast on 2 or 9. The second button just closes the screen.
 */
package com.jaldenix.popup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jaldenix.adapter.MyConst;
import com.jaldenix.nemo.R;
import com.jaldenix.process.JSON_Parser;
import com.kakao.APIErrorResult;
import com.kakao.UpdateProfileResponseCallback;
import com.kakao.UserManagement;
import com.kakao.UserProfile;

import java.util.HashMap;
import java.util.Map;

public class AM_Edit extends Activity {
	private String Nick;
	EditText edittext;
	LinearLayout textbox;
	LinearLayout.LayoutParams box_param;
	JSON_Parser jp;
	/**
	 * Message 1 reports success to the caller through result code 1 and closes; messages 2 and 9
	 * keep the screen open so the user can try again.
	 */
	private final Handler handler =new Handler(){
			public void handleMessage(Message msg){
				switch (msg.what) {
				case 1:
					Toast.makeText(AM_Edit.this, "변경이 완료되었습니다.",Toast.LENGTH_SHORT).show();
					setResult(1);
					finish();
					break;
				case 2:
					Toast.makeText(AM_Edit.this, "서버 접속 실패! 다시 시도해주세요",Toast.LENGTH_SHORT).show();
					break;
				case 9:
					Toast.makeText(AM_Edit.this, "서버 접속 실패! 다시 시도해주세요",Toast.LENGTH_SHORT).show();
					break;
				}
			}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.am_edit);
		Init();
	}
	
	public void Init()
	{
		edittext=(EditText)findViewById(R.id.edittext);
		textbox=(LinearLayout)findViewById(R.id.textbox);
		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// On a 1080 px display, m_width is 945 and m_height is (int)(945*317/631) = 474, keeping a
		// 631:317 box at 14/16 of the width.
		int m_width=(int) (display.getWidth()/16f*14);
		int m_height=(int) (m_width*317f/631f);
		box_param=new LinearLayout.LayoutParams(m_width, m_height);
		box_param.gravity=Gravity.CENTER;
		textbox.setLayoutParams(box_param);
		
		Button btn1=(Button)findViewById(R.id.edit_btn1);
		Button btn2=(Button)findViewById(R.id.edit_btn2);
		btn1.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// Empty input shows a blank-field toast and sends nothing.
				if(edittext.getText().toString().equals("")||edittext.getText().toString().equals(null)){
					Toast.makeText(AM_Edit.this, "빈칸이 존재합니다",Toast.LENGTH_SHORT).show();
				}
				else{
					try{
						Nick=edittext.getText().toString();
						requestUpdateProfile();
					}catch(Exception e){
					}
				}
			}
			
		});
		btn2.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
			
		});
	}

	private void requestUpdateProfile() {
        Map<String, String> properties = new HashMap<String, String>();
        // Nick must be set before this call; the same map feeds both the server update and, on
        // success, the local profile update.
        properties.put("nickname", Nick);

        UserManagement.requestUpdateProfile(new UpdateProfileResponseCallback() {
       	  @Override
       	  protected void onSuccess(long userId) {
       		  UserProfile.updateUserProfile(MyConst.users, properties);
       	      // Saving to the cache is skipped when no user is held in MyConst.users.
       	      if (MyConst.users != null) {
       	          MyConst.users.saveUserToCache();
       	      }
       	      MyConst.UserName=Nick;
       	      // The success toast and closing come from this parser's handler message, not from
       	      // the profile callback itself.
       	      jp=new JSON_Parser(AM_Edit.this,handler,true);
       	      jp.selectAppdata();
       	      
       	  }

       	  @Override
       	  protected void onSessionClosedFailure(APIErrorResult errorResult) {
       	  }

       	@Override
       	  protected void onFailure(APIErrorResult errorResult) {
       	      // A failed update only shows a toast; the screen stays open.
       	      Toast.makeText(getApplicationContext(), "failed to update profile", Toast.LENGTH_LONG).show();
       	  }

       }, properties);
	}
}
