/*
 * Plays one day's cloud-recorded videos for a device: it pages through that day's video list from
 * the server, derives per-video keys when private keys are supplied, and feeds the videos to an
 * ExoPlayer in pages of 16 with the matching key headers. onCreate reads the intent, builds the
 * views, creates the player and then starts loading through requestVideosFromStart, so the player
 * exists before any response arrives. Data flows from requestVideos through decryptUrl on a worker
 * thread, then initSeekBar and requestUrlsFromVideoList, then requestUrls, createPlayUrlList and
 * playVideos; the STATE_ENDED listener moves statusHolder.pendingPageOffset on to load the next
 * page. videoList and mCloudVideoIdList stay index-aligned with each other, and mUrlList and
 * mVideoUrlIdList stay aligned with the player's item order. Two five-minute countdown timers
 * refresh the current page's URLs and the videos' cover URLs, and a separate path fetches a
 * download URL and saves the file with the same key headers.
 */
package com.android.bc.account.cloud.cloudService;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.view.Gravity;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.ui.DefaultTimeBar;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.TimeBar;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.ShareVideoActivity;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.GetRequest;
import com.android.bc.account.cloud.cloudService.bean.CloudPlayDownloadUrlBean;
import com.android.bc.account.cloud.cloudService.bean.CloudVideoInfo;
import com.android.bc.account.cloud.cloudService.bean.EncryptKey;
import com.android.bc.account.cloud.cloudService.bean.VideoListInfo;
import com.android.bc.account.cloud.cloudService.request.GetDailyVideoNumRequest;
import com.android.bc.account.cloud.cloudService.request.GetVideoUrlsRequest;
import com.android.bc.account.cloud.cloudService.request.QueryUserVideoListRequest;
import com.android.bc.account.cloud.cloudService.util.CloudEncryptUtilKt;
import com.android.bc.album.PictureViewerActivity;
import com.android.bc.album.VideoViewerActivity;
import com.android.bc.bean.otherbean.CloudFileItem;
import com.android.bc.component.FileListSeekBar;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.info.AppClient;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.DownloadFileTask;
import com.android.bc.util.PermissionUtil;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.util.ScreenUtils;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.google.gson.Gson;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Display the videos in the cloud.
 */
public class CloudPlayVideoListActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "CloudPlayVideoListActivity";
    private static final int MAX_ZOOM_SIZE = 4;
    /**
     * Intent extra keys read by getIntentParams: the day in milliseconds, the device uid, the
     * display name, a video id to start at, a serializable map of private keys by key id, and
     * whether to start at 3x speed.
     */
    public static final String INTENT_DATE_KEY = "INTENT_DATE_KEY";
    public static final String INTENT_UID_KEY = "INTENT_UID_KEY";
    public static final String INTENT_DEVICE_NAME_KEY = "INTENT_DEVICE_NAME_KEY";
    public static final String INTENT_VIDEO_ID = "INTENT_VIDEO_ID";
    public static final String INTENT_PRIVATE_KEY = "INTENT_PRIVATE_KEY";
    public static final String INTENT_IS_OPEN_SPEED_PLAY = "INTENT_IS_OPEN_SPEED_PLAY";
    /**
     * Playback position in page terms: pendingPageOffset is the index of the current 16-video page
     * within videoList (page n covers indices 16n to 16n+15), and pendingPlayId is the id of the
     * video that should be selected or sought to once that page's URLs arrive; it stays null until
     * a page choice or a seek sets it.
     */
    public static class StatusHolder {
        public Long pendingPlayId;
        public int pendingPageOffset;
    }
    private LottieAnimationView mPlayerLoadView;
    private ImageView mPlayerLoadFail;
    private View mVideoView;
    private PlayerView mExoPlayerView;
    private ExoPlayer mExoPlayer;
    private TextView mTvDatePick;
    private FileListSeekBar mFileListSeekBar;
    private FileListSeekBar mLandFileListSeekBar;
    private ScaleGestureDetector mScaleGestureDetector;
    private ViewGroup.LayoutParams mViewParam;
    /**
     * Layout params of the video surface's parent, captured in initPlayerView and resized together
     * with the surface while pinch-zooming.
     */
    private ViewGroup.LayoutParams mRootParam;
    private int mMinWidth;
    private int mMinHeight;
    private ImageView mPlayVideoButton;
    private ImageView mRewindButton;
    private ImageView mBackButton;
    private TextView mDeviceNameText;
    private ImageView mFullButton;

    private LinearLayout landscapeControlLayout;
    private ConstraintLayout portraitControlLayout;
    private FrameLayout mSpeedContain;
    private TextView mTvSpeedHalf;
    private TextView mTvSpeedOne;
    private TextView mTvSpeedOne_Half;
    private TextView mTvSpeedTwo;
    private TextView mTvSpeedThree;

    private LoadDataView mFileListLoadView;
    private ConstraintLayout mVerticalFileListLayout;
    private GetDailyVideoNumRequest mDailyVideoNumRequest;
    private VideoSelectDrawer mDateSelectDrawer;
    private FrameLayout mFlDate;
    private RelativeLayout landControl;
    private ImageView mLandPlayButton;
    private ImageView mLandSpeedButton;

    // video url list
    private ArrayList<String> mUrlList = new ArrayList<>();
    // cloud video list from server(could decrypt)
    private ArrayList<CloudVideoInfo> videoList = new ArrayList<>();
    // video ids corresponding to mUrlList
    private ArrayList<Long> mVideoUrlIdList = new ArrayList<>();

    /**
     * Ids of videoList in the same order; refreshSeekBarIndex maps a playing id back to a seek bar
     * index through indexOf here, and queryUpdateVideoInfo writes into videoList at the index
     * found here, so both lists must change together.
     */
    private List<Long> mCloudVideoIdList = new ArrayList<>();
    // cloud video info download url
    private String downloadVideoUrl;
    /**
     * Video chosen for the current download, set together with downloadVideoUrl just before
     * downloadVideo so a retry from the dialog reuses both.
     */
    private CloudVideoInfo downloadVideoInfo;
    /**
     * Cache-backed data source factory handed to the player's default media source factory;
     * playVideos then installs its own progressive HTTP sources for each page.
     */
    private CacheDataSource.Factory cacheFactory;
    private DefaultTimeBar progressTimeBar;
    /**
     * Timer that posts a progress refresh to the UI thread every second; startProgressListener
     * stops any previous one first, so at most one is running.
     */
    private Timer progressTimer;
    private boolean isOpenSpeedPlay;
    /**
     * When true, the next requestUrlsFromVideoList locates seekVideoId to choose the page and
     * playVideos seeks to that video; playVideos clears it after one use. It starts as the
     * negation of isOpenSpeedPlay.
     */
    private boolean isSeekToVideo;
    // record the page info
    private StatusHolder statusHolder = new StatusHolder();
    private DownloadFileTask downloadUtil;
    private DownloadDialog downloadDialog;
    private QueryUserVideoListRequest mQueryVideoListRequest;
    private CountDownTimer urlCountDownTimer;
    /**
     * Ids of the page whose URLs the refresh timer renews; replaced on each new page and compared
     * by reference so refresh responses for an older page are dropped.
     */
    private long[] mUrlRefreshIdArray;
    private CountDownTimer videoInfoCountDownTimer;
    /**
     * Selected day; only its year, month and day are used, to build the 00:00:00 to 23:59:59 query
     * window.
     */
    private Calendar localTime;
    private GetRequest mUrlsRequest;
    private String uid;
    private ImageView mSpeedButton;
    private String deviceName = "";
    /**
     * Encrypt-key records by key id, merged from every list page and read by decryptUrl on the
     * worker thread.
     */
    private final HashMap<String, EncryptKey> encryptKeys = new HashMap<>();
    /**
     * Created on first use with three threads and shut down in onDestroy.
     */
    private ExecutorService decryptExecutor;
    /**
     * Private keys by cmk id from the intent; when null or empty, decryptUrl is not run and no
     * video is removed from the list.
     */
    private HashMap<String, byte[]> privateKeyMap;
    /**
     * Video to start at; -1 when the intent carries none, in which case seekToTime finds no match
     * and leaves the page offset unchanged.
     */
    private long seekVideoId;
    private ImageView mImSpeedSet;
    private ImageView mDownloadButton;
    /**
     * Path of the last finished download, cleared when a new download starts; the dialog's share
     * and view actions read it.
     */
    private String mDownloadSuccessPath = "";

    /**
     * init the activity
     *
     * @param savedInstanceState saved bundle data
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloud_play_video_list_layout);
        // Intent values must be read first: initNav and initView show deviceName, and
        // initPlayerView reads isOpenSpeedPlay and starts the list request that uses localTime and
        // uid.
        getIntentParams();
        initNav();
        initView();
        initSpeedButtons();
        // initView must precede this because initPlayerView uses mExoPlayerView and the speed
        // buttons, and initListener must follow it because it registers on mExoPlayer.
        initPlayerView();
        initPickView();
        initListener();
        if (isOpenSpeedPlay) {
            Utility.showToast(com.mcu.bralerex.R.string.fast_view_page_hint_timelapse_mode_on);
        }
    }

    /**
     * Reads the launch parameters; a missing date becomes 0 and a missing video id -1, and
     * privateKeyMap may stay null. Speed play on means no initial seek, so isSeekToVideo is set to
     * its negation.
     */
    public void getIntentParams() {
        Intent intent = getIntent();
        if (intent != null) {
            Long dateMills = intent.getLongExtra(INTENT_DATE_KEY, 0L);
            localTime = Utility.getLocalTime(dateMills);
            uid = intent.getStringExtra(INTENT_UID_KEY);
            deviceName = intent.getStringExtra(INTENT_DEVICE_NAME_KEY);
            seekVideoId = intent.getLongExtra(INTENT_VIDEO_ID, -1);
            privateKeyMap = (HashMap<String, byte[]>) intent.getSerializableExtra(INTENT_PRIVATE_KEY);
            isOpenSpeedPlay = intent.getBooleanExtra(INTENT_IS_OPEN_SPEED_PLAY, false);
            isSeekToVideo = !isOpenSpeedPlay;
        }
    }

    /**
     * Binds the speed picker: the set icon opens the panel, each label picks a speed, and a tap on
     * the container itself closes it; all go through onClick.
     */
    private void initSpeedButtons() {
        mImSpeedSet = findViewById(R.id.ivSpeedSet);
        mSpeedContain = findViewById(R.id.flSpeedContainer);
        mTvSpeedHalf = findViewById(R.id.tv_speed_half);
        mTvSpeedOne = findViewById(R.id.tv_speed_1);
        mTvSpeedOne_Half = findViewById(R.id.tv_speed_1_half);
        mTvSpeedTwo = findViewById(R.id.tv_speed_2);
        mTvSpeedThree = findViewById(R.id.tv_speed_3);

        mSpeedContain.setOnClickListener(this);
        mImSpeedSet.setOnClickListener(this);
        mTvSpeedOne_Half.setOnClickListener(this);
        mTvSpeedTwo.setOnClickListener(this);
        mTvSpeedThree.setOnClickListener(this);
        mTvSpeedHalf.setOnClickListener(this);
        mTvSpeedOne.setOnClickListener(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // listen to screen rotation, then set layout
        super.onConfigurationChanged(newConfig);
        // Landscape switches the player to full screen; every other orientation falls back to the
        // portrait layout.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullScreen();
        } else {
            setPortrait();
        }
    }

    /**
     * Restores the portrait band: full width, and a height of half the screen minus the status bar
     * when ScreenUtils reports the 580 width case, otherwise the screen's short side; portrait
     * controls show and the landscape ones hide.
     */
    private void setPortrait() {
        ViewGroup.LayoutParams layoutParams = mExoPlayerView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        if (ScreenUtils.getIsSelectScreenWidth580(mExoPlayerView)) {
            layoutParams.height = (ScreenUtils.getScreenHeight() - ScreenUtils.getStatusBarHeight()) / 2;
        } else {
            layoutParams.height = ScreenUtils.getRealScreenShortSize();
        }
        mExoPlayerView.setLayoutParams(layoutParams);

        portraitControlLayout.setVisibility(View.VISIBLE);
        landscapeControlLayout.setVisibility(View.GONE);
        // Clearing the full-screen flag brings the status bar back after landscape.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void setFullScreen() {
        ViewGroup.LayoutParams layoutParams = mExoPlayerView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mExoPlayerView.setLayoutParams(layoutParams);

        portraitControlLayout.setVisibility(View.GONE);
        landscapeControlLayout.setVisibility(View.VISIBLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // back from background and display the video page
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // onStop stops the player, which leaves it in STATE_IDLE while keeping its media items, so
        // prepare here reloads the same page; with no items there is nothing to prepare.
        if (mExoPlayer.getPlaybackState() == Player.STATE_IDLE && mExoPlayer.getMediaItemCount() > 0) {
            mExoPlayer.prepare();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // enter into background
        mExoPlayer.pause();
        // The progress timer stops with playback; the STATE_READY handler or a play tap starts it
        // again.
        stopProgressListener();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mExoPlayer.stop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void initPickView() {
        mTvDatePick = findViewById(R.id.tvDatePick);
        mFlDate = findViewById(R.id.flDateContainer);
        findViewById(R.id.ivDatePick).setOnClickListener(this);
        mTvDatePick.setOnClickListener(this);
        // Fills in the date label right after binding it, so the label shows localTime from the
        // start.
        setPickViewData();
    }

    /**
     * Guards against a call before initPickView; formats localTime in the default locale's date
     * style.
     */
    private void setPickViewData() {
        if (mTvDatePick == null) {
            return;
        }
        Date currentTime = localTime.getTime();
        String dateStr = DateFormat.getDateInstance().format(currentTime);
        mTvDatePick.setText(dateStr);
    }

    /**
     * Portrait and landscape control pairs, such as ivPlayVideoButton and ivLandPlayButton, share
     * one case in onClick so either one updates both.
     */
    private void initView() {
        mFileListLoadView = findViewById(R.id.verticalLoadView);
        mVerticalFileListLayout = findViewById(R.id.verticalSeekBarLayout);
        mFileListSeekBar = findViewById(R.id.verticalSeekBar);
        mLandFileListSeekBar = findViewById(R.id.landFileSeekBar);
        mPlayVideoButton = findViewById(R.id.ivPlayVideoButton);
        mPlayVideoButton.setOnClickListener(this);
        mRewindButton = findViewById(R.id.ivRewindButton);
        mRewindButton.setOnClickListener(this);
        mSpeedButton = findViewById(R.id.ivSpeedPlayButton);
        mSpeedButton.setOnClickListener(this);
        mFullButton = findViewById(R.id.ivFullButton);
        mFullButton.setOnClickListener(this);

        progressTimeBar = findViewById(R.id.timeBar);
        mPlayerLoadView = findViewById(R.id.loadingAnimation);
        mPlayerLoadFail = findViewById(R.id.ivLoadFail);
        mExoPlayerView = findViewById(R.id.playerView);
        portraitControlLayout = findViewById(R.id.portraitControlLayout);
        landscapeControlLayout = findViewById(R.id.landscapeControlLayout);
        landControl = findViewById(R.id.rl_control_bg);
        findViewById(R.id.ivBackPortrait).setOnClickListener(this);
        ((TextView) findViewById(R.id.tvDeviceName)).setText(deviceName);
        findViewById(R.id.ivMute).setOnClickListener(this);
        findViewById(R.id.ivLandDownloadButton).setOnClickListener(this);
        findViewById(R.id.ivLandRewindButton).setOnClickListener(this);
        mLandPlayButton = findViewById(R.id.ivLandPlayButton);
        mLandPlayButton.setOnClickListener(this);
        mLandSpeedButton = findViewById(R.id.ivLandSpeedButton);
        mLandSpeedButton.setOnClickListener(this);
    }

    private void initListener() {
        mExoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // Drives the loader, seek bar, time bar and page advance from player state
                // changes.
                switch (state) {
                    case Player.STATE_BUFFERING:
                        BCLog.d(TAG, "state buffering");
                        mPlayerLoadView.setVisibility(View.VISIBLE);
                        mPlayerLoadView.playAnimation();
                        break;
                    // Each READY, after a page load, a seek or a re-prepare, hides the loader,
                    // syncs the seek bar to the current item, resets the time bar to this item's
                    // duration, restarts the progress timer and calls play, so a paused player
                    // that re-buffers resumes playing.
                    case Player.STATE_READY:
                        BCLog.d(TAG, "state ready");
                        mPlayerLoadView.setVisibility(View.GONE);
                        mPlayerLoadView.cancelAnimation();
                        refreshSeekBarIndex();
                        long duration = mExoPlayer.getDuration();
                        BCLog.d(TAG, "video duration: " + duration);
                        progressTimeBar.setDuration(duration);
                        startProgressListener();
                        mExoPlayer.play();
                        break;
                    case Player.STATE_IDLE:
                        BCLog.d(TAG, "state idle");
                        break;
                    // ENDED on the last period means the page is exhausted and the offset moves to
                    // the next 16. Example: with 40 videos, offset 2 gives 32, which is not past
                    // index 39, so indices 32 to 39 load next; after that page, offset 3 gives 48
                    // and playback stops with the bar at its end.
                    case Player.STATE_ENDED:
                        int index = mExoPlayer.getCurrentPeriodIndex();
                        int total = mExoPlayer.getCurrentTimeline().getPeriodCount();
                        BCLog.d(TAG, "state end currentPeriodIndex: " + index + " periodCount: " + total);
                        if (total == index + 1) {
                            statusHolder.pendingPageOffset++;
                            BCLog.d(TAG, "state end next page " + statusHolder.pendingPageOffset);
                            if (statusHolder.pendingPageOffset * 16 > videoList.size() - 1) {
                                BCLog.d(TAG, "All videos have been played");
                                long maxDuration = mExoPlayer.getDuration();
                                progressTimeBar.setPosition(maxDuration);
                                stopProgressListener();
                            } else {
                                requestUrlsFromVideoList();
                            }
                        }
                        break;
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                BCLog.d(TAG, "onIsPlayingChanged isPlaying " + isPlaying);
                mPlayVideoButton.setSelected(isPlaying);
                mLandPlayButton.setSelected(isPlaying);
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                BCLog.e(TAG, "onPlayerError, code: " + error.errorCode + ", message: " + error.getMessage() +
                        ", cause: " + error.getCause());
                // Only the progress timer stops on an error; the player's own state is left as it
                // is.
                stopProgressListener();
            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                BCLog.i(TAG, "onPositionDiscontinuity, reason " + reason);
                BCLog.d(TAG, "onPositionDiscontinuity, old " + oldPosition.positionMs + " new " + newPosition.positionMs);
                refreshSeekBarIndex();
            }
        });

        progressTimeBar.addListener(new TimeBar.OnScrubListener() {
            @Override
            public void onScrubStart(TimeBar timeBar, long position) {
            }

            @Override
            public void onScrubMove(TimeBar timeBar, long position) {
            }

            // Only the release position is applied: the player seeks within the current item and
            // resumes.
            @Override
            public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                mExoPlayer.seekTo(position);
                mExoPlayer.play();
            }
        });

        // Tapping the portrait player toggles the overlay; back button, name, download button and
        // time bar hide or show together, keyed on the time bar's visibility.
        mExoPlayerView.setOnClickListener(v -> {
            if (progressTimeBar.getVisibility() == View.VISIBLE) {
                mBackButton.setVisibility(View.GONE);
                mDeviceNameText.setVisibility(View.GONE);
                mDownloadButton.setVisibility(View.GONE);
                progressTimeBar.setVisibility(View.GONE);
            } else {
                mBackButton.setVisibility(View.VISIBLE);
                mDeviceNameText.setVisibility(View.VISIBLE);
                mDownloadButton.setVisibility(View.VISIBLE);
                progressTimeBar.setVisibility(View.VISIBLE);
            }
        });
        // Tapping the landscape area toggles the landscape control bar.
        landscapeControlLayout.setOnClickListener(v -> {
            if (landControl.getVisibility() == View.VISIBLE) {
                landControl.setVisibility(View.GONE);
            } else {
                landControl.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Fetches one page of up to 100 videos for localTime's day, using the last id in videoList as
     * the cursor, and calls itself until a short page or a video outside the day ends the paging.
     * It then reverses the lists, decrypts off the main thread and starts playback on the UI
     * thread.
     */
    private void requestVideos() {
        Calendar startTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        if (localTime == null) {
            return;
        }
        startTime.set(localTime.get(Calendar.YEAR), localTime.get(Calendar.MONTH), localTime.get(Calendar.DAY_OF_MONTH),
                0, 0, 0);
        endTime.set(localTime.get(Calendar.YEAR), localTime.get(Calendar.MONTH), localTime.get(Calendar.DAY_OF_MONTH),
                23, 59, 59);
        // These UTC values filter createdAt below, while the request itself receives the
        // calendars' millisecond times.
        Long startDate = Utility.getUTC(startTime);
        Long endDate = Utility.getUTC(endTime);
        // Null on the first call, since requestVideosFromStart cleared videoList; otherwise the id
        // of the last accepted video, so each recursive call continues after it.
        Long cursor = !videoList.isEmpty() ? videoList.get(videoList.size() - 1).id : null;
        // Replaced on every page, so it always names the latest request, which the UI callback
        // below compares against.
        mQueryVideoListRequest = new QueryUserVideoListRequest();
        BaseRequest.Delegate delegate = new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String response) {
                BCLog.d(TAG, "requestVideos onConfirm ");
                try {
                    boolean isLess100 = false;
                    VideoListInfo videoInfoBean = Utility.jsonToBean(response, VideoListInfo.class);
                    if (videoInfoBean != null && videoInfoBean.items != null) {
                        // A page shorter than the maximum of 100 means no further pages exist.
                        if (videoInfoBean.items.size() < 100) {
                            isLess100 = true;
                        }
                        for (CloudVideoInfo videoInfo : videoInfoBean.items) {
                            // The first item outside the 00:00:00 to 23:59:59 window stops the
                            // scan and the paging; the rest of that page is dropped.
                            if (videoInfo.createdAt < startDate ||
                                    videoInfo.createdAt > endDate) {
                                // out of the selected day, no more pages are needed
                                isLess100 = true;
                                break;
                            }
                            videoList.add(videoInfo);
                            mCloudVideoIdList.add(videoInfo.id);
                        }

                        // Keys are merged page by page so decryptUrl sees every key referenced by
                        // any page.
                        if (videoInfoBean.encryptKeys != null) {
                            encryptKeys.putAll(videoInfoBean.encryptKeys);
                        }
                        if (!isLess100) {
                            requestVideos();
                            return;
                        }
                    }
                    // Reached only after paging ends; an empty result, including a null or
                    // item-less first response, shows the no-file state and starts no decrypt or
                    // player work.
                    if (mCloudVideoIdList.isEmpty()) {
                        mFileListLoadView.setLoadFailedWithErrorImg(
                                com.mcu.bralerex.R.string.sidebar_cloud_video_page_no_file,
                                com.mcu.bralerex.R.drawable.downloadcenter_ic);
                        return;
                    }
                    // Both lists are reversed together to stay index-aligned; initSeekBar then
                    // takes index 0 as the seek bar's starting time.
                    Collections.reverse(videoList);
                    Collections.reverse(mCloudVideoIdList);
                    BCLog.d(TAG, "video list size " + videoList.size());
                    if (decryptExecutor == null) {
                        decryptExecutor = Executors.newFixedThreadPool(3);
                    }
                    // Snapshot of the current request and copies of both lists: the worker changes
                    // the copies, since decryptUrl may remove entries, and the UI callback drops
                    // the result if a newer request has replaced this one in the meantime.
                    QueryUserVideoListRequest currentRequest = mQueryVideoListRequest;
                    ArrayList<CloudVideoInfo> decryptVideoList = new ArrayList<>(videoList);
                    List<Long> decryptIdList = new ArrayList<>(mCloudVideoIdList);
                    decryptExecutor.execute(() -> {
                        // Without private keys no key is derived and no video is removed.
                        if (privateKeyMap != null && !privateKeyMap.isEmpty()) {
                            decryptUrl(decryptVideoList, decryptIdList);
                        }
                        // Back on the UI thread the copies replace the live lists, then the seek
                        // bar, the first URL page and the cover refresh timer start in that order;
                        // requestUrlsFromVideoList needs the final list to pick page ids.
                        UIHandler.post(() -> {
                            if (currentRequest != mQueryVideoListRequest) {
                                return;
                            }
                            videoList.clear();
                            videoList.addAll(decryptVideoList);
                            mCloudVideoIdList.clear();
                            mCloudVideoIdList.addAll(decryptIdList);
                            if (mFileListLoadView != null) {
                                mFileListLoadView.setVisibility(View.GONE);
                            }
                            initSeekBar();
                            requestUrlsFromVideoList();
                            setVideoInfoCountDownTimer();
                        });
                    });
                } catch (Exception e) {
                    // Any parse or runtime error in this callback goes to the failure state so the
                    // user gets the retry option.
                    onReject(-1, e.getMessage());
                }
            }

            @Override
            public void onReject(int reqCode, String rspMsg) {
                BCLog.e(TAG, "requestVideos onReject code: " + reqCode + " msg: " + rspMsg);
                if (mFileListLoadView == null) {
                    return;
                }
                mFileListLoadView.setLoadFailedState(com.mcu.bralerex.R.string.common_failed_to_get_info);
                mFileListLoadView.setRetryListener(v -> requestVideosFromStart());
            }
        };

        // Maximum pagination size.
        int size = 100;
        mQueryVideoListRequest.setParams(delegate, startTime.getTimeInMillis(), endTime.getTimeInMillis(), cursor, size, uid, null);
        mQueryVideoListRequest.sendRequestAsync();
    }

    /**
     * Every 300,000 ms, five minutes, re-reads the whole day's list and copies fresh cover URLs
     * onto matching entries; onFinish restarts the timer, so it repeats until onDestroy cancels
     * it. A second call restarts the countdown instead of creating another timer.
     */
    private void setVideoInfoCountDownTimer() {
        if (videoInfoCountDownTimer == null) {
            BCLog.d(TAG, "setVideoInfoCountDownTimer: new timer");
            videoInfoCountDownTimer = new CountDownTimer(300_000, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    BCLog.d(TAG, "setVideoInfoCountDownTimer onFinish");
                    if (localTime == null) {
                        BCLog.e(TAG, "setVideoInfoCountDownTimer localTime is null");
                        return;
                    }
                    // Fresh, empty accumulators for each cycle, so the first query of a cycle has
                    // no cursor.
                    ArrayList<Long> videoIdList = new ArrayList<>();
                    ArrayList<CloudVideoInfo> queryVideoList = new ArrayList<>();
                    queryUpdateVideoInfo(queryVideoList, videoIdList);
                    videoInfoCountDownTimer.start();
                }
            }.start();
        } else {
            BCLog.d(TAG, "setVideoInfoCountDownTimer: restart timer");
            videoInfoCountDownTimer.cancel();
            videoInfoCountDownTimer.start();
        }
    }

    /**
     * Pages like requestVideos, collecting into the passed lists and using their last id as the
     * cursor; nothing is written until paging ends. Only coverUrl is copied back, so list order,
     * derived keys and playback are left as they are.
     */
    private void queryUpdateVideoInfo(ArrayList<CloudVideoInfo> queryVideoList, ArrayList<Long> videoIdList) {
        Calendar startTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        startTime.set(localTime.get(Calendar.YEAR), localTime.get(Calendar.MONTH), localTime.get(Calendar.DAY_OF_MONTH),
                0, 0, 0);
        endTime.set(localTime.get(Calendar.YEAR), localTime.get(Calendar.MONTH), localTime.get(Calendar.DAY_OF_MONTH),
                23, 59, 59);
        Long cursor = !videoIdList.isEmpty() ? videoIdList.get(videoIdList.size() - 1) : null;
        BaseRequest.Delegate delegate = new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String response) {
                BCLog.d(TAG, "setVideoInfoCountDownTimer onConfirm");
                boolean isLess100 = false;
                VideoListInfo videoInfoBean = Utility.jsonToBean(response, VideoListInfo.class);
                if (videoInfoBean != null && videoInfoBean.items != null) {
                    if (videoInfoBean.items.size() < 100) {
                        isLess100 = true;
                    }
                    for (CloudVideoInfo videoInfo : videoInfoBean.items) {
                        // This window check uses the calendars' millisecond times directly.
                        if (videoInfo.createdAt >= startTime.getTimeInMillis() &&
                                videoInfo.createdAt <= endTime.getTimeInMillis()) {
                            queryVideoList.add(videoInfo);
                            videoIdList.add(videoInfo.id);
                        } else {
                            // out of the selected day, no more pages are needed
                            isLess100 = true;
                            break;
                        }
                    }
                    if (!isLess100) {
                        queryUpdateVideoInfo(queryVideoList, videoIdList);
                        return;
                    }
                }
                // Matches ids with a nested loop, n new times m current comparisons; videos that
                // disappeared or newly appeared are ignored because only indices already in
                // mCloudVideoIdList are written.
                for (int i = 0; i < videoIdList.size(); i++) {
                    for (int j = 0; j < mCloudVideoIdList.size(); j++) {
                        if (Objects.equals(videoIdList.get(i), mCloudVideoIdList.get(j))) {
                            videoList.get(j).coverUrl = queryVideoList.get(i).coverUrl;
                        }
                    }
                }
            }

            @Override
            public void onReject(int reqCode, String rspMsg) {
                BCLog.e(TAG, "setVideoInfoCountDownTimer onReject code: " + reqCode + " msg: " + rspMsg);
            }
        };
        // Maximum pagination size.
        int size = 100;
        QueryUserVideoListRequest request = new QueryUserVideoListRequest();
        request.setParams(delegate, startTime.getTimeInMillis(), endTime.getTimeInMillis(),
                cursor, size, uid, null);
        request.sendRequestAsync();
    }

    /**
     * Request video urls
     */
    private void requestUrlsFromVideoList() {
        BCLog.d(TAG, "requestUrlsFromVideoList");
        if (isSeekToVideo) {
            seekToTime();
        } else {
            int index = statusHolder.pendingPageOffset * 16;
            if (index < videoList.size() && index >= 0) {
                statusHolder.pendingPlayId = videoList.get(index).id;
            }
        }
        // An offset past the end requests nothing; for example offset 2 with 32 videos gives 32,
        // beyond the last index 31.
        if (statusHolder.pendingPageOffset * 16 > videoList.size() - 1) {
            return;
        }
        // Slots past the list's end stay 0, so the last page sends a 16-element array padded with
        // zeros.
        long[] requestIdArray = new long[16];
        for (int i = 0; i < 16; i++) {
            int index = statusHolder.pendingPageOffset * 16 + i;
            if (index < videoList.size() && index >= 0) {
                requestIdArray[i] = videoList.get(index).id;
            }
        }
        requestUrls(requestIdArray);
    }

    /**
     * Initialize seek bar with video data.
     */
    private void initSeekBar() {
        if (videoList == null || videoList.isEmpty()) {
            BCLog.e(TAG, "initSeekBar: videoList is null");
            return;
        }
        BCLog.d(TAG, "initSeekBar");
        mVerticalFileListLayout.setVisibility(View.VISIBLE);
        mFileListSeekBar.setDarkMode(Utility.getIsNightMode());
        mFileListSeekBar.setOneTypeMode(true);
        mLandFileListSeekBar.setOneTypeMode(true);
        mLandFileListSeekBar.setDarkMode(true);
        ArrayList<CloudFileItem> cloudMotionFilesList = new ArrayList<>();
        DateFormat dateFormat = DateFormat.getTimeInstance();
        for (int i = 0; i < videoList.size(); i++) {
            CloudVideoInfo file = videoList.get(i);
            Calendar cal = Utility.getLocalTime(file.createdAt);
            String title = dateFormat.format(cal.getTime());
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(cal.getTime());
            endCal.add(Calendar.SECOND, (int) (file.duration / 1000L));
            CloudFileItem item = new CloudFileItem(title, file.coverUrl, cal, endCal, file.customerKey, file.customerKeyMD5);
            cloudMotionFilesList.add(item);
        }
        mFileListSeekBar.setFilesInfo(cloudMotionFilesList, null, Utility.getLocalTime(videoList.get(0).createdAt));
        mLandFileListSeekBar.setFilesInfo(cloudMotionFilesList, null, Utility.getLocalTime(videoList.get(0).createdAt));
        // A selection already on the loaded page seeks straight to that media item; otherwise the
        // page holding it is loaded and playVideos seeks there. Example: index 37 gives page 37 /
        // 16 = 2.
        FileListSeekBar.SelectedListener listener = (index, fromUser) -> {
            mFileListSeekBar.refreshSelectedUI(index);
            mLandFileListSeekBar.refreshSelectedUI(index);
            statusHolder.pendingPlayId = videoList.get(index).id;
            if (mVideoUrlIdList.contains(statusHolder.pendingPlayId)) {
                mExoPlayer.seekTo(mVideoUrlIdList.indexOf(statusHolder.pendingPlayId), C.TIME_UNSET);
                mExoPlayer.setPlayWhenReady(true);
            } else {
                BCLog.d(TAG, "SelectedListener, video index " + index);
                statusHolder.pendingPageOffset = index / 16;
                isSeekToVideo = true;
                seekVideoId = statusHolder.pendingPlayId;
                requestUrlsFromVideoList();
            }
        };
        mFileListSeekBar.setSelectedListener(listener);
        mLandFileListSeekBar.setSelectedListener(listener);
    }

    /**
     * Linear search for seekVideoId; a hit sets the page to i / 16 and the pending id. No hit,
     * such as -1 from the intent or a video removed by decryptUrl, leaves the offset and pending
     * id as they were.
     */
    private void seekToTime() {
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i).id == seekVideoId) {
                if (mFileListSeekBar != null) {
                    statusHolder.pendingPageOffset = i / 16;
                    statusHolder.pendingPlayId = videoList.get(i).id;
                } else {
                    BCLog.e(TAG, "seekToTime: the seekbar is null!");
                }
                return;
            }
        }
    }

    /**
     * mUrlsRequest is kept so requestVideosFromStart can cancel it. On success the URL lists are
     * rebuilt, the player gets the new page and the refresh timer is pointed at these ids; any
     * exception is only logged. A rejection shows the failure icon, whose tap retries the current
     * page.
     */
    private void requestUrls(long[] requestIdArray) {
        BCLog.d(TAG, "requestUrls: ");
        mUrlsRequest = new GetVideoUrlsRequest("play", requestIdArray, new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String response) {
                BCLog.d(TAG, "requestUrls, onConfirm");
                try {
                    Gson gson = new Gson();
                    CloudPlayDownloadUrlBean t = gson.fromJson(response, CloudPlayDownloadUrlBean.class);
                    ArrayList<CloudPlayDownloadUrlBean.IUserUrlPayload> items = t.getItems();
                    createPlayUrlList(items, requestIdArray);
                    playVideos();
                    setUrlCountDownTimer(requestIdArray);
                } catch (Exception e) {
                    BCLog.e(TAG, "requestUrls, error: " + e.getMessage());
                }
            }

            @Override
            public void onReject(int reqCode, String rspMsg) {
                BCLog.e(TAG, "requestUrls code: " + reqCode + " msg: " + rspMsg);
                showPlayerLoadFail();
            }
        });
        mUrlsRequest.sendRequestAsync();
    }

    /**
     * Rebuilds both lists in request order rather than response order, so mUrlList and
     * mVideoUrlIdList at index i describe the same video and the player's item i. Ids the response
     * lacks are skipped, so the lists can hold fewer than 16 entries. A timed refresh rewrites
     * these lists without touching the player.
     */
    private void createPlayUrlList(ArrayList<CloudPlayDownloadUrlBean.IUserUrlPayload> items, long[] requestIdArray) {
        mVideoUrlIdList.clear();
        mUrlList.clear();
        for (long id : requestIdArray) {
            for (CloudPlayDownloadUrlBean.IUserUrlPayload ele : items) {
                if (id == ele.getId()) {
                    mVideoUrlIdList.add(ele.getId());
                    mUrlList.add(ele.getUrl());
                }
            }
        }
    }

    /**
     * Refreshes the play URLs for the given page every five minutes. onFinish restarts the timer,
     * so it repeats until onDestroy. A new page restarts the countdown and replaces the id array
     * that is refreshed.
     */
    private void setUrlCountDownTimer(long[] videoIdArray) {
        // Stored before the null check so both a new and a restarted timer refresh this page.
        mUrlRefreshIdArray = videoIdArray;
        if (urlCountDownTimer == null) {
            // refresh the play urls periodically
            urlCountDownTimer = new CountDownTimer(300_000, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    BCLog.d(TAG, "setCountDownTimer onFinish");
                    // Captured at fire time; if a new page replaces mUrlRefreshIdArray before the
                    // response, the reference check below discards the stale result.
                    long[] refreshIdArray = mUrlRefreshIdArray;
                    new GetVideoUrlsRequest("play", refreshIdArray, new BaseRequest.Delegate() {
                        @Override
                        public void onConfirm(String response) {
                            BCLog.d(TAG, "setCountDownTimer onConfirm");
                            try {
                                Gson gson = new Gson();
                                CloudPlayDownloadUrlBean t = gson.fromJson(response, CloudPlayDownloadUrlBean.class);
                                ArrayList<CloudPlayDownloadUrlBean.IUserUrlPayload> items = t.getItems();
                                if (refreshIdArray != mUrlRefreshIdArray) {
                                    return;
                                }
                                createPlayUrlList(items, refreshIdArray);
                            } catch (Exception e) {
                                BCLog.e(TAG, "setUrlCountDownTimer, error: " + e.getMessage());
                            }
                        }

                        @Override
                        public void onReject(int reqCode, String rspMsg) {
                            BCLog.e(TAG, "setCountDownTimer update video url fail, code: " + reqCode + " msg: " + rspMsg);
                        }
                    }).sendRequestAsync();
                    // Restarting inside onFinish turns the one-shot countdown into a repeating
                    // five-minute cycle.
                    urlCountDownTimer.start();
                }
            }.start();
        } else {
            urlCountDownTimer.cancel();
            urlCountDownTimer.start();
        }
    }

    /**
     * The on-screen back button always closes the activity, while system back first leaves
     * landscape.
     */
    private void initNav() {
        BCLog.d(TAG, "initNav, name " + deviceName);
        mBackButton = findViewById(R.id.ivBackButton);
        mDeviceNameText = findViewById(R.id.tvDeviceName);
        mDownloadButton = findViewById(R.id.ivDownloadButton);
        mDownloadButton.setOnClickListener(this);
        TextView landDeviceName = findViewById(R.id.tvLandDeviceName);
        landDeviceName.setText(deviceName);
        mDeviceNameText.setText(deviceName);
        mBackButton.setOnClickListener(view -> finish());

        // System back in user landscape rotates to portrait instead of leaving; in any other
        // orientation it closes the activity.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Creates the drawer and its listeners once, then adds it to mFlDate on each opening; closing
     * removes it again, so it is never attached twice. Opening waits for a post so the drawer is
     * attached before switching to date mode.
     */
    private void displayDateDrawerView() {
        if (mDateSelectDrawer == null) {
            mDateSelectDrawer = new VideoSelectDrawer(this);
            mDateSelectDrawer.setOnDrawerModeChangeListener(mode -> {
                if (mode == VideoSelectDrawer.DRAWER_MODE_E.CLOSED) {
                    mFlDate.setVisibility(View.GONE);
                    mFlDate.removeAllViews();
                }
            });
            // Each opening marks the current day when the drawer already has data, then refreshes
            // the daily counts.
            mDateSelectDrawer.setOnSelectTimeOpenListener(() -> {
                if (mDateSelectDrawer.getIsHasVideoData()) {
                    mDateSelectDrawer.setSelectedDate(localTime);
                }
                queryYearDailyVideoNum();
            });
            /*
             * click one day calender view button
             */
            mDateSelectDrawer.setOnDateSelectDoneListener((time, calendar) -> {
                mFlDate.removeAllViews();
                mFlDate.setVisibility(View.GONE);

                // 由于选择的日期没变，还是保持原来的日期，所以点击确定后不刷新页面
                if (localTime.get(Calendar.DAY_OF_YEAR) == time.get(Calendar.DAY_OF_YEAR)) {
                    return;
                }
                // A new day resets to playing from the first page without seeking, updates the
                // label and reloads the list.
                localTime = time;
                isSeekToVideo = false;
                setPickViewData();
                requestVideosFromStart();
            });
            // Retry repeats what opening does: marks the current day if data exists and re-queries
            // the counts.
            mDateSelectDrawer.setOnRetryListener(() -> {
                if (mDateSelectDrawer.getIsHasVideoData()) {
                    mDateSelectDrawer.setSelectedDate(localTime);
                }
                queryYearDailyVideoNum();
            });
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        mFlDate.setVisibility(View.VISIBLE);
        mFlDate.addView(mDateSelectDrawer, params);

        mFlDate.post(() -> {
            mDateSelectDrawer.onDateSelectClick();
            mDateSelectDrawer.setDrawerMode(VideoSelectDrawer.DRAWER_MODE_E.SELECT_DATE_TYPE);
        });
    }

    /**
     * Query yearly file number
     */
    private void queryYearDailyVideoNum() {
        Calendar nowCalendar = Calendar.getInstance();
        CloudVideoFragment.DailyVideoNumCallback callback = new CloudVideoFragment.DailyVideoNumCallback(
                mDateSelectDrawer,true, localTime);
        Calendar startCalendar = (Calendar) nowCalendar.clone();
        Calendar endCalendar = (Calendar) nowCalendar.clone();
        startCalendar.set(Calendar.YEAR, nowCalendar.get(Calendar.YEAR) - 1);
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);
        startCalendar.add(Calendar.DAY_OF_YEAR, 1);

        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.SECOND, 59);
        mDateSelectDrawer.setTimeRange(startCalendar, endCalendar);

        if (mDailyVideoNumRequest != null) {
            mDailyVideoNumRequest.cancelTask();
        }
        mDailyVideoNumRequest = new GetDailyVideoNumRequest(startCalendar.getTimeInMillis(),
                endCalendar.getTimeInMillis(), this.uid, callback);
        mDailyVideoNumRequest.sendRequestAsync();
    }

    /**
     * Full reset: shows loading, cancels list, URL and daily-count requests in flight, clears all
     * four lists and the page offset, then starts paging. pendingPlayId and isSeekToVideo are left
     * as they are, so callers set isSeekToVideo beforehand.
     */
    private void requestVideosFromStart() {
        BCLog.d(TAG, "requestVideosFromStart");
        if (mFileListLoadView != null) {
            mFileListLoadView.setVisibility(View.VISIBLE);
            if (mVerticalFileListLayout != null) {
                mVerticalFileListLayout.setVisibility(View.GONE);
            }
            mFileListLoadView.setLoading(com.mcu.bralerex.R.string.common_loading_info);
        }
        if (mQueryVideoListRequest != null) {
            mQueryVideoListRequest.cancelTask();
        }
        if (mUrlsRequest != null) {
            mUrlsRequest.cancelTask();
        }
        if (mDailyVideoNumRequest != null) {
            mDailyVideoNumRequest.cancelTask();
        }
        mVideoUrlIdList.clear();
        mCloudVideoIdList.clear();
        mUrlList.clear();
        videoList.clear();
        statusHolder.pendingPageOffset = 0;
        requestVideos();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBackPortrait:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
                break;
            case R.id.tvDatePick:
            case R.id.ivDatePick:
                mExoPlayer.pause();
                displayDateDrawerView();
                break;
            case R.id.ivLandPlayButton:
            case R.id.ivPlayVideoButton:
                // Play and pause are ignored until the player is READY; the buttons' selected
                // state stands for playing, and either being selected counts.
                if (mExoPlayer.getPlaybackState() != Player.STATE_READY) {
                    return;
                }
                if (!mPlayVideoButton.isSelected() && !mLandPlayButton.isSelected()) {
                    mPlayVideoButton.setSelected(true);
                    mLandPlayButton.setSelected(true);
                    mExoPlayer.play();
                    startProgressListener();
                } else {
                    mPlayVideoButton.setSelected(false);
                    mLandPlayButton.setSelected(false);
                    mExoPlayer.pause();
                }
                break;
            case R.id.ivDownloadButton:
            case R.id.ivLandDownloadButton:
                // The current period index picks the id, relying on mVideoUrlIdList following the
                // player's item order.
                if (mVideoUrlIdList.isEmpty()) {
                    return;
                }
                getUrlAndDownloadVideo(mVideoUrlIdList.get(mExoPlayer.getCurrentPeriodIndex()));
                mExoPlayer.pause();
                break;
            case R.id.ivLandRewindButton:
            case R.id.ivRewindButton:
                // Example: at 7,000 ms in item 3 it goes to the previous item; at 25,000 ms it
                // goes to 15,000 ms; at 7,000 ms in item 0 it goes to 0.
                long currentPosition = mExoPlayer.getCurrentPosition();
                BCLog.d(TAG, "currentPosition " + currentPosition + " index "
                        + mExoPlayer.getCurrentMediaItemIndex());
                // back to previous file or back 10 second at beginning of the file
                if (currentPosition < 10_000 && mExoPlayer.getCurrentMediaItemIndex() > 0) {
                    // back to previous file
                    BCLog.d(TAG, "back previous file");
                    mExoPlayer.seekToPreviousMediaItem();
                } else if (currentPosition >= 10_000) {
                    // back 10 second
                    BCLog.d(TAG, "back 10 second");
                    mExoPlayer.seekTo(currentPosition - 10_000);
                } else {
                    BCLog.d(TAG, "back beginning of the file");
                    mExoPlayer.seekTo(0);
                }
                break;
            // Opens the speed panel with the current speed highlighted.
            case R.id.ivSpeedSet:
                mSpeedContain.setVisibility(View.VISIBLE);
                setSpeedView(mExoPlayer.getPlaybackParameters().speed);
                break;
            case R.id.tv_speed_1:
                onSpeedButtonClick(1f);
                break;
            case R.id.tv_speed_1_half:
                onSpeedButtonClick(1.5f);
                break;
            case R.id.tv_speed_2:
                onSpeedButtonClick(2f);
                break;
            case R.id.tv_speed_3:
                onSpeedButtonClick(3f);
                break;
            case R.id.tv_speed_half:
                onSpeedButtonClick(0.5f);
                break;
            case R.id.flSpeedContainer:
                mSpeedContain.setVisibility(View.GONE);
                break;

            // Toggles between 1x and 3x; both buttons share one state, so the new state is the
            // negation of either being selected.
            case R.id.ivLandSpeedButton:
            case R.id.ivSpeedPlayButton:
                boolean currentSelect = mSpeedButton.isSelected() || mLandSpeedButton.isSelected();
                mSpeedButton.setSelected(!currentSelect);
                mLandSpeedButton.setSelected(!currentSelect);
                if (!mSpeedButton.isSelected() && !mLandSpeedButton.isSelected()) {
                    mExoPlayer.setPlaybackParameters(new PlaybackParameters(1.0f));
                } else {
                    Utility.showToast(com.mcu.bralerex.R.string.fast_view_page_hint_timelapse_mode_on);
                    mExoPlayer.setPlaybackParameters(new PlaybackParameters(3.0f));
                }
                setSpeedIcon();
                break;
            // The mute button's selected state means muted: volume 0 when selected, 1 otherwise.
            case R.id.ivMute:
                v.setSelected(!v.isSelected());
                mExoPlayer.setVolume(v.isSelected() ? 0f : 1f);
                break;
            case R.id.ivFullButton:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                break;
        }
    }

    /**
     * Maps the exact speed to an icon; any unlisted speed, including 1x, gets the 1x icon. The
     * compared values are exactly representable floats, so equality works.
     */
    private void setSpeedIcon() {
        if (mImSpeedSet != null) {
            float speed = mExoPlayer.getPlaybackParameters().speed;
            int drawableId;
            if (speed == 0.5f) {
                drawableId = com.mcu.bralerex.R.drawable.co_speed0_5x;
            } else if (speed == 1.5) {
                drawableId = com.mcu.bralerex.R.drawable.co_speed1_5x;
            } else if (speed == 2f) {
                drawableId = com.mcu.bralerex.R.drawable.co_speed2x;
            } else if (speed == 3f) {
                drawableId = com.mcu.bralerex.R.drawable.co_speed3x;
            } else {
                drawableId = com.mcu.bralerex.R.drawable.co_speed1x;
            }

            mImSpeedSet.setImageResource(drawableId);
        }
    }

    /**
     * Highlights the label equal to the current speed; an unlisted speed leaves every label white.
     */
    private void setSpeedView(float speed) {
        int selectedColor = Utility.getResColor(com.mcu.bralerex.R.color.b_6);
        int unselectedColor = Utility.getResColor(com.mcu.bralerex.R.color.white);

        mTvSpeedHalf.setTextColor(speed == 0.5f ? selectedColor : unselectedColor);
        mTvSpeedOne.setTextColor(speed == 1f ? selectedColor : unselectedColor);
        mTvSpeedOne_Half.setTextColor(speed == 1.5f ? selectedColor : unselectedColor);
        mTvSpeedTwo.setTextColor(speed == 2f ? selectedColor : unselectedColor);
        mTvSpeedThree.setTextColor(speed == 3f ? selectedColor : unselectedColor);
    }

    /**
     * Any speed above 1 marks the speed buttons selected, so the next 1x/3x toggle returns to 1x;
     * 0.5 and 1 clear them.
     */
    private void onSpeedButtonClick(float speed) {
        Utility.showToast(String.format(Utility.getResString(com.mcu.bralerex.R.string.fast_view_page_hint_speed_times), speed));
        mExoPlayer.setPlaybackParameters(new PlaybackParameters(speed));
        setSpeedIcon();
        mLandSpeedButton.setSelected(speed > 1);
        mSpeedButton.setSelected(speed > 1);
        mSpeedContain.setVisibility(View.GONE);
    }

    private void initPlayerView() {
        cacheFactory = new CacheDataSource.Factory();
        cacheFactory.setCache(CloudPlayerCacheManager.INSTANCE.getCache());
        // With this flag, reads bypass the cache after a cache error instead of failing.
        cacheFactory.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);

        mExoPlayer = new ExoPlayer.Builder(this)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(cacheFactory))
                .build();
        mScaleGestureDetector = new ScaleGestureDetector(this, new MyScaleGestureListener());
        // The video surface and its parent are the views the pinch-zoom listener resizes.
        mVideoView = mExoPlayerView.getVideoSurfaceView();
        ViewGroup parent = (ViewGroup) mVideoView.getParent();
        mRootParam = parent.getLayoutParams();
        mExoPlayerView.setUseController(false);
        mExoPlayerView.setPlayer(mExoPlayer);
        // Initial speed follows the intent: 3x in speed-play mode, otherwise 1x, with the icon and
        // both speed buttons matching.
        mExoPlayer.setPlaybackParameters(new PlaybackParameters(isOpenSpeedPlay ? 3.0f : 1.0f));
        setSpeedIcon();
        mSpeedButton.setSelected(isOpenSpeedPlay);
        mLandSpeedButton.setSelected(isOpenSpeedPlay);
        mExoPlayer.setVolume(1f);

        // Loading starts only once the player exists, since every later callback uses mExoPlayer.
        requestVideosFromStart();
    }

    /**
     * Restarts rather than stacking timers; ticks run on a Timer thread and post to the UI thread,
     * where the player is read.
     */
    private void startProgressListener() {
        stopProgressListener();
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> updateProgress());
            }
        }, 0, 1000);
    }

    private void stopProgressListener() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /**
     * Outside READY the time bar keeps its last values.
     */
    private void updateProgress() {
        if (mExoPlayer.getPlaybackState() != Player.STATE_READY) {
            return;
        }
        long currentPosition = mExoPlayer.getCurrentPosition();
        long bufferedPosition = mExoPlayer.getBufferedPosition();
        progressTimeBar.setBufferedPosition(bufferedPosition);
        progressTimeBar.setPosition(currentPosition);
        BCLog.v(TAG, "current position: " + currentPosition);
    }

    /**
     * Pinch-zoom for the video surface: resizes the surface and its parent between the minimum
     * size and 4 times it, and moves negative margins so the point under the fingers stays roughly
     * in place. The focus is stored as a fraction of the size at gesture start.
     */
    private class MyScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
        private float xPercent = 0, yPercent = 0;
        private float mW, mH;
        private float leftMarginPressed = 0, topMarginPressed = 0;

        @Override
        public boolean onScale(ScaleGestureDetector detector) { // After the pinch zoom gesture starts
            // Example: previous width 1500, factor 1.2 gives 1800; with xPercent 0.25, dxLeft is
            // 0.25 times -300, so the left margin moves 75 px further left. When the previous
            // width was exactly the minimum, this call only updates mW and mH, and the layout
            // catches up on the next event.
            float preW = mW;
            float preH = mH;
            mW *= detector.getScaleFactor();
            mH *= detector.getScaleFactor();

            boolean isBackToMinSize = false;
            // Shrinking to or below the minimum snaps to the minimum size and resets both margins
            // to 0.
            if (mW <= mMinWidth) {
                isBackToMinSize = true;
                mW = mMinWidth;
                mH = mMinHeight;
            }
            mW = Math.min(mW, 4 * mMinWidth);
            mH = Math.min(mH, 4 * mMinHeight);

            if (preW == mMinWidth) {
                return true;
            }

            float dxLeft = xPercent * (preW - mW);
            float dyTop = yPercent * (preH - mH);

            BCLog.d(TAG, "test (onScale) --- width diff" + (preW - mW));

            if (mViewParam instanceof ViewGroup.MarginLayoutParams) {

                if (isBackToMinSize) {
                    leftMarginPressed = 0;
                    topMarginPressed = 0;
                }
                else {
                    leftMarginPressed += dxLeft;
                    topMarginPressed += dyTop;
                    BCLog.d(TAG, "test (onScale) --- " + dxLeft + "; dyTop = " + dyTop);
                }

                // Margins are kept between mMinWidth - mW and 0; for example minimum 1000 and
                // width 1800 allow -800 to 0, so the enlarged view never leaves a gap at either
                // edge.
                leftMarginPressed = Math.min(leftMarginPressed, 0);
                topMarginPressed = Math.min(topMarginPressed, 0);
                leftMarginPressed = Math.max(leftMarginPressed, mMinWidth - mW);
                topMarginPressed = Math.max(topMarginPressed, mMinHeight - mH);

                ((ViewGroup.MarginLayoutParams) mViewParam).leftMargin = (int) leftMarginPressed;
                ((ViewGroup.MarginLayoutParams) mViewParam).topMargin = (int) topMarginPressed;
            }

            mRootParam.width = (int) mW;
            mRootParam.height = (int) mH;
            mViewParam.width = (int) mW;
            mViewParam.height = (int) mH;
            mVideoView.setLayoutParams(mViewParam);
            ViewGroup parent = (ViewGroup) mVideoView.getParent();
            parent.setLayoutParams(mRootParam);
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Records the size and the focus as a fraction of it, and starts from the current
            // margins so repeated gestures build on earlier ones.
            mW = mVideoView.getWidth();
            mH = mVideoView.getHeight();
            xPercent = detector.getFocusX() / mW;
            yPercent = detector.getFocusY() / mH;
            if (mViewParam instanceof ViewGroup.MarginLayoutParams) {
                leftMarginPressed = ((ViewGroup.MarginLayoutParams) mViewParam).leftMargin;
                topMarginPressed = ((ViewGroup.MarginLayoutParams) mViewParam).topMargin;
            }
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    }

    /**
     * Builds one progressive source per URL, each with its own HTTP factory carrying that video's
     * key headers, and installs them as the playlist, replacing the items set just before. With
     * isSeekToVideo it jumps once to the pending id's item at 0 ms and clears the flag, so later
     * pages start at item 0.
     */
    private void playVideos() {
        BCLog.d(TAG, "playVideos " + mUrlList.size());
        ArrayList<MediaItem> tempItemList = new ArrayList<>();
        ArrayList<MediaSource> tempList = new ArrayList<>();
        for (int i = 0; i < mUrlList.size(); ++i) {
            MediaItem mediaItem = MediaItem.fromUri(mUrlList.get(i));
            tempItemList.add(MediaItem.fromUri(mUrlList.get(i)));
            MediaSource mediaSource = new ProgressiveMediaSource
                    .Factory(getDataSourceFactory(mVideoUrlIdList.get(i)))
                    .createMediaSource(mediaItem);
            tempList.add(mediaSource);
        }
        mExoPlayer.setMediaItems(tempItemList);
        mExoPlayer.setMediaSources(tempList);
        mExoPlayer.prepare();
        if (isSeekToVideo) {
            isSeekToVideo = false;
            Long pendingPlayId = statusHolder.pendingPlayId;
            BCLog.d(TAG, "pendingPlayId " + pendingPlayId);
            int index = mVideoUrlIdList.indexOf(pendingPlayId);
            mExoPlayer.seekTo(index, 0L);
        }
        // The loader shows until the READY handler hides it.
        mExoPlayer.setPlayWhenReady(true);
        mPlayerLoadView.setVisibility(View.VISIBLE);
        mPlayerLoadView.playAnimation();
    }

    /**
     * Looks up the video's derived key and its MD5 by id; the headers are attached only when the
     * key is non-null and non-empty, so other videos fetch with default request properties. An id
     * not in videoList leaves both empty and thus sends no headers.
     */
    private DefaultHttpDataSource.Factory getDataSourceFactory(long id) {
        String customerKey = "";
        String customerKeyMD5 = "";
        for (CloudVideoInfo videoInfo : videoList) {
            if (videoInfo.id.equals(id)) {
                customerKey = videoInfo.customerKey;
                customerKeyMD5 = videoInfo.customerKeyMD5;
                break;
            }
        }
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Amz-Server-Side-Encryption-Customer-Key", customerKey);
        headers.put("X-Amz-Server-Side-Encryption-Customer-Key-Md5", customerKeyMD5);
        if (customerKey != null && !customerKey.isEmpty()) {
            dataSourceFactory.setDefaultRequestProperties(headers);
        }
        return dataSourceFactory;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the player and cancelling both countdown timers stops further playback and
        // refresh callbacks; shutdown lets a decrypt task already running finish.
        mExoPlayer.release();
        if (decryptExecutor != null) {
            decryptExecutor.shutdown();
        }
        if (urlCountDownTimer != null) {
            urlCountDownTimer.cancel();
            urlCountDownTimer = null;
        }
        if (videoInfoCountDownTimer != null) {
            videoInfoCountDownTimer.cancel();
            videoInfoCountDownTimer = null;
        }
    }

    /**
     * Replaces the loader with the failure icon; tapping the icon re-requests the current page's
     * URLs.
     */
    private void showPlayerLoadFail() {
        mPlayerLoadView.setVisibility(View.GONE);
        mPlayerLoadFail.setVisibility(View.VISIBLE);
        mPlayerLoadFail.setOnClickListener(v -> requestUrlsFromVideoList());
    }

    /**
     * Maps the player's current period to its video id through mVideoUrlIdList, then to the seek
     * bar index through mCloudVideoIdList. Example: page 1 playing period 3 gives the video at
     * index 19 when no ids were skipped. Each bar scrolls only when refreshSelectedUI returns
     * true.
     */
    private void refreshSeekBarIndex() {
        int index = mExoPlayer.getCurrentPeriodIndex();
        if (mVideoUrlIdList.isEmpty()) {
            return;
        }
        int videoIndex = mCloudVideoIdList.indexOf(mVideoUrlIdList.get(index));
        BCLog.d(TAG, "refreshSeekBarIndex, currentPeriodIndex: " + index + " index: " + videoIndex +
                " total video size " + mCloudVideoIdList.size());
        if (mFileListSeekBar.refreshSelectedUI(videoIndex)) {
            mFileListSeekBar.moveToPosition(videoIndex);
        }
        if (mLandFileListSeekBar.refreshSelectedUI(videoIndex)) {
            mLandFileListSeekBar.moveToPosition(videoIndex);
        }
    }

    /**
     * Walks both lists in step. Items whose encryptKeyId is "0", or whose key id has no record in
     * encryptKeys, are left unchanged. Otherwise cmkId is recorded and, if privateKeyMap holds a
     * non-empty key for it, the customer key is derived; if not, the video and its id are removed
     * after the walk, since removing while iterating would throw ConcurrentModificationException.
     */
    public void decryptUrl(ArrayList<CloudVideoInfo> videoList, List<Long> mCloudVideoIdList) {
        Iterator<CloudVideoInfo> videoInfoIterator = videoList.iterator();
        Iterator<Long> videoIdIterator = mCloudVideoIdList.iterator();
        List<CloudVideoInfo> removeVideoInfos = new ArrayList<>();
        List<Long> removeId = new ArrayList<>();
        while (videoInfoIterator.hasNext() && videoIdIterator.hasNext()) {
            CloudVideoInfo videoInfo = videoInfoIterator.next();
            Long videoId = videoIdIterator.next();
            if ("0".equals(videoInfo.encryptKeyId)) {
                continue;
            }
            EncryptKey encryptKey = encryptKeys.get(videoInfo.encryptKeyId);
            if (encryptKey != null) {
                videoInfo.cmkId = encryptKey.getCmkId();
                byte[] privateKey = privateKeyMap.get(encryptKey.getCmkId());
                if (privateKey != null && privateKey.length > 0) {
                    decryptCustomerKey(videoInfo, encryptKey, privateKey);
                } else {
                    // videos without a matching private key can't be played
                    removeVideoInfos.add(videoInfo);
                    removeId.add(videoId);
                }
            }
        }
        videoList.removeAll(removeVideoInfos);
        mCloudVideoIdList.removeAll(removeId);
    }

    /**
     * Decodes the device's Base64 public key, runs a Curve25519 key agreement with the private key
     * to get a session key, derives a key with PBKDF2 from keySeed and the session key using the
     * record's iteration count and length 256, then stores that key and its MD5 digest, both
     * Base64 without line breaks, as the header values. An empty device public key leaves the
     * video's existing values.
     */
    private void decryptCustomerKey(CloudVideoInfo videoInfo, EncryptKey encryptKey, byte[] privateKey) {
        String devicePublicKey = encryptKey.getDevicePublicKey();
        int iterations = encryptKey.getIterations();
        if (devicePublicKey.isEmpty()) {
            return;
        }
        byte[] publicKey = Base64.decode(devicePublicKey, Base64.DEFAULT);
        byte[] sessionKey = new byte[0];
        if (privateKey != null) {
            sessionKey = CloudEncryptUtilKt.createKeyWithCurve25519(privateKey, publicKey);
        }
        byte[] pbkdf2Key = CloudEncryptUtilKt.generatePBKDF2Key(videoInfo.keySeed, sessionKey, iterations, 256);
        String encryptKeyBase64 = Base64.encodeToString(pbkdf2Key, Base64.NO_WRAP);
        String keyMD5 = Base64.encodeToString(CloudEncryptUtilKt.encodeBytesWithMD5(pbkdf2Key), Base64.NO_WRAP);
        videoInfo.customerKey = encryptKeyBase64;
        videoInfo.customerKeyMD5 = keyMD5;
    }

    /**
     * Requires the permission check with request code 2 to pass; if it returns false a toast shows
     * and nothing is requested. A download-type URL is fetched for the single id, and the matching
     * videoList entry supplies the key headers.
     */
    private void getUrlAndDownloadVideo(Long id) {
        if (!PermissionUtil.requestPermission(this, 2, null)) {
            Utility.showToast("no storage permission");
            return;
        }
        new GetVideoUrlsRequest("download", new long[]{id}, new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String response) {
                BCLog.d(TAG, "downloadVideo onConfirm");
                Gson gson = new Gson();
                CloudPlayDownloadUrlBean t = gson.fromJson(response, CloudPlayDownloadUrlBean.class);
                ArrayList<CloudPlayDownloadUrlBean.IUserUrlPayload> items = t.getItems();
                String videoUrl = "";
                for (CloudPlayDownloadUrlBean.IUserUrlPayload ele : items) {
                    if (id == ele.getId()) {
                        videoUrl = ele.getUrl();
                        break;
                    }
                }
                if (videoUrl.isEmpty()) {
                    BCLog.e(TAG, "downloadVideo url is empty");
                    Utility.showToast(com.mcu.bralerex.R.string.common_view_download_failed);
                    return;
                }
                CloudVideoInfo downloadInfo = null;
                for (CloudVideoInfo ele : videoList) {
                    if (id.equals(ele.id)) {
                        downloadInfo = ele;
                        break;
                    }
                }
                if (downloadInfo == null) {
                    BCLog.e(TAG, "downloadInfo is null");
                    return;
                }

                downloadVideoUrl = videoUrl;
                downloadVideoInfo = downloadInfo;
                downloadVideo();
            }

            @Override
            public void onReject(int reqCode, String rspMsg) {
                BCLog.e(TAG, "downloadVideo onReject code: " + reqCode + " msg: " + rspMsg);
                Utility.showToast(com.mcu.bralerex.R.string.common_view_download_failed);
            }
        }).sendRequestAsync();
    }

    /**
     * Uses downloadVideoUrl and downloadVideoInfo set by the caller, so the dialog's retry
     * re-downloads the same file. The dialog is shown in state 1 with the file name at start,
     * state 2 with the error text on failure, and state 3 with the save folder text on success.
     */
    private void downloadVideo() {
        DownloadFileTask.OnDownloadListener downloadListener = new DownloadFileTask.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                BCLog.d(TAG, "onDownloadSuccess");
                // The success text is the label followed by the cloudVideo folder under the app's
                // showing path, with the label part bolded.
                String tailText = Utility.getResString(com.mcu.bralerex.R.string.remote_playback_download_dialog_downloaded_save_path_android);
                mDownloadSuccessPath = path;
                String fullText = tailText + " " + AppClient.getShowingPath() + "cloudVideo/";
                SpannableStringBuilder spannableString = new SpannableStringBuilder(fullText);
                Utility.boldPartOfTextView(spannableString, fullText, tailText);
                downloadDialog.setPath(path);
                showDownloadDialog(3, spannableString);
                Utility.notifyFileSysUpdate(getApplicationContext(), path);
            }

            @Override
            public void onDownloading(int progress) {
                BCLog.d(TAG, "onDownloading progress: " + progress);
                downloadDialog.setProgress(progress);
            }

            @Override
            public void onDownloadFailed(String errorInfo) {
                BCLog.e(TAG, "downloadVideo onDownloadFailed");
                showDownloadDialog(2, errorInfo);
            }
        };

        // Cleared so the dialog's actions refer to no earlier file until this one succeeds.
        mDownloadSuccessPath = "";
        showDownloadDialog(1, CloudVideoFragment.getDownloadFileName(downloadVideoInfo));

        if (downloadUtil == null) {
            downloadUtil = new DownloadFileTask();
        }
        // Same key headers as playback, so the saved file is fetched with this video's derived
        // key.
        HashMap<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("X-Amz-Server-Side-Encryption-Customer-Key", downloadVideoInfo.customerKey);
        extraHeaders.put("X-Amz-Server-Side-Encryption-Customer-Key-Md5", downloadVideoInfo.customerKeyMD5);
        downloadUtil.download(downloadVideoUrl, LocalFilesManager.getCloudVideoDownloadFolder(),
                CloudVideoFragment.getDownloadFileName(downloadVideoInfo), extraHeaders, downloadListener);
    }

    /**
     * Creates the dialog once with its share, view and retry callbacks; later calls only change
     * its state and text.
     */
    private void showDownloadDialog(int start, CharSequence text) {
        if (downloadDialog == null) {
            downloadDialog = new DownloadDialog(this, false);
            downloadDialog.setCallback(new DownloadDialog.Callback() {
                @Override
                public void onShareToWebClick() {
                    downloadDialog.dismiss();
                    Intent intent = new Intent(downloadDialog.getContext(), ShareVideoActivity.class);
                    intent.putExtra("SHARE_PATH", mDownloadSuccessPath);
                    // Adds the model name of the device whose uid matches the video's uid,
                    // compared case-insensitively; without a match the extra is left out.
                    List<Device> normalDeviceList = GlobalAppManager.getInstance().getNormalDeviceList();
                    for (int i = 0; i < normalDeviceList.size(); i++) {
                        if (normalDeviceList.get(i).getDeviceUid().equalsIgnoreCase(downloadVideoInfo.uid)) {
                            intent.putExtra("model", normalDeviceList.get(i).getModelNameForWebUrl());
                            break;
                        }
                    }
                    startActivity(intent);
                }

                @Override
                public void onShareToOthers() {
                    downloadDialog.dismiss();
                    // Shares the saved file through a FileProvider URI with read and write grant
                    // flags, letting the user pick the receiving app.
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("video/*");
                    shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(downloadDialog.getContext(),
                            "com.mcu.bralerex.fileProvider", new File(mDownloadSuccessPath)));
                    startActivity(Intent.createChooser(shareIntent, "Share to"));
                }

                @Override
                public void onViewFileClick() {
                    // An .mp4 path opens in the video viewer; any other path opens in the picture
                    // viewer.
                    if (mDownloadSuccessPath.endsWith(".mp4") ) {
                        VideoViewerActivity.open(downloadDialog.getContext(), mDownloadSuccessPath);
                    } else {
                        Intent intent = new Intent(downloadDialog.getContext(), PictureViewerActivity.class);
                        intent.putExtra("path", mDownloadSuccessPath);
                        startActivity(intent);
                    }
                }
            });
            downloadDialog.setOnRetryListener(this::downloadVideo);
        }
        downloadDialog.show(start, text);
    }
}
