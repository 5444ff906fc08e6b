/*
 * Drives the third game board, where a centre piece must be matched to one of four Cube_Btn
 * buttons by colour. A tap on the matching button raises the static CM_GameView3.Point, which the
 * tests read along with the first score digit's drawable. PointUp past 35000 sets each button's
 * Second flag, and Reset must bring the board back to its opening scoring and colours. One test
 * also checks the capture's share chooser and that pausing the screen ends and clears the shared
 * MediaPlayerIns player.
 */
package com.jaldenix.game3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.ViewGroup;

import com.jaldenix.AppTest;
import com.jaldenix.game.MediaPlayerIns;
import com.jaldenix.nemo.CM_GameView3;
import com.jaldenix.nemo.NM_Rank3;
import com.jaldenix.nemo.R;
import com.jaldenix.nemo.ResultTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

public class PaperGameTest extends AppTest {

	/**
	 * Taps the centre of the button's rectangle on the board.
	 */
	private static void tapButton(SurfaceViews3 board, Cube_Btn button) {
		tap(board, button.m_rect.centerX(), button.m_rect.centerY());
	}

	@Test
	public void rightTapRaisesScoreWrongTapDoesNot() throws Exception {
		CM_GameView3 screen = startGame(NM_Rank3.class, CM_GameView3.class, R.id.real_gameview3);
		final SurfaceViews3 board = (SurfaceViews3) ((ViewGroup) screen.findViewById(R.id.real_gameview3)).getChildAt(0);
		assertEquals(4, board.m_btnlist.size());
		// The centre piece's colour is on the left or the right button; the top one has neither
		// while the first two colours are in play.
		final Cube3 piece = board.m_cubelist.get(0);
		// When button 0's first colour equals the piece's colour it is the right one; otherwise
		// button 2 is taken as the match.
		final Cube_Btn right = board.m_btnlist.get(0).color[0] == piece.color ? board.m_btnlist.get(0) : board.m_btnlist.get(2);
		waitFor(() -> {
			tapButton(board, right);
			return CM_GameView3.Point > 0;
		});
		int point = CM_GameView3.Point;
		// The score's leading digit picks the drawable, e.g. 150 gives 1 and so n_0 + 1; this
		// relies on the n_ digit ids being consecutive.
		int first = Character.getNumericValue(Integer.toString(point).charAt(0));
		assertEquals(R.drawable.n_0 + first, background(screen.findViewById(R.id.score_6)));

		// Button 1 is the top button, holding neither colour, so the score must stay where it was.
		tapButton(board, board.m_btnlist.get(1));
		assertEquals(point, CM_GameView3.Point);
	}

	@Test
	public void captureSharesAndPauseStopsTheMusic() throws Exception {
		CM_GameView3 screen = startGame(NM_Rank3.class, CM_GameView3.class, R.id.real_gameview3);
		Robolectric.setupContentProvider(ResultTest.MediaStore.class, "media");
		screen.Capture();
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());

		// The shared player plays; leaving the screen stops and releases it.
		MediaPlayerIns.mp = null;
		MediaPlayer music = MediaPlayerIns.getMusicPlayerIns(screen);
		music.start();
		// game is the running screen's controller from AppTest; pausing must end the player and
		// clear mp, and resume returns the screen to its running state.
		game.pause();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
		assertNull(MediaPlayerIns.mp);
		game.resume();
	}

	@Test
	public void restartFromPauseMenuPlaysAsAFreshGame() throws Exception {
		CM_GameView3 screen = startGame(NM_Rank3.class, CM_GameView3.class, R.id.real_gameview3);
		SurfaceViews3 board = (SurfaceViews3) ((ViewGroup) screen.findViewById(R.id.real_gameview3)).getChildAt(0);
		// The first PointUp on a fresh board gives the opening score, kept in first to compare
		// after the restart.
		board.PointUp();
		int first = CM_GameView3.Point;
		// Past 35000 points the buttons take their second colours.
		CM_GameView3.Point = 35001;
		board.PointUp();
		assertTrue(board.m_btnlist.get(0).Second);

		board.Reset(); // the pause menu's restart
		board.PointUp();
		// Reset must return Point to its start, so one PointUp again yields exactly first.
		assertEquals(first, CM_GameView3.Point);
		// The second-colour switch past 35000 must still happen after a restart.
		CM_GameView3.Point = 35001;
		board.PointUp();
		assertTrue(board.m_btnlist.get(0).Second);
	}
}
