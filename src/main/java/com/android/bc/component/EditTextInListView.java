package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText for use inside a scrolling list. While its own text can scroll, the list does not take
 * the drag away from it.
 */
public class EditTextInListView extends AppCompatEditText {

    public EditTextInListView(Context context) {
        super(context);
    }

    public EditTextInListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextInListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewParent parent = getParent();
        if (parent != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Only text that overflows its box keeps the drag; a short text lets the list
                    // scroll as usual.
                    if (canScrollVertically(1) || canScrollVertically(-1)) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    parent.requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }
}
