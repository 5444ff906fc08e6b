// Stand-in for the Kakao SDK's app action info builder (KakaoTalk link; not served here).
package com.kakao;

public class AppActionInfoBuilder {
	private final String os;
	private String executeParam = "";
	private String marketParam = "";

	private AppActionInfoBuilder(String os) {
		this.os = os;
	}

	public static AppActionInfoBuilder createAndroidActionInfoBuilder() {
		return new AppActionInfoBuilder("android");
	}

	public static AppActionInfoBuilder createiOSActionInfoBuilder() {
		return new AppActionInfoBuilder("ios");
	}

	public AppActionInfoBuilder setExecuteParam(String param) {
		executeParam = param;
		return this;
	}

	public AppActionInfoBuilder setMarketParam(String param) {
		marketParam = param;
		return this;
	}

	public AppActionBuilder.AppAction build() {
		return new AppActionBuilder.AppAction(os + "{" + executeParam + (marketParam.length() > 0 ? ";" + marketParam : "") + "}");
	}
}
