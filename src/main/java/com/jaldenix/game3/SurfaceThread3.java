package com.jaldenix.game3;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class SurfaceThread3 extends Thread{
	
	private volatile boolean m_run = false;//스레드 실행시키기 위한 값
	
	private SurfaceHolder m_surfaceHolder;//코드를 일하게 만드누거
	private SurfaceViews3 m_surface;//make drawing class
	
	public SurfaceThread3(SurfaceHolder holder,SurfaceViews3 sv){
		m_surfaceHolder = holder;
		m_surface = sv;
	}
	
	public void setRunning(boolean run)
	{
		m_run = run;		
	}
	
	/**
	 * Update runs before the lock, so state advances even when lockCanvas returns null.
	 */
	public void run(){		   
		
		while(m_run){ 
			
			Canvas _canvas = null;//canvas 기본 값 
			try{
				//하고싶은일
				
				m_surface.Update();
				
				_canvas = m_surfaceHolder.lockCanvas(null);//캔버스 화면 잠그고 
				
				if(_canvas !=null){
					// Clearing m_run still lets this frame draw and post, then the loop exits.
					if(m_surface.STATE == false)//화면 안에 있는지 check
					m_run = false;
					
					synchronized (m_surfaceHolder) {
						m_surface.onDraws(_canvas);//their actions
					}
				}
			}finally{
				// Unlocks only a successfully locked canvas. Doing it in finally posts it even
				// when drawing throws.
				if(_canvas !=null){
					m_surfaceHolder.unlockCanvasAndPost(_canvas);//canvas 잠글거 하고 모든걸 Surface screen에 보내고 다시 canvas 풀어줌
				}
			}
			
		}
		
	}
	
	public void StopThread(){
		m_run = false;
		// notify() requires holding this object's monitor.
		synchronized (this) {//synchronize과정을 거쳐서
			notify();
		}
	}
	
}
