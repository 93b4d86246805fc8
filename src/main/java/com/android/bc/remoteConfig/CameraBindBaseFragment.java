/*
 * Shows the NAS bases known to DeviceManager as a list, and lets the user bind the selected device
 * (mSelGlobalDevice) to one base or unbind it from its current base. callGetDataOnEnterPage asks
 * the device for its base binding info. On an OK response, refreshDataAndItems rebuilds both the
 * adapter rows and mBindInfoList, which must stay index-aligned because click positions from the
 * adapter index into mBindInfoList. Bind and unbind each open the device, send a command on the
 * device's posted thread and wait for that command's subscribed response; on success they reload
 * the page through callGetDataOnEnterPage.
 */
package com.android.bc.remoteConfig;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CMDSubscriptionCenter;
import com.android.bc.global.DeviceManager;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.Base.BaseBindInfo;
import com.android.bc.sdkdata.remoteConfig.HDD.HDDInfo;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CameraBindBaseFragment extends BaseRemoteLoadFragment {
    /**
     * Response listeners for bind, get-bind-info and unbind; each is registered with
     * CMDSubscriptionCenter against mSelGlobalDevice and removed in removeCallbacksOnDestroy.
     */
    ICallbackDelegate mBindCallback;
    private CameraBindBaseAdapter mCameraBindBaseAdapter;
    private ICallbackDelegate mGetBindInfoCallback;
    private RecyclerView mListView;
    private ICallbackDelegate mUnbindCallback;
    /**
     * Connection details of each listed base, filled in the same order as the adapter rows so a
     * row position picks the matching entry; cleared and refilled by refreshDataAndItems.
     */
    private List<BaseInfo> mBindInfoList = new ArrayList<>();

    @Override
    protected int getTitleTextRes() {
        return R.string.base_setting_page_title;
    }

    @Override
    protected boolean onFragmentHiddenChanged(boolean hidden) {
        return false;
    }

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.camera_bind_base_fragment;
    }

    @Override
    protected void findContainerChildViews() {
        this.mListView = getView().findViewById(R.id.recycle_view);
        this.mCameraBindBaseAdapter = new CameraBindBaseAdapter(getContext());
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        this.mListView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        this.mListView.setAdapter(this.mCameraBindBaseAdapter);
    }

    @Override
    protected void setListener() {
        super.setListener();
        this.mCameraBindBaseAdapter.setOnBindUnbindClickListener(new CameraBindBaseAdapter.OnBindUnbindClickListener() {

            @Override
            public void onBindUnbindClick(int pos, CameraBindBaseAdapter.ItemData itemData, int mode) {
                // Mode comes from the row's buttonOperationMode: 0 binds, 1 asks to confirm an
                // unbind, and rows set to 2 (limit reached or bound elsewhere) do nothing here.
                if (mode == 0) {
                    CameraBindBaseFragment.this.bindToBase(pos);
                } else if (mode == 1) {
                    CameraBindBaseFragment.this.onUnbindClick(pos);
                }
            }
        });
    }

    @Override
    protected void onTitleRightButtonClick() {
    }

    private void onUnbindClick(final int pos) {
        // Unbinding starts only after the user confirms; cancel just closes the dialog.
        new AlertDialog.Builder(getContext()).setMessage(R.string.camera_manager_page_tip).setPositiveButton(R.string.common_dialog_ok_button, new DialogInterface.OnClickListener() {

            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                CameraBindBaseFragment.this.unbindBase(pos);
            }
        }).setNegativeButton(R.string.common_dialog_cancel_button, null).show();
    }

    private void unbindBase(final int pos) {
        List<BaseInfo> list = this.mBindInfoList;
        // An out-of-range position or no selected device is ignored before progress is shown, so
        // the progress indicator only turns on when a request is really attempted.
        if (list != null && list.size() > pos && pos >= 0 && this.mSelGlobalDevice != null) {
            setNavProgress(true);
            final BaseInfo info = this.mBindInfoList.get(pos);
            this.mSelGlobalDevice.openDeviceAsync(new Device.OpenResultCallback() {

                @Override
                public void onSuccess() {
                    // The SDK call runs on the device's posted thread, so a failure found there is
                    // moved back to the UI thread before the adapter is touched.
                    CameraBindBaseFragment.this.mSelGlobalDevice.post(new Runnable() {

                        public void run() {
                            // Passes the base's name, uid, password and user name in that order
                            // after a leading 0; nasBindJni below takes name, uid, user name,
                            // password, so keep each call in its own order. If the immediate
                            // return code counts as failed, the row gets an error tip and no
                            // response listener is registered.
                            if (BC_RSP_CODE.isFailedNoCallback(CameraBindBaseFragment.this.mSelGlobalDevice.remoteUnBind(0, info.deviceName, info.uid, info.pw, info.userName))) {
                                CameraBindBaseFragment.this.runOnUiThread(new Runnable() {

                                    public void run() {
                                        CameraBindBaseFragment.this.onUnbindError(pos);
                                    }
                                });
                                return;
                            }
                            // Drops the listener from any earlier unbind before registering a new
                            // one, so repeated attempts do not leave several listeners reacting to
                            // the same response.
                            CMDSubscriptionCenter.unsubscribe(CameraBindBaseFragment.this.mSelGlobalDevice, CameraBindBaseFragment.this.mUnbindCallback);
                            CameraBindBaseFragment.this.mUnbindCallback = new ICallbackDelegate() {

                                @Override
                                public void resultCallback(Object obj, int ccode, Bundle data) {
                                    // Any code other than E_BC_RSP_OK marks the row as failed; OK
                                    // clears progress and reloads the bind info, which rebuilds
                                    // every row.
                                    BC_RSP_CODE code = BC_RSP_CODE.getEnumByValue(ccode);
                                    if (BC_RSP_CODE.E_BC_RSP_OK != code) {
                                        CameraBindBaseFragment.this.onUnbindError(pos);
                                        return;
                                    }
                                    CameraBindBaseFragment.this.setNavProgress(false);
                                    CameraBindBaseFragment.this.callGetDataOnEnterPage();
                                }
                            };
                            CMDSubscriptionCenter.subscribe(BC_CMD_E.E_BC_CMD_NAS_UNBIND, CameraBindBaseFragment.this.mSelGlobalDevice, CameraBindBaseFragment.this.mUnbindCallback);
                        }
                    });
                }

                @Override
                public void onError(int errorCode) {
                    CameraBindBaseFragment.this.onUnbindError(pos);
                }

                @Override
                public void onWrongPassword() {
                    CameraBindBaseFragment.this.onUnbindError(pos);
                }
            });
        }
    }

    /**
     * Stops progress and puts the unbind-failed text on the row at pos; an out-of-range pos only
     * skips the tip, and the list is still redrawn.
     */
    private void onUnbindError(int pos) {
        Log.d(getClass().getName(), "fortest (onUnbindError) --- pos = " + pos + " mCameraBindBaseAdapter.mModel" + this.mCameraBindBaseAdapter.mModel.size());
        setNavProgress(false);
        List<CameraBindBaseAdapter.ItemData> model = this.mCameraBindBaseAdapter.mModel;
        if (model != null && pos >= 0 && pos < model.size()) {
            model.get(pos).operationErrorTip = Utility.getResString(R.string.common_unbind_failed);
        }
        this.mCameraBindBaseAdapter.notifyDataSetChanged();
    }

    /**
     * Same as onUnbindError but with the bind-failed text; the tip stays until refreshDataAndItems
     * builds rows with an empty operationErrorTip.
     */
    final void onBindError(int pos) {
        setNavProgress(false);
        List<CameraBindBaseAdapter.ItemData> model = this.mCameraBindBaseAdapter.mModel;
        if (model != null && pos >= 0 && pos < model.size()) {
            model.get(pos).operationErrorTip = Utility.getResString(R.string.common_bind_ipc_failed);
        }
        this.mCameraBindBaseAdapter.notifyDataSetChanged();
    }

    private void bindToBase(final int pos) {
        List<BaseInfo> list = this.mBindInfoList;
        if (list != null && list.size() > pos && pos >= 0 && this.mSelGlobalDevice != null) {
            setNavProgress(true);
            final BaseInfo info = this.mBindInfoList.get(pos);
            this.mSelGlobalDevice.openDeviceAsync(new Device.OpenResultCallback() {

                @Override
                public void onSuccess() {
                    CameraBindBaseFragment.this.mSelGlobalDevice.post(new Runnable() {

                        public void run() {
                            // Kept final so the response listener below can log it when the later
                            // response fails.
                            final int nasBindJni = CameraBindBaseFragment.this.mSelGlobalDevice.nasBindJni(info.deviceName, info.uid, info.userName, info.pw);
                            Log.d(getClass().getName(), "fortest (run) nasBindJni --- ret = " + nasBindJni);
                            // An immediate failure shows the error on the UI thread and skips
                            // registering a listener, as in unbindBase.
                            if (BC_RSP_CODE.isFailedNoCallback(nasBindJni)) {
                                CameraBindBaseFragment.this.runOnUiThread(new Runnable() {

                                    public void run() {
                                        CameraBindBaseFragment.this.onBindError(pos);
                                    }
                                });
                                return;
                            }
                            // Replaces any listener left from an earlier bind so only the newest
                            // one handles the E_BC_CMD_NAS_BIND response.
                            CMDSubscriptionCenter.unsubscribe(CameraBindBaseFragment.this.mSelGlobalDevice, CameraBindBaseFragment.this.mBindCallback);
                            CameraBindBaseFragment.this.mBindCallback = new ICallbackDelegate() {

                                @Override
                                public void resultCallback(Object obj, int ccode, Bundle data) {
                                    BC_RSP_CODE code = BC_RSP_CODE.getEnumByValue(ccode);
                                    if (BC_RSP_CODE.E_BC_RSP_OK != code) {
                                        Log.d(getClass().getName(), "fortest (failCallback) --- ret = " + nasBindJni);
                                        CameraBindBaseFragment.this.onBindError(pos);
                                        return;
                                    }
                                    CameraBindBaseFragment.this.setNavProgress(false);
                                    CameraBindBaseFragment.this.callGetDataOnEnterPage();
                                }
                            };
                            CMDSubscriptionCenter.subscribe(BC_CMD_E.E_BC_CMD_NAS_BIND, CameraBindBaseFragment.this.mSelGlobalDevice, CameraBindBaseFragment.this.mBindCallback);
                        }
                    });
                }

                @Override
                public void onError(int errorCode) {
                    CameraBindBaseFragment.this.onBindError(pos);
                }

                @Override
                public void onWrongPassword() {
                    CameraBindBaseFragment.this.onBindError(pos);
                }
            });
        }
    }

    /**
     * Connection details of one base as used by the bind and unbind commands; the constructor
     * takes uid, password, name, user name in that order.
     */
    class BaseInfo {
        String deviceName;
        String pw;
        String uid;
        String userName;

        public BaseInfo(String mUid, String mPw, String mDeviceName, String mUserName) {
            this.uid = mUid;
            this.pw = mPw;
            this.deviceName = mDeviceName;
            this.userName = mUserName;
        }
    }

    @Override
    protected void callGetDataOnEnterPage() {
        // Shows the loading state first; the request itself runs on the device's posted thread.
        setLoadMode(LOADING_MODE);
        this.mSelGlobalDevice.post(new Runnable() {

            public void run() {
                // When this returns false the request is abandoned here, and this method sets no
                // further load mode.
                if (!CameraBindBaseFragment.this.openDeviceAndRefreshUIBeforeGet(CameraBindBaseFragment.this.mSelGlobalDevice)) {
                    return;
                }
                // A failed send switches to the fail state at once, since no response listener is
                // registered for it.
                if (BC_RSP_CODE.isFailedNoCallback(CameraBindBaseFragment.this.mSelGlobalDevice.remoteGetBaseBindInfo())) {
                    CameraBindBaseFragment.this.onFailed();
                    return;
                }
                // The listener is made once and reused, but it is subscribed again on every load,
                // including the reloads after each successful bind or unbind.
                if (CameraBindBaseFragment.this.mGetBindInfoCallback == null) {
                    CameraBindBaseFragment.this.mGetBindInfoCallback = new ICallbackDelegate() {

                        @Override
                        public void resultCallback(Object obj, int ccode, Bundle data) {
                            BC_RSP_CODE code = BC_RSP_CODE.getEnumByValue(ccode);
                            if (BC_RSP_CODE.E_BC_RSP_OK != code) {
                                CameraBindBaseFragment.this.onFailed();
                                return;
                            }
                            // Success leaves the loading state and rebuilds the rows from the
                            // device's base bind info.
                            CameraBindBaseFragment.this.setLoadMode(LOAD_SUCCESS_MODE);
                            CameraBindBaseFragment.this.refreshDataAndItems();
                        }
                    };
                }
                CMDSubscriptionCenter.subscribe(BC_CMD_E.E_BC_CMD_NAS_GET_BIND_INFO, CameraBindBaseFragment.this.mSelGlobalDevice, CameraBindBaseFragment.this.mGetBindInfoCallback);
            }
        });
    }

    /**
     * Called from the device thread as well as from the response listener, so the mode change is
     * posted to the UI thread.
     */
    private void onFailed() {
        runOnUiThread(new Runnable() {

            public final void run() {
                CameraBindBaseFragment.this.setLoadMode(LOAD_FAIL_MODE);
            }
        });
    }

    @Override
    protected void refreshDataAndItems() {
        List<Device> baseList = DeviceManager.getInstance().getNasBaseList();
        String bindingBaseUid = "";
        // Only the first binding entry is read; its uid names the base the device is bound to, and
        // an empty value selects the unbound layout below.
        if (this.mSelGlobalDevice.getBasebindInfo() != null && this.mSelGlobalDevice.getBasebindInfo().getBindingSize() > 0) {
            bindingBaseUid = ((BaseBindInfo) this.mSelGlobalDevice.getBasebindInfo().getBindingList().get(0)).getcUID();
        }
        Log.d(getClass().getName(), "fortest (refreshDataAndItems) --- bindingBaseUid = " + bindingBaseUid);
        List<CameraBindBaseAdapter.ItemData> items = new ArrayList<>();
        this.mBindInfoList.clear();
        // Unbound case: every base gets a row that is bindable (mode 0) unless its bound-camera
        // count has reached getBaseMaxBindNum, in which case it is mode 2 with the limit tip and
        // no storage.
        if (TextUtils.isEmpty(bindingBaseUid)) {
            for (Device base : baseList) {
                CameraBindBaseAdapter.ItemData itemData = this.mCameraBindBaseAdapter.new ItemData();
                itemData.baseName = base.getDeviceName();
                long capacitySize = 0;
                long freeSize2 = 0;
                int bindNum = 0;
                // Disk totals are summed only when the base has a binding list; otherwise bindNum,
                // capacity and free all stay 0.
                if (!(base.getBasebindInfo() == null || base.getBasebindInfo().getBindingList() == null)) {
                    bindNum = base.getBasebindInfo().getBindingSize();
                    if (base.getHDDList() != null && base.getHDDList().size() > 0) {
                        Iterator<HDDInfo> it = base.getHDDList().iterator();
                        while (it.hasNext()) {
                            HDDInfo info2 = it.next();
                            capacitySize += info2.getHDDCapacity();
                            freeSize2 += info2.getHDDFreeSpace();
                        }
                    }
                }
                if (bindNum >= base.getBaseMaxBindNum()) {
                    itemData.buttonOperationMode = 2;
                    itemData.isShowStorage = false;
                    itemData.grayTvTip = Utility.getResString(R.string.base_setting_page_add_up_to_limit);
                } else {
                    itemData.buttonOperationMode = 0;
                    itemData.isShowStorage = true;
                    itemData.grayTvTip = "";
                }
                itemData.bindCameraNum = bindNum;
                itemData.totalCameraNum = base.getBaseMaxBindNum();
                // Used space is capacity minus free, floored at 0; e.g. capacity 1000 and free
                // 1200 would give -200, stored as 0.
                long usedSize = capacitySize - freeSize2;
                if (usedSize < 0) {
                    usedSize = 0;
                }
                itemData.usedSpaceK = usedSize;
                itemData.capacityK = capacitySize;
                itemData.operationErrorTip = "";
                items.add(itemData);
                // Added for every row, keeping mBindInfoList index-aligned with items.
                this.mBindInfoList.add(new BaseInfo(base.getDeviceUid(), base.getPassword(), base.getDeviceName(), base.getUserName()));
            }
        } else {
            // Bound case: the base whose uid matches becomes the unbind row (mode 1) with storage
            // shown; every other base is mode 2 without storage. If no base matches, a placeholder
            // row is added after the loop.
            boolean isGetLocalBase = false;
            for (Device base2 : baseList) {
                CameraBindBaseAdapter.ItemData itemData2 = this.mCameraBindBaseAdapter.new ItemData();
                int bindNum2 = 0;
                if (!(base2.getBasebindInfo() == null || base2.getBasebindInfo().getBindingList() == null)) {
                    bindNum2 = base2.getBasebindInfo().getBindingSize();
                }
                if (bindingBaseUid.equals(base2.getDeviceUid())) {
                    itemData2.buttonOperationMode = 1;
                    itemData2.baseName = base2.getDeviceName();
                    long capacitySize2 = 0;
                    long freeSize3 = 0;
                    // Disks are summed only if the base has a binding list and at least one HDD.
                    if (!(base2.getBasebindInfo() == null || base2.getBasebindInfo().getBindingList() == null || base2.getHDDList() == null || base2.getHDDList().size() <= 0)) {
                        Iterator<HDDInfo> it2 = base2.getHDDList().iterator();
                        while (it2.hasNext()) {
                            HDDInfo info3 = it2.next();
                            capacitySize2 += info3.getHDDCapacity();
                            freeSize3 += info3.getHDDFreeSpace();
                        }
                    }
                    itemData2.bindCameraNum = bindNum2;
                    itemData2.totalCameraNum = base2.getBaseMaxBindNum();
                    long usedSize2 = capacitySize2 - freeSize3;
                    if (usedSize2 < 0) {
                        usedSize2 = 0;
                    }
                    itemData2.usedSpaceK = usedSize2;
                    itemData2.capacityK = capacitySize2;
                    itemData2.operationErrorTip = "";
                    itemData2.grayTvTip = "";
                    itemData2.isShowStorage = true;
                    items.add(itemData2);
                    isGetLocalBase = true;
                } else {
                    // Other bases show no counts; capacityK is 1 and usedSpaceK is 0.
                    itemData2.buttonOperationMode = 2;
                    itemData2.baseName = base2.getDeviceName();
                    itemData2.bindCameraNum = 0;
                    itemData2.totalCameraNum = 0;
                    itemData2.usedSpaceK = 0;
                    itemData2.capacityK = 1;
                    itemData2.operationErrorTip = "";
                    // This tip compares the base's bound count with getChannelCount, not with the
                    // getBaseMaxBindNum used in the unbound case.
                    if (bindNum2 < base2.getChannelCount()) {
                        itemData2.grayTvTip = Utility.getResString(R.string.base_setting_page_add_one_base);
                    } else {
                        itemData2.grayTvTip = Utility.getResString(R.string.base_setting_page_add_up_to_limit);
                    }
                    itemData2.isShowStorage = false;
                    items.add(itemData2);
                }
                // Added for each base whether matched or not, so indices still line up with items.
                this.mBindInfoList.add(new BaseInfo(base2.getDeviceUid(), base2.getPassword(), base2.getDeviceName(), base2.getUserName()));
            }
            if (!isGetLocalBase) {
                // The bound base is not in the local base list: show a placeholder entry for it
                CameraBindBaseAdapter.ItemData itemData3 = this.mCameraBindBaseAdapter.new ItemData();
                // The placeholder row is unbindable, uses the default device name and shows no
                // storage.
                itemData3.buttonOperationMode = 1;
                itemData3.baseName = Utility.getResString(R.string.common_default_device_name);
                itemData3.bindCameraNum = 0;
                itemData3.totalCameraNum = 0;
                itemData3.usedSpaceK = 0;
                itemData3.capacityK = 1;
                itemData3.operationErrorTip = "";
                itemData3.grayTvTip = "";
                itemData3.isShowStorage = false;
                items.add(itemData3);
                this.mSelGlobalDevice.getBasebindInfo().getBindingList().get(0);
                if (this.mSelGlobalDevice.getBasebindInfo() != null && this.mSelGlobalDevice.getBasebindInfo().getBindingSize() > 0) {
                    BaseBindInfo baseBindInfo = (BaseBindInfo) this.mSelGlobalDevice.getBasebindInfo().getBindingList().get(0);
                    // Appended last to match the placeholder's position as the final row; it
                    // carries only the uid and name from the binding entry, with empty password
                    // and user name.
                    this.mBindInfoList.add(new BaseInfo(baseBindInfo.getcUID(), "", baseBindInfo.getcDevName(), ""));
                }
            }
        }
        // Replaces the adapter's model list outright, so error tips set on the old rows are
        // dropped.
        this.mCameraBindBaseAdapter.mModel = items;
        this.mCameraBindBaseAdapter.notifyDataSetChanged();
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        // Unregisters all three response listeners so none stays registered for the device after
        // the fragment is destroyed.
        CMDSubscriptionCenter.unsubscribe(this.mSelGlobalDevice, this.mGetBindInfoCallback);
        CMDSubscriptionCenter.unsubscribe(this.mSelGlobalDevice, this.mUnbindCallback);
        CMDSubscriptionCenter.unsubscribe(this.mSelGlobalDevice, this.mBindCallback);
    }
}
