/*
 * Turns drags into two view values, percent and textOffset, and reports each change to an optional
 * delegate. It also saves and loads both values in a TransformInfo under a shader index.
 * Horizontal-dominant drags move textOffset and vertical-dominant ones move percent, which stays
 * within [0.1, 1]. Scaling is not supported.
 */
package com.android.bc.bcsurface;

import java.util.List;

public class GLFishCylinderGestureHandler implements IBCGestureHandler {

    /**
     * The host uses acceptDrag to gate drags; the other two methods receive the new values after
     * each change.
     */
    public interface IGestureDelegate {
        boolean acceptDrag();

        void onPercent(float percent);

        void onTextOffset(float offset);
    }

    private final IGestureDelegate mGestureDelegate;

    /**
     * 1.0 and 0.0 are the untransformed values that getIsTransformed and recoverTransform compare
     * against.
     */
    private float percent = 1.0f;
    private float textOffset = 0.0f;

    public GLFishCylinderGestureHandler(IGestureDelegate gestureDelegate) {
        mGestureDelegate = gestureDelegate;
    }

    /**
     * @param surfaceShader shader index, the values must hold the percent
     *                      at position 0 and the text offset at position 1
     */
    @Override
    public void setDefaultTransform(int surfaceShader, TransformInfo transformInfo) {
        if (transformInfo == null) {
            return;
        }
        List<Float> values = transformInfo.getValues().get(surfaceShader);
        // Only a list of exactly two values is applied; any other shape leaves the current state
        // unchanged.
        if (values != null && values.size() == 2) {
            percent = values.get(0);
            textOffset = values.get(1);
        }
    }

    @Override
    public void modifyTransformInfo(int surfaceShader, TransformInfo transformInfo) {
        if (transformInfo != null) {
            transformInfo.modifyValues(surfaceShader, percent, textOffset);
        }
    }

    @Override
    public boolean acceptDrag() {
        // With no delegate, drags are always accepted.
        return mGestureDelegate == null || mGestureDelegate.acceptDrag();
    }

    @Override
    public void onDrag(float dx, float dy, float x, float y) {
        // The larger delta picks which single value this event changes. Horizontally, a 50-unit
        // drag right lowers textOffset by 5. Vertically, dy of -200 from 1.0 gives 0.8, and the
        // clamp keeps percent in [0.1, 1].
        if (Math.abs(dx) > Math.abs(dy)) {
            textOffset = textOffset - dx / 10;
            if (mGestureDelegate != null) {
                mGestureDelegate.onTextOffset(textOffset);
            }
        } else {
            percent = percent + dy / 1000;
            percent = Math.min(Math.max(0.1f, percent), 1.0f);
            if (mGestureDelegate != null) {
                mGestureDelegate.onPercent(percent);
            }
        }
    }

    @Override
    public void recoverTransform() {
        // The delegate hears only about values that actually change.
        if (percent != 1.0) {
            percent = 1.0f;
            if (mGestureDelegate != null) {
                mGestureDelegate.onPercent(percent);
            }
        }
        if (textOffset != 0.0f) {
            textOffset = 0.0f;
            if (mGestureDelegate != null) {
                mGestureDelegate.onTextOffset(textOffset);
            }
        }
    }

    @Override
    public void onScaleChange(float scaleRatio, float centerX, float centerY, float surfaceWidth, float surfaceHeight) {
    }

    @Override
    public void update() {

    }

    @Override
    public boolean acceptScale() {
        return false;
    }

    @Override
    public boolean getIsTransformed() {
        return percent != 1.0f || textOffset != 0.0f;
    }

    @Override
    public float getScale() {
        return 1.0f;
    }
}
