package com.android.bc.album;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.VideoView;

/**
 * VideoView of the album's players. A single tap on the video is passed to the delegate (the
 * players show or hide their tools with it), since the video view itself takes the touches.
 */
public class AlbumVideoView extends VideoView {

    public interface OnSingleTapUpDelegate {
        void onSingleTapUp();
    }

    private OnSingleTapUpDelegate mOnSingleTapUpDelegate;
    private final GestureDetector mGestureDetector;

    public AlbumVideoView(Context context) {
        this(context, null);
    }

    public AlbumVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mOnSingleTapUpDelegate != null) {
                    mOnSingleTapUpDelegate.onSingleTapUp();
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnSingleTapUpDelegate(OnSingleTapUpDelegate delegate) {
        mOnSingleTapUpDelegate = delegate;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mOnSingleTapUpDelegate != null) {
            return mGestureDetector.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }
}
