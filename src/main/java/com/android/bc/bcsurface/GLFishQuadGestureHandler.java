/*
 * Keeps a separate X tilt, Z turn and scale for each of four quadrant views and changes only the
 * quadrant under the gesture, which the delegate picks from the drag or pinch position. Each
 * change is sent to the delegate with its quadrant index, and the quadrant touched last decides
 * what getScale reports. The twelve values load from and store into a page's TransformInfo entry
 * as three per quadrant, and recoverTransform resets every quadrant to its defaults.
 */
package com.android.bc.bcsurface;

import java.util.List;

public class GLFishQuadGestureHandler implements IBCGestureHandler {
    public interface IGestureDelegate {
        boolean acceptDrag();

        void onRotate(int index, float xRotate, float zRotate);

        int getIndexForPosition(float x, float y);

        void onScale(int index, float scale);
    }

    private final float[] mXRotates = new float[4];
    private final float[] mZRotates = new float[4];
    private final float[] mScales = new float[4];
    private final IGestureDelegate mGestureDelegate;
    /**
     * Quadrant last dragged or pinched; starts at 0.
     */
    int currentIdx = 0;

    public GLFishQuadGestureHandler(IGestureDelegate gestureDelegate) {
        mGestureDelegate = gestureDelegate;

        // Defaults are a 60-degree tilt, turns of 0, 90, 180 and 270 degrees and scale 4;
        // getIsTransformed and recoverTransform test against these same numbers.
        for (int i = 0; i < 4; ++i) {
            mXRotates[i] = 60f;
            mZRotates[i] = i * 90f;
            mScales[i] = 4f;
        }
    }

    @Override
    public void setDefaultTransform(int pageNumber, TransformInfo transformInfo) {
        if (null == transformInfo) {
            return;
        }

        List<Float> transformValues = transformInfo.getValues().get(pageNumber);
        // Values are read in groups of three per quadrant, so quadrant 1 uses entries 3, 4 and 5;
        // a list that is not exactly twelve long is ignored.
        if (null != transformValues && 12 == transformValues.size()) {
            for (int i = 0; i <= 3; ++i) {
                int index = i * 3;
                float xRotate = transformValues.get(index);
                float zRotate = transformValues.get(index + 1);
                float scale = transformValues.get(index + 2);
                mXRotates[i] = xRotate;
                mZRotates[i] = zRotate;
                mScales[i] = scale;
            }
        }
    }

    @Override
    public void modifyTransformInfo(int pageNumber, TransformInfo transformInfo) {
        if (null != transformInfo) {
            // Clearing first, then appending X, Z and scale per quadrant in order, gives the
            // twelve-value layout that setDefaultTransform reads back.
            transformInfo.clearValue(pageNumber);
            for (int i = 0; i <= 3; ++i) {
                transformInfo.addValue(pageNumber, mXRotates[i]);
                transformInfo.addValue(pageNumber, mZRotates[i]);
                transformInfo.addValue(pageNumber, mScales[i]);
            }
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
        if (null == mGestureDelegate) {
            return;
        }

        // The delegate's index is used directly as an array slot, so it must be 0 to 3; with no
        // delegate no quadrant can be chosen and the drag is dropped.
        int index = mGestureDelegate.getIndexForPosition(distX, distY);
        if (Math.abs(distanceX) > Math.abs(distanceY)) {
            mZRotates[index] += distanceX / 10f;
        } else {
            mXRotates[index] += distanceY / 10f;
            // Tilt is clamped to -90..90 here, with no revert band.
            mXRotates[index] = Math.min(Math.max(mXRotates[index], -90.f), 90.f);
        }
        mGestureDelegate.onRotate(index, mXRotates[index], mZRotates[index]);
        currentIdx = index;
    }

    @Override
    public boolean acceptScale() {
        if (null != mGestureDelegate) {
            return mGestureDelegate.acceptDrag();
        }
        return true;
    }

    @Override
    public float getScale() {
        return mScales[currentIdx];
    }

    @Override
    public void onScaleChange(float factor, float preFactor, float focusX, float focusY, float deltaFactor) {
        if (null == mGestureDelegate) {
            return;
        }

        int index = mGestureDelegate.getIndexForPosition(focusX, focusY);

        mScales[index] *= factor;

        mGestureDelegate.onScale(index, mScales[index]);
        currentIdx = index;
    }

    @Override
    public void update() {

    }

    @Override
    public boolean getIsTransformed() {
        boolean isTransformed = false;
        for (int i = 0; i < 4; ++i) {
            if (60f != mXRotates[i] || 90f * i != mZRotates[i] || 4f != mScales[i]) {
                isTransformed = true;
                break;
            }
        }
        return isTransformed;
    }

    @Override
    public void recoverTransform() {
        for (int i = 0; i < 4; ++i) {
            float zRotate = i * 90f;
            // Rotation and scale are reset and reported separately, so the delegate hears only
            // about the parts of each quadrant that changed.
            if (60f != mXRotates[i] || zRotate != mZRotates[i]) {
                mXRotates[i] = 60f;
                mZRotates[i] = zRotate;

                if (null != mGestureDelegate) {
                    mGestureDelegate.onRotate(i, mXRotates[i], mZRotates[i]);
                }
            }

            if (4f != mScales[i]) {
                mScales[i] = 4f;

                if (null != mGestureDelegate) {
                    mGestureDelegate.onScale(i, mScales[i]);
                }
            }
        }
    }
}
