/*
 * Lists the cameras that can still be bound to the base device being edited, and drives the
 * binding of each one. Each time the fragment becomes visible it starts a load round. The round
 * sends a firmware query for every device that is neither a base nor already bind-capable, plus
 * one bind-info query on the base, and counts them with a wait counter. When the last success
 * arrives, the cameras are filtered into list rows. Tapping a row either offers a firmware
 * upgrade, or opens the camera, checks its current binding and sends the bind command, updating
 * the row's add status at each stage. Row updates rely on mDevices and the adapter data sharing
 * the same indexes.
 */
package com.android.bc.account.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.MainActivity;
import com.android.bc.R;
import com.android.bc.URLRequest.EmergencyUpdateBoard.GetLatestRomRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.WebViewActivity;
import com.android.bc.bean.device.BC_NAS_BIND_INFO_ITEM_BEAN;
import com.android.bc.bean.otherbean.AddDeviceItem1;
import com.android.bc.bean.otherbean.OneLineTextItem;
import com.android.bc.bean.otherbean.Viewable;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceList.adapter.BCRecyclerAdapter;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.upgrade.UploadUpgradeForBaseFragment;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.router.RouterAppPath;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BindBaseFragment extends BCFragment implements BCRecyclerAdapter.OnItemClickListener {

    private static final String TAG = "BindBaseFragment";
    private View mNoCamerasView;
    private RecyclerView mRecyclerView;
    private BCRecyclerAdapter mRecyclerAdapter;
    private View mLoadContainerView;
    private LoadDataView mLoadDataView;
    private BCLoadButton mLoadSkipBtn;

    private TextView mTvTopTip;
    /**
     * Devices shown as rows, in the same order as the adapter's leading items, so an index into
     * this list also addresses the matching row. It is cleared on every refresh.
     */
    private ArrayList<Device> mDevices = new ArrayList<>();
    /**
     * Base read from the global edit slot when the view is created. Its bind info is loaded, and
     * cameras are bound to it.
     */
    private Device mBase;
    /**
     * Requests of the current load round that have not yet succeeded. The list is built only when
     * this drops back to zero.
     */
    private int mWaitCount;
    /**
     * Incremented once per load round. Every callback captures the round it belongs to and returns
     * early when that no longer matches, so replies from an earlier refresh never touch the list.
     */
    private int mLoadRound;
    /**
     * Set from the init flag in the arguments. It shows the done, skip and add buttons, and makes
     * done open the main screen instead of finishing the activity.
     */
    private boolean fromInit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bind_base_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The base is dereferenced unchecked below (for the top tip), so an edit device must
        // already be set when this fragment opens.
        mBase = GlobalAppManager.getInstance().getEditDevice();
        Bundle bundle = getArguments();
        fromInit = bundle != null && getArguments().getBoolean(RouterAppPath.BindBase.Key.IS_FROM_INIT, false);
        BCNavigationBar bar = view.findViewById(R.id.im_nav);
        bar.setLeftClickListener(v -> onBackPressed());
        // When opened from init, the back icon is hidden.
        bar.showLeftIconOnly(!fromInit);
        mLoadContainerView = view.findViewById(R.id.load_failed_view);
        mLoadDataView = (LoadDataView) view.findViewById(R.id.load_data_view);
        // Retry starts a whole new load round, not just the failed request.
        mLoadDataView.setRetryListener(v -> refreshUi());
        mLoadSkipBtn = view.findViewById(R.id.btn_load_skip);
        mLoadSkipBtn.setVisibility(View.GONE);
        mLoadSkipBtn.setText(com.mcu.bralerex.R.string.common_skip);
        mLoadSkipBtn.setOnClickListener(v -> btnDoneClicked());
        mNoCamerasView = view.findViewById(R.id.no_cameras_found_view);
        TextView noCamerasAddTipTv = view.findViewById(R.id.tv_unsupport_cameras);
        String link = Utility.getResString(com.mcu.bralerex.R.string.base_bind_camera_support_models);
        // The support-models string is both the link text and a format argument, so the link span
        // can be located inside the formatted sentence.
        String string = String.format(Utility.getResString(com.mcu.bralerex.R.string.base_bind_camera_unsupport_camera), link, Utility.getResString(com.mcu.bralerex.R.string.base_bind_camera_support_models));
        Utility.buildLinkTextView(noCamerasAddTipTv, string, link, com.mcu.bralerex.R.color.b_6, v -> goSupportWeb());
        BCLoadButton noCamerasFoundAddBtn = view.findViewById(R.id.btn_no_cameras_add);
        noCamerasFoundAddBtn.setVisibility(fromInit ? View.VISIBLE : View.GONE);
        noCamerasFoundAddBtn.setText(com.mcu.bralerex.R.string.base_bind_camera_no_support_camera_title_add_new);
        noCamerasFoundAddBtn.setOnClickListener(v -> {
            Activity activity = getActivity();
            if (activity != null) {
                MainActivity.openAndGoto(activity, 1001);
                activity.finish();
            }
        });
        View noCamerasDoneTv = view.findViewById(R.id.tv_no_cameras_done);
        noCamerasDoneTv.setVisibility(fromInit ? View.VISIBLE : View.GONE);
        noCamerasDoneTv.setOnClickListener(v -> btnDoneClicked());
        mCamerasView = view.findViewById(R.id.cameras_view);
        mTvTopTip = view.findViewById(R.id.tv_top_tip);
        // The base's maximum bind count is turned into a string and inserted into the top tip.
        mTvTopTip.setText(String.format(Utility.getResString(com.mcu.bralerex.R.string.base_bind_camera_result_tip), mBase.getBaseMaxBindNum() + "", "Home Hub"));
        mRecyclerView = view.findViewById(R.id.rcy);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty; rows are loaded only by filterDevices once the round succeeds.
        mRecyclerAdapter = new BCRecyclerAdapter(null);
        mRecyclerView.setAdapter(mRecyclerAdapter);
        mRecyclerAdapter.setOnItemClickListener(this);
        View doneBtn = view.findViewById(R.id.btn_done);
        doneBtn.setVisibility(fromInit ? View.VISIBLE : View.GONE);
        doneBtn.setOnClickListener(v -> btnDoneClicked());
    }

    /**
     * Does nothing when detached. From init, it opens the main activity with 1002 and leaves this
     * activity running; otherwise it finishes the host activity.
     */
    private void btnDoneClicked() {
        if (getActivity() != null) {
            if (fromInit) {
                MainActivity.openAndGoto(getContext(), 1002);
            } else {
                getActivity().finish();
            }
        }
    }

    /**
     * Resets the screen to the loading state and starts a new round. Clearing both the adapter and
     * mDevices first keeps their indexes aligned for the rows rebuilt later.
     */
    private void refreshUi() {
        mCamerasView.setVisibility(View.GONE);
        mNoCamerasView.setVisibility(View.GONE);
        mLoadContainerView.setVisibility(View.VISIBLE);
        mLoadDataView.setVisibility(View.VISIBLE);
        mLoadDataView.setLoading(com.mcu.bralerex.R.string.common_loading_info);
        mLoadSkipBtn.setVisibility(View.GONE);
        mRecyclerAdapter.loadData(null);
        mDevices.clear();
        getListItems();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Refreshing on every visibility means that returning from the upgrade sub-fragment
        // queries firmware and bind info again.
        refreshUi();
    }

    private void getListItems() {
        // The counter is reset here, before any request is counted, so pending counts from a stale
        // round are dropped.
        mWaitCount = 0;
        // The new round number is captured in a final local so every callback below can compare it
        // with mLoadRound.
        final int round = ++mLoadRound;
        List<Device> deviceList = GlobalAppManager.getInstance().getNormalDeviceList();

        for (int i = 0; i < deviceList.size(); i++) {
            Device device = deviceList.get(i);
            // Bases and devices that already support binding need no firmware check
            if (device.getIsBaseStationDevice() || device.isSupportNasBind()) {
                continue;
            }
            // Each firmware query counts as one pending success.
            mWaitCount++;
            new GetLatestRomRequest(device.getDeviceUid(), device.getFirmwareVer(), 4)
                    .request(new BaseRequest.Delegate() {

                        @Override
                        public void onConfirm(String response) {
                            // A reply from an older round is ignored, so it neither decrements the
                            // counter nor changes the view.
                            if (round != mLoadRound) {
                                return;
                            }
                            BCLog.i(TAG, "getListItems: onConfirm");
                            GetLatestRomRequest.Bean bean = Utility.jsonToBean(response, GetLatestRomRequest.Bean.class);
                            // An unparsable response is handled exactly like a rejection.
                            if (bean == null) {
                                this.onReject(-1, "data error");
                                return;
                            }
                            // A URL is stored on the device only when an update is needed and at
                            // least one file came back; the first file's URL is used.
                            if (0 != bean.getNeedupdate() && bean.getFiles() != null && bean.getFiles().size() != 0) {
                                device.setSupportBaseNewFirmwareUrl(bean.getFiles().get(0).getUrl());
                            }
                            notifySuccessOnce();
                        }

                        @Override
                        public void onReject(int error, String msg) {
                            if (round != mLoadRound) {
                                return;
                            }
                            BCLog.e(TAG, "getListItems fail, code: " + error + " msg: " + msg);
                            // The counter is not decremented here, so this round never builds the
                            // list; only retry, or becoming visible again, starts over.
                            showLoadFailed(com.mcu.bralerex.R.string.common_failed_to_get_info);
                        }
                    });
        }

        // The base bind-info query is always counted once more. For example, with two cameras
        // needing checks the counter reaches 3, and rows appear after the third success.
        mWaitCount++;
        mBase.postAsync(() -> mBase.remoteGetBaseBindInfo(), BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_NAS_GET_BIND_INFO, (device1, status, extraData) -> {
            if (round != mLoadRound) {
                return;
            }
            // A non-zero status is treated as failure; zero counts as one success.
            if (status != 0) {
                BCLog.e(TAG, "getListItems: get bind info error " + status);
                showLoadFailed(com.mcu.bralerex.R.string.common_failed_to_get_info);
            } else {
                notifySuccessOnce();
            }
        });
    }

    /**
     * Decrements the pending count. At zero it hides the loading view and builds the rows.
     */
    private void notifySuccessOnce() {
        mWaitCount--;
        if (mWaitCount == 0) {
            mLoadDataView.setVisibility(View.GONE);
            mBase.getDeviceBean().getNasBindStatusInfo();
            filterDevices();
        }
    }

    /**
     * Keeps the loading view showing a failure message, with retry available, instead of hiding
     * it. Skip is offered only from init.
     */
    private void showLoadFailed(int stringRes) {
        mLoadDataView.setTextVisible(true);
        mLoadDataView.setLoadFailedState(stringRes);
        mLoadSkipBtn.setVisibility(fromInit ? View.VISIBLE : View.GONE);
    }

    /**
     * Container of the camera list; it is shown or hidden opposite the no-cameras view and the
     * load container.
     */
    private View mCamerasView;

    /**
     * Builds rows for IPC cameras that can be bound, now or after an upgrade, and are not already
     * bound to this base.
     */
    private void filterDevices() {
        if (mBase == null) {
            return;
        }
        // Bind items hold the UIDs already bound to the base; a camera matching one of them is
        // left out.
        List<BC_NAS_BIND_INFO_ITEM_BEAN> bindItems = mBase.getDeviceBean().getNasBindStatusInfo().getBindItems();
        ArrayList<Viewable> items = new ArrayList<>();
        List<Device> deviceList = GlobalAppManager.getInstance().getNormalDeviceList();
        boolean hasUnsuportCameras = false;
        for (int i = 0; i < deviceList.size(); i++) {
            Device deviceItem = deviceList.get(i);
            // Only IPC devices can be bound
            if (!deviceItem.getIsIPCDevice()) {
                continue;
            }
            // Some models can't be bound at all
            if (!deviceItem.isSupportNasBind() && !deviceItem.getIsSupportNasBindByUpgrade()) {
                // The flag controls only whether the unsupported-cameras hint is shown.
                hasUnsuportCameras = true;
                continue;
            }
            boolean hasBind = false;
            // A linear scan that compares each bind item's UID with the camera UID and stops at
            // the first match.
            for (Iterator<BC_NAS_BIND_INFO_ITEM_BEAN> iterator = bindItems.iterator(); iterator.hasNext(); ) {
                BC_NAS_BIND_INFO_ITEM_BEAN item = iterator.next();
                if (item.cUID().equals(deviceItem.getDeviceUid())) {
                    hasBind = true;
                    break;
                }
            }
            if (!hasBind) {
                // Added to mDevices and to items in the same order, so row i is mDevices.get(i).
                mDevices.add(deviceItem);
                items.add(convertDevice(deviceItem));
            }
        }
        // With no bindable cameras the no-cameras view is shown, and its unsupported hint appears
        // only if some camera was skipped as unsupported.
        if (items.isEmpty()) {
            mCamerasView.setVisibility(View.GONE);
            mNoCamerasView.setVisibility(View.VISIBLE);
            mLoadContainerView.setVisibility(View.GONE);
            if (getView() != null) {
                getView().findViewById(R.id.tv_unsupport_cameras).setVisibility(hasUnsuportCameras ? View.VISIBLE : View.GONE);
            }
            return;
        }
        mCamerasView.setVisibility(View.VISIBLE);
        mNoCamerasView.setVisibility(View.GONE);
        mLoadContainerView.setVisibility(View.GONE);
        // The hint row goes after every device row, so device indexes are unaffected. Its index
        // equals mDevices.size().
        if (hasUnsuportCameras) {
            String link = Utility.getResString(com.mcu.bralerex.R.string.base_bind_camera_support_models);
            String string = String.format(Utility.getResString(com.mcu.bralerex.R.string.base_bind_camera_unsupport_camera), link, Utility.getResString(com.mcu.bralerex.R.string.base_bind_camera_support_models));
            items.add(new OneLineTextItem(string, link, v -> goSupportWeb()));
        }
        mRecyclerAdapter.loadData(items);
    }


    /**
     * Opens the in-app web view with a fixed support page, passed under the key the web activity
     * reads.
     */
    private void goSupportWeb() {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("WebViewActivity_URL_KEY", "https://support.vendor.example/hc/en-us/articles/900002574686");
        startActivity(intent);
    }

    /**
     * Add status 3 marks a camera that can be bound only after an upgrade; 0 marks one that can be
     * bound directly.
     */
    private Viewable convertDevice(Device deviceItem) {
        if (!deviceItem.isSupportNasBind() && deviceItem.getIsSupportNasBindByUpgrade()) {
            return new AddDeviceItem1(deviceItem.getDeviceName(), 3, true);
        } else {
            return new AddDeviceItem1(deviceItem.getDeviceName(), 0, true);
        }

    }

    @Override
    public boolean onBackPressed() {
        // Both branches return true, so the back press is always consumed.
        if (getActivity() == null) {
            return true;
        }
        getActivity().finish();
        return true;
    }

    /**
     * @param status    the failure reason code
     * @param listIndex the index in {@link #mDevices}
     */
    protected void bindFail(int status, int listIndex) {
        // A negative index, meaning the device is no longer listed, leaves the rows untouched.
        if (listIndex < 0) {
            return;
        }
        // initial value
        String btnName = "";
        String error = "";
        int addStatus = 0;
        // Maps a status to the row's button label, error text and add status. For example, 3 gives
        // the bind-view label, the cloud-enabled message and add status 1; 2 sets only add status
        // 3; 0 and unknown values clear all three to empty and 0.
        switch (status) {
            case 0:
                break;
            case 1:
                error = Utility.getResString(com.mcu.bralerex.R.string.base_bind_failed);
                break;
            case 2:
                addStatus = 3;
                break;
            case 3:
                btnName = Utility.getResString(com.mcu.bralerex.R.string.common_bind_view);
                error = Utility.getResString(com.mcu.bralerex.R.string.base_bind_camera_cloud_already_enbled_state_tip);
                addStatus = 1;
                break;
            case 4:
                btnName = Utility.getResString(com.mcu.bralerex.R.string.common_bind_view);
                error = String.format(Utility.getResString(com.mcu.bralerex.R.string.base_bind_camera_need_init_camera), mDevices.get(listIndex).getName());
                addStatus = 1;
                break;
            case 123:
                btnName = Utility.getResString(com.mcu.bralerex.R.string.common_bind_view);
                error = Utility.getResString(com.mcu.bralerex.R.string.common_password_error);
                addStatus = 1;
                break;
            default:
                break;
        }
        // The cast assumes the index addresses a device row, never the trailing hint row.
        AddDeviceItem1 item = (AddDeviceItem1) mRecyclerAdapter.getData().get(listIndex);
        item.setBtnName(btnName);
        item.setError(error);
        item.setAddStatus(addStatus);
        mRecyclerAdapter.setItem(listIndex, item);
    }

    /**
     * Marks the row with add status 4, the value realBind checks to avoid setting it twice.
     */
    protected void bindLoading(int index) {
        AddDeviceItem1 item = (AddDeviceItem1) mRecyclerAdapter.getData().get(index);
        item.setAddStatus(4);
        mRecyclerAdapter.setItem(index, item);
    }

    private void bindDevice(Device device) {
        // Looks the device up by list position; a device no longer in the list is ignored.
        int indexOf = mDevices.indexOf(device);
        if (indexOf < 0) {
            return;
        }
        bindLoading(indexOf);
        // Opening the device and reading its state run in the device's posted task. The failure
        // paths hand back to the UI thread through UIHandler before touching rows.
        device.post(() -> {
            device.openDevice();
            BC_DEVICE_STATE_E deviceState = device.getDeviceState();
            if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                // A camera still showing its setup wizard is not bound; its row gets status 4, the
                // needs-init message.
                if (!device.getIsShowSetupWizard()) {
                    device.postAsync(() -> device.remoteGetBaseBindInfo(), BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_NAS_GET_BIND_INFO, (device1, status, extraData) -> {
                        // If the camera's own bind-info query fails, the row shows the generic
                        // bind failure (status 1).
                        if (status != 0) {
                            // Indexes are looked up again in each callback because the list may
                            // have been rebuilt while the request ran.
                            bindFail(1, mDevices.indexOf(device));
                        } else {
                            // 1. device is already bind another base
                            if (device.getIsBindBaseStation()) {
                                int listIndex = mDevices.indexOf(device);
                                if (listIndex >= 0) {
                                    AddDeviceItem1 item1 = (AddDeviceItem1) mRecyclerAdapter.getData().get(listIndex);
                                    // The row is reset to add status 0 before asking, so
                                    // cancelling the dialog leaves it idle.
                                    item1.setAddStatus(0);
                                    mRecyclerAdapter.setItem(listIndex, item1);
                                }
                                showBindAnotherBaseDialog(device);
                            } else {
                                // 2. real bind
                                realBind(device);
                            }
                        }
                    });
                } else {
                    UIHandler.post(() -> bindFail(4, mDevices.indexOf(device)));
                }
            } else if (deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
                // A password error maps to status 123, the password message with the bind-view
                // button.
                UIHandler.post(() -> bindFail(123, mDevices.indexOf(device)));
            } else {
                UIHandler.post(() -> bindFail(1, mDevices.indexOf(device)));
            }
        });

    }

    /**
     * Sends the bind command from the camera to the base and maps the return code to a row state.
     */
    private void realBind(Device device) {
        int indexOf = mDevices.indexOf(device);
        if (indexOf < 0) {
            return;
        }
        AddDeviceItem1 addDeviceItem = (AddDeviceItem1) mRecyclerAdapter.getData().get(indexOf);
        // setItem is called only when the row is not already in status 4, for example when the
        // call comes from the dialog rather than from bindDevice.
        if (4 != addDeviceItem.getAddStatus()) {
            addDeviceItem.setAddStatus(4);
            mRecyclerAdapter.setItem(indexOf, addDeviceItem);
        }
        device.postAsync(() -> device.ipcRemoteBindToBaseNas(mBase), BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_NAS_BIND, (device1, retCode, extraData) -> {
            int listIndex = mDevices.indexOf(device);
            // Return code 5 shows the generic bind failure.
            if (5 == retCode) {
                if (listIndex >= 0) {
                    bindFail(1, listIndex);
                }
            } else if (18 == retCode) {
                if (listIndex >= 0) {
                    bindFail(3, listIndex);
                    new BCDialogBuilder(getContext())
                            .setTitle(com.mcu.bralerex.R.string.base_bind_camera_cloud_already_enbled_title)
                            .setMessage(String.format(Utility.getResString(com.mcu.bralerex.R.string.base_bind_camera_cloud_already_enbled_msg), device.getName(), "Home Hub"))
                            .setPositiveButton(com.mcu.bralerex.R.string.common_i_got_it_button, null)
                            .show();
                }
            } else if (0 != retCode) {
                BCLog.e(TAG, "realBind: bind device fail " + retCode);
                if (listIndex >= 0) {
                    // The index of mDevices may have changed at this time
                    bindFail(1, listIndex);
                }
            } else {
                // On success the row gets add status 2, and the base's bind info is fetched again
                // so later filtering sees the new binding.
                if (listIndex >= 0) {
                    AddDeviceItem1 addDeviceItem1 = (AddDeviceItem1) mRecyclerAdapter.getData().get(listIndex);
                    addDeviceItem1.setAddStatus(2);
                    mRecyclerAdapter.setItem(listIndex, addDeviceItem1);
                }
                mBase.remoteGetBaseBindInfo();
            }
        });
    }

    /**
     * Confirming binds anyway through realBind. Cancelling calls bindFail with 0, which clears the
     * row's label and error.
     */
    private void showBindAnotherBaseDialog(Device device) {
        String message = String.format(Utility.getResString(com.mcu.bralerex.R.string.base_bind_camera_will_unbind_another_base), device.getName(), "Home Hub", mBase.getName());
        new BCDialogBuilder(getContext())
                .setMessage(message)
                .setPositiveButton(com.mcu.bralerex.R.string.common_bind_view, (dialog, which) -> realBind(device))
                .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, (dialog, which) -> bindFail(0, mDevices.indexOf(device)))
                .show();
    }

    @Override
    public void onItemClick(View v, final int index) {
        Device device = null;
        // A tap past the device rows, such as the hint row at index mDevices.size(), raises the
        // exception and is ignored.
        try {
            device = mDevices.get(index);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return;
        }
        // Cameras that need an upgrade before binding get the upgrade dialog instead of a bind
        // attempt.
        if (!device.isSupportNasBind() && device.getIsSupportNasBindByUpgrade()) {
            showUpgradeDialog(device);
        } else {
            bindDevice(mDevices.get(index));
        }
    }

    private void showUpgradeDialog(final Device device) {
        BCDialogBuilder builder = new BCDialogBuilder(getContext());
        // The message and title use explicit sizes in sp and explicit colours.
        builder.setMessage(String.format(Utility.getResString(com.mcu.bralerex.R.string.base_bind_camera_upgrade_camera_msg), "Home Hub") + "\n" + Utility.getResString(com.mcu.bralerex.R.string.update_config_page_upgrade_not_power_off_tip), TypedValue.COMPLEX_UNIT_SP, 17.0F, com.mcu.bralerex.R.color.font_secondary);
        builder.setTitle(com.mcu.bralerex.R.string.system_config_page_upgrade_device, TypedValue.COMPLEX_UNIT_SP, 23.0F, Color.BLACK)
                .setPositiveButton(com.mcu.bralerex.R.string.common_view_upgrade_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The camera replaces the base in the global edit slot, so the upgrade
                        // fragment works on the camera.
                        GlobalAppManager.getInstance().setEditDevice(device);
                        goToSubFragment(new UploadUpgradeForBaseFragment());
                    }
                })
                .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create()
                .show();
    }
}
