/*
 * Displays YUV video frames on a GL surface by uploading the luma plane and the chroma data as two
 * GL textures and converting them to RGB in a fragment shader. Callers hand frames to update or
 * update2, which store the buffers in the nested Program under its lock and invalidate the
 * surface. Program.draw later creates or refreshes the textures and renders a four-vertex quad.
 * Pan and zoom arrive as an Android Matrix through setTransformWithMatrix and become an inverted
 * scale-and-translate matrix. That matrix only changes where the shader samples the image, not
 * where the quad is drawn, and a percentage pair shrinks the sharp image into a centered window
 * with a dimmed, blurred copy around it.
 */
package com.android.bc.bcsurface;

import android.graphics.Matrix;
import android.renderscript.Matrix4f;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import static android.opengl.GLES20.*;

public class GLYUVSurfaceMeta extends GLSurfaceMeta {
    /**
     * Tells the base surface which GLProgram subclass backs it; every cast of mProgram to Program
     * in this class relies on this choice.
     */
    @Override
    protected Class getProgramClass() {
        return GLYUVSurfaceMeta.Program.class;
    }

    /**
     * Shows a full-size frame by passing 1 for both percentages, so the sharp image fills the
     * whole frame and no blurred margin appears.
     */
    public void update(int iw, int ih, ByteBuffer y, ByteBuffer uv, int YUVFormat) {
        update2(iw, ih, y, uv, YUVFormat, 1, 1);
    }

    /**
     * Stores the frame in the program and requests a redraw. The buffers are kept by reference and
     * read only when draw later uploads them. A percentage of 0 or less keeps the previous value.
     */
    public void update2(int iw, int ih, ByteBuffer y, ByteBuffer uv,
                        int YUVFormat, float xPercentage, float yPercentage) {
        ((Program)mProgram).updateTextures(y, uv, iw, ih, YUVFormat, xPercentage, yPercentage);
        invalidate();
    }


    /**
     * Resizes only the sharp window and keeps the current frame buffers; the program ignores
     * values of 0 or less.
     */
    public void updatePercentage(float xPercentage, float yPercentage) {
        ((Program)mProgram).updateTexturesPercentage(xPercentage, yPercentage);
        invalidate();
    }

    /**
     * Drops the frame by storing null buffers and a 0x0 size, so draw returns before touching GL
     * until the next update.
     */
    public void clear() {
        ((Program)mProgram).updateTextures(null, null, 0, 0, 0, 1, 1);
        invalidate();
    }

    /**
     * @param matrix
     */
    public void setTransformWithMatrix(Matrix matrix) {
        // Without a program there is nothing to configure, and a null matrix leaves the current
        // transform unchanged.
        if (mProgram == null || matrix == null) {
            return;
        }
        // The program's frame supplies the units that pixel offsets are converted into, and the
        // center that zoom is applied around.
        Frame frame = mProgram.getProgramFrame();
        float x = frame.origin.x;
        float y = frame.origin.y;
        float w = frame.size.width;
        float h = frame.size.height;

        float[] data = new float[9];
        matrix.getValues(data);

        // Only indices 0, 2 and 5 of the 3x3 values are read (X scale, X translation, Y
        // translation), so zoom is treated as uniform and any skew or separate Y scale is ignored.
        float targetRatio = data[0];
        float tx = data[2];
        float ty = data[5];
        float frameW = getFrame().size.width;
        float frameH = getFrame().size.height;
        // Divides out the scale and converts view-pixel translations into program-frame units,
        // negating Y to flip its direction between the two frames. Example: scale 2, tx 100, view
        // width 1000 and program width 2 give (100 / 2) * 2 / 1000 = 0.1.
        tx = (tx / targetRatio) * w / frameW;
        ty = -(ty / targetRatio) * h / frameH;

        // for {tx, ty}
        tx -= (targetRatio - 1) * (x + w / 2.0F) / targetRatio;
        // Together with the tx line above, this shifts the translation so scaling happens around
        // the frame center (x + w/2, y - h/2) instead of its origin. Continuing the example with x
        // = 0 gives 0.1 - (2 - 1) * (0 + 1) / 2 = -0.4.
        ty -= (targetRatio - 1) * (y - h / 2.0F) / targetRatio;

        ((Program)mProgram).setImageTransform(targetRatio, tx, ty);

        invalidate();
    }

    /**
     * Owns the GL state for one YUV surface: the two texture names, the uniform locations, the
     * pending frame and the inverse transform. Synchronized blocks keep the frame fields and the
     * matrix consistent between the methods that write them and draw, which reads them.
     */
    public static class Program extends GLProgram {
        private static final String TAG = "GLYUVFrameProgram";
        /**
         * Texture units for the luma and chroma samplers. draw subtracts GL_TEXTURE0 from them to
         * get the sampler indices 0 and 1.
         */
        private int         _textureI = GL_TEXTURE0;
        private int         _textureII = GL_TEXTURE1;
        private int         _textureIII = GL_TEXTURE2;
        private Buffer      _y;
        private Buffer      _uv;
        /**
         * Shader locations stay at -1 until onProgramCreated looks them up.
         */
        private int         _positionHandle = -1;
        private int         _mvpMatrixHandle = -1;
        private int         _yuvTypeHandle = -1;
        private int         _yhandle = -1;
        private int         _uvhandle = -1;
        private int         _xHandle = -1;
        private int         _yHandle = -1;
        private int         _wHandle = -1;
        private int         _hHandle = -1;
        private int         _xpHandle = -1;
        private int         _ypHandle = -1;
        /**
         * GL texture names. A value of -1 means no texture was generated yet or it was deleted
         * after a format change.
         */
        private int         _ytextid = -1;
        private int         _uvtextid = -1;
        /**
         * Set by updateTextures. The first is set when size or type differs from the stored frame
         * and forces the textures to be deleted and recreated. The second is set on every frame
         * and enables the upload in buildTextures.
         */
        private boolean     _isVideoFormatChanged = false;
        private boolean     _isVideoTextureChanged = false;
        /**
         * Stored frame size and layout. They start at -1, so the first real frame always counts as
         * a format change.
         */
        private int         _frameWidth = -1;
        private int         _frameheight = -1;
        private int         _formatType = 0;
        /**
         * Inverse pan/zoom matrix that the vertex shader applies to screen positions to find image
         * positions; identity means no pan or zoom.
         */
        Matrix4f            _transformMatrix = new Matrix4f();
        /**
         * Fraction of the frame width and height covered by the sharp image; 1 fills the frame.
         */
        private float        _xPercentage = 1;
        private float        _yPercentage = 1;

        /**
         * Leaves the quad in place and derives the texture coordinate instead: the position is
         * mapped through uMVPMatrix, offset by the frame origin (px, py), divided by the size (sw,
         * sh) and Y-negated. Example: origin (-1, 1), size 2x2, identity matrix maps vertex (-1,
         * 1) to tc (0, 0) and vertex (1, -1) to (2, -2) * (0.5, -0.5) = (1, 1).
         */
        private static final String VERTEX_SHADER =
                "\n" +
                        "uniform mat4 uMVPMatrix;\n" +
                        "uniform float px;\n" +
                        "uniform float py;\n" +
                        "uniform float sw;\n" +
                        "uniform float sh;\n" +
                        "attribute vec4 vPosition;\n" +
                        "varying vec2 tc;\n" +
                        "void main() {\n" +
                        "gl_Position = vPosition;\n" +
                        "vec4 vPosition2 = uMVPMatrix * vPosition;\n" +
                        "tc = (vec2(vPosition2.x, vPosition2.y) - vec2(px, py)) * vec2(1.0/sw, -1.0/sh);\n" +
                        "}\n";

        /**
         * Converts BT.601 limited-range YUV to RGB: luma becomes (Y - 16/255) * 1.164 and chroma
         * is centered on 128/255. Inside the centered window, tc is stretched to the full texture;
         * xPercentage 0.5 gives xOffset 0.25 and maps tc.x 0.25..0.75 to 0..1. Outside the window,
         * 16 samples near tc * 0.92 with luma weight 0.6 are summed and divided by 32. Types 0 and
         * 1 read planar chroma from the top and bottom halves of tex_uv, and 1 swaps U and V.
         * Types 2 and 3 read interleaved pairs from the luminance and alpha channels, and 3 swaps
         * them.
         */
        private static final String FRAGMENT_SHADER =
                " \n" +
                "#ifdef GL_ES\n" +
                "precision highp float;\n" +
                "#endif \n" +

                        "uniform int format_type;\n" +
                        "uniform sampler2D tex_y;\n" +
                        "uniform sampler2D tex_uv;\n" +
                        "uniform float xPercentage;\n" +
                        "uniform float yPercentage;\n" +
                        "varying vec2 tc;\n" +

                        "void main() {\n" +
                            "vec4 color = vec4(0.0);\n" +
                            "vec4 U = vec4(0.0); \n" +
                            "vec4 V = vec4(0.0); \n" +
                            "float xOffset = (1.0 - xPercentage) / 2.0;\n" +
                            "float yOffset = (1.0 - yPercentage) / 2.0;\n" +
                            "if (tc.x < xOffset || tc.x > (1.0 - xOffset) || tc.y < yOffset || tc.y > (1.0 - yOffset)) {\n" +
                                "vec4 tcolor = vec4(0.0);\n" +
                                "vec4 tU = vec4(0.0); \n" +
                                "vec4 tV = vec4(0.0); \n" +

                                "float coreSize = 4.0;\n" +
                                "float texelOffset = 0.005; \n" +
                                "float total = 32.0; \n" +

                                "for(float y = 0.0; y < coreSize; y++) {\n" +
                                "for(float x = 0.0; x < coreSize; x ++) {\n" +
                                    "vec2 ttc = tc * 0.92 + vec2((-2.0 + x) * texelOffset, (-2.0 + y) * texelOffset);\n" +
                                    "tcolor = vec4((texture2D(tex_y, ttc).r - 16./255.) * 0.6);\n" +

                                    "if (0 == format_type) { \n" +
                                        "tU = vec4(texture2D(tex_uv, ttc * vec2(1.0, 0.5)).r - 128./255.);\n" +
                                        "tV = vec4(texture2D(tex_uv, ttc * vec2(1.0, 0.5) + vec2(0.0, 0.5)).r - 128./255.);\n" +
                                    "} \n" +
                                    "else if (1 == format_type) {\n" +
                                        "tV = vec4(texture2D(tex_uv, ttc * vec2(1.0, 0.5)).r - 128./255.);\n" +
                                        "tU = vec4(texture2D(tex_uv, ttc * vec2(1.0, 0.5) + vec2(0.0, 0.5)).r - 128./255.);\n" +
                                    "} \n" +
                                    "else if (2 == format_type) {\n" +
                                        "tU = vec4(texture2D(tex_uv, ttc).r - 128./255.);\n" +
                                        "tV = vec4(texture2D(tex_uv, ttc).a - 128./255.);\n" +
                                    "} \n" +
                                    "else if (3 == format_type) {\n" +
                                        "tV = vec4(texture2D(tex_uv, ttc).r - 128./255.);\n" +
                                        "tU = vec4(texture2D(tex_uv, ttc).a - 128./255.);\n" +
                                    "} \n" +
                                    "else { \n" +
                                        "tU = vec4(texture2D(tex_uv, ttc * vec2(1.0, 0.5)).r - 128./255.);\n" +
                                        "tV = vec4(texture2D(tex_uv, ttc * vec2(1.0, 0.5) + vec2(0.0, 0.5)).r - 128./255.);\n" +
                                    "}\n" +
                                    "color += tcolor;\n" +
                                    "U += tU;\n" +
                                    "V += tV;\n" +
                                "}\n" +
                                "}\n" +
                                "color /= total;\n" +
                                "U /= total;\n" +
                                "V /= total;\n" +
                            "}\n" +
                            "else {\n" +
                                "vec2 ttc = (tc - vec2(xOffset, yOffset)) / vec2(xPercentage, yPercentage);\n" +
                                "color = vec4((texture2D(tex_y, ttc).r - 16./255.) * 1.164);\n" +

                                "if (0 == format_type) { \n" +
                                    "U = vec4(texture2D(tex_uv, ttc * vec2(1.0, 0.5)).r - 128./255.);\n" +
                                    "V = vec4(texture2D(tex_uv, ttc * vec2(1.0, 0.5) + vec2(0.0, 0.5)).r - 128./255.);\n" +
                                "} \n" +
                                "else if (1 == format_type) {\n" +
                                    "V = vec4(texture2D(tex_uv, ttc * vec2(1.0, 0.5)).r - 128./255.);\n" +
                                    "U = vec4(texture2D(tex_uv, ttc * vec2(1.0, 0.5) + vec2(0.0, 0.5)).r - 128./255.);\n" +
                                "} \n" +
                                "else if (2 == format_type) {\n" +
                                    "U = vec4(texture2D(tex_uv, ttc).r - 128./255.);\n" +
                                    "V = vec4(texture2D(tex_uv, ttc).a - 128./255.);\n" +
                                "} \n" +
                                "else if (3 == format_type) {\n" +
                                    "V = vec4(texture2D(tex_uv, ttc).r - 128./255.);\n" +
                                    "U = vec4(texture2D(tex_uv, ttc).a - 128./255.);\n" +
                                "} \n" +
                                "else { \n" +
                                    "U = vec4(texture2D(tex_uv, ttc * vec2(1.0, 0.5)).r - 128./255.);\n" +
                                    "V = vec4(texture2D(tex_uv, ttc * vec2(1.0, 0.5) + vec2(0.0, 0.5)).r - 128./255.);\n" +
                                "}\n" +
                            "}\n" +

                            "color += V * vec4(1.596, -0.813, 0, 0);\n" +
                            "color += U * vec4(0, -0.392, 2.017, 0);\n" +
                            "color.a = 1.0;\n" +
                            "gl_FragColor = color;\n" +
                        "}\n";

        //CPU彩度的像素值，是CPU luminance的像素值的1/2
        public void updateTextures(Buffer y, Buffer uv, int width, int height,
                                   int YUVType, float xPercentage, float yPercentage) {
            // Takes the same lock buildTextures holds while uploading, so a frame's buffers, size
            // and type are never read half-updated.
            synchronized(this) {
                // Any change in size or layout makes buildTextures delete both textures so they
                // are recreated at the new dimensions.
                _isVideoFormatChanged = (width != _frameWidth || height != _frameheight ||
                        YUVType != _formatType);
                _isVideoTextureChanged = true;

                _y = y;
                _uv = uv;
                _frameWidth = width;
                _frameheight = height;
                _formatType = YUVType;
                // Non-positive percentages keep the previous value. clear passes 1, which resets
                // the window to full size.
                if (xPercentage > 0) {
                    _xPercentage = xPercentage;
                }
                if (yPercentage > 0) {
                    _yPercentage = yPercentage;
                }
            }
        }


        /**
         * Applies the same rule as updateTextures: only positive values replace the stored
         * fractions.
         */
        public void updateTexturesPercentage(float xPercentage, float yPercentage) {
            if (xPercentage > 0) {
                _xPercentage = xPercentage;
            }
            if (yPercentage > 0) {
                _yPercentage = yPercentage;
            }
        }


        /**
         * Called from draw while a GL context is current. It releases the textures after a format
         * change, generates any missing texture names and uploads the stored planes when a new
         * frame was marked.
         */
        private void buildTextures() {
            // Deletion happens first so the glGenTextures calls below allocate fresh textures
            // instead of keeping ones sized for the old format.
            if( _isVideoFormatChanged ) {
                if ( _ytextid >= 0 ) {
                    int[] textures = new int[1];
                    textures[0] = _ytextid;
                    glDeleteTextures( 1, textures, 0 );
                    checkGlError("glDeleteTextures");
                    _ytextid = -1;
                }
                if ( _uvtextid >= 0 ) {
                    int[] textures = new int[1];
                    textures[0] = _uvtextid;
                    glDeleteTextures( 1, textures, 0 );
                    checkGlError("glDeleteTextures");
                    _uvtextid = -1;
                }
            }

            // With no frame stored there is nothing to allocate or upload yet.
            if( _y == null || _uv == null || _frameWidth <= 0 || _frameheight <= 0 ) return;
            if ( _ytextid < 0 ) {
                int[] textures = new int[1];
                glGenTextures( 1, textures, 0 );
                checkGlError("glGenTextures");
                _ytextid = textures[0];
            }

            if ( _uvtextid < 0 ) {
                int[] textures = new int[1];
                glGenTextures( 1, textures, 0 );
                checkGlError("glGenTextures");
                _uvtextid = textures[0];
            }

            // The format flag is cleared only here, just before the new-size textures are filled.
            if ( _isVideoTextureChanged )  {
                _isVideoFormatChanged = false;

                synchronized(this) {
                    glBindTexture(GL_TEXTURE_2D, _ytextid);
                    checkGlError("glBindTexture");
                    glTexImage2D(GL_TEXTURE_2D, 0, GL_LUMINANCE, _frameWidth, _frameheight, 0, GL_LUMINANCE, GL_UNSIGNED_BYTE, _y);
                    checkGlError("glTexImage2D");
                    glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST);
                    glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
                    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
                    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);

                    glBindTexture(GL_TEXTURE_2D, _uvtextid);
                    // In the planar layouts, the U and V planes are each half width and half
                    // height and are stacked into one luminance texture of width/2 by full height,
                    // which the shader splits into halves. Odd widths round down. Example: a
                    // 640x480 frame gives a 320x480 chroma texture.
                    if ((0 == _formatType)||(1 == _formatType)) {
                        glTexImage2D(GL_TEXTURE_2D, 0, GL_LUMINANCE, _frameWidth/2, _frameheight, 0, GL_LUMINANCE, GL_UNSIGNED_BYTE, _uv);
                    } else {
                        // In the interleaved layouts, each two-byte chroma pair becomes one
                        // luminance-alpha texel, giving a width/2 by height/2 texture. Any type
                        // other than 0 or 1 takes this path.
                        glTexImage2D(GL_TEXTURE_2D, 0, GL_LUMINANCE_ALPHA, _frameWidth/2, _frameheight/2, 0, GL_LUMINANCE_ALPHA, GL_UNSIGNED_BYTE, _uv);
                    }
                    glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST);
                    glTexParameterf(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR);
                    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE);
                    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE);
                }
            }
        }

        /**
         * Builds scale then translation and inverts the product, because the shader maps screen
         * positions back into image space. With scale 2 and no translation, the inverse halves
         * each position, so a region half as wide fills the quad.
         */
        public void setImageTransform(float scale, float tx, float ty) {
            synchronized(this) {
                _transformMatrix.loadIdentity();
                _transformMatrix.scale(scale, scale, 1);
                _transformMatrix.translate(tx, ty, 0);
                _transformMatrix.inverse();
            }
        }

        /**
         * Looks up each attribute and uniform by its shader name and throws if one is missing, so
         * a renamed shader variable fails when the program is created. It also resets the
         * transform to identity.
         */
        @Override
        protected void onProgramCreated() {
            // Get handles to attributes and uniforms
            _positionHandle = -1;
            _positionHandle = glGetAttribLocation(mProgram, "vPosition");
            checkGlError("glGetAttribLocation vPosition");
            if ( _positionHandle == -1 ) {
                throw new RuntimeException("Could not get attribute location for vPosition");
            }
            _xHandle = -1;
            _xHandle = glGetUniformLocation(mProgram, "px");
            checkGlError("glGetAttribLocation px");
            if ( _xHandle == -1 ) {
                throw new RuntimeException("Could not get attribute location for px");
            }

            _yHandle = -1;
            _yHandle = glGetUniformLocation(mProgram, "py");
            checkGlError("glGetAttribLocation py");
            if ( _yHandle == -1 ) {
                throw new RuntimeException("Could not get attribute location for py");
            }

            _wHandle = -1;
            _wHandle = glGetUniformLocation(mProgram, "sw");
            checkGlError("glGetAttribLocation sw");
            if ( _wHandle == -1 ) {
                throw new RuntimeException("Could not get attribute location for sw");
            }

            _hHandle = -1;
            _hHandle = glGetUniformLocation(mProgram, "sh");
            checkGlError("glGetAttribLocation sh");
            if ( _hHandle == -1 ) {
                throw new RuntimeException("Could not get attribute location for sh");
            }

            _yhandle = -1;
            _yhandle = glGetUniformLocation(mProgram, "tex_y");
            checkGlError("glGetUniformLocation tex_y");
            if ( _yhandle == -1 ) {
                throw new RuntimeException("Could not get uniform location for tex_y");
            }

            _uvhandle = -1;
            _uvhandle = glGetUniformLocation(mProgram, "tex_uv");
            checkGlError("glGetUniformLocation tex_uv");
            if ( _uvhandle == -1 ) {
                throw new RuntimeException("Could not get uniform location for tex_uv");
            }

            _xpHandle = -1;
            _xpHandle = glGetUniformLocation(mProgram, "xPercentage");
            checkGlError("glGetUniformLocation xPercentage");
            if ( _xpHandle == -1 ) {
                throw new RuntimeException("Could not get uniform location for xPercentage");
            }

            _ypHandle = -1;
            _ypHandle = glGetUniformLocation(mProgram, "yPercentage");
            checkGlError("glGetUniformLocation yPercentage");
            if ( _ypHandle == -1 ) {
                throw new RuntimeException("Could not get uniform location for yPercentage");
            }

            _yuvTypeHandle = -1;
            _yuvTypeHandle = glGetUniformLocation(mProgram, "format_type");
            checkGlError("glGetUniformLocation format_type");
            if ( _yuvTypeHandle == -1 ) {
                throw new RuntimeException("Could not get uniform location for format_type");
            }


            _mvpMatrixHandle = -1;
            _mvpMatrixHandle = glGetUniformLocation(mProgram, "uMVPMatrix");
            checkGlError("glGetUniformLocation uMVPMatrix");
            if (_mvpMatrixHandle == -1) {
                throw new RuntimeException("Could not get attrib location for uMVPMatrix");
            }

            _transformMatrix.loadIdentity();
        }

        /**
         * Renders the stored frame: it refreshes the textures, sets the uniforms, binds luma to
         * unit 0 and chroma to unit 1, and draws the base class's vertex buffer as a four-vertex
         * triangle strip.
         */
        @Override
        public void draw() {
            // Without a frame, either initially or after clear, nothing is drawn and no GL state
            // changes.
            if( _y == null || _uv == null || _frameWidth <= 0 || _frameheight <= 0 ) return;
            buildTextures();

            if( _yuvTypeHandle < 0 ||
                    _xHandle < 0 ||
                    _yHandle < 0 ||
                    _wHandle < 0 ||
                    _hHandle < 0 ||
                    _yhandle < 0 ||
                    _uvhandle < 0 ||
                    _mvpMatrixHandle < 0 ) return;

            glUseProgram(mProgram);
            checkGlError("glUseProgram");

            glUniform1i(_yuvTypeHandle, _formatType);
            checkGlError("glUniform1i");

            // Two floats per vertex with an 8-byte stride, which means tightly packed (x, y)
            // pairs.
            glVertexAttribPointer(_positionHandle, 2, GL_FLOAT, false, 8, mVerticeBuffer);
            checkGlError("glVertexAttribPointer mPositionHandle");
            glEnableVertexAttribArray(_positionHandle);

            // Frame origin and size from the base program, which the vertex shader uses to turn
            // positions into texture coordinates.
            glUniform1f(_xHandle, mPosX);
            glUniform1f(_yHandle, mPosY);
            glUniform1f(_wHandle, mSizW);
            glUniform1f(_hHandle, mSizH);
            checkGlError("glUniform1f");

            glUniform1f(_xpHandle, _xPercentage);
            glUniform1f(_ypHandle, _yPercentage);
            checkGlError("glUniform1f");

            glActiveTexture(_textureI);
            glBindTexture(GL_TEXTURE_2D, _ytextid);
            glUniform1i( _yhandle, _textureI -GL_TEXTURE0 );

            glActiveTexture(_textureII);
            glBindTexture(GL_TEXTURE_2D, _uvtextid);
            glUniform1i( _uvhandle, _textureII -GL_TEXTURE0 );

            checkGlError("glUniform1i");

            // The lock keeps the matrix from being uploaded while setImageTransform is rebuilding
            // it.
            synchronized(this) {
                glUniformMatrix4fv(_mvpMatrixHandle, 1, false, _transformMatrix.getArray(), 0);
                checkGlError("glUniformMatrix4fv");
            }

            // Draw the rectangle.
            glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);

            // Disable vertex array
            glDisableVertexAttribArray(_positionHandle);
            // Unbinds the program so later GL drawing starts with no active program.
            glUseProgram(0);
        }

        @Override
        public String getVertexShader() {
            return VERTEX_SHADER;
        }

        @Override
        public String getFragmentShader() {
            return FRAGMENT_SHADER;
        }

    }
}
