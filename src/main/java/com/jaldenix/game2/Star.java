/*
 * A star icon with three images: normal, half and full. While Fever is set, Update swaps between
 * the normal and full images every 200 ms. setHalf moves the star forward one step. setBlank
 * clears fever and returns it to normal.
 */
package com.jaldenix.game2;

import android.graphics.Bitmap;

import com.jaldenix.game.GraphicObject;

public class Star extends GraphicObject{

	/**
	 * This starts at 0, so the first fever Update flips the image right away.
	 */
	public long delay ;
	
	public boolean half = false ;
	
	public boolean Fever = false;
	
	Bitmap bitmap1;
	Bitmap bitmap2;
	Bitmap bitmap3;
	
	public Star(final Bitmap bitmap,final Bitmap fever1,final Bitmap fever2, float x, float y) {
		super(bitmap);
		bitmap1 = bitmap;
		bitmap2 = fever1;
		bitmap3 = fever2;
		setPosition(x,y);
	}
	
	public void Update(long GameTime){
		if(Fever){
			if(GameTime-delay >= 200){
				delay = GameTime;
				if(half){
					setBitmap(bitmap1);
					half = false;
				}else{
					half = true;
					setBitmap(bitmap3);
				}	
			}
		}
	}
	
	public void setBlank(){
		Fever = false;
		half = false;
		setBitmap(bitmap1);
	}
	
	/**
	 * The first call shows the half image and sets half. Later calls show the full image.
	 */
	public void setHalf(){
		if(half == false){
			half = true;
			setBitmap(bitmap2);
		}
		else{
			System.out.println("Star 3");
			setBitmap(bitmap3);
		}
	}
	public void setFull(){
		setBitmap(bitmap3);
	}

}
