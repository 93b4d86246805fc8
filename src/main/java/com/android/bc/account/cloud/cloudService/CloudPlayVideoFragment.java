/*
 * Plays one day of cloud recordings for a device with ExoPlayer, as either a concatenated
 * multi-file timeline with a seek bar (speed mode) or one file at a time with previous/next
 * buttons. requestVideosFromStart clears all state and calls requestVideos, which fetches the
 * day's list in pages of 100. When customer private keys are present, per-video customer keys are
 * derived on a background executor. The seek bar is then built, and play URLs are fetched in pages
 * of 16 ids by requestUrls; createPlayUrlList stores them, and playVideos or playSingleVideo
 * prepares the player. A landscape instance made by newInstance shares the lists, StatusHolder and
 * player with the portrait instance, so rotation resumes the same file and position. Two
 * five-minute timers refresh URLs and cover images, and downloads reuse the same encryption
 * headers as playback.
 */
package com.android.bc.account.cloud.cloudService;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.android.bc.R;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.GetRequest;
import com.android.bc.account.cloud.cloudService.bean.CMKResponseBean;
import com.android.bc.account.cloud.cloudService.bean.CloudDeviceInfo;
import com.android.bc.account.cloud.cloudService.bean.CloudPlayDownloadUrlBean;
import com.android.bc.account.cloud.cloudService.bean.CloudVideoInfo;
import com.android.bc.account.cloud.cloudService.bean.EncryptKey;
import com.android.bc.account.cloud.cloudService.bean.VideoListInfo;
import com.android.bc.account.cloud.cloudService.request.GetDailyVideoNumRequest;
import com.android.bc.account.cloud.cloudService.request.GetVideoUrlsRequest;
import com.android.bc.account.cloud.cloudService.request.QueryUserVideoListRequest;
import com.android.bc.account.cloud.cloudService.util.CloudEncryptUtilKt;
import com.android.bc.album.PictureViewerFragment;
import com.android.bc.bean.otherbean.CloudFileItem;
import com.android.bc.component.BCFragment;
import com.android.bc.component.FileListSeekBar;
import com.android.bc.deviceconfig.ShareVideoFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.LocalFilesManager;
import com.android.bc.info.AppClient;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.DownloadFileTask;
import com.android.bc.util.PermissionUtil;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * setParams must run before the view is created, because onCreateView picks the layout from
 * landscape and isSupportSpeedPlay. Two instances can be live at once: the portrait one, and the
 * landscape one it pushes on top.
 */
public class CloudPlayVideoFragment extends BCFragment implements View.OnClickListener {
    private static final String TAG = "CloudPlayVideoFragment";

    /**
     * Static so both instances see it. setFullScreen sets it true and setPortrait sets it false.
     * onConfigurationChanged compares the new orientation against it so that one rotation triggers
     * only one transition, and onPause uses it to tell whether this instance is the one on screen.
     */
    private static boolean sTopIsLand = false;

    /**
     * mUrlList and mVideoUrlIdList are parallel: entry i of one is the play URL of entry i of the
     * other. They hold only the current page of URLs and are replaced as a pair in
     * createPlayUrlList. The player window index equals this list position in speed mode.
     */
    private ArrayList<String> mUrlList = new ArrayList<>();
    private ArrayList<Long> mVideoUrlIdList = new ArrayList<>();
    // 只保存需要展示的数据
    private ArrayList<CloudVideoInfo> videoList = new ArrayList<>();
    // 每次调用 QueryUserVideoListRequest 请求存储的 video id
    private List<Long> mCloudVideoIdList = new ArrayList<>();

    /**
     * mPlayerLoadView overlays the player surface in every layout; mLoadDataView is looked up only
     * in speed-mode layouts (initLoading), so a null value doubles as the test for the single-file
     * layout.
     */
    private LoadDataView mPlayerLoadView;
    private LoadDataView mLoadDataView;
    private View mPlayerProgress;

    /**
     * Measured size of the video surface at the first touch, used as the zoom floor; the ceiling
     * is this size times MAX_ZOOM_SIZE.
     */
    private int mMinWidth;
    private int mMinHeight;

    private SimpleExoPlayer mSimpleExoPlayer;
    /**
     * When no URLs are loaded yet, onFragmentVisible passes this to requestVideosFromStart; true
     * makes the list load end in seekToTime, which looks for the video that starts exactly at
     * localTime.
     */
    private boolean pendingSeek;
    private ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

    private boolean landscape;

    /**
     * Playback state kept in one object so newInstance can hand the same reference to the
     * landscape instance; changes made in either orientation are seen by the other. speedRate
     * remembers the last fast rate (above 1) for the speed toggle, while actualSpeed is the rate
     * actually applied to the player.
     */
    public static class StatusHolder {
        // 速率控制
        public float speedRate;
        // 实际控制
        public float actualSpeed;
        /**
         * Either a real video id or one of the FIRST/LAST markers; requestUrls turns a marker into
         * the first or last id of the returned URL page.
         */
        public Long pendingPlayId;
        public float volume = 1.0f;
        /**
         * Index into videoList of the file being shown; it is mapped back to an id when the
         * fragment hides or the orientation changes.
         */
        public int lastIndex;
        /**
         * Milliseconds to seek to at the next prepare; playVideos and playSingleVideo reset it to
         * C.TIME_UNSET after use, so a later prepare starts at the default position.
         */
        public long position;
        public int playCount;
        /**
         * Page number over videoList with 16 ids per page: page p covers indices 16p to 16p+15, so
         * index 37 is on page 37 / 16 = 2, covering 32 to 47.
         */
        public int pendingPageOffset;
    }

    private StatusHolder statusHolder = new StatusHolder();

    private Context mContext;
    private String mTitle;
    private QueryUserVideoListRequest mQueryVideoListRequest;
    private GetDailyVideoNumRequest mDailyVideoNumRequest;

    /**
     * Video picked before entering; playSingleVideo uses it once to choose the first file and then
     * sets it to null, so later plays follow pendingPlayId.
     */
    private CloudVideoInfo cloudVideoInfo;
    /**
     * The selected day; its year, month and date bound the list queries, and its exact millisecond
     * value is what seekToTime matches against createdAt.
     */
    private Calendar localTime;
    private String uid;

    private List<CloudDeviceInfo> cloudDeviceInfoList;

    private BCNavigationBar navigationBar;

    private ViewGroup.LayoutParams mViewParam, mRootParam;
    private View mVideoView;
    /**
     * Set when a new URL page is requested and cleared on STATE_READY; while set, automatic
     * transitions neither move the seek bar nor count toward the 100-file stop.
     */
    private boolean mBlockSeek;
    private View mBgLand;

    private ImageView mImSpeedSet;
    private TextView tvName;
    private FileListSeekBar mFileListSeekBar;

    private PlayerView mExoPlayerView;
    private GetRequest mUrlsRequest;

    private CountDownTimer urlCountDownTimer;
    private long[] mUrlTimerIds;
    private CountDownTimer videoInfoCountDownTimer;
    private boolean isSupportSpeedPlay;

    private boolean fromAction;

    private View next;
    private View last;
    private View speed;
    private View mSpeedContain;

    private TextView mTvSpeedHalf;
    private TextView mTvSpeedOne;
    private TextView mTvSpeedOne_Half;
    private TextView mTvSpeedTwo;
    private TextView mTvSpeedThree;
    private TextView mTvDatePick;
    private FrameLayout mFlDate;

    private VideoSelectDrawer mDateSelectDrawer;

    // decryption
    private HashMap<String, byte[]> privateKeyMap;
    /**
     * Filled from every list page, keyed by encryptKeyId; decryptUrl reads it on an executor
     * thread to find each video's key material.
     */
    private final HashMap<String, EncryptKey> encryptKeys = new HashMap<>();
    /**
     * Passed on to the landscape instance by newInstance.
     */
    private ArrayList<CMKResponseBean.Descriptor> cmkList = new ArrayList<>();
    private ExecutorService decryptExecutor;

    // download video
    private DownloadDialog downloadDialog;
    private DownloadFileTask downloadUtil;
    private String downloadVideoUrl;
    private CloudVideoInfo downloadVideoInfo;
    private String mDownloadSuccessPath = "";

    /**
     * Pinch zoom can grow the surface to at most four times its minimum width and height.
     */
    private static final int MAX_ZOOM_SIZE = 4;
    private ScaleGestureDetector mScaleGestureDetector;

    /**
     * Zooms by enlarging the surface view and its parent's layout params, and shifts the surface
     * with negative left/top margins so the pinch focus stays roughly under the fingers.
     * onScaleBegin captures the starting size, focus fraction and margins that onScale then
     * updates step by step.
     */
    private class MyScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
        /**
         * Focus position as a fraction of the surface size at gesture start, e.g. a focus x of 300
         * on a 1200-wide surface gives 0.25.
         */
        private float xPercent = 0;
        private float yPercent = 0;
        private float mW;
        private float mH;

        // pressed point in ViewParam
        private float leftMarginPressed = 0f;
        private float topMarginPressed = 0f;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Each event multiplies the running size by the detector's scale factor, clamps it,
            // moves the margins and applies the new layout params.
            float oldW = mW;
            float oldH = mH;

            mW *= detector.getScaleFactor();
            mH *= detector.getScaleFactor();
            // left top when scaling to min size
            boolean isBackToMinState = false;
            // Pinching below the minimum snaps back to the minimum size, and the flag then zeroes
            // both margins so the surface returns to the top-left.
            if (mW <= mMinWidth) {// don't resize smaller than min
                mW = mMinWidth;
                mH = mMinHeight;
                isBackToMinState = true;
            }
            // don't resize larger than max
            mW = Math.min(mW, mMinWidth * MAX_ZOOM_SIZE);
            mH = Math.min(mH, mMinHeight * MAX_ZOOM_SIZE);

            // When the previous width was exactly the minimum, this event only updates mW/mH and
            // nothing is laid out; the grown size is applied on the following event, measured from
            // this new mW.
            if (oldW == mMinWidth) {
                return true;
            }

            // Growth makes oldW − mW negative, so the margin moves left by the focus share of the
            // growth, e.g. xPercent 0.25 and width 1000→1200 give dxLeft = 0.25 × −200 = −50.
            float dxLeft = xPercent * (oldW - mW);
            float dyTop = yPercent * (oldH - mH);

            Log.d(this.getClass().getName(), "test (onScale) --- width diff" + (oldW - mW));
            if (mViewParam instanceof ViewGroup.MarginLayoutParams) {
                if (isBackToMinState) {
                    leftMarginPressed = 0;
                    topMarginPressed = 0;
                } else {
                    leftMarginPressed += dxLeft;
                    topMarginPressed += dyTop;
                    Log.d(this.getClass().getName(), "test (onScale) --- " + dxLeft + "; dyTop = " + dyTop);
                }
                // Example: minimum 1000 and width 1200 allow a left margin from −200 to 0; a value
                // of −250 becomes −200 and +10 becomes 0.
                leftMarginPressed = Math.min(0, leftMarginPressed);
                topMarginPressed = Math.min(0, topMarginPressed);
                leftMarginPressed = Math.max(leftMarginPressed, mMinWidth - mW);
                topMarginPressed = Math.max(topMarginPressed, mMinHeight - mH);

                ((ViewGroup.MarginLayoutParams) mViewParam).leftMargin = (int) leftMarginPressed;
                ((ViewGroup.MarginLayoutParams) mViewParam).topMargin = (int) topMarginPressed;
            }

            // The parent is resized too so it can hold the enlarged surface.
            mRootParam.width = (int) mW;
            mRootParam.height = (int) mH;
            mViewParam.width = (int) mW;
            mViewParam.height = (int) mH;

            // set view params and parent params, or it won't resize
            mVideoView.setLayoutParams(mViewParam);
            ((ViewGroup) mVideoView.getParent()).setLayoutParams(mRootParam);

            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Reads the current laid-out size, so a new pinch continues from the previous zoom
            // level instead of restarting at the minimum.
            mW = mVideoView.getWidth();
            mH = mVideoView.getHeight();
            xPercent = detector.getFocusX() / mW;
            yPercent = detector.getFocusY() / mH;

            // Restarts the margin bookkeeping from the margins left by the previous gesture.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Four layouts: landscape or portrait, each with a speed-mode or single-file variant.
        int layoutId = landscape ? (isSupportSpeedPlay ? R.layout.cloud_video_play_landscanpe : R.layout.cloud_video_play_landscanpe12) :
                (isSupportSpeedPlay ? R.layout.cloud_video_play_page1 : R.layout.cloud_video_play_page12);
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The entry event is reported only by the portrait instance, so rotating to landscape does
        // not report a second entry.
        if (!landscape) {
            reportEvent("Cloud", isSupportSpeedPlay ? "enterCloudSpeedPlayback" : "enterSingleFilePlayback");
        }

        if (getActivity() == null || getView() == null) {
            return;
        }

        // Initialisation order matters: initPlayer must run before initPlayerView, which binds the
        // view to the player and registers eventListener, and initLoading must set mLoadDataView
        // before onFragmentVisible starts the first list request.
        mContext = getActivity();

        initPlayer();
        initPlayerView();
        initToolBar();
        initLoading();

        // The landscape instance arrives with the shared videoList already filled, so its seek bar
        // can be built at once instead of after a list request.
        if (landscape) {
            if (isSupportSpeedPlay) {
                setUpSpeedButtons(view);
            }

            setUpLandscape();
            initSeekBar();
            mSimpleExoPlayer.setPlayWhenReady(true);
        } else {
            initNav();

            View ivFullScreen = view.findViewById(R.id.im_full_screen);
            if (ivFullScreen != null) {
                ivFullScreen.setOnClickListener(this);
            }

            initPickView();
        }

        // Reminds the user that a fast speed carried in through setParams is still active.
        if (!landscape && statusHolder.actualSpeed > 1) {
            Utility.showToast(R.string.fast_view_page_hint_timelapse_mode_on);
        }
    }

    private void setUpSpeedButtons(View view) {
        mImSpeedSet = view.findViewById(R.id.speed_set);
        mSpeedContain = view.findViewById(R.id.container_speed_set);
        mTvSpeedHalf = view.findViewById(R.id.tv_speed_half);
        mTvSpeedOne = view.findViewById(R.id.tv_speed_1);
        mTvSpeedOne_Half = view.findViewById(R.id.tv_speed_1_half);
        mTvSpeedTwo = view.findViewById(R.id.tv_speed_2);
        mTvSpeedThree = view.findViewById(R.id.tv_speed_3);

        mSpeedContain.setOnClickListener(this);
        mImSpeedSet.setOnClickListener(this);
        mTvSpeedOne_Half.setOnClickListener(this);
        mTvSpeedTwo.setOnClickListener(this);
        mTvSpeedThree.setOnClickListener(this);
        mTvSpeedHalf.setOnClickListener(this);
        mTvSpeedOne.setOnClickListener(this);
    }

    /**
     * The landscape instance receives the portrait player from newInstance, so a new player is
     * built only when none was handed over.
     */
    private void initPlayer() {
        if (mSimpleExoPlayer == null) {
            mSimpleExoPlayer = new SimpleExoPlayer.Builder(mContext).build();
        }
    }

    /**
     * Only the instance whose class name is on top of the back stack reacts. The window fullscreen
     * flag follows the orientation, then a real change either opens the landscape instance (the
     * portrait one rotated, marked as not user-initiated) or pops back to portrait (the landscape
     * one rotated back).
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!topIsMe()) {
            return;
        }
        boolean isNewLand = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (getActivity() != null) {
            if (isNewLand) {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }

        // 相同配置不处理
        if (isNewLand == sTopIsLand) {
            return;
        }

        if (isNewLand && !landscape) {
            setFullScreen(false);
        } else if (landscape && !isNewLand) {
            setPortrait();
        }
    }

    /**
     * 当前的fragment是否处于返回栈的栈顶
     */
    private boolean topIsMe() {
        // True when the top back-stack entry's name equals this class's full name; because both
        // orientations use the same class, this does not tell the portrait and landscape instances
        // apart, and sTopIsLand is compared afterwards for that.
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return false;
        }
        int stackCount = manager.getBackStackEntryCount();
        if (stackCount == 0) {
            return false;
        }
        FragmentManager.BackStackEntry backEntry = manager.getBackStackEntryAt(stackCount - 1);
        String backTag = backEntry.getName();
        Class<?> name = this.getClass();
        return backTag.equals(name.getName());
    }

    /**
     * Locks the requested orientation, applies speed and volume from the shared StatusHolder, and
     * then either replays the URL page already held or fetches the day's list from the start.
     */
    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        Log.d(TAG, "onFragmentVisible");

        if (landscape) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // A landscape instance opened by the full-screen button stays locked in landscape; in the
        // other cases the orientation is handed back to the user after five seconds by
        // mOrientationTask.
        if (!landscape || !fromAction) {
            mUIHandler.postDelayed(mOrientationTask, 5000);
        }

        mExoPlayerView.setVisibility(View.VISIBLE);

        // Gives the speed toggle a default fast rate of 3 when none has been chosen yet.
        if (statusHolder.speedRate == 0) {
            statusHolder.speedRate = 3;
        }

        // An actualSpeed of 0 means no speed has been set, so playback runs at 1x.
        float rate = statusHolder.actualSpeed > 0 ? statusHolder.actualSpeed : 1;
        mSimpleExoPlayer.setPlaybackParameters(new PlaybackParameters(rate, 1));
        mSimpleExoPlayer.setVolume(statusHolder.volume);
        if (speed != null) {
            speed.setSelected(statusHolder.actualSpeed > 1);
        }

        if (landscape) {
            if (mBgLand.getVisibility() == View.VISIBLE) {// hide delay
                UIHandler.postDelayed(mHideBgTask, 5000);
            }

            setSpeedIcon();
        }

        // URLs survive rotation because the lists are shared, so returning to this instance
        // replays the same page at the saved position instead of fetching the list again.
        if (mVideoUrlIdList != null && mVideoUrlIdList.size() > 0) {
            if (isSupportSpeedPlay) {
                if (mFileListSeekBar != null) {
                    mFileListSeekBar.refreshSelectedUI(statusHolder.lastIndex);
                    mFileListSeekBar.moveToPosition(statusHolder.lastIndex);
                }

                playVideos();
            } else {
                playSingleVideo();
            }
        } else {
            // With nothing loaded, this is the first load or a reload after clearing.
            requestVideosFromStart(pendingSeek);
        }

        mPlayerLoadView.loadReset();

        if (landscape) {
            setNextOrLastBtnAbility();
        }

        if (getActivity() != null) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        // Saves where playback was and which file was shown so that the next prepare, in this
        // instance or the other orientation, resumes there; stop then drops the current sources.
        statusHolder.position = mSimpleExoPlayer.getCurrentPosition();

        if (videoList.size() != 0) {
            statusHolder.pendingPlayId = videoList.get(statusHolder.lastIndex).id;
        }

        mSimpleExoPlayer.stop();
        // Hiding breaks the run of automatic transitions, so the 100-file stop starts counting
        // again.
        continuityPlayCount = 0;

        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // playCount is only read here, and only by the portrait instance; it is never reset in
        // this class.
        if (!landscape && statusHolder.playCount > 30) {
            reportEvent("Cloud", "playOver30InSpeedPlayback");
        }
    }

    private void setUpLandscape() {
        Log.d(TAG, "setUpLandscape");

        // Control overlay that a tap on the container toggles and mHideBgTask hides after five
        // seconds.
        mBgLand = getView().findViewById(R.id.rl_control_bg);

        View landContainer = getView().findViewById(R.id.rl_container);

        // Returns false so the same touches still reach the container's click listener, which
        // toggles the controls. mViewParam and the minimum size are captured on the first touch
        // because the view has been measured by then.
        landContainer.setOnTouchListener((v, event) -> {
            if (mViewParam == null) {
                mViewParam = mVideoView.getLayoutParams();
            }

            if (mMinWidth == 0) {
                mMinWidth = mVideoView.getMeasuredWidth();
                mMinHeight = mVideoView.getMeasuredHeight();
            }

            mScaleGestureDetector.onTouchEvent(event);
            return false;
        });
        landContainer.setOnClickListener(this);

        getView().findViewById(R.id.im_back_portrait).setOnClickListener(this);

        tvName = getView().findViewById(R.id.tv_device_name);
        tvName.setText(mTitle);

        View unMute = getView().findViewById(R.id.im_mute);
        // Selected state means muted; mirrors the volume carried over in StatusHolder.
        unMute.setSelected(statusHolder.volume == 0f);
        unMute.setOnClickListener(this);
    }

    private void initLoading() {
        if (isSupportSpeedPlay) {
            mLoadDataView = getView().findViewById(R.id.load_data_view);
        }
    }

    private void initPickView() {
        mTvDatePick = getView().findViewById(R.id.tv_date_pick);
        setPickViewData();

        mFlDate = getView().findViewById(R.id.fl_date_pick_holder);
    }

    /**
     * The date is formatted in the device's default locale and style.
     */
    private void setPickViewData() {
        if (mTvDatePick != null) {
            mTvDatePick.setOnClickListener(this);
            DateFormat df = DateFormat.getDateInstance();
            String date = df.format(localTime.getTime());
            mTvDatePick.setText(date);
        }
    }

    /**
     * Fetches the day's list 100 items per request, using the id of the last collected video as
     * the cursor. Items within the day are appended to videoList and mCloudVideoIdList. The first
     * item outside the day, or a page shorter than 100, ends the paging; a full in-range page
     * triggers the next request. Example: 230 videos take three requests of 100, 100 and 30.
     */
    private void requestVideos(boolean moveToPosition) {
        // 时间限制
        final Calendar from = Calendar.getInstance();
        final Calendar to = Calendar.getInstance();
        // Without a date no request is made, and any loading indicator shown by the caller stays
        // as it is.
        if (localTime == null) {
            return;
        }
        // The day runs from 00:00:00.000 to 23:59:59.999 of localTime's date.
        from.set(localTime.get(Calendar.YEAR), localTime.get(Calendar.MONTH), localTime.get(Calendar.DATE), 0, 0);
        to.set(localTime.get(Calendar.YEAR), localTime.get(Calendar.MONTH), localTime.get(Calendar.DATE), 23, 59);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        to.set(Calendar.SECOND, 59);
        to.set(Calendar.MILLISECOND, 999);

        // The createdAt filter compares against these Utility.getUTC values, while the request
        // itself is sent with the Calendar millisecond values.
        final Long startUtc = Utility.getUTC(from);
        final Long endUtc = Utility.getUTC(to);

        Long startId = null;

        // An empty videoList sends a null cursor, which is why requestVideosFromStart clears the
        // list before calling this.
        if (videoList.size() > 0) {
            startId = videoList.get(videoList.size() - 1).id;
        }

        mQueryVideoListRequest = new QueryUserVideoListRequest();
        BaseRequest.Delegate delegate = new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String content) {
                Log.d(TAG, "requestVideos onConfirm ");
                try {
                    // A parse failure, or a null result reaching the info.items access, ends in
                    // the catch block and is reported through onReject.
                    VideoListInfo info = Utility.jsonToBean(content, VideoListInfo.class);
                    boolean reverse = false;
                    if (info.items != null) {
                        // reverse here means stop paging; a short page marks the end of the data.
                        reverse = info.items.size() < 100;
                        Iterator<CloudVideoInfo> it = info.items.iterator();
                        while (it.hasNext()) {
                            CloudVideoInfo cloudVideoInfo = it.next();
                            if (cloudVideoInfo.createdAt >= startUtc && cloudVideoInfo.createdAt <= endUtc) {
                                videoList.add(cloudVideoInfo);
                                mCloudVideoIdList.add(cloudVideoInfo.id);
                            } else {
                                reverse = true;
                                break;
                            }
                        }
                        if (info.encryptKeys != null) {
                            encryptKeys.putAll(info.encryptKeys);
                        }

                        // Requests the next page from inside the callback; the cursor is taken
                        // from the videos just appended.
                        if (!reverse) {
                            requestVideos(moveToPosition);
                            return;
                        }
                    }

                    // Empty day: in speed layouts the message goes on mLoadDataView and the player
                    // overlay is blanked; in single-file layouts the message goes on the player
                    // overlay itself.
                    if (mCloudVideoIdList.size() == 0) {
                        if (mLoadDataView != null) {
                            mLoadDataView.setLoadFailedWithErrorImg(R.string.sidebar_cloud_video_page_no_file, R.drawable.downloadcenter_ic);
                            mPlayerLoadView.setLoadFailedWithErrorImg(0, 0);
                        } else {
                            mPlayerLoadView.setLoadFailedWithErrorImg(R.string.sidebar_cloud_video_page_no_file, R.drawable.downloadcenter_ic);
                        }
                        mPlayerLoadView.setVisibility(View.VISIBLE);
                        return;
                    }

                    // Reverses both lists together so entry i still pairs a video with its id;
                    // single-file mode keeps the server order here and reverses each URL page
                    // instead in createPlayUrlList.
                    if (isSupportSpeedPlay) {
                        // 为了适配倍速播放
                        Collections.reverse(videoList);
                        Collections.reverse(mCloudVideoIdList);
                    }

                    // Three-thread pool created on first use and shut down in onDestroy.
                    if (decryptExecutor == null) {
                        decryptExecutor = Executors.newFixedThreadPool(3);
                    }

                    // Key derivation runs off the UI thread. decryptUrl posts its list removals to
                    // UIHandler before the block below is posted, so the removals are queued ahead
                    // of the seek-bar build and the first URL request.
                    decryptExecutor.execute(() -> {
                        // decrypt customer key
                        if (privateKeyMap != null && privateKeyMap.size() > 0) {
                            decryptUrl(videoList, mCloudVideoIdList);
                        }

                        UIHandler.post(() -> {
                            if (mLoadDataView != null) {
                                mLoadDataView.setVisibility(View.GONE);
                            }
                            initSeekBar();
                            if (mFileListSeekBar != null) {
                                mFileListSeekBar.setVisibility(View.VISIBLE);
                            }

                            // With moveToPosition, seekToTime picks the page holding the entry
                            // video; otherwise the page at pendingPageOffset, 0 after a reset, is
                            // requested.
                            if (moveToPosition) {
                                seekToTime();
                            } else {
                                requestUrlsFromVideoList();
                            }

                            // Starts, or restarts, the five-minute cover refresh for the newly
                            // loaded day.
                            setVideoInfoCountDownTimer();
                        });
                    });
                } catch (Exception e) {
                    onReject(-1, "Date error");
                }
            }

            @Override
            public void onReject(int errorValue, String errorMessage) {
                // Only speed layouts have mLoadDataView, so single-file layouts show nothing on a
                // list failure. The retry reloads from the start and, in single-file mode, seeks
                // to the entry video again.
                if (mLoadDataView == null) {
                    return;
                }
                BCLog.e(TAG, "requestVideos onReject code: " + errorValue + " msg: " + errorMessage);
                mLoadDataView.setLoadFailedState(R.string.common_failed_to_get_info);
                mLoadDataView.setRetryListener(view -> requestVideosFromStart(!isSupportSpeedPlay));
            }
        };
        // The 100 here matches the page size that onConfirm compares against to decide whether to
        // keep paging.
        mQueryVideoListRequest.setParams(delegate, from.getTimeInMillis(), to.getTimeInMillis(), startId, 100, uid, null);
        mQueryVideoListRequest.sendRequestAsync();
    }

    /**
     * The timer does nothing per tick; when five minutes run out it re-queries the day and
     * restarts itself, so it repeats until onDestroy cancels it. A second call cancels and
     * restarts the countdown, so a new day gets a full five minutes.
     */
    private void setVideoInfoCountDownTimer() {
        if (videoInfoCountDownTimer == null) {
            Log.d(TAG, "setVideoInfoCountDownTimer: new timer");
            videoInfoCountDownTimer = new CountDownTimer(5 * 60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    Log.d(TAG, "setVideoInfoCountDownTimer onFinish");
                    if (localTime == null) {
                        BCLog.e(TAG, "setVideoInfoCountDownTimer localTime is null");
                        return;
                    }
                    // Fresh accumulators for each refresh; queryUpdateVideoInfo fills them across
                    // its recursive pages.
                    ArrayList<Long> queryIdList = new ArrayList<>();
                    ArrayList<CloudVideoInfo> queryVideoList = new ArrayList<>();
                    queryUpdateVideoInfo(queryVideoList, queryIdList);
                    videoInfoCountDownTimer.start();
                }
            };

            videoInfoCountDownTimer.start();
        } else {
            Log.d(TAG, "setVideoInfoCountDownTimer: restart timer");
            videoInfoCountDownTimer.cancel();
            videoInfoCountDownTimer.start();
        }
    }

    /**
     * Pages through the same day's list like requestVideos, but collects into the caller's lists,
     * using the last collected id as the cursor. When paging ends it copies only coverUrl onto
     * entries already in videoList with a matching id; newly recorded videos are not added. Here
     * the createdAt filter uses the Calendar millisecond bounds directly.
     */
    private void queryUpdateVideoInfo(ArrayList<CloudVideoInfo> queryVideoList, ArrayList<Long> queryIdList) {
        // 时间限制
        final Calendar from = Calendar.getInstance();
        final Calendar to = Calendar.getInstance();
        from.set(localTime.get(Calendar.YEAR), localTime.get(Calendar.MONTH), localTime.get(Calendar.DATE), 0, 0);
        to.set(localTime.get(Calendar.YEAR), localTime.get(Calendar.MONTH), localTime.get(Calendar.DATE), 23, 59);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        to.set(Calendar.SECOND, 59);
        to.set(Calendar.MILLISECOND, 999);

        Long startId = null;
        if (queryIdList.size() > 0) {
            startId = queryIdList.get(queryIdList.size() - 1);
        }

        BaseRequest.Delegate delegate = new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String content) {
                Log.d(TAG, "setVideoInfoCountDownTimer onConfirm");
                VideoListInfo info = Utility.jsonToBean(content, VideoListInfo.class);
                boolean reverse = false;
                if (info != null && info.items != null) {
                    reverse = info.items.size() < 100;
                    Iterator<CloudVideoInfo> it = info.items.iterator();
                    while (it.hasNext()) {
                        CloudVideoInfo cloudVideoInfo = it.next();
                        if (cloudVideoInfo.createdAt >= from.getTimeInMillis() && cloudVideoInfo.createdAt <= to.getTimeInMillis()) {
                            queryVideoList.add(cloudVideoInfo);
                            queryIdList.add(cloudVideoInfo.id);
                        } else {
                            reverse = true;
                            break;
                        }
                    }
                    if (!reverse) {
                        queryUpdateVideoInfo(queryVideoList, queryIdList);
                        return;
                    }
                }

                // 更新视频信息
                for (int i = 0; i < queryIdList.size(); i++) {
                    for (int j = 0; j < mCloudVideoIdList.size(); j++) {
                        if (Objects.equals(queryIdList.get(i), mCloudVideoIdList.get(j))) {
                            // Relies on videoList and mCloudVideoIdList staying parallel, so index
                            // j in the id list is the same video in videoList.
                            videoList.get(j).coverUrl = queryVideoList.get(i).coverUrl;
                        }
                    }
                }
            }

            @Override
            public void onReject(int errorValue, String errorMessage) {
                BCLog.e(TAG, "setVideoInfoCountDownTimer onReject code: " + errorValue + " msg: " + errorMessage);
            }
        };
        QueryUserVideoListRequest request = new QueryUserVideoListRequest();
        request.setParams(delegate, from.getTimeInMillis(), to.getTimeInMillis(), startId, 100, uid, null);
        request.sendRequestAsync();
    }

    /**
     * Sets mBlockSeek, then requests URLs for the 16 ids of page pendingPageOffset. Slots past the
     * end of videoList stay 0; e.g. with 40 videos, page 2 fills slots for indices 32–39 and
     * leaves the other 8 as 0.
     */
    private void requestUrlsFromVideoList() {
        Log.d(TAG, "requestUrlsFromVideoList: ");
        mBlockSeek = true;
        // A page starting past the last index ends here without a request, e.g. page 3 of 40
        // videos starts at 48 > 39; mBlockSeek then stays set until the player next reaches
        // STATE_READY.
        if (statusHolder.pendingPageOffset * 16 > videoList.size() - 1) {
            return;
        }

        long[] ids = new long[16];
        for (int i = 0; i < 16; i++) {
            int index = statusHolder.pendingPageOffset * 16 + i;
            if (index < videoList.size() && index >= 0) {
                ids[i] = videoList.get(index).id;
            }
        }

        requestUrls(ids);
    }

    /**
     * 加载进度条
     */
    private void initSeekBar() {
        if (!isSupportSpeedPlay) {
            return;
        }
        if (videoList == null || videoList.size() == 0 || getView() == null) {
            return;
        }

        Log.d(TAG, "initSeekBar");
        mFileListSeekBar = getView().findViewById(R.id.seek_bar);
        // Landscape always uses the dark style; portrait follows the app's night mode.
        mFileListSeekBar.setDarkMode(landscape || Utility.getIsNightMode());

        // 更新进度条数据
        ArrayList<CloudFileItem> cloudFileItemList = new ArrayList<>();
        DateFormat format = DateFormat.getTimeInstance();
        for (int i = 0; i < videoList.size(); i++) {
            CloudVideoInfo videoInfo = videoList.get(i);
            Calendar startCalendar = Utility.getLocalTime(videoInfo.createdAt);
            String start = format.format(startCalendar.getTime());
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(startCalendar.getTime());
            // duration is divided by 1000 and added as seconds, e.g. a 10:00:00 start with
            // duration 65500 gives an end of 10:01:05.
            endCalendar.add(Calendar.SECOND, (int) (videoInfo.duration / 1000));
            CloudFileItem item = new CloudFileItem(start, videoInfo.coverUrl, startCalendar, endCalendar, videoInfo.customerKey, videoInfo.customerKeyMD5);
            cloudFileItemList.add(item);
        }
        // The seek bar is anchored at the first video's start time.
        mFileListSeekBar.setFilesInfo(cloudFileItemList, null, Utility.getLocalTime(videoList.get(0).createdAt));

        mFileListSeekBar.setSelectedListener(new FileListSeekBar.SelectedListener() {
            @Override
            public void onSelect(int index, boolean isManual) {
                statusHolder.lastIndex = index;

                mFileListSeekBar.refreshSelectedUI(index);

                statusHolder.pendingPlayId = videoList.get(index).id;

                // The id is already in the current URL page, so the player only jumps to that
                // window; C.TIME_UNSET starts it from the default position.
                if (mVideoUrlIdList.indexOf(statusHolder.pendingPlayId) >= 0) {
                    // play current videos
                    mSimpleExoPlayer.seekTo(mVideoUrlIdList.indexOf(statusHolder.pendingPlayId), C.TIME_UNSET);
                    mSimpleExoPlayer.setPlayWhenReady(true);
                } else {
                    // update pendingPageOffset
                    statusHolder.pendingPageOffset = index / 16;
                    requestUrlsFromVideoList();
                }
            }
        });
    }

    /**
     * Finds the video whose createdAt equals localTime to the millisecond; if no entry matches,
     * nothing is selected and no URLs are requested here.
     */
    private void seekToTime() {
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i).createdAt == localTime.getTimeInMillis()) {
                // Single-file mode records the selection itself and plays or fetches the page;
                // speed mode hands the index to the seek bar instead.
                if (!isSupportSpeedPlay) {
                    statusHolder.lastIndex = i;
                    statusHolder.pendingPlayId = videoList.get(i).id;

                    if (mVideoUrlIdList.indexOf(statusHolder.pendingPlayId) >= 0) {
                        // play current videos
                        mSimpleExoPlayer.seekTo(mVideoUrlIdList.indexOf(statusHolder.pendingPlayId), C.TIME_UNSET);
                    } else {
                        statusHolder.pendingPageOffset = i / 16;
                        requestUrlsFromVideoList();
                    }
                } else {
                    mFileListSeekBar.makeItemClicked(i);
                }
                break;
            }
        }
    }

    /**
     * Requests play URLs for one page of ids. On success it resolves the FIRST/LAST markers,
     * stores the URLs and starts playback in the current mode. Any exception during handling is
     * routed to onReject, which shows a failure state on the player overlay.
     */
    private void requestUrls(long[] videoIdArray) {
        Log.d(TAG, "requestUrls: ");
        mUrlsRequest = new GetVideoUrlsRequest("play", videoIdArray, new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String content) {
                try {
                    Gson gson = new Gson();
                    CloudPlayDownloadUrlBean downloadUrlBean = gson.fromJson(content, CloudPlayDownloadUrlBean.class);
                    ArrayList<CloudPlayDownloadUrlBean.IUserUrlPayload> items = downloadUrlBean.getItems();

                    // The markers are compared by value after unboxing and are resolved against
                    // the server's order of items, before createPlayUrlList reverses a single-file
                    // page.
                    if (statusHolder.pendingPlayId == LAST) {
                        statusHolder.pendingPlayId = items.get(items.size() - 1).getId();
                    } else if (statusHolder.pendingPlayId == FIRST) {
                        statusHolder.pendingPlayId = items.get(0).getId();
                    }

                    // record video id and url
                    createPlayUrlList(items);

                    // setLast and next btn state
                    setNextOrLastBtnAbility();

                    // play video
                    if (isSupportSpeedPlay) {
                        playVideos();
                    } else {
                        playSingleVideo();
                    }

                    // Hands this page to the URL refresh timer so the refreshed URLs belong to the
                    // page being played.
                    setUrlCountDownTimer(videoIdArray);
                } catch (Exception e) {
                    e.printStackTrace();
                    onReject(-1, "Date error");
                }
            }

            @Override
            public void onReject(int errorValue, String errorMessage) {
                BCLog.e(TAG, "requestUrls code: " + errorValue + " msg: " + errorMessage);
                if (mPlayerLoadView != null) {
                    mPlayerLoadView.setLoadFailedState(R.string.common_failed_to_get_info);
                    // Retry is offered only in portrait; the landscape overlay shows the failure
                    // alone.
                    if (!landscape) {
                        mPlayerLoadView.setRetryListener(view -> requestUrlsFromVideoList());
                    }
                }
            }
        });
        mUrlsRequest.sendRequestAsync();
    }

    /**
     * Replaces both lists together so they stay parallel for the player window mapping.
     */
    private void createPlayUrlList(ArrayList<CloudPlayDownloadUrlBean.IUserUrlPayload> items) {
        mVideoUrlIdList.clear();
        mUrlList.clear();
        for (CloudPlayDownloadUrlBean.IUserUrlPayload item : items) {
            mVideoUrlIdList.add(item.getId());
            mUrlList.add(item.getUrl());
        }

        // Single-file pages are reversed, so previous/next walk the page in the reversed order of
        // the server response.
        if (!isSupportSpeedPlay) {// 单视频播放
            Collections.reverse(mVideoUrlIdList);
            Collections.reverse(mUrlList);
        }
    }

    /**
     * Every 5 minutes it re-requests play URLs for the same id page and restarts itself. Only
     * mUrlList and mVideoUrlIdList are refreshed. The prepared player keeps its old sources, and
     * the fresh URLs take effect at the next prepare. A new page cancels and restarts the timer,
     * and the callback requests the ids of the latest page.
     */
    private void setUrlCountDownTimer(long[] videoIdArray) {
        mUrlTimerIds = videoIdArray;
        if (urlCountDownTimer == null) {
            // 创建一个计时器，在指定时间内，回调 onTick() 和 onFinish()
            urlCountDownTimer = new CountDownTimer(5 * 60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    Log.d(TAG, "setCountDownTimer onFinish");
                    GetVideoUrlsRequest request = new GetVideoUrlsRequest("play", mUrlTimerIds, new BaseRequest.Delegate() {
                        @Override
                        public void onConfirm(String content) {
                            Log.d(TAG, "setCountDownTimer onConfirm");
                            try {
                                // update video url
                                Gson gson = new Gson();
                                CloudPlayDownloadUrlBean downloadUrlBean = gson.fromJson(content, CloudPlayDownloadUrlBean.class);
                                ArrayList<CloudPlayDownloadUrlBean.IUserUrlPayload> items = downloadUrlBean.getItems();
                                createPlayUrlList(items);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onReject(int errorValue, String errorMessage) {
                            BCLog.e(TAG, "setCountDownTimer update video url fail, code: " + errorValue + " msg: " + errorMessage);
                        }
                    });
                    request.sendRequestAsync();
                    // The timer restarts as soon as the refresh request is sent, whether or not it
                    // succeeds.
                    urlCountDownTimer.start();
                }
            };

            urlCountDownTimer.start();
        } else {
            urlCountDownTimer.cancel();
            urlCountDownTimer.start();
        }
    }

    /**
     * 设置按钮是否可点击
     */
    private void setNextOrLastBtnAbility() {
        if (isSupportSpeedPlay) {
            return;
        }

        int index = mVideoUrlIdList.indexOf(statusHolder.pendingPlayId);
        boolean hasMore = videoList.size() - 1 >= statusHolder.pendingPageOffset * 16;
        last.setEnabled(index > 0);
        next.setEnabled(index < mVideoUrlIdList.size() - 1);
    }

    /**
     * 视频控制的工具栏
     */
    private void initToolBar() {
        // Download is offered in both modes; the speed toggle and rewind exist only in speed-mode
        // layouts.
        View downloadCloud = getView().findViewById(R.id.im_download_cloud);
        downloadCloud.setOnClickListener(this);

        if (!isSupportSpeedPlay) {
            return;
        }

        speed = getView().findViewById(R.id.im_speed);
        speed.setOnClickListener(this);
        getView().findViewById(R.id.im_rewind).setOnClickListener(this);
        // The toggle reflects whether a speed above 1x is already active.
        speed.setSelected(statusHolder.actualSpeed > 1);
    }

    /**
     * 顶部条
     */
    private void initNav() {
        navigationBar = getView().findViewById(R.id.nav);
        navigationBar.setTitle(mTitle);
        navigationBar.setLeftClickListener(view -> onBackPressed());
    }

    @Override
    public boolean onBackPressed() {
        // A portrait instance whose orientation has been handed back to the user is put back to
        // portrait, and any pending hand-back is cancelled before leaving.
        if (!landscape && getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mUIHandler.removeCallbacks(mOrientationTask);
        }

        backToLastFragment();
        return true;
    }

    /**
     * Creates the date drawer once and wires its listeners. Each opening adds it to mFlDate, which
     * closing or finishing empties again, and switches it to date selection after the holder has
     * been laid out.
     */
    private void displayDateDrawerView() {
        if (mDateSelectDrawer == null) {
            mDateSelectDrawer = new VideoSelectDrawer(getContext());
            mDateSelectDrawer.setOnDrawerModeChangeListener(drawerMode -> {
                if (drawerMode == VideoSelectDrawer.DRAWER_MODE_E.CLOSED) {
                    mFlDate.setVisibility(View.GONE);
                    mFlDate.removeAllViews();
                }
            });
            mDateSelectDrawer.setOnSelectTimeOpenListener(() -> {
                // Preselects the current day only when the drawer already has per-day video
                // counts, then refreshes those counts.
                if (mDateSelectDrawer.getIsHasVideoData()) {
                    mDateSelectDrawer.setSelectedDate(localTime);
                }
                queryYearDailyVideoNum();
            });
            mDateSelectDrawer.setOnDateSelectDoneListener((targetTime, datePageView) -> {
                mFlDate.removeAllViews();
                mFlDate.setVisibility(View.GONE);

                // Days are compared by DAY_OF_YEAR; picking the day already shown just closes the
                // drawer without reloading.
                if (localTime.get(Calendar.DAY_OF_YEAR) == targetTime.get(Calendar.DAY_OF_YEAR)) {
                    return;
                }

                reportEvent("Cloud", "switchDateInCloudSpeedPlayback");
                // A new day replaces localTime, refreshes the label and reloads from the start
                // without seeking to a particular video.
                localTime = targetTime;
                setPickViewData();
                requestVideosFromStart(false);
            });
            mDateSelectDrawer.setOnRetryListener(() -> {
                if (mDateSelectDrawer.getIsHasVideoData()) {
                    mDateSelectDrawer.setSelectedDate(localTime);
                }
                queryYearDailyVideoNum();
            });
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        mFlDate.setVisibility(View.VISIBLE);
        mFlDate.addView(mDateSelectDrawer, params);
        mFlDate.post(() -> {
            mDateSelectDrawer.onDateSelectClick();
            mDateSelectDrawer.setDrawerMode(VideoSelectDrawer.DRAWER_MODE_E.SELECT_DATE_TYPE);
        });
    }

    /**
     * Set by onPause only when this instance's orientation matches sTopIsLand, i.e. it is the one
     * on screen; the next playVideos or playSingleVideo prepares paused once and then clears it.
     */
    private boolean paused;

    @Override
    public void onPause() {
        if (landscape == sTopIsLand) {
            paused = true;
        }
        super.onPause();
    }

    /**
     * Asks for per-day video counts over the last year: from one year back plus one day at
     * 00:00:00 to today at 23:59:59, e.g. if today is the 10th, the range starts on the 11th of
     * the same month a year earlier. Milliseconds are not reset. A request still running is
     * cancelled first.
     */
    private void queryYearDailyVideoNum() {
        Calendar calendar = Calendar.getInstance();

        CloudVideoFragment.DailyVideoNumCallback callback = new CloudVideoFragment.DailyVideoNumCallback(mDateSelectDrawer, true, localTime);

        Calendar startDate = (Calendar) calendar.clone();
        Calendar endDate = (Calendar) calendar.clone();
        // 显示一年的数据
        startDate.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 1);

        // 重置时间为0点0时0分
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.add(Calendar.DAY_OF_YEAR, 1);
        endDate.set(Calendar.HOUR_OF_DAY, 23);
        endDate.set(Calendar.MINUTE, 59);
        endDate.set(Calendar.SECOND, 59);

        mDateSelectDrawer.setTimeRange(startDate, endDate);

        if (mDailyVideoNumRequest != null) {
            mDailyVideoNumRequest.cancelTask();
        }
        mDailyVideoNumRequest = new GetDailyVideoNumRequest(startDate.getTimeInMillis(), endDate.getTimeInMillis(), uid, callback);
        mDailyVideoNumRequest.sendRequestAsync();
    }

    /**
     * Resets to a fresh load: shows loading, cancels the list, URL and daily-count requests still
     * in flight, clears all four lists and points pendingPlayId at the first file of page 0.
     * Clearing must happen before requestVideos, which takes its paging cursor from the end of
     * videoList.
     */
    private void requestVideosFromStart(boolean moveToPosition) {
        Log.d(TAG, "requestVideosFromStart");

        // 重置状态
        mPlayerLoadView.loadReset();
        showLoading(false);

        if (mLoadDataView != null) {
            mLoadDataView.setVisibility(View.VISIBLE);
            if (mFileListSeekBar != null) {
                mFileListSeekBar.setVisibility(View.GONE);
            }
            mLoadDataView.setLoading(R.string.common_loading_info);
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
        statusHolder.pendingPlayId = FIRST;
        statusHolder.pendingPageOffset = 0;

        // 加载视频列表
        requestVideos(moveToPosition);
    }

    /**
     * Single-file mode always shows the spinner and progress bar; in speed mode show=false stops
     * the spinner but keeps the overlay visible.
     */
    private void showLoading(boolean show) {
        if (!isSupportSpeedPlay) {
            show = true;
        }
        mPlayerLoadView.setVisibility(View.VISIBLE);
        if (show) {
            mPlayerLoadView.setLoading();
        } else {
            mPlayerLoadView.stopRolling();
        }

        if (mPlayerProgress != null) {
            mPlayerProgress.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container_speed_set:
                mSpeedContain.setVisibility(View.GONE);
                break;
            case R.id.im_back_portrait:
                setPortrait();
                break;
            case R.id.im_download_cloud:
                reportEvent("Cloud", isSupportSpeedPlay ? "downloadInCloudSpeedPlayback" : "downloadInSingleFilePlayback");
                if (mVideoUrlIdList.size() == 0) {
                    return;
                }
                // stop current video
                Long videoId = isSupportSpeedPlay ? mVideoUrlIdList.get((mSimpleExoPlayer.getCurrentPeriodIndex())) : statusHolder.pendingPlayId;
                getUrlAndDownloadVideo(videoId);
                mSimpleExoPlayer.setPlayWhenReady(false);
                continuityPlayCount = 0;
                break;
            case R.id.im_full_screen:
                setFullScreen(true);
                break;
            case R.id.im_last_video:
                if (mVideoUrlIdList == null || mVideoUrlIdList.size() == 0) {
                    return;
                }

                // An id missing from the page (−1) does nothing.
                int index = mVideoUrlIdList.indexOf(statusHolder.pendingPlayId);
                if (index < 0) {
                    return;
                }

                // At the start of a page, steps to the previous page and marks LAST, so
                // requestUrls plays the last item that the server returns for that page.
                if (index == 0) {
                    statusHolder.pendingPlayId = LAST;
                    statusHolder.pendingPageOffset--;
                    requestUrlsFromVideoList();
                    return;
                }

                statusHolder.pendingPlayId = mVideoUrlIdList.get(mVideoUrlIdList.indexOf(statusHolder.pendingPlayId) - 1);
                setNextOrLastBtnAbility();
                playSingleVideo();
                break;
            case R.id.im_mute:
                reportEvent("Cloud", "audioBtnInCloudSpeedPlayback");
                v.setSelected(!v.isSelected());
                mSimpleExoPlayer.setVolume(v.isSelected() ? 0f : 1f);
                statusHolder.volume = mSimpleExoPlayer.getVolume();
                break;
            case R.id.im_next_video:
                if (mVideoUrlIdList.size() == 0) {
                    return;
                }
                int current = mVideoUrlIdList.indexOf(statusHolder.pendingPlayId);
                // Next does not cross pages; at the end of the page it does nothing.
                if (current == mVideoUrlIdList.size() - 1) {
                    return;
                }
                statusHolder.pendingPlayId = mVideoUrlIdList.get(mVideoUrlIdList.indexOf(statusHolder.pendingPlayId) + 1);
                setNextOrLastBtnAbility();
                playSingleVideo();
                break;
            case R.id.im_play:
                continuityPlayCount = 0;
                // The play button is selected while paused, so after toggling, not selected means
                // play.
                v.setSelected(!v.isSelected());
                if (!isSupportSpeedPlay) {
                    // In single-file mode, pressing play beyond 1000 × 15 / 2 = 7500 ms restarts
                    // the file from 0.
                    if (!v.isSelected() && mSimpleExoPlayer.getCurrentPosition() > 1000 * 15 / 2) {
                        mSimpleExoPlayer.seekTo(0);
                    }
                }
                mSimpleExoPlayer.setPlayWhenReady(!v.isSelected());
                break;
            case R.id.im_rewind:
                reportEvent("Cloud", "cloudVideoBack10Secs");
                // Example: at 500 ms in window 3 it jumps to window 1 at 8000 − (2000 − 500) =
                // 6500 ms; at 5000 ms in window 2 it goes to window 1 at 3000 ms; in window 0 it
                // restarts at 0.
                long current2 = mSimpleExoPlayer.getCurrentPosition();
                if (current2 < 2000 && mSimpleExoPlayer.getCurrentWindowIndex() > 1) {
                    mSimpleExoPlayer.seekTo(mSimpleExoPlayer.getCurrentWindowIndex() - 2, 4000 * 2 - (2000 - current2));
                } else if (mSimpleExoPlayer.getCurrentWindowIndex() > 0) {
                    mSimpleExoPlayer.seekTo(mSimpleExoPlayer.getPreviousWindowIndex(), current2 - 2000);
                } else {// 从开始处播放
                    mSimpleExoPlayer.seekTo(0);
                }
                break;
            case R.id.im_speed:
                reportEvent("Cloud", landscape ? "fastPlayModeBtnHorizon" : "fastPlayModeBtnVertical");
                v.setSelected(!v.isSelected());
                // Toggles between 1x and the remembered fast rate, which defaults to 3 when none
                // above 1 was set.
                statusHolder.speedRate = statusHolder.speedRate > 1 ? statusHolder.speedRate : 3;
                statusHolder.actualSpeed = v.isSelected() ? statusHolder.speedRate : 1;

                if (v.isSelected()) {
                    Utility.showToast(R.string.fast_view_page_hint_timelapse_mode_on);
                }

                mSimpleExoPlayer.setPlaybackParameters(new PlaybackParameters(statusHolder.actualSpeed, 1));
                setSpeedIcon();
                break;
            case R.id.rl_container:
                UIHandler.removeCallbacks(mHideBgTask);
                // Tapping the landscape video toggles the controls; when shown they auto-hide
                // after five seconds, and each tap cancels the pending hide first.
                mBgLand.setVisibility(mBgLand.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                if (mBgLand.getVisibility() == View.VISIBLE) {
                    UIHandler.postDelayed(mHideBgTask, 5000);
                    if (mFileListSeekBar != null) {
                        mFileListSeekBar.refreshList();
                    }
                }
                break;
            case R.id.speed_set:
                mSpeedContain.setVisibility(View.VISIBLE);
                setSpeedView(statusHolder.actualSpeed);
                break;
            case R.id.tv_date_pick:
                mSimpleExoPlayer.setPlayWhenReady(false);
                continuityPlayCount = 0;
                displayDateDrawerView();
                break;
            case R.id.tv_speed_1:
                onSpeedButtonClick(1);
                break;
            case R.id.tv_speed_1_half:
                onSpeedButtonClick(1.5f);
                break;
            case R.id.tv_speed_2:
                onSpeedButtonClick(2);
                break;
            case R.id.tv_speed_3:
                onSpeedButtonClick(3);
                break;
            case R.id.tv_speed_half:
                onSpeedButtonClick(0.5f);
                break;
        }
    }

    /**
     * Leaves landscape: saves the position and current id into the shared StatusHolder, stops the
     * shared player and pops back, so the portrait instance replays from the saved state in
     * onFragmentVisible.
     */
    private void setPortrait() {
        sTopIsLand = false;
        statusHolder.position = mSimpleExoPlayer.getCurrentPosition();
        Log.d(TAG, "setPortrait: " + statusHolder.position);
        mSimpleExoPlayer.stop();

        if (videoList.size() != 0) {
            statusHolder.pendingPlayId = videoList.get(statusHolder.lastIndex).id;
        }

        backToLastFragment();
    }

    /**
     * Pushes a landscape instance sharing this instance's lists, state and player, after saving
     * the position and current id; fromAction tells it whether the user pressed the button or the
     * device was rotated. This instance's player view is hidden on the next UI turn.
     */
    private void setFullScreen(boolean fromAction) {
        sTopIsLand = true;
        statusHolder.position = mSimpleExoPlayer.getCurrentPosition();
        Log.d(TAG, "setFullScreen: " + statusHolder.position);
        mSimpleExoPlayer.stop();
        CloudPlayVideoFragment fragment = newInstance(CloudPlayVideoFragment.this);
        fragment.fromAction = fromAction;

        if (videoList.size() != 0) {
            statusHolder.pendingPlayId = videoList.get(statusHolder.lastIndex).id;
        }

        goToSubFragment(fragment);
        UIHandler.post(() -> mExoPlayerView.setVisibility(View.INVISIBLE));
    }

    private void setSpeedIcon() {
        if (mImSpeedSet != null) {
            int resource;
            float actualSpeed = statusHolder.actualSpeed;
            // Exact float matches work because 0.5, 1, 1.5, 2 and 3 are exactly representable; any
            // other rate falls back to the 1x icon.
            if (actualSpeed == 0.5f) {
                resource = R.drawable.rewind_speed_05x_full;
            } else if (actualSpeed == 1) {
                resource = R.drawable.rewind_speed_1x_full;
            } else if (actualSpeed == 1.5f) {
                resource = R.drawable.rewind_speed_15x_full;
            } else if (actualSpeed == 2) {
                resource = R.drawable.rewind_speed_2x_full;
            } else if (actualSpeed == 3) {
                resource = R.drawable.rewind_speed_3x_full;
            } else {
                resource = R.drawable.rewind_speed_1x_full;
            }

            mImSpeedSet.setImageResource(resource);
        }
    }

    private void setSpeedView(float speed) {
        int color = Utility.getResColor(R.color.text_highlight_color);
        int white = Utility.getResColor(R.color.white);

        // Highlights the option equal to the current speed; the rest are white.
        mTvSpeedHalf.setTextColor(speed == 0.5f ? color : white);
        mTvSpeedOne.setTextColor(speed == 1f ? color : white);
        mTvSpeedOne_Half.setTextColor(speed == 1.5f ? color : white);
        mTvSpeedTwo.setTextColor(speed == 2f ? color : white);
        mTvSpeedThree.setTextColor(speed == 3f ? color : white);
    }

    /**
     * Applies a chosen speed; only speeds above 1 are stored as speedRate, so the fast toggle
     * keeps returning to the last fast speed.
     */
    private void onSpeedButtonClick(float speed) {
        Utility.showToast(String.format(Utility.getResString(R.string.fast_view_page_hint_speed_times), speed));
        statusHolder.actualSpeed = speed;
        if (speed > 1) {
            statusHolder.speedRate = speed;
        }
        mSimpleExoPlayer.setPlaybackParameters(new PlaybackParameters(speed, 1));
        setSpeedIcon();
        // The fast-mode toggle is selected only for speeds above 1x.
        getView().findViewById(R.id.im_speed).setSelected(speed > 1);
        mSpeedContain.setVisibility(View.GONE);
    }

    private final Runnable mHideBgTask = () -> mBgLand.setVisibility(View.INVISIBLE);

    /**
     * Hands the orientation back to the user only if this fragment is still visible when the
     * five-second delay ends.
     */
    Runnable mOrientationTask = () -> {
        if (getActivity() == null || !isFragmentVisible()) {
            return;
        }
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    };

    /**
     * Builds the landscape instance with landscape true and pendingSeek false. The lists,
     * StatusHolder and player are shared by reference, so both instances read and write the same
     * state. Decrypted customer keys live on the shared CloudVideoInfo objects, so the encryptKeys
     * map is not needed here.
     */
    private static CloudPlayVideoFragment newInstance(CloudPlayVideoFragment last) {
        CloudPlayVideoFragment ret = new CloudPlayVideoFragment();
        ret.setParams(last.cloudVideoInfo, last.localTime.getTimeInMillis(), last.uid, last.mTitle, last.statusHolder.actualSpeed,
                last.isSupportSpeedPlay, true, last.cloudDeviceInfoList, false, last.privateKeyMap, last.cmkList);

        ret.mVideoUrlIdList = last.mVideoUrlIdList;
        ret.mCloudVideoIdList = last.mCloudVideoIdList;
        ret.mUrlList = last.mUrlList;
        ret.videoList = last.videoList;

        ret.statusHolder = last.statusHolder;
        ret.mSimpleExoPlayer = last.mSimpleExoPlayer;
        return ret;
    }

    private void initPlayerView() {
        mPlayerLoadView = getView().findViewById(R.id.player_load);
        mPlayerProgress = getView().findViewById(R.id.exo_progress);

        View play = getView().findViewById(R.id.im_play);
        if (play != null) {
            play.setOnClickListener(this);
        }

        // Previous/next exist only in single-file layouts, so next and last stay null in speed
        // mode.
        if (!isSupportSpeedPlay) {
            next = getView().findViewById(R.id.im_next_video);
            last = getView().findViewById(R.id.im_last_video);
            last.setOnClickListener(this);
            next.setOnClickListener(this);
        }

        mExoPlayerView = getView().findViewById(R.id.video_view);

        mScaleGestureDetector = new ScaleGestureDetector(getContext(), new MyScaleGestureListener());

        mVideoView = mExoPlayerView.getVideoSurfaceView();
        // The surface's parent params, resized alongside the surface during pinch zoom.
        mRootParam = ((ViewGroup) mVideoView.getParent()).getLayoutParams();
        // In portrait the surface consumes its touches for pinch zoom; landscape handles zoom
        // through the container listener set in setUpLandscape.
        if (!landscape) {
            mVideoView.setOnTouchListener((v, event) -> {
                if (mViewParam == null) {
                    mViewParam = mVideoView.getLayoutParams();
                }

                if (mMinWidth == 0) {
                    mMinWidth = mVideoView.getMeasuredWidth();
                    mMinHeight = mVideoView.getMeasuredHeight();
                }

                mScaleGestureDetector.onTouchEvent(event);
                return true;
            });
        }

        mExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);

        mExoPlayerView.setPlayer(mSimpleExoPlayer);

        mSimpleExoPlayer.addListener(eventListener);

        mExoPlayerView.setControllerHideOnTouch(false);
        // 增加超时时间，不隐藏控制栏
        mExoPlayerView.setControllerShowTimeoutMs(Integer.MAX_VALUE);
        mExoPlayerView.showController();
    }

    /**
     * Builds one source per URL of the page, each with its own data source factory carrying that
     * video's key headers, and concatenates them so window i is entry i of mVideoUrlIdList. It
     * seeks to the pending id's window at the saved position; a FIRST/LAST marker or an unknown id
     * gives index −1, so window 0 is used.
     */
    private void playVideos() {
        Log.d(TAG, "playVideos");
        MediaSource[] mediaSources = new MediaSource[mUrlList.size()];
        for (int i = 0; i < mUrlList.size(); i++) {
            String URL = mUrlList.get(i);
            Long videoId = mVideoUrlIdList.get(i);
            DataSource.Factory dataSourceFactory = getDataSourceFactory(videoId);
            mediaSources[i] = new ExtractorMediaSource(Uri.parse(URL), dataSourceFactory, extractorsFactory, null, null);
        }
        ConcatenatingMediaSource concatenatedSource = new ConcatenatingMediaSource(mediaSources);

        mSimpleExoPlayer.prepare(concatenatedSource);
        int seekIndex = mVideoUrlIdList.indexOf(statusHolder.pendingPlayId);
        mSimpleExoPlayer.seekTo(Math.max(seekIndex, 0), statusHolder.position);
        statusHolder.position = C.TIME_UNSET;
        // Starts paused once if onPause set the flag, then clears it.
        mSimpleExoPlayer.setPlayWhenReady(!paused);
        paused = false;

        // Moves the seek bar to the playing file's videoList index, and scrolls only when
        // refreshSelectedUI returns true.
        boolean nearBy = mFileListSeekBar.refreshSelectedUI(mCloudVideoIdList.indexOf(statusHolder.pendingPlayId));
        if (nearBy) {
            mFileListSeekBar.moveToPosition(mCloudVideoIdList.indexOf(statusHolder.pendingPlayId));
        }
        mPlayerLoadView.loadReset();
    }

    /**
     * Prepares one file from the page. The entry video takes precedence once; after that
     * pendingPlayId decides, and an id not in the page falls back to index 0. It resumes at the
     * saved position, maps the file back to lastIndex and updates the title.
     */
    private void playSingleVideo() {
        if (isDetached()) {
            return;
        }

        long videoId;

        // set pending id, play target video immediately
        int index;
        if (cloudVideoInfo != null) {
            index = mVideoUrlIdList.indexOf(cloudVideoInfo.id);
            videoId = cloudVideoInfo.id;
            // if change window mode, do not need set pendingPlayId to targetVideo
            cloudVideoInfo = null;
        } else {
            index = mVideoUrlIdList.indexOf(statusHolder.pendingPlayId);
            videoId = statusHolder.pendingPlayId;
        }
        if (index == -1) {
            index = 0;
        }

        String target = mUrlList.get(index);
        Log.d(TAG, "playSingleVideo: " + target);
        DataSource.Factory dataSourceFactory = getDataSourceFactory(videoId);
        ExtractorMediaSource mVideoSource = new ExtractorMediaSource(Uri.parse(target), dataSourceFactory, extractorsFactory, null, null);
        mSimpleExoPlayer.prepare(mVideoSource);
        // A position of C.TIME_UNSET starts at the default position.
        mSimpleExoPlayer.seekTo(statusHolder.position);
        statusHolder.position = C.TIME_UNSET;
        // Maps the page id back to its index in videoList so that hiding or rotating can recover
        // the file.
        statusHolder.lastIndex = mCloudVideoIdList.indexOf(mVideoUrlIdList.get(index));
        mSimpleExoPlayer.setPlayWhenReady(!paused);
        paused = false;

        if (videoList.size() != 0) {
            refreshDeviceName(videoList.get(mCloudVideoIdList.indexOf(mVideoUrlIdList.get(index))));
        }

        if (getView() != null) {
            View playView = getView().findViewById(R.id.im_play);
            if (playView != null) {
                playView.setSelected(false);
            }
        }
        mPlayerLoadView.loadReset();
    }

    /**
     * Titles change only when the video's uid matches a device in cloudDeviceInfoList; otherwise
     * the existing title stays.
     */
    private void refreshDeviceName(CloudVideoInfo cloudVideoInfo) {
        if (cloudDeviceInfoList == null) {
            return;
        }
        for (CloudDeviceInfo cloudDeviceInfo : cloudDeviceInfoList) {
            if (cloudDeviceInfo.getDeviceUid().equals(cloudVideoInfo.uid)) {
                if (tvName != null) {
                    tvName.setText(cloudVideoInfo.getFileNameNotEmpty());
                }

                if (navigationBar != null) {
                    navigationBar.setTitle(cloudVideoInfo.getFileNameNotEmpty());
                }
                break;
            }
        }
    }

    /**
     * Looks up the video's customer key and its MD5 by id and sends them as server-side-encryption
     * customer-key headers on every HTTP request for that file; without a match both headers are
     * empty strings. Connect and read timeouts are 8000 ms and cross-protocol redirects are
     * allowed.
     */
    private DataSource.Factory getDataSourceFactory(long videoId) {
        final String customerKeyStr = "X-Amz-Server-Side-Encryption-Customer-Key";
        final String customerMD5Str = "X-Amz-Server-Side-Encryption-Customer-Key-Md5";

        String customerKey = "";
        String customerMD5 = "";

        for (CloudVideoInfo info : videoList) {
            if (info.id.equals(videoId)) {
                customerKey = info.customerKey;
                customerMD5 = info.customerKeyMD5;
                break;
            }
        }

        DefaultHttpDataSourceFactory defaultHttpDataSourceFactory =
                new DefaultHttpDataSourceFactory(Util.getUserAgent(mContext, "useExoplayer"), 8000, 8000, true);
        defaultHttpDataSourceFactory.getDefaultRequestProperties().set(customerKeyStr, customerKey);
        defaultHttpDataSourceFactory.getDefaultRequestProperties().set(customerMD5Str, customerMD5);
        // The default factory serves the HTTP URLs through the factory given here, with the
        // headers attached.
        return new DefaultDataSourceFactory(mContext, defaultHttpDataSourceFactory);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is shared with the portrait instance, so the landscape instance only detaches
        // its listener and the portrait instance releases the player.
        if (landscape) {
            mSimpleExoPlayer.removeListener(eventListener);
        } else {
            mSimpleExoPlayer.release();
        }
        if (decryptExecutor != null) {
            decryptExecutor.shutdown();
        }

        // Both timers restart themselves in onFinish, so they must be cancelled here or they keep
        // sending requests.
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
     * Counts automatic transitions; at 100 in a row playback pauses. User actions such as play,
     * download or opening the date picker reset it.
     */
    private int continuityPlayCount;

    /**
     * Marker values for pendingPlayId meaning "the last item" or "the first item" of the next URL
     * page; requestUrls replaces them with real ids.
     */
    private static final long LAST = -1000;
    private static final long FIRST = -1001;

    private Player.EventListener eventListener = new Player.EventListener() {
        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        @Override
        public void onSeekProcessed() {
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }

        // Every discontinuity is reported and counted in playCount; only automatic moves to the
        // next file go on to update the seek bar and the 100-file count.
        @Override
        public void onPositionDiscontinuity(int reason) {
            reportEvent("Cloud", "cloudPlayOneVideo");

            statusHolder.playCount++;

            if (reason != Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
                return;
            }

            if (mBlockSeek) {
                return;
            }
            refreshSeekBarIndex();

            // 连续播放100个停止
            continuityPlayCount++;
            if (100 == continuityPlayCount) {
                mSimpleExoPlayer.setPlayWhenReady(false);
                continuityPlayCount = 0;
            }
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Reads the state from the player, which is the same value as the playbackState
            // argument.
            switch (mSimpleExoPlayer.getPlaybackState()) {
                case Player.STATE_BUFFERING:
                    showLoading(true);
                    break;
                case Player.STATE_ENDED:
                    // In speed mode, finishing the last window of the page moves to the next page
                    // and marks FIRST. Example: 40 videos, page 2 ends, so the offset becomes 3
                    // and 48 > 39 pauses playback; requestUrlsFromVideoList then returns without a
                    // request.
                    if (isSupportSpeedPlay) {
                        int index = mSimpleExoPlayer.getCurrentPeriodIndex();
                        if (mSimpleExoPlayer.getCurrentTimeline().getPeriodCount() == index + 1) {
                            // 当前页已播放完毕
                            statusHolder.pendingPageOffset += 1;
                            statusHolder.pendingPlayId = FIRST;

                            if (statusHolder.pendingPageOffset * 16 > videoList.size() - 1) {
                                // 没有更多，停止播放
                                mSimpleExoPlayer.setPlayWhenReady(false);
                            }
                            requestUrlsFromVideoList();
                        }
                    } else {
                        // Single-file mode shows the play button in its paused state when the file
                        // ends.
                        View playView = getView().findViewById(R.id.im_play);
                        if (playView != null) {
                            playView.setSelected(true);
                        }
                    }
                    break;
                case Player.STATE_IDLE:
                    showLoading(false);
                    break;
                case Player.STATE_READY:
                    // Keeps the screen on only while playing.
                    if (mSimpleExoPlayer.getPlayWhenReady()) {
                        if (getActivity() != null) {
                            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        }
                    } else {
                        if (getActivity() != null) {
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        }
                    }
                    HideLoadOnSuccess();
                    // The new page is ready, so automatic transitions may move the seek bar again.
                    mBlockSeek = false;
                    if (getView() != null) {
                        View playView = getView().findViewById(R.id.im_play);
                        if (playView != null) {
                            playView.setSelected(!mSimpleExoPlayer.getPlayWhenReady());// 正在播放时为false
                        }
                    }

                    refreshSeekBarIndex();
                    break;
            }
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }
    };

    private void HideLoadOnSuccess() {
        mPlayerLoadView.loadSuccess();
        mPlayerLoadView.setVisibility(View.GONE);
        if (mPlayerProgress != null) {
            mPlayerProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps the current period index to its page id and then to its videoList index, stores that as
     * lastIndex and moves the seek bar, scrolling only when refreshSelectedUI returns true.
     */
    private void refreshSeekBarIndex() {
        if (!isSupportSpeedPlay) {
            return;
        }
        int index = mSimpleExoPlayer.getCurrentPeriodIndex();
        if (mVideoUrlIdList.size() == 0) {
            return;
        }
        int refresh = mCloudVideoIdList.indexOf(mVideoUrlIdList.get(index));
        statusHolder.lastIndex = refresh;
        boolean isReset = mFileListSeekBar.refreshSelectedUI(refresh);
        if (isReset) {
            mFileListSeekBar.moveToPosition(refresh);
        }
    }

    /**
     * 解密每个视频的 customer-key，没有 privateKey 的视频从列表中移除
     */
    public void decryptUrl(ArrayList<CloudVideoInfo> videoList, List<Long> mCloudVideoIdList) {
        Iterator<CloudVideoInfo> cloudVideoInfoIterator = videoList.iterator();
        Iterator<Long> urlIdIterator = mCloudVideoIdList.iterator();
        ArrayList<CloudVideoInfo> deleteCloudVideoInfoList = new ArrayList<>();
        ArrayList<Long> deleteUrlIdList = new ArrayList<>();
        while (cloudVideoInfoIterator.hasNext() && urlIdIterator.hasNext()) {
            CloudVideoInfo cloudVideoInfo = cloudVideoInfoIterator.next();
            Long urlId = urlIdIterator.next();
            if ("0".equals(cloudVideoInfo.encryptKeyId)) {
                continue;
            }

            EncryptKey encryptKey = encryptKeys.get(cloudVideoInfo.encryptKeyId);
            if (encryptKey == null) {
                continue;
            }

            cloudVideoInfo.cmkId = encryptKey.getCmkId();
            byte[] privateKey = privateKeyMap.get(encryptKey.getCmkId());
            if (privateKey == null || privateKey.length <= 0) {
                // 没有 privateKey，需要删除数据
                deleteCloudVideoInfoList.add(cloudVideoInfo);
                deleteUrlIdList.add(urlId);
                continue;
            }

            decryptCustomerKey(cloudVideoInfo, encryptKey, privateKey);
        }

        UIHandler.post(() -> {
            videoList.removeAll(deleteCloudVideoInfoList);
            mCloudVideoIdList.removeAll(deleteUrlIdList);
        });
    }

    /**
     * 使用 keySeed 和 privateKey 共同解码出 customer-key，作为播放视频的 key
     */
    private void decryptCustomerKey(CloudVideoInfo cloudVideoInfo, EncryptKey key, byte[] privateKey) {
        String publicKeyStringBase64 = key.getDevicePublicKey();
        int iterations = key.getIterations();

        if (publicKeyStringBase64.isEmpty()) {
            return;
        }

        byte[] serverPublicKey = Base64.decode(publicKeyStringBase64, Base64.DEFAULT);

        byte[] sharedSecret = new byte[0];
        if (privateKey != null) {
            sharedSecret = CloudEncryptUtilKt.createKeyWithCurve25519(privateKey, serverPublicKey);
        }
        byte[] customerKeyByteArray = CloudEncryptUtilKt.generatePBKDF2Key(cloudVideoInfo.keySeed, sharedSecret, iterations, 256);
        String encodeSSEcKeysBase64 = Base64.encodeToString(customerKeyByteArray, Base64.NO_WRAP);

        String encodeMD5SSEcKeysBase64 = Base64.encodeToString(CloudEncryptUtilKt.encodeBytesWithMD5(customerKeyByteArray), Base64.NO_WRAP);

        cloudVideoInfo.customerKey = encodeSSEcKeysBase64;
        cloudVideoInfo.customerKeyMD5 = encodeMD5SSEcKeysBase64;
    }

    /**
     * Requires storage permission, then requests a "download" URL for this one id. It picks the
     * matching URL and CloudVideoInfo, keeps them in fields so the dialog's retry can repeat the
     * download, and starts downloadVideo. An empty URL shows a failure toast; a missing info entry
     * only logs.
     */
    private void getUrlAndDownloadVideo(Long videoId) {
        if (!PermissionUtil.requestPermission(getActivity(), 2, null)) {
            Utility.showToast("no storage permission");
            return;
        }

        GetRequest request = new GetVideoUrlsRequest("download", new long[]{videoId}, new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String content) {
                Log.d(TAG, "downloadVideo onConfirm");

                Gson gson = new Gson();
                CloudPlayDownloadUrlBean downloadUrlBean = gson.fromJson(content, CloudPlayDownloadUrlBean.class);
                ArrayList<CloudPlayDownloadUrlBean.IUserUrlPayload> items = downloadUrlBean.getItems();

                String downloadUrl = "";
                for (CloudPlayDownloadUrlBean.IUserUrlPayload item : items) {
                    if (videoId == item.getId()) {
                        downloadUrl = item.getUrl();
                        break;
                    }
                }

                if (downloadUrl.isEmpty()) {
                    BCLog.e(TAG, "downloadVideo url is empty");
                    Utility.showToast(R.string.common_view_download_failed);
                    return;
                }

                CloudVideoInfo downloadInfo = null;
                for (CloudVideoInfo info : videoList) {
                    if (videoId.equals(info.id)) {
                        downloadInfo = info;
                        break;
                    }
                }

                if (downloadInfo == null) {
                    BCLog.e(TAG, "downloadInfo is null");
                    return;
                }

                downloadVideoUrl = downloadUrl;
                downloadVideoInfo = downloadInfo;
                downloadVideo();
            }

            @Override
            public void onReject(int errorValue, String errorMessage) {
                BCLog.e(TAG, "downloadVideo onReject code: " + errorValue + " msg: " + errorMessage);
                Utility.showToast(R.string.common_view_download_failed);
            }
        });
        request.sendRequestAsync();
    }

    /**
     * Downloads downloadVideoUrl into the cloud video folder under the file name built for the
     * video, sending the same encryption headers as playback. The dialog gets status 1 when
     * starting, 2 with the reason on failure, and 3 with the save path on success.
     */
    private void downloadVideo() {
        DownloadFileTask.OnDownloadListener listener = new DownloadFileTask.OnDownloadListener() {

            @Override
            public void onDownloadSuccess(String path) {
                Log.d(TAG, "onDownloadSuccess");
                mDownloadSuccessPath = path;
                // show save path
                String savePath = Utility.getResString(R.string.remote_playback_download_dialog_downloaded_save_path_android);
                String showPath = savePath + " " + AppClient.getShowingPath() + "cloudVideo/";
                SpannableStringBuilder pathSpannable = new SpannableStringBuilder(showPath);

                Utility.boldPartOfTextView(pathSpannable, showPath, savePath);
                downloadDialog.setPath(path);
                showDownloadDialog(3, pathSpannable);

                // notify system a new file added
                Utility.notifyFileSysUpdate(getContext(), path);
            }

            @Override
            public void onDownloading(int progress) {
                Log.d(TAG, "onDownloading progress: " + progress);
                downloadDialog.setProgress(progress);
            }

            @Override
            public void onDownloadFailed(String reason) {
                BCLog.e(TAG, "downloadVideo onDownloadFailed");
                showDownloadDialog(2, reason);
            }
        };

        // Cleared first so the view and share actions never point at a previous download.
        mDownloadSuccessPath = "";
        showDownloadDialog(1, CloudVideoFragment.getDownloadFileName(downloadVideoInfo));

        // One DownloadFileTask is created and reused for later downloads.
        if (downloadUtil == null) {
            downloadUtil = new DownloadFileTask();
        }
        HashMap<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("X-Amz-Server-Side-Encryption-Customer-Key", downloadVideoInfo.customerKey);
        extraHeaders.put("X-Amz-Server-Side-Encryption-Customer-Key-Md5", downloadVideoInfo.customerKeyMD5);
        downloadUtil.download(downloadVideoUrl, LocalFilesManager.getCloudVideoDownloadFolder(),
                CloudVideoFragment.getDownloadFileName(downloadVideoInfo), extraHeaders, listener);
    }

    /**
     * Creates the dialog once. Viewing opens the saved file; sharing to the web passes the path
     * and the model name of the device whose uid matches the video (case-insensitive); sharing to
     * other apps sends the file through a FileProvider URI on Android N and later, or a file URI
     * before that.
     */
    private void showDownloadDialog(int status, CharSequence content) {
        if (downloadDialog == null) {
            downloadDialog = new DownloadDialog(getContext(), false);
            downloadDialog.setCallback(new DownloadDialog.Callback() {
                @Override
                public void onViewFileClick() {
                    goToSubFragment(PictureViewerFragment.newInstance(mDownloadSuccessPath));
                }

                @Override
                public void onShareToWebClick() {
                    reportEvent("Cloud", "cloudDownloadShareOurWebsite");
                    downloadDialog.dismiss();
                    ShareVideoFragment fragment = new ShareVideoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("SHARE_PATH", mDownloadSuccessPath);
                    List<Device> deviceList = GlobalAppManager.getInstance().getNormalDeviceList();
                    for (int i = 0; i < deviceList.size(); i++) {
                        if (deviceList.get(i).getDeviceUid().equalsIgnoreCase(downloadVideoInfo.uid)) {
                            bundle.putString("model", deviceList.get(i).getModelNameForWebUrl());
                            break;
                        }
                    }
                    fragment.setArguments(bundle);
                    goToSubFragment(fragment);
                }

                @Override
                public void onShareToOthers() {
                    reportEvent("Cloud", "cloudDownloadShareOtherApp");
                    if (getContext() == null) {
                        return;
                    }
                    downloadDialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        uri = FileProvider.getUriForFile(getContext(), "com.mcu.bralerex.fileProvider", new File(mDownloadSuccessPath));
                    } else {
                        uri = Uri.fromFile(new File(mDownloadSuccessPath));
                    }
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    getContext().startActivity(Intent.createChooser(intent, "Share to"));
                }
            });
            downloadDialog.setOnRetryListener(this::downloadVideo);
        }

        downloadDialog.show(status, content);
    }

    /**
     * Must be called before the fragment is shown, because onCreateView and onViewCreated read
     * landscape and isSupportSpeedPlay. localTime arrives as milliseconds and is converted with
     * Utility.getLocalTime; statusHolder.actualSpeed is set directly.
     */
    public void setParams(CloudVideoInfo cloudVideoInfo, Long localTime, String uid, String title, float actualSpeed, boolean isSupportSpeedPlay,
                          boolean landscape, List<CloudDeviceInfo> cloudDeviceInfoList, boolean pendingSeek,
                          HashMap<String, byte[]> privateKeyMap, ArrayList<CMKResponseBean.Descriptor> cmkList) {
        this.cloudVideoInfo = cloudVideoInfo;
        this.uid = uid;
        this.localTime = Utility.getLocalTime(localTime);
        this.mTitle = title;
        this.cloudDeviceInfoList = cloudDeviceInfoList;
        this.pendingSeek = pendingSeek;
        this.statusHolder.actualSpeed = actualSpeed;
        this.isSupportSpeedPlay = isSupportSpeedPlay;
        this.landscape = landscape;
        this.privateKeyMap = privateKeyMap;
        this.cmkList = cmkList;
    }
}
