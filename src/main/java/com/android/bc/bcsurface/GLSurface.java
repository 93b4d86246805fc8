/*
 * Holds an EGL surface handle, initially none, and a program, which render prepares on first use
 * and draws on every call.
 */
package com.android.bc.bcsurface;

import android.opengl.EGL14;
import android.opengl.EGLSurface;

public abstract class GLSurface {
    protected EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    protected GLProgram glProgram;

    public GLSurface(GLProgram program) {
        this.glProgram = program;
    }

    public void render() {
        if (glProgram != null) {
            if (!glProgram.isPrepared()) {
                glProgram.prepare();
            }
            glProgram.programDraw();
        }
    }

}
