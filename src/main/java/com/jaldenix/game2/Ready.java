package com.jaldenix.game2;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class Ready extends Scale_Img{
		
	
	public boolean END = false;
	public boolean Go = false;
	public boolean MAKE = true;
	
	
	//시작하자마자 ready  -> .7초 정도 딜레이 -> go  / 바로 탁 보여지는 거 방지....
	int delay_count =0;
	long delay;
	
	Bitmap ready_b ;
	Bitmap go_b;
	
	public Ready(Bitmap bitmap,Bitmap go,float x,float y,float w,float h) {
		super(bitmap);
		
		ready_b = bitmap;
		go_b = go;
		
		height = (h/5)*2;
		width = height*1.12f;
		
		scale_x = width - bitmap.getWidth();
		scale_y = height - bitmap.getHeight();
		
		//중앙 놓기 위한 x 
		m_x = ((w-(bitmap.getWidth()+scale_x))/2);
		
		
		m_y = y;
		
		setRect();
		
		System.out.println("scale_x : "+scale_x);
		System.out.println("scale_y : "+scale_y);
		
		// Wall-clock start time. Update() compares it with GameTime, so both must come from the
		// same clock.
		delay = System.currentTimeMillis();
		
	}
	
	public void Update(long GameTime){
	
		// Advances one step every 700 ms. Step 2 shows the go image and step 4 sets END, so ready
		// shows for about 1.4 s and go for about 1.4 s.
		if(GameTime-delay >= 700 && END == false){
			delay = GameTime;
			delay_count ++;
			//1단계 2단계 ->  2단계때 go 그림 다른걸로 바꿈
			if(delay_count == 2){

				Go = true;
				setBitmap(go_b);
				
			}
			//3단계  4단계 -> 끝
			else if(delay_count == 4){
				//게임 플레이 시작
				END = true;
			}
		}
	}
	
	public void Draw(Canvas c){
		super.Draw(c);
	}
	
	/**
	 * Restarts the count from now and puts back the ready image.
	 */
	public void Reset(){
		END = false;
		MAKE = true;
		Go = false;
		delay_count = 0;
		delay = System.currentTimeMillis();
		setBitmap(ready_b);
	}
}
