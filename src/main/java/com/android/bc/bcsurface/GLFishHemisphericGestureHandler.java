/*
 * Turns drag and pinch gestures into an X rotation, a Z rotation and a scale, and forwards each
 * change to an optional delegate. The three values can be seeded from a TransformInfo entry per
 * stream and written back to it in the same order. recoverTransform returns them to no rotation
 * and scale 1.
 */
package com.android.bc.bcsurface;

import java.util.List;

public class GLFishHemisphericGestureHandler implements IBCGestureHandler {

    private final IGestureDelegate mGestureDelegate;
    private float mXRotate = 0;
    private float mZRotate = 0;
    private float mScale = 1;

    public GLFishHemisphericGestureHandler(IGestureDelegate gestureDelegate) {
        mGestureDelegate = gestureDelegate;
    }

    @Override
    public void setDefaultTransform(int streamId, TransformInfo transformInfo) {
        if (transformInfo == null) {
            return;
        }

        // Only an entry with exactly three values is applied, read as X rotation, Z rotation and
        // scale.
        List<Float> values = transformInfo.getValues().get(streamId);
        if (values != null && values.size() == 3) {
            mXRotate = values.get(0);
            mZRotate = values.get(1);
            mScale = values.get(2);
        }

    }

    @Override
    public void modifyTransformInfo(int streamId, TransformInfo transformInfo) {
        if (transformInfo != null) {
            transformInfo.modifyValues(streamId, mXRotate, mZRotate, mScale);
        }
    }

    @Override
    public boolean acceptDrag() {
        if (mGestureDelegate != null) {
            return mGestureDelegate.acceptDrag();
        }

        return true;
    }

    @Override
    public void onDrag(float distanceX, float distanceY, float x, float y) {
        // Only the dominant axis rotates, by a tenth of the drag distance. For example, distanceX
        // 30 with distanceY 5 lowers the Z rotation by 3, and equal distances go to X.
        if (Math.abs(distanceX) > Math.abs(distanceY)) {
            mZRotate -= distanceX / 10;
        } else {
            mXRotate -= distanceY / 10;
        }

        if (mGestureDelegate != null) {
            mGestureDelegate.onRotate(mXRotate, mZRotate);
        }
    }

    @Override
    public boolean acceptScale() {
        // Consults the delegate's acceptDrag, so pinches are allowed exactly when drags are.
        if (mGestureDelegate != null) {
            return mGestureDelegate.acceptDrag();
        }

        return true;
    }

    @Override
    public void onScaleChange(float scaleFactor, float focusX, float focusY,
                              float previousFocusX, float previousFocusY) {
        // Scale compounds with no limit; for example, two pinches of 1.5 give 2.25.
        mScale *= scaleFactor;
        if (mGestureDelegate != null) {
            mGestureDelegate.onScale(mScale);
        }
    }

    @Override
    public void recoverTransform() {
        // The delegate is told only about the parts that actually change, so a view already at
        // rest gets no callbacks.
        if (mXRotate != 0 || mZRotate != 0) {
            mXRotate = 0;
            mZRotate = 0;
            if (mGestureDelegate != null) {
                mGestureDelegate.onRotate(0, 0);
            }
        }

        if (mScale != 1) {
            mScale = 1;
            if (mGestureDelegate != null) {
                mGestureDelegate.onScale(1);
            }
        }
    }

    @Override
    public boolean getIsTransformed() {
        return mXRotate != 0 || mZRotate != 0 || mScale != 1;
    }

    @Override
    public float getScale() {
        return mScale;
    }

    @Override
    public void update() {

    }

    public interface IGestureDelegate {
        boolean acceptDrag();

        void onRotate(float xRotate, float zRotate);

        void onScale(float scale);
    }
}
