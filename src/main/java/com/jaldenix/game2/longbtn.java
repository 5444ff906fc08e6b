package com.jaldenix.game2;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * A wide button sized from the screen. Its height is h/18, its width is 4.64 times that, and it is
 * centred in w. For h=1800, it is 100 high and 464 wide. Two images show the pressed and released
 * states.
 */
public class longbtn extends Scale_Img{

	public boolean Clicks = false;
	
	Bitmap b_false;
	Bitmap b_true;
	
	public longbtn(Bitmap bitmap,Bitmap bitmapt,float y,float w,float h) {
		super(bitmap);
		
		b_false = bitmap;
		b_true = bitmapt;
		
		height = (h/18);
		width = height*4.64f;
		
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
	
	public boolean select_rect(int x,int y){//그려져 있는곳만 사각형
		//선언시 초기화 false
		boolean Check = false;
		
		// This tests against dest, the scaled rectangle, so touches match the size that is drawn.
		if(dest.contains(x,y))
		{
			// A hit only sets Clicks. The pressed image appears only when click() is called.
			Clicks = true;
			Check = true;
		}
		
		return Check;
	}
	
	public void click(){
		setBitmap(b_true);
	}
	
	public void noclick(){
		setBitmap(b_false);
		Clicks = false;
	}

}
