/*
 * Builds an overlay view that covers a player cell when it cannot show video, and switches its
 * children according to one EXCEPTION value. The constructor inflates the layout, looks up the
 * password text, the not-initialized view and the connect-state view, wires their clicks, then
 * hides everything by applying NONE. setException is the single place that maps a state to
 * visibility, text and background, and onRecycled resets to NONE so a reused page starts hidden.
 * Clicks go to the handler given to setExceptionHandler, so it needs to be set before the page can
 * be clicked.
 */
package com.android.bc.bcplayer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.player.PlayerConnectStateView;
import com.android.bc.util.RecycleBin;

public class BCPlayerExceptionPage implements RecycleBin.IRecyclable {

    public enum EXCEPTION {
        NONE,
        PASSWORD_ERROR,
        ENTER_PASSWORD,
        BATTERY_DEVICE_PASSWORD_ERROR,
        NOT_INIT,
        OFFLINE,
        ENCRYPT
    }


    /**
     * Empty until setIdentifier is called; exposed through the RecycleBin.IRecyclable contract.
     */
    private String mIdentifier = "";

    // Views
    private final View mContentView;
    private final TextView mPasswordErrorView;
    private final View mNotInitView;

    private final PlayerConnectStateView viewConnectState;

    /**
     * Last value passed to setException; the connect-state listeners report it, so one click
     * target can report either OFFLINE or ENCRYPT.
     */
    private EXCEPTION mCurrentException;

    private IExceptionHandler mExceptionHandler;

    public BCPlayerExceptionPage(Context context) {
        mContentView = LayoutInflater.from(context).inflate(R.layout.player_exception_page, null, false);

        mPasswordErrorView = mContentView.findViewById(R.id.player_exception_password_error);
        mNotInitView = mContentView.findViewById(R.id.player_exception_not_init);

        viewConnectState = mContentView.findViewById(R.id.viewConnectState);

        initListeners();

        setException(EXCEPTION.NONE);
    }

    /** remove from parent's view */
    public void removeFromSuper() {
        // Only a ViewGroup can remove a child, hence the cast of the parent.
        ViewGroup superView = (ViewGroup) mContentView.getParent();
        superView.removeView(mContentView);
    }

    private void initListeners() {
        if (mPasswordErrorView != null) {
            mPasswordErrorView.setOnClickListener(v -> {
                mExceptionHandler.exceptionHandler(this, EXCEPTION.PASSWORD_ERROR);
            });
        }

        if (mNotInitView != null) {
            mNotInitView.setOnClickListener(v -> {
                mExceptionHandler.exceptionHandler(this, EXCEPTION.NOT_INIT);
            });
        }

        if (viewConnectState != null) {
            viewConnectState.setOnIconClickListener(v -> {
                // Reports the current state rather than a fixed value because this view serves
                // both OFFLINE and ENCRYPT.
                mExceptionHandler.exceptionHandler(this, mCurrentException);
            });
            viewConnectState.setOnOfflineHelpClickListener(v -> {
                mExceptionHandler.offlineHelpHandler(this, mCurrentException);
            });
        }
    }

    @Override
    public void onRecycled() {
        // A recycled page is hidden and its state cleared, so reuse never shows a stale error.
        setException(EXCEPTION.NONE);
    }

    public void setException(EXCEPTION exception) {
        mCurrentException = exception;

        // NONE hides the whole page; any other value shows it, and the checks below pick which
        // child is visible.
        mContentView.setVisibility(EXCEPTION.NONE == exception ? View.GONE : View.VISIBLE);

        // The connect-state view covers two states; its state is only updated for those two, so
        // while hidden it keeps whatever it showed last.
        boolean isShowConnectState = EXCEPTION.OFFLINE == exception || EXCEPTION.ENCRYPT == exception;
        viewConnectState.setVisibility(isShowConnectState ? View.VISIBLE : View.GONE);
        if (exception == EXCEPTION.OFFLINE) {
            viewConnectState.setState(PlayerConnectStateView.State.Offline);
        } else if (exception == EXCEPTION.ENCRYPT) {
            viewConnectState.setState(PlayerConnectStateView.State.Encrypt);
        }

        // ENCRYPT gets a solid black background, every other state the black_6 color.
        if (exception == EXCEPTION.ENCRYPT) {
            mContentView.setBackgroundResource(com.mcu.bralerex.R.color.black);
        } else {
            mContentView.setBackgroundResource(com.mcu.bralerex.R.color.black_6);
        }

        // Three password-related states share one text view and differ only in the message set
        // below.
        mPasswordErrorView.setVisibility(
                EXCEPTION.PASSWORD_ERROR == exception
                        || EXCEPTION.ENTER_PASSWORD == exception
                        || EXCEPTION.BATTERY_DEVICE_PASSWORD_ERROR == exception
                        ? View.VISIBLE : View.GONE);

        // Other states leave the text unchanged, which does not matter because the view is hidden
        // for them.
        if (exception == EXCEPTION.ENTER_PASSWORD) {
            mPasswordErrorView.setText(com.mcu.bralerex.R.string.common_device_not_login);
        } else if (exception == EXCEPTION.BATTERY_DEVICE_PASSWORD_ERROR) {
            mPasswordErrorView.setText(com.mcu.bralerex.R.string.common_password_error);
        } else if (exception == EXCEPTION.PASSWORD_ERROR) {
            mPasswordErrorView.setText(com.mcu.bralerex.R.string.device_name_or_password_error);
        }

        mNotInitView.setVisibility(EXCEPTION.NOT_INIT == exception ? View.VISIBLE : View.GONE);

    }

    public View getContentView() {
        return mContentView;
    }

    @Override
    public String getIdentifier() {
        return mIdentifier;
    }

    public void setExceptionHandler(IExceptionHandler handler) {
        mExceptionHandler = handler;
    }

    @Override
    public void setIdentifier(String identifier) {
        mIdentifier = identifier;
    }

    /**
     * Receives the page and the state a click applies to; the two password and not-init views pass
     * fixed values, the connect-state view passes the current state.
     */
    public interface IExceptionHandler {
        /** handle all button clicks. Except offline help button.*/
        void exceptionHandler(BCPlayerExceptionPage exceptionPage, EXCEPTION exception);
        /** for offline help button*/
        void offlineHelpHandler(BCPlayerExceptionPage exceptionPage, EXCEPTION exception);
    }


}
