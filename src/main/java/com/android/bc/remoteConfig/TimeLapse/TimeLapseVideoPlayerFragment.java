/*
 * Plays the video clips of a time-lapse task once they are cached from the device, and runs that
 * caching with pause, resume and cancel controls. On view creation a presenter is built and asked
 * for the task's file info. getFileInfoSuccess then compares the bytes in the task's cache
 * directory with the expected total, and shows one of four states: a "cache first" hint, a
 * finished player, live progress, or a paused download. After caching finishes, each clip's
 * duration is probed and the clips are joined on one seek timeline, with playback moving from clip
 * to clip. Saving and sharing merge the clips into one MP4 in the background, and the model's
 * static sLastProgress and sTaskID report caching progress across screens.
 */
package com.android.bc.remoteConfig.TimeLapse;

import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.android.bc.R;
import com.android.bc.ShareVideoActivity;
import com.android.bc.album.AlbumVideoView;
import com.android.bc.album.bean.FileInfoBean;
import com.android.bc.album.photoview.PhotoView;
import com.android.bc.component.BCBubblePopupWindow;
import com.android.bc.component.BCDialogBuilder;
import com.android.bc.component.BCFragment;
import com.android.bc.component.BCSeekBar;
import com.android.bc.component.BCToast;
import com.android.bc.component.LoadingDialog;
import com.android.bc.component.TlMergeMp4LoadingDialog;
import com.android.bc.component.TlVideoDownloadProgressButton;
import com.android.bc.database.DBManager;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.info.AppClient;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.Contract.TimeLapseVideoPlayerContract;
import com.android.bc.remoteConfig.Model.TimeLapseVideoPlayerModel;
import com.android.bc.remoteConfig.Presenter.TimeLapseVideoPlayerPresenterImpl;
import com.android.bc.remoteConfig.aidl.FileInfo;
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE;
import com.android.bc.util.Mp4ParserHelper;
import com.android.bc.util.Utility;
import com.bc.greendao.DBFileInfo;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class TimeLapseVideoPlayerFragment extends BCFragment
        implements View.OnClickListener, TimeLapseVideoPlayerContract.View {

    /**
     * Bundle key under which newInstance stores the task id in the fragment arguments.
     */
    public static final String TASK_ID = "TASK_ID";

    private View mBackButton;

    private TextView mCacheHint;

    private TextView mCapacityTv;

    private View mSaveButton;

    private View mShareButton;

    private View mDeleteButton;

    private View mVideoContainerLayout;

    private View mPlayButton;

    private AlbumVideoView mVideoView;

    private View mTopNavigationLayout;

    private View mBottomBarLayout;

    /**
     * Created lazily in showTools. It hides the overlay controls five seconds after they are shown
     * and is removed and reposted on every show, so the countdown restarts instead of stacking.
     */
    private Runnable mDelayHideToolsRunnable;

    private TextView mLeftSeekTv;

    private BCSeekBar mSeekBar;

    private TextView mRightSeekTv;

    /**
     * Download control whose progress mirrors the caching percentage. Its listener starts caching
     * on a tap in any state except 1.
     */
    private TlVideoDownloadProgressButton mProgressView;


    /**
     * Cover image shown over the player until caching finishes. initView darkens it with a black
     * filter of alpha 136 (about 53% of 255).
     */
    private PhotoView mThumbnailImageView;

    private BCBubblePopupWindow mShareItemBubblePopupWindow;

    private ServiceConnection mConnection;

    /**
     * Polls the model's static progress once a second while caching for this task, started
     * elsewhere, is still running. setViewByFileState posts it. It ends without rescheduling when
     * paused, when progress is not positive, or when progress reaches 100.
     */
    private Runnable mPostProgressRunnable = new Runnable() {
        @Override
        public void run() {
            // A paused poll ends here for good; resuming needs a fresh post.
            if (mPaused) {
                return;
            }
            if (TimeLapseVideoPlayerModel.sLastProgress > 0) {
                upDateProgressInner(TimeLapseVideoPlayerModel.sLastProgress);
                // At 100 or more upDateProgressInner has already switched to the finished state,
                // so the loop stops rescheduling.
                if (TimeLapseVideoPlayerModel.sLastProgress < 100) {
                    UIHandler.postDelayed(mPostProgressRunnable, 1000);
                }
            }
        }
    };

    private LoadingDialog loadingDialog;

    private TlMergeMp4LoadingDialog mMergeMp4LoadingDialog;

    /**
     * Set after the last clip finishes and playback is rewound to the first clip. While it is
     * true, onPrepared loads clips without starting them.
     */
    private boolean mRestart;

    /**
     * Last caching percentage shown, from 0 to 99. It is reapplied to the progress view when
     * caching resumes, so the bar does not jump back to zero.
     */
    private int mLastProgress;

    /**
     * Millisecond offset to seek to once a newly loaded clip is prepared. The seek bar sets it
     * when the target lies in another clip, and onPrepared clears it after use.
     */
    private int mPendingSeek;

    /**
     * True while caching is paused, stopped or failed. It decides whether the pause button resumes
     * or pauses.
     */
    private boolean mPaused;

    private LoadDataView mLoadDataView;

    private TextView mPauseBtn;

    private View mPauseCancel;

    private TimeLapseVideoPlayerContract.Presenter mPresenter;

    /**
     * Index in mVideoList of the clip currently loaded in the video view.
     */
    private int mCurrIndex;

    /**
     * Cached clips in task order, each with its probed duration in milliseconds. cacheFinish
     * builds it.
     */
    private ArrayList<FileInfoBean> mVideoList;

    /**
     * True while the user drags the seek bar, so the periodic updater does not move the thumb
     * under the finger.
     */
    private boolean mIsSeeking;

    /**
     * Set by cacheFinish once the whole task is cached. It controls the save button, seek bar
     * visibility and whether sharing merges or first offers to cache.
     */
    private boolean mIsCacheFinish;

    /**
     * Readable total size of all expected clips. It fills the capacity label and the
     * share-before-cache prompts.
     */
    private String mSize;

    /**
     * Returns a new fragment with the task id stored under TASK_ID.
     */
    public TimeLapseVideoPlayerFragment newInstance(String taskId) {
        TimeLapseVideoPlayerFragment fragment = new TimeLapseVideoPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TASK_ID, taskId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.time_lapse_video_player_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        reportEvent("enterVideoGalleryPage");
        // The presenter must exist before initView, because setVideoOnConfigurationChanged asks it
        // about task state when laying out in portrait.
        mPresenter = new TimeLapseVideoPlayerPresenterImpl(this);
        initView(view);
        initListener();
        // The file-info request answers through getFileInfoSuccess or getFileInfoFailed, which
        // decide the rest of the initial state.
        initData(getArguments());
    }

    private void initView(View view) {
        mBackButton = view.findViewById(R.id.album_viewer_navigation_bar_left_button);
        mSaveButton = view.findViewById(R.id.download_button);
        mShareButton = view.findViewById(R.id.album_viewer_navigation_bar_share_button);
        mPlayButton = view.findViewById(R.id.video_viewer_play_button);
        mVideoContainerLayout = view.findViewById(R.id.video_viewer_video_view_layout);

        mCapacityTv = view.findViewById(R.id.video_capacity_tv);
        mCacheHint = view.findViewById(R.id.video_dowload_first_tv);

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
        // Multiplies the cover with translucent black so that the download controls drawn on top
        // stay readable.
        mThumbnailImageView.setColorFilter(Color.argb(136, 0, 0, 0));
        mPauseBtn = view.findViewById(R.id.btn_pause);
        mPauseCancel = view.findViewById(R.id.btn_cancel);

        mPauseBtn.setOnClickListener(this);
        mPauseCancel.setOnClickListener(this);

        initDownLoadButton();
        initVideoView();
        // Applies the current orientation's sizes and buttons. In landscape this overrides the
        // 16:9 box that initVideoView just set.
        setVideoOnConfigurationChanged(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    private void initVideoView() {
        // Sizes a 16:9 box from the screen width. For example, a width of 1080 gives a height of
        // 1080 * 9 / 16 = 607 after integer division.
        mVideoView.getLayoutParams().height = (GlobalApplication.getInstance().getScreenWidth()) * 9 / 16;
        mVideoView.getLayoutParams().width = GlobalApplication.getInstance().getScreenWidth();
        mThumbnailImageView.getLayoutParams().height = (GlobalApplication.getInstance().getScreenWidth()) * 9 / 16;
        mThumbnailImageView.getLayoutParams().width = GlobalApplication.getInstance().getScreenWidth();
        // Moves playback from clip to clip. With three clips, finishing index 0 or 1 loads the
        // next one. Finishing index 2 (size 3 == 2 + 1) rewinds to clip 0, clears the playing
        // state and sets mRestart so the rewound clip does not start by itself.
        mVideoView.setOnCompletionListener(mp -> {
            if (mVideoList.size() != mCurrIndex + 1) {
                mCurrIndex++;
                mVideoView.setVideoPath(mVideoList.get(mCurrIndex).getPath());
                // The clip path was just replaced, so this starts the new clip unless the view
                // already reports playing. onPrepared also calls startVideo when mRestart is
                // false.
                if (!mVideoView.isPlaying()) {
                    startVideo();
                }
            } else {
                mPlayButton.setSelected(false);
                mVideoView.setVideoPath(mVideoList.get(0).getPath());
                mCurrIndex = 0;
                mRestart = true;
            }
        });
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                Log.d(this.getClass().toString(), "onPrepared: ");
                // Setting the background to 0, fully transparent, once the first frame renders
                // lets the video show through the view's background.
                mp.setOnInfoListener((mp1, what, extra) -> {
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        mVideoView.setBackgroundColor(0);
                    }
                    return true;
                });
                // Applies an offset queued by a seek into a different clip. For ordinary loads it
                // is 0, and it is cleared so the next load starts at the clip's beginning.
                mVideoView.seekTo(mPendingSeek);
                mPendingSeek = 0;
                if (!mRestart) {
                    startVideo();
                }
            }
        });
        // Returning true marks every error as handled, which keeps VideoView from showing its own
        // error dialog.
        mVideoView.setOnErrorListener((mp, what, extra) -> true);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        Log.d(this.getClass().toString(), "onConfigurationChanged: ");
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setVideoOnConfigurationChanged(true);
        } else {
            setVideoOnConfigurationChanged(false);
        }
        // Hides the status bar again after each orientation change, as onFragmentVisible also
        // does.
        hideSystemStatusBar();
    }

    /**
     * Landscape fills the screen with the video and hides save, share and delete. Portrait
     * restores the 16:9 box and shows save and the seek bar only after a full cache. Delete is
     * made visible only for an admin on a task that is not generating.
     */
    private void setVideoOnConfigurationChanged(boolean isLandscape) {
        if (isLandscape) {
            // In landscape the raw screen height is used, so no aspect ratio is enforced.
            mVideoView.getLayoutParams().height = GlobalApplication.getInstance().getScreenHeight();
            mVideoView.getLayoutParams().width = GlobalApplication.getInstance().getScreenWidth();
            mThumbnailImageView.getLayoutParams().height = GlobalApplication.getInstance().getScreenHeight();
            mThumbnailImageView.getLayoutParams().width = GlobalApplication.getInstance().getScreenWidth();

            mSaveButton.setVisibility(View.GONE);
            mShareButton.setVisibility(View.GONE);
            mDeleteButton.setVisibility(View.GONE);
        } else {
            mVideoView.getLayoutParams().height = (GlobalApplication.getInstance().getScreenWidth()) * 9 / 16;
            mVideoView.getLayoutParams().width = GlobalApplication.getInstance().getScreenWidth();
            mThumbnailImageView.getLayoutParams().height = (GlobalApplication.getInstance().getScreenWidth()) * 9 / 16;
            mThumbnailImageView.getLayoutParams().width = GlobalApplication.getInstance().getScreenWidth();

            mSaveButton.setVisibility(mIsCacheFinish ? View.VISIBLE : View.GONE);
            mShareButton.setVisibility(View.VISIBLE);
            mSeekBar.setVisibility(mIsCacheFinish ? View.VISIBLE : View.GONE);
            // This only ever makes delete visible. When the condition fails, the visibility set
            // earlier in getFileInfoSuccess stays as it was.
            if (!mPresenter.isTaskGenerating() && mPresenter.isAdmin()) {
                mDeleteButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initShowOrHideToolListener() {
        mVideoContainerLayout.setOnClickListener(v -> showOrHideTools());
    }

    private boolean checkVideoHaveCached() {
        return mIsCacheFinish;
    }

    /**
     * The bottom bar stands in for the whole overlay, because showTools and hideTools always
     * change all three parts together.
     */
    private void showOrHideTools() {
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
        if (mDelayHideToolsRunnable == null) {
            mDelayHideToolsRunnable = () -> hideTools();
        }
        // Removing the callback before posting restarts the five-second countdown instead of
        // queuing a second hide.
        getUIHandler().removeCallbacks(mDelayHideToolsRunnable);
        getUIHandler().postDelayed(mDelayHideToolsRunnable, 5000);
    }

    private void hideTools() {
        mTopNavigationLayout.setVisibility(View.GONE);
        mPlayButton.setVisibility(View.GONE);
        mBottomBarLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();

        // While visible the user may rotate freely and the screen stays on. onFragmentInVisible
        // clears the keep-on flag and shows the status bar again.
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        hideSystemStatusBar();

    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();

        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        showSystemStatusBar();
    }

    /**
     * The time is the summed clip length in milliseconds. For example, 75000 sets the seek bar
     * maximum to 75000 and the right label to "01:15".
     */
    private void initSeekBarAndTime(int time) {
        mSeekBar.setMax(time);
        mRightSeekTv.setText(getSeekTime(time));
    }

    private void initDownLoadButton() {
        mProgressView.setVisibility(View.VISIBLE);
        mProgressView.setStyle(0);
        // Taps reported with state 1 are ignored. Any other state logs an event and starts
        // caching.
        mProgressView.setListener(state -> {
            if (state == 1) {
                return;
            }
            reportEvent("clickDownloadVideo");
            startToDownload();
        });
    }

    /**
     * Starts or resumes caching. Off mobile data, or once the mobile prompt was accepted for this
     * task, it starts the presenter's download directly. On mobile data the prompt is shown, and
     * the controls are put into the paused state until the user answers it.
     */
    private void startToDownload() {
        if (!detectNetWorkIsIn3G4G()) {
            // Only one task caches at a time. For example, if the model reports 40 for task "A"
            // while this page shows task "B", a toast appears and nothing starts.
            if (TimeLapseVideoPlayerModel.sLastProgress > 0 && TimeLapseVideoPlayerModel.sLastProgress < 100 && !TimeLapseVideoPlayerModel.sTaskID.equalsIgnoreCase(mPresenter.getCurrentTaskInfo().getId())) {
                Utility.showToast(R.string.timelapse_cannot_cache_when_other_tasks_caching);
                return;
            }
            String taskId = mPresenter.getCurrentTaskInfo().getId();
            // Clears this task's "t_task_<id>" completion flag. As a result, setViewByFileState
            // treats a later partial cache as a paused download rather than as a finished cache
            // with new parts.
            Utility.setShareFileData(getContext(), "t_task_" + taskId, false);
            mPaused = false;
            mPauseBtn.setVisibility(View.VISIBLE);
            mPauseBtn.setText(R.string.common_pause_sth);
            mPauseCancel.setVisibility(View.VISIBLE);
            mPresenter.downLoadVideoToCachePath(getActivity());
            mProgressView.setProgress(mLastProgress);
            mCacheHint.setText(R.string.timelapse_file_caching);
        } else {
            mProgressView.setProgress(mLastProgress);
            mPaused = false;
            mPauseBtn.setVisibility(View.VISIBLE);
            mPauseBtn.setText(R.string.common_continue);
            mPauseCancel.setVisibility(View.VISIBLE);
            // mPaused was just set to false, so this call takes the pause branch. It stops any
            // running download and shows "continue" while the mobile-data dialog waits.
            onClick(mPauseBtn);
        }
        // The size label gives way to the progress controls in both branches.
        mCapacityTv.setVisibility(View.GONE);
    }

    /**
     * Returns true only when it has just shown the mobile-data dialog. It returns false when the
     * user already accepted it for this task, or when the network is not 3G/4G. The acceptance
     * flag is stored under the bare task id, a different key from the "t_task_" completion flag.
     */
    private boolean detectNetWorkIsIn3G4G() {
        boolean isNotShowDialog = (boolean) Utility.getShareFileData(getContext(), mPresenter.getCurrentTaskInfo().getId(), false);
        if (isNotShowDialog) {
            return false;
        }
        BC_NET_TYPE type = Utility.getNetworkType(getContext());
        if (BC_NET_TYPE.BCSDK_NET_TYPE_3G4G == type) {
            new BCDialogBuilder(getContext())
                    .setTitle(Utility.getResString(R.string.timelapse_cache_notes_title))
                    .setMessage(String.format(Utility.getResString(R.string.timelapse_cache_notes_msg), getRemainedSize()))
                    .setPositiveButton(R.string.common_cache_video, (dialog, which) -> {
                        // Accepting starts caching and saves the acceptance flag, so later calls
                        // for this task skip the prompt.
                        mPaused = false;
                        mPresenter.downLoadVideoToCachePath(getActivity());
                        mProgressView.setProgress(mLastProgress);
                        mPauseBtn.setText(R.string.common_pause_sth);
                        mCacheHint.setText(R.string.timelapse_file_caching);
                        Utility.setShareFileData(getContext(), mPresenter.getCurrentTaskInfo().getId(), true);
                    })
                    .setNegativeButton(R.string.common_dialog_cancel_button, null)
                    .show();
            return true;
        }
        return false;
    }

    /**
     * A value of 100 or more switches to the finished state. Lower values update the bar and
     * mLastProgress and show the pause and cancel controls with "pause" wording.
     */
    private void upDateProgressInner(int last) {
        if (last >= 100) {
            cacheFinish(true);
        } else {
            mLastProgress = last;
            mProgressView.setProgress(last);
            mPauseBtn.setText(R.string.common_pause_sth);
            mCacheHint.setText(R.string.timelapse_file_caching);
            mPauseCancel.setVisibility(View.VISIBLE);
            mPauseBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Progress from the presenter replaces the once-a-second polling of the static model value.
     * The poll runnable is removed and dropped so the two sources do not both update the view.
     */
    @Override
    public void upDateProgress(int last, String taskId) {
        if (mPostProgressRunnable != null) {
            UIHandler.removeCallbacks(mPostProgressRunnable);
            mPostProgressRunnable = null;
        }
        upDateProgressInner(last);
    }

    /**
     * Switches the page from caching to playing. It stores the task's completion flag and hides
     * every caching control. It then builds the clip list from files present on disk, sets the
     * seek range to their total duration and loads the first clip.
     */
    private void cacheFinish(boolean n) {
        reportEvent("downloadVideoSuccess");
        String taskId = mPresenter.getCurrentTaskInfo().getId();
        Utility.setShareFileData(getContext(), "t_task_" + taskId, true);
        mSaveButton.setVisibility(View.VISIBLE);
        mIsCacheFinish = true;
        mCapacityTv.setVisibility(View.GONE);
        mCacheHint.setVisibility(View.GONE);
        mThumbnailImageView.setVisibility(View.GONE);
        mProgressView.setVisibility(View.GONE);
        mPauseBtn.setVisibility(View.GONE);
        mPauseCancel.setVisibility(View.GONE);
        initSeekBar();
        showTools();

        mVideoList = new ArrayList<>();
        int sum = 0;
        for (int i = 0; i < mPresenter.getCurrentTaskInfo().getFileInfoList().size(); i++) {
            String path = mPresenter.getCurrentTaskInfo().getVideoPath(i);
            if (new File(path).exists()) {
                // Each clip is prepared synchronously with a temporary MediaPlayer just to read
                // its duration, and released in finally. A clip that throws IOException is logged
                // and left out of the list and the total.
                MediaPlayer mp = new MediaPlayer();
                try {
                    mp.setDataSource(path);
                    mp.prepare();
                    int time = mp.getDuration();
                    // Durations add up in milliseconds. For example, clips of 30000 and 45000 give
                    // a sum of 75000.
                    sum = sum + time;
                    mVideoList.add(new FileInfoBean(time, path));
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    mp.release();
                }
            }
        }
        initSeekBarAndTime(sum);
        // If no clip could be read, the list stays empty, nothing is loaded and the seek bar
        // maximum is 0.
        if (!mVideoList.isEmpty()) {
            mVideoView.setVideoPath(mVideoList.get(0).getPath());
        }
    }

    @Override
    public void showNotEnoughCapacityDialog() {
        new BCDialogBuilder(getContext())
                .setTitle(R.string.timelapse_insufficient_space_title)
                .setMessage(R.string.timelapse_insufficient_space_msg)
                .setPositiveButton(Utility.getResString(R.string.common_i_got_it_button), null)
                .show();
    }

    @Override
    public void getFileInfoFailed() {
        // Shows the load-failure state. The retry listener set in initListener requests the file
        // info again.
        mLoadDataView.setLoadFailedState(R.string.nothing);
    }

    /**
     * Closes the loading dialog opened by the delete confirmation, then leaves the page because
     * the task is gone.
     */
    @Override
    public void onDeleteVideoTaskSuccess() {
        reportEvent("videoFileDeleteSuccess");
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
        BCToast.showToast(getContext(), Utility.getResString(R.string.common_operate_failed));

    }

    /**
     * All buttons share onClick. Tapping the video area toggles the overlay.
     */
    private void initListener() {
        mBackButton.setOnClickListener(this);
        mSaveButton.setOnClickListener(this);
        mPlayButton.setOnClickListener(this);
        initShowOrHideToolListener();
        mShareButton.setOnClickListener(this);
        mDeleteButton.setOnClickListener(this);
        // Retry shows the spinner and requests the file info again, which leads back to
        // getFileInfoSuccess or getFileInfoFailed.
        mLoadDataView.setRetryListener(view -> {
            mLoadDataView.setLoading();
            mPresenter.getFileInfo();
        });
    }

    /**
     * Finds the tapped view by comparing identity with each stored button.
     */
    @Override
    public void onClick(View v) {
        if (mBackButton == v) {
            onBackPressed();

        } else if (mSaveButton == v) {
            reportEvent("saveVideoToPhone");
            onSaveButtonClick();

        } else if (mShareButton == v) {
            reportEvent("shareTimelapseFile");
            onShareButtonClick();

        } else if (mPlayButton == v) {
            onPlayButtonClick();

        } else if (mDeleteButton == v) {
            onDeleteButtonClick();

        } else if (mPauseBtn == v) {
            // The pause button toggles. When paused it resumes through startToDownload, which may
            // show the mobile-data prompt again. Otherwise it stops the presenter's download and
            // relabels itself "continue".
            if (mPaused) {
                reportEvent("clickContinueDownload");
                startToDownload();
            } else {
                mPaused = true;
                mPauseBtn.setVisibility(View.VISIBLE);
                mPauseCancel.setVisibility(View.VISIBLE);
                mPauseBtn.setText(R.string.common_continue);
                mPresenter.stopDownload();
                mCacheHint.setText(R.string.common_paused_state);
            }
        } else if (mPauseCancel == v) {
            reportEvent("clickCancelDownload");
            // After confirmation, cancelling throws away the partial cache. It stops the download,
            // resets progress to 0, deletes this task's cache directory, and shows the full task
            // size again as the cost of a new cache.
            new BCDialogBuilder(getContext())
                    .setTitle(R.string.timelapse_stop_caching_tile)
                    .setMessage(R.string.timelapse_stop_caching_msg)
                    .setConfirmColor(Utility.getResColor(R.color.common_red_text))
                    .setPositiveButton(R.string.alarm_siren_custom_settings_page_tap_to_stop_record, (dialog, which) -> {
                        mCacheHint.setText(R.string.timelapse_cache_before_view);
                        mLastProgress = 0;
                        mPaused = true;
                        mPresenter.stopDownload();
                        mProgressView.setStyle(0);
                        Device device = GlobalAppManager.getInstance().getCurrentGlDevice();
                        // The cache directory comes from the current device's sub-path for this
                        // task id. getRemainedSize and setViewByFileState derive it the same way.
                        String filePath = GlobalAppManager.getInstance().getTimeLapseVideoCacheDir(GlobalApplication.getInstance(), false, device.getSubTimeLapseSubPath(mPresenter.getCurrentTaskInfo().getId()));
                        File file = new File(filePath);
                        if (file.exists()) {
                            deleteDirectory(file);
                        }
                        ArrayList<FileInfo> nameList = mPresenter.getCurrentTaskInfo().getFileInfoList();
                        long totalSize = 0;
                        for (int i = 0; i < nameList.size(); i++) {
                            totalSize = totalSize + nameList.get(i).getFileSize();
                        }
                        mSize = Utility.convertCapacity(totalSize);
                        mCapacityTv.setVisibility(View.VISIBLE);
                        mCapacityTv.setText(mSize);
                        mPauseBtn.setVisibility(View.GONE);
                        mPauseCancel.setVisibility(View.GONE);
                    })
                    .setNegativeButton(R.string.common_dialog_cancel_button, null)
                    .show();
        }
    }

    /**
     * Deletes depth first: files, then subdirectories recursively, then the directory itself. Only
     * the result of deleting this directory is returned.
     */
    private static boolean deleteDirectory(File file) {
        for (File f : file.listFiles()) {
            if (f.isFile()) {
                f.delete();
            } else if (f.isDirectory()) {
                deleteDirectory(f);
            }
        }
        return file.delete();
    }

    private void onDeleteButtonClick() {
        new BCDialogBuilder(getContext())
                .setTitle(R.string.common_view_delete_button)
                .setMessage(R.string.common_delete_file_check_dialog_msg)
                .setPositiveButton(R.string.common_view_delete_button, (dialog, which) -> {
                    // The dialog is kept in a field so the presenter's success or failure callback
                    // can dismiss it.
                    loadingDialog = new LoadingDialog(getContext());
                    loadingDialog.show();
                    mPresenter.deleteVideo();
                }).setConfirmColor(Utility.getResColor(R.color.common_red_text))
                .setNegativeButton(R.string.common_dialog_cancel_button, null)
                .show();
    }

    private void onPlayButtonClick() {
        // The play button's selected state doubles as the playing flag: selected means playing, so
        // a tap pauses.
        if (!mPlayButton.isSelected()) {
            startVideo();
        } else {
            stopVideo();
        }
    }

    /**
     * The seek bar spans all clips as one timeline in milliseconds. The left label follows every
     * change, including those made by the periodic updater.
     */
    private void initSeekBar() {
        mSeekBar.setVisibility(View.VISIBLE);
        mSeekBar.setProgress(0);
        mLeftSeekTv.setText(getSeekTime(0));
        mSeekBar.setOnSeekBarChangeListener(new BCSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(BCSeekBar seekBar, int progress, boolean fromUser) {
                mLeftSeekTv.setText(getSeekTime(progress));
            }

            @Override
            public void onStartTrackingTouch(BCSeekBar seekBar) {
                mIsSeeking = true;
            }

            // Maps a timeline position to a clip and an offset. With clips of 30000, 45000 and
            // 20000 and progress 50000, clip 0 ends at 30000 (not past 50000). Clip 1 ends at
            // 75000, so it is clip 1 at offset 20000. A position equal to the total, 95000,
            // matches no clip, and nothing happens.
            @Override
            public void onStopTrackingTouch(BCSeekBar seekBar) {
                mIsSeeking = false;
                int progress = (int) (seekBar.getProgress());
                int videoTime = 0;
                // Find the clip that contains the seek position and the offset inside it
                for (int i = 0; i < mVideoList.size(); i++) {
                    // The offset is taken before this clip's duration is added, so it is measured
                    // from the clip's own start.
                    int tempIndex = progress - videoTime;
                    videoTime = videoTime + mVideoList.get(i).getDuration();
                    if (videoTime > progress) {
                        // Seeking within the loaded clip is direct. For a different clip, the new
                        // path is loaded and the offset waits in mPendingSeek for onPrepared.
                        if (i != mCurrIndex) {
                            mVideoView.setVideoPath(mVideoList.get(i).getPath());
                            mCurrIndex = i;
                            mPendingSeek = tempIndex;
                        } else {
                            mVideoView.seekTo(tempIndex);
                        }
                        break;
                    }
                }
            }
        });

    }

    @Override
    public void getFileInfoSuccess() {
        Log.d(this.getClass().toString(), "getFileInfoSuccess: ");
        // Delete is offered only to an admin and only while the task is not generating.
        mDeleteButton.setVisibility(mPresenter.isTaskGenerating() || !mPresenter.isAdmin() ? View.GONE : View.VISIBLE);
        // The cover bitmap is built from the task's cover data at the thumbnail's current width
        // and height.
        if (mPresenter.getCurrentTaskInfo().getVideoCoverYUV() != null) {
            Glide.with(mThumbnailImageView)
                    .load(mPresenter.getCurrentTaskInfo().getVideoCoverYUV().getRgb565Bitmap(mThumbnailImageView.getWidth(), mThumbnailImageView.getHeight()))
                    .into(mThumbnailImageView);
        }
        setViewByFileState();
    }

    /**
     * Formats the bytes still to download: the expected total minus the bytes of files already in
     * the cache directory. For example, 100 MB expected with 40 MB cached gives 60 MB. Only files
     * directly in that directory are counted.
     */
    private String getRemainedSize() {
        ArrayList<FileInfo> nameList = mPresenter.getCurrentTaskInfo().getFileInfoList();
        long totalSize = 0;
        long fileSize = 0;
        for (int i = 0; i < nameList.size(); i++) {
            totalSize = totalSize + nameList.get(i).getFileSize();
        }
        Device device = GlobalAppManager.getInstance().getCurrentGlDevice();
        String filePath = GlobalAppManager.getInstance().getTimeLapseVideoCacheDir(GlobalApplication.getInstance(), false, device.getSubTimeLapseSubPath(mPresenter.getCurrentTaskInfo().getId()));
        File file = new File(filePath);
        if (file.exists() && file.listFiles().length > 0) {
            for (File f : file.listFiles()) {
                if (f.isFile()) {
                    fileSize = fileSize + f.length();
                }
            }
        }
        return Utility.convertCapacity(totalSize - fileSize);
    }

    private void setFileSizeText() {
    }

    /**
     * Chooses the initial state by comparing the cached bytes with the expected total. Possible
     * states are: no cache, complete, still downloading elsewhere, paused partial, or a finished
     * cache that needs new parts. The loading view is hidden afterwards in every case.
     */
    private void setViewByFileState() {
        ArrayList<FileInfo> nameList = mPresenter.getCurrentTaskInfo().getFileInfoList();
        long totalSize = 0;
        long fileSize = 0;
        for (int i = 0; i < nameList.size(); i++) {
            totalSize = totalSize + nameList.get(i).getFileSize();
        }
        // mSize is always the full expected size here, whatever is already cached.
        mSize = Utility.convertCapacity(totalSize);
        mCapacityTv.setText(mSize);

        Device device = GlobalAppManager.getInstance().getCurrentGlDevice();
        String filePath = GlobalAppManager.getInstance().getTimeLapseVideoCacheDir(GlobalApplication.getInstance(), false, device.getSubTimeLapseSubPath(mPresenter.getCurrentTaskInfo().getId()));
        File file = new File(filePath);
        // A missing or empty cache directory means nothing is cached yet.
        if (!file.exists()) {
            mCacheHint.setText(R.string.timelapse_cache_before_view);
        } else {
            File[] files = file.listFiles();
            if (files == null || files.length == 0) {
                mCacheHint.setText(R.string.timelapse_cache_before_view);
            } else {
                for (File f : files) {
                    if (f.isFile()) {
                        fileSize = fileSize + f.length();
                    }
                }
                // Zero cached bytes, for example only subdirectories or empty files, also counts
                // as nothing cached.
                if (fileSize == 0) {
                    mCacheHint.setText(R.string.timelapse_cache_before_view);
                } else if (totalSize == fileSize) {
                    cacheFinish(false);
                } else if (TimeLapseVideoPlayerModel.sLastProgress > 0 && TimeLapseVideoPlayerModel.sLastProgress < 100 && TimeLapseVideoPlayerModel.sTaskID.equalsIgnoreCase(mPresenter.getCurrentTaskInfo().getId())) {
                    mCapacityTv.setVisibility(View.GONE);
                    upDateProgressInner(TimeLapseVideoPlayerModel.sLastProgress);
                    mPaused = false;
                    UIHandler.postDelayed(mPostProgressRunnable, 1000);
                } else {
                    String taskId = mPresenter.getCurrentTaskInfo().getId();
                    // With no completion flag and a task that is not generating, the cache is an
                    // interrupted download, shown paused at its byte percentage.
                    if (!(boolean) Utility.getShareFileData(getContext(), "t_task_" + taskId, false) && !mPresenter.getCurrentTaskInfo().isGenerating()) {
                        // Guards against dividing by zero when the task reports no expected bytes.
                        if (totalSize == 0) {
                            showLastPausedView(0);
                        } else {
                            // Multiplies before dividing in long arithmetic. For example, 31457280
                            // * 100 / 125829120 = 25, where dividing first would give 0.
                            showLastPausedView((int) (fileSize * 100 / totalSize));
                        }
                    } else {
                        // The cache was finished before, or the task is still generating, so new
                        // parts are expected. Cached files whose length differs from their
                        // expected size are deleted so they will be fetched again.
                        mCacheHint.setText(R.string.timelapse_new_video_part_need_cache);
                        for (File f : files) {
                            if (f.isFile()) {
                                String name = f.getName();
                                for (int j = 0; j < nameList.size(); j++) {
                                    FileInfo fIle = nameList.get(j);
                                    // A cached file is tied to the first expected entry whose name
                                    // it contains. Files with the right name but the wrong length
                                    // are deleted.
                                    if (name.contains(fIle.getFileName())) {
                                        if (f.length() != fIle.getFileSize()) {
                                            f.delete();
                                        }
                                        break;
                                    }
                                }
                            }
                        }

                    }

                }
            }
        }
        // Runs after every branch, including the one that calls cacheFinish.
        mLoadDataView.stopLoading();
        mLoadDataView.setVisibility(View.GONE);
    }

    /**
     * Shows a paused download at the given percentage. mPaused is true, so the pause button
     * resumes through startToDownload.
     */
    private void showLastPausedView(int i) {
        mLastProgress = i;
        mPaused = true;
        mProgressView.setProgress(i);
        mPauseBtn.setText(R.string.common_continue);
        mCapacityTv.setVisibility(View.GONE);
        mCacheHint.setText(R.string.common_paused_state);
        mCacheHint.setVisibility(View.VISIBLE);
        mPauseBtn.setVisibility(View.VISIBLE);
        mPauseCancel.setVisibility(View.VISIBLE);
    }

    /**
     * A failed download keeps its partial progress and moves to the paused state, so the user can
     * resume with the continue button.
     */
    @Override
    public void DownloadFail() {
        reportEvent("downliadVideoFailed");
        mProgressView.setProgress(mProgressView.getProgress());
        mCacheHint.setText(R.string.common_paused_state);
        mPaused = true;
        mPauseBtn.setText(R.string.common_continue);
        Utility.showToast(R.string.timelapse_cache_failed);
    }

    /**
     * Playing and the once-a-second seek-bar updater start and stop together.
     */
    private void startVideo() {
        reportEvent("startPlayTimelapseVideo");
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
     * Shows the position on the combined timeline: the durations of the clips before mCurrIndex
     * plus the position inside the current clip. For example, clips of 30000 and 45000 before
     * index 2, at position 5000, give 80000, shown as "01:20".
     */
    private class UpdateProgressRunnable implements Runnable {
        @Override
        public void run() {
            if (!mIsSeeking) {
                if (mVideoView == null) {
                    return;
                }
                int currentPosition = mVideoView.getCurrentPosition();
                int totalTime = 0;
                for (int i = 0; i < mCurrIndex; i++) {
                    totalTime = totalTime + mVideoList.get(i).getDuration();
                }
                mSeekBar.setProgress(totalTime + currentPosition);
                Log.d(this.getClass().toString(), "run: currentPosition" + totalTime + currentPosition);
                mLeftSeekTv.setText(getSeekTime(totalTime + currentPosition));
            }
            // Reposts every second, even while the user is seeking. Only stopUpdatingProgress ends
            // the loop.
            mUIHandler.postDelayed(this, 1000);
        }
    }

    private void startUpdatingProgress() {
        // Removing any queued run first keeps a second start from running two loops at once.
        stopUpdatingProgress();
        if (mUpdateProgressRunnable == null) {
            mUpdateProgressRunnable = new UpdateProgressRunnable();
        }
        mUIHandler.post(mUpdateProgressRunnable);
    }

    private void stopUpdatingProgress() {
        if (mUpdateProgressRunnable != null) {
            mUIHandler.removeCallbacks(mUpdateProgressRunnable);
        }
    }

    /**
     * Formats milliseconds as two-digit minutes and seconds. Minutes do not wrap at 60: 3725000
     * gives 62 minutes (62 * 60000 = 3720000) and 5000 / 1000 = 5 seconds, so "62:05".
     */
    private String getSeekTime(long time) {
        DecimalFormat df = new DecimalFormat("00");
        long minutes = time / 60000;
        long seconds = time % 60000 / 1000;
        return df.format(minutes) + ":" + df.format(seconds);
    }

    private void onShareButtonClick() {
        // Sharing is offered only when free storage is at least the total expected clip size.
        if (checkEnoughSpace()) {
            showShareVideoPopupWindow();
        }
    }

    /**
     * Shares to the web share screen. A single-clip task shares that clip directly, and an
     * existing merged file at the save path is reused. Otherwise the clips present on disk are
     * merged into the save path in the background behind a progress dialog.
     */
    private void mergeVideosAndShareToWeb() {
        if (getContext() == null) {
            return;
        }
        ArrayList<String> pathList = new ArrayList<>();
        ArrayList<FileInfo> list = mPresenter.getCurrentTaskInfo().getFileInfoList();
        if (list.size() == 1) {
            realShowToWeb(mPresenter.getCurrentTaskInfo().getVideoPath(0));
            return;
        } else {
            if (new File(mPresenter.getCurrentTaskInfo().getVideoSavePath()).exists()) {
                realShowToWeb(mPresenter.getCurrentTaskInfo().getVideoSavePath());
                return;
            }
        }
        mMergeMp4LoadingDialog = new TlMergeMp4LoadingDialog(getContext());
        mMergeMp4LoadingDialog.show();
        for (int i = 0; i < list.size(); i++) {
            String path = mPresenter.getCurrentTaskInfo().getVideoPath(i);
            if (new File(path).exists()) {
                pathList.add(path);
            }
        }
        final String outputPath = mPresenter.getCurrentTaskInfo().getVideoSavePath();
        // The duration argument is the seek bar maximum rounded up to whole seconds. For example,
        // 75500 ms gives ceil(75.5) = 76.
        Mp4ParserHelper.getInstance().mergeVideosInBackground(pathList, outputPath, (int) Math.ceil(mSeekBar.getMaxProgress() / 1000.0), getFrameRate(), new Mp4ParserHelper.Mp4ParserHelperCallback() {
            @Override
            public void onMergeFinish() {
                // View and dialog work is posted to the UI thread. It does nothing if the fragment
                // is detached or has lost its context.
                runOnUiThread(() -> {
                    if (isDetached() || getContext() == null) {
                        return;
                    }

                    if (!fileIsExists(outputPath)) {
                        BCToast.showToast(getContext(), R.string.common_operate_failed);
                        if (mMergeMp4LoadingDialog != null && mMergeMp4LoadingDialog.isShowing()) {
                            mMergeMp4LoadingDialog.dismiss();
                        }
                        return;
                    }
                    // A low-resolution result is not passed to the web share screen; a toast
                    // explains this instead.
                    if (!Utility.isHighQuality(outputPath)) {
                        Utility.showToast(R.string.capture_video_share_to_web_function_low_resolution, 1);
                        if (mMergeMp4LoadingDialog != null && mMergeMp4LoadingDialog.isShowing()) {
                            mMergeMp4LoadingDialog.dismiss();
                        }
                        return;
                    }
                    realShowToWeb(outputPath);
                    if (mMergeMp4LoadingDialog != null && mMergeMp4LoadingDialog.isShowing()) {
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
                    BCToast.showToast(getContext(), R.string.timelapse_video_share_faild);

                    if (mMergeMp4LoadingDialog != null && mMergeMp4LoadingDialog.isShowing()) {
                        mMergeMp4LoadingDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Frame rate for merging: 10 for the party scene, 15 for any other scene name.
     */
    private int getFrameRate() {
        return mPresenter.getCurrentTaskInfo().getNameFormProperty().equals(Utility.getResString(R.string.timelapse_party_scene)) ? 10 : 15;
    }

    /**
     * Opens the share screen with the file path. It also passes the device model that the database
     * records for that path, or an empty string when there is no record or no model.
     */
    private void realShowToWeb(String outputPath) {
        Intent intent = new Intent(getActivity(), ShareVideoActivity.class);
        intent.putExtra("SHARE_PATH", outputPath);
        DBFileInfo info = DBManager.getInstance().getVideoFileInfoByFileId(outputPath);
        if (null != info && !TextUtils.isEmpty(info.getDeviceType())) {
            intent.putExtra("model", info.getDeviceType());
        } else {
            intent.putExtra("model", "");
        }
        startActivity(intent);
    }


    /**
     * Same merge-or-reuse flow as the web share, but the result goes to the system share chooser
     * without a resolution check.
     */
    private void mergeVideosAndShareToOtherApp() {
        if (getContext() == null) {
            return;
        }

        ArrayList<String> pathList = new ArrayList<>();
        ArrayList<FileInfo> list = mPresenter.getCurrentTaskInfo().getFileInfoList();
        if (list.size() == 1) {
            realShareVideo(mPresenter.getCurrentTaskInfo().getVideoPath(0));
            return;
        } else {
            if (new File(mPresenter.getCurrentTaskInfo().getVideoSavePath()).exists()) {
                realShareVideo(mPresenter.getCurrentTaskInfo().getVideoSavePath());
                return;
            }
        }
        mMergeMp4LoadingDialog = new TlMergeMp4LoadingDialog(getContext());
        mMergeMp4LoadingDialog.show();
        for (int i = 0; i < list.size(); i++) {
            String path = mPresenter.getCurrentTaskInfo().getVideoPath(i);
            if (new File(path).exists()) {
                pathList.add(path);
            }
        }
        final String outputPath = mPresenter.getCurrentTaskInfo().getVideoSavePath();
        Mp4ParserHelper.getInstance().mergeVideosInBackground(pathList, outputPath,
                (int) Math.ceil(mSeekBar.getMaxProgress() / 1000.0), getFrameRate(),
                new Mp4ParserHelper.Mp4ParserHelperCallback() {
            @Override
            public void onMergeFinish() {
                runOnUiThread(() -> {
                    realShareVideo(outputPath);
                    if (mMergeMp4LoadingDialog != null && mMergeMp4LoadingDialog.isShowing()) {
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
                    BCToast.showToast(getContext(), R.string.timelapse_video_share_faild);
                    if (mMergeMp4LoadingDialog != null && mMergeMp4LoadingDialog.isShowing()) {
                        mMergeMp4LoadingDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Sends the video through an ACTION_SEND chooser. It returns early if the fragment is
     * detached, lacks a context or activity, or the file is missing.
     */
    private void realShareVideo(String path) {
        if (isDetached()) {
            return;
        }

        if (getContext() == null) {
            return;
        }
        if (!fileIsExists(path)) {
            BCToast.showToast(getContext(), R.string.timelapse_video_share_faild);
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (!fileIsExists(path)) {
            BCToast.showToast(getContext(), R.string.timelapse_video_share_faild);
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("video/*");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            uri = FileProvider.getUriForFile(activity, "com.mcu.bralerex.fileProvider", new File(path));
        } else {
            uri = Uri.fromFile(new File(path));
        }
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(intent, "Share to"));
    }

    /**
     * Builds the share popup once and reuses it, anchored under the share button at full screen
     * width. Both share options need a complete cache. Without one, they offer to start caching
     * and show the total size.
     */
    private void showShareVideoPopupWindow() {
        if (getActivity() == null) {
            return;
        }
        WindowManager windowManager = getActivity().getWindowManager();
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        int screenWidth = point.x;
        if (mShareItemBubblePopupWindow == null) {
            mShareItemBubblePopupWindow = new BCBubblePopupWindow(getContext());
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout
                    .picture_viewer_share_bubble_view, mShareItemBubblePopupWindow.getBubbleLayout(), false);
            mShareItemBubblePopupWindow.setChildView(contentView);
            ColorDrawable dw = new ColorDrawable(0x00000000);
            mShareItemBubblePopupWindow.setBackgroundDrawable(dw);
            // The activity can be gone after inflation, so the popup is left without listeners and
            // is not shown.
            if (getActivity() == null) {
                return;
            }
            View shareWebBtn = contentView.findViewById(R.id.picture_viewer_bubble_share_web_button);
            View shareOtherBtn = contentView.findViewById(R.id.picture_viewer_bubble_share_app3_button);
            TextView shareDesTv = contentView.findViewById(R.id.tv_share_des);
            if (!AppClient.getIsBralerexClient()) {
                shareWebBtn.setVisibility(View.GONE);
            }

            // The description text depends on whether the capture-sales option is on, with the app
            // name inserted.
            String shareDes = String.format(Utility.getResString(
                    GlobalApplication.getInstance().isCaptureSalesOn() ? R.string.capture_video_share_description
                            : R.string.capture_video_share_description_no_gift), AppClient.getAppName());
            shareDesTv.setText(shareDes);

            shareWebBtn.setOnClickListener(v -> {
                reportEvent("shareTimelapseFileToWebsite");
                if (!mIsCacheFinish) {
                    new BCDialogBuilder(getContext())
                            .setMessage(String.format(Utility.getResString(R.string.timelapse_video_share_after_cache), mSize))
                            .setTitle(shareDes)
                            .setNegativeButton(R.string.common_dialog_cancel_button, null)
                            .setPositiveButton(R.string.common_cache_video, (dialog, which) -> startToDownload())
                            .show();

                } else {
                    mergeVideosAndShareToWeb();
                    mShareItemBubblePopupWindow.dismiss();
                }
            });
            shareOtherBtn.setOnClickListener(v -> {
                reportEvent("shareTimelapseFileToThirdParty");
                if (!mIsCacheFinish) {
                    new BCDialogBuilder(getContext())
                            .setMessage(String.format(Utility.getResString(R.string.timelapse_video_share_after_cache), mSize))
                            .setTitle(R.string.common_view_share_to_other)
                            .setNegativeButton(R.string.common_dialog_cancel_button, null)
                            .setPositiveButton(R.string.common_cache_video, (dialog, which)
                                    -> startToDownload())
                            .show();

                } else {
                    mergeVideosAndShareToOtherApp();
                    mShareItemBubblePopupWindow.dismiss();
                }
            });
        }
        mShareItemBubblePopupWindow.show(mShareButton, Gravity.BOTTOM, screenWidth);
    }

    /**
     * Returns false when the file is missing or when building the File throws. For example, a null
     * path raises NullPointerException.
     */
    public boolean fileIsExists(String path) {
        try {
            File f = new File(path);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Saves to the phone after the free-space check. It always merges the clips present on disk
     * into the save path, even for one clip, then hands the path to realToSaveVideo and shows a
     * success toast.
     */
    private void onSaveButtonClick() {
        if (getContext() == null) {
            return;
        }
        if (!checkEnoughSpace()) {
            return;
        }

        mMergeMp4LoadingDialog = new TlMergeMp4LoadingDialog(getContext());
        mMergeMp4LoadingDialog.setIsSave();
        mMergeMp4LoadingDialog.show();
        ArrayList<String> pathList = new ArrayList<>();
        ArrayList<FileInfo> list = mPresenter.getCurrentTaskInfo().getFileInfoList();
        for (int i = 0; i < list.size(); i++) {
            String path = mPresenter.getCurrentTaskInfo().getVideoPath(i);
            if (new File(path).exists()) {
                pathList.add(path);
            }
        }
        final String outputPath = mPresenter.getCurrentTaskInfo().getVideoSavePath();
        Mp4ParserHelper.getInstance().mergeVideosInBackground(pathList, outputPath,
                (int) Math.ceil(mSeekBar.getMaxProgress() / 1000.0), getFrameRate(),
                new Mp4ParserHelper.Mp4ParserHelperCallback() {
            @Override
            public void onMergeFinish() {
                runOnUiThread(() -> {
                    realToSaveVideo(outputPath);
                    BCToast.showToast(getContext(), R.string.timelapse_video_saved_phone_success);
                    if (mMergeMp4LoadingDialog != null && mMergeMp4LoadingDialog.isShowing()) {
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
                    BCToast.showToast(getContext(), R.string.timelapse_video_saved_phone_failed);
                    if (mMergeMp4LoadingDialog != null && mMergeMp4LoadingDialog.isShowing()) {
                        mMergeMp4LoadingDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Compares free SD card space with the sum of expected clip sizes. For example, clips of 40 MB
     * and 60 MB need at least 100 MB free; otherwise the insufficient-space dialog is shown and
     * false is returned.
     */
    private boolean checkEnoughSpace() {
        long totalSize = 0;
        ArrayList<FileInfo> list = mPresenter.getCurrentTaskInfo().getFileInfoList();
        for (FileInfo fileInfo : list) {
            totalSize = totalSize + fileInfo.getFileSize();
        }
        if (Utility.getFreeSdCardCapacity() < totalSize) {
            showNotEnoughCapacityDialog();
            return false;
        }
        return true;
    }

    private void realToSaveVideo(String path) {
        Utility.notifyFileSysUpdate(getContext(), path);
    }

    @Override
    public boolean onBackPressed() {
        // In landscape, back first rotates to portrait instead of leaving. In portrait it returns
        // to the previous fragment.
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

    private void initData(Bundle bundle) {
        // Creates a new presenter, replacing the one built in onViewCreated, before showing the
        // spinner and requesting file info.
        mPresenter = new TimeLapseVideoPlayerPresenterImpl(this);
        mLoadDataView.setLoading();
        mPresenter.getFileInfo();
    }

    @Override
    public String getModuleName() {
        return "Timelapse";
    }

    @Override
    public void onDestroy() {
        // The presenter is given the activity for its own cleanup before the fragment finishes
        // destroying.
        if (mPresenter != null) {
            mPresenter.onDestroy(getActivity());
        }
        super.onDestroy();
    }
}
