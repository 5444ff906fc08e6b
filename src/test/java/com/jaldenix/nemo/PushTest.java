/*
 * Checks the push path end to end. A broadcast reaches the app's receiver, which starts
 * GCMIntentService; the service reports to the test server's push endpoints and, by the message's
 * code, either starts W_Push_Dialog or posts a notification. W_Push_Dialog builds its content only
 * after trying to load the icon named by IMG, so tests wait for that view and then reach its
 * buttons by child index. Each server report is checked as an endpoint and query string in
 * server.pushPosts().
 */
package com.jaldenix.nemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jaldenix.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

public class PushTest extends AppTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/** Google's push service hands the intent to the app's GCM receiver, which starts the service. */
	private void deliver(Intent gcm) {
		// Idling the main looper delivers the broadcast, so the started service can be looked up
		// right after.
		app.sendBroadcast(gcm.addCategory("com.jaldenix.nemo"));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), started.getComponent().getClassName());
		// Robolectric does not run started services by itself, so the service is built and given
		// one start command here.
		Robolectric.buildService(GCMIntentService.class, started).create().startCommand(0, 1);
	}

	/**
	 * Builds a push message with every extra URL-encoded in UTF-8; no is the id the server reports
	 * name and code picks the kind, 5 for a popup and 1 for a notification in these tests.
	 */
	private static Intent message(int no, int code) throws Exception {
		Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
		String[][] extras = { { "no", "" + no }, { "code", "" + code }, { "title", "새 소식" }, { "msg", "전구 이벤트" },
				{ "ticker", "알림" }, { "url", "http://example.com/event" }, { "img", "bulb.png" } };
		for (String[] e : extras) intent.putExtra(e[0], URLEncoder.encode(e[1], "UTF-8"));
		return intent;
	}

	@Test
	public void registrationIdReachesPushServer() throws Exception {
		Robolectric.setupActivity(CM_Intro.class);
		// Once the intro has set up push, the registration id is posted to insertPush with table
		// NEMO_NEW.
		deliver(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "reg-42"));
		waitFor(() -> server.pushPosts().contains("insertPush.php?push_id=reg-42&table=NEMO_NEW"));
	}

	@Test
	public void popupPushShowsIconAndReportsClick() throws Exception {
		deliver(message(17, 5));
		// Message 17 is reported to getPush, and the popup is started with MSG taken from the
		// decoded msg extra.
		waitFor(() -> server.pushPosts().contains("getPush.php?no=17&table=NEMO_NEW"));
		Intent popup = shadowOf(app).getNextStartedActivity();
		assertEquals(W_Push_Dialog.class.getName(), popup.getComponent().getClassName());
		assertEquals("전구 이벤트", popup.getStringExtra("MSG"));

		final W_Push_Dialog dialog = Robolectric.buildActivity(W_Push_Dialog.class, popup).setup().get();
		final LinearLayout view = (LinearLayout) dialog.findViewById(R.id.push_view);
		// The content holds one child only after the icon load has finished.
		waitFor(() -> view.getChildCount() == 1);
		ViewGroup main = (ViewGroup) view.getChildAt(0);
		ViewGroup box = (ViewGroup) main.getChildAt(0);
		// The icon is the first child of the first box; the loaded bitmap is 100 pixels wide.
		BitmapDrawable icon = (BitmapDrawable) box.getChildAt(0).getBackground();
		assertEquals(100, icon.getBitmap().getWidth());

		ViewGroup buttons = (ViewGroup) ((ViewGroup) main.getChildAt(1)).getChildAt(1);
		// Button index 1 in the button row opens the URL, finishes the dialog and reports the
		// click to clickPush.
		buttons.getChildAt(1).performClick();
		assertEquals("http://example.com/event", shadowOf(dialog).getNextStartedActivity().getDataString());
		assertTrue(dialog.isFinishing());
		waitFor(() -> server.pushPosts().contains("clickPush.php?no=17&table=NEMO_NEW"));
	}

	@Test
	public void popupWhoseIconFailsStillOffersItsButtons() throws Exception {
		// The popup is opened directly with an icon the server cannot supply.
		Intent popup = new Intent(app, W_Push_Dialog.class).putExtra("TITLE", "새 소식").putExtra("MSG", "전구 이벤트")
				.putExtra("URL", "http://example.com/event").putExtra("IMG", "missing.png");
		final W_Push_Dialog dialog = Robolectric.buildActivity(W_Push_Dialog.class, popup).setup().get();
		final LinearLayout view = (LinearLayout) dialog.findViewById(R.id.push_view);
		waitFor(() -> view.getChildCount() == 1);
		ViewGroup buttons = (ViewGroup) ((ViewGroup) ((ViewGroup) view.getChildAt(0)).getChildAt(1)).getChildAt(1);
		// Even without an icon the content and buttons are built; button index 3 closes the
		// dialog.
		buttons.getChildAt(3).performClick();
		assertTrue(dialog.isFinishing());
	}

	@Test
	public void noticePushPostsNotification() throws Exception {
		// Code 1 posts one notification whose tap opens CM_Intro.
		deliver(message(3, 1));
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("새 소식", shadowOf(notification).getContentTitle().toString());
		assertEquals(CM_Intro.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
