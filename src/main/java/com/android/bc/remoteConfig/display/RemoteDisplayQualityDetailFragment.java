/*
 * Lets the user edit the encoding settings of one stream of a channel and send them to the device:
 * resolution, frame rate, bit rate and video encoding type. fragmentType picks the main, sub or
 * extend stream. newInstance packs the type, device and channel into arguments, and onCreateView
 * reads them back together with the channel's encoding info. initData then selects the matching
 * profile and stream, and initView binds one card per setting. Each card opens a RemoteDialog; a
 * choice writes into mEncInfo, and updateData re-runs initData before refreshing every card.
 * Saving may ask for confirmation, then posts remoteSetEncodeConfig asynchronously and handles the
 * result in mSetEncodeCallback.
 */
package com.android.bc.remoteConfig.display;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.MainActivity;
import com.android.bc.R;
import com.android.bc.bean.channel.BC_CHN_ENC_INFO_BEAN;
import com.android.bc.bean.channel.BC_ENC_CFG_BEAN;
import com.android.bc.bean.channel.BC_ENC_PROFILE_BEAN;
import com.android.bc.bean.channel.BC_ENC_PROFILE_TABLE_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.jna.BC_ENC_CFG;
import com.android.bc.jna.BC_RESO_PROFILE;
import com.android.bc.util.Utility;
import com.android.bc.view.CardItemView;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.BCToast;
import com.bc.library.component.dialog.RemoteDialog;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.sun.jna.NativeLong;

import java.util.ArrayList;
import java.util.List;

public class RemoteDisplayQualityDetailFragment extends BCFragment {
    /**
     * These values select the stream being edited: CLEAR uses mainProfile/mainStream and stream
     * type 0, FLUENT uses subProfile/subStream and type 1, and BALANCE uses
     * extendsProfile/extendStream and type 4.
     */
    public static final int CLEAR_TYPE = 0;
    public static final int FLUENT_TYPE = 1;
    public static final int BALANCE_TYPE = 2;

    /**
     * Any value other than the three constants leaves mProfileInfo and mStream null, so every
     * update and dialog method returns without doing anything.
     */
    private int fragmentType;
    private static final String FRAGMENT_TYPE_MACK = "fragment_type_mack";
    private static final String deviceKey = "device_key";
    private static final String channelKey = "channel_key";

    private BCNavigationBar navigationBar;
    private CardItemView itemResolution; // 分辨率
    private CardItemView itemFps; // 帧率
    private CardItemView itemKbps; // 码率
    private CardItemView itemEncode; // 编码方式
    private RemoteDialog remoteDialog;
    protected Channel mChannel;
    protected Device mDevice;
    /**
     * Working encoding info. Dialog choices edit it in place, and setEncodeInfo sends it to the
     * device.
     */
    private BC_CHN_ENC_INFO_BEAN mEncInfo;
    private static final int rowNumber = 3;

    /**
     * Device and Channel are stored with putParcelable and are read back by onCreateView.
     */
    public static RemoteDisplayQualityDetailFragment newInstance(int fragmentType, Device device, Channel channel) {
        RemoteDisplayQualityDetailFragment fragment = new RemoteDisplayQualityDetailFragment();
        Bundle args = new Bundle();
        args.putInt(FRAGMENT_TYPE_MACK, fragmentType);
        args.putParcelable(deviceKey, device);
        args.putParcelable(channelKey, channel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, mChannel and mEncInfo stay null and initData returns early, so no
        // card gets a value.
        if (getArguments() != null) {
            fragmentType = getArguments().getInt(FRAGMENT_TYPE_MACK);
            mDevice = getArguments().getParcelable(deviceKey);

            mChannel = getArguments().getParcelable(channelKey);
            // The encoding info is taken once here. Every later edit goes into this object until
            // it is saved.
            mEncInfo = mChannel.getChannelBean().getEncInfo();
        }
        return inflater.inflate(R.layout.remote_config_display_quality_detail_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run before initView, because the update*Item calls inside initView read
        // mProfileInfo, mStream and mEncProfileTable.
        initData();
        initView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses any open option dialog so it does not stay on screen after the view is gone.
        if (remoteDialog != null) {
            remoteDialog.dismiss();
        }
    }

    /**
     * These four fields are recomputed by initData after each edit, so they always follow the
     * current content of mEncInfo.
     */
    BC_ENC_PROFILE_TABLE_BEAN mEncProfileTable;
    BC_ENC_PROFILE_BEAN mProfile;
    BC_ENC_PROFILE_BEAN.BC_RESO_PROFILE_BEAN mProfileInfo; // 分辨率信息
    BC_ENC_CFG_BEAN mStream;

    /**
     * getEncodeProfile picks a profile from the table using the extend-stream support flag and
     * mEncInfo. Because updateData calls this again after a resolution change, the profile, and
     * with it the allowed frame and bit rates, follows the new resolution.
     */
    private void initData() {
        if (mChannel == null) {
            return;
        }
        if (mEncInfo == null) {
            return;
        }
        mEncProfileTable = mChannel.getChannelBean().getEncodeProfileTable();
        mProfile = mEncProfileTable.getEncodeProfile(mChannel.getIsSupportExtendStreamConfig(), mEncInfo);
        // For example, with fragmentType 1 the sub profile and sub stream are selected.
        if (fragmentType == CLEAR_TYPE) {
            mProfileInfo = mProfile.mainProfile;
            mStream = mEncInfo.mainStream;
        } else if (FLUENT_TYPE == fragmentType) {
            mProfileInfo = mProfile.subProfile;
            mStream = mEncInfo.subStream;
        } else if (BALANCE_TYPE == fragmentType) {
            mProfileInfo = mProfile.extendsProfile;
            mStream = mEncInfo.extendStream;
        }
    }

    private void initView(View view) {
        navigationBar = view.findViewById(R.id.quality_detail_navigationbar);
        navigationBar.showEditPageBarMode();
        if (fragmentType == CLEAR_TYPE) {
            navigationBar.setTitle(com.mcu.bralerex.R.string.common_clarity_stream_clear);
        } else if (fragmentType == FLUENT_TYPE) {
            navigationBar.setTitle(com.mcu.bralerex.R.string.common_clarity_stream_fluent);
        } else if (fragmentType == BALANCE_TYPE) {
            navigationBar.setTitle(com.mcu.bralerex.R.string.common_clarity_stream_balanced);
        }
        // The left button goes back without sending anything; the right button saves through
        // saveClick.
        navigationBar.setLeftClickListener(view1 -> onBackPressed());
        navigationBar.setRightClickListener(view1 -> saveClick());
        itemResolution = view.findViewById(R.id.item_resolution);
        itemResolution.setOnClickListener(v -> showResolutionDialog());
        updateResolutionItem();
        itemFps = view.findViewById(R.id.item_fps);
        itemFps.setOnClickListener(v -> showFpsDialog());
        updateFpsItem();
        itemKbps = view.findViewById(R.id.item_kbps);
        itemKbps.setOnClickListener(v -> showKbpsDialog());
        updateKbpsItem();
        itemEncode = view.findViewById(R.id.item_encode);
        itemEncode.setOnClickListener(v -> showEncodeDialog());
        updateEncodeItem();
    }

    /**
     * Shows the name of the first resolution in the stream's list that equals the current stream's
     * resolution. If none matches, it falls back to the selected profile's own resolution name.
     */
    private void updateResolutionItem() {
        if (mProfileInfo == null) {
            return;
        }
        // The list depends on the stream type last stored in mEncInfo through lStreamTypes. That
        // type is set only by the resolution dialog and by setResolutionData, not here.
        List<BC_ENC_PROFILE_BEAN.BC_RESO_PROFILE_BEAN> list = mEncProfileTable.getResolutionsByStream(mEncInfo);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).resolutionEqual(mStream)) {
                itemResolution.setCardValue(list.get(i).cResolutionName());
                return;
            }
        }
        itemResolution.setCardValue(mProfileInfo.cResolutionName());
    }

    /**
     * Shows the stream's frame rate when the profile supports it, otherwise the first supported
     * entry. For example, with stream 25 and supported [30, 25, 20] the card shows 25; with stream
     * 15 it shows 30. With an empty array the card keeps its old value.
     */
    private void updateFpsItem() {
        if (mStream != null && mProfileInfo != null) {
            long channelFrame = mStream.lFrameRate();
            // The raw BC_RESO_PROFILE behind the bean holds the full NativeLong array, zero
            // entries included.
            NativeLong[] supportFrames = ((BC_RESO_PROFILE) mProfileInfo.origin).lFrameRate;
            for (NativeLong supportFrame : supportFrames) {
                if (channelFrame == supportFrame.longValue()) {
                    itemFps.setCardValue(String.valueOf(supportFrame));
                    return;
                }
            }
            if (supportFrames.length > 0) {
                itemFps.setCardValue(String.valueOf(supportFrames[0]));
            }
        }
    }

    /**
     * Works like updateFpsItem, but takes the current bit rate from the raw BC_ENC_CFG of the
     * stream.
     */
    private void updateKbpsItem() {
        if (mStream != null && mProfileInfo != null) {
            long channelBitRate = ((BC_ENC_CFG) mStream.origin).lBitRate.longValue();
            NativeLong[] supportBitRate = ((BC_RESO_PROFILE) mProfileInfo.origin).lBitRate;
            for (NativeLong aNativeLong : supportBitRate) {
                if (channelBitRate == aNativeLong.longValue()) {
                    itemKbps.setCardValue(String.valueOf(aNativeLong));
                    return;
                }
            }
            if (supportBitRate.length > 0) {
                itemKbps.setCardValue(String.valueOf(supportBitRate[0].longValue()));
            }
        }
    }

    /**
     * The card is visible only for CLEAR when main-stream encoding type is configurable, or for
     * FLUENT when sub-stream encoding type is configurable; BALANCE always hides it. A value of 0
     * shows H.264, and any other value shows H.265.
     */
    private void updateEncodeItem() {
        if (mChannel != null && mStream != null) {
            boolean isSupport = false;
            if (fragmentType == CLEAR_TYPE) {
                isSupport = mChannel.isSupportMainStreamEncTypeConfig();
            } else if (fragmentType == FLUENT_TYPE) {
                isSupport = mChannel.isSupportSubStreamEncTypeConfig();
            }
            itemEncode.setVisibility(isSupport ? View.VISIBLE : View.GONE);
            int videoEncType = mStream.iVideoEncType();
            itemEncode.setCardValue(videoEncType == 0 ? "H.264" : "H.265");
        }
    }

    private void showResolutionDialog() {
        if (mChannel == null || mEncProfileTable == null) {
            return;
        }
        ArrayList<RemoteDialog.DialogAdapter.DialogModel> models = new ArrayList<>();
        // 刷新分辨率
        if (fragmentType == CLEAR_TYPE) {
            // The stream type is set before the query so that the list holds only resolutions for
            // this stream.
            mEncInfo.lStreamTypes(0);
        } else if (fragmentType == FLUENT_TYPE) {
            mEncInfo.lStreamTypes(1);
        } else if (fragmentType == BALANCE_TYPE) {
            mEncInfo.lStreamTypes(4);
        }
        List<BC_ENC_PROFILE_BEAN.BC_RESO_PROFILE_BEAN> list = mEncProfileTable.getResolutionsByStream(mEncInfo);
        for (int i = 0; i < list.size(); i++) {
            boolean ck = false;
            ck = list.get(i).resolutionEqual(mStream);
            // The tag is the index in this list. setResolutionData sets the same stream type and
            // runs the same query, so the tag indexes the same entry.
            models.add(new RemoteDialog.DialogAdapter.DialogModel(list.get(i).cResolutionName(), "", ck, i));
        }

        remoteDialog = new RemoteDialog.Builder(requireContext())
                .setTitle(getString(com.mcu.bralerex.R.string.common_Resolution))
                .setDescription(getString(com.mcu.bralerex.R.string.quality_resolution_explain))
                .setRecyclerViewAdapter(models, remoteDialogModel -> setResolutionData(remoteDialogModel.mTag))
                .create();
        remoteDialog.show();
    }

    /**
     * Lists only the non-zero supported frame rates and marks the default one. Each tag is the
     * row's position among the non-zero entries. For example, [30, 0, 25] with default 25 gives
     * "30" with tag 0 and "25" plus the default label with tag 1.
     */
    private void showFpsDialog() {
        if (mChannel == null || mStream == null || mProfileInfo == null) {
            return;
        }
        ArrayList<RemoteDialog.DialogAdapter.DialogModel> models = new ArrayList<>();
        int channelFrami = (int) mStream.lFrameRate();
        for (NativeLong suppFrame : ((BC_RESO_PROFILE) mProfileInfo.origin).lFrameRate) {
            if (suppFrame.intValue() != 0) {
                int frameInt = suppFrame.intValue();
                boolean ck = channelFrami == frameInt; // 通道中的帧率，
                // 默认帧率
                boolean isDefault = mProfileInfo.lDefFrameRate() == suppFrame.longValue();
                String defStr = "(" + getString(com.mcu.bralerex.R.string.common_default) + ")";
                String frameRateStr = isDefault ? suppFrame + defStr : suppFrame + "";
                models.add(new RemoteDialog.DialogAdapter.DialogModel(frameRateStr, "", ck, models.size()));
            }
        }
        remoteDialog = new RemoteDialog.Builder(requireContext())
                .setTitle(getString(com.mcu.bralerex.R.string.quality_page_frame_rate_label))
                .setDescription(getString(com.mcu.bralerex.R.string.quality_frame_rate_explain))
                .setRecyclerViewAdapter(models, remoteDialogModel -> setFpsData(remoteDialogModel.mTag))
                .create();
        remoteDialog.show();
    }

    private void showKbpsDialog() {
        if (mChannel == null || mProfileInfo == null || mStream == null) {
            return;
        }
        ArrayList<RemoteDialog.DialogAdapter.DialogModel> models = new ArrayList<>();
        int channelKbsp = ((BC_ENC_CFG) mStream.origin).lBitRate.intValue(); // 通道中选中的码率
        // Follows the same filtering and tagging as the frame rate dialog. Here the default is
        // found by comparing the NativeLong with lDefBitRate through equals.
        for (NativeLong suppBit : ((BC_RESO_PROFILE) mProfileInfo.origin).lBitRate) {
            if (suppBit.intValue() != 0) {
                boolean ck = false;
                ck = channelKbsp == suppBit.intValue(); // 通道中的码率
                // 默认码率
                boolean isDefault = ((BC_RESO_PROFILE) mProfileInfo.origin).lDefBitRate.equals(suppBit);
                String defStr = "(" + getString(com.mcu.bralerex.R.string.common_default) + ")";
                String bitReateStr = isDefault ? suppBit + defStr : suppBit + "";
                models.add(new RemoteDialog.DialogAdapter.DialogModel(bitReateStr, "", ck, models.size()));
            }
        }
        remoteDialog = new RemoteDialog.Builder(requireContext())
                .setTitle(getString(com.mcu.bralerex.R.string.quality_page_bitrate_label))
                .setDescription(getString(com.mcu.bralerex.R.string.quality_bitrate_explain))
                .setRecyclerViewAdapter(models, remoteDialogModel -> setKbpsData(remoteDialogModel.mTag))
                .create();
        remoteDialog.show();
    }

    /**
     * The two rows carry tags 0 and 1, which are the encoding type values that setEncodeType
     * writes. Only CLEAR and FLUENT read the current type; any other type keeps 0, so H.264
     * appears checked.
     */
    private void showEncodeDialog() {
        ArrayList<RemoteDialog.DialogAdapter.DialogModel> models = new ArrayList<>();
        boolean ck = false;
        int videoEncType = 0;
        if (fragmentType == CLEAR_TYPE) {
            videoEncType = mEncInfo.mainStream.iVideoEncType();
        } else if (FLUENT_TYPE == fragmentType) {
            videoEncType = mEncInfo.subStream.iVideoEncType();
        }
        ck = videoEncType == 0;
        models.add(new RemoteDialog.DialogAdapter.DialogModel("H.264", "", ck, 0));
        ck = videoEncType == 1;
        models.add(new RemoteDialog.DialogAdapter.DialogModel("H.265", "", ck, 1));
        remoteDialog = new RemoteDialog.Builder(requireContext())
                .setTitle(getString(com.mcu.bralerex.R.string.encoding_format))
                .setDescription(getString(com.mcu.bralerex.R.string.encoding_format_des))
                .setRecyclerViewAdapter(models, remoteDialogModel -> setEncodeType(remoteDialogModel.mTag))
                .create();
        remoteDialog.show();
    }

    /**
     * Writes the type only to the main or sub stream. A BALANCE fragment changes nothing, but
     * updateData still runs.
     */
    private void setEncodeType(int encodeType) {
        if (fragmentType == CLEAR_TYPE) {
            mEncInfo.mainStream.iVideoEncType(encodeType);
        } else if (FLUENT_TYPE == fragmentType) {
            mEncInfo.subStream.iVideoEncType(encodeType);
        }
        updateData();
    }

    /**
     * position indexes the list from getResolutionsByStream after the same stream type is set as
     * in showResolutionDialog. Width, height, default frame rate and default bit rate are copied
     * together, so the new resolution never keeps rates meant for the old one. If the index fails
     * Utility.isInList against the list size, nothing changes, but updateData still runs.
     */
    private void setResolutionData(int position) {
        if (mChannel == null) {
            return;
        }
        BC_ENC_PROFILE_TABLE_BEAN profileTable = mChannel.getChannelBean().getEncodeProfileTable();
        if (fragmentType == CLEAR_TYPE) {
            mEncInfo.lStreamTypes(0);
            List<BC_ENC_PROFILE_BEAN.BC_RESO_PROFILE_BEAN> info = profileTable.getResolutionsByStream(mEncInfo);
            List<BC_ENC_PROFILE_BEAN> profiles = profileTable.getEncodeProfiles();
            if (Utility.isInList(position, info.size())) {
                BC_ENC_PROFILE_BEAN.BC_RESO_PROFILE_BEAN selectResolutionInfo = info.get(position);
                // 副码流支持分辨率
                for (int i = 0; i < profiles.size(); i++) {
                    if (profiles.get(i).mainProfile.resolutionEqual(selectResolutionInfo)) {
                        BC_ENC_PROFILE_BEAN.BC_RESO_PROFILE_BEAN subProfile = profiles.get(i).subProfile;
                        mEncInfo.subStream.iWidth(subProfile.iWidth());
                        mEncInfo.subStream.iHeight(subProfile.iHigh());
                        mEncInfo.subStream.lFrameRate(subProfile.lDefFrameRate());
                        mEncInfo.subStream.lBitRate(subProfile.lDefBitRate());
                        break;
                    }
                }
                // 主码流必选同时改变
                mEncInfo.mainStream.iWidth(selectResolutionInfo.iWidth());
                mEncInfo.mainStream.iHeight(selectResolutionInfo.iHigh());
                mEncInfo.mainStream.lFrameRate(selectResolutionInfo.lDefFrameRate());
                mEncInfo.mainStream.lBitRate(selectResolutionInfo.lDefBitRate());
            }
        } else if (FLUENT_TYPE == fragmentType) {
            mEncInfo.lStreamTypes(1);
            List<BC_ENC_PROFILE_BEAN.BC_RESO_PROFILE_BEAN> info = profileTable.getResolutionsByStream(mEncInfo);
            if (Utility.isInList(position, info.size())) {
                BC_ENC_PROFILE_BEAN.BC_RESO_PROFILE_BEAN selectResolutionInfo = info.get(position);
                // 副码流支持分辨率，同时改变副码流
                mEncInfo.subStream.iWidth(selectResolutionInfo.iWidth());
                mEncInfo.subStream.iHeight(selectResolutionInfo.iHigh());
                mEncInfo.subStream.lFrameRate(selectResolutionInfo.lDefFrameRate());
                mEncInfo.subStream.lBitRate(selectResolutionInfo.lDefBitRate());
            }
        } else if (BALANCE_TYPE == fragmentType) {
            mEncInfo.lStreamTypes(4);
            List<BC_ENC_PROFILE_BEAN.BC_RESO_PROFILE_BEAN> info = profileTable.getResolutionsByStream(mEncInfo);
            if (Utility.isInList(position, info.size())) {
                BC_ENC_PROFILE_BEAN.BC_RESO_PROFILE_BEAN selectResolutionInfo = info.get(position);
                // 扩展码流支持分辨率，同时改变扩展码流
                mEncInfo.extendStream.iWidth(selectResolutionInfo.iWidth());
                mEncInfo.extendStream.iHeight(selectResolutionInfo.iHigh());
                mEncInfo.extendStream.lFrameRate(selectResolutionInfo.lDefFrameRate());
                mEncInfo.extendStream.lBitRate(selectResolutionInfo.lDefBitRate());
            }
        }
        updateData();
    }

    /**
     * initData runs first so that the frame and bit rate cards read the profile for the new
     * resolution, not the old one.
     */
    private void updateData() {
        initData();
        updateFpsItem();
        updateKbpsItem();
        updateResolutionItem();
        updateEncodeItem();
    }

    /**
     * The dialog tag counts only non-zero entries, so nonZeroIndex turns it back into an index
     * into the full array.
     */
    private void setFpsData(int position) {
        if (mChannel == null) {
            return;
        }
        NativeLong[] data = ((BC_RESO_PROFILE) mProfileInfo.origin).lFrameRate;
        // The position among non-zero entries is mapped to its index in the full lFrameRate array.
        int index = nonZeroIndex(data, position);
        // index is -1 when the tag goes past the non-zero entries; the frame rate is then left
        // unchanged.
        if (Utility.isInList(index, data.length)) {
            mStream.lFrameRate(data[index].longValue());
        }
        updateData();
    }

    /**
     * Writes straight into the NativeLong inside the raw BC_ENC_CFG, which is the same field that
     * updateKbpsItem and the bit rate dialog read.
     */
    private void setKbpsData(int position) {
        if (mChannel == null || mProfile == null || mStream == null) {
            return;
        }
        NativeLong[] data = ((BC_RESO_PROFILE) mProfileInfo.origin).lBitRate;
        int index = nonZeroIndex(data, position);
        if (Utility.isInList(index, data.length)) {
            ((BC_ENC_CFG) mStream.origin).lBitRate.setValue(data[index].longValue());
        }
        updateData();
    }

    /**
     * Returns the array index of the position-th non-zero entry, or -1. The && order means
     * position is decremented only on non-zero entries. For example, [0, 20, 0, 40] with position
     * 1: at i=1 it goes 1→0 without a match, and at i=3 it matches 0, so the result is 3.
     */
    private static int nonZeroIndex(NativeLong[] data, int position) {
        for (int i = 0; i < data.length; i++) {
            if (data[i].intValue() != 0 && position-- == 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * When isMainResolutionDataChange reports a change, the user must confirm first. Answering no
     * sends nothing and leaves the edits on screen. Confirming saves with the restart flag set.
     */
    private void saveClick() {
        // 主码流如果分辨率被更改了就刷新
        if (isMainResolutionDataChange()) {
            new BCDialogBuilder(getContext())
                    .setMessage(com.mcu.bralerex.R.string.stream_page_change_dialog)
                    .setPositiveButton(com.mcu.bralerex.R.string.common_dialog_yes_button, (dialog, which) -> {
                        setEncodeInfo(true);
                    })
                    .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_no_button, null)
                    .create().show();
        } else {
            setEncodeInfo(false);
        }
    }

    /**
     * Also called after a successful save to leave the page.
     */
    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    /**
     * 主码流分辨率发生更改时
     */
    private boolean isMainResolutionDataChange() {
        // The comparison is against the encoding info currently held by the channel bean, for the
        // same stream type as this fragment.
        BC_CHN_ENC_INFO_BEAN channelEncInfo = mChannel.getChannelBean().getEncInfo();
        boolean changed = false;

        // This placeholder is replaced for each of the three known types.
        BC_ENC_CFG_BEAN oldStream = new BC_ENC_CFG_BEAN();
        if (fragmentType == CLEAR_TYPE) {
            oldStream = channelEncInfo.mainStream;
        } else if (FLUENT_TYPE == fragmentType) {
            oldStream = channelEncInfo.subStream;
        } else if (BALANCE_TYPE == fragmentType) {
            oldStream = channelEncInfo.extendStream;
        }

        // A resolution difference counts only when mEncInfo asks for a restart on change. An
        // encoding type difference always counts.
        if ((mEncInfo.isRestartWhenChange()) && !mStream.resolutionEqual(oldStream)) {
            changed = true;
        }

        // 编码格式改变
        if (mStream.iVideoEncType() != oldStream.iVideoEncType()) {
            changed = true;
        }
        return changed;
    }

    private void commandLoading() {
        navigationBar.showProgress();
    }

    /**
     * On success the progress indicator is stopped on the UI thread and the page goes back. On
     * failure a generic failure toast is shown.
     */
    private void commandLoaded(boolean isSuccess) {
        if (isSuccess) {
            runOnUiThread(() -> navigationBar.stopProgress());
            onBackPressed();
        } else {
            runOnUiThread(() -> {
                navigationBar.stopProgress();
                BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
            });
        }
    }

    /**
     * Kept in a field so that onFragmentInVisible can unsubscribe it from the channel.
     */
    private ICallbackDelegate mSetEncodeCallback;

    /**
     * Progress is shown first, so every early return below has to stop it through
     * commandLoaded(false). A missing channel or device, and a device without admin permission,
     * all end with the same failure toast.
     */
    public void setEncodeInfo(boolean isRestartWhenChange) {
        commandLoading();
        if (mChannel == null || mDevice == null) {
            Utility.showErrorTag();
            commandLoaded(false);
            return;
        }

        if (!mDevice.getHasAdminPermission()) {
            commandLoaded(false);
            return;
        }
        // Runs remoteSetEncodeConfig with mEncInfo through postAsync, passing 2020 as given. Any
        // non-zero errorCode in the callback counts as failure.
        mChannel.postAsync(
                () -> mChannel.remoteSetEncodeConfig(mEncInfo),
                2020,
                mSetEncodeCallback = (object, errorCode, data) -> {
                    if (errorCode != 0) {
                        commandLoaded(false);
                        return;
                    }
                    // After a confirmed restart-type change, MainActivity is started instead of
                    // going back, and the progress indicator is not stopped here.
                    if (isRestartWhenChange) {
                        startActivity(new Intent(requireContext(), MainActivity.class));
                    } else {
                        commandLoaded(true);
                    }
                });
    }

    /**
     * 设置前先Open设备
     */
    boolean openDeviceAndRefreshUIBeforeSet(final Device mDevice, boolean isLoadingDeviceInfo) {
        // Opens the device and returns true only if its state right after openDevice is
        // BC_DEVICE_STATE_OPEN_SUCCEED. The parameter hides the field of the same name.
        if (mDevice == null) {
            return false;
        }
        mDevice.openDevice();
        // 如果设备已经登录成功,就返回true
        if (mDevice.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
            return true;
        }
        runOnUiThread(() -> {
        });
        return false;
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        // Removes the save callback's subscription on the channel when the fragment stops being
        // visible.
        CmdSubscriptionCenter.unsubscribe(mChannel, mSetEncodeCallback);
    }
}
