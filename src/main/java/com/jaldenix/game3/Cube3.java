/*
 * A coloured block that slides along one axis on each Update while Move is set. It moves 30 units
 * per call, whatever the game time. When it reaches the limit for Direct, it snaps to that limit,
 * stops and sets Clear. copybitmap keeps the first image so feverreset can restore it after fever.
 */
package com.jaldenix.game3;

import android.graphics.Bitmap;

import com.jaldenix.game.GraphicObject;

public class Cube3 extends GraphicObject{
	
	public boolean Target = false;
	public boolean Move = false;
	public boolean Clear = false;
	public boolean Last = false;
	public int Direct = 0;
	
	public int color = 0;
	
	/**
	 * The default limits are read from SurfaceViews3's static values when the block is built.
	 * LimitSet replaces them.
	 */
	private float m_left = SurfaceViews3.limit_left;
	private float m_right = SurfaceViews3.limit_right;
	private float m_up = SurfaceViews3.limit_up;
	private float m_down = SurfaceViews3.limit_down;
	
	private float speed = 30.0f;
	
	public Bitmap copybitmap;//fever_target에서 되돌릴 그림
	

	public Cube3(final Bitmap bitmap,int _color, boolean _target, float x, float y) {
		super(bitmap);
		copybitmap = bitmap;
		color = _color;
		Target = _target;
		setPosition(x,y);
	}
	
	public void LimitSet(float left,float right,float up,float down){
		m_left = left;
		m_right = right;
		m_up = up;
		m_down = down;
	}
	
	public void setTarget(boolean t){ Target = t; }

	public void Update(long GameTime){
		super.Update(GameTime);
		if(Move){
			// A Direct value outside 0-3 leaves Move true, and the block does not move.
			switch(Direct){
			case 0://≪
				m_x -= speed;
				if(m_x <= m_left){
					m_x = m_left;
					Move = false;
					Clear = true;
				}
				break;
			case 1://▲
				m_y -= speed;
				if(m_y <= m_up){
					m_y = m_up;
					Move = false;
					Clear = true;
				}
				break;
			case 2://≫
				m_x += speed;
				if(m_x >= m_right){
					m_x = m_right;
					Move = false;
					Clear = true;
				}
				break;
			case 3://▼
				m_y += speed;
				if(m_y >= m_down){
					m_y = m_down;
					Move = false;
					Clear = true;
				}
				break;
			}
		}
	}
	
	/**
	 * Unlike feverreset, this does not update copybitmap, so the constructor's image still comes
	 * back after fever.
	 */
	public void ChangeBitmap(Bitmap b){
		m_bitmap = b;
	}
	
	public void feverreset(){
		m_bitmap = copybitmap;
	}
	
	
}
