// Stand-in for the phone's EGL implementation (the GPU driver behind javax.microedition.khronos.egl.EGLContext.getEGL(),
// native in android-all): on the JVM the javax EGL classes load outside Robolectric's sandbox, so this class, ahead of
// android-all on the class path, takes the place of the native one. One display, one config, contexts and surfaces
// that exist (numbered handles) and draw nothing; the GLES calls of the renderer are Robolectric's no-op natives.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import java.util.concurrent.atomic.AtomicLong;

public class EGLImpl implements EGL10 {
    private static final EGLDisplay DISPLAY = new EGLDisplayImpl(1);
    private static final EGLConfig CONFIG = new EGLConfigImpl(1);
    private static final AtomicLong HANDLES = new AtomicLong(1);
    private EGLContext mCurrentContext = EGL_NO_CONTEXT;
    private EGLSurface mCurrentSurface = EGL_NO_SURFACE;
    private EGLDisplay mCurrentDisplay = EGL_NO_DISPLAY;

    @Override
    public EGLDisplay eglGetDisplay(Object displayId) {
        return DISPLAY;
    }

    @Override
    public boolean eglInitialize(EGLDisplay display, int[] majorMinor) {
        if (majorMinor != null && majorMinor.length >= 2) {
            majorMinor[0] = 1;
            majorMinor[1] = 4;
        }
        return display == DISPLAY;
    }

    /**
     * The attribute list is ignored and one config is always given, where real EGL gives only the
     * configs that match the attributes, possibly none.
     */
    @Override
    public boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int configSize, int[] numConfig) {
        if (configs != null && configSize > 0) {
            configs[0] = CONFIG;
        }
        if (numConfig != null) {
            numConfig[0] = 1;
        }
        return display == DISPLAY;
    }

    @Override
    public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int configSize, int[] numConfig) {
        return eglChooseConfig(display, null, configs, configSize, numConfig);
    }

    /**
     * Always false with the value left untouched, where real EGL fills in the config's attribute.
     */
    @Override
    public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
        return false;
    }

    @Override
    public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext shareContext, int[] attribList) {
        return new EGLContextImpl(HANDLES.incrementAndGet());
    }

    @Override
    public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object nativeWindow, int[] attribList) {
        return new EGLSurfaceImpl(HANDLES.incrementAndGet());
    }

    @Override
    public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribList) {
        return new EGLSurfaceImpl(HANDLES.incrementAndGet());
    }

    @Override
    public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object nativePixmap, int[] attribList) {
        return new EGLSurfaceImpl(HANDLES.incrementAndGet());
    }

    /**
     * The current state here belongs to this instance and the call always succeeds; real EGL keeps
     * the current context per thread and checks its arguments.
     */
    @Override
    public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
        mCurrentDisplay = display;
        mCurrentSurface = draw;
        mCurrentContext = context;
        return true;
    }

    @Override
    public EGLContext eglGetCurrentContext() {
        return mCurrentContext;
    }

    @Override
    public EGLDisplay eglGetCurrentDisplay() {
        return mCurrentDisplay;
    }

    @Override
    public EGLSurface eglGetCurrentSurface(int readdraw) {
        return mCurrentSurface;
    }

    @Override
    public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
        return true;
    }

    @Override
    public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object nativePixmap) {
        return true;
    }

    @Override
    public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
        return true;
    }

    @Override
    public boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
        return true;
    }

    /**
     * Always EGL_SUCCESS, even after calls here that returned false.
     */
    @Override
    public int eglGetError() {
        return EGL_SUCCESS;
    }

    @Override
    public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) {
        return false;
    }

    @Override
    public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) {
        return false;
    }

    /**
     * Empty for every name, where real EGL gives its vendor, version and extension strings.
     */
    @Override
    public String eglQueryString(EGLDisplay display, int name) {
        return "";
    }

    @Override
    public boolean eglReleaseThread() {
        return true;
    }

    @Override
    public boolean eglTerminate(EGLDisplay display) {
        return true;
    }

    @Override
    public boolean eglWaitGL() {
        return true;
    }

    @Override
    public boolean eglWaitNative(int engine, Object bindTarget) {
        return true;
    }
}
