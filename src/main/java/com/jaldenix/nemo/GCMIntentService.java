/*
 * Receives push messages through the GCM library and turns each one into a status-bar
 * notification, a popup dialog, or both, chosen by its "code" extra. On registration the device's
 * registration id is posted to the app server through HttpURL. Each handled message also passes
 * its "no" number to Push_Parser.getPush, and showMessage stores the message URL in the static
 * Push_Parser.push_url. Every string extra is URL-decoded as UTF-8 before use.
 */
package com.jaldenix.nemo;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;

import com.jaldenix.adapter.MyConst;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;

public class GCMIntentService extends GCMBaseIntentService {
	private static final String TAG = "GCMIntentService";
	private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	/**
	 * Kept between messages on this service instance; if decoding "no" throws, the number from the
	 * previous message is used again.
	 */
	int number = 0;
	public GCMIntentService(){
		super(SENDER_ID);
	}
	
	@Override
	protected void onRegistered(Context context, String registrationId){		
		Log.i(TAG, "Device registered");
		// HttpURL posts the id on its own thread, so this callback returns before the server has
		// answered.
		HttpURL send = new HttpURL(registrationId);
		send.sendURL();
	}
	
	@Override
	protected void onUnregistered(Context context, String registrationId){		
		if (GCMRegistrar.isRegisteredOnServer(context)) {			
		} 
		else {
			Log.i(TAG, "Ignoring unregister callback");
		}
	}
	
	@Override
	protected void onMessage(Context context, Intent intent){
		Log.i(TAG, "Received message");
		
		// Only GCM receive intents are handled; intents with any other action are ignored.
		if (intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE")) {
			System.out.println("number!! : " + number);
			String code_text = null;
			try {
				number = Integer.parseInt(URLDecoder.decode(intent.getStringExtra("no"),"UTF-8"));
				code_text = URLDecoder.decode(intent.getStringExtra("code"),"UTF-8");
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			int code;
			// code_text stays null only when decoding threw. The type then falls back to 4, a
			// plain notification.
			if(code_text == null)
				code = 4;
			else
				code = Integer.parseInt(code_text);
			
			// Codes 1 and 4 give a notification, 5 a popup and 6 both; any other code shows
			// nothing and skips Push_Parser.getPush.
			switch(code){

			case 1:
				showMessage(context, intent, code, number);
				Push_Parser.getPush(number);
				break;
			case 4:
				showMessage(context, intent, code, number);
				Push_Parser.getPush(number);
				break;
			case 5:
				showPopup(context, intent);
				Push_Parser.getPush(number);
				break;
			case 6:
				showMessage(context, intent, code, number);
				showPopup(context, intent);
				Push_Parser.getPush(number);
				break;
			}
			
			
		}
		
	}
	
	@Override
	protected void onDeletedMessages(Context context, int total){
		Log.i(TAG, "Received deleted messages notification");
	}
	
	@Override
	public void onError(Context context, String errorId){
		Log.i(TAG, "Received error: " + errorId);
	}
	
	@Override
	protected boolean onRecoverableError(Context context,	String errorId){
		Log.i(TAG, "Received recoverable error: " + errorId);
		// Returning the base class result leaves the decision to retry with the GCM library.
		return super.onRecoverableError(context, errorId);
	}
	
	/**
	 * type decides where a tap leads: type 1 opens CM_Intro and uses the app icon, while any other
	 * type opens url in a viewer only when an image name is present.
	 */
	private void showMessage(Context context, Intent intent, int type, int No){
		String title = "";
		String msg = "";
		String ticker = "";
		String url ="";
		String img ="";
		
		try {
			title = URLDecoder.decode(intent.getStringExtra("title"), "UTF-8");
			msg = URLDecoder.decode(intent.getStringExtra("msg"), "UTF-8");
			ticker = URLDecoder.decode(intent.getStringExtra("ticker"), "UTF-8");
			url = URLDecoder.decode(intent.getStringExtra("url"), "UTF-8");
			img = URLDecoder.decode(intent.getStringExtra("img"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Log.e(intent.getStringExtra("title") ,title);
		Log.e(intent.getStringExtra("msg") ,msg);
		Log.e(intent.getStringExtra("ticker") ,ticker);
		Log.e(intent.getStringExtra("url") ,url);
		System.out.println("img : "+img);
		// A shared static, so each message overwrites the URL left there by the previous one.
		Push_Parser.push_url = url;
		// The large icon is fetched from this prefix followed by the img extra, so img is a file
		// name inside the server's icon folder on port 8888.
		String ip = "http://" + MyConst.ServerHost + ":8888/app/icon/";

		
		
		Intent resultIntent = new Intent(Intent.ACTION_VIEW);
		resultIntent.setData(Uri.parse(url));
		
		
		NotificationCompat.Builder noti = new NotificationCompat.Builder(context);
		noti.setSmallIcon(R.drawable.play);
		noti.setTicker(ticker);
		noti.setContentTitle(title);
		noti.setContentText(msg);
		
		PendingIntent pendingIntent = null;
		
		if (type == 1) {
			pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, CM_Intro.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), 0);
			noti.setSmallIcon(R.drawable.app_icon);
		}
		
		else {
			// When img is the literal text "null", pendingIntent stays null and tapping the
			// notification opens nothing.
			if(type != 1 && !img.equals("null")) {
				pendingIntent = PendingIntent.getActivity(context, 0, resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), 0);
				// The download happens right here; if it fails, getImageBitmap returns null and
				// the notification is shown without a large icon.
				noti.setLargeIcon(getImageBitmap(ip+img, context));
			}

		}
		
		noti.setWhen(System.currentTimeMillis());
		// The pattern alternates off and on times in milliseconds: wait 500, vibrate 100, wait
		// 500, vibrate 100.
		long [] vibrate = {500,100, 500,100};
		noti.setVibrate(vibrate);
		noti.setSound(Uri.parse("/system/media/audio/notifications/20_Cloud.ogg"));
		noti.setAutoCancel(true);
		noti.setContentIntent(pendingIntent);
		
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// The id is always 1, so each new notification replaces the one still showing.
		mNotificationManager.notify(1, noti.build());
	}
	
	/**
	 * Starts W_Push_Dialog at once by sending a one-shot PendingIntent, with the decoded title,
	 * message, url and image name as the TITLE, MSG, URL and IMG extras.
	 */
	private void showPopup(Context context, Intent intent){
		String title = "";
		String msg = "";
		String url = "";
		String img = "";
		
		try {
			title = URLDecoder.decode(intent.getStringExtra("title"), "UTF-8");
			msg = URLDecoder.decode(intent.getStringExtra("msg"), "UTF-8");
			url = URLDecoder.decode(intent.getStringExtra("url"), "UTF-8");
			img = URLDecoder.decode(intent.getStringExtra("img"), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Intent popup = new Intent(context, W_Push_Dialog.class);
		popup.putExtra("TITLE", title);
		popup.putExtra("MSG", msg);
		popup.putExtra("URL", url);
		popup.putExtra("IMG", img);
		PendingIntent pi = PendingIntent.getActivity(context, 0, popup, PendingIntent.FLAG_ONE_SHOT);
		
		try{
			pi.send();
		}
		catch(PendingIntent.CanceledException e){
			e.printStackTrace();
		}

	}
	
	/**
	 * Returns null when connecting or reading throws IOException; otherwise it returns the decoded
	 * image after MyBitmap.resizeBitmapImage with 100.
	 */
	private Bitmap getImageBitmap(String url, Context c) { 
	    Bitmap bm = null;
	    
	    MyBitmap mb = new MyBitmap(c);
	    try { 
	        URL aURL = new URL(url); 
	        URLConnection conn = aURL.openConnection(); 
	        conn.connect(); 
	        InputStream is = conn.getInputStream(); 
	        BufferedInputStream bis = new BufferedInputStream(is); 
	        Bitmap b = BitmapFactory.decodeStream(bis);
	        bm = mb.resizeBitmapImage(b, 100);
	        	        
	        bis.close(); 
	        is.close(); 
	    } catch (IOException e) { 
	        e.printStackTrace(); 
	    } 

	    return bm; 
	}
}
