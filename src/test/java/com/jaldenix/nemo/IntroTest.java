/*
 * Covers CM_Intro's login paths. Starting without login warns with a toast, opens NM_Main and
 * finishes the intro. A completed login through the AppTest helper leaves main showing the cached
 * nickname and copies the user's id into MyConst.UserId. A session stored as opened makes the
 * intro show its dialog while the profile is fetched; when the session is then marked closed, the
 * dialog must close and MyConst.Logined stay false.
 */
package com.jaldenix.nemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jaldenix.AppTest;
import com.jaldenix.adapter.MyConst;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class IntroTest extends AppTest {

	@Test
	public void startWithoutLoginShowsLoginAndOpensMain() throws Exception {
		ActivityController<CM_Intro> controller = Robolectric.buildActivity(CM_Intro.class).setup();
		CM_Intro intro = controller.get();
		// With no stored session the login button is visible.
		assertEquals(View.VISIBLE, intro.findViewById(R.id.m_kakao).getVisibility());

		intro.findViewById(R.id.m_start).performClick();
		assertEquals("로그인을 안하시면 랭킹 등록이 되지 않습니다.", ShadowToast.getTextOfLatestToast());
		Intent next = shadowOf(intro).getNextStartedActivity();
		assertEquals(NM_Main.class.getName(), next.getComponent().getClassName());
		assertTrue(intro.isFinishing());
		controller.pause().stop().destroy(); // unregisters the push receiver that onCreate registered
	}

	@Test
	public void kakaoLoginShowsNicknameOnMain() throws Exception {
		NM_Main main = login();
		String nickname = MyConst.users.getNickname();
		assertEquals(nickname, ((TextView) main.findViewById(R.id.customtextview)).getText().toString());
		// The id copied into MyConst.UserId is the one the rank and result tests use to find the
		// player's server rows.
		assertEquals(MyConst.users.getId(), MyConst.UserId);
	}

	@Test
	public void failedProfileRequestClosesTheLoginDialog() throws Exception {
		// A session from an earlier start, which closes before the profile answer comes.
		RuntimeEnvironment.getApplication().getSharedPreferences("kakao_session", 0).edit().putBoolean("opened", true).commit();
		final CM_Intro intro = Robolectric.buildActivity(CM_Intro.class).create().start().resume().get();
		// With the session marked open, the intro shows its waiting dialog as soon as it resumes.
		assertTrue(intro.dialog.isShowing());
		// Marking the session closed makes the profile request fail, which must close the dialog
		// without logging in.
		RuntimeEnvironment.getApplication().getSharedPreferences("kakao_session", 0).edit().putBoolean("opened", false).commit();
		waitFor(() -> !intro.dialog.isShowing());
		assertFalse(MyConst.Logined);
	}
}
