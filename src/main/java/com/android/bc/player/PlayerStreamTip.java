/*
 * Shows and hides a text tip inside a parent view. After the user closes it, later showTip calls
 * are suppressed for five minutes. Callers may get a callback on close and may handle taps on the
 * text.
 */
package com.android.bc.player;

import android.view.View;
import android.widget.TextView;

import com.android.bc.R;

/**
 * Tip view for the player stream
 */
public class PlayerStreamTip {
    private static final String TAG = "PlayerStreamTip";
    private TextView mTipTextView;
    private View mTipContentView;
    private View mTipCloseButton;
    private OnCloseTipListener mOnCloseTipListener;
    /**
     * Time of the last close in epoch milliseconds. -1 means the tip has not been closed since
     * construction or the last reset, so the five-minute suppression does not apply.
     */
    private long mLastCloseMillis = -1L;

    public PlayerStreamTip(View parentView) {
        mTipContentView = parentView.findViewById(R.id.player_stream_tip_content);

        initViews();
    }

    private void initViews() {
        mTipTextView = mTipContentView.findViewById(R.id.player_stream_tip);

        mTipCloseButton = mTipContentView.findViewById(R.id.player_stream_tip_button);
        // The close time is recorded before hiding, so any showTip call made from the listener is
        // already suppressed.
        mTipCloseButton.setOnClickListener(v -> {
            mLastCloseMillis = System.currentTimeMillis();
            hideTip();
            if (mOnCloseTipListener != null) {
                mOnCloseTipListener.onClose(v);
            }
        });
    }

    public void setOnCloseTipListener(OnCloseTipListener listener) {
        mOnCloseTipListener = listener;
    }

    /**
     * Clears the close time so the next showTip can show the tip at once.
     */
    public void reset() {
        mLastCloseMillis = -1L;
    }

    /**
     * Show the View with given text
     *
     * @param text - text to be shown
     */
    public void showTip(CharSequence text) {
        if (mTipContentView == null) {
            return;
        }

        // The text is updated even when the tip is already visible, so a visible tip can refresh
        // its message without toggling.
        if ((mTipTextView != null) && (text != null)) {
            mTipTextView.setText(text);
        }

        if (mTipContentView.getVisibility() == View.VISIBLE) {
            return;
        }

        // Close tip for 5 min, don't show again
        if (mLastCloseMillis > 0) {
            // 5 * 60 * 1000 = 300000 ms. If the tip was closed at t, a call at t + 299999 returns
            // here and a call at t + 300000 shows it.
            if (System.currentTimeMillis() - mLastCloseMillis < (5 * 60 * 1000)) {
                return;
            }
        }

        mTipContentView.setVisibility(View.VISIBLE);
        // Raised above its siblings so the tip is not hidden behind other children of the same
        // parent.
        mTipContentView.bringToFront();
    }

    public void hideTip() {
        if (mTipContentView == null) {
            return;
        }

        mTipContentView.setVisibility(View.GONE);
    }

    public boolean isVisible() {
        if (mTipContentView == null) {
            return false;
        }

        return mTipContentView.getVisibility() == View.VISIBLE;
    }


    public void setTextClickListener(View.OnClickListener clickListener) {
        if (null != mTipTextView) {
            mTipTextView.setOnClickListener(clickListener);
        }
    }

    /**
     * Called after the tip is hidden by its close button, with the button as the view.
     */
    public interface OnCloseTipListener {
        void onClose(View view);
    }
}
