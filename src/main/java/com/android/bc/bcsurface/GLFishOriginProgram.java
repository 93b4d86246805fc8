/*
 * Builds the camera, projection and model matrices for the single-view hemispheric program from an
 * X tilt, a Z turn and a zoom factor, and rebuilds them whenever one of these or the surface
 * aspect changes.
 */
package com.android.bc.bcsurface;

import android.opengl.GLES30;

import java.util.List;

public class GLFishOriginProgram extends GLBaseHemisphericProgram {
    private float mRatio = 1f;
    private float mXRotate = 0f;
    private float mZRotate = 0f;
    private float mScale = 1f;

    public GLFishOriginProgram() {
        setScale(1f);
    }

    @Override
    public void setDefaultTransform(int pageNumber, TransformInfo transformInfo) {
        if (null == transformInfo) {
            return;
        }

        List<Float> transformValues = transformInfo.getValues().get(pageNumber);
        if (null != transformValues && 3 == transformValues.size()) {
            setRotate(transformValues.get(0), transformValues.get(1));
            setScale(transformValues.get(2));
        }
    }

    public void setRotate(float xRotate, float zRotate) {
        mXRotate = xRotate;
        mZRotate = zRotate;
        resetMatrix();
    }

    public void setScale(float scale) {
        mScale = scale;

        // Scale also sets the camera distance: at 1 the eye sits at z -0.99 with near 0.25 and far
        // 2, and the frustum width follows mRatio.
        float distance = scale;

        mMatrixState.setCamera(0f, 0f, -0.99f * distance, 0f, 0f, 0f, 0f, 1.0f, 0.0f);
        mMatrixState.setProjectFrustum(-0.25f * mRatio, 0.25f * mRatio, -0.25f, 0.25f, 0.25f * distance, 2 * distance);

        resetMatrix();
    }

    private void resetMatrix() {
        // The pop/push pair comes first so the model transform is rebuilt from the stored angles
        // and scale rather than added onto the previous one.
        mMatrixState.popMatrix();
        mMatrixState.pushMatrix();
        mMatrixState.rotate(mXRotate, 1, 0, 0);
        mMatrixState.rotate(mZRotate, 0, 0, 1);

        mMatrixState.scale(mScale, mScale, mScale);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        super.onSurfaceSizeChanged(width, height);

        GLES30.glViewport(0, 0, width, height);

        mRatio = (float) width / height;

        // Re-running setScale applies the new aspect to the frustum.
        setScale(mScale);
    }
}
