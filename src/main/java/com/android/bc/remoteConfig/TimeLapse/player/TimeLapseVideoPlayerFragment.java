/*
 * Plays a time-lapse task whose video is split into several MP4 segments that must first be cached
 * from the device. After onViewCreated asks the presenter for file info, getFileInfoSuccess loads
 * the thumbnail and setViewByFileState compares the cache folder with the task's total size to
 * choose one of four views: not cached, caching or paused, stale, or fully cached. Download
 * progress arrives from the presenter through upDateProgress, or is polled from the static fields
 * of TimeLapseVideoPlayerModel when a download started earlier is still running. Once caching
 * completes, cacheFinish builds mVideoList, and playback chains the segments on one seek bar
 * measured in total milliseconds. Save and share merge the cached segments into one file through
 * Mp4ParserHelper.
 */
package com.android.bc.remoteConfig.TimeLapse.player;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.android.bc.R;
import com.android.bc.ShareVideoActivity;
import com.android.bc.album.AlbumVideoView;
import com.android.bc.album.bean.FileInfoBean;
import com.android.bc.album.photoview.PhotoView;
import com.android.bc.bean.timelapse.BC_TIMELAPSE_FILE_PAIR_BEAN;
import com.android.bc.bean.timelapse.TimelapseTask;
import com.android.bc.component.BCBubblePopupWindow;
import com.android.bc.component.BCFragment;
import com.android.bc.component.BCSeekBar;
import com.android.bc.component.TlVideoDownloadProgressButton;
import com.android.bc.database.DBManager;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.info.AppClient;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.Mp4ParserHelper;
import com.android.bc.util.Utility;
import com.bc.greendao.DBFileInfo;
import com.bc.library.BCLog;
import com.bc.library.component.BCDialogBuilder;
import com.bc.library.component.BCToast;
import com.bc.library.component.dialog.LoadingDialog;
import com.bc.library.util.ScreenUtils;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.bumptech.glide.Glide;
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE;

import java.io.File;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * View side of the player contract. The presenter calls back into getFileInfoSuccess,
 * getFileInfoFailed, upDateProgress, DownloadFail and the delete results, and this class also
 * handles the clicks of its own buttons.
 */
public class TimeLapseVideoPlayerFragment extends BCFragment implements TimeLapseVideoPlayerContract.View, View.OnClickListener {

    private static final String TAG = "TimeLapseVideoPlayerFragment";

    private FrameLayout flContainer;
    private LoadDataView mLoadDataView;
    private PhotoView mThumbnailImageView;
    private View mBackButton;
    private View mSaveButton;
    private View mShareButton;
    private View mPlayButton;
    private View mDeleteButton;
    private View mVideoContainerLayout;
    private View mBottomBarLayout;
    private View mTopNavigationLayout;
    private TextView mDescriptionTv1;
    private TextView mDescriptionTv2;
    private TextView mRightSeekTv;
    private TextView mLeftSeekTv;

    /**
     * Set to true by cacheFinish and not cleared anywhere in this class. It controls whether the
     * save button and seek bar appear in portrait, and whether the share buttons merge at once or
     * first offer to cache.
     */
    private boolean mIsCacheFinish;

    private AlbumVideoView mVideoView;
    private BCSeekBar mSeekBar;
    private TlVideoDownloadProgressButton mProgressView;
    private TextView mPauseBtn;
    private View mPauseCancel;
    /**
     * Last download percentage shown, from 0 to 99, because upDateProgressInner stores it only
     * below 100. It restores the progress ring when a download resumes and is reset to 0 by
     * cancel.
     */
    private int mLastProgress;
    private BCBubblePopupWindow mShareItemBubblePopupWindow;

    /**
     * Null until cacheFinish runs, which is also the only place the first path is given to the
     * video view. The completion, seek and progress code all index into it with mCurrIndex.
     */
    private ArrayList<FileInfoBean> mVideoList; //按顺序排列好的视频路径与时长
    /**
     * Index in mVideoList of the segment loaded in mVideoView. Its start on the seek bar is the
     * sum of the durations of all earlier segments.
     */
    private int mCurrIndex = 0;
    /**
     * Set after the last segment ends and the first one is reloaded, so that onPrepared does not
     * start it on its own and the user has to press play.
     */
    private boolean mRestart;
    private LoadingDialog loadingDialog;

    private TimeLapseVideoPlayerContract.Presenter mPresenter;

    /**
     * Height divided by width. 0.5625 is 9/16, which is 16:9. It is kept so that
     * onConfigurationChanged can lay out the view again for the new orientation.
     */
    private float currentRatio = 0.5625f;
    /**
     * Total cache size as readable text from Utility.convertCapacity. It is shown in the first
     * description line and inside the "cache before sharing" dialogs.
     */
    private String mSize;
    /**
     * While true, upDateProgressInner drops every progress value, so updates that arrive after a
     * cancel don't bring the progress view back. Each call that starts a download clears it.
     */
    private boolean hasCanceled = false;
    /**
     * One dialog field shared by save, share-to-web and share-to-app. Merge callbacks dismiss
     * whichever dialog is stored here when they run.
     */
    private LoadingDialog mMergeMp4LoadingDialog;

    /**
     * True while the user drags the seek bar. UpdateProgressRunnable then stops writing the
     * playback position into the bar, so it doesn't fight the drag.
     */
    private boolean mIsSeeking;
    /**
     * Polls the progress kept in TimeLapseVideoPlayerModel once per second. setViewByFileState
     * starts it when this task's download is already running. The first live upDateProgress
     * callback removes it and sets the field to null.
     */
    private Runnable mPostProgressRunnable = new Runnable() {
        @Override
        public void run() {
            // Once paused, the poll stops without posting again; a later startToDownload does not
            // restart it.
            if (mPaused) {
                return;
            }
            // A value of 0 also ends the poll, because nothing is posted again.
            if (TimeLapseVideoPlayerModel.sLastProgress > 0) {
                upDateProgressInner(TimeLapseVideoPlayerModel.sLastProgress);
                // At 100, upDateProgressInner has already switched to playback through
                // cacheFinish, so polling ends there.
                if (TimeLapseVideoPlayerModel.sLastProgress < 100) {
                    UIHandler.postDelayed(mPostProgressRunnable, 1000);
                }
            }
        }
    };
    /**
     * Offset in milliseconds inside a newly chosen segment. onPrepared applies it and then resets
     * it to 0, so an ordinary move to the next segment starts from its beginning.
     */
    private int mPendingSeek;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.time_lapse_video_player_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter = new TimeLapseVideoPlayerPresenterImpl(this, getIsHomeBaseIpc());
        // initView looks up the views that initListener then wires, and initData starts the
        // file-info request whose callbacks fill those views, so this order matters.
        initView(view);
        initListener();
        initData(getArguments());
    }

    private void initView(View view) {
        flContainer = view.findViewById(R.id.fl_container);
        mBackButton = view.findViewById(R.id.album_viewer_navigation_bar_left_button);
        mSaveButton = view.findViewById(R.id.download_button);
        mShareButton = view.findViewById(R.id.album_viewer_navigation_bar_share_button);
        mPlayButton = view.findViewById(R.id.video_viewer_play_button);
        mVideoContainerLayout = view.findViewById(R.id.video_viewer_video_view_layout);
        mDescriptionTv1 = view.findViewById(R.id.video_download_tv_1);
        mDescriptionTv2 = view.findViewById(R.id.video_download_tv_2);
        mLeftSeekTv = view.findViewById(R.id.left_seek_tv);
        mSeekBar = view.findViewById(R.id.video_seek_bar);
        mRightSeekTv = view.findViewById(R.id.right_seek_tv);
        mProgressView = view.findViewById(R.id.tl_video_download_progress_view);
        mVideoView = view.findViewById(R.id.video_viewer_video_view);
        mBottomBarLayout = view.findViewById(R.id.video_seek_bar_layout);
        mTopNavigationLayout = view.findViewById(R.id.top_navigation_bar);
        mDeleteButton = view.findViewById(R.id.album_viewer_delete_button);
        mLoadDataView = view.findViewById(R.id.tl_video_player_fragment_load_data_view);

        mThumbnailImageView = view.findViewById(R.id.video_viewer_thumbnail_image_view);
        // Dims the thumbnail with a black filter at alpha 136 of 255, about 53 %, while it sits
        // behind the download controls. cacheFinish hides it.
        mThumbnailImageView.setColorFilter(Color.argb(136, 0, 0, 0));
        mPauseBtn = view.findViewById(R.id.btn_pause);
        mPauseCancel = view.findViewById(R.id.btn_cancel);
        mPauseBtn.setOnClickListener(this);
        mPauseCancel.setOnClickListener(this);
        // Status bar padding first, then the download ring, then the default 16:9 size and
        // listeners of the video view.
        adaptStatusBar();
        initDownLoadButton();
        initVideoView();
    }


    private void initVideoView() {
        // Integer maths. A screen 1080 px wide gives 1080 * 9 / 16 = 607 px of height, since 607.5
        // is truncated. onPrepared later replaces this with the real ratio of the video.
        mVideoView.getLayoutParams().height = GlobalApplication.getInstance().getScreenWidth() * 9 / 16; // 宽高比16:9
        mVideoView.getLayoutParams().width = GlobalApplication.getInstance().getScreenWidth();
        mThumbnailImageView.getLayoutParams().height = GlobalApplication.getInstance().getScreenWidth() * 9 / 16; // 宽高比16:9
        mThumbnailImageView.getLayoutParams().width = GlobalApplication.getInstance().getScreenWidth();
        // Example with 3 segments: at index 0 or 1 the next path is loaded and started, and at
        // index 2 the size check fails, so playback wraps to segment 0 and stops.
        mVideoView.setOnCompletionListener(mPlayer -> {
            // 播放下一段视频，最后一段播完后回到第一段
            if (mVideoList.size() != (mCurrIndex + 1)) {
                mCurrIndex += 1;
                mVideoView.setVideoPath(mVideoList.get(mCurrIndex).getPath());
                if (!mVideoView.isPlaying()) {
                    startVideo();
                }
            } else {
                // Clearing the selection tells onPlayButtonClick that the next tap must start
                // playback again.
                mPlayButton.setSelected(false);
                mVideoView.setVideoPath(mVideoList.get(0).getPath());
                mCurrIndex = 0;
                mRestart = true;
            }
        });

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer iMediaPlayer) {
                Log.d(getClass().toString(), "onPrepared: ");
                // Fills the view while keeping the aspect ratio, cropping any edges that overflow.
                iMediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                iMediaPlayer.setOnInfoListener((mp, what, extra) -> {
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        // Makes the background transparent once the first frame is drawn, so the
                        // video shows through.
                        mVideoView.setBackgroundColor(0);
                    }
                    return true;
                });

                // Used for ordinary segment changes as well as seek-bar jumps. mPendingSeek is 0
                // unless onStopTrackingTouch chose a new segment.
                mVideoView.seekTo(mPendingSeek);
                mPendingSeek = 0;
                if (!mRestart) {
                    startVideo();
                }
                int videoWidth = iMediaPlayer.getVideoWidth();
                int videoHeight = iMediaPlayer.getVideoHeight();
                // For example 1920 x 1080 gives 0.5625. updateRatio stores the value and resizes
                // both views for the current orientation.
                float ratio = videoHeight * 1.0f / videoWidth;
                updateRatio(ratio);
            }
        });
        // By the MediaPlayer contract, returning true marks the error as handled, so the
        // completion listener is not called and an error does not move on to the next segment.
        mVideoView.setOnErrorListener((iMediaPlayer, i, i1) -> {
            return true;
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(getClass().toString(), "onConfigurationChanged: " );
        super.onConfigurationChanged(newConfig);
        // Applies the last known ratio to the new orientation, then updates the top padding and
        // hides the system status bar again.
        updateRatio(currentRatio);
        adaptStatusBar();
        hideSystemStatusBar();
    }

    /**
     * 横屏时去掉顶部状态栏的留白，竖屏时留出状态栏高度
     */
    private void adaptStatusBar() {
        boolean portrait = Utility.getIsLandscape();
        if (portrait) {
            flContainer.setPadding(0, 0, 0, 0);
        } else {
            flContainer.setPadding(0, ScreenUtils.getStatusBarHeight(), 0, 0);
        }
    }

    /**
     * ratio is height over width. In full screen the height is the screen height and the width is
     * height / ratio, so 1080 and 0.5625 give 1920. Otherwise the width is the screen width and
     * the height is width * ratio, so 1080 gives 607.
     */
    private void setVideoOnConfigurationChanged(boolean isFullScreen, float ratio) {
        if (isFullScreen) {
            mVideoView.getLayoutParams().height = GlobalApplication.getInstance().getScreenHeight();
            mVideoView.getLayoutParams().width = (int) (GlobalApplication.getInstance().getScreenHeight() / ratio);
            mThumbnailImageView.getLayoutParams().height = GlobalApplication.getInstance().getScreenHeight();
            mThumbnailImageView.getLayoutParams().width = (int) (GlobalApplication.getInstance().getScreenHeight() / ratio);

            // The save, share and delete buttons are hidden in full screen. Only the portrait
            // branch below shows them again.
            mSaveButton.setVisibility(View.GONE);
            mShareButton.setVisibility(View.GONE);
            mDeleteButton.setVisibility(View.GONE);
        } else {
            mVideoView.getLayoutParams().height = (int) (GlobalApplication.getInstance().getScreenWidth() * ratio);
            mVideoView.getLayoutParams().width = GlobalApplication.getInstance().getScreenWidth();
            mThumbnailImageView.getLayoutParams().height = (int) (GlobalApplication.getInstance().getScreenWidth() * ratio);
            mThumbnailImageView.getLayoutParams().width = GlobalApplication.getInstance().getScreenWidth();
            mSaveButton.setVisibility(mIsCacheFinish ? View.VISIBLE : View.GONE);
            mShareButton.setVisibility(View.VISIBLE);
            mSeekBar.setVisibility(mIsCacheFinish ? View.VISIBLE : View.GONE);
            // This branch can only show the delete button. If the task is generating or the user
            // is not admin, it keeps the visibility set in getFileInfoSuccess.
            if (!mPresenter.isTaskGenerating() && mPresenter.isAdmin()) {
                mDeleteButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initShowOrHideToolListener() {
        // A tap on the container or a single tap on the video both toggle the overlay, which
        // showTools hides again after 5 seconds.
        mVideoContainerLayout.setOnClickListener(view -> {
            showOrHideTools();
        });
        mVideoView.setOnSingleTapUpDelegate(() -> {
            showOrHideTools();
        });
    }

    private void showOrHideTools() {
        // The bottom bar's visibility stands for the visibility of the whole overlay, because
        // showTools and hideTools always change all three views together.
        if (mBottomBarLayout.getVisibility() == View.VISIBLE) {
            hideTools();
        } else {
            showTools();
        }
    }

    private void showTools() {
        mTopNavigationLayout.setVisibility(View.VISIBLE);
        mPlayButton.setVisibility(View.VISIBLE);
        mBottomBarLayout.setVisibility(View.VISIBLE);
        // The runnable is created once and reused. removeCallbacks can only cancel the pending
        // hide when it gets the same instance, so each showTools restarts the 5-second timer
        // instead of stacking timers.
        if (mDelayHideToolsRunnable == null) {
            mDelayHideToolsRunnable = () -> hideTools();
        }
        getUIHandler().removeCallbacks(mDelayHideToolsRunnable);
        getUIHandler().postDelayed(mDelayHideToolsRunnable, 5000);
    }

    /**
     * 隐藏播放控制工具栏
     */
    private void hideTools() {
        mTopNavigationLayout.setVisibility(View.GONE);
        mPlayButton.setVisibility(View.GONE);
        mBottomBarLayout.setVisibility(View.GONE);
    }

    private Runnable mDelayHideToolsRunnable;

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        if (getActivity() != null) {
            // While the fragment is visible the user may rotate, and the screen stays on during
            // playback or caching.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        hideSystemStatusBar();
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        if (getActivity() != null) {
            // Reverses onFragmentVisible and stops the once-per-second seek-bar ticker.
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            );
        }
        showSystemStatusBar();
        stopUpdatingProgress();
    }

    /**
     * totalLength is the sum of the cached segment durations in milliseconds. For example 105000
     * sets the bar maximum to 105000 and the right label to "01:45".
     */
    private void initSeekBarAndTime(int totalLength) {
        mSeekBar.setMax(totalLength);
        mRightSeekTv.setText(getSeekTime(totalLength));
    }

    private void initDownLoadButton() {
        mProgressView.setVisibility(View.VISIBLE);
        mProgressView.setStyle(0);
        // A callback with state 1 is ignored; any other state starts or resumes caching through
        // startToDownload.
        mProgressView.setListener(state -> {
            if (state == 1) {
                return;
            }
            startToDownload();
        });
    }

    /**
     * Starts caching unless a mobile-data warning is needed. When detectNetWorkIsIn3G4G shows that
     * warning, the view is put into the paused state and the download is stopped, and only the
     * dialog's confirm button starts it.
     */
    private void startToDownload() {
        TimelapseTask taskInfo = mPresenter.getCurrentTaskInfo();
        if (taskInfo == null) {
            return;
        }
        boolean detect = detectNetWorkIsIn3G4G();
        if (!detect) {
            // Only one task can cache at a time. If the model reports a download between 1 and 99
            // % for a different task id, a toast is shown instead.
            if (TimeLapseVideoPlayerModel.sLastProgress > 0 &&
                    TimeLapseVideoPlayerModel.sLastProgress < 100 &&
                    !TimeLapseVideoPlayerModel.sTaskID.equalsIgnoreCase(taskInfo.taskId())) {
                Utility.showToast(com.mcu.bralerex.R.string.timelapse_cannot_cache_when_other_tasks_caching);
                return;
            }
            long videoTotalSize = taskInfo.getVideoTotalSize();
            // Clears the "t_task_<id>" flag that cacheFinish sets to true. setViewByFileState
            // reads this flag to tell a task that was fully cached from one still caching.
            Utility.setShareFileData(getContext(), MessageFormat.format("t_task_{0}", taskInfo.taskId()), false);
            mPaused = false;
            hasCanceled = false;
            mPauseBtn.setVisibility(View.VISIBLE);
            mPauseBtn.setText(com.mcu.bralerex.R.string.common_pause_sth);
            mPauseCancel.setVisibility(View.VISIBLE);
            mPresenter.downLoadVideoToCachePath(getActivity());
            mProgressView.setProgress(mLastProgress);
            mDescriptionTv1.setText(com.mcu.bralerex.R.string.timelapse_file_caching);
            // Bytes done are estimated from the percentage. A total of 250,000,000 at 40 % gives
            // 2,500,000 * 40 = 100,000,000, and dividing first drops up to 99 bytes of remainder.
            setProgressText(videoTotalSize / 100 * mLastProgress, videoTotalSize);
        } else {
            mProgressView.setProgress(mLastProgress);
            mPaused = true;
            mPauseBtn.setVisibility(View.VISIBLE);
            mPauseCancel.setVisibility(View.VISIBLE);
            mPauseBtn.setText(com.mcu.bralerex.R.string.common_continue);
            mPresenter.stopDownload();
            mDescriptionTv1.setText(com.mcu.bralerex.R.string.common_paused_state);
        }
    }


    /**
     * Returns true only when it has just shown the mobile-data warning dialog. The consent flag is
     * stored under the bare task id, which is not the same key as the "t_task_" cache flag. Once
     * the flag is true the warning is skipped for this task.
     */
    private boolean detectNetWorkIsIn3G4G() {
        TimelapseTask taskInfo = mPresenter.getCurrentTaskInfo();
        if (taskInfo == null) {
            return false;
        }
        Object shareFileData = Utility.getShareFileData(getContext(), taskInfo.taskId(), false);
        // The default false passed to getShareFileData makes the cast safe when no value was ever
        // stored.
        if ((Boolean) shareFileData) {
            return false;
        } else {
            BC_NET_TYPE netType = Utility.getNetworkType();
            if (BC_NET_TYPE.BCSDK_NET_TYPE_3G4G == netType) {
                new BCDialogBuilder(getContext())
                        .setTitle(Utility.getResString(com.mcu.bralerex.R.string.timelapse_cache_notes_title))
                        .setMessage(String.format(Utility.getResString(com.mcu.bralerex.R.string.timelapse_cache_notes_msg), getRemainedSize()))
                        .setPositiveButton(com.mcu.bralerex.R.string.common_cache_video, (di, which) -> {
                            // Confirming starts the download as startToDownload would, and records
                            // consent so the dialog is not shown again for this task.
                            hasCanceled = false;
                            mPresenter.downLoadVideoToCachePath(getActivity());
                            mProgressView.setProgress(mLastProgress);
                            mPaused = false;
                            mPauseBtn.setText(com.mcu.bralerex.R.string.common_pause_sth);
                            mDescriptionTv1.setText(com.mcu.bralerex.R.string.timelapse_file_caching);
                            Utility.setShareFileData(getContext(), taskInfo.taskId(), true);
                        })
                        .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, null)
                        .show();
                return true;
            }
            return false;
        }
    }


    /**
     * True when caching is stopped by the user, the mobile-data dialog, a failure, a cancel or a
     * restored paused state. The pause button reads it to choose between resuming and pausing.
     */
    private boolean mPaused;

    /**
     * Shared by live callbacks, polling and the restore in setViewByFileState. 100 or more
     * switches to playback; lower values update the ring, the buttons and the byte counter.
     */
    private void upDateProgressInner(int progress) {
        if (hasCanceled) {
            return;
        }
        // cacheFinish runs on every progress value of 100 or more that arrives while hasCanceled
        // is false, and mLastProgress keeps its last value below 100.
        if (progress >= 100) {
            cacheFinish(true);
        } else {
            mLastProgress = progress;
            mProgressView.setProgress(progress);
            // Any progress update counts as running, so the pause button is reset to show "pause".
            mPaused = false;
            mPauseBtn.setText(com.mcu.bralerex.R.string.common_pause_sth);
            mDescriptionTv1.setText(com.mcu.bralerex.R.string.timelapse_file_caching);
            mPauseCancel.setVisibility(View.VISIBLE);
            mPauseBtn.setVisibility(View.VISIBLE);
            if (mPresenter != null) {
                TimelapseTask taskInfo = mPresenter.getCurrentTaskInfo();
                if (taskInfo != null) {
                    long videoTotalSize = taskInfo.getVideoTotalSize();
                    setProgressText(videoTotalSize / 100 * progress, videoTotalSize);
                }
            }
        }
    }

    private void setProgressText(long current, long total) {
        // Bytes to megabytes with two decimals, for example 52428800 / 1024 / 1024 gives
        // "50.00MB". String.format uses the default locale, so the decimal separator can differ.
        String c = String.format("%.2fMB", current / 1024.0 / 1024.0);
        String t = String.format("%.2fMB", total / 1024.0 / 1024.0);
        mDescriptionTv2.setText(c + "/" + t);
    }

    @Override
    public void upDateProgress(int progress, String fileName) {
        // 收到实时进度后，不再轮询模型中保存的进度
        if (mPostProgressRunnable != null) {
            UIHandler.removeCallbacks(mPostProgressRunnable);
            mPostProgressRunnable = null;
        }
        // Live progress goes through the same path as polled progress, so both give the same UI.
        upDateProgressInner(progress);
    }

    /**
     * Switches the screen from caching to playback. It marks the task as fully cached, hides the
     * download UI and shows the seek bar and tools. It then prepares each cached segment one after
     * another on the calling thread to read its duration, and builds mVideoList in segment order.
     */
    private void cacheFinish(boolean isFromDownloading) {
        TimelapseTask task = mPresenter.getCurrentTaskInfo();
        if (task == null) {
            return;
        }
        String taskId = task.taskId();
        // Same key that startToDownload clears and setViewByFileState reads.
        Utility.setShareFileData(getContext(), MessageFormat.format("t_task_{0}", taskId), true);
        mSaveButton.setVisibility(View.VISIBLE);
        mIsCacheFinish = true;
        mDescriptionTv1.setVisibility(View.GONE);
        mDescriptionTv2.setVisibility(View.GONE);
        mThumbnailImageView.setVisibility(View.GONE);
        mProgressView.setVisibility(View.GONE);
        mPauseBtn.setVisibility(View.GONE);
        mPauseCancel.setVisibility(View.GONE);
        initSeekBar();
        showTools();
        // The list is replaced before the device and file checks, so an early return leaves it
        // empty rather than null.
        mVideoList = new ArrayList<>();
        Device device = getEditDevice();
        if (device == null) {
            return;
        }
        BC_TIMELAPSE_FILE_PAIR_BEAN[] mp4Files = task.getMP4Files();
        if (mp4Files == null) {
            return;
        }
        //计算总时长以及设置第一段视频
        int videoTotalTime = 0;
        boolean hasSetFisrtVideo = false;
        // Null entries, empty paths, missing files and files that fail to prepare are all skipped.
        // Skipped segments add nothing to the seek bar total. Example: cached durations of 60000
        // and 45000 ms give a bar maximum of 105000.
        for (BC_TIMELAPSE_FILE_PAIR_BEAN mp4File : mp4Files) {
            if (mp4File == null) {
                continue;
            }
            String videoCachePath = LocalFilesManager.getTimeLapseVideoCachePath(device, taskId, mp4File.original);
            if (TextUtils.isEmpty(videoCachePath)) {
                continue;
            }
            if (new File(videoCachePath).exists()) {
                int duration = 0;
                MediaPlayer mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.setDataSource(videoCachePath);
                    mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                    //以阻塞模式获取时长
                    mediaPlayer.prepare();
                    duration = mediaPlayer.getDuration();
                    videoTotalTime += duration;
                    FileInfoBean fileInfoBean = new FileInfoBean(duration, videoCachePath);
                    mVideoList.add(fileInfoBean);
                    // The first segment that prepares becomes index 0 of the list, matching the
                    // starting value of mCurrIndex.
                    if (!hasSetFisrtVideo) {
                        mVideoView.setVideoPath(videoCachePath);
                        hasSetFisrtVideo = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Releasing in finally frees each temporary player whether or not prepare
                    // threw.
                    mediaPlayer.release();
                }
            }
        }
        initSeekBarAndTime(videoTotalTime);
    }

    /**
     * Stores the ratio so onConfigurationChanged can reuse it, and lays the view out as full
     * screen exactly when the device is in landscape.
     */
    private void updateRatio(float ratio) {
        currentRatio = ratio;
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        setVideoOnConfigurationChanged(landscape, ratio);
    }

    /**
     * Lays the view out without a known ratio: it reads the current segment's size from its
     * metadata, or uses 16:9 when no segments are listed.
     */
    private void updateRatio() {
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (mVideoList == null || mVideoList.isEmpty()) {
            setVideoOnConfigurationChanged(landscape, 0.5625f);
        } else {
            float ratio = getVideoRatio(mVideoList.get(mCurrIndex));
            setVideoOnConfigurationChanged(landscape, ratio);
        }
    }

    /**
     * Reads the width and height from the file's metadata. Missing metadata makes parseInt throw
     * and returns the 16:9 default. Example: 1280 x 720 gives 0.5625, and a portrait 720 x 1280
     * gives about 1.778.
     */
    private float getVideoRatio(FileInfoBean fileInfoBean) {
        float defaultRatio = 0.5625f; // 16:9
        try {
            try (MediaMetadataRetriever retr = new MediaMetadataRetriever()) {
                retr.setDataSource(fileInfoBean.getPath());
                int width = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                int height = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                defaultRatio = height * 1.0f / width;
                retr.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return defaultRatio;
        }
        return defaultRatio;
    }

    @Override
    public void showNotEnoughCapacityDialog() {
        new BCDialogBuilder(getContext())
                .setTitle(com.mcu.bralerex.R.string.timelapse_insufficient_space_title)
                .setMessage(com.mcu.bralerex.R.string.timelapse_insufficient_space_msg)
                .setPositiveButton(Utility.getResString(com.mcu.bralerex.R.string.common_i_got_it_button), null)
                .show();
    }

    /**
     * The load view shows the failed state, and its retry listener set in initListener asks for
     * the file info again.
     */
    @Override
    public void getFileInfoFailed() {
        BCLog.e(TAG, "getFileInfoFailed");
        mLoadDataView.setLoadFailedState(com.mcu.bralerex.R.string.common_load_failed);
    }

    /**
     * Dismisses the loading dialog from onDeleteButtonClick before leaving the player.
     */
    @Override
    public void onDeleteVideoTaskSuccess() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        backToLastFragment();
    }


    @Override
    public void onDeleteVideoFailed() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        BCToast.showToast(getContext(), Utility.getResString(com.mcu.bralerex.R.string.common_operate_failed));
    }

    private void initListener() {
        mBackButton.setOnClickListener(this);
        mSaveButton.setOnClickListener(this);
        mPlayButton.setOnClickListener(this);
        initShowOrHideToolListener();
        mShareButton.setOnClickListener(this);
        mDeleteButton.setOnClickListener(this);
        // Retrying calls getFileInfo again, which ends in getFileInfoSuccess or getFileInfoFailed
        // just like the first load.
        mLoadDataView.setRetryListener(v -> {
            mLoadDataView.setLoading();
            mPresenter.getFileInfo();
        });
    }

    @Override
    public void onClick(View v) {
        if (mBackButton == v) {
            onBackPressed();
        } else if (mSaveButton == v) {
            onSaveButtonClick();
        } else if (mShareButton == v) {
            onShareButtonClick();
        } else if (mPlayButton == v) {
            onPlayButtonClick();
        } else if (mDeleteButton == v) {
            onDeleteButtonClick();
        } else if (mPauseBtn == v) {
            // When paused, resuming goes through startToDownload, so the mobile-data and
            // other-task checks run again. Otherwise caching is paused in place and mLastProgress
            // is kept for the next resume.
            if (mPaused) {
                startToDownload();
            } else {
                mPaused = true;
                mPauseBtn.setVisibility(View.VISIBLE);
                mPauseCancel.setVisibility(View.VISIBLE);
                mPauseBtn.setText(com.mcu.bralerex.R.string.common_continue);
                mPresenter.stopDownload();
                mDescriptionTv1.setText(com.mcu.bralerex.R.string.common_paused_state);
            }
        } else if (mPauseCancel == v) {
            // Cancel needs confirmation. Confirming stops the download, blocks late progress
            // through hasCanceled, deletes this task's whole cache folder and puts back the "cache
            // before view" text with the total size.
            TimelapseTask task = mPresenter.getCurrentTaskInfo();
            if (task == null) {
                return;
            }
            new BCDialogBuilder(getContext())
                    .setTitle(com.mcu.bralerex.R.string.timelapse_stop_caching_tile)
                    .setMessage(com.mcu.bralerex.R.string.timelapse_stop_caching_msg)
                    .setConfirmColor(Utility.getResColor(com.mcu.bralerex.R.color.red_6))
                    .setPositiveButton(com.mcu.bralerex.R.string.alarm_siren_custom_settings_page_tap_to_stop_record, (di, which) -> {
                        hasCanceled = true;
                        // A later resume starts the ring from 0, matching the now empty folder.
                        mLastProgress = 0;
                        mPaused = true;
                        mPresenter.stopDownload();
                        mDescriptionTv2.setText(com.mcu.bralerex.R.string.timelapse_cache_before_view);
                        mProgressView.setStyle(0);
                        String filePath = LocalFilesManager.getTimeLapseVideoCacheFolder(GlobalAppManager.getInstance().getEditDevice(), task.taskId());
                        if (!TextUtils.isEmpty(filePath)) {
                            File file = new File(filePath);
                            if (file.exists()) {
                                deleteDirectory(file);
                            }
                        }
                        mSize = Utility.convertCapacity(task.getVideoTotalSize());
                        mDescriptionTv1.setVisibility(View.VISIBLE);
                        mDescriptionTv1.setText(mSize);
                        mPauseBtn.setVisibility(View.GONE);
                        mPauseCancel.setVisibility(View.GONE);
                    })
                    .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, null)
                    .show();
        }
    }

    /**
     * Deletes files depth first and then the folder itself. The result is only that of the final
     * delete, so a file that failed to delete earlier shows up as false here.
     */
    private static boolean deleteDirectory(File directory) {
        for (File file : directory.listFiles()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                deleteDirectory(file);
            }
        }
        return directory.delete();
    }

    /**
     * The loading dialog created on confirm is dismissed by onDeleteVideoTaskSuccess or
     * onDeleteVideoFailed.
     */
    private void onDeleteButtonClick() {
        new BCDialogBuilder(getContext())
                .setTitle(com.mcu.bralerex.R.string.common_view_delete_button)
                .setMessage(com.mcu.bralerex.R.string.common_delete_file_check_dialog_msg)
                .setPositiveButton(com.mcu.bralerex.R.string.common_view_delete_button, (di, which) -> {
                    loadingDialog = new LoadingDialog(getContext());
                    loadingDialog.show();
                    mPresenter.deleteVideo();
                }).setConfirmColor(Utility.getResColor(com.mcu.bralerex.R.color.red_6))
                .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, null)
                .show();
    }

    /**
     * The play button's selected state tracks playback: startVideo sets it and stopVideo clears
     * it.
     */
    private void onPlayButtonClick() {
        if (!mPlayButton.isSelected()) {
            startVideo();
        } else {
            stopVideo();
        }
    }

    /**
     * The bar runs in total milliseconds across all segments. Dragging only moves the left label;
     * the real seek happens when the finger lifts.
     */
    private void initSeekBar() {
        mSeekBar.setVisibility(View.VISIBLE);
        mSeekBar.setProgress(0);
        mLeftSeekTv.setText(getSeekTime(0));
        mSeekBar.setOnSeekBarChangeListener(new BCSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(BCSeekBar BCSeekBar, int progress, boolean fromUser) {
                // Also runs when UpdateProgressRunnable moves the bar, so the label follows
                // playback.
                mLeftSeekTv.setText(getSeekTime(progress));
            }

            @Override
            public void onStartTrackingTouch(BCSeekBar BCSeekBar) {
                mIsSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(BCSeekBar seekBar) {
                mIsSeeking = false;
                // Maps a total position to a segment. With durations 60000, 45000, 30000 and a
                // drop at 80000: at i=0 base becomes 60000, which is not above 80000; at i=1 base
                // becomes 105000 and offset 80000-60000=20000 is used. A drop at exactly 135000
                // matches no segment and changes nothing.
                int progress = (int) seekBar.getProgress();
                int base = 0;
                for (int i = 0; i < mVideoList.size(); i++) {
                    int currentProgress = progress - base;
                    base += mVideoList.get(i).getDuration();
                    if (base > progress) {
                        // A different segment needs its path loaded first, so the offset waits in
                        // mPendingSeek for onPrepared. Within the current segment the view seeks
                        // at once.
                        if (i != mCurrIndex) {
                            mVideoView.setVideoPath(mVideoList.get(i).getPath());
                            mCurrIndex = i;
                            mPendingSeek = currentProgress;
                        } else {
                            mVideoView.seekTo(currentProgress);
                        }
                        break;
                    }
                }
            }
        });
    }


    /**
     * Shows the delete button only for admins of a task that is not generating. It decodes the
     * thumbnail to get its ratio, so the layout matches before any video loads, and then picks the
     * cache view. An empty thumbnail path returns before setViewByFileState, which leaves the load
     * view showing.
     */
    @Override
    public void getFileInfoSuccess() {
        BCLog.i(TAG, "getFileInfoSuccess");
        TimelapseTask task = mPresenter.getCurrentTaskInfo();
        if (task == null) {
            BCLog.e(TAG, "getFileInfoSuccess: task is null");
            return;
        }
        mDeleteButton.setVisibility(!mPresenter.isTaskGenerating() && mPresenter.isAdmin() ? View.VISIBLE : View.GONE);
        String path = task.getThumbnailImagePath();
        if (TextUtils.isEmpty(path)) {
            BCLog.e(TAG, "getFileInfoSuccess: path is empty");
            return;
        }
        Log.d(TAG, "Glide load file --- " + path);


        // The full bitmap is decoded only to read its size; Glide then loads the same file into
        // the view.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            updateRatio(bitmap.getHeight() * 1.0f / bitmap.getWidth());
            Glide.with(mThumbnailImageView).asBitmap().load(new File(path)).into(mThumbnailImageView);
        }
        setViewByFileState();
    }

    /**
     * Size still to download, shown in the mobile-data dialog. It is the task total minus the
     * bytes of the files directly inside the cache folder, so 300 MB with 120 MB cached gives 180
     * MB. Missing task, device or folder path returns an empty string.
     */
    private String getRemainedSize() {
        TimelapseTask task = mPresenter.getCurrentTaskInfo();
        if (task == null) {
            return "";
        }
        Device device = GlobalAppManager.getInstance().getEditDevice();
        if (device == null) {
            return "";
        }
        String directoryPath = LocalFilesManager.getTimeLapseVideoCacheFolder(device, task.taskId());
        if (TextUtils.isEmpty(directoryPath)) {
            return "";
        }
        long size = task.getVideoTotalSize();
        File descriptionFile = new File(directoryPath);
        long total = 0;
        if (descriptionFile.exists() && descriptionFile.listFiles().length > 0) {
            File[] listFiles = descriptionFile.listFiles();
            for (File file : listFiles) {
                if (file.isFile()) {
                    total += file.length();
                }
            }
        }
        size = size - total;
        return Utility.convertCapacity(size);
    }

    /**
     * Chooses the view from the bytes in the task's cache folder. No bytes means "cache before
     * view", and a match with the total means playback. Partial bytes mean running progress,
     * pruning of stale segments, or a paused view. An empty folder path returns early and leaves
     * the load view visible.
     */
    private void setViewByFileState() {
        BCLog.i(TAG, "setViewByFileState");
        TimelapseTask taskInfo = mPresenter.getCurrentTaskInfo();
        long videoTotalSize = taskInfo.getVideoTotalSize();
        mSize = Utility.convertCapacity(videoTotalSize);
        mDescriptionTv1.setText(mSize);
        String filePath = LocalFilesManager.getTimeLapseVideoCacheFolder(GlobalAppManager.getInstance().getEditDevice(), taskInfo.taskId());
        if (TextUtils.isEmpty(filePath)) {
            BCLog.e(TAG, "setViewByFileState: path is empty");
            return;
        }
        File descriptionFile = new File(filePath);
        if (!descriptionFile.exists()) {
            mDescriptionTv2.setText(com.mcu.bralerex.R.string.timelapse_cache_before_view);
        } else {
            File[] allFile = descriptionFile.listFiles();
            if (allFile == null || allFile.length == 0) {
                mDescriptionTv2.setText(com.mcu.bralerex.R.string.timelapse_cache_before_view);
            } else {
                long total = 0;
                for (File file : allFile) {
                    if (file.isFile()) {
                        total += file.length();
                    }
                }

                // Only an exact byte match with the task total counts as finished; any other
                // non-zero amount is partial.
                if (total == 0) {
                    mDescriptionTv2.setText(com.mcu.bralerex.R.string.timelapse_cache_before_view);
                } else if (videoTotalSize == total) {
                    cacheFinish(false);
                } else {
                    // The model's static fields show this task is still downloading, so progress
                    // is shown at once and then polled until live callbacks take over.
                    if (TimeLapseVideoPlayerModel.sLastProgress > 0 && TimeLapseVideoPlayerModel.sLastProgress < 100
                            && TimeLapseVideoPlayerModel.sTaskID.equalsIgnoreCase(taskInfo.taskId())) {
                        upDateProgressInner(TimeLapseVideoPlayerModel.sLastProgress);
                        UIHandler.postDelayed(mPostProgressRunnable, 1000);
                    } else {
                        String taskId = taskInfo.taskId();
                        Object shareFileData = Utility.getShareFileData(getContext(), MessageFormat.format("t_task_{0}", taskId), false);
                        // The task was fully cached once, or is still producing footage, so a
                        // partial folder means new segments have been added. Cached files whose
                        // size differs from the expected segment size are deleted so they will be
                        // downloaded again.
                        if ((Boolean) shareFileData || taskInfo.isGenerating()) {
                            mDescriptionTv2.setText(com.mcu.bralerex.R.string.timelapse_new_video_part_need_cache);
                            BC_TIMELAPSE_FILE_PAIR_BEAN[] mp4Files = taskInfo.getMP4Files();
                            for (File file : allFile) {
                                if (file.isFile()) {
                                    String fileName = file.getName();
                                    for (BC_TIMELAPSE_FILE_PAIR_BEAN mp4File : mp4Files) {
                                        if (mp4File == null) {
                                            continue;
                                        }
                                        // A cache file belongs to a segment when its name contains
                                        // the segment's device filename. If its size differs from
                                        // the expected size, it is deleted.
                                        if (fileName.contains(mp4File.original.cFilename())) {
                                            // A file that belongs to no segment in the list is
                                            // left in place; only name matches with the wrong size
                                            // are deleted.
                                            if (file.length() != mp4File.getFileSize()) {
                                                file.delete();
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            // A zero total skips the percentage, because dividing by it would
                            // throw.
                            if (videoTotalSize == 0) {
                                showLastPausedView(0, 0, videoTotalSize);
                            } else {
                                // Multiplied as long before the int cast. 120,000,000 of
                                // 300,000,000 bytes gives 12,000,000,000 / 300,000,000 = 40.
                                int progress = (int) (total * 100 / videoTotalSize);
                                showLastPausedView(progress, total, videoTotalSize);
                            }
                        }
                    }
                }
            }
        }
        // Every branch above reaches here, except the early return on an empty folder path.
        mLoadDataView.stopLoading();
        mLoadDataView.setVisibility(View.GONE);
    }

    /**
     * Restores a paused partial cache: the ring is set to the stored percentage, the pause button
     * shows "continue", and the byte counter shows size out of total.
     */
    private void showLastPausedView(int progress, long size, long total) {
        mLastProgress = progress;
        mPaused = true;
        mProgressView.setProgress(mLastProgress);
        mPauseBtn.setText(com.mcu.bralerex.R.string.common_continue);
        mDescriptionTv1.setText(com.mcu.bralerex.R.string.common_paused_state);
        mPauseBtn.setVisibility(View.VISIBLE);
        mPauseCancel.setVisibility(View.VISIBLE);
        setProgressText(size, total);
    }

    /**
     * Keeps the ring at its current value and moves to the paused state, so the next tap on the
     * pause button resumes through startToDownload.
     */
    @Override
    public void DownloadFail() {
        int lastProgress = mProgressView.getProgress();
        mProgressView.setProgress(lastProgress);
        mDescriptionTv1.setText(com.mcu.bralerex.R.string.common_paused_state);
        mPaused = true;
        mPauseBtn.setText(com.mcu.bralerex.R.string.common_continue);
        Utility.showToast(com.mcu.bralerex.R.string.timelapse_cache_failed);
    }


    /**
     * Selecting the play button together with starting the ticker keeps onPlayButtonClick's toggle
     * and the seek bar in step with playback.
     */
    private void startVideo() {
        mPlayButton.setSelected(true);
        mVideoView.start();
        startUpdatingProgress();
    }

    private void stopVideo() {
        mPlayButton.setSelected(false);
        mVideoView.pause();
        stopUpdatingProgress();
    }

    private UpdateProgressRunnable mUpdateProgressRunnable;

    /**
     * Removing first makes sure only one ticker is queued, even if startVideo is called twice. The
     * first tick comes one second later.
     */
    private void startUpdatingProgress() {
        stopUpdatingProgress();
        if (mUpdateProgressRunnable == null) {
            mUpdateProgressRunnable = new UpdateProgressRunnable();
        }
        mUIHandler.postDelayed(mUpdateProgressRunnable, 1000);
    }

    private void stopUpdatingProgress() {
        if (mUpdateProgressRunnable != null) {
            mUIHandler.removeCallbacks(mUpdateProgressRunnable);
        }
    }

    /**
     * Milliseconds to mm:ss. Example: 125400 rounds to 125 s, giving minute 2 and second 5, so "02:05".
     */
    private String getSeekTime(long time) {
        DecimalFormat format = new DecimalFormat("00");
        // Rounds to the nearest second, so 59500 ms shows "01:00". Minutes are not limited to 59:
        // 3600000 ms shows "60:00".
        long seconds = Math.round(time / 1000.0);
        long minute = seconds / 60;
        long second = seconds % 60;
        return format.format(minute) + ":" + format.format(second);
    }

    private void onShareButtonClick() {
        // Shows the share popup only when free storage is at least the task's full size.
        if (checkEnoughSpace()) {
            showShareVideoPopupWindow();
        }
    }

    /**
     * A single-segment task shares its cache file directly. Otherwise an existing merged file at
     * the save path is reused, and only when it is missing are the cached segments merged in the
     * background and the result sent to the share page.
     */
    private void mergeVideosAndShareToWeb() {
        if (getContext() == null) {
            return;
        }
        Device device = getEditDevice();
        if (device == null) {
            return;
        }
        TimelapseTask taskInfo = mPresenter.getCurrentTaskInfo();
        if (taskInfo == null) {
            return;
        }
        ArrayList<String> videoPaths = new ArrayList<>();
        BC_TIMELAPSE_FILE_PAIR_BEAN[] mp4Files = taskInfo.getMP4Files();
        if (mp4Files.length == 1) {
            BC_TIMELAPSE_FILE_PAIR_BEAN mp4File = mp4Files[0];
            if (mp4File != null) {
                String videoPath = LocalFilesManager.getTimeLapseVideoCachePath(device, taskInfo.taskId(), mp4File.original);
                if (!TextUtils.isEmpty(videoPath)) {
                    realShowToWeb(videoPath);
                }
            }
        } else {
            if (new File(taskInfo.getVideoSavePath()).exists()) {
                realShowToWeb(taskInfo.getVideoSavePath());
            } else {
                // The cancel button only dismisses the dialog; nothing in this listener stops the
                // background merge.
                mMergeMp4LoadingDialog = new LoadingDialog(getContext(), true);
                mMergeMp4LoadingDialog.setLoadingText(Utility.getResString(com.mcu.bralerex.R.string.timelapse_video_shared_preparing));
                mMergeMp4LoadingDialog.setButtonText(Utility.getResString(com.mcu.bralerex.R.string.common_dialog_cancel_button));
                mMergeMp4LoadingDialog.setOnClickDialogListener(() -> {
                    mMergeMp4LoadingDialog.dismiss();
                });
                mMergeMp4LoadingDialog.show();
                for (BC_TIMELAPSE_FILE_PAIR_BEAN mp4File : mp4Files) {
                    if (mp4File == null) {
                        continue;
                    }
                    String videoPath = LocalFilesManager.getTimeLapseVideoCachePath(device, taskInfo.taskId(), mp4File.original);
                    if (new File(videoPath).exists()) {
                        videoPaths.add(videoPath);
                    }
                }

                String savePath = taskInfo.getVideoSavePath();
                // Duration in whole seconds rounded up from the seek bar maximum, so 105400 ms
                // gives 106. The frame rate comes from getFrameRate.
                Mp4ParserHelper.getInstance().mergeVideosInBackground(
                        videoPaths, savePath, (int) Math.ceil(mSeekBar.getMaxProgress() / 1000.0), getFrameRate(), new Mp4ParserHelper.Mp4ParserHelperCallback() {
                            @Override
                            public void onMergeFinish() {
                                runOnUiThread(() -> {
                                    // The callback may run after the user has left, so a detached
                                    // fragment or missing context ends it early.
                                    if (isDetached() || getContext() == null) {
                                        return;
                                    }
                                    if (!fileIsExists(savePath)) {
                                        BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_operate_failed);
                                        if (mMergeMp4LoadingDialog != null &&
                                                mMergeMp4LoadingDialog.isShowing()) {
                                            mMergeMp4LoadingDialog.dismiss();
                                        }
                                        return;
                                    }
                                    // A merged file that fails Utility.isHighQuality gets a long
                                    // toast and is not sent to the share page.
                                    if (!Utility.isHighQuality(savePath)) {
                                        Utility.showToast(com.mcu.bralerex.R.string.capture_video_share_to_web_function_low_resolution, Toast.LENGTH_LONG);
                                        if (mMergeMp4LoadingDialog != null &&
                                                mMergeMp4LoadingDialog.isShowing()) {
                                            mMergeMp4LoadingDialog.dismiss();
                                        }
                                        return;
                                    }
                                    realShowToWeb(savePath);
                                    if (mMergeMp4LoadingDialog != null &&
                                            mMergeMp4LoadingDialog.isShowing()) {
                                        mMergeMp4LoadingDialog.dismiss();
                                    }
                                });
                            }

                            @Override
                            public void onMergeFailed() {
                                if (isDetached()) {
                                    return;
                                }
                                runOnUiThread(() -> {
                                    BCToast.showToast(getContext(), com.mcu.bralerex.R.string.timelapse_video_share_faild);
                                    if (mMergeMp4LoadingDialog != null &&
                                            mMergeMp4LoadingDialog.isShowing()) {
                                        mMergeMp4LoadingDialog.dismiss();
                                    }
                                });
                            }
                        });
            }
        }
    }

    /**
     * 10 fps when the task's localized name equals the party-scene string or when there is no
     * task, and 15 fps for every other task. The comparison is against localized resource text,
     * not an id.
     */
    private int getFrameRate() {
        TimelapseTask taskInfo = mPresenter.getCurrentTaskInfo();
        if (taskInfo == null) {
            return 10;
        }
        String localizedNameFromProperty = taskInfo.getLocalizedNameFromProperty();
        return localizedNameFromProperty.equals(Utility.getResString(com.mcu.bralerex.R.string.timelapse_party_scene)) ? 10 : 15;
    }

    /**
     * Opens the in-app share page with the file path in "SHARE_PATH". "model" carries the device
     * type stored for that path in the database, or an empty string when there is none.
     */
    private void realShowToWeb(String savePath) {
        Intent intent = new Intent(getActivity(), ShareVideoActivity.class);
        intent.putExtra("SHARE_PATH", savePath);
        DBFileInfo videoInfo = DBManager.getInstance().getVideoFileInfoByFileId(savePath);
        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getDeviceType())) {
            intent.putExtra("model", videoInfo.getDeviceType());
        } else {
            intent.putExtra("model", "");
        }
        startActivity(intent);
    }

    /**
     * Follows mergeVideosAndShareToWeb, except that each candidate path must also be non-empty and
     * exist. The final file is handed to the system share sheet, and the checks for a detached
     * fragment and a missing file happen in realShareVideo.
     */
    private void mergeVideosAndShareToOtherApp() {
        if (getContext() == null) {
            return;
        }
        Device device = getEditDevice();
        if (device == null) {
            return;
        }
        TimelapseTask taskInfo = mPresenter.getCurrentTaskInfo();
        if (taskInfo == null) {
            return;
        }
        ArrayList<String> videoPaths = new ArrayList<>();
        BC_TIMELAPSE_FILE_PAIR_BEAN[] mp4Files = taskInfo.getMP4Files();
        if (mp4Files.length == 1) {
            BC_TIMELAPSE_FILE_PAIR_BEAN mp4File = mp4Files[0];
            if (mp4File != null) {
                String videoPath = LocalFilesManager.getTimeLapseVideoCachePath(device, taskInfo.taskId(), mp4File.original);
                if (!TextUtils.isEmpty(videoPath) && new File(videoPath).exists()) {
                    realShareVideo(videoPath);
                }
            }
        } else {
            if (new File(taskInfo.getVideoSavePath()).exists()) {
                realShareVideo(taskInfo.getVideoSavePath());
            } else {
                mMergeMp4LoadingDialog = new LoadingDialog(getContext(), true);
                mMergeMp4LoadingDialog.setLoadingText(Utility.getResString(com.mcu.bralerex.R.string.timelapse_video_shared_preparing));
                mMergeMp4LoadingDialog.setButtonText(Utility.getResString(com.mcu.bralerex.R.string.common_dialog_cancel_button));
                mMergeMp4LoadingDialog.setOnClickDialogListener(() -> {
                    mMergeMp4LoadingDialog.dismiss();
                });
                mMergeMp4LoadingDialog.show();
                for (BC_TIMELAPSE_FILE_PAIR_BEAN mp4File : mp4Files) {
                    if (mp4File == null) {
                        continue;
                    }
                    String videoPath = LocalFilesManager.getTimeLapseVideoCachePath(device, taskInfo.taskId(), mp4File.original);
                    if (!TextUtils.isEmpty(videoPath) && new File(videoPath).exists()) {
                        videoPaths.add(videoPath);
                    }
                }
                String savePath = taskInfo.getVideoSavePath();
                Mp4ParserHelper.getInstance().mergeVideosInBackground(videoPaths, savePath,
                        (int) Math.ceil(mSeekBar.getMaxProgress() / 1000.0), getFrameRate(), new Mp4ParserHelper.Mp4ParserHelperCallback() {
                            @Override
                            public void onMergeFinish() {
                                runOnUiThread(() -> {
                                    realShareVideo(savePath);
                                    if (mMergeMp4LoadingDialog != null &&
                                            mMergeMp4LoadingDialog.isShowing()) {
                                        mMergeMp4LoadingDialog.dismiss();
                                    }
                                });
                            }

                            @Override
                            public void onMergeFailed() {
                                if (isDetached()) {
                                    return;
                                }
                                runOnUiThread(() -> {
                                    BCToast.showToast(getContext(), com.mcu.bralerex.R.string.timelapse_video_share_faild);
                                    if (mMergeMp4LoadingDialog != null &&
                                            mMergeMp4LoadingDialog.isShowing()) {
                                        mMergeMp4LoadingDialog.dismiss();
                                    }
                                });
                            }
                        });
            }
        }
    }

    /**
     * Wraps the file in a FileProvider content URI and grants read and write URI permission, so
     * the app picked in the chooser can open it without file-system access.
     */
    private void realShareVideo(String savePath) {
        if (isDetached() || getContext() == null) {
            return;
        }
        if (!fileIsExists(savePath)) {
            BCToast.showToast(getContext(), com.mcu.bralerex.R.string.timelapse_video_share_faild);
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        //第三方分享
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        shareIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.mcu.bralerex.fileProvider", new File(savePath)));
        activity.startActivity(Intent.createChooser(shareIntent, "Share to"));
    }

    /**
     * The popup and its button listeners are built on the first call and reused after that. Its
     * width is the display width in pixels. Each button merges and shares once caching is
     * finished, and otherwise offers to start caching first.
     */
    private void showShareVideoPopupWindow() {
        if (getActivity() == null) {
            return;
        }
        WindowManager wm = getActivity().getWindowManager();
        Point point = new Point();
        wm.getDefaultDisplay().getSize(point);

        int width = point.x;
        if (mShareItemBubblePopupWindow == null) {
            mShareItemBubblePopupWindow = new BCBubblePopupWindow(getContext());
            View view = LayoutInflater.from(getContext()).inflate(
                    R.layout.picture_viewer_share_bubble_view,
                    mShareItemBubblePopupWindow.getBubbleLayout(),
                    false);
            mShareItemBubblePopupWindow.setChildView(view);
            ColorDrawable dw = new ColorDrawable(0x00000000);
            mShareItemBubblePopupWindow.setBackgroundDrawable(dw);
            if (getActivity() == null) {
                return;
            }
            View shareToWebButton = view.findViewById(R.id.picture_viewer_bubble_share_web_button);
            View shareToApp3Button = view.findViewById(R.id.picture_viewer_bubble_share_app3_button);
            TextView tvShareDes = view.findViewById(R.id.tv_share_des);

            // The web-share button is hidden when the AppClient client check returns false,
            // leaving only share-to-app.
            if (!AppClient.getIsBralerexClient()) {
                shareToWebButton.setVisibility(View.GONE);
            }
            // The description text depends on whether the capture-sales option is on, and the app
            // name is filled into it.
            String contentText = String.format(Utility.getResString(GlobalApplication.getInstance().isCaptureSalesOn() ? com.mcu.bralerex.R.string.capture_video_share_description : com.mcu.bralerex.R.string.capture_video_share_description_no_gift), AppClient.getAppName());
            tvShareDes.setText(contentText);
            shareToWebButton.setOnClickListener(view1 -> {
                if (!mIsCacheFinish) {
                    new BCDialogBuilder(getContext())
                            .setMessage(String.format(Utility.getResString(com.mcu.bralerex.R.string.timelapse_video_share_after_cache), mSize))
                            .setTitle(contentText)
                            .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, null)
                            .setPositiveButton(com.mcu.bralerex.R.string.common_cache_video, (di, which1) -> {
                                startToDownload();
                            })
                            .show();
                } else {
                    mergeVideosAndShareToWeb();
                    mShareItemBubblePopupWindow.dismiss();
                }
            });
            shareToApp3Button.setOnClickListener(v -> {
                if (!mIsCacheFinish) {
                    new BCDialogBuilder(getContext())
                            .setMessage(String.format(Utility.getResString(com.mcu.bralerex.R.string.timelapse_video_share_after_cache), mSize))
                            .setTitle(com.mcu.bralerex.R.string.common_view_share_to_other)
                            .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, null)
                            .setPositiveButton(com.mcu.bralerex.R.string.common_cache_video, (di, which1) -> {
                                startToDownload();
                            })
                            .show();
                } else {
                    mergeVideosAndShareToOtherApp();
                    mShareItemBubblePopupWindow.dismiss();
                }
            });
        }
        mShareItemBubblePopupWindow.show(mShareButton, Gravity.BOTTOM, width);
    }

    /**
     * False for a missing file or any exception, for example the NullPointerException that the
     * File constructor throws for a null path.
     */
    public boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {

            return false;
        }

        return true;
    }

    /**
     * Unlike sharing, save merges every cached segment into the task's save path even when there
     * is just one. Once the merge finishes, realToSaveVideo registers the file with the file
     * system and a success toast is shown.
     */
    private void onSaveButtonClick() {

        if (getContext() == null) {
            return;
        }
        if (!checkEnoughSpace()) {
            return;
        }
        Device device = getEditDevice();
        if (device == null) {
            return;
        }
        TimelapseTask taskInfo = mPresenter.getCurrentTaskInfo();
        if (taskInfo == null) {
            return;
        }
        mMergeMp4LoadingDialog = new LoadingDialog(getContext(), true);
        mMergeMp4LoadingDialog.setLoadingText(Utility.getResString(com.mcu.bralerex.R.string.device_edit_page_device_saving));
        mMergeMp4LoadingDialog.setButtonText(Utility.getResString(com.mcu.bralerex.R.string.common_dialog_cancel_button));
        mMergeMp4LoadingDialog.setOnClickDialogListener(() -> {
            mMergeMp4LoadingDialog.dismiss();
        });
        mMergeMp4LoadingDialog.show();
        ArrayList<String> videoPaths = new ArrayList<>();
        BC_TIMELAPSE_FILE_PAIR_BEAN[] mp4Files = taskInfo.getMP4Files();
        for (BC_TIMELAPSE_FILE_PAIR_BEAN mp4File : mp4Files) {
            if (mp4File == null) {
                continue;
            }
            String videoPath = LocalFilesManager.getTimeLapseVideoCachePath(device, taskInfo.taskId(), mp4File.original);
            if (!TextUtils.isEmpty(videoPath) && new File(videoPath).exists()) {
                videoPaths.add(videoPath);
            }
        }
        String savePath = taskInfo.getVideoSavePath();
        Mp4ParserHelper.getInstance().mergeVideosInBackground(videoPaths, savePath,
                (int) Math.ceil(mSeekBar.getMaxProgress() / 1000.0), getFrameRate(), new Mp4ParserHelper.Mp4ParserHelperCallback() {
                    @Override
                    public void onMergeFinish() {
                        runOnUiThread(() -> {
                            realToSaveVideo(savePath);
                            BCToast.showToast(getContext(), com.mcu.bralerex.R.string.timelapse_video_saved_phone_success);
                            if (mMergeMp4LoadingDialog != null &&
                                    mMergeMp4LoadingDialog.isShowing()) {
                                mMergeMp4LoadingDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onMergeFailed() {
                        if (isDetached()) {
                            return;
                        }
                        runOnUiThread(() -> {
                            BCToast.showToast(getContext(), com.mcu.bralerex.R.string.timelapse_video_saved_phone_failed);
                            if (mMergeMp4LoadingDialog != null &&
                                    mMergeMp4LoadingDialog.isShowing()) {
                                mMergeMp4LoadingDialog.dismiss();
                            }
                        });

                    }
                });

    }

    /**
     * Compares free storage with the task's full video size, not with the part still to download.
     * For example 200 MB free against a 300 MB task shows the capacity dialog and returns false.
     */
    private boolean checkEnoughSpace() {
        TimelapseTask taskInfo = mPresenter.getCurrentTaskInfo();
        if (taskInfo == null) {
            return false;
        }
        long videoTotalSize = taskInfo.getVideoTotalSize();
        if (Utility.getFreeSdCardCapacity() < videoTotalSize) {
            showNotEnoughCapacityDialog();
            return false;
        }
        return true;
    }

    /**
     * Tells the system about the new file so that media apps can list it.
     */
    private void realToSaveVideo(String path) {
        Utility.notifyFileSysUpdate(getContext(), path);
    }

    @Override
    public boolean onBackPressed() {
        // In landscape, back first rotates to portrait instead of leaving the screen; in portrait
        // it closes the player.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return super.onBackPressed();
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            backToLastFragment();
        }
        return super.onBackPressed();
    }

    /**
     * Creates a presenter, shows the loading state and asks for file info. The answer comes back
     * through getFileInfoSuccess or getFileInfoFailed.
     */
    private void initData(Bundle arguments) {
        BCLog.i(TAG, "initData");
        mPresenter = new TimeLapseVideoPlayerPresenterImpl(this, getIsHomeBaseIpc());
        mLoadDataView.setLoading();
        mPresenter.getFileInfo();
    }

    /**
     * Runs once per second while playing. It adds the durations of all segments before mCurrIndex
     * to the position inside the current one: durations 60000 and 45000 at index 2 with position
     * 10000 give 115000, shown as "01:55". It posts itself again even while seeking, and only
     * stopUpdatingProgress ends it.
     */
    private class UpdateProgressRunnable implements Runnable {
        @Override
        public void run() {
            // During a drag only the update is skipped, and the next tick is still posted.
            if (!mIsSeeking) {
                if (mVideoView == null) {
                    return;
                }
                int currentPosition = mVideoView.getCurrentPosition();
                int base = 0;
                for (int i = 0; i < mCurrIndex; i++) {
                    base += mVideoList.get(i).getDuration();
                }
                mSeekBar.setProgress(base + currentPosition);
                Log.d(getClass().toString(), "run: currentPosition" + base + currentPosition);
                mLeftSeekTv.setText(getSeekTime(base + currentPosition));
            }
            mUIHandler.postDelayed(this, 1000);
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is released with the activity and set to null, and the download-progress
        // poll is removed so it cannot run after destroy.
        if (mPresenter != null) {
            mPresenter.onDestroy(getActivity());
            mPresenter = null;
        }
        UIHandler.removeCallbacks(mPostProgressRunnable);
        super.onDestroy();
    }

    /**
     * Reports whether cacheFinish has run for this screen.
     */
    private boolean checkVideoHaveCached() {
        return mIsCacheFinish;
    }

    /**
     * Fixed module name "Timelapse" reported to the BCFragment base class.
     */
    @Override
    public String getModuleName() {
        return "Timelapse";
    }
}
