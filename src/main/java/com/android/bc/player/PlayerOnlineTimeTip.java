/*
 * Shows a bottom tip that counts down ten seconds while inviting the user to continue. showTip
 * formats the text, restarts the single CountDownTimer, positions the window and shows it. The tip
 * ends through either the continue button or the timer finishing; each path dismisses the tip,
 * notifies every registered listener once and clears the list. A lifecycle observer stops the
 * timer and dismisses the tip when the owner is destroyed.
 */
package com.android.bc.player;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.android.bc.R;
import com.bc.library.util.ViewUtils;

import java.util.ArrayList;

public class PlayerOnlineTimeTip extends Dialog {
    private TextView mTipTextView;
    private TextView mContinueTv;
    private CountDownTimer mLastCountDownTimer;

    /**
     * Listeners are one-shot, because the list is emptied after each continue or timeout, so
     * callers add theirs again for the next tip; adding one twice calls it twice.
     */
    private ArrayList<HideTipListener> mListeners = new ArrayList<>();

    public PlayerOnlineTimeTip(Context context, LifecycleOwner owner) {
        super(context);

        // Cancelling here keeps a running countdown from reaching onFinish and calling listeners
        // after the owner is gone.
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                if (mLastCountDownTimer != null) {
                    mLastCountDownTimer.cancel();
                }
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_player_online_time_tip);
        //背景透明
        getWindow().setDimAmount(0f);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        // A panel window with NOT_TOUCH_MODAL lets touches outside the tip reach the windows
        // behind it, so the screen stays usable while the tip is up.
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        setCancelable(false);
        initViews();
    }

    private void initViews() {
        mTipTextView = findViewById(R.id.player_online_time_tip);
        mContinueTv = findViewById(R.id.player_online_continue);
        if (mContinueTv != null) {
            mContinueTv.setOnClickListener(v -> {
                mLastCountDownTimer.cancel();
                dismiss();
                for (HideTipListener hideTipListener : mListeners) {
                    hideTipListener.onContinueClick();
                }
                mListeners.clear();
            });
        }
    }

    public void showTip(CharSequence tipStr, CharSequence nickName, int locationOffset) {
        if (tipStr == null) {
            return;
        }

        // Only one countdown runs, because a tip already showing has its timer cancelled before
        // the new one starts.
        if (isShowing()) {
            mLastCountDownTimer.cancel();
        }

        // On the very first call the dialog is not created yet, so mTipTextView is null and this
        // text is skipped; the timer's ticks fill it in.
        showTimeTip(tipStr, nickName, 10);
        mLastCountDownTimer = new CountDownTimer(10000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies before the division; for example, 6500 ms remaining shows 6
                // seconds.
                showTimeTip(tipStr.toString(), nickName.toString(), (int) millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                dismiss();
                for (HideTipListener hideTipListener : mListeners) {
                    hideTipListener.onInteractTimeout();
                }
                mListeners.clear();
            }
        };
        mLastCountDownTimer.start();

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The offset is in dp and is converted to pixels; with BOTTOM gravity, y raises the tip
        // that far above the bottom edge.
        params.y = (int) ViewUtils.dip2px(locationOffset);
        getWindow().setAttributes(params);
        show();
    }

    public void updateLocation(int locationOffset) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.y = (int) ViewUtils.dip2px(locationOffset);
        getWindow().setAttributes(params);
    }

    private void showTimeTip(CharSequence tipStr, CharSequence nickName, int time) {
        if (mTipTextView != null) {
            // tipStr is used as a format string that receives the nickname, the fixed number 20
            // and the seconds left, in that order.
            String tipText = String.format(tipStr.toString(), nickName.toString(), 20, time);
            mTipTextView.setText(tipText);
        }
    }

    public void setListener(HideTipListener hideTipListener) {
        mListeners.add(hideTipListener);
    }

    public void removeAllListener() {
        mListeners.clear();
    }

    public interface HideTipListener {
        void onContinueClick();

        void onInteractTimeout();
    }
}
