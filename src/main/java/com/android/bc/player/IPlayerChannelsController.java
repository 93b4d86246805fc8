/*
 * Receives the player's UI actions and state changes for the visible channels. These include
 * button clicks, device login, camera and ability changes, sound, network and selection changes,
 * and screen-mode transitions. Two boolean checks let the implementer allow or refuse a
 * screen-mode change or an electronic zoom-in.
 */
package com.android.bc.player;

import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.stream.ChannelStreamOwner;
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE;

public interface IPlayerChannelsController {

    void onReconnectViewClick(int position);

    void onManualAlarmClick();

    void onUnbindCamera();

    void onBtnCaptureClicked();

    void onBtnClearClicked();

    void forceStopRecord();

    void onBtnFluentClicked();

    void onBtnBalanceClicked();

    void onBtnRecordClicked();

    void onBtnPlayClicked();

    void onDeviceLoginStateChanged(Device mDevice);

    void onDeviceCameraStateChanged(Device mDevice);

    void onDeviceAbilityChanged(Device mDevice);

    void onSoundStateChanged(boolean isSoundOn);

    void onDestroy();

    void onVisibleChannelsChanged();

    /**
     * Gets the current and target modes, while onScreenModeDidChanged gets the old and new ones.
     */
    void onScreenModeWillChange(PLAYER_DEF.SCREEN_MODE currentMode, PLAYER_DEF.SCREEN_MODE screenModeToChange);

    void onScreenModeDidChanged(PLAYER_DEF.SCREEN_MODE oldMode, PLAYER_DEF.SCREEN_MODE currentMode);

    void onSelectedChannelChanged(ChannelStreamOwner oldStream, ChannelStreamOwner mNewStream);

    void onNetworkChanged(BC_NET_TYPE newType);

    boolean acceptChangeScreenMode();

    boolean acceptElectronicZoomIn();
}
