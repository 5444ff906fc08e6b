/*
 * Extends GraphicObject with a sprite sheet whose frames sit side by side. InitSpriteData must run
 * before Update or Draw to set the frame size, speed and count. Update advances frames on a
 * millisecond clock and moves the source rectangle. mbReply chooses between looping and stopping
 * on the last frame with mbEnd set.
 */
package com.jaldenix.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

public class SpriteAnimation extends GraphicObject {
	
	public SpriteAnimation(Bitmap bitmap) {
		super(bitmap);
		
	}

	private int m_SpriteHeight;
	public int rotate_int = 0;
	private int m_SpriteWidth;
	private int m_CurrentFrame = 0;
	private long m_FrameTimer = System.currentTimeMillis();
	private int m_fps;
	private int m_iFrames;
	private int check;
	protected boolean mbReply = true;
	protected boolean mbEnd = false;
	protected boolean oneReply = false;

	public Rect m_Rect = new Rect(0, 0, 0, 0);

	// check ======> 1 : ON
	// check ======> 0 : OFF
	public void InitSpriteData(int _width, int _height, int _fps, int iFrame, int _check) {
		// sprite Image X_Width and Y_Height
		m_SpriteWidth = _width;
		m_SpriteHeight = _height;
		m_Rect.top = 0;
		m_Rect.bottom = m_SpriteHeight;
		m_Rect.left = 0;
		m_Rect.right = m_SpriteWidth;
		// Stored as milliseconds per frame with integer division, so 14 fps gives 71 ms.
		m_fps = 1000 / _fps;
		m_iFrames = iFrame;
		// Frames advance only while check is 1; 0 freezes the current frame.
		check = _check;

	}

	public void setSpriteSize(int w, int h) {
		m_SpriteWidth = w;
		m_SpriteHeight = h;
		m_Rect.bottom = m_SpriteHeight;
		m_Rect.right = m_SpriteWidth;

	}

	@Override
	public void Draw(Canvas canvas) {
		RectF dest = new RectF(m_x, m_y, m_x + m_SpriteWidth, m_y + m_SpriteHeight);
		// Sprite 회전일 경우 사용 
		canvas.rotate(rotate_int, m_x + m_SpriteWidth * 0.5f, m_y + m_SpriteHeight * 0.5f);
		canvas.drawBitmap(m_bitmap, m_Rect, dest, p);

	}
	
	public void setReply(boolean reply)
	{
		mbReply = reply;
	}

	@Override
	public void Update(long GameTime) {
		super.Update(GameTime);
		// GameTime must come from System.currentTimeMillis, because the timer it is compared with
		// is reset from that clock.
		if(!mbEnd && GameTime - m_FrameTimer > m_fps && check==1) {
			m_FrameTimer = System.currentTimeMillis();
			m_CurrentFrame++;
				
			// Once the last frame is passed, looping wraps to frame 0 and, if oneReply is set,
			// also turns check off; otherwise it stays on the last frame and sets mbEnd.
			if (m_CurrentFrame >= m_iFrames) {
				
				if( mbReply ){
					m_CurrentFrame = 0;
					
					// if one reply, stop animation
					if(oneReply)
						check = 0;
				}
				else{	
					// 재생 횟수가 끝났을때 로직 처리
					m_CurrentFrame--;
					mbEnd = true;		// 현재 동작 끝
				}
			}
		}
		
		// Selects the frame's slice of the sheet; frame 1 at width 50 covers columns 50 to 100.
		m_Rect.left = m_CurrentFrame * m_SpriteWidth;
		m_Rect.right = m_Rect.left + m_SpriteWidth;

	}
	
	public boolean getAnimationEnd()
	{
		return mbEnd;
	}
	
	public void setCheck( int check )
	{
		this.check = check;
	}

	public void frameReset() {
		m_CurrentFrame = 0;
	}
	
	public void setOne(boolean one)
	{
		this.oneReply = one;
	}
	public void setBitmap( Bitmap bitmap )
	{
		m_bitmap = bitmap;
	}	
	public void setFrame( int frame )
	{
		m_CurrentFrame = frame;
	}	
	public void MissileMove() {

	}

}
