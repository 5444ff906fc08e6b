/*
 * Builds a popup image that is 2/5 of the screen height h and 1.12 times that wide, centred
 * horizontally in w, with its top at y. For h=1000 and w=720, it is 400 high and 448 wide, with
 * m_x = (720-448)/2 = 136.
 */
package com.jaldenix.game2;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class Gameover  extends Scale_Img{

	public Gameover(Bitmap bitmap,float x,float y,float w,float h) {
		super(bitmap);
		
		height = (h/5)*2;
		width = height*1.12f;
		
		scale_x = width - bitmap.getWidth();
		scale_y = height - bitmap.getHeight();
		
		//중앙 놓기 위한 x 
		m_x = ((w-(bitmap.getWidth()+scale_x))/2);
		
		
		m_y = y;
		
		setRect();
		
		System.out.println("scale_x : "+scale_x);
		System.out.println("scale_y : "+scale_y);
	}
	
	public void Draw(Canvas c){
		super.Draw(c);
	}

}
