/*
 * Shows camera video as YUV frames or a background bitmap in a TextureView, drawn with OpenGL ES 2
 * through one of several GL programs: a plain one or one of several fisheye projections, chosen by
 * the expand mode. Frames enter through render(YUVFrameData) and are posted to a render thread
 * shared by all instances; render(Runnable) binds the static EGL context to this view's window
 * surface, runs the draw step and swaps buffers. makeYuvSurface picks and lazily creates the
 * matching program and gesture handler for the current mode. Touch gestures from the attacher
 * reach the active handler, whose delegate callbacks schedule redraws and write the view state
 * into the shared TransformInfo. The EGL surface exists only between onSurfaceTextureAvailable and
 * onSurfaceTextureDestroyed, and draws posted outside that window are dropped.
 */
package com.android.bc.bcsurface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLES30;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.TextureView;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.album.photoview.OnViewDragListener;
import com.android.bc.bcplayer.IBCPlayerDisplayDelegate;
import com.android.bc.bcplayer.IBCPlayerScaleDelegate;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.TestToolsServiceBridge;
import com.bc.library.BCLog;
import com.bc.library.util.ConnectInfos;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class BCTextureView extends TextureView
        implements TextureView.SurfaceTextureListener {
    private static final String TAG = BCTextureView.class.getSimpleName();

    /**
     * Expand-mode values stored in mYuvProgramType; each one selects a program and gesture-handler
     * pair in makeYuvSurface, and some pairs serve two modes.
     */
    public static final int COMMON = 0;
    public static final int FISH_ORIGIN_LIFTING = 1;  // 圆形鱼眼 平装
    public static final int FISH_ORIGIN_HANGING = 2;  // 圆形鱼眼 吸顶
    public static final int FISH_ORIGIN_STANDING = 3;  // 圆形鱼眼 立装
    public static final int FISH_CYLINDER = 4;  // 圆柱鱼眼 吸顶
    public static final int FISH_QUAD = 5;  // 双鱼眼展开
    public static final int FISH_DUAL_LIFTING = 6;  // 双鱼眼半展开 双椭圆 平装
    public static final int FISH_DUAL_STANDING = 7;  // 双鱼眼半展开 双椭圆 立装
    public static final int FISH_EXPAND = 8;  // 圆形鱼眼 展开
    public static final int FISH_HEMISPHERIC = 9;  // 半球鱼眼

    /**
     * Source-only annotation that limits int parameters and return values to the mode constants
     * above.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({COMMON, FISH_ORIGIN_LIFTING, FISH_ORIGIN_HANGING, FISH_ORIGIN_STANDING,
            FISH_CYLINDER, FISH_QUAD, FISH_DUAL_LIFTING, FISH_DUAL_STANDING, FISH_EXPAND, FISH_HEMISPHERIC})
    public @interface ExpandMode {
    }

    public BCTextureView(Context context) {
        this(context, null);
    }

    public BCTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BCTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * All shorter constructors chain here, so init runs exactly once per instance, after the View
     * superclass is built.
     */
    public BCTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Turns raw touch input into drag, scale and tap callbacks (wired in init), and keeps its own
     * scale value in step with the active gesture handler.
     */
    private final BCTextureViewAttacher mAttacher = new BCTextureViewAttacher(this);
    /**
     * Volatile so the double-checked lazy creation in getRenderHandler publishes a fully built
     * Handler to every thread.
     */
    private static volatile Handler mRenderHandler;
    /**
     * Single slot filled by eglChooseConfig in the static block and reused when each window
     * surface is created.
     */
    private static final EGLConfig[] mConfigs = new EGLConfig[1];
    private static final Object mLockObject = new Object();
    /**
     * The EGL objects are static: one display and one context are set up when the class loads, and
     * every view draws through them by making the context current on its own surface.
     */
    private static final EGL10 mEgl;
    private static final EGLDisplay mEglDisplay;
    private static final EGLContext mEglContext;
    /**
     * EGL_NO_SURFACE means no drawable surface exists, and render(Runnable) then drops the draw
     * without running it.
     */
    private EGLSurface mEglSurface = EGL10.EGL_NO_SURFACE;
    /**
     * Program that currently draws; it is replaced only in makeYuvSurface, and the instances it
     * points to are cached in the per-mode fields further down.
     */
    private GLBaseYuvProgram mYuvProgram;
    /**
     * Handler paired with mYuvProgram; it is swapped in the same branch of makeYuvSurface, so the
     * two always belong to the same mode.
     */
    private IBCGestureHandler mGestureHandler;
    /**
     * Latest frame to draw; null means there is no frame, and size and drawing then fall back to
     * the background bitmap or the placeholder ratio.
     */
    private YUVFrameData mImageDate = null;
    /**
     * Per-mode transform store supplied from outside; it is read when a mode is entered and
     * written after each gesture-driven redraw.
     */
    private TransformInfo mYuvTransformInfo;

    private Bitmap mBackgroundBitmap = null;
    /**
     * Fully transparent by default; pushed to the program on each makeYuvSurface call and by
     * setBackgroundClearColor.
     */
    private int mBackgroundClearColor = 0x00000000;
    private int mBackgroundRenderColor = 0xff1b1e27;
    /**
     * Width-to-height ratio used only when there is neither a frame nor a bitmap; 16/9 gives a
     * placeholder drawable of 1777 by 1000.
     */
    private float mBackgroundRenderRatio = (float) 16 / 9;
    private boolean mCommonScaleToFull = false;
    private int mYuvProgramType = COMMON;
    /**
     * 1.0 means "no override": double-tap zoom then computes its own factor in setDoubleTapScale.
     */
    private float defaultScale = 1.0f;

    private IBCPlayerDisplayDelegate mDisplayDelegate;
    private IBCPlayerScaleDelegate mOnScaleDelegate;
    private OnViewDragListener mOnViewDragListener;
    private GestureDetector.OnDoubleTapListener mOnDoubleTapListener;

    static {
        // Runs once, when the class loads; each failure below is only logged, so later EGL calls
        // receive whatever handle was returned.
        mEgl = (EGL10) EGLContext.getEGL();
        mEglDisplay = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        if (mEglDisplay == EGL10.EGL_NO_DISPLAY) {
            BCLog.e(TAG, "eglGetDisplay failed : "
                    + android.opengl.GLUtils.getEGLErrorString(mEgl.eglGetError()));
        }
        int[] version = new int[2];
        if (!mEgl.eglInitialize(mEglDisplay, version)) {
            BCLog.e(TAG, "eglInitialize failed : "
                    + android.opengl.GLUtils.getEGLErrorString(mEgl.eglGetError()));
        }
        // Requests an RGBA 8-8-8-8 window config with a 16-bit depth buffer that can render OpenGL
        // ES 2.
        int[] configSpec = {
                EGL10.EGL_BUFFER_SIZE, 32,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_DEPTH_SIZE, 16,
                EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_WINDOW_BIT,
                EGL10.EGL_NONE
        };
        int[] numConfig = new int[1];
        // Asks for at most one matching config and writes it into mConfigs[0].
        if (!mEgl.eglChooseConfig(mEglDisplay, configSpec, mConfigs,
                1, numConfig)) {
            BCLog.e(TAG, "eglChooseConfig failed : "
                    + android.opengl.GLUtils.getEGLErrorString(mEgl.eglGetError()));
        }
        // Requests an ES 2 client context; no share context is given, so this one context serves
        // every view.
        int[] attrib = new int[]{
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                EGL10.EGL_NONE
        };
        mEglContext = mEgl.eglCreateContext(mEglDisplay, mConfigs[0], EGL10.EGL_NO_CONTEXT, attrib);
        if (mEglContext == EGL10.EGL_NO_CONTEXT) {
            if (mEgl.eglGetError() == EGL14.EGL_BAD_NATIVE_WINDOW) {
                BCLog.e(TAG, "eglCreateWindowSurface returned  EGL_BAD_NATIVE_WINDOW. ");
            } else {
                BCLog.e(TAG, "eglCreateWindowSurface failed : "
                        + android.opengl.GLUtils.getEGLErrorString(mEgl.eglGetError()));
            }
        }
    }

    /**
     * Wires the surface callbacks, the gesture routing and the layout hook; nothing here touches
     * GL, which waits until a surface exists.
     */
    private void init(Context context) {
        BCLog.d(TAG, "texture view init ...");
        // The view is its own listener, so the surface lifecycle methods below create and destroy
        // the EGL surface.
        setSurfaceTextureListener(this);

        mAttacher.setGestureListener(new IBCTextureViewGestureListener() {
            @Override
            public void onGestureFinished() {
                // After a gesture ends, the current TransformInfo is handed to the display
                // delegate so the caller can save it.
                recordTransformInfo();
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return mOnDoubleTapListener != null && mOnDoubleTapListener.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // An external listener that consumes the double tap wins; otherwise the view
                // toggles its own zoom and still returns false.
                if (mOnDoubleTapListener != null && mOnDoubleTapListener.onDoubleTap(e)) {
                    return true;
                } else {
                    setDoubleTapScale(e);
                }
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return mOnDoubleTapListener != null && mOnDoubleTapListener.onDoubleTapEvent(e);
            }

            @Override
            public boolean acceptDrag() {
                // Dragging is allowed only when an active gesture handler exists and agrees, for
                // example once the plain image is zoomed in.
                return mGestureHandler != null && mGestureHandler.acceptDrag();
            }

            @Override
            public void onDrag(float dx, float dy, float fromX, float fromY) {
                // Drags go to the gesture handler when it accepts them; otherwise only dx and dy
                // go on to the external drag listener.
                if (mGestureHandler != null && mGestureHandler.acceptDrag()) {
                    mGestureHandler.onDrag(dx, dy, fromX, fromY);
                } else if (mOnViewDragListener != null) {
                    mOnViewDragListener.onDrag(dx, dy);
                }
            }

            @Override
            public void onScaleChange(float scaleFactor, float focusX, float focusY, float fromX, float fromY) {
                // With nothing on screen (no bitmap and no frame) pinch gestures are ignored.
                if (mBackgroundBitmap == null && mImageDate == null) {
                    return;
                }

                // In FISH_EXPAND mode the external drag listener can block scaling by refusing
                // fisheye drags.
                if (mYuvProgramType == FISH_EXPAND && mOnViewDragListener != null
                        && !mOnViewDragListener.acceptFishDrag()) {
                    return;
                }

                // When the handler does not accept scaling, the scale delegate is only told that a
                // scale happened, without the factor.
                if (mGestureHandler != null && mGestureHandler.acceptScale()) {
                    mGestureHandler.onScaleChange(scaleFactor, focusX, focusY, fromX, fromY);
                } else if (mOnScaleDelegate != null) {
                    mOnScaleDelegate.acceptScale();
                }
            }
        });

        // Recomputes the gesture matrix only when the view bounds really change, not on every
        // layout pass.
        addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                updateMatrix();
            }
        });
    }

    /**
     * Re-selecting the current mode is a no-op once a program exists; the very first call always
     * proceeds, because mYuvProgram starts null.
     */
    public void setExpandMode(@ExpandMode int mode) {
        if (mYuvProgramType == mode && mYuvProgram != null) {
            return;
        }
        // The mode is stored at once on the calling thread, so gesture callbacks already queued
        // for the old mode see the change and return early.
        mYuvProgramType = mode;
        render(() -> {
            updateMatrix();
            // Swaps in the program and handler for the new mode; the steps below then fill that
            // program, because a program created or reused here may not hold the current bitmap
            // and frame.
            makeYuvSurface();

            mYuvProgram.setBackgroundBitmap(mBackgroundBitmap);
            if (mImageDate != null) {
                mYuvProgram.update(
                        mImageDate.getWidth(),
                        mImageDate.getHeight(),
                        mImageDate.getYData(),
                        mImageDate.getUVData(),
                        mImageDate.getYUVType(),
                        mImageDate.getRotate(),
                        mImageDate.getAIRect(),
                        mImageDate.getSmartAiItems());
            }

            // A saved transform for this mode is restored into the handler; without one the
            // handler falls back to its default view.
            if (mGestureHandler != null) {
                if (mYuvTransformInfo != null && mYuvTransformInfo.hasTransformInfo(mYuvProgramType)) {
                    mGestureHandler.setDefaultTransform(mYuvProgramType, mYuvTransformInfo);
                } else {
                    mGestureHandler.recoverTransform();
                }
            }

            if (mYuvProgram != null) {
                // The saved transform is applied to the program as well, so the first redraw after
                // the switch already matches the handler's state.
                if (mYuvTransformInfo != null && mYuvTransformInfo.hasTransformInfo(mYuvProgramType)) {
                    mYuvProgram.setDefaultTransform(mYuvProgramType, mYuvTransformInfo);
                }
                mYuvProgram.render();
            }

        });
    }

    /**
     * Does nothing until both a TransformInfo and a display delegate have been set.
     */
    private void recordTransformInfo() {
        if (mYuvTransformInfo != null && mDisplayDelegate != null) {
            mDisplayDelegate.onTransformChange(mYuvTransformInfo);
        }
    }

    /**
     * Runs on the render thread with the context current. In each mode branch a new pair is set up
     * only when the active program is of another class: cached program and handler are fetched,
     * the saved transform is applied to both, and the program receives the view size.
     */
    private void makeYuvSurface() {
        boolean isNeedUpdateMatrix = false;
        switch (mYuvProgramType) {
            case FISH_ORIGIN_LIFTING:
            case FISH_ORIGIN_STANDING: {
                if (!(mYuvProgram instanceof GLFishOriginProgram)) {
                    isNeedUpdateMatrix = true;
                    mYuvProgram = getFishOriginYuvProgram();
                    mGestureHandler = getFishOriginGestureHandler();
                    mGestureHandler.setDefaultTransform(mYuvProgramType, mYuvTransformInfo);
                    mYuvProgram.onSurfaceSizeChanged(getWidth(), getHeight());
                    mYuvProgram.setDefaultTransform(mYuvProgramType, mYuvTransformInfo);
                }
                // Applied on every pass, not only on a swap, because lifting and standing share
                // one program and handler and differ only in this flag.
                mFishOriginGestureHandler.setRevert(mYuvProgramType == FISH_ORIGIN_STANDING);
                break;
            }
            case FISH_ORIGIN_HANGING: {
                if (!(mYuvProgram instanceof GLFishOrigin2Program)) {
                    isNeedUpdateMatrix = true;
                    mYuvProgram = getFishOrigin2YuvProgram();
                    mGestureHandler = getFishOrigin2GestureHandler();
                    mGestureHandler.setDefaultTransform(mYuvProgramType, mYuvTransformInfo);
                    mYuvProgram.onSurfaceSizeChanged(getWidth(), getHeight());
                    mYuvProgram.setDefaultTransform(mYuvProgramType, mYuvTransformInfo);
                }
                break;
            }
            case FISH_CYLINDER: {
                if (!(mYuvProgram instanceof GLFishCylinderProgram)) {
                    isNeedUpdateMatrix = true;
                    mYuvProgram = getFishCylinderYuvProgram();
                    mGestureHandler = getFishCylinderGestureHandler();
                    mGestureHandler.setDefaultTransform(mYuvProgramType, mYuvTransformInfo);
                    mYuvProgram.onSurfaceSizeChanged(getWidth(), getHeight());
                    mYuvProgram.setDefaultTransform(mYuvProgramType, mYuvTransformInfo);
                    // Depth testing is turned on when the cylinder program (and the quad program
                    // below) is first selected.
                    GLES30.glEnable(GLES30.GL_DEPTH_TEST);
                }
                break;
            }
            case FISH_QUAD: {
                if (!(mYuvProgram instanceof GLFishQuadProgram)) {
                    isNeedUpdateMatrix = true;
                    mYuvProgram = getFishQuadYuvProgram();
                    mGestureHandler = getFishQuadGestureHandler();
                    mGestureHandler.setDefaultTransform(mYuvProgramType, mYuvTransformInfo);
                    mYuvProgram.onSurfaceSizeChanged(getWidth(), getHeight());
                    mYuvProgram.setDefaultTransform(mYuvProgramType, mYuvTransformInfo);
                    GLES30.glEnable(GLES30.GL_DEPTH_TEST);
                }
                break;
            }
            case FISH_DUAL_LIFTING:
            case FISH_DUAL_STANDING: {
                if (!(mYuvProgram instanceof GLFishDualProgram)) {
                    isNeedUpdateMatrix = true;
                    mYuvProgram = getFishDualYuvProgram();
                    mGestureHandler = getFishDualGestureHandler();
                    mGestureHandler.setDefaultTransform(mYuvProgramType, mYuvTransformInfo);
                    mYuvProgram.onSurfaceSizeChanged(getWidth(), getHeight());
                    mYuvProgram.setDefaultTransform(mYuvProgramType, mYuvTransformInfo);
                }
                // Lifting and standing share one program: standing passes 0 and lifting passes 1,
                // applied on every pass.
                mFishDualYuvProgram.setRevert(mYuvProgramType == FISH_DUAL_STANDING ? 0 : 1);
                break;
            }
            case FISH_EXPAND: {
                if (!(mYuvProgram instanceof GLFishExpandProgram)) {
                    isNeedUpdateMatrix = true;
                    mYuvProgram = getFishExpandProgram();
                    mGestureHandler = getFishExpandGestureHandler();
                    mGestureHandler.setDefaultTransform(mYuvProgramType, mYuvTransformInfo);
                    mYuvProgram.onSurfaceSizeChanged(getWidth(), getHeight());
                    mYuvProgram.setDefaultTransform(mYuvProgramType, mYuvTransformInfo);
                }
                break;
            }
            case FISH_HEMISPHERIC: {
                if (!(mYuvProgram instanceof GLFishHemisphericProgram)) {
                    isNeedUpdateMatrix = true;
                    mYuvProgram = getFishHemisphericYuvProgram();
                    mGestureHandler = getFishHemisphericGestureHandler();
                    mGestureHandler.setDefaultTransform(mYuvProgramType, mYuvTransformInfo);
                    mYuvProgram.onSurfaceSizeChanged(getWidth(), getHeight());
                    mYuvProgram.setDefaultTransform(mYuvProgramType, mYuvTransformInfo);
                }
                break;
            }
            // The plain mode takes no saved transform here; its matrix arrives through the gesture
            // handler's onImageMatrixChanged instead.
            case COMMON: {
                if (!(mYuvProgram instanceof GLCommonYuvProgram)) {
                    isNeedUpdateMatrix = true;
                    mYuvProgram = getCommonYuvProgram();
                    mGestureHandler = getCommonGestureHandler();
                    mYuvProgram.onSurfaceSizeChanged(getWidth(), getHeight());
                }
                break;
            }
            default:
                break;
        }

        // Colors are pushed on every pass so a program that was just swapped in uses the current
        // colors.
        if (mYuvProgram != null) {
            mYuvProgram.setClearColor(mBackgroundClearColor);
            mYuvProgram.setBackgroundColor(mBackgroundRenderColor);
        }

        // The matrix is recomputed only after a swap, because the new handler has not yet measured
        // the view.
        if (isNeedUpdateMatrix) {
            updateMatrix();
        }
    }

    /**
     * Lazily starts one HandlerThread that all instances share, so all GL work for all views runs
     * in order on that single thread.
     */
    private static Handler getRenderHandler() {
        if (mRenderHandler == null) {
            synchronized (mLockObject) {
                if (mRenderHandler == null) {
                    HandlerThread thread = new HandlerThread(TAG);
                    thread.start();
                    mRenderHandler = new Handler(thread.getLooper());
                }
            }
        }
        return mRenderHandler;
    }

    /**
     * Queues work on the render thread without making any GL context current; used for steps that
     * must run in order but do not draw directly.
     */
    private void renderPost(@NonNull Runnable notify) {
        getRenderHandler().post(notify);
    }

    /**
     * Draw path: the draw is skipped when there is no surface, when eglMakeCurrent fails, or when
     * the TextureView is not available. The context is bound to this view's surface before each
     * draw, because other views may have bound it to theirs in between.
     */
    private void render(@NonNull Runnable draw) {
        renderPost(() -> {
            if (mEgl == null) {
                return;
            }
            if (mEglSurface == EGL10.EGL_NO_SURFACE) {
                return;
            }
            if (!mEgl.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext)) {
                BCLog.e(TAG, "eglMakeCurrent failed : "
                        + android.opengl.GLUtils.getEGLErrorString(mEgl.eglGetError()));
                return;
            }
            if (!isAvailable()) {
                BCLog.e(TAG, "texture view is not available ...");
                return;
            }
            draw.run();
            // Swap only after the draw step, so the frame appears on screen only once it is
            // complete.
            mEgl.eglSwapBuffers(mEglDisplay, mEglSurface);
        });
    }

    /**
     * Drops the bitmap and, through the cast that selects the frame overload, the current frame;
     * both then redraw empty.
     */
    public void clearFrameAndBg() {
        setBackgroundBitmap(null);
        render((YUVFrameData) null);
    }

    /**
     * mImageDate is written on the render thread, and the drawable size is compared before and
     * after the write. For example, a frame of 1920x1080 with rotate 1 replacing a plain 1920x1080
     * frame changes the size from 1920x1080 to 1080x1920 and triggers updateMatrix.
     */
    public void render(YUVFrameData data) {
        renderPost(() -> {
            int currentWidth = getDrawableWidth();
            int currentHeight = getDrawableHeight();
            mImageDate = data;
            if (currentWidth != getDrawableWidth() || currentHeight != getDrawableHeight()) {
                updateMatrix();
            }
            // renderImage posts once more, so the actual draw runs in a later pass of the render
            // queue.
            renderImage();
        });
    }

    /**
     * Set on the render thread when a frame with a positive pts is drawn, and cleared by
     * onSurfaceTextureUpdated after it reports that frame.
     */
    private AtomicBoolean isRender = new AtomicBoolean(false);

    /**
     * Uploads the current frame (or nothing) to the active program and draws it; makeYuvSurface
     * first makes sure the program matches the mode.
     */
    private void renderImage() {
        render(() -> {
            makeYuvSurface();
            if (mImageDate != null) {
                mYuvProgram.update(
                        mImageDate.getWidth(),
                        mImageDate.getHeight(),
                        mImageDate.getYData(),
                        mImageDate.getUVData(),
                        mImageDate.getYUVType(),
                        mImageDate.getRotate(),
                        mImageDate.getAIRect(),
                        mImageDate.getSmartAiItems());
            } else {
                // With no frame, zero sizes and null buffers are passed, so the program drops its
                // frame data.
                mYuvProgram.update(0, 0, null,
                        null, 0, 0,
                        null, null);
            }

            if (mImageDate != null && mImageDate.getPts() > 0) {
                isRender.set(true);
            }

            mYuvProgram.render();
        });
    }

    /**
     * Runs on the UI thread through View.post: the handler recomputes its matrix, and the attacher
     * takes over the handler's scale so later pinches start from the same value.
     */
    private void updateMatrix() {
        post(() -> {
            if (mGestureHandler != null) {
                mGestureHandler.update();
                mAttacher.setScale(mGestureHandler.getScale());
            }
        });
    }

    /**
     * Returns 1 until some mode has created a gesture handler.
     */
    public float getScale() {
        if (mGestureHandler != null) {
            return mGestureHandler.getScale();
        }
        return 1;
    }

    /**
     * The drawable size is captured on the calling thread before the bitmap changes, then compared
     * on the render thread, so a bitmap of another size re-fits the matrix.
     */
    public void setBackgroundBitmap(@Nullable Bitmap bitmap) {
        int tempWidth = getDrawableWidth();
        int tempHeight = getDrawableHeight();
        mBackgroundBitmap = bitmap;
        render(() -> {
            if (tempWidth != getDrawableWidth() || tempHeight != getDrawableHeight()) {
                updateMatrix();
            }
            makeYuvSurface();
            if (mYuvProgram != null) {
                mYuvProgram.setBackgroundBitmap(mBackgroundBitmap);
                mYuvProgram.render();
            }
        });
    }

    /**
     * Applied at once when a program exists and re-applied by makeYuvSurface later, then redrawn
     * on the render thread.
     */
    public void setBackgroundClearColor(@ColorInt int color) {
        mBackgroundClearColor = color;
        if (mYuvProgram != null) {
            mYuvProgram.setClearColor(mBackgroundClearColor);
        }
        render(() -> {
            if (mYuvProgram != null) {
                mYuvProgram.render();
            }
        });
    }

    public void setBackgroundRenderColor(@ColorInt int color) {
        mBackgroundRenderColor = color;
        if (mYuvProgram != null) {
            mYuvProgram.setBackgroundColor(mBackgroundRenderColor);
        }
        render(() -> {
            if (mYuvProgram != null) {
                mYuvProgram.render();
            }
        });
    }

    /**
     * Only stores the ratio and redraws; it changes the layout only when no frame or bitmap
     * exists, and no matrix update is scheduled here.
     */
    public void setBackgroundRenderRatio(float ratio) {
        mBackgroundRenderRatio = ratio;
        render(() -> {
            if (mYuvProgram != null) {
                mYuvProgram.render();
            }
        });
    }

    /**
     * Sizes come from the frame first, then from the bitmap, and otherwise from a placeholder 1000
     * units high whose width follows the render ratio.
     */
    public int getDrawableWidth() {
        if (mImageDate != null) {
            // rotate 1: frame is turned by 90 degrees, width and height swap
            return mImageDate.getRotate() == 1
                    ? mImageDate.getHeight() : mImageDate.getWidth();
        } else if (mBackgroundBitmap != null) {
            return mBackgroundBitmap.getWidth();
        } else {
            return (int) (1000 * mBackgroundRenderRatio);
        }
    }

    /**
     * Uses the same frame, bitmap, placeholder order as the width, with swapped dimensions when
     * rotate is 1; the placeholder height is fixed at 1000.
     */
    public int getDrawableHeight() {
        if (mImageDate != null) {
            return mImageDate.getRotate() == 1
                    ? mImageDate.getWidth() : mImageDate.getHeight();
        } else if (mBackgroundBitmap != null) {
            return mBackgroundBitmap.getHeight();
        } else {
            return 1000;
        }
    }

    /**
     * Called when the TextureView's SurfaceTexture becomes available. The program gets the new
     * size first, then the EGL surface is created, and the redraws are queued after that;
     * renderImage and setBackgroundBitmap post again, so they run once the surface exists.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        BCLog.d(TAG, "onSurfaceTextureAvailable --- " + width + " - " + height);

        renderPost(() -> {
            if (mYuvProgram != null) {
                mYuvProgram.onSurfaceSizeChanged(width, height);
            }
            initGLESContext(surfaceTexture);
            updateMatrix();
            renderImage();
            setBackgroundBitmap(mBackgroundBitmap);
        });
        // Runs as soon as the UI thread gets to it, which may be before the render-thread task
        // above.
        post(this::updateMatrix);
    }

    /**
     * Size and matrix are updated on the calling thread, then the frame and background are redrawn
     * through the render thread.
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        BCLog.d(TAG, "onSurfaceTextureSizeChanged --- " + width + " - " + height);
        updateMatrix();
        if (mYuvProgram != null) {
            mYuvProgram.onSurfaceSizeChanged(width, height);
        }
        renderImage();
        setBackgroundBitmap(mBackgroundBitmap);
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture; the EGL surface is destroyed
     * later on the render thread, and draws queued after that find no surface and stop.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        BCLog.d(TAG, "onSurfaceTextureDestroyed --- ");
        renderPost(this::destroyGLESContext);
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        // Runs only while the test bridge is started and the frame-response setting is nonzero.
        if (TestToolsServiceBridge.INSTANCE.getStart() && ConnectInfos.INSTANCE.getTempConfigInfo().getAppFrameResponse() != 0) {
            // Fires once per drawn frame with a positive pts: the flag is cleared at once, and the
            // callback reports that frame's size and finishes the current activity.
            if (isRender.get()) { // 记录首帧之后停止
                isRender.set(false);
                TestToolsServiceBridge.INSTANCE.finishOnce(() -> {
                    TestToolsServiceBridge.INSTANCE.setHeight(mImageDate.getHeight());
                    TestToolsServiceBridge.INSTANCE.setWidth(mImageDate.getWidth());
                    GlobalApplication.getInstance().getCurrentActivity().finish();
                    return 0;
                });

            }
        }
    }

    /**
     * Wraps the SurfaceTexture in an EGL window surface with the shared config; on failure
     * mEglSurface stays EGL_NO_SURFACE and render(Runnable) skips every draw.
     */
    private void initGLESContext(SurfaceTexture surfaceTexture) {
        mEglSurface = mEgl.eglCreateWindowSurface(mEglDisplay, mConfigs[0],
                surfaceTexture, null);
        if (mEglSurface == EGL10.EGL_NO_SURFACE || mEglContext == EGL10.EGL_NO_CONTEXT) {
            if (mEgl.eglGetError() == EGL14.EGL_BAD_NATIVE_WINDOW) {
                BCLog.e(TAG, "eglCreateWindowSurface returned  EGL_BAD_NATIVE_WINDOW. ");
            } else {
                BCLog.e(TAG, "eglCreateWindowSurface failed : "
                        + android.opengl.GLUtils.getEGLErrorString(mEgl.eglGetError()));
            }
        }
    }

    /**
     * Resetting the field makes render(Runnable) drop draws until a new surface is created.
     */
    private void destroyGLESContext() {
        mEgl.eglDestroySurface(mEglDisplay, mEglSurface);
        mEglSurface = EGL10.EGL_NO_SURFACE;
    }

    /**
     * With isAll true, every handler created so far is reset and the attacher returns to scale 1;
     * otherwise only the active handler is reset, and the attacher takes over that handler's
     * scale.
     */
    public void recovery(boolean isAll) {
        if (isAll) {
            IBCGestureHandler[] handlers = new IBCGestureHandler[]{
                    mCommonGestureHandler,
                    mFishOriginGestureHandler,
                    mFishOrigin2GestureHandler,
                    mFishCylinderGestureHandler,
                    mFishQuadGestureHandler,
                    mFishDualGestureHandler,
                    mFishExpandGestureHandler,
                    mFishHemisphericGestureHandler
            };
            for (IBCGestureHandler handler : handlers) {
                if (handler != null) {
                    handler.recoverTransform();
                }
            }
            mAttacher.setScale(1f);
        } else {
            if (mGestureHandler != null) {
                mGestureHandler.recoverTransform();
                mAttacher.setScale(mGestureHandler.getScale());
            }
        }
    }

    /**
     * Stored so a plain gesture handler created later also receives it (see
     * getCommonGestureHandler).
     */
    public void setCommonScaleToFull(boolean scaleToFull) {
        mCommonScaleToFull = scaleToFull;
        if (mCommonGestureHandler != null) {
            mCommonGestureHandler.setScaleToFull(scaleToFull);
        }
    }

    /**
     * A view that is already transformed zooms back to 1 around its center. Otherwise only the
     * plain mode zooms in: to defaultScale when one is set, to 2.5 when image and view have the
     * same orientation, or else to the larger fit factor so the image fills the view.
     */
    public void setDoubleTapScale(MotionEvent e) {
        if (getIsTransformed()) {
            final float orgX = getMeasuredWidth() * 1f / 2f;
            final float orgY = getMeasuredHeight() * 1f / 2f;
            post(() -> mAttacher.postScale(1.0f, orgX, orgY));
        } else {
            if (mCommonGestureHandler != null && mYuvProgramType == COMMON) {
                float width = mCommonGestureHandler.getDisplayWidth();
                float height = mCommonGestureHandler.getDisplayHeight();
                int viewWidth = getMeasuredWidth();
                int viewHeight = getMeasuredHeight();
                if (width < 0 || height < 0) {
                    BCLog.e(TAG, "setDoubleTapScale: width or height is 0. width:" + width + ", height:" + height);
                    return;
                }
                // Example: a 1000x562 image in a 1080x1920 view gives maxW 1.08 and maxH about
                // 3.42, so maxTapScale is about 3.42.
                float maxW = viewWidth * 1.0f / width;
                float maxH = viewHeight * 1.0f / height;
                float maxTapScale = Math.max(maxW, maxH);

                float bitiMap = (float) width / height;
                float viewScale = (float) viewWidth / viewHeight;
                BCLog.d(TAG, "setDoubleTapScale: " + bitiMap + ", " + viewScale + ", " + maxTapScale + ", " + defaultScale);

                if (defaultScale != 1.0f) {
                    post(() -> mAttacher.postScale(defaultScale, e.getX(), e.getY()));
                } else if ((bitiMap >= 1 && viewScale > 1) || (bitiMap <= 1 && viewScale <= 1)) {
                    post(() -> mAttacher.postScale(2.5f, e.getX(), e.getY()));
                } else {
                    post(() -> mAttacher.postScale(maxTapScale, e.getX(), e.getY()));
                }
            } else {
                BCLog.e(TAG, "setDoubleTapScale: fisheye not scale. Type is " + mYuvProgramType);
            }
        }
    }

    /**
     * False before any mode has created a gesture handler.
     */
    public boolean getIsTransformed() {
        if (mGestureHandler != null) {
            return mGestureHandler.getIsTransformed();
        }
        return false;
    }

    /**
     * -1 signals that the plain mode has never been used in this view.
     */
    public float getCommonDisplayHeight() {
        if (mCommonGestureHandler != null) {
            return mCommonGestureHandler.getDisplayHeight();
        }
        return -1f;
    }

    /**
     * 普通图片显示
     */
    private GLCommonYuvProgram mCommonYuvProgram;

    /**
     * Created once per view and kept when the mode changes, so returning to this mode reuses the
     * same program and its state.
     */
    private GLCommonYuvProgram getCommonYuvProgram() {
        if (mCommonYuvProgram == null) {
            mCommonYuvProgram = new GLCommonYuvProgram();
        }
        return mCommonYuvProgram;
    }

    private GLCommonYuvGestureHandler mCommonGestureHandler;

    /**
     * Lazily builds the plain-mode handler; its delegate turns the handler's Android Matrix into a
     * GL image transform on the render thread.
     */
    private GLCommonYuvGestureHandler getCommonGestureHandler() {
        if (mCommonGestureHandler == null) {
            mCommonGestureHandler = new GLCommonYuvGestureHandler(new GLCommonYuvGestureHandler.IGestureDelegate() {
                private final Matrix mMatrix = new Matrix();

                @Override
                public boolean acceptDrag() {
                    // Dragging the plain image is allowed only while it is zoomed.
                    return mCommonGestureHandler.getIsScaled();
                }

                @Override
                public void onImageMatrixChanged(Matrix matrix) {
                    mMatrix.set(matrix);
                    render(() -> {
                        // Drops the callback when the mode changed before this task ran, so a
                        // plain-mode matrix never reaches another program.
                        if (mYuvProgramType != COMMON) {
                            return;
                        }
                        if (mCommonYuvProgram == null) {
                            return;
                        }
                        float[] values = new float[9];
                        matrix.getValues(values);
                        float scaleX = values[Matrix.MSCALE_X];
                        float scaleY = values[Matrix.MSCALE_Y];
                        float transX = values[Matrix.MTRANS_X];
                        float transY = values[Matrix.MTRANS_Y];
                        // The translation in pixels is divided by half the view size to get GL
                        // units; adding scale-1 moves the origin from the top-left corner to the
                        // center. Example: a 1000 px wide view zoomed 2x about its center has
                        // transX -500, so textX is -1 and the x offset becomes -1+1 = 0.
                        float textX = (transX / (getWidth() / 2f));
                        float textY = (transY / (getHeight() / 2f));

                        // The y offset is negated because GL's y axis points up while the view's
                        // points down.
                        mCommonYuvProgram.setImageTransform(
                                scaleX,
                                scaleY,
                                textX + (scaleX - 1),
                                -(textY + (scaleY - 1)));
                        mCommonYuvProgram.render();
                        if (mYuvTransformInfo != null) {
                            // The same values are stored per mode, so a later setExpandMode back
                            // to the plain mode can restore them.
                            mYuvTransformInfo.modifyValues(mYuvProgramType,
                                    scaleX, scaleY, textX + (scaleX - 1), -(textY + (scaleY - 1)));
                        }
                        if (mDisplayDelegate != null) {
                            // After each change, the delegate receives the displayed image size.
                            mDisplayDelegate.onDisplaySizeChange(
                                    mCommonGestureHandler.getDisplayWidth(),
                                    mCommonGestureHandler.getDisplayHeight());
                        }
                    });
                }

                @Override
                public int getDrawableWidth() {
                    return BCTextureView.this.getDrawableWidth();
                }

                @Override
                public int getDrawableHeight() {
                    return BCTextureView.this.getDrawableHeight();
                }

                @Override
                public float getViewWidth() {
                    // Size available to the image, without padding.
                    return getWidth() - getPaddingLeft() - getPaddingRight();
                }

                @Override
                public float getViewHeight() {
                    return getHeight() - getPaddingTop() - getPaddingBottom();
                }
            });
            mCommonGestureHandler.setScaleToFull(mCommonScaleToFull);
        }
        return mCommonGestureHandler;
    }

    /**
     * 普通物体下的鱼眼处理
     */
    private GLFishOriginProgram mFishOriginYuvProgram;

    private GLFishOriginProgram getFishOriginYuvProgram() {
        if (mFishOriginYuvProgram == null) {
            mFishOriginYuvProgram = new GLFishOriginProgram();
        }
        return mFishOriginYuvProgram;
    }

    private GLFishOriginGestureHandler mFishOriginGestureHandler;

    /**
     * Lazily builds the handler shared by lifting and standing; drags are allowed only while the
     * external drag listener accepts fisheye drags.
     */
    private GLFishOriginGestureHandler getFishOriginGestureHandler() {
        if (mFishOriginGestureHandler == null) {
            mFishOriginGestureHandler = new GLFishOriginGestureHandler(new GLFishOriginGestureHandler.IGestureDelegate() {
                @Override
                public boolean acceptDrag() {
                    if (mOnViewDragListener != null) {
                        return mOnViewDragListener.acceptFishDrag();
                    }
                    return false;
                }

                @Override
                public void onRotate(float x, float y) {
                    // Rotation is applied on the render thread and dropped when the mode left
                    // lifting or standing in the meantime; after the redraw the handler's state is
                    // written into the TransformInfo.
                    render(() -> {
                        if (mYuvProgramType != FISH_ORIGIN_LIFTING
                                && mYuvProgramType != FISH_ORIGIN_STANDING) {
                            return;
                        }
                        if (mFishOriginYuvProgram == null) {
                            return;
                        }
                        mFishOriginYuvProgram.setRotate(x, y);
                        mFishOriginYuvProgram.render();
                        mFishOriginGestureHandler.modifyTransformInfo(mYuvProgramType, mYuvTransformInfo);
                    });
                }

                @Override
                public void onScale(float scaleFactor) {
                    // Same path as rotation: the mode is checked, the scale applied, the view
                    // redrawn and the state recorded.
                    render(() -> {
                        if (mYuvProgramType != FISH_ORIGIN_LIFTING
                                && mYuvProgramType != FISH_ORIGIN_STANDING) {
                            return;
                        }
                        if (mFishOriginYuvProgram == null) {
                            return;
                        }
                        mFishOriginYuvProgram.setScale(scaleFactor);
                        mFishOriginYuvProgram.render();
                        mFishOriginGestureHandler.modifyTransformInfo(mYuvProgramType, mYuvTransformInfo);
                    });
                }
            });
        }
        return mFishOriginGestureHandler;
    }

    /**
     * 吸顶下的鱼眼处理
     */
    private GLFishOrigin2Program mFishOrigin2YuvProgram;

    private GLFishOrigin2Program getFishOrigin2YuvProgram() {
        if (mFishOrigin2YuvProgram == null) {
            mFishOrigin2YuvProgram = new GLFishOrigin2Program();
        }
        return mFishOrigin2YuvProgram;
    }

    private GLFishOrigin2GestureHandler mFishOrigin2GestureHandler;

    /**
     * Hanging-mode handler; same pattern as the origin handler, but its callbacks act only in
     * FISH_ORIGIN_HANGING.
     */
    private GLFishOrigin2GestureHandler getFishOrigin2GestureHandler() {
        if (mFishOrigin2GestureHandler == null) {
            mFishOrigin2GestureHandler = new GLFishOrigin2GestureHandler(new GLFishOrigin2GestureHandler.IGestureDelegate() {
                @Override
                public boolean acceptDrag() {
                    if (mOnViewDragListener != null) {
                        return mOnViewDragListener.acceptFishDrag();
                    }
                    return false;
                }

                @Override
                public void onRotate(float x, float y) {
                    render(() -> {
                        if (mYuvProgramType != FISH_ORIGIN_HANGING) {
                            return;
                        }
                        if (mFishOrigin2YuvProgram == null) {
                            return;
                        }
                        mFishOrigin2YuvProgram.setRotate(x, y);
                        mFishOrigin2YuvProgram.render();
                        mFishOrigin2GestureHandler.modifyTransformInfo(mYuvProgramType, mYuvTransformInfo);
                    });
                }

                @Override
                public void onScale(float scaleFactor) {
                    render(() -> {
                        if (mYuvProgramType != FISH_ORIGIN_HANGING) {
                            return;
                        }
                        if (mFishOrigin2YuvProgram == null) {
                            return;
                        }
                        mFishOrigin2YuvProgram.setScale(scaleFactor);
                        mFishOrigin2YuvProgram.render();
                        mFishOrigin2GestureHandler.modifyTransformInfo(mYuvProgramType, mYuvTransformInfo);
                    });
                }
            });
        }
        return mFishOrigin2GestureHandler;
    }

    /**
     * 圆桶下的鱼眼处理
     */
    private GLFishCylinderProgram mFishCylinderYuvProgram;

    private GLFishCylinderProgram getFishCylinderYuvProgram() {
        if (mFishCylinderYuvProgram == null) {
            mFishCylinderYuvProgram = new GLFishCylinderProgram();
        }
        return mFishCylinderYuvProgram;
    }

    private GLFishCylinderGestureHandler mFishCylinderGestureHandler;

    /**
     * Cylinder handler; gestures are reported as a percent value and a texture offset instead of
     * rotation and scale.
     */
    private GLFishCylinderGestureHandler getFishCylinderGestureHandler() {
        if (mFishCylinderGestureHandler == null) {
            mFishCylinderGestureHandler = new GLFishCylinderGestureHandler(new GLFishCylinderGestureHandler.IGestureDelegate() {

                @Override
                public boolean acceptDrag() {
                    if (mOnViewDragListener != null) {
                        return mOnViewDragListener.acceptFishDrag();
                    }
                    return false;
                }

                @Override
                public void onPercent(float percent) {
                    // Applies the percent, redraws and records the state, but only while the mode
                    // is still FISH_CYLINDER.
                    render(() -> {
                        if (mYuvProgramType != FISH_CYLINDER) {
                            return;
                        }
                        if (mFishCylinderYuvProgram == null) {
                            return;
                        }
                        mFishCylinderYuvProgram.setPercent(percent);
                        mFishCylinderYuvProgram.render();
                        mFishCylinderGestureHandler.modifyTransformInfo(mYuvProgramType, mYuvTransformInfo);
                    });
                }

                @Override
                public void onTextOffset(float offset) {
                    // Applies the horizontal texture offset the same way.
                    render(() -> {
                        if (mYuvProgramType != FISH_CYLINDER) {
                            return;
                        }
                        if (mFishCylinderYuvProgram == null) {
                            return;
                        }
                        mFishCylinderYuvProgram.setTextOffset(offset);
                        mFishCylinderYuvProgram.render();
                        mFishCylinderGestureHandler.modifyTransformInfo(mYuvProgramType, mYuvTransformInfo);
                    });
                }
            });
        }
        return mFishCylinderGestureHandler;
    }

    /**
     * 球板鱼眼处理
     */
    private GLFishQuadProgram mFishQuadYuvProgram;

    private GLFishQuadProgram getFishQuadYuvProgram() {
        if (mFishQuadYuvProgram == null) {
            mFishQuadYuvProgram = new GLFishQuadProgram();
        }
        return mFishQuadYuvProgram;
    }

    private GLFishQuadGestureHandler mFishQuadGestureHandler;

    /**
     * Quad handler; each rotate or scale carries the index of the sub-view it targets.
     */
    private GLFishQuadGestureHandler getFishQuadGestureHandler() {
        if (mFishQuadGestureHandler == null) {
            mFishQuadGestureHandler = new GLFishQuadGestureHandler(new GLFishQuadGestureHandler.IGestureDelegate() {

                @Override
                public boolean acceptDrag() {
                    if (mOnViewDragListener != null) {
                        return mOnViewDragListener.acceptFishDrag();
                    }
                    return false;
                }

                @Override
                public int getIndexForPosition(float x, float y) {
                    // Called directly on the calling thread, not the render thread; returns index
                    // 0 while the program has not been created.
                    if (mFishQuadYuvProgram == null) {
                        return 0;
                    }
                    return mFishQuadYuvProgram.getIndexForPosition(x, y);
                }

                @Override
                public void onRotate(int index, float x, float y) {
                    // Rotates only the sub-view with the given index, then redraws and records the
                    // state.
                    render(() -> {
                        if (mYuvProgramType != FISH_QUAD) {
                            return;
                        }
                        if (mFishQuadYuvProgram == null) {
                            return;
                        }
                        mFishQuadYuvProgram.setRotate(index, x, y);
                        mFishQuadYuvProgram.render();
                        mFishQuadGestureHandler.modifyTransformInfo(mYuvProgramType, mYuvTransformInfo);
                    });
                }

                @Override
                public void onScale(int index, float scaleFactor) {
                    // Scales only the sub-view with the given index, then redraws and records the
                    // state.
                    render(() -> {
                        if (mYuvProgramType != FISH_QUAD) {
                            return;
                        }
                        if (mFishQuadYuvProgram == null) {
                            return;
                        }
                        mFishQuadYuvProgram.setScale(index, scaleFactor);
                        mFishQuadYuvProgram.render();
                        mFishQuadGestureHandler.modifyTransformInfo(mYuvProgramType, mYuvTransformInfo);
                    });
                }
            });
        }
        return mFishQuadGestureHandler;
    }

    /**
     * 双椭圆鱼眼处理
     */
    private GLFishDualProgram mFishDualYuvProgram;

    private GLFishDualProgram getFishDualYuvProgram() {
        if (mFishDualYuvProgram == null) {
            mFishDualYuvProgram = new GLFishDualProgram();
        }
        return mFishDualYuvProgram;
    }

    private GLFishDualGestureHandler mFishDualGestureHandler;

    /**
     * Dual handler, shared by the dual lifting and standing modes; the only gesture it forwards is
     * a texture offset.
     */
    private GLFishDualGestureHandler getFishDualGestureHandler() {
        if (mFishDualGestureHandler == null) {
            mFishDualGestureHandler = new GLFishDualGestureHandler(new GLFishDualGestureHandler.IGestureDelegate() {
                @Override
                public boolean acceptDrag() {
                    if (mOnViewDragListener != null) {
                        return mOnViewDragListener.acceptFishDrag();
                    }
                    return false;
                }

                @Override
                public void onTextOffset(float offset) {
                    // The offset is applied only while the mode is one of the two dual modes.
                    render(() -> {
                        if (mYuvProgramType != FISH_DUAL_LIFTING
                                && mYuvProgramType != FISH_DUAL_STANDING) {
                            return;
                        }
                        if (mFishDualYuvProgram == null) {
                            return;
                        }
                        mFishDualYuvProgram.setTextOffset(offset);
                        mFishDualYuvProgram.render();
                        mFishDualGestureHandler.modifyTransformInfo(mYuvProgramType, mYuvTransformInfo);
                    });
                }
            });
        }
        return mFishDualGestureHandler;
    }

    /**
     * 发散鱼眼
     */
    private GLFishExpandProgram mFishExpandYuvProgram;

    private GLFishExpandProgram getFishExpandProgram() {
        if (mFishExpandYuvProgram == null) {
            mFishExpandYuvProgram = new GLFishExpandProgram();
        }
        return mFishExpandYuvProgram;
    }

    private GLCommonYuvGestureHandler mFishExpandGestureHandler;

    /**
     * The expanded mode reuses the plain handler class, so it pans and zooms through a Matrix like
     * the plain mode.
     */
    private GLCommonYuvGestureHandler getFishExpandGestureHandler() {
        if (mFishExpandGestureHandler == null) {
            mFishExpandGestureHandler = new GLCommonYuvGestureHandler(new GLCommonYuvGestureHandler.IGestureDelegate() {
                private final Matrix mMatrix = new Matrix();

                @Override
                public boolean acceptDrag() {
                    // An external drag listener, when set, decides alone; without one, dragging
                    // follows the zoom state as in the plain mode.
                    if (mOnViewDragListener != null) {
                        return mOnViewDragListener.acceptFishDrag();
                    }
                    return mFishExpandGestureHandler.getIsScaled();
                }

                @Override
                public void onImageMatrixChanged(Matrix matrix) {
                    mMatrix.set(matrix);
                    // Converts the matrix the same way as the plain delegate, but acts only in
                    // FISH_EXPAND and does not report a display size.
                    render(() -> {
                        if (mYuvProgramType != FISH_EXPAND) {
                            return;
                        }
                        if (mFishExpandYuvProgram == null) {
                            return;
                        }
                        float[] values = new float[9];
                        matrix.getValues(values);
                        float scaleX = values[Matrix.MSCALE_X];
                        float scaleY = values[Matrix.MSCALE_Y];
                        float transX = values[Matrix.MTRANS_X];
                        float transY = values[Matrix.MTRANS_Y];
                        float textX = (transX / (getWidth() / 2f));
                        float textY = (transY / (getHeight() / 2f));
                        mFishExpandYuvProgram.setImageTransform(
                                scaleX,
                                scaleY,
                                textX + (scaleX - 1),
                                -(textY + (scaleY - 1)));
                        mFishExpandYuvProgram.render();
                        mFishExpandGestureHandler.modifyTransformInfo(mYuvProgramType, mYuvTransformInfo);
                    });
                }

                @Override
                public int getDrawableWidth() {
                    return BCTextureView.this.getDrawableWidth();
                }

                @Override
                public int getDrawableHeight() {
                    // The handler sees 70% of the drawable height; a 1000 high placeholder becomes
                    // 700.
                    return (int) (BCTextureView.this.getDrawableHeight() * 0.7f);
                }

                @Override
                public float getViewWidth() {
                    return getWidth() - getPaddingLeft() - getPaddingRight();
                }

                @Override
                public float getViewHeight() {
                    return getHeight() - getPaddingTop() - getPaddingBottom();
                }
            });
        }
        return mFishExpandGestureHandler;
    }


    /**
     * 半球鱼眼处理
     */
    private GLFishHemisphericProgram mFishHemisphericYuvProgram;

    private GLFishHemisphericProgram getFishHemisphericYuvProgram() {
        if (mFishHemisphericYuvProgram == null) {
            mFishHemisphericYuvProgram = new GLFishHemisphericProgram();
        }
        return mFishHemisphericYuvProgram;
    }

    private GLFishHemisphericGestureHandler mFishHemisphericGestureHandler;

    /**
     * Hemispheric handler; rotation and scale follow the same render-thread path, guarded by the
     * FISH_HEMISPHERIC check.
     */
    private GLFishHemisphericGestureHandler getFishHemisphericGestureHandler() {
        if (mFishHemisphericGestureHandler == null) {
            mFishHemisphericGestureHandler = new GLFishHemisphericGestureHandler(new GLFishHemisphericGestureHandler.IGestureDelegate() {
                @Override
                public boolean acceptDrag() {
                    if (mOnViewDragListener != null) {
                        return mOnViewDragListener.acceptFishDrag();
                    }
                    return false;
                }

                @Override
                public void onRotate(float x, float y) {
                    render(() -> {
                        if (mYuvProgramType != FISH_HEMISPHERIC) {
                            return;
                        }
                        if (mFishHemisphericYuvProgram == null) {
                            return;
                        }
                        mFishHemisphericYuvProgram.setRotate(x, y);
                        mFishHemisphericYuvProgram.render();
                        mFishHemisphericGestureHandler.modifyTransformInfo(mYuvProgramType, mYuvTransformInfo);
                    });
                }

                @Override
                public void onScale(float scaleFactor) {
                    render(() -> {
                        if (mYuvProgramType != FISH_HEMISPHERIC) {
                            return;
                        }
                        if (mFishHemisphericYuvProgram == null) {
                            return;
                        }
                        mFishHemisphericYuvProgram.setScale(scaleFactor);
                        mFishHemisphericYuvProgram.render();
                        mFishHemisphericGestureHandler.modifyTransformInfo(mYuvProgramType, mYuvTransformInfo);
                    });
                }
            });
        }
        return mFishHemisphericGestureHandler;
    }

    @ExpandMode
    public int getExpandMode() {
        return mYuvProgramType;
    }

    /**
     * True when there is a bitmap or a frame, the same condition that lets pinch gestures act.
     */
    public boolean hasBackground() {
        return mBackgroundBitmap != null || mImageDate != null;
    }

    /**
     * Any value other than 1.0 replaces the computed double-tap zoom factor for the plain mode.
     */
    public void setDefaultScale(float scale) {
        defaultScale = scale;
    }

    public void setDisplayDelegate(IBCPlayerDisplayDelegate displayDelegate) {
        mDisplayDelegate = displayDelegate;
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener onDoubleTapListener) {
        mOnDoubleTapListener = onDoubleTapListener;
    }

    public void setOnViewDragListener(OnViewDragListener onViewDragListener) {
        mOnViewDragListener = onViewDragListener;
    }

    public void setScaleDelegate(IBCPlayerScaleDelegate onScaleDelegate) {
        mOnScaleDelegate = onScaleDelegate;
    }

    /**
     * The object is stored as passed in; the gesture delegates write into it, and setExpandMode
     * reads from it.
     */
    public void setTransformInfo(TransformInfo transformInfo) {
        mYuvTransformInfo = transformInfo;
    }
}
