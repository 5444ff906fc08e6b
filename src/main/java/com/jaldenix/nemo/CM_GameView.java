/*
 * Runs one game session on a screen sized from the display. It sizes the header, level digits,
 * game area and time bar from the display height and width, then builds a SurfaceViews game view
 * and loads it on a background thread behind a progress dialog. The game view reports through the
 * handler field: message 0 attaches it once loaded, 1 and 4 drain the Time counter shown in the
 * progress bar, 5 and 6 redraw or reset the level digits from lv, and 2 opens NM_Result. The
 * result code coming back from that screen either restarts the game or closes this activity. The
 * static fields lv, Pause, m_context and screenshot are shared by every instance of the class.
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
import com.jaldenix.game.SurfaceViews;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

import net.daum.adam.publisher.AdView;

public class CM_GameView extends Activity implements View.OnClickListener {

	private int Width;
	private int Height;

	/**
	 * Toggled by the back key and the pause button, and passed on to gv.Pause each time.
	 */
	public static boolean Pause = false;
	/**
	 * Stays 0 until the first onPause, so onResume restarts the game thread only when returning
	 * from a pause, not right after onCreate.
	 */
	private int init = 0;

	public boolean Insert = false;
	public String name = "";

	/**
	 * Remaining time shown in c_progress. Message 1 takes 1 and message 4 takes 10, e.g. 600 → 599
	 * → 589; a restart or message 6 sets it back to 600.
	 */
	private int Time = 600;

	// layout
	LinearLayout[] score = new LinearLayout[4];
	LinearLayout.LayoutParams view1;
	LinearLayout.LayoutParams[] number_param = new LinearLayout.LayoutParams[11];
	LinearLayout.LayoutParams btn;
	LinearLayout.LayoutParams highscore;
	FrameLayout.LayoutParams timebar;
	FrameLayout.LayoutParams progress;
	LinearLayout.LayoutParams lvs;
	LinearLayout.LayoutParams view2;
	LinearLayout.LayoutParams gameview;

	// Context
	public static Context m_context;

	// view

	LinearLayout capture_view;
	Button c_sound;
	Button c_pause;
	LinearLayout c_item;
	LinearLayout c_view1;
	LinearLayout c_highscore;
	LinearLayout c_view2;
	LinearLayout real_gameview;
	LinearLayout c_view3;
	LinearLayout c_timebar;
	ProgressBar c_progress;
	TextView item_value;

	// view2
	LinearLayout sound_view;
	Button sound;
	Button rank_btnk;
	Button name_btn;

	// Game View
	SurfaceViews gv;

	// Progress
	ProgressDialog progressDialog;

	// InterstitialAd = 전면광고객체
	public InterstitialAd mInterstitial;

	// 애드애드뷰
	AdView adView;

	// 구글애드뷰
	com.google.android.gms.ads.AdView adView2;
	FrameLayout adadview;

	// DB
	NM_DBRW dbrw;

	// 숫자이미지
	int high_width[] = new int[10];
	/**
	 * Drawable for each digit, indexed by digit value 0 to 9; high_width holds the matching
	 * widths.
	 */
	int number_b[] = { R.drawable.n_0, R.drawable.n_1, R.drawable.n_2,
			R.drawable.n_3, R.drawable.n_4, R.drawable.n_5, R.drawable.n_6,
			R.drawable.n_7, R.drawable.n_8, R.drawable.n_9 };

	// 아이템
	private int Item = 0;
	/**
	 * Restored to 5 on restart, while Item is the stock kept in the database across games.
	 */
	private int HintCount = 5; // 한 게임에 아이템은 5번까지 사용 가능.

	// 코드
	private int code = 0;

	// 메인생명주기때문에 쓰는 값
	private boolean NoPause = false;

	/**
	 * Current level, drawn as digits by changeNumber and sent to NM_Result as SCORE. Because it is
	 * static, onCreate resets it to 1 along with Pause for each new instance.
	 */
	public static int lv = 1;
	public static Bitmap screenshot;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cm_gameview);
		// 볼륨키로 음악 볼륨을 조절
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// static값 초기화
		lv = 1;
		Pause = false;

		// dbinit
		dbrw = new NM_DBRW(new NM_DB(this));
		// 아이템값 갖고오기
		Item = dbrw.selectItem();
		// 전면광고 로드
		MyConst.mInterstitial = new InterstitialAd(this);
		MyConst.mInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequest = new AdRequest.Builder().build();
		MyConst.mInterstitial.loadAd(adRequest);

		// adItems
		adView = (AdView) findViewById(R.id.adview1);

		// Switch Admob
		adView2 = new com.google.android.gms.ads.AdView(this);
		adView2.setAdSize(AdSize.BANNER);
		adView2.setAdUnitId("ca-app-pub-0000000000000000/1111111111");

		LinearLayout layout = (LinearLayout) findViewById(R.id.mainLayout);
		layout.addView(adView2);

		// The Google banner is added to mainLayout but kept invisible, and both banner views are
		// then handed to adam.
		adView2.setVisibility(View.INVISIBLE);

		adam ad1 = new adam(adView, adView2);
		ad1.initAdam();
		

		// 디스플레이 가져오고
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		System.out.println(display.getWidth() + " : " + display.getHeight());
		// 디스플레이의 길이 갖고오기
		Width = display.getWidth();
		Height = display.getHeight();
		// 현재 엑티비티의 컨텍스트를 static으로 보관
		m_context = this;

		System.out.println("create");

		// init must run before open, because it creates gv, which the loading thread then
		// initialises.
		init();
		open();
	}

	/**
	 * Creates gv with the screen size and the handler, looks up the views and sizes them from
	 * Height. For example, Height 1920 gives a header of 240, buttons of 162x182, a high-score box
	 * of 446x182, bars of 96 and a game area of 1080.
	 */
	public void init() {

		gv = new SurfaceViews(this, Width, Height, handler);
		c_sound = (Button) findViewById(R.id.c_sound);
		c_pause = (Button) findViewById(R.id.c_pause);
		c_item = (LinearLayout) findViewById(R.id.c_item);
		c_view1 = (LinearLayout) findViewById(R.id.c_view1);
		capture_view = (LinearLayout) findViewById(R.id.game_background);
		c_highscore = (LinearLayout) findViewById(R.id.c_highscore);
		c_view2 = (LinearLayout) findViewById(R.id.c_view2);
		real_gameview = (LinearLayout) findViewById(R.id.real_gameview);
		c_view3 = (LinearLayout) findViewById(R.id.c_view3);
		c_timebar = (LinearLayout) findViewById(R.id.c_timebar);
		c_progress = (ProgressBar) findViewById(R.id.c_progress);
		item_value = (TextView) findViewById(R.id.item_value);

		view1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (Height / 8.0f));
		btn = new LinearLayout.LayoutParams(
				(int) (((Height / 21.0f) * 2) * 0.886f), (int) ((Height / 21.0f) * 2));
		highscore = new LinearLayout.LayoutParams(
				(int) (((Height / 21.0f) * 2) * 2.44f), (int) ((Height / 21.0f) * 2));
		view2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) (Height / 20.0f));
		gameview = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int)(Height / (16.0f) * 9));
		// The time bar is 16/17 of the width with a 0.143 aspect, so Width 1080 gives 1016x145.
		// The progress bar inside it is 7/8 by 3/4 of that, 889x108, offset 84 from the left.
		timebar = new FrameLayout.LayoutParams((int) ((Width / 17.0f) * 16),
				(int) (((Width / 17.0f) * 16) * 0.143f));

		progress = new FrameLayout.LayoutParams(
				(int) ((timebar.width / 8.0f) * 7),
				(int) ((timebar.height / 4.0f) * 3));
		progress.setMargins((int) (timebar.width / 12.0f), 0, 0, 0);

		btn.gravity = Gravity.CENTER;
		highscore.gravity = Gravity.CENTER;

		// Must follow the highscore params, since digit heights come from its height. Must also
		// precede changeNumber, which reads number_param.
		NumberSet();

		c_sound.setLayoutParams(btn);
		c_pause.setLayoutParams(btn);
		c_item.setLayoutParams(btn);
		c_view1.setLayoutParams(view1);
		c_highscore.setLayoutParams(highscore);
		c_view2.setLayoutParams(view2);
		real_gameview.setLayoutParams(gameview);
		c_view3.setLayoutParams(view2);
		c_timebar.setLayoutParams(timebar);
		c_progress.setLayoutParams(progress);

		c_pause.setOnClickListener(this);
		c_sound.setOnClickListener(this);
		c_item.setOnClickListener(this);

		changeNumber();

		// The sound icon reflects the shared CM_Intro.Sound flag.
		if (CM_Intro.Sound) {
			c_sound.setBackgroundResource(R.drawable.son);
		} else {
			c_sound.setBackgroundResource(R.drawable.soff);
		}

		item_value.setText(Item + "");

	}

	/**
	 * Back toggles pause rather than leaving the screen.
	 */
	@Override
	public void onBackPressed() {
		if (Pause) {
			Pause = false;

			gv.Pause(Pause);
		} else {
			Pause = true;

			gv.Pause(Pause);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		if (init == 1) {
			gv.RestartThread();
			gv.setVisibility(View.VISIBLE);
		}
		System.out.println("onResume OKay");
	}

	/**
	 * Records that a pause happened and stops the game thread; onResume restarts it.
	 */
	@Override
	public void onPause() {
		super.onPause();
		init = 1;
		gv.StopThread();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		gv.destoryBitmap();
		// Admob
		if (adView != null) {
			adView.destroy();
			adView = null;
		}
		if (adView2 != null) {
			adView2.destroy();
			adView2 = null;
		}
		if (mInterstitial != null) {
			mInterstitial = null;
		}
	}

	public void open() {

		try {
			process();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A worker thread runs gv.Init off the UI thread. The dialog is shown through mHandler, which
	 * is created on the UI thread, and message 0 is sent from a later post on the same queue.
	 * Posts run in order, so the dialog is shown before handler cancels it.
	 */
	private void process() throws IOException {

		final Handler mHandler = new Handler();

		new Thread() {
			@Override
			public void run() {

				try {

					mHandler.post(new Runnable() {
						@Override
						public void run() {

							progressDialog = ProgressDialog.show(
									CM_GameView.this, "", "Data loding...");

						}
					});

					gv.Init();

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
		}.start();

	}

	/**
	 * Switches on resultCode from NM_Result. Code 1 resets gv, Time and HintCount for a new game,
	 * and code 2 stops the thread and closes. Any other code, such as a cancelled result, leaves
	 * the state unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case 1:
			// 다시시작
			gv.Reset();
			Time = 600;
			NoPause = false;
			// 아이템
			HintCount = 5;
			// 새로 광고재로드
			if(MyConst.AdCount % 5 == 0)
			{
				// A fresh interstitial is loaded only when MyConst.AdCount is a multiple of 5,
				// e.g. 0, 5 or 10.
				MyConst.mInterstitial = new InterstitialAd(this);
				MyConst.mInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
				AdRequest adRequest = new AdRequest.Builder().build();
				MyConst.mInterstitial.loadAd(adRequest);
			}
			break;
		case 2:
			// 메인으로 나가고
			gv.StopThread();
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * Draws capture_view into an RGB_565 bitmap kept in screenshot, saves it to the media store
	 * and offers it through a share chooser. If the insert yields no path, nothing is shared.
	 */
	public void Capture() {
		screenshot = Bitmap.createBitmap(capture_view.getWidth(),
				capture_view.getHeight(), Bitmap.Config.RGB_565);
		Canvas c = new Canvas(screenshot);
		capture_view.draw(c);

		String path = MediaStore.Images.Media.insertImage(getContentResolver(),
				screenshot, "title", null);
		if (path == null) return;
		Uri screenshotUri = Uri.parse(path);

		Intent intent3 = new Intent(Intent.ACTION_SEND);
		intent3.setType("image/jpg");
		intent3.putExtra(android.content.Intent.EXTRA_STREAM, screenshotUri);
		startActivity(Intent.createChooser(intent3, "공유하기"));
	}

	/**
	 * score[0..2] are the three level-digit slots and score[3] is the level label. Digit height is
	 * 0.334 of the high-score box, e.g. 182 → 60, and each digit's width scales that by its own
	 * ratio: digit 1 is 25 wide, digit 0 is 58 and the label is 93.
	 */
	public void NumberSet() {
		score[0] = (LinearLayout) findViewById(R.id.score_3);
		score[1] = (LinearLayout) findViewById(R.id.score_2);
		score[2] = (LinearLayout) findViewById(R.id.score_1);
		score[3] = (LinearLayout) findViewById(R.id.score_lv);

		// 숫자이미지
		int high_height = (int) (highscore.height * 0.334f);

		high_width[0] = (int) ((high_height) * 0.967f);
		high_width[1] = (int) ((high_height) * 0.42f);
		high_width[2] = (int) ((high_height) * 0.806f);
		high_width[3] = (int) ((high_height) * 0.660f);
		high_width[4] = (int) ((high_height) * 0.806f);
		high_width[5] = (int) ((high_height) * 0.709f);
		high_width[6] = (int) ((high_height) * 0.806f);
		high_width[7] = (int) ((high_height) * 0.774f);
		high_width[8] = (int) ((high_height) * 0.806f);
		high_width[9] = (int) ((high_height) * 0.855f);

		for (int i = 0; i < 10; i++)
			number_param[i] = new LinearLayout.LayoutParams(high_width[i],
					high_height);

		lvs = new LinearLayout.LayoutParams(
				(int) ((high_height) * 1.564f), high_height);

		// Slot 10 has zero width, which hides an unused digit position.
		number_param[10] = new LinearLayout.LayoutParams(0, high_height);

		score[3].setLayoutParams(lvs);
	}

	/**
	 * Writes each decimal digit of lv into score from the left, e.g. lv 25 sets score[0] to digit
	 * 2 and score[1] to digit 5. Slots past the number's length keep their earlier look, which
	 * ResetScore clears.
	 */
	public void changeNumber() {
		String point = lv + "";

		for (int i = 0; i < point.length(); i++) {
			int value = Integer.parseInt(point.charAt(i) + "");
			score[i].setLayoutParams(number_param[value]);
			score[i].setBackgroundResource(number_b[value]);
		}
	}

	/**
	 * Hides all three digit slots before drawing level 1, so digits left over from a longer level
	 * do not remain.
	 */
	public void ResetScore() {
		lv = 1;
		for (int i = 0; i < 3; i++) {
			score[i].setLayoutParams(number_param[10]);
			score[i].setBackgroundResource(0);
		}
		changeNumber();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.c_sound:
			if (CM_Intro.Sound) {
				CM_Intro.Sound = false;
				c_sound.setBackgroundResource(R.drawable.soff);
			} else {
				CM_Intro.Sound = true;
				c_sound.setBackgroundResource(R.drawable.son);
			}
			break;
		case R.id.c_pause:
			if (Pause) {
				Pause = false;
				gv.Pause(Pause);
			} else {
				Pause = true;
				gv.Pause(Pause);
			}
			break;
		// Uses one stored item as a hint while the per-game limit of five allows it. Both counters
		// drop, the database count is decremented and the label is updated. With no items left, gv
		// shows its hint popup instead.
		case R.id.c_item:
			// 아이템 코딩들어감.
			if (Item != 0) {
				if (HintCount > 0) {
					HintCount--;
					gv.Hint();
					dbrw.MinusItem();
					Item--;
					item_value.setText(Item + "");
					System.out.println("Item : " + Item);
				} else {
					// 한 게임에서 5개 이상 사용 못함.
					Toast.makeText(CM_GameView.this,
							"한 게임에 제한 아이템 수는 5개 입니다.", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				// 아이템이 없음
				gv.HintPopup(true);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Receives codes from the loading thread and from gv, which was given this handler in init.
	 */
	private final Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				// Loading has finished, so the dialog is dropped and only now is gv attached to
				// its container.
				progressDialog.cancel();
				real_gameview.addView(gv);
				break;
			case 1:
				Time -= 1;
				c_progress.setProgress(Time);

				break;
			case 2:
				// 게임 결과 화면으로
				Intent i = new Intent(CM_GameView.this, NM_Result.class);
				i.putExtra("SCORE", lv);
				i.putExtra("GAME", 0);
				startActivityForResult(i, 1000);
				NoPause = true;
				break;
			case 4:
				Time -= 10;
				c_progress.setProgress(Time);
				break;
			case 5:
				// Digit errors are printed rather than thrown, so the game keeps running.
				try {
					changeNumber();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 6:
				// Resets the timer to 600 and the level display to 1.
				Time = 600;
				ResetScore();
				break;
			case 7:
				finish();
				break;
			default:
				break;
			}
		}
	};

}
