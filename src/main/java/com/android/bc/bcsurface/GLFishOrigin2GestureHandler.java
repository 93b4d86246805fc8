/*
 * Turns drags into an X and a Y rotation, each clamped to a range, and pinches into a scale,
 * reporting every change to an optional delegate. The three values can be seeded from a
 * TransformInfo entry per stream and written back to it in the same order. recoverTransform
 * returns them to no rotation and scale 1.
 */
package com.android.bc.bcsurface;

import java.util.List;

public class GLFishOrigin2GestureHandler implements IBCGestureHandler {

    private final IGestureDelegate mGestureDelegate;
    private float mXRotate = 0;
    private float mYRotate = 0;
    private float mScale = 1;

    public GLFishOrigin2GestureHandler(IGestureDelegate gestureDelegate) {
        mGestureDelegate = gestureDelegate;
    }

    @Override
    public void setDefaultTransform(int streamId, TransformInfo transformInfo) {
        if (transformInfo == null) {
            return;
        }

        List<Float> values = transformInfo.getValues().get(streamId);
        // Stored values are taken as given, without the clamps that drags apply.
        if (values != null && values.size() == 3) {
            mXRotate = values.get(0);
            mYRotate = values.get(1);
            mScale = values.get(2);
        }

    }

    @Override
    public void modifyTransformInfo(int streamId, TransformInfo transformInfo) {
        if (transformInfo != null) {
            transformInfo.modifyValues(streamId, mXRotate, mYRotate, mScale);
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
        // Both axes move on every drag, by a tenth of the distance. Y is clamped to ±90 and X to
        // ±30. For example, distanceX -50 raises the Y rotation by 5, so starting from 88 it would
        // reach 93 and is held at 90.
        mYRotate -= distanceX / 10;
        mYRotate = Math.max(mYRotate, -90);
        mYRotate = Math.min(mYRotate, 90);

        mXRotate += distanceY / 10;
        mXRotate = Math.max(mXRotate, -30);
        mXRotate = Math.min(mXRotate, 30);

        if (mGestureDelegate != null) {
            mGestureDelegate.onRotate(mXRotate, mYRotate);
        }
    }

    @Override
    public boolean acceptScale() {
        if (mGestureDelegate != null) {
            // Consults the delegate's acceptDrag, so pinches are allowed exactly when drags are.
            return mGestureDelegate.acceptDrag();
        }

        return true;
    }

    @Override
    public void onScaleChange(float scaleFactor, float focusX, float focusY,
                              float previousFocusX, float previousFocusY) {
        // Scale is not clamped here, unlike the rotations.
        mScale *= scaleFactor;
        if (mGestureDelegate != null) {
            mGestureDelegate.onScale(mScale);
        }
    }

    @Override
    public void recoverTransform() {
        // The delegate is notified only for the parts that actually change.
        if (mXRotate != 0 || mYRotate != 0) {
            mXRotate = 0;
            mYRotate = 0;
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
        return mXRotate != 0 || mYRotate != 0 || mScale != 1;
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

        void onRotate(float xRotate, float yRotate);

        void onScale(float scale);
    }
}
