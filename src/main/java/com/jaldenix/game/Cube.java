/*
 * Draws a colored rounded square and reports whether a touch point falls inside it; Answer marks
 * the cube chosen as correct.
 */
package com.jaldenix.game;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class Cube {
	private RectF m_rect=new RectF();
	private Paint p = new Paint();
	
	public float m_x,m_y;
	public boolean Answer = false;

	private int ColorNo ;
	
	public Cube(float x,float y, float size,int color,boolean check)
	{
		ColorNo = color;
		p.setColor(ColorNo);
		
		m_rect.set(x,y, x+size, y+size);
		
		this.Answer = check;
		m_x = x;
		m_y = y;
		
	}
	
	public void onDraw(Canvas c)
	{
		c.drawRoundRect(m_rect, 10, 10, p);		
	}
	
	public boolean select_rect(int _x,int _y)
	{
		// RectF.contains counts the left and top edges but not the right and bottom, so a cube at
		// x 100 with size 50 holds x 149 but not x 150.
		boolean Check=false;
		// 사각형 안에 좌표가 있는지 판별하는 함수
		if(m_rect.contains(_x, _y))
			Check=true;
		else Check=false;
		
		return Check;
	}
	

}
