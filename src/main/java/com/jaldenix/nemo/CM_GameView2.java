/*
 * Runs one round of a game hosted in a SurfaceViews2 view and surrounds it with a time bar, a
 * six-slot digit score display, sound, pause and hint buttons, and ad banners. onCreate reads the
 * hint item count from the database and sizes every panel from the screen height and width. It
 * then loads the game view on a worker thread behind a progress dialog. The game view reports
 * events as numbered messages to the handler: time ticks, score changes, fever start and end,
 * round end, new round, quit and music restart. The result screen's result code then either resets
 * for a new round or finishes the activity.
 */
package com.jaldenix.nemo;

import ad.adam;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldenix.adapter.MyConst;
import com.jaldenix.db.NM_DB;
import com.jaldenix.db.NM_DBRW;
import com.jaldenix.game.MediaPlayerIns;
import com.jaldenix.game2.SurfaceViews2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

import net.daum.adam.publisher.AdView;

public class CM_GameView2 extends Activity implements View.OnClickListener{
	/**
	 * Set to 1 by onPause, so onResume calls RestartThread only after a pause has stopped the game
	 * thread, not on the first resume after onCreate.
	 */
	private int init = 0;
	private int Width;
	private int Height;
	SurfaceViews2 gv;
	public InterstitialAd mInterstitial;
	AdView adView;
	com.google.android.gms.ads.AdView adView2;
	public static Context m_context;
	public static Bitmap screenshot;
	public static int Point = 0;
	public static boolean Pause = false;
	public static int lv = 0;

	FrameLayout adadview;
	public boolean Insert = false;
	public String name = "";
	//	Timebar
	/**timeBar 레이아웃**/
	LinearLayout c_timebar;
	/**timeBar 프로그래스바**/
	ProgressBar c_progress;
	FrameLayout.LayoutParams timebar, progress;

	//뷰 레이아웃
	LinearLayout c_view1, capture_view;
	LinearLayout.LayoutParams view1, view2;

	//버튼01
	/**음소거 버튼**/
	Button c_sound;
	/**pause 버튼**/
	Button c_pause;
	/** hint 버튼**/
	LinearLayout c_item;
	TextView item_value;

	//뷰 레이아웃
	LinearLayout real_gameview, game_background;
	LinearLayout.LayoutParams gameview;

	//버튼02
	MediaPlayer mp;
	Button rank_btnk, sound, name_btn;

	//점수판
	LinearLayout c_highscore;
	LinearLayout.LayoutParams highscore, btn;

	/**
	 * Counts down by one per message 1 and goes straight into the progress bar; message 6 puts it
	 * back to 600.
	 */
	private int Time = 600;
	/**
	 * True while the result screen is open, so onPause then skips pausing the game view; message 6
	 * clears it.
	 */
	private boolean NoPause = false;
	/**
	 * Indices 0 to 9 hold the per-digit sizes and index 10 holds a zero-width size used to blank a
	 * slot.
	 */
	LinearLayout.LayoutParams[] number_param = new LinearLayout.LayoutParams[11];
	/**
	 * Filled in reverse: score[0] is the score_6 view and score[5] is score_1.
	 */
	LinearLayout[] score = new LinearLayout[6];
	int[] high_width = new int[10];
	int[] number_b = {
			R.drawable.n_0, R.drawable.n_1, R.drawable.n_2, R.drawable.n_3, 
			R.drawable.n_4, R.drawable.n_5, R.drawable.n_6, R.drawable.n_7, 
			R.drawable.n_8, R.drawable.n_9
	};
	
	/**
	 * Item is the number of hint items the player owns, loaded from the database; hint_count caps
	 * how many can be used in one round.
	 */
	private int Item = 0;
	private int hint_count = 5;
	
	//ProgressDialog
	ProgressDialog progressDialog;

	//4. DB
	NM_DBRW dbrw;

	private int code = 0;
	/**
	 * Created on the thread that builds the activity, so every message sent by the game view is
	 * handled on the main thread, where views may be changed.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 넘어온 메시지가 무엇인지 변수에 담겨진 값을 이용하여 구분한다.
			switch(msg.what)
			{

			//0. 로딩 완료 후 게임뷰 추가
			case 0:
				// Message 0 is sent only after gv.Init() finishes, so the game view is attached
				// only once it has loaded.
				progressDialog.cancel();
				real_gameview.addView(gv);
				break;

				//1. 프로그래스바 조절
			case 1:
				// For example, after 100 ticks from 600 the bar shows 500.
				Time = Time - 1;
				c_progress.setProgress(Time);
				break;

				//2. 결과 결과 액티비티 실행
			case 2:
				Intent i = new Intent(CM_GameView2.this, NM_Result.class);
				i.putExtra("SCORE", Point);
				i.putExtra("GAME", 1);
				// onActivityResult switches on the result code, not on this request code.
				startActivityForResult(i, 1000);
				NoPause = true;
				break;

				//3. Fever 일 때 배경화면 설정
			case 3:
				game_background.setBackgroundResource(R.drawable.fever_back);
				break;

				//4. Fever 중 이외 일 때 배경화면 설정
			case 4:
				// Fever has ended, so the normal background returns and the current shared music
				// player, if any, is stopped and released.
				game_background.setBackgroundResource(R.drawable.background);

				try {
					mp = MediaPlayerIns.mp;
					if(mp != null){
						mp.stop();
						mp.release();
						MediaPlayerIns.mp =null;
					}else
					{
						System.out.println("mp null!!");
					}
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
				break;

				//5. 점수 변경시 
			case 5:
				try {
					changeNumber();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

				//6. 새로운 게임 시작
			case 6:
				// Clearing NoPause means the next onPause will pause the game view again.
				Time = 600;
				NoPause = false;
				ResetScore();
				break;

				//7. 게임 종료
			case 7:
				gv.StopThread();
				finish();
				break;

				//8. 캡쳐 후 소리 다시 켜기
			case 8:
				// Gets the shared music player again, since onPause and message 4 may have
				// released the earlier one.
				mp = MediaPlayerIns.getMusicPlayerIns(CM_GameView2.this);
				if(mp != null){
					mp.start();
				}

				break;

			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cm_gameview2);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		/*************************************************************/
		dbrw = new NM_DBRW(new NM_DB(CM_GameView2.this));
		// Read before init(), which shows this count on the item button.
		Item = dbrw.selectItem();
		/*************************************************************/

		//광고
		MyConst.mInterstitial = new InterstitialAd(this);
		MyConst.mInterstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		AdRequest adRequest = new AdRequest.Builder().build();
		MyConst.mInterstitial.loadAd(adRequest);
		
		adView = (AdView)findViewById(R.id.adview1);
		adView2 = new com.google.android.gms.ads.AdView(this);
		adView2.setAdSize(AdSize.BANNER);
		adView2.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");

		LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout);
		layout.addView(adView2);
		// The banner is added hidden, and both ad views are handed to adam.
		adView2.setVisibility(View.INVISIBLE);
		
		adam ad = new adam(adView, adView2);
		ad.initAdam();

		//*GetWindow
		WindowManager wm = ( WindowManager ) this.getSystemService(Context.WINDOW_SERVICE );
		Display display = wm.getDefaultDisplay( ); 
		System.out.println(display.getWidth() + " : " + display.getHeight());
		// Width and Height must be set before init(), because every layout size is derived from
		// them.
		Width = display.getWidth();
		Height = display.getHeight();
		m_context = this;
		System.out.println("create");
		init();
		open();



	}
	
	public void init(){

		// These statics outlive the activity, so a new round starts with score 0 and unpaused.
		Point = 0;
		Pause = false;
		gv = new SurfaceViews2(this, Width, Height, handler);

		//버튼01
		c_sound = (Button)findViewById(R.id.c_sound);
		c_pause = (Button)findViewById(R.id.c_pause);
		c_item = (LinearLayout)findViewById(R.id.c_item);

		//뷰 레이아웃
		game_background = (LinearLayout)findViewById(R.id.game_background);
		// capture_view is the same view as game_background, so Capture draws the whole background
		// panel.
		capture_view = game_background;
		c_view1 = (LinearLayout)findViewById(R.id.c_view1);
		c_highscore = (LinearLayout)findViewById(R.id.c_highscore);
		real_gameview = (LinearLayout)findViewById(R.id.real_gameview);

		//Timebar 만들기
		c_timebar = (LinearLayout)findViewById(R.id.c_timebar);
		c_progress = (ProgressBar)findViewById(R.id.c_progress);
		item_value = (TextView)findViewById(R.id.item_value);

		//뷰 레이아웃
		view1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)((float)Height / 8));
		// With Height 1280 the unit is 1280/21*2 = 121.9: buttons are 108 by 121, the score panel
		// is 297 by 121, and the game view is 720 + 128 = 848 high.
		btn = new LinearLayout.LayoutParams((int)((Height / 21.0f) * 2 * 0.886f), (int)((Height / 21.0f) * 2));
		highscore = new LinearLayout.LayoutParams((int)((Height / 21.0f) * 2 * 2.44f), (int)((Height / 21.0f) * 2));
		gameview = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)((Height / 16.0f) * 9 + (Height * 0.1f)));

		//Timebar 만들기
		timebar = new FrameLayout.LayoutParams((int)((float)Width / 17 * 16), (int)((float)Width / 17 * 16 * 0.143f));
		progress = new FrameLayout.LayoutParams((int)((float)timebar.width / 8 * 7), (int)((float)timebar.height / 4 * 3));
		progress.setMargins((int)((float)timebar.width / 12), 0, 0, 0);
		btn.gravity = Gravity.CENTER;	
		highscore.gravity = Gravity.CENTER;
		// Must come after highscore is built, since NumberSet reads highscore.height.
		NumberSet();

		//버튼 setting
		c_sound.setLayoutParams(btn);
		c_pause.setLayoutParams(btn);
		c_item.setLayoutParams(btn);

		//서피스 세팅
		c_view1.setLayoutParams(view1);
		c_highscore.setLayoutParams(highscore);
		real_gameview.setLayoutParams(gameview);
		c_timebar.setLayoutParams(timebar);
		c_progress.setLayoutParams(progress);

		//각종 버튼을 리스너 등록 시킨다.
		c_pause.setOnClickListener(this);
		c_sound.setOnClickListener(this);
		c_item.setOnClickListener(this);

		if (CM_Intro.Sound)
		{
			c_sound.setBackgroundResource(R.drawable.son);
		}
		else
		{
			c_sound.setBackgroundResource(R.drawable.soff);
		}
		item_value.setText(Item + "");

	}

	@Override
	public void onBackPressed() {
		if(Pause)
		{
			Pause = false;
			gv.Pause(false);
		}
		else
		{
			Pause = true;
			gv.Pause(true);
		}
	}

	@Override
	public void onResume() {
		super.onResume(); // Always call the superclass method first
		if(init == 1)
			gv.RestartThread();
		System.out.println("onResume OKay");
	}

	@Override
	public void onPause() {
		super.onPause(); // Always call the superclass method first

		mp = MediaPlayerIns.getMusicPlayerIns(CM_GameView2.this);
		try {
			mp.stop();
			mp.release();
			MediaPlayerIns.mp =null;
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		// Marks that the game thread has been stopped, so the next onResume restarts it.
		init = 1;
		if(!NoPause)
		{
			//NoPause가 false 일 때
			gv.Pause(true);
			Pause = true;
		}
		// The game thread is stopped on every pause, and onResume restarts it because init is now
		// 1.
		gv.StopThread();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();		
		gv.destoryBitmap();		
		if(adView != null) {
			adView.destroy();
			adView = null;
		}
		if(adView2 != null) {
			adView2.destroy();
			adView2 = null;
		}
		if(mInterstitial != null) {
			mInterstitial = null;
		}
	}  

	public void open()
	{
		try
		{
			process();
		}
		catch(IOException ex)
		{
			ex.printStackTrace();
		}
	}

	private void process() throws IOException {
		// This Handler belongs to the calling main thread, so the runnables posted from the worker
		// thread show the dialog and send message 0 on the main thread.
		final Handler mHandler = new Handler();
		new Thread(){
			public void run()
			{
				try{        
					mHandler.post(new Runnable(){ 
						public void run(){
							progressDialog = ProgressDialog.show( CM_GameView2.this, "", "Data loding..." );
						}
					});

					// The slow load runs off the main thread while the dialog is shown.
					gv.Init();
					mHandler.post(new Runnable(){ 
						public void run()
						{
							System.out.println("The End");
							handler.sendEmptyMessage(0);

						}
					});

				} catch (Exception e)
				{
					e.printStackTrace();
				}

			}   
		}.start();
	}  

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {                
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 starts a new round in the same activity, and result code 2 quits back to
		// the start.
		switch(resultCode)            {

		case 1:
			lv = 1;
			gv.Reset();
			hint_count = 5;
			// A new interstitial is loaded only when AdCount is a multiple of 5, for example at 10
			// but not at 7. AdCount is not changed here.
			if(MyConst.AdCount % 5 == 0)
			{
				MyConst.mInterstitial = new InterstitialAd(this);
				MyConst.mInterstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
				AdRequest adRequest = new AdRequest.Builder().build();
				MyConst.mInterstitial.loadAd(adRequest);
			}

			break;

		case 2:
			//맨 처음으로
			gv.StopThread();
			finish();

			break;
		}
	}


	public void Capture()
	{
		//Capture 생성
		screenshot = Bitmap.createBitmap(capture_view.getWidth(), capture_view.getHeight(), Bitmap.Config.RGB_565);
		
		Canvas cvs = new Canvas(screenshot);
		capture_view.draw(cvs);  
		// insertImage returns null when the image can't be saved; the method then returns without
		// sharing.
		String path = MediaStore.Images.Media.insertImage(getContentResolver(), screenshot,"title", null);
		if (path == null) return;
		Uri screenshotUri = Uri.parse(path);

		Intent intent3 = new Intent(Intent.ACTION_SEND);
		intent3.setType("image/jpg");
		intent3.putExtra(Intent.EXTRA_STREAM, screenshotUri);

		startActivity(Intent.createChooser(intent3, "공유하기"));
	}

	public void NumberSet()
	{
		score[0] = (LinearLayout)findViewById(R.id.score_6);
		score[1] = (LinearLayout)findViewById(R.id.score_5);
		score[2] = (LinearLayout)findViewById(R.id.score_4);
		score[3] = (LinearLayout)findViewById(R.id.score_3);
		score[4] = (LinearLayout)findViewById(R.id.score_2);
		score[5] = (LinearLayout)findViewById(R.id.score_1);

		// Digits are a third of the score panel height. With a height of 121 they are 40 high,
		// digit 0 is 38 wide and digit 1 is 16 wide.
		int high_height = (int)(highscore.height*0.334f);
		high_width[0] = (int)(high_height * 0.967f);
		high_width[1] = (int)(high_height * 0.420f);
		high_width[2] = (int)(high_height * 0.806f);
		high_width[3] = (int)(high_height * 0.660f);
		high_width[4] = (int)(high_height * 0.806f);
		high_width[5] = (int)(high_height * 0.709f);
		high_width[6] = (int)(high_height * 0.806f);
		high_width[7] = (int)(high_height * 0.774f);
		high_width[8] = (int)(high_height * 0.806f);
		high_width[9] = (int)(high_height * 0.855f);

		for(int i=0; i<10; i++)
			number_param[i] = new LinearLayout.LayoutParams(high_width[i], high_height);
		number_param[10] = new LinearLayout.LayoutParams(0, high_height);

	}

	/**
	 * Turns Point into its decimal string and puts digit i, counted from the left, into slot i.
	 * For example, 305 puts 3, 0 and 5 into slots 0 to 2, and later slots keep what they showed
	 * before.
	 */
	public void changeNumber()
	{
		String point = Point + "";
		for(int i=0; i<point.length(); i++)
		{
			int value = Integer.parseInt(point.charAt(i) + "");
			score[i].setLayoutParams(number_param[value]);
			score[i].setBackgroundResource(number_b[value]);
		}
	}

	public void ResetScore()
	{
		// Sets all six slots to zero width with no background, so nothing shows until changeNumber
		// fills them.
		for(int i=0; i<6; i++)
		{
			score[i].setLayoutParams(number_param[10]);
			score[i].setBackgroundResource(0);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.c_sound:
			if(CM_Intro.Sound)
			{
				CM_Intro.Sound = false;
				c_sound.setBackgroundResource(R.drawable.soff);
			}
			else
			{
				CM_Intro.Sound = true;
				c_sound.setBackgroundResource(R.drawable.son);
			}
			
			break;

		case R.id.c_pause:
			if(Pause)
			{
				Pause = false;
				gv.Pause(false);
			}
			else
			{
				Pause = true;
				gv.Pause(true);
			}

			break;

		case R.id.c_item:
			// With no items left, the game view's hint popup is shown instead. A hint is used only
			// while the per-round count remains.
			if(Item != 0)
			{
				if(hint_count > 0)
				{
					gv.Hint();
					hint_count--;
					// The database count and the in-memory Item are lowered together so the label
					// matches the stored value.
					dbrw.MinusItem();
					Item--;
					item_value.setText(Item + "");
					System.out.println("Item : " + Item);
				}
				else
					Toast.makeText(this, "한 게임에 제한 아이템 수는 5개 입니다.", Toast.LENGTH_SHORT).show();
			}
			else
			{
				gv.HintPopup(true);
			}
			break;
		}

	}
}
