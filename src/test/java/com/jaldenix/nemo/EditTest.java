/*
 * Checks the name entry screens and the rank popup. AM_Edit, opened for a result from the main
 * screen's third button, needs a login; it sends the nickname to the test server, caches it in
 * MyConst.users and finishes with result 1, which main then shows. CM_Edit returns the typed name
 * under NAME with RESULT_OK, and Rank_Popup writes its RANK extra into a sentence. Both entry
 * screens refuse an empty field with a toast and stay open.
 */
package com.jaldenix.nemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldenix.AppTest;
import com.jaldenix.adapter.MyConst;
import com.jaldenix.popup.AM_Edit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class EditTest extends AppTest {

	@Test
	public void nicknameChangeReachesMainAndServer() throws Exception {
		NM_Main main = login();
		main.findViewById(R.id.mainbtn3).performClick();
		// The started intent is reused both to build AM_Edit and, later, to hand the result back
		// to main.
		Intent edit = shadowOf(main).getNextStartedActivityForResult().intent;
		final AM_Edit am = Robolectric.buildActivity(AM_Edit.class, edit).setup().get();

		// An empty field gives a toast and leaves the screen open.
		am.findViewById(R.id.edit_btn1).performClick();
		assertEquals("빈칸이 존재합니다", ShadowToast.getTextOfLatestToast());
		assertFalse(am.isFinishing());

		((EditText) am.findViewById(R.id.edittext)).setText("네모왕");
		am.findViewById(R.id.edit_btn1).performClick();
		// Once the screen finishes, the result code, the server's stored name and the cached
		// nickname are all checked.
		waitFor(() -> am.isFinishing());
		assertEquals(1, shadowOf(am).getResultCode());
		assertEquals("네모왕", server.name(MyConst.UserId));
		assertEquals("네모왕", MyConst.users.getNickname());

		// Handing result 1 back to main makes it show the new nickname in its title view.
		shadowOf(main).receiveResult(edit, 1, null);
		assertEquals("네모왕", ((TextView) main.findViewById(R.id.customtextview)).getText().toString());
	}

	@Test
	public void editWithoutLoginGoesBackToIntro() {
		// No login precedes this test, so the edit button sends the player to CM_Intro and closes
		// main.
		NM_Main main = Robolectric.setupActivity(NM_Main.class);
		main.findViewById(R.id.mainbtn3).performClick();
		assertEquals(CM_Intro.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void nameEntryReturnsTypedName() {
		CM_Edit edit = Robolectric.setupActivity(CM_Edit.class);
		edit.findViewById(R.id.edit_btn1).performClick();
		assertEquals("이름을 입력해주세요.", ShadowToast.getTextOfLatestToast());
		assertFalse(edit.isFinishing());

		((EditText) edit.findViewById(R.id.edittext)).setText("kim");
		// A non-empty name finishes the screen with RESULT_OK and the name under NAME.
		edit.findViewById(R.id.edit_btn1).performClick();
		assertTrue(edit.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
		assertEquals("kim", shadowOf(edit).getResultIntent().getStringExtra("NAME"));
	}

	@Test
	public void rankPopupShowsRankExtra() {
		Intent intent = new Intent().putExtra("RANK", 7);
		Rank_Popup popup = Robolectric.buildActivity(Rank_Popup.class, intent).setup().get();
		// The RANK value 7 is placed inside the sentence shown in popup_text.
		assertEquals("당신의 절대색감 순위는 7위 입니다!", ((TextView) popup.findViewById(R.id.popup_text)).getText().toString());
	}
}
