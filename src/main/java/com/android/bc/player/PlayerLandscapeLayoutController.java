/*
 * Drives the landscape overlay of the player: a top bar bound once in the constructor, plus a live
 * toolbar or a playback toolbar with a file list that showPopViews inflates into the inner
 * container the first time each mode is shown. What to display is read on demand from three
 * sources. The channel provider gives the channel, device and selected stream. The state provider
 * gives live or playback mode, binocular mode, screen mode and the PTZ handler. The playback
 * controller gives file lists, the current file and time, and the speed. User actions go out
 * through ILandscapeViewsDelegate or straight to those providers, and file-list changes come back
 * through FilesUIDelegate, which the playback controller holds only while playback is shown in
 * landscape. Fields that belong to the live or playback layouts stay null until their layout is
 * inflated, so many updaters start with a null check.
 */
package com.android.bc.player;

import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.component.ListenTouchLinearLayout;
import com.android.bc.component.PTZDirectionControlView;
import com.android.bc.component.PTZZoomView;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.RemoteFileInfo;
import com.android.bc.devicemanager.stream.ChannelStreamOwner;
import com.android.bc.devicemanager.stream.StreamGroup.ClarityType;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.playback.PLAYBACK_DEF;
import com.android.bc.playback.PlaybackController;
import com.android.bc.playback.PlaybackHorizonFileTableAdapter;
import com.android.bc.playback.PlaybackSeekBar;
import com.android.bc.player.consolefragment.view.PanAndTiltControlViewLandscape;
import com.android.bc.player.consolefragment.view.PanControlViewLandscape;
import com.android.bc.realplay.PTZActionHandler;
import com.android.bc.realplay.PTZ_ACTION;
import com.android.bc.util.Utility;
import com.android.bc.view.TransparentTouchView;
import com.bc.library.BCLog;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.bc.library.util.subscriptionCenter.ICallbackDelegate;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayerLandscapeLayoutController {
    private static final String TAG = "PreviewLandScapeToolBar";
    private final View mContentView;

    /**
     * Outer landscape overlay found in the content view. updateViews shows it only in landscape,
     * and the PTZ menu is attached directly to it rather than to mRealContainer.
     */
    private final FrameLayout mLandscapeContainer;
    /**
     * Inner container that receives the live and playback layouts inflated by showPopViews.
     */
    private final ViewGroup mRealContainer;
    // Live
    private RelativeLayout mPreviewLandscapeLayout;
    private View mLiveCaptureButton;
    private View mLiveAllPlayButton;
    private ImageView mLiveStreamButton;
    private View mZoomAndFocusLayout;
    private View mScreenModeButton;
    private View mFileListEntryBtn;
    private View mLiveRecordButton;
    private View mLiveTalkButton;
    private View mSoundButton;
    private ListenTouchLinearLayout mLiveFirstMenuLayout;
    private ViewGroup mPTZContainerLayout;
    private View mLivePTZButton;
    private View mLivePTView;
    private View mLivePView;
    private ImageView mExpansionButton;
    /**
     * Top menu row bound in initPlayerViews. showPopViews shows it, hidePopViews hides it, and
     * showDragModeButton needs it non-null before it will show the drag button.
     */
    private ListenTouchLinearLayout mFirstMenuLayoutTop;

    // Playback
    private ImageView mReplaySpeedBtn;
    private ImageView mPbStreamBtn;
    /**
     * Created by the first onPbStreamModeClick and reused on later clicks, together with
     * mPbStreamPopLayout.
     */
    private PopupWindow mPbStreamModePopupWindow;
    private View mPbStreamPopLayout;
    private View mPlaybackPopLayout;
    private View mPlaybackPauseAndPlayButton;
    private View mPlaybackPauseAndPlayBarButton;
    private View mPlaybackRecordButton;
    private View mPlaybackCaptureButton;
    private ListenTouchLinearLayout mPlaybackFileListLayout;
    private ListenTouchLinearLayout mPlaybackPauseAndPlayLayout;
    private ListenTouchLinearLayout mPlaybackCaptureLayout;
    private ListenTouchLinearLayout mPlaybackRecordLayout;
    private View mPlaybackFileListOutsideZone;
    private LinearLayout mFileProgressLayout;
    private TextView mFileCurrentTimeTv;
    private TextView mFileTotalTimeTv;
    private RecyclerView mFileTableView;
    private PlaybackHorizonFileTableAdapter mFileTableAdapter;
    private PlaybackSeekBar mPlayingProgressBar;
    private TextView mNoFileTv;
    private ImageView mIvUninitialized;
    private LottieAnimationView mLoadingFileImg;
    private final IPlayerChannelProvider mPlayerChannelProvider;
    private final IPlayerStateProvider mPlayerStateProvider;
    /**
     * Receives user actions. It is set through setLandscapeViewsDelegate and may still be null,
     * which several click paths check before calling it.
     */
    private ILandscapeViewsDelegate mLandscapeViewsDelegate;
    /**
     * Cached from the state provider in the constructor and used by most methods.
     * onReplaySpeedClick and setReplaySpeed fetch the controller from the state provider again on
     * each call.
     */
    private final IPlaybackController mPlaybackControllerProvider;

    /**
     * Enable or disable the playback controls depending on encryption. When encrypted, the controls are disabled and
     * the drag and expansion buttons are hidden.
     */
    public void setBarEnableWithEncrypted(boolean isCurrentEncrypted) {
        // Speed
        if (mReplaySpeedBtn != null) {
            mReplaySpeedBtn.setEnabled(!isCurrentEncrypted);
        }
        // ProgressBar
        if (mPlayingProgressBar != null) {
            mPlayingProgressBar.setEnabled(!isCurrentEncrypted);
        }

        // DragMode
        if (mDragModeButton != null) {
            mDragModeButton.setEnabled(!isCurrentEncrypted);
            // Only a visible button is hidden here, and nothing in this method shows it again when
            // encryption is cleared; later updateExpansionButton(false) refreshes decide that.
            if (isCurrentEncrypted && mDragModeButton.getVisibility() == View.VISIBLE) {
                mDragModeButton.setVisibility(View.GONE);
            }
        }

        // Expansion
        if (mExpansionButton != null) {
            mExpansionButton.setEnabled(!isCurrentEncrypted);
            if (isCurrentEncrypted && mExpansionButton.getVisibility() == View.VISIBLE) {
                mExpansionButton.setVisibility(View.GONE);
            }
        }

        // Encryption also switches off playback fish mode in the channel's ability info, so a
        // later updateExpansionButton in playback finds expansion unsupported and keeps that
        // button hidden.
        Channel channel = mPlayerChannelProvider.getCurrentChannel();
        if (isCurrentEncrypted && channel != null
                && channel.getDBAbilityInfo().getIsPlaybackFishMode()) {
            channel.getDBAbilityInfo().setIsPlaybackFishMode(false);
        }
    }

    /**
     * Fills the title with the camera name. With no channel, or a channel without a device, it
     * shows the no-channel string instead.
     */
    public void updateCameraName() {
        String cameraName;
        Channel channel = mPlayerChannelProvider.getCurrentChannel();
        if (channel == null) {
            mCameraName.setText(com.mcu.bralerex.R.string.live_player_cell_no_channel);
            return;
        }
        Device dev = channel.getDevice();
        if (dev == null) {
            mCameraName.setText(com.mcu.bralerex.R.string.live_player_cell_no_channel);
            return;
        }

        // Devices that are neither IPC nor binocular show the channel name with the device name in
        // brackets, e.g. channel Door on device Home gives Door(Home); other devices show only the
        // device name.
        if (!dev.getIsIPCDevice() && !dev.getIsBinocularDevice()) {
            cameraName = String.format("%s(%s)", channel.getName(), dev.getDeviceName());
        } else {
            cameraName = dev.getDeviceName();
        }
        mCameraName.setText(cameraName);
    }

    /**
     * Clears mIsPopViewsShow, which onCellClick reads to toggle, and dismisses every popup window.
     * It then hides the top row, the live layout and the playback control pane.
     * mPlaybackLandscapeLayout itself and mPlaybackFileListLayout are not touched here.
     */
    public void hidePopViews() {
        mIsPopViewsShow = false;
        hidePopupWindows();

        if (mFirstMenuLayoutTop != null) {
            mFirstMenuLayoutTop.setVisibility(View.GONE);
        }
        if (mPreviewLandscapeLayout != null) {
            mPreviewLandscapeLayout.setVisibility(View.GONE);
        }
        if (mPlaybackPopLayout != null) {
            mPlaybackPopLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing in portrait. Otherwise it hides the layout of the other mode and shows the one
     * for the current mode, inflating it when it was never created or has been detached from its
     * parent.
     */
    public void showPopViews() {
        if (!Utility.getIsLandscape()) {
            return;
        }
        mIsPopViewsShow = true;

        if (mPlayerStateProvider.getIsWorkingForLive()) {
            if (mPlaybackLandscapeLayout != null) {
                mPlaybackLandscapeLayout.setVisibility(View.GONE);
            }

            // A layout with no parent counts as absent and is inflated again, which rebinds every
            // live button field.
            if (mPreviewLandscapeLayout != null && mPreviewLandscapeLayout.getParent() != null) {
                mPreviewLandscapeLayout.setVisibility(View.VISIBLE);
            } else {
                // View.inflate with a root attaches the new layout to mRealContainer and returns
                // that root, which is why the layout is then looked up by id inside the returned
                // view.
                View childView = View.inflate(mContentView.getContext(), R.layout.preview_landscape_layout,
                        mRealContainer);
                mPreviewLandscapeLayout = childView.findViewById(R.id.preview_landscape_layout);
                initPreviewChildViews(childView);
            }
        } else {
            if (mPreviewLandscapeLayout != null) {
                mPreviewLandscapeLayout.setVisibility(View.GONE);
            }
            if (mPlaybackLandscapeLayout != null && mPlaybackLandscapeLayout.getParent() != null) {
                mPlaybackLandscapeLayout.setVisibility(View.VISIBLE);
            } else {
                // Re-inflating replaces all playback view fields and, through
                // initPlaybackChildViews, creates a new file adapter and a new FilesUIDelegate.
                View childView = View.inflate(mContentView.getContext(), R.layout.playback_landscape_layout,
                        mRealContainer);
                mPlaybackLandscapeLayout = childView.findViewById(R.id.playback_landscape_layout);
                initPlaybackChildViews(childView);
            }

            if (mPlaybackPopLayout != null) {
                mPlaybackPopLayout.setVisibility(View.VISIBLE);
            }
            // Each show starts with the file list closed. It opens only through the file entry
            // button.
            if (mPlaybackFileListLayout != null) {
                mPlaybackFileListLayout.setVisibility(View.GONE);
            }

            // The file table gets its layout manager before the adapter content and selection are
            // refreshed, so the scroll to the selected row has a layout manager to use. The
            // progress row and play button are then refreshed.
            initFileTableLayoutManager();
            updateFileViewContent();
            updateProgressVisibility();
            updatePlaybackPlayButtonState();
        }
        // Passing true refreshes only the expansion button and leaves the drag button's visibility
        // alone.
        mFirstMenuLayoutTop.setVisibility(View.VISIBLE);
        updateExpansionButton(true);
    }

    /**
     * Registers FilesUIDelegate with the playback controller when files should be watched and
     * removes it otherwise. onOrientationChanged passes true in landscape playback and false in
     * portrait playback.
     */
    private void updateFileViewMode(boolean isWatchFiles) {
        if (isWatchFiles) {
            mPlaybackControllerProvider.addFileDelegate(mFilesUIDelegate);
            if (mFileTableView != null) {
                mFileTableView.setVisibility(View.VISIBLE);
            }
        } else {
            mPlaybackControllerProvider.removeFileDelegate(mFilesUIDelegate);
        }
        updateProgressVisibility();
    }

    /**
     * Pulls the current list, picked date, current file, play time and play state from the
     * controller and pushes them into the views. The list is set first, so the selection that
     * follows refers to rows of that list.
     */
    private void updateFileViewContent() {
        List<RemoteFileInfo> fileList = mPlaybackControllerProvider.getShowingFileList();
        Calendar time = mPlaybackControllerProvider.getPickedDate();
        updateViewFiles(fileList, time);
        updateFileTableSelectedFile(mPlaybackControllerProvider.getCurrentShowingFile());
        updateViewCurrentTime();
        updateAllPlayState();
    }

    /**
     * Returns true, after switching the file panel to its uninitialized look, when the device
     * reports itself uninitialized or hasShowUninitialized still holds. It returns false with no
     * view change when the controller, channel or device is missing.
     */
    private boolean checkUninitialized() {
        if (mPlaybackControllerProvider == null) {
            return false;
        }

        Channel channel = mPlayerChannelProvider.getCurrentChannel();
        if (channel == null) {
            return false;
        }
        Device dev = channel.getDevice();
        if (dev == null) {
            return false;
        }

        // hasShowUninitialized stays true only while the device still reports its setup wizard;
        // once the wizard is no longer reported, this line clears it.
        hasShowUninitialized = hasShowUninitialized && dev.getIsShowSetupWizard();
        if (hasShowUninitialized || dev.getIsUninitialized()) {
            updateFileStates(PlaybackController.REFRESH_MODE.UNINITIALIZED);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Feeds the list and current file into the adapter and chooses between the table and the empty
     * message. When checkUninitialized returns true the adapter is left untouched, so the
     * uninitialized image stays.
     */
    private void updateViewFiles(List<RemoteFileInfo> fileList, Calendar selectedTime) {
        if (checkUninitialized()) {
            return;
        }

        if (mFileTableAdapter == null) {
            Log.e(getClass().getName(), "(updateViewFiles) --- mFileTableAdapter is null");
            return;
        }

        mFileTableAdapter.setModel(fileList,
                mPlaybackControllerProvider.getCurrentShowingFile());
        mFileTableAdapter.notifyDataSetChanged();

        // A null or empty list shows the no-video message and stops the loading animation. The
        // table becomes INVISIBLE rather than GONE, so it keeps its space in the layout.
        if (fileList != null && fileList.size() != 0) {
            Log.d(TAG, "updateViewFiles: gone");
            mNoFileTv.setVisibility(View.GONE);
            mFileTableView.setVisibility(View.VISIBLE);
        } else {
            Log.d(TAG, "updateViewFiles: visible");
            mNoFileTv.setVisibility(View.VISIBLE);
            mNoFileTv.setText(com.mcu.bralerex.R.string.common_no_video_found);
            mLoadingFileImg.setVisibility(View.INVISIBLE);
            mLoadingFileImg.cancelAnimation();
            mFileTableView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Set through switchBaseMode and read by updatePbStreamBtn, so the playback stream button
     * stays hidden on later refreshes while base mode is on.
     */
    private boolean mBaseMode;

    public void switchBaseMode(boolean flag) {
        mBaseMode = flag;
        mPbStreamBtn.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    public void onDestroy() {
        CmdSubscriptionCenter.unsubscribeAll(2013, mSetDayNightModeCallback);
    }

    /**
     * Receives file-list events from the playback controller while updateFileViewMode has it
     * registered, and turns each event into view refreshes. Several handlers ignore their
     * arguments and re-read state from the controller.
     */
    class FilesUIDelegate implements PlaybackController.IFilesUIDelegate {

        @Override
        public void onUpdateCurrentTime(Calendar time, int source) {
            // time and source are ignored. updateViewCurrentTime reads the progress and the
            // current time from the controller.
            updateViewCurrentTime();
        }

        @Override
        public void onCurrentFileChange(RemoteFileInfo file) {
            updateFileTableSelectedFile(file);
            updateProgressAlarm();
        }

        @Override
        public void onUpdateFilesInfo(List<RemoteFileInfo> fileList, List<RemoteFileInfo> eventFileList,
                Calendar pickedDate) {
            // eventFileList is not used. The table shows fileList, and the alarm marks come from
            // the controller's full alarm list.
            updateViewFiles(fileList, pickedDate);
            updateFileTableSelectedFile(mPlaybackControllerProvider.getCurrentShowingFile());
            updateProgressAlarm();
        }

        @Override
        public void onFileStateChanged(PlaybackController.REFRESH_MODE fileState) {
            updateFileStates(fileState);
        }

        /**
         * When the picked file changes, highlight it and scroll the file table to it.
         *
         * @param file     picked file
         * @param needCell whether the list needs to scroll
         */
        @Override
        public void onCurrentFileChange(RemoteFileInfo file, boolean needCell) {
            // needCell is ignored. updateFileTableSelectedFile scrolls to the selected row
            // whenever the table has a layout manager.
            updateFileTableSelectedFile(file);
            updateProgressAlarm();
        }
    }

    /**
     * Switches the file panel between its loading, empty, error, list and uninitialized looks. It
     * acts only while the file list pane is visible, so a state reported while the pane is closed
     * is not shown; setIsShowFileList reapplies the controller's refresh state when the pane
     * opens.
     */
    private void updateFileStates(PlaybackController.REFRESH_MODE fileState) {
        if (mNoFileTv == null || mLoadingFileImg == null || mPlaybackFileListLayout == null) {
            Utility.showErrorTag();
            return;
        }

        if (mPlaybackFileListLayout.getVisibility() != View.VISIBLE) {
            return;
        }

        switch (fileState) {
            // Loading shows only the Lottie animation, running. The table is INVISIBLE and the
            // messages are hidden.
            case REFRESHING:
                mNoFileTv.setVisibility(View.GONE);
                mLoadingFileImg.setVisibility(View.VISIBLE);
                mLoadingFileImg.playAnimation();

                mFileTableView.setVisibility(View.INVISIBLE);
                mIvUninitialized.setVisibility(View.GONE);
                break;
            case HDD_ERROR:
                mNoFileTv.setVisibility(View.VISIBLE);
                mNoFileTv.setText(com.mcu.bralerex.R.string.common_no_video_found);
                mLoadingFileImg.setVisibility(View.INVISIBLE);
                mLoadingFileImg.cancelAnimation();

                mFileTableView.setVisibility(View.INVISIBLE);
                mIvUninitialized.setVisibility(View.GONE);
                break;
            // Success picks the table or the empty message from the controller's current list. The
            // message text is not set here, so it keeps whatever text was last assigned.
            case REFRESH_SUCCEED:
                if (mPlaybackControllerProvider.getShowingFileList() == null
                        || mPlaybackControllerProvider.getShowingFileList().size() == 0) {
                    mNoFileTv.setVisibility(View.VISIBLE);
                    mFileTableView.setVisibility(View.GONE);
                } else {
                    mNoFileTv.setVisibility(View.GONE);
                    mFileTableView.setVisibility(View.VISIBLE);
                }
                mLoadingFileImg.setVisibility(View.GONE);
                mLoadingFileImg.cancelAnimation();
                mIvUninitialized.setVisibility(View.GONE);
                break;
            case NO_FILE:
                mNoFileTv.setVisibility(View.VISIBLE);
                mNoFileTv.setText(com.mcu.bralerex.R.string.remote_playback_menu_download_not_selecte_file_tip);
                mLoadingFileImg.setVisibility(View.GONE);
                mLoadingFileImg.cancelAnimation();

                mFileTableView.setVisibility(View.INVISIBLE);
                mIvUninitialized.setVisibility(View.GONE);
                break;
            case REFRESH_FAILED:
                mFileTableView.setVisibility(View.INVISIBLE);
                mLoadingFileImg.setVisibility(View.GONE);
                mLoadingFileImg.cancelAnimation();

                mNoFileTv.setVisibility(View.VISIBLE);
                mNoFileTv.setText(com.mcu.bralerex.R.string.common_refresh_free_load_failed);
                mIvUninitialized.setVisibility(View.GONE);
                break;
            // Only the uninitialized image remains visible; checkUninitialized routes here.
            case UNINITIALIZED:
                mNoFileTv.setVisibility(View.GONE);
                mLoadingFileImg.setVisibility(View.GONE);
                mLoadingFileImg.cancelAnimation();

                mFileTableView.setVisibility(View.INVISIBLE);
                mIvUninitialized.setVisibility(View.VISIBLE);
                break;
            // Any other mode hides everything, leaving only the invisible table's space.
            default:
                mNoFileTv.setVisibility(View.GONE);
                mLoadingFileImg.setVisibility(View.GONE);
                mLoadingFileImg.cancelAnimation();

                mFileTableView.setVisibility(View.INVISIBLE);
                mIvUninitialized.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Cover mode uses a one-column vertical list, and any other mode a three-column grid. Each
     * call installs a new layout manager, which resets the scroll position until
     * updateFileTableSelectedFile scrolls again. Without a current channel and device the old
     * manager is kept.
     */
    public void initFileTableLayoutManager() {
        if (mFileTableView == null) {
            return;
        }

        if (mPlayerChannelProvider == null) {
            return;
        }

        if (mPlayerChannelProvider.getCurrentChannel() == null) {
            return;
        }

        if (mPlayerChannelProvider.getCurrentChannel().getDevice() == null) {
            return;
        }

        if (mPlayerStateProvider.getShowPlaybackCover()) {
            mFileTableView.setLayoutManager(new LinearLayoutManager(mPlayerStateProvider.getPlayerContext()));
        } else {
            mFileTableView.setLayoutManager(new GridLayoutManager(mPlayerStateProvider.getPlayerContext(), 3));
        }
    }

    /**
     * Highlights the file in the adapter and scrolls to the index the adapter reports for it. If
     * no layout manager is set yet, both the scroll and the progress visibility refresh are
     * skipped.
     */
    private void updateFileTableSelectedFile(RemoteFileInfo newSelectedFile) {
        if (mFileTableView == null || mFileTableAdapter == null) {
            Utility.showErrorTag();
            return;
        }
        mFileTableAdapter.updateSelectedFile(newSelectedFile);
        RecyclerView.LayoutManager layoutManager = mFileTableView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        layoutManager.scrollToPosition(mFileTableAdapter.getSelectedIndex());
        updateProgressVisibility();
    }

    /**
     * Just controller progress bar visibility by current file
     */
    private void updateProgressVisibility() {
        if (mFileProgressLayout == null) {
            return;
        }

        // Portrait always hides the progress row. In landscape the row is shown exactly when the
        // controller has a selected file.
        if (!Utility.getIsLandscape()) {
            mFileProgressLayout.setVisibility(View.INVISIBLE);
            return;
        }

        RemoteFileInfo curFile = mPlaybackControllerProvider.getCurrentSelectedFile();
        if (curFile == null) {
            mFileProgressLayout.setVisibility(View.INVISIBLE);
        } else {
            mFileProgressLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the alarm positions of the current file on the progress bar.
     */
    private void updateProgressAlarm() {
        BCLog.d(TAG, "updateProgressAlarm");
        RemoteFileInfo currentFile = mPlaybackControllerProvider.getCurrentSelectedFile();
        if (currentFile == null) {
            BCLog.e(TAG, "updateProgressAlarm: currentFile is null");
            return;
        }

        List<RemoteFileInfo> allAlarmFileList = mPlaybackControllerProvider.getAllAlarmFiles();
        if (allAlarmFileList == null || allAlarmFileList.size() == 0) {
            BCLog.d(TAG, "updateProgressAlarm: allAlarmFiles is empty");
            // An empty map clears any marks left from an earlier file.
            mPlayingProgressBar.setAlarmProgress(new HashMap<Float, Long>());
            return;
        }

        long selectedType = mPlaybackControllerProvider.getCurrentSelectedType();

        Calendar startTime = currentFile.getFileStartTime();
        Calendar endTime = currentFile.getFileEndTime();
        // Duration of the current file in milliseconds. It is the denominator that maps alarm
        // start times onto 0 to 100.
        long mistakeSecond = endTime.getTimeInMillis() - startTime.getTimeInMillis();

        Map<Float, Long> fileMap = new HashMap<>();

        for (RemoteFileInfo file : allAlarmFileList) {
            // Example: a current file from 10:00:00 to 10:10:00 lasts 600000 ms. An alarm starting
            // at 10:03:00 is 180000 ms in, giving 0.3 and then a progress key of 30.0. Alarms that
            // start before the file or after its end fall outside 0 to 100 and are skipped.
            float currentProgress = (file.getFileStartTime().getTimeInMillis() - startTime.getTimeInMillis())
                    / (mistakeSecond * 1.f);
            currentProgress = currentProgress * 100;
            if (currentProgress < 0 || currentProgress > 100) {
                continue;
            }

            long fileType = file.getFileType();
            // Filters by bit mask: an alarm is kept only if its type shares at least one bit with
            // the selected type. For example, type 4 passes against selection 6 and is dropped
            // against selection 3.
            if ((fileType & selectedType) == 0) {
                continue;
            }

            // Alarms of different types at the same position are marked with -1
            Long oldType = fileMap.get(currentProgress);
            // Keys collide only when two alarms produce exactly the same float progress. A repeat
            // of the same type keeps that type.
            if (oldType == null || oldType == file.getFileType()) {
                fileMap.put(currentProgress, file.getFileType());
            } else {
                fileMap.put(currentProgress, -1L);
            }
        }
        mPlayingProgressBar.setAlarmProgress(fileMap);
    }

    /**
     * Moves the seek bar to the controller's play progress, then rewrites the time labels.
     */
    private void updateViewCurrentTime() {
        if (mPlayingProgressBar != null) {
            mPlayingProgressBar.setProgress(mPlaybackControllerProvider.getCurrentFilePlayProgress());
        }
        updateViewCurrentTimeText();
    }

    /**
     * Writes the elapsed and total time of the current file as minutes:seconds, both measured from
     * the file's start. It returns early when there is no file or time, or when the labels are not
     * inflated.
     */
    private void updateViewCurrentTimeText() {
        RemoteFileInfo currentVideo = mPlaybackControllerProvider.getCurrentSelectedFile();
        Calendar time = mPlaybackControllerProvider.getCurrentTime();
        if (currentVideo == null || time == null) {
            return;
        }

        if (mFileCurrentTimeTv == null) {
            return;
        }
        if (mFileTotalTimeTv == null) {
            return;
        }

        Calendar startTime = currentVideo.getFileStartTime();
        Calendar endTime = currentVideo.getFileEndTime();

        long totalTime = endTime.getTimeInMillis() - startTime.getTimeInMillis();
        long currentTime = time.getTimeInMillis() - startTime.getTimeInMillis();

        // The 00 pattern pads to at least two digits, and minutes are not wrapped into hours. A
        // total of 754000 ms gives 12:34, 65000 ms elapsed gives 01:05, and 3723000 ms gives
        // 62:03.
        DecimalFormat decimalFormat = new DecimalFormat("00");
        long totalM = totalTime / (60 * 1000);
        long totalS = totalTime / 1000 % 60;
        long currentM = currentTime / (60 * 1000);
        long currentS = currentTime / 1000 % 60;

        mFileCurrentTimeTv.setText(decimalFormat.format(currentM) + ":" + decimalFormat.format(currentS));
        mFileTotalTimeTv.setText(decimalFormat.format(totalM) + ":" + decimalFormat.format(totalS));
    }

    // Playback Components
    private RelativeLayout mPlaybackLandscapeLayout;
    /**
     * Drag button, expansion dialog and drag tip serve fish-eye views. The dialog is created by
     * the first showExpansionDialog and reused. Turning to portrait dismisses both the dialog and
     * the tip.
     */
    private ImageView mDragModeButton;
    private LandscapeExpansionDialog mExpansionDialog;
    private DragModePopupWindow mDragPopupWindow;

    /**
     * Binds every playback view from the freshly inflated layout, builds the file adapter and
     * wires the click and seek listeners. It has to run before setListener(false), which uses
     * these fields.
     */
    private void initPlaybackChildViews(View childView) {
        mPlaybackPopLayout = childView.findViewById(R.id.playback_pop_layout);
        mPlaybackPauseAndPlayButton = childView.findViewById(R.id.playback_landscape_play);
        mPlaybackPauseAndPlayBarButton = childView.findViewById(R.id.playback_landscape_bar_play);
        mPlaybackRecordButton = childView.findViewById(R.id.playback_landscape_record);
        mPlaybackCaptureButton = childView.findViewById(R.id.playback_landscape_capture);
        mPlaybackFileListLayout = childView.findViewById(R.id.playback_landscape_file_list_layout);
        mPlaybackPauseAndPlayLayout = childView.findViewById(R.id.pb_play_layout);
        mPlaybackCaptureLayout = childView.findViewById(R.id.pb_capture_layout);
        mPlaybackRecordLayout = childView.findViewById(R.id.pb_record_layout);
        mPlaybackFileListOutsideZone = childView.findViewById(R.id.playback_landscape_file_list_outside_zone);
        mFileProgressLayout = (LinearLayout) childView.findViewById(R.id.file_progress_layout);
        mFileProgressLayout.setBackgroundResource(R.drawable.playback_horizon_seek_bar_bg);
        mFileCurrentTimeTv = (TextView) childView.findViewById(R.id.current_time);
        mFileTotalTimeTv = (TextView) childView.findViewById(R.id.total_time);

        mPlayingProgressBar = (PlaybackSeekBar) childView.findViewById(R.id.landscape_progress_bar);

        mNoFileTv = (TextView) childView.findViewById(R.id.no_file_tv);
        mLoadingFileImg = (LottieAnimationView) childView.findViewById(R.id.loading_file_btn);
        mIvUninitialized = childView.findViewById(R.id.iv_uninitialized);
        mFileTableView = (RecyclerView) childView.findViewById(R.id.file_list_view);

        // Turning off item animations lets selection and data-set updates redraw rows in place,
        // without the default change animation.
        mFileTableView.setItemAnimator(null);

        mFileTableAdapter = new PlaybackHorizonFileTableAdapter();
        // The adapter asks for the selected type filter through this delegate. With no controller
        // it gets Long.MAX_VALUE, a mask with every bit set except the sign bit.
        mFileTableAdapter.setDelegate(() -> {
            if (mPlaybackControllerProvider == null) {
                return Long.MAX_VALUE;
            }
            return mPlaybackControllerProvider.getCurrentSelectedType();
        });
        mFileTableView.setAdapter(mFileTableAdapter);
        // A row tap first tells the controller which index is selected, then highlights that row,
        // then hands the adapter's resulting file to the delegate. The delegate call is skipped
        // when no delegate is set or the adapter reports no selected file.
        mFileTableAdapter.setOnItemClickListener((view, index) -> {
            mPlaybackControllerProvider.setSelectedFile(index);
            mFileTableAdapter.updateSelectedFile(index);
            if (mLandscapeViewsDelegate != null) {
                RemoteFileInfo targetFile = mFileTableAdapter.getSelectedFile();
                if (targetFile != null) {
                    mLandscapeViewsDelegate.selectFile(targetFile);
                }
            }
        });

        // The FilesUIDelegate is created here, so it exists only after the playback layout has
        // been inflated. updateFileViewMode passes this reference to the controller.
        mFilesUIDelegate = new FilesUIDelegate();
        setListener(false);

        if (mPlaybackPauseAndPlayButton == null || mPlaybackPauseAndPlayBarButton == null) {
            return;
        }
        // Binocular mode uses the play button in the bar instead of the central one. Both buttons
        // go to the same click listener.
        if (mPlayerStateProvider.getIsBinocularMode()) {
            mPlaybackPauseAndPlayButton.setVisibility(View.GONE);
            mPlaybackPauseAndPlayBarButton.setVisibility(View.VISIBLE);
        } else {
            mPlaybackPauseAndPlayButton.setVisibility(View.VISIBLE);
            mPlaybackPauseAndPlayBarButton.setVisibility(View.GONE);
        }
    }

    /**
     * Turns seek-bar drags into playback times. While dragging, each change marks seeking and sets
     * a provisional time; on release the final time is set and seeking ends.
     */
    private class ProgressBarListener implements PlaybackSeekBar.OnProgressChangeListener {
        @Override
        public void onProgressChanged(float progress) {
            // Seeking is reported as started on every change, with the time held before this
            // change is applied.
            mPlaybackControllerProvider.onSeekStateChanged(true, mPlaybackControllerProvider.getCurrentTime());

            RemoteFileInfo targetFile = mPlaybackControllerProvider.getCurrentSelectedFile();
            if (targetFile == null) {
                Utility.showErrorTag();
                return;
            }

            Calendar startTime = targetFile.getFileStartTime();
            Calendar endTime = targetFile.getFileEndTime();
            Calendar newTime = (Calendar) startTime.clone();

            BCLog.d(TAG, "test (onProgressChanged) --- progress = " + progress);

            // The percentage is mapped onto the file's span: for a 600000 ms file, progress 25
            // moves newTime 150000 ms past the start. The offset is cast to int, which holds spans
            // of up to about 24.8 days in milliseconds.
            newTime.add(Calendar.MILLISECOND,
                    (int) ((endTime.getTimeInMillis() - startTime.getTimeInMillis()) * (progress / 100.f)));

            mPlaybackControllerProvider.setCurrentTime(newTime);
            // Only the time text is refreshed; the bar is already where the user dragged it.
            updateViewCurrentTimeText();
        }

        @Override
        public void onStartProgressChange() {

        }

        @Override
        public void onStopProgressChange(float progress) {
            // A negative progress counts as invalid, and neither the time nor the seek state is
            // touched.
            if (progress < 0) {
                BCLog.d(TAG, "not valid progress");
                return;
            }

            RemoteFileInfo targetFile = mPlaybackControllerProvider.getCurrentSelectedFile();
            if (targetFile == null) {
                BCLog.e(TAG, "onStopProgressChange: currentFile is null");
                return;
            }

            Calendar startTime = targetFile.getFileStartTime();
            Calendar endTime = targetFile.getFileEndTime();
            Calendar newTime = (Calendar) startTime.clone();

            newTime.add(Calendar.MILLISECOND,
                    (int) ((endTime.getTimeInMillis() - startTime.getTimeInMillis()) * (progress / 100.f)));

            // The final time is stored before seeking is reported as ended, so the controller gets
            // the released position with that call.
            mPlaybackControllerProvider.setCurrentTime(newTime);
            mPlaybackControllerProvider.onSeekStateChanged(false, mPlaybackControllerProvider.getCurrentTime());
        }
    }

    /**
     * Binds the live toolbar buttons from the freshly inflated live layout and attaches the shared
     * click listener to them.
     */
    private void initPreviewChildViews(View childView) {
        mLiveCaptureButton = childView.findViewById(R.id.preview_landscape_capture_button);
        mLiveAllPlayButton = childView.findViewById(R.id.preview_landscape_play_button);
        mLiveStreamButton = (ImageView) childView.findViewById(R.id.preview_landscape_stream_mode_button);
        mLiveRecordButton = childView.findViewById(R.id.preview_landscape_record_button);
        mLivePTZButton = childView.findViewById(R.id.landscape_ptz_menu_button);
        mLiveTalkButton = childView.findViewById(R.id.preview_landscape_talk_button);
        mLiveFirstMenuLayout = childView.findViewById(R.id.first_menu_layout);
        setListener(true);
    }

    /**
     * true wires the live buttons, false the playback buttons and the seek bar. Each branch relies
     * on fields set by the matching init method.
     */
    private void setListener(final boolean isPreview) {
        if (isPreview) {
            initPreviewEvents();
        } else {
            mPlaybackPauseAndPlayButton.setOnClickListener(clickListener);
            mPlaybackPauseAndPlayBarButton.setOnClickListener(clickListener);
            mPlaybackRecordButton.setOnClickListener(clickListener);
            mPlaybackCaptureButton.setOnClickListener(clickListener);
            mPlaybackFileListOutsideZone.setOnClickListener(clickListener);

            mPlayingProgressBar.setOnProgressChangeListener(new ProgressBarListener());
        }
    }

    private void initPreviewEvents() {
        mLiveCaptureButton.setOnClickListener(clickListener);
        mLiveAllPlayButton.setOnClickListener(clickListener);
        mLiveStreamButton.setOnClickListener(clickListener);
        mLiveRecordButton.setOnClickListener(clickListener);
        mLivePTZButton.setOnClickListener(clickListener);
        mLiveTalkButton.setOnClickListener(clickListener);
    }

    /**
     * Ignored in portrait. A tap on a full-screen cell always shows the overlay; any other tap
     * flips it between shown and hidden using mIsPopViewsShow.
     */
    public void onCellClick(boolean isFullscreen) {
        if (!Utility.getIsLandscape()) {
            return;
        }

        if (isFullscreen) {
            showPopViews();
        } else {
            if (mIsPopViewsShow) {
                hidePopViews();
            } else {
                showPopViews();
            }
        }
    }

    /**
     * Full refresh for the current orientation and mode. In portrait it hides the overlay and its
     * container and stops. In landscape it refreshes the buttons for the current mode, then the
     * shared PTZ, file entry, speed, stream, expansion and file-state views.
     */
    public void updateViews() {
        if (!Utility.getIsLandscape()) {
            hidePopViews();
            updateProgressVisibility();
            if (mLandscapeContainer != null) {
                mLandscapeContainer.setVisibility(View.GONE);
            }
            return;
        } else {
            if (mLandscapeContainer != null) {
                mLandscapeContainer.setVisibility(View.VISIBLE);
            }
        }

        if (mPlayerStateProvider.getIsWorkingForLive()) {
            // In live, the screen-mode button needs a non-binocular view and more than one stream:
            // a list of 4 streams shows it, a single stream hides it. Playback always hides it.
            updateScreenModeButton(!mPlayerStateProvider.getIsBinocularMode() && mPlayerChannelProvider
                    .getStreamList().size() > 1);
            updateAllPlayState();
            updateSoundButtonState();
            updateRecordButtonState();
            updateLiveStreamButtonState();
            updateTalkButtonState();
        } else {
            updateScreenModeButton(false);
            updateAllPlayState();
            updateSoundButtonState();
            updateRecordButtonState();
        }
        updatePTZView();
        updateFileListEntryState();
        updateSpeedBtn();
        updatePbStreamBtn();
        // false lets updateExpansionButton refresh the drag button too.
        updateExpansionButton(false);
        // Uses the controller's search mode as the file state. updateFileStates ignores it while
        // the file list pane is hidden.
        updateFileStates(mPlaybackControllerProvider.getFileSearchMode());
    }

    /**
     * The speed button appears only in playback with a current channel and device, and its icon
     * follows the controller's current speed.
     */
    private void updateSpeedBtn() {
        if (mReplaySpeedBtn == null) {
            return;
        }
        Channel channel = mPlayerChannelProvider.getCurrentChannel();
        if (channel == null || channel.getDevice() == null) {
            mReplaySpeedBtn.setVisibility(View.GONE);
            return;
        }
        if (mPlayerStateProvider.getIsWorkingForPlayback()) {
            mReplaySpeedBtn.setVisibility(View.VISIBLE);
            updateSpeedBtnUi(mPlaybackControllerProvider.getPlaybackSpeed());
        } else {
            mReplaySpeedBtn.setVisibility(View.GONE);
        }
    }

    /**
     * The button is hidden when the device, channel or selected stream is missing, in live, in
     * binocular mode or in base mode, checked in that order. Channels with multiple stream groups
     * show it only if the device supports the external replay stream; other channels show it. The
     * icon is then set from the playback clarity even if the button ended up hidden.
     */
    private void updatePbStreamBtn() {
        if (mPbStreamBtn == null) {
            Utility.showErrorTag();
            return;
        }

        Device device = mPlayerChannelProvider.getCurrentDevice();
        Channel channel = mPlayerChannelProvider.getCurrentChannel();
        ChannelStreamOwner streamOwner = mPlayerChannelProvider.getSelectedStream();

        if (device == null || channel == null || streamOwner == null) {
            mPbStreamBtn.setVisibility(View.GONE);
            return;
        }

        if (mPlayerStateProvider.getIsWorkingForLive()) {
            mPbStreamBtn.setVisibility(View.GONE);
            return;
        }

        if (mPlayerStateProvider.getIsBinocularMode()) {
            mPbStreamBtn.setVisibility(View.GONE);
            return;
        }

        if (mBaseMode) {
            mPbStreamBtn.setVisibility(View.GONE);
            return;
        }

        boolean visibility = true;
        if (channel.isSupportMultiStreamGroup()) {
            visibility = device.getDBAbilityInfo().getIsSupportReplayExternStream();
        }
        mPbStreamBtn.setVisibility(visibility ? View.VISIBLE : View.GONE);

        // CLEAR maps to the high icon, BALANCED to the mid icon, and every other clarity to the
        // low icon.
        ClarityType type = channel.getPlaybackClarityType(streamOwner.getPlaybackStream().getType());
        int imgRes;
        switch (type) {
            case CLEAR:
                imgRes = R.drawable.selector_liveview_display_high_full;
                break;
            case BALANCED:
                imgRes = R.drawable.selector_liveview_display_mid_full;
                break;
            default:
                imgRes = R.drawable.selector_liveview_display_low_full;
                break;
        }
        mPbStreamBtn.setImageResource(imgRes);
    }

    /**
     * Shows the live clarity button unless binocular mode is on without an extend stream. The
     * extend stream only counts in live, on channels without multiple stream groups.
     */
    public void updateLiveStreamButtonState() {
        if (mLiveStreamButton == null) {
            return;
        }

        Device device = mPlayerChannelProvider.getCurrentDevice();
        Channel channel = mPlayerChannelProvider.getCurrentChannel();
        ChannelStreamOwner streamOwner = mPlayerChannelProvider.getSelectedStream();

        if (device == null || channel == null || streamOwner == null) {
            mLiveStreamButton.setVisibility(View.GONE);
            return;
        }
        boolean isSupportExtendStream =
                mPlayerStateProvider.getIsWorkingForLive() && !channel.isSupportMultiStreamGroup()
                        ? channel.getIsSupportExtendStream() : false;
        boolean visibility = !mPlayerStateProvider.getIsBinocularMode() || isSupportExtendStream;
        mLiveStreamButton.setVisibility(visibility ? View.VISIBLE : View.GONE);

        ClarityType type = channel.getPreviewClarityType(streamOwner.getLiveStream().getType());
        // Screen modes other than ONE and TWO always show fluent, which lands on the low icon
        // below, whatever clarity the stream reports.
        if (mPlayerStateProvider.getScreenMode() != PLAYER_DEF.SCREEN_MODE.ONE
                && mPlayerStateProvider.getScreenMode() != PLAYER_DEF.SCREEN_MODE.TWO) {
            type = ClarityType.FLUENT;
        }

        int imgRes;
        switch (type) {
            case CLEAR:
                imgRes = R.drawable.selector_liveview_display_high_full;
                break;
            case BALANCED:
                imgRes = R.drawable.selector_liveview_display_mid_full;
                break;
            default:
                imgRes = R.drawable.selector_liveview_display_low_full;
                break;
        }
        mLiveStreamButton.setImageResource(imgRes);
    }

    /**
     * The file entry button appears only outside live mode.
     */
    private void updateFileListEntryState() {
        if (mFileListEntryBtn == null) {
            return;
        }
        mFileListEntryBtn.setVisibility(mPlayerStateProvider.getIsWorkingForLive() ? View.GONE : View.VISIBLE);
    }

    /**
     * Resets 3D location first, so its touch overlay is removed on every rotation. Landscape shows
     * the overlay and refreshes the title; portrait dismisses the drag tip and the expansion
     * dialog. updateViews then applies the orientation. In playback, the file delegate is
     * registered in landscape and removed in portrait.
     */
    public void onOrientationChanged() {
        boolean isLandscape = Utility.getIsLandscape();
        reset3dLocationSelected();
        if (isLandscape) {
            showPopViews();
            updateCameraName();
        } else {
            //Drag mode
            if (mDragPopupWindow != null && mDragPopupWindow.isShowing()) {
                mDragPopupWindow.dismiss();
            }
            //Expansion
            if (mExpansionDialog != null && mExpansionDialog.isShowing()) {
                mExpansionDialog.dismiss();
            }
        }
        updateViews();

        if (!mPlayerStateProvider.getIsWorkingForLive()) {
            if (isLandscape) {
                updateFileViewMode(true);
            } else {
                updateFileViewMode(false);
            }
        }
    }

    /**
     * Shows or hides the PTZ menu to match whether the player is currently in PTZ mode.
     */
    private void updatePTZView() {
        updatePTZMenuLayout(mPlayerStateProvider.getIsWorkingForPTZ());
    }

    /**
     * Sets the PTZ button's selection and visibility from the channel's abilities, then attaches
     * or detaches the PTZ menu. The pan-tilt and zoom-focus abilities are read only when the
     * device allows shared PTZ, and each also needs the channel to have a camera.
     */
    private void updatePTZMenuLayout(boolean isVisible) {
        if (mLivePTZButton == null) {
            return;
        }

        mLivePTZButton.setSelected(isVisible);

        boolean isSupportZAF = false;
        boolean isSupportPT = false;
        boolean isPTZCap = false;

        Channel channel = mPlayerChannelProvider.getCurrentChannel();
        Device device = null;
        if (channel != null) {
            device = channel.getDevice();
        }
        if (device != null && device.isShareSupportPTZ()) {
            isSupportPT = channel.getIsSupportPT();
            isSupportPT = isSupportPT && channel.getIsHasCamera();

            isSupportZAF = channel.getIsSupportZoomAndFocus();
            isSupportZAF = isSupportZAF && channel.getIsHasCamera();
        }
        // isPTZCap can only be true when device was non-null, since both flags are set only inside
        // the device check, so device can be used in the else branch below.
        isPTZCap = isSupportPT || isSupportZAF;

        if (!isPTZCap) {
            mLivePTZButton.setVisibility(View.GONE);
        } else {
            // Shared devices without the cloud PTZ privilege hide the button even when the channel
            // supports PTZ.
            if (device.getIsShareDevice() && !device.getIsSupportCloudPtzPrivilege()) {
                mLivePTZButton.setVisibility(View.GONE);
            } else {
                mLivePTZButton.setVisibility(View.VISIBLE);
            }
        }

        // The menu is shown or hidden even when the button itself is hidden.
        if (isVisible) {
            showPTZLandscapeMenu();
        } else {
            hidePTZLandscapeMenu();
        }
    }

    /**
     * True when the PTZ menu is currently attached directly to the landscape container; this is
     * the state onPTZMenuButtonClick toggles.
     */
    public boolean isPTZLandscapeMenuShown() {
        if (mPTZContainerLayout == null) {
            return false;
        }
        return mLandscapeContainer == mPTZContainerLayout.getParent();
    }

    // 3d location
    private View locationButton;
    /**
     * The 3D location toggle inside the PTZ menu and the full-size transparent overlay it adds
     * while selected. reset3dLocationSelected clears both.
     */
    private TransparentTouchView touchView;

    /**
     * Inflates the PTZ menu once, with no parent, and wires the zoom, focus, 3D location and
     * direction controls; later calls reuse it. Each call then attaches the menu to the landscape
     * container if it is detached, and picks which direction pad and zoom-focus row to show from
     * the current channel's abilities.
     */
    private void showPTZLandscapeMenu() {
        if (mPTZContainerLayout == null) {
            mPTZContainerLayout = (RelativeLayout) View
                    .inflate(mPlayerStateProvider.getPlayerActivity(),
                            R.layout.preview_landscape_ptz_layout, null);

            mZoomAndFocusLayout = mPTZContainerLayout.findViewById(R.id.landscape_zoom_and_focus_layout);

            PanAndTiltControlViewLandscape ptView = this.mPTZContainerLayout.findViewById(R.id.preview_landscape_pt_view);
            this.mLivePTView = ptView;

            PanControlViewLandscape pView = this.mPTZContainerLayout.findViewById(R.id.preview_landscape_p_view);
            this.mLivePView = pView;

            View landscape_zoom = this.mPTZContainerLayout.findViewById(R.id.landscape_zoom);
            if (landscape_zoom != null) {
                landscape_zoom.setOnClickListener(clickListener);
            }

            View landscape_focus = this.mPTZContainerLayout.findViewById(R.id.landscape_focus);
            if (landscape_focus != null) {
                landscape_focus.setOnClickListener(clickListener);
            }

            Channel currentChannel = mPlayerChannelProvider.getCurrentChannel();

            locationButton = mPTZContainerLayout.findViewById(R.id.landscape_3d_location);
            locationButton.setVisibility(currentChannel.getDBAbilityInfo().getIsSupport3DLocation()
                    ? View.VISIBLE : View.GONE);

            // The transparent overlay is built once, with the stream selected at that time. It is
            // added to the menu only while 3D location is selected.
            touchView = new TransparentTouchView(mPTZContainerLayout.getContext());
            touchView.setStreamOwner(mPlayerChannelProvider.getSelectedStream());
            touchView.setBackgroundResource(com.mcu.bralerex.R.color.transparent);

            ViewGroup.LayoutParams layoutParams =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);

            // Ignored while the drag tip is showing. Otherwise it may show the first-time guide,
            // hides the overlay and flips the selection. Selecting puts the overlay at index 0,
            // beneath the other PTZ children; any earlier copy is removed first because a view
            // cannot be added while it already has a parent.
            locationButton.setOnClickListener(v -> {
                if (mDragPopupWindow != null && mDragPopupWindow.isShowing()) {
                    return;
                }
                checkShow3DZoomGuide();

                hidePopViews();

                locationButton.setSelected(!locationButton.isSelected());

                if (locationButton.isSelected()) {
                    mPTZContainerLayout.removeView(touchView);
                    mPTZContainerLayout.addView(touchView, 0, layoutParams);
                    // recover view's transform
                    mPlayerStateProvider.onRecoveryViewTransform();
                } else {
                    mPTZContainerLayout.removeView(touchView);
                }
            });

            // Both direction pads pass each direction to the current PTZ action handler and stop
            // the motion when the finger lifts; touchDown needs no action.
            if (this.mLivePTView != null) {
                ((PanAndTiltControlViewLandscape) mLivePTView)
                        .setIPTZDirectionDelegate(new PTZDirectionControlView.IPTZDirectionDelegate() {
                    @Override
                    public void ptzDirAction(PTZ_ACTION action) {
                        mPlayerStateProvider.getPTZActionHandler().OnDirectionAction(action);
                    }

                    @Override
                    public void touchDown() {
                    }

                    @Override
                    public void touchUp() {
                        mPlayerStateProvider.getPTZActionHandler().onStopAction();
                    }
                });
            }

            if (this.mLivePView != null) {
                ((PanControlViewLandscape) mLivePView)
                        .setIPTZDirectionDelegate(new PTZDirectionControlView.IPTZDirectionDelegate() {
                    @Override
                    public void ptzDirAction(PTZ_ACTION action) {
                        mPlayerStateProvider.getPTZActionHandler().OnDirectionAction(action);
                    }

                    @Override
                    public void touchDown() {
                    }

                    @Override
                    public void touchUp() {
                        mPlayerStateProvider.getPTZActionHandler().onStopAction();
                    }
                });
            }
        }
        if (mPTZContainerLayout == null) {
            return;
        }

        // The menu goes into mLandscapeContainer, not mRealContainer, which is what
        // isPTZLandscapeMenuShown checks.
        if (mPTZContainerLayout.getParent() == null) {
            mLandscapeContainer.addView(mPTZContainerLayout);
        }

        boolean isSupportZAF = false;
        // Without shared PTZ support PTZtype stays 0, which hides both direction pads.
        int PTZtype = 0;

        Channel currentChannel = mPlayerChannelProvider.getCurrentChannel();
        if (currentChannel != null && currentChannel.getDevice() != null
                && currentChannel.getDevice().isShareSupportPTZ()) {
            isSupportZAF = currentChannel.getIsSupportZoomAndFocus() && currentChannel.getIsHasCamera();
            PTZtype = currentChannel.getIsSupportTedPtDirection();
        }

        if (PTZtype != 0) {
            switch (PTZtype) {
                case 192:
                    // pan only
                    mLivePView.setVisibility(View.VISIBLE);
                    mLivePTView.setVisibility(View.GONE);
                    break;
                case 201:
                    // pan and tilt, four directions
                    mLivePTView.setVisibility(View.VISIBLE);
                    mLivePView.setVisibility(View.GONE);
                    ((PanAndTiltControlViewLandscape) mLivePTView).setIsOnly4Directions(true);
                    break;
                case 255:
                    // pan and tilt, all directions
                    mLivePTView.setVisibility(View.VISIBLE);
                    mLivePView.setVisibility(View.GONE);
                    ((PanAndTiltControlViewLandscape) mLivePTView).setIsOnly4Directions(false);
                    break;
                // Any other nonzero value leaves both pads as they were.
                default:
                    break;
            }
        } else {
            mLivePTView.setVisibility(View.GONE);
            mLivePView.setVisibility(View.GONE);
        }
        // The zoom-focus row follows the same channel check and needs zoom-focus support and a
        // camera.
        mZoomAndFocusLayout.setVisibility(isSupportZAF ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the 3D zoom tip while the stored first-time flag is true. The flag is written false
     * only when the user taps the acknowledge text, so until then the tip comes back on each 3D
     * location tap.
     */
    private void checkShow3DZoomGuide() {
        Boolean isFirsTime = (Boolean) Utility.getShareFileData(mPTZContainerLayout.getContext(),
                "SHARE_FILE_KEY_IS_FIRST_TIME_SHOW_3D_ZOOM", true);

        if (isFirsTime) {
            LinearLayout tipLayout =
                    mPTZContainerLayout.findViewById(R.id.ll_preview_landscape_3d_zoom_tip);
            TextView knowButton =
                    mPTZContainerLayout.findViewById(R.id.tv_preview_landscape_3d_zoom_tip);
            tipLayout.setVisibility(View.VISIBLE);

            knowButton.setOnClickListener(v -> {
                tipLayout.setVisibility(View.GONE);

                Utility.setShareFileData(GlobalApplication.getInstance(),
                        "SHARE_FILE_KEY_IS_FIRST_TIME_SHOW_3D_ZOOM", false);
            });
        }
    }

    /**
     * Detaches the PTZ menu view but keeps it, so the next show reattaches the same instance.
     */
    private void hidePTZLandscapeMenu() {
        if (!isPTZLandscapeMenuShown()) {
            return;
        }
        mLandscapeContainer.removeView(mPTZContainerLayout);
    }

    public void updateTalkButtonState() {
        // Not landscape, return directly
        if (!Utility.getIsLandscape()) {
            return;
        }
        Channel channel = mPlayerChannelProvider.getCurrentChannel();
        if (channel == null || mLiveTalkButton == null) {
            return;
        }
        // Talking means the SDK talk state equals 2, the same value onPTZMenuButtonClick tests.
        boolean isTalking = (2 == channel.getTalkStateFromSDK());

        boolean hasTalk = channel.getIsSupportTalk();
        // Hidden when the channel lacks talk support, when Utility.getCountryIsOM is true, or when
        // the device lacks shared talk support and the channel is not a doorbell.
        mLiveTalkButton
                .setVisibility((!hasTalk || Utility.getCountryIsOM()
                        || (!channel.getDevice().isShareSupportTalk()
                        && !channel.isDoorbell())) ? View.GONE
                        : View.VISIBLE);

        mLiveTalkButton.setSelected(isTalking);
    }

    /**
     * Selects the current mode's record button while the selected stream is recording, live or
     * playback respectively. A missing stream shows it not selected.
     */
    public void updateRecordButtonState() {
        // Not landscape, return directly
        if (!Utility.getIsLandscape()) {
            return;
        }

        ChannelStreamOwner streamOwner = mPlayerChannelProvider.getSelectedStream();
        if (mPlayerStateProvider.getIsWorkingForLive()) {
            if (mLiveRecordButton != null) {
                mLiveRecordButton
                        .setSelected(streamOwner != null && streamOwner.isLiveRecording());
            }
        } else {
            if (mPlaybackRecordButton != null) {
                mPlaybackRecordButton.setSelected(streamOwner != null && streamOwner.isPlaybackRecording());
            }
        }
    }

    /**
     * In live, the all-play button is selected when the state provider reports all live views
     * closed. Playback defers to updatePlaybackPlayButtonState.
     */
    public void updateAllPlayState() {
        // Not landscape, return directly
        if (!Utility.getIsLandscape()) {
            return;
        }

        if (mPlayerStateProvider.getIsWorkingForLive()) {
            if (mLiveAllPlayButton != null) {
                mLiveAllPlayButton.setSelected(mPlayerStateProvider.getIsAllLiveClose());
            }
        } else {
            updatePlaybackPlayButtonState();
        }
    }

    /**
     * Binocular mode only updates the bar button from the all-playback-closed state. Otherwise the
     * central button is selected while the SDK playback state is OPENED or STARTED. The pause-play
     * layout is visible only when getPlaybackStatus returns 6.
     */
    private void updatePlaybackPlayButtonState() {
        if (!Utility.getIsLandscape()) {
            return;
        }

        if (mPlayerStateProvider.getIsBinocularMode()) {
            if (mPlaybackPauseAndPlayBarButton != null) {
                mPlaybackPauseAndPlayBarButton.setSelected(mPlayerStateProvider.getIsAllPlaybackClose());
            }
            return;
        }
        ChannelStreamOwner streamOwner = mPlayerChannelProvider.getSelectedStream();
        if (streamOwner == null) {
            return;
        }

        boolean flag =
                PLAYBACK_DEF.PLAYBACK_STATE.BCSDK_MEDIA_STATE_OPENED == streamOwner.getPlaybackStatusSDK()
                        || PLAYBACK_DEF.PLAYBACK_STATE.BCSDK_MEDIA_STATE_STARTED == streamOwner.getPlaybackStatusSDK();
        if (mPlaybackPauseAndPlayLayout != null) {
            mPlaybackPauseAndPlayLayout.setVisibility(6 == streamOwner.getPlaybackStatus()? View.VISIBLE: View.GONE);
        }
        if (mPlaybackPauseAndPlayButton != null) {
            mPlaybackPauseAndPlayButton.setSelected(flag);
        }
    }

    /**
     * Selects the sound button when the state provider reports sound on; mSoundButton is bound by
     * the constructor.
     */
    public void updateSoundButtonState() {
        // Not landscape, return directly
        if (!Utility.getIsLandscape()) {
            return;
        }
        if (mSoundButton == null) {
            Log.e(getClass().getName(), "(updateSoundButtonState) --- mSoundButton is null");
            return;
        }

        mSoundButton.setSelected(mPlayerStateProvider.isSoundOn());
    }

    /**
     * Shows the screen-mode button when more than one stream group exists: 2 shows it, 1 hides it.
     */
    public void onStreamGroupCountChanged(int count) {
        // Not landscape, return directly
        if (!Utility.getIsLandscape()) {
            return;
        }

        updateScreenModeButton(count > 1);
    }

    private void updateScreenModeButton(boolean isShow) {
        if (mScreenModeButton == null) {
            return;
        }

        mScreenModeButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * With isOperateFile true only the expansion button is updated; with false the drag button is
     * shown or hidden along with it. Playback needs fish-eye config plus playback fish mode. Live
     * needs fish-eye config and an image type of 0.
     */
    private void updateExpansionButton(boolean isOperateFile) {
        if (mExpansionButton == null || mDragModeButton == null) {
            return;
        }

        Channel channel = mPlayerChannelProvider.getCurrentChannel();
        if (channel == null) {
            mExpansionButton.setVisibility(View.GONE);
            return;
        }
        boolean isSupport = false;
        if (mPlayerStateProvider.getIsWorkingForPlayback()) {
            isSupport = channel.getDBAbilityInfo().getIsSupportFishEyeConfig()
                    && channel.getDBAbilityInfo().getIsPlaybackFishMode();
        } else {
            isSupport = channel.getDBAbilityInfo().getIsSupportFishEyeConfig()
                    && channel.getChannelBean().getFishEyeConfig().getImageType() == 0;
        }

        if (isSupport) {
            mExpansionButton.setVisibility(View.VISIBLE);
            if (!isOperateFile) {
                // showDragModeButton still respects isForceCloseDragButton, so the drag button
                // stays hidden while the file list is open.
                showDragModeButton();
            }
        } else {
            mExpansionButton.setVisibility(View.GONE);
            if (!isOperateFile) {
                mDragModeButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the fish-eye expansion dialog with the channel's stored install and expand types. The
     * dialog and its listener are created once; later calls only refresh the types. A selection
     * writes both types into the channel info, saves it through GlobalAppManager and notifies the
     * delegate. Opening the dialog also marks drag mode as selected.
     */
    private void showExpansionDialog() {
        Log.d(TAG, "showExpansionDialog");
        Channel channel = mPlayerChannelProvider.getCurrentChannel();
        if (channel == null) {
            return;
        }

        int typeInstall = channel.getDBInfo().getFishEyeLocalInstallType();
        int typeExpand = channel.getDBInfo().getFishEyeLocalExpandType();

        if (mExpansionDialog == null) {
            mExpansionDialog =
                    new LandscapeExpansionDialog(mPlayerStateProvider.getPlayerContext(), typeInstall,
                            typeExpand);

            mExpansionDialog.setOnSelectTypeListener((newTypeInstall, newTypeExpand) -> {
                Channel selectedChannel = mPlayerChannelProvider.getCurrentChannel();
                if (selectedChannel == null) {
                    return;
                }
                selectedChannel.getDBInfo().setFishEyeLocalInstallType(newTypeInstall);
                selectedChannel.getDBInfo().setFishEyeLocalExpandType(newTypeExpand);
                GlobalAppManager.getInstance().updateChannelInfoInDB(selectedChannel.getDBInfo());

                if (mLandscapeViewsDelegate != null) {
                    mLandscapeViewsDelegate.clickExpandType();
                }
            });
        } else {
            mExpansionDialog.setInstallAndExpandType(typeInstall, typeExpand);
        }
        mExpansionDialog.show();

        setDragModeSelected(true);
    }

    /**
     * Set true when the file list starts sliding in and false when it finishes sliding out. While
     * it is true, showDragModeButton leaves the drag button hidden.
     */
    private boolean isForceCloseDragButton;

    /**
     * Shows the drag button unless it is forced closed, then offers the first-time tip. With no
     * channel it hides the button.
     */
    private void showDragModeButton() {
        if (mDragModeButton == null || mFirstMenuLayoutTop == null) {
            return;
        }

        Channel channel = mPlayerChannelProvider.getCurrentChannel();
        if (channel == null) {
            mDragModeButton.setVisibility(View.GONE);
            return;
        }
        if (isForceCloseDragButton) {
            return;
        } else {
            mDragModeButton.setVisibility(View.VISIBLE);
        }

        showDragPopupWindow();
    }

    /**
     * The tip appears once. It needs the stored first-time flag, no tip created yet and a visible
     * drag button, and the flag is stored false right after showing.
     */
    private void showDragPopupWindow() {
        Boolean isFirstTimeShowDrag = (Boolean) Utility.getShareFileData(Utility.getApplicationContext(),
                "SHARE_FILE_KEY_IS_FIRST_SHOW_DRAG_POPUP_WINDOW", true);
        if (isFirstTimeShowDrag && mDragPopupWindow == null && mDragModeButton.getVisibility() == View.VISIBLE) {
            mDragPopupWindow = new DragModePopupWindow(mPlayerStateProvider.getPlayerContext());
            mDragPopupWindow.show(mDragModeButton, true, false);

            // Set false, only show in first time.
            Utility.setShareFileData(Utility.getApplicationContext(),
                    "SHARE_FILE_KEY_IS_FIRST_SHOW_DRAG_POPUP_WINDOW", false);
        }
    }

    /**
     * Slides the file list in from the right, or out to the right, over 500 ms. It does nothing
     * when the pane is already in the requested visibility.
     */
    private void setIsShowFileList(boolean isShow) {
        if (mPlaybackFileListLayout == null) {
            Utility.showErrorTag();
            return;
        }

        if (isShow == (mPlaybackFileListLayout.getVisibility() == View.VISIBLE)) {
            return;
        }

        // A pane that has never been laid out reports zero size, so it is measured with
        // unspecified specs to get a width for the slide distance.
        if (mPlaybackFileListLayout.getMeasuredWidth() == 0 || mPlaybackFileListLayout.getMeasuredHeight() == 0) {
            mPlaybackFileListLayout.measure(0, 0);
        }
        int width = mPlaybackFileListLayout.getMeasuredWidth();

        if (isShow) {
            if (mShowFileListAnimation == null) {
                // Each animation is built once, so its distance is the width measured on the first
                // call in that direction. For example, a 300 px pane starts 300 px to the right
                // and slides to 0.
                mShowFileListAnimation = new TranslateAnimation(width, 0, 0, 0);
                mShowFileListAnimation.setDuration(500);
                mShowFileListAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The pane becomes visible at the start of the slide-in. Because
                        // updateFileStates skips hidden panes, the refresh state is applied only
                        // now, unless the uninitialized state takes over.
                        setIsForceCloseDragButton(true);
                        mPlaybackFileListLayout.setVisibility(View.VISIBLE);
                        if (!checkUninitialized()) {
                            updateFileStates(mPlaybackControllerProvider.getFileRefreshState());
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
            // An animation that is still running is not restarted, so repeated taps within the 500
            // ms do not make the pane jump.
            if (!mShowFileListAnimation.hasStarted() || mShowFileListAnimation.hasEnded()) {
                mPlaybackFileListLayout.startAnimation(mShowFileListAnimation);
            }
        } else {
            if (mHideFileListAnimation == null) {
                mHideFileListAnimation = new TranslateAnimation(0, width, 0, 0);
                mHideFileListAnimation.setDuration(500);
                mHideFileListAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // After sliding out, the drag button is allowed again and refreshed before
                        // the pane is set GONE.
                        setIsForceCloseDragButton(false);
                        updateExpansionButton(false);
                        mPlaybackFileListLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
            if (!mHideFileListAnimation.hasStarted() || mHideFileListAnimation.hasEnded()) {
                mPlaybackFileListLayout.startAnimation(mHideFileListAnimation);
            }
        }
    }

    /**
     * Toggles the PTZ menu based on whether it is attached now. With no channel nothing happens,
     * and updatePTZMenuLayout runs even when the mode switch is skipped.
     */
    private void onPTZMenuButtonClick(View v) {
        boolean show = !isPTZLandscapeMenuShown();
        Channel channel = mPlayerChannelProvider.getCurrentChannel();
        if (channel == null) {
            return;
        }
        // Switching between PTZ and live is skipped while talking
        if (2 != channel.getTalkStateFromSDK()) {
            if (show) {
                mPlayerStateProvider.gotoPTZ();
            } else {
                mPlayerStateProvider.gotoLive();
            }
        }
        updatePTZMenuLayout(show);
    }

    /**
     * Builds a new screen-mode popup on each tap, offering only the layouts the stream count can
     * fill and marking the current mode.
     */
    private void onScreenModeClick(View v) {
        View view = View.inflate(mPlayerStateProvider.getPlayerActivity(),
                R.layout.preview_screen_mode_horizon_pop_layout, null);

        ImageView oneScreenModeBtn = (ImageView) view.findViewById(R.id.one_screen_mode);
        ImageView fourScreenModeBtn = (ImageView) view.findViewById(R.id.four_screen_mode);
        ImageView nineScreenModeBtn = (ImageView) view.findViewById(R.id.nine_screen_mode);
        ImageView sixteenScreenModeBtn =
                (ImageView) view.findViewById(R.id.sixteen_screen_mode);

        // One stream offers only one; up to 4 adds four; up to 9 adds nine; more than 9 offers all
        // four layouts. For example, 6 streams show one, four and nine.
        int streamCount = mPlayerChannelProvider.getStreamList().size();
        if (streamCount <= 1) {
            fourScreenModeBtn.setVisibility(View.GONE);
            nineScreenModeBtn.setVisibility(View.GONE);
            sixteenScreenModeBtn.setVisibility(View.GONE);
        } else if (streamCount <= 4) {
            nineScreenModeBtn.setVisibility(View.GONE);
            sixteenScreenModeBtn.setVisibility(View.GONE);
        } else if (streamCount <= 9) {
            sixteenScreenModeBtn.setVisibility(View.GONE);
        }

        // TWO and any other mode fall to default, which logs an error and selects no button.
        switch (mPlayerStateProvider.getScreenMode()) {
            case ONE:
                oneScreenModeBtn.setSelected(true);
                break;
            case FOUR:
                fourScreenModeBtn.setSelected(true);
                break;
            case NINE:
                nineScreenModeBtn.setSelected(true);
                break;
            case SIXTEEN:
                sixteenScreenModeBtn.setSelected(true);
                break;
            default:
                Log.e(TAG, "(onLiveStreamModeClick) --- error ");
                break;
        }

        mScreenModePopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mScreenModePopupWindow.setBackgroundDrawable(new ColorDrawable());
        // Measuring now gives the popup its width and height before it is shown, which the
        // position offsets need.
        view.measure(0, 0);
        mScreenModePopupWindow.setTouchable(true);
        // The popup is created focusable, so this interceptor returns false and lets touches
        // through. It would consume outside touches only if focusability were turned off.
        mScreenModePopupWindow.setTouchInterceptor((v1, event) -> {
            return event.getAction() == MotionEvent.ACTION_OUTSIDE
                    && !mScreenModePopupWindow.isFocusable();
        });

        ScreenModeClickListener clickListener = new ScreenModeClickListener();
        oneScreenModeBtn.setOnClickListener(clickListener);
        fourScreenModeBtn.setOnClickListener(clickListener);
        nineScreenModeBtn.setOnClickListener(clickListener);
        sixteenScreenModeBtn.setOnClickListener(clickListener);

        // Centers the popup under its anchor: a 120 px button and a 200 px popup give an x offset
        // of -40.
        mScreenModePopupWindow.showAsDropDown(v, (v.getMeasuredWidth() - view.getMeasuredWidth()) / 2,
                Utility.dip2sp(20));
    }

    /**
     * Builds a new live clarity popup on each tap. Clear is offered only outside binocular mode,
     * and balance only with an extend stream. The selected choice follows the same forced-fluent
     * rule as updateLiveStreamButtonState.
     */
    private void onLiveStreamModeClick(View v) {
        if (mLandscapeViewsDelegate == null) {
            Log.e(TAG, "(onLiveStreamModeClick) --- mLandscapeViewsDelegate is null");
            return;
        }
        Device device = mPlayerChannelProvider.getCurrentDevice();
        Channel channel = mPlayerChannelProvider.getCurrentChannel();
        ChannelStreamOwner streamOwner = mPlayerChannelProvider.getSelectedStream();

        if (device == null || channel == null || streamOwner == null) {
            return;
        }
        View view = View.inflate(mPlayerStateProvider.getPlayerContext(),
                R.layout.preview_stream_mode_pop_layout, null);

        TextView fluentButton = (TextView) view.findViewById(R.id.fluent_button);
        TextView balanceButton = (TextView) view.findViewById(R.id.balance_button);
        TextView clearButton = (TextView) view.findViewById(R.id.clear_button);

        ClarityType type = channel.getPreviewClarityType(streamOwner.getLiveStream().getType());
        boolean isSupportExtendStream =
                mPlayerStateProvider.getIsWorkingForLive() && !channel.isSupportMultiStreamGroup()
                        ? channel.getIsSupportExtendStream() : false;
        boolean isSingle = !mPlayerStateProvider.getIsBinocularMode();

        if (mPlayerStateProvider.getScreenMode() != PLAYER_DEF.SCREEN_MODE.ONE
                && mPlayerStateProvider.getScreenMode() != PLAYER_DEF.SCREEN_MODE.TWO) {
            type = ClarityType.FLUENT;
        }

        clearButton.setVisibility(isSingle ? View.VISIBLE : View.GONE);
        balanceButton.setVisibility(isSupportExtendStream ? View.VISIBLE : View.GONE);

        fluentButton.setSelected(type == ClarityType.FLUENT);
        balanceButton.setSelected(type == ClarityType.BALANCED);
        clearButton.setSelected(type == ClarityType.CLEAR);

        mLiveStreamModePopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mLiveStreamModePopupWindow.setBackgroundDrawable(new ColorDrawable());

        view.measure(0, 0);
        mLiveStreamModePopupWindow.setTouchable(true);
        mLiveStreamModePopupWindow.setTouchInterceptor((v12, event) -> {
            return mLiveStreamModePopupWindow.isFocusable()? false: event.getAction() == MotionEvent.ACTION_OUTSIDE;
        });

        StreamModeClickListener clickListener = new StreamModeClickListener();
        fluentButton.setOnClickListener(clickListener);
        balanceButton.setOnClickListener(clickListener);
        clearButton.setOnClickListener(clickListener);

        // The negative y offset lifts the popup above the button by its own height, the button's
        // height and a converted margin of 20.
        mLiveStreamModePopupWindow.showAsDropDown(v, (v.getMeasuredWidth() - view.getMeasuredWidth()) / 2,
                -Utility.dip2sp(20) - view.getMeasuredHeight() - v.getMeasuredHeight());
    }

    /**
     * Reuses one playback clarity layout and popup across taps, dismissing a popup that is showing
     * before showing it again. Balance is always hidden. Clear is hidden in binocular mode, or
     * when a channel with multiple stream groups has a device without the external replay stream.
     * New click listeners replace the earlier ones each time.
     */
    private void onPbStreamModeClick(View v) {
        if (mLandscapeViewsDelegate == null) {
            Utility.showErrorTag();
            return;
        }
        Device device = mPlayerChannelProvider.getCurrentDevice();
        Channel channel = mPlayerChannelProvider.getCurrentChannel();
        ChannelStreamOwner streamOwner = mPlayerChannelProvider.getSelectedStream();

        if (device == null || channel == null || streamOwner == null) {
            return;
        }
        if (mPbStreamPopLayout == null) {
            mPbStreamPopLayout = View.inflate(mPlayerStateProvider.getPlayerContext(),
                    R.layout.pb_horizon_stream_mode_pop_layout, null);
        }

        TextView fluentButton = (TextView) mPbStreamPopLayout.findViewById(R.id.fluent_button);
        TextView balanceButton = (TextView) mPbStreamPopLayout.findViewById(R.id.balance_button);
        TextView clearButton = (TextView) mPbStreamPopLayout.findViewById(R.id.clear_button);

        ClarityType type = channel.getPlaybackClarityType(streamOwner.getPlaybackStream().getType());
        boolean nativeAndExStream = true;
        if (channel.isSupportMultiStreamGroup()) {
            nativeAndExStream = device.getDBAbilityInfo().getIsSupportReplayExternStream();
        }
        clearButton.setVisibility(mPlayerStateProvider.getIsBinocularMode() || !nativeAndExStream
                ? View.GONE : View.VISIBLE);
        balanceButton.setVisibility(View.GONE);
        fluentButton.setSelected(type == ClarityType.FLUENT);
        balanceButton.setSelected(type == ClarityType.BALANCED);
        clearButton.setSelected(type == ClarityType.CLEAR);

        StreamModeClickListener clickListener = new StreamModeClickListener();
        fluentButton.setOnClickListener(clickListener);
        balanceButton.setOnClickListener(clickListener);
        clearButton.setOnClickListener(clickListener);

        mPbStreamPopLayout.measure(0, 0);

        if (mPbStreamModePopupWindow == null) {
            mPbStreamModePopupWindow = new PopupWindow(mPbStreamPopLayout,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPbStreamModePopupWindow.setBackgroundDrawable(new ColorDrawable());

            mPbStreamModePopupWindow.setTouchable(true);
            mPbStreamModePopupWindow.setTouchInterceptor((v1, event) -> {
                return mPbStreamModePopupWindow.isFocusable()? false: event.getAction() == MotionEvent.ACTION_OUTSIDE;
            });
        } else {
            if (mPbStreamModePopupWindow.isShowing()) {
                mPbStreamModePopupWindow.dismiss();
            }
        }

        mPbStreamModePopupWindow.showAsDropDown(v, (v.getMeasuredWidth() - mPbStreamPopLayout.getMeasuredWidth()) / 2,
                Utility.dip2sp(20));
    }

    /**
     * Opens a zoom or focus slider over the tapped button. The button is made invisible while the
     * popup is up; on dismiss it is restored and the field is cleared.
     */
    private void showZoomOrFocusPopupWindow(View v) {
        View view = View.inflate(mPlayerStateProvider.getPlayerActivity(),
                R.layout.preview_landscape_zoom_layout, null);
        mZoomOrFocusPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        view.measure(0, 0);
        mZoomOrFocusPopupWindow.setTouchable(true);
        mZoomOrFocusPopupWindow.setTouchInterceptor((v1, event) -> {
            return mZoomOrFocusPopupWindow.isFocusable()
                    ? false : event.getAction() == MotionEvent.ACTION_OUTSIDE;
        });

        mZoomOrFocusPopupWindow.setOnDismissListener(() -> {
            v.setVisibility(View.VISIBLE);
            mZoomOrFocusPopupWindow = null;
        });

        PTZZoomView ptzZoomView = view.findViewById(R.id.landscape_ptz_zoom_view);
        if (ptzZoomView != null) {
            ptzZoomView.setListener(new PTZZoomView.Listener() {
                // The handler is fetched once, when the listener is built.
                PTZActionHandler actionHandler = mPlayerStateProvider.getPTZActionHandler();

                @Override
                public void onAddDown() {
                    // The anchor id picks the action: the zoom button drives zoom in and out, and
                    // any other anchor drives focus add and reduce. Every release stops the PTZ
                    // action.
                    if (R.id.landscape_zoom == v.getId()) {
                        actionHandler.onZoomInAction();
                    } else {
                        actionHandler.onFocusAddAction();
                    }
                }

                @Override
                public void onAddUp() {
                    actionHandler.onStopAction();
                }

                @Override
                public void onMinusDown() {
                    if (R.id.landscape_zoom == v.getId()) {
                        actionHandler.onZoomOutAction();
                    } else {
                        actionHandler.onFocusReduceAction();
                    }
                }

                @Override
                public void onMinusUp() {
                    actionHandler.onStopAction();
                }
            });
        }

        v.setVisibility(View.INVISIBLE);
        // A y offset of minus the anchor's height puts the popup's top at the anchor's top,
        // covering the hidden button.
        mZoomOrFocusPopupWindow.showAsDropDown(v, 0, -v.getMeasuredHeight());
    }

    /**
     * Each choice shows the overlay again, closes all popups, then sets the screen mode on the
     * state provider. Ids not listed change nothing.
     */
    private class ScreenModeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            showPopViews();
            hidePopupWindows();
            switch (v.getId()) {
                case R.id.one_screen_mode:
                    mPlayerStateProvider.setScreenMode(PLAYER_DEF.SCREEN_MODE.ONE);
                    break;
                case R.id.four_screen_mode:
                    mPlayerStateProvider.setScreenMode(PLAYER_DEF.SCREEN_MODE.FOUR);
                    break;
                case R.id.nine_screen_mode:
                    mPlayerStateProvider.setScreenMode(PLAYER_DEF.SCREEN_MODE.NINE);
                    break;
                case R.id.sixteen_screen_mode:
                    mPlayerStateProvider.setScreenMode(PLAYER_DEF.SCREEN_MODE.SIXTEEN);
                    break;
            }
        }
    }

    /**
     * After the delegate applies the chosen clarity, the clarity button of the current mode is
     * refreshed. Both popup openers return early without a delegate, so one was set when the popup
     * opened.
     */
    private class StreamModeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showPopViews();
            hidePopupWindows();
            switch (v.getId()) {
                case R.id.fluent_button:
                    mLandscapeViewsDelegate.btnFluentClicked();
                    break;
                case R.id.balance_button:
                    mLandscapeViewsDelegate.btnBalanceClicked();
                    break;
                case R.id.clear_button:
                    mLandscapeViewsDelegate.btnClearClicked();
                    break;
                default:
                    break;
            }
            if (mPlayerStateProvider.getIsWorkingForLive()) {
                updateLiveStreamButtonState();
            } else {
                updatePbStreamBtn();
            }
        }
    }

    /**
     * Dismisses each showing popup window this controller owns, including the speed popup. The
     * drag tip and the expansion dialog are not closed here.
     */
    public void hidePopupWindows() {
        if (mLiveStreamModePopupWindow != null && mLiveStreamModePopupWindow.isShowing()) {
            mLiveStreamModePopupWindow.dismiss();
        }
        if (mScreenModePopupWindow != null && mScreenModePopupWindow.isShowing()) {
            mScreenModePopupWindow.dismiss();
        }
        if (mZoomOrFocusPopupWindow != null && mZoomOrFocusPopupWindow.isShowing()) {
            mZoomOrFocusPopupWindow.dismiss();
        }
        if (mPbStreamModePopupWindow != null && mPbStreamModePopupWindow.isShowing()) {
            mPbStreamModePopupWindow.dismiss();
        }
        if (mReplaySpeedPopupWindow != null && mReplaySpeedPopupWindow.isShowing()) {
            mReplaySpeedPopupWindow.dismiss();
        }
    }

    /**
     * Cached slide animations for the file list; see setIsShowFileList.
     */
    private TranslateAnimation mShowFileListAnimation;
    private TranslateAnimation mHideFileListAnimation;

    /**
     * Callbacks for user actions in the landscape overlay. clickExpandButton and clickExpandType
     * have empty defaults, so implementers may skip them.
     */
    public interface ILandscapeViewsDelegate {
        void backClick();

        void btnPlayClicked();

        default void clickExpandButton() {
        }

        default void clickExpandType() {
        }

        void btnCaptureClicked();

        void btnRecordClicked();

        void btnBalanceClicked();

        void btnFluentClicked();

        void btnClearClicked();

        void btnSoundClicked();

        void btnTalkClicked();

        /**
         * File click
         *
         * @param userClickFile clicked file
         */
        void selectFile(RemoteFileInfo userClickFile);
    }

    /**
     * Single click handler shared by all toolbar buttons, dispatching on view id. Delegate calls
     * are skipped when no delegate is set.
     */
    public class ToolBarButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.landscape_back_button:
                    if (mLandscapeViewsDelegate != null) {
                        mLandscapeViewsDelegate.backClick();
                    }
                    break;
                case R.id.preview_landscape_capture_button:
                case R.id.playback_landscape_capture:
                    if (mLandscapeViewsDelegate != null) {
                        mLandscapeViewsDelegate.btnCaptureClicked();
                    }
                    break;
                case R.id.preview_landscape_stream_mode_button:
                    onLiveStreamModeClick(v);
                    break;
                // The file list opens only for devices that support playback. The file state is
                // applied before the overlay is hidden and the pane slides in.
                case R.id.landscape_file_entry_button: {
                    Channel channel = mPlayerChannelProvider.getCurrentChannel();
                    if (channel == null || channel.getDevice() == null
                            || !channel.getDevice().getIsSupportPlayback()) {
                        return;
                    }
                    updateFileStates(mPlaybackControllerProvider.getFileSearchMode());
                    hidePopViews();
                    setIsShowFileList(true);
                }
                break;
                case R.id.landscape_screen_mode_button:
                    onScreenModeClick(v);
                    break;
                case R.id.landscape_sound_button:
                    if (mLandscapeViewsDelegate != null) {
                        mLandscapeViewsDelegate.btnSoundClicked();
                    }
                    break;
                case R.id.landscape_ptz_menu_button:
                    onPTZMenuButtonClick(v);
                    break;
                // Tapping outside the open pane slides it back out.
                case R.id.playback_landscape_file_list_outside_zone:
                    setIsShowFileList(false);
                    break;
                case R.id.landscape_zoom:
                case R.id.landscape_focus:
                    showZoomOrFocusPopupWindow(v);
                    break;
                case R.id.preview_landscape_talk_button:
                    if (mLandscapeViewsDelegate != null) {
                        mLandscapeViewsDelegate.btnTalkClicked();
                    }
                    break;
                case R.id.preview_landscape_record_button:
                case R.id.playback_landscape_record:
                    if (mLandscapeViewsDelegate != null) {
                        mLandscapeViewsDelegate.btnRecordClicked();
                    }
                    break;
                case R.id.preview_landscape_play_button:
                case R.id.playback_landscape_bar_play:
                case R.id.playback_landscape_play:
                    if (mLandscapeViewsDelegate != null) {
                        mLandscapeViewsDelegate.btnPlayClicked();
                    }
                    break;
                case R.id.landscape_pb_stream_button:
                    onPbStreamModeClick(v);
                    break;
                case R.id.landscape_pb_speed_button:
                    onReplaySpeedClick(v);
                    break;
                default:
                    Log.e(TAG, "(onClick) --- id is not found");
                    break;
            }
        }
    }

    private PopupWindow mLiveStreamModePopupWindow;
    private PopupWindow mScreenModePopupWindow;
    private PopupWindow mZoomOrFocusPopupWindow;
    private PopupWindow mReplaySpeedPopupWindow;
    private View mReplaySpeedContentView;
    private View mOriginalSpeedBtn;
    private View mHalfSpeedBtn;
    private View mQuarterSpeedBtn;
    private View mTwoTimesSpeedBtn;
    private View mFourTimesSpeedBtn;
    private View mEightTimesSpeedBtn;
    private View mSixteenTimesSpeedBtn;
    /**
     * True after showPopViews in landscape and false after hidePopViews; onCellClick uses it to
     * toggle.
     */
    private boolean mIsPopViewsShow;
    private FilesUIDelegate mFilesUIDelegate;
    private TextView mCameraName;
    /**
     * Cleared by onChannelChanged, and by checkUninitialized once the device no longer reports its
     * setup wizard.
     */
    private boolean hasShowUninitialized = false;
    private ICallbackDelegate mSetDayNightModeCallback;

    /**
     * Caches the providers and the playback controller, finds the two containers, then binds the
     * top bar. The content view must contain the landscape overlay and its inner container,
     * because both lookups are used directly.
     */
    public PlayerLandscapeLayoutController(View contentView,
                                           IPlayerChannelProvider playerChannelProvider, IPlayerStateProvider playerStateProvider) {
        this.mPlayerChannelProvider = playerChannelProvider;
        this.mPlayerStateProvider = playerStateProvider;
        mPlaybackControllerProvider = playerStateProvider.getPlaybackController();
        mContentView = contentView;

        mLandscapeContainer = mContentView.findViewById(R.id.player_landscape_layout);
        mRealContainer = mLandscapeContainer.findViewById(R.id.landscape_container);

        initPlayerViews();
    }

    /**
     * Binds the top bar views shared by both modes and attaches the shared click listener.
     * Instance field initializers run before any constructor body, so clickListener is already set
     * here even though it is declared at the end of the class.
     */
    private void initPlayerViews() {
        View backButton = mLandscapeContainer.findViewById(R.id.landscape_back_button);
        mCameraName = mLandscapeContainer.findViewById(R.id.camera_name);
        mScreenModeButton = mLandscapeContainer.findViewById(R.id.landscape_screen_mode_button);
        mFileListEntryBtn = mLandscapeContainer.findViewById(R.id.landscape_file_entry_button);

        mExpansionButton = (ImageView) mLandscapeContainer.findViewById(R.id.landscape_expansion_button);
        mSoundButton = mLandscapeContainer.findViewById(R.id.landscape_sound_button);
        mPbStreamBtn = (ImageView) mLandscapeContainer.findViewById(R.id.landscape_pb_stream_button);
        mDragModeButton = mLandscapeContainer.findViewById(R.id.landscape_drag_mode_button);
        mFirstMenuLayoutTop = mLandscapeContainer.findViewById(R.id.first_menu_layout_top);
        mReplaySpeedBtn = (ImageView) mLandscapeContainer.findViewById(R.id.landscape_pb_speed_button);

        backButton.setOnClickListener(clickListener);
        mSoundButton.setOnClickListener(clickListener);
        mScreenModeButton.setOnClickListener(clickListener);
        mFileListEntryBtn.setOnClickListener(clickListener);
        mPbStreamBtn.setOnClickListener(clickListener);
        mReplaySpeedBtn.setOnClickListener(clickListener);
        if (mExpansionButton != null) {
            // The expansion button notifies the delegate, hides the overlay and opens the fish-eye
            // dialog.
            mExpansionButton.setOnClickListener(v -> {
                mLandscapeViewsDelegate.clickExpandButton();
                hidePopViews();
                showExpansionDialog();
            });
        }

        if (mDragModeButton != null) {
            // The drag button just toggles its own selection, which getIsFishDragMode reports.
            mDragModeButton.setOnClickListener(v -> mDragModeButton.setSelected(!mDragModeButton.isSelected()));
        }
    }

    /**
     * Opens the playback speed popup under the speed button. The popup and its seven buttons are
     * built once; each tap refreshes which speeds are offered and which one is selected.
     */
    private void onReplaySpeedClick(View v) {
        Channel channel = mPlayerChannelProvider.getCurrentChannel();
        if (channel == null) {
            return;
        }
        if (channel.getDevice() == null) {
            Utility.showErrorTag();
            return;
        }
        if (mReplaySpeedPopupWindow == null) {
            mReplaySpeedContentView = View.inflate(mPlayerStateProvider.getPlayerContext(),
                    R.layout.hor_replay_speed_pop_layout, null);

            mOriginalSpeedBtn = mReplaySpeedContentView.findViewById(R.id.original_speed_button);
            mHalfSpeedBtn = mReplaySpeedContentView.findViewById(R.id.half_speed_button);
            mQuarterSpeedBtn = mReplaySpeedContentView.findViewById(R.id.quarter_speed_button);
            mTwoTimesSpeedBtn = mReplaySpeedContentView.findViewById(R.id.two_times_speed_button);
            mFourTimesSpeedBtn = mReplaySpeedContentView.findViewById(R.id.four_times_speed_button);
            mEightTimesSpeedBtn = mReplaySpeedContentView.findViewById(R.id.eight_times_speed_button);
            mSixteenTimesSpeedBtn = mReplaySpeedContentView.findViewById(R.id.sixteen_times_speed_button);

            mReplaySpeedPopupWindow = new PopupWindow(mReplaySpeedContentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mReplaySpeedPopupWindow.setBackgroundDrawable(new ColorDrawable());
            mReplaySpeedPopupWindow.setTouchable(true);
            mOriginalSpeedBtn.setOnClickListener(v1 -> {
                hidePopupWindows();
                setReplaySpeed(1);
            });
            mHalfSpeedBtn.setOnClickListener(v12 -> {
                hidePopupWindows();
                setReplaySpeed(0.5f);
            });
            mQuarterSpeedBtn.setOnClickListener(v13 -> {
                hidePopupWindows();
                setReplaySpeed(0.25f);
            });
            mTwoTimesSpeedBtn.setOnClickListener(v14 -> {
                hidePopupWindows();
                setReplaySpeed(2);
            });
            mFourTimesSpeedBtn.setOnClickListener(v15 -> {
                hidePopupWindows();
                setReplaySpeed(4);
            });
            mEightTimesSpeedBtn.setOnClickListener(v16 -> {
                hidePopupWindows();
                setReplaySpeed(8);
            });
            mSixteenTimesSpeedBtn.setOnClickListener(v17 -> {
                hidePopupWindows();
                setReplaySpeed(16);
            });
        }
        // Faster speeds are offered only when the controller supports speed-up; the 1, 0.5 and
        // 0.25 buttons keep their layout visibility. The exact float comparisons match because
        // these speeds are exactly representable in binary.
        float speed = mPlayerStateProvider.getPlaybackController().getPlaybackSpeed();
        if (mPlayerStateProvider.getPlaybackController().getIsSupportReplaySpeedUp()) {
            mTwoTimesSpeedBtn.setVisibility(View.VISIBLE);
            mTwoTimesSpeedBtn.setSelected(speed == 2);
            mFourTimesSpeedBtn.setVisibility(View.VISIBLE);
            mFourTimesSpeedBtn.setSelected(speed == 4);
            mEightTimesSpeedBtn.setVisibility(View.VISIBLE);
            mEightTimesSpeedBtn.setSelected(speed == 8);
            mSixteenTimesSpeedBtn.setVisibility(View.VISIBLE);
            mSixteenTimesSpeedBtn.setSelected(speed == 16);
        } else {
            mTwoTimesSpeedBtn.setVisibility(View.GONE);
            mFourTimesSpeedBtn.setVisibility(View.GONE);
            mEightTimesSpeedBtn.setVisibility(View.GONE);
            mSixteenTimesSpeedBtn.setVisibility(View.GONE);
        }
        mOriginalSpeedBtn.setSelected(speed == 1);
        mHalfSpeedBtn.setSelected(speed == 0.5);
        mQuarterSpeedBtn.setSelected(speed == 0.25);

        mReplaySpeedContentView.measure(0, 0);
        // Centers the popup under the speed button using the button's laid-out width, shifted down
        // by a converted 6.
        mReplaySpeedPopupWindow.showAsDropDown(mReplaySpeedBtn,
                (mReplaySpeedBtn.getWidth() - mReplaySpeedContentView.getMeasuredWidth()) / 2,
                (int) Utility.dip2px(6));
    }

    /**
     * Updates the icon first, then tells the controller about the new speed when a controller is
     * available.
     */
    private void setReplaySpeed(float speed) {
        updateSpeedBtnUi(speed);
        if (mPlayerStateProvider.getPlaybackController() != null) {
            mPlayerStateProvider.getPlaybackController().onSpeedChanged(speed);
        }
    }

    /**
     * Maps the exact speeds to icons. Any speed not listed, including 1, shows the 1x icon.
     */
    private void updateSpeedBtnUi(float speed) {
        if (speed == 0.25) {
            mReplaySpeedBtn.setImageResource(R.drawable.selector_liveview_speed_025x_full);
        } else if (speed == 0.5) {
            mReplaySpeedBtn.setImageResource(R.drawable.selector_liveview_speed_05x_full);
        } else if (speed == 2) {
            mReplaySpeedBtn.setImageResource(R.drawable.selector_liveview_speed_2x_full);
        } else if (speed == 4) {
            mReplaySpeedBtn.setImageResource(R.drawable.selector_liveview_speed_4x_full);
        } else if (speed == 8) {
            mReplaySpeedBtn.setImageResource(R.drawable.selector_liveview_speed_8x_full);
        } else if (speed == 16) {
            mReplaySpeedBtn.setImageResource(R.drawable.selector_liveview_speed_16x_full);
        } else {
            mReplaySpeedBtn.setImageResource(R.drawable.selector_liveview_speed_1x_full);
        }
    }

    /**
     * Reports the drag button's selection, or false before the button exists.
     */
    public boolean getIsFishDragMode() {
        if (mDragModeButton == null) {
            Log.d(TAG, "getIsFishDragMode: onOrientationChanged");
            return false;
        } else {
            return mDragModeButton.isSelected();
        }
    }

    /**
     * Setting true hides the drag button at once. Setting false does not show it; that is left to
     * updateExpansionButton(false).
     */
    public void setIsForceCloseDragButton(boolean isForceCloseDragButton) {
        this.isForceCloseDragButton = isForceCloseDragButton;
        if (mDragModeButton != null && isForceCloseDragButton) {
            mDragModeButton.setVisibility(View.GONE);
        }
    }

    public void setDragModeSelected(boolean isSelected) {
        if (mDragModeButton == null) {
            return;
        }
        mDragModeButton.setSelected(isSelected);
    }

    /**
     * Deselects 3D location and removes its overlay. Nothing happens before the PTZ menu has been
     * built.
     */
    public void reset3dLocationSelected() {
        if (locationButton != null) {
            locationButton.setSelected(false);
            mPTZContainerLayout.removeView(touchView);
        }
    }

    /**
     * A new channel starts with the uninitialized flag cleared.
     */
    public void onChannelChanged() {
        hasShowUninitialized = false;
    }

    /**
     * Shared dispatcher attached to every toolbar button. It is initialized before the constructor
     * body runs.
     */
    ToolBarButtonClickListener clickListener = new ToolBarButtonClickListener();

    public void setLandscapeViewsDelegate(ILandscapeViewsDelegate delegate) {
        mLandscapeViewsDelegate = delegate;
    }
}
