/*
 * Outlines a rectangle with a single-color line through a small GLES 2.0 program. The outer class
 * clamps RGB into 0..1, forwards color and line width to its Program if one exists, then calls
 * invalidate. The Program draws the four points of mBorderVerticeBuffer as a line loop, so the
 * last point joins back to the first. Unlike the fill metas, it reads the border buffer, not
 * mVerticeBuffer. Alpha is fixed at 1.0 in the shader, so the outline is always opaque.
 */
package com.android.bc.bcsurface;

import android.opengl.GLES20;

import com.android.bc.util.Utility;

public class GLLineRectMeta extends GLSurfaceMeta {
    @Override
    protected Class getProgramClass() {
        return Program.class;
    }

    /**
     * Example: (2.0, 0.5, -1) is drawn as (1.0, 0.5, 0).
     */
    public void setRectColor(float r, float g, float b) {
        if (r < 0) { r = 0; }
        if (g < 0) { g = 0; }
        if (b < 0) { b = 0; }
        if (r > 1.0f) { r = 1.0f; }
        if (g > 1.0f) { g = 1.0f; }
        if (b > 1.0f) { b = 1.0f; }

        if (mProgram != null) {
            ((Program)mProgram).setRectColor(r, g, b);
        }

        invalidate();
    }

    /**
     * Width is passed on unclamped, and GL limits it to the line widths the device supports. Like
     * the color, it is lost if no Program exists yet.
     */
    public void setLineWidth(float width) {
        if (mProgram != null) {
            ((Program)mProgram).setLineWidth(width);
        }

        invalidate();
    }

    static class Program extends GLProgram {
        private static final String TAG = "GLLineRectMeta.Program";

        private static final String VERTEX_SHADER =
                "\n"
                + "attribute vec4 vPosition;\n"
                + "void main() {\n"
                + "gl_Position = vPosition;\n"
                + "}\n";

        /**
         * Alpha is fixed at 1.0, so lines are always opaque.
         */
        private static final String FRAGMENT_SHADER =
                " \n"
                + "#ifdef GL_ES\n"
                + "precision highp float;\n"
                + "#endif \n"
                + "uniform float color_r;\n"
                + "uniform float color_g;\n"
                + "uniform float color_b;\n"
                + "void main() {\n"
                + "gl_FragColor = vec4(color_r, color_g, color_b, 1.0);\n"
                + "}\n";

        private int _positionHandle = -1;

        private int _rHandle = -1;
        private int _gHandle = -1;
        private int _bHandle = -1;

        /**
         * The default line is white and one pixel wide.
         */
        private float mColorR = 1.0f;
        private float mColorG = 1.0f;
        private float mColorB = 1.0f;
        private float mLineWidth = 1.0f;

        @Override
        protected void onProgramCreated() {
            _positionHandle = -1;
            _positionHandle = GLES20.glGetAttribLocation(mProgram, "vPosition");
            checkGlError("glGetAttribLocation vPosition");
            if (-1 == _positionHandle) {
                throw new RuntimeException(
                        "Could not get attribute location for vPosition");
            }

            _rHandle = -1;
            _rHandle = GLES20.glGetUniformLocation(mProgram, "color_r");
            checkGlError("glGetAttribLocation color_r");

            if (-1 == _rHandle) {
                throw new RuntimeException(
                        "Could not get attribute location for color_r");
            }

            _gHandle = -1;
            _gHandle = GLES20.glGetUniformLocation(mProgram, "color_g");
            checkGlError("glGetAttribLocation color_g");

            if (-1 == _gHandle) {
                throw new RuntimeException(
                        "Could not get attribute location for color_g");
            }

            _bHandle = -1;
            _bHandle = GLES20.glGetUniformLocation(mProgram, "color_b");
            checkGlError("glGetAttribLocation color_b");

            if (-1 == _bHandle) {
                throw new RuntimeException(
                        "Could not get attribute location for color_b");
            }
        }

        @Override
        protected void draw() {
            // Skips drawing until linking and every lookup have succeeded.
            if (mProgram <= 0
                    || _positionHandle < 0
                    || _rHandle < 0
                    || _gHandle < 0
                    || _bHandle < 0) {
                return;
            }

            // 用 mBorderVerticeBuffer 的 4 个点画一个闭合的边框
            GLES20.glUseProgram(mProgram);
            checkGlError("glUseProgram");

            // Two floats per vertex with an 8-byte stride.
            GLES20.glVertexAttribPointer(_positionHandle, 2, GLES20.GL_FLOAT,
                    false, 2 * 4, mBorderVerticeBuffer);
            checkGlError("glVertexAttribPointer mPositionHandle");
            GLES20.glEnableVertexAttribArray(_positionHandle);

            // Reads under the setters' lock, so r, g and b always come from one call.
            synchronized (this) {
                GLES20.glUniform1f(_rHandle, mColorR);
                GLES20.glUniform1f(_gHandle, mColorG);
                GLES20.glUniform1f(_bHandle, mColorB);
                checkGlError("glUniform1i");
            }

            // Set on every draw because line width is global GL state that other draws may change.
            GLES20.glLineWidth(mLineWidth);
            // A line loop joins vertex 3 back to vertex 0, closing the outline.
            GLES20.glDrawArrays(GLES20.GL_LINE_LOOP, 0, 4);

            GLES20.glDisableVertexAttribArray(_positionHandle);

            GLES20.glUseProgram(0);
        }

        public void setRectColor(float r, float g, float b) {
            synchronized (this) {
                mColorR = r;
                mColorG = g;
                mColorB = b;
            }
        }

        public void setLineWidth(float width) {
            mLineWidth = width;
        }

        @Override
        protected String getVertexShader() {
            return VERTEX_SHADER;
        }

        @Override
        protected String getFragmentShader() {
            return FRAGMENT_SHADER;
        }
    }
}
