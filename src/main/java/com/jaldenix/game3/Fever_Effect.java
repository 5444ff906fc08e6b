/*
 * Draws a bitmap that spins about its own centre, turning 5 degrees on each Update. After 72
 * updates, it has turned 360 degrees. The pivot is fixed at construction, and rotate_count grows
 * without being reduced.
 */
package com.jaldenix.game3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Fever_Effect{
	Paint p = new Paint();
	
	public float m_x;
	public float m_y;
	
	private int speed = 5;
	
	private float rotate_x;
	private float rotate_y;
	
	public float rotate_count;
	
	protected Bitmap m_bitmap;
	
	public Fever_Effect(final Bitmap bitmap, float x, float y) {
		
		m_bitmap = bitmap;
		
		m_x = x;
		m_y = y;
		
		rotate_x = x + bitmap.getWidth()*0.5f;
		rotate_y = y + bitmap.getHeight()*0.5f;
		
		rotate_count = 0;
	}
	
	public void Update(long GameTime){
		Turn();
	}
	
	public void Turn(){
		rotate_count += speed;
		
	}
	
	public void Draw(Canvas canvas){
		
		// save and restore keep the rotation from affecting anything drawn later on the same
		// canvas.
		canvas.save();
		canvas.rotate(rotate_count, rotate_x, rotate_y);
		
		canvas.drawBitmap(m_bitmap, m_x, m_y,p);
		
		canvas.restore();
	}

}
