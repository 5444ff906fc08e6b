package com.jaldenix.nemo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;

/**
 * CM_Intro's push set-up: registers mHandleMessageReceiver, which CM_Intro unregisters in
 * onDestroy, and registers the device for push when it has no registration id yet.
 */
public class Push {
	public static final String DISPLAY_MESSAGE_ACTION = "com.jaldenix.nemo.DISPLAY_MESSAGE";
	private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	private final Activity activity;

	public final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Log.i("Push", "message : " + intent.getStringExtra("message"));
		}
	};

	public Push(Activity activity) {
		this.activity = activity;
	}

	public void push_input() {
		activity.registerReceiver(mHandleMessageReceiver, new IntentFilter(DISPLAY_MESSAGE_ACTION));
		if (GCMRegistrar.getRegistrationId(activity).equals("")) {
			GCMRegistrar.register(activity, SENDER_ID);
		}
	}
}
