// Stand-in for the Kakao SDK's user profile (sign-in service; not served here): the one local
// profile, an id and a nickname, kept with the session.
package com.kakao;

import android.content.Context;

import java.util.Map;
import java.util.Random;

public class UserProfile {
	private final long id;
	private String nickname;

	UserProfile(long id, String nickname) {
		this.id = id;
		this.nickname = nickname;
	}

	/** The signed-in user's profile; made once, on the first request, with a new id. */
	static UserProfile load(Context context) {
		long id = Session.prefs(context).getLong("id", 0);
		if (id == 0) {
			id = 1 + new Random().nextInt(Integer.MAX_VALUE);
			Session.prefs(context).edit().putLong("id", id).putString("nickname", "user" + id).apply();
		}
		return new UserProfile(id, Session.prefs(context).getString("nickname", "user" + id));
	}

	public long getId() {
		return id;
	}

	public String getNickname() {
		return nickname;
	}

	public static UserProfile updateUserProfile(UserProfile profile, Map<String, String> properties) {
		if (profile != null && properties.containsKey("nickname")) {
			profile.nickname = properties.get("nickname");
		}
		return profile;
	}

	public void saveUserToCache() {
		Context context = Session.getCurrentSession().context();
		if (context != null) {
			Session.prefs(context).edit().putLong("id", id).putString("nickname", nickname).apply();
		}
	}
}
