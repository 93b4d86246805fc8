/*
 * Shows a playback refresh bar whose look follows a refresh state. setMode stores the state and
 * toggles a progress indicator, a refresh button and a message line to match it, getMode returns
 * the stored state, and setRefreshOnClickListener lets the caller handle taps on the refresh
 * button.
 */
package com.android.bc.playback;

import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.bc.R;
import com.bc.library.component.ProgressSurfaceView;

public class PlaybackRefreshBar {
    private final static String TAG = "PlaybackRefreshBar";

    private View mContentView;
    private ImageButton mRefreshFileButton;
    private ProgressSurfaceView mProgressView;
    private TextView mRefreshTextView;
    /**
     * Last state given to setMode, returned unchanged by getMode.
     */
    private PlaybackController.REFRESH_MODE mMode;

    public PlaybackRefreshBar(View rootView) {
        if(null == mContentView) {
            Log.e(TAG, "(PlaybackRefreshBar) --- error instantiation !!! ");
            return;
        }

        setMode(PlaybackController.REFRESH_MODE.REFRESH_SUCCEED);
    }

    public void setRefreshOnClickListener(View.OnClickListener listener) {
        mRefreshFileButton.setOnClickListener(listener);
    }

    /**
     * The progress indicator and the refresh button take turns: REFRESHING shows only the progress
     * indicator, and every other state shows only the button, so exactly one of the two is
     * visible.
     */
    public void setMode(PlaybackController.REFRESH_MODE mode) {
        mMode = mode;

        // REFRESH_MODE.REFRESHING
        mProgressView.setVisibility(PlaybackController.REFRESH_MODE.REFRESHING == mode ? View.VISIBLE : View.INVISIBLE);

        // NOT REFRESH_MODE.REFRESHING
        mRefreshFileButton.setVisibility(PlaybackController.REFRESH_MODE.REFRESHING != mode ? View.VISIBLE : View.INVISIBLE);

        // NO_FILE, REFRESH_FAILED and NEED_REFRESH each show the message line with their own
        // string; any other state, such as REFRESHING or REFRESH_SUCCEED, hides it but leaves its
        // last text in place.
        if(PlaybackController.REFRESH_MODE.NO_FILE == mode) {
            mRefreshTextView.setVisibility(View.VISIBLE);
            mRefreshTextView.setText(R.string.remote_playback_choose_file_bar_refresh_no_file);
        }
        else if(PlaybackController.REFRESH_MODE.REFRESH_FAILED == mode) {
            mRefreshTextView.setVisibility(View.VISIBLE);
            mRefreshTextView.setText(R.string.remote_playback_choose_file_bar_refresh_faile);
        }
        else if(PlaybackController.REFRESH_MODE.NEED_REFRESH == mode) {
            mRefreshTextView.setVisibility(View.VISIBLE);
            mRefreshTextView.setText(R.string.remote_playback_choose_file_bar_refresh_tip);
        }
        else {
            mRefreshTextView.setVisibility(View.INVISIBLE);
        }
    }

    public PlaybackController.REFRESH_MODE getMode() {
        return mMode;
    }
}
