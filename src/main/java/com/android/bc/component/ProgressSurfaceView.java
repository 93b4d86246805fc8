/*
 * Shows a spinning progress image on a surface. The constructor decodes the image once.
 * surfaceCreated starts a background thread that runs a DrawAnimationRunnable, and
 * surfaceDestroyed clears that runnable's flag so its loop ends after the current pass. The thread
 * scales the image to the view size. Then, every 50 ms, it clears the surface, turns the image a
 * further 30 degrees about its centre and posts the frame. The angle is kept in the view, so a
 * thread started after the surface is recreated carries on from the last angle.
 */
package com.android.bc.component;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;

import com.android.bc.R;
import com.android.bc.global.GlobalApplication;

public class ProgressSurfaceView extends BCAnimationSurfaceView {

    private final static String TAG = "RotateSurfaceView";

    /**
     * Pause after each frame. At 30 degrees per frame a full turn takes 12 frames, so about 600 ms
     * plus drawing time.
     */
    private static final int DRAWING_PERIOD = 50;   // unit: ms

    /**
     * 360 is a whole multiple of this, so starting from 0 the angle steps through 0, 30, ..., 330
     * and lands on 0 again.
     */
    private static final int ROTATE_ANGLE = 30;

    private DrawAnimationRunnable mDrawAnimationRunnable;  // Drawing Thread
    private Bitmap mProgressImg;
    private int rotate;

    public ProgressSurfaceView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        if (isInEditMode())
        {
            return;
        }
        Resources res = GlobalApplication.getInstance().getResources();
        // Decoded once here. Each drawing thread then makes its own scaled copy from it.
        mProgressImg = BitmapFactory.decodeResource(res, R.drawable.progress_1);
        mDrawAnimationRunnable = new DrawAnimationRunnable();
        rotate = 0;
    }

    /**
     * When surface create, start the Drawing Thread
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        // The runnable is null when the view was built in edit mode or the surface was destroyed.
        if (mDrawAnimationRunnable == null)
        {
            mDrawAnimationRunnable = new DrawAnimationRunnable();
        }
        // Each surface lifetime gets its own runnable, so an old thread never sees this flag; it is
        // set before the new thread starts.
        mDrawAnimationRunnable.setRunFlag(true);
        mAnimationThread = new Thread(mDrawAnimationRunnable);
        if (mAnimationThread == null)
        {
            return;
        }

        mAnimationThread.start();
    }

    /**
     * When surface destroy, stop the Drawing Thread
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        // Clearing the flag only asks the loop to stop. The thread is not joined, so it may finish
        // one more frame and its sleep after this returns.
        if (mDrawAnimationRunnable != null)
        {
            mDrawAnimationRunnable.setRunFlag(false);
            mDrawAnimationRunnable = null;
        }
        mAnimationThread = null;
    }
    // Drawing Thread
    public class DrawAnimationRunnable implements Runnable
    {

        /**
         * Volatile so that a value written on the UI thread by setRunFlag is seen by the loop's
         * next check.
         */
        private volatile boolean isRunning = true;

        public void setRunFlag(boolean isRunning)
        {
            Log.d(TAG, "(setRunFlag) " + "--- runFlag = " + isRunning);
            this.isRunning = isRunning;
        }

        public boolean getRunFlag(){
            return this.isRunning;
        }
        @Override
        public void run()
        {
            // The size is read once when the thread starts, and this thread uses it for every
            // frame.
            mWidth = getWidth();
            mHeight = getHeight();

            // Before layout the view can report 0 in either dimension, so the image's own size is
            // used to give createScaledBitmap positive sizes. For example, a 0x0 view with a 96x96
            // image draws at 96x96.
            if ((mWidth == 0) || (mHeight == 0))
            {
                Log.d(TAG, "(setUseDefaultAnimation) " + "--- width is 0,use default width");
                mWidth = mProgressImg.getWidth();
                mHeight = mProgressImg.getHeight();
            }
            // The scaled copy is made once per thread, so each frame only rotates and draws
            // without rescaling.
            Bitmap bitmap =  Bitmap.createScaledBitmap(mProgressImg,mWidth,mHeight,true);

            while (isRunning)
            {
                try
                {
                    Canvas c = mHolder.lockCanvas(new Rect(0, 0, mWidth, mHeight));
                    // A null canvas means the surface is not ready. Because continue still runs
                    // the finally block, this path waits 100 ms in total before trying again.
                    if (c == null)
                    {
                        // Canvas is null, wait and repaint
                        Thread.sleep(DRAWING_PERIOD);
                        continue;
                    }

                    // Clears the previous frame to transparent before the rotated image is drawn
                    // over it.
                    c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR); // Clear the canvas
                    mPaint.setAntiAlias(true);
                    mPaint.setFilterBitmap(true);

                    Matrix matrix = new Matrix();
                    // For example, 330 + 30 gives 360, which wraps to 0, so the angle stays within
                    // 0..359.
                    rotate = (rotate + ROTATE_ANGLE) % 360;
                    // The pivot is the centre of the drawn area, so the image spins in place
                    // rather than swinging about its top-left corner.
                    matrix.postRotate(rotate,mWidth/2,mHeight/2);
                    c.drawBitmap(bitmap, matrix, mPaint);
                    mHolder.unlockCanvasAndPost(c);
                } catch (Exception ex)
                {
                    // A failure in one frame is only printed, and the loop keeps going.
                    ex.printStackTrace();
                } finally
                {
                    try
                    {
                        // Prevent too high CPU usage
                        Thread.sleep(DRAWING_PERIOD);
                    } catch (InterruptedException e)
                    {
                        // An interrupt does not end the loop either; only isRunning does.
                        e.printStackTrace();
                    }
                }
            }

        }

    }
}
