package com.android.bc.player;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentManager;
import com.android.bc.bcplayer.BCPlayerCell;
import com.android.bc.bcplayer.BCPlayerController;
import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.ChannelTalkStateObserver;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.RemoteFileInfo;
import com.android.bc.devicemanager.stream.ChannelStreamOwner;
import com.android.bc.devicemanager.stream.StreamManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.NetworkChangeReceiver;
import com.android.bc.playback.PlaybackController;
import com.android.bc.player.consolefragment.ConsoleDoorbellFragment;
import com.android.bc.player.consolefragment.ConsoleDownloadFragment;
import com.android.bc.player.consolefragment.ConsoleFragment;
import com.android.bc.player.consolefragment.ConsolePreviewFragment;
import com.android.bc.player.consolefragment.ExpansionFragment;
import com.android.bc.player.consolefragment.QuickReplyFragment;
import com.android.bc.realplay.PreviewController;
import com.android.bc.util.PermissionUtil;
import com.android.bc.util.Utility;
import com.android.bc.view.dialog.ImageDetectTypeDialog;
import com.bc.library.BCLog;
import com.bc.library.component.BCToast;
import com.bralerex.design.component.dialog.BCDialog;
import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the player grid and switches between the preview and playback controllers. It keeps the
 * controlled channels, their observers, the selected stream (persisted in shared preferences) and
 * the console fragment in step.
 */
public class BCPlayerFragment extends BCFragment implements IPlayerChannelProvider, IPlayerStateProvider,
        NetworkChangeReceiver.NetworkObserver, QuickReplyFragment.AddReplyMessageListener, ModeChangeListener {
    private BCPlayerController mPlayerController;
    private final PreviewController mPreviewController = new PreviewController(this, this);
    private final PlaybackController mPlaybackController = new PlaybackController(this, this);
    private final StreamGroupListener streamListener = new StreamGroupListener();
    private final PlayerDeviceObserver mDeviceObserver = new PlayerDeviceObserver();
    private final PreviewObserver mPreviewObserver = new PreviewObserver();
    private final ChannelTalkStateObserver mChannelTalkStateObserver = new PlayerTalkStateObserver();
    private IPlayerChannelsController mCurrentChannelsController;
    private BCPlayerBar mPlayerBar;
    private FrameLayout mStatusBarHolder;
    private PlayerLandscapeLayoutController mLandscapeController;
    private ArrayList<Channel> mControlChannels = new ArrayList<>();
    /**
     * Stream to select on the next reloadControlChannels. It takes priority over the saved
     * selection.
     */
    private ChannelStreamOwner mNeedSelectStream;

    private final ConsolePreviewFragment mConsolePreviewFragment = new ConsolePreviewFragment();
    private final ConsoleDoorbellFragment mConsoleDoorbellFragment = new ConsoleDoorbellFragment();
    private ConsoleFragment mCurrentConsoleFragment;
    /**
     * When true, the controlled channels are all channels of the device of mNeedSelectStream
     * instead of the preview selection.
     */
    private boolean mIsWorkingForBase = false;

    private void onOrientationChanged(boolean isLandscape) {

        if (mStatusBarHolder != null) {
            mStatusBarHolder.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        }

        if (isLandscape) {
            hideSystemStatusBar();
        } else {
            showSystemStatusBar();
        }

        if (mPlayerController != null) {
            mPlayerController.onOrientationChanged();
        }

        if (mLandscapeController != null) {
            mLandscapeController.onOrientationChanged();
        }

        if (mPlayerBar != null) {
            mPlayerBar.onOrientationChanged(isLandscape);
            if (Utility.getIsLandscape()) {
                mPlayerBar.setTopPanelVisible(false);
            } else {
                mPlayerBar.setTopPanelMomentaryVisible();
            }
        }

        // Only the playback controller gets an orientation callback here, and only while it is
        // current.
        if (mCurrentChannelsController == mPlaybackController) {
            mPlaybackController.onOrientationChanged();
        }

        // When the layout flips, the newly shown control takes the fish drag mode from the one
        // that was showing, so the mode survives rotation.
        if (mPlayerBar != null && mLandscapeController != null) {
            if (isLandscape) {
                Log.d("BCPlayerFragment", "onOrientationChanged set landscape");
                mLandscapeController.setDragModeSelected(mPlayerBar.getIsFishDragMode());
            } else {
                Log.d("BCPlayerFragment", "onOrientationChanged set player bar");
                mPlayerBar.setDragModeSelected(mLandscapeController.getIsFishDragMode());
            }
        }

        if (isLandscape) {
            ImageDetectTypeDialog.Builder_2.dimiss();
        }
    }

    private void gotoTalk() {
        if (getIsWorkingForTalk()) {
            return;
        }

        mConsolePreviewFragment.backToBottomFragment();
        // Posted instead of called directly, so the talk fragment opens on a later message after
        // backToBottomFragment has returned.
        mUIHandler.postDelayed(mConsolePreviewFragment::goToTalkFragment, 50);
    }

    private void gotoDownload() {
        Channel channel = getCurrentChannel();
        if (channel == null) {
            Utility.showErrorTag();
            return;
        }

        Device camDevice = channel.getDevice();
        if (camDevice == null) {
            Utility.showErrorTag();
            return;
        }

        RemoteFileInfo remoteFile = getPlaybackController().getCurrentSelectedFile();
        if (remoteFile == null) {
            BCToast.showToast(getContext(),
                    com.mcu.bralerex.R.string.playback_download_no_selected_file_tip);
            return;
        }

        // Files from SD recording playback cannot be downloaded here.
        if (getPlaybackController().getPickedRecordMode().isPlaySdRecord()) {
            BCToast.showToast(getContext(),
                    com.mcu.bralerex.R.string.homehub_cannot_download_for_now);
            return;
        }

        // A file whose encryption key does not match is skipped without a toast.
        if (!remoteFile.getEncryptState().isKeyMatchOrNoKey()) {
            return;
        }

        // Remembered so the next reloadControlChannels reselects this stream instead of falling
        // back to the saved one.
        mNeedSelectStream = getSelectedStream();
        ConsoleDownloadFragment consoleFragment = new ConsoleDownloadFragment(getSelectedStream(),
                getPlaybackController().getCurrentTime(), remoteFile);
        goToSubFragment(consoleFragment);
    }

    private void showDownloadDialog() {
        if (getContext() == null) {
            BCLog.e("BCPlayerFragment", "showDownloadDialog: context is null");
            return;
        }

        Channel channel = getCurrentChannel();
        if (channel == null) {
            BCLog.e("BCPlayerFragment", "showDownloadDialog: channel is null");
            return;
        }

        RemoteFileInfo file = getPlaybackController().getCurrentShowingFile();
        if (file == null) {
            Utility.showToast(com.mcu.bralerex.R.string.playback_download_no_selected_file_tip_2);
            return;
        }
        if (!file.isAIAlarmType()) {
            Utility.showToast(com.mcu.bralerex.R.string.playback_download_motion_track_no_ai_infomation);
            return;
        }
        // Playback is stopped before the trajectory dialog opens and is not restarted by this
        // method.
        mPlaybackController.stopPlayback();

        String deviceUUID = channel.getDevice().getDeviceUUid();
        DownloadTrajectoryDialog dialog = new DownloadTrajectoryDialog(getContext());
        dialog.setClickGenerateListener(isOpenTimestamp ->
                PermissionUtil.requestPermission(BCPlayerFragment.this,
                        2, new PermissionUtil.PermissionGrant() {
                            @Override
                            public void onPermissionGranted(int requestCode) {
                                // Space is checked only after permission is granted. On a shortage
                                // the tip dialog is shown, and the download dialog stays open
                                // until that tip is dismissed.
                                if (!checkStorageSpace(file.getFileSize())) {
                                    BCLog.e("BCPlayerFragment", "not enough space");
                                    showStorageTipDialog(dialog);
                                    return;
                                }

                                Intent intent = new Intent(getActivity(),
                                        DownloadTrajectoryActivity.class);
                                intent.putExtra("DEVICE_UUID_KEY", deviceUUID);
                                intent.putExtra("CHANNEL_ID_KEY",
                                        channel.getChannelId());
                                intent.putExtra(
                                        "FILE_STREAM_TYPE_KEY",
                                        file.getStreamType());
                                intent.putExtra("FILE_START_TIME_KEY",
                                        file.getFileStartTime().getTimeInMillis());
                                intent.putExtra("FILE_END_TIME_KEY",
                                        file.getFileEndTime().getTimeInMillis());
                                intent.putExtra(
                                        "IS_OPEN_TIMESTAMP_KEY",
                                        isOpenTimestamp);
                                startActivity(intent);
                                // The dialog is dismissed only after the activity has been
                                // started.
                                dialog.dismiss();
                            }

                            @Override
                            public void onPermissionDenied(int requestCode, boolean neverAsk) {
                                BCLog.d("BCPlayerFragment", "showDownloadDialog: no permission");
                            }
                        }));
        dialog.show();
    }

    // 检查手机存储空间是否足够
    private boolean checkStorageSpace(long fileSize) {
        // Free bytes are block size times available blocks, e.g. 4096 * 500000 = 2048000000 bytes.
        StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long blockSize = sf.getBlockSizeLong();
        long availableCount = sf.getAvailableBlocksLong();
        long availableStorage = blockSize * availableCount;
        BCLog.d("BCPlayerFragment", "checkStorageSpace: fileSize " + fileSize + " phoneStorage " + availableStorage);

        // The comparison is strictly greater, so a file exactly the size of the free space is
        // refused.
        return availableStorage > fileSize;
    }

    private void showStorageTipDialog(DownloadTrajectoryDialog downloadDialog) {
        Context context = getContext();
        if (context == null) {
            // Without a context no tip is shown and the download dialog stays open.
            return;
        }

        String title = Utility.getResString(com.mcu.bralerex.R.string.timelapse_insufficient_space_title);
        String msg = Utility.getResString(com.mcu.bralerex.R.string.timelapse_insufficient_space_msg);
        new BCDialog.Builder(context, title)
                .setContent(msg)
                .addButton(new BCDialog.ButtonEntry(
                        Utility.getResString(com.mcu.bralerex.R.string.common_i_got_it_button), true,
                        null,
                        dialogButton -> {
                            // The single button closes both the tip and the download dialog.
                            dialogButton.dismiss();
                            downloadDialog.dismiss();
                            return null;
                        }))
                .build()
                .show();
    }

    private void reloadControlChannels() {
        BCLog.d("BCPlayerFragment", "reloadControlChannels");
        // save old status
        ChannelStreamOwner oldSelectedStream = getSelectedStream();
        if (mNeedSelectStream != null) {
            BCLog.d("BCPlayerFragment", "reloadControlChannels " + this.hashCode()
                    +"---"+mNeedSelectStream.getDevice().getDeviceName());
        }

        // collect the channels to control
        List controlChannels = new ArrayList<>();
        // In base mode every channel of the device behind mNeedSelectStream is controlled. Without
        // that device nothing is reloaded, and the current channels and observers stay as they
        // are.
        if (mIsWorkingForBase) {
            if (mNeedSelectStream == null || mNeedSelectStream.getDevice() == null) {
                Utility.showErrorTag();
                return;
            }
            controlChannels = mNeedSelectStream.getDevice().getChannelListUnsorted();
        } else {
            controlChannels.addAll(GlobalAppManager.getInstance().getPreviewSelChannels());
        }

        // Returning here leaves the old channels and their observers in place.
        if (controlChannels.isEmpty()) {
            Utility.showErrorTag();
            return;
        }

        // Taken before mControlChannels is replaced, so the size comparison below sees the
        // previous group.
        List<ChannelStreamOwner> oldStreamGroup = getStreamList();

        // update controlChannels
        deleteChannelObservers();
        // A new list is made so that in base mode mControlChannels never shares the device's own
        // channel list.
        mControlChannels = new ArrayList<>(controlChannels);

        List<ChannelStreamOwner> streamGroup = getStreamList();
        boolean isNumberChanged = oldStreamGroup.size() != streamGroup.size();
        // add new observers
        addChannelObservers();

        // Selection priority is the stream asked for explicitly, then the one saved in shared
        // preferences. If neither is in the new group, the controller keeps its current cell.
        ChannelStreamOwner needSelectStream = mNeedSelectStream;
        if (needSelectStream == null) {
            BCLog.e("BCPlayerFragment", "reloadControlChannels: mNeedSelectChannel is null!!");
            needSelectStream = getSavedSelectedChannel();
        }

        if (needSelectStream != null) {
            int index = streamGroup.indexOf(needSelectStream);
            if (index != -1) {
                mPlayerController.selectCellAtIndex(index);
            }
        }

        ChannelStreamOwner streamOfNewController = getSelectedStream();
        if (streamOfNewController != null && !streamOfNewController.equals(oldSelectedStream)) {
            onSelectedChannelChanged(oldSelectedStream, streamOfNewController);
            Log.d("BCPlayerFragment", "reloadControlChannels: onSelectedChannelChanged 1");
        }

        if (isNumberChanged) {
            onStreamGroupSizeChange(streamGroup.size());
        } else {
            onVisibleChannelsChanged();
        }

        // Read again because onStreamGroupSizeChange can reload the views and change the screen
        // mode, which may move the selection after it was reported above.
        ChannelStreamOwner newSelectedStream = getSelectedStream();
        if (streamOfNewController == null) {
            // check oldSelectedChannel
            if (oldSelectedStream != null) { // from having channel to no channel
                // onSelectedChannelChanged ignores a null new stream, so this call only acts when
                // a stream is selected again.
                onSelectedChannelChanged(oldSelectedStream, newSelectedStream);
                Log.d("BCPlayerFragment", "reloadControlChannels: onSelectedChannelChanged 2");
            }
        } else if (!newSelectedStream.equals(streamOfNewController)) {
            // selected channel is changed after reload controlChannels
            onSelectedChannelChanged(streamOfNewController, newSelectedStream);
            Log.d("BCPlayerFragment", "reloadControlChannels: onSelectedChannelChanged 3");
        }
    }

    private void addChannelObservers() {
        List<ChannelStreamOwner> streamList = getStreamList();
        for (ChannelStreamOwner owner : streamList) {
            // Stream observers are bound to this fragment as owner. deleteChannelObservers must
            // mirror every registration made here.
            owner.getLiveStream().observeStream(this, streamListener);
            owner.getPlaybackStream().observeStream(this, streamListener);
        }
        for (Channel channel : mControlChannels) {
            channel.addObserver(mPreviewObserver);
            channel.addObserver(mChannelTalkStateObserver);
        }

        for (Device device : GlobalAppManager.getDevicesForChannels(mControlChannels)) {
            device.addObserver(mDeviceObserver);
        }
    }

    private void deleteChannelObservers() {
        List<ChannelStreamOwner> streamList = getStreamList();
        for (ChannelStreamOwner owner : streamList) {
            owner.getLiveStream().removeObserver(streamListener);
            owner.getPlaybackStream().removeObserver(streamListener);
        }

        for (Channel channel : mControlChannels) {
            channel.deleteObserver(mPreviewObserver);
            channel.deleteObserver(mChannelTalkStateObserver);
        }

        for (Device device : GlobalAppManager.getDevicesForChannels(mControlChannels)) {
            device.deleteObserver(mDeviceObserver);
        }
    }

    private void onStreamGroupSizeChange(int streamCount) {
        // Views are reloaded before the screen mode is adjusted.
        mPlayerController.reloadPlayerViews();

        PLAYER_DEF.SCREEN_MODE screenMode = getScreenMode();

        // The grid only ever shrinks to the smallest mode that fits the stream count and is never
        // enlarged. For example, 3 streams in SIXTEEN become FOUR, while 3 streams in ONE stay
        // ONE. Zero streams also give ONE, and more than 9 streams leave the mode unchanged.
        if (streamCount <= 1) {
            if (PLAYER_DEF.SCREEN_MODE.ONE != screenMode) {
                mPlayerController.setScreenMode(PLAYER_DEF.SCREEN_MODE.ONE);
            }
        } else if (streamCount <= 4) {
            if (PLAYER_DEF.SCREEN_MODE.NINE == screenMode
                    || PLAYER_DEF.SCREEN_MODE.SIXTEEN == screenMode) {
                mPlayerController.setScreenMode(PLAYER_DEF.SCREEN_MODE.FOUR);
            }
        } else if (streamCount <= 9) {
            if (PLAYER_DEF.SCREEN_MODE.SIXTEEN == screenMode) {
                mPlayerController.setScreenMode(PLAYER_DEF.SCREEN_MODE.NINE);
            }
        }

        mLandscapeController.onStreamGroupCountChanged(streamCount);
    }

    private void onVisibleChannelsChanged() {
        Log.d("BCPlayerFragment", "(onVisibleChannelsChanged) --- ");
        mCurrentChannelsController.onVisibleChannelsChanged();
    }

    private void onVisiblePlayerCellsChanged(int pageIndex) {
        onVisibleChannelsChanged();
        int selectedIndex = mPlayerController.getSelectedCellIndex();

        int cellCountPerPage = getCellsCountPerPage();
        // Cells on page p span [p * perPage, (p + 1) * perPage). With 4 per page, page 2 covers
        // cells 8 to 11, so a selection at cell 3 moves to cell 8 and the change is reported.
        if (selectedIndex < pageIndex * cellCountPerPage
                || selectedIndex >= (pageIndex + 1) * cellCountPerPage) {
            // select the first cell of the page
            int index = pageIndex * getCellsCountPerPage();
            mPlayerController.selectCellAtIndex(index);

            ChannelStreamOwner oldStream = getStreamWithIndex(selectedIndex);
            ChannelStreamOwner newStream = getStreamWithIndex(index);
            onSelectedChannelChanged(oldStream, newStream);
        }
    }

    private void onSelectedChannelChanged(
            ChannelStreamOwner oldStream, ChannelStreamOwner newStream){
        if (newStream == null) {
            return;
        }

        // Saved before anyone is notified, so getSavedSelectedChannel returns this stream on the
        // next reload.
        saveSelectedChannel(newStream);
        mCurrentChannelsController.onSelectedChannelChanged(oldStream, newStream);

        if (mLandscapeController != null) {
            mLandscapeController.onChannelChanged();
        }

        Channel newChannel = newStream.getChannel();
        if (oldStream == null) {
            // With no previous stream, the doorbell console is set up only when it is not yet
            // added.
            if (newChannel != null && newChannel.getChannelIsdoorbellAndNoVideoLoss()){
                if (!mConsoleDoorbellFragment.isAdded()) {
                    initDoorBellConsoleFragment();
                }
            }
        } else {
            Channel oldChannel = oldStream.getChannel();

            // Returning here also skips the sound, bar, landscape and hint updates below.
            if (oldChannel == null || newChannel == null) {
                return;
            }

            // Console fragments are swapped only in preview. Switching onto a doorbell channel
            // replaces the preview console with the doorbell console, and leaving one swaps it
            // back. Otherwise the current console only reloads its menus.
            if (mCurrentChannelsController == mPreviewController) {
                if (newChannel.getChannelIsdoorbellAndNoVideoLoss()) {
                    if (!oldChannel.getChannelIsdoorbellAndNoVideoLoss()) {
                        mConsoleDoorbellFragment.setAddReplyMessageListener(this);
                        mConsolePreviewFragment.replaceWithFragment(
                                mConsoleDoorbellFragment, false, -1);
                        mCurrentConsoleFragment = mConsoleDoorbellFragment;
                    } else {
                        mConsoleDoorbellFragment.setAddReplyMessageListener(this);
                        mConsoleDoorbellFragment.reloadMenus();
                    }
                } else {
                    if (oldChannel.getChannelIsdoorbellAndNoVideoLoss()) {
                        mConsoleDoorbellFragment.replaceWithFragment(
                                mConsolePreviewFragment, false, -1);
                        mCurrentConsoleFragment = mConsolePreviewFragment;
                    } else {
                        mConsolePreviewFragment.reloadMenus();
                    }
                }
            }
        }

        // Writes the current sound flag back so it is applied again after the switch.
        boolean isSoundOn = isSoundOn();
        setIsSoundOn(isSoundOn);
        mPlayerBar.updateBarState();
        if (oldStream != null){
            mPlayerBar.updateStreamToastState(false);
        }

        if (Utility.getIsLandscape()) {
            mLandscapeController.updateCameraName();
            mLandscapeController.updateViews();
            mLandscapeController.setDragModeSelected(false);
        } else {
            mPlayerBar.setDragModeSelected(false);
            BCPlayerCell cell = mPlayerController.mPlayer.getSelectedCell();
            if (cell != null){
                mPlayerBar.checkCurrentBarMode(getScreenMode(), newChannel, cell.isMaskVisible(), cell.getDisplayHeight());
            }
        }

        if (getIsWorkingForPlayback()) {
            // In landscape playback the HDD error state of the previously selected cell is
            // cleared.
            if (Utility.getIsLandscape() && oldStream != null) {
                int index = getStreamList().indexOf(oldStream);
                mPlayerController.updateHddErrorStatus(index, false, false, "", "");
                mLandscapeController.initFileTableLayoutManager();
            }
        }

        checkSdCardAndShowTips();
        initLandscapeHint();
        ImageDetectTypeDialog.Builder_2.dimiss();
    }

    private void saveSelectedChannel(ChannelStreamOwner stream) {
        if (stream == null) {
            return;
        }

        Channel channel = stream.getChannel();
        if (channel == null) {
            return;
        }

        Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_SELECTED_DEVICE", Integer.valueOf(channel.getDeviceId()));
        Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_SELECTED_CHANNEL", Integer.valueOf(channel.getChannelId()));
        // The stream type is stored as an enum ordinal, so reordering that enum changes what saved
        // values mean.
        Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_SELECTED_STREAM",
                Integer.valueOf(stream.getType().ordinal()));
    }

    private ChannelStreamOwner getSavedSelectedChannel() {
        Integer deviceId = (Integer) Utility.getShareFileData(getContext(), "SHARE_FILE_KEY_SELECTED_DEVICE", Integer.valueOf(-1));
        Integer channelId = (Integer) Utility.getShareFileData(getContext(), "SHARE_FILE_KEY_SELECTED_CHANNEL", Integer.valueOf(-1));
        int streamType = (Integer) Utility.getShareFileData(getContext(), "SHARE_FILE_KEY_SELECTED_STREAM", Integer.valueOf(0));

        // -1 is the default returned when nothing was saved. A saved channel that no longer exists
        // also yields null.
        if (deviceId == null || channelId == null ||
                -1 == deviceId || -1 == channelId){
            return null;
        }

        Channel ch = GlobalAppManager.getInstance().getChannelByDeviceIdAndId(deviceId, channelId);
        if (ch != null) {
            return StreamManager.INSTANCE.getChannelStreamWithType(ch, streamType);
        }
        return null;
    }

    private void onSelectedPageChanged(int oldIndex, int newIndex) {
        onVisiblePlayerCellsChanged(newIndex);
        FragmentManager fragmentManager = mCurrentConsoleFragment.getFragmentManager();
        // Changing page backs out of an expansion fragment shown in the console.
        if (fragmentManager != null && fragmentManager.findFragmentById(com.android.bc.R.id.player_console_container) instanceof ExpansionFragment) {
            mCurrentConsoleFragment.backToLastFragment();
        }
        if (mPlayerController != null && mPlayerBar != null) {
            BCPlayerCell cell = mPlayerController.mPlayer.getCellAtIndex(newIndex);
            Channel channel = getChannelAtIndex(newIndex);
            if (cell != null && channel != null) {
                mPlayerBar.checkCurrentBarMode(getScreenMode(), channel, cell.isMaskVisible(), cell.getDisplayHeight());
            }
        }
    }

    private void oneScreenModeAction() {
        PLAYER_DEF.SCREEN_MODE screenMode = getScreenMode();
        // Already in this mode, so setScreenMode is not called again.
        if (PLAYER_DEF.SCREEN_MODE.ONE == screenMode) {
            return;
        }

        setScreenMode(PLAYER_DEF.SCREEN_MODE.ONE);
    }

    private void fourScreenModeAction() {
        PLAYER_DEF.SCREEN_MODE screenMode = getScreenMode();
        if (PLAYER_DEF.SCREEN_MODE.FOUR == screenMode) {
            return;
        }

        setScreenMode(PLAYER_DEF.SCREEN_MODE.FOUR);
    }

    private void nineScreenModeAction() {
        PLAYER_DEF.SCREEN_MODE screenMode = getScreenMode();
        if (PLAYER_DEF.SCREEN_MODE.NINE == screenMode) {
            return;
        }

        setScreenMode(PLAYER_DEF.SCREEN_MODE.NINE);
    }

    private void sixteenScreenModeAction() {
        PLAYER_DEF.SCREEN_MODE screenMode = getScreenMode();
        if (PLAYER_DEF.SCREEN_MODE.SIXTEEN == screenMode) {
            return;
        }

        setScreenMode(PLAYER_DEF.SCREEN_MODE.SIXTEEN);
    }
}
