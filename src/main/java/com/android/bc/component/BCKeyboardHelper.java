package com.android.bc.component;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the visible frame of a root view and reports the soft keyboard opening and closing. The
 * keyboard counts as open when more than a quarter of the root view is covered.
 */
public class BCKeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View mRootView;
    private final SoftKeyboardStateListener mListener;
    private boolean mIsSoftKeyboardOpened = false;

    public BCKeyboardHelper(View rootView, SoftKeyboardStateListener listener) {
        mRootView = rootView;
        mListener = listener;
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visibleRect = new Rect();
        mRootView.getWindowVisibleDisplayFrame(visibleRect);
        int rootHeight = mRootView.getRootView().getHeight();
        // The part of the root view below the visible frame is what the keyboard covers.
        int keyboardHeight = rootHeight - visibleRect.bottom;
        if (!mIsSoftKeyboardOpened && keyboardHeight > rootHeight / 4) {
            mIsSoftKeyboardOpened = true;
            if (mListener != null) {
                mListener.onSoftKeyboardOpened(keyboardHeight);
            }
        } else if (mIsSoftKeyboardOpened && keyboardHeight <= rootHeight / 4) {
            mIsSoftKeyboardOpened = false;
            if (mListener != null) {
                mListener.onSoftKeyboardClosed();
            }
        }
    }

    /**
     * Stops watching; no callback follows.
     */
    public void release() {
        mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }
}
