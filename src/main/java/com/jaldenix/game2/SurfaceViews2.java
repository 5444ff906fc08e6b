/*
 * Runs a timed colour-memory puzzle on a 4x4 grid of Cube2 tiles, drawn on a SurfaceView. MakeCube
 * deals a stage from stage_arr and TurnMethod closes the tiles a second later. Touches then pass
 * through AnswerAlgoryzm, FeverAlgoryzm or FailAlgoryzm, which change score, the fever gauge and
 * Game_State. Update advances timers and effects from the clock, and onDraws paints the current
 * Game_State. Integer codes sent through m_handler report ticks, score, fever, game over and
 * button actions to the hosting code.
 */
package com.jaldenix.game2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.jaldenix.game.Effect;
import com.jaldenix.game.GraphicObject;
import com.jaldenix.game.SoundManager;
import com.jaldenix.nemo.CM_GameView2;
import com.jaldenix.nemo.CM_Intro;
import com.jaldenix.nemo.R;

import java.util.ArrayList;
import java.util.Random;

@SuppressLint("WrongCall")
public class SurfaceViews2 extends SurfaceView implements SurfaceHolder.Callback {

	Context context;
    public boolean STATE = true;
	private SurfaceThread2 m_thread; // 스레드 변수 지정
	private int Width;
	private int Height;
	private Handler m_handler;
	
	private GraphicObject m_wood1,m_wood2;
	private longbtn m_gamebtn;
	private Pause_popup m_pause;
	private Item_popup m_itempopup;
	private longbtn p_gamebtn,p_homebtn,p_firstbtn;
	
	private float startcube_x,startcube_y;
	private float start_starx,start_stary,start_stary2;
	private int back_blank,cube_blank;
	private int cube_width;
	private int cube_value = 4; // 큐브의 개수
	private float star_width,star_blank;
	
	//비트맵 선언 부분 //
	private Bitmap first_t_b,first_f_b; // 처음
	private Bitmap gamebtn_t_b,gamebtn_f_b; // 재개
	private Bitmap home_t_b,home_f_b; // 홈
	private Bitmap wood_b;
    private Bitmap red_b,blue_b,yellow_b,green_b,purple_b,blank_b,star_b,star_b1,star_b2,star_b3,
	fever1_b, fever2_b, fever3_b, xeffect_b;
	private Bitmap ready_b,go_b,pause_b,item_img,gameover_b,effect_b;
	//비트맵 선언 부분 //
	
	private Ready m_ready;
	private Gameover m_gameover;
	SoundManager sm;
	
	Paint p = new Paint(); // 배경
	Random rand = new Random();
	

	
	private int Game_State = 2; // 게임의 현재 상태
	/**
	 * Game_State codes: only PLAY and FEVER accept cube taps, FAIL waits for the cross effects to
	 * end, and PAUSE, READY and END stop the countdown.
	 */
	private int PLAY = 0;
	private int END = 1;
	private int PAUSE = 2;
	private int READY = 3;
	private int FEVER = 4;
	private int FAIL = 5;
	
	private int Stage = 0;
	private int Combo = 0;
	
	/**
	 * Shared by TimeCheck, GameOver and TimeLog, so each of them measures from the last time any
	 * one of them reset it.
	 */
	private long time_delay = System.currentTimeMillis(); // 핸들러 딜레이 
	private long turn_delay = System.currentTimeMillis(); // 페이드인 오픈 시간
	/**
	 * Set by MakeCube so that TurnMethod closes the dealt tiles one second later; setFever clears
	 * it so fever tiles stay as dealt.
	 */
	private boolean Turn = false;
	
	private int Point = 0;
	private int logTime = 0;
	Paint p1 = new Paint();
	
	ArrayList<Effect> m_effect = new ArrayList<Effect>(); // 정답 이펙트 리스트
	/**
	 * Set on a stage clear; Update deals the next grid only once this is set and m_effect has
	 * emptied.
	 */
	private boolean clear_delay = false;
	
	ArrayList<Star> m_starlist1 = new ArrayList<Star>(); // 별 이펙트
	ArrayList<Star> m_starlist2 = new ArrayList<Star>();
	
	private long fever_delay = System.currentTimeMillis(); 
	private boolean fever = false; // 피버 타임
	private boolean fever_first = true;
	private int fever_point = 0; // 피버 포인트
	private int fever_count = 0; // 피버 루틴 0,1,2
	/**
	 * Milliseconds between FeverDealy firings while Game_State is FEVER.
	 */
	private int FEVER_TIME = 2500;
	private int fever_stage = 0; // 피버 스테이지
	private int fever_increment = 0; // 피버에서의 스테이지 증가
	private int star_value = 13; // 별의 개수
	private int star_pointer = 0; // 별의 포인터 피버의 포인트를 별에 표시해주고
	/**
	 * first_touch and click gate scoring: after a new deal, a finger still held from the previous
	 * grid (click true) is ignored until it is lifted.
	 */
	private boolean first_touch = false;
	private boolean click = false;
	
	ArrayList<x_effect> m_xeffect = new ArrayList<x_effect>();
	
	/**
	 * State restored when a pause or the item popup closes.
	 */
	private int save_state = 0;
	private Paint pause_p = new Paint();
	
	private boolean HP = false;
	private boolean ITEM = false;
	
	/**
	 * Counts tenths of a second, since TimeCheck takes one off every 100 ms: 600 is 60 seconds.
	 */
	private int time = 600;
	private boolean HINT = false;
	private boolean SW = false;
	
	private boolean Warring = false;
	private Paint w_paint = new Paint();
	private long warring_delay = System.currentTimeMillis();
	/**
	 * Milliseconds until WarringMethod next toggles the red overlay.
	 */
	private int WarringCount = 100;
	
	ArrayList<Cube2> m_cubelist = new ArrayList<Cube2>(); 
	private boolean Make = true;
	
	private int now_cube = 5; // 5는 존재하지않는 숫자로 현재 큐브의 색, 처음상태임을 나타낸다.
	private int now_clear = 0; // 현재 클리어 해야할 값
	private int clear_count = 0; // 클리어 카운트 정답을 선택할때마다 카운팅
	/**
	 * Correct picks of the colour in now_cube, reset to 0 once that colour's quota in
	 * cubeanswer_arr is met.
	 */
	private int answer_count = 0;
	private final int RED = 0;
	private final int YELLOW =1;
	private final int GREEN = 2;
	private final int BLUE = 3;
	private final int PURPLE = 4;
	/**
	 * Shuffled in place by each MakeCube; only its first three entries are used, as the stage's
	 * colours in order.
	 */
	private int[] color_arr = new int[]{RED,YELLOW,GREEN,BLUE,PURPLE}; // 색의 종류입니다.
	/**
	 * Holds the grid indexes 0..15 in shuffled order; the first now_clear entries become that
	 * deal's answer tiles.
	 */
	private int[] answer_arr; // 정답 배열입니다.
	
	/**
	 * Indexed by colour constant: how many tiles of that colour the current deal holds, 0 for
	 * colours not dealt.
	 */
	private int[] cubeanswer_arr = new int[5];
	
	// {클리어할 개수, 첫 색 개수, 둘째 색 개수, 셋째 색 개수}
	private int [][] stage_arr = new int[][]{{2,2,0,0},		
											 {4,2,2,0},
											 {4,2,2,0},
											 {4,2,2,0},
											 {6,2,4,0},			
											 {6,2,2,2},		
											 {6,2,2,2},		
											 {6,2,4,0},
											 {6,2,4,0},			
											 {8,2,2,4}, 		
											 {8,2,2,4}, 		
											 {8,4,4,0},			
											 {8,6,2,0},			
											 {8,2,4,2},			
											 {6,2,2,2},
											 {8,2,6,0},
											 {8,4,4,0},			
											 {10,6,2,2}};		
	
	private int [] point = new int[]{10,20,30,40,50,60,20,30,40,50,30,40,50,60,40,50,60,70}; // 포인트 스테이지마다 다른 포인트 표기
	
	/**
	 * PointUp adds basic_point for each stage cleared since the last failure (stage_point) and for
	 * each fever timeout (fever_stage).
	 */
	private int basic_point = 10; // 기본 포인트
	private int stage_point = 1; // 스테이지 포인트
	Activity m_activity;
	// ----------------------------------------------------------------------------//
	// ----------------------------------------------------------------------------//
	// 초기화
	// ----------------------------------------------------------------------------//
	// ----------------------------------------------------------------------------//
	public SurfaceViews2(Activity m_act,int _width,int _height,Handler handler) {
		// The thread is built here but only started in surfaceCreated. Init must run before
		// Update, onDraws or onTouchEvent is used, because bitmaps, cubes, buttons and sounds are
		// only created there.
		super(m_act.getApplicationContext());
		context = m_act.getApplicationContext();
		getHolder().addCallback(this); // 변경되는거 확인
		m_thread = new SurfaceThread2(getHolder(),this); // 스레드 클래스 불러오며 홀더와 서페이스뷰를 넘김
		m_handler = handler;
		Width = _width; // 가로크기
		Height = _height; // 세로크기
		m_activity = m_act;
	}
	
	// ----------------------------------------------------------------------------//
	// ----------------------------------------------------------------------------//
	// 초기 변수 결정
	// ----------------------------------------------------------------------------//
	// ----------------------------------------------------------------------------//
	
	public void Init()
	{
		back_blank = Width / 30; // 배경에서 떨어지는 거리 결정
		
		cube_blank = (int) (back_blank * 0.2f); // 큐브 사이의 거리
		// Worked for a 1080x1920 screen: back_blank 36, cube_blank 7, play width 1920/16*9 = 1080,
		// so cube_width = (1080 - 21 - 72) / 4 = 246 after integer division.
		cube_width = ((int) (Height / 16f * 9f) - (cube_blank * (cube_value-1)) - (back_blank * 2)) / cube_value; // cube_value 등분 해 큐브 크기 결정 
		
		// The play area is a 9:16 strip; this centres it across the screen width and insets it by
		// back_blank. At 1080x1920 it gives 36, and startcube_y gives 36 + 96 = 132.
		startcube_x = ((Width - (Height / 16f * 9f)) * 0.5f) + back_blank; // 처음 X값 위치
		startcube_y = back_blank + (int)(Height / 20f); // 처음 Y 값위치
		
		star_width = ( Height / 20f )* 0.666f;
		// Spreads star_value stars evenly with equal gaps on both ends: at 1080x1920, star_width
		// is about 63.9 and each gap about 17.8.
		star_blank = (Width - (star_value * star_width)) / (star_value+1);
		start_starx = star_blank;
		start_stary =  Height / 20f * 0.125f;
		// Puts the lower star row start_stary below the top of the lower wood bar, which Init
		// places at the same base height, mirroring the upper row inside the top bar.
		start_stary2 = (Height / 16f * 9f) + (Height * 0.1f) - (Height / 20f) + start_stary; // 아래쪽 별의 Y 위치
		
		sm = new SoundManager();
		sm.initSounds(m_activity.getApplicationContext());
        sm.addSound(0, R.raw.ready_s);
        sm.addSound(1, R.raw.go_s);
        sm.addSound(2, R.raw.sound);
        sm.addSound(3, R.raw.wrong_s);
        sm.addSound(4, R.raw.fever_s);
        sm.addSound(5, R.raw.gameover_s);
        sm.addSound(6, R.raw.item);
        sm.addSound(7, R.raw.runfever);
        
		effect_b = BitmapFactory.decodeResource(getResources(), R.drawable.effect);
		// The effect image is scaled to two fifths of the screen height, with a width 2.05 times
		// that height.
		effect_b = Bitmap.createScaledBitmap(effect_b, (int)((Height / 5f * 2f) * 2.05f), (int)(Height / 5f * 2f), true);
		
		blue_b = BitmapFactory.decodeResource(getResources(), R.drawable.blue);
		blue_b = Bitmap.createScaledBitmap(blue_b, cube_width, cube_width, true);
		
		red_b = BitmapFactory.decodeResource(getResources(), R.drawable.red);
		red_b = Bitmap.createScaledBitmap(red_b, cube_width, cube_width, true);
		
		yellow_b = BitmapFactory.decodeResource(getResources(), R.drawable.yellow);
		yellow_b = Bitmap.createScaledBitmap(yellow_b, cube_width, cube_width, true);
		
		green_b = BitmapFactory.decodeResource(getResources(), R.drawable.green);
		green_b = Bitmap.createScaledBitmap(green_b, cube_width, cube_width, true);
		
		purple_b = BitmapFactory.decodeResource(getResources(), R.drawable.purple);
		purple_b = Bitmap.createScaledBitmap(purple_b, cube_width, cube_width, true);
		
		blank_b = BitmapFactory.decodeResource(getResources(), R.drawable.blank_b);
		blank_b = Bitmap.createScaledBitmap(blank_b, cube_width, cube_width, true);
		
		fever1_b = BitmapFactory.decodeResource(getResources(), R.drawable.fever1);
		fever1_b = Bitmap.createScaledBitmap(fever1_b, cube_width, cube_width, true);
		
		fever2_b = BitmapFactory.decodeResource(getResources(), R.drawable.fever2);
		fever2_b = Bitmap.createScaledBitmap(fever2_b, cube_width, cube_width, true);
		
		fever3_b = BitmapFactory.decodeResource(getResources(), R.drawable.fever3);
		fever3_b = Bitmap.createScaledBitmap(fever3_b, cube_width, cube_width, true);
		
		xeffect_b = BitmapFactory.decodeResource(getResources(), R.drawable.x_button);
		xeffect_b = Bitmap.createScaledBitmap(xeffect_b, cube_width, cube_width, true);
		
		// 레디 고 게임오버
		
		ready_b = BitmapFactory.decodeResource(getResources(), R.drawable.ready);
		gameover_b = BitmapFactory.decodeResource(getResources(), R.drawable.gameover);
		
		// 재개 버튼
		
		gamebtn_f_b = BitmapFactory.decodeResource(getResources(), R.drawable.gamebtn_f);
		gamebtn_t_b = BitmapFactory.decodeResource(getResources(), R.drawable.gamebtn_t);
		
		// 처음 버튼
		first_t_b = BitmapFactory.decodeResource(getResources(), R.drawable.rebtn_t);
		first_f_b = BitmapFactory.decodeResource(getResources(), R.drawable.rebtn_f);
		
		// 홈 버튼
		
		home_t_b = BitmapFactory.decodeResource(getResources(), R.drawable.homebtn_t);
		home_f_b = BitmapFactory.decodeResource(getResources(), R.drawable.homebtn_f);
		
		
		item_img = BitmapFactory.decodeResource(getResources(), R.drawable.item_info); // 아이템 정보
		
		star_b1 = BitmapFactory.decodeResource(getResources(), R.drawable.star_1);
		star_b1 = Bitmap.createScaledBitmap(star_b1, (int)star_width,(int) star_width, true);
		
		star_b2 = BitmapFactory.decodeResource(getResources(), R.drawable.star_2);
		star_b2 = Bitmap.createScaledBitmap(star_b2, (int)star_width,(int) star_width, true);
		
		star_b3 = BitmapFactory.decodeResource(getResources(), R.drawable.star_3);
		star_b3 = Bitmap.createScaledBitmap(star_b3, (int)star_width,(int) star_width, true);
		
		go_b = BitmapFactory.decodeResource(getResources(), R.drawable.go);
		pause_b = BitmapFactory.decodeResource(getResources(), R.drawable.pause_back);
		
		
		
		
		wood_b = BitmapFactory.decodeResource(getResources(), R.drawable.wood_bar);
		wood_b = Bitmap.createScaledBitmap(wood_b, Width,(int) (Height / 20f), true);
		m_wood1 = new GraphicObject(wood_b);
		m_wood1.setPosition(0,0);
		m_wood2 = new GraphicObject(wood_b);
		// The lower bar's bottom edge sits one tenth of the screen height below the 9:16 play
		// area.
		m_wood2.setPosition(0,(Height / 16f * 9f)  + (Height * 0.1f) - wood_b.getHeight());
		
		float p_blank = Height * 0.0556f; // 버튼 간격
		
		m_pause = new Pause_popup( pause_b, Width, (cube_width * 0.5f) + back_blank, Width,Height); // 포즈 객체 생성자
		m_gamebtn = new longbtn( gamebtn_f_b, gamebtn_t_b, (Height/14f)*6f, Width,Height); // 아이템 재개버튼
		m_itempopup = new Item_popup(item_img, m_pause.m_y + (Height/14f), Width, Height); // 아이템
		
		// The pause buttons stack upward from the home button, each 1.7 button gaps above the one
		// below it.
		p_homebtn = new longbtn( home_f_b,home_t_b, m_pause.m_y+ (Height*0.4166f) - (2*p_blank), Width,Height);
		p_firstbtn = new longbtn( first_f_b,first_t_b,p_homebtn.m_y - (p_blank * 1.7f), Width,Height);
		p_gamebtn = new longbtn( gamebtn_f_b,gamebtn_t_b, p_firstbtn.m_y - (p_blank*1.7f), Width,Height);
		
		System.out.println(p_homebtn.m_y + " : " + p_firstbtn.m_y + " : " + p_gamebtn.m_y);
		m_ready = new Ready( ready_b, go_b, Width, cube_width + back_blank, Width, Height); // 준비 화면
		m_gameover = new Gameover(gameover_b, Width, cube_width + back_blank, Width, Height); // 게임 오버
		pause_p.setColor(0x88000000);
		// Starts as the identity list 0..15; MakeCube reshuffles it for every deal.
		answer_arr = new int[cube_value * cube_value];
		for( int i = 0 ; i < (cube_value * cube_value) ; i++ )
		{
			answer_arr[i] = i;
		}
		
		// Cubes are added row by row, so grid index = row * cube_value + column, the index that
		// answer_arr entries refer to.
		for( int i = 0 ; i < cube_value ; i++ ) // 큐브 생성
		{	
			for (int j = 0 ; j < cube_value ; j++) 
			{	
				m_cubelist.add(new Cube2( blank_b, blank_b, startcube_x + (cube_width * j) + (cube_blank * j), 
						startcube_y + (cube_width * i) + (cube_blank * i )));
			}
		}
		
		// Both star rows use the same x positions, so index i in m_starlist1 and m_starlist2 is
		// the same gauge slot, and plusFever and minusFever update both.
		for( int i = 0 ; i < star_value ; i ++ )
		{
			m_starlist1.add(new Star(star_b1,star_b2,star_b3, start_starx + ( star_width * i ) + ( star_blank * i ), start_stary));
			m_starlist2.add(new Star(star_b1,star_b2,star_b3, start_starx + ( star_width * i ) + ( star_blank * i ), start_stary2));
		}
		
		
		
		p1.setColor( Color.WHITE);
		p1.setTextSize(20);
		
		
		w_paint.setColor(Color.RED);
		w_paint.setAlpha(100);
		
		// In READY, Update runs the ready animation and deals the first grid when it ends.
		Game_State = READY;
		
		if(CM_Intro.Sound)
		{		
		sm.playSound(0);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}
	// ----------------------------------------------------------------------------//
	// ----------------------------------------------------------------------------//
	// 서페이스 뷰 생성
	// ----------------------------------------------------------------------------//
	// ----------------------------------------------------------------------------//
	@Override // 서페이스뷰 생성
	public void surfaceCreated(SurfaceHolder holder) {
		// Thread를 킵니다.
		try
		{
		// If start throws, for example when the surface is created again after the thread ran,
		// RestartThread builds and starts a new thread instead.
		m_thread.setRunning(true);
		m_thread.start();
		}
		catch (Exception e)
		{
			RestartThread();
		}
	}
	// ----------------------------------------------------------------------------//
	// ----------------------------------------------------------------------------//
	// 스레드 종료
	// ----------------------------------------------------------------------------//
	// ----------------------------------------------------------------------------//
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
		Log.e("SurafaceDestroyed : ", "Okay");
		// Sounds are released before the thread is stopped; anything that plays a sound after this
		// needs a new SoundManager, as RestartThread and Reset create.
		sm.release();
		
		m_thread.setRunning(false);	
		while( retry )
		{
			try 
			{
				retry = false;
				// Waits for the thread to finish before dropping it, so StopThread's null check
				// covers calls made after the surface is gone.
				m_thread.join();
				m_thread = null;
				System.out.println("스레드종료!");
			}
			catch( InterruptedException e )
			{
				
			}
		}
	}
		// ----------------------------------------------------------------------------//
		// ----------------------------------------------------------------------------//
		// 스레드 제어
		// ----------------------------------------------------------------------------//
		// ----------------------------------------------------------------------------//
	public void StopThread() 
	{
		if( m_thread != null )
		m_thread.setRunning(false);
	}
	
	public void PlayThread()
	{
		m_thread.setRunning(true);
	}
	
	
	public void RestartThread() 
	{
		// Stops the old thread and builds a new one on the same holder, then rebuilds the sound
		// manager. Sound id 7 is not re-registered here, unlike in Init.
		if( m_thread != null )
		{
		m_thread.StopThread();
		}
		
		m_thread = null;
		
		getHolder().addCallback(this); // 변경되는거 확인
		m_thread = new SurfaceThread2(getHolder(),this); // 스레드 클래스 불러오며 홀더와 서페이스뷰를 넘김
		m_thread.setRunning(true);
		m_thread.start();
		
		sm.release();
		sm = new SoundManager();
		sm.initSounds(m_activity.getApplicationContext());
        sm.addSound(0, R.raw.ready_s);
        sm.addSound(1, R.raw.go_s);
        sm.addSound(2, R.raw.sound);
        sm.addSound(3, R.raw.wrong_s);
        sm.addSound(4, R.raw.fever_s);
        sm.addSound(5, R.raw.gameover_s);
        sm.addSound(6, R.raw.item);
	}
	
	public void Update()
	{
		long GameTime = System.currentTimeMillis(); // 현재 시간
		// 이펙트 업데이트
		

		for ( int i = m_effect.size() - 1 ; i >= 0 ; i-- ) // 끝난 이펙트는 리스트에서 제거
		{
			try 
			{
				Effect c = m_effect.get(i); // 임시 객체 생성
					if( !c.ASW )
					{
						c.Update(GameTime);
					}
					else
					{
						m_effect.remove(i);
					}
			}
			catch (Exception e) {
			}
		}
		
		
		// 일반 업데이트
	
		if (Game_State == PLAY || Game_State == FEVER ) // 게임 플레이와 피버 스테이지
		{
			if( Warring )
			{
				WarringMethod();
			}
			
			// The next grid is dealt only after the clear effects finish. While fever is on,
			// Update starts only the first fever grid (fever_first); later fever grids are dealt
			// by FeverAlgoryzm itself.
			if( m_effect.size() == 0 && clear_delay ) // effect가 모두 삭제된후 큐브 다시 생성
			{
				System.out.println("clear delay : " + clear_delay); // 이펙트가 모두 지워졌을때
				// 피버 상태가 아니면 일반 스테이지로, 피버 최초 진입이면 피버 스테이지로 이동
				
				if( fever == false )
				{
					MakeCube(); // 큐브 생성
				}
				
				else
				{
					if( fever_first )
					{
						setFever(fever_count);
					}
				}
				
			}
			
			if( Turn )
			{
				TurnMethod(); // 일정 시간 뒤 큐브를 닫음
			}
			
			// FeverDealy runs every update while Game_State is FEVER, even after fever has been
			// switched off, until the remaining fever tiles are cleared.
			if( Game_State == FEVER )
			{
				FeverDealy();
				for( int i = m_starlist1.size() - 1 ; i >= 0 ; i-- )
				{
					Star s = m_starlist1.get(i);
					Star s2 = m_starlist2.get(i);
					s.Update(GameTime);
					s2.Update(GameTime);
				}
			}
		}
		
		// FAIL 리스트 업데이트
		
		if( Game_State == FAIL )
		{
			for ( int i = m_xeffect .size() - 1 ; i >= 0 ; i-- ) // 끝난 이펙트는 리스트에서 제거
			{
				
					x_effect c = m_xeffect.get(i); // 임시 객체 생성
						if( !c.Remove )
						{
							c.Update(GameTime);
						}
						else
						{
							m_xeffect.remove(i);
						}
				
			}
			// MakeCube moves FAIL back to PLAY with a new stage-0 deal once every cross effect has
			// ended.
			if( m_xeffect.size() == 0 )
			{
				System.out.println("clear delay : " + clear_delay); // 이펙트가 모두 지워졌을때
				MakeCube(); // 큐브 생성
			}
		}
		
		// 시간 업데이트
		
		if( Game_State != PAUSE && Game_State != READY && Game_State != END ) // 게임이 진행되고 있을때에만
		{
			TimeCheck();
		}
		
		// 레디 업데이트
		
		if( Game_State == READY ) // 준비 상태일때
		{
			m_ready.Update(GameTime);
			
			// Go is a one-shot flag from m_ready: clearing it here plays the go sound once.
			if( m_ready.Go )
			{
				m_ready.Go = false;
				if(CM_Intro.Sound)
				{		
				sm.playSound(1);
				}
			}
			
			// MAKE is cleared first so the first grid is dealt once, although END stays set.
			if( m_ready.END && m_ready.MAKE )
			{
				m_ready.MAKE = false;
				MakeCube(); // 큐브 생성
			}
		}
		// 게임 오버 업데이트
		
		if( Game_State == END ) // 게임 오버일때
		{
			// GameOver is polled every update while in END until its delay passes.
			GameOver();
		}
	}
	
	// ----------------------------------------------------------------------------//
	// ----------------------------------------------------------------------------//
	// On Draw
	// ----------------------------------------------------------------------------//
	// ----------------------------------------------------------------------------//
	
	public void onDraws(Canvas canvas) {
		
		// 배경
		
		if( Game_State != 10 )
		{
			int i = 0 ;
			// Layers from back to front: background, red warning overlay, wood bars, stars, cubes,
			// hit effects and cross effects; the PAUSE, READY and END overlays are painted after
			// these.
			canvas.drawRect( 0, 0, Width , Height , p);
			
			if( SW )
			{
				canvas.drawRect( 0, 0, Width , Height , w_paint);
			}
			
			m_wood1.Draw(canvas);
			m_wood2.Draw(canvas);
			
			for( i = m_starlist1.size() - 1 ; i >= 0 ; i-- )
			{
				try 
				{
					Star s1 = m_starlist1.get(i);
					Star s2 = m_starlist2.get(i);
					s1.Draw(canvas);
					s2.Draw(canvas);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			// 큐브 그리기
			
			for ( i = m_cubelist.size() - 1 ; i >= 0 ; i-- )
			{	
				Cube2 c = m_cubelist.get(i); // 임시 객체 생성
				c.Draw(canvas); // 함수 호출
			}
			
			try 
			{
				for ( i = m_effect.size() - 1 ; i >= 0 ; i-- )
				{
					try 
					{
						Effect c = m_effect.get(i);
						if( !c.ASW )
						{
							c.Draw(canvas);
						}
					
					}
					catch (Exception e) 
					{
						e.printStackTrace();
					}
				}
			}
			catch (Exception e) {
			}
			
			// 엑스 이펙트 그리기
			
			for ( i = m_xeffect.size() - 1 ; i >= 0 ; i-- )
			{	
				x_effect c = m_xeffect.get(i); // 임시 객체 생성
				
				if( !c.Remove )
				{
					c.Draw(canvas);
				}
			}

		}
		if( Game_State == PAUSE ) // 포즈상태일때 그려주는 코드입니다.
		{
			// pause_p is translucent black (0x88000000), so the game stays visible but dimmed
			// under PAUSE, READY and END.
			canvas.drawRect( 0, 0, Width , Height , pause_p); // 배경색 어둡게 하는 것.
			m_pause.Draw(canvas);
			
			if(ITEM)
			{
				m_gamebtn.Draw(canvas);
				m_itempopup.Draw(canvas);
			}
			
			else
			{
			p_gamebtn.Draw(canvas);
			p_firstbtn.Draw(canvas);
			p_homebtn.Draw(canvas);
			}
		}
		
		if( Game_State == READY )
		{
			canvas.drawRect( 0, 0, Width , Height , pause_p);
			m_ready.Draw(canvas);
		}
		
		if ( Game_State == END )
		{
			
			canvas.drawRect( 0, 0, Width , Height , pause_p);
			m_gameover.Draw(canvas);
		}
	}
	
	// ----------------------------------------------------------------------------//
	// ----------------------------------------------------------------------------//
	// 메소드 부분
	// ----------------------------------------------------------------------------//
	// ----------------------------------------------------------------------------//
	
	public void WarringMethod() // 경고 화면 깜빡임
	{
		
		// Blinks the red overlay: it stays on for 150 ms, then off for 1200 ms, and the warning
		// sound plays each time it turns on.
		if( (System.currentTimeMillis() - warring_delay) >= WarringCount )
		{
			warring_delay = System.currentTimeMillis();
			if( SW ) 
			{
				SW = false;
				WarringCount = 1200;
			}
			else
			{
				System.out.println("Warring!");
				if(CM_Intro.Sound)
				{		
					sm.playSound(3);
				}
				SW = true;
				WarringCount = 150;
				
			}
			
			
		}
	}
	
	public void GameOver( )
	{
		// time_delay is no longer updated in END, so this fires 1.5 s after the last countdown
		// tick. It then sends code 2 and stops the thread.
		if( (System.currentTimeMillis() - time_delay) >= 1500 )
		{
			m_handler.sendEmptyMessage(2);
			StopThread(); // 멈추기
		}
	}
	
	public void TimeCheck() // 시간 체크하는 메소드 입니다
	{
		if( (System.currentTimeMillis() - time_delay) >= 100 ) // 0.1초가 지났을 때
		{ 
			time_delay = System.currentTimeMillis(); // 딜레이를 다시 현실 시간으로 변경해줍니다.
			// Each 100 ms tick sends code 1. The red warning starts at 100 ticks (10 s left) and
			// the game ends at 0.
			time--;
			m_handler.sendEmptyMessage(1);	
			
			if( time <= 100 && !Warring )
			{
				Warring = true;
				SW = true;
				warring_delay = System.currentTimeMillis();
			}
			if( time <= 0 )
			{
				if(CM_Intro.Sound)
				{
					sm.playSound(5);
				}
				Warring = false;
				Game_State = END;
				
			}
		} 
	}
	
	public void TimeLog()
	{
		// Uses the same time_delay as TimeCheck, so the two reset each other's interval.
		if( (System.currentTimeMillis() - time_delay) >= 1000 ) // 1초가 지났을 때
		{ 
			time_delay = System.currentTimeMillis(); // 딜레이를 다시 지정해주고
			logTime++;
		}
	}
	
	public void FeverDealy()
	{
		// After FEVER_TIME this turns the fever flag off, raises fever_stage and empties the
		// gauge, but Game_State stays FEVER until the fever grid is cleared and MakeCube runs.
		if( (System.currentTimeMillis() - fever_delay) >= FEVER_TIME ) // 피버 지속 시간이 지났을 때
		{
			fever_delay = System.currentTimeMillis();
			m_handler.sendEmptyMessage(4);
			fever_count = 0;
			fever = false;
			fever_stage++;
			minusFever();
		}
	}
	
	public void PointUp()
	{
		// Example: fever_stage 1 and stage_point 3 add 10 * 1 + 3 * 10 = 40 points, then code 5 is
		// sent.
		CM_GameView2.Point += basic_point * ( fever_stage ) + ( stage_point * basic_point );
		m_handler.sendEmptyMessage(5);
	}
	
	public void TurnMethod()
	{
		if( (System.currentTimeMillis() - turn_delay) >= 1000 )
		{
			Turn = false;
			
			// While a hint is active the tiles stay open; otherwise every tile not yet cleared is
			// closed one second after the deal.
			if( !HINT )
			{
				for ( int by = 0 ; by < ( cube_value * cube_value ) ; by ++ )
				{
					if( !m_cubelist.get(by).Clear )
					{
						m_cubelist.get(by).Close();
					}
				}
			}	
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		int action = event.getAction() & MotionEvent.ACTION_MASK;
		// Extracts which pointer caused a DOWN or UP, so a second finger's tap is tested at its
		// own coordinates.
		int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
		int pointerId = event.getPointerId(pointerIndex); // index는 해당 인덱스가 가지고 있는 터치ID
		int pointerCount = event.getPointerCount();

		boolean breaktime = false;
		
		
		switch (action) {
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_DOWN:
			// Only the first cube hit is handled (breaktime). Cleared answer cubes are ignored,
			// and any cube that is not an answer goes to FailAlgoryzm.
			if( pointerId <= 10 &&  ( Game_State == PLAY || Game_State == FEVER ) )
			{	
				if( first_touch )
				{
					click = true;
				}
				
				for( int i = 0 ; i < m_cubelist.size() ; i++ )
				{
					Cube2 c = m_cubelist.get(i);
					if( c.select_rect( (int) event.getX(pointerIndex), (int) event.getY(pointerIndex) ) ) // 해당 큐브를 터치
					{	
						 breaktime = true;
						if( c.Answer )
						{
							if( c.Clear )
							{
								
							}
								
							else
							{
								if( Game_State == PLAY )
									AnswerAlgoryzm( c ); // 알고리즘 함수
								else
									FeverAlgoryzm( c );
							}
						}
						if( !c.Answer )
						{
							FailAlgoryzm(c);
						}
					}
					if( breaktime )
					{
						break;
					}
				}
			}
			
			if( Game_State == PAUSE )
			{
				if( ITEM )
				{
					// Pause buttons are tested only against the first pointer's position.
					if( m_gamebtn.select_rect(  (int) event.getX(0),(int) event.getY(0) ) ) // 클릭 좌표 및 버튼 접근
					{	
						 m_gamebtn.click(); // 클릭이라는 셋팅을 해줍니다
					}
				}
				else
				{
				if( p_gamebtn.select_rect(  (int) event.getX(0),(int) event.getY(0) ) ) // 클릭 좌표 및 버튼 접근
				{	
					 p_gamebtn.click(); // 클릭이라는 셋팅을 해줍니다
				}
				if( p_homebtn.select_rect(  (int) event.getX(0),(int) event.getY(0) ) ) // 클릭 좌표 및 버튼 접근
				{
					 p_homebtn.click();
				}
				
				if( p_firstbtn.select_rect(  (int) event.getX(0),(int) event.getY(0) ) ) // 클릭 좌표 및 버튼 접근
				{	
					 p_firstbtn.click();
				}
				}
			}
			
			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			 int pointerCounts = event.getPointerCount();
			System.out.println( pointerCounts + " >> PointerCount" );
			
			// An up event that reports a single pointer means the last finger is lifting, so only
			// then may the next deal accept a touch.
			if( pointerCounts == 1 )
			{
				System.out.println( "Click False" );
				click = false;
			}
			
			// Button actions run on release, not on press, and only for buttons that were pressed
			// earlier.
			if( m_gamebtn.Clicks ) // 클릭이 되있을때
			{
				m_gamebtn.noclick();
				HintPopup(false);
			}
			
			if( p_gamebtn.Clicks ) // 클릭이 되있을때
			{
				p_gamebtn.noclick();
				Pause(false); // 팝업을 끕니다.
			}
			
			if( p_homebtn.Clicks ) // 클릭이 되있을때
			{
				p_homebtn.noclick();
				m_handler.sendEmptyMessage(7);
			}
			
			if( p_firstbtn.Clicks ) // 클릭이 되있을때
			{
				// Pause(false) runs first to restore save_state and clear the pause flag; Reset
				// then sets READY on top of it.
				p_firstbtn.noclick();
				Pause(false);
				Reset();
			}
			
			break;
			
		case MotionEvent.ACTION_MOVE:
			 
			 // Dragging tests every pointer against every cube without stopping: sliding over
			 // uncleared answers scores them, and sliding onto a non-answer cube fails the round.
			 pointerCount = event.getPointerCount();
			if( pointerId <= 10 )
			{	
			if( Game_State == PLAY || Game_State == FEVER)
			{
				for( int i = 0 ; i< pointerCount ; i ++)
				{
					pointerIndex = i;
					
					for( int answerindex = 0 ; answerindex < m_cubelist.size() ; answerindex++ )
					{
						Cube2 c = m_cubelist.get(answerindex);
						if( c.select_rect( (int) event.getX(pointerIndex), (int) event.getY(pointerIndex) ) ) // 해당 큐브를 터치
						{	
							if( c.Answer )
							{
								if( c.Clear )
								{
									
								}
								else
								{
									if( Game_State == PLAY )
										AnswerAlgoryzm( c ); // 알고리즘 함수
									else if( Game_State == FEVER )
										FeverAlgoryzm( c );
								}
							}
							if( !c.Answer )
							{
								FailAlgoryzm(c);
							}
							
						}
						
					}
				}
			}
			}
			break;
		}
		
		return true;
	}
	
	public void FailAlgoryzm( Cube2 cube )
	{
		// Counts the touch if a tap in this deal was already accepted, or if no finger is being
		// held from the previous deal; otherwise it does nothing.
		boolean okay = false;
		
		if( !first_touch )
		{
			if( !click )
			{
				okay = true;
				first_touch = true;
				click = true;
			}
		}
		
		if( first_touch )
		{
			okay = true;
		}
		
		if( okay )
		{
		if(CM_Intro.Sound)
		{
			sm.playSound(3);
		}
		
		minusFever();
		
		// The cross is drawn at the wrong cube; Update deals a fresh stage-0 grid once it ends.
		// Combo is kept here, unlike on a wrong colour.
		m_xeffect.add( new x_effect(xeffect_b, cube.m_x, cube.m_y ));
		Game_State = FAIL; // 실패 상태
		now_cube = 5; // 큐브를 초기화 
		fever_point = 0; // 피버 포인트 초기화
		answer_count = 0; // 대답한 카운트 초기화
		Stage = 0; // 스테이지 초기화
		
		fever_stage = 0;
		stage_point = 0;
		}
	}
	
	public void FeverAlgoryzm( Cube2 cube )
	{
		boolean okay = false;
		
		System.out.println("click : " + click + " first_touch : " + first_touch);
		
		if( !first_touch )
		{
			if( !click )
			{
				okay = true;
				first_touch = true;
				click = true;
			}
		}
		
		if( first_touch )
		{
			okay = true;
		}
		
		System.out.println("okay : " + click + " first_touch : " + first_touch);
		
		if( okay )
		{
			if( HINT )
			{
				HINT = false;
			}
			
			// Each fever tile scores 20 per fever timeout plus 20 per fever_increment (1 during a
			// fever): with fever_stage 2 a tile gives 40 + 20 = 60.
			CM_GameView2.Point += fever_stage * 20 + ( fever_increment * 20 );
			
			m_handler.sendEmptyMessage(5);
			
			// 이펙트 처리
			
			m_effect.add( new Effect( effect_b, cube.m_x + cube_width * 0.5f - (effect_b.getWidth() / 4f), cube.m_y + cube_width * 0.5f - ( effect_b.getHeight() * 0.5f) ));
			
			if(CM_Intro.Sound)
			{		
			sm.playSound(2);
			}
			
			clear_count++;
			
			cube.Clear = true;	
			cube.Close();
			
			// All 16 tiles are cleared. Effects are dropped so Update is not blocked, and if fever
			// is still on the next fever grid is dealt at once, with the pattern rotating by
			// fever_count.
			if( clear_count == now_clear ) // 스테이지 클리어!
			{
				for( int i = m_effect.size() - 1 ; i >= 0 ; i-- )
				{
					m_effect.remove(i);
				}
				clear_count = 0;
				clear_delay = true;
				if( fever )
				{
					setFever(fever_count);	
				}
			}
		}
	}

		public void AnswerAlgoryzm( Cube2 cube) // 같은 거인가
		{	
			
			boolean okay = false;
	
			System.out.println("click : " + click + " first_touch : " + first_touch);
			
			if( !first_touch )
			{
				if( !click )
				{
					okay = true;
					first_touch = true;
					click = true;
				}
			}
			
			if( first_touch )
			{
				okay = true;
			}
			
			System.out.println("okay : " + okay + " first_touch : " + first_touch);
			
			if( okay )
			{
				// The first pick of a colour fixes now_cube, so later picks must match it until
				// that colour's quota is met.
				if( answer_count == 0 ) // 처음 클릭일때
				{
					m_effect.add( new Effect( effect_b, cube.m_x + cube_width * 0.5f - (effect_b.getWidth() / 4f), cube.m_y + cube_width * 0.5f - ( effect_b.getHeight() * 0.5f) ));
					now_cube = cube.Color; // 큐브의 색상을 지정합니다
					answer_count++; // 정답의 카운트가 한개가 됩니다.
					clear_count++; // 클리어의 카운트가 한개가 됩니다.
					cube.Clear = true; // 클리어를 참으로 맞춘다.
					System.out.println("처음으로 입력함");
					cube.Open(); // 오픈이라는 펼쳐주는 메소드
					if( !fever )
						plusFever();
					PointUp();
					if(CM_Intro.Sound)
					{		
					sm.playSound(2);
					}
				}
				else 
				{
					if( now_cube == cube.Color ) // 큐브의 색상과 지목한 큐브의 색이 같을때
					{
						m_effect.add( new Effect( effect_b, cube.m_x + cube_width * 0.5f - (effect_b.getWidth() / 4f), cube.m_y + cube_width * 0.5f - ( effect_b.getHeight() * 0.5f) ));
						if(CM_Intro.Sound)
						{		
						sm.playSound(2);
						}
						answer_count++; // 올바른 답을 적었으니 ++
						clear_count++; // 클리어 카운트도 ++
						System.out.println("두번째 이상으로 입력함");
						cube.Clear = true; // 클리어를 참으로 맞춘다.
						cube.Open(); // 펼침니다
						if( !fever )
						plusFever();
						PointUp();
						
						// Example: in a deal with 2 red and 2 blue, two red taps bring
						// answer_count to 2, which equals cubeanswer_arr[RED]; now_cube goes back
						// to 5 so either remaining colour may be picked next.
						if( cubeanswer_arr[ now_cube ] == answer_count ) // 현재 색을 모두 맞추면 다음 색 선택 가능
						{
							Log.e("TEST", "cubeanswer_arr[now_cube] : " + cubeanswer_arr[now_cube] + " answer_count : " + answer_count);
							answer_count = 0;
							now_cube = 5;
						}
						
					}
					else
					{
						if( HINT )
						{
							HINT = false;
						}
						
						if(CM_Intro.Sound)
						{
							sm.playSound(3);
						}
						
						// Only a wrong colour lands here. A tap on a non-answer tile goes to
						// FailAlgoryzm through onTouchEvent instead.
						Game_State = FAIL;
						// Any wrong answer empties the fever gauge and resets stage progress and
						// its point bonuses.
						minusFever();
						
						
						now_cube = 5; // 큐브를 초기화 
						answer_count = 0; // 대답한 카운트 초기화
						stage_point = 0;
						fever_stage = 0;
						Stage = 0; // 스테이지 초기화
						Combo = 0;
						
						m_xeffect.add( new x_effect(xeffect_b, cube.m_x, cube.m_y ));
						// 입력을 하다가 실패하는 폼입니다.
						
						cube.Open();
						
						System.out.println("열리는데 잘못클릭했어");
						System.out.println("now_cube : cube.Color " + now_cube + " : " + cube.Color);
					}
				}
				
				if( !fever )
				{
				// 260 equals 13 stars times 20 points (26 correct taps); fever then begins after
				// the current stage is cleared.
				if( fever_point >= 260 ) // 피버 포인트가 가득 차면 피버에 입장하게됩니다.
				{
					fever_point = 0; // 다시 0으로 만들어서 
					fever = true; // 피버 상태로 만들고
					fever_first = true; // 피버 최초 진입
					
					if(CM_Intro.Sound)
					{
						sm.playSound(4);
						m_handler.sendEmptyMessage(8);
					}
				}
				}
				
				// now_clear equals the total number of answer tiles in every stage_arr row, so
				// this fires when the last answer tile is tapped.
				if( clear_count == now_clear ) // 스테이지 클리어!
				{
					System.out.println(Stage + " 스테이지 클리어!");
					Combo++;
					
					if( HINT )
					{
						HINT = false;
					}
					
					Stage++;
					clear_delay = true;
					stage_point++;
				}
			}
		}
	
	public void plusFever()
	{
		// Each star slot gets two setHalf calls before the pointer moves on: the 1st and 2nd taps
		// mark star 0, and at 20 points the pointer moves to 1.
		m_starlist1.get( star_pointer ).setHalf();
		m_starlist2.get( star_pointer ).setHalf(); // 별을 반 채워 줍니다.
		fever_point += 10;
		if( fever_point % 20 == 0 && fever_point != 0 )
		{
			star_pointer++;
		}
	}
	
	public void minusFever()
	{
		// Empties the whole gauge on both rows and returns the pointer to the first star.
		for( int by = 0 ; by < m_starlist1.size() ; by++ )
		{
			m_starlist1.get(by).setBlank();
			m_starlist2.get(by).setBlank(); 
		}
		fever_point = 0; // 피버 포인트 0 초기화
		star_pointer = 0; // 별의 포인트 0 초기화
	}
	
	public void starFever()
	{
		for( int by = 0 ; by < m_starlist1.size() ; by++ )
		{
			m_starlist1.get(by).Fever = true;
			m_starlist2.get(by).Fever = true;
		}
	}
	
	public void setFever( int feverIndex ) // 피버 타입
	{	
		// This block runs only when entering fever from PLAY; later fever grids, called while
		// already in FEVER, skip the state change, the timer restart and code 3.
		if(  Game_State == PLAY  )
		{
			fever_increment++;
		Game_State = FEVER; // 피버 상태로 전환
		starFever();
		fever_delay = System.currentTimeMillis(); // 시간 지정 작업
		fever_first = false;
		
		try {
		m_handler.sendEmptyMessage(3);
		}
		catch (Exception e) {
		}
		
		for( int i = 0 ; i < (cube_value * cube_value) ; i++ ) // 피버에서 달라지는 큐브의 박스를 커버하기 위해 바꾸는 부분
		{	
			m_cubelist.get(i).RectChange();
		}
		
		}
		
		first_touch = false;
		clear_delay = false;
		clear_count = 0;
		// In a fever grid all 16 tiles are answers, so the grid clears only when every tile has
		// been tapped.
		now_clear = cube_value * cube_value;
		
		for( int i = 0 ; i < (cube_value * cube_value) ; i++ ) // 피버 큐브 비트맵 지정
		{	
			m_cubelist.get(i).feverreset();
			m_cubelist.get(i).Answer = true;
			
			// fever_count runs 0, 1, 2 and wraps, so consecutive fever grids cycle through the
			// three fever bitmaps.
			switch (feverIndex) {
			case 0:
				m_cubelist.get(i).ChangeBitmap(fever1_b);
				break;
				
			case 1:
				m_cubelist.get(i).ChangeBitmap(fever2_b);
				break;
			case 2:
				
				m_cubelist.get(i).ChangeBitmap(fever3_b);
				break;
				
			
				
			default:
				break;
			}
			
		}
		
		turn_delay = System.currentTimeMillis();
		// Turn is false, so TurnMethod never closes fever tiles.
		Turn = false;
		
		fever_count++; // 피버의 카운트가 하나씩 상승
		
		if( fever_count == 3 ) // 피버 만들 상황이 3까지 되었을 때
		{
			fever_count = 0; // 다시 0으로 초기화
		}
	}
	
	
	public void MakeCube()
	{
		// Dealing from FEVER, FAIL or READY always returns to PLAY and clears the fever bonus from
		// fever_increment.
		if( Game_State == FEVER || Game_State == FAIL || Game_State == READY )
		{
			Game_State = PLAY;
			fever_increment = 0;
		}
		
		first_touch = false;
		clear_delay = false;
		
		// Stage runs 0..17; after the 18th row it wraps back to the first.
		if( Stage == stage_arr.length )
		{
			Stage = 0;
		}
		
		clear_count = 0;
		
		color_arr = shuffle(color_arr); // 값 자체 섞임
		answer_arr = shuffle(answer_arr);
		
		for( int i = 0 ; i <	cubeanswer_arr.length ; i++ )
		{
			cubeanswer_arr[i] = 0;
		}
		
		
		for( int i = 0 ; i < (cube_value * cube_value) ; i++ )
		{	
			m_cubelist.get(i).reset();
		}
		
		int k = 0; // 섞인 정답 위치의 인덱스
		now_clear = stage_arr[Stage][0];
		
		// Example: row {6,2,4,0} with color_arr starting BLUE, RED: the tiles at answer_arr[0..1]
		// become blue and those at answer_arr[2..5] red, giving cubeanswer_arr[BLUE] = 2 and
		// cubeanswer_arr[RED] = 4.
		for( int i = 0; i < 3 ; i++ )
		{
			for( int k2 = 0 ; k2 < stage_arr[Stage][i+1] ; k2++ )
			{
				m_cubelist.get(answer_arr[k]).Answer = true;
				m_cubelist.get(answer_arr[k]).RectChange();
				m_cubelist.get(answer_arr[k]).Color = color_arr[i];
				setColor(m_cubelist.get(answer_arr[k]), color_arr[i]);
				k++;
				
			}
			
			cubeanswer_arr[color_arr[i]] = stage_arr[Stage][i+1];
		}
		
		Make = false;
		turn_delay = System.currentTimeMillis(); // 닫힘 타이머 초기화
		// Tiles are left as reset and coloured here; TurnMethod closes them after one second.
		Turn = true; // 돌아가야 합니다.
	}
	
	public void setColor( Cube2 c, int colorIndex ) // 색상 변경시켜줌
	{
		// Maps a colour constant to its tile bitmap; any other value leaves the tile's bitmap
		// unchanged.
		switch (colorIndex) {
		
		case RED:
				c.ChangeBitmap(red_b);
			break;

		case YELLOW:
				c.ChangeBitmap(yellow_b);
			break;
			
		case GREEN:
				c.ChangeBitmap(green_b);
			break;
		case BLUE:
				c.ChangeBitmap(blue_b);
			break;
		case PURPLE:
				c.ChangeBitmap(purple_b);
			break;
		default:
			break;
		}
	}
	
	public void Pause( boolean pause )
	{
		if( pause )
		{
			// Saving only when not already paused stops a second pause from saving PAUSE, which
			// would leave the game stuck paused on resume.
			if( Game_State != PAUSE )
			{
				save_state = Game_State;
			}
			Game_State = PAUSE;
		}
		
		else
		{
			Game_State = save_state;
			CM_GameView2.Pause = false;
		}
	}
	
	public void ItemPause( boolean pause )
	{
		if( pause )
		{  
			// Unlike Pause, this saves unconditionally, so a second call while paused records
			// PAUSE as the state to return to.
			save_state = Game_State;
			Game_State = PAUSE;
		}
		
		else
		{
			Game_State = save_state;
		}
	}
		
		/**
		 * Swaps each position with a random one and returns the same array, changed in place.
		 */
		private int[] shuffle(int[] result)
	       {
		        for(int i=0;i<result.length;i++)
		        {
		                int move = (int)(Math.random()*result.length);
		                int tmp = result[i];
		                result[i]=result[move];
		                result[move]=tmp;
		        }
		        return result;
	       }
		
		
	public void destoryBitmap()
	{
		// Recycled bitmaps cannot be drawn, so this belongs after drawing has stopped.
		effect_b.recycle();
		ready_b.recycle();
		go_b.recycle();
		gameover_b.recycle();
		star_b1.recycle();
		star_b2.recycle();
		wood_b.recycle();
		blue_b.recycle();
		red_b.recycle();
		green_b.recycle();
		purple_b.recycle();
		yellow_b.recycle();
		blank_b.recycle();
		fever1_b.recycle();
		fever2_b.recycle();
		fever3_b.recycle();
		pause_b.recycle();
		
	}
	
	public void Hint()
	{
		// HINT keeps the answer cubes open past TurnMethod. It is cleared on a stage clear, a
		// wrong colour, a fever hit or a restart.
		HINT = true;
		
		if(CM_Intro.Sound)
		{		
		sm.playSound(6);
		}
		
		for( int i = 0 ; i < ( cube_value * cube_value ) ; i ++ )
		{
			if( m_cubelist.get(i).Answer )
			{
				m_cubelist.get(i).Open();
			}
		}
	}
	
	public void HintPopup(boolean show) // 아이템 팝업을 띄우거나 닫음
	{
		if( show )
		{
			// Shares save_state with Pause; ITEM makes onDraws and onTouchEvent show the item
			// popup and its single button instead of the pause buttons.
			if( Game_State != PAUSE )
			{
				save_state = Game_State;
			}
			Game_State = PAUSE;
			ITEM = true;
		}
		
		else
		{
			Game_State = save_state;
			ITEM = false;
			CM_GameView2.Pause = false;
		}
	}
	
	public void Reset()
	{
		// Puts the game back in READY with a full timer, zero score, stage 0 and an empty gauge,
		// then sends code 6.
		Game_State = READY;
		
		for( int i = 0 ; i < ( cube_value * cube_value ) ; i ++ )
		{
			m_cubelist.get(i).Close();
		}
		
		sm.release();
		sm = new SoundManager();
		sm.initSounds(m_activity.getApplicationContext());
        sm.addSound(0, R.raw.ready_s);
        sm.addSound(1, R.raw.go_s);
        sm.addSound(2, R.raw.sound);
        sm.addSound(3, R.raw.wrong_s);
        sm.addSound(4, R.raw.fever_s);
        sm.addSound(5, R.raw.gameover_s);
        sm.addSound(6, R.raw.item);
        
		m_ready.Reset();
		Point = 0;
		CM_GameView2.Point = 0;
		fever_point = 0;
		
		fever_stage = 0;
		stage_point = 1;
		answer_count = 0;
		HINT = false;
		
		first_touch = false;
		Stage = 0;
		time = 600;
		SW = false;
		fever = false;
		Warring = false;
		m_handler.sendEmptyMessage(6);
		minusFever();
		// Restarts the render thread and rebuilds the sound manager again, so the ready sound
		// after it plays on that newest instance.
		RestartThread(); // 리셋트
		
		if(CM_Intro.Sound)
		{		
		sm.playSound(0);
		}
	}

}
