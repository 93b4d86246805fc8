/*
 * Shows the horizontal tracking range of the current channel as two snapshots, one per side, and
 * lets the user open the settings page or clear the range. callGetDataOnEnterPage asks the device
 * for the track limit and, on success, calls refreshDataAndItems. That method reads the limit from
 * the channel bean, exports the left image and then the right one to local snap paths, and loads
 * both files into the views. Each side's retry reloads only that side. Clearing sends both limits
 * as -1 and then resets the views.
 */
package com.android.bc.remoteConfig.detect;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_IMAGE_FILE_INFO_BEAN;
import com.android.bc.bean.channel.BC_SMART_TRACK_LIMIT_BEAN;
import com.android.bc.component.LoadingImage2;
import com.android.bc.remoteConfig.common.BaseRemoteLoadFragment;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCToast;
import com.bc.library.component.dialog.LoadingDialog;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

import java.io.File;

public class TrackLimitFragment extends BaseRemoteLoadFragment {

    private static final String TAG = TrackLimitFragment.class.getSimpleName();

    /**************************************************************************
     * init
     **************************************************************************/
    @Override
    protected int getTitleTextRes() {
        return com.mcu.bralerex.R.string.horizontal_tracking_range_title;
    }
    @Override
    protected int getTitleMaxWidthRes() {
        return com.bc.library.R.dimen.dp_230;
    }
    @Override
    protected int getContainerLayoutRes() {
        return R.layout.remote_track_limit_fragment;
    }
    @Override
    protected void findContainerChildViews() {
        // Without the root view no children can be found, so this returns before any listener is
        // wired.
        View view = getView();
        if(view == null) {
            Utility.showErrorTag();
            return;
        }
        mLeftImage = view.findViewById(R.id.image_left);
        mRightImage = view.findViewById(R.id.image_right);
        mSettingsView = view.findViewById(R.id.btn_settings);
        mClearView = view.findViewById(R.id.btn_clear);

        // A retry re-exports and reloads only its own side; the other image is left as it is.
        mLeftImage.setRetryListener(v -> reloadLeftImage());
        mRightImage.setRetryListener(v -> reloadRightImage());

        mSettingsView.setOnClickListener(v -> goToSubFragment(new TrackLimitSetFragment()));
        mClearView.setOnClickListener(v -> {
            // The dialog message color depends on night mode.
            int color = Utility.getIsNightMode() ? 0xFFE1E1E1 : 0xFF333333;
            // Cancel only closes the dialog; only the positive button calls onClear, which does
            // the remote work.
            new BCDialogBuilder(getContext())
                    .setMessage(com.mcu.bralerex.R.string.clear_horizontal_tracking_setting_tip, color, true, true)
                    .setPositiveColor(com.mcu.bralerex.R.color.red_6)
                    .setNegativeColor(com.mcu.bralerex.R.color.b_6)
                    .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, null)
                    .setPositiveButton(com.mcu.bralerex.R.string.common_dialog_clear_button, (dialog, which) -> onClear())
                    .setCancelable(true)
                    .show();
        });
    }
    @Override
    protected void onTitleRightButtonClick() {

    }

    /**************************************************************************
     * get data
     **************************************************************************/
    @Override
    protected void onFragmentHiddenChanged(boolean hidden) {
        // Only the change to visible re-reads the data; hiding the fragment does nothing.
        if(!hidden) {
            refreshDataAndItems();
        }
    }

    @Override
    protected void refreshDataAndItems() {
        // Callbacks can arrive after the fragment is detached, so view work stops here.
        if(!isAdded()) return;
        if(mDevice == null || mChannel == null) return;

        mTrackLimit = mChannel.getChannelBean().getTrackLimit();
        // The images and the clear button are shown only when both sides have a limit; if either
        // is missing, both views are cleared.
        boolean isSet = mTrackLimit.hasLeftLimit() && mTrackLimit.hasRightLimit();
        if(isSet) {
            mLeftImage.setLoading();
            mRightImage.setLoading();
            String leftImageName = mTrackLimit.leftImageName();
            String rightImageName = mTrackLimit.rightImageName();
            String leftPath = mChannel.getChannelSnapPath(leftImageName);
            String rightPath = mChannel.getChannelSnapPath(rightImageName);

            // export the left image first, then the right one
            remoteExportImage(leftImageName, leftPath, (result, errorCode, paramsList) -> {
                // A failed left export also marks the right view failed, because the right export
                // never starts.
                if (errorCode != 0) {
                    mLeftImage.loadFailed();
                    mRightImage.loadFailed();
                    return;
                }
                remoteExportImage(rightImageName, rightPath, (result2, errorCode2, paramsList2) -> {
                    if (errorCode2 != 0) {
                        mLeftImage.loadFailed();
                        mRightImage.loadFailed();
                        return;
                    }
                    // Both files are loaded only after both exports have succeeded, so neither
                    // view shows an image while the other side is still pending.
                    loadImageFile(mLeftImage, leftPath);
                    loadImageFile(mRightImage, rightPath);
                });
            });
        }
        else {
            mLeftImage.clear();
            mRightImage.clear();
        }
        // The clear button is visible only when there is a complete range to clear.
        mClearView.setVisibility(isSet ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void callGetDataOnEnterPage() {
        if(mDevice == null || mChannel == null) return;
        // Skips the request while a load is already running, so repeated entries do not queue
        // duplicate requests.
        if(getIsLoading()) return;
        setLoadMode(LOADING_MODE);
        mChannel.postAsync(() -> mChannel.remoteGetTrackLimit(), 2364,
                (result, errorCode, paramsList) -> {
                    if(errorCode != 0) {
                        setLoadMode(LOAD_FAIL_MODE);
                    }
                    else {
                        setLoadMode(LOAD_SUCCESS_MODE);
                        // The bean has just been updated by the remote call, so the views are
                        // rebuilt from it.
                        refreshDataAndItems();
                    }
                });
    }

    /**************************************************************************
     * handle data
     **************************************************************************/
    private void reloadLeftImage() {
        if(!isAdded()) return;
        if(mChannel == null || mTrackLimit == null) return;

        mLeftImage.setLoading();
        String leftImageName = mTrackLimit.leftImageName();
        String leftPath = mChannel.getChannelSnapPath(leftImageName);
        // The error code is ignored here; loadImageFile decides by the file itself, and the old
        // file was deleted before the export, so a failed export ends in loadFailed.
        remoteExportImage(leftImageName, leftPath, (result, errorCode, paramsList) ->  loadImageFile(mLeftImage, leftPath));
    }

    private void reloadRightImage() {
        if(!isAdded()) return;
        if(mChannel == null || mTrackLimit == null) return;

        mRightImage.setLoading();
        String rightImageName = mTrackLimit.rightImageName();
        String rightPath = mChannel.getChannelSnapPath(rightImageName);
        remoteExportImage(rightImageName, rightPath, (result, errorCode, paramsList) -> loadImageFile(mRightImage, rightPath));
    }

    private void remoteExportImage(String imageName, String path, ICallbackDelegate callbackDelegate) {
        mChannel.postAsync(() -> {
            // Any earlier copy is deleted first, so an existing file can only come from this
            // export and never shows a stale snapshot.
            File file = new File(path);
            if(file.exists()) {
                if(!file.delete()) {
                    BCLog.e(TAG, "delete file failed - " + path);
                }
            }
            BC_IMAGE_FILE_INFO_BEAN info = new BC_IMAGE_FILE_INFO_BEAN();
            info.cImageName(imageName);
            info.cFilePath(path);
            // Runs inside postAsync; the return value and error code reach callbackDelegate on
            // completion.
            return mChannel.remoteExportImage(info);
        }, 2353, callbackDelegate);
    }

    /**************************************************************************
     * tools
     **************************************************************************/
    private static void loadImageFile(LoadingImage2 image, String path){
        File file = new File(path);
        // A missing or zero-length file counts as a failed export, for example an interrupted
        // write that left 0 bytes.
        if(!file.exists() || file.length() <= 0) {
            image.loadFailed();
            return;
        }
        try {
            // A decode or URI error thrown here is caught below and shown as a failure instead of
            // crashing the page.
            image.setImageURI(Uri.fromFile(file));
        }
        catch (Exception e) {
            BCLog.e(TAG, "set image uri error --- " + path);
            image.loadFailed();
            return;
        }
        image.loadSuccess();
    }

    private void onClear() {
        if(!isAdded()) return;
        Context context = getContext();
        // The context is kept so the failure toast can still use it when the callback runs.
        if(context == null) return;
        if(mChannel == null || mTrackLimit == null) return;

        // The dialog blocks the page until the clear request returns; every callback path
        // dismisses it.
        LoadingDialog loadingDialog = new LoadingDialog(context, false);
        loadingDialog.show();
        mChannel.postAsync(() -> {
            BC_SMART_TRACK_LIMIT_BEAN trackLimit = mChannel.getChannelBean().getTrackLimit();
            // Both limits are set to -1 on the bean taken from the channel, and that bean is then
            // sent to the device.
            trackLimit.leftLimit(-1);
            trackLimit.rightLimit(-1);
            return mChannel.remoteSetTrackLimit(trackLimit);
        }, 2365, (result, errorCode, paramsList) -> {
            loadingDialog.dismiss();
            // On failure the views and mTrackLimit are left unchanged, so the old range stays on
            // screen.
            if(errorCode != 0) {
                BCToast.showToast(context, com.mcu.bralerex.R.string.common_operate_failed);
                return;
            }
            // Re-read from the channel so retries and later reloads use the cleared limit, not the
            // earlier object.
            mTrackLimit = mChannel.getChannelBean().getTrackLimit();
            mLeftImage.clear();
            mRightImage.clear();
            mClearView.setVisibility(View.GONE);
        });
    }

    @Override
    protected void removeCallbacksOnDestroy() {
    }

    /**************************************************************************
     * fields
     **************************************************************************/
    private BC_SMART_TRACK_LIMIT_BEAN mTrackLimit;
    /**
     * Views from the inflated layout; they stay null if findContainerChildViews returned early.
     */
    private LoadingImage2 mLeftImage, mRightImage;
    private View mSettingsView, mClearView;

}
