// Stand-in for the Kakao SDK's app action builder (KakaoTalk link; not served here).
package com.kakao;

import java.util.ArrayList;
import java.util.List;

public class AppActionBuilder {
	private final List<AppAction> infos = new ArrayList<AppAction>();

	public AppActionBuilder addActionInfo(AppAction info) {
		infos.add(info);
		return this;
	}

	public AppAction build() {
		return new AppAction(infos.toString());
	}

	/** An app button's action, or one platform's part of it. */
	public static class AppAction {
		private final String value;

		AppAction(String value) {
			this.value = value;
		}

		@Override
		public String toString() {
			return value;
		}
	}
}
