/*
 * Posts the device's registration id and a fixed table name to the server's insertPush.php on a
 * background thread and prints the reply. sendURL starts the thread, which calls send while
 * threadSW is true; send clears the flag both on success and on any Exception, so the loop ends
 * after one call.
 */
package com.jaldenix.nemo;

import com.jaldenix.adapter.MyConst;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpURL {
	private boolean threadSW = false;
	String R_ID;
	String APP_ID = "NEMO_NEW";
	
	public HttpURL(String registrationId) {
		R_ID = registrationId;
	}
	
	public void sendURL(){
		threadSW = true;
		Thread m_thread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					while (threadSW == true) {
						    send();
					}

				} catch (Exception e) {
				}
			}
		});
		m_thread.start();
	}
	
	public void send() {
		HttpURLConnection huc = null;
		try {
			URL url = new URL("http://" + MyConst.ServerHost + "/push_database/insertPush.php?");
			huc = (HttpURLConnection) url.openConnection();
			huc.setDefaultUseCaches(false);
			huc.setDoInput(true);
			huc.setDoOutput(true);					
			huc.setRequestMethod("POST");
			
			StringBuffer sb = new StringBuffer();
			// The body is "push_id=<id>&table=NEMO_NEW", written as EUC-KR; neither value is
			// URL-encoded.
			sb.append("push_id").append("=").append(R_ID).append("&");
			sb.append("table").append("=").append(APP_ID);
			PrintWriter pw = new PrintWriter(new OutputStreamWriter(
					huc.getOutputStream(),"EUC-KR"));
			pw.write(sb.toString());
			pw.flush();
			BufferedReader bf = new BufferedReader(
					new InputStreamReader(huc.getInputStream(), "EUC-KR"));
			StringBuilder buff = new StringBuilder();

			String line = null;
			// The whole reply is read before threadSW is cleared, with its lines joined without
			// line breaks.
			while ((line = bf.readLine()) != null) {
				buff.append(line);
			}
			System.out.println("Respone :"+buff);
			threadSW = false;
		} catch (Exception e1) {
			threadSW = false;
			e1.printStackTrace();
		} finally {
			// Closes the socket, and with it the writer's and reader's streams.
			if (huc != null) huc.disconnect();
		}
	}
	
	
}
