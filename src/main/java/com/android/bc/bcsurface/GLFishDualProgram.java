/*
 * Renders a video frame as two strips, one in the top half of the surface and one in the bottom
 * half. The vertex shader is loaded from an asset, and both strips are drawn from the same mesh
 * with a different angle offset uniform. The mesh is built lazily on the first draw and kept in
 * static fields, so every instance shares it. onProgramCreated must succeed before draw does any
 * GL work, because draw skips everything while the attribute and matrix handles are still -1. The
 * surface size sets both the per-strip viewports and the projection's aspect ratio. setTextOffset
 * and setDefaultTransform turn both strips together while keeping them 180 degrees apart.
 */
package com.android.bc.bcsurface;

import android.opengl.GLES30;

import com.android.bc.util.Utility;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;

/**
 * GLProgram drawing the fish eye image as two stacked strips
 */
public class GLFishDualProgram extends GLBaseYuvProgram {
    /**
     * Vertex count of the shared mesh. Zero means the static buffer has not been built yet, which
     * draw checks before drawing.
     */
    private static int vCount = 0;
    private int mWidth;
    private int mHeight;

    /**
     * Static, so all instances share one mesh, read by draw as 2 floats per vertex.
     */
    private static FloatBuffer mVertexBuffer;
    private int _positionHandle = -1;
    private int _mvpMatrixHandle = -1;
    private int _textOffsetHandle = -1;
    private int _revertHandle = -1;
    private final MatrixState mMatrixState;
    /**
     * Horizontal half-extent of the orthographic projection. The vertical extent stays fixed at
     * -1..1.
     */
    private float mRatio = 1.0f;
    /**
     * Per-strip angle in radians, uploaded as the textOffset uniform before that strip is drawn.
     * Index 0 is the strip in the lower viewport and index 1 the upper one.
     */
    private final float[] mTextOffsets;
    /**
     * Passed unchanged to the revert integer uniform on each draw.
     */
    private int mRevert = 0;

    public GLFishDualProgram() {
        mMatrixState = new MatrixState();
        mTextOffsets = new float[2];
        mTextOffsets[0] = 0;
        // the second strip is rotated by 180 degrees against the first one
        mTextOffsets[1] = (float) Math.toRadians(180);
        mMatrixState.setCamera(0, 0, -1, 0f, 0f, 0f, 0f, 1.0f, 0.0f);
        mMatrixState.setProjectOrtho(-mRatio, mRatio, -1, 1, -100, 100);
    }

    /**
     * This method is for changing width and height info of the drawing program.
     *
     * @param width  Width of the viewport.
     * @param height Height of the viewport.
     */
    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;

        // Doubled because each strip is drawn into a viewport about half the surface height. For
        // example, 1080x1920 gives 2*1080/1920 = 1.125, which matches 1080/960 for one strip.
        mRatio = 2.0f * (float) width / height;
        mMatrixState.setProjectOrtho(-mRatio, mRatio, -1, 1, -100, 100);
    }

    @Override
    public void setDefaultTransform(int streamId, TransformInfo transformInfo) {
        if (transformInfo == null) {
            return;
        }

        // Only an entry with exactly one value is used, read as the starting angle in degrees. A
        // missing entry, or one of any other size, leaves the offsets unchanged.
        List<Float> values = transformInfo.getValues().get(streamId);
        if (values != null && values.size() == 1) {
            float startOffset = values.get(0);
            setTextOffset(startOffset);
        }
    }

    /**
     * This method is used for changing the offset of the fish eye.
     *
     * @param offset Offset of orientation in angle.
     */
    public void setTextOffset(float offset) {
        // For example, an offset of 30 gives 0.5236 rad for the first strip and 3.6652 rad (210
        // degrees) for the second.
        mTextOffsets[0] = (float) Math.toRadians(offset);
        mTextOffsets[1] = (float) Math.toRadians(offset + 180);
    }

    private static void initVertexData() {
        final int arcCount = 7200;
        float pz;
        vCount = 43200;
        float[] mVertexData = new float[vCount * 2];

        // Angles are evenly spaced, starting at -5.0265484 and rising by span for each of the
        // arcCount entries.
        float span = 10.053097f / arcCount;
        float nextArcAngle;
        float[] eachArcAngle = new float[arcCount];
        float arcAngle = -5.0265484f;
        for (int i = 0; i < arcCount; i++) {
            eachArcAngle[i] = arcAngle;
            arcAngle += span;
        }

        int position = 0;
        // Each adjacent pair of angles gives a quad split into two triangles, which is six 2-float
        // vertices per step. Each vertex's x is an angle value and its y is -1 or 1, and the
        // vertex shader receives the pair as aPosition.
        for (int i = 0; i < arcCount - 1; i++) {
            pz = eachArcAngle[i];
            nextArcAngle = eachArcAngle[i + 1];

            mVertexData[position++] = pz;
            mVertexData[position++] = -1.0f;

            mVertexData[position++] = nextArcAngle;
            mVertexData[position++] = 1.0f;

            mVertexData[position++] = pz;
            mVertexData[position++] = 1.0f;

            mVertexData[position++] = pz;
            mVertexData[position++] = -1.0f;

            mVertexData[position++] = nextArcAngle;
            mVertexData[position++] = -1.0f;

            mVertexData[position++] = nextArcAngle;
            mVertexData[position++] = 1.0f;
        }

        // init vertex data
        ByteBuffer vbb = ByteBuffer.allocateDirect(mVertexData.length * 4);
        // A direct buffer in native byte order lets glVertexAttribPointer read the floats straight
        // from client memory. The buffer is rewound to position 0 after filling so reads start at
        // the first float.
        vbb.order(ByteOrder.nativeOrder());
        mVertexBuffer = vbb.asFloatBuffer();
        mVertexBuffer.put(mVertexData);
        ((Buffer) mVertexBuffer).position(0);
    }

    @Override
    public String getVertexShader() {
        return Utility.getStringFromAssetsFile("glsl_fish_dual.vsh");
    }

    @Override
    protected void onProgramCreated() {
        super.onProgramCreated();

        _positionHandle = -1;
        // Each lookup throws if its name is absent from the linked program, so once this method
        // completes all four handles are valid for draw.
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

        _revertHandle = -1;
        _revertHandle = GLES30.glGetUniformLocation(mProgram, "revert");
        checkGlError("glGetUniformLocation revert");
        if (_revertHandle == -1) {
            throw new RuntimeException("Could not get attrib location for revert");
        }
    }

    @Override
    public void draw() {
        super.draw();
        // Builds the shared mesh on first use, and later draws from any instance reuse it.
        if (vCount == 0) {
            initVertexData();
        }

        // The handles stay -1 until onProgramCreated succeeds, so calling draw before that does no
        // GL work here.
        if (_positionHandle >= 0 && _mvpMatrixHandle >= 0) {
            GLES30.glDisable(GLES30.GL_DEPTH_TEST);

            // Stride 8 is two 4-byte floats per vertex, matching the mesh layout.
            GLES30.glVertexAttribPointer(_positionHandle, 2, GLES30.GL_FLOAT, false, 8, mVertexBuffer);
            GLES30.glEnableVertexAttribArray(_positionHandle);

            GLES30.glUniformMatrix4fv(_mvpMatrixHandle, 1, false, mMatrixState.getFinalMatrix(), 0);
            GLES30.glUniform1i(_revertHandle, mRevert);
            checkGlError("glUniformMatrix4fv");

            // The same mesh is drawn twice. Strip 0 starts at y 0 and strip 1 at mHeight/2 + 2,
            // each mHeight/2 - 2 tall, leaving a 4-pixel gap. For example, height 1920 gives
            // viewports at y 0 and y 962, each 958 tall.
            for (int i = 0; i < 2; i++) {
                if (i == 0) {
                    GLES30.glViewport(0, 0, mWidth, mHeight / 2 - 2);
                } else if (i == 1) {
                    GLES30.glViewport(0, mHeight / 2 + 2, mWidth, mHeight / 2 - 2);
                }
                GLES30.glUniform1f(_textOffsetHandle, mTextOffsets[i]);
                GLES30.glDrawArrays(GLES30.GL_TRIANGLES, 0, vCount);
            }

            // Unbinds the program and disables the position array after both strips, so the array
            // is not left enabled for the next program drawn.
            GLES30.glUseProgram(0);

            GLES30.glDisableVertexAttribArray(_positionHandle);
        }
    }

    /**
     * Takes effect on the next draw, which uploads the value as the revert uniform.
     */
    public void setRevert(int revert) {
        mRevert = revert;
    }
}
