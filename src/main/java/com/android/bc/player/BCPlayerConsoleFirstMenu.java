/*
 * Drives the first-level player console menu. The constructor finds the entry views under the root
 * view, binds the scroll bar to the horizontal container and registers itself as the click
 * listener of six entry buttons. onClick forwards each tap to FirstMenuDelegate by view id.
 * reloadPages shows or hides each entry layout from capability flags and then refreshes the cloud
 * red dot. With a null root view, the constructor only logs, so the view fields stay null and
 * reloadPages or updateCloudRedDot must not be called.
 */
package com.android.bc.player;

import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.android.bc.R;
import com.android.bc.util.Utility;
import com.android.bc.view.HorizontalScrollViewBar;
import com.bc.library.base.Global;
import com.bc.library.extension.ViewExtensionKt;

public class BCPlayerConsoleFirstMenu implements View.OnClickListener{

    private static final String TAG = "PreviewFirstMenu";

    private View mContentView;
    private FirstMenuDelegate mFirstMenuDelegate;

    private HorizontalScrollView mContainer;
    private HorizontalScrollViewBar mScrollBar;
    private View mHasPlaybackLayout;
    private View mClipLayout;
    private View mCloudLayout;
    private View mTalkLayout;
    private View mPTZLayout;
    private View mPhotoLayout;
    private View mCloudRedDot;
    private ImageView mPlaybackButton;
    private ImageView mClipButton;
    private ImageView mTalkButton;
    private ImageView mPTZButton;
    private ImageView mPhotoButton;
    private ImageView mCloudButton;

    public BCPlayerConsoleFirstMenu(View rootView) {

        if (rootView == null) {
            Log.e(TAG, "(BCPlayerConsoleFirstMenu) --- error instantiation !!! ");
            return;
        }

        mContentView = rootView;
        findViews();
        setListener();
    }

    private void findViews() {
        mContainer = mContentView.findViewById(R.id.sl_container);
        mScrollBar = mContentView.findViewById(R.id.scrollBar);
        // Binding ties the custom scroll bar to the horizontal container, so the bar tracks the
        // entry row.
        mScrollBar.bind(mContainer);
        mClipLayout = mContentView.findViewById(R.id.preview_clip_entry_layout);
        mTalkLayout = mContentView.findViewById(R.id.preview_talk_entry_layout);
        mPTZLayout = mContentView.findViewById(R.id.preview_ptz_entry_layout);
        mHasPlaybackLayout = mContentView.findViewById(R.id.preview_playback_entry_layout);
        mCloudLayout = mContentView.findViewById(R.id.preview_cloud_layout);

        mClipButton = mContentView.findViewById(R.id.preview_clip_entry_button);
        mTalkButton = mContentView.findViewById(R.id.preview_talk_entry_button);
        mPTZButton = mContentView.findViewById(R.id.preview_ptz_entry_button);
        mPlaybackButton = mContentView.findViewById(R.id.playback_entry_button);
        mPhotoButton = mContentView.findViewById(R.id.preview_photo_entry_button);
        mPhotoLayout = mContentView.findViewById(R.id.preview_photo_entry_layout);
        mCloudButton = mContentView.findViewById(R.id.cloud_button);
        mCloudRedDot = mContentView.findViewById(R.id.cloud_red_dot);
    }

    private void setListener() {
        mClipButton.setOnClickListener(this);
        mTalkButton.setOnClickListener(this);
        mPTZButton.setOnClickListener(this);
        mPlaybackButton.setOnClickListener(this);
        mPhotoButton.setOnClickListener(this);
        mCloudButton.setOnClickListener(this);
    }

    /**
     * Without a delegate, a tap only triggers Utility.showErrorTag and nothing is forwarded. An
     * unknown id is logged.
     */
    @Override
    public void onClick(View v) {
        if (mFirstMenuDelegate == null) {
            Utility.showErrorTag();
            return;
        }

        switch (v.getId()) {
            case R.id.preview_clip_entry_button:
                mFirstMenuDelegate.onClipClick();
                break;

            case R.id.preview_talk_entry_button:
                mFirstMenuDelegate.onTalkClick();
                break;

            case R.id.preview_ptz_entry_button:
                mFirstMenuDelegate.onPTZClick();
                break;

            case R.id.playback_entry_button:
                mFirstMenuDelegate.onPlaybackClick();
                break;

            case R.id.preview_photo_entry_button:
                mFirstMenuDelegate.onPhotoClick();
                break;

            case R.id.cloud_button:
                mFirstMenuDelegate.onCloudClick();
                break;

            default:
                Log.e(TAG, "(onClick) --- error view id");
                break;
        }
    }

    /**
     * One method for each entry button, called by onClick from the button's id.
     */
    public interface FirstMenuDelegate {
        void onClipClick();

        void onTalkClick();

        void onPTZClick();

        void onPlaybackClick();

        void onPhotoClick();

        void onCloudClick();
    }

    /**
     * Each entry layout is shown or hidden from capability flags. The cloud red dot is refreshed
     * last, because its visibility depends on the cloud layout set here.
     */
    public void reloadPages(boolean hasPTZ,
                                         boolean hasPTZPreset,
                                         boolean hasTalk,
                                         boolean hasClip,
                                         boolean isStandardIpcDevice,
                                         boolean hasTranslucent,
                                         boolean hasPlayback,
                                         boolean supportPlayback,
                                         boolean hasRecord,
                                         boolean hasHeaderArea,
                                         boolean fullScreen,
                                         boolean isMaster,
                                         boolean hasPhoto,
                                         boolean hasCloud) {

        // PTZ is shown if either full PTZ or presets alone are supported.
        mPTZLayout.setVisibility((hasPTZ || hasPTZPreset) ? View.VISIBLE : View.GONE);
        // Talk is hidden when unsupported or when Utility.getCountryIsOM() is true.
        mTalkLayout.setVisibility(!hasTalk || Utility.getCountryIsOM() ? View.GONE : View.VISIBLE);
        mClipLayout.setVisibility(hasClip ? View.VISIBLE : View.GONE);
        mPhotoLayout.setVisibility(hasPhoto ? View.VISIBLE : View.GONE);
        mCloudLayout.setVisibility(hasCloud ? View.VISIBLE : View.GONE);
        // Playback appears only for a device that is not a standard IPC and has playback, so a
        // standard IPC with playback still hides it.
        boolean doseHasPlaybackMenu = !isStandardIpcDevice && hasPlayback;
        mHasPlaybackLayout.setVisibility(doseHasPlaybackMenu ? View.VISIBLE : View.GONE);
        updateCloudRedDot();
    }

    /**
     * The dot shows while the stored KV flag is unset (default false) and the cloud entry is
     * visible. INVISIBLE rather than GONE keeps its space in the layout.
     */
    public void updateCloudRedDot() {
        boolean showCloudRedDot = !Global.INSTANCE.getKv().getBoolean("KV_PLAYER_CLOUD_RED_DOT_HIDE", false);
        mCloudRedDot.setVisibility(showCloudRedDot && ViewExtensionKt.isVisible(mCloudLayout) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Until this is called, taps only show the error tag.
     */
    public void setPreviewFirstMenuDelegate(FirstMenuDelegate delegate) {
        mFirstMenuDelegate = delegate;
    }
}
