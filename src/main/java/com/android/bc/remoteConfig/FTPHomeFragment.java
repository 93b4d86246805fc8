/*
 * Shows the FTP upload page for the channel chosen for editing. On entry it fetches the device's
 * FTP config and the channel's FTP task, then lists either an upload toggle or a channel entry,
 * followed by an FTP-settings entry. For an IPC device, flipping the toggle updates the list at
 * once and sends the new enable state with the task's current time table; a failure rebuilds the
 * list from stored state. FTPSettingFragment gets a Bundle as its arguments and sets
 * INPUT_FINISHED in it on save. When this page becomes visible again, that flag decides between
 * running an FTP test and rebuilding the list.
 */
package com.android.bc.remoteConfig;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.BCDialogBuilder;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.TempBaseLoadingFragment;
import com.android.bc.component.TestFtpDialog;
import com.android.bc.deviceList.BCRemoteRecyclerAdapter;
import com.android.bc.deviceList.OnItemEventListener;
import com.android.bc.bean.otherbean.BlankItem;
import com.android.bc.deviceList.bean.RemoteSubItem;
import com.android.bc.bean.otherbean.ToggleItem;
import com.android.bc.deviceList.bean.Viewable;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.CMDSubscriptionCenter;
import com.android.bc.global.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.realplay.LoadDataView;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class FTPHomeFragment extends TempBaseLoadingFragment {
    private RecyclerView mRecyclerView;
    private BCRemoteRecyclerAdapter mRecyclerAdapter;

    private BCNavigationBar mNavFtpHome;

    private Channel mChannel;

    private Device mDevice;

    private CMDSubscriptionCenter.OnCMDCallBack mGetTaskDelegate;

    private final static String FTP_UPLOAD = "FTP_UPLOAD";

    private final static String FTP_SETTING = "FTP_SETTING";

    private AlertDialog mTestDialog;

    public static final String INPUT_FINISHED = "INPUT_FINISHED";
    /**
     * Bundle given to FTPSettingFragment as its arguments. It is non-null only from goSetFragment
     * until the next onFragmentVisible, which reads INPUT_FINISHED and then clears it.
     */
    private Bundle mCallback;
    /**
     * Last toggle value from the list; the set-task reply reads it to decide whether to open the
     * settings page after a successful enable.
     */
    private boolean mToggleValue;

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.ftp_config_fragment;
    }

    @Override
    protected int getTitleTextRes() {
        return R.string.ftp_upload_settings_page_upload_button;
    }

    @Override
    protected void findContainerChildViews() {
        mRecyclerView = getView().findViewById(R.id.rcy_ftp_home);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        mRecyclerAdapter = new BCRemoteRecyclerAdapter(null);
        mRecyclerAdapter.setOnItemEventListener(new OnItemEventListener() {
            public void onItemEvent(String tag, boolean toggleValue, Bundle arg) {
                mToggleValue = toggleValue;
                // On an IPC device the FTP_UPLOAD row is a toggle sent straight to the device; on
                // other devices it is a sub item that opens per-channel settings instead.
                if (FTP_UPLOAD.equals(tag)) {
                    if(mDevice.getIsIPCDevice()) {
                        reportEvent("RemoteConfig    ", toggleValue ? "remoteFtpUploadTurnOn" : "remoteFtpUploadTurnOff");
                        toggleFtp(mChannel, toggleValue);
                    } else {
                        goToSubFragment(new SetFtpChannelFragment());
                    }
                } else if (FTP_SETTING.equals(tag)) {
                    reportEvent("RemoteConfig    ", "remoteFtpSetting");
                    goSetFragment();
                }
            }
        });
        mRecyclerView.setAdapter(mRecyclerAdapter);
    }

    private void toggleFtp(final Channel channel, final boolean enable) {
        // The settings row is added or dropped before the device answers. Removing the last
        // element matches getListItems, which always adds FTP_SETTING last when upload is enabled.
        if (enable) {
            mRecyclerAdapter.getData().add(new RemoteSubItem(true, FTP_SETTING, Utility.getResString(R.string.ftp_upload_settings_page_ftp_settings), ""));
        } else {
            mRecyclerAdapter.getData().remove(mRecyclerAdapter.getData().size() - 1);
        }
        mRecyclerAdapter.notifyDataSetChanged();

        // Without a task bean there is no time table to send, so nothing is sent and the list is
        // rebuilt.
        if (null == channel.getFtpTaskInfoBean()) {
            toggleFtpFailed();
            return;
        }

        // Runs on the device's queue; the set is sent only if openDeviceAndRefreshUIBeforeSet
        // returns true, otherwise the list is rebuilt on the UI thread.
        mDevice.post(() -> {
            if(openDeviceAndRefreshUIBeforeSet(mDevice)) {
                channel.remoteSetFtpTaskInfoJni(enable, channel.getFtpTaskInfoBean().getTimeTable());
            }else{
                runOnUiThread(this::toggleFtpFailed);
            }
        });
        UIHandler.getInstance().addCallbackToAll(BC_CMD_E.E_BC_CMD_SET_FTPTASK, mSetTaskDelegate);
    }

    /**
     * Handles the set-task reply. Any non-OK code rebuilds the list from stored state. On OK after
     * turning upload on, an FTP config whose server is empty opens the settings page.
     */
    ICallbackDelegate mSetTaskDelegate = new ICallbackDelegate() {
        @Override
        public void resultCallback(Object sender, int ccode, Bundle arg) {
            BC_RSP_CODE errorCode = BC_RSP_CODE.getEnumByValue(ccode);
            if (BC_RSP_CODE.E_BC_RSP_OK != errorCode) {
                toggleFtpFailed();
            } else {
                if (mToggleValue) {
                    FTPConifgBean bean = GlobalAppManager.getInstance().getCurrentGlDevice().getFtpConfigBean();
                    if (bean != null && (TextUtils.isEmpty(bean.server))) {
                        goSetFragment();
                    }
                }
            }
        }
    };

    private void goSetFragment() {
        mCallback = new Bundle();
        mCallback.putBoolean(INPUT_FINISHED, false);
        FTPSettingFragment fragment = new FTPSettingFragment();
        fragment.setArguments(mCallback);
        goToSubFragment(fragment);
    }

    /**
     * Undoes the early list edits by reloading every row from the channel's current task bean and
     * device.
     */
    private void toggleFtpFailed() {
        mRecyclerAdapter.loadData(getListItems());
    }

    @Override
    protected void callGetDataOnEnterPage() {
        // Channel and device come from the global edit selection, which must be set before this
        // page is entered.
        mChannel = GlobalAppManager.getInstance().getEditChannel();
        mDevice = mChannel.getDevice();

        setLoadMode(LOADING_MODE);
        mGetTaskDelegate = (sender, errorCode, arg) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != errorCode) {
                setLoadMode(LOAD_FAIL_MODE);
                return;
            }
            setLoadMode(LOAD_SUCCESS_MODE);
            mRecyclerAdapter.loadData(getListItems());
        };
        // The return value of getFtpConfig is ignored. Only the FTP task reply, delivered to
        // mGetTaskDelegate, switches the load mode and fills the list.
        mChannel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                mDevice.getFtpConfig();
                return mChannel.remoteGetFtpTaskInfoJni();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E stateE, int errorCode) {
                setLoadMode(LOAD_FAIL_MODE);
            }
        }, BC_CMD_E.E_BC_CMD_GET_FTPTASK, mGetTaskDelegate);
    }

    /**
     * Shows a waiting dialog with a Skip button, then sends an FTP test. mTestDialog also serves
     * as a flag: Skip nulls it, so later replies and failures show nothing. A timeout offers a
     * dialog whose action reruns the test. Other errors and send failures offer one that opens
     * settings. OK shows the dialog built with 0 instead of 1 and no action.
     */
    private void testConfig() {
        mTestDialog = new BCDialogBuilder(getActivity())
                .setMessage(Utility.getResString(R.string.ftp_upload_settings_page_test_dialog_msg))
                .setPositiveButton(R.string.common_skip, (dialog, which) -> {
                    dialog.dismiss();
                    mTestDialog = null;
                })
                .create();
        mTestDialog.show();

        mDevice.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return mDevice.testFtpConfig();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E stateE, int errorCode) {
                if (mTestDialog != null) {
                    mTestDialog.dismiss();
                    TestFtpDialog dialog = new TestFtpDialog(getActivity(), 1, v -> goSetFragment());
                    dialog.show();
                }
            }
        }, BC_CMD_E.E_BC_CMD_FTP_TEST, (sender, errorCode, arg) -> {
            if (null == mTestDialog) {
                return;
            }
            mTestDialog.dismiss();
            if (BC_RSP_CODE.E_BC_RSP_TIMEOUT == errorCode) {
                TestFtpDialog dialog = new TestFtpDialog(getActivity(), 1, v -> testConfig());
                dialog.show();
                return;
            }
            if (BC_RSP_CODE.E_BC_RSP_OK != errorCode) {
                TestFtpDialog dialog = new TestFtpDialog(getActivity(), 1, v -> goSetFragment());
                dialog.show();
            } else {
                TestFtpDialog dialog = new TestFtpDialog(getActivity(), 0, null);
                dialog.show();
            }
        });

    }

    @Override
    protected boolean isHideContainerByDefault() {
        return false;
    }

    @Override
    protected void onTitleRightButtonClick() {

    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return true;
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        // Drops both the get-task and set-task delegates so replies arriving after destruction
        // reach neither.
        CMDSubscriptionCenter.unsubscribe(mChannel, mGetTaskDelegate);
        UIHandler.getInstance().removeCallback(mChannel, mSetTaskDelegate);
    }

    @Override
    protected void onFragmentHiddenChanged(boolean newVisibility) {
        return;
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // A save in FTPSettingFragment sets INPUT_FINISHED to true. The test runs only if the
        // device's config also has bSupportTest set. Otherwise, including when the user backed out
        // without saving, the list is rebuilt. Clearing mCallback afterwards makes this run once
        // per return.
        if (mCallback != null) {
            // Test ftp config.
            if (mCallback.getBoolean(INPUT_FINISHED) && mDevice != null
                    && mDevice.getFtpConfigBean() != null && mDevice.getFtpConfigBean().bSupportTest) {
                testConfig();
            } else {
                toggleFtpFailed();
            }

            mCallback = null;
        }
    }

    /**
     * Builds the rows: a blank spacer, then for an IPC device a toggle showing the task's enable
     * flag. For other devices it adds a channel entry only if at least one sorted channel is not
     * reported video-lost. The FTP-settings row comes last: always for non-IPC devices, and for
     * IPC devices only while upload is enabled.
     */
    private List<Viewable> getListItems() {
        List<Viewable> items = new ArrayList<>();

        items.add(new BlankItem());
        if (mChannel.getDevice().getIsIPCDevice()) {
            items.add(new ToggleItem(FTP_UPLOAD, Utility.getResString(R.string.ftp_upload_settings_page_upload_button), mChannel.getFtpTaskInfoBean().getIsEnable(), false));
        } else {
            boolean hasChannel = false;
            for (Channel channel : mChannel.getDevice().getChannelListSorted()) {
                if (!channel.getIsVideoLostFromSDK()) {
                    hasChannel = true;
                    break;
                }
            }
            if(hasChannel) {
                items.add(new RemoteSubItem(false, FTP_UPLOAD, Utility.getResString(R.string.ftp_upload_settings_page_channel_settings), ""));
            }
        }

        if(!mChannel.getDevice().getIsIPCDevice() || mChannel.getFtpTaskInfoBean().getIsEnable()) {
            items.add(new RemoteSubItem(true, FTP_SETTING, Utility.getResString(R.string.ftp_upload_settings_page_ftp_settings), ""));
        }
        return items;
    }

    @Override
    protected void refreshDataAndItems() {

    }

    @Override
    protected TempBaseLoadingFragment.SetLoadViewPosParams setLoadViewPos(LoadDataView loadDataView) {
        return null;
    }
}
