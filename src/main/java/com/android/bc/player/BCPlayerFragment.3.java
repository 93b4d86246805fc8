package com.android.bc.player;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.android.bc.bcplayer.BCPlayerController;
import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.component.BCAudioPlayer;
import com.android.bc.component.BCFragment;
import com.android.bc.component.ProgressDialog;
import com.android.bc.devicemanager.RemoteFileInfo;
import com.android.bc.devicemanager.stream.ChannelStreamOwner;
import com.android.bc.devicemanager.stream.LiveStreamGroup;
import com.android.bc.devicemanager.stream.PlaybackStreamGroup;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.NetworkChangeReceiver;
import com.android.bc.playback.PLAYBACK_DEF;
import com.android.bc.playback.PlaybackController;
import com.android.bc.playback.PlaybackSeekBar;
import com.android.bc.player.consolefragment.ConsoleFragment;
import com.android.bc.player.consolefragment.QuickReplyFragment;
import com.android.bc.realplay.ClipController;
import com.android.bc.realplay.PTZController;
import com.android.bc.realplay.PTZ_ACTION;
import com.android.bc.realplay.PreviewController;
import com.android.bc.realplay.TalkController;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.util.BitmapUtils;
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE;

import java.io.File;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class BCPlayerFragment extends BCFragment implements IPlayerChannelProvider, IPlayerStateProvider,
        NetworkChangeReceiver.NetworkObserver, QuickReplyFragment.AddReplyMessageListener, ModeChangeListener {

    private final PreviewController mPreviewController = new PreviewController(this, this);
    private final PlaybackController mPlaybackController = new PlaybackController(this, this);

    private BCCaptureController mCaptureController;

    private boolean mIsWorkingForBase = false; // true when select base

    private IPlayerChannelsController mCurrentChannelsController;

    private ConsoleFragment mCurrentConsoleFragment;

    private ProgressDialog mProgressDialog;

    private PlayerLandscapeLayoutController mLandscapeController;

    private BCPlayerBar mPlayerBar;

    private BCPlayerController mPlayerController;

    private View mPlayerDivider;

    private PlaybackSeekBar mPlayerProgressBar;

    private PLAYER_DEF.SCREEN_MODE mScreenModeBeforeFullScreen;

    private RelativeLayout mScreenTouchBlockMask;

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
        int cellCountPerPage = getCellsCountPerPage();
        List<ChannelStreamOwner> streams = getStreamList();
        boolean isAllClose = true;
        // traverse all of the live streams
        for (int i = 0; i < streams.size(); ++i) {
            ChannelStreamOwner stream = streams.get(i);
            LiveStreamGroup liveStream = stream.getLiveStream();
            // only for current page
            if (i < pageIndex * cellCountPerPage || i >= (pageIndex + 1) * cellCountPerPage) {
                continue;
            }
            int previewStatus = liveStream.getPreviewStatus();

            // Any of these three statuses marks the page as not all closed. Every other status
            // counts as closed.
            if (previewStatus == -2
                    || previewStatus == -8
                    || previewStatus == -3) {
                isAllClose = false;
                break;
            }
        }
        return isAllClose;
    }

    @Override
    public boolean getIsAllPlaybackClose() {
        int pageIndex = getCurrentPageIndex();
        int cellCountPerPage = getCellsCountPerPage();
        List<ChannelStreamOwner> streams = getStreamList();
        boolean isAllClose = true;
        // traverse all of the playback streams
        for (int i = 0; i < streams.size(); ++i) {
            ChannelStreamOwner stream = streams.get(i);
            PlaybackStreamGroup playback = stream.getPlaybackStream();
            // only for current page
            if (i < pageIndex * cellCountPerPage || i >= (pageIndex + 1) * cellCountPerPage) {
                continue;
            }

            PLAYBACK_DEF.PLAYBACK_STATE playbackSDKState = playback.getSDKState();
            // A paused stream counts as closed whatever its status.
            if (playbackSDKState == PLAYBACK_DEF.PLAYBACK_STATE.BCSDK_MEDIA_STATE_PAUSED) {
                continue;
            }
            int playbackStatus = playback.getPlaybackStatus();
            // Any of these three statuses on a non-paused stream marks the page as not all closed.
            if (playbackStatus == 2
                    || playbackStatus == 7
                    || playbackStatus == 6) {
                isAllClose = false;
                break;
            }
        }
        return isAllClose;
    }

    @Override
    public void showPlayerTouchBlockMask() {
        // Open bar popups are closed before the mask starts blocking touches.
        mPlayerBar.hidePopupWindows();
        mScreenTouchBlockMask.setVisibility(View.VISIBLE);
    }

    @Override
    public void playerBarSwitchBaseMode(boolean isBaseMode) {
        mPlayerBar.switchBaseMode(isBaseMode);
        mLandscapeController.switchBaseMode(isBaseMode);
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
        // Created once and then reused. The cancel button is hidden, so it can only be closed from
        // code.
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
    public void onProgressVisibilityUpdated(boolean visible) {
        // Landscape never shows the bar and leaves the divider as it is.
        if (Utility.getIsLandscape()) {
            // Always hide in landscape
            mPlayerProgressBar.setVisibility(View.GONE);
            return;
        }
        if (visible) {
            // INVISIBLE keeps the divider's layout space while the bar covers it.
            mPlayerDivider.setVisibility(View.INVISIBLE);
            // only set the progress when the bar becomes visible
            if (mPlayerProgressBar.getVisibility() != View.VISIBLE
                    && !Utility.getIsLandscape()) {
                mPlayerProgressBar.setVisibility(View.VISIBLE);
                mPlayerProgressBar.setProgress(mPlaybackController.getCurrentFilePlayProgress());
            }
        } else {
            mPlayerDivider.setVisibility(View.VISIBLE);
            mPlayerProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onProgressAlarmUpdated() {
        BCLog.d("BCPlayerFragment", "onProgressAlarmUpdated");
        List<RemoteFileInfo> fileList = mPlaybackController.getAllAlarmFiles();
        // An empty map is pushed rather than returning, so markers from a previous file are
        // cleared. An HDD error clears them the same way.
        if (fileList == null || fileList.isEmpty() || mPlaybackController.isHddError()) {
            BCLog.d("BCPlayerFragment", "onProgressAlarmUpdated: allAlarmFiles is empty");
            mPlayerProgressBar.setAlarmProgress(new HashMap<Float, Long>());
            return;
        }

        RemoteFileInfo currentFile = mPlaybackController.getCurrentSelectedFile();
        // Unlike the empty case, this keeps whatever markers the bar already shows.
        if (currentFile == null) {
            BCLog.e("BCPlayerFragment", "onProgressAlarmUpdated: currentFile is null");
            return;
        }

        long searchType = mPlaybackController.getCurrentSelectedType();

        Calendar startTime = currentFile.getFileStartTime();
        Calendar endTime = currentFile.getFileEndTime();
        long fileDuration = endTime.getTimeInMillis() - startTime.getTimeInMillis();
        // Map<ratio, type>
        HashMap<Float, Long> alarmMap = new HashMap<>();
        for (RemoteFileInfo file : fileList) {
            // Position of each alarm as a percentage of the current file, e.g. a file 10:00 to
            // 10:10 (600000 ms) with an alarm at 10:03 gives 180000 / 600000 * 100 = 30. The
            // subtraction is done in long milliseconds before converting to float.
            float ratio = ((file.getFileStartTime().getTimeInMillis() -
                    startTime.getTimeInMillis()) * 1.0f) / fileDuration * 100.0f;
            // Alarms starting before or after the current file's span are dropped, so only 0 to
            // 100 reaches the bar.
            if (ratio < 0 || ratio > 100) {
                continue;
            }

            // searchType is used as a bit mask, so a file counts if any of its type bits are
            // selected.
            if ((file.getFileType() & searchType) != 0) {
                Long type = alarmMap.get(ratio);
                // Files at the same ratio with differing types collapse to -1. Once -1 is stored
                // it stays -1, because any later type differs from it.
                if (type != null && type != file.getFileType()) {
                    alarmMap.put(ratio, -1L);
                } else {
                    alarmMap.put(ratio, file.getFileType());
                }
            }
        }
        mPlayerProgressBar.setAlarmProgress(alarmMap);
    }

    @Override
    public void onPlayerProgressUpdated(int progress) {
        mPlayerProgressBar.setProgress(progress);
    }

    @Override
    public void onCaptureSaved(List<String> files) {
        // Default anchor is 10dp from the left and 230dp above the screen bottom. Portrait moves
        // it below the divider when the view and divider exist.
        float x = Utility.dip2px(10.0F);
        float y = GlobalApplication.getInstance().getScreenHeight() - Utility.dip2px(230.0F);

        if (!Utility.getIsLandscape()) {
            View parentView = getView();
            if (parentView != null) {
                View divider = parentView.findViewById(com.android.bc.R.id.player_divider_line);
                if (divider != null) {
                    int location[] = new int[2];
                    divider.getLocationInWindow(location);
                    // the y is just below the divider line's top
                    y = location[1] + Utility.getResDimention(com.bc.library.R.dimen.dp_10);
                }
            }
        }
        showCaptureOrRecordPopup(x, y, false, files);
    }

    @Override
    public void onRecordSaved(List<String> files) {
        // Recording is stopped before the files are checked, even when no popup follows.
        mCurrentChannelsController.forceStopRecord();
        boolean hasFile = false;
        for (String path : files) {
            File fi = new File(path);
            BCLog.d("BCPlayerFragment", "onRecordSaved, file length " + fi.length());
            // One existing file over 1024 bytes is enough. An empty list or only tiny files means
            // no popup.
            if (fi.exists() && fi.length() > 1024) {
                // very small files don't count as saved
                hasFile = true;
                break;
            }
        }
        if (!hasFile) {
            // No file, don't show popup
            BCLog.e("BCPlayerFragment", "onRecordSaved, no file saved");
            return;
        }

        // Default anchor is 10dp from the left and 230dp above the screen bottom. Portrait moves
        // it below the divider when the view and divider exist.
        float x = Utility.dip2px(10.0F);
        float y = GlobalApplication.getInstance().getScreenHeight() - Utility.dip2px(230.0F);

        if (!Utility.getIsLandscape()) {
            View parentView = getView();
            if (parentView != null) {
                View divider = parentView.findViewById(com.android.bc.R.id.player_divider_line);
                if (divider != null) {
                    int location[] = new int[2];
                    divider.getLocationInWindow(location);
                    // the y is just below the divider line's top
                    y = location[1] + Utility.getResDimention(com.bc.library.R.dimen.dp_10);
                }
            }
        }
        showCaptureOrRecordPopup(x, y, true, files);
    }

    @Override
    public void onRecoveryViewTransform() {
        // Does nothing when the player or its selected cell is not there yet.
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

    @Override
    public int[] getProgressBarLocation() {
        // Returns {top, bottom} of the progress bar in window coordinates.
        int[] result = new int[2];
        int[] progressBarLocation = new int[2];
        mPlayerProgressBar.getLocationInWindow(progressBarLocation);
        int top = progressBarLocation[1];
        int bottom =  progressBarLocation[1] + mPlayerProgressBar.getHeight();
        result[0] = top;
        result[1] = bottom;
        return result;
    }

    @Override
    public int getConsoleHeight() {
        // Returns 0 when there is no console or its view is not created yet.
        if (mCurrentConsoleFragment == null) {
            return 0;
        }
        View view = mCurrentConsoleFragment.getView();
        if (view == null) {
            return 0;
        }
        return view.getHeight();
    }

    @Override
    public void onNetworkChanged(BC_NET_TYPE bcNetType) {
        // The callback is re-posted, so the controller and the cells are updated on the UI
        // handler's thread. The channels controller is updated before the cells are redrawn.
        mUIHandler.post(() -> {
            mCurrentChannelsController.onNetworkChanged(bcNetType);
            mPlayerController.updateAllCells();
        });
    }

    private void showCaptureOrRecordPopup(float x, float y, boolean isRecord, List<String> files) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Resources res = context.getResources();
        if (res == null) {
            return;
        }
        String filePath = null;
        // Only the first file is shown. With no files the item gets a null path.
        if (files != null && files.size() > 0) {
            // Get first file
            filePath = files.get(0);
        }
        // rect of the selected cell
        int location[] = new int[4];
        // Fills the four ints with the selected cell's rectangle in window coordinates. The popup
        // uses it as its origin.
        mPlayerController.getPlayerSelectedCellRectInWindow(location);
        Log.d("BCPlayerFragment", "showCaptureOrRecordPopup: " + filePath);
        ChannelStreamOwner streamOwner = getSelectedStream();
        if (streamOwner == null) {
            return;
        }
        Bitmap bitmap;
        // The thumbnail comes from the stream matching the current mode. A frame with rotate == 1
        // is turned by 270 degrees to match how it is displayed.
        if (getIsWorkingForPlayback()) {
            bitmap = streamOwner.getPlaybackBitmap();
            if (streamOwner.getPlaybackFrame() != null && streamOwner.getPlaybackFrame().getRotate() == 1) {
                bitmap =  BitmapUtils.rotate(bitmap, 270, 0.0F, 0.0F);
            }
        } else {
            bitmap = streamOwner.getPreviewBitmap();
            if (streamOwner.getPreviewFrame() != null && streamOwner.getPreviewFrame().getRotate() == 1) {
                bitmap =  BitmapUtils.rotate(bitmap, 270, 0.0F, 0.0F);
            }
        }
        List<BCCaptureController.CaptureItem> data = Collections.singletonList(
                new BCCaptureController.CaptureItem(filePath, new BitmapDrawable(res, bitmap), location));
        if (isRecord) {
            mCaptureController.showRecordPopup(data, (ViewGroup) getView(), x, y);
        } else {
            mCaptureController.showCapturePopup(data, (ViewGroup) getView(), x, y);
        }
    }

    private void initController() {
        // Initial binocular share file state
        Utility.setShareFileData(getActivity(), "SHARE_FILE_KEY_SELECTED_BINOCULAR", false);

        Bundle bundle = getArguments();
        // Missing arguments mean the fragment is not working for a base.
        mIsWorkingForBase = bundle != null && bundle.getBoolean("OPEN_BASE_STATION_PLAYBACK");

        // Get the last screen mode and set to the controller.
        PLAYER_DEF.SCREEN_MODE mode = PLAYER_DEF.SCREEN_MODE.getEnumByValue((Integer) Utility.getShareFileData(
                getContext(),
                "ChChoose_Mode",
                PLAYER_DEF.SCREEN_MODE.DEFAULT.value));
        // The saved value is cast to Integer, so it must have been stored as one. DEFAULT is used
        // when nothing is saved.
        mPlayerController.setScreenMode(mode);
        // Full screen falls back to FOUR until a mode is recorded before entering it.
        mScreenModeBeforeFullScreen = PLAYER_DEF.SCREEN_MODE.FOUR;

        // Any multi-cell mode force-hides the fisheye button.
        if (mode != PLAYER_DEF.SCREEN_MODE.ONE) {
            Log.d("BCPlayerFragment", "initController: close drag button");
            setForceHideFishEyeButton(true);
        }
        mPlaybackController.addFileDelegate(getPlayerViewModel().getFileInfoDelegate());
    }
}
