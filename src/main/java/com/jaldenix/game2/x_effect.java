package com.jaldenix.game2;

import android.graphics.Bitmap;

import com.jaldenix.game.GraphicObject;

/**
 * A shake animation. The image moves left to 1/8 of its width from x, then right to 1/8 past x,
 * then back to x and stops. Once 500 ms have passed in the given time, it sets Remove.
 */
public class x_effect extends GraphicObject{
	
	boolean direct = true;
	boolean move1 = false;
	boolean End = false;
	
	public boolean Remove = false;
	
	float left_limit ;
	float right_limit ;
	float basic_x ;
	
	float speed ;
	
	long delay ;
	
	public x_effect(final Bitmap bitmap, float x, float y) {
		super(bitmap);
		setPosition(x,y);
		left_limit = x - bitmap.getWidth()*0.125f;
		// For a 200-wide image, the limits are x-25 and x+25 and the speed is 7 per Update.
		right_limit = x + bitmap.getWidth()*0.125f;
		
		basic_x = x;
		
		speed = bitmap.getWidth()* 0.035f;
	}
	
	public void Update(long GameTime){
		
		if(Remove == false){
			if(End == false)
				Move();
			else
				Delay(GameTime);
		}
	}
	
	public void Move(){
		if(direct){
			m_x -= speed;
			if(m_x <= left_limit && move1 == false){
				direct = false;
			}
			// move1 is only true after the rightward swing, so the return leftward stops at
			// basic_x and does not bounce again.
			if(m_x <= basic_x && move1 == true){
				m_x = basic_x;
				End = true;
				delay = System.currentTimeMillis();
			}
		}else{
			m_x += speed;
			if(m_x >= right_limit){
				direct = true;
				move1 = true;
			}
		}
	}
	
	public void Delay(long gt){
		if(gt-delay >= 500)
			Remove = true;
	}
	

}
