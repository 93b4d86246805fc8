/*
 * Shows a hemispheric fish-eye image through a perspective frustum, with X and Y rotation and a
 * scale that also moves the camera and the clip planes. Any change to rotation, scale or surface
 * size rebuilds the matrices through setScale and resetMatrix.
 */
package com.android.bc.bcsurface;

import android.opengl.GLES30;

import java.util.List;

public class GLFishOrigin2Program extends GLBaseHemisphericProgram {
    private float mRatio = 1;
    private float mXRotate = 0;
    private float mYRotate = 0;
    private float mScale = 1;

    public GLFishOrigin2Program() {
        // Builds the initial camera, frustum and matrix with scale 1, using an aspect ratio of 1
        // until the surface size is known.
        setScale(1);
    }

    public void setRotate(float xRotate, float yRotate) {
        mXRotate = xRotate;
        mYRotate = yRotate;
        resetMatrix();
    }

    @Override
    public void setDefaultTransform(int streamId, TransformInfo transformInfo) {
        if (transformInfo == null) {
            return;
        }

        List<Float> values = transformInfo.getValues().get(streamId);
        if (values != null && values.size() == 3) {
            setRotate(values.get(0), values.get(1));
            setScale(values.get(2));
        }
    }

    public void setScale(float scale) {
        mScale = scale;

        // Determine the scale of field of view and the center point seeing angle
        mMatrixState.setCamera(0, 0, -0.99f * scale, 0f, 0f, 0f, 0f, 1.0f, 0.0f);
        // Camera distance and clip planes grow with scale. For example, scale 2 puts the eye at z
        // -1.98 with near 0.5 and far 4, while the frustum's width follows mRatio.
        mMatrixState.setProjectFrustum(-0.25f * mRatio, 0.25f * mRatio, -0.25f, 0.25f, 0.25f * scale, 2.0f * scale);
        resetMatrix();
    }

    private void resetMatrix() {
        mMatrixState.popMatrix();
        // Restores the saved base matrix before applying X rotation, then Y rotation, then scale,
        // so earlier calls do not accumulate.
        mMatrixState.pushMatrix();
        mMatrixState.rotate(mXRotate, 1.0f, 0.0f, 0.0f);
        mMatrixState.rotate(mYRotate, 0.0f, 1.0f, 0.0f);
        mMatrixState.scale(mScale, mScale, mScale);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        super.onSurfaceSizeChanged(width, height);
        GLES30.glViewport(0, 0, width, height);
        mRatio = (float) width / height;
        // Re-running setScale rebuilds the frustum with the new ratio while keeping the current
        // scale and rotation.
        setScale(mScale);
    }
}
