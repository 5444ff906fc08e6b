package com.jaldenix.nemo;

import com.jaldenix.adapter.MyConst;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reports a shown push (getPush) and a click on it (Click) to the push server, off the main
 * thread. push_url is the address of the last push shown.
 */
public class Push_Parser {
	public static String push_url = "";
	private static int number = 0;

	public static void getPush(int no) {
		number = no;
		send("getPush.php", "no=" + no + "&table=NEMO_NEW");
	}

	public static void Click() {
		send("clickPush.php", "no=" + number + "&table=NEMO_NEW");
	}

	private static void send(final String page, final String body) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					URL url = new URL("http://" + MyConst.ServerHost + "/push_database/" + page);
					HttpURLConnection huc = (HttpURLConnection) url.openConnection();
					huc.setDoOutput(true);
					huc.setRequestMethod("POST");
					OutputStream out = huc.getOutputStream();
					out.write(body.getBytes("UTF-8"));
					out.close();
					InputStream in = huc.getInputStream();
					while (in.read() != -1) {
					}
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
