/*
 * Draws a bitmap as a textured rectangle and can swap in a second selection bitmap while a finger
 * is down. The outer class keeps the current bitmaps and a click listener. The optional tap
 * listener shows the selection bitmap on onDown, restores the normal one on onUp, single tap or
 * double tap, and forwards taps to the click listener. Setting a bitmap only records it in the
 * Program and marks it changed. The Program uploads it to a GL texture lazily in draw and maps the
 * rectangle's position and size to texture coordinates in its vertex shader.
 */
package com.android.bc.bcsurface;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.view.MotionEvent;

public class GLImageSurfaceMeta extends GLSurfaceMeta {
    private static final String TAG = "GLImageSurfaceMeta";

    /**
     * Normal and pressed images. mBitmap is what a release or tap restores.
     */
    private Bitmap mBitmap = null;
    private Bitmap mSelectionBitmap = null;

    private OnClickListener mOnClickListener = null;

    /**
     * Only stored and returned here; nothing in this class reads it when drawing.
     */
    private boolean mIsSelected = false;

    /**
     * With true, installs a tap listener that swaps bitmaps on touch; with false, it clears any
     * listener.
     */
    GLImageSurfaceMeta(boolean withTapListener) {
        if (withTapListener) {
            setOnTapListener(new IGLSurfaceMeta.IOnTapListener() {
                @Override
                public void onDown(MotionEvent event) {
                    // Swaps only when a selection bitmap was given, so images without one don't
                    // change on press.
                    if (mProgram != null && mSelectionBitmap != null) {
                        ((Program) mProgram).setBitmap(mSelectionBitmap);
                        invalidate();
                    }
                }

                @Override
                public void onSingleTap(MotionEvent event) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onSingleTap();
                    }

                    // Puts back the normal image after the press showed the selection image.
                    if (mProgram != null && mBitmap != null) {
                        ((Program) mProgram).setBitmap(mBitmap);
                        invalidate();
                    }
                }

                @Override
                public void onDoubleTap(MotionEvent event) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onDoubleTap();
                    }

                    if (mProgram != null && mBitmap != null) {
                        ((Program) mProgram).setBitmap(mBitmap);
                        invalidate();
                    }
                }

                @Override
                public void onUp(MotionEvent event) {
                    if (mProgram != null && mBitmap != null) {
                        ((Program) mProgram).setBitmap(mBitmap);
                        invalidate();
                    }
                }
            });
        } else {
            setOnTapListener(null);
        }
    }

    /**
     * The no-argument form installs no tap handling.
     */
    GLImageSurfaceMeta() {
        this(false);
    }

    @Override
    protected Class getProgramClass() {
        return Program.class;
    }

    public boolean hasBitmap() {
        return mBitmap != null;
    }

    public void setBitmap(Bitmap bitmap) {
        setBitmap(bitmap, null);
    }

    /**
     * mBitmap is kept even when no Program exists, so later taps can still push it. A null bitmap
     * makes the Program delete its texture on the next upload and draw nothing.
     */
    public void setBitmap(Bitmap bitmap, Bitmap selectionBitmap) {
        mBitmap = bitmap;
        mSelectionBitmap = selectionBitmap;

        if (mProgram != null) {
            ((Program) mProgram).setBitmap(mBitmap);
        }

        invalidate();
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean isSelected) {
        mIsSelected = isSelected;
    }

    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public interface OnClickListener {
        void onSingleTap();

        void onDoubleTap();
    }

    static class Program extends GLProgram {
        private static final String TAG = "GLImageSurfaceMeta.Program";

        /**
         * Turns the clip-space position into a texture coordinate using the uniforms px, py, sw
         * and sh. The vertex at (px, py) gets tc (0, 0). Example: px = -1, py = 1, sw = 2, sh = 2
         * maps (1, -1) to ((1 + 1) / 2, -(-1 - 1) / 2) = (1, 1). The negated y scale puts the
         * bitmap's first row at py.
         */
        private static final String VERTEX_SHADER =
                "\n"
                + "uniform float px;\n"
                + "uniform float py;\n"
                + "uniform float sw;\n"
                + "uniform float sh;\n"
                + "attribute vec4 vPosition;\n"
                + "varying vec2 tc;\n"
                + "void main() {\n"
                + "gl_Position = vPosition;\n"
                + "tc = (vec2(vPosition.x, vPosition.y) - vec2(px, py)) * vec2(1.0/sw, -1.0/sh);\n"
                + "}\n";

        /**
         * Samples the bitmap at tc; the bitmap's own alpha is blended in draw.
         */
        private static final String FRAGMENT_SHADER =
                " \n"
                + "#ifdef GL_ES\n"
                + "precision highp float;\n"
                + "#endif \n"
                + "uniform sampler2D tex_rgb;\n"
                + "varying vec2 tc;\n"
                + "void main() {\n"
                + "gl_FragColor = texture2D(tex_rgb, tc);\n"
                + "}\n";

        private int _textureI = 33984; // GL_TEXTURE0、  数值  33984

        // 顶点位置句柄  这个东西是和着色语言代码的变量关联起来的，指针
        private int _positionHandle = -1;
        private int _texhandle = -1;
        private int _xHandle = -1;
        private int _yHandle = -1;
        private int _wHandle = -1;
        private int _hHandle = -1;

        /**
         * GL texture name, -1 when no texture exists. Only buildTextures creates or deletes it.
         */
        private int _textid = -1;

        private Bitmap _bitmap = null;
        /**
         * Starts true so the first draw uploads. setBitmap sets it and buildTextures clears it.
         */
        private boolean _isBitmapChanged = true;

        /**
         * Issues GL calls, so draw calls it on the rendering side rather than setBitmap doing so.
         * It runs under the lock setBitmap uses, so a bitmap swapped in during an upload just sets
         * the flag again and is picked up on the next draw.
         */
        private void buildTextures() {
            synchronized (this) {
                if (!_isBitmapChanged) {
                    return;
                }

                _isBitmapChanged = false;

                // Each change replaces the texture instead of updating it in place, so the texture
                // size always follows the new bitmap.
                if (_textid >= 0) {
                    final int textures[] = {_textid};
                    GLES20.glDeleteTextures(1, textures, 0);
                    checkGlError("glDeleteTextures");
                    _textid = -1;
                }

                // A null bitmap ends with no texture, and draw then skips the frame.
                if (_bitmap == null) {
                    return;
                }

                if (_textid < 0) {
                    final int[] textures = new int[1];
                    GLES20.glGenTextures(1, textures, 0);
                    checkGlError("glGenTextures");
                    _textid = textures[0];
                }

                // glBindTexture 绑定到 纹理， glActiveTexture 是某一个槽位
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, _textid);
                checkGlError("glBindTexture");

                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, _bitmap, 0);
                checkGlError("glTexImage2D");

                // A minification filter that needs no mipmaps, since none are generated here.
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,
                        GLES20.GL_NEAREST);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER,
                        GLES20.GL_NEAREST);
                // Edge clamping keeps non-power-of-two bitmaps complete as well.
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,
                        GLES20.GL_CLAMP_TO_EDGE);
                GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,
                        GLES20.GL_CLAMP_TO_EDGE);
            }
        }

        /**
         * Only records the bitmap; the GL upload waits for the next draw.
         */
        public void setBitmap(Bitmap bitmap) {
            synchronized (this) {
                _bitmap = bitmap;
                _isBitmapChanged = true;
            }
        }

        @Override
        protected void onProgramCreated() {
            _positionHandle = -1; // 顶点位置
            _positionHandle = GLES20.glGetAttribLocation(mProgram, "vPosition");
            checkGlError("glGetAttribLocation vPosition");
            if (-1 == _positionHandle) {
                throw new RuntimeException(
                        "Could not get attribute location for vPosition");
            }

            _xHandle = -1; // X
            _xHandle = GLES20.glGetUniformLocation(mProgram, "px");
            checkGlError("glGetAttribLocation px");
            if (-1 == _xHandle) {
                throw new RuntimeException(
                        "Could not get attribute location for px");
            }

            _yHandle = -1; // Y
            _yHandle = GLES20.glGetUniformLocation(mProgram, "py");
            checkGlError("glGetAttribLocation py");
            if (-1 == _yHandle) {
                throw new RuntimeException(
                        "Could not get attribute location for py");
            }

            _wHandle = -1; // 宽度
            _wHandle = GLES20.glGetUniformLocation(mProgram, "sw");
            checkGlError("glGetAttribLocation sw");
            if (-1 == _wHandle) {
                throw new RuntimeException(
                        "Could not get attribute location for sw");
            }

            _hHandle = -1; // 高度
            _hHandle = GLES20.glGetUniformLocation(mProgram, "sh");
            checkGlError("glGetAttribLocation sh");
            if (-1 == _hHandle) {
                throw new RuntimeException(
                        "Could not get attribute location for sh");
            }

            _texhandle = -1;
            _texhandle = GLES20.glGetUniformLocation(mProgram, "tex_rgb");
            checkGlError("glGetUniformLocation tex_rgb");
            if (_texhandle == -1) {
                throw new RuntimeException("Could not get uniform location for tex_rgb");
            }
        }

        @Override
        protected void draw() {
            // Nothing to draw without a bitmap.
            if (_bitmap == null) {
                return;
            }

            buildTextures();
            // Skips the frame if the upload or a location lookup left an id negative.
            if (_textid < 0
                    || _texhandle < 0
                    || _xHandle < 0
                    || _yHandle < 0
                    || _wHandle < 0
                    || _hHandle < 0) {
                return;
            }

            GLES20.glUseProgram(mProgram); // 使用这个程序
            checkGlError("glUseProgram");

            // 设置顶点属性信息的方法
            // 第一个值是 句柄，也就是着色器中的 顶点句柄
            GLES20.glVertexAttribPointer(_positionHandle, 2, GLES20.GL_FLOAT,
                    false, 2 * 4, mVerticeBuffer);
            checkGlError("glVertexAttribPointer mPositionHandle");
            // 启用顶点属性
            GLES20.glEnableVertexAttribArray(_positionHandle);

            // The frame's position and size feed the texture mapping in the vertex shader.
            GLES20.glUniform1f(_xHandle, mPosX);
            GLES20.glUniform1f(_yHandle, mPosY);
            GLES20.glUniform1f(_wHandle, mSizW);
            GLES20.glUniform1f(_hHandle, mSizH);
            checkGlError("glUniform1i");

            // Binds the texture to unit 0 and tells the sampler that unit: _textureI - GL_TEXTURE0
            // = 0.
            GLES20.glActiveTexture(_textureI); // GL_TEXTURE0
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, _textid); // 绑定到纹理 上了
            GLES20.glUniform1i(_texhandle, _textureI - GLES20.GL_TEXTURE0);
            checkGlError("glUniform1i");

            GLES20.glEnable(GLES20.GL_BLEND);
            // Standard alpha blending, so transparent bitmap pixels, such as the area around
            // rendered text, show what lies underneath.
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

            // 4 个点，一个矩形
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

            GLES20.glDisable(GLES20.GL_BLEND);

            GLES20.glDisableVertexAttribArray(_positionHandle);
            GLES20.glUseProgram(0);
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
