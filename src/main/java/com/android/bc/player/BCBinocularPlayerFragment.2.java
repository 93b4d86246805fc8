package com.android.bc.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.android.bc.bcplayer.BCPlayerController;
import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.component.BCAudioPlayer;
import com.android.bc.component.BCFragment;
import com.android.bc.component.ProgressDialog;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.RemoteFileInfo;
import com.android.bc.devicemanager.stream.ChannelStreamOwner;
import com.android.bc.devicemanager.stream.PlaybackStreamGroup;
import com.android.bc.devicemanager.stream.StreamGroup;
import com.android.bc.devicemanager.stream.StreamManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.NetworkChangeReceiver;
import com.android.bc.playback.PLAYBACK_DEF;
import com.android.bc.playback.PlaybackController;
import com.android.bc.playback.PlaybackSeekBar;
import com.android.bc.player.consolefragment.ConsolePreviewFragment;
import com.android.bc.realplay.ClipController;
import com.android.bc.realplay.PTZController;
import com.android.bc.realplay.PTZ_ACTION;
import com.android.bc.realplay.PreviewController;
import com.android.bc.realplay.TalkController;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.base.Global;
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE;
import com.bralerex.event.BCEvent;
import com.bralerex.event.EventListManager;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Player fragment for binocular devices. It shows two cells per page and hands channels, streams
 * and console state to the preview and playback controllers.
 */
public class BCBinocularPlayerFragment extends BCFragment
        implements IPlayerChannelProvider, IPlayerStateProvider, NetworkChangeReceiver.NetworkObserver, ModeChangeListener{

    private static final String TAG;

    private PlayerLandscapeLayoutController mLandscapeController;
    private BCPlayerBar mPlayerBar;
    private BCCaptureController mCaptureController;
    private PlaybackSeekBar mPlayerProgressBar;
    private View mPlayerDivider;
    private RelativeLayout mScreenTouchBlockMask;

    private BCPlayerController mPlayerController;
    private ProgressDialog mProgressDialog;

    private boolean mIsSoundOpenBeforeTalk; //是否在对讲前开启声音
    private boolean mIsControlSoundByUser; //是否由用户手动控制声音

    private List<Channel> mControlChannels = new ArrayList<>();
    private IPlayerChannelsController mCurrentChannelsController;

    private final PreviewController mPreviewController = new PreviewController(this, this);
    private final PlaybackController mPlaybackController = new PlaybackController(this, this);

    // sub-fragments for console
    private final ConsolePreviewFragment mConsolePreviewFragment = new ConsolePreviewFragment();

    private PLAYER_MODE.SUB_CONSOLE_MODE mConsoleMode = PLAYER_MODE.SUB_CONSOLE_MODE.LIVE;

    private PLAYER_MODE.LIVE_SUB_MODE mLiveMode = PLAYER_MODE.LIVE_SUB_MODE.MAIN;

    private HashSet<String> hasShowCloudDevice = new HashSet<>();

    // ------------ public functions --------------

    private boolean isVisibleStream(StreamGroup<?> stream) {
        int index = getIndexOfStream(stream);
        if (index == -1) {
            return false;
        }

        if (mPlayerController != null) {
            int cellsCountPerPage = mPlayerController.getCellsCountPerPage();
            int pageNo = mPlayerController.getSelectedPageIndex();
            // A stream is visible only if its index lies on the selected page. With 2 cells per
            // page and page 1, that is indices 2 and 3.
            return index >= pageNo * cellsCountPerPage
                    && index < (pageNo + 1) * cellsCountPerPage;
        }
        return false;
    }

    @Override
    public ChannelStreamOwner getSelectedStream() {
        // This is null when the selected cell index has no stream.
        return getStreamWithIndex(mPlayerController.getSelectedCellIndex());
    }

    @Override
    public List<ChannelStreamOwner> getCurrentStream() {
        List<ChannelStreamOwner> streams = new ArrayList<>();
        List<ChannelStreamOwner> servers = getStreamList();
        int cellsCountPerPage = mPlayerController.getCellsCountPerPage();
        int selectedPageIndex = mPlayerController.getSelectedPageIndex();
        // This walks the index range of the selected page. Indices past the end of the list are
        // dropped, so a partial last page returns fewer streams.
        for (int i = selectedPageIndex * cellsCountPerPage;
             i < (selectedPageIndex + 1) * cellsCountPerPage;
             i++) {
            if (i >= 0 && i < servers.size()) {
                streams.add(servers.get(i));
            }
        }
        return streams;
    }

    @Override
    public void saveShowCloudEvent() {
        Device device = getCurrentDevice();
        if (device == null)
            return;
        // The event is saved at most once per device UUID for the life of this fragment instance.
        // The value is 1 when the red-dot-hide flag is set, else 0.
        if(!hasShowCloudDevice.contains(device.getDeviceUUid())) {
            HashMap<String, Object> customData = new HashMap<>();
            customData.put(EventListManager.AppEventParameter.cloud_state_red_or_not.name(),
                    Global.INSTANCE.getKv().getBoolean("KV_PLAYER_CLOUD_RED_DOT_HIDE", false) ? 1 : 0);
            BCEvent.INSTANCE.save(EventListManager.AppEventType.State.name(), EventListManager.AppEventID.player_cloud_view.name(),"02_01_0003", customData);
            hasShowCloudDevice.add(device.getDeviceUUid());
        }
    }

    @Override
    public List<ChannelStreamOwner> getStreamList() {
        // This list is rebuilt from mControlChannels on each call. Cell indices throughout this
        // class refer to its order.
        return StreamManager.INSTANCE.getChannelStream(mControlChannels);
    }

    @Override
    public ChannelStreamOwner getStreamWithIndex(int i) {
        List<ChannelStreamOwner> servers = getStreamList();
        if (i >= 0 && i < servers.size()) {
            return servers.get(i);
        }
        return null;
    }

    @Override
    public Channel getChannelAtIndex(int i) {
        List<ChannelStreamOwner> servers = getStreamList();
        if (i >= 0 && i < servers.size()) {
            return servers.get(i).getChannel();
        }
        return null;
    }

    @Override
    public Channel getCurrentChannel() {
        if (mPlayerController == null)
            return null;

        Channel currentChannel = getChannelAtIndex(mPlayerController.getSelectedCellIndex());
        if (currentChannel == null)
            return null;

        Device device = currentChannel.getDevice();
        // For SD7 devices with more than one channel, the second unsorted channel stands for the
        // selected cell. Otherwise the cell's own channel is returned.
        if (device != null && device.getIsSD7Device()) {
            // SD device
            List<Channel> channels = device.getChannelListUnsorted();
            if (channels.size() > 1) {
                currentChannel = channels.get(1);
            }
            return currentChannel;
        } else {
            return currentChannel;
        }

    }

    @Override
    public Channel getCurrentSnapChannel() {
        Channel channel = getCurrentChannel();
        if (channel == null)
            return null;
        // For binocular devices, snapshots use the first unsorted channel, while getCurrentChannel
        // may return another one.
        if (channel.getDevice().getIsBinocularDevice()) {
            List<Channel> channels = channel.getDevice().getChannelListUnsorted();
            if (channels.size() > 1) {
                channel = channels.get(0);
            }
        }
        return channel;
    }

    @Override
    public List<Channel> getCurrentChannels() {
        List<Channel> channelList = new ArrayList<>();
        Device device = getCurrentDevice();
        if (device != null) {
            // NVR and HomeBase devices contribute only the selected channel. Other devices
            // contribute all of their channels.
            if (device.getIsNVRDevice() || device.getIsHomeBaseDevice()) {
                channelList.add(getCurrentChannel());
            } else {
                channelList.addAll(device.getChannelListUnsorted());
            }
        }
        return channelList;
    }

    @Override
    public Device getCurrentDevice() {
        Channel channel = getCurrentChannel();
        if (channel == null)
            return null;
        return channel.getDevice();
    }

    @Override
    public Context getPlayerContext() {
        return getContext();
    }

    @Override
    public Activity getPlayerActivity() {
        return getActivity();
    }

    @Override
    public void gotoLive() {
        if (!isAdded()) {
            return;
        }

        if (Utility.getIsLandscape()) {
            mLandscapeController.updateViews();
        }

        try {
            // The count is read once, and one pop is queued per entry. A pop that cannot be
            // queued, for example after the state is saved, throws. The exception is caught so the
            // switch to live still returns normally.
            int stackCount = getChildFragmentManager().getBackStackEntryCount();
            if (stackCount > 0) {
                for (int i = 0; i < stackCount; i++) {
                    getChildFragmentManager().popBackStack();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void gotoPTZ() {
        if (!getIsWorkingForPTZ()) {
            // The PTZ fragment is opened 50 ms after returning to the bottom fragment, on the UI
            // handler, instead of right away.
            mConsolePreviewFragment.backToBottomFragment();
            mUIHandler.postDelayed(mConsolePreviewFragment::goToPTZFragment, 50);
        }
    }

    @Override
    public boolean getIsWorkingForLive() {
        return mConsoleMode == PLAYER_MODE.SUB_CONSOLE_MODE.LIVE;
    }

    @Override
    public boolean getIsLiveInRoot() {
        return mConsoleMode == PLAYER_MODE.SUB_CONSOLE_MODE.LIVE &&
                (mLiveMode == PLAYER_MODE.LIVE_SUB_MODE.MAIN);
    }

    @Override
    public boolean getIsWorkingForPlayback() {
        return mConsoleMode == PLAYER_MODE.SUB_CONSOLE_MODE.PLAYBACK;
    }

    @Override
    public String getDeviceModeName() {
        // This returns an empty string rather than null when no device is selected.
        if(getCurrentDevice() == null) {
            return "";
        }
        return getCurrentDevice().getModelName();
    }

    @Override
    public boolean getIsWorkingForClip() {
        return mConsoleMode == PLAYER_MODE.SUB_CONSOLE_MODE.LIVE &&
                mLiveMode == PLAYER_MODE.LIVE_SUB_MODE.CLIP;
    }

    @Override
    public boolean getIsWorkingForTalk() {
        return mConsoleMode == PLAYER_MODE.SUB_CONSOLE_MODE.LIVE &&
                mLiveMode == PLAYER_MODE.LIVE_SUB_MODE.TALK;
    }


    @Override
    public boolean getIsWorkingForPTZ() {
        return mConsoleMode == PLAYER_MODE.SUB_CONSOLE_MODE.LIVE &&
                mLiveMode == PLAYER_MODE.LIVE_SUB_MODE.PTZ;
    }


    @Override
    public PLAYER_DEF.SCREEN_MODE getScreenMode() {
        return mPlayerController.getScreenMode();
    }

    @Override
    public int getCurrentPageIndex() {
        return mPlayerController.getSelectedPageIndex();
    }

    @Override
    public int getCurrentPageCount() {
        return mPlayerController.getPagesCount();
    }

    @Override
    public int getCellsCountPerPage() {
        return mPlayerController.getCellsCountPerPage();
    }

    @Override
    public boolean isSoundOn() {
        return BCAudioPlayer.getPlayer().getIsPlaying();
    }

    @Override
    public boolean getIsAllLiveClose() {
        int pageIndex = getCurrentPageIndex();
        int cellsCountPerPage = getCellsCountPerPage();
        List<ChannelStreamOwner> serverList = getStreamList();
        for (int i = 0; i < serverList.size(); i++) {
            ChannelStreamOwner stream = serverList.get(i);
            if (i >= pageIndex * cellsCountPerPage && i < (pageIndex + 1) * cellsCountPerPage) {
                int previewStatus = stream.getPreviewStatus();
                // Only streams on the current page are checked. Any one of these preview states
                // means live is not fully closed.
                if (-2 == previewStatus
                        || -8 == previewStatus
                        || -3 == previewStatus
                ) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public boolean getIsAllPlaybackClose() {
        int pageIndex = getCurrentPageIndex();
        int cellsCountPerPage = getCellsCountPerPage();
        List<ChannelStreamOwner> serverList = getStreamList();
        for (int i = 0; i < serverList.size(); i++) {
            PlaybackStreamGroup stream = serverList.get(i).getPlaybackStream();
            if (i >= pageIndex * cellsCountPerPage && i < (pageIndex + 1) * cellsCountPerPage) {
                PLAYBACK_DEF.PLAYBACK_STATE playbackSDKState = stream.getSDKState();
                // A paused stream counts as closed whatever its playback status is.
                if (PLAYBACK_DEF.PLAYBACK_STATE.BCSDK_MEDIA_STATE_PAUSED != playbackSDKState) {
                    int realState = stream.getPlaybackStatus();
                    if (2 == realState
                            || 7 == realState
                            || 6 == realState
                    ) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void showPlayerTouchBlockMask() {
        mPlayerBar.hidePopupWindows();
        mScreenTouchBlockMask.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePlayerTouchBlockMask() {
        mScreenTouchBlockMask.setVisibility(View.GONE);
    }

    @Override
    public void showPTZAnimation(PTZ_ACTION action) {
        mPlayerController.showPTZAnimation(action);
    }

    @Override
    public ProgressDialog getPlayerProgressBar() {
        // The dialog is created lazily on first use and reused afterwards. Its cancel button is
        // always hidden.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.hideCancelButton();
        }
        return mProgressDialog;
    }

    @Override
    public PTZController getPTZActionHandler() {
        return mPreviewController.getPTZController();
    }

    @Override
    public ClipController getClipController() {
        return mPreviewController.getClipController();
    }

    @Override
    public TalkController getTalkController() {
        return mPreviewController.getTalkController();
    }

    @Override
    public void onProgressVisibilityUpdated(boolean isShown) {
        // In landscape the progress bar is always hidden, whatever isShown is.
        if (Utility.getIsLandscape()) {
            mPlayerProgressBar.setVisibility(View.GONE);
        } else {
            if (isShown) {
                mPlayerDivider.setVisibility(View.INVISIBLE);
                if (mPlayerProgressBar.getVisibility() != View.VISIBLE && !Utility.getIsLandscape()) {
                    mPlayerProgressBar.setVisibility(View.VISIBLE);
                    mPlayerProgressBar.setProgress(mPlaybackController.getCurrentFilePlayProgress());
                }
            } else {
                mPlayerDivider.setVisibility(View.VISIBLE);
                mPlayerProgressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onProgressAlarmUpdated() {
        BCLog.d(TAG, "onProgressAlarmUpdated");
        // Markers are only computed while the bar is visible. onProgressVisibilityUpdated shows
        // the bar but does not call this method.
        if (mPlayerProgressBar.getVisibility() != View.VISIBLE) {
            BCLog.d(TAG, "onProgressAlarmUpdated: progressBar is invisible");
            return;
        }

        List<RemoteFileInfo> fileList = mPlaybackController.getAllAlarmFiles();
        if (fileList == null || fileList.isEmpty() || mPlaybackController.isHddError()) {
            BCLog.d(TAG, "onProgressAlarmUpdated: allAlarmFiles is empty");
            // 清空之前的报警进度
            mPlayerProgressBar.setAlarmProgress(new HashMap<>());
            return;
        }
        RemoteFileInfo currentFile = mPlaybackController.getCurrentSelectedFile();
        if (null == currentFile) {
            BCLog.e(TAG, "onProgressAlarmUpdated: currentFile is null");
            return;
        }

        long selectedAlarmType = mPlaybackController.getCurrentSelectedType();

        Calendar todayStartCalendar = currentFile.getFileStartTime();
        Calendar todayEndCalendar = currentFile.getFileEndTime();
        long durationTime = todayEndCalendar.getTimeInMillis() - todayStartCalendar.getTimeInMillis();

        // 把当前页面的文件的报警位置缓存
        HashMap<Float, Long> alarmProgress = new HashMap<>();
        for (RemoteFileInfo fileInfo : fileList) {
            long fileStartTime = fileInfo.getFileStartTime().getTimeInMillis();
            // Each alarm becomes a percentage position inside the currently selected file. For
            // example, a file from 10:00 to 11:00 lasts 3,600,000 ms, so an alarm starting at
            // 10:15 lands at 900,000 / 3,600,000 * 100 = 25.0. Alarms that start before or after
            // the file fall outside 0..100 and are skipped.
            float offset = (fileStartTime - todayStartCalendar.getTimeInMillis()) * 1.0f / durationTime * 100;
            if (offset < 0 || offset > 100) {
                continue;
            }

            // 只显示选定类型的报警
            if ((selectedAlarmType & fileInfo.getFileType()) == 0) {
                continue;
            }

            // Two alarms can share one float position. If their types differ, the slot is set to
            // -1 to mark mixed types. After that, every later type differs from -1, so the slot
            // keeps -1. Equal types just keep their type.
            if (alarmProgress.get(offset) != null) {
                Long type = alarmProgress.get(offset);
                // The Long is unboxed here, so this compares values, not references.
                if (type != fileInfo.getFileType()) {
                    alarmProgress.put(offset, -1L);
                    continue;
                }
            }
            alarmProgress.put(offset, fileInfo.getFileType());
        }
        mPlayerProgressBar.setAlarmProgress(alarmProgress);
    }

    @Override
    public void onPlayerProgressUpdated(int progress) {
        mPlayerProgressBar.setProgress(progress);
    }

    @Override
    public int[] getProgressBarLocation() {
        int[] location = new int[2];
        int[] rvLocation = new int[2];
        mPlayerProgressBar.getLocationInWindow(rvLocation);
        // Despite the names, this is the vertical span: the window y of the bar's top and top plus
        // height.
        int left = rvLocation[1];
        int right = left + mPlayerProgressBar.getHeight();
        location[0] = left;
        location[1] = right;
        return location;
    }

    @Override
    public int getConsoleHeight() {
        View consoleFragmentView = mConsolePreviewFragment.getView();
        // This returns 0 until the console fragment's view exists.
        if (consoleFragmentView == null)
            return 0;
        return consoleFragmentView.getHeight();
    }

    @Override
    public void onCaptureSaved(List<String> list) {
        showCaptureOrRecordPopup(list, false);

    }

    @Override
    public void onRecordSaved(List<String> list) {
        showCaptureOrRecordPopup(list, true);
    }

    @Override
    public void onRecoveryViewTransform() {
        // The selected cell can be null, so it is checked before restoring its transform.
        if (mPlayerController != null && mPlayerController.mPlayer.getSelectedCell() != null) {
            mPlayerController.mPlayer.getSelectedCell().recoveryViewTransform(true);
        }
    }

    @Override
    public void onRecordModeChange(PlaybackStreamGroup.RecordMode mode) {
        if (mPlayerBar != null) {
            mPlayerBar.updateBarState();
        }
    }

    @Override
    public PlaybackStreamGroup.RecordMode getRecordMode() {
        return mPlaybackController.getPickedRecordMode();
    }

    /**
     * region NetworkObserver
     */

    @Override
    public void onNetworkChanged(BC_NET_TYPE net_type) {

        // Cell updates for a network change run on the UI handler, not on the caller's thread.
        mUIHandler.post(() -> {
            mCurrentChannelsController.onNetworkChanged(net_type);
            mPlayerController.updateAllCells();
        });
    }

    /**
     * endregion
     */
    // ---------- private functions -------------------

    private void showCaptureOrRecordPopup(List<String> list, boolean isRecord) {
        // Paths are read as list.get(0) and list.get(1) for the two cells, so fewer than two paths
        // shows nothing.
        if (list == null || list.size() < 2) {
            return;
        }

        Context context = getContext();
        if (null == context) {
            return;
        }

        Resources resources = context.getResources();
        if (null == resources) {
            return;
        }

        if (getCurrentDevice() == null) {
            BCLog.e(TAG, "getCurrentDevice is null !!");
            return;
        } else {
            if (getCurrentDevice().getChannelListUnsorted() == null) {
                BCLog.e(TAG, "getChannelListUnsorted is null !!");
                return;
            }
            // A channel count other than 2 is only logged. The popup is still built from the two
            // cells of the page.
            if (getCurrentDevice().getChannelListUnsorted().size() != 2) {
                BCLog.e(TAG, "getChannelListUnsorted not 2");
            }
        }
        ArrayList<BCCaptureController.CaptureItem> captures = new ArrayList<>();
        // This assumes two cells per page, matching SCREEN_MODE.TWO set in initController. Page 1
        // covers cells 2 and 3. A cell without a stream is skipped, so captures can hold fewer
        // than two items.
        int firstIndex = mPlayerController.getSelectedPageIndex() * 2;
        for (int i = 0; i < 2; i++) {
            int itemPos = firstIndex + i;
            int[] rect = new int[4];
            mPlayerController.getPlayerCellRectInWindow(itemPos, rect);
            ChannelStreamOwner stream = getStreamWithIndex(itemPos);
            if (stream != null) {
                Bitmap snapBitmap = getIsWorkingForPlayback() ? stream.getPlaybackBitmap() : stream.getPreviewBitmap();
                captures.add(new BCCaptureController.CaptureItem(list.get(i), new BitmapDrawable(resources, snapBitmap), rect));
            }
        }

        float x = Utility.dip2px(10);
        // This fallback position is only kept in landscape, or when the console container cannot
        // be found. In portrait the popup sits 10dp below the top of the console container.
        final float yBelowLiveCell = GlobalApplication.getInstance().getScreenHeight() - Utility.dip2px(230);

        float y = yBelowLiveCell;
        if (!Utility.getIsLandscape()) {
            View root = getView();
            if (root != null) {
                View consoleLayout = root.findViewById(com.android.bc.R.id.player_console_container);
                if (consoleLayout != null) {
                    int[] consoles = new int[2];
                    consoleLayout.getLocationInWindow(consoles);
                    y = consoles[1] + Utility.getResDimention(com.bc.library.R.dimen.dp_10);
                }
            }
        }

        if (isRecord) {
            mCaptureController.showRecordPopup(captures, (ViewGroup) getView(), x, y);
        } else {
            mCaptureController.showCapturePopup(captures, (ViewGroup) getView(), x, y);
        }
    }

    // ---------- private functions -------------------
    private void initController() {
        Utility.setShareFileData(getActivity(), "SHARE_FILE_KEY_SELECTED_BINOCULAR", true);
        //双目设备，默认屏幕划分成两块
        mPlayerController.setScreenMode(PLAYER_DEF.SCREEN_MODE.TWO);
        mIsSoundOpenBeforeTalk = false;
        // Sound starts under user control, and no sound is recorded as on before talk.
        mIsControlSoundByUser = true;
        mPlaybackController.addFileDelegate(getPlayerViewModel().getFileInfoDelegate());
    }

    private boolean checkAndShowDecryptDialog() {
        if (getIsWorkingForPlayback()) {
            int currentSelectedFileIndex = getPlaybackController().getCurrentSelectedFileIndex();
            PlaybackStreamGroup.EncryptInfo encryptInfo = null;
            for (PlaybackStreamGroup stream : getCurrentPlaybackStreamList()) {
                PlaybackStreamGroup.EncryptInfo info = stream.getEncryptInfo();
                // This takes the first playback stream with status 10 that carries encryption
                // info. If none has a prompt, it falls back to the selected file, but only when
                // its key does not match.
                if (stream.getPlaybackStatus() == 10 && info != null) {
                    encryptInfo = info;
                    break;
                }
            }
            String prompt = null;
            String fileName = null;
            if (encryptInfo != null) {
                prompt = encryptInfo.getPrompt();
                fileName = encryptInfo.getFileName();
            }
            if (prompt == null) {
                RemoteFileInfo currentSelectedFile = getPlaybackController().getCurrentSelectedFile();
                if (currentSelectedFile != null) {
                    switch (currentSelectedFile.getEncryptState()) {
                        case KeyNotMatch:
                            prompt = currentSelectedFile.getPrompt();
                            fileName = currentSelectedFile.getEncryptFileName();
                            break;
                    }
                }
            }
            // The dialog needs a prompt, a file name and a selected file index. Returning true
            // tells the caller the dialog was shown.
            if (prompt != null && fileName != null && currentSelectedFileIndex != -1) {
                getPlayerViewModel().getEncryptPresenter().showDecryptDialog(currentSelectedFileIndex, prompt, fileName);
                return true;
            }
        }
        return false;
    }

}
