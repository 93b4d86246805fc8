/*
 * Shows and edits a PTZ channel's guard point. Once the view exists, it reads the channel and the
 * PTZ controller, loads guard info from the device, and then draws it. User edits (add, go to,
 * update, the auto-return switch and the return interval) are written into the guard info object
 * taken from the channel bean. They are sent through setGuardPintInfo, and refreshViews then
 * re-reads the bean. A snapshot stored under the name "guard" is fetched or imported alongside,
 * with a loading animation shown while that call is in flight.
 */
package com.android.bc.player.playerv2.console.ptz;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.bean.channel.BC_GUARD_INFO_BEAN;
import com.android.bc.component.BCSeekBar;
import com.android.bc.devicemanager.Channel;
import com.android.bc.player.playerv2.console.ConsoleFragment;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.realplay.PTZActionHandler;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCToast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

public class PtzV2TabGuardFragment extends ConsoleFragment {

    private static final String TAG = "PtzV2TabGuardFragment";

    /**
     * File name key used both to import the guard snapshot and to resolve its local path, so every
     * image call refers to the same picture.
     */
    private static final String GUARD_IMAGE_NAME = "guard";
    /**
     * Bounds of the return interval, enforced together by the seek bar range, the plus and minus
     * buttons and setTimeout. For example, 10 disables the minus button and 300 disables the plus
     * button.
     */
    private static final int MIN_GUARD_POINT_TIMEOUT = 10;
    private static final int MAX_GUARD_POINT_TIMEOUT = 300;

    private View scrollContent;
    private View mBtnGoTo;
    private View mBtnUpdate;
    private View mBtnSetting;
    private View mSwitchAutoBack;
    private TextView mTextInterval;
    private View mBtnIntervalCut;
    private View mBtnIntervalAdd;
    private BCSeekBar mSeekBarInterval;
    private View mLoadLayout;
    private LoadDataView mLoadDataView;
    private View mNoGuardPointLayout;
    private View mBtnAdd;
    private View llPointImage;
    private ImageView ivPointImage;
    private View ivImageUpdate;
    private LottieAnimationView imageLoading;

    private Channel mChannel;
    private PTZActionHandler mActionHandler;

    /**
     * Taken from the channel bean only in refreshViews, so it stays null until the first
     * successful load. The click handlers edit it in place before sending it.
     */
    private BC_GUARD_INFO_BEAN mGuardInfo;

    @Override
    public int getLayoutID() {
        return R.layout.ptz_guard_full_layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Order matters: views must be found before initProvider changes their visibility, and the
        // retry listener must exist before loadData can show the failed state.
        super.onActivityCreated(savedInstanceState);
        if (!getViews()) {
            return;
        }
        initProvider();
        initViews();
        setListener();
        loadData();
    }

    private void initProvider() {
        Channel channel = getViewModel().getChannel();
        if (channel == null) {
            return;
        }

        // Without the PTZ controller, mChannel and mActionHandler stay unset, and updateImage then
        // returns early.
        PTZV2Controller actionHandler = getViewModel().getMPreviewV2Controller().getMPTZV2Controller();
        if (actionHandler == null) {
            Utility.showErrorTag();
            return;
        }
        mChannel = channel;
        mActionHandler = actionHandler;

        // A share-code user without admin permission can still view the guard point and go to it,
        // but gets no update, setting or image refresh controls.
        boolean isVisitorWithNoPermission = channel.getDevice().getAuthCodeShareUser()
                && !mChannel.getDevice().getHasAdminPermission();
        mBtnUpdate.setVisibility(isVisitorWithNoPermission ? View.GONE : View.VISIBLE);
        mBtnSetting.setVisibility(isVisitorWithNoPermission ? View.GONE : View.VISIBLE);
        ivImageUpdate.setVisibility(isVisitorWithNoPermission ? View.GONE : View.VISIBLE);
    }

    private boolean getViews() {
        View view = getView();
        if (view == null) {
            return false;
        }
        scrollContent = view.findViewById(R.id.scroll_content);
        mBtnGoTo = view.findViewById(R.id.guard_point_goto_card);
        mBtnUpdate = view.findViewById(R.id.guard_point_update_card);
        mBtnSetting = view.findViewById(R.id.guard_point_setting_card);
        mSwitchAutoBack = view.findViewById(R.id.guard_point_auto_back_switch);
        mTextInterval = view.findViewById(R.id.guard_point_interval_text);
        mBtnIntervalCut = view.findViewById(R.id.guard_point_progress_cut);
        mBtnIntervalAdd = view.findViewById(R.id.guard_point_progress_add);
        mSeekBarInterval = view.findViewById(R.id.guard_point_progress_seek_bar);
        mLoadLayout = view.findViewById(R.id.guard_point_get_data_layout);
        mLoadDataView = view.findViewById(R.id.guard_point_load_data_view);
        mNoGuardPointLayout = view.findViewById(R.id.guard_point_no_point_layout);
        mBtnAdd = view.findViewById(R.id.guard_point_add_btn);
        llPointImage = view.findViewById(R.id.ll_point_image);
        ivPointImage = view.findViewById(R.id.guard_point_image);
        ivImageUpdate = view.findViewById(R.id.load_failed_img);
        imageLoading = view.findViewById(R.id.load_img);
        return true;
    }

    private void initViews() {
        mSeekBarInterval.setIsMagnifyWhenTouched(false);
        mSeekBarInterval.setRollerStyle(1);
        mSeekBarInterval.setUnpressedRollerHeight((int)Utility.dip2px(28));
        // The seek bar range matches the interval bounds, so a progress value can be stored
        // directly as the timeout.
        mSeekBarInterval.setMinProgress(MIN_GUARD_POINT_TIMEOUT);
        mSeekBarInterval.setMax(MAX_GUARD_POINT_TIMEOUT);
    }

    private void setListener() {
        mLoadDataView.setRetryListener(v -> loadData());
        mBtnAdd.setOnClickListener(v -> {
            // Each point action marks the guard info valid before it is sent.
            mGuardInfo.iValid(true);
            setGuardPoint(ACTION.ADD);
        });
        mBtnGoTo.setOnClickListener(v -> {
            mGuardInfo.iValid(true);
            setGuardPoint(ACTION.GOTO);
        });
        mBtnUpdate.setOnClickListener(v -> {
            mGuardInfo.iValid(true);
            setGuardPoint(ACTION.UPDATE);
        });
        mSwitchAutoBack.setOnClickListener(v -> {
            // The switch toggles its own selected state, and that new state becomes the enable
            // flag sent with the SWITCH action.
            v.setSelected(!v.isSelected());
            mGuardInfo.iEnable(v.isSelected());
            setGuardPoint(ACTION.SWITCH);
        });

        mBtnIntervalCut.setOnClickListener(v -> {
            // Steps down by one. At 10 the result 9 is below the minimum, so the tap is ignored
            // and nothing is sent.
            int interval = mGuardInfo.iTimeout() - 1;
            if (interval < MIN_GUARD_POINT_TIMEOUT) return;
            setTimeout(interval);
            setGuardPoint(ACTION.INTERVAL);
        });
        mBtnIntervalAdd.setOnClickListener(v -> {
            int interval = mGuardInfo.iTimeout() + 1;
            if (interval > MAX_GUARD_POINT_TIMEOUT) return;
            setTimeout(interval);
            setGuardPoint(ACTION.INTERVAL);
        });
        ivImageUpdate.setOnClickListener(v -> updateImage());

        mSeekBarInterval.setOnSeekBarChangeListener(new BCSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(BCSeekBar seekBar, int progress, boolean fromUser) {
                // Dragging only updates the local value and label; the device is written once,
                // when the touch ends, rather than on every progress step.
                if (fromUser) {
                    setTimeout(progress);
                }
            }

            @Override
            public void onStopTrackingTouch(BCSeekBar seekBar) {
                setGuardPoint(ACTION.INTERVAL);
            }
        });
    }
    private void loadData() {
        PTZActionHandler actionHandler = getViewModel().
                getMPreviewV2Controller().getMPTZV2Controller();
        if (actionHandler == null) {
            Utility.showErrorTag();
            return;
        }
        // The load layout covers the content until the fetch succeeds. On failure it stays
        // visible, with the retry listener set in setListener.
        mLoadLayout.setVisibility(View.VISIBLE);
        mLoadDataView.setLoading();
        actionHandler.getGuardPointInfo(succeed -> {
            if (!succeed) {
                mLoadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
            } else {
                mLoadLayout.setVisibility(View.GONE);
                mLoadDataView.loadSuccess();
                // The callback carries only a success flag, so refreshViews reads the guard info
                // from the channel bean instead.
                refreshViews();
            }
        });
    }

    private void setGuardPoint(ACTION action) {
        PTZActionHandler actionHandler = getViewModel().
                getMPreviewV2Controller().getMPTZV2Controller();
        if (actionHandler == null) {
            Utility.showErrorTag();
            return;
        }
        if (mGuardInfo == null) return;
        // Sets the action code written into the guard info: INTERVAL and SWITCH send 1 and GOTO
        // sends 2. ADD and UPDATE fall through to 0, also set the image name and start a snapshot
        // import.
        switch (action) {
            case INTERVAL:
            case SWITCH:
                mGuardInfo.eAction(1);
                break;
            case GOTO:
                mGuardInfo.eAction(2);
                break;
            default:
                mGuardInfo.eAction(0);
                mGuardInfo.imageName(GUARD_IMAGE_NAME);
                updateImage();
                break;
        }
        // Whether the call succeeds or fails, the screen is redrawn from the channel bean's guard
        // info. Only GOTO and UPDATE show a success toast.
        actionHandler.setGuardPintInfo(mGuardInfo, succeed -> {
            if (!succeed) {
                BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_setting_info_failed);
                refreshViews();
                return;
            }
            if (action == ACTION.GOTO) {
                BCToast.showToast(getContext(), com.mcu.bralerex.R.string.ptz_guard_point_returned);
            }
            if (action == ACTION.UPDATE) {
                BCToast.showToast(getContext(), com.mcu.bralerex.R.string.ptz_gurad_point_reset_finish);
            }
            refreshViews();
        });
    }

    private void updateImage(){
        // Import runs only after initProvider has stored the channel and handler, and only when
        // the channel supports both preset images and image import/export.
        if (mChannel == null || mActionHandler == null
                || !mChannel.getIsSupportPtzPresetImage()
                || !mChannel.getIsSupportImportExportImage()) {
            return;
        }
        setImageLoading(true);
        mActionHandler.presetImportImageAction(GUARD_IMAGE_NAME, success -> {
            if (!success) {
                BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
            }
            setImageLoading(false);
        });
    }

    private void setImageLoading(boolean isLoading) {
        // Callbacks can arrive after the activity is gone or destroyed, so all view and Glide work
        // is skipped in that case.
        if (getActivity() == null || getActivity().isDestroyed()) {
            BCLog.e(TAG, "setImageLoading error");
            return;
        }
        imageLoading.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
        if (isLoading) {
            ivPointImage.setImageDrawable(null);
            imageLoading.playAnimation();
        } else {
            imageLoading.cancelAnimation();
            if (mActionHandler == null) return;
            String filePath = mActionHandler.getCurrentSnapPath(GUARD_IMAGE_NAME);
            // The file's modification time serves as the Glide cache signature, so a newly written
            // snapshot at the same path is loaded again instead of being served from cache.
            ObjectKey key = new ObjectKey(new File(filePath).lastModified());
            Glide.with(ivPointImage)
                    .load(filePath)
                    .placeholder(com.mcu.bralerex.R.drawable.loading_pic_addpreset)
                    .signature(key)
                    .into(ivPointImage);
        }
    }

    private void refreshViews() {
        Channel channel = getViewModel().getChannel();
        if (channel == null) {
            return;
        }
        mGuardInfo = channel.getChannelBean().getGuardInfo();
        // An invalid point shows the add prompt and hides the controls; a valid one does the
        // reverse.
        if (!mGuardInfo.iValid()) {
            mNoGuardPointLayout.setVisibility(View.VISIBLE);
            scrollContent.setVisibility(View.INVISIBLE);
        } else {
            mNoGuardPointLayout.setVisibility(View.INVISIBLE);
            scrollContent.setVisibility(View.VISIBLE);
        }
        // setTimeout ignores out-of-range values, so a device timeout outside 10 to 300 leaves the
        // label and seek bar unchanged.
        setTimeout(mGuardInfo.iTimeout());
        mSwitchAutoBack.setSelected(mGuardInfo.iEnable());
        boolean isSupport = channel.getIsSupportPtzPresetImage()
                && channel.getIsSupportImportExportImage();
        llPointImage.setVisibility(isSupport ? View.VISIBLE : View.GONE);
        setImageLoading(true);
        // The snapshot is fetched again without cache on every refresh, and the loading state ends
        // whichever result comes back.
        mActionHandler.presetGetImageWithoutCacheAction(GUARD_IMAGE_NAME, success -> {
            setImageLoading(false);
        });
    }

    /**
     * Keeps the stored timeout, label, seek bar and button states in step. For example, 300 is
     * stored and shown, the plus button is disabled and the minus button stays enabled.
     */
    private void setTimeout(int timeout) {
        if (timeout < MIN_GUARD_POINT_TIMEOUT) return;
        if (timeout > MAX_GUARD_POINT_TIMEOUT) return;
        mGuardInfo.iTimeout(timeout);
        mTextInterval.setText(timeout + "");
        mSeekBarInterval.setProgress(timeout);
        mBtnIntervalCut.setEnabled(timeout > MIN_GUARD_POINT_TIMEOUT);
        mBtnIntervalAdd.setEnabled(timeout < MAX_GUARD_POINT_TIMEOUT);
    }

    /**
     * User actions that setGuardPoint maps to action codes and result toasts.
     */
    private enum ACTION { ADD, GOTO, UPDATE, SWITCH, INTERVAL }

}
