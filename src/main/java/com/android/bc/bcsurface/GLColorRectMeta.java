/*
 * Fills a rectangle with one solid color through a small GLES 2.0 program. The outer class clamps
 * each requested channel into 0..1, hands the color to its Program when one exists, and calls
 * invalidate so the surface is redrawn. The Program stores the color under its own lock. In draw
 * it pushes the color to four float uniforms and draws the four points of mVerticeBuffer as a
 * triangle strip. A color set while mProgram is null is not kept by the outer class, so the
 * Program keeps its opaque white default until a later call.
 */
package com.android.bc.bcsurface;

import android.opengl.GLES20;

public class GLColorRectMeta extends GLSurfaceMeta {
    @Override
    protected Class getProgramClass() {
        return Program.class;
    }

    /**
     * Clamps each channel to 0..1, so (1.5, -0.2, 0.4) becomes (1.0, 0, 0.4). The Program then
     * forces alpha to 1.0 for this three-channel form.
     */
    public void setRectColor(float r, float g, float b) {
        if (r < 0) { r = 0; }
        if (g < 0) { g = 0; }
        if (b < 0) { b = 0; }
        if (r > 1.0f) { r = 1.0f; }
        if (g > 1.0f) { g = 1.0f; }
        if (b > 1.0f) { b = 1.0f; }

        // With no Program yet, the clamped color is dropped rather than cached here.
        if (mProgram != null) {
            ((Program) mProgram).setRectColor(r, g, b);
        }

        // Requests a redraw whether or not the color reached a Program.
        invalidate();
    }

    /**
     * Four-channel form: alpha is clamped like the other channels and reaches the color_a uniform.
     */
    public void setRectColor(float r, float g, float b, float a) {
        if (r < 0) { r = 0; }
        if (g < 0) { g = 0; }
        if (b < 0) { b = 0; }
        if (a < 0) { a = 0; }
        if (r > 1.0f) { r = 1.0f; }
        if (g > 1.0f) { g = 1.0f; }
        if (b > 1.0f) { b = 1.0f; }
        if (a > 1.0f) { a = 1.0f; }

        if (mProgram != null) {
            ((Program) mProgram).setRectColor(r, g, b, a);
        }

        invalidate();
    }

    static class Program extends GLProgram {
        private static final String TAG = "GLColorRectMeta.Program";

        /**
         * Passes positions straight through, so mVerticeBuffer must already hold clip-space
         * coordinates.
         */
        private static final String VERTEX_SHADER =
                "\n"
                + "attribute vec4 vPosition;\n"
                + "void main() {\n"
                + "gl_Position = vPosition;\n"
                + "}\n";

        /**
         * Every fragment gets the same color, built from four separate float uniforms.
         */
        private static final String FRAGMENT_SHADER =
                " \n"
                + "#ifdef GL_ES\n"
                + "precision highp float;\n"
                + "#endif \n"
                + "uniform float color_r;\n"
                + "uniform float color_g;\n"
                + "uniform float color_b;\n"
                + "uniform float color_a;\n"
                + "void main() {\n"
                + "gl_FragColor = vec4(color_r, color_g, color_b, color_a);\n"
                + "}\n";

        /**
         * Locations are filled in by onProgramCreated. -1 means not found yet, and draw skips
         * while any of them is negative.
         */
        private int _positionHandle = -1;

        private int _rHandle = -1;
        private int _gHandle = -1;
        private int _bHandle = -1;
        private int _aHandle = -1;

        /**
         * Last color set, starting as opaque white. The setters write it and draw reads it under
         * this object's lock.
         */
        private float mColorR = 1.0f;
        private float mColorG = 1.0f;
        private float mColorB = 1.0f;
        private float mColorA = 1.0f;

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

            _aHandle = -1;
            _aHandle = GLES20.glGetUniformLocation(mProgram, "color_a");
            checkGlError("glGetAttribLocation color_a");

            if (-1 == _bHandle) {
                throw new RuntimeException(
                        "Could not get attribute location for color_a");
            }
        }

        @Override
        protected void draw() {
            // Skips the frame until the program is linked and its locations are known.
            if (mProgram <= 0
                    || _positionHandle < 0
                    || _rHandle < 0
                    || _gHandle < 0
                    || _bHandle < 0
                    || _aHandle < 0) {
                return;
            }

            GLES20.glUseProgram(mProgram);
            checkGlError("glUseProgram");

            // Two floats per vertex, so the stride is 2 * 4 = 8 bytes.
            GLES20.glVertexAttribPointer(_positionHandle, 2, GLES20.GL_FLOAT,
                    false, 2 * 4, mVerticeBuffer);
            checkGlError("glVertexAttribPointer mPositionHandle");
            GLES20.glEnableVertexAttribArray(_positionHandle);

            // Reads all four channels under the same lock the setters use, so one frame never
            // mixes an old and a new color.
            synchronized (this) {
                GLES20.glUniform1f(_rHandle, mColorR);
                GLES20.glUniform1f(_gHandle, mColorG);
                GLES20.glUniform1f(_bHandle, mColorB);
                GLES20.glUniform1f(_aHandle, mColorA);
                checkGlError("glUniform1i");
            }

            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glLineWidth(2.0f);
            // Four vertices as a triangle strip form the two triangles that cover the rectangle.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            GLES20.glDisable(GLES20.GL_BLEND);

            // Undoes the attribute enable and the program binding so later draws by other programs
            // don't inherit them.
            GLES20.glDisableVertexAttribArray(_positionHandle);

            GLES20.glUseProgram(0);
        }

        /**
         * The three-channel form always resets alpha to 1.0, overriding any earlier alpha.
         */
        public void setRectColor(float r, float g, float b) {
            synchronized (this) {
                mColorR = r;
                mColorG = g;
                mColorB = b;
                mColorA = 1.0f;
            }
        }

        public void setRectColor(float r, float g, float b, float a) {
            synchronized (this) {
                mColorR = r;
                mColorG = g;
                mColorB = b;
                mColorA = a;
            }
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
