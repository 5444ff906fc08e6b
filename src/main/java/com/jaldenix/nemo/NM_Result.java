/*
 * Shows the result of a finished game, taking the score and the board (0 color, 1 nemo, otherwise
 * paper) from the intent extras SCORE and GAME. For a logged-in player who beats the stored best,
 * the score is sent to the server, and the handler's replies either store it in MyConst or open a
 * retry dialog. Init sizes every panel from the display height, then High and Now draw the
 * previous best and the current score as rows of digit images. The buttons replay (result 1), go
 * home (result 2), or share a screenshot of the result panel, which may also grant a daily item.
 * Every fifth result schedules an interstitial ad after a delay.
 */
package com.jaldenix.nemo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jaldenix.adapter.MyConst;
import com.jaldenix.db.NM_DB;
import com.jaldenix.db.NM_DBRW;
import com.jaldenix.process.JSON_Parser;

import java.io.IOException;

public class NM_Result extends Activity{
	
	LinearLayout.LayoutParams back, best, high, result, btn, home;
	LinearLayout result_back, result_high, result_result, best_score, high_view, now_view;
	Button result_invite, result_rebtn, result_home;
	public Bitmap screenshot;
	
	/**
	 * Digit height and per-digit widths for the best-score row (high_*) and the current-score row
	 * (now_*), indexed by the digit 0 to 9.
	 */
	int high_height, now_height;
	int[] high_width = new int[10];
	int[] now_width = new int[10];
	/**
	 * Digit images in order, so number_b[d] draws digit d.
	 */
	int[] number_b = {R.drawable.n_0, R.drawable.n_1, R.drawable.n_2, R.drawable.n_3, R.drawable.n_4,
					R.drawable.n_5, R.drawable.n_6, R.drawable.n_7, R.drawable.n_8, R.drawable.n_9};
	/**
	 * Board of this result: 0 is color, 1 is nemo and anything else is paper; it also picks the
	 * MyConst slot that is read and written.
	 */
	int Game = 0;
	
	LinearLayout.LayoutParams[] number_param = new LinearLayout.LayoutParams[10];
	LinearLayout.LayoutParams[] number_param2 = new LinearLayout.LayoutParams[10];

	private int value = 0;
	private boolean get_item = false;
	/**
	 * Set when a new best is sent; Init then plays the glow animation on best_score instead of
	 * hiding it.
	 */
	private boolean highSW = false;
    
	private String high_point, now_point;
	private int np;
	NM_DBRW dbrw;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nm_result);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		if(!MyConst.Logined)	Toast.makeText(NM_Result.this, "로그인을 안하시면 랭킹 등록이 되지 않습니다.", Toast.LENGTH_SHORT).show();
		
		Intent i = getIntent();
		// SCORE and GAME both default to 0 when the extra is missing, so a missing GAME is treated
		// as the color board.
		np = i.getIntExtra("SCORE", 0);
		now_point = np+"";
		Game = i.getIntExtra("GAME", 0);
		
		// high_point is taken before the submit, so the previous best is shown. On a logged-in new
		// best the score is sent and highSW turns on the glow animation. np stays the game's score;
		// the board's MyConst.myScore takes it once the server has stored it (handler what 1).
		if (Game==0) {
			high_point = MyConst.myScore[0]+"";
			if(np > MyConst.myScore[0] && MyConst.Logined){
				JSON_Parser jp = new JSON_Parser(NM_Result.this,handler,true);
				jp.insertRank(np, "color");
				highSW = true;
			}
		}else if(Game==1) {
			high_point = MyConst.myScore[1]+"";
			if(np > MyConst.myScore[1] && MyConst.Logined){
				JSON_Parser jp = new JSON_Parser(NM_Result.this,handler,true);
				jp.insertRank(np, "nemo");
				highSW = true;
			}
		}else {
			high_point = MyConst.myScore[2]+"";
			
			if(np > MyConst.myScore[2] && MyConst.Logined){
				JSON_Parser jp = new JSON_Parser(NM_Result.this,handler,true);
				jp.insertRank(np, "paper");
				highSW = true;
			}
		}
		
		Init();
		
		System.out.println("AdCOunt : " + MyConst.AdCount);
		// MyConst.AdCount is shared across results and checked before the increment, so counts 0
		// and 5 schedule the ad while 1 to 4 do not.
		if(MyConst.AdCount%5 == 0){
			open();
		}
		MyConst.AdCount++;
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Set by Capture, so the toast shows when the screen resumes after the share chooser
		// closes.
		if(get_item){
    		get_item = false;
    		Toast.makeText(NM_Result.this, "아이템이 지급되었습니다.", Toast.LENGTH_SHORT).show();
    	}
	}
	
	public void Init(){
		
		dbrw = new NM_DBRW(new NM_DB(this));
    	value = dbrw.selectValue();
		result_back = (LinearLayout)findViewById(R.id.result_back);
		result_high = (LinearLayout)findViewById(R.id.result_high);
		result_result = (LinearLayout)findViewById(R.id.result_result);
		best_score = (LinearLayout)findViewById(R.id.best_score);
		high_view = (LinearLayout)findViewById(R.id.high_view);
		now_view = (LinearLayout)findViewById(R.id.now_view);
		result_invite = (Button)findViewById(R.id.result_invite);
		result_rebtn = (Button)findViewById(R.id.result_rebtn);
		result_home = (Button)findViewById(R.id.result_home);
		
		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        
        int height = display.getHeight();
        
        // Every size comes from the display height; for a height of 1280, high is 471 by 116 and
        // result is 474 by 333.
        best = new LinearLayout.LayoutParams(((int)(height*0.33f)),((int)(height*0.4f)));
        best.setMargins(0, (int)(height*0.06f), 0, 0);
        back = new LinearLayout.LayoutParams(((int)((height/9.f*5)*0.7549f)),(int)(height/9.f*5));
        high = new LinearLayout.LayoutParams(((int)((height/11.f*4.05f))),(int)(height/11.f));
        result = new LinearLayout.LayoutParams(((int)((height/23.f*6)*1.42f)),(int)(height/23.f*6));
        
        btn = new LinearLayout.LayoutParams(((int)((height/16.f*2.303f))),(int)(height/16.f));
        home = new LinearLayout.LayoutParams(((int)((height/16.f*1.12f))),(int)(height/16.f));

        high.gravity = Gravity.CENTER;
        result.gravity = Gravity.CENTER;
        
        result_back.setLayoutParams(back);
        best_score.setLayoutParams(best);
        result_high.setLayoutParams(high);
        result_result.setLayoutParams(result);
        
        result_invite.setLayoutParams(btn);
        result_rebtn.setLayoutParams(btn);
        result_home.setLayoutParams(home);
        
        result_rebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Result 1 from replay and result 2 from home or back let the calling screen
				// decide what follows.
				setResult(1);
				finish();
			}
		});
        
        result_invite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Capture();
			}
		});
        
        result_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(2);
				finish();
			}
		});
		

		// High and Now read high.height and result.height, so they must run after those params are
		// built above.
		High();
		Now();
		if(highSW){
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.light_on);
			best_score.setAnimation(animation);	
		}else{
			best_score.setVisibility(View.INVISIBLE);
		}
		
	}
	
	public void High()
    {
        // Best-score digits are a third of the high box height; with high.height 116 this gives
        // 38, so digit 0 is 36 wide and digit 1 is 15 wide.
        high_height = (int)(high.height*.334f);
        high_width[0] = (int)(high_height* .967f);
        high_width[1] = (int)(high_height* .420f);
        high_width[2] = (int)(high_height* .806f);
        high_width[3] = (int)(high_height* .660f);
        high_width[4] = (int)(high_height* .806f);
        high_width[5] = (int)(high_height* .709f);
        high_width[6] = (int)(high_height* .806f);
        high_width[7] = (int)(high_height* .774f);
        high_width[8] = (int)(high_height* .806f);
        high_width[9] = (int)(high_height* .855f);
        
        for(int i =0;i<10;i++) {
        	number_param[i] = new LinearLayout.LayoutParams(high_width[i], high_height);
        }
        
        LinearLayout number[] = new LinearLayout[high_point.length()];
        
        if(Game == 0){
        	LinearLayout lv_layout = new LinearLayout(this);
            // The color board gets a level label before the digits, 1.564 times as wide as a digit
            // is high.
            LinearLayout.LayoutParams lvs = new LinearLayout.LayoutParams((int)(high_height* 1.564f),high_height);
            lv_layout.setLayoutParams(lvs);
            lv_layout.setBackgroundResource(R.drawable.lv_text);
            high_view.addView(lv_layout);
        }
        
        for(int i = 0 ; i<high_point.length() ; i++ )
        {
        	// Each character of the decimal string picks both the image and the width, so "207"
        	// adds digits 2, 0 and 7 from left to right.
        	int value = Integer.parseInt(high_point.charAt(i)+"");
        	number[i] = new LinearLayout(this);
        	number[i].setLayoutParams(number_param[value]);
        	number[i].setBackgroundResource( number_b[value]);
        	high_view.addView(number[i]);
        }
    }
	
	public void Now()
    {
        // Current-score digits are a fifth of the result box height; with result.height 333 they
        // are 66 high and use number_param2.
        now_height = (int)(result.height*.2f);
        now_width[0] = (int)(now_height* .967f);
        now_width[1] = (int)(now_height* .420f);
        now_width[2] = (int)(now_height* .806f);
        now_width[3] = (int)(now_height* .660f);
        now_width[4] = (int)(now_height* .806f);
        now_width[5] = (int)(now_height* .709f);
        now_width[6] = (int)(now_height* .806f);
        now_width[7] = (int)(now_height* .774f);
        now_width[8] = (int)(now_height* .806f);
        now_width[9] = (int)(now_height* .855f);
        
        for(int i =0;i<10;i++) {
        	number_param2[i] = new LinearLayout.LayoutParams(now_width[i], now_height);
        }
        
        LinearLayout number[] = new LinearLayout[now_point.length()];
        
        for(int i = 0 ; i<now_point.length() ; i++ )
        {
        	int value = Integer.parseInt(now_point.charAt(i)+"");
        	number[i] = new LinearLayout(this);
        	number[i].setLayoutParams(number_param2[value]);
        	number[i].setBackgroundResource( number_b[value]);
        	now_view.addView(number[i]);
        }
    }
	
	public void display() {
		// Nothing is shown if the interstitial has not finished loading, and no later attempt is
		// scheduled.
		if(MyConst.mInterstitial.isLoaded()){
			MyConst.mInterstitial.show();
		}
	}
	
	public void Capture(){
    	// Same daily allowance as the invite: one item per share while value is above zero, and
    	// the share goes ahead either way.
    	if(value!=0){
			dbrw.MinusValue();
			dbrw.PlusItem();
			get_item = true;
			value--;
		}else{
			Toast.makeText(NM_Result.this, "하루 아이템 지급개수를 초과하셨습니다.", Toast.LENGTH_SHORT).show();
		}
        // The result panel is drawn into an RGB_565 bitmap at its laid-out size, so it needs the
        // layout to be done, which a click guarantees.
        screenshot= Bitmap.createBitmap(result_back.getWidth(),result_back.getHeight(), Bitmap.Config.RGB_565);
        Canvas c= new Canvas(screenshot);
        result_back.draw(c);

        String path = MediaStore.Images.Media.insertImage(getContentResolver(), screenshot, "title", null);
        // insertImage gives null when the media store cannot take the picture; nothing is shared.
        if(path == null) return;
        Uri screenshotUri= Uri.parse(path);
        final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        // The chooser lets the user pick any app that accepts ACTION_SEND with the stored image's
        // content Uri.
        intent.setType("image/jpg");
        intent.putExtra(android.content.Intent.EXTRA_STREAM, screenshotUri);
        startActivity(Intent.createChooser(intent, "공유하기"));

    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back press is consumed so the default handling does not finish the activity; onKeyUp
		// finishes it with result 2 instead.
		boolean returnValue = false;
 
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			returnValue = true;
			break;
		default:
			returnValue = super.onKeyDown(keyCode, event);
			break;
		}
		return returnValue;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean returnVal = false;
 
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			setResult(2);
			finish();
			returnVal = true;
			break;
		default:
			returnVal = super.onKeyUp(keyCode, event);
			break;
		}
		return returnVal;
	}

	/**
	 * 1 means the best score was stored, and the board's MyConst.myScore becomes np. 2 and 9 mean
	 * the request failed and open the retry dialog. 3 comes from the delay thread in process.
	 */
	private final Handler handler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1://score return 받음
				// Any Game other than 0 or 1 writes slot 2, matching the paper branch in onCreate.
				MyConst.myScore[Game == 0 || Game == 1 ? Game : 2] = np;
				Toast.makeText(NM_Result.this, "최고기록이 업데이트 되었습니다!", Toast.LENGTH_SHORT).show();
				
				
				break;
				
			case 2://접속 실패했을때 return 받음
				retryInsertRank(NM_Result.this,NM_Result.this);
				break;
				
			case 9:
				retryInsertRank(NM_Result.this,NM_Result.this);
				break;
				
			case 3:
				display();
				break;
				
			default:
				break;
			}
		}
	};
	
	/**
	 * The dialog cannot be cancelled, so the user must choose. "Yes" sends the game's score again
	 * while it is above the board's MyConst.myScore, which changes only when a send succeeds, and
	 * keeps the screen open. "No" leaves with result 2.
	 */
	void retryInsertRank(Context context,final Activity mActivity){
		AlertDialog.Builder ab = new AlertDialog.Builder(context);

		ab.setMessage("서버 접속에 실패하였습니다. 최고기록을 다시 등록하시겠습니까?");
		ab.setCancelable(false);
		ab.setPositiveButton("예", new DialogInterface.OnClickListener() {
		  @Override
		  public void onClick(DialogInterface dialog, int item) {
			  dialog.cancel();
			  if (Game==0) {
					high_point = MyConst.myScore[0]+"";
					if(np > MyConst.myScore[0] && MyConst.Logined){
						JSON_Parser jp = new JSON_Parser(mActivity,handler,true);
						jp.insertRank(np, "color");
					}
				}else if(Game==1) {
					high_point = MyConst.myScore[1]+"";
					if(np > MyConst.myScore[1] && MyConst.Logined){
						JSON_Parser jp = new JSON_Parser(mActivity,handler,true);
						jp.insertRank(np, "nemo");
					}
				}else if(Game==2) {
					high_point = MyConst.myScore[2]+"";
					if(np > MyConst.myScore[2]&& MyConst.Logined){
						JSON_Parser jp = new JSON_Parser(mActivity,handler,true);
						jp.insertRank(np, "paper");
					}
				}
		  }
		});
		ab.setNegativeButton("아니오", new DialogInterface.OnClickListener() {
		  @Override
		  public void onClick(DialogInterface dialog, int item) {
			  dialog.cancel();
			  setResult(2);
			  finish();
		  }
		});
		ab.show();
	}
	
	public void open() {
        try {
            process();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    // Shows the interstitial ad after a short delay via the handler
    private void process() throws IOException {
        // The worker thread only sleeps 1500 ms and posts message 3, so display runs on the thread
        // that owns handler.
        new Thread() {
            @Override
            public void run() {

                try {
                    sleep(1500);
                    handler.sendEmptyMessage(3);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.start();
    }
}
