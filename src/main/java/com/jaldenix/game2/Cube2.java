/*
 * A game tile that flips between its real image and a blank image and checks whether a touch point
 * falls inside its rectangle. reset shows the blank image, clears the flags and shrinks the touch
 * area. Open restores the image kept by the constructor or by ChangeBitmap.
 */
package com.jaldenix.game2;

import android.graphics.Bitmap;
import android.graphics.RectF;

import com.jaldenix.game.GraphicObject;

public class Cube2 extends GraphicObject{
	public RectF m_rect = new RectF(); //사각형구역
	public boolean Answer = false;
	public boolean Clear = false;
	public int Color = 0;
	
	private Bitmap blank_b;//텅빈그림 
	private Bitmap copy_b;//복사용 원래 그림
	private float ocha;
	
	public Cube2(final Bitmap bitmap,final Bitmap blan_bitmap, float x, float y) {
		super(bitmap);
		copy_b = bitmap;
		blank_b = blan_bitmap;
		setPosition(x,y);
		m_rect.set(x, y,x+bitmap.getWidth(), y+bitmap.getHeight());
		// ocha is a quarter of the width, so reset trims that much from each side. For a 100-wide
		// tile, the touch area runs from x+25 to x+75.
		ocha = bitmap.getWidth()*0.25f ;
	}
	
	public void ChangeBitmap(Bitmap b){
		m_bitmap = b;
		// The image is also stored as copy_b, so a later Open shows this new image and not the one
		// from the constructor.
		copy_b = b;
	}
	
	public void RectChange(){
		m_rect.set(m_x, m_y, m_x+m_bitmap.getWidth(), m_y+m_bitmap.getHeight());
	}
	
	public void reset(){
		m_bitmap = blank_b;
		Answer = false;
		Clear = false;
		// The inset uses the blank image's size. The touch area keeps this size until RectChange
		// resets it to the full image size.
		m_rect.set(m_x+ocha, m_y+ocha, m_x+m_bitmap.getWidth()-ocha, m_y+m_bitmap.getHeight()-ocha);//z터치영역 재설정  X,Y테스트
	}
	
	/**
	 * Unlike reset, this leaves m_rect unchanged.
	 */
	public void feverreset(){
		m_bitmap = blank_b;
		Answer = false;
		Clear = false;
	}
	
	public boolean select_rect(int x,int y){//그려져 있는곳만 사각형
		//선언시 초기화 false
		boolean Check = false;
		
		if(m_rect.contains(x,y))//m_x,m_y로 부터 그림 넓이 높이만큼 사각형에 포인트값이 있으면
			Check = true;
		
		return Check;
	}
	
	public void Open(){
		m_bitmap = copy_b;
	}
	
	public void Close(){
		m_bitmap = blank_b;
	}

}
