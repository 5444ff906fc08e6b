/*
 * Runs the in-game screen, which sizes its views from the display, hosts a SurfaceViews3 and
 * carries out the numbered messages that view posts to the handler. onCreate reads the item count
 * from the database, loads ads, sizes the layout in init() and then calls open(). open() loads the
 * game's images on a worker thread behind a progress dialog, then attaches the surface view. The
 * static Point, Pause and lv fields are shared with the surface view. onPause stops the drawing
 * thread and onResume restarts it, and the result screen's answer either replays the game or
 * closes it.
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
import android.util.Log;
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
import com.jaldenix.game3.SurfaceViews3;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

import net.daum.adam.publisher.AdView;

public class CM_GameView3 extends Activity implements View.OnClickListener{

	//변수모음
	private int Height,Width;
	public static Bitmap screenshot;
	public static int Point = 0;
	public static boolean Pause = false;
	public static int lv;
	private int init = 0;//onResume일때만 사용
	//인테스티셜 광고정보
	public InterstitialAd mInterstitial;
	AdView adView;
	com.google.android.gms.ads.AdView adView2;
	public boolean Insert = false;
	public static Context m_context;
	//유저 정보
	public String name="";
	private int Time = 600;
	private boolean NoPause = false;


	//게임화면 , 프로그레스바
	LinearLayout c_view1,c_item,c_highscore,real_gameview,game_background,c_timebar,capture_view;
	Button c_sound,c_pause,name_btn,rank_btnk,sound;
	TextView item_value;
	ProgressBar c_progress;
	FrameLayout adadview;
	LinearLayout.LayoutParams view1,highscore,gameview,view2,btn;

	//점수판(number paramater , 불러오는 score 배열
	LinearLayout.LayoutParams[] number_param = new LinearLayout.LayoutParams[11];
	LinearLayout[] score = new LinearLayout[6];
	int high_width[] = new int[10];


	//타임라인바
	FrameLayout.LayoutParams timebar,progress;

	//아이템 효과
	private int Item = 0;
	private int hint_count = 5;
	
	//데이터 베이스 저장 정보
	NM_DBRW dbrw;
	
	//게임진행할 SurfaceView
	SurfaceViews3 gv;
	
	//소리
	MediaPlayer mp;
	
	//사진 캡쳐 변수
	private int code = 0;
	
	ProgressDialog progressDialog;
	
	
	/**
	 * The surface view sends numbered messages here so that view changes run on the main thread.
	 * For example, message 1 takes one tick off Time, which starts at 600, so 600 ticks move the
	 * bar from 600 to 0.
	 */
	private final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Message 0 is sent only after gv.Init() has finished on the loading thread, so
				// the surface view is attached once its images exist.
				progressDialog.cancel();
				real_gameview.addView(gv);
				break;
			case 1:
				Time--;
				c_progress.setProgress(Time);
				break;
				
			case 2:
				Intent intent = new Intent(CM_GameView3.this,NM_Result.class);
				intent.putExtra("SCORE", Point);
				intent.putExtra("GAME", 2);
				startActivityForResult(intent, 1000);
				// NoPause keeps the onPause that follows startActivityForResult from marking the
				// game as paused while the result screen is shown.
				NoPause = true;
			break;
			case 3 :
				game_background.setBackgroundResource(R.drawable.fever_back);
				break;
			case 4 :
				game_background.setBackgroundResource(R.drawable.background);
				try {
					//MainMusic 끄기
					mp = MediaPlayerIns.mp;
					if(mp != null) {
						mp.stop();
						mp.release();
						MediaPlayerIns.mp = null;
					}
					else{
						System.out.println("mp null!!");
					}

				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
				break;
			case 5:
				try {
					changeNumber();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 6:
				// Restores the full 600-tick time budget, allows pausing again and blanks the
				// score digits.
				Time = 600;
				NoPause = false;
				ResetScore();
				break;
				
			case 7:
				gv.StopThread();
				finish();
				break;
			case 8:
				//MainMusic ON
				mp = MediaPlayerIns.getMusicPlayerIns(CM_GameView3.this);
				mp.start();
				break;
			}
		}
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cm_gameview3);
		//볼륨조절
		setVolumeControlStream(AudioManager.STREAM_MUSIC); 
		
		//데이터 베이스 생성
		dbrw = new NM_DBRW(new NM_DB(this));
		// The stored item count decides what the item button does in onClick and is shown in
		// item_value.
		Item = dbrw.selectItem();

		//인테스티셜 광고
		MyConst.mInterstitial = new InterstitialAd(this);
		MyConst.mInterstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");  		//실제 광고 운영될 키
		AdRequest adRequest = new AdRequest.Builder().build();
		MyConst.mInterstitial.loadAd(adRequest);
		
		//배너 광고
		adView = (AdView)findViewById(R.id.adview1);
		adView2 = new com.google.android.gms.ads.AdView(this);
		adView2.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
		adView2.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		LinearLayout mainLayout = (LinearLayout)findViewById(R.id.mainLayout);
		mainLayout.addView(adView2);
		// The banner keeps its space but is not drawn.
		adView2.setVisibility(View.INVISIBLE);

		adam ad = new adam(adView,adView2);
		ad.initAdam();//애드엠(카카오 광고)을 시작하는 메소드임(네트워크 설정) 애드엠 메소드 초기화

		//화면 크기 정의
		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);  
		Display display = wm.getDefaultDisplay();  
		System.out.println(display.getWidth()+" : " +display.getHeight());
		Width = display.getWidth();
		Height = display.getHeight();
		m_context = this;
		System.out.println("create");

		////////////////////////////////////////////////////////////////////여기까지 기본 정보 설정!!!
		
		//변수 지정
		init();
		//게임 그리기 스레드 시작
		open();
	}
	
	
	
	/**
	 * Must run after setContentView, because it looks up views, and before open(), because the
	 * loading thread calls gv.Init() on the view created here.
	 */
	public void init(){
		
		//변수 초기화 
		Point = 0;
		Pause = false;
	
		//Surface View Create
		gv = new SurfaceViews3(this, Width, Height,handler);
		//변수 지정
		c_sound = (Button)findViewById(R.id.c_sound3);
		c_pause = (Button)findViewById(R.id.c_pause3);
		c_item = (LinearLayout)findViewById(R.id.c_item3);
		game_background = (LinearLayout)findViewById(R.id.game_background3);
		capture_view = game_background;
		c_view1 = (LinearLayout)findViewById(R.id.c_view3);
		c_highscore = (LinearLayout)findViewById(R.id.c_highscore3);
		real_gameview = (LinearLayout)findViewById(R.id.real_gameview3);
		c_timebar = (LinearLayout)findViewById(R.id.c_timebar3);
		c_progress = (ProgressBar)findViewById(R.id.c_progress3);
		item_value = (TextView)findViewById(R.id.item_value3);

		//사이즈 조절
		view1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)(Height/8f));
		// Sizes come from the screen height. With Height 1920, a row unit is 1920/21*2 ≈ 182.9, so
		// a button is 162 by 182 and the score board is 446 by 182. NumberSet later reads
		// highscore.height, so these must be set first.
		btn = new LinearLayout.LayoutParams((int)(Height/21f*2f*0.886f),(int)(Height/21f*2f));
		highscore = new LinearLayout.LayoutParams((int)(Height/21f*2f*2.44f),(int)(Height/21f*2));
		// With Height 1920 this is 1080 plus 192, giving a game area 1272 pixels tall.
		gameview = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, (int)(Height/16f*9f+Height*0.1f));

		//progress
		timebar = new FrameLayout.LayoutParams((int)(Width/17f*16f), (int)(Width/17f*16f*0.143f));
		progress = new FrameLayout.LayoutParams((int)(timebar.width/8f*7f),(int)(timebar.height/4f*3f));
		progress.setMargins((int)(timebar.width/12f),0,0,0);

		//graviTy 설정
		btn.gravity = Gravity.CENTER;
		highscore.gravity = Gravity.CENTER;

		//점수판 자리배치
		NumberSet();

		//사이즈 지정
		c_sound.setLayoutParams(btn);
		c_pause.setLayoutParams(btn);
		c_item.setLayoutParams(btn);
		c_view1.setLayoutParams(view1);
		c_highscore.setLayoutParams(highscore);
		real_gameview.setLayoutParams(gameview);
		c_timebar.setLayoutParams(timebar);
		c_progress.setLayoutParams(progress);

		//리스너 지정
		c_pause.setOnClickListener(this);
		c_sound.setOnClickListener(this);
		c_item.setOnClickListener(this);

		//사운드 초기화
		if(CM_Intro.Sound) c_sound.setBackgroundResource(R.drawable.son);
		else c_sound.setBackgroundResource(R.drawable.soff);
		item_value.setText(Item+"");

	}



	@Override
	public void onBackPressed() {
		if(Pause) {
			Pause = false;
			gv.Pause(false);
		}

		else {
			Pause = true;
			gv.Pause(true);
		}
	}



	@Override
	public void onResume() {
		super.onResume();

		Log.e("GAMEVIEW", "RESUME");
		//재시작시 스레드 중지가 되었다가 Resume 일때 다시 재시작
		if(init == 1) {
			Log.e("GAMEVIEW", "RESUME2");
			gv.RestartThread();
		}
		System.out.println("onResume OKay");
	}
	

	@Override
	public void onPause() {
		super.onPause();
		
		Log.e("GAMEVIEW", "PAUSE");
		
		//배경음 정지
		mp = MediaPlayerIns.mp;
		try {
			if(mp != null) {
				mp.stop();
				mp.release();
			}

			MediaPlayerIns.mp = null;
		} catch (IllegalStateException e1) {

			e1.printStackTrace();
		}

		init = 1;
		
		//일시정지 상태로 바꾸고 서페이스 스레드 중단
		if(!NoPause) {
			gv.Pause(true);
			Pause = true;
		}
		gv.StopThread();
		
		

	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		gv.destoryBitmap();
		//애드엠(카카오 광고 딜리트) / 비트맵 딜레이트~
		if(adView!=null){
			adView.destroy();
			adView = null;
		}
		if(adView2 !=null){
			adView2.destroy();
			adView2 = null;
		}
		if(mInterstitial !=null){
			mInterstitial = null;
		}
	}
	

	//게임 데이터를 불러오는 메소드
	public void open(){

		try {
			process();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * mHandler is created on the main thread because onCreate calls open(), so both posted
	 * runnables run there in order. The dialog-showing runnable is queued before gv.Init() starts,
	 * so progressDialog exists by the time message 0 cancels it.
	 */
	private void process() throws IOException {

		final Handler mHandler = new Handler();
		Thread thread = new Thread( ) {
			public void run( ) {
				try {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							//로딩창 생성 - 실제 데이터를 불러오는 시작점
							progressDialog = ProgressDialog.show(CM_GameView3.this, "", "Data loding...");
						}
					});
					//각종 그림 객체 생성
					gv.Init();
					//로딩창 오프
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							System.out.println("The End");
							handler.sendEmptyMessage(0);
						}
					});
				} catch (Exception e) {

					e.printStackTrace();
				}
			}
		};
		thread.start();
	}


	
	//결과 화면에서 돌아왔을 때 처리하는 메소드
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Result code 1 replays from level 1 with five hints, and code 2 stops the thread and
		// closes the screen. Any other code leaves the game as it is.
		switch (resultCode) {
		//다시하기
		case 1:
			//레벨 초기화
			lv = 1;
			//게임 처음부터
			gv.Reset();
			hint_count = 5;
			// A fresh interstitial is loaded only when MyConst.AdCount is a multiple of 5,
			// including 0.
			if(MyConst.AdCount % 5 ==0){
				MyConst.mInterstitial = new InterstitialAd(this);
				MyConst.mInterstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID"); 		//실제 광고 운영될 키
				AdRequest adRequest = new AdRequest.Builder().build();
				MyConst.mInterstitial.loadAd(adRequest);
			}
			break;
		//그만하기
		case 2 :
			gv.StopThread();
			finish();
			break;
		}
	}
	
	//캡쳐 메소드
	public void Capture() {
		//사이즈 지정
		screenshot = Bitmap.createBitmap(capture_view.getWidth() , capture_view.getHeight() , Bitmap.Config.RGB_565);
		Canvas c = new Canvas(screenshot);
		capture_view.draw(c); 
		String path = MediaStore.Images.Media.insertImage(getContentResolver(), screenshot, "title", null);
		// insertImage returns null when saving fails, and then nothing is shared.
		if(path == null) return;
		Uri imageUri = Uri.parse(path);
		Intent it = new Intent(android.content.Intent.ACTION_SEND);
		it.setType("image/jpg");
		it.putExtra(Intent.EXTRA_STREAM, imageUri);
		startActivity(Intent.createChooser(it, "공유하기"));
	}
	
	
	public void NumberSet(){
		// Slots are stored in reverse of their ids, so score[0] is score_6 and is the leftmost
		// digit written by changeNumber.
		score[0] = (LinearLayout)findViewById(R.id.score_6);
		score[1] = (LinearLayout)findViewById(R.id.score_5);
		score[2] = (LinearLayout)findViewById(R.id.score_4);
		score[3] = (LinearLayout)findViewById(R.id.score_3);
		score[4] = (LinearLayout)findViewById(R.id.score_2);
		score[5] = (LinearLayout)findViewById(R.id.score_1);
		// Digit height is a third of the score board height, and the widths below are indexed by
		// digit value. With a board height of 121, high_height is 40 and a 1 is 16 pixels wide.
		int high_height = (int)(highscore.height*0.334f);

		high_width[0] = (int)(high_height*0.967f);
		high_width[1] = (int)(high_height*0.42f);
		high_width[2] = (int)(high_height*0.806f);
		high_width[3] = (int)(high_height*0.66f);
		high_width[4] = (int)(high_height*0.806f);
		high_width[5] = (int)(high_height*0.709f);
		high_width[6] = (int)(high_height*0.806f);
		high_width[7] = (int)(high_height*0.774f);
		high_width[8] = (int)(high_height*0.806f);
		high_width[9] = (int)(high_height*0.855f);


		for(int i = 0;i<10;i++) {
			number_param[i] = new LinearLayout.LayoutParams(high_width[i],high_height);
		}
		// Slot 10 has zero width and is used by ResetScore to hide a digit.
		number_param[10] = new LinearLayout.LayoutParams(0,high_height);

	}
	

	
	
	//점수 모양 바꿔주는 method
	public void changeNumber() {
		// Writes Point's decimal digits from score[0] onward. For example, Point 305 sets slots 0,
		// 1 and 2 to 3, 0 and 5, and the later slots keep their previous look. A seventh digit
		// indexes past score and throws, which message 5 catches.
		int ans;
		String Score = Point+"";
		for(int i=0;i<Score.length();i++) {
			ans = Integer.parseInt(Score.charAt(i)+"");
			score[i].setLayoutParams(number_param[ans]);
			score[i].setBackgroundResource(number_b[ans]);
		}
	}
	public void ResetScore(){
		// Gives all six slots zero width and no image, so an empty board is shown until the next
		// changeNumber.
		for(int i = 0;i<6;i++){
			score[i].setLayoutParams(number_param[10]);
			score[i].setBackgroundResource(0);
		}
	}
	
	//사진 넘버 값
	int number_b[] = {R.drawable.n_0,R.drawable.n_1,R.drawable.n_2,R.drawable.n_3,R.drawable.n_4,R.drawable.n_5,R.drawable.n_6,R.drawable.n_7,R.drawable.n_8,R.drawable.n_9};

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		//사운드 조절
		case R.id.c_sound3:
			if(CM_Intro.Sound) {
				CM_Intro.Sound = false;
				c_sound.setBackgroundResource(R.drawable.soff);
			}
			else {
				CM_Intro.Sound = true;
				c_sound.setBackgroundResource(R.drawable.son);
			}
			break;
		//게임 일시,정지
		case R.id.c_pause3:
			if(Pause) {
				Pause = false;
				gv.Pause(false);
			}
			else {
				Pause = true;
				gv.Pause(true);
			}
			break;
			//아이템
		case R.id.c_item3:
			// With a nonzero stored item count and hints left, only a toast is shown. A zero count
			// opens the surface view's hint popup.
			if(Item != 0){
				if(hint_count > 0){
					Toast toast = Toast.makeText(this,"이 게임은 아이템이 없습니다.",Toast.LENGTH_SHORT);
					toast.show();
				}
			}
			else gv.HintPopup(true);
			break;
		}
	}
}
