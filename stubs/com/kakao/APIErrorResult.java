// Stand-in for the Kakao SDK's API error (sign-in service; not served here).
package com.kakao;

public class APIErrorResult {
	private final String message;

	public APIErrorResult(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return message;
	}
}
