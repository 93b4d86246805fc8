/*
 * Shows a toast-like message in its own window, with an optional action button, and removes it
 * after a set time. The builder setters configure a view inflated once in the constructor. show
 * adds that view to the window manager and starts a timer, and cancel, reached from the timer or
 * the button, removes the view on the main thread. Gravity and duration are read only inside show,
 * so they must be set before it.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.util.Utility;

import java.util.Timer;
import java.util.TimerTask;

public class BCToastBuilder {

    private final Context mContext;
    private WindowManager wdm;
    private View containerView;
    private WindowManager.LayoutParams params;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TextView buttonTv;
    private TextView messageTv;
    private Timer timer;
    /**
     * Seconds the toast stays up; show converts this to milliseconds, so 3.5 gives 3500 ms.
     */
    private float duration = 3.5f;
    private int gravity = Gravity.BOTTOM;

    public BCToastBuilder(Context context) {
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater inflater =
                (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without a parent, so the root's XML layout params are dropped and
        // show supplies its own window params.
        containerView = inflater.inflate(R.layout.bc_toast_view2, null);
        messageTv = (TextView) containerView.findViewById(R.id.toast_message_tv);
        buttonTv = (TextView) containerView.findViewById(R.id.toast_right_text);
    }

    public BCToastBuilder setDuration(float duration) {
        this.duration = duration;
        return this;
    }

    public BCToastBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BCToastBuilder setText(int resId) {
        if (messageTv != null) {
            messageTv.setText(resId);
        }
        return this;
    }

    public BCToastBuilder setText(String text) {
        if (messageTv != null) {
            messageTv.setText(text);
        }
        return this;
    }

    public BCToastBuilder setHasButton(boolean hasButton) {
        if (buttonTv != null) {
            buttonTv.setVisibility(hasButton ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public BCToastBuilder setButton(int resId, View.OnClickListener listener) {
        if (buttonTv != null) {
            buttonTv.setVisibility(View.VISIBLE);
            buttonTv.setText(resId);
            buttonTv.setOnClickListener(
                    (v -> {
                        cancel();
                        if (listener != null) {
                            listener.onClick(v);
                        }
                    }));
        }
        return this;
    }

    public void show() {
        if (mContext == null) {
            return;
        }
        wdm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // A new Timer is created on each show, so the field refers to the latest one.
        timer = new Timer();
        params = new WindowManager.LayoutParams();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.windowAnimations = R.style.calendar_animate_dialog;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.setTitle("Toast");
        // FLAG_NOT_TOUCH_MODAL lets touches outside the toast reach the windows behind it, and the
        // screen stays on while the toast is shown.
        params.flags =
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        // Horizontal centering is always added; for the default BOTTOM gravity the window is also
        // lifted by the dp_35 dimension.
        params.gravity = gravity | Gravity.CENTER_HORIZONTAL;
        if (gravity == Gravity.BOTTOM) {
            params.y = (int) Utility.getResDimention(R.dimen.dp_35);
            params.windowAnimations = R.style.calendar_animate_dialog;
        }
        wdm.addView(containerView, params);

        timer.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        BCToastBuilder.this.cancel();
                    }
                },
                (long) (duration * 1000));
    }

    public void cancel() {
        // Timer callbacks arrive on a background thread, so the removal is posted to the main
        // looper. When both the button and the timer cancel, the second removeView throws because
        // the view is already gone, and the catch absorbs it.
        mHandler.post(
                () -> {
                    try {
                        if (containerView != null) {
                            if (containerView.getContext() != null) {
                                wdm.removeView(containerView);
                            }
                        }
                        timer.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }
}
