/*
 * Draws a video frame on a flat grid whose texture coordinates are bent, so that a horizontal band
 * of a circular fish-eye image fills the whole rectangle. The grid and its texture coordinates are
 * computed on the first draw and held in static buffers shared by every instance. onProgramCreated
 * resolves the three shader handles and must succeed before draw does any GL work.
 * setImageTransform changes the model matrix used on the next draw, letting callers pan and zoom
 * the flattened image, while stored default transforms are ignored.
 */
package com.android.bc.bcsurface;

import android.opengl.GLES30;

import com.android.bc.util.Utility;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GLFishExpandProgram extends GLBaseYuvProgram {

    /**
     * Fraction of the circle's vertical radius kept by the flattened view; getTextureCoordinate
     * scales y by it.
     */
    public final static float EXPAND_IMAGE_Y_CUT = 0.7f;
    /**
     * Zero until the shared mesh is built. draw uses it both as the build flag and as the vertex
     * count.
     */
    private static int vCount = 0;
    private static FloatBuffer mVertexBuffer;
    private static FloatBuffer mTexCoorBuffer;
    private int _positionHandle = -1;
    private int _texCoordHandle = -1;
    private int _mvpMatrixHandle = -1;
    private final MatrixState mMatrixState = new MatrixState();

    public GLFishExpandProgram() {
        mMatrixState.setCamera(0, 0, -1, 0f, 0f, 0f, 0f, 1.0f, 0.0f);
        mMatrixState.setProjectOrtho(-1.0f, 1.0f, -1, 1, -100, 100);
    }

    public void setImageTransform(float scaleX, float scaleY, float translateX, float translateY) {
        // Popping and then re-pushing returns to the saved base matrix first, so each call
        // replaces the previous pan and zoom instead of compounding it.
        mMatrixState.popMatrix();
        mMatrixState.pushMatrix();
        mMatrixState.translate(translateX * -1, translateY * 1, 0);
        mMatrixState.scale(scaleX, scaleY, 1);
    }

    /**
     * This is for 2d fish eye coordinate map into 3d image coordinate.
     * First we need to transfer (-1.0f, 1.0f) - map in (0.5, 0.5) - circle in 2d texture to 3d system.
     * At last transfer the point back to 2d fish eye coordinate(-1.0f, 1.0f) .
     */
    private static float[] getTextureCoordinate(float x, float y) {
        // map y to (-0.7f, 0.7f)
        y = (float) (y * EXPAND_IMAGE_Y_CUT);
        // After the cut, |y| is at most 0.7, so 0.9 - y*y stays at least 0.41 and the root is
        // real. Rows further from the centre therefore sample a narrower span of the source image.
        x = x * (float) Math.sqrt(0.9 - y * y);

        // map back to 2d fish eye coordinate
        x *= -0.5;
        // Both axes are mapped from -1..1 to 1..0, which flips them. For example, vertex (1, 1)
        // gives y 0.7 and x sqrt(0.41) = 0.6403, then texture (0.180, 0.150), while vertex (0, 0)
        // maps to (0.5, 0.5).
        x += 0.5;

        y *= -0.5;
        y += 0.5;

        return new float[]{x, y};
    }

    private static void initVertexData() {
        int totalCount = 100;
        // 100 steps of 0.02 cover -1..1, and sectionCoordinate holds the 101 grid lines. The lines
        // are built by repeated addition, so the last value is 1 only up to float rounding.
        float offset = 2.0f / totalCount;
        float[] sectionCoordinate = new float[totalCount + 1];
        float polarAngle = -1.0f;
        for (int i = 0; i < totalCount + 1; i++) {
            sectionCoordinate[i] = polarAngle;
            polarAngle += offset;
        }
        // 100 by 100 cells with two triangles each gives 60000 vertices.
        vCount = (totalCount) * (totalCount) * 6;
        float[] mVertexData = new float[vCount * 2];
        float[] mTexCoorData = new float[vCount * 2];

        int position = 0;
        // i selects the x column and j the y row. Each cell emits two triangles that share the
        // diagonal from (i, j+1) to (i+1, j).
        for (int i = 0; i < totalCount; i++) {
            for (int j = 0; j < totalCount; j++) {
                mVertexData[position++] = sectionCoordinate[i];
                mVertexData[position++] = sectionCoordinate[j + 1];

                mVertexData[position++] = sectionCoordinate[i];
                mVertexData[position++] = sectionCoordinate[j];

                mVertexData[position++] = sectionCoordinate[i + 1];
                mVertexData[position++] = sectionCoordinate[j];

                mVertexData[position++] = sectionCoordinate[i + 1];
                mVertexData[position++] = sectionCoordinate[j];

                mVertexData[position++] = sectionCoordinate[i + 1];
                mVertexData[position++] = sectionCoordinate[j + 1];

                mVertexData[position++] = sectionCoordinate[i];
                mVertexData[position++] = sectionCoordinate[j + 1];
            }
        }

        // create the texture coordinate based on the vertex coordinate
        int arrayIndex = 0;
        // Texture coordinates are derived one per vertex in the same order, so index k of both
        // buffers describes the same vertex.
        for (int ii = 0; ii < mVertexData.length; ii += 2) {
            float vertexXCoor = mVertexData[ii];
            float vertexYCoor = mVertexData[ii + 1];


            // Get the texture coordinate from the function
            float[] textureCoordinate = getTextureCoordinate(vertexXCoor, vertexYCoor);

            // Assign the coordinate into the global texture data
            mTexCoorData[arrayIndex++] = textureCoordinate[0];
            mTexCoorData[arrayIndex++] = textureCoordinate[1];

        }

        // init vertex data
        ByteBuffer vbb = ByteBuffer.allocateDirect(mVertexData.length * 4);
        // Direct native-order buffers let glVertexAttribPointer read the floats from client
        // memory. Each buffer is rewound to position 0 after filling.
        ByteBuffer tbb = ByteBuffer.allocateDirect(mTexCoorData.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        tbb.order(ByteOrder.nativeOrder());
        mVertexBuffer = vbb.asFloatBuffer();
        mVertexBuffer.put(mVertexData);
        ((Buffer) mVertexBuffer).position(0);

        // init texture coordinator
        mTexCoorBuffer = tbb.asFloatBuffer();
        mTexCoorBuffer.put(mTexCoorData);
        ((Buffer) mTexCoorBuffer).position(0);
    }

    @Override
    public void setDefaultTransform(int streamId, TransformInfo transformInfo) {
        // We cannot modify scale or rotate here
    }

    @Override
    public String getVertexShader() {
        return Utility.getStringFromAssetsFile("glsl_fish_expand.vsh");
    }

    @Override
    protected void onProgramCreated() {
        super.onProgramCreated();

        // A missing attribute or uniform name throws, so once this method completes all three
        // handles are valid.
        _positionHandle = -1;
        _positionHandle = GLES30.glGetAttribLocation(mProgram, "aPosition");
        checkGlError("glGetAttribLocation aPosition");
        if (-1 == _positionHandle) {
            throw new RuntimeException("Could not get attribute location for aPosition");
        }

        _texCoordHandle = -1;
        _texCoordHandle = GLES30.glGetAttribLocation(mProgram, "aTexCoor");
        checkGlError("glGetAttribLocation aTexCoor");
        if (-1 == _texCoordHandle) {
            throw new RuntimeException("Could not get attribute location for aTexCoor");
        }

        _mvpMatrixHandle = -1;
        _mvpMatrixHandle = GLES30.glGetUniformLocation(mProgram, "uMVPMatrix");
        checkGlError("glGetUniformLocation uMVPMatrix");
        if (_mvpMatrixHandle == -1) {
            throw new RuntimeException("Could not get attrib location for uMVPMatrix");
        }
    }

    @Override
    public void draw() {
        super.draw();
        if (vCount == 0) {
            initVertexData();
        }

        // Both checked handles are -1 until onProgramCreated has resolved every name, so this
        // guard also covers _texCoordHandle.
        if (_positionHandle >= 0 && _mvpMatrixHandle >= 0) {
            //Disable depth test which may prevent draw
            GLES30.glDisable(GLES30.GL_DEPTH_TEST);

            GLES30.glVertexAttribPointer(_positionHandle, 2, GLES30.GL_FLOAT, false, 8, mVertexBuffer);
            GLES30.glEnableVertexAttribArray(_positionHandle);

            GLES30.glVertexAttribPointer(_texCoordHandle, 2, GLES30.GL_FLOAT, false, 8, mTexCoorBuffer);
            GLES30.glEnableVertexAttribArray(_texCoordHandle);

            GLES30.glUniformMatrix4fv(_mvpMatrixHandle, 1, false, mMatrixState.getFinalMatrix(), 0);
            checkGlError("glUniformMatrix4fv");

            // Draws the whole grid in one call with the current model-view-projection matrix.
            GLES30.glDrawArrays(GLES30.GL_TRIANGLES, 0, vCount);

            // Unbinds the program and disables both attribute arrays, so they are not left enabled
            // for the next program drawn.
            GLES30.glUseProgram(0);

            GLES30.glDisableVertexAttribArray(_positionHandle);
            GLES30.glDisableVertexAttribArray(_texCoordHandle);
        }
    }
}
