/*
 * Shows and changes which alarm sound a device channel uses: the stock default sound or a custom
 * siren file stored on the device. On entry, getRingtoneData sends two requests through mChannel
 * and waits on mMultiTaskStateMonitor, whose reply callbacks set mIsCustomByUser and
 * mIsCameraHasCustomSirenFile; refreshDataAndItems then rebuilds the list from those two flags.
 * Tapping Default or Custom changes the flag, redraws at once and calls setRingtoneType.
 * setRingtoneType writes the choice into the channel's ringtone config bean and sends it,
 * restoring the previous value and the list if the send fails. The three reply callbacks are
 * created once, reused across calls and unsubscribed in removeCallbacksOnDestroy.
 */
package com.android.bc.remoteConfig;

import android.view.View;
import android.widget.ListView;

import com.android.bc.R;
import com.bc.library.bean.BC_RSP_CODE;
import com.android.bc.bean.channel.BC_RINGTONE_CFG_BEAN;
import com.android.bc.component.MultiTaskStateMonitor;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.jna.BC_RINGTONE_CFG;
import com.android.bc.jna.BC_RINGTONE_FILE_INFO;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class RingtoneModeFragment extends BaseRemoteLoadFragment {

    private ListView mListView;

    private RemoteSectionListViewAdapter mAdapter;

    private RemoteSectionListViewAdapter.SectionListModelBuilder mAdapterBuilder;

    /**
     * True when the config's iRingtoneSelect is 1 and false for any other value; it is set from
     * the config reply, from clicks and from recoverData.
     */
    private boolean mIsCustomByUser;

    /**
     * True when the device reports a ringtone file size above zero; it decides whether the Custom
     * row appears.
     */
    private boolean mIsCameraHasCustomSirenFile;

    /**
     * Shared by getRingtoneData and setRingtoneType, each of which calls init and sets its own
     * command ids before sending anything.
     */
    private MultiTaskStateMonitor mMultiTaskStateMonitor = new MultiTaskStateMonitor();

    /**
     * Each reply handler is built on first use and kept, so later subscribe calls and the
     * unsubscribes in removeCallbacksOnDestroy refer to the same objects.
     */
    private ICallbackDelegate mGetRingtoneCfgCallback;
    private ICallbackDelegate mGetRingtoneFileInfoCallback;
    private ICallbackDelegate mSetRingtoneCfgCallback;

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.ringtone_mode_layout;
    }

    @Override
    protected int getTitleTextRes() {
        return R.string.alarm_sound_page_title;
    }

    @Override
    protected void findContainerChildViews() {
        mListView = getView().findViewById(R.id.item_list);
        mAdapter = new RemoteSectionListViewAdapter(getContext());
        mAdapterBuilder = mAdapter.getSectionListModelBuilder();

        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void onTitleRightButtonClick() {

    }

    @Override
    protected boolean onFragmentHiddenChanged(boolean hidden) {
        return false;
    }

    @Override
    protected void callGetDataOnEnterPage() {
        getRingtoneData();
    }

    @Override
    protected void refreshDataAndItems() {
        // Rebuilds the whole list from the two flags on each call. With no custom file, the list
        // shows Default plus a setup row labelled with the custom-sound text. With a file and
        // Custom chosen, it shows Default, Custom with the radio mark, and a setup row labelled
        // with the change-custom text. With a file and Default chosen, the setup section is left
        // out.
        mAdapterBuilder.initBuilder();
        // Alarm Sound Settings
        mAdapterBuilder.buildSectionTitle("section", "");
        // default sound
        mAdapterBuilder.buildSimpleItem("Default",
                mIsCustomByUser ? 0 : R.drawable.radio_selected,
                Utility.getResString(R.string.alarm_siren_settings_page_default_sound),
                null, null, mDefaultOnclick);
        // custom sound
        if (mIsCameraHasCustomSirenFile) {
            // Default and Custom take opposite icon arguments from mIsCustomByUser, so when both
            // rows are built only one gets radio_selected.
            mAdapterBuilder.buildSimpleItem("Custom",
                    mIsCustomByUser ? R.drawable.radio_selected : 0,
                    Utility.getResString(R.string.alarm_siren_settings_page_custom_sound),
                    null,  null, mCustomOnclick);
        }

        // Setup Custom Alarm Sound
        if (!mIsCameraHasCustomSirenFile || mIsCustomByUser) {
            // Shown when there is no file to choose yet, or when Custom is selected so that the
            // file can be replaced.
            mAdapterBuilder.buildSectionTitle("customSirenSection",
                    "");
            String lable = !mIsCameraHasCustomSirenFile ? Utility.getResString(
                    R.string.alarm_siren_settings_page_custom_sound) :
                    Utility.getResString(R.string.alarm_siren_settings_page_change_custom_sound);
            mAdapterBuilder.buildGoSubItem("customSirenItem",
                    0, lable, null,  null, mEnterCustomClick);
        }
        mAdapter.notifyDataSetChanged();
    }

    private final View.OnClickListener mDefaultOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The flag is changed and the list redrawn before the request is sent, so the radio
            // mark moves at once; setRingtoneType puts it back if the save fails.
            mIsCustomByUser = false;
            refreshDataAndItems();
            setRingtoneType();
            reportEvent("remoteSoundDefault");
        }
    };

    private final View.OnClickListener mCustomOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mIsCustomByUser = true;
            refreshDataAndItems();
            setRingtoneType();
            reportEvent("remoteSoundCustom");
        }
    };

    private final View.OnClickListener mEnterCustomClick = (v) -> {
        SetupCustomAlarmFragment fragment = new SetupCustomAlarmFragment();
        // When the sub-page reports a change to the custom data, both settings are reloaded so the
        // Custom row and the labels follow the new file.
        fragment.setOnCustomDataChangeListener(this::callGetDataOnEnterPage);
        goToSubFragment(fragment);
        reportEvent("remoteSoundEditCustom");
    };

    @Override
    protected void removeCallbacksOnDestroy() {
        CmdSubscriptionCenter.unsubscribe(mChannel, mGetRingtoneFileInfoCallback);
        CmdSubscriptionCenter.unsubscribe(mChannel, mGetRingtoneCfgCallback);
        CmdSubscriptionCenter.unsubscribe(mChannel, mSetRingtoneCfgCallback);
    }

    @Override
    public void backToLastFragment() {
        super.backToLastFragment();
    }

    private void getRingtoneData() {
        setLoadMode(LOADING_MODE);
        // keep hide the nav_right_button when loading data
        mBCNavigationBar.getRightButton().setVisibility(View.GONE);
        mDevice.post(() -> {

            if (!openDeviceAndRefreshUIBeforeGet(mDevice)) {
                return;
            }
            // The monitor is reset and given both ids before either request goes out. Its callback
            // rebuilds the list only when it reports success, and otherwise leaves the page in
            // fail mode.
            mMultiTaskStateMonitor.init();
            List<Integer> monitorCmds= new ArrayList<>();
            monitorCmds.add(2219);
            monitorCmds.add(2214);

            mMultiTaskStateMonitor.setMonitorMulTasks(monitorCmds, (result, statusMap) -> {
                if (result) {
                    refreshDataAndItems();
                    setLoadMode(LOAD_SUCCESS_MODE);
                } else {
                    setLoadMode(LOAD_FAIL_MODE);
                }
            });


            // A request that fails to send marks its task failed at once, without any
            // subscription.
            if (BC_RSP_CODE.FAILED(mChannel.remoteGetRingtoneCfg())) {
                mMultiTaskStateMonitor.taskFailed(2219);
            } else {
                if (mGetRingtoneCfgCallback == null) {
                    mGetRingtoneCfgCallback = (sender, command, param) -> {
                        // 5: timeout
                        if (5 == command) {
                            mMultiTaskStateMonitor.taskTimeout(2219);
                            return;
                        }

                        int iRingtoneSelect = 0;
                        switch (command) {
                            case 0:
                                BC_RINGTONE_CFG_BEAN ringtoneCfg = mChannel.getChannelBean()
                                        .getRingtoneConfig();
                                BC_RINGTONE_CFG ringtoneCfg0 = (BC_RINGTONE_CFG) ringtoneCfg.origin;
                                iRingtoneSelect = ringtoneCfg0.iRingtoneSelect;
                                // Any iRingtoneSelect other than 1 counts as the default sound.
                                mIsCustomByUser = iRingtoneSelect == 1;
                                mMultiTaskStateMonitor.taskSucceeded(2219);
                                break;
                            default:
                                mMultiTaskStateMonitor.taskFailed(2219);
                        }
                    };
                }
                CmdSubscriptionCenter.subscribe(2219, mChannel, mGetRingtoneCfgCallback);
            }

            if (BC_RSP_CODE.FAILED(mChannel.remoteGetRingtoneFileInfo())) {
                mMultiTaskStateMonitor.taskFailed(2214);
            } else {
                if (mGetRingtoneFileInfoCallback == null) {
                    mGetRingtoneFileInfoCallback = (sender, command, param) -> {
                        if (5 == command) {
                            mMultiTaskStateMonitor.taskTimeout(2214);
                            return;
                        }

                        int iFileSize = 0;
                        switch (command) {
                            case 0:
                                iFileSize = ((BC_RINGTONE_FILE_INFO) mChannel.getChannelBean()
                                        .getRingtoneFileInfo().origin).iFileSize;
                                // A size of 0 means no custom file, which hides the Custom row and
                                // shows the setup row.
                                mIsCameraHasCustomSirenFile = iFileSize > 0;
                                mMultiTaskStateMonitor.taskSucceeded(2214);
                                break;
                            default:
                                mMultiTaskStateMonitor.taskFailed(2214);
                        }
                    };
                }
                CmdSubscriptionCenter.subscribe(2214, mChannel, mGetRingtoneFileInfoCallback);
            }
        });
    }

    private void setRingtoneType() {
        setNavProgress(true);
        mDevice.post(() -> {

            if (!openDeviceAndRefreshUIBeforeSet(mDevice)) {
                // The bean is still unchanged at this point, so recoverData moves the radio mark
                // back to the stored selection. For example, tapping Custom when the bean holds 0
                // reverts the list to Default.
                recoverData();
                return;
            }
            mMultiTaskStateMonitor.init();
            List<Integer> monitorCmds= new ArrayList<>();
            monitorCmds.add(2220);
            // Read before the bean is changed below, so that the failure path can put the previous
            // selection back.
            final int oldRingtoneSelect = ((BC_RINGTONE_CFG) mChannel.getChannelBean()
                    .getRingtoneConfig().origin).iRingtoneSelect;

            mMultiTaskStateMonitor.setMonitorMulTasks(monitorCmds, (result, statusMap) -> {
                setNavProgress(false);
                // On failure, the bean gets the old value again and recoverData redraws from it,
                // so the bean and the list agree again.
                if (!result) {
                    ((BC_RINGTONE_CFG) mChannel.getChannelBean().getRingtoneConfig().origin)
                            .iRingtoneSelect = oldRingtoneSelect;
                    recoverData();
                    showFailed(R.string.common_setting_info_failed);
                }
            });

            // The channel's config bean itself is edited and then sent (1 for custom, 0 for
            // default), so the stored selection changes before the device answers.
            BC_RINGTONE_CFG_BEAN ringtoneCfgBean = mChannel.getChannelBean().getRingtoneConfig();
            ((BC_RINGTONE_CFG) ringtoneCfgBean.origin).iRingtoneSelect = mIsCustomByUser ? 1 : 0;
            // The reply is subscribed before the request is sent, so it is not lost.
            if (mSetRingtoneCfgCallback == null) {
                mSetRingtoneCfgCallback = (sender, command, param) -> {
                    if (5 == command) {
                        mMultiTaskStateMonitor.taskTimeout(2220);
                        return;
                    }

                    switch (command) {
                        case 0:
                            mMultiTaskStateMonitor.taskSucceeded(2220);
                            break;
                        default:
                            mMultiTaskStateMonitor.taskFailed(2220);
                    }
                };
            }
            CmdSubscriptionCenter.subscribe(2220, mChannel, mSetRingtoneCfgCallback);
            if (BC_RSP_CODE.FAILED(mChannel.remoteSetRingtoneCfg(ringtoneCfgBean))) {
                // The subscription is dropped when the send fails; taskFailed then runs the
                // restore path in the monitor callback.
                CmdSubscriptionCenter.unsubscribe(mChannel, mSetRingtoneCfgCallback);
                mMultiTaskStateMonitor.taskFailed(2220);
            }
        });
    }

    private void recoverData() {
        // Runs on the UI thread because it redraws the list. It reads the bean rather than the
        // flag, so the flag is overwritten with the stored value.
        runOnUiThread(()->{
            BC_RINGTONE_CFG_BEAN ringtoneCfg = mChannel.getChannelBean().getRingtoneConfig();
            BC_RINGTONE_CFG ringtoneCfg0 = (BC_RINGTONE_CFG) ringtoneCfg.origin;
            int iRingtoneSelect = ringtoneCfg0.iRingtoneSelect;
            mIsCustomByUser = iRingtoneSelect == 1;
            refreshDataAndItems();
        });
    }

    @Override
    public String getModuleName() {
        return "RemoteConfig";
    }
}
