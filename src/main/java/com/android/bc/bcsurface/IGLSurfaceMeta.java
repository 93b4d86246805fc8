/*
 * Contract for a GL-drawn surface that belongs to a root surface. It has a frame and a visibility
 * flag, draws through draw and drawAll, exposes its GL program, can be invalidated, and reports
 * pinch, scroll and tap gestures to optional listeners.
 */
package com.android.bc.bcsurface;

import android.content.Context;
import android.view.MotionEvent;

import java.util.List;

public interface IGLSurfaceMeta {
    interface IOnPinchListener {
        void onDown(MotionEvent e);
        void onPinch(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
        void onUp(MotionEvent e);
    }

    void setOnPinchListener(IOnPinchListener listener);


    interface IOnScrollListener {
        //accept the onScroll event
        boolean accept( );

        void onDown(MotionEvent e);
        void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
        void onUp(MotionEvent e);
    }

    void setOnScrollListener(IOnScrollListener listener);

    interface IOnTapListener {
        void onDown(MotionEvent e);
        void onDoubleTap(MotionEvent e);
        void onSingleTap(MotionEvent e);
        void onUp(MotionEvent e);
    }

    void setOnTapListener(IOnTapListener listener);

    Context getContext();

    GLRootSurface getRootSurface();

    void setVisible(boolean isVisible);

    boolean getIsVisible();

    Frame getFrame();

    void setFrame(Frame frame);

    void setFrame(float x, float y, float w, float h);

    void draw();

    void drawAll();

    IOnTapListener getOnTapListener();

    IOnScrollListener getOnScrollListener();

    IOnPinchListener getOnPinchListener();

    IGLProgram getProgram();

    void invalidate();

    /**
     * Returns the surfaces found at point (x, y); the list form allows more than one hit.
     */
    List<IGLSurfaceMeta> touchTest(float x, float y);
}
