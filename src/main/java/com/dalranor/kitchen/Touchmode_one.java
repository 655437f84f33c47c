/*
 * Draws particle bursts on a transparent surface layered above other views. A MyThread loop locks
 * the canvas and calls doDraw, which advances Particles one step, clears the frame and draws each
 * live particle with a fading alpha, then stops the thread when none are left. surfaceCreated only
 * builds a thread and stores the holder; startThread or restartThis must start one, and they need
 * the holder first, because a thread made with a null holder exits its loop at once. The thread
 * and the mythread field are shared between the UI thread and the drawing thread.
 */
package com.dalranor.kitchen;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;

public class Touchmode_one extends SurfaceView implements SurfaceHolder.Callback {
    int pSize;
    public MyThread mythread;
    public boolean touchEnable;
    float x, y;

    Particles mParticles;
    Paint mPaint;
    Context context;

    int color_Counter;
    int liveParticles;
    SurfaceHolder holder;

    public Touchmode_one(Context ctx, ArrayList<Point> points, int sHeight, int sWidth, int pColor) {
        super(ctx);
        this.context = ctx;
        // The horizontal range is a third of the screen width and the vertical range is 8/10 of
        // the height; rangeHeight times progress gives each particle's downward offset.
        mParticles = new Particles(Constants.NUMBER_particle, sWidth/3, sHeight*8/10, points, pColor);
        mPaint = new Paint();
        mPaint.setColor(pColor);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(pSize);
        // pSize is the radius base: with sHeight 1600 it is 20, and factor from 0.5 to under 1.0
        // gives radii from 10 to under 20.
        this.pSize = sHeight / 80;



        // Top Z order and a translucent format let the CLEAR fill in doDraw leave see-through
        // pixels wherever no particle is drawn.
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);

        getHolder().addCallback(this);
        touchEnable = true;
        liveParticles = mParticles.totalNumber;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        mythread = new MyThread(holder, context, this);
        mythread.setRunning(true);
    }



    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The drawing thread clears the field once its particles are spent, so it is kept here.
        MyThread thread = mythread;
        if (thread != null) {
            thread.setRunning(false);
            boolean retry = true;
            // join is retried until it returns, so this callback waits for the drawing loop to
            // finish its frame before the surface goes away.
            while (retry) {
                try {
                    thread.join();
                    retry = false;
                } catch (Exception e) {
                    Log.v("Exception Occured", e.getMessage());
                }
            }
        }
    }

    void doDraw(Canvas canvas) {
        mParticles.update();

        canvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);

        // liveParticles counts the live particles drawn in this frame.
        liveParticles = 0;
        ArrayList<Particle> particleList;
        for (int i = 0; i < mParticles.particles.size(); i++) {
            particleList = mParticles.particles.get(i);
            for (int j = 0; j < particleList.size(); j++) {
                if (!particleList.get(j).removed) {
                    // Alpha is 255*(1-progress) plus 50, clamped: progress 0 gives 305, capped to
                    // 255; progress 0.6 gives 102+50 = 152; a negative base, which holds once
                    // progress passes 1, gives 0.
                    mPaint.setAlpha((int)(255 * (1 - particleList.get(j).progress)) < 0 ? 0 : (int)(255* (1 - particleList.get(j).progress)) + 50 > 254 ?255: (int)(255* (1 - particleList.get(j).progress)) + 50);
                    canvas.drawCircle(
                            mParticles.points.get(i).x + particleList.get(j).progress * particleList.get(j).update,
                            mParticles.points.get(i).y + mParticles.rangeHeight * particleList.get(j).progress,
                            pSize * (particleList.get(j).factor),
                            mPaint
                    );

                    liveParticles++;

                }

            }
        }
        // Nothing left to draw: stop the drawing thread
        if (liveParticles == 0) {
            removeThis();
        }
    }

    private void removeThis(){
        // This runs on the drawing thread itself: clearing mRun ends its loop after the current
        // frame is posted, and stopThread interrupts it and clears the outer mythread field.
        mythread.setRunning(false);
        mythread.stopThread();
        mythread=null;
    }

    /**
     * The particles are regenerated, so the effect replays from the start on a new thread. A
     * thread still running is told to end, so only the new one draws.
     */
    public void restartThis() {
        if (mythread != null)
            mythread.setRunning(false);
        mParticles.initValues();
        mythread = new MyThread(holder, context, this);
        mythread.setRunning(true);
        mythread.start();
    }

    void startThread() {
        mythread = new MyThread(holder, context, this);
        mythread.setRunning(true);
        mythread.start();
    }

    public class MyThread extends Thread {
        SurfaceHolder surfaceHolder;
        Canvas mcanvas;
        Context context;
        boolean mRun;
        Touchmode_one msurfacePanel;

        public MyThread(SurfaceHolder sholder, Context ctx, Touchmode_one spanel) {
            surfaceHolder = sholder;
            this.context = ctx;
            mRun = false;
            msurfacePanel = spanel;
        }

        void setRunning(boolean bRun) {
            mRun = bRun;
        }

        void stopThread() {
            mythread.interrupt();
            mythread = null;
        }

        @Override
        public void run() {
            super.run();
            // When lockCanvas returns null, the frame is skipped and the loop tries again.
            while (mRun && surfaceHolder!=null) {
                mcanvas = surfaceHolder.lockCanvas();
                if (mcanvas != null) {
                    msurfacePanel.doDraw(mcanvas);
                    surfaceHolder.unlockCanvasAndPost(mcanvas);
                }
            }
        }
    }
}
