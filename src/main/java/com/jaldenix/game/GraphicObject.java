/*
 * Bitmap drawn at a position, with SW fading its paint alpha in or out by Alpha_value on each
 * Update.
 */
package com.jaldenix.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class GraphicObject {
	public boolean SW = true;
	public Paint p = new Paint(); 
	public boolean ASW = false;
	public int Alpha_value = 30;
	public int Alpha = 255;
	
	protected Bitmap m_bitmap;
	public float m_x, m_y;

	public GraphicObject(Bitmap bitmap) {
		m_bitmap = bitmap;
		m_x = 0;
		m_y = 0;
	}

	public void Update(long GameTime) {
		
		// With SW off, alpha steps down by 30 per call: 255, 225, and so on down to -15 after nine
		// calls, which sets ASW.
		if(!SW)
		{
			if(Alpha>0)
			{
				Alpha-=Alpha_value;
				p.setAlpha(Alpha);
				
				if(Alpha<=0)
				{
					ASW =true;
				}
			}
			
		}
		
		// Turning SW back on climbs from -15 by 30 to exactly 255 in nine calls; ASW is not
		// cleared here.
		if(SW)
		{
			if(Alpha<255)
			{
				Alpha+=Alpha_value;
				p.setAlpha(Alpha);
			}

		}
		
		

	}

	public void setPosition(float x, float y) {
		m_x = x;
		m_y = y;
	}
	
	public void setBitmap(Bitmap bitmap) {
		m_bitmap = bitmap;
	}

	public void Draw(Canvas canvas) {
		canvas.drawBitmap(m_bitmap,m_x,m_y,p);

	}

}
