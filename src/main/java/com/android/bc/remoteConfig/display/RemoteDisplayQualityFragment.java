/*
 * Shows and edits the stream quality settings of one camera channel. It fills three cards, clear
 * from the main stream, fluent from the sub stream and balanced from the extend stream, with each
 * card's resolution, frame rate, bitrate and codec. It also fills a frame-rate-mode row and a
 * bitrate-mode row from the channel's ISP config. When the channel supports timelapse, the
 * timelapse config is fetched asynchronously before the view is filled. A tap on a card opens the
 * detail screen unless a running video timelapse uses that stream. The mode dialogs write the
 * picked value into the ISP config bean, push it to the device, then redraw their row.
 */
package com.android.bc.remoteConfig.display;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_CHN_ENC_INFO_BEAN;
import com.android.bc.bean.channel.BC_ENC_PROFILE_BEAN;
import com.android.bc.bean.channel.BC_ENC_PROFILE_TABLE_BEAN;
import com.android.bc.bean.channel.BC_ISP_CFG_BEAN;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_CFG_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.jna.BC_ENC_CFG;
import com.android.bc.jna.BC_RESO_PROFILE;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.Utility;
import com.android.bc.view.CardItemView;
import com.bc.library.BCLog;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.dialog.RemoteDialog;
import com.bc.library.component.dialog.RemoteDialog.DialogAdapter.DialogModel;
import com.sun.jna.NativeLong;

import java.util.ArrayList;

/**
 * The fragment holds no state of its own beyond view references and the last encode data read by
 * initData; every value shown comes from the channel bean.
 */
public class RemoteDisplayQualityFragment extends BCFragment {
    /**
     * Device and channel are set only by newInstance and are not put into a Bundle. That is why
     * onFragmentVisible and the mode methods check mChannel for null before use.
     */
    protected Device mDevice;
    protected Channel mChannel;

    private BCNavigationBar navigationBar;
    private RemoteConfigQualityItemView clearCard;
    private RemoteConfigQualityItemView fluentCard;
    private RemoteConfigQualityItemView balanceCard;
    private LoadDataView loadDataView;
    private View nslContent;
    private RemoteDialog frameModeDialog;
    private RemoteDialog bitrateModeDialog;
    private CardItemView itemBitrateMode;
    private CardItemView itemFrameMode;

    /**
     * These are filled by initData on every refresh. profile is looked up from table using the
     * current selection, so it must be read after encodeSel.
     */
    private BC_CHN_ENC_INFO_BEAN encodeSel;
    private BC_ENC_PROFILE_TABLE_BEAN table;
    private BC_ENC_PROFILE_BEAN profile;

    /**
     * Builds the fragment with the device and channel it configures. No arguments Bundle is used;
     * the references are assigned to the fields directly.
     */
    public static RemoteDisplayQualityFragment newInstance(Device device, Channel channel) {
        RemoteDisplayQualityFragment fragment = new RemoteDisplayQualityFragment();
        fragment.mDevice = device;
        fragment.mChannel = channel;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.remote_config_display_quality_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
    }

    /**
     * Refills the screen whenever the base class reports the fragment visible, so values changed
     * on the detail screen show up again on return.
     */
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        if (mChannel == null) {
            BCLog.e("onFragmentVisible, channel is null");
            return;
        }
        // Timelapse-capable channels load the timelapse config first, because checkTimeLapseConfig
        // reads the channel's timelapse state when a card is tapped. Other channels hide the
        // loading view and fill the view straight away.
        if (mChannel.getDBAbilityInfo().getIsSupportTimelapse()) {
            getData();
        } else {
            loadDataView.setVisibility(View.INVISIBLE);
            initData();
        }
    }

    /**
     * Dismisses any mode dialog still showing so it does not outlive the fragment's view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (frameModeDialog != null) {
            frameModeDialog.dismiss();
        }
        if (bitrateModeDialog != null) {
            bitrateModeDialog.dismiss();
        }
    }

    /**
     * Hides the content behind the loading view while the timelapse config request (command id
     * 2262) runs on the channel. A non-zero what in the callback means failure: the content stays
     * hidden and the load view shows its failed state, whose retry listener calls getData again.
     * On success the cards are filled before the content is revealed.
     */
    private void getData() {
        loadDataView.setLoading();
        nslContent.setVisibility(View.INVISIBLE);
        mChannel.postAsync(this,
                () -> mChannel.remoteGetTimeLapseConfig(),
                2262,
                (r, what, arg1) -> {
                    if (what != 0) {
                        loadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_failed_to_get_info);
                        return;
                    }
                    initData();
                    loadDataView.setVisibility(View.INVISIBLE);
                    nslContent.setVisibility(View.VISIBLE);
                });
    }

    /**
     * Binds the views and wires the load view's retry to getData. The back button in the
     * navigation bar goes through onBackPressed.
     */
    private void initView(View view) {
        navigationBar = view.findViewById(R.id.display_quality_navigationbar);
        clearCard = view.findViewById(R.id.quality_clean_card);
        fluentCard = view.findViewById(R.id.quality_fluent_card);
        balanceCard = view.findViewById(R.id.quality_balance_card);
        loadDataView = view.findViewById(R.id.load_data_view);
        loadDataView.setRetryListener(v -> getData());
        navigationBar = view.findViewById(R.id.display_quality_navigationbar);
        navigationBar.setTitle(com.mcu.bralerex.R.string.STR_CAMERA_STATUS_TAB_STREAM);
        navigationBar.setLeftClickListener(v -> onBackPressed());
        itemFrameMode = view.findViewById(R.id.item_frame_mode);
        itemBitrateMode = view.findViewById(R.id.item_bitrate_mode);
        nslContent = view.findViewById(R.id.nsl_content);
    }

    /**
     * Each card first asks checkTimeLapseConfig with the timelapse stream type it competes with,
     * then opens the detail screen with its own index. Clear checks type 0 and opens index 0,
     * fluent checks 1 and opens 1, balanced checks 4 and opens 2, so the two numbers differ only
     * for the balanced card.
     */
    private void initListener() {
        clearCard.setOnClickListener(v -> {
            if (checkTimeLapseConfig(0)) {
                goToSubFragment(RemoteDisplayQualityDetailFragment.newInstance(0, mDevice, mChannel));
            }
        });
        fluentCard.setOnClickListener(v -> {
            if (checkTimeLapseConfig(1)) {
                goToSubFragment(RemoteDisplayQualityDetailFragment.newInstance(1, mDevice, mChannel));
            }
        });
        balanceCard.setOnClickListener(v -> {
            if (checkTimeLapseConfig(4)) {
                goToSubFragment(RemoteDisplayQualityDetailFragment.newInstance(2, mDevice, mChannel));
            }
        });
        itemFrameMode.setOnClickListener(v -> showFrameModeDialog());
        itemBitrateMode.setOnClickListener(v -> showBitrateModeDialog());
    }

    /**
     * Returns true, meaning the card may be opened, when the channel has no timelapse support.
     * Otherwise it blocks only when all three conditions hold: a task is running now, it is a
     * video task, and its stream type equals the argument. For example, a running video timelapse
     * on stream type 1 blocks the fluent card but not the clear card. When blocked, an
     * informational dialog is shown and false is returned.
     */
    private boolean checkTimeLapseConfig(int streamType) {
        if (!mChannel.getDBAbilityInfo().getIsSupportTimelapse()) {
            return true;
        }

        BC_TIMELAPSE_CFG_BEAN config = mChannel.getTimelapse().getTimelapseConfig();
        // running now & video task & same stream type, need dialog
        if (config.isRunningNow() && config.task.isVideoType() && config.eStreamType() == streamType) {
            new BCDialogBuilder(getContext())
                    .setTitle(com.mcu.bralerex.R.string.timelpase_cannot_change_quality_when_capturing_title)
                    .setMessage(com.mcu.bralerex.R.string.timelpase_cannot_change_quality_when_capturing_msg)
                    .setPositiveButton(com.mcu.bralerex.R.string.common_i_got_it_button, null)
                    .show();
            return false;
        }

        return true;
    }

    /**
     * Reads the encode selection and profile table fresh from the channel bean. The profile is
     * chosen from the table according to the extend-stream support flag and the selection. The fps
     * and kbps helpers below may write corrected values back into the selection's structs.
     */
    private void initData() {
        clearCard.titleTv.setText(com.mcu.bralerex.R.string.common_clarity_stream_clear);
        fluentCard.titleTv.setText(com.mcu.bralerex.R.string.common_clarity_stream_fluent);
        encodeSel = mChannel.getChannelBean().getEncInfo();
        table = mChannel.getChannelBean().getEncodeProfileTable();
        profile = table.getEncodeProfile(mChannel.getIsSupportExtendStreamConfig(), encodeSel);

        // The clear helpers read main-stream fields and the fluent helpers read sub-stream fields.
        // The codec rows are filled separately because they depend on their own support flags, not
        // on the profile.
        getCleanResolution(encodeSel, profile);
        getClearFps(encodeSel, profile);
        getClearKbps(encodeSel, profile);

        getFluentResolution(encodeSel, profile);
        getFluentFps(encodeSel, profile);
        getFluentKbps(encodeSel, profile);

        getClearEncode(encodeSel, profile);
        getFluentEncode(encodeSel, profile);

        // The balanced card exists only when extend-stream config is supported. It never shows a
        // codec row, since no codec setting for the extend stream is read here.
        if (mChannel.getIsSupportExtendStreamConfig()) {
            balanceCard.setVisibility(View.VISIBLE);
            balanceCard.titleTv.setText(com.mcu.bralerex.R.string.common_clarity_stream_balanced);

            getBalanceResolution(encodeSel, profile);
            getBalanceFps(encodeSel, profile);
            getBalanceKbps(encodeSel, profile);
            balanceCard.llEncode.setVisibility(View.GONE);
        } else {
            balanceCard.setVisibility(View.GONE);
        }
        updateFrameMode();
        updateBitrateMode();
    }

    /**
     * Hides the row when the ISP config reports no bitrate-mode support. For the value text,
     * encType 0 shows variable bit rate and any other value shows constant bit rate.
     */
    private void updateBitrateMode() {
        if (mChannel == null) {
            return;
        }
        final BC_ISP_CFG_BEAN ispBean = mChannel.getChannelBean().getIspConfig();
        itemBitrateMode.setVisibility(ispBean.isSupportBitrateMode() ? View.VISIBLE : View.GONE);
        itemBitrateMode.setCardValue(getString(ispBean.getEncType() == 0 ? com.mcu.bralerex.R.string.variable_bit_rate : com.mcu.bralerex.R.string.constant_bit_rate));
    }

    /**
     * An iConstantFrameRate of -1 means the device has no frame-rate mode, so the row is hidden;
     * any other value is shown through getFrameMode.
     */
    private void updateFrameMode() {
        if (mChannel == null) {
            return;
        }
        final BC_ISP_CFG_BEAN ispBean = mChannel.getChannelBean().getIspConfig();
        if (ispBean.iConstantFrameRate() == -1) {
            itemFrameMode.setVisibility(View.GONE);
        } else {
            itemFrameMode.setVisibility(View.VISIBLE);
            itemFrameMode.setCardValue(getFrameMode(ispBean.iConstantFrameRate()));
        }
    }

    /**
     * Maps a frame-rate mode to its label: 0 is auto, 1 is fixed, 2 is normal. Any other value
     * gives an empty string, so the row shows no value text.
     */
    private String getFrameMode(int mode) {
        if (mode == 0) {
            return getString(com.mcu.bralerex.R.string.common_view_auto);
        } else if (mode == 1) {
            return getString(com.mcu.bralerex.R.string.frame_rate_model_fixed_title);
        } else if (mode == 2) {
            itemFrameMode.setVisibility(View.VISIBLE);
            return getString(com.mcu.bralerex.R.string.frame_rate_model_normal_title);
        } else {
            return "";
        }
    }

    /**
     * Offers two fixed options tagged 1 (constant) and 0 (variable). The tags are the encType
     * values sent to the device, and the option whose tag equals the current encType is marked
     * selected. Picking an option passes its tag to setBitrateMode.
     */
    private void showBitrateModeDialog() {
        if (mChannel == null) {
            return;
        }
        final ArrayList<DialogModel> itemList = new ArrayList<>();
        int mMode = mChannel.getChannelBean().getIspConfig().getEncType();
        itemList.add(new DialogModel(getString(com.mcu.bralerex.R.string.constant_bit_rate), getString(com.mcu.bralerex.R.string.constant_bit_rate_des), mMode == 1, 1));
        itemList.add(new DialogModel(getString(com.mcu.bralerex.R.string.variable_bit_rate), getString(com.mcu.bralerex.R.string.variable_bit_rate_des), mMode == 0, 0));
        bitrateModeDialog = new RemoteDialog.Builder(requireContext())
                .setTitle(getString(com.mcu.bralerex.R.string.bitrate_mode))
                .setDescription(getString(com.mcu.bralerex.R.string.bitrate_mode_des))
                .setRecyclerViewAdapter(
                        itemList, model -> setBitrateMode(model.mTag)
                ).create();
        bitrateModeDialog.show();
    }

    /**
     * Lists only the modes the device advertises in the iConstantFrameRateAbility bit mask: bit
     * 0x01 adds auto (tag 0), 0x02 adds fixed (tag 1) and 0x04 adds normal (tag 2). For example,
     * an ability of 0x05 offers auto and normal but not fixed. An ability of 0 leaves the dialog
     * with an empty list. The option whose tag equals the current mode is marked selected.
     */
    private void showFrameModeDialog() {
        if (mChannel == null) {
            return;
        }
        final ArrayList<DialogModel> itemList = new ArrayList<>();
        final BC_ISP_CFG_BEAN ispBean = mChannel.getChannelBean().getIspConfig();
        final int mode = ispBean.iConstantFrameRate();
        final int availableModelFlag = ispBean.iConstantFrameRateAbility();

        if ((availableModelFlag & 0x01) != 0) {
            itemList.add(
                    new DialogModel(getString(com.mcu.bralerex.R.string.common_view_auto),
                            getString(com.mcu.bralerex.R.string.frame_rate_model_auto_tip),
                            mode == 0, 0)
            );
        }
        if ((ispBean.iConstantFrameRateAbility() & 0x02) != 0) {
            itemList.add(new DialogModel(getString(com.mcu.bralerex.R.string.frame_rate_model_fixed_title),
                    getString(com.mcu.bralerex.R.string.frame_rate_model_fixed_tip),
                    mode == 1, 1));
        }
        if ((ispBean.iConstantFrameRateAbility() & 0x04) != 0) {
            itemList.add(new DialogModel(getString(com.mcu.bralerex.R.string.frame_rate_model_normal_title),
                    getString(com.mcu.bralerex.R.string.frame_rate_model_normai_tip),
                    mode == 2, 2));
        }
        frameModeDialog = new RemoteDialog.Builder(requireContext())
                .setTitle(getString(com.mcu.bralerex.R.string.frame_rate_mode_title))
                .setRecyclerViewAdapter(
                        itemList, model -> setFrameRateMode(model.mTag)
                ).create();
        frameModeDialog.show();
    }

    /**
     * Writes the new encType into the ISP config bean taken from the channel before the request is
     * sent, then sends the whole bean with command 2014. The progress spinner runs until the
     * callback arrives. A non-zero result shows a failure toast, and in every case the row is
     * redrawn from the channel's ISP config.
     */
    private void setBitrateMode(int mode) {
        if (mChannel == null) {
            return;
        }
        navigationBar.showProgress();
        BC_ISP_CFG_BEAN ispBean = mChannel.getChannelBean().getIspConfig();
        ispBean.setEncType(mode);
        mChannel.postAsync(
                this,
                () -> mChannel.remoteSetIspConfig(ispBean),
                2014,
                (isSuccess, result, errorCode) -> {
                    navigationBar.stopProgress();
                    if (result != 0) {
                        Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                    }
                    updateBitrateMode();
                });
    }

    /**
     * Same flow as setBitrateMode, but it stores the chosen frame-rate mode (0, 1 or 2) in the
     * bean and redraws the frame-mode row.
     */
    private void setFrameRateMode(int mode) {
        if (mChannel == null) {
            return;
        }
        navigationBar.showProgress();
        BC_ISP_CFG_BEAN ispBean = mChannel.getChannelBean().getIspConfig();
        ispBean.iConstantFrameRate(mode);
        mChannel.postAsync(
                this,
                () -> mChannel.remoteSetIspConfig(ispBean),
                2014,
                (isSuccess, result, errorCode) -> {
                    navigationBar.stopProgress();
                    if (result != 0) {
                        Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
                    }
                    updateFrameMode();
                });
    }

    /**
     * The codec row is hidden unless the channel supports main-stream codec config. A video encode
     * type of 1 is shown as H.265 and every other value as H.264.
     */
    private void getClearEncode(BC_CHN_ENC_INFO_BEAN encodeSel, BC_ENC_PROFILE_BEAN profile) {

        if (!mChannel.isSupportMainStreamEncTypeConfig()) {
            clearCard.llEncode.setVisibility(View.GONE);
        } else {

            final int clearEncode = encodeSel.mainStream.iVideoEncType();
            final boolean isH265 = clearEncode == 1;
            clearCard.encodeTv.setText(isH265 ? "H.265" : "H.264");
        }
    }

    /**
     * Sub-stream counterpart of getClearEncode, gated by the sub-stream codec support flag and
     * using the same 1-means-H.265 rule.
     */
    private void getFluentEncode(BC_CHN_ENC_INFO_BEAN encodeSel, BC_ENC_PROFILE_BEAN encodeProfile) {

        if (!mChannel.isSupportSubStreamEncTypeConfig()) {
            fluentCard.llEncode.setVisibility(View.GONE);
        } else {

            final int fluentEncode = encodeSel.subStream.iVideoEncType();
            final boolean isH265 = fluentEncode == 1;
            fluentCard.encodeTv.setText(isH265 ? "H.265" : "H.264");
        }
    }

    /**
     * Shows the main profile's resolution name. It silently does nothing if the profile or the
     * card's text view is missing.
     */
    private void getCleanResolution(BC_CHN_ENC_INFO_BEAN encodeSel, BC_ENC_PROFILE_BEAN curEncodeProfile)  {
        if (null == curEncodeProfile) {
            Log.e(getTag(), "(getView) --- curEncodeProfile is null");
            return;
        }
        if (null == clearCard) {
            return;
        }
        if (null == clearCard.resolutionTv) {
            return;
        }
        clearCard.resolutionTv.setText("" + curEncodeProfile.mainProfile.cResolutionName());
    }

    /**
     * Checks the main stream's selected frame rate against the rates the main profile allows,
     * showing it when found. The checks above return early so that neither the casts nor the array
     * access run on missing data.
     */
    private void getClearFps(BC_CHN_ENC_INFO_BEAN encodeSel, BC_ENC_PROFILE_BEAN encodeProfile) {
        if (null == encodeProfile) {
            Log.e(getTag(), "(getView) --- curEncodeProfile is null");
            return;
        }
        if (null == encodeSel
                || null == encodeSel.mainStream
                || null == encodeSel.mainStream.origin) {
            Log.e(getTag(), "(getView) --- null == encodeSel || null == encodeSel.mainStream || null == encodeSel.mainStream.origin ");
            return;
        }

        if (null == clearCard) {
            return;
        }
        if (null == clearCard.frameRateTv) {
            return;
        }

        // The loop does not stop at the first match; a duplicate allowed value would only set the
        // same text again.
        long mainStreamLFrameRate = ((BC_ENC_CFG) encodeSel.mainStream.origin).lFrameRate.longValue();
        if (null != encodeProfile.mainProfile
                && null != ((BC_RESO_PROFILE) encodeProfile.mainProfile.origin).lFrameRate) {
            NativeLong clearFpsArr[] =
                    ((BC_RESO_PROFILE) encodeProfile.mainProfile.origin)
                            .lFrameRate;

            boolean isFind = false;
            for (int j = 0; j < clearFpsArr.length; j++) {
                // select fps
                if (clearFpsArr[j].longValue() == mainStreamLFrameRate) {
                    clearCard.frameRateTv.setText("" + clearFpsArr[j].longValue());
                    isFind = true;
                }
            }
            // When the selected rate is not in the allowed list, the first allowed rate is written
            // into the main stream's BC_ENC_CFG and shown. For example, a selection of 30 against
            // allowed rates [25, 20, 15] becomes 25. This replacement is guarded by
            // Utility.isInList on the array length.
            if( Utility.isInList(0, clearFpsArr.length) && false == isFind){
                ((BC_ENC_CFG) encodeSel.mainStream.origin).lFrameRate = clearFpsArr[0];
                clearCard.frameRateTv.setText("" + clearFpsArr[0].longValue());
            }
        }
    }

    /**
     * The bitrate starts at the sentinel -1 when the main stream has no encode config. In that
     * case nothing is shown, even though the allowed list is still scanned.
     */
    private void getClearKbps(BC_CHN_ENC_INFO_BEAN encodeSel, BC_ENC_PROFILE_BEAN encodeProfile) {
        long clearBitrateSel = -1;

        if (null != encodeSel
                && null != encodeSel.mainStream
                && null != encodeSel.mainStream.origin) {
            clearBitrateSel = ((BC_ENC_CFG) encodeSel.mainStream.origin).lBitRate.longValue();
        }

        if (null == encodeProfile) {
            Log.d(getTag(), "(getView) --- curEncodeProfile is null");
            return;
        }
        // The allowed bitrates come from the main profile's BC_RESO_PROFILE, which is cast here
        // without its own null check; only encodeProfile itself is checked above.
        NativeLong clearBitRateArr[] =
                ((BC_RESO_PROFILE) encodeProfile.mainProfile.origin)
                        .lBitRate;

        boolean isExistClearBitrateSel = false;
        for (int j = 0; j < clearBitRateArr.length; j++) {
            // select bitrate
            if (clearBitRateArr[j].longValue() == clearBitrateSel) {
                isExistClearBitrateSel = true;
            }
        }

        if (null == clearCard) {
            return;
        }
        if (null == clearCard.maxBitrateTv) {
            return;
        }

        if (-1 == clearBitrateSel) {
            Log.d(getTag(), "(getView) --- clearBitrateSel is illegal");
            return;
        }
        // A selection found in the allowed list is shown as is. Otherwise the first allowed value
        // replaces it in the stream config, so a selected 6144 with allowed values [4096, 2048]
        // becomes 4096.
        if (isExistClearBitrateSel) {
            clearCard.maxBitrateTv.setText("" + clearBitrateSel);
        } else {
            if( Utility.isInList(0, clearBitRateArr.length)) {
                ((BC_ENC_CFG) encodeSel.mainStream.origin).lBitRate = clearBitRateArr[0];

                clearCard.maxBitrateTv.setText("" + clearBitRateArr[0].longValue());
            }
        }
    }

    /**
     * Shows the sub profile's resolution name, returning early when the profile, its sub profile
     * or the fluent card's text view is missing.
     */
    private void getFluentResolution(BC_CHN_ENC_INFO_BEAN encodeSel, BC_ENC_PROFILE_BEAN encodeProfile) {
        if (null == encodeProfile) {
            Log.d(getTag(), "(getView) --- curEncodeProfile is null");
            return;
        }

        if (null == encodeProfile.subProfile) {
            Log.d(getTag(), "(getView) --- curEncodeProfile.subProfile is null");
            return;
        }
        if (null == fluentCard) {
            return;
        }
        if (null == fluentCard.resolutionTv) {
            return;
        }
        fluentCard.resolutionTv.setText("" + encodeProfile.subProfile.cResolutionName());
    }

    /**
     * Sub-stream counterpart of getClearFps. Here the match uses NativeLong.equals instead of
     * comparing longValue.
     */
    private void getFluentFps(BC_CHN_ENC_INFO_BEAN encodeSel, BC_ENC_PROFILE_BEAN encodeProfile) {

        if (null == encodeProfile) {
            return;
        }

        if (null == encodeSel
                || null == encodeSel.subStream
                || null == encodeSel.subStream.origin) {
            return;
        }
        NativeLong tmpFPS = ((BC_ENC_CFG) encodeSel.subStream.origin).lFrameRate;
        if (null == encodeProfile.subProfile
                || null == ((BC_RESO_PROFILE) encodeProfile.subProfile.origin).lFrameRate) {
            return;
        }

        NativeLong fpsArr[] = ((BC_RESO_PROFILE) encodeProfile.subProfile.origin).lFrameRate;
        if (null == fluentCard) {
            return;
        }
        if (null == fluentCard.frameRateTv) {
            return;
        }

        boolean isFind = false;
        for (int j = 0; j < fpsArr.length; j++) {
            // select fps
            if (fpsArr[j].equals(tmpFPS)) {
                fluentCard.frameRateTv.setText("" + fpsArr[j].longValue());
                isFind = true;
            }
        }
        // The fallback checks the array length directly: if no allowed rate matched and at least
        // one exists, the first is stored into the sub stream's config and shown.
        if( false == isFind && fpsArr.length > 0){

            ((BC_ENC_CFG) encodeSel.subStream.origin).lFrameRate = fpsArr[0];
            fluentCard.frameRateTv.setText("" + fpsArr[0].longValue());
        }
    }

    /**
     * Sub-stream counterpart of getClearKbps. Here a missing sub-stream config returns before
     * anything else, so there is no -1 default for it.
     */
    private void getFluentKbps(BC_CHN_ENC_INFO_BEAN encodeSel, BC_ENC_PROFILE_BEAN encodeProfile) {

        final NativeLong tmpLongSel = new NativeLong(-1);
        if (null == encodeSel
                || null == encodeSel.subStream
                || null == encodeSel.subStream.origin) {
            return;
        }
        NativeLong fluentBitrateSel = ((BC_ENC_CFG) encodeSel.subStream.origin).lBitRate;

        if (null == encodeProfile) {
            return;
        }
        if (null == encodeProfile.subProfile) {
            return;
        }

        NativeLong fluentBitRateArr[] =
                ((BC_RESO_PROFILE) encodeProfile.subProfile.origin).lBitRate;

        boolean isExistFluentBitrateSel = false;
        for (int j = 0; j < fluentBitRateArr.length; j++) {
            // select bitrate
            if (fluentBitRateArr[j].equals(fluentBitrateSel)) {
                isExistFluentBitrateSel = true;
            }
        }

        // A stored bitrate of -1 is treated as no selection, and the card is left unchanged.
        if (-1 == fluentBitrateSel.longValue()) {
            return;
        }

        if (isExistFluentBitrateSel) {
            fluentCard.maxBitrateTv.setText("" + fluentBitrateSel.longValue());
        } else {
            if( Utility.isInList(0, fluentBitRateArr.length)) {
                ((BC_ENC_CFG) encodeSel.subStream.origin).lBitRate = fluentBitRateArr[0];
                fluentCard.maxBitrateTv.setText("" + fluentBitRateArr[0].longValue());
            }
        }
    }

    /**
     * Shows the extend profile's resolution name on the balanced card, following the same
     * early-return checks as the other resolution helpers.
     */
    private void getBalanceResolution(BC_CHN_ENC_INFO_BEAN encodeSel, BC_ENC_PROFILE_BEAN encodeProfile) {
        if (encodeProfile == null) {
            return;
        }
        if (encodeProfile.extendsProfile == null) {
            return;
        }
        if (balanceCard == null) {
            return;
        }
        if (balanceCard.resolutionTv == null) {
            return;
        }
        balanceCard.resolutionTv.setText("" + encodeProfile.extendsProfile.cResolutionName());
    }

    /**
     * Extend-stream counterpart of getFluentFps. The value found is shown on the balanced card,
     * and if none matches, the first allowed rate is written into the extend stream's config.
     */
    private void getBalanceFps(BC_CHN_ENC_INFO_BEAN encodeSel, BC_ENC_PROFILE_BEAN encodeProfile) {
        NativeLong tmpFPS = new NativeLong(-1);
        if (encodeProfile == null) {
            return;
        }
        if (encodeSel == null || encodeSel.extendStream == null
                || encodeSel.extendStream.origin == null) {
            return;
        }
        tmpFPS = ((BC_ENC_CFG) encodeSel.extendStream.origin).lFrameRate;
        if (encodeProfile.extendsProfile == null
                || ((BC_RESO_PROFILE) encodeProfile.extendsProfile.origin).lFrameRate == null) {
            return;
        }
        NativeLong fpsArr[] =
                ((BC_RESO_PROFILE) encodeProfile.extendsProfile.origin).lFrameRate;
        if (balanceCard == null) {
            return;
        }
        if (balanceCard.frameRateTv == null) {
            return;
        }
        boolean isFind = false;
        for (int j = 0; j < fpsArr.length; j++) {
            // select fps
            if (fpsArr[j].equals(tmpFPS)) {
                balanceCard.frameRateTv.setText("" + fpsArr[j].longValue());
                isFind = true;
            }
        }
        if( Utility.isInList(0, fpsArr.length) && false == isFind){
            ((BC_ENC_CFG) encodeSel.extendStream.origin).lFrameRate = fpsArr[0];
            balanceCard.frameRateTv.setText("" + fpsArr[0].longValue());
        }

    }

    /**
     * Extend-stream counterpart of getFluentKbps. It reads the extend stream's bitrate and checks
     * it against the extend profile's allowed list. A -1 selection, a missing balanced card or a
     * missing text view leaves the card unchanged.
     */
    private void getBalanceKbps(BC_CHN_ENC_INFO_BEAN encodeSel, BC_ENC_PROFILE_BEAN encodeProfile) {

        final NativeLong tmpLongSel = new NativeLong(-1);
        if (encodeSel == null || encodeSel.extendStream == null
                || encodeSel.extendStream.origin == null) {
            return;
        }
        NativeLong fluentBitrateSel = ((BC_ENC_CFG) encodeSel.extendStream.origin).lBitRate;
        if (encodeProfile == null) {
            return;
        }
        if (encodeProfile.extendsProfile == null) {
            return;
        }
        NativeLong fluentBitRateArr[] =
                ((BC_RESO_PROFILE) encodeProfile.extendsProfile.origin).lBitRate;

        boolean isExistFluentBitrateSel = false;
        for (int j = 0; j < fluentBitRateArr.length; j++) {
            // select bitrate
            if (fluentBitRateArr[j].equals(fluentBitrateSel)) {
                isExistFluentBitrateSel = true;
            }
        }

        if (-1 == fluentBitrateSel.longValue()) {
            return;
        }
        if (balanceCard == null) {
            return;
        }
        if (balanceCard.maxBitrateTv == null) {
            return;
        }

        // When the selection is allowed, the NativeLong is turned into text by string
        // concatenation; the fallback branch uses longValue instead.
        if (isExistFluentBitrateSel) {
            balanceCard.maxBitrateTv.setText("" + fluentBitrateSel);
        } else {
            if( Utility.isInList(0, fluentBitRateArr.length)) {
                ((BC_ENC_CFG) encodeSel.extendStream.origin).lBitRate = fluentBitRateArr[0];
                balanceCard.maxBitrateTv.setText("" + fluentBitRateArr[0].longValue());
            }
        }
    }

    /**
     * Pops back to the previous fragment before giving the base class its chance to handle the
     * back press.
     */
    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    public String getModuleName() {
        return "RemoteConfig    ";
    }
}
