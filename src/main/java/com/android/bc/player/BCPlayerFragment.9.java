package com.android.bc.player;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import com.android.bc.WebViewActivity;
import com.android.bc.bcplayer.BCPlayerCell;
import com.android.bc.bcplayer.BCPlayerController;
import com.android.bc.bcplayer.BCPlayerDataSource;
import com.android.bc.bcplayer.IBCPlayerDelegate;
import com.android.bc.bcplayer.PLAYER_DEF.SCREEN_MODE;
import com.android.bc.bcsurface.TransformInfo;
import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceconfig.ReLoginActivity;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.stream.ChannelStreamOwner;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.NetworkChangeReceiver;
import com.android.bc.playback.PlaybackController;
import com.android.bc.player.consolefragment.QuickReplyFragment;
import com.android.bc.remoteConfig.hdd.HddFragment;
import com.android.bc.remoteConfig.setting.homebase.HomeBaseRemoteHddFragment;
import com.android.bc.util.Utility;
import com.bc.library.router.RouterLaunch;
import com.mcu.bralerex.R;
import com.bralerex.devices.bean.ProfileDeviceInfoBean;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.event.BCEvent;
import com.bralerex.event.EventListManager;
import com.bralerex.event.EventListManager.AppEventID;
import com.bralerex.event.EventListManager.AppEventParameter;
import java.util.HashMap;
import java.util.Map;

public class BCPlayerFragment extends BCFragment implements IPlayerChannelProvider, IPlayerStateProvider, NetworkChangeReceiver.NetworkObserver, QuickReplyFragment.AddReplyMessageListener, ModeChangeListener
{
    private IPlayerChannelsController mCurrentChannelsController;

    private PlayerLandscapeLayoutController mLandscapeController;
    private BCPlayerBar mPlayerBar;

    private final PlaybackController mPlaybackController = new PlaybackController(this, this);

    /*内层播放器控制器*/
    private BCPlayerController mPlayerController;
    /**
     * The screen mode restored when a double click leaves single view.
     */
    private SCREEN_MODE mScreenModeBeforeFullScreen;

    private class PlayerControllerDelegate implements IBCPlayerDelegate
    {
        @Override
        public void playerCellDidSingleClick(int index)
        {
            // Clicking an empty cell leaves the selection unchanged.
            if (getChannelAtIndex(index) == null)
            {
                mLandscapeController.onCellClick(false);
                return;
            }

            // The previous index is read before selectCellAtIndex, so the comparison below sees
            // the old selection and not the new one.
            int lastSelectedCellIndex = mPlayerController.getSelectedCellIndex();
            mPlayerController.selectCellAtIndex(index);
            if (lastSelectedCellIndex != index)
            {
                ChannelStreamOwner lastStream = getStreamWithIndex(lastSelectedCellIndex);
                ChannelStreamOwner currentStream = getStreamWithIndex(index);
                // Two cells can map to the same stream owner; the change callback fires only when
                // the owner actually differs.
                if (lastStream != currentStream)
                {
                    onSelectedChannelChanged(lastStream, currentStream);
                }

                // The landscape controller gets true only when the selection moved to another
                // cell; clicking an empty cell or the already selected cell passes false.
                mLandscapeController.onCellClick(true);
            }
            else
            {
                mLandscapeController.onCellClick(false);
            }
        }

        @Override
        public void playerCellDidDoubleClick(int index)
        {
            // A double click on an empty cell neither selects the cell nor changes the layout.
            if (getChannelAtIndex(index) == null)
            {
                return;
            }
            // The cell is selected first, so after the mode switch the double clicked cell is the
            // selected one.
            playerCellDidSingleClick(index);

            // A double click toggles between single view and the multi-view mode saved before full
            // screen. The event value is 1, 2 or 3 when returning to four, nine or sixteen cells,
            // and 0 when entering single view. Any other saved mode sends an empty parameter map.
            if (SCREEN_MODE.ONE == getScreenMode())
            {
                setScreenMode(mScreenModeBeforeFullScreen);

                Map<String, Object> eventParameterMap = new HashMap<String, Object>();
                if (mScreenModeBeforeFullScreen.equals(SCREEN_MODE.FOUR))
                {
                    eventParameterMap.put(AppEventParameter.multiple_views_mode_double_click.toString(), 1);
                }
                else if (mScreenModeBeforeFullScreen.equals(SCREEN_MODE.NINE))
                {
                    eventParameterMap.put(AppEventParameter.multiple_views_mode_double_click.toString(), 2);
                }
                else if (mScreenModeBeforeFullScreen.equals(SCREEN_MODE.SIXTEEN))
                {
                    eventParameterMap.put(AppEventParameter.multiple_views_mode_double_click.toString(), 3);
                }
                BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(),
                        AppEventID.classic_player_multiple_views_mode_double_click.name(),
                        "01_02_0001",
                        eventParameterMap);
            }
            else
            {
                setScreenMode(SCREEN_MODE.ONE);

                Map<String, Object> eventParameterMap = new HashMap<String, Object>();
                eventParameterMap.put(AppEventParameter.multiple_views_mode_double_click.toString(), 0);
                BCEvent.INSTANCE.save(EventListManager.AppEventType.Click.name(),
                        AppEventID.classic_player_multiple_views_mode_double_click.name(),
                        "01_02_0001",
                        eventParameterMap);
            }
        }

        @Override
        public void reconnectViewClick(int index)
        {
            Channel currentChannel = getCurrentChannel();
            // This check runs before the decrypt dialog and before any selection change, so the
            // click has no effect at all in this state.
            if (currentChannel != null && getIsWorkingForPlayback() &&
                    currentChannel.getCameraLoginState() == 3)
            {
                /*回放取流中禁点reconnect界面*/
                return;
            }

            if (checkAndShowDecryptDialog())
            {
                return;
            }

            // 先切换到当前窗口
            playerCellDidSingleClick(index);
            if (currentChannel != null)
            {
                Device currentDevice = currentChannel.getDevice();
                if (currentDevice != null)
                {
                    // The stored offline flag is cleared before any reopen, so the device is no
                    // longer treated as offline.
                    DeviceOfflineStateStorage.set(currentDevice.getDeviceUUid(), false);
                    BC_DEVICE_STATE_E state = currentDevice.getDeviceState();
                    // The device is reopened here only when not working for live and the device is
                    // not online. An opening device only gets its cell status refreshed.
                    if (!getIsWorkingForLive() && state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE)
                    {
                        currentDevice.openDeviceAsync();
                    }
                    if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING)
                    {
                        mPlayerController.updateCellStatus(index);
                    }
                }

                // A password error takes precedence: the edit device is set, the view returns to
                // live and re-login opens. An open device that still shows the setup wizard goes
                // to device init. Every other case, including a null channel, goes to the channels
                // controller.
                if (currentDevice != null && BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR == currentDevice.getDeviceState()) {
                    GlobalAppManager.getInstance().setEditDevice(currentDevice);
                    gotoLive();
                    ReLoginActivity.open(getContext(), currentDevice.getDeviceUUid(), false);
                } else if (currentDevice != null && currentDevice.getIsShowSetupWizard()
                        && BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == currentDevice.getDeviceState()) {
                    RouterLaunch.gotoInitDevice(getContext(), currentDevice.getDeviceUUid());
                } else {
                    mCurrentChannelsController.onReconnectViewClick(index);
                }
            }
            else
            {
                mCurrentChannelsController.onReconnectViewClick(index);
            }
        }

        @Override
        public void onPageChanged(int lastPage, int currentPage)
        {
            onSelectedPageChanged(lastPage, currentPage);
        }

        @Override
        public void onPageScroll()
        {
        }

        @Override
        public void onPlayerScrollDown()
        {
            // Scrolling down leaves for the main activity only in portrait.
            if (Utility.getIsLandscape())
            {
                return;
            }

            gotoMainActivity();
        }

        @Override
        public boolean acceptElectronicZoomIn()
        {
            if (getCurrentChannel() == null)
            {
                return false;
            }

            // Electronic zoom requires a current channel and single-cell mode before the channels
            // controller is asked.
            if (SCREEN_MODE.ONE != mPlayerController.getScreenMode())
            {
                return false;
            }
            return mCurrentChannelsController.acceptElectronicZoomIn();
        }

        @Override
        public void playerCellOnStartElectronicZoomIn()
        {
        }

        @Override
        public void scrollLayoutZoomIn()
        {
            // Pinching in steps down one layout level: sixteen to nine, nine to four, four to one.
            // Single view stays as it is.
            if (getStreamList().size() == 0)
            {
                return;
            }

            SCREEN_MODE screenMode = mPlayerController.getScreenMode();
            switch (screenMode)
            {
                case ONE:
                    break;
                case FOUR:
                    oneScreenModeAction();
                    break;
                case NINE:
                    fourScreenModeAction();
                    break;
                case SIXTEEN:
                    nineScreenModeAction();
                    break;
                default:
                    Log.e("BCPlayerFragment", "(scrollLayoutZoomIn) --- screen mode error");
                    break;
            }
        }

        @Override
        public void scrollLayoutZoomOut()
        {
            int channelCount = getStreamList().size();
            // Zooming out with zero or one stream is skipped, because a larger grid would add no
            // content. Sixteen is the largest layout and stays.
            if (channelCount == 0 || 1 == channelCount)
            {
                return;
            }

            SCREEN_MODE screenMode = mPlayerController.getScreenMode();
            switch (screenMode)
            {
                case ONE:
                    fourScreenModeAction();
                    break;
                case FOUR:
                    nineScreenModeAction();
                    break;
                case NINE:
                    sixteenScreenModeAction();
                    break;
                case SIXTEEN:
                    break;
                default:
                    Log.e("BCPlayerFragment", "(scrollLayoutZoomOut) --- screen mode error");
                    break;
            }
        }

        @Override
        public boolean acceptFishDrag()
        {
            // Fisheye drag mode is read from the controller for the current orientation. It is
            // false when that controller is absent.
            boolean isLandScape = Utility.getIsLandscape();
            if (isLandScape)
            {
                return null != mLandscapeController && mLandscapeController.getIsFishDragMode();
            }
            else
            {
                return null != mPlayerBar && mPlayerBar.getIsFishDragMode();
            }
        }

        @Override
        public void onHddHelpButtonClick()
        {
            Log.d("BCPlayerFragment", "show hdd help dialog:  hdd click");
            if (getContext() == null) {
                return;
            }

            Channel channel = getCurrentChannel();
            if (channel == null) {
                return;
            }

            Device device = channel.getDevice();
            if (device == null) {
                return;
            }

            // Only in HDD state 2 does the click open disk management. Every other state shows the
            // error tips dialog with the SD card slot image.
            if (mPlaybackController.getPlaybackHddState() == 2) {
                GlobalAppManager.getInstance().setEditDevice(device);
                GlobalAppManager.getInstance().setEditChannel(channel);
                // Landscape is exited before the sub fragment is pushed.
                onLandscapeBackClick();
                // Home base devices use the home base HDD page, unless the picked record mode
                // plays SD records.
                if (!device.getIsHomeBaseDevice() || mPlaybackController.getPickedRecordMode().isPlaySdRecord()) {
                    goToSubFragment(HddFragment.newInstance(true));
                } else {
                    Bundle args = new Bundle();
                    args.putString("key_device_uuid", device.getDeviceUUid());
                    goToSubFragment(HomeBaseRemoteHddFragment.newInstance(device.getDeviceUUid()));
                }
            } else {
                HddErrorTipsDialog dialog = new HddErrorTipsDialog(getContext(), GetSdCardSlotImageUrl.getImageUrl(device), null, true);
                dialog.show();
            }
        }

        @Override
        public void onDisconnectedHelpButtonClick(int index) {
            Channel channel = getChannelAtIndex(index);
            Device device = null;
            if (channel != null) {
                device = channel.getDevice();
            }
            Context context = getContext();
            String language = Utility.getCurrentLanguageNoCountry();
            if (device == null || context == null) return;
            if (device.getIsHomeBaseDevice()) {
                WebViewActivity.open(context, channel.getOfflineHelpUrl(), "", language, channel.getModeNameFromChannel());
            } else {
                String url = "";
                ProfileDeviceInfoBean info = device.getProfileDeviceInfo();
                if (info != null) {
                    // A count above one means multiple interfaces of that kind. Example:
                    // cellNetwork 2 with ethInterface 1 selects the cellular-only page.
                    boolean isEthSupportMultiPort = info.getHwFeature().ethInterface > 1 ? true : false;
                    boolean isCellSupportMultiPort = info.getHwFeature().cellNetwork > 1 ? true : false;
                    boolean isSupportWifi = device.getIsSupportWifi();
                    // The page is chosen in this order: cellular first, then Wi-Fi, then wired.
                    // The multi-port Ethernet flag picks the wired-combined variant. Nothing opens
                    // when profile info is null.
                    if (isCellSupportMultiPort) {
                        url = isEthSupportMultiPort ? "https://m.vendor.example/app-connection/cellular-wired/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection" :
                                "https://m.vendor.example/app-connection/cellular/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection";
                    } else {
                        if (isSupportWifi) {
                            url = isEthSupportMultiPort ? "https://m.vendor.example/app-connection/wlan-wired/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection" :
                                    "https://m.vendor.example/app-connection/wlan/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection";
                        } else {
                            url = "https://m.vendor.example/app-connection/wired/?utm_source=app&utm_medium=mobile&utm_campaign=app-connection";
                        }
                    }
                    if (!url.isEmpty()) {
                        // the URLs already carry a query string
                        url += "&lang=" + language;
                        WebViewActivity.open(context, url, "", language, device.getModelName());
                    }
                }
            }
        }

        @Override
        public void onEncryptViewButtonClick(int index) {
            checkAndShowDecryptDialog();
        }

        @Override
        public void onPrivacyModeButtonClick(int index) {
            boolean hasAdminPermission = getCurrentDevice().getHasAdminPermission();
            if (hasAdminPermission) {
                goRemoteConfigForDevice(null);
            } else {
                Utility.showToast(R.string.remote_confilg_privacy_user_permissions_toast);
            }
        }

        @Override
        public void onDisplaySizeChange(float fitWidth, float fitHeight) {
            if (getContext() == null || Utility.getIsLandscape()) {
                return;
            }
            Channel channel = getCurrentChannel();
            if (channel == null) {
                return;
            }
            if (mPlayerController == null) {
                return;
            }

            BCPlayerCell cell = mPlayerController.mPlayer.getSelectedCell();
            if (cell == null) {
                return;
            }
            // The bar mode is only rechecked in portrait with a selected cell, using the fit
            // height reported by the callback. The update is posted to mUIHandler.
            mUIHandler.post(() -> mPlayerBar.checkCurrentBarMode(getScreenMode(), channel, cell.isMaskVisible(), fitHeight));
        }

        @Override
        public void onCellMake() {
            if (getContext() == null || Utility.getIsLandscape()) {
                return;
            }
            Channel channel = getCurrentChannel();
            if (channel == null) {
                return;
            }
            if (mPlayerController == null) {
                return;
            }

            BCPlayerCell cell = mPlayerController.mPlayer.getSelectedCell();
            if (cell == null) {
                return;
            }
            // This is the same recheck as for a display size change, but it uses the selected
            // cell's own display height.
            mUIHandler.post(() -> mPlayerBar.checkCurrentBarMode(getScreenMode(), channel, cell.isMaskVisible(), cell.getDisplayHeight()));
        }

        @Override
        public void onTransformChange(TransformInfo info) {
            Channel channel = getCurrentChannel();
            if (channel == null) {
                return;
            }

            // The transform is stored as the preview transform only during live view of a fisheye
            // channel whose config image type is 0.
            boolean isFishEye = channel.getDBAbilityInfo().getIsSupportFishEyeConfig() && (channel.getChannelBean().getFishEyeConfig().getImageType() == 0);
            if (!getIsWorkingForLive() || !isFishEye) {
                return;
            }
            channel.setPreviewTransformInfo(info);
        }
    }

    /**
     * This data source feeds cell count, snapshot paths and frames from the stream list, indexed
     * by cell.
     */
    private class PlayerControllerDataSource extends BCPlayerDataSource
    {
        @Override
        public int getCellsCount()
        {
            // There is exactly one cell per stream, so the cell count follows the stream list.
            return getStreamList().size();
        }

        @Override
        public String getSnapPathAtIndex(int index)
        {
            ChannelStreamOwner stream = getStreamWithIndex(index);
            String result = null;
            if (stream != null)
            {
                result = stream.getLiveSnapPath();

                // In playback with status 10 the snapshot path becomes empty instead of null. Null
                // is returned only when no stream exists for the index.
                if (getIsWorkingForPlayback() && stream.getPlaybackStatus() == 10)
                {
                    result = "";
                }
            }

            return result;
        }

        @Override
        public YUVFrameData getYUVDataAtIndex(int index)
        {
            ChannelStreamOwner stream = getStreamWithIndex(index);
            if (stream == null)
            {
                return null;
            }

            YUVFrameData result = null;
            // Live uses the preview frame, and any other working state uses the playback frame.
            if (getIsWorkingForLive())
            {
                result = stream.getPreviewFrame();
            }
            else
            {
                result = stream.getPlaybackFrame();
            }

            if (getIsWorkingForPlayback())
            {
                // Playback status 10 suppresses the frame, matching the blank snapshot path above.
                if (stream.getPlaybackStatus() == 10)
                {
                    result = null;
                }
            }

            return result;
        }
    }
}
