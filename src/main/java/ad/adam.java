package ad;

import android.view.View;

import com.google.android.gms.ads.AdRequest;

import net.daum.adam.publisher.AdView;

/**
 * Banner switch: the AdAm banner is tried first; when it fails to load it is hidden and the
 * Google banner, added hidden by the screen, is shown and loaded in its place.
 */
public class adam {
	private final AdView adView;
	private final com.google.android.gms.ads.AdView adView2;

	public adam(AdView adView, com.google.android.gms.ads.AdView adView2) {
		this.adView = adView;
		this.adView2 = adView2;
	}

	public void initAdam() {
		adView.setOnAdFailedListener(new AdView.OnAdFailedListener() {
			@Override
			public void onAdFailed(String message) {
				adView.setVisibility(View.GONE);
				adView2.setVisibility(View.VISIBLE);
				adView2.loadAd(new AdRequest.Builder().build());
			}
		});
		adView.loadAd();
	}
}
