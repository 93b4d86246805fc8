/*
 * Draws one fisheye texture four times by mapping it onto a hemisphere mesh, each time into its
 * own quarter of the surface with its own camera, tilt, turn and zoom. The mesh and its texture
 * coordinates are built once, on the first draw, into static buffers shared by all instances.
 * setRotate and setScale update one quadrant's MatrixState, and onSurfaceSizeChanged reapplies
 * every quadrant's scale with the new aspect. getIndexForPosition maps a surface point to the
 * quadrant index these setters take.
 */
package com.android.bc.bcsurface;

import android.opengl.GLES30;

import com.android.bc.util.Utility;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;

public class GLFishQuadProgram extends GLBaseYuvProgram {
    private int _positionHandle;
    private int _texCoordHandle;
    private int _mvpMatrixHandle;

    private int mWidth;
    private int mHeight;

    /**
     * Shared by every instance; a vCount of 0 means they have not been built yet, which draw
     * checks.
     */
    private static FloatBuffer mVertexBuffer;
    private static FloatBuffer mTexCoorBuffer;
    private static int vCount = 0;

    /**
     * One matrix state, tilt, turn and scale per quadrant, indexed 0 to 3, with the same defaults
     * as the quad gesture handler.
     */
    private final MatrixState[] mMatrixStates = new MatrixState[4];
    private float[] mXRotates = new float[4];
    private float[] mZRotates = new float[4];
    private float[] mScales = new float[4];

    private float mRatio = 1f;

    public GLFishQuadProgram() {
        _positionHandle = -1;
        _texCoordHandle = -1;
        _mvpMatrixHandle = -1;

        for (int i = 0; i < 4; ++i) {
            mMatrixStates[i] = new MatrixState();
            mXRotates[i] = 60f;
            mZRotates[i] = i * 90f;
            mScales[i] = 4f;
            // setScale runs here while mRatio is still 1, so each quadrant has a usable camera
            // before the surface size is known.
            setScale(i, mScales[i]);
        }
    }

    @Override
    public void setDefaultTransform(int pageNumber, TransformInfo transformInfo) {
        if (null == transformInfo) {
            return;
        }

        List<Float> transformValues = transformInfo.getValues().get(pageNumber);
        if (null != transformValues && 12 == transformValues.size()) {
            for (int i = 0; i <= 3; ++i) {
                int index = i * 3;
                float xRotate = transformValues.get(index);
                float zRotate = transformValues.get(index + 1);
                float scale = transformValues.get(index + 2);
                setRotate(i, xRotate, zRotate);
                setScale(i, scale);
            }
        }
    }

    public void setRotate(int index, float xRotate, float zRotate) {
        mXRotates[index] = xRotate;
        mZRotates[index] = zRotate;
        resetMatrix(index);
    }

    public void setScale(int index, float scale) {
        mScales[index] = scale;

        // Distance grows with the square root of the aspect: scale 4 on a 16:9 surface gives about
        // 5.33, so the eye sits at z -5.33 with near 2.67 and far 10.67.
        float distance = scale * (float) Math.sqrt(mRatio);

        mMatrixStates[index].setCamera(0f, 0f, -1f * distance, 0f, 0f, 0f, 0f, 1.0f, 0.0f);
        mMatrixStates[index].setProjectFrustum(-0.5f * mRatio, 0.5f * mRatio, -0.5f, 0.5f, 0.5f * distance, 2 * distance);

        resetMatrix(index);
    }

    private void resetMatrix(int index) {
        // The pop/push pair resets to the saved matrix so each call rebuilds from the stored
        // values; the model scale uses the same square-root factor as the camera distance.
        mMatrixStates[index].popMatrix();
        mMatrixStates[index].pushMatrix();
        mMatrixStates[index].rotate(mXRotates[index], 1, 0, 0);
        mMatrixStates[index].rotate(mZRotates[index], 0, 0, 1);

        float scale = mScales[index] * (float) Math.sqrt(mRatio);
        mMatrixStates[index].scale(scale, scale, scale);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        mWidth = width;
        mHeight = height;

        mRatio = (float) width / height;

        for (int i = 0; i < 4; ++i) {
            setScale(i, mScales[i]);
        }
    }

    /**
     * Returns a unit-sphere point and its texture coordinate for a longitude and elevation in
     * degrees: elements 0 to 2 are x, y and z, and elements 3 and 4 are u and v.
     */
    private static float[] getVerticesAndTextures(float horizontalAngle, float verticalAngle) {
        double horizontalRadian = (float) Math.toRadians(horizontalAngle);
        double verticalRadian = (float) Math.toRadians(verticalAngle);

        float[] content = new float[5];

        content[0] = (float) (Math.cos(verticalRadian) * Math.cos(horizontalRadian));
        content[1] = (float) (Math.cos(verticalRadian) * Math.sin(horizontalRadian));
        content[2] = (float) (Math.sin(verticalRadian));

        // The texture radius is the angle from the pole, scaled so elevation 0 lands at 0.9 of the
        // half-width and mirrored around the centre: elevation 90 gives (0.5, 0.5), and elevation
        // 0 at longitude 0 gives u = 0.5 - 0.45 = 0.05.
        verticalRadian = (Math.PI / 2.0) - verticalRadian;

        content[3] = (float) (verticalRadian * Math.cos(horizontalRadian));
        content[4] = (float) (verticalRadian * Math.sin(horizontalRadian));

        content[3] *= (1.0 / (Math.PI / 2.0));
        content[4] *= (1.0 / (Math.PI / 2.0));

        content[3] *= 0.9f;
        content[4] *= 0.9f;

        content[3] *= -0.5f;
        content[3] += 0.5f;
        content[4] *= -0.5f;
        content[4] += 0.5f;

        return content;
    }

    private static void initVertexData() {
        // A 3-degree step gives 120 longitude columns over 360 degrees and 60 elevation rows over
        // 180 degrees; each cell is two triangles of three vertices, so vCount is 60 * 60 * 2 * 6
        // = 43200.
        float gridSize = 60;
        float gap = 180.f / gridSize;
        vCount = (int) (gridSize * gridSize * 2 * 6);

        float[] vertices = new float[vCount * 3];
        float[] textures = new float[vCount * 2];
        int adjustIndex = 0;
        int adjustTextureIndex = 0;

        // Each cell uses corners (j, i), (j, i+1), (j+1, i+1) and then (j+1, i+1), (j+1, i), (j,
        // i), so the two triangles share a diagonal and together cover the cell.
        for (float j = 0; j < gridSize * 2; j++) {
            for (float i = 0; i < gridSize; i++) {
                float horizontalAngle = j * gap;
                float verticalAngle = i * gap;
                // 角度上的第一个三角形
                float[] content = getVerticesAndTextures(horizontalAngle, verticalAngle);
                vertices[adjustIndex++] = content[0];
                vertices[adjustIndex++] = content[1];
                vertices[adjustIndex++] = content[2];

                textures[adjustTextureIndex++] = content[3];
                textures[adjustTextureIndex++] = content[4];

                verticalAngle = (i + 1) * gap;
                content = getVerticesAndTextures(horizontalAngle, verticalAngle);
                vertices[adjustIndex++] = content[0];
                vertices[adjustIndex++] = content[1];
                vertices[adjustIndex++] = content[2];

                textures[adjustTextureIndex++] = content[3];
                textures[adjustTextureIndex++] = content[4];

                horizontalAngle = (j + 1) * gap;
                content = getVerticesAndTextures(horizontalAngle, verticalAngle);
                vertices[adjustIndex++] = content[0];
                vertices[adjustIndex++] = content[1];
                vertices[adjustIndex++] = content[2];

                textures[adjustTextureIndex++] = content[3];
                textures[adjustTextureIndex++] = content[4];

                // 角度上的第二个三角形
                content = getVerticesAndTextures(horizontalAngle, verticalAngle);
                vertices[adjustIndex++] = content[0];
                vertices[adjustIndex++] = content[1];
                vertices[adjustIndex++] = content[2];

                textures[adjustTextureIndex++] = content[3];
                textures[adjustTextureIndex++] = content[4];

                verticalAngle = i * gap;
                content = getVerticesAndTextures(horizontalAngle, verticalAngle);
                vertices[adjustIndex++] = content[0];
                vertices[adjustIndex++] = content[1];
                vertices[adjustIndex++] = content[2];

                textures[adjustTextureIndex++] = content[3];
                textures[adjustTextureIndex++] = content[4];

                horizontalAngle = j * gap;
                content = getVerticesAndTextures(horizontalAngle, verticalAngle);
                vertices[adjustIndex++] = content[0];
                vertices[adjustIndex++] = content[1];
                vertices[adjustIndex++] = content[2];

                textures[adjustTextureIndex++] = content[3];
                textures[adjustTextureIndex++] = content[4];
            }
        }

        // glVertexAttribPointer reads these from client memory, so they are direct buffers in
        // native byte order at four bytes per float; position is reset to 0 so reading starts at
        // the first vertex.
        ByteBuffer bBuffer = ByteBuffer.allocateDirect(vertices.length * 4);
        bBuffer.order(ByteOrder.nativeOrder());
        mVertexBuffer = bBuffer.asFloatBuffer();
        mVertexBuffer.put(vertices);
        mVertexBuffer.position(0);

        ByteBuffer cBuffer = ByteBuffer.allocateDirect(textures.length * 4);
        cBuffer.order(ByteOrder.nativeOrder());
        mTexCoorBuffer = cBuffer.asFloatBuffer();
        mTexCoorBuffer.put(textures);
        mTexCoorBuffer.position(0);
    }

    @Override
    public String getVertexShader() {
        return Utility.getStringFromAssetsFile("glsl_fish_quad.vsh");
    }

    @Override
    protected void onProgramCreated() {
        super.onProgramCreated();

        _positionHandle = -1;
        // The three names must match the attribute and uniform names in the vertex shader loaded
        // by getVertexShader.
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

        // The mesh is built on the first draw and is then reused by every instance through the
        // static buffers.
        if (0 == vCount) {
            initVertexData();
        }

        if (_positionHandle < 0 || _texCoordHandle < 0 || _mvpMatrixHandle < 0) {
            return;
        }

        // Depth testing makes nearer triangles of the mesh hide farther ones.
        GLES30.glEnable(GLES30.GL_DEPTH_TEST);

        // 将顶点数据传入管线
        GLES30.glVertexAttribPointer(_positionHandle, 3, GLES30.GL_FLOAT, false, 3 * 4, mVertexBuffer);
        GLES30.glEnableVertexAttribArray(_positionHandle);

        // 将纹理坐标数据传入管线
        GLES30.glVertexAttribPointer(_texCoordHandle, 2, GLES30.GL_FLOAT, false, 2 * 4, mTexCoorBuffer);
        GLES30.glEnableVertexAttribArray(_texCoordHandle);

        // GL viewports start at the bottom left, so quadrants 0 and 1 are the top half and 2 and 3
        // the bottom half, with a 2-pixel gap: on 1080 by 720, quadrant 0 sits at (0, 362) and is
        // 538 by 358.
        for (int i = 0; i < 4; ++i) {
            switch (i) {
                case 0:
                    GLES30.glViewport(0, mHeight / 2 + 2, mWidth / 2 - 2, mHeight / 2 - 2);
                    break;
                case 1:
                    GLES30.glViewport(mWidth / 2 + 2, mHeight / 2 + 2, mWidth / 2 - 2, mHeight / 2 - 2);
                    break;
                case 2:
                    GLES30.glViewport(0, 0, mWidth / 2 - 2, mHeight / 2 - 2);
                    break;
                case 3:
                    GLES30.glViewport(mWidth / 2 + 2, 0, mWidth / 2 - 2, mHeight / 2 - 2);
                    break;
            }
            //将总变换矩阵传入管线
            GLES30.glUniformMatrix4fv(_mvpMatrixHandle, 1, false, mMatrixStates[i].getFinalMatrix(), 0);
            checkGlError("glUniformMatrix4fv");
            // 绘制
            GLES30.glDrawArrays(GLES30.GL_TRIANGLES, 0, vCount);
        }

        // 放开相关属性
        GLES30.glUseProgram(0);
        // Unbinding the program and disabling both arrays leaves no program or arrays enabled for
        // later drawing.
        GLES30.glDisableVertexAttribArray(_positionHandle);
        GLES30.glDisableVertexAttribArray(_texCoordHandle);
    }

    /**
     * With y growing downward, points right of or below the centre give 1, 2 or 3, matching the
     * viewport layout in draw; a point exactly on a centre line goes to the left or upper
     * quadrant, and non-positive x in the lower half or non-positive y on the right falls back to
     * 0.
     */
    public int getIndexForPosition(float x, float y) {
        float halfWidth = mWidth / 2f;
        float halfHeight = mHeight / 2f;

        int index = 0;
        if (x > halfWidth && y > halfHeight) {
            index = 3;
        } else if (x > 0 && y > halfHeight) {
            index = 2;
        } else if (x > halfWidth && y > 0.f) {
            index = 1;
        }

        return index;
    }
}
