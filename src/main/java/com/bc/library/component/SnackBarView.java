/*
 * Builds a bottom-centred message bar with a leading image, a message and a right-hand text
 * button, exposed as public fields for callers to fill. The view is meant to be added directly
 * through the WindowManager. The back key removes it from there, and a configuration change moves
 * it to a vertical offset that depends on orientation.
 */
package com.bc.library.component;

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

import com.bc.library.R;

public class SnackBarView extends LinearLayout {

    /**
     * Public, so callers set the image, message, button text and click handling directly.
     */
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
        this.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        leftImage = view.findViewById(R.id.toast_left_image);
        messageTv = view.findViewById(R.id.toast_message_tv);
        buttonTv = view.findViewById(R.id.toast_right_text);

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the release of the back key is handled here, and returning true stops it from going
        // further; every other key gets default handling.
        if (KeyEvent.ACTION_UP == event.getAction() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            // This works only when the view was added as a window through the WindowManager.
            windowManager.removeView(this);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // The cast requires WindowManager.LayoutParams, which holds only when the view was added
        // as a window.
        WindowManager.LayoutParams windowLP = (WindowManager.LayoutParams) this.getLayoutParams();
        if (getContext() == null) {
            return;
        }
        boolean isLand = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Landscape uses dp_54 and portrait dp_60 as the window's y offset, which updateViewLayout
        // then applies.
        windowLP.y = (int) (getContext().getResources().getDimension(isLand ? R.dimen.dp_54 : R.dimen.dp_60));
        windowManager.updateViewLayout(this, windowLP);
    }
}
