/*
 * Provides a transparent SurfaceView, drawn on top, for playing animations, with a paint, size
 * fields and an animation thread that subclasses can reach. Only the attribute constructor sets up
 * the holder and registers this view as its surface callback, and the callbacks do nothing here.
 */
package com.bc.library.component;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * BCAnimationSurfaceView
 * <p>
 * 动画播放
 */

public class BCAnimationSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "BCSurfaceViewAnimation";

    protected SurfaceHolder mHolder;

    protected int mWidth;
    protected int mHeight;

    protected Paint mPaint;

    protected Thread mAnimationThread;
    private Runnable mAnimationRunnable;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public BCAnimationSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaint = new Paint();

        mHolder = getHolder();
        mHolder.addCallback(this);

        // A TRANSPARENT format together with setZOrderOnTop places the surface above the window,
        // and what lies behind shows through wherever nothing is drawn.
        mHolder.setFormat(PixelFormat.TRANSPARENT);
        setZOrderOnTop(true);

        mWidth  = 0;
        mHeight = 0;

        mAnimationThread = null;
    }

    /**
     * 设置动画Runnable
     * @param runnable 需要播放的动画
     */
    public void setAnimationRunnable(Runnable runnable) {
        this.mAnimationRunnable = runnable;
        // Each call wraps the runnable in a new Thread and replaces any earlier one. The thread is
        // created here but not started.
        mAnimationThread        = new Thread(mAnimationRunnable);
    }

    /**
     * 构造函数
     * @param context 上下文
     */
    public BCAnimationSurfaceView(Context context) {
        // Only the superclass is set up here. mPaint and mHolder stay null and no surface callback
        // is registered.
        super(context);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
}
