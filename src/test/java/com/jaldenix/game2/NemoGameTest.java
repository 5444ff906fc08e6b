package com.jaldenix.game2;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.jaldenix.AppTest;
import com.jaldenix.nemo.CM_GameView2;
import com.jaldenix.nemo.NM_Rank2;
import com.jaldenix.nemo.R;

import org.junit.Test;

public class NemoGameTest extends AppTest {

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
			Cube2 answer = cube(board, true);
			if (answer != null) tap(board, answer.m_rect.centerX(), answer.m_rect.centerY());
			return CM_GameView2.Point > 0;
		});
		assertEquals(10, CM_GameView2.Point);
		assertEquals(R.drawable.n_1, background(screen.findViewById(R.id.score_6)));
		assertEquals(R.drawable.n_0, background(screen.findViewById(R.id.score_5)));

		Cube2 wrong = cube(board, false);
		tap(board, wrong.m_rect.centerX(), wrong.m_rect.centerY());
		assertEquals(10, CM_GameView2.Point);
		assertEquals(R.drawable.n_1, background(screen.findViewById(R.id.score_6)));
	}
}
