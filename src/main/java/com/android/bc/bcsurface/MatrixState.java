package com.android.bc.bcsurface;

import android.opengl.Matrix;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Model, camera and projection matrices of one program. The model matrix starts as identity and
 * can be saved with pushMatrix and brought back with popMatrix; popping with nothing saved brings
 * back the identity, so pop-then-push always restarts from the base matrix.
 * getFinalMatrix returns projection * camera * model, ready for a uMVPMatrix uniform.
 */
public class MatrixState {
    private final float[] mProjMatrix = new float[16];
    private final float[] mVMatrix = new float[16];
    private final float[] mCurrMatrix = new float[16];
    private final float[] mMVPMatrix = new float[16];
    private final float[] mTempMatrix = new float[16];
    private final Deque<float[]> mStack = new ArrayDeque<>();

    public MatrixState() {
        Matrix.setIdentityM(mProjMatrix, 0);
        Matrix.setIdentityM(mVMatrix, 0);
        Matrix.setIdentityM(mCurrMatrix, 0);
    }

    //保存变换矩阵
    public void pushMatrix() {
        mStack.push(mCurrMatrix.clone());
    }

    //恢复变换矩阵
    public void popMatrix() {
        float[] saved = mStack.poll();
        if (saved != null) {
            System.arraycopy(saved, 0, mCurrMatrix, 0, 16);
        } else {
            Matrix.setIdentityM(mCurrMatrix, 0);
        }
    }

    public void translate(float x, float y, float z) {
        Matrix.translateM(mCurrMatrix, 0, x, y, z);
    }

    /**
     * The angle is in degrees, about the axis (x, y, z).
     */
    public void rotate(float angle, float x, float y, float z) {
        Matrix.rotateM(mCurrMatrix, 0, angle, x, y, z);
    }

    public void scale(float x, float y, float z) {
        Matrix.scaleM(mCurrMatrix, 0, x, y, z);
    }

    //设置摄像机
    public void setCamera(float cx, float cy, float cz,
                          float tx, float ty, float tz,
                          float upx, float upy, float upz) {
        Matrix.setLookAtM(mVMatrix, 0, cx, cy, cz, tx, ty, tz, upx, upy, upz);
    }

    //设置透视投影参数
    public void setProjectFrustum(float left, float right, float bottom, float top, float near, float far) {
        Matrix.frustumM(mProjMatrix, 0, left, right, bottom, top, near, far);
    }

    //设置正交投影参数
    public void setProjectOrtho(float left, float right, float bottom, float top, float near, float far) {
        Matrix.orthoM(mProjMatrix, 0, left, right, bottom, top, near, far);
    }

    //获取具体物体的总变换矩阵
    public float[] getFinalMatrix() {
        Matrix.multiplyMM(mTempMatrix, 0, mVMatrix, 0, mCurrMatrix, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjMatrix, 0, mTempMatrix, 0);
        return mMVPMatrix;
    }
}
