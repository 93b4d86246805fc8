/*
 * Keeps one offset value that horizontal drags change, and reports it to a delegate. It also saves
 * and loads the offset in a TransformInfo under a shader index. Scaling is not supported.
 */
package com.android.bc.bcsurface;

import java.util.List;

public class GLFishDualGestureHandler implements IBCGestureHandler {

    public interface IGestureDelegate {
        boolean acceptDrag();

        void onTextOffset(float offset);
    }

    private final IGestureDelegate mGestureDelegate;
    /**
     * 0 is the untransformed value for getIsTransformed and recoverTransform.
     */
    private float mOffset = 0.0f;

    public GLFishDualGestureHandler(IGestureDelegate gestureDelegate) {
        mGestureDelegate = gestureDelegate;
    }

    @Override
    public void setDefaultTransform(int surfaceShader, TransformInfo transformInfo) {
        if (transformInfo == null) {
            return;
        }
        List<Float> values = transformInfo.getValues().get(surfaceShader);
        // Only a single-value list is applied.
        if (values != null && values.size() == 1) {
            mOffset = values.get(0);
        }
    }

    @Override
    public void modifyTransformInfo(int surfaceShader, TransformInfo transformInfo) {
        if (transformInfo != null) {
            transformInfo.modifyValues(surfaceShader, mOffset);
        }
    }

    @Override
    public boolean acceptDrag() {
        return mGestureDelegate == null || mGestureDelegate.acceptDrag();
    }

    @Override
    public void onDrag(float dx, float dy, float x, float y) {
        // Without a delegate the drag is ignored entirely, although acceptDrag returns true in
        // that case.
        if (mGestureDelegate == null) {
            return;
        }
        // Only horizontal-dominant drags move the offset, by dx/10, so a 30-unit drag right adds
        // 3. The delegate is notified on every drag, even when the value is unchanged.
        if (Math.abs(dx) > Math.abs(dy)) {
            mOffset = mOffset + dx / 10;
        }
        mGestureDelegate.onTextOffset(mOffset);
    }

    @Override
    public void recoverTransform() {
        if (mOffset != 0.0f) {
            mOffset = 0.0f;
            if (mGestureDelegate != null) {
                mGestureDelegate.onTextOffset(mOffset);
            }
        }
    }

    @Override
    public boolean acceptScale() {
        return false;
    }

    @Override
    public boolean getIsTransformed() {
        return mOffset != 0.0f;
    }

    @Override
    public float getScale() {
        return 1.0f;
    }

    @Override
    public void onScaleChange(float scaleRatio, float scaleX, float scaleY, float surfaceWidth, float surfaceHeight) {
    }

    @Override
    public void update() {

    }
}
