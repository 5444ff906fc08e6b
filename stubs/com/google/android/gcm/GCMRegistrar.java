// Stand-in for the GCM client's registrar (Google's push service; not served here). It keeps the
// registration id and the sender ids; Google's service, which would answer a registration, is
// not on this machine, so a registration intent reaches the app only from the host.
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

public final class GCMRegistrar {
	private GCMRegistrar() {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("gcm", Context.MODE_PRIVATE);
	}

	public static void register(Context context, String... senderIds) {
		prefs(context).edit().putString("senders", String.join(",", senderIds)).apply();
	}

	public static String getRegistrationId(Context context) {
		return prefs(context).getString("regId", "");
	}

	static void setRegistrationId(Context context, String regId) {
		prefs(context).edit().putString("regId", regId).apply();
	}

	public static boolean isRegisteredOnServer(Context context) {
		return getRegistrationId(context).length() > 0;
	}
}
