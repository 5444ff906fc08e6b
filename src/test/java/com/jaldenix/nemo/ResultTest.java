/*
 * Checks NM_Result, the screen shown after a game, built from SCORE and GAME extras; GAME 0 scores
 * to the color board and 2 to paper. A score above the stored best is sent to the test server,
 * hailed with a toast and shown as digit drawables, while a lower score is neither sent nor
 * hailed. A failed send opens a retry dialog whose buttons resend or close the screen with result
 * 2. The nested MediaStore providers give share pictures a place to be written, or refuse them,
 * and the game tests register them too.
 */
package com.jaldenix.nemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.LinearLayout;

import com.jaldenix.AppTest;
import com.jaldenix.adapter.MyConst;
import com.jaldenix.db.NM_DB;
import com.jaldenix.db.NM_DBRW;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ResultTest extends AppTest {

	/**
	 * Builds and sets up a result screen for one score and game, returning the controller so a
	 * test can pause and resume it.
	 */
	private static ActivityController<NM_Result> result(int score, int game) {
		// The game screen that opens the result has made the interstitial.
		MyConst.mInterstitial = new InterstitialAd(RuntimeEnvironment.getApplication());
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NM_Result.class);
		return Robolectric.buildActivity(NM_Result.class, intent.putExtra("SCORE", score).putExtra("GAME", game)).setup();
	}

	private static int digit(LinearLayout view, int index) {
		// Gives the drawable resource the digit view at index was created from, e.g. n_2 for a 2.
		return shadowOf(view.getChildAt(index).getBackground()).getCreatedFromResId();
	}

	@Test
	public void newBestGoesToServerAndScoreShowsAsDigits() throws Exception {
		login();
		final NM_Result result = result(12, 0).get();
		// The toast comes only after the best is stored, so the test waits for it before checking
		// the server.
		waitFor(() -> "최고기록이 업데이트 되었습니다!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(Integer.valueOf(12), server.score("color", MyConst.UserId));

		LinearLayout now = (LinearLayout) result.findViewById(R.id.now_view);
		// 12 is drawn as two digits, n_1 then n_2.
		assertEquals(2, now.getChildCount());
		assertEquals(R.drawable.n_1, digit(now, 0));
		assertEquals(R.drawable.n_2, digit(now, 1));
		// The color board puts the lv label before the previous best, 0.
		LinearLayout high = (LinearLayout) result.findViewById(R.id.high_view);
		assertEquals(R.drawable.n_0, digit(high, 1));
		// best_score is shown only for a new best.
		assertEquals(View.VISIBLE, result.findViewById(R.id.best_score).getVisibility());

		// A replay that scores below the stored best but above the old one is neither sent nor hailed.
		int dialogs = ShadowDialog.getShownDialogs().size();
		// 5 is below the stored 12, so no dialog opens and the previous best now reads 1 and 2
		// after the label.
		NM_Result replay = result(5, 0).get();
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
		assertEquals(View.INVISIBLE, replay.findViewById(R.id.best_score).getVisibility());
		high = (LinearLayout) replay.findViewById(R.id.high_view);
		assertEquals(R.drawable.n_1, digit(high, 1));
		assertEquals(R.drawable.n_2, digit(high, 2));
	}

	private static AlertDialog retryDialog() throws Exception {
		// Waits until the progress dialog has given way to another alert, then checks it is the
		// retry prompt.
		waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("서버 접속에 실패하였습니다. 최고기록을 다시 등록하시겠습니까?", shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void failedSendOpensRetryDialog() throws Exception {
		login();
		// With the server down, sending 40 fails and the retry prompt appears.
		server.stop();
		result(40, 2);
		AlertDialog retry = retryDialog();
		startServer(1.3);
		// The positive button resends once the server is back, storing 40 under paper.
		retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> "최고기록이 업데이트 되었습니다!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(Integer.valueOf(40), server.score("paper", MyConst.UserId));

		server.stop();
		final NM_Result result = result(50, 2).get();
		// The negative button closes the result with code 2, the same code home gives.
		retryDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitFor(() -> result.isFinishing());
		assertEquals(2, shadowOf(result).getResultCode());
		// The server is restarted so the tests after this one find it running.
		startServer(1.3);
	}

	/** The phone's media store, which the share picture is saved into. */
	public static class MediaStore extends ContentProvider {
		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Every insert returns the given uri with id 1 appended, so the share always gets a
			// row uri to open.
			return Uri.withAppendedPath(uri, "1");
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			try {
				// Each open creates a fresh temp file, deleted at exit, opened in the requested
				// mode; an IOException is rethrown as the FileNotFoundException openFile declares.
				File file = File.createTempFile("share", ".jpg");
				file.deleteOnExit();
				return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
			} catch (IOException e) {
				throw new FileNotFoundException(e.getMessage());
			}
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			// Updates always report one row changed; query returns null, the type is always JPEG
			// and delete removes nothing.
			return 1;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}
	}

	/** A media store that cannot take the picture, as when the phone's storage is refused. */
	public static class RefusingMediaStore extends MediaStore {
		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// A null insert is the refusal: the share then has no picture to send.
			return null;
		}
	}

	@Test
	public void replayHomeAndShare() throws Exception {
		Robolectric.setupContentProvider(MediaStore.class, "media");
		NM_Result replay = result(3, 1).get();
		// 3 is no new best, so best_score stays hidden.
		assertEquals(View.INVISIBLE, replay.findViewById(R.id.best_score).getVisibility());
		replay.findViewById(R.id.result_rebtn).performClick();
		// Replay finishes with result 1, home with result 2.
		assertEquals(1, shadowOf(replay).getResultCode());

		NM_Result home = result(3, 1).get();
		home.findViewById(R.id.result_home).performClick();
		assertEquals(2, shadowOf(home).getResultCode());

		NM_DBRW db = new NM_DBRW(new NM_DB(RuntimeEnvironment.getApplication()));
		ActivityController<NM_Result> controller = result(3, 1);
		controller.get().findViewById(R.id.result_invite).performClick();
		// Invite from the result moves one unit from invites to items, as on the ranking screen,
		// and opens a chooser.
		assertEquals(4, db.selectValue());
		assertEquals(4, db.selectItem());
		Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		controller.pause().resume();
		assertEquals("아이템이 지급되었습니다.", ShadowToast.getTextOfLatestToast());
		assertTrue(MyConst.AdCount == 3);

		// With the refusing provider the picture cannot be saved, so invite starts no activity.
		Robolectric.setupContentProvider(RefusingMediaStore.class, "media");
		NM_Result refused = result(3, 1).get();
		refused.findViewById(R.id.result_invite).performClick();
		assertNull(shadowOf(refused).getNextStartedActivity());
	}
}
