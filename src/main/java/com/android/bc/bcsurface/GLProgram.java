/*
 * Compiles and links an OpenGL ES 3.0 program from shader sources that subclasses supply. On each
 * draw it maps the delegate's frame onto normalized device coordinates, then hands off to the
 * subclass. prepare calls onProgramCreated only after a nonzero program id comes back, and until
 * then programDraw does nothing. programDraw refreshes the vertex buffers and position fields
 * before calling draw, which can read them.
 */
package com.android.bc.bcsurface;

import android.opengl.GLES30;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import com.bc.library.BCLog;

abstract class GLProgram implements IGLProgram {
    private static final String TAG = "GLProgram";

    /**
     * GL program id. It is 0 until a link succeeds, and it is protected so subclasses can use it.
     */
    protected int mProgram = 0;
    /**
     * Guards both prepare and programDraw, so draw never runs before a program exists.
     */
    private boolean mIsPrepared = false;

    private IDelegate mDelegate = null;
    /**
     * Starts all zeros and holds the last frame seen while the root had a usable size.
     */
    private final Frame mProgramFrame = new Frame(0, 0, 0, 0);

    /**
     * The delegate's frame in normalized device coordinates: the top-left corner and the size.
     */
    protected float mPosX = -1;
    protected float mPosY = 1;
    protected float mSizW = 2;
    protected float mSizH = 2;

    /**
     * The four corners as a triangle strip, and the same corners in turn around the edge for a
     * line loop.
     */
    protected FloatBuffer mVerticeBuffer = newFloatBuffer(8);
    protected FloatBuffer mBorderVerticeBuffer = newFloatBuffer(8);

    public void setDelegate(IDelegate delegate) {
        mDelegate = delegate;
    }

    /**
     * The delegate's frame in root pixels as of the last draw.
     */
    public Frame getProgramFrame() {
        return mProgramFrame;
    }

    @Override
    public void prepare() {
        if (mIsPrepared) {
            return;
        }

        // createProgram returns 0 on any failure, which leaves mIsPrepared false so the next
        // prepare tries again.
        mProgram = createProgram();
        if (mProgram > 0) {
            onProgramCreated();
            mIsPrepared = true;
        }
    }

    @Override
    public void programDraw() {
        if (!mIsPrepared) {
            return;
        }

        // Refreshed before every draw, so a frame that moved or resized since the last draw takes
        // effect now.
        updateVertices();

        // An exception from draw is printed and swallowed, so it never reaches the caller.
        try {
            draw();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps run in order: compile vertex, compile fragment, create, attach, link. Each failure
     * deletes what was made so far and returns 0. On success the shaders stay attached and are not
     * deleted.
     */
    public int createProgram() {
        int vertexShader = loadShader(GLES30.GL_VERTEX_SHADER, getVertexShader());
        if (vertexShader == 0) {
            return 0;
        }

        int pixelShader = loadShader(GLES30.GL_FRAGMENT_SHADER, getFragmentShader());
        if (pixelShader == 0) {
            GLES30.glDeleteShader(vertexShader);
            return 0;
        }

        int program = GLES30.glCreateProgram();
        if (program == 0) {
            GLES30.glDeleteShader(vertexShader);
            GLES30.glDeleteShader(pixelShader);

            return 0;
        }

        GLES30.glAttachShader(program, vertexShader);
        // checkGlError only logs, so linking still goes ahead after a reported error.
        checkGlError("glAttachShader vertexShader " + getVertexShader());
        GLES30.glAttachShader(program, pixelShader);
        checkGlError("glAttachShader pixelShader " + getFragmentShader());
        GLES30.glLinkProgram(program);

        int[] linkStatus = new int[1];
        GLES30.glGetProgramiv(program, GLES30.GL_LINK_STATUS, linkStatus, 0);
        if (linkStatus[0] != GLES30.GL_TRUE) {
            Log.e(TAG, "(createProgram) --- link status: " + linkStatus[0]);
            GLES30.glDeleteShader(vertexShader);
            GLES30.glDeleteShader(pixelShader);
            GLES30.glDeleteProgram(program);
            return 0;
        }

        return program;
    }

    /**
     * Returns 0 if the shader cannot be created or fails to compile. On a compile failure the
     * shader is deleted and the full source is logged.
     */
    private int loadShader(int shaderType, String source) {
        int shader = GLES30.glCreateShader(shaderType);
        if (shader == 0) {
            Log.e(TAG, "(loadShader) --- glCreateShader error");
            return 0;
        }

        GLES30.glShaderSource(shader, source);
        GLES30.glCompileShader(shader);

        int[] compiled = new int[1];
        GLES30.glGetShaderiv(shader, GLES30.GL_COMPILE_STATUS, compiled, 0);

        if (compiled[0] == 0) {
            GLES30.glDeleteShader(shader);
            Log.e(TAG, "(loadShader) --- glCompileShader error: " + source);
            return 0;
        }

        return shader;
    }

    protected void checkGlError(String op) {
        int error;
        // glGetError returns one error flag per call, so any other pending flags remain for later
        // checks.
        if ((error = GLES30.glGetError()) != GLES30.GL_NO_ERROR) {
            BCLog.e(TAG, op + ": glError " + error);
        }
    }

    @Override
    public boolean isPrepared() {
        return mIsPrepared;
    }

    /**
     * Maps the delegate's frame in the root onto normalized device coordinates, where x runs from
     * -1 at the left to 1 at the right and y from 1 at the top to -1 at the bottom. Without a
     * delegate or with an empty root the previous values stay.
     */
    private void updateVertices() {
        if (mDelegate == null) {
            return;
        }
        Frame root = mDelegate.getRootFrame();
        Frame frame = mDelegate.getFrameInRoot();
        if (root == null || frame == null || root.size.width <= 0 || root.size.height <= 0) {
            return;
        }
        mProgramFrame.set(frame);

        // Example: a root 1000 wide and a frame at x 250, width 500 give left -0.5 and right 0.5,
        // so mPosX is -0.5 and mSizW is 1.
        float left = frame.origin.x / root.size.width * 2 - 1;
        float right = (frame.origin.x + frame.size.width) / root.size.width * 2 - 1;
        // Y is flipped because root y grows downward. A root 800 high and a frame at y 0, height
        // 400 give top 1 and bottom 0.
        float top = 1 - frame.origin.y / root.size.height * 2;
        float bottom = 1 - (frame.origin.y + frame.size.height) / root.size.height * 2;

        mPosX = left;
        mPosY = top;
        mSizW = right - left;
        mSizH = top - bottom;

        // Bottom-left, bottom-right, top-left, top-right yields two triangles covering the
        // rectangle.
        mVerticeBuffer.put(0, left).put(1, bottom)
                .put(2, right).put(3, bottom)
                .put(4, left).put(5, top)
                .put(6, right).put(7, top);
        // Absolute puts do not move the position, so it is reset in case a reader advanced it.
        mVerticeBuffer.position(0);

        // Going clockwise from the top-left corner, the loop traces the outline without crossing
        // itself.
        mBorderVerticeBuffer.put(0, left).put(1, top)
                .put(2, right).put(3, top)
                .put(4, right).put(5, bottom)
                .put(6, left).put(7, bottom);
        mBorderVerticeBuffer.position(0);
    }

    private static FloatBuffer newFloatBuffer(int count) {
        // A direct buffer in native byte order at 4 bytes per float; 8 floats hold four x,y pairs.
        return ByteBuffer.allocateDirect(count * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    protected abstract String getFragmentShader();

    protected abstract String getVertexShader();

    /**
     * Called once, right after a successful link and before any draw.
     */
    protected abstract void onProgramCreated();

    /**
     * Runs on each programDraw after the vertices are updated.
     */
    protected abstract void draw();

}
