/*
 * Shows the last setup step for a device: a four-cell live preview of its channels, a QR code for
 * its UID with a toggle to save it, and a tip when some cameras failed to sync. The main button
 * either finishes or opens a reconfigure page, depending on that sync result. The player data
 * source works out each cell's status and label from three inputs: the channel's preview status,
 * the device state, and the per-channel response codes of the last Wi-Fi config response.
 * Observers added in onFragmentVisible post runnables to the UI handler, and these refresh cells
 * or reopen and close channels. onFragmentInVisible closes the channels and removes the observers.
 */
package com.android.bc.deviceconfig.DeviceSetupConfig;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.android.bc.R;
import com.android.bc.Zxing.decoding.QrCodeUtils;
import com.android.bc.bcplayer.BCPlayerController;
import com.android.bc.bcplayer.BCPlayerDataSource;
import com.android.bc.bcplayer.IBCPlayerDelegate;
import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.bean.device.BC_WIFI_CFG_RSP_BEAN;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.deviceconfig.EnlargePictureDialog;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.ChannelPreviewObserver;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.DeviceObserver;
import com.android.bc.info.AppClient;
import com.android.bc.jna.BC_WIFI_CFG_RSP;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.util.PermissionUtil;
import com.android.bc.util.Utility;
import com.google.zxing.WriterException;

import java.util.List;

public class InitFinishWithApFragment extends InitStepRootFragment
{
    /**
     * Added to every channel of mSelDevice while the fragment is visible, and removed again when
     * it is hidden.
     */
    private PreviewObserver mPreviewObserver = new PreviewObserver();
    private PlayerDeviceObserver mDeviceObserver = new PlayerDeviceObserver();
    /**
     * Draws one cell per channel. Its data source and delegate are the inner classes below, and
     * cell index i always refers to getChannelAtIndexUnsorted(i).
     */
    private BCPlayerController mPlayerController;

    private BCLoadButton mNextBtn;
    private TextView mTipTv;
    private TextView mIgnoreTv;
    private View mPlayerContainer;

    /**
     * A toggle whose selected state decides whether saveQrCodeAndLeave saves the QR code or just
     * moves on.
     */
    private ImageView mSaveQrCodeButton;
    private ImageView mQrCodeImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.init_finsih_ap_page, container, false);

        init(rootView);
        initListener(rootView);
        // This runs again after initListener because initListener sets the next button's click to
        // saveQrCodeAndLeave. This call puts back the listener that depends on sync failures, so a
        // failed sync still opens the help page.
        updateCameraSyncFailedTv();

        return rootView;
    }

    private void init(View rootView)
    {
        BCNavigationBar navigationBar = rootView.findViewById(R.id.nvr_init_finish_bar);
        navigationBar.showLeftIconOnly(false);

        mNextBtn = rootView.findViewById(R.id.next_btn);
        mTipTv = rootView.findViewById(R.id.tip_tv);
        mIgnoreTv = rootView.findViewById(R.id.ignore_tv);

        CardView saveQrCodeLayout = rootView.findViewById(R.id.save_qr_code_layout);
        mSaveQrCodeButton = rootView.findViewById(R.id.save_qr_code_button);
        mPlayerContainer = rootView.findViewById(R.id.player_cells_container);
        mQrCodeImage = rootView.findViewById(R.id.qr_code_image);

        mPlayerController = new BCPlayerController(rootView, new PlayerControllerDataSource(), new PlayerControllerDelegate());
        // Four-cell screen mode. getCellsCount in the data source supplies the channel count.
        mPlayerController.setScreenMode(PLAYER_DEF.SCREEN_MODE.FOUR);
        mPlayerController.updateAllCells();

        updateCameraSyncFailedTv();

        // Saving the QR code is selected by default. With an empty UID the toggle is cleared and
        // its layout hidden, so saveQrCodeAndLeave goes straight to goNextPage.
        mSaveQrCodeButton.setSelected(true);
        if (TextUtils.isEmpty(mSelDevice.getDeviceUid()))
        {
            mSaveQrCodeButton.setSelected(false);
            saveQrCodeLayout.setVisibility(View.GONE);
        }
        else
        {
            saveQrCodeLayout.setVisibility(View.VISIBLE);
        }

        // Builds the QR thumbnail once at creation. It only changes when the view is created
        // again.
        setQrCodeImage();
    }

    private void initListener(View rootView)
    {
        // This listener is temporary: updateCameraSyncFailedTv, called right after in
        // onCreateView, replaces it.
        mNextBtn.setOnClickListener((View view) ->
        {
            saveQrCodeAndLeave();
        });

        ViewTreeObserver vto = rootView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // Before the first measure the width is 0, so the listener stays registered until
                // a real width arrives.
                int playerWidth = mPlayerContainer.getMeasuredWidth();

                if (playerWidth > 0)
                {
                    // Uses a 16:9 preview area plus 43dp of extra height. For example, a width of
                    // 1080 gives 1080*9/16 = 607 px, plus dip2px(43).
                    int playerHeight = playerWidth * 9 / 16;

                    ViewGroup.LayoutParams layoutParams = mPlayerContainer.getLayoutParams();

                    layoutParams.height = playerHeight + (int)Utility.dip2px(43.f);

                    mPlayerContainer.setLayoutParams(layoutParams);

                    ViewTreeObserver vto;
                    vto = rootView.getViewTreeObserver();
                    // Removed after the first successful resize, so later layout passes do not set
                    // the height again.
                    vto.removeGlobalOnLayoutListener(this);
                }
            }
        });

        mSaveQrCodeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Only flips the toggle. Saving happens when the user leaves through
                // saveQrCodeAndLeave.
                mSaveQrCodeButton.setSelected(!mSaveQrCodeButton.isSelected());
            }
        });

        mQrCodeImage.setOnClickListener((View view) -> {
            showQrImageDialog();
        });
    }

    /**
     * Builds the QR thumbnail. CN clients encode the raw UID; other clients encode the string
     * returned by generateScanCodeString for the UID. The bitmap also carries the model name and
     * UID, at dp_45 with the argument 2.
     */
    private void setQrCodeImage()
    {
        Bitmap bitmap = null;
        String qrCodeStr;

        if (AppClient.getIsBralerexCNClient())
        {
            qrCodeStr = mSelDevice.getDeviceUid();
        }
        else
        {
            qrCodeStr = QrCodeUtils.generateScanCodeString(mSelDevice.getDeviceUid());
        }

        try
        {
            // With an empty code string nothing is drawn, and the image keeps whatever background
            // it had.
            if (!TextUtils.isEmpty(qrCodeStr))
            {
                if (getContext() == null)
                {
                    // With no context the fragment is not attached, so resources cannot be read;
                    // the method returns and the image is left unchanged.
                    return;
                }

                bitmap = QrCodeUtils.createQRCodeWithDescribe(
                        qrCodeStr,
                        mSelDevice.getModelName(),
                        mSelDevice.getDeviceUid(),
                        (int)getResources().getDimension(R.dimen.dp_45),
                        2);

                BitmapDrawable bitmapDrawable = new BitmapDrawable(getContext().getResources(), bitmap);
                // Set as a background drawable rather than an image source, so the view scales it
                // to the view's bounds.
                mQrCodeImage.setBackground(bitmapDrawable);
            }
        }
        catch (WriterException e)
        {
            // If encoding fails, the stack trace is printed and the image is left as it was.
            e.printStackTrace();
        }
    }

    /**
     * Opens ConnectInitFailFragment as a sub-fragment, passing the selected device's id under
     * SCAN_CODE_DEVICE_ID_KEY.
     */
    private void goHelpPage()
    {
        if (mSelDevice == null)
        {
            Utility.showErrorTag();
            return;
        }

        ConnectInitFailFragment connectInitFailFragment = new ConnectInitFailFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("SCAN_CODE_DEVICE_ID_KEY", mSelDevice.getDeviceId());
        connectInitFailFragment.setArguments(bundle);

        goToSubFragment(connectInitFailFragment);
    }

    /**
     * Decides between the failure layout and the success layout. It needs both a succeeded 2074
     * entry in the device's command history and a nonzero failed count in the latest Wi-Fi config
     * response. When both hold, the tip shows the count, the main button reads reconfig and opens
     * the help page, and the ignore text leaves through saveQrCodeAndLeave. Otherwise the tip and
     * ignore text are hidden and the button finishes.
     */
    private void updateCameraSyncFailedTv()
    {
        BC_WIFI_CFG_RSP_BEAN wifiConfigRspBean = mSelDevice.getCommonBean().getWifiConfigResponse(-1);
        boolean isAnyFail = false;
        if (mSelDevice != null &&
                mSelDevice.getCMDHistory().getHasSucceedHistory(2074) &&
                wifiConfigRspBean.getFailedNum() != 0)
        {
            isAnyFail = true;

            mTipTv.setVisibility(View.VISIBLE);
            // The failed count fills the format placeholder in the string resource. For example, a
            // count of 2 gives that string with 2 inserted.
            mTipTv.setText(String.format(Utility.getResString(R.string.device_init_setup_wizard_some_camera_synchronize_failed), wifiConfigRspBean.getFailedNum()));
        }
        else
        {
            isAnyFail = false;
            mTipTv.setVisibility(View.GONE);
        }

        if(isAnyFail)
        {
            mNextBtn.setText(R.string.common_view_reconfig);
            mNextBtn.setOnClickListener((View view) ->
            {
                goHelpPage();
            });

            mIgnoreTv.setVisibility(View.VISIBLE);
            mIgnoreTv.setText(R.string.common_ignore);
            mIgnoreTv.setOnClickListener((View view) ->
            {
                saveQrCodeAndLeave();
            });
        }
        else
        {
            mIgnoreTv.setVisibility(View.GONE);
            mNextBtn.setText(R.string.common_view_finish);
            mNextBtn.setOnClickListener((View view) ->
            {
                saveQrCodeAndLeave();
            });
        }
    }

    /**
     * With the toggle cleared, goes straight to the next page. Otherwise it saves the QR code to
     * the gallery if the check for permission code 2 passes, or requests write-external-storage
     * permission first.
     */
    private void saveQrCodeAndLeave()
    {
        if(!mSaveQrCodeButton.isSelected())
        {
            goNextPage();
            return;
        }

        boolean isHasPermission = PermissionUtil.checkPermission(getContext(), 2);
        if (isHasPermission)
        {
            saveQrCodeToGallery();
        }
        else
        {
            requestWriteExternalStoragePermission();
        }
    }

    /**
     * Feeds BCPlayerController. Every per-index query goes through getChannelAtIndex, so cell
     * order matches getChannelAtIndexUnsorted.
     */
    private class PlayerControllerDataSource extends BCPlayerDataSource
    {
        @Override
        public int getCellsCount()
        {
            return mSelDevice.getChannelCount();
        }

        @Override
        public boolean getIsShowStateString()
        {
            // Text labels are always shown, which makes getCellStateStringAtIndex the source of
            // each cell's caption.
            return true;
        }

        @Override
        public boolean getIsShowAlarmAtIndex(int index)
        {
            return false;
        }

        @Override
        public boolean getIsShowRecordAtIndex(int index)
        {
            return false;
        }

        @Override
        public String getSnapPathAtIndex(int index)
        {
            return null;
        }

        @Override
        public YUVFrameData getYUVDataAtIndex(int index)
        {
            // A null channel logs an error tag and returns no frame, so the cell has nothing to
            // draw.
            Channel channel = getChannelAtIndex(index);

            if (channel == null)
            {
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
        public boolean isBackgroundTransparent(int index)
        {
            return false;
        }

        /**
         * Maps a channel to a cell status. A device password error wins over everything else, and
         * a missing device counts as closed. After that the preview status decides: -10 is
         * CAMERA_UNBIND, -3 is OPEN_SUCCEED and -1 is NONE. For -9 and unknown codes the sync
         * result decides: success gives SYNC_COMPLETE, an earlier failure gives NONE, and neither
         * gives VIDEO_LOST or OPEN_FAILED respectively. For example, status -9 with response code
         * 1 gives SYNC_COMPLETE.
         */
        @Override
        public PLAYER_DEF.CELL_STATUS getCellStateAtIndex(int index)
        {
            PLAYER_DEF.CELL_STATUS resultStatus = PLAYER_DEF.CELL_STATUS.NONE;

            Channel channel = getChannelAtIndex(index);

            if (channel == null)
            {
                Utility.showErrorTag();

                // A missing channel gives NONE rather than an error status.
                return resultStatus;
            }

            boolean isSyncFailedBefore = getIsSyncFailedBefore(channel);
            boolean isSyncSuccess = getIsSyncSuccess(channel);

            Device device = channel.getDevice();
            BC_DEVICE_STATE_E deviceState;

            if (device != null)
            {
                deviceState = device.getDeviceState();
            }
            else
            {
                deviceState = BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED;
            }

            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR == deviceState)
            {
                return PLAYER_DEF.CELL_STATUS.PASSWORD_ERROR;
            }

            int previewStatus = channel.getPreviewStatus();
            switch (previewStatus)
            {
                case -10: {
                    resultStatus = PLAYER_DEF.CELL_STATUS.CAMERA_UNBIND;
                    break;
                }
                case -9: {
                    if (isSyncSuccess)
                    {
                        resultStatus = PLAYER_DEF.CELL_STATUS.SYNC_COMPLETE;
                    }
                    else if (isSyncFailedBefore)
                    {
                        resultStatus = PLAYER_DEF.CELL_STATUS.NONE;
                    }
                    else
                    {
                        resultStatus = PLAYER_DEF.CELL_STATUS.VIDEO_LOST;
                    }
                    break;
                }
                case -8:
                case -5:
                // For -8, -5 and -2 a past sync failure is not checked: anything other than
                // success gives NONE.
                case -2: {
                    if (isSyncSuccess)
                    {
                        resultStatus = PLAYER_DEF.CELL_STATUS.SYNC_COMPLETE;
                    }
                    else
                    {
                        resultStatus = PLAYER_DEF.CELL_STATUS.NONE;
                    }

                    break;
                }
                case -3: {
                    resultStatus = PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED;
                    break;
                }
                case -1: {
                    resultStatus = PLAYER_DEF.CELL_STATUS.NONE;
                    break;
                }
                default: {
                    if (isSyncSuccess)
                    {
                        resultStatus = PLAYER_DEF.CELL_STATUS.SYNC_COMPLETE;
                    }
                    else if (isSyncFailedBefore)
                    {
                        resultStatus = PLAYER_DEF.CELL_STATUS.NONE;
                    }
                    else
                    {
                        resultStatus = PLAYER_DEF.CELL_STATUS.OPEN_FAILED;
                    }
                    break;
                }
            }

            return resultStatus;
        }

        /**
         * Builds the caption in step with getCellStateAtIndex, with a password error again taking
         * precedence. A missing channel falls back to status -7, which matches no case and gives
         * the tap-to-load text. Note that for -9 this method checks the earlier failure before
         * success, while the status method checks success first. The two do not clash, because one
         * response code cannot be both 1 and 2.
         */
        @Override
        public String getCellStateStringAtIndex(int index)
        {
            String resultStr = "";

            Channel channel = getChannelAtIndex(index);
            Device device = null;

            if (channel != null)
            {
                device = channel.getDevice();
            }

            BC_DEVICE_STATE_E deviceState;
            if (device != null)
            {
                deviceState = device.getDeviceState();
            }
            else
            {
                deviceState = BC_DEVICE_STATE_E.BC_DEVICE_STATE_CLOSED;
            }

            boolean isSyncFailedBefore = getIsSyncFailedBefore(channel);
            boolean isSyncSuccess = getIsSyncSuccess(channel);

            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR == deviceState)
            {
                return Utility.getResString(R.string.common_password_error);
            }

            int playerStatus = -7;
            if (channel != null)
            {
                playerStatus = channel.getPreviewStatus();
            }

            switch (playerStatus)
            {
                case -5:
                case -2:
                {
                    // For -5 and -2 the caption tells the two cases apart: connecting while the
                    // device is still opening, and opening for the channel otherwise.
                    if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING == deviceState)
                    {
                        resultStr = Utility.getResString(R.string.common_Connecting);
                    }
                    else
                    {
                        resultStr = Utility.getResString(R.string.live_player_cell_opening);
                    }

                    break;
                }
                case -8:
                {
                    resultStr = Utility.getResString(R.string.live_player_cell_loading_stream);
                    break;
                }
                case -10:
                {
                    resultStr = Utility.getResString(R.string.live_player_cell_camera_untied);
                    break;
                }
                case -9:
                {
                    if (isSyncFailedBefore)
                    {
                        resultStr = Utility.getResString(R.string.device_init_setup_wizard_synchronize_failed);
                    }
                    else if (isSyncSuccess)
                    {
                        resultStr = Utility.getResString(R.string.live_player_cell_opening);
                    }
                    else {
                        resultStr = Utility.getResString(R.string.live_player_cell_camera_lost);
                    }

                    break;
                }
                case -3:
                case -1:
                {
                    // Statuses -3 and -1 get no caption, so a playing cell shows only video.
                    resultStr = "";
                    break;
                }
                default: {
                    resultStr = Utility.getResString(R.string.live_player_cell_tap_to_load);
                    break;
                }
            }

            return resultStr;
        }
    }

    /**
     * Both a single tap and the reconnect view go through clickToReconnect. That method only acts
     * on channels whose status is -4, -6 or -7.
     */
    private class PlayerControllerDelegate implements IBCPlayerDelegate
    {
        @Override
        public void playerCellDidSingleClick(int index)
        {
            clickToReconnect(index);
        }

        @Override
        public void reconnectViewClick(int cellIndex)
        {
            clickToReconnect(cellIndex);
        }
    }

    /**
     * Each callback posts to mUIHandler, so cell updates run on that handler's thread.
     * Stream-type, record, alarm, floodlight and audio changes are ignored.
     */
    private class PreviewObserver extends ChannelPreviewObserver
    {
        public void previewStatusChanged(Channel channel)
        {
            mUIHandler.post(new PreviewStatusChangeRunnable(channel));
        }

        public void previewVideoDataChanged(Channel channel)
        {
            mUIHandler.post(new PreviewVideoChangeRunnable(channel));
        }

        public void previewStreamTypeChanged(Channel channel)
        {

        }

        public void previewRecordStateChanged(Channel channel)
        {

        }

        @Override
        public void previewAlarmReportChanged(Channel channel)
        {

        }

        @Override
        public void previewFloodlightReportChanged(Channel channel)
        {

        }

        public void previewAudioDataChanged(Channel channel)
        {

        }
    }

    /**
     * Login and camera changes are handed to runnables on mUIHandler. Those runnables open or
     * close the channels; ability changes are ignored.
     */
    private class PlayerDeviceObserver extends DeviceObserver
    {
        @Override
        public void deviceLoginStateChanged(Device device)
        {
            mUIHandler.post(new DeviceLoginStateChangeRunnable(device));
        }

        @Override
        public void deviceCameraStateChanged(Device device)
        {
            mUIHandler.post(new DeviceCameraStateChangeRunnable(device));
        }

        @Override
        public void deviceAbilityChanged(Device device)
        {

        }
    }

    /***
     * Judging from the last sync, whether a sync error has occurred
     */
    private boolean getIsSyncFailedBefore(Channel channel)
    {
        boolean isSyncFailedBefore = false;

        if (channel == null)
        {
            Utility.showErrorTag();
            return isSyncFailedBefore;
        }

        Device device = channel.getDevice();

        if (device == null)
        {
            Utility.showErrorTag();
            return isSyncFailedBefore;
        }

        // Without a succeeded 2074 entry in the command history there is no sync result to read,
        // so the answer is false.
        if (!device.getCMDHistory().getHasSucceedHistory(2074))
        {
            return isSyncFailedBefore;
        }

        BC_WIFI_CFG_RSP_BEAN wifiConfigRspBean = device.getCommonBean().getWifiConfigResponse(-1);
        // The length check keeps the channel id inside the response-code array. For example, 4
        // codes and channel id 4 give false instead of an out-of-range read.
        if (((BC_WIFI_CFG_RSP) wifiConfigRspBean.origin).iRspCode.length > channel.getChannelId())
        {
            // Only a response code of 2 counts as an earlier failure. Any other value, including
            // 1, gives false.
            if (((BC_WIFI_CFG_RSP) wifiConfigRspBean.origin).iRspCode[channel.getChannelId()] == 2)
            {
                isSyncFailedBefore = true;
            }
        }

        return isSyncFailedBefore;
    }

    /***
     * Judging from the last sync, whether the sync is successful
     */
    private boolean getIsSyncSuccess(Channel channel)
    {
        boolean isSyncSuccess = false;

        if (channel == null)
        {
            Utility.showErrorTag();
            return isSyncSuccess;
        }

        Device device = channel.getDevice();

        if (device == null)
        {
            Utility.showErrorTag();
            return isSyncSuccess;
        }

        // Same guards as getIsSyncFailedBefore: null channel or device, and no succeeded 2074
        // entry, all give false.
        if (!device.getCMDHistory().getHasSucceedHistory(2074))
        {
            return isSyncSuccess;
        }

        BC_WIFI_CFG_RSP_BEAN wifiConfigRspBean = device.getCommonBean().getWifiConfigResponse(-1);
        if (((BC_WIFI_CFG_RSP) wifiConfigRspBean.origin).iRspCode.length > channel.getChannelId())
        {
            // Only a response code of 1 counts as success.
            if (((BC_WIFI_CFG_RSP) wifiConfigRspBean.origin).iRspCode[channel.getChannelId()] == 1)
            {
                isSyncSuccess = true;
            }
        }

        return isSyncSuccess;
    }

    private Channel getChannelAtIndex(int index)
    {
        if (mSelDevice == null)
        {
            Utility.showErrorTag();
            return null;
        }

        // Uses the unsorted channel order. The runnables below look up cells with indexOf on
        // getChannelListUnsorted, so both must use the same order.
        return mSelDevice.getChannelAtIndexUnsorted(index);
    }

    /**
     * Asks the device to open, then posts work to the device that does nothing unless the state is
     * OPEN_SUCCEED when it runs. Channels without a camera get status -9, or -10 if they are a
     * base channel that is not a base binding channel. Camera channels are set to -2 and started,
     * and drop to -4 if startLive fails.
     */
    private void openCurrentChannel()
    {
        mSelDevice.openDeviceAsync();

        mSelDevice.post(() ->
        {
            BC_DEVICE_STATE_E selDeviceState = mSelDevice.getDeviceState();

            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == selDeviceState)
            {
                List<Channel> channelList = mSelDevice.getChannelListUnsorted();
                for (Channel channel : channelList)
                {
                    if (!channel.getIsHasCamera())
                    {
                        int status = -9;

                        if (channel.getIsBaseChannel() && !channel.getIsBaseBindingChannel()) {
                            status = -10;
                        }

                        channel.setPreviewStatus(status);

                        continue;
                    }
                    int previewStatus = channel.getPreviewStatus();
                    // Channels already at -4 to -7 are treated as stopped. Any other status is
                    // stopped first, so startLive restarts the stream.
                    if (previewStatus == -4 ||
                            previewStatus == -5 ||
                            previewStatus == -6 ||
                            previewStatus == -7)
                    {

                    }
                    else
                    {
                        channel.stopLive();
                    }

                    // Set before startLive so the cell shows its opening state, and so
                    // clickToReconnect ignores taps while the start is pending.
                    channel.setPreviewStatus(-2);
                    boolean startDisplayLiveRet = channel.startLive();
                    if (!startDisplayLiveRet)
                    {
                        channel.setPreviewStatus(-4);
                    }

                    Log.d(this.getClass().getName(), "(run) --- startDisplayLiveRet " + startDisplayLiveRet);
                }

            }
        });
    }

    /**
     * Runs on the device's post queue. Cameraless channels get the same -9 or -10 rule as in
     * openCurrentChannel, and camera channels get -7, which clickToReconnect accepts as a
     * reconnect point. Every channel is then stopped.
     */
    private void closeCurrentChannel()
    {
        mSelDevice.post(() ->
        {
            List<Channel> channelList = mSelDevice.getChannelListUnsorted();
            for (Channel channel : channelList)
            {
                if (!channel.getIsHasCamera())
                {
                    int status = -9;

                    if (channel.getIsBaseChannel() && !channel.getIsBaseBindingChannel())
                    {
                        status = -10;
                    }

                    channel.setPreviewStatus(status);
                }
                else
                {
                    channel.setPreviewStatus(-7);
                }

                channel.stopLive();
            }
        });
    }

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
            if (mChannel == null)
            {
                Utility.showErrorTag();

                return;
            }

            // The channel's position in the unsorted list is its cell index. A channel no longer
            // in the list is skipped.
            int playerIndex = mSelDevice.getChannelListUnsorted().indexOf(mChannel);

            if (-1 == playerIndex)
            {
                return;
            }

            mPlayerController.updateCellStatus(playerIndex);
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
            if (mChannel == null)
            {
                Utility.showErrorTag();

                return;
            }

            if (mSelDevice == null)
            {
                Utility.showErrorTag();
                return;
            }

            int playerIndex = mSelDevice.getChannelListUnsorted().indexOf(mChannel);

            if (-1 == playerIndex)
            {
                return;
            }

            // The first frame moves a channel from -8 to -3, which gives OPEN_SUCCEED and an empty
            // caption.
            if (-8 == mChannel.getPreviewStatus() &&
                    mChannel.getPreviewFrameData() != null)
            {
                mChannel.setPreviewStatus(-3);
            }

            mPlayerController.updateCellImageData(playerIndex);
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
            if (mDevice == null)
            {
                Utility.showErrorTag();
                return;
            }

            // Events from devices other than the selected one are ignored.
            if (mDevice != mSelDevice)
            {
                return;
            }

            BC_DEVICE_STATE_E deviceState = mDevice.getDeviceState();

            // OPEN_SUCCEED starts the channels and OPENING waits for a later event. Every other
            // state closes the channels.
            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == deviceState)
            {
                openCurrentChannel();
            }
            else if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING != deviceState)
            {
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
            if (mDevice == null)
            {
                Utility.showErrorTag();
                return;
            }

            // Any camera change on a non-null device reopens all channels of the selected device.
            // The event's device is not compared with mSelDevice here.
            openCurrentChannel();
        }
    }

    /**
     * Reconnects one cell. It returns without doing anything for a missing channel, a status other
     * than -4, -6 or -7, a missing device, or a password error. Otherwise it sets -2 and opens the
     * device. The posted work then starts a muted live display, or sets -4 if the device did not
     * open or the display failed to start.
     */
    private void clickToReconnect(int index)
    {
        Channel channel = getChannelAtIndex(index);

        if (channel == null)
        {
            return;
        }

        int status = channel.getPreviewStatus();

        if ((-4 != status) &&
                (-6 != status) &&
                (-7 != status))
        {
            return;
        }

        Device tempDevice = channel.getDevice();
        if (tempDevice == null)
        {
            return;
        }

        if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR == tempDevice.getDeviceState())
        {
            return;
        }

        // Setting -2 before the async open makes further taps on this cell return early until the
        // attempt ends in -4 or plays.
        channel.setPreviewStatus(-2);

        tempDevice.openDeviceAsync();

        tempDevice.post(() ->
        {
            // The posted work can run after the fragment has been removed. In that case it returns
            // without touching the channel.
            if (!InitFinishWithApFragment.this.isAdded())
            {
                return;
            }

            if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == tempDevice.getDeviceState())
            {
                if (channel.startDisplayLive())
                {
                    channel.setLiveMute(true);
                }
                else
                {
                    channel.setPreviewStatus(-4);
                }
            }
            else
            {
                channel.setPreviewStatus(-4);
            }
        });
    }

    @Override
    protected void onFragmentVisible()
    {
        // The observers are added before openCurrentChannel so that the status and device changes
        // caused by opening reach the UI.
        mSelDevice.addObserver(mDeviceObserver);

        List<Channel> channelList = mSelDevice.getChannelListUnsorted();

        for (Channel channel : channelList)
        {
            channel.addObserver(mPreviewObserver);
        }

        openCurrentChannel();

        super.onFragmentVisible();
    }

    @Override
    protected void onFragmentInVisible()
    {
        // Paired with onFragmentVisible: the channels are closed and the observers removed, so a
        // hidden fragment stops receiving preview and device events.
        closeCurrentChannel();

        mSelDevice.deleteObserver(mDeviceObserver);

        List<Channel> channelList = mSelDevice.getChannelListUnsorted();

        for (Channel channel : channelList)
        {
            channel.deleteObserver(mPreviewObserver);
        }

        super.onFragmentInVisible();
    }

    /**
     * Builds the same code string as setQrCodeImage at the larger dp_270 size with the argument
     * 20, and shows it in an EnlargePictureDialog. Without a context, with an empty string, or
     * when encoding fails, the bitmap stays null and no dialog appears.
     */
    private void showQrImageDialog()
    {
        Bitmap bitmap = null;
        String qrCodeStr;

        if (AppClient.getIsBralerexCNClient())
        {
            qrCodeStr = mSelDevice.getDeviceUid();
        }
        else
        {
            qrCodeStr = QrCodeUtils.generateScanCodeString(mSelDevice.getDeviceUid());
        }

        try
        {
            if (!TextUtils.isEmpty(qrCodeStr))
            {
                if (getContext() == null)
                {
                    return;
                }

                bitmap = QrCodeUtils.createQRCodeWithDescribe(
                        qrCodeStr,
                        mSelDevice.getModelName(),
                        mSelDevice.getDeviceUid(),
                        (int)getResources().getDimension(R.dimen.dp_270),
                        20);
            }
        }
        catch (WriterException e)
        {
            e.printStackTrace();
        }

        if (bitmap == null)
        {
            return;
        }

        new EnlargePictureDialog(mQrCodeImage.getContext(), bitmap).show();
    }
}
