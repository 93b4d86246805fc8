/*
 * Surface view base for animations drawn on a transparent surface placed above its window. The
 * attribute constructor creates the paint, registers the view as its holder's callback, asks for a
 * transparent pixel format and puts the surface on top in z-order; the one-argument constructor
 * does none of this, leaving mPaint and mHolder null. The surface callbacks do nothing here, and
 * setAnimationRunnable only wraps the runnable in a new thread without starting it.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class BCAnimationSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private final static String TAG = "BCSurfaceViewAnimation";

    protected int mWidth;
    protected int mHeight;
    protected Paint mPaint;
    protected SurfaceHolder mHolder;
    protected Thread mAnimationThread;
    private Runnable mAnimationRunnable;

    public BCAnimationSurfaceView(Context context) {
        super(context);
    }

    public BCAnimationSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mHolder = getHolder();
        mHolder.addCallback(this);
        mHolder.setFormat(PixelFormat.TRANSPARENT);
        setZOrderOnTop(true);
        mWidth = 0;
        mHeight = 0;
        mAnimationThread = null;
    }

    public void setAnimationRunnable(Runnable animationRunnable) {
        mAnimationRunnable = animationRunnable;
        mAnimationThread = new Thread(mAnimationRunnable);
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
