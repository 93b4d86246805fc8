/*
 * A mutable rectangle stored as a PointF origin plus a Size. It has edge accessors (left and top
 * are the origin, right and bottom add width and height) and an inclusive point hit test.
 */
package com.android.bc.bcsurface;

import android.graphics.PointF;

public class Frame {
    public PointF origin;
    public Size size;

    public Frame() {
        this(0f, 0f, 0f, 0f);
    }

    public Frame(float x, float y, float w, float h) {
        origin = new PointF(x, y);
        size = new Size(w, h);
    }

    public void set(Frame frame) {
        // A null frame leaves this frame unchanged.
        if (null == frame) {
            return;
        }

        set(frame.origin.x, frame.origin.y, frame.size.width, frame.size.height);
    }

    public void set(float x, float y, float w, float h) {
        origin.x = x;
        origin.y = y;

        size.width = w;
        size.height = h;
    }

    public boolean contain(float x, float y) {
        // All four edges count as inside. For example, frame (0,0,10,10) contains (10,10) but not
        // (10.1,5).
        return (x >= origin.x && x <= origin.x + size.width &&
                y >= origin.y && y <= origin.y + size.height);
    }

    public float left() {
        return origin.x;
    }

    public float right() {
        return origin.x + size.width;
    }

    public float bottom() {
        return origin.y + size.height;
    }

    public float top() {
        return origin.y;
    }

    public String toString() {
        return " x:" + origin.x + " y:" + origin.y + " w:" + size.width + " h:" + size.height;
    }

    public static class Size {
        public float width;
        public float height;

        public Size() {
            this(0f, 0f);
        }

        public Size(float w, float h) {
            width = w;
            height = h;
        }
    }
}
