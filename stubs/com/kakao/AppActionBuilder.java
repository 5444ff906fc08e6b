// Stand-in for the Kakao SDK's app action builder (KakaoTalk link; not served here).
package com.kakao;

import java.util.ArrayList;
import java.util.List;

public class AppActionBuilder {
	private final List<AppActionInfoBuilder.AppActionInfo> infos = new ArrayList<AppActionInfoBuilder.AppActionInfo>();

	public AppActionBuilder addActionInfo(AppActionInfoBuilder.AppActionInfo info) {
		infos.add(info);
		return this;
	}

	public AppAction build() {
		return new AppAction(infos.toString());
	}

	/** The app button's action: what each platform runs. */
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
