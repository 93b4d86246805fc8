/*
 * Binds a base-station entry of the device list to its card. bindViewData sets the name, the exist
 * marker and the click listeners, then asks isShowConnectState whether a status message
 * (disconnected, connecting, offline, password error, not initialised, storage missing or
 * uninitialised) should replace the camera and storage panels. When it returns false, the code
 * sums disk capacity and free space, reads the camera binding counts, and calls refreshBaseCard,
 * which draws the storage bar and text and then calls setCameraNumberTv. The capacity and
 * bind-count fields are shared between these methods and reset on each full bind.
 */
package com.android.bc.deviceList.viewholder;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.bc.R;
import com.android.bc.bean.device.BC_HDD_BEAN;
import com.android.bc.bean.device.BC_NAS_BIND_STATUS_INFO_BEAN;
import com.android.bc.deviceList.Payload;
import com.android.bc.deviceList.bean.BaseDeviceItem;
import com.android.bc.devicemanager.Device;
import com.android.bc.jna.BC_HDD;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.Utility;

import java.util.List;

/**
 * Base设备的holder
 *
 */
public class BaseDeviceHolder  extends AbsViewHolder<BaseDeviceItem> implements View.OnClickListener {
    private final LinearLayout deviceExistLayout;
    private final TextView deviceName;
    private final ImageView settingButton;
    private final TextView baseCameraNumber;
    private final ProgressBar baseStorageProgress;
    private final TextView storageTextView;
    private final ImageView connectIcon;
    private final ImageView connectProgress;
    private final TextView connectState;
    private final AnimationDrawable mAnimationDrawable;
    private final ConstraintLayout baseLayout;
    private final RelativeLayout cameraLayout;
    private final RelativeLayout storageLayout;
    /**
     * -1 means unknown; setCameraNumberTv shows "-" for it. These stay -1 when the device has no
     * NAS bind status info.
     */
    private int totalBindNumber = -1;
    private int nowBindNumber = -1;
    private int totalCanBindNumber = -1;
    /**
     * Totals over every entry of the HDD array; both are multiplied by 1024 before being passed to
     * Utility.convertCapacity.
     */
    private long mBaseUsedSpace;
    private long mBaseCapacity;
    private BaseDeviceItem mData;

    public BaseDeviceHolder(View view) {
        super(view);
        deviceExistLayout = view.findViewById(R.id.base_exist_layout);
        deviceName = view.findViewById(R.id.base_device_name);
        settingButton = view.findViewById(R.id.base_setting_button);
        baseCameraNumber = view.findViewById(R.id.base_camera_number);
        baseStorageProgress = view.findViewById(R.id.base_storage_progress);
        storageTextView = view.findViewById(R.id.base_storage_text);
        connectIcon = view.findViewById(R.id.base_connect_state_icon);
        connectProgress = view.findViewById(R.id.base_connect_progress);
        // The loading drawable is set as the background and read back, and the cast requires it to
        // be an AnimationDrawable.
        connectProgress.setBackground(getLoadingDrawable());
        mAnimationDrawable = (AnimationDrawable) connectProgress.getBackground();
        connectState = view.findViewById(R.id.base_connect_state_text);
        baseLayout = view.findViewById(R.id.base_layout);
        cameraLayout = view.findViewById(R.id.base_camera_layout);
        storageLayout = view.findViewById(R.id.base_storage_layout);
        // Both titles are built from string resources with a colon appended.
        TextView base_camera_title = (TextView)getView(R.id.base_camera_title);
        base_camera_title.setText(new StringBuilder(Utility.getResString(R.string.common_ipc)).append(":"));
        TextView base_storage_title = (TextView)getView(R.id.base_storage_title);
        base_storage_title.setText(new StringBuilder(Utility.getResString(R.string.common_view_storage)).append(":"));

    }

    @Override
    public void bindViewData(BaseDeviceItem data) {
        mData = data;
        deviceExistLayout.setVisibility(mData.needMarkExist ? View.VISIBLE :View.GONE);
        Device device = data.getDevice();
        deviceName.setText(device.getDeviceName());
        // Listeners are attached before the status check, so the card and the settings button
        // still respond while a status message is shown.
        baseLayout.setOnClickListener(this);
        settingButton.setOnClickListener(view -> data.listener.onSettingButtonClick(view));
        // When a status message is shown, the storage and binding fields keep the values from the
        // previous bind and are neither reset nor redrawn.
        if (isShowConnectState()){
            return;
        }
        // Reset so that values from an earlier bind of this holder do not carry over to a device
        // that has no disks or no bind info.
        mBaseCapacity = 0;
        mBaseUsedSpace = 0;
        long freeSpace = 0;
        totalBindNumber = -1;
        nowBindNumber = -1;
        totalCanBindNumber = -1;
        BC_HDD[] baseHddArray = device.getHDDArray();
        for (BC_HDD bc_hdd : baseHddArray) {
            BC_HDD_BEAN oneHdd = new BC_HDD_BEAN(bc_hdd);
            // 容量和剩余空间
            mBaseCapacity += oneHdd.hddCapacity();
            freeSpace += oneHdd.hddFreeSpace();
        }
        // Used space is total capacity minus total free space; for example, disks of 1000 and 500
        // with 400 and 100 free give capacity 1500 and used 1000.
        mBaseUsedSpace = mBaseCapacity - freeSpace;
        BC_NAS_BIND_STATUS_INFO_BEAN nasBindStatusInfo = device.getDeviceBean().getNasBindStatusInfo();
        // Without bind info all three counts stay -1, and the camera count is shown as "-/-".
        if (nasBindStatusInfo != null) {
            totalBindNumber = nasBindStatusInfo.iSize();
            nowBindNumber = nasBindStatusInfo.getBindingSize();
            totalCanBindNumber = device.getBaseMaxBindNum();
        }
        refreshBaseCard();
    }

    /**
     * 刷新Base卡片显示
     */
    public void refreshBaseCard() {
        String usedCap = Utility.convertCapacity(mBaseUsedSpace * 1024);
        String allCap = Utility.convertCapacity(mBaseCapacity * 1024);
        // With zero capacity the division is skipped and the bar and text visibility are left as
        // they were, but the text is still set.
        if (0 != mBaseCapacity) {
            storageTextView.setVisibility(View.VISIBLE);
            // Computed in long before the cast; used 1000 of 1500 gives 100000 / 1500 = 66.
            int progress = (int) (mBaseUsedSpace * 100 / mBaseCapacity);
            baseStorageProgress.setProgress(progress);
        }
        storageTextView.setText(usedCap + "/" + allCap);
        // Base绑定摄像头个数
        setCameraNumberTv();
    }


    /**
     * 设置绑定的摄像头数量
     */
    public void setCameraNumberTv() {
        // Zero bound cameras hides both panels and shows the bind-camera icon and tip in place of
        // the count. An unknown count (-1) falls through to the else branch.
        if (totalBindNumber == 0) {
            setCameraAndStorageVisible(false);
            connectIcon.setVisibility(View.VISIBLE);
            connectIcon.setBackgroundResource(R.drawable.bind_camera);
            connectState.setVisibility(View.VISIBLE);
            connectState.setText(R.string.base_device_list_base_no_camera_bound_tip);
        } else {
            // The count is shown as bound/max, for example "2/4", with "-" for either side that is
            // unknown.
            String cameraNumber = -1 == totalCanBindNumber ? "-" : totalCanBindNumber + "";
            String bindNumber = -1 == nowBindNumber ? "-" : nowBindNumber + "";
            String camera = bindNumber + "/" + cameraNumber;
            baseCameraNumber.setText(camera);
        }
    }

    /**
     * Returns true when a status message has replaced the panels, which makes bindViewData stop
     * there. Returns false either after the final branch has shown the panels, or at once for a
     * null device, in which case it changes nothing.
     */
    private boolean isShowConnectState() {
        Device device = mData.getDevice();
        if (device == null) {
            return false;
        }
        // The panels are hidden up front; only the final fall-through at the end makes them
        // visible again.
        setCameraAndStorageVisible(false);
        // A null, closing or closed state all show the same disconnected icon and text.
        if (device.getDeviceState() == null || BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSING.equals(device.getDeviceState()) || BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED.equals(device.getDeviceState())) {
            stopLoading();
            connectIcon.setVisibility(View.VISIBLE);
            connectIcon.setBackgroundResource(R.drawable.liveview_cell_not_bind);
            connectState.setVisibility(View.VISIBLE);
            connectState.setText(R.string.common_Disconnected);
            return true;
        }
        // 正在等待或者login中
        if (device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING) {
            // The animation is started only if it is not already running, so repeated binds while
            // connecting do not restart it. The icon and text are set only on that first start,
            // yet the method still returns true.
            if (mAnimationDrawable != null && !mAnimationDrawable.isRunning()) {
                connectIcon.setVisibility(View.GONE);
                connectProgress.setVisibility(View.VISIBLE);
                mAnimationDrawable.start();
                connectState.setVisibility(View.VISIBLE);
                connectState.setText(R.string.common_Connecting);
            }
            return true;
        } else {
            // Clears any spinner and status from an earlier bind before the remaining states are
            // checked.
            stopLoading();
            connectIcon.setVisibility(View.GONE);
            connectState.setVisibility(View.GONE);
            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE.equals(device.getDeviceState())) {
                stopLoading();
                connectIcon.setVisibility(View.VISIBLE);
                connectIcon.setBackgroundResource(R.drawable.liveview_cell_not_bind);
                connectState.setVisibility(View.VISIBLE);
                connectState.setText(R.string.common_Offline);
                return true;
            } else if (device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
                stopLoading();
                connectIcon.setVisibility(View.VISIBLE);
                connectIcon.setBackgroundResource(R.drawable.liveview_cell_password_error);
                connectState.setVisibility(View.VISIBLE);
                connectState.setText(device.getDeviceState().getStateString(false));
                return true;
            } else if (device.getDeviceState() != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                stopLoading();
                connectIcon.setVisibility(View.VISIBLE);
                connectIcon.setBackgroundResource(R.drawable.liveview_cell_disconnect);
                connectState.setVisibility(View.VISIBLE);
                connectState.setText(device.getDeviceState().getStateString(false));
                return true;
            } else {
                // An open device that still uses the default username and password is shown as not
                // initialised.
                if (device.isDeviceUsernamePasswordDefault()) {
                    stopLoading();
                    connectIcon.setVisibility(View.VISIBLE);
                    connectIcon.setBackgroundResource(R.drawable.initialize_the_device);
                    connectState.setVisibility(View.VISIBLE);
                    connectState.setText(R.string.common_not_init);
                    return true;
                } else if (2 == device.getPlaybackHddState()) {
                    stopLoading();
                    // 存储介质没有初始化
                    boolean isHdd = false;
                    List<BC_HDD_BEAN> hddList = device.getHDDList();
                    if (hddList != null) {
                        for (BC_HDD_BEAN bcHddBean : hddList) {
                            // 如果有一个为HDD类型，则是HDD存储
                            if (1 == ((BC_HDD) bcHddBean.origin).eStorageType) {
                                isHdd = true;
                                break;
                            }
                        }
                    }
                    connectIcon.setVisibility(View.VISIBLE);
                    connectIcon.setBackgroundResource(R.drawable.liveview_cell_disconnect);
                    connectState.setVisibility(View.VISIBLE);
                    connectState.setText(String.format(Utility.getResString(R.string.base_device_list_base_have_not_init), (isHdd ? Utility.getResString(R.string.common_HDD) : Utility.getResString(R.string.common_view_sdcard))));
                    return true;
                } else if (1 == device.getPlaybackHddState()) {
                    // 没有存储介质
                    stopLoading();
                    connectIcon.setVisibility(View.VISIBLE);
                    connectIcon.setBackgroundResource(R.drawable.base_sdcard);
                    connectState.setVisibility(View.VISIBLE);
                    connectState.setText(Utility.getResString(R.string.base_device_list_base_no_storage_tip));
                    return true;
                }
            }
            // Reached for an open, initialised device whose playback HDD state is neither 1 nor 2.
            // The status is cleared and the panels shown, returning false so the caller fills
            // them.
            stopLoading();
            connectIcon.setVisibility(View.GONE);
            connectState.setVisibility(View.GONE);
            setCameraAndStorageVisible(true);
            return false;
        }

    }

    /**
     * INVISIBLE rather than GONE keeps the panels' layout space, so the card's size does not
     * change between states.
     */
    private void setCameraAndStorageVisible(boolean b) {
        cameraLayout.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
        storageLayout.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Hides the progress view and stops the animation; it is safe to call when nothing is running.
     */
    private void stopLoading() {
        if (mAnimationDrawable != null) {
            connectProgress.setVisibility(View.GONE);
            mAnimationDrawable.stop();
        }
    }

    @Override
    public void bindViewData(BaseDeviceItem data, Payload payload) {

    }

    /**
     * A click anywhere on the card goes to the play callback; the settings button has its own
     * handler.
     */
    @Override
    public void onClick(View v) {
        mData.listener.onPlayButtonClick(v);
    }
}
