// Stand-in for the Kakao SDK's session callback (sign-in service; not served here).
package com.kakao;

import com.kakao.exception.KakaoException;

public interface SessionCallback {
	void onSessionOpened();

	void onSessionClosed(KakaoException exception);
}
