/*
 * Checks the ranking screens NM_Rank1 to NM_Rank3 against scores planted on the test server and
 * the invite counter in the local store. NM_Rank1 lists only color rows and NM_Rank3 only paper
 * rows, highest score first, and each shows the player's own place and score or a placeholder when
 * the player has no row. Invite moves one unit from the daily count to items and opens a share
 * link; the item toast comes only once the screen resumes after the link. At zero invites a limit
 * toast appears, nothing moves, and the link still opens.
 */
package com.jaldenix.nemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldenix.AppTest;
import com.jaldenix.adapter.MyConst;
import com.jaldenix.db.NM_DB;
import com.jaldenix.db.NM_DBRW;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class RankTest extends AppTest {

	private void score(long id, String name, String board, int score) {
		// Plants one score row for a board on the test server before the rank screen asks for it.
		server.answer(Map.of("mode", "insert", "id", "" + id, "name", name, "board", board, "score", "" + score));
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void boardListsServerRanksAndOwnRank() throws Exception {
		login();
		score(11, "alice", "color", 30);
		score(12, "bob", "color", 10);
		score(MyConst.UserId, MyConst.users.getNickname(), "color", 20);
		// A row on another board must not show in this list.
		score(13, "carol", "nemo", 99);

		final NM_Rank1 rank = Robolectric.setupActivity(NM_Rank1.class);
		final ListView list = (ListView) rank.findViewById(R.id.rank_listview);
		// Only the three color rows are listed.
		waitFor(() -> list.getAdapter().getCount() == 3);
		View first = list.getAdapter().getView(0, null, list);
		// Rows are ordered by score, so alice's 30 is rank 1 and the player's 20 is rank 2.
		assertEquals("1", text(first, R.id.ri_rank_text));
		assertEquals("alice", text(first, R.id.ri_nickname_text));
		assertEquals("30", text(first, R.id.ri_point_text));
		assertEquals("2", ((TextView) rank.findViewById(R.id.rank_ladder)).getText().toString());
		assertEquals("20", ((TextView) rank.findViewById(R.id.rank_lv)).getText().toString());

		rank.findViewById(R.id.rank_start).performClick();
		// Start opens the first game screen; home finishes the ranking screen.
		assertEquals(CM_GameView.class.getName(), shadowOf(rank).getNextStartedActivity().getComponent().getClassName());
		rank.findViewById(R.id.rank_home).performClick();
		assertTrue(rank.isFinishing());
	}

	@Test
	public void unrankedPlayerSeesPlaceholder() throws Exception {
		// No login, so the player has no row and both own-rank fields show the placeholder.
		score(11, "alice", "paper", 30);
		final NM_Rank3 rank = Robolectric.setupActivity(NM_Rank3.class);
		final ListView list = (ListView) rank.findViewById(R.id.rank_listview);
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("미등록", ((TextView) rank.findViewById(R.id.rank_ladder)).getText().toString());
		assertEquals("미등록", ((TextView) rank.findViewById(R.id.rank_lv)).getText().toString());
	}

	@Test
	public void inviteMovesOneUnitToItemsAndSendsLink() throws Exception {
		NM_DBRW db = new NM_DBRW(new NM_DB(RuntimeEnvironment.getApplication()));
		ActivityController<NM_Rank2> controller = Robolectric.buildActivity(NM_Rank2.class).setup();
		NM_Rank2 rank = controller.get();
		rank.findViewById(R.id.rank_invite).performClick();

		// One invite: the daily count goes from 5 to 4 and items from 3 to 4.
		assertEquals(4, db.selectValue());
		assertEquals(4, db.selectItem());
		Intent link = shadowOf(rank).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		// The link's text names the game and its button label comes as a separate query parameter.
		assertTrue(link.getDataString().startsWith("kakaolink://send?text="));
		assertTrue(link.getData().getQueryParameter("text").contains("절대색감 시즌2"));
		assertEquals("네모네모 시즌2 하러가기!", link.getData().getQueryParameter("button"));
		// Pausing and resuming, as on returning from the share, brings the item toast.
		controller.pause().resume();
		assertEquals("아이템이 지급되었습니다.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void inviteAtZeroShowsLimit() throws Exception {
		NM_DBRW db = new NM_DBRW(new NM_DB(RuntimeEnvironment.getApplication()));
		// Five spends leave no invites for today.
		for (int i = 0; i < 5; i++) db.MinusValue();
		NM_Rank1 rank = Robolectric.setupActivity(NM_Rank1.class);
		rank.findViewById(R.id.rank_invite).performClick();
		assertEquals("하루 아이템 지급개수를 초과하셨습니다.", ShadowToast.getTextOfLatestToast());
		// At zero neither count moves, yet the share link still opens.
		assertEquals(3, db.selectItem());
		assertEquals(0, db.selectValue());
		assertTrue(shadowOf(rank).getNextStartedActivity().getDataString().startsWith("kakaolink://send?"));
	}
}
