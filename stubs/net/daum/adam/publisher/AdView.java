// Stand-in for the Daum AdAm banner (an ad service; not served here). No ad network is reachable,
// so every load fails and the failure listener hears it.
package net.daum.adam.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	public interface OnAdFailedListener {
		void onAdFailed(String message);
	}

	private OnAdFailedListener failedListener;

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnAdFailedListener(OnAdFailedListener listener) {
		failedListener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (failedListener != null) failedListener.onAdFailed("no ad network");
			}
		});
	}

	public void destroy() {
		failedListener = null;
	}
}
