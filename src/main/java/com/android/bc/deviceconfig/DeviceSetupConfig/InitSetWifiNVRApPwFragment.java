/*
 * Runs one device-setup step that writes the selected device's random NVR Wi-Fi SSID and password
 * into its Wi-Fi config, while a four-cell player previews the device's channels. The base class
 * calls init, which reads the config from the shared InitStepRootFragment.mSelDevice and builds
 * the player with a data source and a delegate that both index the device's unsorted channel list.
 * Observers are added while the page is visible; their callbacks are posted to mUIHandler as
 * runnables that refresh single cells or restart and stop live video. Pressing Next queues the
 * open and send through the device's post, then waits on a subscription for 2074, whose result
 * either moves to the next page or shows the setup failure.
 */
package com.android.bc.deviceconfig.DeviceSetupConfig;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bcplayer.BCPlayerController;
import com.android.bc.bcplayer.BCPlayerDataSource;
import com.android.bc.bcplayer.IBCPlayerDelegate;
import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.bcsurface.YUVFrameData;
import com.bc.library.bean.BC_RSP_CODE;
import com.android.bc.bean.device.BC_WIFI_CFG_BEAN;
import com.bc.library.component.BCLoadButton;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.ChannelPreviewObserver;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.DeviceObserver;
import com.android.bc.global.CmdSubscriptionCenter;
import com.android.bc.global.ICallbackDelegate;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE;
import com.android.bc.util.Utility;

/**
 * {@link Fragment} init procedure set wifi
 */
public class InitSetWifiNVRApPwFragment extends InitStepBaseFragment
{
    /**
     * Filled in init from the selected device's common bean; setWifiInfo overwrites its SSID and
     * password and sends it. It stays null when init returns early or the device gives no config.
     */
    private BC_WIFI_CFG_BEAN mWifiUiData;
    private TextView mStepTv;
    private BCLoadButton mNextBtn;
    /**
     * Built the first time a send succeeds and reused on later attempts; onDestroy unsubscribes it
     * from the selected device.
     */
    private ICallbackDelegate mSetWifiCallback;
    /**
     * Created in init over this page's view; the delegate and the main-thread runnables address
     * its cells by position in the device's unsorted channel list.
     */
    private BCPlayerController mPlayerController;

    protected void setListener()
    {
        // Next is the only control that starts the Wi-Fi write; setIsLoading blocks further
        // touches until a result arrives.
        mNextBtn.setOnClickListener(v -> setWifiInfo());
    }

    /**
     * FRAGMENT METHOD
     */
    @Override
    protected void init()
    {
        // The base class calls init from onActivityCreated, after onCreateView, so getView already
        // holds the base page with this step's layout inside it.
        View contentView = getView();
        // The step needs a selected device and a recorded success for 2073 in its command history;
        // otherwise nothing below runs, so no views, listener or player are set up.
        if (InitStepRootFragment.mSelDevice == null ||
                !InitStepRootFragment.mSelDevice.getCMDHistory().getHasSucceedHistory(2073)) {
            Log.e(getClass().getName(), "(findContainerChildViews) --- illegal data");
            return;
        }

        // Index -1 is the same value later passed to remoteSetWifiInfo.
        mWifiUiData = InitStepRootFragment.mSelDevice.getCommonBean().getWiFiConfig(-1);

        mStepTv = (TextView) contentView.findViewById(R.id.step_tv);
        mStepTv.setText(getCurrentStepString());

        mNextBtn = (BCLoadButton) contentView.findViewById(R.id.next_btn);

        // keep the player area at 16:9 plus the cell footer
        View playerContainerLayout = contentView.findViewById(R.id.player_cells_container);
        // The width is only known after layout, so the listener keeps running until it sees a
        // positive width, then removes itself. Example: width 1080 px gives 1080 * 9 / 16 = 607 in
        // integer division, plus 32 dp for the footer.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                int width = playerContainerLayout.getMeasuredWidth();
                if (width > 0) {
                    int height = width * 9 / 16;
                    ViewGroup.LayoutParams layoutParams = playerContainerLayout.getLayoutParams();
                    layoutParams.height = height + (int)  Utility.dip2px(32);
                    playerContainerLayout.setLayoutParams(layoutParams);
                    contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });

        // The data source answers cell count, frames and cell states from the channels; the
        // delegate handles reconnect taps on a cell.
        mPlayerController = new BCPlayerController(contentView, new PlayerControllerDataSource(), new PlayerControllerDelegate());

        setListener();

        // This only flags an error when the Wi-Fi config is missing; no items are built here.
        refreshDataAndItems();

        // The four-cell mode is set before updateAllCells, which redraws every cell from the data
        // source.
        mPlayerController.setScreenMode(PLAYER_DEF.SCREEN_MODE.FOUR);
        mPlayerController.updateAllCells();
    }

    @Override
    protected void onFragmentVisible()
    {
        // Observers are added here and removed in onFragmentInVisible, so channel and login events
        // drive the player only while this page is visible.
        InitStepRootFragment.mSelDevice.addObserver(mDeviceObserver);
        for (Channel channel : InitStepRootFragment.mSelDevice.getChannelListUnsorted()) {
            channel.addObserver(mPreviewObserver);
        }

        // Live video starts after the observers are in place, so status changes from starting it
        // reach the cells.
        openCurrentChannel();

        super.onFragmentVisible();
    }

    @Override
    protected void onFragmentInVisible()
    {
        // Stopping live is queued through the device before the observers are removed.
        closeCurrentChannel();

        InitStepRootFragment.mSelDevice.deleteObserver(mDeviceObserver);
        for (Channel channel : InitStepRootFragment.mSelDevice.getChannelListUnsorted()) {
            channel.deleteObserver(mPreviewObserver);
        }
        super.onFragmentInVisible();
    }

    /**
     * Private Methods
     */
    // check that the wifi config is loaded
    protected void refreshDataAndItems()
    {
        if (mWifiUiData == null) {
            Utility.showErrorTag();
            return;
        }
    }

    @Override
    public void onDestroy()
    {
        // Unsubscribing keeps a late 2074 result from reaching this fragment after it is
        // destroyed.
        CmdSubscriptionCenter.unsubscribe(InitStepRootFragment.mSelDevice, mSetWifiCallback);
        super.onDestroy();
    }

    // set ssid / pw to device
    private void setWifiInfo()
    {
        if (InitStepRootFragment.mSelDevice == null) {
            Utility.showErrorTag();
            return;
        }

        // The credentials come from the device itself, not from user input.
        mWifiUiData.essid(InitStepRootFragment.mSelDevice.getWifiNVRRandomSSID());
        mWifiUiData.password(InitStepRootFragment.mSelDevice.getWifiNVRRandomPw());
        // The spinner and the touch blocker stay on until a failure path or the 2074 callback
        // turns them off.
        setIsLoading(true);

        // open device
        InitStepRootFragment.mSelDevice.post(() -> {
            // The state is checked right after openDevice returns; anything other than
            // OPEN_SUCCEED ends this attempt on the UI thread with the failure screen.
            InitStepRootFragment.mSelDevice.openDevice();
            if (InitStepRootFragment.mSelDevice.getDeviceState() != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                runOnUiThread(() -> {
                    setIsLoading(false);
                    showSetupFailed();
                });
                return;
            }

            // set device wifi
            int ret = InitStepRootFragment.mSelDevice.remoteSetWifiInfo(mWifiUiData, -1);
            // A failed send code ends the attempt at once, without subscribing for a result.
            if (BC_RSP_CODE.FAILED(ret)) {
                runOnUiThread(() -> {
                    setIsLoading(false);
                    showSetupFailed();
                });
                return;
            }

            // waiting callback
            if (mSetWifiCallback == null) {
                // The callback ignores any sender other than the selected device; result 0 moves
                // to the next page, any other value shows the failure screen.
                mSetWifiCallback = new ICallbackDelegate() {
                    @Override
                    public void resultCallback(Object sender, int result, Bundle bundle)
                    {
                        if (sender != InitStepRootFragment.mSelDevice) {
                            return;
                        }

                        setIsLoading(false);
                        if (result != 0) {
                            Log.d(getClass().getName(), "test (failCallback) --- ");
                            showSetupFailed();
                        }
                        else {
                            Log.d(getClass().getName(), "test (successCallback) --- ");
                            if (InitStepRootFragment.mSelDevice == null) {
                                Utility.showErrorTag();
                                return;
                            }
                            goNextPage();
                        }
                    }
                };
            }
            // Subscribes the callback to 2074 for the selected device with the arguments true and
            // 30 as passed; a repeated press subscribes the same callback object again.
            CmdSubscriptionCenter.subscribe(2074, InitStepRootFragment.mSelDevice, mSetWifiCallback, true, 30);
        });
    }

    /**
     * Loading shows the button spinner and also turns on the base page's touch blocker, so the
     * whole page is disabled while waiting.
     */
    private void setIsLoading(boolean isLoading)
    {
        if (isLoading) {
            mNextBtn.showLoading();
        }
        else {
            mNextBtn.stopLoading();
        }

        // for disable
        setIsBlockTouchEvent(isLoading);
    }

    // get channel
    private Channel getChannelAtIndex(int index)
    {
        // Returns null without a selected device; data source callers then flag an error and
        // return an empty result.
        if (InitStepRootFragment.mSelDevice == null) {
            Utility.showErrorTag();
            return null;
        }
        return InitStepRootFragment.mSelDevice.getChannelAtIndexUnsorted(index);
    }

    // open device and start live on all channels
    private void openCurrentChannel()
    {
        // openDeviceAsync starts opening, and the posted check only starts live if the state is
        // already OPEN_SUCCEED; otherwise DeviceLoginStateChangeRunnable calls this again when
        // login reaches that state.
        InitStepRootFragment.mSelDevice.openDeviceAsync();
        InitStepRootFragment.mSelDevice.post(() -> {
            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == InitStepRootFragment.mSelDevice.getDeviceState()) {
                for (Channel channel : InitStepRootFragment.mSelDevice.getChannelListUnsorted()) {
                    // Live is stopped first unless the status is -4, -5, -6 or -7; each channel is
                    // then set to -2, which the cells show as OPENING, and to -4 if
                    // startDisplayLive fails, which falls to the failed branch of the cell state.
                    if (channel.getPreviewStatus() != -4 &&
                            channel.getPreviewStatus() != -5 &&
                            channel.getPreviewStatus() != -6 &&
                            channel.getPreviewStatus() != -7) {
                        channel.stopLive();
                    }
                    channel.setPreviewStatus(-2);
                    boolean startDisplayLiveRet = channel.startDisplayLive();
                    if (!startDisplayLiveRet) {
                        channel.setPreviewStatus(-4);
                    }
                    Log.d(getClass().getName(), "(run) --- startDisplayLiveRet " + startDisplayLiveRet);
                }
            }
        });
    }

    // stop live on all channels
    private void closeCurrentChannel()
    {
        // Each channel gets a closing status before stopLive: with no camera, a base channel that
        // is not bound gets -10 (CAMERA_UNBIND) and any other gets -9 (VIDEO_LOST); with a camera,
        // -7 (CLOSED).
        InitStepRootFragment.mSelDevice.post(() -> {
            for (Channel channel : InitStepRootFragment.mSelDevice.getChannelListUnsorted()) {
                if (!channel.getIsHasCamera()) {
                    if (channel.getIsBaseChannel() && !channel.getIsBaseBindingChannel()) {
                        channel.setPreviewStatus(-10);
                    }
                    else {
                        channel.setPreviewStatus(-9);
                    }
                }
                else {
                    channel.setPreviewStatus(-7);
                }
                channel.stopLive();
            }
        });
    }

    /**
     * CLASSES
     */

    // PLAYER CONTROLLER DATA SOURCE
    private class PlayerControllerDataSource extends BCPlayerDataSource
    {
        @Override
        public int getCellsCount()
        {
            // The cell count is the device channel count, and cell index i is position i in the
            // unsorted channel list.
            return InitStepRootFragment.mSelDevice.getChannelCount();
        }

        @Override
        public YUVFrameData getYUVDataAtIndex(int index)
        {
            // A missing channel gives a null frame after flagging an error.
            Channel channel = getChannelAtIndex(index);
            if (channel == null) {
                Utility.showErrorTag();
                return null;
            }

            return channel.getPreviewFrameData();
        }

        @Override
        public long getRecordMillisAtIndex(int index)
        {
            return 0;
        }

        @Override
        public PLAYER_DEF.CELL_STATUS getCellStateAtIndex(int index)
        {
            // A device password error overrides the channel status for the cell. Otherwise -1, -3,
            // -9, -10 and -7 map to their own states, and -8, -5 and -2 all map to OPENING. Any
            // other value, such as -4, becomes LOGIN_FAILED when the device open failed or timed
            // out, else OPEN_FAILED.
            PLAYER_DEF.CELL_STATUS cellStatus = PLAYER_DEF.CELL_STATUS.NONE;
            Channel channel = getChannelAtIndex(index);
            if (channel == null) {
                Utility.showErrorTag();
                return cellStatus;
            }
            Device device = channel.getDevice();
            // A channel without a device is treated as a closed device.
            BC_DEVICE_STATE_E deviceState = (device != null) ? device.getDeviceState() : BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED;

            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR == deviceState) {
                cellStatus = PLAYER_DEF.CELL_STATUS.PASSWORD_ERROR;
            }
            else {
                switch (channel.getPreviewStatus()) {
                    case -1: {
                        cellStatus = PLAYER_DEF.CELL_STATUS.NONE;
                        break;
                    }
                    case -3: {
                        cellStatus = PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED;
                        break;
                    }
                    case -9: {
                        cellStatus = PLAYER_DEF.CELL_STATUS.VIDEO_LOST;
                        break;
                    }
                    case -10: {
                        cellStatus = PLAYER_DEF.CELL_STATUS.CAMERA_UNBIND;
                        break;
                    }
                    case -8: {
                        cellStatus = PLAYER_DEF.CELL_STATUS.OPENING;
                        break;
                    }
                    case -5: {
                        cellStatus = PLAYER_DEF.CELL_STATUS.OPENING;
                        break;
                    }
                    case -2: {
                        cellStatus = PLAYER_DEF.CELL_STATUS.OPENING;
                        break;
                    }
                    case -7: {
                        cellStatus = PLAYER_DEF.CELL_STATUS.CLOSED;
                        break;
                    }
                    default: {
                        if (device != null &&
                                (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED == deviceState
                                        || BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_TIME_OUT == deviceState)) {
                            cellStatus = PLAYER_DEF.CELL_STATUS.LOGIN_FAILED;
                        }
                        else {
                            cellStatus = PLAYER_DEF.CELL_STATUS.OPEN_FAILED;
                        }
                        break;
                    }
                }
            }
            return cellStatus;
        }

        @Override
        public boolean isBackgroundTransparent(int index)
        {
            return false;
        }

        @Override
        public boolean getIsShowRecordAtIndex(int index)
        {
            return false;
        }

        @Override
        public boolean getIsShowStateString()
        {
            return false;
        }

        @Override
        public String getCellStateStringAtIndex(int index)
        {
            // This follows the same branches as getCellStateAtIndex, but a null channel is
            // tolerated and read as preview status -7 instead of returning early.
            String stateString = "";
            Channel channel = getChannelAtIndex(index);
            Device device = (null != channel) ? channel.getDevice() : null;
            BC_DEVICE_STATE_E deviceState = (device != null) ? device.getDeviceState() : BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED;
            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR == deviceState) {
                stateString = Utility.getResString(R.string.common_password_error);
            }
            else {
                int previewStatus = (channel != null) ? channel.getPreviewStatus() : -7;
                switch (previewStatus) {
                    case -1: {
                        stateString = "";
                        break;
                    }
                    case -3: {
                        stateString = "";
                        break;
                    }
                    case -9: {
                        stateString = Utility.getResString(R.string.live_player_cell_camera_lost);
                        break;
                    }
                    case -10: {
                        stateString = Utility.getResString(R.string.live_player_cell_camera_untied);
                        break;
                    }
                    case -8: {
                        stateString = Utility.getResString(R.string.live_player_cell_loading_stream);
                        break;
                    }
                    case -7: {
                        // Status -7 only gets text on a 3G/4G network, where it warns that
                        // playback uses mobile data.
                        BC_NET_TYPE bcType = Utility.getNetworkType();
                        if (BC_NET_TYPE.BCSDK_NET_TYPE_3G4G == bcType) {
                            stateString = Utility.getResString(R.string.player_views_play_will_consume_the_traffic); //3g play tips
                        }
                        else {
                            stateString = "";
                        }
                        break;
                    }
                    case -5: {
                        stateString = Utility.getResString(R.string.common_Connecting);
                        break;
                    }
                    case -2: {
                        // For -2, a device that is still opening reads as connecting; otherwise
                        // the channel itself is opening.
                        stateString = (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING == deviceState) ? Utility.getResString(R.string.common_Connecting) : Utility.getResString(R.string.live_player_cell_opening);
                        break;
                    }
                    default: {
                        if (channel != null && device != null &&
                                (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED == deviceState
                                        || BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_TIME_OUT == deviceState)) {
                            stateString = Utility.getResString(R.string.live_player_cell_login_failed);
                        }
                        else {
                            stateString = Utility.getResString(R.string.live_player_cell_open_failed);
                        }
                        break;
                    }
                }
            }
            return stateString;
        }

        @Override
        public boolean getIsShowAlarmAtIndex(int index)
        {
            return false;
        }

        @Override
        public String getSnapPathAtIndex(int index)
        {
            return null;
        }
    }

    // PLAYER CONTROLLER DELEGATE
    private class PlayerControllerDelegate implements IBCPlayerDelegate
    {
        @Override
        public void reconnectViewClick(int index)
        {
            // A tap does nothing while the channel is -2, -8 or -3, when it has no device, or when
            // the device reports a password error.
            Channel channel = getChannelAtIndex(index);
            if (channel == null) {
                return;
            }
            if (-2 == channel.getPreviewStatus()
                    || -8 == channel.getPreviewStatus()
                    || -3 == channel.getPreviewStatus()) {
                return;
            }
            Device device = channel.getDevice();
            if (device == null) {
                return;
            }
            BC_DEVICE_STATE_E deviceState = device.getDeviceState();
            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR == deviceState) {
                return;
            }

            // Status -2 is set before opening, so the cell shows OPENING and further taps are
            // ignored until the reconnect settles.
            channel.setPreviewStatus(-2);
            device.openDeviceAsync();
            device.post(() -> {
                // The posted work is skipped if the fragment is no longer attached when it runs.
                if (!isAdded()) {
                    return;
                }
                BC_DEVICE_STATE_E state = device.getDeviceState();
                if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == state) {
                    // On OPEN_SUCCEED live starts muted; a failed startLive or any other device
                    // state leaves the channel at -4.
                    if (channel.startLive()) {
                        channel.setLiveMute(true);
                    }
                    else {
                        channel.setPreviewStatus(-4);
                    }
                }
                else {
                    channel.setPreviewStatus(-4);
                }
            });
        }
    }

    private class PreviewObserver extends ChannelPreviewObserver
    {
        public void previewStatusChanged(Channel channel)
        {
            // Both handled events are posted to mUIHandler, so the player is updated from that
            // handler; the other preview events are ignored.
            mUIHandler.post(new PreviewStatusChangeRunnable(channel));
        }

        public void previewVideoDataChanged(Channel channel)
        {
            mUIHandler.post(new PreviewVideoChangeRunnable(channel));
        }

        public void previewAudioDataChanged(Channel channel)
        {

        }

        public void previewStreamTypeChanged(Channel channel)
        {

        }

        public void previewRecordStateChanged(Channel channel)
        {

        }

        @Override
        public void previewFloodlightReportChanged(Channel channel)
        {

        }

        @Override
        public void previewAlarmReportChanged(Channel channel)
        {

        }
    }

    /**
     * One shared instance lets the same object be added to and removed from every channel.
     */
    private PreviewObserver mPreviewObserver = new PreviewObserver();

    private class PlayerDeviceObserver extends DeviceObserver
    {
        @Override
        public void deviceLoginStateChanged(Device device)
        {
            mUIHandler.post(new DeviceLoginStateChangeRunnable(device));
        }

        @Override
        public void deviceAbilityChanged(Device device)
        {

        }

        @Override
        public void deviceCameraStateChanged(Device device)
        {
            mUIHandler.post(new DeviceCameraStateChangeRunnable(device));
        }
    }

    /**
     * Kept as one instance so deleteObserver in onFragmentInVisible removes the same object that
     * was added.
     */
    private PlayerDeviceObserver mDeviceObserver = new PlayerDeviceObserver();

    // MAIN THREAD RUNNABLE
    private class PreviewStatusChangeRunnable implements Runnable
    {
        Channel mChannel;

        public PreviewStatusChangeRunnable(Channel channel)
        {
            mChannel = channel;
        }

        @Override
        public void run()
        {
            if (mChannel == null) {
                Utility.showErrorTag();
                return;
            }

            // Maps the channel back to its cell; channels not in the selected device's list are
            // ignored.
            int index = InitStepRootFragment.mSelDevice.getChannelListUnsorted().indexOf(mChannel);
            if (-1 == index) {
                return;
            }

            mPlayerController.updateCellStatus(index);
        }
    }

    private class PreviewVideoChangeRunnable implements Runnable
    {
        Channel mChannel;

        public PreviewVideoChangeRunnable(Channel channel)
        {
            mChannel = channel;
        }

        @Override
        public void run()
        {
            if (mChannel == null) {
                Utility.showErrorTag();
                return;
            }

            if (InitStepRootFragment.mSelDevice == null) {
                Utility.showErrorTag();
                return;
            }

            int index = InitStepRootFragment.mSelDevice.getChannelListUnsorted().indexOf(mChannel);
            if (-1 == index) {
                return;
            }

            // The first frame that arrives while the channel is -8 (OPENING) moves it to -3
            // (OPEN_SUCCEED) before the image is drawn.
            if (-8 == mChannel.getPreviewStatus() &&
                    null != mChannel.getPreviewFrameData()) {
                mChannel.setPreviewStatus(-3);
            }

            mPlayerController.updateCellImageData(index);
        }
    }

    private class DeviceLoginStateChangeRunnable implements Runnable
    {
        Device mDevice;

        DeviceLoginStateChangeRunnable(Device device)
        {
            mDevice = device;
        }

        @Override
        public void run()
        {
            if (mDevice == null) {
                Utility.showErrorTag();
                return;
            }

            // Only the selected device counts; OPEN_SUCCEED starts live, OPENING waits, and every
            // other state closes the channels.
            if (mDevice != InitStepRootFragment.mSelDevice) {
                return;
            }

            BC_DEVICE_STATE_E newState = mDevice.getDeviceState();
            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == newState) {
                openCurrentChannel();
            }
            else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING != newState) {
                closeCurrentChannel();
            }
        }
    }

    private class DeviceCameraStateChangeRunnable implements Runnable
    {
        Device mDevice;

        DeviceCameraStateChangeRunnable(Device device)
        {
            mDevice = device;
        }

        @Override
        public void run()
        {
            if (mDevice == null) {
                Utility.showErrorTag();
                return;
            }

            // Any camera state change on a live device restarts live on all of the selected
            // device's channels.
            openCurrentChannel();
        }
    }

    @Override
    protected int getContainerLayoutRes()
    {
        // This layout is inflated into the base page's container by onCreateView.
        return R.layout.init_nvr_wifi;
    }
}
