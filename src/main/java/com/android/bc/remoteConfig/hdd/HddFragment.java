/*
 * Shows a device's storage page: a list of disks or SD cards with format buttons, a no-disk panel
 * with a slot picture, and controls for record overwrite and timelapse overwrite. initData starts
 * a fetch through the presenter, whose result arrives in onGetHddInfoSuccess or onGetHddInfoFailed
 * and is drawn by loadItems. Formatting runs from a row's button through a confirmation dialog and
 * an admin check to the presenter, and the outcome comes back in onInitHddSuccess or
 * onInitHddFailed. Overwrite edits change tempRecordConfig in place, send it to the device, and
 * roll it back if the send or its reply fails.
 */
package com.android.bc.remoteConfig.hdd;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.bc.BaseActivity;
import com.android.bc.bean.device.BC_RECORD_GENERAL_CFG_BEAN;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_CFG_LIST_BEAN;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.jna.BC_RECORD_GENERAL_CFG;
import com.android.bc.jna.BC_RECORD_TIME_LIST;
import com.android.bc.player.GetSdCardSlotImageUrl;
import com.android.bc.remoteConfig.common.BaseLoadingFragment;
import com.android.bc.util.Utility;
import com.android.bc.view.CardItemSwitchView;
import com.android.bc.view.CardItemView;
import com.bc.library.BCLog;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.dialog.RemoteDialog;
import com.bc.library.extension.ViewExtensionMethodsKt;
import com.bc.library.router.RouterLaunch;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.mcu.bralerex.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HddFragment extends BaseLoadingFragment implements HddContract.View, BaseActivity.GoToAlarmLiveListener {

    private ImageView mHddTipsImageView;
    private TextView mBaseTipsTv;
    private AlertDialog mInitDialog;
    private String TAG;
    private RemoteDeviceHddAdapter HddAdapter;
    private ListView mListView;
    private TextView mHddErrorTitleTv;
    private TextView mHddNoDiskText;
    private TextView tvOverWrite;
    /**
     * Set only by newInstance; chooses which argument onInitHddSuccess passes to
     * backToMoreFragment for camera devices.
     */
    private boolean mIsComeFromPlayer = false;

    /**
     * Created in the constructor with this fragment as its view, so it exists before any lifecycle
     * callback runs.
     */
    private final HddContract.Presenter mPresenter;
    private RemoteDialog mOverwriteDaysDialog;
    private CardItemView recordCardItemView;
    /**
     * Record configuration bean read in onGetHddInfoSuccess; the overwrite switch, the days dialog
     * and setOverwrite all read or edit its origin in place, so they rely on that method having
     * run first.
     */
    private BC_RECORD_GENERAL_CFG_BEAN tempRecordConfig;
    /**
     * Built on the first setOverwrite that gets past the send, then reused for every later
     * subscription.
     */
    private ICallbackDelegate mSetOverwriteCallback;
    /**
     * Overwrite value from before the latest setOverwrite, read by the shared callback to restore
     * it on failure; volatile because the writer and the callback may run on different threads.
     */
    private volatile int mPendingOldOverwriteDays;
    private LinearLayout llContainer;
    private CardItemSwitchView timelapseRecordCardItemView;
    /**
     * Taken once when the fragment object is constructed, and used by the timelapse and capability
     * code below.
     */
    Channel editChannel = getEditChannel();
    private CardItemSwitchView recordCardItemSwitchView;

    public HddFragment() {
        TAG = "HddFragment";
        mPresenter = new HddPresenterImpl(this);
    }

    public static HddFragment newInstance(boolean isComeFromPlayer) {
        HddFragment fragment = new HddFragment();
        fragment.mIsComeFromPlayer = isComeFromPlayer;
        return fragment;
    }

    @Override
    public String getTitleText() {
        return Utility.getResString(R.string.common_view_storage);
    }

    @Override
    public void initView(View view) {
        mListView = getView().findViewById(com.android.bc.R.id.hdd_listview);
        HddAdapter = new RemoteDeviceHddAdapter(getContext());
        mListView.setAdapter(HddAdapter);
        mHddNoDiskText = getView().findViewById(com.android.bc.R.id.hdd_no_disk_text);
        mHddErrorTitleTv = getView().findViewById(com.android.bc.R.id.hdd_error_title_tv);
        mHddTipsImageView = getView().findViewById(com.android.bc.R.id.hdd_error_tip_dialog_image);
        mBaseTipsTv = getView().findViewById(com.android.bc.R.id.base_tips_tv);
        llContainer = getView().findViewById(com.android.bc.R.id.llContainer);
        tvOverWrite = getView().findViewById(com.android.bc.R.id.tvOverWrite);
        tvOverWrite.setOnClickListener(v -> {
            // Open the overwrite help link
            String url = "https://support.acme.example/hc/en-us/articles/introduction-to-overwrite/";
            RouterLaunch.gotoBaseWebView(url, null, null, null, null);
        });
        recordCardItemSwitchView = getView().findViewById(com.android.bc.R.id.recordCardItemSwitchView);
        // The switch toggles overwrite: if the bean reports overwrite on it sends 0, otherwise 1;
        // the spinner keeps running until setOverwrite's reply or failure path stops it.
        recordCardItemSwitchView.setSwitchClickListener(isOpen -> {
            recordCardItemSwitchView.startLoading();
            setOverwrite(tempRecordConfig.iOverWrite() ? 0 : 1);
            return null;
        });
        recordCardItemView = getView().findViewById(com.android.bc.R.id.recordCardItemView);
        recordCardItemView.setOnClickListener(v -> showOverwriteDaysItemDialog());
        timelapseRecordCardItemView = getView().findViewById(com.android.bc.R.id.timelapseRecordCardItemView);
        // The switch keeps loading until the timelapse reply arrives in setTimelapseOverwrite.
        timelapseRecordCardItemView.setSwitchClickListener(isOpen -> {
            timelapseRecordCardItemView.startLoading();
            setTimelapseOverwrite(isOpen);
            return null;
        });

    }
    /**
     * Lists the overwrite choices the device reported, marks the current one as selected, and
     * sends the tapped value through setOverwrite.
     */
    private void showOverwriteDaysItemDialog() {
        BC_RECORD_TIME_LIST timeList = ((BC_RECORD_GENERAL_CFG) tempRecordConfig.origin).overWriteList;

        ArrayList<Integer> list = new ArrayList<>();
        int currentValue = ((BC_RECORD_GENERAL_CFG) tempRecordConfig.origin).iOverWrite;

        // Only the first iSize entries of durationTime count as choices.
        for (int i = 0; i < timeList.iSize; i++) {
            list.add(timeList.durationTime[i]);
        }

        // Sorts descending, except that 0 and 1 are mapped to -10001 and -10000 so they go last
        // with 1 before 0; e.g. [1, 7, 0, 30] becomes [30, 7, 1, 0].
        Collections.sort(list, (o1, o2) -> {
            if(o1 == 0 )
                o1 = -10001;
            if(o2 == 0 )
                o2 = -10001;
            if(o1 == 1 )
                o1 = -10000 ;
            if(o2 == 1 )
                o2 = -10000 ;
            return o2 - o1;
        });
        ArrayList<RemoteDialog.DialogAdapter.DialogModel> items = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // The index is captured per row so each click handler sends its own value from the
            // sorted list.
            final int index = i;
            items.add(new RemoteDialog.DialogAdapter.DialogModel(BC_RECORD_GENERAL_CFG_BEAN.getOverwriteDaysString(list.get(i)), "", (currentValue == list.get(i)) ? true : false, v -> {
                mOverwriteDaysDialog.dismiss();
                setOverwrite(list.get(index));
            }));
        }
        mOverwriteDaysDialog = new RemoteDialog.Builder(getContext())
                .setTitle(Utility.getResString(R.string.recording_page_overwrite_interval_title))
                .setRecyclerViewAdapter(items)
                .create();
        mOverwriteDaysDialog.show();
    }
    /**
     * Writes iValue into the shared bean and sends it. The previous value is restored on either an
     * immediate failure code or a failed reply.
     */
    private void setOverwrite(int iValue) {
        Device mEditDevice = getEditDevice();
        Channel mEditChannel = getEditChannel();
        // Without a device or channel nothing is sent, so the switch spinner is stopped here.
        if (mEditDevice == null || mEditChannel == null) {
            recordCardItemSwitchView.stopLoading();
            return;
        }

        mEditDevice.post(() -> {
            // The shared preference flag is set before the request goes out, so it stays set even
            // if the change then fails.
            Utility.setShareFileData(Utility.getApplicationContext(), "SHARE_FILE_KEY_IS_HAVE_SET_RECORD", true);
            // The old value is saved before the bean is edited in place, because the edited bean
            // itself is what gets sent.
            int oldOverwriteDays = ((BC_RECORD_GENERAL_CFG) tempRecordConfig.origin).iOverWrite;
            ((BC_RECORD_GENERAL_CFG) tempRecordConfig.origin).iOverWrite = iValue;
            // Home-base cameras are addressed with the command channel id instead of the channel's
            // own id.
            int channelId = getIsHomeBaseIpc() ? mCmdChannelId : mEditChannel.getChannelId();
            int ret = mEditDevice.remoteSetRecordGenConfig(tempRecordConfig, 1, channelId);

            // A failed return code rolls the change back at once, and no reply is subscribed for.
            if (BC_RSP_CODE.FAILED(ret)) {
                onSetOverwriteFailed(oldOverwriteDays);
                return;
            }

            if (mSetOverwriteCallback == null) {
                // A non-zero msgId in the reply counts as failure; on success both record views
                // are redrawn from the bean, which now holds the new value.
                mSetOverwriteCallback = (type, msgId, pMsg) -> {
                    recordCardItemSwitchView.stopLoading();
                    if (msgId != 0) {
                        Log.d(TAG, "setOverwrite fail");
                        onSetOverwriteFailed(mPendingOldOverwriteDays);
                        return;
                    }
                    recordCardItemView.setCardValue(
                            BC_RECORD_GENERAL_CFG_BEAN.getOverwriteDaysString(((BC_RECORD_GENERAL_CFG) tempRecordConfig.origin).iOverWrite));
                    recordCardItemSwitchView.setSelected(tempRecordConfig.iOverWrite());
                    Log.d(TAG, "setOverwrite success");
                };
            }
            // Set on every call because the callback object is shared and cannot capture this
            // call's old value.
            mPendingOldOverwriteDays = oldOverwriteDays;
            CmdSubscriptionCenter.subscribe(
                    2028,
                    1,
                    mEditDevice,
                    mSetOverwriteCallback,
                    false,
                    30);
        });
    }
    /**
     * Posts to the UI handler: stops the spinner, shows a failure toast and puts oldOverwriteDays
     * back into the bean, then redraws the days label and the switch from it.
     */
    private void onSetOverwriteFailed(int oldOverwriteDays) {
        UIHandler.post(() -> {
            recordCardItemSwitchView.stopLoading();
            Utility.showToast(R.string.common_operate_failed);
            ((BC_RECORD_GENERAL_CFG) tempRecordConfig.origin).iOverWrite = oldOverwriteDays;
            recordCardItemView.setCardValue(
                    BC_RECORD_GENERAL_CFG_BEAN.getOverwriteDaysString(((BC_RECORD_GENERAL_CFG) tempRecordConfig.origin).iOverWrite));
            recordCardItemSwitchView.setSelected(tempRecordConfig.iOverWrite());
        });
    }
    /**
     * Flips the overwrite flag on the channel's timelapse config list in place and sends the whole
     * list asynchronously. On a non-zero reply code the switch is set back to !isOpen, and in
     * every case its spinner stops.
     */
    private void setTimelapseOverwrite(boolean isOpen) {
        BC_TIMELAPSE_CFG_LIST_BEAN tlList = editChannel.getTimelapse().getTimelapseConfigList();
        tlList.iOverwrite(isOpen);
        editChannel.postAsync(() ->
                editChannel.remoteSetTimeLapseConfig(tlList, tlList.config.getType())
                , 2263 , (type, msgId, bundle) -> {
            timelapseRecordCardItemView.stopLoading();
            if (msgId != 0) {
                timelapseRecordCardItemView.setSelected(!isOpen);
            }
        });
    }
    @Override
    public void initListener() {
        // Each row's format button opens the confirmation dialog for that row's position.
        HddAdapter.setOnFormatClick((pos, v) -> initHddClick(pos));
    }

    /**
     * Shows the loading state and asks the presenter for storage info, which comes back through
     * onGetHddInfoSuccess or onGetHddInfoFailed; also reused for the delayed reload after a
     * format.
     */
    @Override
    public void initData(Bundle params) {
        startLoading();
        mPresenter.getHddCfg();
    }

    /**
     * Command-state queries are allowed only while the fragment is visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            mPresenter.setCanGetHddCmdState(false);
        } else {
            mPresenter.setCanGetHddCmdState(true);
        }
    }

    /**
     * Closes any open format confirmation dialog before the alarm live player is opened.
     */
    @Override
    public void onWillGoToPlayerForAlarmLive() {
        if (mInitDialog != null && mInitDialog.isShowing()) {
            mInitDialog.dismiss();
        }
    }

    /**
     * Chooses between the disk list and the no-disk panel based on whether the presenter's HDD
     * list is empty.
     */
    @Override
    public void loadItems() {

        // Results can arrive after the view is gone, and then there is nothing to update.
        if (getView() == null) {
            return;
        }
        View hdd_no_disk = getView().findViewById(com.android.bc.R.id.hdd_no_disk_container);
        if (mPresenter.getHddCfgBean().getHddList().size() == 0) {

            hdd_no_disk.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);

            // This title is provisional (SD-card wording only for cameras with SD support); both
            // image callbacks replace it using SD support alone.
            if (mPresenter.getSupportSdCard() && mPresenter.getIsIPCDevice()) {
                mHddErrorTitleTv.setText(R.string.remote_playback_enter_not_mount_sdcard);
            } else {
                mHddErrorTitleTv.setText(R.string.remote_playback_enter_not_mount);
            }
            // The slot picture decides the help text: when it loads, SD-card cameras get the
            // instruction with a picture; when it fails, the image is hidden and the instruction
            // without a picture is used.
            ImageLoader.getInstance().loadImage(mPresenter.getImageUrl(),
                    GetSdCardSlotImageUrl.getImageOption(), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                            mHddTipsImageView.setVisibility(View.GONE);
                            String noDiskHddText;
                            if (mPresenter.getSupportSdCard()) {
                                mHddErrorTitleTv.setText(R.string.remote_playback_enter_not_mount_sdcard);
                            } else {
                                mHddErrorTitleTv.setText(R.string.hdd_config_page_no_hdd_tip);
                            }

                            // Base devices take priority over the SD-card camera case and get the
                            // base tip, formatted with a fixed drive name.
                            if (mPresenter.getIsBaseDevice()) {
                                noDiskHddText = String.format(Utility.getResString(R.string.base_storage_page_no_hdd_tip), "Acme Drive");
                            } else if (mPresenter.getSupportSdCard() && mPresenter.getIsIPCDevice()) {
                                noDiskHddText = Utility.getResString(R.string.hdd_config_page_no_sd_card_instruction_without_pic);
                            } else {
                                noDiskHddText = Utility.getResString(R.string.hdd_config_page_no_hdd_instruction_without_pic);
                            }
                            mHddNoDiskText.setText(noDiskHddText);
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            String noDiskHddText;
                            if (mPresenter.getIsBaseDevice()) {
                                noDiskHddText = String.format(Utility.getResString(R.string.base_storage_page_no_hdd_tip), "Acme Drive");
                            } else if (mPresenter.getSupportSdCard() && mPresenter.getIsIPCDevice()) {
                                noDiskHddText = Utility.getResString(R.string.hdd_config_page_no_sd_card_instruction_with_pic);
                            } else {
                                noDiskHddText = Utility.getResString(R.string.hdd_config_page_no_hdd_instruction_without_pic);
                            }
                            mHddNoDiskText.setText(noDiskHddText);

                            if (mPresenter.getSupportSdCard()) {
                                mHddErrorTitleTv.setText(R.string.remote_playback_enter_not_mount_sdcard);
                            } else {
                                mHddErrorTitleTv.setText(R.string.hdd_config_page_no_hdd_tip);
                            }
                            mHddTipsImageView.setVisibility(View.VISIBLE);
                            mHddTipsImageView.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });

        } else {
            // With disks present the adapter is refreshed, and the base tip line shows only for
            // base devices.
            hdd_no_disk.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            mBaseTipsTv.setVisibility(mPresenter.getIsBaseDevice() ? View.VISIBLE : View.GONE);
            HddAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Picks the confirmation text in this order: storage type 1 gets the HDD text, then base
     * devices get the SD-card text naming the device, then NVRs with type 0 get the HDD text, and
     * all others the SD-card text; e.g. a base device with type 0 gets the base wording.
     */
    private void initHddClick(final int pos) {
        String info = "";
        int type = mPresenter.getStorageType(pos);
        BCLog.d("硬盘类型：" + type);
        if (type == 1) {
            info = getResources().getString(R.string.hdd_config_page_make_sure_init_hdd);
        } else if (mPresenter.getIsBaseDevice()) {
            info = String.format(getResources().getString(R.string.hdd_config_page_make_sure_init_sd_card_for_base), mPresenter.getDeviceName());
        } else if (mPresenter.getIsNvrDevice() && type == 0) {
            info = getResources().getString(R.string.hdd_config_page_make_sure_init_hdd);
        } else {
            info = getResources().getString(R.string.hdd_config_page_make_sure_init_sd_card);
        }

        // The dialog is kept in mInitDialog so onWillGoToPlayerForAlarmLive can dismiss it.
        mInitDialog = new BCDialogBuilder(this.getContext())
                .setTitle(R.string.common_Format)
                .setMessage(info)
                .setPositiveButton(R.string.common_dialog_ok_button, (dialog, which)
                        -> initHddProcess(pos))
                .setNegativeButton(R.string.common_dialog_cancel_button, null)
                .show();
    }

    /**
     * The admin check runs after confirmation; without admin rights only a toast is shown and
     * nothing is sent.
     */
    private void initHddProcess(int pos) {
        if (!mPresenter.getHasAdminPermission()) {
            makeToast(R.string.common_no_admin_permission_message);
            return;
        }
        mPresenter.initHdd(pos);
        // Redraws the list right after the request, before the result arrives.
        HddAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetHddInfoSuccess() {
        // All view work is posted to the UI thread and ends with loadSuccess.
        runOnUiThread(() -> {
            loadItems();
            
            ViewExtensionMethodsKt.setRoundRect(llContainer, 20);
            llContainer.setVisibility(View.VISIBLE);
            // The timelapse switch and the overwrite help link share visibility, both tied to the
            // channel's timelapse ability.
            if (editChannel.getDBAbilityInfo().getIsSupportTimelapse()) {
                timelapseRecordCardItemView.setVisibility(View.VISIBLE);
                tvOverWrite.setVisibility(View.VISIBLE);
            } else {
                timelapseRecordCardItemView.setVisibility(View.GONE);
                tvOverWrite.setVisibility(View.GONE);
            }

            // The record rows are hidden only when all five record-related abilities are missing;
            // any one of them makes both rows visible.
            if (!editChannel.getDevice().getIsSupportRecordConfig()
                    && !editChannel.getSupportMDTriggerRecordSDK()
                    && !editChannel.getDevice().getIsSupportRFAlarmCfg()
                    && !editChannel.getDevice().getIsSupportRecordSchedule()
                    && !editChannel.getDevice().getIsSupportRecMaxTime()) {
                recordCardItemView.setVisibility(View.GONE);
                recordCardItemSwitchView.setVisibility(View.GONE);
            } else {
                recordCardItemView.setVisibility(View.VISIBLE);
                recordCardItemSwitchView.setVisibility(View.VISIBLE);
            }
            BC_TIMELAPSE_CFG_LIST_BEAN tlList = editChannel.getTimelapse().getTimelapseConfigList();
            timelapseRecordCardItemView.setSelected(tlList.iOverwrite());
            // Loads the record config for argument 0 into tempRecordConfig, which the overwrite
            // controls later read and edit.
            tempRecordConfig = getEditDevice().getCommonBean().getBCRecordGeneralConfig(0);
            recordCardItemView.setCardValue(BC_RECORD_GENERAL_CFG_BEAN.getOverwriteDaysString(((BC_RECORD_GENERAL_CFG) tempRecordConfig.origin).iOverWrite));
            recordCardItemSwitchView.setSelected(tempRecordConfig.iOverWrite());
            // When overwrite config is supported for the command channel, the list size picks a
            // single control: e.g. size 2 shows only the on/off switch, size 5 only the days row
            // that opens the picker.
            if (getEditDevice().getIsSupportRecOverWriteCfg(mCmdChannelId)) {
                if (((BC_RECORD_GENERAL_CFG) tempRecordConfig.origin).overWriteList.iSize <= 2) {
                    recordCardItemView.setVisibility(View.GONE);
                    recordCardItemSwitchView.setVisibility(View.VISIBLE);
                } else {
                    recordCardItemView.setVisibility(View.VISIBLE);
                    recordCardItemSwitchView.setVisibility(View.GONE);
                }
            }
            loadSuccess();
        });
    }

    /**
     * The item refresh and loadFailed are posted to the UI thread.
     */
    @Override
    public void onGetHddInfoFailed() {
        runOnUiThread(() -> {
            loadItems();
            loadFailed();
        });
    }

    /**
     * After a successful format, camera devices go back to the more page, passing 1 when opened
     * from the player and 2 otherwise; other devices reload the storage info after 2000 ms through
     * initData.
     */
    @Override
    public void onInitHddSuccess() {

        runOnUiThread(() -> {
            makeToast(R.string.hdd_config_page_init_hdd_succeeded);
            if (mPresenter.getIsIPCDevice()) {
                if (mIsComeFromPlayer) {
                    backToMoreFragment(1);
                } else {
                    backToMoreFragment(2);
                }

            } else {
                mUIHandler.postDelayed(() -> {
                    initData(getArguments());
                }, 2000);
            }
        });
    }

    @Override
    public void onInitHddFailed() {
        // Shows a failure toast and redraws the list on the UI thread.
        runOnUiThread(() -> {
            makeToast(R.string.hdd_config_page_init_hdd_failed);
            HddAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public int getLayoutRes() {
        return com.android.bc.R.layout.hdd_fragment_content;
    }
}
