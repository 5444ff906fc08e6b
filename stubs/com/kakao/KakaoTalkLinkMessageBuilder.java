// Stand-in for the Kakao SDK's link message builder (KakaoTalk link; not served here). It builds
// the message as an encoded query: text, image and app button.
package com.kakao;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class KakaoTalkLinkMessageBuilder {
	private final StringBuilder query = new StringBuilder();

	KakaoTalkLinkMessageBuilder() {
	}

	private KakaoTalkLinkMessageBuilder add(String key, String value) throws KakaoParameterException {
		if (value == null || value.length() == 0) {
			throw new KakaoParameterException(key + " is empty");
		}
		try {
			query.append(query.length() == 0 ? "" : "&").append(key).append('=').append(URLEncoder.encode(value, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new KakaoParameterException(e.getMessage());
		}
		return this;
	}

	public KakaoTalkLinkMessageBuilder addText(String text) throws KakaoParameterException {
		return add("text", text);
	}

	public KakaoTalkLinkMessageBuilder addImage(String src, int width, int height) throws KakaoParameterException {
		return add("image", src + " " + width + "x" + height);
	}

	public KakaoTalkLinkMessageBuilder addAppButton(String text, AppActionBuilder.AppAction action)
			throws KakaoParameterException {
		return add("button", text).add("action", action.toString());
	}

	public String build() throws KakaoParameterException {
		return query.toString();
	}
}
