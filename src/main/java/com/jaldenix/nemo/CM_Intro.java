/*
 * Shows the title screen with a login button and a start button. On each resume it shows a
 * "Connect Server" dialog, which a polling thread closes once Load is cleared, and it checks the
 * login session. An open session leads to a profile request, and a successful answer stores the
 * profile in MyConst and opens NM_Main. The start button opens NM_Main without logging in. A push
 * receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.jaldenix.nemo;

import ad.adam;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jaldenix.adapter.MyConst;
import com.kakao.APIErrorResult;
import com.kakao.MeResponseCallback;
import com.kakao.Session;
import com.kakao.SessionCallback;
import com.kakao.UserManagement;
import com.kakao.UserProfile;
import com.kakao.exception.KakaoException;
import com.kakao.widget.LoginButton;

import net.daum.adam.publisher.AdView;

public class CM_Intro extends Activity {

	
	public static boolean Sound = true;
	LinearLayout m_title;
	Button m_start;
	private LoginButton loginButton; //카카오톡로그인 버튼

	LinearLayout.LayoutParams title,btn,start,check;
	AdView adView;
	com.google.android.gms.ads.AdView adView2;
	/**
	 * Only ever moves from 0 to 1 and only chooses which log line is printed.
	 */
	private int resume_count = 0;
	/**
	 * Set the first time InsertDB opens NM_Main, so later profile answers only finish this screen.
	 */
	private boolean click = false;
	
	/**
	 * While true, the thread started by timeThread keeps the dialog open. It is cleared when the
	 * profile request answers, on session close, or when no session exists.
	 */
	private volatile boolean Load = true;
	ProgressDialog dialog;

	//넛지 설정
	Push push;
	
	public static int AD_Count = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cm_intro);
		//볼륨조절
				setVolumeControlStream(AudioManager.STREAM_MUSIC); 
				
		//애드엠(카카오 광고 변수 초기화)
		adView = (AdView)findViewById(R.id.adview1);
		adView2 = new com.google.android.gms.ads.AdView(this);
		adView2.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
		adView2.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		LinearLayout mainLayout = (LinearLayout)findViewById(R.id.mainLayout);
		mainLayout.addView(adView2);
		adView2.setVisibility(View.INVISIBLE);
		adam ad = new adam(adView,adView2);
		ad.initAdam();
		
		//////////////////////////////////////////////////각종 초기화
		
		//외부넛지 수신기 등록
		push = new Push(this);
		push.push_input();
		
		Init();
		
		m_start.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CM_Intro.this,NM_Main.class);
				// Starting without login goes straight to NM_Main.
				Toast toast = Toast.makeText(CM_Intro.this, "로그인을 안하시면 랭킹 등록이 되지 않습니다.", Toast.LENGTH_SHORT);
				toast.show();
				startActivity(intent);
				finish();
			}
		});
	}
	
	
	public void Init(){
		//로그인 버튼 
		loginButton = (LoginButton)findViewById(R.id.m_kakao);
		//시작버튼
		m_start = (Button)findViewById(R.id.m_start);
		//메인 타이틀 이미지 
		m_title = (LinearLayout)findViewById(R.id.m_title);
		
		
		
		//화면 정보 받아오기
		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);  
		Display display = wm.getDefaultDisplay();  
		System.out.println(display.getWidth()+" : " +display.getHeight());

		int Width = display.getWidth();
		int Height = display.getHeight();

		//버튼 사이즈 조절
		title = new LinearLayout.LayoutParams((int)(Height/9f*2f*1.454f), (int)(Height/9f*2f));
		btn = new LinearLayout.LayoutParams((int)(Height/17f*7f), (int)(Height/17f));
		check = new LinearLayout.LayoutParams((int)(Height/31f), (int)(Height/31f));
		
		//gravity 설정
		title.gravity = Gravity.CENTER ;
		btn.gravity = Gravity.CENTER ;
		check.gravity = Gravity.CENTER ;
		
		//버튼 적용
		loginButton.setLayoutParams(btn);
		m_start.setLayoutParams(btn);
		m_title.setLayoutParams(title);

		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		//넛지 중단
		if(dialog!=null){
			dialog.cancel();
		}
		// Releases the receiver that Push registered in onCreate.
		unregisterReceiver(push.mHandleMessageReceiver);
		//애드엠(카카오 광고 딜리트)
		if(adView!=null){
			adView.destroy();
			adView = null;
		}
		if(adView2 !=null){
			adView2.destroy();
			adView2 = null;
		}
	}

	
	
//카카오 로그인 세션 메소드//////////////////////////////////////////////////////////////////////////////////////////////////////
	
	
private final SessionCallback mySessionCallback = new MySessionStatusCallback();

	
	
    private void requestMe() {
    	
        // Every callback clears Load so the dialog thread ends, and only onSuccess goes on to
        // store the profile.
        UserManagement.requestMe(new MeResponseCallback() {

            @Override
            protected void onSessionClosedFailure(APIErrorResult errorResult) {
                Load = false;
            }

            @Override
            protected void onNotSignedUp() {
            	Load = false;
            }

            @Override
            protected void onSuccess(final UserProfile userProfile) {
                //로그인 성공
        		System.out.println("My ID : "+userProfile.getId());
                Load = false;
            	InsertDB(userProfile);
                
            }

            @Override
            protected void onFailure(APIErrorResult errorResult) {
                Load = false;
                Toast.makeText(getApplicationContext(), "failed to update profile. msg = " + errorResult, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void InsertDB(UserProfile users) {
    	// The profile and login flag go into static MyConst fields where other screens can read
    	// them.
    	MyConst.users = users;
    	MyConst.Logined = true;
    	
    	//메인 페이지 전환 클릭 여부에 따라 실행 안되게 함
    	if(!click){
    		click = true;
    		Intent i = new Intent(this,NM_Main.class);
        	startActivity(i);
        	
    	}
    	// finish() runs even when NM_Main was already started, so this screen closes on every
    	// successful profile answer.
    	finish();

	}
    /**
     * Reached both from the session callback and from onResume when a session is already open.
     */
    protected void onSessionOpened() {         
	    	requestMe();          
	    }


	    private class MySessionStatusCallback implements SessionCallback {


	    	@Override
	        public void onSessionOpened() {
				CM_Intro.this.onSessionOpened();
				System.out.println("MySessionStatusCallback Refresh");
	        }


			@Override
			public void onSessionClosed(final KakaoException exception) {
				// A closed session shows the login button again and releases the dialog.
				loginButton.setVisibility(View.VISIBLE);
				System.out.println("MySessionStatusCallback VISIBLE");
				Load = false;
			}




	    }



    @Override
    public void onResume() {
      super.onResume();
      // The dialog is shown before the session check. Once Load has been cleared, the thread
      // started here exits on its first check and cancels the new dialog at once.
      timeThread();
      //애드엠(카카오 광고) 
    	if(resume_count==0){
    		resume_count=resume_count+1;
    	}
    	else System.out.println("광고 안뜨나?");
    	
      // 세션 갱신 시도 결과 값을 받습니다.
      if(Session.initializeSession(this, mySessionCallback))
      {
  		System.out.println("Resume Refresh");
      }
      else if(Session.getCurrentSession().isOpened()){
    	  //로그인 된 상태
    	  	System.out.println("Resume Open");
    	  	onSessionOpened();
    	  	
      }
      else{
    	//로그인 해야 되는 상태
  		System.out.println("Resume CLOSE");
  		Load = false;
      }
    }
      
      public void timeThread() {
    	  // Any earlier dialog is cancelled first so only one stays on screen.
    	  if(dialog != null) dialog.cancel();
    	  dialog = new ProgressDialog(this);
    		dialog.setTitle("Connect Server");
    		dialog.setMessage("서버로 로그인 중입니다.");
    		dialog.setIndeterminate(true);
    		dialog.setCancelable(true);
    		dialog.show();
    		
			Thread t = new Thread(new Runnable() {
				public void run() {
			    	// Polls every 100 ms. Load is volatile, so the value written by the callbacks
			    	// on the main thread is seen here.
			    	while(Load) {
			    		try {
							Thread.sleep(100);
						} catch (Throwable ex) {
							ex.printStackTrace();
						}
			    	}
		    		if(dialog != null)dialog.cancel();

			}});
			t.start();
		}
	    
}
