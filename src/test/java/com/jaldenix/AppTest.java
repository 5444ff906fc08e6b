package com.jaldenix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.jaldenix.adapter.MyConst;
import com.jaldenix.nemo.CM_Intro;
import com.jaldenix.nemo.NM_Main;
import com.jaldenix.nemo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import server.GameServer;

/**
 * Base of the screen tests: the server stand-in runs on this machine for each test, and the
 * app's shared state starts as a fresh start of the app has it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected GameServer server;

	/** Starts a fresh server stand-in with the given app version. */
	protected void startServer(double version) throws Exception {
		server = new GameServer(8888, 80, new File("stubs/server/icons"), version);
		server.start();
	}

	@Before
	public void setUp() throws Exception {
		startServer(1.3);
		MyConst.Logined = false;
		MyConst.UserName = "미등록";
		MyConst.UserId = 0;
		MyConst.users = null;
		MyConst.AdCount = 0;
		MyConst.serverAppversion = 1.0;
		MyConst.myScore = new int[3];
		MyConst.myRank = new int[3];
		CM_Intro.Sound = true;
		// The phone plays the raw sounds; the host is told that they are there.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	@After
	public void tearDown() {
		if (game != null) {
			game.pause();
		}
		server.stop();
	}

	/** The game screen a test opened; it is paused afterwards so that its thread stops. */
	protected ActivityController<? extends Activity> game;

	/**
	 * Opens a board's game as its rank board's start button does, waits for the board to load,
	 * and does the phone's part: the surface is created.
	 */
	protected <T extends Activity> T startGame(Class<? extends Activity> board, Class<T> screen, int viewId) throws Exception {
		Activity rank = Robolectric.setupActivity(board);
		rank.findViewById(R.id.rank_start).performClick();
		ActivityController<T> controller = Robolectric.buildActivity(screen, shadowOf(rank).getNextStartedActivity()).setup();
		game = controller;
		final ViewGroup holder = (ViewGroup) controller.get().findViewById(viewId);
		waitFor(() -> holder.getChildCount() == 1);
		SurfaceView view = (SurfaceView) holder.getChildAt(0);
		for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(view).getFakeSurfaceHolder().getCallbacks())) {
			callback.surfaceCreated(view.getHolder());
		}
		return controller.get();
	}

	/** Waits until the activity has started the given screen, and gives its intent. */
	protected static Intent started(Activity activity, Class<? extends Activity> screen) throws Exception {
		final Intent[] found = new Intent[1];
		waitFor(() -> {
			for (Intent i; found[0] == null && (i = shadowOf(activity).getNextStartedActivity()) != null;) {
				if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** A finger's tap at x, y. */
	protected static void tap(View view, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The drawable a view shows as its background. */
	protected static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** Signs in as a new user does: the login button on the start screen, which opens NM_Main. */
	protected static NM_Main login() throws Exception {
		final CM_Intro intro = Robolectric.setupActivity(CM_Intro.class);
		intro.findViewById(R.id.m_kakao).performClick();
		waitFor(() -> MyConst.Logined && intro.isFinishing());
		Intent next = shadowOf(intro).getNextStartedActivity();
		return Robolectric.buildActivity(NM_Main.class, next).setup().get();
	}

	/** Runs the main thread's queue until the condition holds, as a phone does while it waits. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			Thread.sleep(20);
		}
	}
}
