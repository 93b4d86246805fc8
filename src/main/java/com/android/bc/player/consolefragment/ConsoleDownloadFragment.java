/*
 * A fragment for clipping and saving one recorded remote file from a channel's playback stream to
 * local storage. It previews the file through a playback helper and plays back frames and audio
 * that the stream group pushes to its observer. It lets the user pick a time range on a picker,
 * then downloads that range through PlaybackDownloadHelper and offers sharing or viewing of the
 * saved file. The play head (mCurrentTime), the picked range (mStartTime, mEndTime) and the output
 * path (mDstFileName) are shared between the picker callbacks, the helper callbacks and the
 * download path. The views must be found before listeners and data are set.
 */
package com.android.bc.player.consolefragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.android.bc.BaseActivity;
import com.android.bc.R;
import com.android.bc.album.PictureViewerFragment;
import com.android.bc.album.VideoViewerActivity;
import com.android.bc.bcplayer.BCPlayerCell;
import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.component.BCAudioPlayer;
import com.android.bc.component.BCFragment;
import com.android.bc.component.DownLoadPicker;
import com.android.bc.component.ProgressButton;
import com.android.bc.deviceconfig.ShareVideoFragment;
import com.android.bc.devicemanager.BCAudioData;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.RemoteFileInfo;
import com.android.bc.devicemanager.stream.ChannelStreamOwner;
import com.android.bc.devicemanager.stream.IStreamGroupListener;
import com.android.bc.devicemanager.stream.PlaybackStreamGroup;
import com.android.bc.devicemanager.stream.StreamGroup;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.info.AppClient;
import com.android.bc.playback.IPlaybackFilesProvider;
import com.android.bc.playback.IPlaybackStatusProvider;
import com.android.bc.playback.PlaybackDownloadHelper;
import com.android.bc.playback.PlaybackPlayHelper;
import com.android.bc.playback.PlaybackPlayHelperV2;
import com.android.bc.util.PermissionUtil;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.BCToast;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE;

import java.io.File;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * It serves the playback helper as both the files provider and the status provider, so the helper
 * reads the file list, clock and speed from this fragment.
 */
public class ConsoleDownloadFragment extends BCFragment implements
        IPlaybackFilesProvider,
        IPlaybackStatusProvider {
    private static final String TAG = "ConsoleDownloadFragment";

    /**
     * A single observer instance, so the same object that is registered in setListener can be
     * removed in onDestroy.
     */
    private final PlaybackStreamObserve mPlaybackObserver = new PlaybackStreamObserve();

    /**
     * Filters stream group callbacks down to the playback stream group and routes status, audio
     * and video to the UI, the shared audio player and the play helper.
     */
    private class PlaybackStreamObserve implements IStreamGroupListener {

        /**
         * Status changes are handed to mUIHandler so the player cell is updated through the
         * fragment's handler rather than on the caller's thread.
         */
        @Override
        public void onStreamGroupStatusChange(StreamGroup<?> streamGroup, int origin) {
            if (!(streamGroup instanceof PlaybackStreamGroup)) {
                return;
            }

            int status = origin;
            mUIHandler.post(() -> ConsoleDownloadFragment.this.onPlaybackStatusChanged(status));
        }

        @Override
        public void onStreamTypeChange(StreamGroup<?> streamGroup, int oldType, int newType) {}

        @Override
        public void onRecordStateChange(StreamGroup<?> streamGroup) {}

        /**
         * Audio is tagged with stream type 3 before it goes to the process-wide BCAudioPlayer;
         * whether it is heard depends on that player's state.
         */
        @Override
        public void onAudioDataChange(StreamGroup<?> streamGroup, BCAudioData audioData) {
            if (!(streamGroup instanceof PlaybackStreamGroup)) {
                return;
            }

            audioData.setStreamType(3);
            BCAudioPlayer.getPlayer().pushAudioData(audioData);
        }

        /**
         * The group's current frame is rendered, not the frameData argument, and only after the
         * status gate below passes.
         */
        @Override
        public void onFrameDataChange(StreamGroup<?> streamGroup, YUVFrameData frameData) {
            if (!(streamGroup instanceof PlaybackStreamGroup)) {
                return;
            }
            // Frames are dropped when this fragment was built without a stream group.
            if (mStreamGroup == null) {
                return;
            }

            PlaybackStreamGroup playbackStreamGroup = (PlaybackStreamGroup) streamGroup;
            int playbackStatus = playbackStreamGroup.getPlaybackStatus();
            // Only render frames while playing (6) or paused (7)
            if (6 != playbackStatus &&
                    7 != playbackStatus) {
                return;
            }
            mPlayerCell.render(streamGroup.getFrameData());

            // The helper is told about new video only after the frame has been drawn, so it sees
            // the stream group state matching what is on screen.
            mPlayHelper.onPlaybackVideoDataChanged(playbackStreamGroup);
        }
    }

    /**
     * The playback stream of the owner passed to the constructor; it is null when the fragment is
     * created through the empty constructor.
     */
    private PlaybackStreamGroup mStreamGroup;
    private PlaybackDownloadHelper mDownloadHelper;
    private Channel mChannel;
    private RemoteFileInfo mFile;
    /**
     * The play head shown on the picker. setPickerPlaytime stores the Calendar it is given, not a
     * copy, so callers must not mutate it afterwards.
     */
    private Calendar mCurrentTime = Calendar.getInstance();
    /**
     * mStartTime and mEndTime hold the picked download range. Until the picker reports a
     * selection, both hold the time at which the fragment was created.
     */
    private Calendar mStartTime = Calendar.getInstance();
    private Calendar mEndTime = Calendar.getInstance();
    private DownLoadPicker mDownLoadPicker;
    private ProgressButton mStartDownloadButton;
    private BCPlayerCell mPlayerCell;
    private BCNavigationBar mNavigationBar;
    private Dialog mCancelDialog;
    private TextView mTvMsg;
    private TextView mTvSuccess;
    private View mSuccessContainer;
    private TextView mTvUnderBtn;
    private TextView mTvStreamType;
    private TextView mLowResolutionTip;
    private CardView mShareToWebCard;
    private PlaybackPlayHelper mPlayHelper;
    private String mStreamType;
    private LinearLayout mDownloadingLayout;
    private LinearLayout mDownloadLayout;
    /**
     * Absolute path of the last finished download. It is set back to null at the start of each
     * download, and the share and detail buttons read it.
     */
    private String mDstFileName;

    public ConsoleDownloadFragment() {}

    /**
     * Captures the owner's playback stream and channel, and the file and time to start from. The
     * V2 helper is chosen when the channel's device reports playback V2 support. Both helpers get
     * a supplier that always yields this one owner.
     */
    public ConsoleDownloadFragment(ChannelStreamOwner owner, Calendar time, RemoteFileInfo file) {
        mStreamGroup = owner.getPlaybackStream();
        mChannel = owner.getChannel();
        mCurrentTime = time;
        mFile = file;
        if (mChannel != null && mChannel.getDevice().getIsSupportPlaybackV2()) {
            mPlayHelper = new PlaybackPlayHelperV2(() -> Collections.singletonList(owner),
                    this, this);
        } else {
            mPlayHelper = new PlaybackPlayHelper(() -> Collections.singletonList(owner),
                    this, this);
        }
    }

    /**
     * The owner argument is ignored: only the one file this fragment was opened with is ever
     * played or shown.
     */
    @Override
    public List<RemoteFileInfo> getPlayingFilesForChannel(ChannelStreamOwner streamOwner) {
        return Collections.singletonList(mFile);
    }

    @Override
    public List<RemoteFileInfo> getShowingFiles() {
        return Collections.singletonList(mFile);
    }
    /**
     * Sound follows whatever the shared audio player is doing now, so this screen neither forces
     * audio on nor forces it off.
     */
    @Override
    public boolean shouldSoundOnForChannel(ChannelStreamOwner streamOwner) {
        return BCAudioPlayer.getPlayer().getIsPlaying();
    }

    /**
     * Called by the play helper as playback advances. A time before the range end moves the
     * picker. Reaching or passing mEndTime loops back to the range start. The start is cloned so
     * the play head never aliases mStartTime, and the helper is told the seek ended at mStartTime.
     */
    @Override
    public void updateCurrentTime(Calendar currentTime) {
        // Handle out of the range
        if (currentTime.before(mEndTime)) {
            setPickerPlaytime(currentTime);
        } else {
            Calendar clpStart = (Calendar) mStartTime.clone();
            setPickerPlaytime(clpStart);
            mPlayHelper.onSeekStateChanged(false, mStartTime);
        }
    }

    /**
     * The record mode is fixed to Device, and the setter below ignores every value.
     */
    @Override
    public PlaybackStreamGroup.RecordMode getPickedRecordMode() {
        return PlaybackStreamGroup.RecordMode.Device;
    }

    @Override
    public void setPickedRecordMode(PlaybackStreamGroup.RecordMode pickedRecordMode) { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        return inflater.inflate(R.layout.playback_download_layout, container, false);
    }

    /**
     * The order matters: setListener and initData dereference the views that findView looks up.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //find view
        findView();

        //set listener
        setListener();

        //init data
        initData();
    }

    /**
     * Detaches the playback observer from the stream group when the fragment goes away.
     */
    @Override
    public void onDestroy() {
        if (mChannel != null) {
            mStreamGroup.removeObserver(mPlaybackObserver);
        }
        super.onDestroy();
    }

    /**
     * Looks up the views, fixes the player's size and text, and wires the share, share-to-web and
     * detail buttons. It does nothing if the view has not been created.
     */
    private void findView() {
        View view = getView();
        if (view == null) {
            return;
        }

        //init nav bar
        initNavigation();
        mDownloadingLayout = (LinearLayout) view.findViewById(R.id.downloading_layout);
        mStartDownloadButton = (ProgressButton) view.findViewById(R.id.start_download_button);
        mDownLoadPicker = (DownLoadPicker) view.findViewById(R.id.download_picker);
        mPlayerCell = (BCPlayerCell) view.findViewById(R.id.download_player);
        // The player cell's height is set to the screen width.
        mPlayerCell.getLayoutParams().height = GlobalApplication.getInstance().getScreenWidth();

        mPlayerCell.setCellBackgroundTransparent(false);

        mTvMsg = (TextView) view.findViewById(R.id.tv_msg);
        String tipText = Utility.getResString(
                com.mcu.bralerex.R.string.remote_playback_menu_download_time_tip);
        // The download-time tip is formatted with the literal "120" as its argument.
        tipText = String.format(tipText, "120");
        mTvMsg.setText(tipText);
        mSuccessContainer = view.findViewById(R.id.rl_container_download_success);
        mTvSuccess = (TextView) view.findViewById(R.id.tv_download_path);
        mTvUnderBtn = (TextView) view.findViewById(R.id.tv_btn_style);
        mTvStreamType = view.findViewById(R.id.tv_stream_type);
        mLowResolutionTip = view.findViewById(R.id.low_resolution_tip);
        mDownloadLayout = view.findViewById(R.id.playback_download_layout);

        TextView shareDescriptionTv = getView().findViewById(R.id.tv_capture_share);
        // A malformed format string for the share description is only logged, so the view still
        // finishes setting up.
        try {

            boolean isPromotion = GlobalApplication.getInstance().isCaptureSalesOn();
            String shareDescription = String.format(Utility.getResString(
                   isPromotion
                            ? com.mcu.bralerex.R.string.capture_video_share_description
                            : com.mcu.bralerex.R.string.capture_video_share_description_no_gift),
                    AppClient.getAppName());

            shareDescriptionTv.setText(shareDescription);
        } catch (Exception e) {
            BCLog.e(TAG, "findView: string format error " + e.getMessage());
        }

        View shareButton = view.findViewById(R.id.share);
        if (shareButton != null) {
            // Shares the downloaded file through the system chooser. It does nothing until a
            // download has finished, and it shows a toast if the file has since been deleted.
            shareButton.setOnClickListener(v -> {
                FragmentActivity activity = getActivity();

                if (activity == null) {
                    Utility.showErrorTag();
                    return;
                }

                if (mDstFileName == null) {
                    return;
                }
                File file = new File(mDstFileName);
                if (!file.exists()) {
                    Utility.showToast(com.mcu.bralerex.R.string.common_file_not_exist);
                    return;
                }
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setType("video/*");
                // The file is exposed as a FileProvider content URI. The grant flags let the
                // receiving app open that URI.
                share.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION );
                share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.mcu.bralerex.fileProvider", file));
                startActivity(Intent.createChooser(share, "Share to"));
            });
        }

        mShareToWebCard = view.findViewById(R.id.card_share_web);
        if (mShareToWebCard != null) {
            mShareToWebCard.setVisibility(AppClient.getIsBralerexClient() ? View.VISIBLE : View.GONE);
        }

        View shareButton2 = view.findViewById(R.id.btn_share_2);
        if (shareButton2 != null) {
            // Sharing to the web needs an existing file that Utility.isHighQuality accepts. The
            // path and the device's web model name are passed to ShareVideoFragment under the keys
            // "SHARE_PATH" and "model".
            shareButton2.setOnClickListener(v -> {
                File file = new File(mDstFileName);
                if (!file.exists()) {
                    Utility.showToast(com.mcu.bralerex.R.string.common_file_not_exist);
                    return;
                }

                if (!Utility.isHighQuality(mDstFileName)) {
                    Utility.showToast(com.mcu.bralerex.R.string.capture_video_share_to_web_function_low_resolution,
                            Toast.LENGTH_LONG);
                    return;
                }

                ShareVideoFragment shareVideoFragment = new ShareVideoFragment();
                Bundle bundle = new Bundle();
                bundle.putString("SHARE_PATH", mDstFileName);
                String modelForWebUrl = mChannel.getDevice().getModelNameForWebUrl();
                bundle.putString("model", modelForWebUrl);
                shareVideoFragment.setArguments(bundle);

                goToSubFragment(shareVideoFragment);
            });
        }

        View deatailView = view.findViewById(R.id.tv_see_detail);
        if (deatailView != null) {
            deatailView.setOnClickListener(v -> {
                // Paths ending in ".mp4" open in the video viewer. Every other path opens in the
                // picture viewer.
                if (mDstFileName.endsWith(".mp4")) {
                    VideoViewerActivity.open(requireContext(), mDstFileName);
                } else {
                    goToSubFragment(PictureViewerFragment.newInstance(mDstFileName));
                }
            });
        }
    }

    private void initNavigation() {
        View view = getView();
        if (view == null) {
            return;
        }

        mNavigationBar = (BCNavigationBar) view.findViewById(R.id.download_nav);
    }

    /**
     * Fills the picker and the clarity labels. When no start time was given, the play head falls
     * back to the file's start, or to now if the file or its start is missing.
     */
    private void initData() {
        if (mCurrentTime == null) {
            if (mFile != null && mFile.getFileStartTime() != null) {
                mCurrentTime = mFile.getFileStartTime();
            } else {
                mCurrentTime = Calendar.getInstance();
            }
        }

        if (mFile == null) {
            BCLog.d(TAG, "initData: current file is null.");
        }

        mDownLoadPicker.setColorCapture(info -> Utility.getResColor(com.mcu.bralerex.R.color.b_6));
        // The picker is given exactly one file (possibly null) and the initial play head. The
        // range start gets a clone, so moving the play head does not shift it.
        mDownLoadPicker.setFilesInfo(Collections.singletonList(mFile), mCurrentTime);
        mDownLoadPicker.setTimeOnPickStart((Calendar) mCurrentTime.clone(), false);
        setPickerPlaytime(mCurrentTime);

        boolean isNvr = false;
        if (mChannel != null && mChannel.getDevice() != null) {
            isNvr = mChannel.getDevice().getIsBaseStationDevice();
        }
        // A missing stream group counts as fluent. Fluent clarity hides the share-to-web card and
        // shows the low-resolution tip on the client where AppClient's check passes; otherwise
        // both stay hidden. This overrides the card visibility set in findView.
        boolean isCurrentFluent = (mStreamGroup == null || mStreamGroup.getSelectedClarity() == StreamGroup.ClarityType.FLUENT);
        if (AppClient.getIsBralerexClient()) {
            mShareToWebCard.setVisibility(isCurrentFluent ? View.GONE : View.VISIBLE);
            mLowResolutionTip.setVisibility(isCurrentFluent ? View.VISIBLE : View.GONE);
        } else {
            mShareToWebCard.setVisibility(View.GONE);
            mLowResolutionTip.setVisibility(View.GONE);
        }

        mStreamType = Utility.getResString(isCurrentFluent
                ? com.mcu.bralerex.R.string.common_clarity_stream_fluent : com.mcu.bralerex.R.string.common_clarity_stream_clear);
        // The clarity label is hidden for base-station devices.
        mTvStreamType.setVisibility(isNvr ? View.GONE : View.VISIBLE);
        mTvStreamType.setText(mStreamType);
    }

    /**
     * Registers the stream observer and every user-facing listener. Without a channel or a stream
     * group it returns before any of them is attached, including the download button and the
     * navigation bar.
     */
    private void setListener() {

        if (mChannel == null) {
            Utility.showErrorTag();
            return;
        }

        if (mStreamGroup == null) {
            Utility.showErrorTag();
            return;
        }

        // The observer is tied to the view lifecycle owner, so its callbacks follow the view's
        // lifecycle.
        mStreamGroup.observeStream(getViewLifecycleOwner(), mPlaybackObserver);

        mStartDownloadButton.setListener(integer -> {
            if (integer == 1) {
                // Download already in progress
                return ;
            }

            // The checks below run in order: permission, SD card, download folder, file present,
            // range overlap, then capacity and network. Any failure stops the download before it
            // starts.
            if (!PermissionUtil.requestPermission(getActivity(),
                    2, null)) {
                BCLog.e(TAG, "download video, no permission");
                return ;
            }

            if (!(GlobalApplication.getInstance().getIsHaveSdCard(this.getContext()))) {
                BCToast.showToast(this.getContext(),
                        com.mcu.bralerex.R.string.common_capture_sdcard_unavailable);
                return;
            }

            //ensure dir exist
            LocalFilesManager lfm = LocalFilesManager.getInstance();
            String downloadFolder = lfm.getDownloadFolder();
            LocalFilesManager.ensureDirectoryExist(downloadFolder);
            if (mFile == null) {
                Utility.showErrorTag();
                return;
            }

            // The file must overlap the picked range. For example, a file spanning 10:00 to 10:05
            // with a range of 10:06 to 10:07 starts after nothing but ends before the range start,
            // so it is rejected.
            if (mFile.getFileStartTime().after(mEndTime) ||
                    mFile.getFileEndTime().before(mStartTime)){
                //time error
                BCToast.showToast(this.getContext(),
                        com.mcu.bralerex.R.string.remote_playback_download_no_file_dialog_message);
                return;
            }

            // These checks run only on API level R (30) and above; below that the download starts
            // directly. The capacity check runs first and short-circuits. A true result means a
            // dialog was shown instead: on a 3G/4G network, that dialog's Yes button starts the
            // download itself.
            boolean result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    && (!detectSDCardCapacity(52428800L) || detectNetWorkIsIn3G4G());
            if (result) {
                return;
            }

            startDownload();
        });

        // Keeps the helper's seek state and the play head consistent with what the user drags on
        // the picker.
        mDownLoadPicker.setOnStatusChangeListener(new DownLoadPicker.OnStatusChangeListener() {
            @Override
            public void onSelectingTimeRange(Calendar start, Calendar end) {

            }

            @Override
            public void onBeginSelectTimeRange() {
                // Marks a seek as started, with no target time, while the user drags the range.
                mPlayHelper.onSeekStateChanged(true, null);
            }

            @Override
            public void onTimeRangeSelected(Calendar start, Calendar end) {

                if (start == null || end == null) {
                    return;
                }

                // Empty or reversed ranges (end at or before start) leave the stored range
                // unchanged.
                if (end.compareTo(start) <= 0) {
                    return;
                }

                if (mFile == null) {
                    return;
                }

                BCLog.d(TAG, "onTimeRangeSelected, from " + start.getTimeInMillis());
                BCLog.d(TAG, "onTimeRangeSelected, end " + end.getTimeInMillis());

                mStartTime = start;
                mEndTime = end;

                // If the play head falls outside the new range, playback restarts at the range
                // start, but only when the file overlaps the range. Otherwise the seek simply ends
                // with a null time and playback keeps its position.
                if (mCurrentTime.before(mStartTime) || mCurrentTime.after(mEndTime)) {
                    mPlayHelper.stop();
                    //Switch playing to picked range
                    setPickerPlaytime(start);
                    if (!mFile.getFileStartTime().after(mEndTime) &&
                            !mFile.getFileEndTime().before(mStartTime)) {
                        mPlayHelper.start();
                    }
                    //Finish pre seek
                    mPlayHelper.onSeekStateChanged(false, start);
                } else {
                    mPlayHelper.onSeekStateChanged(false, null);
                }

            }

            @Override
            public void onResetPlayTime(Calendar time) {
                mCurrentTime = time;

                mPlayHelper.onSeekStateChanged(false, mCurrentTime);

                if (mFile == null) return;
                mPlayHelper.stop();
                if (!mFile.getFileStartTime().after(mEndTime) &&
                        !mFile.getFileEndTime().before(mStartTime)) {
                    mPlayHelper.start();
                }
            }
        });

        mPlayerCell.setCellDelegate(new BCPlayerCell.IPlayerCellDelegate() {
            @Override
            public void playerCellReconnectViewClick(BCPlayerCell cell) {
                // The reconnect button on the player cell restarts playback.
                mPlayHelper.start();
            }
        });

        mNavigationBar.setLeftClickListener(view -> {
            // While the button shows style 1 (a download is in progress), back asks for
            // confirmation instead of leaving at once.
            if (mStartDownloadButton.getStyle() == 1) {
                mCancelDialog = getDialogForCancel();
                mCancelDialog.show();
            } else {
                onBackPressed();
            }
        });
    }

    /**
     * Yes cancels any running download on the stream group and returns to the previous fragment.
     * No just dismisses the dialog.
     */
    private Dialog getDialogForCancel() {
        return new BCDialogBuilder(getActivity())
                .setMessage(com.mcu.bralerex.R.string.remote_playback_download_cancel_dialog_msg)
                .setTitle(com.mcu.bralerex.R.string.common_Download)
                .setPositiveButton(com.mcu.bralerex.R.string.common_dialog_yes_button, (dialogInterface, i) -> {
                    if (mDownloadHelper != null) {
                        mDownloadHelper.canceledDownload(mStreamGroup);
                    }
                    this.backToLastFragment();
                }).setNegativeButton(com.mcu.bralerex.R.string.common_dialog_no_button, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                }).create();
    }

    /**
     * Returns true only on a 3G/4G connection, after showing a dialog whose Yes button calls
     * startDownload. The caller must therefore not start the download itself when this returns
     * true.
     */
    private boolean detectNetWorkIsIn3G4G() {

        BC_NET_TYPE netType = Utility.getNetworkType();

        boolean result = (BC_NET_TYPE.BCSDK_NET_TYPE_3G4G == netType);
        if (!result) {
            return false;
        }

        final String title = Utility.getResString(com.mcu.bralerex.R.string.common_Download);
        final String inkingImageNotice =
                Utility.getResString(com.mcu.bralerex.R.string.remote_playback_download_network_dialog_message);
        new BCDialogBuilder(this.getContext())
                .setTitle(title)
                .setMessage(inkingImageNotice)
                .setPositiveButton(com.mcu.bralerex.R.string.common_dialog_yes_button,
                                (dialog, which) -> startDownload())
                .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_no_button, null)
                .show();

        return true;
    }

    /**
     * Returns true when free SD card space is at least imageTotalSize bytes; otherwise it shows a
     * warning and returns false. The caller passes 52428800, which is 50 MiB. If reading the
     * capacity throws, it returns true, so the download is not blocked by that failure.
     */
    private boolean detectSDCardCapacity(long imageTotalSize) {
        try {
            long freeSize = Utility.getFreeSdCardCapacity();
            boolean result = (freeSize >= imageTotalSize);
            if (!result) {
                AlertDialog warnDialog = new AlertDialog.Builder(this.getContext())
                        .setTitle(Utility.getResString(com.mcu.bralerex.R.string.common_Download))
                        .setMessage(Utility.getResString(
                                com.mcu.bralerex.R.string.remote_playback_download_memory_dialog_message))
                        .setPositiveButton(com.mcu.bralerex.R.string.common_dialog_ok_button, null).create();
                warnDialog.show();
            }

            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Cancels any earlier download, widens a too-short clip, then starts a new helper whose
     * callbacks drive the progress button and the success view.
     */
    private void startDownload() {
        if (mDownloadHelper != null) {
            mDownloadHelper.canceledDownload(mStreamGroup);
        }
        if (mFile == null) {
            return;
        }
        Calendar fileEnd = mFile.getFileEndTime();
        Calendar startPos = mStartTime;
        // Minimum clip length is 3 s, or 5 s for files whose stream type is 1.
        int minimumDownloadTime = 3;
        if (1 == mFile.getStreamType()) {
            minimumDownloadTime = 5;
        }
        // It is measured from the range start to the file end, not to mEndTime. For example, with
        // a 5 s minimum, file 10:00:00 to 10:00:30 and range start 10:00:28: 2 s is too short, so
        // the start moves to 10:00:25. If the file began at 10:00:27, the start would be 10:00:27
        // instead.
        if (fileEnd.getTimeInMillis() - startPos.getTimeInMillis()
                < minimumDownloadTime * 1000) {
            startPos = mFile.getFileStartTime();
            Calendar temp = (Calendar) fileEnd.clone();
            temp.add(Calendar.SECOND, -minimumDownloadTime);
            if (temp.compareTo(startPos) > 0) {
                startPos = temp;
            }
        }

        // Cleared so the share and detail buttons cannot act on the previous download's file while
        // this one runs.
        mDstFileName = null;
        mDownloadHelper = new PlaybackDownloadHelper(
                Collections.singletonList(mStreamGroup),
                new PlaybackDownloadHelper.UIDelegate() {
                    @Override
                    public void onCreateFolderFailed() {
                        mTvStreamType.setVisibility(View.VISIBLE);
                        mStartDownloadButton.setStyle(2);
                        mTvUnderBtn.setText(com.mcu.bralerex.R.string.common_view_download_failed);
                    }

                    @Override
                    public void onDownloadStart(PlaybackStreamGroup streamOwner) {
                        // Only this callback hops onto mUIHandler; the other callbacks update the
                        // views directly.
                        ConsoleDownloadFragment.this.mUIHandler.post(() -> {
                            mTvStreamType.setVisibility(View.GONE);
                            mTvUnderBtn.setText(com.mcu.bralerex.R.string.common_Download);
                            mTvMsg.setText(
                                    com.mcu.bralerex.R.string.remote_playback_download_dialog_alert_tip);
                            mStartDownloadButton.setProgress(0);
                            mStartDownloadButton.setStreamType(mStreamType);
                        });
                    }

                    @Override
                    public void onDownloadProgress(PlaybackStreamGroup streamOwner, int progress) {
                        mStartDownloadButton.setProgress(progress);
                    }

                    @Override
                    public void onDownloadFailed(PlaybackStreamGroup streamOwner) {
                        mTvStreamType.setVisibility(View.VISIBLE);
                        mStartDownloadButton.setStyle(2);
                        mTvUnderBtn.setText(com.mcu.bralerex.R.string.common_view_download_failed);
                    }

                    @Override
                    public void onDownloadCanceled(PlaybackStreamGroup streamOwner) {

                    }

                    @Override
                    public void onDownloadFinished(PlaybackStreamGroup streamOwner, String dstFileName) {
                        // The new file is announced to the file system, the path is shown in the
                        // success view, a Done button returns to the bottom fragment, and preview
                        // playback is stopped.
                        Utility.notifyFileSysUpdate(ConsoleDownloadFragment.this.getContext(), dstFileName);

                        mDstFileName = dstFileName;

                        mStartDownloadButton.setProgress(100);
                        if (mCancelDialog != null && mCancelDialog.isShowing()) {
                            mCancelDialog.dismiss();
                        }

                        //show the UI
                        String path = Utility.getResString(
                                com.mcu.bralerex.R.string.remote_playback_download_dialog_downloaded_save_path_android) +
                                "\n" + dstFileName;

                        mDownloadingLayout.setVisibility(View.GONE);
                        mSuccessContainer.setVisibility(View.VISIBLE);
                        mTvSuccess.setText(path);
                        mNavigationBar.setRightText(Utility.getResString(com.mcu.bralerex.R.string.common_dialog_done_button));
                        mNavigationBar.setRightClickListener(v -> backToBottomFragment());
                        mNavigationBar.showLeftTextOnly(false);

                        mPlayHelper.stop();
                    }
                });
        // The helper downloads the picked range using the file's stream type, from the possibly
        // widened start up to mEndTime.
        mDownloadHelper.startDownload(mStreamGroup, mFile.getStreamType(), 0,
                startPos, mEndTime);
    }

    /**
     * Registers the alarm-live listener and restarts preview playback. Playback is not restarted
     * once a download has finished and the success view is showing.
     */
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();

        if (getActivity() != null) {
            BaseActivity.addGoToAlarmLiveListener(mOnGoToAlarmLiveListener);
        }

        if (mSuccessContainer.getVisibility() == View.VISIBLE) {
            return ;
        }

        if (mPlayHelper == null) {
            return;
        }

        mPlayHelper.start();
    }

    /**
     * Stops preview playback and unregisters the listener, pairing with onFragmentVisible.
     */
    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        if (mPlayHelper != null) {
            mPlayHelper.stop();
        }

        if (getActivity() != null) {
            BaseActivity.removeGoToAlarmLiveListener(mOnGoToAlarmLiveListener);
        }
    }

    /**
     * Before the app jumps to a live alarm view, any running download is cancelled and this screen
     * is closed.
     */
    private final BaseActivity.GoToAlarmLiveListener mOnGoToAlarmLiveListener = new BaseActivity.GoToAlarmLiveListener() {
        @Override
        public void onWillGoToPlayerForAlarmLive() {
            if (mDownloadHelper != null) {
                mDownloadHelper.canceledDownload(mStreamGroup);
            }

            backToLastFragment();
        }
    };

    /**
     * Always reports the back press as handled after leaving. The navigation bar reaches this only
     * when no download is running.
     */
    @Override
    public boolean onBackPressed() {
        BCLog.d(TAG, "click back button");
        //Return back to the last fragment
        this.backToLastFragment();
        return true;
    }


    /**
     * Keeps mCurrentTime and the picker's play head on the same Calendar object.
     */
    public void setPickerPlaytime(Calendar time) {
        mCurrentTime = time;
        mDownLoadPicker.setCurrentPlayTime(time);
    }

    @Override
    public Calendar getCurrentTime() {
        return mCurrentTime;
    }

    /**
     * The preview always plays at normal speed.
     */
    @Override
    public float getPlaybackSpeed() { return 1.0f; }

    /**
     * Maps a raw playback status to a player cell state. -1 maps to NONE, 2 and 7 to OPENING, 6 to
     * OPEN_SUCCEED, and 8 to CAMERA_UNBIND. For any other status, a failed or timed-out device
     * login maps to LOGIN_FAILED. Otherwise status 3 maps to CLOSED, unless the cell already shows
     * OPEN_FAILED, in which case that failure stays. All remaining codes map to OPEN_FAILED.
     */
    private void onPlaybackStatusChanged(int statusOrigin) {
        PLAYER_DEF.CELL_STATUS status = PLAYER_DEF.CELL_STATUS.NONE;
        switch (statusOrigin) {
            case -1:
                break;
            case 2:
            case 7:
                status = PLAYER_DEF.CELL_STATUS.OPENING;
                break;
            case 6:
                status = PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED;
                break;
            case 8:
                status = PLAYER_DEF.CELL_STATUS.CAMERA_UNBIND;
                break;
            default:
                Device device = mChannel.getDevice();
                if (null != device) {
                    BC_DEVICE_STATE_E deviceState = device.getDeviceState();
                    if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_FAILED == deviceState ||
                            BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_TIME_OUT == deviceState) {
                        status = PLAYER_DEF.CELL_STATUS.LOGIN_FAILED;
                    } else if (3 == statusOrigin &&
                            mPlayerCell.getStatus() != PLAYER_DEF.CELL_STATUS.OPEN_FAILED) {
                        status = PLAYER_DEF.CELL_STATUS.CLOSED;
                    } else {
                        status = PLAYER_DEF.CELL_STATUS.OPEN_FAILED;
                    }
                } else {
                    if (3 == statusOrigin &&
                            mPlayerCell.getStatus() != PLAYER_DEF.CELL_STATUS.OPEN_FAILED) {
                        status = PLAYER_DEF.CELL_STATUS.CLOSED;
                    } else {
                        status = PLAYER_DEF.CELL_STATUS.OPEN_FAILED;
                    }
                }
                break;
        }
        mPlayerCell.updateShowViewByStatus(status);
    }
}
