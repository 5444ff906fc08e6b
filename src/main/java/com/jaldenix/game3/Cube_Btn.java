/*
 * A square button drawn at its natural size, with scale 0, and hidden until setTarget turns
 * drawing on. Each Draw adds a white frame around it. In the two-colour mode set by setSecond, the
 * main image shrinks to its top-left 60% and the second image fills the bottom-right 60%. setFever
 * shows the fever image at full size. resetFever restores the normal image and, if setSecond ran,
 * the two-colour layout, because copy_scale_x stays non-zero. The touch rectangle is separate from
 * the drawn rectangle, and setSizeUP can enlarge it.
 */
package com.jaldenix.game3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.jaldenix.game2.Scale_Img;

public class Cube_Btn extends Scale_Img{
	public RectF m_rect = new RectF(); //사각형구역
	
	Bitmap second_bitmap ;
	
	/**
	 * color[1] starts at 10 until setColor2 sets the second colour.
	 */
	public int[] color = new int[2]; //0.빨 1.노 2.초 3.파 4.보라 -1.Color
	
	public int direct = 0;//0.< 1.^ 2.> 3.V  /  -1.Direct
	
	public boolean target = false;
	
	public boolean Second = false;
	
	public boolean Answer = false;
	public boolean Clear = false;
	
	
	
	//2색깔 나올때
	
	private Paint paint = new Paint();
	
	
	
	public float copy_scale_x = 0.0f;
	public float copy_scale_y = 0.0f;
	
	private float sizeup;
	
	
	private Bitmap copy_bitmap;//복사용 원래 그림
	
	private float blank;
	private Bitmap sBitmap;
	private Bitmap fever_b;
	
	public float line_blank;
	public float line_x1;
	public float line_y1;
	public float line_x2;
	public float line_y2;
	
	public Cube_Btn(final Bitmap bitmap,final Bitmap s_bitmap,final Bitmap fever, int _color, int _direct, float x, float y) {
		super(bitmap);
		scale_x = 0.0f;
		scale_y = 0.0f;
		
		setPosition(x,y);
		setRect();
		
		sizeup = bitmap.getWidth()*0.25f;
		
		copy_bitmap = bitmap;
		
		// blank is 2% of the width and is used as the frame stroke. For width 100, the frame runs
		// from x-4 to x+102, because the left and top offsets use blank twice.
		blank = bitmap.getWidth()*0.02f;
		
		sBitmap = s_bitmap;
		fever_b = fever;
		
		//base color
		color[0] = _color;
		//after color -10
		color[1] = 10;
		
		direct = _direct;
		
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(blank);
		
		
		m_rect.set(x, y,x+bitmap.getWidth(), y+bitmap.getHeight());
		
		line_blank = bitmap.getWidth()*0.23f;
		// The frame corners come from the constructor's x and y, so the frame does not follow
		// later position changes.
		line_x1 = x-blank-blank;
		line_y1 = y-blank-blank;
		line_x2 = x+bitmap.getWidth()+blank;
		line_y2 = y+bitmap.getHeight()+blank;
		
		DRAW = false;
		
	}
	
	public void setSizeUP(){//손을 터치 했을때 제일 큰넓이 체크
		// This grows the touch area by a quarter of the width on every side. A 100-wide button
		// then accepts touches over a 150-square area. setSize restores the normal area.
		m_rect.set(m_x-sizeup, m_y-sizeup, m_x+m_bitmap.getWidth()+sizeup, m_y+m_bitmap.getHeight()+sizeup);
	}
	
	public void setSize(){
		m_rect.set(m_x, m_y, m_x+m_bitmap.getWidth(), m_y+m_bitmap.getHeight());
	}
	
	
	public void setSecond(){
		// A scale of -40% makes setRect draw the main image at 60% size from the top-left corner.
		copy_scale_x = -m_bitmap.getWidth()*0.4f;
		copy_scale_y = -m_bitmap.getHeight()*0.4f;
		
		
		scale_x = copy_scale_x;
		scale_y = copy_scale_y;
		
		setRect();
		
		Second = true;
		
		
		// dest2 covers the bottom-right 60% of the button, so the second image overlaps the main
		// one in the middle.
		dest2 = new RectF(m_x+m_bitmap.getWidth()*0.4f, m_y+m_bitmap.getHeight()*0.4f, m_x+m_bitmap.getWidth(), m_y+m_bitmap.getHeight());
		m_Rect2 = new Rect(0, 0, m_bitmap.getWidth(), m_bitmap.getHeight());
		
	}
	
	public void setTarget(boolean t){ 
		target = t; 
		DRAW = true;
	}
	
	
	public void setColor2(int k){
		color[1] = k;
	}

	
	public void setFever(){
		setBitmap(fever_b);
		
		scale_x = 0.0f;
		scale_y = 0.0f;
		setRect();
		
		Second = false;
	}
	
	
	public void resetFever(){
		setBitmap(copy_bitmap);
		
		scale_x = 0.0f;
		scale_y = 0.0f;
		
		// copy_scale_x stays 0 unless setSecond has run, so only two-colour buttons return to the
		// split layout.
		if(copy_scale_x != 0.0f){
			Second = true;
			scale_x = copy_scale_x;
			scale_y = copy_scale_y;
			setRect();
		}
		
	}
	
	public void Draw(Canvas canvas){
		
		super.Draw(canvas);
		
		canvas.drawLine(line_x1, line_y1, line_x2, line_y1, paint);
		canvas.drawLine(line_x2, line_y1, line_x2, line_y2, paint);
		canvas.drawLine(line_x1, line_y1, line_x1, line_y2, paint);
		canvas.drawLine(line_x1, line_y2, line_x2, line_y2, paint);
		
		// The second image is drawn after the frame, so it sits above it.
		if(Second)
			canvas.drawBitmap(sBitmap, m_Rect2, dest2, p);
		
	}
	
	
	public boolean select_rect(int x,int y){

		boolean Check = false;
		
		if(m_rect.contains(x,y))//m_x,m_y로 부터 그림 넓이 높이만큼 사각형에 포인트값이 있으면
			Check = true;
		
		return Check;
	}

}
