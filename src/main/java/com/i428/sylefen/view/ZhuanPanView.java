/*
 * Draws a wheel bitmap rotated by angle around the bitmap's centre and advances the angle by a
 * per-stage step on each onDraw call. start sets stage 2 and runs SpinTimerTask, which adds ticks
 * and raises the stage toward 5. stop cancels the timer and splits the remaining ticks into
 * thresholds; each later draw spends one tick and drops a stage below the current threshold. When
 * the ticks run out, the activity set by setTodAct receives the final angle.
 */
package com.i428.sylefen.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.i428.sylefen.R;
import com.sylefen.activity.TodActivity;

import java.util.Random;
import java.util.Timer;

public class ZhuanPanView extends ImageView {
	
	private TodActivity activity;
	Random random;
	private int angle;
	private Bitmap wheelBitmap;
	/**
	 * Degrees added per draw for stages 0 to 5, from 3 at the slowest to 23 at the fastest.
	 */
	private int[] angleSteps;
	boolean idle;
	int stage;
	
	final int stageCount = 6;
	
	private int bitmapWidth;
	private int bitmapHeight;
	
	private Matrix matrix;
	
	int tickCount;
    int ticksLeft;
    /**
     * Filled by stop. stageThresholds[i] is the tick count below which stage i drops to i-1.
     */
    int[] stageThresholds;
    
    boolean timerRunning;
	
	private Timer timer;
	private boolean rotating;
	
	public ZhuanPanView(Context context) {
        super(context);
        angleSteps =  new int[]{3, 7, 11, 15, 19, 23};
        this.setup(context);
	}

	public ZhuanPanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        angleSteps =  new int[]{3, 7, 11, 15, 19, 23};
        this.setup(context);
	}

	public ZhuanPanView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        angleSteps =  new int[]{3, 7, 11, 15, 19, 23};
        this.setup(context);
	}
	
	private void setup(Context context) {
		Resources res = context.getResources();
		this.wheelBitmap = ((BitmapDrawable)res.getDrawable(R.drawable.zhuanpan)).getBitmap();
		this.stage = 0;
		
		this.tickCount=0;
		this.ticksLeft=0;
		this.stageThresholds=new int[stageCount];
		this.idle =true;
		this.timerRunning=false;
		
		this.bitmapWidth=wheelBitmap.getWidth();
		this.bitmapHeight=wheelBitmap.getHeight();
		this.matrix=new Matrix();
		this.angle=0;
		this.rotating=false;
		this.random=new Random();
	}
	
	public void start() {
		Log.i("zhuanpan", "start zhuanpan ");
		// Ignored while a spin is running, because idle stays false until onDraw ends the spin.
		if (idle) {
			this.timerRunning=true;
			Random random=new Random();
			this.idle=false;
			this.stage=2;
			this.ticksLeft=30+random.nextInt(30);
			timer=new Timer();
	        timer.schedule(new SpinTimerTask(this), 0, 400);
			this.angle=0;
			this.rotating=true;
		}
	}
	
	public void stop() {
		Log.i("zhuanpan", "stop zhuanpan ");
		if(timer!=null) {
			timer.cancel();
		}
		timer=null;
		timerRunning=false;
		// split the remaining ticks evenly so the wheel slows down one stage at a time
		int step=ticksLeft/(stage+1);
		for (int i=0;i<=stage;i++) {
			stageThresholds[i]=i*step;
		}
	}
	
	public void resetAngle() {
		this.angle=0;
	}
	
	@Override
	protected void onDraw(Canvas canvas) 
	{
		if (angle!=0) {
			this.matrix.setRotate(angle, bitmapWidth/2, bitmapHeight/2);
			canvas.drawBitmap(this.wheelBitmap, matrix, null);
		}
		else {
			canvas.drawBitmap(this.wheelBitmap, 0, 0, null);
		}
		if (rotating) {
			// While the timer runs, the angle advances at the current stage without spending
			// ticks; only after stop does each draw count down.
			if (!timerRunning) {
				this.ticksLeft--;
				if (this.ticksLeft<=0) {
					this.idle=true;
					this.rotating=false;
					this.activity.onSpinStopped(angle);
					return;
				}
				if (ticksLeft<stageThresholds[stage]) {
					stage--;
				}
				if (stage<0) {
					this.idle=true;
					this.rotating=false;
					this.activity.onSpinStopped(angle);
					return;
				}
			}
			this.angle+=angleSteps[stage];
			this.angle%=360;
		}
	}

	public void setTodAct(TodActivity todAct) {
		this.activity=todAct;
	}

}
