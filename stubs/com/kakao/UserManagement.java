// Stand-in for the Kakao SDK's user API (sign-in service; not served here). It answers from the
// local profile, on the main thread, while the session is open.
package com.kakao;

import android.content.Context;

import java.util.Map;

public class UserManagement {
	public static void requestMe(final MeResponseCallback callback) {
		final Session session = Session.getCurrentSession();
		Session.post(new Runnable() {
			public void run() {
				if (session.isOpened()) {
					callback.onSuccess(UserProfile.load(session.context()));
				} else {
					callback.onSessionClosedFailure(new APIErrorResult("session closed"));
				}
			}
		});
	}

	public static void requestUpdateProfile(final UpdateProfileResponseCallback callback,
			final Map<String, String> properties) {
		final Session session = Session.getCurrentSession();
		Session.post(new Runnable() {
			public void run() {
				if (!session.isOpened()) {
					callback.onSessionClosedFailure(new APIErrorResult("session closed"));
					return;
				}
				Context context = session.context();
				UserProfile profile = UserProfile.updateUserProfile(UserProfile.load(context), properties);
				profile.saveUserToCache();
				callback.onSuccess(profile.getId());
			}
		});
	}
}
