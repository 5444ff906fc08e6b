/*
 * Plain GraphicObject that adds nothing to its base behaviour.
 */
package com.jaldenix.game;

import android.graphics.Bitmap;

public class Pause_popup extends GraphicObject {

	public Pause_popup(Bitmap bitmap) {
		super(bitmap);
		
		
	}
	
	
	

}
