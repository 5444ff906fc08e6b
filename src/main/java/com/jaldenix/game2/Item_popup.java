/*
 * Builds a popup image that is 4/15 of the height h and 0.985 times that wide, centred
 * horizontally in w, with its top at y. For h=1500, it is 400 high and 394 wide.
 */
package com.jaldenix.game2;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class Item_popup extends Scale_Img{

	public Item_popup(Bitmap bitmap,float y,float w,float h) {
		super(bitmap);
		
		height = (h/15)*4;
		width = height*0.985f;
		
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
