/*
 * Spinner drawn on a surface. A background thread repeatedly clears the canvas and draws one
 * bitmap, rotated 30 degrees further each frame about its center. The thread starts in
 * surfaceCreated and ends when surfaceDestroyed clears the runnable's flag.
 */
package com.bc.library.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;

import com.bc.resources.R;

public class ProgressSurfaceView extends BCAnimationSurfaceView {
    private static final String TAG = "RotateSurfaceView";
    private static final int DRAWING_PERIOD = 50;
    private static final int ROTATE_ANGLE = 30;
    private Bitmap mProgressImg;
    /**
     * Current angle in degrees, from 0 to 330. It is kept on the view, so a new surface resumes
     * from the last angle.
     */
    private int rotate;
    private DrawAnimationRunnable mDrawAnimationRunnable;

    public ProgressSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout preview the constructor stops here, so no bitmap or runnable is prepared.
        if (isInEditMode()) {
            return;
        }
        mProgressImg = BitmapFactory.decodeResource(context.getResources(),R.drawable.progress_1);
        mDrawAnimationRunnable = new DrawAnimationRunnable();
        rotate = 0;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mDrawAnimationRunnable == null) {
            mDrawAnimationRunnable = new DrawAnimationRunnable();
        }
        // Each surface lifetime gets its own runnable, so an old thread never sees this flag. It
        // is set before the thread starts; surfaceDestroyed clears it to end the draw loop.
        mDrawAnimationRunnable.setRunFlag(true);
        mAnimationThread = new Thread(mDrawAnimationRunnable);
        if (mAnimationThread == null) {
            return;
        }
        mAnimationThread.start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mDrawAnimationRunnable != null) {
            // Clearing the flag ends the loop after its current pass. Dropping the runnable makes
            // the next surfaceCreated build a fresh one.
            mDrawAnimationRunnable.setRunFlag(false);
            mDrawAnimationRunnable = null;
        }
        mAnimationThread = null;
    }

    public class DrawAnimationRunnable implements Runnable {
        private volatile boolean isRunning = true;

        public void setRunFlag(boolean flag) {
            Log.d(TAG, "(setRunFlag) --- runFlag = " + flag);
            this.isRunning = flag;
        }

        @Override
        public void run() {
            // The size is read once when the thread starts; a view not yet measured falls back to
            // the bitmap's own size.
            mWidth = getWidth();
            mHeight = getHeight();
            if (mWidth == 0 || mHeight == 0) {
                Log.d(TAG, "(setUseDefaultAnimation) --- width is 0,use default width");
                mWidth = mProgressImg.getWidth();
                mHeight = mProgressImg.getHeight();
            }
            // The scaled copy is made once per thread, so each frame only rotates it.
            Bitmap bitmap = Bitmap.createScaledBitmap(mProgressImg, mWidth, mHeight, true);
            while (isRunning) {
                try {
                    Canvas canvas = mHolder.lockCanvas(new Rect(0, 0, mWidth, mHeight));
                    if(canvas != null) {
                        //清除画布
                        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                        mPaint.setAntiAlias(true); //抗锯齿
                        mPaint.setFilterBitmap(true);
                        Matrix matrix = new Matrix();
                        // With 30-degree steps and a 50 ms sleep, one full turn takes 12 frames
                        // and at least 600 ms.
                        rotate = (rotate + ROTATE_ANGLE) % 360;
                        // The pivot uses integer halves, so a width of 101 pivots at 50.
                        matrix.postRotate(rotate, mWidth / 2, mHeight / 2);
                        canvas.drawBitmap(bitmap, matrix, mPaint);
                        mHolder.unlockCanvasAndPost(canvas);
                    } else {
                        // No canvas is available; this wait adds to the one in finally, giving
                        // about 100 ms before the next try.
                        Thread.sleep(DRAWING_PERIOD);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Every pass sleeps here, whether it drew a frame or failed, which sets the
                    // frame period.
                    try {
                        Thread.sleep(DRAWING_PERIOD);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        public boolean getRunFlag() {
            return isRunning;
        }
    }

}
