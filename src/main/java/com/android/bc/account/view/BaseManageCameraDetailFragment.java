/*
 * A detail screen for one camera bound to a base station, whose only action is unbinding it.
 * newInstance stores the base, the camera's slot in the base's bind list, and the camera Device
 * found by UID. Tapping unbind queues work on the base: open it, send the unbind for that slot,
 * then subscribe to the NAS unbind result for the same slot. A zero result sends a matching unbind
 * from the camera's side and leaves the screen. Any failure shows the unbind-failed toast.
 */
package com.android.bc.account.view;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.device.BC_NAS_BIND_BEAN;
import com.android.bc.bean.device.BC_NAS_BIND_INFO_ITEM_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.DeviceManager;
import com.android.bc.jna.BCSDKWrapperLibrary;
import com.android.bc.util.Utility;
import com.bc.library.bean.BC_RSP_CODE;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.BCToast;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

import java.util.List;

public class BaseManageCameraDetailFragment extends BCFragment {

    private Device mBase, mCamera;
    private BCNavigationBar mNavigationBar;
    private int cameraIndex;
    private TextView mUnbindButton;
    private ICallbackDelegate unbindFromBaseCallbackDelegate;

    /**
     * The whole list is scanned, so the last match wins. With no match, mCamera stays null, and
     * unbindFromCamera later reports that with the error tag.
     */
    static BaseManageCameraDetailFragment newInstance(Device mBase, String cameraUid, int cameraIndex) {
        BaseManageCameraDetailFragment fragment = new BaseManageCameraDetailFragment();
        fragment.mBase = mBase;
        fragment.cameraIndex = cameraIndex;
        List<Device> list = DeviceManager.getInstance().getDeviceListWithoutBase();
        for (Device device : list) {
            if (device.getDeviceUid().equals(cameraUid)) {
                fragment.mCamera = device;
            }
        }
        return fragment;
    }

    // Overrides.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.base_manage_camera_detail_fragment, container, false);
        initView(view);
        initListener();
        return view;
    }

    private void initListener() {
        mUnbindButton.setOnClickListener(v -> unbindFromBase());
    }

    private void initView(View view) {
        // cameraIndex must be a valid position in the base's bind items array.
        BC_NAS_BIND_INFO_ITEM_BEAN itemBean = mBase.getDeviceBean().getNasBindStatusInfo().items[cameraIndex];
        mNavigationBar = view.findViewById(R.id.base_manage_camera_detail_navigation_bar);
        mUnbindButton = view.findViewById(R.id.unbind_btn);

        mNavigationBar.setTitle(itemBean.cDevName());
        mNavigationBar.setLeftClickListener(v -> onBackPressed());
    }

    private void unbindFromBase() {

        // The open check and remote call run inside the base's post queue rather than directly in
        // the click handler.
        mBase.post(() -> {

            if (!checkDeviceOpen(mBase)) {
                return;
            }
            // The item is read again at send time, so the request uses the base's current bind
            // list.
            BC_NAS_BIND_INFO_ITEM_BEAN itemBean = mBase.getDeviceBean().getNasBindStatusInfo().items[cameraIndex];

            BC_NAS_BIND_BEAN bcNasBindBean = new BC_NAS_BIND_BEAN();

            bcNasBindBean.cDevName(itemBean.cDevName());
            bcNasBindBean.cUID(itemBean.cUID());
            bcNasBindBean.cUserName(mBase.getUserName());
            bcNasBindBean.cPassword(mBase.getPassword());

            // An immediate failure code shows the toast and skips the result subscription.
            int ret = mBase.remoteUnbindBase(cameraIndex, bcNasBindBean.origin);
            Log.d(this.getClass().toString(), "send unbindFromBase " + cameraIndex + " cameraName:" + itemBean.cDevName());
            if (BC_RSP_CODE.FAILED(ret)) {
                BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_unbind_failed);
                return;
            }
            // The result listener is created once and reused on later taps.
            if (unbindFromBaseCallbackDelegate == null) {
                unbindFromBaseCallbackDelegate = (sender, indexID, userData) -> {
                    // A result of zero means the base accepted the unbind. The camera is then told
                    // to drop the base, and the screen closes.
                    if (indexID == 0) {
                        //解绑成功
                        unbindFromCamera();
                        this.onBackPressed();
                    } else {
                        BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_unbind_failed);
                    }
                };
            }
            // Subscribes to the NAS unbind command for this slot on this base, after the request
            // has been sent.
            CmdSubscriptionCenter.subscribe(
                    BCSDKWrapperLibrary.BC_CMD_E.E_BC_CMD_NAS_UNBIND,
                    cameraIndex,
                    mBase,
                    unbindFromBaseCallbackDelegate);
        });

    }

    private void unbindFromCamera() {

        if (null == mCamera) {
            Utility.showErrorTag();
            return;
        }
        // Mirrors the unbind from the camera's side, queued on the camera, using slot 0 and the
        // base's identity and credentials.
        mCamera.post(() -> {

            if (!checkDeviceOpen(mCamera)) {
                Log.d(this.getClass().toString(), "unbindFromCamera null == mCamera is not open");
                return;
            }
            BC_NAS_BIND_BEAN bcNasBindBean = new BC_NAS_BIND_BEAN();
            bcNasBindBean.cDevName(mBase.getDeviceName());
            bcNasBindBean.cUID(mBase.getDeviceUid());
            bcNasBindBean.cUserName(mBase.getUserName());
            bcNasBindBean.cPassword(mBase.getPassword());

            mCamera.remoteUnbindBase(0, bcNasBindBean.origin);
            Log.d(this.getClass().toString(), "send unbindFromCamera ");
        });

    }

    /**
     * Determines whether the device is open successfully.
     *
     * @param device The device.
     * @return true, enable it successfully. false, not enable.
     */
    private boolean checkDeviceOpen(Device device) {

        if (null == device) {
            return false;
        }
        // Triggers an open on every call, then counts the device as usable only if its state is
        // OPEN_SUCCEED.
        device.openDevice();
        return device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED;
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

}
