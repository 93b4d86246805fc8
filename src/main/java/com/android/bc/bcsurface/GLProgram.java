package com.android.bc.bcsurface;

import android.opengl.GLES30;
import android.util.Log;

import com.bc.library.BCLog;

/**
 * Compiles and links one vertex/fragment shader pair and then draws with it. Subclasses supply the
 * shader sources, the post-link setup and the drawing itself.
 */
abstract class GLProgram implements IGLProgram {
    private static final String TAG = "GLProgram";

    protected int mProgram = 0;
    private boolean mIsPrepared = false;

    @Override
    public void prepare() {
        if (mIsPrepared) {
            return;
        }

        // If this returns 0, mIsPrepared stays false, so the next prepare call tries again.
        mProgram = createProgram();
        if (mProgram > 0) {
            onProgramCreated();
            mIsPrepared = true;
        }
    }

    @Override
    public void programDraw() {
        // Draws nothing until a program has been linked.
        if (!mIsPrepared) {
            return;
        }

        // An exception from draw is printed and swallowed, so it never reaches the render caller.
        try {
            draw();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 on any failure. Every shader or program created before that point is deleted
     * first, so a failed attempt leaves no GL objects behind.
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

        // A status of 0 means compilation failed; the source is logged for diagnosis.
        if (compiled[0] == 0) {
            GLES30.glDeleteShader(shader);
            Log.e(TAG, "(loadShader) --- glCompileShader error: " + source);
            return 0;
        }

        return shader;
    }

    /**
     * Reads and clears only one error flag per call.
     */
    protected void checkGlError(String op) {
        int error;
        if ((error = GLES30.glGetError()) != GLES30.GL_NO_ERROR) {
            BCLog.e(TAG, op + ": glError " + error);
        }
    }

    @Override
    public boolean isPrepared() {
        return mIsPrepared;
    }

    protected abstract String getFragmentShader();

    protected abstract String getVertexShader();

    protected abstract void onProgramCreated();

    protected abstract void draw();

}
