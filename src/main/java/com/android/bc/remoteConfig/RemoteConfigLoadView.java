/*
 * A LinearLayout that inflates a loading panel and switches it between an animated progress
 * indicator and a status message for connection failure, uninitialized device or wrong password.
 * Callers drive it through setMode, and the mode stays in mCurrentMode so the is...Mode queries
 * can read it back later. stopLoading ends the animation and hides the whole panel. The
 * three-argument setMode can replace the retry text with a message that names an NVR.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.util.Utility;

public class RemoteConfigLoadView extends LinearLayout {
    /**
     * Mode codes passed to setMode and kept in mCurrentMode. LOAD_SUCCESS has no case in either
     * setMode, so setting it only records the mode and leaves the child views as they were.
     */
    public static final int LOADING_MODE = 0;
    public static final int LOGIN_FAILED_MODE = 1;
    public static final int UNINITIALIZED_MODE = 2;
    public static final int PASSWORD_ERROR_MODE = 3;
    public static final int LOAD_SUCCESS = 4;
    /**
     * Defaults to 0, which is LOADING_MODE, until the first setMode call.
     */
    private int mCurrentMode;
    private View mProgressView;
    private TextView mTextView;
    private View mBottomLine;
    private AnimationDrawable mAnimationDrawable;

    public RemoteConfigLoadView(Context context) {
        super(context);
        // The layout is inflated with attachToRoot true, so its children become children of this
        // view. initView can then find them by id.
        View view = LayoutInflater.from(context).inflate(R.layout.remote_config_load_view, this, true);
        initView(view);
    }

    public RemoteConfigLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.remote_config_load_view, this, true);
        initView(view);
    }

    public RemoteConfigLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.remote_config_load_view, this, true);
        initView(view);
    }

    private void initView(View view) {
        mProgressView = view.findViewById(R.id.remote_config_loading_progress);
        mTextView = view.findViewById(R.id.remote_config_loading_text_view);
        mBottomLine = view.findViewById(R.id.remote_config_load_bottom_view);
        // The progress view's background must be an AnimationDrawable, or this cast throws
        // ClassCastException during construction. startAnimation and stopAnimation guard against a
        // null background.
        mAnimationDrawable = (AnimationDrawable) mProgressView.getBackground();
    }

    public int getMode() {
        return mCurrentMode;
    }

    /**
     * Each failure mode shows the text, stops the animation and hides the progress view.
     * LOADING_MODE does the reverse. Any other value only updates mCurrentMode, and every listed
     * case also makes the panel visible.
     */
    public void setMode(int mode) {
        mCurrentMode = mode;
        switch (mode) {
            case LOGIN_FAILED_MODE:
                mTextView.setVisibility(View.VISIBLE);
                stopAnimation();
                mProgressView.setVisibility(View.GONE);
                mTextView.setText(R.string.remote_config_page_connect_failed_retry);
                setVisibility(View.VISIBLE);
                break;
            case UNINITIALIZED_MODE:
                mTextView.setVisibility(View.VISIBLE);
                stopAnimation();
                mProgressView.setVisibility(View.GONE);
                mTextView.setText(R.string.common_not_init);
                setVisibility(View.VISIBLE);
                break;
            case PASSWORD_ERROR_MODE:
                mTextView.setVisibility(View.VISIBLE);
                stopAnimation();
                mProgressView.setVisibility(View.GONE);
                mTextView.setText(R.string.common_password_error);
                setVisibility(View.VISIBLE);
                break;
            case LOADING_MODE:
                mTextView.setVisibility(View.GONE);
                mProgressView.setVisibility(View.VISIBLE);
                startAnimation();
                setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * set view mode
     * @param mode mode
     * @param isNotIPCMode if false, show retry text with NVR name
     * @param nvrName NVR name
     */
    public void setMode(int mode, boolean isNotIPCMode, String nvrName) {
        mCurrentMode = mode;
        switch (mode) {
            case LOGIN_FAILED_MODE:
                mTextView.setVisibility(View.VISIBLE);
                stopAnimation();
                mProgressView.setVisibility(View.GONE);
                // When isNotIPCMode is false, the message is built by formatting a resource string
                // with nvrName. For example, an nvrName of "Hall" fills that string's placeholder.
                if(isNotIPCMode) {
                    mTextView.setText(R.string.remote_config_page_connect_failed_retry);
                } else {
                    mTextView.setText(String.format(Utility.getResString(
                                                R.string.remote_config_page_notipc_connection_failed_retry), nvrName));
                }
                setVisibility(View.VISIBLE);
                break;
            case UNINITIALIZED_MODE:
                mTextView.setVisibility(View.VISIBLE);
                stopAnimation();
                mProgressView.setVisibility(View.GONE);
                mTextView.setText(R.string.common_not_init);
                setVisibility(View.VISIBLE);
                break;
            case PASSWORD_ERROR_MODE:
                mTextView.setVisibility(View.VISIBLE);
                stopAnimation();
                mProgressView.setVisibility(View.GONE);
                mTextView.setText(R.string.common_password_error);
                setVisibility(View.VISIBLE);
                break;
            case LOADING_MODE:
                mTextView.setVisibility(View.GONE);
                mProgressView.setVisibility(View.VISIBLE);
                // Posting defers the start to the view's message queue, so it runs after this call
                // returns. The one-argument setMode starts the animation at once instead.
                mProgressView.post(() -> startAnimation());
                setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * These checks read only mCurrentMode, not what the views currently show.
     */
    public boolean isRetryMode() {
        return LOGIN_FAILED_MODE == mCurrentMode;
    }

    public boolean isPasswordErrorMode() {
        return PASSWORD_ERROR_MODE == mCurrentMode;
    }

    public boolean isUninitializedMode() {
        return UNINITIALIZED_MODE == mCurrentMode;
    }

    /**
     * Setting LOAD_SUCCESS makes isRetryMode, isPasswordErrorMode and isUninitializedMode return
     * false afterwards. Hiding the view with GONE then removes the panel from layout.
     */
    public void stopLoading() {
        stopAnimation();
        setMode(LOAD_SUCCESS);
        setVisibility(GONE);
    }

    public void setBottomLineVisible(boolean visible) {
        mBottomLine.setVisibility(visible ? VISIBLE : GONE);
    }

    private void startAnimation() {
        if (null != mAnimationDrawable) {
            mAnimationDrawable.start();
        }
    }

    private void stopAnimation() {
        if (null != mAnimationDrawable) {
            mAnimationDrawable.stop();
        }
    }
}
