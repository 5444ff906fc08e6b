package com.jaldenix.game3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.jaldenix.game.Effect;
import com.jaldenix.game.GraphicObject;
import com.jaldenix.game.SoundManager;
import com.jaldenix.game2.Gameover;
import com.jaldenix.game2.Item_popup;
import com.jaldenix.game2.Pause_popup;
import com.jaldenix.game2.Ready;
import com.jaldenix.game2.Star;
import com.jaldenix.game2.longbtn;
import com.jaldenix.game2.x_effect;
import com.jaldenix.nemo.CM_GameView3;
import com.jaldenix.nemo.CM_Intro;
import com.jaldenix.nemo.R;

import java.util.ArrayList;
import java.util.Random;

@SuppressLint("WrongCall")
public class SurfaceViews3 extends SurfaceView implements SurfaceHolder.Callback
{
	Activity m_activity;
	private SurfaceThread3 m_thread;
	private Handler m_handler;
	
	public boolean STATE = true;
	/**
	 * The values match the constants PLAY through FAIL below. The game starts as PAUSE until Init
	 * sets READY.
	 */
	private int Game_State = 2; // 0 : PLAY, 1: END, 2: PAUSE, 3:READY, 4:FEVER, 5:FAIL
	
	Paint p = new Paint();
	
	int jarisu;

	Context context;
    private int Width;
    private int Height;
    
    // Bitmap Central Card Block
    private Bitmap effect_b;
    private Bitmap feffect_b;
    private Bitmap[] cube_color=new Bitmap[6];
    private Bitmap game_b;
    private Bitmap center_b;
    private Bitmap ready_b;
    private Bitmap go_b;
    private Bitmap gameover_b;
    private Bitmap gamebtn_f_b;
    private Bitmap gamebtn_t_b;
    private Bitmap item_img;
    private Bitmap first_f_b;
    private Bitmap first_t_b;
    private Bitmap home_f_b;
    private Bitmap home_t_b;
    private Bitmap star_b;
    private Bitmap star_b1;
    private longbtn p_homebtn;
    private longbtn p_firstbtn;
    private longbtn p_gamebtn;
    private Bitmap[] fever_b=new Bitmap[3];
    private Bitmap fever1_b;
    private Bitmap fever2_b;
    private Bitmap fever3_b;
    private Bitmap fever4_b;
    private Bitmap star_b2;
    private Bitmap star_b3;
    private Bitmap pause_b;
    private Bitmap xeffect_b;
    private Bitmap wood_b;
    private int back_blank;
    
    // Game Object
    private Pause_popup m_pause;
    private longbtn m_gamebtn;
    private Item_popup m_itempopup;
    private Ready m_ready;
    private Gameover m_gameover;
    Fever_Effect m_feffect;
    private Paint pause_p = new Paint();
    private int save_state = 0;

    // Intro Cube_back Block
    private GraphicObject m_center;
    private GraphicObject m_wood1;
    private GraphicObject m_wood2;
    private GraphicObject m_back;
    // Game Play Block
    private int cube_width;
    private int center_width;
    private float center_x1;
    private float center_y1;
    private float center_x;
    private float center_y;
    private float center_blank;
    private float side_blank;
    private float updown_blank;
    
    // Item Data
    private boolean HP = false; // 해당 아이템 : HP증가
    private boolean ITEM = false;
    private int time = 600;

    private boolean HINT = false; // 해당 아이템 : 힌트
    
    // Alert Data
    private boolean SW = false;
    private boolean Warring = false;
    private Paint w_paint = new Paint();
    
    private int WarringCount = 100;

    Random rand = new Random();
    
    
    private float star_width;
    private float star_blank;
    private float start_starx;
    private float start_stary;
    private float start_stary2;
    
    // Status Data
    private int PLAY = 0;
    private int END = 1;
    private int PAUSE = 2;
    private int READY = 3;
    private int FEVER = 4;
    private int FAIL = 5;
    private int Stage = 1;
    
    // Time Data
    private long time_delay = System.currentTimeMillis();
    private long turn_delay = System.currentTimeMillis();
    
    // Point Data
    private int Point = 0;
    
    // Time Data...
    private int logTime = 0;
    
    // Effect
    Paint p1 = new Paint();
    ArrayList<Effect> m_effect = new ArrayList<Effect>();
    private boolean clear_delay = false;
    ArrayList<Star> m_starlist1 = new ArrayList<Star>();
    ArrayList<Star> m_starlist2 = new ArrayList<Star>();
    
    
    
    // FEVER TIME..
    private int star_value = 13;
    private int star_pointer = 0;
    private int fever_end = 0;
    private boolean first_touch = false;
    private boolean click = false;
    private boolean last_stage = false;
    ArrayList<x_effect> m_xeffect = new ArrayList<x_effect>();
    
    // CubeBtn Data
    ArrayList<Cube3> m_cubelist = new ArrayList<Cube3>();
    ArrayList<Cube_Btn> m_btnlist = new ArrayList<Cube_Btn>();
    private boolean Make = false;
    private float[] linex = new float[8];
    private float[] liney = new float[8];
    private int cube_blank;
    
    /**
     * How many entries of the shuffled color_arr new cubes are drawn from. Button 0 holds
     * color_arr[0] and [4], button 1 holds [2], button 2 holds [1] and [5], and button 3 holds
     * [3]. At 2, cubes use only the first colors of buttons 0 and 2. At 4 (after the first fever)
     * buttons 1 and 3 join, and at 6 (last stage) the second colors join. So every spawned cube
     * has a button that matches it.
     */
    private int cube_value = 2;
    private int[] color_arr = {0,1,2,3,4,5};
    private int now_cube = 0;

    // CubeData
    public static float limit_left;
    public static float limit_right;
    public static float limit_up;
    public static float limit_down;
    private Cube3 now_cube3;
    
    // Fever
    private int basic_point = 10;
    private int stage_point = 1;

    
    public SurfaceViews3(Activity act, int width, int height, Handler handler)
    {
        super(act.getApplicationContext());
        context = act.getApplicationContext();

        // create thread only; it's started in surfaceCreated()
        getHolder().addCallback(this);
        
        m_thread = new SurfaceThread3(getHolder(), this);
        m_handler = handler;
        
        Width = width;
        Height = height;
        
        m_activity = act;

    }

    public void Init()
    {
		// Play area height is 9/16 of Height plus 10%. For Height 1280 that is 720 + 128 = 848.
		// The same expression sizes game_b and places m_wood2, start_stary2 and the fever effect.
		float cube_height = Height / 16.0f * 9.0f + Height * 0.1f;
		System.out.println("View Height: " + this.getHeight());
        back_blank = Width / 30;
        cube_width = (int) (Height * 0.1176f);
        center_width = (int) (Height * 0.25f);

        side_blank = cube_width * 0.111f; // side_blank
        center_blank = cube_width * 0.1f;
        updown_blank = cube_width * 0.142f;

        center_x1 = Width * 0.5f - center_width * 0.5f;
        center_y1 = cube_height * 0.5f - center_width * 0.5f;

        center_x = Width * 0.5f - cube_width * 0.5f;
        center_y = cube_height * 0.5f - cube_width * 0.5f;
        
        star_width = (Height / 20.0f) * 0.666f;
        // star_value stars share the width with star_value + 1 equal gaps. With Width 720 and
        // Height 1280, star_width is about 42.6 and each gap about (720 − 554) / 14 ≈ 11.9.
        star_blank = (Width - (star_value * star_width)) / (star_value + 1);
        start_starx = star_blank;
        start_stary = (Height / 20.0f) * 0.125f;
        // The second star row sits in the bottom wood bar: play area bottom, minus the bar height
        // Height/20, plus the same top inset.
        start_stary2 = Height / 16.0f * 9.0f + Height * 0.1f - (Height / 20.0f) + start_stary;

        sm = new SoundManager();
        sm.initSounds(m_activity.getApplicationContext());
        sm.addSound(0,R.raw.ready_s);
        sm.addSound(1,R.raw.go_s);
        sm.addSound(2,R.raw.sound);
        sm.addSound(3, R.raw.wrong_s);
        sm.addSound(4, R.raw.fever_s);
        sm.addSound(5, R.raw.gameover_s);
        sm.addSound(6, R.raw.item);
        sm.addSound(7, R.raw.runfever);
        
     // 0. Effect Bitmap
    	effect_b = BitmapFactory.decodeResource(getResources(), R.drawable.effect);
    	effect_b = Bitmap.createScaledBitmap(effect_b, (int)((Height / 5.0f) * 2.0f * 2.05f), (int)((Height / 5.0f) * 2.0f), true);

		// 1. Cube 이미지
		cube_color[0] = BitmapFactory.decodeResource(getResources(), R.drawable.c_red); // 적색
		cube_color[0] = Bitmap.createScaledBitmap(cube_color[0], cube_width, cube_width, true);
		cube_color[1] = BitmapFactory.decodeResource(getResources(), R.drawable.c_yellow); // 노랑
		cube_color[1] = Bitmap.createScaledBitmap(cube_color[1], cube_width, cube_width, true);
		cube_color[2] = BitmapFactory.decodeResource(getResources(), R.drawable.c_begi);
		cube_color[2] = Bitmap.createScaledBitmap(cube_color[2], cube_width, cube_width, true);
		cube_color[3] = BitmapFactory.decodeResource(getResources(), R.drawable.c_green); // 초록
		cube_color[3] = Bitmap.createScaledBitmap(cube_color[3], cube_width, cube_width, true);
		cube_color[4] = BitmapFactory.decodeResource(getResources(), R.drawable.c_blue); // 파랑
		cube_color[4] = Bitmap.createScaledBitmap(cube_color[4], cube_width, cube_width, true);
		cube_color[5] = BitmapFactory.decodeResource(getResources(), R.drawable.c_pink); // 핑크
		cube_color[5] = Bitmap.createScaledBitmap(cube_color[5], cube_width, cube_width, true);
		
		// 1-1. 블랭크 이미지
		blank_b = BitmapFactory.decodeResource(getResources(), 0);
		
		// 1-2. Fever Effect Bitmap
		feffect_b = BitmapFactory.decodeResource(getResources(), R.drawable.fever_effect);
		feffect_b = Bitmap.createScaledBitmap(feffect_b, (int) (Height * 0.416f), (int) (Height * 0.416f), true);

		// 2. 게임화면 배경이미지
		game_b = BitmapFactory.decodeResource(getResources(), R.drawable.green_back);
		game_b = Bitmap.createScaledBitmap(game_b, (int) (Height / 16.0f * 9.0f + Height * 0.1f), (int) (Height / 16.0f * 9.0f + Height * 0.1f), true);
		
		// 3. 중앙 화면 이미지
		center_b = BitmapFactory.decodeResource(getResources(), R.drawable.c_back);
		center_b = Bitmap.createScaledBitmap(center_b, center_width,center_width, true);
		
		// SW.1. Fever Aldoryzm Cube 이미지...
		fever_b[0] = BitmapFactory.decodeResource(getResources(), R.drawable.fever1);
		fever_b[0] =  Bitmap.createScaledBitmap(fever_b[0], cube_width, cube_width, true);
		fever_b[1] = BitmapFactory.decodeResource(getResources(), R.drawable.fever2);
		fever_b[1] = Bitmap.createScaledBitmap(fever_b[1], cube_width, cube_width, true);
		fever_b[2] = BitmapFactory.decodeResource(getResources(), R.drawable.fever3);
		fever_b[2] =  Bitmap.createScaledBitmap(fever_b[2], cube_width, cube_width, true);
		
		// Fever Status 이미지
		fever1_b = BitmapFactory.decodeResource(getResources(), R.drawable.fever_1);
		fever1_b =  Bitmap.createScaledBitmap(fever1_b, cube_width, cube_width, true);
		fever2_b = BitmapFactory.decodeResource(getResources(), R.drawable.fever_2);
		fever2_b = Bitmap.createScaledBitmap(fever2_b, cube_width, cube_width, true);
		fever3_b = BitmapFactory.decodeResource(getResources(), R.drawable.fever_3);
		fever3_b =  Bitmap.createScaledBitmap(fever3_b, cube_width, cube_width, true);
		fever4_b = BitmapFactory.decodeResource(getResources(), R.drawable.fever_4);
		fever4_b =  Bitmap.createScaledBitmap(fever4_b, cube_width, cube_width, true);
		
		// SW.2. X Effect
		xeffect_b = BitmapFactory.decodeResource(getResources(), R.drawable.x_button);
		xeffect_b =  Bitmap.createScaledBitmap(xeffect_b, cube_width, cube_width, true);

		// 4. 이미지
		ready_b = BitmapFactory.decodeResource(getResources(), R.drawable.ready);
		gameover_b = BitmapFactory.decodeResource(getResources(), R.drawable.gameover);
		gamebtn_f_b = BitmapFactory.decodeResource(getResources(), R.drawable.gamebtn_f);
		gamebtn_t_b = BitmapFactory.decodeResource(getResources(), R.drawable.gamebtn_t);
		first_t_b = BitmapFactory.decodeResource(getResources(), R.drawable.rebtn_t);
		first_f_b = BitmapFactory.decodeResource(getResources(), R.drawable.rebtn_f);
		home_t_b = BitmapFactory.decodeResource(getResources(), R.drawable.homebtn_t);
		home_f_b = BitmapFactory.decodeResource(getResources(), R.drawable.homebtn_f);
		item_img = BitmapFactory.decodeResource(getResources(), R.drawable.item_info);
	
		
		// 4-5. 별 이미지
		star_b1 = BitmapFactory.decodeResource(getResources(), R.drawable.star_1);
		star_b1 = Bitmap.createScaledBitmap(star_b1, (int)star_width,(int) star_width, true);
		star_b2 = BitmapFactory.decodeResource(getResources(), R.drawable.star_2);
		star_b2 = Bitmap.createScaledBitmap(star_b2, (int)star_width,(int) star_width, true);
		star_b3 = BitmapFactory.decodeResource(getResources(), R.drawable.star_3);
		star_b3 = Bitmap.createScaledBitmap(star_b3, (int)star_width,(int) star_width, true);
		
		// 5. Go 이미지
		go_b = BitmapFactory.decodeResource(getResources(), R.drawable.go);
		
		// 6. Pause 화면 이미지..
		pause_b = BitmapFactory.decodeResource(getResources(), R.drawable.pause_back);
		
		// 7. Cube_back 이미지
		wood_b = BitmapFactory.decodeResource(getResources(), R.drawable.wood_bar);
		wood_b = Bitmap.createScaledBitmap(wood_b, Width,(int) (Height / 20.0f), true);
		m_wood1 = new GraphicObject(wood_b);
		m_wood1.setPosition(0, 0);
		
		m_wood2 = new GraphicObject(wood_b);
		m_wood2.setPosition(0, (Height / 16.0f * 9.0f + Height * 0.1f) - wood_b.getHeight());
		
		
		float p_blank = Height * 0.0556f;
		//	Pause 객체생성
		m_pause = new Pause_popup(pause_b, Width, cube_width * 0.5f + back_blank, Width, Height);
		m_gamebtn = new longbtn(gamebtn_f_b, gamebtn_t_b, Height / 14.0f * 6.0f, Width, Height);
		m_itempopup = new Item_popup(item_img, m_pause.m_y + Height / 14.0f, Width, Height);

		p_homebtn = new longbtn(home_f_b, home_t_b, m_pause.m_y + (Height * 0.4166f) - 2.0f * p_blank, Width, Height);
		p_firstbtn = new longbtn(first_f_b, first_t_b, (p_homebtn.m_y - 1.7f * p_blank), Width, Height);
		p_gamebtn = new longbtn(gamebtn_f_b, gamebtn_t_b, (p_firstbtn.m_y - 1.7f * p_blank),Width, Height);

		System.out.println(p_homebtn.m_y + " : " + p_firstbtn.m_y + " : " + p_gamebtn.m_y);
		
        // 게임객체 Setting
		m_ready = new Ready(ready_b, go_b, Width, cube_width + back_blank, Width, Height);
		m_gameover = new Gameover(gameover_b, Width , cube_width + back_blank, Width, Height);

		// 알파값 적용..
		pause_p.setColor(0x88000000);
		
		// center 객체
		m_center = new GraphicObject(center_b);
		m_center.setPosition(center_x1, center_y1);
		
		// back 객체...
		m_back = new GraphicObject(game_b);
		
		// Fever
		m_feffect = new Fever_Effect(feffect_b, (Width - feffect_b.getWidth()) * 0.5f, (Height / 16.0f * 9.0f + Height * 0.1f - feffect_b.getHeight()) * 0.5f);
		
		// Line 구는 Paint
		line_paint.setColor(0xFFFFFFFF);
		line_paint.setStrokeWidth(cube_width * 0.02f);
		line_paint.setAntiAlias(true);
		for(int i = 0; i < star_value; i++)
		{
			m_starlist1.add(new Star(star_b1, star_b2, star_b3, (start_starx + (star_width * i) + (star_blank * i)), start_stary));
			m_starlist2.add(new Star(star_b1, star_b2, star_b3, (start_starx + (star_width * i) + (star_blank * i)), start_stary2));
		}
		
		// These bounds match the outer button positions used in MakeFirst. They are static, so
		// every instance shares them and each Init overwrites them. MakeFirst below needs wood_b,
		// m_wood2, the fever bitmaps and line_paint already set.
		limit_left = side_blank;
		limit_right = (Width - side_blank - cube_width);
		limit_up = updown_blank + wood_b.getHeight();
		limit_down = m_wood2.m_y - updown_blank - cube_width;

	    // CubeBorder Data
		MakeFirst();
		// Point
		p1.setColor(0xFFFFFFFF);
		p1.setTextSize(20);
		// Alert
		w_paint.setColor(0xffff0000);
		w_paint.setAlpha(50);
	    
		Game_State = READY;
		if(CM_Intro.Sound)
		{
			sm.playSound(0);
		}
		
		// Combo Setting
		ComboSetting();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A Thread can be started only once. When the surface is recreated after the old thread
        // has run, start throws and a fresh thread is built instead.
        try{
            m_thread.setRunning(true);
            m_thread.start();
        }
        catch(Exception e)
        {
            RestartThread();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // we have to tell thread to shut down & wait for it to finish, or else
        // it might touch the Surface after we return and explode
    	Log.e("SurafaceDestroyed : ", "Okay");
        // The thread is told to stop and then joined, so it is finished with the surface before
        // this returns. m_thread is nulled afterwards, which StopThread checks for.
        boolean retry = true;
        sm.release();
        this.m_thread.setRunning(false);
        while (retry) {
            retry = false;
            try {
            	this.m_thread.join();
                m_thread=null;
                System.out.println("스레드종료!");
            } catch (InterruptedException e) {
            }
        }
    }

    public void StopThread()
    {
    	if(m_thread!=null)
    		m_thread.setRunning(false);
    }
    
    public void PlayThread()
    {
        m_thread.setRunning(true);
    }
    
    public void RestartThread()
    {
    	if(m_thread!=null)
    		m_thread.StopThread();
        m_thread=null;
        getHolder().addCallback(this);
        m_thread = new SurfaceThread3(getHolder(),this);
        m_thread.setRunning(true);
        m_thread.start();
        sm.release();
        sm = new SoundManager();
        sm.initSounds(m_activity.getApplicationContext());
        sm.addSound(0,R.raw.ready_s);
        sm.addSound(1,R.raw.go_s);
        sm.addSound(2,R.raw.sound);
        sm.addSound(3, R.raw.wrong_s);
        sm.addSound(4, R.raw.fever_s);
        sm.addSound(5, R.raw.gameover_s);
        sm.addSound(6, R.raw.item);
    }

    public void Update()
    {
    	long GameTime = System.currentTimeMillis();
    	
    	// 이펙트 update..
    	for (int i = m_effect.size() - 1; i >= 0; i--) {
    		try{
    			Effect c = m_effect.get(i);
	    		if(c.ASW == false)
	    		{
	    			c.Update(GameTime);
	    		}
	    		else
	    		{
	    			m_effect.remove(i);
	    		}
			}
			catch(Exception e)
			{
				
			}
    	}
    	
    	
    	// Cube movement, warnings and combo fading run only in PLAY, FEVER and FAIL. PAUSE, READY
    	// and END freeze them, though effects still animate.
    	if(Game_State == PLAY || Game_State == FEVER || Game_State == FAIL)
    	{
    		if (Warring) {
    			WarringMethod();
    		}
    		for (int i = m_cubelist.size() - 1; i >= 0; i--) {
    			try
    			{
	    			Cube3 c = m_cubelist.get(i);
	    			if(c.Clear == false)
	    			{
	    				c.Update(GameTime);
	    			}
	    			else
	    			{
	    				// A cleared cube leaves an effect around its center. The x offset is a
	    				// quarter of effect_b's width and the y offset half its height.
	    				m_effect.add(new Effect(effect_b, c.m_x + (cube_width * 0.5f) - effect_b.getWidth() / 4.0f, c.m_y + (cube_width * 0.5f) - effect_b.getHeight() * 0.5f));
	    				synchronized (m_cubelist) {
	    					m_cubelist.remove(i);
	    				}
	    			}
    			}
    			catch(Exception e)
    			{
    				
    			}
    		}
    		
    		if(comboSW)
    		{
    			combo_paint();
    		}
    		
    		if(Game_State == FEVER)
    		{
    			m_feffect.Update(GameTime);
    			FeverDealy();
    			
    			// 별이펙트.
    			for(int i = m_starlist1.size() - 1; i >= 0; i--)
    			{
    				Star s = m_starlist1.get(i);
    				Star s2 = m_starlist2.get(i);
    				s.Update(GameTime);
    				s2.Update(GameTime);
    			}
    		}
    	}   
    	
    	// A miss holds FAIL until every x effect has finished, then play resumes. Taps are ignored
    	// meanwhile because the touch code needs PLAY.
    	if(Game_State == FAIL)
    	{
    		for(int i = m_xeffect.size() - 1; i >= 0; i--)
    		{
    			x_effect c = m_xeffect.get(i);
    			if(c.Remove == false)
	    		{
	    			c.Update(GameTime);
	    		}
	    		else
	    		{
	    			m_xeffect.remove(i);
	    		}
    		}
    		if(m_xeffect.size() == 0)
    		{
    			System.out.println("clear delay : " + clear_delay);
    			Game_State = PLAY;

    		}
    	}
    	// Time runs in PLAY, FEVER and FAIL, so a miss costs clock time while its mark shows.
    	if(Game_State != PAUSE && Game_State != READY && Game_State != END)
    	{
    		TimeCheck();
    	}
    	
    	// Ready 일때.
    	if(Game_State == READY)
    	{
    		m_ready.Update(GameTime);
    		// Go and MAKE are one-shot flags, cleared here so the sound and the switch to PLAY
    		// each happen once.
    		if(m_ready.Go)
    		{
    			m_ready.Go = false;
    			if(CM_Intro.Sound)
    			{
    				sm.playSound(1);
    			}
    		}
    		if(m_ready.END && m_ready.MAKE)
    		{
    			m_ready.MAKE = false;
    			Game_State = PLAY;
    		}
    	}
    	
    	if(Game_State == END)
    	{
    		GameOver();
    	}
    }

    public void onDraws(Canvas canvas)
    {
    	// 게임 배경
		if(Game_State != 10)
		{
			m_back.Draw(canvas);

			if(SW)
			{
				canvas.drawRect(0, 0, Width, Height , w_paint);
			}
			
			m_wood1.Draw(canvas);
			m_wood2.Draw(canvas);
			
			m_center.Draw(canvas);
			canvas.drawText(fever_point + "", 60, 60, w_paint);
    
			// 별이펙트.
			for(int i = m_starlist1.size() - 1; i>=0; i--)
			{
				try
				{
					Star s1 = m_starlist1.get(i);
    				Star s2 = m_starlist2.get(i);
    				s1.Draw(canvas);
    				s2.Draw(canvas);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			
			}
    		 
    		// Btn, CubeBorder, CubeEffect 순서로 Draw
    		for(int i = m_btnlist.size() - 1; i >= 0 && Make; i--) {
    			try
    			{
    				Cube_Btn c = m_btnlist.get(i);
    				c.Draw(canvas);
    				// linex and liney hold two endpoints per button, so indexing with i*2 and
    				// i*2+1 depends on there being at most four buttons.
    				canvas.drawLine(linex[i*2], liney[i*2], linex[i*2 + 1], liney[i*2 + 1], line_paint);
    			}
    			catch(Exception e)
    			{
    				
    			}
    		}
    		
    		for (int i = m_cubelist.size() - 1; i >= 0 && Make; i--) {
    			try
    			{
	    			Cube3 c = m_cubelist.get(i);
					c.Draw(canvas);
    			}
    			catch(Exception e)
    			{
    				
    			}
    		}
    		
	    	try // clear 될 때.
			{
	    		for (int i = m_effect.size() - 1; i >= 0; i--) {
	    			try{
	    				Effect c = m_effect.get(i);
			    		if(c.ASW == false)
			    		{
			    			c.Draw(canvas);
			    		}
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
	    		}
	    	}
			catch(Exception e)
			{
				
			}
    		
    		// XButton 객체 Draw
	    	for(int i = m_xeffect.size() - 1; i >= 0; i--)
    		{
    			x_effect c = m_xeffect.get(i);
    			if(c.Remove == false)
	    		{
	    			c.Draw(canvas);
	    		}
    		}
	    	
		}
		// 콤보 출력
		if(Game_State == PLAY && comboSW == true)
		{
			ComboDraw(canvas);
		}
		
		// Fever Effect
		if(Game_State == FEVER)
		{
			m_feffect.Draw(canvas);
		}
		
		// Pause, Ready, Gameover 등 가장 위에 표시
		// Pause Draw
		if(Game_State == PAUSE)
		{
			canvas.drawRect(0, 0, Width, Height , pause_p);
			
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
		
		// Ready
		if(Game_State == READY)
		{
			canvas.drawRect(0, 0, Width, Height , pause_p);
			m_ready.Draw(canvas);
		}
		
		// GameOver
		if(Game_State == END)
		{
			canvas.drawRect(0, 0, Width, Height , pause_p);	
			m_gameover.Draw(canvas);
		}
		
    }
    
    public void FeverDealy()
    {
    	// After FEVER_TIME ms this only clears fever and raises fever_stage, which makes later
    	// PointUp calls worth more. The fever itself ends on a move. The next MakeFeverCube marks
    	// its cube Last, and moving that cube calls resetFever.
    	if(System.currentTimeMillis() - fever_delay >=  FEVER_TIME)
    	{
    		fever_delay = System.currentTimeMillis();
    		m_handler.sendEmptyMessage(4);
    		fever = false;
    		fever_stage++;
    		minusFever();
    	}
    }
    
    public void PointUp()
    {
    	/*
    	 * 수식 : f(?) = 10 * 휘버스테이지수 + 10 * Stage점수
    	 */
    	CM_GameView3.Point += (basic_point * fever_stage) + (stage_point * basic_point);

    	// last_stage keeps setLastStage to a single call.
    	if(last_stage == false && CM_GameView3.Point>35000)
    		setLastStage();
    	m_handler.sendEmptyMessage(5);
    }
    
    public void TimeCheck()
    {
    	// One tick per 100 ms, so time 600 lasts 60 s and the warning starts at 100, with 10 s
    	// left. time_delay is shared with GameOver and TimeLog. Once END stops these ticks,
    	// GameOver measures its pause from the last tick.
    	if(System.currentTimeMillis() - time_delay >= 100)
    	{
    		time_delay = System.currentTimeMillis();
    		time--;
    		m_handler.sendEmptyMessage(1);
    		if(time <= 100)
    		{
    			if(Warring == false)
    			{
	    			// Play Alert Effect
    				Warring = true;
    				SW = true;
	    			warring_delay = System.currentTimeMillis();
    			}
    		}
    		if(time <= 0)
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
    
    private long warring_delay = System.currentTimeMillis();
    
    public void WarringMethod()
    {
    	// SW toggles the red overlay. It stays on for the first 100 ms, then alternates 1200 ms
    	// off with 150 ms on, playing the warning sound each time it turns on, until Warring is
    	// cleared.
    	if(System.currentTimeMillis() - warring_delay >= WarringCount)
    	{
    		warring_delay = System.currentTimeMillis();
    		if(SW) // 따발
    		{
    			SW = false;
    			WarringCount = 1200;
    		}
    		else
    		{
    			System.out.println("Warring!");
    			// play sound
    			if(CM_Intro.Sound)
    			{
    				sm.playSound(3);
    			}

    			SW = true;
    			WarringCount = 150;
    		}
    	}
    }
    
    Paint line_paint = new Paint();
    private boolean fever = false;

    public void TimeLog()
    {
    	if(System.currentTimeMillis() - time_delay >= 1000)
    	{
    		time_delay = System.currentTimeMillis();
    		logTime++;
    	}
    }
    
    
    /**
     * Waits 1500 ms after the last timer tick before sending message 2 and stopping the thread, so
     * the game-over overlay is seen first.
     */
    public void GameOver()
    {
    	if (System.currentTimeMillis() - time_delay >= 1500) {
    		m_handler.sendEmptyMessage(2);
    		StopThread();
    	}
    }
    
    private long fever_delay = System.currentTimeMillis();
    
    private boolean fever_first = true;
    private int fever_point = 0;
    private int fever_count = 0;
    private int FEVER_TIME = 4000;
    private int fever_stage = 0;
    SoundManager sm;
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
    	// The pointer index is packed into the action bits. For ACTION_MOVE those bits are 0, so
    	// the move branch tests only the first pointer.
    	int action = event.getAction() & MotionEvent.ACTION_MASK;
    	final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    	int pointerId = event.getPointerId(pointerIndex);
    	int pointerCounts;
    	
    	switch(action)
    	{
    	case MotionEvent.ACTION_DOWN:
    	case MotionEvent.ACTION_POINTER_DOWN:
    		
    		boolean breaktime = false;
    		if(pointerId <= 10)
    		{
    			if(Game_State == PLAY)
    			{
    				// click marks a tap made in PLAY. It is cleared only when the last finger
    				// lifts, and fever sliding on ACTION_MOVE is ignored while it is set. So a
    				// finger still down when a fever begins does not slide.
    				click = true;
    				// The first button under the pointer decides. Matching either of its two
    				// colors to now_cube counts as correct, and breaktime stops the loop after
    				// that one button.
    				for(int i=0; i<m_btnlist.size(); i++)
    				{
    					Cube_Btn c = m_btnlist.get(i);
    					if(c.select_rect((int)event.getX(pointerIndex),(int)event.getY(pointerIndex)))
    					{
	    					breaktime = true;
    						if(c.color[0] == now_cube || c.color[1] == now_cube){
    							AnswerAlgoryzm(c);
    							
    						} else {
    							FailAlgoryzm();
    						}
    					}
    					if(breaktime)
    					{
    						break;
    					}
    				}
    			}
    		}

    		pointerCounts = event.getPointerCount();
    		
    		// Fever taps are handled only with a single finger down.
    		if(pointerCounts <= 1)
    		{
    			if(Game_State == FEVER)
    			{
    				for(int i=0; i<m_btnlist.size(); i++)
    				{
    					Cube_Btn c = m_btnlist.get(i);
    					if(c.select_rect((int)event.getX(pointerIndex),(int)event.getY(pointerIndex)))
    					{	 
    						if(c.Answer)
    						{
								if(c.Clear == false)
								{
									FeverAlgoryzm(c);
								}
								else
								{
									plusFever(c);
								}
    						}
    						else
    						{
    							if(c.Clear == false)
    								FeverFail();
    						}
    					}
    				}
    				
    			}
    		}
    		
    		// Pause buttons test pointer 0 only. The press is just recorded here, and its action
    		// runs when the finger lifts.
    		if(Game_State == PAUSE)
    		{
    			if(ITEM)
    			{
    				if(m_gamebtn.select_rect((int)event.getX(0),(int)event.getY(0)))
    				{
    					m_gamebtn.click();
    				}
    			}
    			else
    			{
    				if(p_gamebtn.select_rect((int)event.getX(0),(int)event.getY(0)))
    					p_gamebtn.click();
    				if(p_homebtn.select_rect((int)event.getX(0),(int)event.getY(0)))
    					p_homebtn.click();
    				if(p_firstbtn.select_rect((int)event.getX(0),(int)event.getY(0)))
    					p_firstbtn.click();
    			}
    			
    		}
    		
    		break;

    	case MotionEvent.ACTION_MOVE:
    		if(pointerId <= 10)
    		{
    			if(Game_State == FEVER && !click)
				{
					for(int i=0; i<m_btnlist.size(); i++)
					{
						Cube_Btn c = m_btnlist.get(i);
						
						if(c.select_rect((int)event.getX(pointerIndex),(int)event.getY(pointerIndex)))
						{
							if(c.Answer)
							{
								if(c.Clear == false)
								{
									FeverAlgoryzm(c);
								}
								else
								{
									plusFever(c);
								}
							}
							else
							{
								if(c.Clear == false)
									FeverFail();
							}
						}
					}
			}
    		}
    		break;

    	case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_POINTER_UP:
			pointerCounts = event.getPointerCount();
			System.out.println(pointerCounts + " >> PointerCount");
			
			// On ACTION_UP and ACTION_POINTER_UP the count still includes the lifting finger, so 1
			// means the last finger is leaving.
			if(pointerCounts == 1)
			{
				System.out.println("Click False");
				click = false;
			}

			if(m_gamebtn.Clicks)
			{
				m_gamebtn.noclick();
				HintPopup(false);
			}
			
			if(p_gamebtn.Clicks)
			{
				p_gamebtn.noclick();
				Pause(false);
			}
			if(p_homebtn.Clicks)
			{
				p_homebtn.noclick();
				// Activity  변경..!
				m_handler.sendEmptyMessage(7);
			}
			// Pause(false) restores the saved state first, then Reset overrides it with READY.
			if(p_firstbtn.Clicks)
			{
				p_firstbtn.noclick();
				Pause(false);
				Reset();
			}
		}
    	
    	return true;
    }
    
    public void FeverFail()
    {
    	System.out.println("FEver 실수");
    }
    
    public void FailAlgoryzm()
    {
    	// Fail 알고리즘.. 
    	// 현재 조각 x 이펙트
    	m_xeffect.add(new x_effect(xeffect_b, now_cube3.m_x, now_cube3.m_y)); 
    	// ComboFail below sets stage_point back to 1, so after a miss scoring restarts at 1 ×
    	// basic_point, not 0.
    	stage_point = 0;
    	minusFever();
    	ComboFail();
    	fever_stage = 0;
    	Game_State = FAIL;
    	// 효과음 
		if(CM_Intro.Sound)
		{
			sm.playSound(3);
		}
    }
    
    public void ComboFail()
    {
    	comboSW = false;
    	c_alpha = 0;
    	c_p.setAlpha(c_alpha);
    	for(int i=0; i<3; i++)
    	{
    		combo_n[i] = 0;
    	}
    	stage_point = 1;
    	fever_stage = 0;
    }
    
    // 정답 고를시. 콤보 업
    public void ComboUp()
    {
    	if(comboSW == false)
    		comboSW = true;
    	// combo_n holds decimal digits, units first. At 19, {9,1,0}, a correct answer gives
    	// {0,2,0}.
    	combo_n[0]++;

    	if(combo_n[0] >= 10)
    	{
    		combo_n[0] = 0;
    		combo_n[1]++;
    		if(combo_n[1] >= 10)
    		{
    			combo_n[1] = 0;
    			combo_n[2]++;
    		}
		}
    	ChangeCombo();
    }
    
    public void AnswerAlgoryzm(Cube_Btn cube)
    {
		if(CM_Intro.Sound)
		{
			sm.playSound(2);
		}
		System.out.println("cube direct : " + cube.direct);
		
		now_cube3.Direct = cube.direct;
    	now_cube3.Move = true;

    	Stage+=1;
    	// stage_point rises every second correct answer: Stage 2, 4, 6 and so on each add 1.
    	if(Stage % 2 == 0){
    		stage_point += 1;
    	}
    	
    	// 콤보, 점수 획득, 별획득
    	ComboUp();
    	PointUp();
    	MakeCube();
    	plusStar();

		// 260 is star_value 13 × 20, so fever starts after 26 correct answers fill both star rows.
		// The fever flag keeps this from firing again while a fever runs.
		if(fever == false && fever_point >= 260)
		{
		  	fever_point = 0;
		  	fever = true;
		  	
			// On the first fever only, buttons 1 and 3 become targets and cube_value goes to 4.
			if(fever_first)
			{
				CheckCount();
			}
			Fever_Setting();
			if(CM_Intro.Sound)
			{
				sm.playSound(4);
				// FEVER 텍스트.
				m_handler.sendEmptyMessage(8);
			}
		}
    }
    
    public void CheckCount()
    {
		m_btnlist.get(1).setTarget(true);
		m_btnlist.get(3).setTarget(true);
		cube_value = 4;
    }
    
    /**
     * Reached by touching a cleared answer button. After a full lap that is button 0 again,
     * because FeverAlgoryzm leaves it Clear when it wraps. The fever bitmap index advances and
     * stays within 0..2 to index fever_b. All four buttons are un-cleared before the move is
     * taken.
     */
    public void plusFever(Cube_Btn cube)
    {
    	fever_increment++;
    	
    	if(fever_increment > 2)
    	{
    		fever_increment = 0;
    	}
    	for(int i = 0; i < 4; i++)
    	{
    		m_btnlist.get(i).Clear = false;
    	}
    	FeverAlgoryzm(cube);
    }
    
   
    
    public void plusStar()
    {
    	m_starlist1.get(star_pointer).setHalf();
    	m_starlist2.get(star_pointer).setHalf();
    	fever_point+=10;
    	// fever_point grows by 10 per correct answer, and star_pointer moves on every 20. Each
    	// star index therefore gets two setHalf calls. 13 stars × 20 = 260, the threshold
    	// AnswerAlgoryzm checks.
    	if(fever_point%20==0&&fever_point!=0){
    		star_pointer++;
    	}
    }
    
    public void minusFever()
    {
    	
    	for(int i = 0; i < m_starlist1.size(); i++)
    	{
    		m_starlist1.get(i).setBlank();
    		m_starlist2.get(i).setBlank();
    	}
    	fever_point = 0;
    	star_pointer = 0;
    }
    
    public void starFever()
    {
    	for(int i = 0; i < m_starlist1.size(); i++)
    	{
    		m_starlist1.get(i).Fever = true;
    		m_starlist2.get(i).Fever = true;
    	}
    }
    
    public void FeverAlgoryzm(Cube_Btn cube)
    {

    	System.out.println("Fever Algoryzm !!");
    	
    	System.out.println("fever_count : " + fever_count);

    	// 1. 현재 버튼 Clear 후 다음 버튼을 정답으로.
    	m_btnlist.get(fever_count).Clear = true;
    	m_btnlist.get(fever_count).Answer = false;
    	fever_count++;
    	PointUp();
   
    	if(fever_count <4){
    		m_btnlist.get(fever_count).Answer=true;
    	} else {
        	fever_count = 0;
        	m_btnlist.get(0).Answer=true;
    	}
    	
    	// 2. 커서 이동
		if(CM_Intro.Sound)
		{
			sm.playSound(2);
		}

    	now_cube3.Direct = cube.direct;
    	now_cube3.Move = true;

    	// Last is set by MakeFeverCube once the timer has cleared fever. Moving this cube ends the
    	// fever and returns to normal cube making.
    	if(now_cube3.Last)
    	{
    		// Fever End
    		System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!! : " +  now_cube3.color);
    		resetFever();
    		
    		MakeCube();
    	}
    	else
    	{
    		MakeFeverCube();
    	}
    }
    
    public void resetFever() 
    {
    	for(int i = 0; i < m_btnlist.size(); i++)
    	{
    		m_btnlist.get(i).resetFever();
    		m_btnlist.get(i).setSize();
    	}
    	Game_State = PLAY;
    	fever_count = 0;
    	fever_end = 0;
    	fever_increment = 0;
    	// Turning comboSW on with alpha 0 makes the combo fade back in after a fever.
    	comboSW = true;
    	comboUp = true;
    	c_alpha = 0;
    }
    
    private int fever_increment = 0;
    
    public void Fever_Setting()
    {
    	
		// The state switch, the fever timer start and the fever_increment bump happen only from
		// PLAY. The cube and button restyling below runs either way, and fever_increment must stay
		// within 0..2 to index fever_b.
		if(Game_State == PLAY)
		{
			comboSW = false;
			m_feffect.rotate_count = 0;
			fever_increment++;
			Game_State = FEVER;
			starFever();
			fever_delay = System.currentTimeMillis();
			fever_first = false;
			
			try{
				m_handler.sendEmptyMessage(3);
			}
			catch(Exception e)
			{
				
			}
		}
		
		// 이펙트조절
		System.out.println("SetFEVER??");
		// Only cubes not in motion switch to the fever bitmap.
		synchronized (m_cubelist) {
		for(int i = 0; i < m_cubelist.size(); i++)
		{
			if(m_cubelist.get(i).Move == false)
			{
				m_cubelist.get(i).setBitmap(fever_b[fever_increment]);
			}
		}
		}
		System.out.println("SetFEVER Test 1");
		
		for(int i = 0; i < m_btnlist.size(); i++)
		{
			m_btnlist.get(i).setFever();
			m_btnlist.get(i).setSizeUP();
		}
		System.out.println("SetFEVER Test 2");
		// 정답 버튼 우선 배치...
		m_btnlist.get(0).Answer = true;

		first_touch = false;
		clear_delay = false;
    }
    
    
    public void setLastStage()
    {
    	// Past 35000 points, buttons 0 and 2 get their second colors and all six colors come into
    	// play.
    	last_stage = true;
    	m_btnlist.get(0).setSecond();
    	m_btnlist.get(2).setSecond();
    	cube_value = 6;
    }
    
    private Bitmap blank_b;
    public void MakeFirst()
    {
    	// 기본 풍선 블랭크 띄우기.
    	Make = false;
    	// shuffle reorders color_arr in place, and the button layout below reads its indices 0 to
    	// 5.
    	color_arr = shuffle(color_arr);
    	m_btnlist.clear();
    	m_cubelist.clear();
    	// k picks the current cube's color and j the waiting cube's, both from the first
    	// cube_value shuffled colors.
    	int k = rand.nextInt(cube_value);
    	int j = rand.nextInt(cube_value);

    	// (0)첫번째 버튼...
    	m_btnlist.add(new Cube_Btn(cube_color[color_arr[0]], cube_color[color_arr[4]], fever1_b, color_arr[0], 0,side_blank, center_y));
    	// (1)두번째 버튼...
		m_btnlist.add(new Cube_Btn(cube_color[color_arr[2]], blank_b, fever2_b, color_arr[2], 1,center_x, updown_blank + wood_b.getHeight()));
    	// (2)세번째 버튼...
    	m_btnlist.add(new Cube_Btn(cube_color[color_arr[1]], cube_color[color_arr[5]] , fever3_b, color_arr[1], 2,Width - side_blank - cube_width, center_y));
    	// (3)네번째 버튼...
    	m_btnlist.add(new Cube_Btn(cube_color[color_arr[3]], blank_b , fever4_b, color_arr[3], 3,center_x, m_wood2.m_y - updown_blank - cube_width));

    	m_btnlist.get(0).setTarget(true);
    	m_btnlist.get(0).setColor2(color_arr[4]);
    	m_btnlist.get(2).setTarget(true);
    	m_btnlist.get(2).setColor2(color_arr[5]);
    	
    	
    	now_cube = color_arr[k];
    	// The first cube is the Target at the center and becomes now_cube3. The second waits
    	// behind it, offset by center_blank.
    	m_cubelist.add(new Cube3(cube_color[color_arr[k]], color_arr[k], true, center_x, center_y));
		now_cube3 = m_cubelist.get(0);
		m_cubelist.add(new Cube3(cube_color[color_arr[j]], color_arr[j], false, center_x + center_blank, center_y + center_blank));
		
		// Eight points form four segments. Segment i uses points 2i and 2i+1, is drawn with button
		// i, and joins it to the next button clockwise: left to top, top to right, right to
		// bottom, bottom to left. Every inset uses button 0's line_blank.
		linex[0] = m_btnlist.get(0).line_x2;
		liney[0] = m_btnlist.get(0).line_y1 + m_btnlist.get(0).line_blank;
    
		linex[1] = m_btnlist.get(1).line_x1 + m_btnlist.get(0).line_blank;
		liney[1] = m_btnlist.get(1).line_y2;
		
		linex[2] = m_btnlist.get(1).line_x2 - m_btnlist.get(0).line_blank;
		liney[2] = m_btnlist.get(1).line_y2;
		
		linex[3] = m_btnlist.get(2).line_x1;
		liney[3] = m_btnlist.get(2).line_y1 + m_btnlist.get(0).line_blank;
		
		linex[4] = m_btnlist.get(2).line_x1;
		liney[4] = m_btnlist.get(2).line_y2 - m_btnlist.get(0).line_blank;
		
		
		linex[5] = m_btnlist.get(3).line_x2 - m_btnlist.get(0).line_blank;
		liney[5] = m_btnlist.get(3).line_y1;
		
		linex[6] = m_btnlist.get(3).line_x1 + m_btnlist.get(0).line_blank;
		liney[6] = m_btnlist.get(3).line_y1;
		
		linex[7] = m_btnlist.get(0).line_x2;
		liney[7] = m_btnlist.get(0).line_y2 - m_btnlist.get(0).line_blank;
		Make = true;
    }
    
    public void MakeFeverCube()
    {
    	if(fever_end == 0)
    	{
    		synchronized (m_cubelist) {
    		for(int i = 0; i < m_cubelist.size(); i++)
    		{
    			Cube3 c = m_cubelist.get(i);
    			if(c.Target == false)
    			{
    				c.Target = true;
    				c.setPosition(center_x, center_y);
    				now_cube3 = c;
    				now_cube = c.color;
    			}
    		}
    		System.out.println("MAKE FEVER CUBE!!");
    		int k = rand.nextInt(cube_value);
    		Cube3 c = new Cube3(cube_color[color_arr[k]], color_arr[k], false, center_x + center_blank, center_y + center_blank);
    		if(fever == false)
    		{
				// fever is false once the timer has run out, so the promoted cube becomes the last
				// fever cube. Otherwise the new waiting cube takes the current fever bitmap.
				now_cube3.Last = true;
    		}
    		else
    		{
    			c.setBitmap(fever_b[fever_increment]);
    		}
    		m_cubelist.add(c);
    		}
    }
    }
    
    public void MakeCube()
    {    
    	// Leaving FAIL or READY returns to PLAY and zeroes the fever counters.
    	if(Game_State == FAIL || Game_State == READY)
    	{
    		Game_State = PLAY;
    		fever_end = 0;
    		fever_increment = 0;
    	}
    	first_touch = false;
    	clear_delay = false;
    	// Promotes the waiting cube, the one with Target false, to the center as the new current
    	// cube, then queues a fresh waiting cube. Cubes already moving keep Target true and are
    	// left alone.
    	synchronized (m_cubelist) {
    	for(int i = 0; i < m_cubelist.size(); i++)
		{
			Cube3 c = m_cubelist.get(i);
			if(c.Target == false)
			{
				c.Target = true;
				c.setPosition(center_x, center_y);
				now_cube3 = c;
				now_cube = c.color;
			}
		}
    	int k = rand.nextInt(cube_value);
    	System.out.println("Answer and Now Cube : " + now_cube);
    	m_cubelist.add(new Cube3(cube_color[color_arr[k]], color_arr[k], false, center_x + center_blank, center_y + center_blank));
    	}
    }
    
    
    public void Pause(boolean paused)
    {
    	if(paused)
    	{
    		// Only the first pause saves the state, so pausing twice still resumes to the game
    		// state rather than to PAUSE.
    		if(Game_State != PAUSE)
    			save_state = Game_State;
    		Game_State = PAUSE;
       	}
    	else
    	{
    		Game_State = save_state;
    		CM_GameView3.Pause = false;
    	}
    }
    
    public void ItemPause(boolean paused)
    {
    	if(paused)
    	{
    		save_state = Game_State;
    		Game_State = PAUSE;
    	}
    	else
    	{
    		Game_State = save_state;
    	}
    }
    
    private int[] shuffle(int[] result){
		// Each slot is swapped with a random slot. The argument itself is mutated and returned.
		for(int i = 0, length = result.length; i < length; i++) {
	        int seed = (int) (Math.random() * length);
	        int temp = result[i];
	        result[i] = result[seed];
	        result[seed] = temp;
		}
		return result;
    }
    
    // Bitmap 소거
	public void destoryBitmap() {
		for (int i = 0; i < cube_color.length; i++) {
			cube_color[i].recycle();
		}
		for (int i = 0; i < fever_b.length; i++) {
			fever_b[i].recycle();
		}
		game_b.recycle();
		center_b.recycle();
		feffect_b.recycle();
		effect_b.recycle();
		ready_b.recycle();
		go_b.recycle();
		gameover_b.recycle();
		star_b1.recycle();
		star_b2.recycle();
		wood_b.recycle();
		fever1_b.recycle();
		fever2_b.recycle();
		fever3_b.recycle();
		fever4_b.recycle();
		pause_b.recycle();
		combo_b.recycle();
		for (int i = 0; i < number_b.length; i++) {
			number_b[i].recycle();
		}
		for (int i = 0; i < cube_color.length; i++) {
			cube_color[i].recycle();
		}
	}
	
	
	
	public void Hint()
	{
		HINT = true;
		if(CM_Intro.Sound)
		{
			sm.playSound(6);
		}
	}
	
	public void HintPopup(boolean shown)
	{
		if(shown)
		{
			// Uses the same guard as Pause. ITEM swaps the pause buttons for the item popup in the
			// overlay.
			if(Game_State != PAUSE)
    			save_state = Game_State;
    		Game_State = PAUSE;
    		ITEM = true;
		}
		else
		{
			Game_State = save_state;
    		ITEM = false;
    		CM_GameView3.Pause = false;
		}
	}
	
	private Paint c_p = new Paint();
	private Bitmap combo_b;
	private int combo = 0;
	private int[] combo_n = new int[3];
	
	private Bitmap[] number_b = new Bitmap[10];
	
	private float[] jarisu_x = new float[3]; // 1,2,3
	private int c_alpha = 0;
	private float ccm_x;
	private float cstart_x;
	private float cm_y;

	private long alpha_time = System.currentTimeMillis();
	
	private boolean comboSW = false;
	private boolean comboUp = true;
	private int delaycount = 0;
	public void ComboSetting()
	{
		// 이미지 생성...
		int h = (int)(Height / 17.0f);
		combo_b = BitmapFactory.decodeResource(getResources(), R.drawable.combo);
		combo_b = Bitmap.createScaledBitmap(combo_b, (int) (h*2.339f), h, true); 
		number_b[0] = BitmapFactory.decodeResource(getResources(), R.drawable.n_0);
		number_b[0] = Bitmap.createScaledBitmap(number_b[0], (int) (h*0.96f), h, true);
		number_b[1] = BitmapFactory.decodeResource(getResources(), R.drawable.n_1);
		number_b[1] = Bitmap.createScaledBitmap(number_b[1], (int) (h*0.42f), h, true);
		number_b[2] = BitmapFactory.decodeResource(getResources(), R.drawable.n_2);
		number_b[2] = Bitmap.createScaledBitmap(number_b[2], (int) (h*0.8f), h, true);
		number_b[3] = BitmapFactory.decodeResource(getResources(), R.drawable.n_3);
		number_b[3] = Bitmap.createScaledBitmap(number_b[3], (int) (h*0.66f), h, true);
		number_b[4] = BitmapFactory.decodeResource(getResources(), R.drawable.n_4);
		number_b[4] = Bitmap.createScaledBitmap(number_b[4], (int) (h*0.8f), h, true);
		number_b[5] = BitmapFactory.decodeResource(getResources(), R.drawable.n_5);
		number_b[5] = Bitmap.createScaledBitmap(number_b[5], (int) (h*0.71f), h, true);
		number_b[6] = BitmapFactory.decodeResource(getResources(), R.drawable.n_6);
		number_b[6] = Bitmap.createScaledBitmap(number_b[6], (int) (h*0.8f), h, true);
		number_b[7] = BitmapFactory.decodeResource(getResources(), R.drawable.n_7);
		number_b[7] = Bitmap.createScaledBitmap(number_b[7], (int) (h*0.77f), h, true);
		number_b[8] = BitmapFactory.decodeResource(getResources(), R.drawable.n_8);
		number_b[8] = Bitmap.createScaledBitmap(number_b[8], (int) (h*0.8f), h, true);
		number_b[9] = BitmapFactory.decodeResource(getResources(), R.drawable.n_9);
		number_b[9] = Bitmap.createScaledBitmap(number_b[9], (int) (h*0.85f), h, true);
		
		// 위치 설정
		ccm_x = Width * 0.46f;
		// The digits end h × 0.05 to the left of the combo label, which starts at ccm_x.
		cstart_x = Width * 0.46f - (h*0.05f);
		cm_y = Height*0.04f;
		
		// 배열 설정
		for(int i=0; i< 3; i++)
		{
			jarisu_x[i] = 0;
		}
		
		c_p.setAlpha(c_alpha);
	}
	public void combo_paint()
	{
		// Every 50 ms alpha rises by 50 up to 255, holds for 25 ticks (about 1.25 s), then falls
		// by 50. Reaching 0 calls ComboFail, so the combo lapses unless another correct answer
		// restarts the cycle through ChangeCombo. The paint always takes the previous tick's
		// alpha.
		if(System.currentTimeMillis() - alpha_time >= 50)
		{
			alpha_time = System.currentTimeMillis();
			c_p.setAlpha(c_alpha);
			
			if(comboUp)
			{
				c_alpha +=50;
				if(c_alpha >= 255)
				{
					c_alpha = 255;
					delaycount++;
					
					if(delaycount == 25)
					{
						delaycount = 0;
						comboUp = false;
					}
				}
			}
			else
			{
				c_alpha -= 50;
				if(c_alpha <= 0)
				{
					c_alpha = 0;
					comboUp = true;
					ComboFail();
				}
			}
		}
	}
	
	public void ComboDraw(Canvas canvas)
	{
		// 자리수 별로 숫자 출력 후 combo 이미지 출력
			for(int i = 0; i < jarisu; i++)
			{
				canvas.drawBitmap(number_b[combo_n[i]], cstart_x - jarisu_x[i], cm_y, c_p);
			}

			canvas.drawBitmap(combo_b, ccm_x, cm_y, c_p);
	    }
	
	public void ChangeCombo()
	{
		comboSW = true;
		delaycount = 0;
		comboUp = true;
		// jarisu is the count of digits up to the highest nonzero one. jarisu_x adds up digit
		// widths so the digits are drawn leftward from cstart_x. For example, combo 12 is {2,1,0}:
		// "2" goes at cstart_x − w(2) and "1" at cstart_x − w(2) − w(1).
		// Every width is set, zero digits too, so a 0 below a higher digit is placed right.
		jarisu_x[0] = number_b[combo_n[0]].getWidth();
		jarisu_x[1] = jarisu_x[0] + number_b[combo_n[1]].getWidth();
		jarisu_x[2] = jarisu_x[1] + number_b[combo_n[2]].getWidth();
		if(combo_n[0] != 0)
		{
			jarisu = 1;
		}
		if(combo_n[1] != 0)
		{
			jarisu = 2;
		}
		if(combo_n[2] != 0)
		{
			jarisu = 3;
		}
	}
	
	
	public void Reset()
	{
	    // Back to READY with starting values. cube_value must be 2 before MakeFirst, which picks
	    // colors with it.
	    Game_State = READY;
	    try{
	    sm.release();
		sm = new SoundManager();
        sm.initSounds(m_activity.getApplicationContext());
        sm.addSound(0,R.raw.ready_s);
        sm.addSound(1,R.raw.go_s);
        sm.addSound(2,R.raw.sound);
        sm.addSound(3, R.raw.wrong_s);
        sm.addSound(4, R.raw.fever_s);
        sm.addSound(5, R.raw.gameover_s);
        sm.addSound(6, R.raw.item);
	    }
	    catch(Exception e)
	    {
	    	
	    }

	    m_ready.Reset();
	    
	    Point = 0;
	    CM_GameView3.Point =0;
	    fever_point = 0;
	    fever_stage = 0;
	    stage_point = 1;
	    cube_value = 2;
	    last_stage = false;
		MakeFirst();

		first_touch = false;
	    
	    Stage = 1;
	    time = 600;
	    fever_first = true;
	    
	    SW = false;
	    fever = false;
	    Warring = false;

	    for(int i = 0; i < 3; i++)
	    {
	    	combo_n[i] = 0;
	    }
	    comboSW = false;
	    
	    jarisu  = 0;
		m_handler.sendEmptyMessage(6);
		minusFever();
		RestartThread();

		if(CM_Intro.Sound)
		{
			sm.playSound(0);
		}
	}
    
}
