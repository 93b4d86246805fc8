/*
 * Builds a device information page: it fetches the device name, the SIM module data (for some
 * devices only) and the system version info, then shows them as a sectioned list.
 * callGetDataOnEnterPage picks which commands are needed and registers their ids with a
 * MultiTaskStateMonitor. It then opens the device and posts each request to the device. Each
 * request reports its result to the monitor in one of two ways: directly, when the call fails
 * without a callback, or through a delegate registered with UIHandler. If every task succeeds,
 * refreshDataAndItems rebuilds the list from the global device's remote manager; otherwise the
 * page shows a failure mode. Fetched SystemInfo and SimModuleInfo are cloned onto mEditDevice.
 */
package com.android.bc.remoteConfig;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.bralerex.devices.bean.sdk.api.BC_SONG_P2P_TYPE_E;
import com.android.bc.component.MultiTaskStateMonitor;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.global.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.GeneralInfo.BCSYSGeneral;
import com.android.bc.sdkdata.remoteConfig.Network.SimModuleInfo;
import com.android.bc.sdkdata.remoteConfig.system.SystemInfo;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DeviceInfoFragment extends BaseRemoteLoadFragment {

    private ListView mListView;

    private RemoteSectionListViewAdapter mAdapter;
    private RemoteSectionListViewAdapter.SectionListModelBuilder mListBuilder;
    private MultiTaskStateMonitor mMultiTaskStateMonitor;

    /**
     * Each delegate is created the first time its request is sent and reused afterwards. All three
     * are unregistered from UIHandler in removeCallbacksOnDestroy.
     */
    private ICallbackDelegate mGetSysCallback;
    private ICallbackDelegate mGetSimModuleCallback;
    private ICallbackDelegate mGetDeviceNameCallback;

    @Override
    protected boolean onFragmentHiddenChanged(boolean isHidden) {
        // Rebuilds the list each time the fragment becomes visible again, so values changed while
        // it was hidden, such as the device name, appear.
        if (!isHidden) {
            refreshDataAndItems();
        }
        return false;
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.system_info_fragment_content;
    }

    /**
     * Creates the monitor, adapter and list builder that the loading and refresh methods use, so
     * those fields stay null until this runs.
     */
    @Override
    protected void findContainerChildViews() {
        mListView = (ListView) getView().findViewById(R.id.system_info_listview);
        mListView.setDivider(null);

        reportEvent("RemoteConfig", "enterDeviceInfoPage");

        mMultiTaskStateMonitor = new MultiTaskStateMonitor();
        mAdapter = new RemoteSectionListViewAdapter(getContext());
        mListBuilder = mAdapter.getSectionListModelBuilder();
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected int getTitleTextRes() {
        return R.string.remote_config_device_info_page_title;
    }

    @Override
    protected void callGetDataOnEnterPage() {
        if (mSelGlobalDevice == null) {
            Log.e(getClass().getName(), "(callGetDataOnEnterPage) --- mSelGlobalDevice is null");
            return;
        }

        final List<Integer> taskIdList = new ArrayList<>();
        // SIM data is requested only for devices whose P2P type is GO and that have no cached
        // simModuleInfo yet. A cached value is reused without a request.
        boolean needSimModule = BC_SONG_P2P_TYPE_E.GO == (mSelGlobalDevice.getSongP2PType()) && mSelGlobalDevice.getDeviceRemoteManager().simModuleInfo == null;
        if (needSimModule) {
            taskIdList.add(BC_CMD_E.E_BC_CMD_GET_SIM_MODULE_INFO.getValue());
        }
        boolean needSysInfo = mSelGlobalDevice.getDeviceRemoteManager().getSystemInfo() == null;
        if (needSysInfo) {
            taskIdList.add(BC_CMD_E.E_BC_CMD_GET_VERSION.getValue());
        } else {
            SystemInfo systemInfo = mSelGlobalDevice.getDeviceRemoteManager().getSystemInfo();
            mEditDevice.getDeviceRemoteManager().setSystemInfo((SystemInfo) systemInfo.clone());
        }
        // GET_SYS is always monitored because getDeviceName is always called, and that method
        // reports under this same id. For example, a GO device with nothing cached monitors three
        // ids, while a non-GO device with cached system info monitors one.
        taskIdList.add(BC_CMD_E.E_BC_CMD_GET_SYS.getValue());

        setLoadMode(LOADING_MODE);

        mSelGlobalDevice.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                // The monitor's task list is set before any request is posted, so every reported
                // result is matched against this list. The page leaves loading mode only when all
                // listed ids have finished.
                mMultiTaskStateMonitor.setMonitorMulTasks(taskIdList, new MultiTaskStateMonitor.MultiTaskFinishListener() {
                    @Override
                    public void onMultiTasksAllFinish(boolean isAllSuccess, HashMap<Integer, Boolean> taskStateList) {
                        if (isAllSuccess) {
                            setLoadMode(LOAD_SUCCESS_MODE);
                            refreshDataAndItems();
                        } else {
                            setLoadMode(LOAD_FAIL_MODE);
                        }
                    }
                });
                // Each request is sent only if its id was added to taskIdList. A posted command
                // whose id was not listed would never be waited for.
                getDeviceName();
                if (needSimModule) {
                    getSimModule();
                }
                if (needSysInfo) {
                    getSystemData();
                }
            }

            // Failure to open the device bypasses the monitor and goes straight to an open-failure
            // mode; a wrong password gets its own mode.
            @Override
            public void onError(int result) {
                setLoadMode(DEVICE_OPEN_FAIL_MODE);
            }

            @Override
            public void onWrongPassword() {
                setLoadMode(DEVICE_OPEN_PASSWORD_ERROR_MODE);
            }
        });
    }

    private void getSimModule() {
        final BC_CMD_E bcCmdE = BC_CMD_E.E_BC_CMD_GET_SIM_MODULE_INFO;
        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                // The work runs inside the device's post queue, not on the calling thread.
                int ret = mSelGlobalDevice.remoteGetSimModuleInfo(-1);
                // When the call fails and will produce no callback, the task is marked failed at
                // once and no delegate is registered.
                if (BC_RSP_CODE.isFailedNoCallback(ret)) {
                    mMultiTaskStateMonitor.taskFailed(bcCmdE.getValue());
                } else {
                    if (mGetSimModuleCallback == null) {
                        mGetSimModuleCallback = new BaseCallbackDelegate() {
                            @Override
                            public void successCallback(Object callbackObj, int callbackMsg) {
                                // The edit device gets its own clone of the global device's SIM
                                // data, leaving the global copy as fetched.
                                SimModuleInfo updateData = (SimModuleInfo) mSelGlobalDevice.getDeviceRemoteManager().simModuleInfo.clone();
                                mEditDevice.getDeviceRemoteManager().simModuleInfo = updateData;
                                mMultiTaskStateMonitor.taskSucceeded(bcCmdE.getValue());
                            }

                            @Override
                            public void failCallback(Object callbackObj, int callbackMsg) {
                                mMultiTaskStateMonitor.taskFailed(bcCmdE.getValue());
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int callbackMsg) {
                                mMultiTaskStateMonitor.taskFailed(bcCmdE.getValue());
                            }
                        };
                    }
                    // The delegate is registered under the command and the device, so it receives
                    // this device's responses to GET_SIM_MODULE_INFO.
                    UIHandler.getInstance().addCallback(bcCmdE, mSelGlobalDevice, mGetSimModuleCallback);
                }
            }
        });
    }

    private void getDeviceName() {
        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                // Requests the general system configuration, which carries the device name.
                final int ret = mSelGlobalDevice.remoteGetSysGeneralCfg();
                final BC_CMD_E bcCmdE = BC_CMD_E.E_BC_CMD_GET_SYS;

                if (BC_RSP_CODE.isFailedNoCallback(ret)) {
                    mMultiTaskStateMonitor.taskFailed(bcCmdE.getValue());
                } else {
                    if (mGetDeviceNameCallback == null) {
                        mGetDeviceNameCallback = new BaseCallbackDelegate() {
                            @Override
                            public void successCallback(Object callbackObj, int callbackMsg) {
                                // Responses for other devices on the same command are ignored,
                                // because these checks compare callbackObj against this device.
                                if (callbackObj == mSelGlobalDevice) {
                                    BCSYSGeneral sysGeneral = mSelGlobalDevice.getDeviceRemoteManager().getSysGeneral();
                                    // A success response that leaves no general config cached is
                                    // treated as a failed task.
                                    if (sysGeneral == null) {
                                        mMultiTaskStateMonitor.taskFailed(bcCmdE.getValue());
                                        Log.e(getClass().getName(), "(successCallback) ---  osdData is null");
                                    } else {
                                        // The name is stored on the global device and saved to the
                                        // database. refreshDataAndItems later reads it back
                                        // through getDeviceName.
                                        mSelGlobalDevice.setDeviceName(sysGeneral.mDeviceName);
                                        GlobalAppManager.getInstance().updateDeviceInDB(mSelGlobalDevice);
                                        mMultiTaskStateMonitor.taskSucceeded(bcCmdE.getValue());
                                    }
                                }
                            }

                            @Override
                            public void failCallback(Object callbackObj, int callbackMsg) {
                                if (callbackObj == mSelGlobalDevice) {
                                    mMultiTaskStateMonitor.taskFailed(bcCmdE.getValue());
                                }
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int callbackMsg) {
                                if (callbackObj == mSelGlobalDevice) {
                                    // Timeouts are reported through taskTimeout rather than
                                    // taskFailed.
                                    mMultiTaskStateMonitor.taskTimeout(bcCmdE.getValue());
                                }
                            }
                        };
                    }
                    UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_SYS, mSelGlobalDevice, mGetDeviceNameCallback);
                }
            }
        });
    }

    @Override
    protected void refreshDataAndItems() {
        // Skips the rebuild when the fragment is not attached, because device callbacks can finish
        // after the page is gone.
        if (!isAdded()) {
            return;
        }

        SystemInfo systemInfo = mSelGlobalDevice.getDeviceRemoteManager().getSystemInfo();
        // Without system info nothing is rebuilt, and the list keeps whatever it showed before.
        if (systemInfo == null) {
            Log.e(getClass().getName(), "(refreshDataAndItems) --- is null");
            return;
        }

        // The builder is reinitialised before each rebuild, and all rows below are added in
        // display order.
        mListBuilder.initBuilder();

        mListBuilder.buildGoSubItem(Utility.getResString(R.string.remote_config_page_basic_info_device_name),
                                    Utility.getResString(R.string.remote_config_page_basic_info_device_name), null, mSelGlobalDevice.getDeviceName(),
                                    mGoEditDeviceNameListener);

        SimModuleInfo simModuleInfo = mSelGlobalDevice.getDeviceRemoteManager().simModuleInfo;
        // The SIM section appears only for GO devices that have SIM data. The phone number row
        // needs a non-empty number, but the ICCID and IMEI rows are always added in that section.
        if (mSelGlobalDevice.getSongP2PType() == BC_SONG_P2P_TYPE_E.GO && simModuleInfo != null) {
            mListBuilder.buildSectionTitle("Sim", Utility.getResString(R.string.remote_config_device_info_page_mobile_info));
            if (!TextUtils.isEmpty(simModuleInfo.cPhoneNum)) {
                mListBuilder.buildSimpleItem("PhoneNum", Utility.getResString(R.string.remote_config_device_info_page_sim_number), simModuleInfo.cPhoneNum);
            }
            mListBuilder.buildSimpleItem("ICCID", "ICCID", simModuleInfo.cICCID);
            mListBuilder.buildSimpleItem("IMEI", "IMEI", simModuleInfo.cIMEI);
        }

        mListBuilder.buildSectionTitle("System Info",
                                       Utility.getResString(R.string.remote_config_page_system_section_system_info_item_label));

        mListBuilder.buildSimpleItem("ModelName", Utility.getResString(R.string.system_config_page_device_type), systemInfo.getModel());
        mListBuilder.buildSimpleItem("BuildNo", Utility.getResString(R.string.system_config_page_build_no), systemInfo.getBuildNo());
        mListBuilder.buildSimpleItem("HardwareNo", Utility.getResString(R.string.system_config_page_hw_no), systemInfo.getHwNo());
        mListBuilder.buildSimpleItem("ConfigVer", Utility.getResString(R.string.system_config_page_cfg_version), systemInfo.getCfgVer());
        mListBuilder.buildSimpleItem("FwVer", Utility.getResString(R.string.system_config_page_fw_version), systemInfo.getFwVer());

        // TextUtils.isEmpty treats null and "" alike, so either one hides the MCU version row; the
        // same applies to the SP version row below.
        boolean isCC3200VerStringEmpty = TextUtils.isEmpty(systemInfo.getCC3200Ver());
        if (!isCC3200VerStringEmpty) {
            mListBuilder.buildSimpleItem("CC3200Ver", Utility.getResString(R.string.system_config_page_mcu_tip), systemInfo.getCC3200Ver());
        }
        boolean isCSpVerStringEmpty = TextUtils.isEmpty(systemInfo.getCSpVer());
        if (!isCSpVerStringEmpty) {
            mListBuilder.buildSimpleItem("CC3200SpVer", Utility.getResString(R.string.system_config_page_sp_tip), systemInfo.getCSpVer());
        }
        mListBuilder.buildSimpleItem("Detail", Utility.getResString(R.string.system_config_page_details), systemInfo.getDetails());

        // The adapter is told of the change only once, after the whole list has been rebuilt.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onTitleRightButtonClick() {

    }

    @Override
    protected void removeCallbacksOnDestroy() {
        // All three delegates are unregistered for the selected device, including any that were
        // never created because their request was not needed.
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mGetSysCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mGetSimModuleCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mGetDeviceNameCallback);
    }

    /**
     * Tap handler for the device name row; it opens a DeviceNameChangeFragment as a sub-page.
     */
    private View.OnClickListener mGoEditDeviceNameListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DeviceNameChangeFragment deviceNameChangeFragment = new DeviceNameChangeFragment();
            goToSubFragment(deviceNameChangeFragment);
        }
    };

    private void getSystemData() {
        final BC_CMD_E bcCmdE = BC_CMD_E.E_BC_CMD_GET_VERSION;
        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                // Asks the device for its version information, which ends up as the remote
                // manager's SystemInfo.
                int ret = mSelGlobalDevice.remoteGetSystemVersion();
                // A failure that produces no callback counts as an immediate failure, and no
                // callback is registered for it.
                if (BC_RSP_CODE.isFailedNoCallback(ret)) {
                    mMultiTaskStateMonitor.taskFailed(bcCmdE.getValue());
                } else {
                    if (mGetSysCallback == null) {
                        mGetSysCallback = new BaseCallbackDelegate() {
                            @Override
                            public void successCallback(Object callbackObj, int callbackMsg) {
                                // On success the freshly cached SystemInfo is cloned onto
                                // mEditDevice before the task is marked as succeeded.
                                SystemInfo updateData = (SystemInfo)mSelGlobalDevice.getDeviceRemoteManager().getSystemInfo().clone();
                                mEditDevice.getDeviceRemoteManager().setSystemInfo(updateData);
                                mMultiTaskStateMonitor.taskSucceeded(bcCmdE.getValue());
                            }

                            @Override
                            public void failCallback(Object callbackObj, int callbackMsg) {
                                mMultiTaskStateMonitor.taskFailed(bcCmdE.getValue());
                            }

                            @Override
                            public void timeoutCallback(Object callbackObj, int callbackMsg) {
                                mMultiTaskStateMonitor.taskFailed(bcCmdE.getValue());
                            }
                        };
                    }
                    // The delegate is registered for GET_VERSION on this device only when the call
                    // did not fail immediately.
                    UIHandler.getInstance().addCallback(bcCmdE, mSelGlobalDevice, mGetSysCallback);
                }
            }
        });
    }

}
