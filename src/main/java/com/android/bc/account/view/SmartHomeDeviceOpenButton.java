/*
 * A two-state toggle button built from an inflated layout. Its label reads enable when off and
 * unbind when on, and a loading spinner replaces the label while an operation is pending. A click
 * is ignored while the spinner shows. Otherwise it picks a spinner drawable for the current state
 * and theme, starts the spinner, then passes the click to the registered listener. The click never
 * flips the state itself: the caller must later call stopLoadingAnimation, and setButtonState when
 * the state has changed. setDelegate wraps a ButtonDelegate into that listener and chooses open or
 * close from the state at click time.
 */
package com.android.bc.account.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.util.Utility;
import com.bc.library.component.LoadingImage;

public class SmartHomeDeviceOpenButton extends LinearLayout {

    /**
     * True means on, with the unbind label. setButtonState keeps it in sync, and clicks read it to
     * pick the spinner and the delegate callback.
     */
    private boolean buttonState = false;
    private LinearLayout buttonLayout;
    private TextView buttonTv;
    private LoadingImage loadDataView;

    /**
     * Kept apart from the view's own click listener, which initView uses for the busy check and
     * the spinner. Calling setOnClickListener directly would replace that handling.
     */
    private OnClickListener listener;

    public SmartHomeDeviceOpenButton(Context context) {
        super(context);
        this.initView(context);
    }

    public SmartHomeDeviceOpenButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public SmartHomeDeviceOpenButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.smart_home_device_open_button, this);
        buttonLayout = view.findViewById(R.id.button_layout);
        buttonTv = view.findViewById(R.id.button_tv);
        loadDataView = view.findViewById(R.id.loading_data_view);

        setButtonState(false);
        // The visible spinner acts as a busy lock, so repeated taps during a pending operation
        // never reach the listener twice.
        this.setOnClickListener(v -> {
            if (loadDataView.getVisibility() == View.VISIBLE) {
                return;
            }
            // The on state gets a gray spinner chosen by night mode; the off state always uses the
            // white one.
            if (buttonState) {
                //dark
                if (Utility.getIsNightMode()) {
                    loadDataView.setAnimationDrawable(R.drawable.loading_anim_gray_dark_list);
                } else {
                    //light
                    loadDataView.setAnimationDrawable(R.drawable.loading_anim_gray_light_list);
                }
            } else {
                loadDataView.setAnimationDrawable(R.drawable.loading_anim_white_list);
            }
            startLoadingAnimation();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    /**
     * Setting the selected flag on both the layout and the label lets state-list resources restyle
     * them together.
     */
    public void setButtonState(boolean state) {
        buttonLayout.setSelected(state);
        buttonTv.setSelected(state);
        if (state) {
            buttonTv.setText(R.string.common_unbind);
        } else {
            buttonTv.setText(R.string.common_enable);
        }
        buttonState = state;
    }

    public void startLoadingAnimation() {
        buttonTv.setVisibility(View.GONE);
        loadDataView.setVisibility(View.VISIBLE);
        loadDataView.startAnimation();
    }

    /**
     * Restores the label but leaves buttonState unchanged.
     */
    public void stopLoadingAnimation() {
        loadDataView.setVisibility(View.GONE);
        loadDataView.stopAnimation();
        buttonTv.setVisibility(View.VISIBLE);
    }


    public void setOnButtonClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public interface ButtonDelegate {
        void onOpen();

        void onClose();
    }

    /**
     * A click on the "unbind" (on) state asks to close, on the "enable" (off) state to open. It
     * takes the place of the button click listener.
     */
    public void setDelegate(ButtonDelegate delegate) {
        // Passing null clears the listener, so clicks still start the spinner but notify no one.
        setOnButtonClickListener(delegate == null ? null : v -> {
            if (buttonState) {
                delegate.onClose();
            } else {
                delegate.onOpen();
            }
        });
    }
}
