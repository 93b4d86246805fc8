/*
 * A compound LinearLayout that inflates a layout holding a Lottie progress animation and a status
 * text, then switches between a loading state and a set of error messages. Callers drive it
 * through setMode with one of the int constants below. setMode records the mode, chooses which
 * child is shown, starts or cancels the animation and makes the whole view visible. stopLoading
 * records LOAD_SUCCESS and hides the view, and the getMode and is... queries let callers branch on
 * the last mode set.
 */
package com.android.bc.remoteConfig.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.util.Utility;

/**
 * The loading view of remote config page
 */

public class RemoteConfigLoadView extends LinearLayout {
    /**
     * The modes are plain ints from 0 to 11 with no duplicates, so each query method can tell them
     * apart by comparing mCurrentMode with a single constant.
     */
    public static final int LOADING_MODE = 0;
    public static final int LOGIN_FAILED_MODE = 1;
    public static final int UNINITIALIZED_MODE = 2;
    public static final int PASSWORD_ERROR_MODE = 3;
    public static final int ENTER_PASSWORD_MODE = 4;
    /**
     * LOAD_SUCCESS has no case in setMode, so setting it only records the mode and leaves the
     * children and visibility unchanged; this is why stopLoading hides the view itself.
     */
    public static final int LOAD_SUCCESS = 5;
    public static final int OFFLINE = 6;

    public static final int SHARE_TOKEN_EXPIRE = 7;
    public static final int UNSUPPORTED = 8;
    /**
     * Shows the same text and colour as BATTERY_DEVICE_PASSWORD_ERROR, but unlike that mode it is
     * not counted by isPasswordErrorMode.
     */
    public static final int IPC_PASSWORD_ERROR = 9;
    public static final int LOW_VERSION = 10;
    public static final int BATTERY_DEVICE_PASSWORD_ERROR = 11;


    private LottieAnimationView mProgressView;
    private TextView mTextView;
    /**
     * Starts at 0, which equals LOADING_MODE, until setMode is first called. It stores whatever
     * int was last passed, including values that have no case in setMode.
     */
    private int mCurrentMode;

    public RemoteConfigLoadView(Context context) {
        this(context, null);
    }

    public RemoteConfigLoadView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RemoteConfigLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Because attachToRoot is true, inflate adds the layout as a child of this view and
        // returns this view, so the findViewById calls below search the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.remote_config_load_view, this, true);
        if (attrs != null && context != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RemoteConfigLoadView);
            // Background resource of the load layout.
            int src = array.getResourceId(R.styleable.RemoteConfigLoadView_background, 0);
            // A result of 0 means the attribute is missing or has no resource, and the layout
            // keeps its own background.
            if (src != 0) {
                view.findViewById(R.id.rlLoadLayout).setBackgroundResource(src);
            }
            // The TypedArray is recycled as soon as the attribute has been read and must not be
            // used after this line.
            array.recycle();
        }
        // The child lookups must run after inflation, because the ids exist only once the layout
        // has been added. setMode uses mTextView without a null check.
        initView(view);
    }

    private void initView(View view) {
        mProgressView = (LottieAnimationView) view.findViewById(R.id.remote_config_loading_progress);
        mTextView = (TextView) view.findViewById(R.id.remote_config_loading_text_view);
    }

    /**
     * An int with no matching case changes only mCurrentMode. Every error case hides the progress
     * view, cancels the animation, shows the text with a colour and message, and makes the whole
     * view visible.
     */
    public void setMode(int mode) {
        mCurrentMode = mode;
        switch (mode) {
            case LOADING_MODE: // loading
                mTextView.setVisibility(GONE);
                mProgressView.setVisibility(VISIBLE);
                // The animation is started whenever loading is shown, so a view that was stopped
                // earlier plays again when it returns to loading.
                startAnimation();
                setVisibility(VISIBLE);

                break;

            case LOGIN_FAILED_MODE: // Try relogin
                mTextView.setVisibility(VISIBLE);
                stopAnimation();
                mProgressView.setVisibility(GONE);
                // Only this retry mode uses the b_6 colour. Every other error mode uses red_6,
                // which sets it apart from the hard errors.
                mTextView.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
                mTextView.setText(com.mcu.bralerex.R.string.remote_config_page_connect_failed_retry);
                setVisibility(VISIBLE);

                break;

            case UNINITIALIZED_MODE: // Uninitialized state
                mTextView.setVisibility(VISIBLE);
                stopAnimation();
                mProgressView.setVisibility(GONE);
                mTextView.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.red_6));
                mTextView.setText(com.mcu.bralerex.R.string.common_not_init);
                setVisibility(VISIBLE);

                break;


            case PASSWORD_ERROR_MODE: // Password error
                mTextView.setVisibility(VISIBLE);
                stopAnimation();
                mProgressView.setVisibility(GONE);
                mTextView.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.red_6));
                mTextView.setText(com.mcu.bralerex.R.string.device_name_or_password_error);
                setVisibility(VISIBLE);

                break;

            case ENTER_PASSWORD_MODE: // Enter password
                mTextView.setVisibility(VISIBLE);
                stopAnimation();
                mProgressView.setVisibility(GONE);
                mTextView.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.red_6));
                mTextView.setText(com.mcu.bralerex.R.string.common_device_not_login);
                setVisibility(VISIBLE);

                break;

            case OFFLINE:
                mTextView.setVisibility(VISIBLE);
                stopAnimation();
                mProgressView.setVisibility(GONE);
                mTextView.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.red_6));
                mTextView.setText(com.mcu.bralerex.R.string.common_device_offline_tip);
                setVisibility(VISIBLE);

                break;
            case SHARE_TOKEN_EXPIRE: // Share authorization expired
                mTextView.setVisibility(VISIBLE);
                stopAnimation();
                mProgressView.setVisibility(GONE);
                mTextView.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.red_6));
                mTextView.setText(com.mcu.bralerex.R.string.common_device_authorization_code_has_expired);
                setVisibility(VISIBLE);

                break;
            case UNSUPPORTED: // The device is not supported by the home base
                mTextView.setVisibility(VISIBLE);
                stopAnimation();
                mProgressView.setVisibility(GONE);
                mTextView.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.red_6));
                // The message is formatted with the homebase name string as its argument instead
                // of being set directly by resource id.
                mTextView.setText(getContext().getString(
                        com.mcu.bralerex.R.string.device_connect_homebase_not_supported,
                        getContext().getString(com.mcu.bralerex.R.string.common_homebase_name)));
                setVisibility(VISIBLE);
                break;
            case IPC_PASSWORD_ERROR:
                mTextView.setVisibility(VISIBLE);
                stopAnimation();
                mProgressView.setVisibility(GONE);
                mTextView.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.red_6));
                mTextView.setText(com.mcu.bralerex.R.string.common_password_error);
                setVisibility(VISIBLE);
                break;
            case LOW_VERSION:// The firmware version is too low
                mTextView.setVisibility(VISIBLE);
                stopAnimation();
                mProgressView.setVisibility(GONE);
                mTextView.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.red_6));
                mTextView.setText(getContext().getString(com.mcu.bralerex.R.string.device_connect_homebase_firmware_low));
                setVisibility(VISIBLE);
                break;
            case BATTERY_DEVICE_PASSWORD_ERROR:
                mTextView.setVisibility(VISIBLE);
                stopAnimation();
                mProgressView.setVisibility(GONE);
                mTextView.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.red_6));
                mTextView.setText(com.mcu.bralerex.R.string.common_password_error);
                setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * The animation is cancelled here because the LOAD_SUCCESS case in setMode does nothing.
     * Recording LOAD_SUCCESS makes isOffline, isRetryMode and the other queries return false after
     * loading ends.
     */
    public void stopLoading() {
        stopAnimation();
        setMode(LOAD_SUCCESS);
        setVisibility(GONE);
    }

    private void startAnimation() {
        if (mProgressView != null) {
            mProgressView.playAnimation();
        }
    }

    /**
     * The null check guards against calls made before initView or when the layout has no view with
     * the progress id.
     */
    private void stopAnimation() {
        if (mProgressView != null) {
            mProgressView.cancelAnimation();
        }
    }

    public int getMode() {
        return mCurrentMode;
    }

    public boolean isOffline() {
        return mCurrentMode == OFFLINE;
    }

    /**
     * Returns true for PASSWORD_ERROR_MODE, ENTER_PASSWORD_MODE and BATTERY_DEVICE_PASSWORD_ERROR
     * (3, 4 and 11). It returns false for IPC_PASSWORD_ERROR (9), even though that mode shows the
     * same text as 11.
     */
    public boolean isPasswordErrorMode() {
        return PASSWORD_ERROR_MODE == mCurrentMode || mCurrentMode == ENTER_PASSWORD_MODE
                || mCurrentMode == BATTERY_DEVICE_PASSWORD_ERROR;
    }

    public boolean isRetryMode() {
        return LOGIN_FAILED_MODE == mCurrentMode;
    }

    public boolean isUninitializedMode() {
        return UNINITIALIZED_MODE == mCurrentMode;
    }
}
