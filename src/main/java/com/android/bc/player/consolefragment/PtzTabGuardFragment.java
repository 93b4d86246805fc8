/*
 * Guard-point tab of a PTZ console: it loads the channel's guard-point info, shows it, and lets
 * the user add, go to or update the point, toggle its enable flag, set its timeout, and view its
 * snapshot image. onActivityCreated finds the views, caches the channel and PTZ handler, then
 * calls loadData. After a successful fetch, refreshViews copies the channel bean's guard info into
 * mGuardInfo and setListener attaches the handlers. Each handler edits mGuardInfo and sends the
 * whole bean through setGuardPoint. Every reply, success or failure, ends in refreshViews, which
 * re-reads the bean.
 */
package com.android.bc.player.consolefragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.bean.channel.BC_GUARD_INFO_BEAN;
import com.android.bc.component.BCSeekBar;
import com.android.bc.devicemanager.Channel;
import com.android.bc.player.IPlayerChannelProvider;
import com.android.bc.player.IPlayerStateProvider;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.realplay.PTZActionHandler;
import com.android.bc.util.Utility;
import com.bc.library.component.BCToast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

public class PtzTabGuardFragment extends ConsoleFragment {

    /**
     * Serves as the image name written into the bean and as the key for importing, fetching and
     * locating the snapshot file.
     */
    private static final String GUARD_IMAGE_NAME = "guard";
    /**
     * Both bounds are inclusive. setTimeout, the two step buttons and the seek bar range in
     * initViews all keep the timeout inside them.
     */
    private static final int MIN_GUARD_POINT_TIMEOUT = 10;
    private static final int MAX_GUARD_POINT_TIMEOUT = 300;

    private TextView mTextInterval;
    private View mBtnIntervalCut;
    private View mBtnIntervalAdd;
    private View mSwitchAutoBack;
    private LoadDataView mLoadDataView;
    private View mLoadLayout;
    private BCSeekBar mSeekBarInterval;
    private View mNoGuardPointLayout;
    private View llPointImage;
    private ImageView ivPointImage;
    private View ivImageUpdate;

    private View mBtnGoTo;
    private View mBtnUpdate;
    private View mBtnSetting;
    private View mBtnAdd;
    private LottieAnimationView imageLoading;

    private View scrollContent;
    /**
     * Null until the first successful load. Handlers are attached only after refreshViews sets it,
     * so they can use it directly.
     */
    private BC_GUARD_INFO_BEAN mGuardInfo;
    private Channel mChannel;
    private PTZActionHandler mActionHandler;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(!getViews()){
            return;
        }
        initProvider();
        initViews();
        loadData();
    }

    private void initProvider() {
        IPlayerChannelProvider channelProvider = getPlayerChannelProvider();
        if (channelProvider == null) {
            return;
        }

        Channel channel = channelProvider.getCurrentChannel();
        if (channel == null) {
            return;
        }

        IPlayerStateProvider stateProvider = getPlayerStateProvider();
        if (stateProvider == null) {
            Utility.showErrorTag();
            return;
        }

        PTZActionHandler ptzActionHandler = stateProvider.getPTZActionHandler();
        if (ptzActionHandler == null) {
            Utility.showErrorTag();
            return;
        }
        mChannel = channel;
        mActionHandler = ptzActionHandler;
        // A share user without admin permission cannot update the point, open its settings or
        // refresh its image.
        boolean isShareUser = mChannel.getDevice().getAuthCodeShareUser() && !mChannel.getDevice().getHasAdminPermission();
        mBtnUpdate.setVisibility(isShareUser ? View.GONE : View.VISIBLE);
        mBtnSetting.setVisibility(isShareUser ? View.GONE : View.VISIBLE);
        ivImageUpdate.setVisibility(isShareUser ? View.GONE : View.VISIBLE);
        // INVISIBLE rather than GONE, so the add button keeps its space in the layout for
        // non-admins.
        mBtnAdd.setVisibility(mChannel.getDevice().getHasAdminPermission() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    int getLayoutID() {
        return R.layout.ptz_guard_layout;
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
        mTextInterval = (TextView) view.findViewById(R.id.guard_point_interval_text);
        mBtnIntervalCut = view.findViewById(R.id.guard_point_progress_cut);
        mBtnIntervalAdd = view.findViewById(R.id.guard_point_progress_add);
        mSeekBarInterval = view.findViewById(R.id.guard_point_progress_seek_bar);
        mLoadLayout = view.findViewById(R.id.guard_point_get_data_layout);
        mLoadDataView = (LoadDataView) view.findViewById(R.id.guard_point_load_data_view);
        mNoGuardPointLayout = view.findViewById(R.id.guard_point_no_point_layout);
        mBtnAdd = view.findViewById(R.id.guard_point_add_btn);
        llPointImage = view.findViewById(R.id.ll_point_image);
        ivPointImage = (ImageView) view.findViewById(R.id.guard_point_image);
        ivImageUpdate = view.findViewById(R.id.load_failed_img);
        imageLoading = view.findViewById(R.id.load_img);
        return true;
    }

    private void initViews() {
        mSeekBarInterval.setIsMagnifyWhenTouched(false);
        // The seek bar range repeats the 10 and 300 bounds as literals, so it must change together
        // with the constants.
        mSeekBarInterval.setRollerStyle(1);
        mSeekBarInterval.setUnpressedRollerHeight((int) Utility.dip2px(28));
        mSeekBarInterval.setMinProgress(10);
        mSeekBarInterval.setMax(300);

    }

    /**
     * Runs after every successful load, including retries. setOnClickListener replaces the
     * previous listener, so handlers do not stack.
     */
    private void setListener() {
        mLoadDataView.setRetryListener(view -> loadData());
        mBtnAdd.setOnClickListener(view -> {
            // Marks the point valid before sending, so the submitted bean carries the flag.
            mGuardInfo.iValid(true);
            setGuardPoint(ACTION.ADD);
        });

        mBtnGoTo.setOnClickListener(view -> {
            mGuardInfo.iValid(true);
            setGuardPoint(ACTION.GOTO);
        });

        mBtnUpdate.setOnClickListener(view -> {
            mGuardInfo.iValid(true);
            setGuardPoint(ACTION.UPDATE);
        });

        mSwitchAutoBack.setOnClickListener(view -> {
            // The selection is toggled first so the enable flag copies the new visual state.
            view.setSelected(!view.isSelected());
            mGuardInfo.iEnable(view.isSelected());
            setGuardPoint(ACTION.SWITCH);
        });

        mBtnIntervalCut.setOnClickListener(view -> {
            // At the minimum, 10 - 1 = 9 is below 10, so the tap does nothing and nothing is sent.
            int nValue = mGuardInfo.iTimeout() - 1;
            if (nValue < MIN_GUARD_POINT_TIMEOUT) {
                return;
            }

            setTimeout(nValue);
            setGuardPoint(ACTION.INTERVAL);
        });

        mBtnIntervalAdd.setOnClickListener(view -> {
            int nValue = mGuardInfo.iTimeout() + 1;
            if (nValue > MAX_GUARD_POINT_TIMEOUT) {
                return;
            }

            setTimeout(nValue);
            setGuardPoint(ACTION.INTERVAL);
        });

        ivImageUpdate.setOnClickListener(view -> updateImage());

        mSeekBarInterval.setOnSeekBarChangeListener(new BCSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(BCSeekBar seekBar, int progress, boolean fromUser) {
                // Only user-driven changes write the timeout. The request goes out once in
                // onStopTrackingTouch, not on every step of a drag.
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
        IPlayerStateProvider stateProvider = getPlayerStateProvider();
        if (stateProvider == null) {
            Utility.showErrorTag();
            return;
        }

        PTZActionHandler ptzActionHandler = stateProvider.getPTZActionHandler();
        if (ptzActionHandler == null) {
            Utility.showErrorTag();
            return;
        }

        mLoadLayout.setVisibility(View.VISIBLE);
        mLoadDataView.setLoading();
        // On failure the load view shows the error and its retry listener calls loadData again. On
        // success the data is read from the channel bean in refreshViews.
        ptzActionHandler.getGuardPointInfo(success -> {
            if (!success) {
                mLoadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
            } else {
                mLoadLayout.setVisibility(View.GONE);
                mLoadDataView.loadSuccess();
                refreshViews();
                // Listeners are attached after refreshViews so that mGuardInfo is already set when
                // any handler runs.
                setListener();
            }
        });
    }

    private void setGuardPoint(ACTION action) {
        IPlayerStateProvider stateProvider = getPlayerStateProvider();
        if (stateProvider == null) {
            Utility.showErrorTag();
            return;
        }

        PTZActionHandler ptzActionHandler = stateProvider.getPTZActionHandler();
        if (ptzActionHandler == null) {
            Utility.showErrorTag();
            return;
        }

        // Guards calls made before the first refresh has filled mGuardInfo.
        if (mGuardInfo == null) {
            return;
        }
        // GOTO sends eAction 2, and INTERVAL and SWITCH send 1. ADD and UPDATE fall to the
        // default: they send 0 with the image name and also re-import the snapshot.
        switch (action) {
            case GOTO:
                mGuardInfo.eAction(2);
                break;
            case INTERVAL:
            case SWITCH:
                mGuardInfo.eAction(1);
                break;
            default:
                mGuardInfo.eAction(0);
                mGuardInfo.imageName(GUARD_IMAGE_NAME);
                updateImage();
        }

        // Whatever the outcome, the view is rebuilt from the channel bean. The only difference is
        // which toast is shown.
        ptzActionHandler.setGuardPintInfo(mGuardInfo, success -> {
            if (!success) {
                BCToast.showToast(this.getContext(), com.mcu.bralerex.R.string.common_setting_info_failed);

                refreshViews();
                return;
            }
            if (action == ACTION.GOTO) {
                BCToast.showToast(this.getContext(), com.mcu.bralerex.R.string.ptz_guard_point_returned);
            }
            if (action == ACTION.UPDATE) {
                BCToast.showToast(this.getContext(), com.mcu.bralerex.R.string.ptz_gurad_point_reset_finish);
            }
            refreshViews();
        });

    }

    /**
     * Needs the channel and handler cached by initProvider. It does nothing unless the channel
     * supports both preset images and image import/export.
     */
    private void updateImage() {
        if (mChannel == null || mActionHandler == null) {
            return;
        }
        boolean isSupportPtzImage = mChannel.getIsSupportPtzPresetImage();
        boolean isSupportImportExport = mChannel.getIsSupportImportExportImage();
        if (!isSupportPtzImage || !isSupportImportExport) {
            return;
        }
        setImageLoading(true);
        // On success and on failure alike, setImageLoading(false) reloads the image from the
        // snapshot file afterwards.
        mActionHandler.presetImportImageAction(GUARD_IMAGE_NAME, success -> {
            if (!success) {
                BCToast.showToast(this.getContext(), com.mcu.bralerex.R.string.common_operate_failed);
            }
            setImageLoading(false);
        });
    }

    /**
     * true clears the image and plays the loading animation. false stops the animation and loads
     * the stored snapshot into the image view.
     */
    private void setImageLoading(boolean show) {
        imageLoading.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        if (show) {
            ivPointImage.setImageDrawable(null);
            imageLoading.playAnimation();
        } else {
            imageLoading.cancelAnimation();
            if (mActionHandler == null) {
                return;
            }
            if (getActivity() != null && getActivity().isDestroyed()) {
                return;
            }

            String filePath = mActionHandler.getCurrentSnapPath(GUARD_IMAGE_NAME);
            // The file's modification time keys Glide's cache. When the same path is rewritten,
            // the key changes and the new image is loaded rather than a cached one. A missing file
            // gives lastModified 0.
            ObjectKey signature = new ObjectKey(new File(filePath).lastModified());
            // Checked again right before Glide.with, because Glide refuses to start a load for a
            // destroyed activity.
            if (getActivity() == null || getActivity().isDestroyed()) {
                return;
            }
            ((RequestBuilder) ((RequestBuilder) Glide.with(ivPointImage)
                 .load(filePath)
                 .placeholder(com.mcu.bralerex.R.drawable.loading_pic_addpreset))
                 .signature(signature))
                 .into(ivPointImage);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending Glide request for the image view.
        Glide.with(this).clear(ivPointImage);
    }

    private void refreshViews() {
        IPlayerChannelProvider channelProvider = getPlayerChannelProvider();
        if (channelProvider == null) {
            return;
        }

        Channel channel = channelProvider.getCurrentChannel();
        if (channel == null) {
            return;
        }

        // mGuardInfo is replaced on every refresh, so unsent local edits to the earlier object no
        // longer drive the views.
        mGuardInfo = channel.getChannelBean().getGuardInfo();
        // An invalid point shows the empty-state layout. The content is hidden but still takes its
        // space in the layout.
        if (!mGuardInfo.iValid()) {
            mNoGuardPointLayout.setVisibility(View.VISIBLE);
            scrollContent.setVisibility(View.INVISIBLE);
        } else {
            mNoGuardPointLayout.setVisibility(View.INVISIBLE);
            scrollContent.setVisibility(View.VISIBLE);
        }

        // setTimeout ignores out-of-range values, so a bean timeout outside 10–300 leaves the
        // label and seek bar showing their previous value.
        setTimeout(mGuardInfo.iTimeout());
        mSwitchAutoBack.setSelected(mGuardInfo.iEnable());
        boolean isSupportImage = channel.getIsSupportPtzPresetImage() && channel.getIsSupportImportExportImage();
        llPointImage.setVisibility(isSupportImage ? View.VISIBLE : View.GONE);
        // Each refresh fetches the snapshot without cache and then reloads it from the file.
        setImageLoading(true);
        mActionHandler.presetGetImageWithoutCacheAction(GUARD_IMAGE_NAME, success -> {
            setImageLoading(false);
        });
    }

    /**
     * Out-of-range values are dropped without changing anything. For example, 300 is stored, and
     * the add button is then disabled because 300 is not below the maximum.
     */
    private void setTimeout(int nValue) {
        if (nValue < MIN_GUARD_POINT_TIMEOUT) {
            return;
        }

        if (nValue > MAX_GUARD_POINT_TIMEOUT) {
            return;
        }

        mGuardInfo.iTimeout(nValue);
        mTextInterval.setText(nValue+"");
        mSeekBarInterval.setProgress(nValue);
        mBtnIntervalCut.setEnabled(nValue > MIN_GUARD_POINT_TIMEOUT);
        mBtnIntervalAdd.setEnabled(nValue < MAX_GUARD_POINT_TIMEOUT);
    }

    /**
     * Used only inside this class. setGuardPoint maps each value to an eAction code and picks the
     * success toast from it.
     */
    private enum ACTION {
        ADD,
        GOTO,
        UPDATE,
        SWITCH,
        INTERVAL,
    }
}
