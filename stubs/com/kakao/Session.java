// Stand-in for the Kakao SDK's Session (sign-in service; not served here). There is no account
// server: the signed-in state and the one local profile live in the app's SharedPreferences.
package com.kakao;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class Session {
	private static final Session current = new Session();
	private Context context;
	private SessionCallback callback;

	public static Session getCurrentSession() {
		return current;
	}

	/** Remembers the callback; answers true only when it will call it later, which needs a
	 * token refresh that this stand-in never has to do. */
	public static boolean initializeSession(Context context, SessionCallback callback) {
		current.context = context.getApplicationContext();
		current.callback = callback;
		return false;
	}

	public boolean isOpened() {
		return context != null && prefs(context).getBoolean("opened", false);
	}

	/** Opens the session, as the real login screen does on success, and tells the callback. */
	public void open(Context context) {
		this.context = context.getApplicationContext();
		prefs(context).edit().putBoolean("opened", true).apply();
		post(new Runnable() {
			public void run() {
				if (callback != null) callback.onSessionOpened();
			}
		});
	}

	Context context() {
		return context;
	}

	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("kakao_session", Context.MODE_PRIVATE);
	}

	static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
