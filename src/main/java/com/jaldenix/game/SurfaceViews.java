/*
 * Runs one round of the colour game on a SurfaceView. The SurfaceThread calls Update and then
 * onDraws in a loop, while touches arrive on the UI thread through Down and Up. Update, onDraws,
 * Down and the public state setters share the view's lock. Game_State goes from READY to PLAY when
 * go has shown, from PLAY to END when time reaches 0, and PAUSE keeps the state it interrupted in
 * save_state. Init has to run before drawing starts, because onDraws and Update use the bitmaps
 * and popups it builds.
 */
package com.jaldenix.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.jaldenix.game2.Gameover;
import com.jaldenix.game2.Item_popup;
import com.jaldenix.game2.Ready;
import com.jaldenix.game2.longbtn;
import com.jaldenix.nemo.CM_GameView;
import com.jaldenix.nemo.CM_Intro;
import com.jaldenix.nemo.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * The color board: a grid of tiles of one colour in which exactly one, the answer, has a slightly
 * different shade. Tapping it raises CM_GameView.lv and deals the next, harder board; tapping any
 * other tile costs 10 ticks of the 600-tick clock. Messages to CM_GameView: 1 tick, 2 game over,
 * 4 wrong tile, 5 level changed, 6 reset, 7 home.
 */
@SuppressLint("WrongCall")
public class SurfaceViews extends SurfaceView implements SurfaceHolder.Callback {

	/**
	 * surfaceDestroyed sets this to null, and StopThread and RestartThread check for that.
	 */
	private SurfaceThread m_thread;
	private Handler m_handler;
	private Activity m_activity;
	private int Width;
	private int Height;

	private final int PLAY = 0;
	private final int END = 1;
	private final int PAUSE = 2;
	private final int READY = 3;
	private int Game_State = PAUSE; // Init에서 READY로
	/**
	 * The state to return to when the pause menu or the item popup closes. It is only overwritten
	 * when the game is not already paused, so opening one over the other still returns to the
	 * state in play before either.
	 */
	private int save_state = PLAY;
	/**
	 * While paused, this chooses the item popup over the pause menu for both drawing and touches.
	 */
	private boolean ITEM = false;
	/**
	 * Every MakeBoard clears this, so a hint lasts only for the board it was given on.
	 */
	private boolean HINT = false;
	/**
	 * Set once the bitmaps are recycled; onDraws then draws nothing, since a recycled bitmap
	 * cannot be drawn.
	 */
	private boolean recycled = false;

	// 보드
	private float board_x, board_y, board_size, gap, cube_size;
	/**
	 * MakeBoard builds a new list and swaps it in rather than editing this one; the field is
	 * package-visible so the tests can read it.
	 */
	ArrayList<Cube> m_cubelist = new ArrayList<Cube>();
	private Random rand = new Random();

	// 시간 : 100ms 틱 600개
	private int time = 600;
	/**
	 * Start of the current 100 ms tick. At END it is the time of the last tick, which GameOver
	 * counts its 1.5 s from, and it is reset on resume so paused time is not charged.
	 */
	private long time_delay = System.currentTimeMillis();
	/**
	 * Warring turns on the warning cycle; SW is whether the red overlay is being drawn right now.
	 */
	private boolean Warring = false;
	private boolean SW = false;
	private long warring_delay = System.currentTimeMillis();
	/**
	 * Length in ms of the current flash phase, which WarringMethod switches between 150 and 1200;
	 * the first red phase uses this starting 100.
	 */
	private int WarringCount = 100;

	private Bitmap back_b, effect_b, ready_b, go_b, gameover_b, pause_b, item_img;
	private Bitmap gamebtn_f_b, gamebtn_t_b, first_f_b, first_t_b, home_f_b, home_t_b;
	private GraphicObject m_back;
	private Pause_popup m_pause;
	private Item_popup m_itempopup;
	private longbtn m_gamebtn, p_gamebtn, p_firstbtn, p_homebtn;
	private Ready m_ready;
	private Gameover m_gameover;
	private ArrayList<Effect> m_effect = new ArrayList<Effect>();
	private SoundManager sm;

	private Paint p = new Paint();
	private Paint pause_p = new Paint();
	private Paint w_paint = new Paint();
	private Paint hint_p = new Paint();

	public SurfaceViews(Activity m_act, int _width, int _height, Handler handler) {
		super(m_act.getApplicationContext());
		getHolder().addCallback(this);
		m_thread = new SurfaceThread(getHolder(), this);
		m_handler = handler;
		Width = _width;
		Height = _height;
		m_activity = m_act;
	}

	public void Init() {
		// The board is the square that CM_GameView gives the view: the width, at most 9/16 of
		// the height.
		float area = Math.min(Width, Height / 16f * 9f);
		// Margin of 1/30 of the width. For example, width 1080 and height 1920 give area min(1080,
		// 1080) = 1080, margin 36, a board 1008 wide at x 36, and a gap of 16.8.
		float back_blank = Width / 30f;
		board_size = area - back_blank * 2;
		board_x = (Width - board_size) * 0.5f;
		board_y = back_blank;
		gap = board_size / 60f;

		sm = newSounds();

		back_b = scaled(R.drawable.c_back, (int) area, (int) area);
		m_back = new GraphicObject(back_b);
		// The backdrop is the area square, centred horizontally.
		m_back.setPosition((Width - area) * 0.5f, 0);
		// Two frames side by side, each a third of the board tall.
		effect_b = scaled(R.drawable.effect, (int) (board_size / 3f * 2f), (int) (board_size / 3f));

		ready_b = decode(R.drawable.ready);
		go_b = decode(R.drawable.go);
		gameover_b = decode(R.drawable.gameover);
		item_img = decode(R.drawable.item_info);
		gamebtn_f_b = decode(R.drawable.gamebtn_f);
		gamebtn_t_b = decode(R.drawable.gamebtn_t);
		first_f_b = decode(R.drawable.rebtn_f);
		first_t_b = decode(R.drawable.rebtn_t);
		home_f_b = decode(R.drawable.homebtn_f);
		home_t_b = decode(R.drawable.homebtn_t);

		// The pause panel is 5/12 of the height tall and 0.71 of that wide, centred, with its top
		// at the board margin.
		float pause_h = Height / 12f * 5f;
		pause_b = scaled(R.drawable.pause_back, (int) (pause_h * 0.71f), (int) pause_h);
		m_pause = new Pause_popup(pause_b);
		m_pause.setPosition((Width - pause_b.getWidth()) * 0.5f, back_blank);

		float p_blank = Height * 0.0556f;
		// The buttons stack upward from the panel's bottom: home sits 2 p_blank above it, then
		// first and game each 1.7 p_blank higher, where p_blank is 5.56% of the height.
		p_homebtn = new longbtn(home_f_b, home_t_b, m_pause.m_y + pause_h - (2 * p_blank), Width, Height);
		p_firstbtn = new longbtn(first_f_b, first_t_b, p_homebtn.m_y - (p_blank * 1.7f), Width, Height);
		p_gamebtn = new longbtn(gamebtn_f_b, gamebtn_t_b, p_firstbtn.m_y - (p_blank * 1.7f), Width, Height);
		m_itempopup = new Item_popup(item_img, m_pause.m_y, Width, Height);
		// The item popup's own button sits half a p_blank below the popup.
		m_gamebtn = new longbtn(gamebtn_f_b, gamebtn_t_b, m_itempopup.dest.bottom + p_blank * 0.5f, Width, Height);

		m_ready = new Ready(ready_b, go_b, Width, board_y, Width, Height);
		m_gameover = new Gameover(gameover_b, Width, board_y, Width, Height);

		p.setColor(Color.rgb(40, 40, 40));
		pause_p.setColor(0x88000000);
		w_paint.setColor(Color.RED);
		w_paint.setAlpha(100);
		hint_p.setColor(Color.WHITE);
		hint_p.setStyle(Paint.Style.STROKE);
		hint_p.setStrokeWidth(gap * 1.5f);

		// READY hands control to m_ready's ready-go sequence, after which Update deals the first
		// board.
		Game_State = READY;
		play(0);
	}

	private Bitmap decode(int id) {
		return BitmapFactory.decodeResource(getResources(), id);
	}

	private Bitmap scaled(int id, int w, int h) {
		// Sizes are clamped to at least 1 because createScaledBitmap rejects zero sizes, which a
		// very small view would produce.
		return Bitmap.createScaledBitmap(decode(id), Math.max(1, w), Math.max(1, h), true);
	}

	private SoundManager newSounds() {
		SoundManager s = new SoundManager();
		s.initSounds(m_activity.getApplicationContext());
		s.addSound(0, R.raw.corlor_start);
		s.addSound(1, R.raw.corlor_click);
		s.addSound(2, R.raw.corlor_alram);
		s.addSound(3, R.raw.gl);
		return s;
	}

	private void play(int index) {
		// sm is null between surfaceDestroyed and RestartThread, and CM_Intro.Sound turns sound
		// off for the whole app.
		if (CM_Intro.Sound && sm != null) {
			sm.playSound(index);
		}
	}

	/**
	 * Deals a board for the current level: an n x n grid, n growing from 2 to 8 with the level,
	 * and a shade gap that narrows from 57 down to 6.
	 */
	synchronized void MakeBoard() {
		// Worked example: level 7 gives n = min(2 + 2, 8) = 4 and diff = max(6, 60 - 21) = 39.
		// Both limits are reached at level 18, where n is 8 and diff is 6.
		int lv = CM_GameView.lv;
		int n = Math.min(2 + lv / 3, 8);
		int diff = Math.max(6, 60 - lv * 3);
		// n tiles and n + 1 gaps fill the board. With board 1008, gap 16.8 and n 4, the tile size
		// is (1008 - 84) / 4 = 231.
		cube_size = (board_size - gap * (n + 1)) / n;

		// Each channel is drawn from 30..189, so adding diff (at most 57) keeps it at or below
		// 246, inside 0..255.
		int r = 30 + rand.nextInt(160), g = 30 + rand.nextInt(160), b = 30 + rand.nextInt(160);
		int base = Color.rgb(r, g, b);
		int answer = Color.rgb(r + diff, g + diff, b + diff);
		// One index among all n*n cells is chosen, so each board has exactly one answer tile.
		int answerIndex = rand.nextInt(n * n);

		ArrayList<Cube> list = new ArrayList<Cube>();
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < n; j++) {
				int index = i * n + j;
				// Row i and column j: x steps by column and y by row, each offset by one leading
				// gap.
				list.add(new Cube(board_x + gap + j * (cube_size + gap), board_y + gap + i * (cube_size + gap),
						cube_size, index == answerIndex ? answer : base, index == answerIndex));
			}
		}
		// The finished list goes in with one assignment while the lock is held, so onDraws sees
		// either the old board or the new one.
		m_cubelist = list;
		HINT = false;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// If surfaceDestroyed has cleared m_thread, or the thread has already been started, this
		// throws, and the catch builds a fresh thread through RestartThread.
		try {
			m_thread.setRunning(true);
			m_thread.start();
		} catch (Exception e) {
			RestartThread();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Sound is released and nulled here; RestartThread loads it again.
		if (sm != null) {
			sm.release();
			sm = null;
		}
		if (m_thread != null) {
			// The loop is stopped and joined before returning, so no pass draws on the surface
			// after it has gone.
			m_thread.setRunning(false);
			try {
				m_thread.join();
			} catch (InterruptedException e) {
			}
			m_thread = null;
		}
	}

	/**
	 * This only clears the flag: the loop ends after its current pass and the thread object is
	 * kept.
	 */
	public void StopThread() {
		if (m_thread != null)
			m_thread.setRunning(false);
	}

	/**
	 * Ends the old loop by its flag and starts a new thread in its place, because a Java thread
	 * cannot be started twice.
	 */
	public void RestartThread() {
		if (m_thread != null) {
			m_thread.StopThread();
		}
		m_thread = new SurfaceThread(getHolder(), this);
		m_thread.setRunning(true);
		m_thread.start();
		if (sm == null) {
			sm = newSounds();
		}
	}

	public synchronized void Update() {
		long GameTime = System.currentTimeMillis();

		// Effects are walked from the end, so removing a finished one does not shift the ones
		// still to visit.
		for (int i = m_effect.size() - 1; i >= 0; i--) {
			Effect e = m_effect.get(i);
			if (e.ASW)
				m_effect.remove(i);
			else
				e.Update(GameTime);
		}

		if (Game_State == READY) {
			m_ready.Update(GameTime);
			// The first board is dealt once, when go has shown.
			if (m_ready.END && m_ready.MAKE) {
				// MAKE is cleared first, so the board is dealt once even though m_ready.END stays
				// true on later passes.
				m_ready.MAKE = false;
				MakeBoard();
				Game_State = PLAY;
				// The clock counts from now, so the ready-go time is not charged.
				time_delay = GameTime;
			}
		}

		// The clock can reach END in this same pass; GameOver then runs below but waits its 1.5 s.
		if (Game_State == PLAY) {
			if (Warring)
				WarringMethod();
			TimeCheck(GameTime);
		}

		if (Game_State == END)
			GameOver(GameTime);
	}

	private void TimeCheck(long GameTime) {
		// At most one tick is taken per pass, even if more than 100 ms have passed, because
		// time_delay jumps to now; a slow pass makes the clock fall behind rather than skip ahead.
		if (GameTime - time_delay >= 100) {
			time_delay = GameTime;
			time--;
			m_handler.sendEmptyMessage(1);
			// The last 10 seconds flash the warning.
			if (time <= 100 && !Warring) {
				Warring = true;
				SW = true;
				warring_delay = GameTime;
			}
			// Wrong can push time below 0, so the end test is <= 0. For example, 5 minus 10 gives
			// -5, and the next tick ends the game at -6.
			if (time <= 0) {
				Warring = false;
				SW = false;
				Game_State = END;
				play(3);
			}
		}
	}

	private void WarringMethod() {
		// 150 ms red, 1200 ms clear; the alarm sounds each time red comes on.
		if (System.currentTimeMillis() - warring_delay >= WarringCount) {
			warring_delay = System.currentTimeMillis();
			if (SW) {
				SW = false;
				WarringCount = 1200;
			} else {
				play(2);
				SW = true;
				WarringCount = 150;
			}
		}
	}

	private void GameOver(long GameTime) {
		// The game-over picture shows for 1.5 s after the last tick, then the result opens.
		if (GameTime - time_delay >= 1500) {
			m_handler.sendEmptyMessage(2);
			// Stopping the loop keeps message 2 from being sent again on later passes.
			StopThread();
		}
	}

	public synchronized void onDraws(Canvas canvas) {
		if (recycled)
			return;
		// Layers are painted back to front: fill, backdrop, tiles with any hint outline, effects,
		// the red warning, then one overlay for the state.
		canvas.drawRect(0, 0, Width, Height, p);
		m_back.Draw(canvas);
		for (Cube c : m_cubelist) {
			c.onDraw(canvas);
			// The hint is a stroked square the size of a tile, drawn over the answer tile.
			if (HINT && c.Answer) {
				canvas.drawRect(c.m_x, c.m_y, c.m_x + cube_size, c.m_y + cube_size, hint_p);
			}
		}
		for (Effect e : m_effect) {
			if (!e.ASW)
				e.Draw(canvas);
		}
		if (SW) {
			canvas.drawRect(0, 0, Width, Height, w_paint);
		}
		if (Game_State == PAUSE) {
			canvas.drawRect(0, 0, Width, Height, pause_p);
			if (ITEM) {
				m_itempopup.Draw(canvas);
				m_gamebtn.Draw(canvas);
			} else {
				m_pause.Draw(canvas);
				p_gamebtn.Draw(canvas);
				p_firstbtn.Draw(canvas);
				p_homebtn.Draw(canvas);
			}
		}
		if (Game_State == READY) {
			canvas.drawRect(0, 0, Width, Height, pause_p);
			m_ready.Draw(canvas);
		}
		if (Game_State == END) {
			canvas.drawRect(0, 0, Width, Height, pause_p);
			m_gameover.Draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Masking strips the pointer index; a second finger comes in as ACTION_POINTER_DOWN and is
		// ignored.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			Down((int) event.getX(), (int) event.getY());
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			Up();
			break;
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}

	private synchronized void Down(int x, int y) {
		if (Game_State == PLAY) {
			for (Cube c : m_cubelist) {
				// Only the first tile under the finger counts; the break ends the search there.
				if (c.select_rect(x, y)) {
					if (c.Answer)
						Right(c);
					else
						Wrong();
					break;
				}
			}
		} else if (Game_State == PAUSE) {
			// Buttons are armed on touch down and act on release.
			if (ITEM) {
				if (m_gamebtn.select_rect(x, y))
					m_gamebtn.click();
			} else {
				if (p_gamebtn.select_rect(x, y))
					p_gamebtn.click();
				if (p_firstbtn.select_rect(x, y))
					p_firstbtn.click();
				if (p_homebtn.select_rect(x, y))
					p_homebtn.click();
			}
		}
	}

	private void Up() {
		// Up does not check where the finger lifted, so an armed button acts on any release or
		// cancel and is disarmed once.
		if (m_gamebtn.Clicks) {
			m_gamebtn.noclick();
			HintPopup(false);
		}
		if (p_gamebtn.Clicks) {
			p_gamebtn.noclick();
			Pause(false);
		}
		if (p_homebtn.Clicks) {
			p_homebtn.noclick();
			m_handler.sendEmptyMessage(7);
		}
		if (p_firstbtn.Clicks) {
			// Resuming first clears the pause, then Reset sets READY over whatever state that
			// restored.
			p_firstbtn.noclick();
			Pause(false);
			Reset();
		}
	}

	private void Right(Cube c) {
		// The level is raised before MakeBoard, which reads CM_GameView.lv, so the new board is
		// the harder one.
		CM_GameView.lv++;
		m_handler.sendEmptyMessage(5);
		// effect_b holds two frames side by side, so one frame is half its width; the effect is
		// centred on the tile by that frame size.
		float frame = effect_b.getWidth() * 0.5f;
		m_effect.add(new Effect(effect_b, c.m_x + (cube_size - frame) * 0.5f, c.m_y + (cube_size - effect_b.getHeight()) * 0.5f));
		play(1);
		MakeBoard();
	}

	private void Wrong() {
		time -= 10;
		m_handler.sendEmptyMessage(4);
	}

	public synchronized void Pause(boolean pause) {
		if (pause) {
			if (Game_State != PAUSE)
				save_state = Game_State;
			Game_State = PAUSE;
		} else {
			Game_State = save_state;
			CM_GameView.Pause = false;
			// The tick start is reset on resume, so time spent paused is not counted.
			time_delay = System.currentTimeMillis();
		}
	}

	public synchronized void HintPopup(boolean show) {
		if (show) {
			if (Game_State != PAUSE)
				save_state = Game_State;
			Game_State = PAUSE;
			ITEM = true;
		} else {
			Game_State = save_state;
			ITEM = false;
			CM_GameView.Pause = false;
			time_delay = System.currentTimeMillis();
		}
	}

	/** Marks the current board's answer tile until the board changes. */
	public synchronized void Hint() {
		HINT = true;
	}

	public synchronized void Reset() {
		// lv is not touched here, and the old board stays on screen until ready-go deals a new
		// one.
		Game_State = READY;
		m_ready.Reset();
		time = 600;
		Warring = false;
		SW = false;
		HINT = false;
		m_effect.clear();
		m_handler.sendEmptyMessage(6);
		// GameOver may already have stopped the loop, so a new thread is started.
		RestartThread();
		play(0);
	}

	public synchronized void destoryBitmap() {
		// The flag is set before recycling, under the same lock as onDraws, so no later draw uses
		// these bitmaps.
		recycled = true;
		Bitmap[] all = { back_b, effect_b, ready_b, go_b, gameover_b, pause_b, item_img, gamebtn_f_b, gamebtn_t_b,
				first_f_b, first_t_b, home_f_b, home_t_b };
		for (Bitmap b : all) {
			if (b != null)
				b.recycle();
		}
	}
}
