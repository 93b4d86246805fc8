/*
 * A bottom message bar with an icon, a message and a text button, meant to be added directly to
 * the window manager. initView inflates the layout and exposes the three views as public fields
 * for the caller to fill in. Releasing the back key removes the bar from the window, and a
 * configuration change moves it to a new vertical offset. Both overrides hand this view to the
 * WindowManager, so they rely on it being attached there.
 */
package com.android.bc.component;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.util.Utility;

public class SnackBarView extends LinearLayout {

    public ImageView leftImage;
    public TextView messageTv;
    public TextView buttonTv;

    public SnackBarView(Context context) {
        super(context);
        initView(context);
    }

    public SnackBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SnackBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.bc_snackbar_view, this, true);
        // Content sits centred at the bottom of this view's own area.
        this.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        leftImage = view.findViewById(R.id.toast_left_image);
        messageTv = view.findViewById(R.id.toast_message_tv);
        buttonTv = view.findViewById(R.id.toast_right_text);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // 直接移除自己,过滤掉down事件,防止短时间触发两次的情况
        if (event.ACTION_UP == event.getAction() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(this);
            // Returning true marks the key as handled, so it is not passed on.
            return true;
        }

        // Every other key, including the back key's down event, takes the normal path.
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams)getLayoutParams();
        // The dp_54 dimension is used in landscape and dp_60 otherwise. It is read again on each
        // change, so rotating back and forth alternates between the two.
        float y = Utility.getResDimention(Utility.getIsLandscape() ? R.dimen.dp_54 : R.dimen.dp_60);
        params.y = (int)y;
        // The new offset takes effect only once the window manager receives the updated params.
        windowManager.updateViewLayout(this, params);
    }
}
