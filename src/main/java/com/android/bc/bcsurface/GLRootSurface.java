/*
 * Draws a tree of surface metas with OpenGL ES 2.0 under one root meta and sends touch gestures to
 * the metas under the finger. On the render thread the renderer links the root meta to this
 * surface, keeps the viewport and root frame equal to the surface size, and each frame clears to
 * white and draws every meta unless the content lock count is above zero. Touches go first to a
 * GestureDetector driving SimpleGesture, which picks tap, scroll and pinch targets on each down
 * and passes later callbacks to whichever targets are still set until the gesture ends. Events the
 * detector leaves unhandled fall back to the touch listener, which sends releases to onUp and
 * moves to onScroll. The lock count is shared between the caller threads and the render thread and
 * is guarded by this object's monitor.
 */
package com.android.bc.bcsurface;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLRootSurface extends GLSurfaceView {
        private static final String TAG = "GLRootSurface";
        /**
         * Root of the meta tree: all drawing and all touch hit-testing start here, and its frame
         * follows the surface size set in onSurfaceChanged.
         */
        private GLSurfaceMeta mRootMeta;
        private GLRootRenderer mGLRenderer;
        /**
         * A nesting counter rather than a flag, so overlapping lock and unlock pairs from
         * different callers combine. It is written from any thread and read on the render thread,
         * so every access holds this object's monitor.
         */
        private int mContentLock = 0;

        /********************
         * Surface Methods
         ********************/
        private class GLRootRenderer implements GLSurfaceView.Renderer {
                private static final String TAG = "GLFrameRenderer";

                @Override
                public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                        GLES20.glClearColor(1f, 1f, 1f, 1f);

                        // onSurfaceCreated runs again whenever the EGL context is recreated, so
                        // the root meta is linked to this surface again each time.
                        mRootMeta.setRootSurface(GLRootSurface.this);
                }

                @Override
                public void onSurfaceChanged(GL10 gl, int width, int height) {
                        GLES20.glViewport(0, 0, width, height);

                        // The root frame covers the whole surface, so getFrame and getBounds
                        // report the size from the latest resize.
                        setFrame(0, 0, width, height);
                }

                @Override
                public void onDrawFrame(GL10 gl) {
                        // While lockContent calls outnumber unlockContent calls, the frame is
                        // skipped completely, with no clear and no drawing.
                        if (isContentLocked()) {
                                return;
                        }

                        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

                        mRootMeta.drawAll();

                        // glFinish blocks until every queued GL command has completed before
                        // GLSurfaceView takes the frame back to swap it.
                        GLES20.glFinish();
                }
        }

        public GLRootSurface(Context context) {
                this(context, null);
        }

        public GLRootSurface(Context context, AttributeSet attrs) {
                super(context, attrs);

                // This must come before setRenderer, because GLSurfaceView rejects a client
                // version change once a renderer is set. The value 2 asks for an ES 2.0 context,
                // which the GLES20 calls need.
                setEGLContextClientVersion(2);

                mGLRenderer = new GLRootRenderer();
                setRenderer(mGLRenderer);

                // Registering a listener, even an empty one, marks the view clickable.
                setOnClickListener(view -> {
                });

                // The root meta only groups children: it draws nothing itself and has no shader
                // program, so both program getters return null.
                mRootMeta = new GLSurfaceMeta(true) {
                        @Override
                        public void draw() {
                        }

                        @Override
                        Class<GLProgram> getProgramClass() {
                                return null;
                        }

                        @Override
                        public IGLProgram getProgram() {
                                return null;
                        }
                };

                mSimpleGesture = new SimpleGesture();
                // SimpleOnGestureListener also implements the double-tap listener, so this
                // detector also delivers onDoubleTap, onDoubleTapEvent and onSingleTapConfirmed.
                mGestureDetector = new GestureDetector(context, mSimpleGesture);

                setOnTouchListener(new OnTouchListener() {
                        MotionEvent mDownEvent;

                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                                // The detector sees every event first; only events it reports as
                                // unhandled reach the fallback below.
                                if (mGestureDetector.onTouchEvent(event)) {
                                        return true;
                                }

                                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                        mDownEvent = event;
                                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                        mDownEvent = null;

                                        // A release the detector leaves unhandled, for example the
                                        // end of a slow drag that is not a fling, still ends the
                                        // current targets through SimpleGesture.onUp.
                                        mSimpleGesture.onUp(event);
                                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                                        // With no stored down event the move is compared with
                                        // itself, so one pointer gives zero distance and onScroll
                                        // returns at once, while with two pointers the finger
                                        // spread still decides whether a pinch is sent.
                                        MotionEvent startEvent = mDownEvent == null ? event : mDownEvent;

                                        mSimpleGesture.onScroll(startEvent, event, 0, 0);
                                }

                                return true;
                        }
                });

                // Replaces the default of 10 with the platform touch slop in pixels for this
                // display; the field initializer has already run by this point.
                mMaxDistanceOfClick = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }

        @Override
        protected void onAttachedToWindow() {
                super.onAttachedToWindow();

                // Frames are drawn only on requestRender or a surface change, not continuously.
                // setRenderMode needs the renderer, which the constructor has already set.
                setRenderMode(RENDERMODE_WHEN_DIRTY);
        }

        public void addSubMeta(GLSurfaceMeta meta) {
                mRootMeta.addSubMeta(meta);
        }

        public void removeSubMeta(GLSurfaceMeta meta) {
                mRootMeta.removeSubMeta(meta);
        }

        public void removeAllSubMetas() {
                mRootMeta.removeAllSubMetas();
        }

        public Frame getFrame() {
                return mRootMeta.getFrame();
        }

        public Frame getBounds() {
                // Gives the root's size with a zero origin, built as a new Frame on each call, so
                // changing the result leaves the root frame untouched.
                return new Frame(0, 0, mRootMeta.getFrame().size.width, mRootMeta.getFrame().size.height);
        }

        private void setFrame(Frame frame) {
                mRootMeta.setFrame(frame);
        }

        private void setFrame(float x, float y, float width, float height) {
                mRootMeta.setFrame(x, y, width, height);
        }

        public GLSurfaceMeta getRootMeta() {
                return mRootMeta;
        }

        /**
         * Each call needs one matching unlockContent. For example, lock, lock, unlock leaves the
         * count at 1, so drawing stays suspended.
         */
        public void lockContent() {
                synchronized (this) {
                        mContentLock += 1;
                }
        }

        public void unlockContent() {
                synchronized (this) {
                        mContentLock -= 1;
                        // Clamping stops a surplus unlock from pushing the count below zero; for
                        // example, from 0 an unlock followed by a lock gives 1, not 0, so the lock
                        // still takes effect.
                        if (mContentLock < 0) {
                                mContentLock = 0;
                        }
                }
        }

        public boolean isContentLocked() {
                synchronized (this) {
                        return mContentLock > 0;
                }
        }

        /********************
         * Gesture Methods
         ********************/
        private int mMaxDistanceOfClick = 10;
        private GestureDetector mGestureDetector;
        private SimpleGesture mSimpleGesture;

        /**
         * The three targets are chosen afresh on every down. Each callback below acts only on the
         * targets still set and clears a target once it has been given its final onUp.
         */
        private class SimpleGesture extends GestureDetector.SimpleOnGestureListener {

                private final boolean mShowGestureLog = false;
                private IGLSurfaceMeta mTapTarget = null;
                private IGLSurfaceMeta mScrollTarget = null;
                private IGLSurfaceMeta mPinchTarget = null;

                @Override
                public boolean onDown(MotionEvent e) {
                        mTapTarget = null;
                        mScrollTarget = null;
                        mPinchTarget = null;

                        // Walks the hit list from its last entry to its first and gives each
                        // listener kind to the first meta found that has it. One meta can hold
                        // several roles, and a scroll listener counts only when accept() returns
                        // true.
                        List<IGLSurfaceMeta> downList = mRootMeta.touchTest(e.getX(), e.getY());
                        for (int i = downList.size() - 1; i >= 0; i--) {
                                IGLSurfaceMeta meta = downList.get(i);
                                IGLSurfaceMeta.IOnTapListener onTapListener = meta.getOnTapListener();
                                IGLSurfaceMeta.IOnScrollListener onScrollListener = meta.getOnScrollListener();
                                IGLSurfaceMeta.IOnPinchListener onPinchListener = meta.getOnPinchListener();

                                if (mTapTarget == null && onTapListener != null) {
                                        mTapTarget = meta;
                                }
                                if (mScrollTarget == null && onScrollListener != null &&
                                    onScrollListener.accept()) {
                                        mScrollTarget = meta;
                                }

                                if (mPinchTarget == null && onPinchListener != null) {
                                        mPinchTarget = meta;
                                }

                                if (mTapTarget != null && mScrollTarget != null && mPinchTarget != null) {
                                        break;
                                }
                        }

                        // Each chosen target gets onDown with the same event, once per role it
                        // holds.
                        if (mTapTarget != null) {
                                mTapTarget.getOnTapListener().onDown(e);
                        }

                        if (mScrollTarget != null) {
                                mScrollTarget.getOnScrollListener().onDown(e);
                        }

                        if (mPinchTarget != null) {
                                mPinchTarget.getOnPinchListener().onDown(e);
                        }

                        // Returning true makes the detector report the down as handled to the
                        // touch listener.
                        return true;
                }

                @Override
                public void onShowPress(MotionEvent e) {

                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                        // mTapTarget is kept here so that onSingleTapConfirmed or onDoubleTap can
                        // still reach the same target afterwards.
                        if (mTapTarget != null) {
                                mTapTarget.getOnTapListener().onUp(e);
                        }

                        return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        // With two or more pointers only pointers 0 and 1 are compared. For
                        // example, fingers at (100,100) and (106,108) are 10 apart, which a slop
                        // of 10 ignores as a single touch.
                        if (e2.getPointerCount() > 1) {
                                float fingerDeltaX = e2.getX(0) - e2.getX(1);
                                float fingerDeltaY = e2.getY(0) - e2.getY(1);
                                float fingerDistance = (float) Math.sqrt(fingerDeltaX * fingerDeltaX + fingerDeltaY * fingerDeltaY);
                                if (fingerDistance <= mMaxDistanceOfClick) {
                                        return true;
                                }

                                // Once the fingers spread, the scroll and tap targets are ended,
                                // so only the pinch target keeps getting the gesture.
                                if (mScrollTarget != null) {
                                        mScrollTarget.getOnScrollListener().onUp(e2);
                                        mScrollTarget = null;
                                }

                                if (mTapTarget != null) {
                                        mTapTarget.getOnTapListener().onUp(e2);
                                        mTapTarget = null;
                                }

                                if (mPinchTarget != null) {
                                        mPinchTarget.getOnPinchListener().onPinch(e1, e2, distanceX, distanceY);
                                }
                        } else {
                                // With one pointer the distance is measured from the down event,
                                // not from the last move. For example, a down at (50,50) and a
                                // move to (59,62) give 9 and 12, a distance of 15, which passes a
                                // slop of 10 and starts scrolling.
                                float deltaX = e2.getX() - e1.getX();
                                float deltaY = e2.getY() - e1.getY();
                                float distance = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
                                if (distance <= mMaxDistanceOfClick) {
                                        return true;
                                }

                                if (mTapTarget != null) {
                                        // The tap ends with the original down event once movement
                                        // passes the slop.
                                        mTapTarget.getOnTapListener().onUp(e1);
                                        mTapTarget = null;
                                }

                                if (mScrollTarget != null) {
                                        mScrollTarget.getOnScrollListener().onScroll(e1, e2, distanceX, distanceY);
                                }
                        }

                        return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {

                }

                @Override
                public boolean onContextClick(MotionEvent e) {
                        return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        // A fling ends the whole gesture, so every target is closed with the final
                        // event.
                        if (mTapTarget != null) {
                                mTapTarget.getOnTapListener().onUp(e2);
                                mTapTarget = null;
                        }

                        if (mScrollTarget != null) {
                                mScrollTarget.getOnScrollListener().onUp(e2);
                                mScrollTarget = null;
                        }

                        if (mPinchTarget != null) {
                                mPinchTarget.getOnPinchListener().onUp(e2);
                                mPinchTarget = null;
                        }

                        return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                        // The target stays set here; onDoubleTapEvent closes it when the second
                        // press is released.
                        if (mTapTarget != null) {
                                mTapTarget.getOnTapListener().onDoubleTap(e);
                        }

                        return true;
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {
                        // The detector consumes the second release of a double tap, so the
                        // targets taken on the second press are ended here.
                        if (e.getActionMasked() == MotionEvent.ACTION_UP) {
                                if (mTapTarget != null) {
                                        mTapTarget.getOnTapListener().onUp(e);
                                        mTapTarget = null;
                                }

                                if (mScrollTarget != null) {
                                        mScrollTarget.getOnScrollListener().onUp(e);
                                        mScrollTarget = null;
                                }

                                if (mPinchTarget != null) {
                                        mPinchTarget.getOnPinchListener().onUp(e);
                                        mPinchTarget = null;
                                }
                        }

                        return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                        // This fires only when no second tap followed, so the tap target gets
                        // onSingleTap and then onUp. The scroll target is left alone until the
                        // next onDown resets it.
                        if (mTapTarget != null) {
                                mTapTarget.getOnTapListener().onSingleTap(e);
                                mTapTarget.getOnTapListener().onUp(e);
                                mTapTarget = null;
                        }

                        if (mPinchTarget != null) {
                                mPinchTarget.getOnPinchListener().onUp(e);
                                mPinchTarget = null;
                        }

                        return true;
                }

                /**
                 * Not a detector callback: the touch listener calls it for a release the detector
                 * left unhandled. It ends every remaining target, and a tap target still set also
                 * gets onSingleTap before its onUp.
                 */
                public boolean onUp(MotionEvent e) {
                        if (mTapTarget != null) {
                                mTapTarget.getOnTapListener().onSingleTap(e);
                                mTapTarget.getOnTapListener().onUp(e);
                                mTapTarget = null;
                        }

                        if (mScrollTarget != null) {
                                mScrollTarget.getOnScrollListener().onUp(e);
                                mScrollTarget = null;
                        }

                        if (mPinchTarget != null) {
                                mPinchTarget.getOnPinchListener().onUp(e);
                                mPinchTarget = null;
                        }

                        return true;
                }
        }

}
