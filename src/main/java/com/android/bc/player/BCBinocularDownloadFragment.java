/*
 * Lets the user pick a time range inside one recorded file, preview it on two player cells,
 * download that range from two channels at once, and then share or open the results. The
 * constructor builds one DownloadHolder per stream owner and picks the V2 or the older play helper
 * from the owners' device. findView then binds exactly two holders to fixed card views and cells.
 * Playback events from PlaybackStreamObserve are posted to the UI handler, and download events
 * come back through the PlaybackDownloadHelper delegate. mFragmentState decides which container is
 * shown, and each holder's own state decides when every download has finished.
 */
package com.android.bc.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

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
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class BCBinocularDownloadFragment extends BCFragment implements IPlaybackStatusProvider {

    private static final String TAG = "BCBinocularDownloadFragment";
    /**
     * The same list is handed to the play helper through a lambda, and its first element is the
     * only owner that gets sound.
     */
    private List<ChannelStreamOwner> streamOwners;
    private RemoteFileInfo mFile;
    private BCNavigationBar mNavigationBar;
    private DownLoadPicker mDownLoadPicker;
    private ViewGroup mVideoPlayer;
    private RelativeLayout mPlayerContainer;
    private View mVideoPlayerMask;
    private TextView mTvMsg;
    private TextView mTvSuccess;
    /**
     * Screen-wide state, changed only through setCurrentState; each holder also keeps its own
     * STATE for its channel.
     */
    private STATE mFragmentState;
    private View mDownloadingContainer;
    private View mSuccessContainer;
    /**
     * Null until the first startDownload; each new download first cancels the previous helper and
     * then replaces it.
     */
    private PlaybackDownloadHelper mDownloadHelper;
    /**
     * One observer instance is registered on every holder's stream group in setListener and
     * removed from each of them in onDestroy.
     */
    private final PlaybackStreamObserve mPlaybackObserver = new PlaybackStreamObserve();
    /**
     * Both range ends start at construction time, so the picked range is empty until
     * onTimeRangeSelected replaces them.
     */
    private Calendar mStartTime = Calendar.getInstance();
    private Calendar mEndTime = Calendar.getInstance();
    private Dialog mCancelDialog;
    /**
     * Current play position; setPickerPlaytime and onResetPlayTime store the given Calendar
     * instance itself, without cloning it.
     */
    private Calendar mCurrentTime;

    /**
     * One holder per stream owner, in the owners' order; findView needs exactly two of them.
     */
    private List<DownloadHolder> mHolders;

    /**
     * The device checked below comes from the last owner in the loop; with no owners it stays
     * null, so the older PlaybackPlayHelper is built.
     */
    public BCBinocularDownloadFragment(List<ChannelStreamOwner> streamOwners, Calendar mCurrentTime, RemoteFileInfo fileInfo,
                                       IPlaybackFilesProvider filesProvider) {
        mHolders = new ArrayList<>();
        this.mCurrentTime = mCurrentTime;
        this.mFile = fileInfo;
        this.streamOwners = streamOwners;
        Device device = null;
        for (ChannelStreamOwner owner : streamOwners) {
            DownloadHolder downloadHolder = new DownloadHolder();
            downloadHolder.channel = owner.getChannel();
            downloadHolder.playbackStreamGroup = owner.getPlaybackStream();
            mHolders.add(downloadHolder);
            device = owner.getDevice();
        }

        // The V2 helper is chosen only when the device reports V2 playback support; both helpers
        // get the same supplier, files provider and this status provider.
        if (device != null && device.getIsSupportPlaybackV2()) {
            mPlayHelper = new PlaybackPlayHelperV2(() -> streamOwners, filesProvider, this);
        } else {
            mPlayHelper = new PlaybackPlayHelper(() -> streamOwners, filesProvider, this);
        }
    }

    /**
     * Used when the system recreates the fragment: it has no stream owners, so mHolders is empty,
     * mPlayHelper plays nothing and onActivityCreated goes back.
     */
    public BCBinocularDownloadFragment() {
        this(new ArrayList<>(), Calendar.getInstance(), null, null);
    }

    /**
     * Assigned once in the constructor and used for every preview start, stop and seek.
     */
    private PlaybackPlayHelper mPlayHelper;

    /**
     * Gives sound only while the shared audio player is playing; with no owners every channel is
     * allowed, otherwise only the owner identical to the first list entry.
     */
    @Override
    public boolean shouldSoundOnForChannel(ChannelStreamOwner streamOwner) {
        if (!BCAudioPlayer.getPlayer().getIsPlaying()) {
            return false;
        }
        if (streamOwners == null || streamOwners.isEmpty()) {
            return true;
        }

        // only the very first channel will have the sound
        return streamOwner == streamOwners.get(0);

    }

    /**
     * Called as playback advances; reaching or passing mEndTime loops preview back to mStartTime.
     * For a range of 10:00:00–10:00:30, a time of 10:00:31 moves the picker to 10:00:00 and seeks
     * there.
     */
    @Override
    public void updateCurrentTime(Calendar time) {
        if (time.before(mEndTime)) {
            setPickerPlaytime(time);
        } else {
            setPickerPlaytime(mStartTime);
            mPlayHelper.onSeekStateChanged(false, mStartTime);
        }
    }

    /**
     * Download preview always uses device recordings, so requests to change the mode below are
     * ignored.
     */
    @Override
    public PlaybackStreamGroup.RecordMode getPickedRecordMode() {
        return PlaybackStreamGroup.RecordMode.Device;
    }

    @Override
    public void setPickedRecordMode(PlaybackStreamGroup.RecordMode mode) {

    }

    @Override
    public Calendar getCurrentTime() {
        return mCurrentTime;
    }

    /**
     * Preview always runs at normal speed.
     */
    @Override
    public float getPlaybackSpeed() {
        return 1F;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.binocular_download_layout, container, false);
    }

    /**
     * Per-channel data: channel and stream group are set in the constructor, views and cell in
     * findView, and state and dstFileName by the download callbacks.
     */
    @SuppressWarnings("SpellCheckingInspection")
    private static class DownloadHolder {
        public View itemView;
        public TextView titleView;
        public ProgressBar progressBar;
        public TextView progressText;
        public View retryView;
        public BCPlayerCell cell;
        public Channel channel;
        public STATE state;
        public PlaybackStreamGroup playbackStreamGroup;

        /**
         * Path of this channel's finished file; stays null until onDownloadFinished, and the share
         * and detail buttons skip holders where it is null.
         */
        public String dstFileName;
    }

    /**
     * Serves both as the screen-wide state and as each holder's per-channel state.
     */
    @SuppressWarnings("SpellCheckingInspection")
    private enum STATE {
        NOT_DOWNLOAD, DOWNLOADING, DOWNLOAD_FINISH, DOWNLOAD_FAILED
    }

    /**
     * Receives events from both channels' playback stream groups; it ignores any group that is not
     * a PlaybackStreamGroup.
     */
    @SuppressWarnings("SpellCheckingInspection")
    private class PlaybackStreamObserve implements IStreamGroupListener {

        @Override
        public void onStreamGroupStatusChange(StreamGroup<?> streamGroup, int status) {
            if (!(streamGroup instanceof PlaybackStreamGroup)) {
                return;
            }
            final PlaybackStreamGroup playbackStreamGroup = (PlaybackStreamGroup) streamGroup;
            // The status change is handled on the UI handler because onPlaybackStatusChanged
            // changes views.
            mUIHandler.post(() -> onPlaybackStatusChanged(playbackStreamGroup));
        }

        @Override
        public void onAudioDataChange(StreamGroup<?> streamGroup, @NonNull BCAudioData audioData) {
            if (!(streamGroup instanceof PlaybackStreamGroup)) {
                return;
            }

            // Audio from either stream is tagged and pushed to the shared player without checking
            // which channel sent it.
            audioData.setStreamType(3);
            BCAudioPlayer.getPlayer().pushAudioData(audioData);
        }

        @Override
        public void onRecordStateChange(StreamGroup<?> streamGroup) {

        }

        @Override
        public void onFrameDataChange(StreamGroup<?> streamGroup, YUVFrameData videoFrame) {
            if (!(streamGroup instanceof PlaybackStreamGroup)) {
                return;
            }
            PlaybackStreamGroup streamGroup2 = (PlaybackStreamGroup) streamGroup;

            // only render while the playback is opened or starting
            int status = streamGroup2.getPlaybackStatus();
            if (6 != status && 7 != status) {
                return;
            }

            // Each frame is drawn only into the cell of the holder whose stream group sent it.
            for (DownloadHolder holder: mHolders) {
                if (holder.playbackStreamGroup != streamGroup) {
                    continue;
                }

                if (holder.cell == null) {
                    break;
                }
                holder.cell.render(streamGroup.getFrameData());
            }

            // The play helper is told about the frame after rendering, even when no holder
            // matched.
            mPlayHelper.onPlaybackVideoDataChanged(streamGroup2);
        }

        @Override
        public void onStreamTypeChange(StreamGroup<?> streamGroup, int oldType, int newType) {

        }
    }


    /**
     * Order matters: findView binds the views that setListener attaches to, and initData then
     * fills the picker bound in findView.
     */
    @SuppressWarnings("SpellCheckingInspection")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A recreated fragment has no channels to download from.
        if (mHolders.isEmpty()) {
            backToLastFragment();
            return;
        }
        findView();
        setListener();
        initData();
    }

    /**
     * Unregisters the shared observer from every stream group that holds a reference.
     */
    @Override
    public void onDestroy() {
        for (DownloadHolder holder : mHolders) {
            if (holder.playbackStreamGroup != null) {
                holder.playbackStreamGroup.removeObserver(mPlaybackObserver);
            }
        }
        super.onDestroy();
    }

    /**
     * Binds views and holder cards; when there are not exactly two holders it reports an error and
     * binds nothing past that check.
     */
    private void findView() {
        View rootView = getView();
        if (rootView == null) {
            return;
        }

        if (mHolders.size() != 2) {
            Utility.showErrorTag();
            return;
        }

        initNavigation();
        mDownLoadPicker = rootView.findViewById(R.id.download_picker);
        mPlayerContainer = rootView.findViewById(R.id.download_player_container);
        mVideoPlayerMask = rootView.findViewById(R.id.download_player_mask);
        mVideoPlayer = rootView.findViewById(R.id.download_player);
        // Height is twice that of one 16:9 view across the screen width; a 1080-pixel width gives
        // 1080 * 9 / 16 = 607, doubled to 1214.
        int videoHeight = GlobalApplication.getInstance().getScreenWidth() * 9 / 16;
        videoHeight = videoHeight * 2;
        mPlayerContainer.getLayoutParams().height = videoHeight;
        mVideoPlayer.getLayoutParams().height = videoHeight;

        BCPlayerCell cell0 = rootView.findViewById(R.id.download_player_cell_0);
        BCPlayerCell cell1 = rootView.findViewById(R.id.download_player_cell_1);

        cell0.setCellBackgroundTransparent(false);
        cell1.setCellBackgroundTransparent(false);

        // The first stream owner renders into cell 0 and the second into cell 1.
        mHolders.get(0).cell = cell0;
        mHolders.get(1).cell = cell1;

        View playBtn = rootView.findViewById(R.id.download_play_btn);
        if (playBtn != null) {
            // The play button restarts preview on both channels through the helper.
            playBtn.setOnClickListener(v -> mPlayHelper.start());
        }

        mTvMsg = rootView.findViewById(R.id.tv_msg);
        String format = String.format(Utility.getResString(com.mcu.bralerex.R.string.dual_lens_camera_playback_download_tip), 120);
        mTvMsg.setText(format);

        mDownloadingContainer = rootView.findViewById(R.id.rl_container_downloading);
        // Holder 0 is bound to the ch1 card and holder 1 to the ch2 card.
        for (int i = 0; i < 2; i++) {
            DownloadHolder holder = mHolders.get(i);
            if (i == 0) {
                holder.itemView = rootView.findViewById(R.id.clDownloadCardCh1);
                holder.titleView = rootView.findViewById(R.id.download_card_ch1_title);
                holder.progressText = rootView.findViewById(R.id.download_card_ch1_progress_text);
                holder.retryView = rootView.findViewById(R.id.download_card_ch1_retry);
                holder.progressBar = rootView.findViewById(R.id.download_card_ch1_progress_bar);
            } else {
                holder.itemView = rootView.findViewById(R.id.clDownloadCardCh2);
                holder.titleView = rootView.findViewById(R.id.download_card_ch2_title);
                holder.progressText = rootView.findViewById(R.id.download_card_ch2_progress_text);
                holder.retryView = rootView.findViewById(R.id.download_card_ch2_retry);
                holder.progressBar = rootView.findViewById(R.id.download_card_ch2_progress_bar);
            }
        }

        mSuccessContainer = rootView.findViewById(R.id.rl_container_download_success);
        mTvSuccess = rootView.findViewById(R.id.tv_download_path);
    }

    /**
     * Sets the title and the right icon; the right button later starts a download or finishes the
     * screen.
     */
    private void initNavigation() {
        View rootView = getView();
        if (rootView == null) {
            return;
        }
        mNavigationBar = rootView.findViewById(R.id.download_nav);
        mNavigationBar.setTitle(com.mcu.bralerex.R.string.common_Download);
        mNavigationBar.setRightIcon(R.drawable.bino_download_selector);
    }

    /**
     * Shows the picking layout, feeds the picker the single file, and starts the pick at a clone
     * so the picker does not share mCurrentTime.
     */
    private void initData() {
        setCurrentState(STATE.NOT_DOWNLOAD);
        mDownLoadPicker.setColorCapture(info -> Utility.getResColor(com.mcu.bralerex.R.color.b_6));
        mDownLoadPicker.setFilesInfo(Collections.singletonList(mFile), mCurrentTime);
        mDownLoadPicker.setTimeOnPickStart((Calendar) mCurrentTime.clone(), false);

        setPickerPlaytime(mCurrentTime);
    }

    /**
     * Puts a card back to its idle look: title "device-channel", zero progress, the normal
     * progress drawable instead of the failure one, retry hidden and empty text. Any missing
     * context, resource, channel or device returns early and leaves the holder unchanged, its
     * state included.
     */
    @SuppressWarnings("SpellCheckingInspection")
    private void resetHolder(DownloadHolder holder) {
        if (holder == null) {
            return;
        }

        Context context = getContext();
        if (context == null) {
            return;
        }

        Resources resources = context.getResources();
        if (resources == null) {
            return;
        }

        Drawable drawableForProgressBar = resources.getDrawable(R.drawable.download_bino_progressbar);
        if (drawableForProgressBar == null) {
            return;
        }

        Channel channel = holder.channel;
        if (channel == null) {
            return;
        }

        Device device = channel.getDevice();
        if (device == null) {
            return;
        }

        // The holder state is reset before the view updates, so a card with missing views still
        // counts as not downloaded.
        holder.state = STATE.NOT_DOWNLOAD;
        if (holder.titleView != null) {
            holder.titleView.setText(String.format("%s-%s", device.getName(), channel.getChannelName()));
        }

        if (holder.progressBar != null) {
            holder.progressBar.setProgress(0);
            holder.progressBar.setProgressDrawable(drawableForProgressBar);
        }

        if (holder.retryView != null) {
            holder.retryView.setVisibility(View.GONE);
        }

        if (holder.progressText != null) {
            holder.progressText.setVisibility(View.VISIBLE);
            holder.progressText.setText("");
        }
    }

    /**
     * Wires every holder's stream, cell and retry button, then the navigation bar, picker, share
     * and detail buttons.
     */
    @SuppressWarnings("SpellCheckingInspection")
    private void setListener() {
        View rootView = getView();
        if (rootView == null) {
            return;
        }

        for (DownloadHolder holder : mHolders) {
            Channel channel = holder.channel;
            PlaybackStreamGroup playbackStreamGroup = holder.playbackStreamGroup;
            // A holder without a channel gets no observer, cell delegate or retry handler.
            if (channel == null) {
                continue;
            }
            // Observation is tied to the view lifecycle owner.
            playbackStreamGroup.observeStream(getViewLifecycleOwner(), mPlaybackObserver);

            if (holder.cell != null) {
                holder.cell.setCellDelegate(new BCPlayerCell.IPlayerCellDelegate() {
                    @Override
                    public void playerCellReconnectViewClick(BCPlayerCell playerCell) {
                        // A reconnect tap on either cell restarts preview for both channels.
                        mPlayHelper.start();
                    }
                });
            }

            if (holder.retryView != null) {
                // Retry resets only this card and restarts only this channel's stream group on the
                // current download helper.
                holder.retryView.setOnClickListener(v -> {
                    resetHolder(holder);
                    mDownloadHelper.restartDownload(playbackStreamGroup);
                });
            }
        }


        if (mNavigationBar != null) {
            mNavigationBar.setLeftClickListener(v -> {
                // While a download runs, Back asks for confirmation; in any other state it leaves
                // at once.
                if (STATE.DOWNLOADING == mFragmentState) {
                    mCancelDialog = getDialogForCancel();
                    mCancelDialog.show();
                } else {
                    onBackPressed();
                }
            });
            mNavigationBar.setRightClickListener(v -> {
                // The right button starts a download only from NOT_DOWNLOAD and works as Done in
                // DOWNLOAD_FINISH; in the other states it does nothing.
                if (STATE.NOT_DOWNLOAD == mFragmentState) {
                    // Stops here when the permission is not granted yet.
                    if (!PermissionUtil.requestPermission(getActivity(), 2, null)) {
                        return;
                    }

                    if (!GlobalApplication.getInstance().getIsHaveSdCard(getContext())) {
                        BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_capture_sdcard_unavailable);
                        return;
                    }

                    LocalFilesManager.ensureDirectoryExist(LocalFilesManager.getInstance().getDownloadFolder());

                    if (mFile == null) {
                        Utility.showErrorTag();
                        return;
                    }

                    // Rejects a picked range with no overlap with the file: for a file from 10:00
                    // to 10:05, a range from 10:06 to 10:07 fails because the file ends before the
                    // range starts.
                    if (mFile.getFileStartTime().after(mEndTime) || mFile.getFileEndTime().before(mStartTime)) {
                        BCToast.showToast(getContext(), com.mcu.bralerex.R.string.remote_playback_download_no_file_dialog_message);
                        return;
                    }

                    // Free space (50 MB) and network type must allow the download.
                    if (!detectSDCardCapacity(52428800L)) {
                        return;
                    }

                    // On a mobile network the check shows its own dialog and returns true, so the
                    // download here stops; the dialog's Yes starts it.
                    if (detectNetWorkIsIn3G4G()) {
                        return;
                    }

                    startDownload();
                } else if (STATE.DOWNLOAD_FINISH == mFragmentState) {
                    backToLastFragment();
                }
            });
        }

        // Picker gestures pause preview while a range is dragged, and seek or restart once a range
        // or a play time is chosen.
        mDownLoadPicker.setOnStatusChangeListener(new DownLoadPicker.OnStatusChangeListener() {
            @Override
            public void onBeginSelectTimeRange() {
                // 开始选择段落时停止播放，松手和时间后重新播放
                mPlayHelper.onSeekStateChanged(true, null);
            }

            @Override
            public void onSelectingTimeRange(Calendar start, Calendar end) {

            }

            @Override
            public void onTimeRangeSelected(Calendar start, Calendar end) {
                // Empty or reversed ranges are ignored, and the old range stays.
                if (start == null || end == null || end.compareTo(start) <= 0) {
                    return;
                }
                if (mFile == null) {
                    return;
                }

                mStartTime = start;
                mEndTime = end;

                // When the play position falls outside the new range, preview jumps to the range
                // start; otherwise the seek ends with no new position.
                if (mCurrentTime.before(mStartTime) || mCurrentTime.after(mEndTime)) {
                    setPickerPlaytime(start);
                    mPlayHelper.onSeekStateChanged(false, start);
                } else {
                    mPlayHelper.onSeekStateChanged(false, null);
                }
            }

            @Override
            public void onResetPlayTime(Calendar newTime) {
                // The new time is kept as given, and preview restarts only if the file overlaps
                // the picked range.
                mCurrentTime = newTime;
                mPlayHelper.onSeekStateChanged(false, newTime);

                if (mFile == null) {
                    return;
                }
                mPlayHelper.stop();
                if (!mFile.getFileStartTime().after(mEndTime) &&
                        !mFile.getFileEndTime().before(mStartTime)) {
                    mPlayHelper.start();
                }
            }
        });

        View shareBtn = rootView.findViewById(R.id.share);
        if (shareBtn != null) {
            shareBtn.setOnClickListener(v -> {

                if (getActivity() == null) {
                    Utility.showErrorTag();
                    return;
                }

                // Sends every finished file in one intent, with read and write URI permission
                // granted to the receiver.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                intent.setType("video/*");
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                ArrayList<Uri> shareList = new ArrayList<>();
                for (DownloadHolder holder : mHolders) {

                    if (holder.dstFileName == null) {
                        continue;
                    }

                    File file = new File(holder.dstFileName);
                    // One missing file stops the whole share with a toast, even if the other
                    // channel's file exists.
                    if (!file.exists()) {
                        Utility.showToast(com.mcu.bralerex.R.string.common_file_not_exist);
                        return;
                    }


                    // Files are exposed through the app's FileProvider authority as content URIs,
                    // not raw paths.
                    Uri fileUri = FileProvider.getUriForFile(getActivity(),
                            "com.mcu.bralerex.fileProvider", file);
                    shareList.add(fileUri);

                }
                // Without any finished file the chooser is not shown.
                if (!Utility.isEmpty(shareList)) {
                    intent.putExtra(Intent.EXTRA_STREAM, shareList);
                    startActivity(Intent.createChooser(intent, "Share to"));
                }
            });
        }

        View seeDetail = rootView.findViewById(R.id.tv_see_detail);
        if (seeDetail != null) {
            seeDetail.setOnClickListener(v -> {

                // only the first holder with a downloaded file is looked at
                for (DownloadHolder holder : mHolders) {

                    if (holder.dstFileName == null) {
                        continue;
                    }
                    // Files ending in ".mp4" open in the video viewer; any other file opens in the
                    // picture viewer.
                    if (holder.dstFileName.endsWith(".mp4")) {
                        VideoViewerActivity.open(requireContext(), holder.dstFileName);
                    } else {
                        goToSubFragment(PictureViewerFragment.newInstance(holder.dstFileName));
                    }

                    return;
                }
            });
        }
    }

    /**
     * Shows one of three layouts. DOWNLOADING and DOWNLOAD_FAILED share the progress layout, so a
     * failed card stays visible with its retry button.
     */
    private void setCurrentState(STATE state) {
        mFragmentState = state;
        switch (mFragmentState) {
            case DOWNLOADING:
            case DOWNLOAD_FAILED:
                if (mTvMsg != null) mTvMsg.setVisibility(View.GONE);
                if (mPlayerContainer != null) mPlayerContainer.setVisibility(View.GONE);
                if (mDownLoadPicker != null) mDownLoadPicker.setVisibility(View.GONE);
                if (mDownloadingContainer != null) mDownloadingContainer.setVisibility(View.VISIBLE);
                if (mSuccessContainer != null) mSuccessContainer.setVisibility(View.GONE);
                // The bar text needs string resources, so it is updated only while the fragment is
                // attached.
                if (mNavigationBar != null && isAdded()) {
                    mNavigationBar.setLeftText(getString(com.mcu.bralerex.R.string.common_dialog_cancel_button));
                    mNavigationBar.showRightTextOnly(false);
                    mNavigationBar.showRightIconOnly(false);
                }
                break;
            case NOT_DOWNLOAD:
                if (mTvMsg != null) mTvMsg.setVisibility(View.VISIBLE);
                if (mPlayerContainer != null) mPlayerContainer.setVisibility(View.VISIBLE);
                if (mDownLoadPicker != null) mDownLoadPicker.setVisibility(View.VISIBLE);
                if (mDownloadingContainer != null) mDownloadingContainer.setVisibility(View.GONE);
                if (mSuccessContainer != null) mSuccessContainer.setVisibility(View.GONE);
                if (mNavigationBar != null && isAdded()) {
                    mNavigationBar.setLeftText(getString(com.mcu.bralerex.R.string.common_dialog_cancel_button));
                    mNavigationBar.showRightTextOnly(false);
                    mNavigationBar.showRightIconOnly(true);
                }
                break;
            case DOWNLOAD_FINISH:
                if (mTvMsg != null) mTvMsg.setVisibility(View.GONE);
                if (mPlayerContainer != null) mPlayerContainer.setVisibility(View.GONE);
                if (mDownLoadPicker != null) mDownLoadPicker.setVisibility(View.GONE);
                if (mDownloadingContainer != null) mDownloadingContainer.setVisibility(View.GONE);
                if (mSuccessContainer != null) mSuccessContainer.setVisibility(View.VISIBLE);
                if (mNavigationBar != null && isAdded()) {
                    mNavigationBar.setRightText(getString(com.mcu.bralerex.R.string.common_dialog_done_button));
                    mNavigationBar.showLeftTextOnly(false);
                    mNavigationBar.showRightIconOnly(false);
                }
                break;
            default:
                Utility.showErrorTag();
                break;
        }
    }

    /**
     * Yes only asks the helper to cancel; the state is reset to NOT_DOWNLOAD in the
     * onDownloadCanceled callback.
     */
    private Dialog getDialogForCancel() {
        return new BCDialogBuilder(getActivity())
                .setMessage(com.mcu.bralerex.R.string.remote_playback_download_cancel_dialog_msg)
                .setTitle(com.mcu.bralerex.R.string.common_Download)
                .setPositiveButton(com.mcu.bralerex.R.string.common_dialog_yes_button, (dialog, which) -> {
                    if (mDownloadHelper != null) {
                        mDownloadHelper.canceledDownload();
                    }
                })
                .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_no_button, (dialog, which) -> dialog.dismiss())
                .create();
    }

    /**
     * Returns false on any network type other than 3G/4G. On 3G/4G it shows a confirm dialog and
     * returns true, and Yes starts the download from there.
     */
    private boolean detectNetWorkIsIn3G4G() {
        BC_NET_TYPE netType = Utility.getNetworkType();
        if (BC_NET_TYPE.BCSDK_NET_TYPE_3G4G != netType) {
            return false;
        }

        new BCDialogBuilder(getContext())
                .setTitle(Utility.getResString(com.mcu.bralerex.R.string.common_Download))
                .setMessage(Utility.getResString(com.mcu.bralerex.R.string.remote_playback_download_network_dialog_message))
                .setPositiveButton(com.mcu.bralerex.R.string.common_dialog_yes_button, (dialog, which) -> startDownload())
                .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_no_button, null).show();

        return true;
    }

    /**
     * True when free space is at least the given capacity, for example 60 MB free against 50 MB.
     * When the check throws, the download is allowed rather than blocked.
     */
    private boolean detectSDCardCapacity(long capacity) {
        try {
            boolean ret = (Utility.getFreeSdCardCapacity() < capacity) ? false : true;

            if (!ret) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(Utility.getResString(com.mcu.bralerex.R.string.common_Download))
                        .setMessage(Utility.getResString(com.mcu.bralerex.R.string.remote_playback_download_memory_dialog_message))
                        .setPositiveButton(com.mcu.bralerex.R.string.common_dialog_ok_button, null)
                        .create()
                        .show();
            }
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    private void startDownload() {
        if (mDownloadHelper != null) {
            mDownloadHelper.canceledDownload();
        }

        if (mFile == null) {
            return;
        }

        // Makes sure at least a few seconds are downloaded when the range starts close to the end
        // of the file.
        Calendar endTime = mFile.getFileEndTime();
        Calendar startTime = mStartTime;
        // Three seconds by default, or five when the file's stream type is 1.
        int duration = 3;
        if (1 == mFile.getStreamType()) {
            duration = 5;
        }
        // When fewer seconds than that remain, the start moves back to endTime minus the minimum,
        // but not before the file start. For a file 10:00:00–10:00:20 and a start of 10:00:18,
        // 2000 ms is under 3000, so the start becomes 10:00:17.
        if (endTime.getTimeInMillis() - mStartTime.getTimeInMillis() < duration * 1000) {
            startTime = mFile.getFileStartTime();
            Calendar startTime3s = (Calendar) endTime.clone();
            startTime3s.add(Calendar.SECOND, -duration);
            if (startTime3s.compareTo(startTime) > 0) {
                startTime = startTime3s;
            }
        }

        // Collects the stream groups that have at least one remote file, of their selected stream
        // type, overlapping startTime to mEndTime.
        List<PlaybackStreamGroup> streamGroups = new ArrayList<>();
        for (DownloadHolder holder : mHolders) {
            resetHolder(holder);

            List<RemoteFileInfo> remoteFiles = holder.channel.getRemoteFiles(
                    holder.playbackStreamGroup.getSelectedStreamType());

            boolean hasFile = false;
            for (RemoteFileInfo file : remoteFiles) {

                if (file.getFileStartTime().after(mEndTime)) {
                    continue;
                }

                if (file.getFileEndTime().before(startTime)) {
                    continue;
                }

                hasFile = true;
                break;
            }

            // A channel without a recording is hidden and marked finished, so the all-finished
            // check in onDownloadFinished does not wait for it.
            if (!hasFile) {
                if (holder.itemView != null) {
                    holder.itemView.setVisibility(View.GONE);
                }
                holder.state = STATE.DOWNLOAD_FINISH;
                BCLog.d(TAG, "startDownload: has not file " + holder.playbackStreamGroup.getSelectedStreamType());
                continue;
            }
            streamGroups.add(holder.playbackStreamGroup);
        }

        // When neither channel has a recording in the range, nothing starts and the screen stays
        // in its current state.
        if (streamGroups.isEmpty()) {
            BCToast.showToast(getContext(), com.mcu.bralerex.R.string.remote_playback_download_no_file_dialog_message);
            return;
        }

        // Callbacks match their stream group against each holder by identity to update that
        // channel's card.
        mDownloadHelper = new PlaybackDownloadHelper(streamGroups, new PlaybackDownloadHelper.UIDelegate() {
            @Override
            public void onCreateFolderFailed() {
                setCurrentState(STATE.NOT_DOWNLOAD);
            }

            @Override
            public void onDownloadStart(PlaybackStreamGroup playback) {
                // State changes are posted to the UI handler, while preview is stopped directly in
                // the callback.
                mUIHandler.post(() -> {
                    for (DownloadHolder holder: mHolders) {
                        if (playback != holder.playbackStreamGroup) {
                            continue;
                        }
                        holder.state = STATE.DOWNLOADING;
                    }
                    setCurrentState(STATE.DOWNLOADING);
                });

                mPlayHelper.stop();
            }

            @Override
            public void onDownloadProgress(PlaybackStreamGroup playback, int progress) {
                for (DownloadHolder holder: mHolders) {
                    if (holder.progressBar == null) {
                        continue;
                    }

                    if (playback != holder.playbackStreamGroup) {
                        continue;
                    }

                    // The number is shown unchanged as the bar value and as "N%" text.
                    holder.progressBar.setProgress(progress);
                    holder.progressText.setText(progress + "%");
                }
            }

            @Override
            public void onDownloadFailed(PlaybackStreamGroup playback) {

                // Without a context or the failure drawable, the failure is not shown and the
                // state is unchanged.
                Context context = getContext();
                if (context == null) {
                    return;
                }

                Resources resources = context.getResources();
                if (resources == null) {
                    return;
                }

                Drawable drawableForFail = resources.getDrawable(R.drawable.download_bino_progressbar_fail);
                if (drawableForFail == null) {
                    return;
                }

                // Only the failing channel gets the retry button and the failure drawable; the
                // other card keeps its progress.
                for (DownloadHolder holder: mHolders) {
                    if (playback != holder.playbackStreamGroup) {
                        continue;
                    }

                    holder.state = STATE.DOWNLOAD_FAILED;

                    if (holder.retryView != null) {
                        holder.retryView.setVisibility(View.VISIBLE);
                    }

                    if (holder.progressText != null) {
                        holder.progressText.setVisibility(View.GONE);
                    }

                    if (holder.progressBar != null) {
                        holder.progressBar.setProgressDrawable(drawableForFail);
                    }
                }
                // The screen stays on the progress layout, so the retry buttons remain reachable.
                setCurrentState(STATE.DOWNLOAD_FAILED);
            }

            @SuppressWarnings("SpellCheckingInspection")
            @Override
            public void onDownloadFinished(PlaybackStreamGroup playback, String dstFileName) {
                Utility.notifyFileSysUpdate(getContext(), dstFileName);
                // Marks the finished holder, then checks every holder; channels hidden for lack of
                // files already count as finished.
                boolean isAllFinish = true;
                for (DownloadHolder holder: mHolders) {
                    if (playback == holder.playbackStreamGroup) {
                        holder.state = STATE.DOWNLOAD_FINISH;
                        holder.dstFileName = dstFileName;
                    }

                    if (STATE.DOWNLOAD_FINISH != holder.state) {
                        isAllFinish = false;
                    }
                }

                // The success layout appears only after the last channel finishes.
                if (!isAllFinish) {
                    return;
                }

                setCurrentState(STATE.DOWNLOAD_FINISH);

                // A cancel dialog still open from Back is closed, since nothing remains to cancel.
                if (mCancelDialog != null && mCancelDialog.isShowing()) {
                    mCancelDialog.dismiss();
                }

                //noinspection SpellCheckingInspection
                String savePath = Utility.getResString(com.mcu.bralerex.R.string.remote_playback_download_dialog_downloaded_save_path_android) +
                        "\n" + LocalFilesManager.getInstance().getDownloadFolder();
                // Shows the download folder; the share and detail buttons use each holder's
                // dstFileName.
                mTvSuccess.setText(savePath);
            }

            @Override
            public void onDownloadCanceled(PlaybackStreamGroup playback) {
                setCurrentState(STATE.NOT_DOWNLOAD);
            }
        });

        // Only the first stream group and its selected stream type are passed here, at index 0,
        // with the adjusted start and the picked end; the full list went to the helper's
        // constructor.
        mDownloadHelper.startDownload(streamGroups.get(0), streamGroups.get(0).getSelectedStreamType(), 0, startTime, mEndTime);

    }

    /**
     * Locks portrait, leaves fullscreen and listens for alarm live requests; preview resumes in
     * NOT_DOWNLOAD and DOWNLOADING, but not after a finish or a failure.
     */
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();

        Activity activity = getActivity();
        if (activity != null) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

            BaseActivity.addGoToAlarmLiveListener(mOnGoToAlarmLiveListener);
            BaseActivity.addGoToAlarmLiveListener(mOnGoToAlarmLiveListener);
        }

        if (mFragmentState == STATE.NOT_DOWNLOAD || mFragmentState == STATE.DOWNLOADING) {
            mPlayHelper.start();
        }
    }

    /**
     * Stops preview, lets the user rotate again after 500 ms, and cancels a running download when
     * the screen is hidden.
     */
    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        mPlayHelper.stop();

        Activity activity = getActivity();
        if (activity != null) {
            mUIHandler.postDelayed(() -> activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER), 500);

            if (activity instanceof BaseActivity) {
                BaseActivity.removeGoToAlarmLiveListener(mOnGoToAlarmLiveListener);
            }
        }

        if (STATE.DOWNLOADING == mFragmentState && mDownloadHelper != null) {
            mDownloadHelper.canceledDownload();
        }
    }

    /**
     * Before the app jumps to an alarm's live view, any download is canceled and this screen is
     * left.
     */
    private final BaseActivity.GoToAlarmLiveListener mOnGoToAlarmLiveListener = new BaseActivity.GoToAlarmLiveListener() {
        @Override
        public void onWillGoToPlayerForAlarmLive() {
            if (mDownloadHelper != null) {
                mDownloadHelper.canceledDownload();
            }
            backToLastFragment();
        }
    };

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    /**
     * Stores the given instance as mCurrentTime without copying and moves the picker's play marker
     * there.
     */
    public void setPickerPlaytime(Calendar time) {
        mCurrentTime = time;
        mDownLoadPicker.setCurrentPlayTime(mCurrentTime);
    }


    /**
     * Maps the stream's status number to a cell status as the switch lists it: 2 and 7 to OPENING,
     * 6 to OPEN_SUCCEED, 12 to NO_FILE_IN_TIME, and any other number to CLOSED.
     */
    private void onPlaybackStatusChanged(PlaybackStreamGroup streamGroup) {
        int status = streamGroup.getPlaybackStatus();
        PLAYER_DEF.CELL_STATUS cellStatus;
        switch (status) {
            case 2:
                cellStatus = PLAYER_DEF.CELL_STATUS.OPENING;
                break;

            case 6:
                cellStatus = PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED;
                break;

            case 7:
                cellStatus = PLAYER_DEF.CELL_STATUS.OPENING;
                break;
            case 12:
                cellStatus = PLAYER_DEF.CELL_STATUS.NO_FILE_IN_TIME;
                break;

            default:
                cellStatus = PLAYER_DEF.CELL_STATUS.CLOSED;
                break;
        }

        // update UI

        if (PLAYER_DEF.CELL_STATUS.CLOSED == cellStatus) {
            // A CLOSED status from either stream covers the player with the mask and closes every
            // cell, not only the one for that stream.
            if (mVideoPlayerMask != null) {
                mVideoPlayerMask.setVisibility(View.VISIBLE);
            }
            for (DownloadHolder holder: mHolders) {

                if (holder.cell == null) {
                    continue;
                }

                holder.cell.updateShowViewByStatus(cellStatus, false, false);
            }
            return;
        }

        // Any other status removes the mask and updates only the cell of the stream that changed.
        if (mVideoPlayerMask != null) {
            mVideoPlayerMask.setVisibility(View.GONE);
        }

        for (DownloadHolder holder: mHolders) {
            if (holder.playbackStreamGroup != streamGroup) {
                continue;
            }

            if (holder.cell == null) {
                return;
            }

            // NO_FILE_IN_TIME also shows the no-recording text on that cell.
            if (cellStatus == PLAYER_DEF.CELL_STATUS.NO_FILE_IN_TIME) {
                holder.cell.setStateString(Utility.getResString(com.mcu.bralerex.R.string.playback_no_recording_tip));
                holder.cell.updateShowViewByStatus(cellStatus, true, false);
            } else {
                holder.cell.updateShowViewByStatus(cellStatus, false, false);
            }
        }
    }
}
