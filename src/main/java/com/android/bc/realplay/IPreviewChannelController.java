package com.android.bc.realplay;

import com.android.bc.devicemanager.Device;
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE;

/**
 * 预览通道控制器的基本接口
 */
public interface IPreviewChannelController {

    /**
     * 当前设备的能力改变时会调用此方法
     * @param device 能力改变的设备
     */
    void onDeviceAbilityChanged(Device device);

    /**
     * 当前网络类型改变时会调用此方法
     * @param type 网络改变的类型
     */
    void onNetworkChanged(BC_NET_TYPE type);

    /**
     * 相机解绑时会调用此方法
     */
    void onCameraUnbind();

    /**
     * 当前设备的登录状态改变时会调用此方法
     * @param device 登录状态改变的设备
     */
    void onDeviceLoginStateChanged(Device device);


    /**
     * 当接收到onDestroy方法的回调时,则应该释放内部所管理的资源
     */
    void onDestroy();
}
