package com.jaldenix.nemo;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Scales a downloaded icon so that its longer side is the given size, keeping its shape.
 */
public class MyBitmap {
	public MyBitmap(Context context) {
	}

	public Bitmap resizeBitmapImage(Bitmap source, int maxResolution) {
		int width = source.getWidth();
		int height = source.getHeight();
		float rate = (float) maxResolution / Math.max(width, height);
		return Bitmap.createScaledBitmap(source, Math.max(1, Math.round(width * rate)),
				Math.max(1, Math.round(height * rate)), true);
	}
}
