/*
 * Checks NM_Main against the local NM_DB store and the test server. The daily invite count is
 * refilled to 5 when the stored day key is not today, so tests write an old key, spend invites and
 * start main. Other tests cover PlayerDB's stage clear and its rebuild on upgrade, the update
 * prompt driven by the server's app version, and the back key, where one press keeps main open and
 * a second closes it.
 */
package com.jaldenix.nemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.widget.TextView;

import com.jaldenix.AppTest;
import com.jaldenix.adapter.MyConst;
import com.jaldenix.db.NM_DB;
import com.jaldenix.db.NM_DBRW;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class MainTest extends AppTest {

	/**
	 * Packs a date into one number: year*10000 + (month index + 1)*100 + day, so month index 2 and
	 * day 15 add 315; MONTH is zero-based, hence the +1.
	 */
	private static int dayKey(GregorianCalendar gc) {
		return gc.get(Calendar.YEAR) * 10000 + (gc.get(Calendar.MONTH) + 1) * 100 + gc.get(Calendar.DATE);
	}

	@Test
	public void inviteCountGoesBackToFiveOnceADay() throws Exception {
		NM_DBRW db = new NM_DBRW(new NM_DB(RuntimeEnvironment.getApplication()));
		GregorianCalendar yesterday = new GregorianCalendar();
		yesterday.add(Calendar.DATE, -1);
		// Yesterday's key plus two spent invites leaves 3 on a stale day.
		db.UpdateTime(dayKey(yesterday));
		db.MinusValue();
		db.MinusValue();

		NM_Main main = Robolectric.setupActivity(NM_Main.class);
		assertEquals("미등록", ((TextView) main.findViewById(R.id.customtextview)).getText().toString());
		// Starting main saw a new day, so the count is back to 5 and today's key is stored.
		assertEquals(5, db.selectValue());
		assertEquals(dayKey(new GregorianCalendar()), db.SelectTime());

		// The same day again: a spent invite stays spent.
		db.MinusValue();
		Robolectric.setupActivity(NM_Main.class);
		// A second start on the same day leaves the spent invite spent, so the count stays at 4.
		assertEquals(4, db.selectValue());
	}

	@Test
	public void playerTableStoresStageClearAndIsRebuiltOnUpgrade() throws Exception {
		NM_DB helper = new NM_DB(RuntimeEnvironment.getApplication());
		NM_DBRW db = new NM_DBRW(helper);
		// updateClear(1) sets Clear to 1 on PlayerDB's row for stage 1.
		db.updateClear(1);
		Cursor clear = helper.getReadableDatabase().rawQuery("SELECT Clear FROM PlayerDB WHERE Stage = ?", new String[] { "1" });
		assertTrue(clear.moveToFirst());
		assertEquals(1, clear.getInt(0));
		clear.close();

		db.PlusItem();
		// One PlusItem makes items 4; the upgrade from version 1 to 2 rebuilds the tables, so
		// items and invites are back to 3 and 5.
		helper.onUpgrade(helper.getWritableDatabase(), 1, 2);
		assertEquals(3, db.selectItem());
		assertEquals(5, db.selectValue());
	}

	@Test
	public void updateDialogOnlyWhenServerVersionIsAbove13() throws Exception {
		Robolectric.setupActivity(NM_Main.class);
		// At version 1.3 the latest alert stays the closed progress dialog, meaning no update
		// prompt came.
		waitFor(() -> MyConst.serverAppversion == 1.3 && !ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);

		server.stop();
		// A server reporting 1.4 makes main show the update prompt; its negative button closes
		// main.
		startServer(1.4);
		final NM_Main main = Robolectric.setupActivity(NM_Main.class);
		waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("새로운 버전이 출시되었습니다! 업데이트 후 진행하세요.", shadowOf(dialog).getMessage().toString());
		assertFalse(main.isFinishing());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitFor(() -> main.isFinishing());
	}

	@Test
	public void buttonsOpenBoardsAndTwoBacksExit() throws Exception {
		NM_Main main = Robolectric.setupActivity(NM_Main.class);
		main.findViewById(R.id.mainbtn2).performClick();
		assertEquals(NM_Rank2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.onBackPressed();
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}
}
