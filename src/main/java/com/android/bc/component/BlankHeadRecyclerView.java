/*
 * Shows a blank header view while the user drags across a recycler list, and hides it again when
 * the gesture ends. The constructor inflates the layout into this view and finds the header and
 * the list. dispatchTouchEvent then watches each gesture. On press it records the start point; on
 * move it shows the header once the finger has travelled past the system touch slop; on release or
 * cancel it hides the header. Every event is still passed on to the children, so the list scrolls
 * as usual.
 */
package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.bc.library.component.BaseLayout;

public class BlankHeadRecyclerView extends BaseLayout {
    /**
     * System touch slop in pixels, read in init(); movement shorter than this does not count as a
     * drag.
     */
    private float mTouchSlop;
    private View blankView;
    private RecyclerView recyclerView;

    /**
     * Start point of the current gesture; only ACTION_DOWN sets it, so drag distance is always
     * measured from the press point, not from the last move.
     */
    private float mLastTouchX;
    private float mLastTouchY;
    /**
     * Never changed here, so the coordinates always come from the first pointer.
     */
    private int mActivePointerIndex = 0;
    /**
     * Reset on each ACTION_DOWN; once true, it stays true for the rest of that gesture.
     */
    private boolean mIsDragging;

    public BlankHeadRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    public BlankHeadRecyclerView(Context context) {
        this(context, null);
    }

    public BlankHeadRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        // Inflating with this as the root attaches the layout to this view, so both child views
        // can be found on the returned view.
        mInflateLayout = mLayoutInflater.inflate(R.layout.recycler_have_blank_area, this);
        blankView = mInflateLayout.findViewById(R.id.recycler_view_blank);
        recyclerView = mInflateLayout.findViewById(R.id.recycler_view_main);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mTouchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = getActiveX(ev);
                mLastTouchY = getActiveY(ev);
                mIsDragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                final float x = getActiveX(ev);
                final float y = getActiveY(ev);
                // Example: with a slop of 8 px, a move of dx = 6, dy = 8 gives a distance of 10,
                // which is at least 8, so dragging starts.
                final float dx = x - mLastTouchX, dy = y - mLastTouchY;
                if (!mIsDragging) {
                    // Use Pythagoras to see if drag length is larger than
                    // touch slop
                    mIsDragging = Math.sqrt((dx * dx) + (dy * dy)) >= mTouchSlop;
                }
                if (mIsDragging) {
                    blankView.setVisibility(VISIBLE);
                    invalidate();
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                blankView.setVisibility(GONE);
                invalidate();
            }
        }
        // The event goes to super in every case, so the children keep their own touch handling.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    private float getActiveX(MotionEvent ev) {
        try {
            return ev.getX(mActivePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    private float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(mActivePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
