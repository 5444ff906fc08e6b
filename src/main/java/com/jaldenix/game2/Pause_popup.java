/*
 * Builds a pause popup that is 5/12 of the height h and 0.71 times that wide, centred horizontally
 * in w, with its top at y. For h=1200, it is 500 high and 355 wide.
 */
package com.jaldenix.game2;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class Pause_popup extends Scale_Img{
	/**
	 * false marks the first pause and true marks a pause from the button.
	 */
	public boolean WhatPause = false; //0 === 맨처음 pause   1 === button 눌렀을때 pause
	
	public Pause_popup(Bitmap bitmap,float x,float y,float w,float h) {
		super(bitmap);
		
		height = (h/12)*5;
		width = height*0.71f;
		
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
