package com.dalranor.kitchen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.Random;

public class Effect2  extends SurfaceView implements SurfaceHolder.Callback{
	/* SurfaceHolder */
	SurfaceHolder holder;

	Context context;
	
	Paint mPaint;

	int color_Counter;
	/**
	 * 화면의 폭과 높이
	 */
	int sw, sh;

	int sMinW, sMinH;	

	
	public MyThread mythread;
	
	public boolean touchEnable; 

	// holds bubbles and stars as animated visual elements for effect 
	ArrayList<BubbleStar> bubbleStars;	
	// holds bubble images, read from resource
	ArrayList<Bitmap> list_bmp_bubbles; 
	// holds stars, read from resources
	ArrayList<Bitmap> list_bmp_stars; 
	
	int updateY; 
	
	boolean started;
	
	Matrix transMat;
	
	Random rnd; 
	
	public Effect2(Context context, int _sw, int _sh, int _minW, int _minH, 
			ArrayList<Bitmap> _bubbles, ArrayList<Bitmap>  _stars, int _items) {
		
		super(context);
		
		this.context = context;
		
		mPaint = new Paint();
		mPaint.setStyle(Paint.Style.FILL);
		
		sMinW = _minW;
		sMinH = _minH;
		sw = _sw;
		sh = _sh;
		
		setZOrderOnTop(true);
		getHolder().setFormat(PixelFormat.TRANSLUCENT);
		
		getHolder().addCallback(this);
		
		touchEnable = true;

		transMat = new Matrix();
		
		// to be filled with bubbles and stars according to items value given
		bubbleStars = new ArrayList<BubbleStar>(); 
		
		list_bmp_bubbles = _bubbles; 
		list_bmp_stars = _stars;
		
		rnd = new Random(); 
		
		// Each item is a bubble or a star with equal odds. x falls in [sMinW, sw) and y in [sMinH,
		// sh), so sw must exceed sMinW, sh must exceed sMinH, and both bitmap lists must be
		// non-empty, or nextInt throws. factor falls in [0.5, 1.0).
		for (int i=0; i<_items; i++) {
			if(rnd.nextBoolean()) { 
				bubbleStars.add(new BubbleStar(
							rnd.nextInt(list_bmp_bubbles.size()), 
							true, 
							rnd.nextInt(sw-sMinW) + sMinW, 
							rnd.nextInt(sh-sMinH) + sMinH,
							0.5f + rnd.nextFloat()/2.0f));				
			} else {
				bubbleStars.add(new BubbleStar(
						rnd.nextInt(list_bmp_stars.size()), 
						false, 
						rnd.nextInt(sw-sMinW) + sMinW, 
						rnd.nextInt(sh-sMinH) + sMinH,
						0.5f + rnd.nextFloat()/2.0f));						
				
			}
			
		}
		
		// for the rising stars. 
		updateY = (int) (sh * Constants.NUM_YPOS_STAR);
		
	}



	
	/**
	 * Stops the loop and then waits for the thread to end, so drawing is over before the surface
	 * goes away. The join is retried if it is interrupted.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The thread may clear the field as it ends, so the one to wait for is kept here.
		MyThread thread = mythread;
		if (thread != null) {
			thread.setRunning(false);
			boolean retry = true;
			while( retry ) {
				try {
					thread.join();
					retry = false;
				} catch(Exception e) {
					Log.v("Exception Occured", e.getMessage());
				}
			}
		}
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
	}
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The thread is created here but not started. startThread or restartThis start a new one
		// on this holder.
		this.holder = holder;
		mythread = new MyThread(holder, context, this);
		mythread.setRunning(true);
	}
	
	void doDraw(Canvas canvas) {
		// Until restartThis sets started, a frame only clears the surface.
		if(!started) {
			// erase the background screen color
			canvas.drawColor(Color.BLACK, android.graphics.PorterDuff.Mode.CLEAR);
		} else {

			// update visual progress
			updateEffect(); 
			
			// erase the background screen color before drawing
			canvas.drawColor(Color.BLACK, android.graphics.PorterDuff.Mode.CLEAR);
			
			// draw a moving stack of bubbles and stars on canvas
			for (int i=0; i<bubbleStars.size(); i++) {
				// draw a bubble 
				if(bubbleStars.get(i).bubbleOrStar) {

					// appearance alpha. Drawn brighter as it gets into the mid range, 
					// then fade off as it goes up.  
					if(bubbleStars.get(i).progress < 0.5f ) {					
						// Alpha rises from 0 to 255 over progress 0 to 0.5. For example, progress
						// 0.25 gives 127.
						mPaint.setAlpha( (int) ((bubbleStars.get(i).progress*2) * 255) >= 255 ? 255 : (int) ((bubbleStars.get(i).progress*2) * 255));
					} else {						
						// Alpha falls back to 0 at progress 1. The clamp covers progress just past
						// 1 on the final step.
						mPaint.setAlpha( (int) ((2.0f - (bubbleStars.get(i).progress*2)) * 255) <= 0 ? 0 : (int) ((2.0f - (bubbleStars.get(i).progress*2)) * 255));
					}					
					transMat.reset();
					// Scale grows from 0.5 to 1.0 with progress, so progress 0.5 gives 0.75.
					// Scaling before translating anchors the bitmap's top-left at (x, y).
					transMat.postScale(0.5f + ( bubbleStars.get(i).progress / 2.0f),  0.5f + ( bubbleStars.get(i).progress / 2.0f));
					transMat.postTranslate(bubbleStars.get(i).x, bubbleStars.get(i).y);
					canvas.drawBitmap(list_bmp_bubbles.get(bubbleStars.get(i).id), transMat, mPaint);
					
				// draw a star 
				} else {

					// gradually erase as it approaches to 
					// the top of the screen 
					if(bubbleStars.get(i).progress < 0.5f ) {					
						mPaint.setAlpha( (int) ((bubbleStars.get(i).progress*2) * 255) >= 255 ? 255 : (int) ((bubbleStars.get(i).progress*2) * 255));
						// During the first half the star holds at updateY/2 from y. The second
						// half uses progress*updateY, which equals updateY/2 at 0.5, so there is
						// no jump.
						canvas.drawBitmap(list_bmp_stars.get(bubbleStars.get(i).id), bubbleStars.get(i).x, 
								bubbleStars.get(i).y+(updateY*0.5f), mPaint);
					} else {						
						mPaint.setAlpha( (int) ((2.0f - (bubbleStars.get(i).progress*2)) * 255) <= 0 ? 0 : (int) ((2.0f - (bubbleStars.get(i).progress*2)) * 255));
						canvas.drawBitmap(list_bmp_stars.get(bubbleStars.get(i).id), bubbleStars.get(i).x, 
								bubbleStars.get(i).y+(bubbleStars.get(i).progress * updateY), mPaint);
					}				
				}
			}			
		}
	}
	
	
	/**
	 * recalc bubble/star location on the screen<br>
	 * reset it as a new one if bubble or star reaches a peak<br>
	 */
	private void updateEffect() {
		for(int i=0; i<bubbleStars.size(); i++) {			
			if(!bubbleStars.get(i).update()) {			
				boolean _bOrS=rnd.nextBoolean();
				// The item is reused in place. Its bitmap index comes from the list that matches
				// its new kind, so the index stays in range.
				bubbleStars.get(i).reset(rnd.nextInt(sw-sMinW)+sMinW, rnd.nextInt(sh-sMinH)+sMinH
						, _bOrS ? rnd.nextInt(list_bmp_bubbles.size()) : rnd.nextInt(list_bmp_stars.size()), _bOrS);					
			}
		}
	}


	/**
	 * Only the flag is cleared here. The loop ends after its current frame.
	 */
	public void removeThis() {
		started = false;
		if (mythread != null)
			mythread.setRunning(false);
	}
	
	
	/**
	 * A thread still running is told to end, so only the new one draws.
	 */
	public synchronized void restartThis() {
		removeThis();
		started  = true;
		mythread = new MyThread(holder, context, this);
		mythread.setRunning(true);
		mythread.start();
	}
	
	void startThread() {
		mythread = new MyThread(holder, context, this);
		mythread.setRunning(true);
		mythread.start();
	}


	/**
	 * 게임 루프를 처리하는 스레드
	 */
	public class MyThread extends Thread {
		/**
		 * 게임을 그릴 캔버스에 대한 참조
		 */
		Canvas mcanvas;

		/**
		 * 화면 서페이스를 정의하는 홀더 
		 */
		SurfaceHolder surfaceHolder;
		
		Context context;
		
		/**
		 * if running, then true <br>
		 * else,  false
		 */
		boolean mRun;   
		
		
		Effect2 msurfacePanel;
		
		
		/**
		 * 스레드 전체에 대한 생성자 
		 * @param sholder 서페이스 홀더
		 * @param ctx Context
		 * @param spanel Effect2
		 */
		public MyThread(SurfaceHolder sholder, Context ctx, Effect2  spanel) {
			surfaceHolder = sholder;
			context = ctx;
			mRun = false;
			msurfacePanel = spanel;
		}
		
		/**
		 * 스레드 실행 설정  
		 * @param bRun 스레드 구동
		 */
		void setRunning(boolean bRun) {
			mRun = bRun;
		}
		
		/**
		 * 스레드 중단 
		 */
		void stopThread() {
			mythread.interrupt();
			mythread = null;
		}
		
		/** 
		 * 이 스레드의 메인 실행 부분<br>
		 * 루프를 회전시켜서 게임을 돌아가게 만드는<br>
		 * 스레드의 메인 부분인 run() 메소드를 재정의 한다.<br>
		 */
		@Override
		public void run() {
			super.run();
			
				
			// lockCanvas may return null while the surface is unavailable. That frame is skipped
			// and the loop retries.
			while(mRun) {
				mcanvas = surfaceHolder.lockCanvas();
				
				// 화면 갱신
				if(mcanvas != null) {
					msurfacePanel.doDraw(mcanvas);
					surfaceHolder.unlockCanvasAndPost(mcanvas);
				}
			}
			
			
			// One extra frame is drawn after the loop. Because removeThis clears started first,
			// this frame leaves the surface empty.
			if(!mRun) { 
				mcanvas = surfaceHolder.lockCanvas();
				
						
				// 화면 갱신
				if(mcanvas != null) {
					msurfacePanel.doDraw(mcanvas);
					surfaceHolder.unlockCanvasAndPost(mcanvas);
				 }
				
				// Only a thread that is still the current one clears the field; a newer one from
				// restartThis is left running.
				synchronized (Effect2.this) {
					if (mythread == this) {
						mythread.stopThread();
						mythread = null;
					}
				}
			}
		}
	}
	
}
