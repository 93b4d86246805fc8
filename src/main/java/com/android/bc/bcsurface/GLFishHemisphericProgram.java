/*
 * Shows a hemispheric fish-eye image through an orthographic projection. Its model matrix is
 * rebuilt from an X rotation, a Z rotation and a uniform scale whenever any of them changes. The
 * values come from callers or from a stored three-value transform per stream, and the surface size
 * keeps the aspect ratio in step.
 */
package com.android.bc.bcsurface;

import android.opengl.GLES30;

import com.android.bc.util.Utility;

import java.util.List;

public class GLFishHemisphericProgram extends GLBaseHemisphericProgram {
    private float mRatio = 1;
    private float mXRotate = 0;
    private float mZRotate = 0;
    private float mScale = 1;

    public GLFishHemisphericProgram() {
        mMatrixState.setCamera(0, 0, -1, 0f, 0f, 0f, 0f, 1.0f, 0.0f);
        mMatrixState.setProjectOrtho(-mRatio, mRatio, -1, 1, -100, 100);
        setScale(mScale);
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

    public void setRotate(float xRotate, float zRotate) {
        mXRotate = xRotate;
        mZRotate = zRotate;
        resetMatrix();
    }

    public void setScale(float scale) {
        mScale = scale;
        resetMatrix();
    }

    /**
     * Popping and re-pushing returns to the saved base matrix, so the rotations and scale are
     * applied fresh rather than on top of earlier ones. The order is X rotation, then Z, then
     * scale.
     */
    private void resetMatrix() {
        mMatrixState.popMatrix();
        mMatrixState.pushMatrix();
        mMatrixState.rotate(mXRotate, 1.0f, 0.0f, 0.0f);
        mMatrixState.rotate(mZRotate, 0.0f, 0.0f, 1.0f);
        mMatrixState.scale(mScale, mScale, mScale);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        super.onSurfaceSizeChanged(width, height);
        GLES30.glViewport(0, 0, width, height);
        // The horizontal extent follows the aspect ratio. For example, 1920x1080 gives ±1.778
        // against a vertical range of ±1.
        mRatio = (float) width / height;
        mMatrixState.setProjectOrtho(-mRatio, mRatio, -1, 1, -100, 100);
    }

    @Override
    public String getVertexShader() {
        return Utility.getStringFromAssetsFile("glsl_fish_origin_2.vsh");
    }
}
