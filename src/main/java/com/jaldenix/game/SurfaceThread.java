/*
 * Runs the game loop for a SurfaceViews. While the flag is set, each pass calls Update, then locks
 * the holder's canvas, draws under the holder's lock and posts the canvas. Clearing the flag ends
 * the loop after the current pass.
 */
package com.jaldenix.game;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Drives the color board: each pass updates the game, then draws it when a canvas can be had.
 */
public class SurfaceThread extends Thread {

	/**
	 * volatile so that a flag cleared from another thread is seen by the loop.
	 */
	private volatile boolean m_run = false;
	private final SurfaceHolder m_surfaceHolder;
	private final SurfaceViews m_surface;

	public SurfaceThread(SurfaceHolder holder, SurfaceViews sv) {
		m_surfaceHolder = holder;
		m_surface = sv;
	}

	public void setRunning(boolean run) {
		m_run = run;
	}

	@Override
	public void run() {
		while (m_run) {
			Canvas canvas = null;
			try {
				m_surface.Update();
				canvas = m_surfaceHolder.lockCanvas(null);
				if (canvas != null) {
					synchronized (m_surfaceHolder) {
						m_surface.onDraws(canvas);
					}
				}
			} finally {
				// Posted in finally, so the canvas is released even if drawing throws.
				if (canvas != null) {
					m_surfaceHolder.unlockCanvasAndPost(canvas);
				}
			}
		}
	}

	public void StopThread() {
		m_run = false;
		synchronized (this) {
			notify();
		}
	}
}
