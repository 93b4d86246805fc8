/*
 * Draws a cylinder mesh with the shader from glsl_fish_cylinder.vsh on top of GLBaseYuvProgram,
 * viewed through an orthographic camera. The mesh lives in static fields shared by every instance
 * and is built lazily on the first draw. It is sent with an MVP matrix from MatrixState plus
 * percent and textOffset uniforms. setPercent rebuilds the model rotation and scale from percent,
 * and onSurfaceSizeChanged resets the projection to the new aspect ratio and reapplies both
 * values.
 */
package com.android.bc.bcsurface;

import android.opengl.GLES30;

import com.android.bc.util.Utility;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;

public class GLFishCylinderProgram extends GLBaseYuvProgram {
    /**
     * Being static, this buffer is shared by all instances; a vCount of 0 means it is not built
     * yet.
     */
    private static FloatBuffer mVertexBuffer; // 顶点坐标数据缓冲
    private static int vCount = 0;// 顶点数

    private int _positionHandle = -1;
    private int _mvpMatrixHandle = -1;
    private int _textOffsetHandle = -1;
    private int _percentHandle = -1;

    /**
     * Width/height aspect ratio, which stays 1 until the first size change.
     */
    private float mRatio = 1.0f;
    private float scale = 1.0f;
    private float percent = 1.0f;
    private float textOffset = 0.0f;

    private final MatrixState mMatrixState = new MatrixState();

    public GLFishCylinderProgram() {
        super();
        // Eye at z=-1 looking at the origin with y up. The projection stays square until
        // onSurfaceSizeChanged supplies the real ratio.
        mMatrixState.setCamera(0, 0, -1, 0, 0, 0, -0, 1, 0);
        mMatrixState.setProjectOrtho(-mRatio, mRatio, -1, 1, -100f, 100f);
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
        if (values != null && values.size() == 2) {
            setPercent(values.get(0));
            setTextOffset(values.get(1));
        }
    }

    public void setPercent(float percent) {
        this.percent = percent;

        mMatrixState.popMatrix();
        mMatrixState.pushMatrix();
        // With percent 1, maxY is 1 and minY 0.001, giving angleX -19.98, scale about 1.0003 and
        // scaleS the same. With percent 0.1, maxY roughly equals minY, so angleX is about 0, scale
        // 1.3 and scaleS 13, which stretches x and z.
        float maxY = (float) Math.pow(percent, 3);
        float minY = (float) Math.pow(0.1, 3);
        float angleX = -Math.abs((maxY - minY) * 20);
        mMatrixState.rotate(angleX, 1, 0, 0);
        scale = 1.3f + (minY - maxY) * 0.3f;
        float scaleS = scale / percent;
        mMatrixState.scale(scaleS, scale, scaleS);
    }

    public void setTextOffset(float offset) {
        // Input is in degrees; the stored value and the uniform are in radians.
        textOffset = (float) Math.toRadians(offset);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        super.onSurfaceSizeChanged(width, height);
        GLES30.glViewport(0, 0, width, height);
        // The cast to float keeps the fraction; 1920 by 1080 gives about 1.78.
        mRatio = (float) width / height;
        mMatrixState.setProjectOrtho(-mRatio, mRatio, -1, 1, -100f, 100f);
        // percent is reapplied so the model transform is rebuilt after the projection change.
        setPercent(percent);
        // textOffset is stored in radians, setTextOffset expects degrees
        setTextOffset((float) Math.toDegrees(textOffset));
    }

    /**
     * Takes the angle in degrees. 0 maps to (0, radius) and 90 to (-radius, 0); the pair is later
     * used as the mesh's x and z.
     */
    private static float[] coordinateForAngle(float radius, float angle) {
        angle = (float) Math.toRadians(angle);//角度转为弧度
        float[] coordinate = new float[2];
        coordinate[0] = (float) (radius * (-Math.sin(angle)));
        coordinate[1] = (float) (radius * Math.cos(angle));
        return coordinate;
    }

    public static void initVertexData() {// 目前只有圆柱筒
        // 7200 steps of 0.05 degrees around a circle of radius 0.8, with the wall spanning y from
        // -0.6 to 0.6.
        float angleSpan = 360.0f / 7200;

        float radius = 0.8f;
        float extend = 0.6f;

        float[][] vertices = new float[7200][2];
        float angle = 0.0f;
        for (int i = 0; i < 7200; ++i) {
            vertices[i] = coordinateForAngle(radius, angle);
            angle += angleSpan;
        }
        // Each step emits two triangles (six vertices) for the quad between angles i and i+1,
        // giving 43,200 vertices and 129,600 floats.
        vCount = 6 * 7200;
        float[] resultVertices = new float[vCount * 3];
        for (int i = 0, index = 0; i < 7200; i++) {
            float[] point = vertices[i];
            // The modulo closes the ring by pairing vertex 7199 with vertex 0.
            float[] point1 = vertices[(i + 1) % 7200];


            resultVertices[index++] = point[0];
            resultVertices[index++] = -extend;
            resultVertices[index++] = point[1];

            resultVertices[index++] = point1[0];
            resultVertices[index++] = extend;
            resultVertices[index++] = point1[1];

            resultVertices[index++] = point[0];
            resultVertices[index++] = extend;
            resultVertices[index++] = point[1];

            resultVertices[index++] = point[0];
            resultVertices[index++] = -extend;
            resultVertices[index++] = point[1];

            resultVertices[index++] = point1[0];
            resultVertices[index++] = -extend;
            resultVertices[index++] = point1[1];

            resultVertices[index++] = point1[0];
            resultVertices[index++] = extend;
            resultVertices[index++] = point1[1];
        }
        // create a data buffer from the vertex array
        ByteBuffer vbb = ByteBuffer.allocateDirect(resultVertices.length * 4);
        // Uses native byte order at 4 bytes per float so GLES30 reads the floats correctly; the
        // position is reset to 0 after the put.
        vbb.order(ByteOrder.nativeOrder());
        mVertexBuffer = vbb.asFloatBuffer();
        mVertexBuffer.put(resultVertices); //pass in the vertex array
        mVertexBuffer.position(0); //set start position of the buffer
    }

    @Override
    public String getVertexShader() {
        return Utility.getStringFromAssetsFile("glsl_fish_cylinder.vsh");
    }

    @Override
    protected void onProgramCreated() {
        super.onProgramCreated();

        // A missing aPosition, uMVPMatrix, textOffset or percent throws here, so a shader lacking
        // any of them fails at creation.
        _positionHandle = -1;
        _positionHandle = GLES30.glGetAttribLocation(mProgram, "aPosition");
        checkGlError("glGetAttribLocation aPosition");
        if (-1 == _positionHandle) {
            throw new RuntimeException("Could not get attribute location for aPosition");
        }

        _mvpMatrixHandle = -1;
        _mvpMatrixHandle = GLES30.glGetUniformLocation(mProgram, "uMVPMatrix");
        checkGlError("glGetUniformLocation uMVPMatrix");
        if (_mvpMatrixHandle == -1) {
            throw new RuntimeException("Could not get attrib location for uMVPMatrix");
        }

        _textOffsetHandle = -1;
        _textOffsetHandle = GLES30.glGetUniformLocation(mProgram, "textOffset");
        checkGlError("glGetUniformLocation textOffset");
        if (_textOffsetHandle == -1) {
            throw new RuntimeException("Could not get attrib location for textOffset");
        }

        _percentHandle = -1;
        _percentHandle = GLES30.glGetUniformLocation(mProgram, "percent");
        checkGlError("glGetUniformLocation percent");
        if (_percentHandle == -1) {
            throw new RuntimeException("Could not get attrib location for percent");
        }
    }


    @Override
    public void draw() {
        super.draw();

        if (vCount == 0) {
            initVertexData();
        }

        // Skips the mesh while onProgramCreated has not set these handles.
        if (_positionHandle < 0 || _mvpMatrixHandle < 0) {
            return;
        }
        GLES30.glEnable(GLES30.GL_DEPTH_TEST);

        GLES30.glUniformMatrix4fv(_mvpMatrixHandle, 1, false, mMatrixState.getFinalMatrix(), 0);
        checkGlError("glUniformMatrix4fv");

        // The stride is 12 bytes: three floats, x, y and z, per vertex.
        GLES30.glVertexAttribPointer(_positionHandle, 3, GLES30.GL_FLOAT, false, 3 * 4, mVertexBuffer);
        GLES30.glEnableVertexAttribArray(_positionHandle);

        GLES30.glUniform1f(_textOffsetHandle, textOffset);
        GLES30.glUniform1f(_percentHandle, percent);
        checkGlError("glUniform");

        GLES30.glDrawArrays(GLES30.GL_TRIANGLES, 0, vCount);

        GLES30.glUseProgram(0);
        GLES30.glDisableVertexAttribArray(_positionHandle);
    }
}
