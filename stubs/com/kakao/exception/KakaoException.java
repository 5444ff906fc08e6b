// Stand-in for the Kakao SDK's exception type (sign-in service; not served here).
package com.kakao.exception;

public class KakaoException extends RuntimeException {
	public KakaoException(String message) {
		super(message);
	}
}
