/*
 * Starts as a single expand button and, when clicked, swaps it for add and minus buttons; losing
 * focus collapses it back. Subclasses only choose the layout, which must contain the expand, add,
 * minus and text views looked up by id. Presses and releases on add and minus go to an optional
 * Listener as positive or negative down and up events, and expanding and collapsing are reported
 * too.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;

public abstract class ExpandButton extends FrameLayout implements View.OnTouchListener {
    private ImageView mAddBtn;
    private ImageView mMinusBtn;
    private ImageView mExpandBtn;
    /**
     * May stay null; every callback site checks it first.
     */
    private Listener mListener;
    private TextView mTv;

    public interface Listener {
        void onExpand();

        void onCollapse();

        void onPositiveUp();

        void onNegativeUp();

        void onPositiveDown();

        void onNegativeDown();
    }

    public ExpandButton(Context context) {
        super(context);
        init(context, null);
    }

    public ExpandButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExpandButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // getLayoutId runs from the superclass constructor, before subclass fields are
        // initialized, so overrides must return a value that needs no instance state.
        View v = inflate(context, getLayoutId(), this);
        mMinusBtn = (ImageView) v.findViewById(R.id.button_minus);
        mAddBtn = (ImageView) v.findViewById(R.id.button_add);
        mExpandBtn = (ImageView) v.findViewById(R.id.button_expand);
        mTv = (TextView) v.findViewById(R.id.tv_expand);
        // The three buttons must have been found by this point, because setListener dereferences
        // them.
        setListener();
    }

    abstract int getLayoutId();


    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    private void setListener() {
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    collapse();
                }
            }
        });
        mExpandBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onExpand();
                }
                // INVISIBLE rather than GONE keeps the expand button's space, so the layout does
                // not shift while expanded.
                mExpandBtn.setVisibility(View.INVISIBLE);
                mAddBtn.setVisibility(View.VISIBLE);
                mMinusBtn.setVisibility(View.VISIBLE);
            }
        });
        mMinusBtn.setOnTouchListener(this);
        mAddBtn.setOnTouchListener(this);
    }

    /**
     * The Up setter changes the add button's image and the Bottom setter the minus button's image.
     */
    public void setUpButtonImageResource(int id) {
        mAddBtn.setImageResource(id);
    }

    public void setExpandButtonImageResource(int id) {
        mExpandBtn.setImageResource(id);
    }

    public void setBottomButonImageResource(int id) {
        mMinusBtn.setImageResource(id);
    }

    public void setTextColor(int color) {
        mTv.setTextColor(color);
    }

    public void setText(String text) {
        mTv.setText(text);
    }

    public void setListener(Listener l) {
        mListener = l;
    }

    /**
     * Notifies the listener on every call, even when the control is already collapsed.
     */
    public void collapse() {
        if (mListener != null) {
            mListener.onCollapse();
        }
        mAddBtn.setVisibility(View.INVISIBLE);
        mMinusBtn.setVisibility(View.INVISIBLE);
        mExpandBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mListener == null) return true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the add and minus buttons use this listener. Down on anything but add
                // counts as negative; up on anything but minus counts as positive. A cancelled
                // gesture is reported as an up event.
                if (v == mAddBtn)
                    mListener.onPositiveDown();
                else
                    mListener.onNegativeDown();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (v == mMinusBtn)
                    mListener.onNegativeUp();
                else
                    mListener.onPositiveUp();
                break;
        }
        // Returning true consumes every event, with or without a listener, so the buttons' own
        // touch and click handling never runs.
        return true;
    }
}
