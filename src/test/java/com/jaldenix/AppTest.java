package com.jaldenix;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jaldenix.adapter.MyConst;
import com.jaldenix.nemo.CM_Intro;
import com.jaldenix.nemo.NM_Main;
import com.jaldenix.nemo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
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
	}

	@After
	public void stopServer() {
		server.stop();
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
