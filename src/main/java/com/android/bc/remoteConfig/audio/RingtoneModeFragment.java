/*
 * Shows the alarm siren choice between the default sound and a custom file, and lets the user
 * switch between them or open the custom-sound setup page. Loading sends the ringtone config read
 * and the ringtone file info read back to back on the device thread. One MultiTaskStateMonitor
 * tracks both, and the list is rendered only when both replies succeed. Choosing a row redraws the
 * list at once, then writes iRingtoneSelect into the channel's stored ringtone config and sends
 * it. A failed write restores the old selection and redraws. Reply handlers live in fields and are
 * unsubscribed on destroy.
 */
package com.android.bc.remoteConfig.audio;

import android.view.View;
import android.widget.ListView;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_RINGTONE_CFG_BEAN;
import com.android.bc.jna.BC_RINGTONE_CFG;
import com.android.bc.jna.BC_RINGTONE_FILE_INFO;
import com.android.bc.remoteConfig.common.BaseRemoteLoadFragment;
import com.android.bc.remoteConfig.sectionListView.RemoteSectionListViewAdapter;
import com.android.bc.util.Utility;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.util.MultiTaskStateMonitor;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * Alarm siren sound selection page.
 */
public class RingtoneModeFragment extends BaseRemoteLoadFragment {
    private RemoteSectionListViewAdapter mAdapter;
    private RemoteSectionListViewAdapter.SectionListModelBuilder mAdapterBuilder;
    private ListView mListView;

    /**
     * Reused by both the load and the write. Each run re-initialises it and registers its own task
     * ids and completion callback.
     */
    private MultiTaskStateMonitor mMultiTaskStateMonitor = new MultiTaskStateMonitor();

    /**
     * True when the stored iRingtoneSelect is 1 or the user has just tapped the custom row; it
     * decides which row gets the selected radio.
     */
    private boolean mIsCustomByUser;
    /**
     * True when the device reports a ringtone file whose size is above 0.
     */
    private boolean mIsCameraHasCustomSirenFile;

    private ICallbackDelegate mGetRingtoneFileInfoCallback;
    private ICallbackDelegate mGetRingtoneCfgCallback;
    private ICallbackDelegate mSetRingtoneCfgCallback;

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.ringtone_mode_layout;
    }

    @Override
    protected int getTitleTextRes() {
        return com.mcu.bralerex.R.string.alarm_sound_page_title;
    }

    @Override
    protected void onTitleRightButtonClick() {
    }

    @Override
    protected void findContainerChildViews() {
        // Creates the adapter and its model builder once; refreshDataAndItems later refills the
        // same builder.
        mListView = (ListView) getView().findViewById(R.id.item_list);
        mAdapter = new RemoteSectionListViewAdapter(getContext());
        mAdapterBuilder = mAdapter.getSectionListModelBuilder();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void callGetDataOnEnterPage() {
        getRingtoneData();
    }

    /**
     * Rows by case. Without a file: Default, then a go-sub row titled with the custom sound text.
     * With a file and Default chosen: Default and Custom rows only. With a file and Custom chosen:
     * Default, Custom, then a go-sub row titled with the change custom sound text. The radio goes
     * on Custom when mIsCustomByUser is true, otherwise on Default.
     */
    @Override
    protected void refreshDataAndItems() {
        mAdapterBuilder.initBuilder();
        mAdapterBuilder.buildSectionTitle("section", "");
        mAdapterBuilder.buildSimpleItem("Default", mIsCustomByUser ? 0 : com.mcu.bralerex.R.drawable.radio_selected,
                Utility.getResString(com.mcu.bralerex.R.string.alarm_siren_settings_page_default_sound), null, null, mDefaultOnclick);
        if (mIsCameraHasCustomSirenFile) {
            mAdapterBuilder.buildSimpleItem("Custom", mIsCustomByUser ? com.mcu.bralerex.R.drawable.radio_selected : 0,
                    Utility.getResString(com.mcu.bralerex.R.string.alarm_siren_settings_page_custom_sound), null, null, mCustomOnclick);
        }
        if (!mIsCameraHasCustomSirenFile || mIsCustomByUser) {
            mAdapterBuilder.buildSectionTitle("customSirenSection", "");
            String itemTitle = !mIsCameraHasCustomSirenFile ?
                    Utility.getResString(com.mcu.bralerex.R.string.alarm_siren_settings_page_custom_sound) :
                    Utility.getResString(com.mcu.bralerex.R.string.alarm_siren_settings_page_change_custom_sound);
            mAdapterBuilder.buildGoSubItem("customSirenItem", 0, itemTitle, null, null, mEnterCustomClick);
        }

        mAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the three reply handlers used by loading and setting.
     */
    @Override
    protected void removeCallbacksOnDestroy() {
        CmdSubscriptionCenter.unsubscribe(mChannel, mGetRingtoneFileInfoCallback);
        CmdSubscriptionCenter.unsubscribe(mChannel, mGetRingtoneCfgCallback);
        CmdSubscriptionCenter.unsubscribe(mChannel, mSetRingtoneCfgCallback);
    }

    @Override
    protected void onFragmentHiddenChanged(boolean hidden) {

    }

    @Override
    public String getModuleName() {
        return "RemoteConfig";
    }

    @Override
    public void backToLastFragment() {
        super.backToLastFragment();
    }

    private void getRingtoneData() {
        // 这个页面要同时获取teliId=2214和2219
        // 需要同时且必须成功后才进行刷新整个UI
        setLoadMode(LOADING_MODE);
        // Runs on the device's thread. If the device cannot be opened, nothing is requested and
        // the monitor is not set up for this run.
        mDevice.post(() -> {
            if (!openDeviceAndRefreshUIBeforeGet(mDevice)) {
                return;
            }
            // 初始化Monitor，添加任务Id
            mMultiTaskStateMonitor.init();
            List<Integer> tempList = new ArrayList<>();
            tempList.add(2219);
            tempList.add(2214);
            // Reports success only when both 2219 and 2214 succeed; any failure or timeout shows
            // the failed page.
            mMultiTaskStateMonitor.setMonitorMulTasks(tempList, (hasSucceeded, taskResults) -> {
                if (hasSucceeded) {
                    refreshDataAndItems();
                    setLoadMode(LOAD_SUCCESS_MODE);
                } else {
                    setLoadMode(LOAD_FAIL_MODE);
                }
            });

            // 1.DUL请求配置
            // Each reply is subscribed before its request is sent on this thread, so none is lost.
            // Created once so repeated loads reuse the same instance that
            // removeCallbacksOnDestroy unsubscribes.
            if (mGetRingtoneCfgCallback == null) {
                mGetRingtoneCfgCallback = (source, code, userData) -> {
                    // Code 5 is reported to the monitor as a timeout and any other non-zero code
                    // as a failure.
                    if (5 == code) {
                        mMultiTaskStateMonitor.taskTimeout(2219);
                    } else if (code != 0) {
                        mMultiTaskStateMonitor.taskFailed(2219);
                    } else {
                        // Only iRingtoneSelect equal to 1 counts as the custom choice; any other
                        // value means default.
                        mIsCustomByUser = ((BC_RINGTONE_CFG) mChannel.getChannelBean().getRingtoneConfig().origin).iRingtoneSelect == 1;
                        mMultiTaskStateMonitor.taskSucceeded(2219);
                    }
                };
            }
            CmdSubscriptionCenter.subscribe(2219, mChannel, mGetRingtoneCfgCallback);
            // If the send call itself fails, the handler is removed and the task is failed right
            // away, so the monitor still completes.
            if (BC_RSP_CODE.FAILED(mChannel.remoteGetRingtoneCfg())) {
                CmdSubscriptionCenter.unsubscribe(mChannel, mGetRingtoneCfgCallback);
                mMultiTaskStateMonitor.taskFailed(2219);
            }

            // 2.DUL请求配置
            if (mGetRingtoneFileInfoCallback == null) {
                mGetRingtoneFileInfoCallback = (source, code, userData) -> {
                    if (5 == code) {
                        mMultiTaskStateMonitor.taskTimeout(2214);
                    } else if (code != 0) {
                        mMultiTaskStateMonitor.taskFailed(2214);
                    } else {
                        // A file size of 0 counts as no file, which hides the custom row and
                        // offers only the setup entry.
                        mIsCameraHasCustomSirenFile = ((BC_RINGTONE_FILE_INFO) mChannel.getChannelBean().getRingtoneFileInfo().origin).iFileSize > 0;
                        mMultiTaskStateMonitor.taskSucceeded(2214);
                    }
                };
            }
            CmdSubscriptionCenter.subscribe(2214, mChannel, mGetRingtoneFileInfoCallback);
            if (BC_RSP_CODE.FAILED(mChannel.remoteGetRingtoneFileInfo())) {
                CmdSubscriptionCenter.unsubscribe(mChannel, mGetRingtoneFileInfoCallback);
                mMultiTaskStateMonitor.taskFailed(2214);
            }
        });
    }

    // 从设备配置恢复选中状态, 顺便刷新UI
    private void recoverData() {
        // Re-derives the flag from the stored config on the UI thread, discarding the tapped
        // choice, then redraws.
        runOnUiThread(() -> {
            mIsCustomByUser = ((BC_RINGTONE_CFG) mChannel.getChannelBean().getRingtoneConfig().origin).iRingtoneSelect == 1;
            refreshDataAndItems();
        });
    }

    /**
     * Updates the flag and the list before sending, so the tap shows at once; setRingtoneType
     * rolls it back if the write fails.
     */
    private final View.OnClickListener mDefaultOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mIsCustomByUser = false;
            refreshDataAndItems();
            // 设置后更新列表UI, 需要刷新UI
            setRingtoneType();
        }
    };

    private final View.OnClickListener mCustomOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            mIsCustomByUser = true;
            refreshDataAndItems();
            // 设置后更新列表UI, 需要刷新UI
            setRingtoneType();
        }
    };

    /**
     * Opens the custom-sound setup page and re-runs the full load when that page reports a change,
     * so both the file flag and the selection are read again.
     */
    private final View.OnClickListener mEnterCustomClick = view -> {
        SetupCustomAlarmFragment fragment = new SetupCustomAlarmFragment();
        fragment.setOnCustomDataChangeListener(RingtoneModeFragment.this::callGetDataOnEnterPage);
        goToSubFragment(fragment);
    };

    // 设置铃声类型
    private void setRingtoneType() {
        // 设置后更新列表UI, 需要刷新UI
        setNavProgress(true);
        // If the device cannot be opened, the list is reset from the stored config and nothing is
        // sent.
        mDevice.post(() -> {
            if (!openDeviceAndRefreshUIBeforeSet(mDevice)) {
                recoverData();
                return;
            }
            // 初始化Monitor，添加任务Id
            mMultiTaskStateMonitor.init();
            List<Integer> tempList = new ArrayList<>();
            tempList.add(2220);
            // Captured before the in-place write below so that a failure can restore it. For
            // example, with an old value of 0, tapping Custom writes 1; on failure 0 is put back
            // and recoverData redraws Default as selected.
            final int oldRingtoneSelect = ((BC_RINGTONE_CFG) mChannel.getChannelBean()
                    .getRingtoneConfig().origin).iRingtoneSelect;
            // Only failure needs handling here. On success the list already shows the new choice,
            // so only the progress indicator is cleared.
            mMultiTaskStateMonitor.setMonitorMulTasks(tempList, (hasSucceeded, taskResults) -> {
                setNavProgress(false);
                if (!hasSucceeded) {
                    ((BC_RINGTONE_CFG) mChannel.getChannelBean().getRingtoneConfig().origin)
                            .iRingtoneSelect = oldRingtoneSelect;
                    recoverData();
                    showFailed(com.mcu.bralerex.R.string.common_setting_info_failed);
                }
            });

            // 请求设置配置
            BC_RINGTONE_CFG_BEAN ringtoneCfg = mChannel.getChannelBean().getRingtoneConfig();
            ((BC_RINGTONE_CFG) ringtoneCfg.origin).iRingtoneSelect = mIsCustomByUser ? 1 : 0;

            // The reply is subscribed before the request is sent, so it is not lost.
            if (mSetRingtoneCfgCallback == null) {
                // Uses the same code mapping as the reads: 5 is a timeout and any other non-zero
                // code is a failure.
                mSetRingtoneCfgCallback = (source, code, userData) -> {
                    if (5 == code) {
                        mMultiTaskStateMonitor.taskTimeout(2220);
                    }else if (code != 0) {
                        mMultiTaskStateMonitor.taskFailed(2220);

                    } else {
                        mMultiTaskStateMonitor.taskSucceeded(2220);
                    }
                };
            }
            CmdSubscriptionCenter.subscribe(2220, mChannel, mSetRingtoneCfgCallback);
            // The whole stored config object is sent, now carrying the new iRingtoneSelect.
            if (BC_RSP_CODE.FAILED(mChannel.remoteSetRingtoneCfg(ringtoneCfg))) {
                CmdSubscriptionCenter.unsubscribe(mChannel, mSetRingtoneCfgCallback);
                mMultiTaskStateMonitor.taskFailed(2220);
            }
        });
    }
}
