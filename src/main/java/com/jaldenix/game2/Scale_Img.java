package com.jaldenix.game2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.jaldenix.game.GraphicObject;

/**
 * Draws the bitmap stretched into dest. Subclasses must set m_x, m_y and the scale values before
 * calling setRect().
 */
public class Scale_Img extends GraphicObject{
	//높이 넓이 닮기 위한 값
	protected float height;
	protected float width;
	protected float scale_x;
	protected float scale_y;
	
	public RectF dest;//스케일된 사각형
	protected Rect m_Rect;
	
	public RectF dest2;
	protected Rect m_Rect2;
	
	protected boolean DRAW = true;
	
	//스케일 됬을때 matrix 필요 x
	//그려주기 위한 destination rect  ~ 그림의 왼쪽 위 좌표값 설정함으로 나머진 그림의 넓이 + scale
	public Scale_Img(Bitmap bitmap) {
		super(bitmap);
	}
	public void setRect(){
		// dest is the bitmap size plus the scale offsets, which gives the target width and height.
		// dest stays null until this runs, so Draw before setRect() fails.
		dest = new RectF(m_x,m_y,m_x+m_bitmap.getWidth()+scale_x,m_y+m_bitmap.getHeight()+scale_y);
		m_Rect = new Rect(0, 0, m_bitmap.getWidth(), m_bitmap.getHeight());
	}
	
	public void Draw(Canvas canvas){
		// With DRAW false nothing of the bitmap is drawn.
		if(DRAW)
		    canvas.drawBitmap(m_bitmap, m_Rect, dest, p);
	}
}
