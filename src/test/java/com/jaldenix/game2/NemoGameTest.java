/*
 * Drives the second game board through Robolectric: the screen is started from NM_Rank2, its
 * SurfaceViews2 board is taken from the real_gameview container, and tiles are found by their
 * Answer flag and tapped at their centres. The score is read both from the static
 * CM_GameView2.Point and from the digit drawables on the score views, so every check here rests on
 * that shared static value. The second test also checks that Capture opens a share chooser and
 * that ending fever stops the shared MediaPlayerIns player.
 */
package com.jaldenix.game2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.ViewGroup;

import com.jaldenix.AppTest;
import com.jaldenix.game.MediaPlayerIns;
import com.jaldenix.nemo.CM_GameView2;
import com.jaldenix.nemo.NM_Rank2;
import com.jaldenix.nemo.R;
import com.jaldenix.nemo.ResultTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

public class NemoGameTest extends AppTest {

	/**
	 * Returns the first tile whose Answer flag matches, or null when no tile has it, for example
	 * before the board is dealt.
	 */
	private static Cube2 cube(SurfaceViews2 board, boolean answer) {
		for (Cube2 c : board.m_cubelist) {
			if (c.Answer == answer) return c;
		}
		return null;
	}

	@Test
	public void rightTapRaisesScoreWrongTapDoesNot() throws Exception {
		CM_GameView2 screen = startGame(NM_Rank2.class, CM_GameView2.class, R.id.real_gameview);
		final SurfaceViews2 board = (SurfaceViews2) ((ViewGroup) screen.findViewById(R.id.real_gameview)).getChildAt(0);
		assertEquals(16, board.m_cubelist.size());
		// After ready, go the board is dealt; an answer tile is tapped.
		waitFor(() -> {
			// The tap sits inside the condition, so every check taps again until an answer tile
			// exists and the score moves; a null tile is skipped, not tapped.
			Cube2 answer = cube(board, true);
			if (answer != null) tap(board, answer.m_rect.centerX(), answer.m_rect.centerY());
			return CM_GameView2.Point > 0;
		});
		// One right tap is worth 10, which shows as n_1 in score_6 and n_0 in score_5.
		assertEquals(10, CM_GameView2.Point);
		assertEquals(R.drawable.n_1, background(screen.findViewById(R.id.score_6)));
		assertEquals(R.drawable.n_0, background(screen.findViewById(R.id.score_5)));

		// A wrong tile must exist here; tapping it leaves both the number and its leading digit
		// unchanged.
		Cube2 wrong = cube(board, false);
		tap(board, wrong.m_rect.centerX(), wrong.m_rect.centerY());
		assertEquals(10, CM_GameView2.Point);
		assertEquals(R.drawable.n_1, background(screen.findViewById(R.id.score_6)));
	}

	@Test
	public void captureSharesAndFeverEndStopsTheMusic() throws Exception {
		CM_GameView2 screen = startGame(NM_Rank2.class, CM_GameView2.class, R.id.real_gameview);
		final SurfaceViews2 board = (SurfaceViews2) ((ViewGroup) screen.findViewById(R.id.real_gameview)).getChildAt(0);
		// Registers ResultTest.MediaStore under the media authority so Capture has a place to
		// write its picture before the chooser starts.
		Robolectric.setupContentProvider(ResultTest.MediaStore.class, "media");
		screen.Capture();
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());

		// The fever music plays in the shared player; the fever's end stops it.
		MediaPlayerIns.mp = null;
		// mp is cleared just before this call, so the player checked below is the one returned
		// here.
		final MediaPlayer music = MediaPlayerIns.getMusicPlayerIns(screen);
		music.start();
		waitFor(() -> {
			// FeverDealy is called on every check until the shadow player reports END.
			board.FeverDealy();
			return shadowOf(music).getState() == ShadowMediaPlayer.State.END;
		});
	}
}
