/*
 * Main menu screen: it shows two banner ads, loads the user's nickname and id into MyConst, clears
 * the two score and rank slots, and on a new day calls NMDB.PlusValue. Init sizes the buttons from
 * the screen height; onCreate then wires three buttons to ranking screens and one to profile
 * editing or login. JSON_Parser asks the server for app data and answers through handler, where
 * message 1 checks the version and 2 or 9 show a failure toast. Click blocks repeated taps until
 * onResume clears it, and End makes the back key exit only on a second press.
 */
package com.jaldenix.nemo;

import ad.adam;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jaldenix.adapter.MyConst;
import com.jaldenix.db.NM_DB;
import com.jaldenix.db.NM_DBRW;
import com.jaldenix.popup.AM_Edit;
import com.jaldenix.process.CustomTextView;
import com.jaldenix.process.JSON_Parser;
import com.google.android.gms.ads.AdSize;

import java.util.Calendar;
import java.util.GregorianCalendar;

import net.daum.adam.publisher.AdView;

public class NM_Main extends Activity{
	
	CustomTextView customtextview;
	AdView adView = null;
	
	com.google.android.gms.ads.AdView adView2;
	/**
	 * Set by a button tap and cleared in onResume, so a second tap before the next screen opens
	 * starts nothing.
	 */
	private boolean Click=false;
	
	LinearLayout.LayoutParams main;
	LinearLayout.LayoutParams nickback;
	LinearLayout.LayoutParams nicktext;
	LinearLayout.LayoutParams setting;
	  
	Button btn1;
	Button btn2;
	Button btn3;
	Button btn4;
	
	/**
	 * True after one back press; any button tap clears it, so the next back press warns again.
	 */
	private boolean End=false;
	
	/**
	 * Compared with MyConst.serverAppversion when message 1 arrives; a lower value here shows the
	 * update dialog.
	 */
	private double app_version = 1.3;
	private final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 9:
				Toast.makeText(NM_Main.this, "서버 접속 실패! 다시 시도해주세요",
						Toast.LENGTH_SHORT).show();
				break;
				
			case 1:
				if(app_version < MyConst.serverAppversion){
					updateApp(NM_Main.this, NM_Main.this);
				}
				System.out.println(msg.arg1+"Success");
				break;
				
			case 2:
				Toast.makeText(NM_Main.this, "서버 접속 실패! 다시 시도해주세요",
						Toast.LENGTH_SHORT).show();
				break;
			}

		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cm_main);
		
		// The volume keys then change media volume instead of the ringer.
		setVolumeControlStream (AudioManager.STREAM_MUSIC);
		
        adView = (AdView) findViewById(R.id.adview1);
        
        adView2 = new com.google.android.gms.ads.AdView(this);
        adView2.setAdSize(AdSize.BANNER);  
        adView2.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        LinearLayout ll = (LinearLayout) findViewById(R.id.mainLayout);  
        ll.addView(adView2);
        adView2.setVisibility(View.INVISIBLE);
        
        adam ad1 = new adam(this.adView, this.adView2);
        ad1.initAdam();
        
        // If reading MyConst.users throws, the user is shown as "미등록" with id 0.
        try{
      	  MyConst.UserName=MyConst.users.getNickname();
      	  MyConst.UserId=MyConst.users.getId();
        }catch(Exception e){
      	  e.printStackTrace();
      	  MyConst.UserName="미등록";
      	  MyConst.UserId=0L;
        }
        System.out.println("UserName : "+MyConst.UserName);
        System.out.println("UserId : "+MyConst.UserId);
		  // Resets slots 0 and 1 of the score and rank arrays each time this screen is created.
		  for(int i=0;i<2;i++){
			  MyConst.myScore[i]=0;
			  MyConst.myRank[i]=0;
		  }
		  
		  NM_DBRW NMDB = new NM_DBRW(new NM_DB(this));
		  int saved_day = NMDB.SelectTime();		  
		  GregorianCalendar gc =  new GregorianCalendar();		  
		  // date key as yyyyMMdd so that later days always compare greater
		  int current = gc.get(Calendar.YEAR) * 10000 + (gc.get(Calendar.MONTH) + 1) * 100 + gc.get(Calendar.DATE);
		  // UpdateTime records today's key, so later starts on the same day skip PlusValue as long
		  // as SelectTime returns that key.
		  if(saved_day < current){
			  NMDB.PlusValue();
			  NMDB.UpdateTime(current);
			  System.out.println("Time Update & Value Init");
		  }
		// Must run before the listeners below, because it assigns btn1 to btn4.
		Init();
		  JSON_Parser jp = new JSON_Parser(this, handler, true);
		  jp.selectAppdata();
		  btn1.setOnClickListener(new OnClickListener(){
				  	@Override
				  	public void onClick(View arg0) {
				  		if(Click==false){
					  		Click=true;
					  		End=false;
					  		  Intent intent1=new Intent(NM_Main.this, NM_Rank1.class);
							  startActivity(intent1);
				  		}
				  	}  
		  });
		  
		  btn2.setOnClickListener(new OnClickListener(){
				  	@Override
				  	public void onClick(View arg0) {
				  		if(Click==false){
					  		Click=true;
					  		End=false;
					  		Intent intent1=new Intent(NM_Main.this, NM_Rank2.class);
							startActivity(intent1);
				  		}
				  	}  
		  });
		  
		  btn4.setOnClickListener(new OnClickListener(){
				  	@Override
				  	public void onClick(View arg0) {
				  		if(Click==false){
					  		Click=true;
					  		End=false;
					  		Intent intent1=new Intent(NM_Main.this, NM_Rank3.class);
							startActivity(intent1);
				  		}
				  	}  
		  });
		  
		  // Logged-in users edit their profile and come back through onActivityResult; others get
		  // a toast, go to CM_Intro, and this screen closes.
		  btn3.setOnClickListener(new OnClickListener(){
				  	@Override
				  	public void onClick(View arg0) {
				  		if(Click==false){
				  			End=false;
					    	if(MyConst.Logined==true){  
					  			Click=true;
					    		Intent intent2=new Intent(NM_Main.this, AM_Edit.class);
						        startActivityForResult(intent2, 1000);
					    	}
					    	else{
					  			Click=true;
					    		Toast.makeText(NM_Main.this, "로그인이 되어있지 않아 로그인 페이지로 이동합니다!",
					   				Toast.LENGTH_SHORT).show();
					    		Intent intent2 = new Intent(NM_Main.this, CM_Intro.class);
					    		startActivity(intent2);
								finish();
					    	}
				    	}
				  	}  
		  });
	}
	
	@Override
	public void onResume() {
        super.onResume();       
		Click=false;
    }
	  
	@Override
	public void onDestroy() {

	    super.onDestroy();

	    if ( adView != null ) {
	        adView.destroy();
	        adView = null;
	    }

	    if ( adView2 != null ) {
	        adView2.destroy();
	        adView2 = null;
	   }
	}
	
	
public void Init(){
	
	btn1=(Button)findViewById(R.id.mainbtn1);
	btn2=(Button)findViewById(R.id.mainbtn2);
	btn3=(Button)findViewById(R.id.mainbtn3);
	btn4=(Button)findViewById(R.id.mainbtn4);
	customtextview = (CustomTextView)findViewById(R.id.customtextview);
	LinearLayout main_nickback=(LinearLayout)findViewById(R.id.main_nickback);
	LinearLayout main_nicktext=(LinearLayout)findViewById(R.id.main_nicktext);
	
	WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();

    

    System.out.println(display.getWidth() + " : " + display.getHeight());

	int Width = display.getWidth();
	int Height = display.getHeight();
	
	// On a 1080×1920 screen, mainW = 1920/18*5*1.69 ≈ 901, below the cap 1080/7*6 ≈ 925, so it
	// stays 901; menu buttons are 1920/5 = 384 high and nickbackH is 174.
	int mainW = (int) (Height/18f*5f*1.69f);
	int nickbackH = (int) (Height/11f);
	
	// Caps the menu width at six sevenths of the screen width, which matters on wide, short
	// screens.
	if(mainW >=(int) (Width/7f*6f))
		mainW = (int) (Width/7f*6f);
	
	main= new LinearLayout.LayoutParams(
			mainW, 
	       (int) (Height/5.0f)
	   );
	nickback = new LinearLayout.LayoutParams(
			mainW, 
			nickbackH
	   );
	// With nickbackH 174 the nickname box is 208 wide and the settings button 104 wide.
	nicktext = new LinearLayout.LayoutParams(
			(int) (nickbackH * 1.198f),
			nickbackH
			
	   );
	setting = new LinearLayout.LayoutParams(
			(int) (nickbackH * 0.603f),
			nickbackH
	   );
    
	main.gravity=Gravity.CENTER;
	nickback.gravity=Gravity.CENTER;

  btn1.setLayoutParams(main);
  btn2.setLayoutParams(main);
  btn4.setLayoutParams(main);
  btn3.setLayoutParams(setting);
  
  main_nickback.setLayoutParams(nickback);
  main_nicktext.setLayoutParams(nicktext);
  
  // Shows "미등록" when not logged in; a failure while setting the name is ignored.
  if(MyConst.Logined==true){
	  try{
		  customtextview.setText(MyConst.UserName+"");
	  }catch(Exception e){
		  ;
	  }
  }else{
	  customtextview.setText("미등록");
  }
}

/**
 * The dialog cannot be dismissed, and both buttons finish the activity; UPDATE also opens the
 * app's store page, so this screen never carries on with an older version.
 */
void updateApp(Context context, final Activity activity) {

    AlertDialog.Builder ab = new AlertDialog.Builder(context);
    ab.setMessage("새로운 버전이 출시되었습니다! 업데이트 후 진행하세요.");

    ab.setCancelable(false);

    ab.setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int item) {
            dialog.cancel();
            activity.finish();

                String uri = "https://play.google.com/store/apps/details?id=com.jaldenix.nemo";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                activity.startActivity(intent);
        }
    });
    ab.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int item) {
            dialog.cancel();
            activity.finish();
        }
    });
    ab.show();
}

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	// Switches on resultCode, not requestCode: a result of 1 from AM_Edit refreshes the shown
	// nickname from MyConst.UserName.
	switch (resultCode) {
	case 1:
		try{
			customtextview.setText(MyConst.UserName + "");
		}catch(Exception e){
			
		}
	  break;
	}
}

@Override
public void onBackPressed() {
	
	// The first press only warns and sets End; the second press exits.
	if (End) {
		finish();
	} else {
		Toast.makeText(this, "뒤로가기 버튼을 한번 더 입력하시면 종료됩니다.",
				Toast.LENGTH_SHORT).show();
		End = true;
	}
}
}
