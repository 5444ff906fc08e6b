/*
 * Plays the colour board through CM_GameView as a user would. start opens the game from NM_Rank1
 * and waits for the first board; the tests then tap the answer or another tile and check the
 * level, the score digits, the time bar and the item count kept by NM_DBRW. One test calls
 * MakeBoard directly to check board sizes level by level.
 */
package com.jaldenix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaldenix.AppTest;
import com.jaldenix.db.NM_DB;
import com.jaldenix.db.NM_DBRW;
import com.jaldenix.nemo.CM_GameView;
import com.jaldenix.nemo.NM_Rank1;
import com.jaldenix.nemo.NM_Result;
import com.jaldenix.nemo.R;
import com.jaldenix.nemo.ResultTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ColorGameTest extends AppTest {
	private CM_GameView screen;
	private SurfaceViews board;

	private void start() throws Exception {
		screen = startGame(NM_Rank1.class, CM_GameView.class, R.id.real_gameview);
		board = (SurfaceViews) ((ViewGroup) screen.findViewById(R.id.real_gameview)).getChildAt(0);
		waitFor(() -> !board.m_cubelist.isEmpty()); // ready, go
	}

	private Cube tile(boolean answer) {
		for (Cube c : board.m_cubelist) {
			if (c.Answer == answer) return c;
		}
		throw new AssertionError();
	}

	private int progress() {
		return ((ProgressBar) screen.findViewById(R.id.c_progress)).getProgress();
	}

	@Test
	public void answerRaisesLevelWrongTileCostsTimeHintSpendsItem() throws Exception {
		start();
		Cube answer = tile(true);
		// The +1 puts the tap just inside the tile's top-left corner.
		tap(board, answer.m_x + 1, answer.m_y + 1);
		assertEquals(2, CM_GameView.lv);
		assertEquals(R.drawable.n_2, background(screen.findViewById(R.id.score_3)));

		int before = progress();
		Cube wrong = tile(false);
		tap(board, wrong.m_x + 1, wrong.m_y + 1);
		int lost = before - progress();
		// A tick of the running clock can fall between the two reads, so a loss of 10 to 19 is
		// accepted.
		assertTrue("lost " + lost, lost >= 10 && lost < 20);
		assertEquals(2, CM_GameView.lv);

		screen.findViewById(R.id.c_item).performClick();
		// One hint spends one item from the stored count.
		assertEquals(2, new NM_DBRW(new NM_DB(RuntimeEnvironment.getApplication())).selectItem());
		assertEquals("2", ((TextView) screen.findViewById(R.id.item_value)).getText().toString());
	}

	@Test
	public void pauseAndItemPopupHoldTheBoard() throws Exception {
		// One item is removed first, leaving the two that the comment below counts on.
		new NM_DBRW(new NM_DB(RuntimeEnvironment.getApplication())).MinusItem();
		start();
		screen.onBackPressed();
		assertTrue(CM_GameView.Pause);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		int held = progress();
		// 300 ms would be three ticks if the clock were running.
		Thread.sleep(300);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(held, progress()); // the clock stops while paused
		screen.onBackPressed();
		assertFalse(CM_GameView.Pause);
		Cube answer = tile(true);
		tap(board, answer.m_x + 1, answer.m_y + 1);
		assertEquals(2, CM_GameView.lv);

		// Two items: two hints, then the item popup holds the board.
		for (int i = 0; i < 3; i++) screen.findViewById(R.id.c_item).performClick();
		answer = tile(true);
		tap(board, answer.m_x + 1, answer.m_y + 1);
		// lv stays 2 because Down ignores tiles while the state is PAUSE.
		assertEquals(2, CM_GameView.lv);
	}

	@Test
	public void captureSharesTheScreen() throws Exception {
		start();
		Robolectric.setupContentProvider(ResultTest.MediaStore.class, "media");
		screen.Capture();
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());
	}

	@Test
	public void everyBoardHasExactlyOneAnswer() throws Exception {
		start();
		for (int lv = 1; lv <= 30; lv++) {
			CM_GameView.lv = lv;
			board.MakeBoard();
			// Same size rule as MakeBoard; level 30 gives min(12, 8) = 8.
			int n = Math.min(2 + lv / 3, 8);
			assertEquals(n * n, board.m_cubelist.size());
			int answers = 0;
			for (Cube c : board.m_cubelist) answers += c.Answer ? 1 : 0;
			assertEquals(1, answers);
		}
	}

	@Test
	public void itemHintsStopAtFiveAGame() throws Exception {
		NM_DBRW db = new NM_DBRW(new NM_DB(RuntimeEnvironment.getApplication()));
		// The stock is raised so that the per-game limit, not an empty stock, refuses the sixth
		// click.
		for (int i = 0; i < 4; i++) db.PlusItem();
		start();
		for (int i = 0; i < 6; i++) screen.findViewById(R.id.c_item).performClick();
		assertEquals("한 게임에 제한 아이템 수는 5개 입니다.", ShadowToast.getTextOfLatestToast());
		assertEquals(2, db.selectItem());
	}

	@Test
	public void gameEndsInResultAndReplayStartsAtLevelOne() throws Exception {
		start();
		Cube answer = tile(true);
		tap(board, answer.m_x + 1, answer.m_y + 1);
		// Wrong tiles until the clock runs out.
		for (int i = 0; i < 60; i++) {
			// 60 wrong taps at 10 ticks each use up all 600 ticks, however many the clock has
			// already taken.
			Cube wrong = tile(false);
			tap(board, wrong.m_x + 1, wrong.m_y + 1);
		}
		Intent result = started(screen, NM_Result.class);
		assertEquals(0, result.getIntExtra("GAME", -1));
		// SCORE 2 is the level reached after the one right tap.
		assertEquals(2, result.getIntExtra("SCORE", -1));

		// Result code 1 is the replay answer from the result screen, which the checks below expect
		// to restart at level 1.
		shadowOf(screen).receiveResult(result, 1, null);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(1, CM_GameView.lv);
		// Progress above 590 shows that the clock was reset to 600 and is running again.
		waitFor(() -> progress() > 590); // the bar runs again after ready, go
		assertEquals(R.drawable.n_1, background(screen.findViewById(R.id.score_3)));
	}
}
