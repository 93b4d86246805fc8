/*
 * Shows a short text tip in a non-focusable popup centred above an anchor view and dismisses it
 * after one second. Each call first dismisses any visible tip and cancels the previous timer, so
 * only the latest tip's timer can fire. The timer's thread posts the dismissal to the UI thread
 * through UIHandler.
 */
package com.android.bc.mode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.bc.R;
import com.bc.library.util.subscriptionCenter.UIHandler;

import java.util.Timer;
import java.util.TimerTask;

public class ModeStateTipPopupUtil
{

    private PopupWindow mPopupWindow;
    private View mContentView;
    private Context mContext;
    private TextView mModeStateTv;
    /**
     * Holds the timer for the most recent tip and is replaced on every showPopupWindow call.
     */
    Timer timer;
    TimerTask timerTask;

    public ModeStateTipPopupUtil(Context context) {
        this.mContext = context;
        mContentView =
            LayoutInflater.from(context).inflate(R.layout.mode_state_tip_layout, null, false);
        int width = View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED);
        // Initial measure before any tip text has been set; showPopupWindow measures again per tip.
        mContentView.measure(width, height);
        mModeStateTv = mContentView.findViewById(R.id.mode_state_tip_text_view);

        mPopupWindow = new PopupWindow(mContentView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mPopupWindow.setAnimationStyle(R.style.ModeStateTipsAnimationStyle);
    }

    public void showPopupWindow(String tip, View anchorView) {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        if (timer != null) {
            timer.cancel();
        }
        mModeStateTv.setText(tip);
        // Measured again after the text changes, so the offsets below use this tip's size.
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The x offset centres the tip: content 200 px wide over a 60 px anchor gives -100 + 30 =
        // -70. The y offset raises the tip by its own height plus the anchor's height plus a 10 px
        // gap.
        mPopupWindow.showAsDropDown(anchorView,
            -mContentView.getMeasuredWidth() / 2 + anchorView.getWidth()/2,
            -mContentView.getMeasuredHeight() - anchorView.getHeight() - 10);

        // dismiss the tip automatically after one second
        final Timer currentTimer = new Timer();
        timer = currentTimer;
        timerTask = new TimerTask() {
            @Override public void run()
            {
                // The captured currentTimer is cancelled, not the field, which may already hold a
                // newer tip's timer. Cancelling ends this timer's thread after its single run.
                currentTimer.cancel();
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    // run() executes on the Timer's thread, so the dismissal is posted to the UI
                    // thread.
                    UIHandler.post(() -> mPopupWindow.dismiss());
                }
            }
        };
        timer.schedule(timerTask, 1000);
    }
}
