// Stand-in for the Kakao SDK's link parameter error (KakaoTalk link; not served here).
package com.kakao;

public class KakaoParameterException extends Exception {
	public KakaoParameterException(String message) {
		super(message);
	}
}
