package com.android.bc.bcsurface;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.opengl.GLES30;
import android.opengl.GLUtils;

import com.bralerex.devices.bean.SmartAiObjectBean;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Base of the programs that draw one YUV frame of BCTextureView. It owns the frame textures and
 * the fragment shader: the luma plane goes into tex_y and the chroma planes into tex_uv, laid out
 * as GLYUVSurfaceMeta does, and format_type picks the conversion (BC_YUV_FORMAT_E). With no frame
 * the background bitmap is drawn instead, and with neither, the background colour.
 * Subclasses give the vertex shader (attribute aPosition/aTexCoor, varying vTextureCoord), the
 * geometry and the transform, and call super.draw() first.
 */
public abstract class GLBaseYuvProgram extends GLProgram {
    private static final String TAG = "GLBaseYuvProgram";

    /**
     * format_type values after those of BC_YUV_FORMAT_E (0..4).
     */
    private static final int FORMAT_BITMAP = 5;
    private static final int FORMAT_COLOR = 6;

    private static final String FRAGMENT_SHADER =
            "#ifdef GL_ES\n" +
            "precision highp float;\n" +
            "#endif\n" +
            "uniform int format_type;\n" +
            "uniform int foreground;\n" +
            "uniform vec4 foregroundColor;\n" +
            "uniform vec4 backgroundColor;\n" +
            "uniform sampler2D tex_y;\n" +
            "uniform sampler2D tex_uv;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "    if (1 == foreground) {\n" +
            "        gl_FragColor = foregroundColor;\n" +
            "    } else if (6 == format_type) {\n" +
            "        gl_FragColor = backgroundColor;\n" +
            "    } else if (5 == format_type) {\n" +
            "        gl_FragColor = texture2D(tex_y, vTextureCoord);\n" +
            "    } else {\n" +
            "        vec2 tc = vTextureCoord;\n" +
            "        float Y = (texture2D(tex_y, tc).r - 16./255.) * 1.164;\n" +
            "        float U = 0.0;\n" +
            "        float V = 0.0;\n" +
            "        if (1 == format_type) {\n" +
            "            V = texture2D(tex_uv, tc * vec2(1.0, 0.5)).r - 128./255.;\n" +
            "            U = texture2D(tex_uv, tc * vec2(1.0, 0.5) + vec2(0.0, 0.5)).r - 128./255.;\n" +
            "        } else if (2 == format_type) {\n" +
            "            U = texture2D(tex_uv, tc).r - 128./255.;\n" +
            "            V = texture2D(tex_uv, tc).a - 128./255.;\n" +
            "        } else if (3 == format_type) {\n" +
            "            V = texture2D(tex_uv, tc).r - 128./255.;\n" +
            "            U = texture2D(tex_uv, tc).a - 128./255.;\n" +
            "        } else {\n" +
            "            U = texture2D(tex_uv, tc * vec2(1.0, 0.5)).r - 128./255.;\n" +
            "            V = texture2D(tex_uv, tc * vec2(1.0, 0.5) + vec2(0.0, 0.5)).r - 128./255.;\n" +
            "        }\n" +
            "        vec4 color = vec4(Y, Y, Y, 1.0);\n" +
            "        color += V * vec4(1.596, -0.813, 0.0, 0.0);\n" +
            "        color += U * vec4(0.0, -0.392, 2.017, 0.0);\n" +
            "        color.a = 1.0;\n" +
            "        gl_FragColor = color;\n" +
            "    }\n" +
            "}\n";

    protected int _foregroundHandle = -1;
    protected int _foregroundColorHandle = -1;
    private int _formatTypeHandle = -1;
    private int _backgroundColorHandle = -1;
    private int _yHandle = -1;
    private int _uvHandle = -1;

    /**
     * 1 when the frame is turned by 90 degrees (YUVFrameData.getRotate()), passed to imageRotate.
     */
    protected int _isRotate = 0;

    private int _yTextureId = -1;
    private int _uvTextureId = -1;
    private int _bitmapTextureId = -1;

    private Buffer _y;
    private Buffer _uv;
    private int _frameWidth = 0;
    private int _frameHeight = 0;
    private int _formatType = 0;
    private boolean _isFrameChanged = false;

    private Bitmap _backgroundBitmap;
    private boolean _isBitmapChanged = false;

    private int _clearColor = 0x00000000;
    private int _backgroundColor = 0xff1b1e27;

    private int _surfaceWidth = 0;
    private int _surfaceHeight = 0;

    /**
     * Stores the frame for the next draw; the buffers are read at that draw, on the render thread.
     * A zero size or a null buffer means there is no frame.
     */
    public void update(int width, int height, Buffer y, Buffer uv, int yuvType, int rotate,
                       List<RectF> aiRect, List<SmartAiObjectBean.Item> smartAIItems) {
        synchronized (this) {
            _y = y;
            _uv = uv;
            _frameWidth = width;
            _frameHeight = height;
            _formatType = yuvType;
            _isRotate = rotate == 1 ? 1 : 0;
            _isFrameChanged = true;
        }
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        synchronized (this) {
            _backgroundBitmap = bitmap;
            _isBitmapChanged = true;
        }
    }

    /**
     * The colour of the surface outside the drawn picture.
     */
    public void setClearColor(int color) {
        _clearColor = color;
    }

    /**
     * The colour of the picture while there is neither a frame nor a background bitmap.
     */
    public void setBackgroundColor(int color) {
        _backgroundColor = color;
    }

    public void onSurfaceSizeChanged(int width, int height) {
        _surfaceWidth = width;
        _surfaceHeight = height;
    }

    /**
     * Applies a transform saved in TransformInfo under the given key; the base has none.
     */
    public void setDefaultTransform(int pageNumber, TransformInfo transformInfo) {
    }

    /**
     * Width over height of what is drawn: the frame (turned if rotated), else the bitmap, else 1.
     */
    protected float getFrameRatio() {
        if (hasFrame()) {
            return _isRotate == 1 ? (float) _frameHeight / _frameWidth : (float) _frameWidth / _frameHeight;
        }
        Bitmap bitmap = _backgroundBitmap;
        if (bitmap != null && !bitmap.isRecycled() && bitmap.getHeight() > 0) {
            return (float) bitmap.getWidth() / bitmap.getHeight();
        }
        return 1f;
    }

    private boolean hasFrame() {
        return _y != null && _uv != null && _frameWidth > 0 && _frameHeight > 0;
    }

    @Override
    protected String getFragmentShader() {
        return FRAGMENT_SHADER;
    }

    @Override
    protected void onProgramCreated() {
        _formatTypeHandle = GLES30.glGetUniformLocation(mProgram, "format_type");
        checkGlError("glGetUniformLocation format_type");
        _foregroundHandle = GLES30.glGetUniformLocation(mProgram, "foreground");
        checkGlError("glGetUniformLocation foreground");
        _foregroundColorHandle = GLES30.glGetUniformLocation(mProgram, "foregroundColor");
        checkGlError("glGetUniformLocation foregroundColor");
        _backgroundColorHandle = GLES30.glGetUniformLocation(mProgram, "backgroundColor");
        checkGlError("glGetUniformLocation backgroundColor");
        _yHandle = GLES30.glGetUniformLocation(mProgram, "tex_y");
        checkGlError("glGetUniformLocation tex_y");
        _uvHandle = GLES30.glGetUniformLocation(mProgram, "tex_uv");
        checkGlError("glGetUniformLocation tex_uv");
        if (_formatTypeHandle == -1 || _yHandle == -1 || _uvHandle == -1) {
            throw new RuntimeException("Could not get uniform location for format_type / tex_y / tex_uv");
        }

        // New textures belong to the new program's context, so everything is uploaded again.
        _yTextureId = -1;
        _uvTextureId = -1;
        _bitmapTextureId = -1;
        _isFrameChanged = true;
        _isBitmapChanged = true;
    }

    /**
     * Clears the surface, uploads what changed since the last draw and binds the textures. The
     * program stays in use for the subclass's own drawing.
     */
    @Override
    protected void draw() {
        GLES30.glUseProgram(mProgram);
        checkGlError("glUseProgram");
        if (_surfaceWidth > 0 && _surfaceHeight > 0) {
            GLES30.glViewport(0, 0, _surfaceWidth, _surfaceHeight);
        }
        GLES30.glClearColor(Color.red(_clearColor) / 255f, Color.green(_clearColor) / 255f,
                Color.blue(_clearColor) / 255f, Color.alpha(_clearColor) / 255f);
        GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT | GLES30.GL_DEPTH_BUFFER_BIT);

        int formatType;
        synchronized (this) {
            if (hasFrame()) {
                if (_isFrameChanged) {
                    uploadFrame();
                    _isFrameChanged = false;
                }
                formatType = _formatType;
                GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
                GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, _yTextureId);
                GLES30.glActiveTexture(GLES30.GL_TEXTURE1);
                GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, _uvTextureId);
            } else if (_backgroundBitmap != null && !_backgroundBitmap.isRecycled()) {
                if (_isBitmapChanged || _bitmapTextureId < 0) {
                    _bitmapTextureId = genTexture(_bitmapTextureId);
                    GLUtils.texImage2D(GLES30.GL_TEXTURE_2D, 0, _backgroundBitmap, 0);
                    checkGlError("texImage2D bitmap");
                    _isBitmapChanged = false;
                }
                formatType = FORMAT_BITMAP;
                // A bitmap is never turned.
                _isRotate = 0;
                GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
                GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, _bitmapTextureId);
            } else {
                formatType = FORMAT_COLOR;
            }
        }

        GLES30.glUniform1i(_yHandle, 0);
        GLES30.glUniform1i(_uvHandle, 1);
        GLES30.glUniform1i(_formatTypeHandle, formatType);
        if (_foregroundHandle >= 0) {
            GLES30.glUniform1i(_foregroundHandle, 0);
        }
        if (_backgroundColorHandle >= 0) {
            GLES30.glUniform4f(_backgroundColorHandle, Color.red(_backgroundColor) / 255f,
                    Color.green(_backgroundColor) / 255f, Color.blue(_backgroundColor) / 255f,
                    Color.alpha(_backgroundColor) / 255f);
        }
        checkGlError("glUniform");
    }

    /**
     * Y is a width x height luminance texture. Chroma follows BC_YUV_FORMAT_E: I420/YV12 stack the
     * two quarter planes into one width/2 x height texture, 422P stacks two half planes into
     * width/2 x 2*height, NV12/NV21 are width/2 x height/2 luminance-alpha pairs.
     */
    private void uploadFrame() {
        GLES30.glPixelStorei(GLES30.GL_UNPACK_ALIGNMENT, 1);

        _yTextureId = genTexture(_yTextureId);
        GLES30.glTexImage2D(GLES30.GL_TEXTURE_2D, 0, GLES30.GL_LUMINANCE, _frameWidth, _frameHeight, 0,
                GLES30.GL_LUMINANCE, GLES30.GL_UNSIGNED_BYTE, rewind(_y));
        checkGlError("glTexImage2D y");

        _uvTextureId = genTexture(_uvTextureId);
        switch (_formatType) {
            case 2:
            case 3:
                GLES30.glTexImage2D(GLES30.GL_TEXTURE_2D, 0, GLES30.GL_LUMINANCE_ALPHA, _frameWidth / 2, _frameHeight / 2, 0,
                        GLES30.GL_LUMINANCE_ALPHA, GLES30.GL_UNSIGNED_BYTE, rewind(_uv));
                break;
            case 4:
                GLES30.glTexImage2D(GLES30.GL_TEXTURE_2D, 0, GLES30.GL_LUMINANCE, _frameWidth / 2, _frameHeight * 2, 0,
                        GLES30.GL_LUMINANCE, GLES30.GL_UNSIGNED_BYTE, rewind(_uv));
                break;
            default:
                GLES30.glTexImage2D(GLES30.GL_TEXTURE_2D, 0, GLES30.GL_LUMINANCE, _frameWidth / 2, _frameHeight, 0,
                        GLES30.GL_LUMINANCE, GLES30.GL_UNSIGNED_BYTE, rewind(_uv));
                break;
        }
        checkGlError("glTexImage2D uv");
    }

    private static Buffer rewind(Buffer buffer) {
        if (buffer instanceof ByteBuffer) {
            ByteBuffer duplicate = ((ByteBuffer) buffer).duplicate();
            duplicate.position(0);
            return duplicate;
        }
        buffer.position(0);
        return buffer;
    }

    /**
     * Returns the given texture, or a new one when it is -1, bound to GL_TEXTURE_2D with linear
     * filters and edge clamping (non-power-of-two sizes need both on GLES2).
     */
    private int genTexture(int textureId) {
        if (textureId < 0) {
            int[] textures = new int[1];
            GLES30.glGenTextures(1, textures, 0);
            checkGlError("glGenTextures");
            textureId = textures[0];
        }
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureId);
        GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR);
        GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_CLAMP_TO_EDGE);
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_CLAMP_TO_EDGE);
        return textureId;
    }
}
