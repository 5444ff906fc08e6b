/*
 * Each public call builds a form body from MyConst's user fields and hands it to request. request
 * optionally shows a progress dialog, posts the body on a new thread, and turns the JSON answer's
 * code into one Message for the caller's handler. A rank request, marked by a non-null board, also
 * carries my rank in arg1, my score in arg2 and the list as an ArrayList of rank_item in obj. Any
 * exception, whether from the network, the JSON or a missing key, becomes FLAG_PARSER_ERROR, so
 * every request ends in exactly one message.
 */
package com.jaldenix.process;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jaldenix.adapter.MyConst;
import com.jaldenix.adapter.rank_item;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Client of the game server at MyConst.ParserURI. Each request runs off the main thread and
 * answers through the handler: what FLAG_SUCCESS, FLAG_USER_ERROR, FLAG_ServerOFF or
 * FLAG_PARSER_ERROR.
 */
public class JSON_Parser {
	private final Context context;
	private final Handler handler;
	private final boolean progress;
	/**
	 * All requests of this parser share this field: a later request replaces it, and the dismiss
	 * post reads whatever it holds when its request ends.
	 */
	private ProgressDialog dialog;

	public JSON_Parser(Context context, Handler handler, boolean progress) {
		this.context = context;
		this.handler = handler;
		this.progress = progress;
	}

	// 앱 버젼과 유저 정보
	public void selectAppdata() {
		request("mode=appdata&id=" + MyConst.UserId + "&name=" + encode(MyConst.UserName), null);
	}

	// 보드의 랭킹 목록과 내 순위
	public void selectRank(String board) {
		request("mode=rank&id=" + MyConst.UserId + "&board=" + encode(board), board);
	}

	// 최고기록 등록
	public void insertRank(int score, String board) {
		request("mode=insert&id=" + MyConst.UserId + "&name=" + encode(MyConst.UserName)
				+ "&board=" + encode(board) + "&score=" + score, null);
	}

	/**
	 * On an encoding error the value is sent empty instead of failing the request.
	 */
	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	private void request(final String params, final String rankBoard) {
		// ProgressDialog.show needs the UI thread, so request must be called from it when progress
		// is on.
		if (progress) {
			dialog = ProgressDialog.show(context, "", MyConst.Progress_MSG);
		}
		new Thread() {
			@Override
			public void run() {
				Message msg = Message.obtain();
				try {
					JSONObject json = new JSONObject(post(params));
					int code = json.getInt("code");
					// Server codes map to flags: success, server off, user or request error. Any
					// other code counts as a parse error.
					if (code == MyConst.Success_Code) {
						msg.what = MyConst.FLAG_SUCCESS;
						// version is optional; when present it updates MyConst.serverAppversion in
						// any mode.
						if (json.has("version")) {
							MyConst.serverAppversion = json.getDouble("version");
						}
						if (rankBoard != null) {
							msg.arg1 = json.getInt("rank");
							msg.arg2 = json.getInt("score");
							msg.obj = items(json.getJSONArray("list"));
						}
					} else if (code == MyConst.Error_Code_ServerOFF) {
						msg.what = MyConst.FLAG_ServerOFF;
					} else if (code == MyConst.Error_Code_User || code == MyConst.Error_Code_Request) {
						msg.what = MyConst.FLAG_USER_ERROR;
					} else {
						msg.what = MyConst.FLAG_PARSER_ERROR;
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = MyConst.FLAG_PARSER_ERROR;
				}
				// The dialog belongs to the UI thread, so it is dismissed through the main looper;
				// the message goes to the caller's handler separately.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						if (dialog != null) dialog.dismiss();
					}
				});
				handler.sendMessage(msg);
			}
		}.start();
	}

	private static ArrayList<rank_item> items(JSONArray list) throws Exception {
		ArrayList<rank_item> items = new ArrayList<rank_item>();
		for (int i = 0; i < list.length(); i++) {
			JSONObject o = list.getJSONObject(i);
			rank_item item = new rank_item();
			item.rank = o.getInt("rank");
			item.nickname = o.getString("nickname");
			item.score = o.getInt("score");
			items.add(item);
		}
		return items;
	}

	private static String post(String params) throws Exception {
		HttpURLConnection huc = (HttpURLConnection) new URL(MyConst.ParserURI).openConnection();
		// The connection gives up after 5 s to connect or 10 s to read, and the exception becomes
		// FLAG_PARSER_ERROR.
		huc.setConnectTimeout(5000);
		huc.setReadTimeout(10000);
		huc.setDoOutput(true);
		huc.setRequestMethod("POST");
		huc.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = huc.getOutputStream();
		out.write(params.getBytes("UTF-8"));
		out.close();
		BufferedReader reader = new BufferedReader(new InputStreamReader(huc.getInputStream(), "UTF-8"));
		StringBuilder answer = new StringBuilder();
		String line;
		// Lines are joined without separators, which the JSON parsing does not need.
		while ((line = reader.readLine()) != null) {
			answer.append(line);
		}
		reader.close();
		return answer.toString();
	}
}
