/*
 * Shows a loading spinner by rotating one shared progress image and handing each rotated copy to
 * the element through setBitmap. A one-second linear animator repeating forever drives the angle.
 * setVisible starts and cancels it with visibility, and the four listener setters always pass null
 * to the superclass.
 */
package com.android.bc.bcsurface;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.animation.LinearInterpolator;

import com.android.bc.R;
import com.android.bc.global.GlobalApplication;

public class GLProgressMeta2 extends GLImageSurfaceMeta {

    private static final String TAG = GLProgressMeta.class.getSimpleName();

    private static Bitmap mProgressBitmap = null;
    private static int mProgressSize = 0;
    static {
        if (GlobalApplication.getInstance().getApplicationContext() != null) {
            mProgressBitmap = BitmapFactory.decodeResource(GlobalApplication.getInstance().getApplicationContext().getResources(), R.drawable.player_progress);
            // The square's side is the larger image dimension, so the rotated image is drawn
            // centred in a size-by-size bitmap.
            mProgressSize = Math.max(mProgressBitmap.getWidth(), mProgressBitmap.getHeight());
        }
    }

    private ValueAnimator mAnimator = null;
    private Bitmap mBitmap = null;
    private Matrix mMatrix = new Matrix();
    private Canvas mCanvas = new Canvas();

    public GLProgressMeta2() {
        float start = (float) Math.random();
        mAnimator = ValueAnimator.ofFloat(start, start + 0.9999f);

        mAnimator.setDuration(1000);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            int mCurrentDegrees = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Maps the value to whole degrees: a value of 1.25 gives 450, and 450 % 360 = 90.
                int degrees = ((int) ((float) animation.getAnimatedValue() * 360)) % 360;
                // Redraws only once the angle has moved at least 15 degrees from the last drawn
                // one, so a pass creates no more than about 24 bitmaps instead of one per tick.
                if (Math.abs(degrees - mCurrentDegrees) < 15) {
                    return;
                }

                mCurrentDegrees = degrees;

                setDegrees(mCurrentDegrees);
            }
        });
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            if (!mAnimator.isRunning()) {
                mAnimator.start();
            }
        } else {
            if (mAnimator.isRunning()) {
                mAnimator.cancel();
            }
        }
    }

    @Override
    public void setOnTapListener(IOnTapListener onTapListener) {
        super.setOnTapListener(null);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        super.setOnClickListener(null);
    }

    @Override
    public void setOnPinchListener(IOnPinchListener onPinchListener) {
        super.setOnPinchListener(null);
    }

    @Override
    public void setOnScrollListener(IOnScrollListener onScrollListener) {
        super.setOnScrollListener(null);
    }

    // Draws the progress image rotated about its center into a fresh bitmap and recycles the previous one.
    private void setDegrees(int degrees) {
        if (mProgressBitmap == null || mProgressSize <= 0) {
            return;
        }

        mMatrix.reset();

        Bitmap newBitmap = Bitmap.createBitmap(mProgressSize, mProgressSize, Bitmap.Config.ARGB_8888);

        mCanvas.setBitmap(newBitmap);

        // Moves the image centre to the origin, rotates about it, then moves it to the square's
        // centre; integer halves can shift it by a pixel when a size is odd.
        mMatrix.postTranslate(-mProgressBitmap.getWidth()/2, -mProgressBitmap.getHeight()/2);
        mMatrix.postRotate(degrees);
        mMatrix.postTranslate(mProgressSize/2, mProgressSize/2);


        mCanvas.drawBitmap(mProgressBitmap, mMatrix, null);

        setBitmap(newBitmap);

        // The previous copy is recycled only after setBitmap has received the new one, and the
        // static source image is never recycled.
        if (mBitmap != null && !mBitmap.equals(mProgressBitmap) && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
        mBitmap = newBitmap;
    }
}
