// Stand-in for the Kakao SDK's KakaoTalk link (not served here). sendMessage hands the built
// message to the system as a view intent, as the real one opens KakaoTalk with it.
package com.kakao;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class KakaoLink {
	private KakaoLink() {
	}

	public static KakaoLink getKakaoLink(Context context) throws KakaoParameterException {
		return new KakaoLink();
	}

	public KakaoTalkLinkMessageBuilder createKakaoTalkLinkMessageBuilder() {
		return new KakaoTalkLinkMessageBuilder();
	}

	public void sendMessage(String message, Context context) throws KakaoParameterException {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("kakaolink://send?" + message));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
