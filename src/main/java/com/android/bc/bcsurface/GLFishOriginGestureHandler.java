/*
 * Turns drag and pinch gestures into one tilt, turn and zoom state and reports each change to an
 * optional delegate. Horizontal drags turn the Z angle, vertical drags tilt the X angle within a
 * 90-degree band whose sign depends on the revert flag, and pinches multiply the scale. The three
 * values can be loaded from a page's TransformInfo entry and written back to it. recoverTransform
 * returns them to 0, 0 and 1.
 */
package com.android.bc.bcsurface;

import java.util.List;

public class GLFishOriginGestureHandler implements IBCGestureHandler {
    public interface IGestureDelegate {
        boolean acceptDrag();

        void onRotate(float xRotate, float zRotate);

        void onScale(float scaleFactor);
    }

    /**
     * Angles are in degrees; 0, 0 and scale 1 is the untransformed state that getIsTransformed and
     * recoverTransform compare against.
     */
    private float mXRotate = 0f;
    private float mZRotate = 0f;
    private float mScale = 1.f;
    private boolean mRevert = false;
    private final IGestureDelegate mGestureDelegate;

    public GLFishOriginGestureHandler(IGestureDelegate gestureDelegate) {
        mGestureDelegate = gestureDelegate;
    }

    @Override
    public void setDefaultTransform(int pageNumber, TransformInfo transformInfo) {
        if (null == transformInfo) {
            return;
        }

        List<Float> transformValues = transformInfo.getValues().get(pageNumber);
        // Only a three-value list of X angle, Z angle and scale is taken; any other size leaves
        // the current state as it is.
        if (null != transformValues && 3 == transformValues.size()) {
            mXRotate = transformValues.get(0);
            mZRotate = transformValues.get(1);
            mScale = transformValues.get(2);
        }
    }

    @Override
    public void modifyTransformInfo(int pageNumber, TransformInfo transformInfo) {
        if (null != transformInfo) {
            transformInfo.modifyValues(pageNumber, mXRotate, mZRotate, mScale);
        }
    }

    @Override
    public boolean acceptDrag() {
        if (null != mGestureDelegate) {
            return mGestureDelegate.acceptDrag();
        }
        return true;
    }

    @Override
    public void onDrag(float distanceX, float distanceY, float distX, float distY) {
        // The larger axis of the move wins, so a mostly sideways drag only turns Z: distanceX 30
        // with distanceY 5 adds 3 degrees, or subtracts 3 when reverted.
        if (Math.abs(distanceX) > Math.abs(distanceY)) {
            if (mRevert) {
                mZRotate -= distanceX / 10f;
            } else {
                mZRotate += distanceX / 10f;
            }
        } else {
            mXRotate += distanceY / 10f;
            // The tilt is clamped to 0..90, or to -90..0 when reverted; setRevert does not
            // re-clamp, so a new band takes effect on the next vertical drag.
            if (mRevert) {
                mXRotate = Math.min(Math.max(mXRotate, -90.f), 0.0f);
            } else {
                mXRotate = Math.min(Math.max(mXRotate, 0.0f), 90f);
            }
        }

        if (null != mGestureDelegate) {
            mGestureDelegate.onRotate(mXRotate, mZRotate);
        }
    }

    @Override
    public boolean acceptScale() {
        if (null != mGestureDelegate) {
            return mGestureDelegate.acceptDrag();
        }
        return true;
    }

    @Override
    public void onScaleChange(float factor, float preFactor, float focusX, float focusY, float deltaFactor) {
        // Factors compound: pinches of 1.5 and then 2 give a scale of 3.
        mScale *= factor;

        if (null != mGestureDelegate) {
            mGestureDelegate.onScale(mScale);
        }
    }

    @Override
    public void update() {

    }

    @Override
    public void recoverTransform() {
        // The delegate is told only about the values that actually change.
        if (0f != mXRotate || 0f != mZRotate) {
            mXRotate = 0f;
            mZRotate = 0f;

            if (null != mGestureDelegate) {
                mGestureDelegate.onRotate(mXRotate, mZRotate);
            }
        }

        if (1f != mScale) {
            mScale = 1f;

            if (null != mGestureDelegate) {
                mGestureDelegate.onScale(mScale);
            }
        }
    }

    @Override
    public boolean getIsTransformed() {
        return 0f != mXRotate || 0f != mZRotate || 1f != mScale;
    }

    @Override
    public float getScale() {
        return mScale;
    }

    public void setRevert(boolean revert) {
        mRevert = revert;
    }
}
