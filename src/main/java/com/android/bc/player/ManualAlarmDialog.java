/*
 * Shows a full-screen transparent dialog with a trigger button and a close button. The trigger
 * only notifies the registered listener and leaves the dialog open, while close dismisses it. Back
 * presses and outside touches are both disabled, so the close button is the only way out.
 */
package com.android.bc.player;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.R;

public class ManualAlarmDialog extends Dialog {
    private OnAlarmTriggerListener mOnAlarmTriggerListener;
    /**
     * Inflated once and reused whenever onCreate runs again, so the two click listeners are bound
     * only on first inflation.
     */
    private View mContentView;

    public ManualAlarmDialog(@NonNull Context context) {
        super(context);
    }

    public ManualAlarmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ManualAlarmDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉Dialog标题
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A reused view may still sit in a previous window's view tree. It is detached first
        // because a view that already has a parent cannot be set as content again.
        if (mContentView != null && mContentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
        if (mContentView == null) {
            mContentView = LayoutInflater.from(getContext()).inflate(R.layout.manual_alarm_dialog, null);
            mContentView.findViewById(R.id.trigger_btn).setOnClickListener(v -> {
                // With no listener set, the trigger button does nothing.
                if (mOnAlarmTriggerListener != null) {
                    mOnAlarmTriggerListener.onAlarmTrigger();
                }
            });
            mContentView.findViewById(R.id.close_btn).setOnClickListener(v -> dismiss());
        }
        setContentView(mContentView);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Both cancel paths are off, so back presses and outside taps leave the dialog open.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public interface OnAlarmTriggerListener {
        void onAlarmTrigger();
    }

    public void setOnAlarmTriggerListener(OnAlarmTriggerListener onAlarmTriggerListener) {
        this.mOnAlarmTriggerListener = onAlarmTriggerListener;
    }
}
