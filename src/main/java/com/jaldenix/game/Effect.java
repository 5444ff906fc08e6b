/*
 * Plays a two-frame sprite once, at 14 frames per second, then fades itself out through
 * GraphicObject.
 */
package com.jaldenix.game;

import android.graphics.Bitmap;

public class Effect extends SpriteAnimation {

	public Effect(Bitmap bitmap, float x, float y) {
		super(bitmap);
		
		mbReply = false;
		
		setPosition(x, y);
		
		InitSpriteData((int)(bitmap.getWidth()*0.5f),
					   bitmap.getHeight(), 
					   14, 2, 1);

	}
	
	public void Update(long GameTime) {
		super.Update(GameTime);
		if(!ASW)
		{
			if( mbEnd )
				SW = false;		
		}
		
	}

}
