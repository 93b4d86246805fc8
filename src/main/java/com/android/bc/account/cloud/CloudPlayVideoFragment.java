/*
 * Plays one day of a user's cloud recordings with ExoPlayer, either as a continuous "speed play"
 * queue shown on a file seek bar or as single clips with previous/next buttons. requestVideos
 * pages through the day's clip list, and requestUrlsFromVideoList asks for play URLs for 16 clips
 * at a time. onConfirm merges each reply into the parallel id/URL lists, then playVideos or
 * playSingleVideo prepares the player. Portrait and landscape are separate instances:
 * setFullScreen pushes a landscape copy built by newInstance, which takes the same lists and the
 * same StatusHolder, so position, speed, volume and the pending clip carry over between them.
 * setParams must run before the view is created, because the layout and every setup step depend on
 * the landscape and speed-play flags.
 */
package com.android.bc.account.cloud;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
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

import androidx.fragment.app.FragmentManager;

import com.android.bc.CloudStorage.VideoSelectDrawer;
import com.android.bc.CloudStorage.bean.CloudVideoInfo;
import com.android.bc.CloudStorage.bean.VideoListInfo;
import com.android.bc.R;
import com.android.bc.URLRequest.VideoCloud.GetDailyVideoNumRequest;
import com.android.bc.URLRequest.VideoCloud.QueryUserVideoListRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.GetRequest;
import com.android.bc.account.cloud.bean.CloudDeviceInfo;
import com.android.bc.bean.otherbean.CloudFileItem;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.FileListSeekBar;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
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
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudPlayVideoFragment extends BCFragment implements
        BaseRequest.Delegate, View.OnClickListener {
    private static final String TAG = "CloudPlayVideoFragment";
    /**
     * Shared by every instance because it is static. setFullScreen sets it true and setPortrait
     * sets it false. onConfigurationChanged compares the new orientation with it so a switch that
     * already happened is not repeated, and onPause uses it to tell which instance is in front.
     */
    private static boolean sTopIsLand;
    /**
     * FIRST and LAST are negative markers stored in pendingPlayId in place of a clip id. onConfirm
     * replaces them with the lowest or highest id key of the URLs it has just received.
     */
    private static final long FIRST = -1001L;
    private static final long LAST = -1000L;
    /**
     * Pinch zoom caps the video's width and height at this multiple of the size measured on the
     * first touch.
     */
    private static final int MAX_ZOOM_SIZE = 4;

    /**
     * Clip to open first. playSingleVideo uses its id once and then sets this to null, so later
     * calls go by pendingPlayId.
     */
    private CloudVideoInfo cloudVideoInfo;
    private VideoSelectDrawer mDateSelectDrawer;
    private GetRequest mUrlsRequest;
    private QueryUserVideoListRequest mQueryVideoListRequest;
    private GetDailyVideoNumRequest mDailyVideoNumRequest;
    private DownloadDelegate downloadClickDelegate;
    /**
     * mUrlArray and mVideoUrlIdList are parallel: entry i of one is the URL for entry i of the
     * other. onConfirm rebuilds both in ascending id order for speed play and descending order for
     * single play. In speed play, index i is also the window index in the concatenated source.
     */
    private ArrayList<String> mUrlArray = new ArrayList<>();
    private ArrayList<Long> mVideoUrlIdList = new ArrayList<>();
    /**
     * videoList and mCloudVideoIdList are filled together by requestVideos and reversed together,
     * so index i in one matches index i in the other. statusHolder.lastIndex and the seek bar
     * positions index into them.
     */
    private List<CloudVideoInfo> videoList = new ArrayList<>();
    private List<Long> mCloudVideoIdList = new ArrayList<>();
    private SimpleExoPlayer mSimpleExoPlayer;
    private FrameLayout mFlDate;
    private TextView mTvDatePick;
    private TextView mTvSpeedHalf;
    private TextView mTvSpeedOne;
    private TextView mTvSpeedOne_Half;
    private TextView mTvSpeedTwo;
    private TextView mTvSpeedThree;
    private TextView tvName;

    private ImageView mImSpeedSet;

    private String uid;
    private Calendar localTime;
    /**
     * newInstance hands this same object to the landscape copy, so both instances read and write
     * one playback state.
     */
    private StatusHolder statusHolder = new StatusHolder();
    /**
     * Set from the seeking argument of setParams. When it is true, a completed clip list ends in
     * seekToTime, which looks for the clip that starts at localTime, instead of loading the first
     * page of URLs.
     */
    private boolean pendingSeek;
    private Context mContext;
    private String mTitle;
    private PlayerView mExoPlayerView;
    private LoadDataView mPlayerLoad;
    private LoadDataView mLoadDataView;
    private FileListSeekBar mFileListSeekBar;
    private View mPlayerProgress;
    private boolean isSupportSpeedPlay;
    /**
     * Set by onPause only on the instance in front. The next playVideos or playSingleVideo
     * prepares without starting playback and then clears it.
     */
    private boolean paused;
    private View last;
    private View next;
    private View speed;
    private BCNavigationBar navigationBar;
    private View mSpeedContain;
    private boolean landscape;
    private DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    private DataSource.Factory dataSourceFactory;
    private ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
    /**
     * True from the moment URLs are requested until the player reports STATE_READY. While it is
     * true, automatic transitions do not move the seek bar selection and do not count toward the
     * 100-clip pause.
     */
    private boolean mBlockSeek;
    private ScaleGestureDetector mScaleGestureDetector;
    /**
     * Size of the video surface measured on the first touch. It is the smallest size pinch zoom
     * allows, and the base for the MAX_ZOOM_SIZE cap.
     */
    private int mMinWidth;
    private int mMinHeight;
    /**
     * Layout params of the video surface and of its parent. The scale listener changes them in
     * place and applies them again.
     */
    private ViewGroup.LayoutParams mViewParam;
    private ViewGroup.LayoutParams mRootParam;
    private View mVideoView;
    private View mBgLand;
    /**
     * Hides the landscape control overlay. It is posted 5 s after the overlay becomes visible and
     * removed when the overlay is toggled by hand.
     */
    private final Runnable mHideBgTask = () -> mBgLand.setVisibility(View.INVISIBLE);
    /**
     * true when opened by the full-screen button, false when opened by rotating the device
     */
    private boolean fromAction;
    /**
     * Posted from onFragmentVisible after the orientation is forced, so the device can follow the
     * user's rotation again once the delay has passed.
     */
    Runnable mOrientationTask = () -> {
        if (getActivity() != null && isFragmentVisible()) {
            // let the user rotate the screen again
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
    };

    private List<CloudDeviceInfo> cloudDeviceInfoList;
    /**
     * Automatic clip-to-clip transitions since the last user action. Play, date picking, download
     * and leaving the screen reset it, and playback pauses when it reaches 100.
     */
    private int continuityPlayCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Picks one of four layouts from landscape and isSupportSpeedPlay, so setParams must have
        // set both before the view is inflated.
        return inflater.inflate(
                landscape ? (isSupportSpeedPlay ? R.layout.cloud_video_play_landscanpe
                        : R.layout.cloud_video_play_landscanpe12)
                        : (isSupportSpeedPlay ? R.layout.cloud_video_play_page1
                        : R.layout.cloud_video_play_page12),
                container,
                false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the portrait instance reports entry, so pushing the landscape copy does not count a
        // second visit.
        if (!landscape) {
            reportEvent("Cloud", isSupportSpeedPlay ?
                    "enterCloudSpeedPlayback" : "enterSingleFilePlayback");
        }

        if (getActivity() == null || getView() == null) {
            return;
        }
        mContext = getActivity();

        // initPlayer must run before initPlayerView, which attaches mSimpleExoPlayer to the
        // PlayerView and registers eventListener on it.
        initPlayer();
        initPlayerView();
        initToolBar();
        initLoading();
        if (landscape) {
            // The speed menu buttons exist only in the landscape speed-play layout.
            if (isSupportSpeedPlay) {
                setUpSpeedButtons(view);
            }
            setUpLandscape();
            // The landscape copy already holds the shared videoList, so the seek bar can be built
            // right away without a new list request.
            initSeekBar();
            mSimpleExoPlayer.setPlayWhenReady(true);
        } else {
            // The portrait branch has the navigation bar, the full-screen button and the date
            // picker; the landscape layout has none of these.
            initNav();
            View mIMFullScreen = view.findViewById(R.id.im_full_screen);
            if (mIMFullScreen != null) {
                mIMFullScreen.setOnClickListener(this);
            }
            initPickView();
        }
        // Shows a reminder when the speed passed to setParams is above normal, for example 3.0
        // after returning from landscape.
        if (!landscape && statusHolder.actualSpeed > 1.0f) {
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

    private void initPlayer() {
        // The data source factory is shared by both play methods. It builds HTTP sources with this
        // user agent and the bandwidth meter.
        mSimpleExoPlayer = new SimpleExoPlayer.Builder(mContext).build();
        dataSourceFactory = new DefaultDataSourceFactory(mContext,
                Util.getUserAgent(mContext, "useExoplayer"), bandwidthMeter);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both instances receive configuration changes, so only the fragment on top of the back
        // stack handles them.
        if (!topIsMe()) {
            return;
        }
        boolean topIsLand = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (getActivity() != null) {
            if (topIsLand) {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        // When the orientation already matches sTopIsLand, the fragment switch has been done. For
        // example, tapping full screen sets sTopIsLand true, so the landscape change that follows
        // returns here.
        if (topIsLand == sTopIsLand) {
            return;
        }
        // Rotating a portrait instance pushes a landscape copy (fromAction false). Rotating back
        // while the landscape copy is on top pops it.
        if (topIsLand && !landscape) {
            setFullScreen(false);
        } else if (landscape && !topIsLand) {
            setPortrait();
        }
    }

    /**
     * 判断是否位于最前面的fragment
     * @return true则是
     */
    private boolean topIsMe() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return false;
        }
        // An empty back stack counts as not on top. The check compares class names only.
        int count = fragmentManager.getBackStackEntryCount();
        if (count == 0) {
            return false;
        }
        FragmentManager.BackStackEntry topEntry = fragmentManager.getBackStackEntryAt(count - 1);
        String name = topEntry.getName();
        return name.equals(getClass().getName());
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        Log.d(TAG, "onFragmentVisible");
        // Locks the screen to this instance's orientation.
        getActivity().setRequestedOrientation(landscape ?
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE :
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // A landscape copy opened by the button stays locked until it is left. In the other cases
        // the lock is released 5 s later.
        if (!landscape || !fromAction) {
            // allow user rotation again after 5 s
            mUIHandler.postDelayed(mOrientationTask, 5000);
        }
        mExoPlayerView.setVisibility(View.VISIBLE);
        // A speed rate of 0 means none has been chosen yet. The speed toggle then uses 3x.
        if (statusHolder.speedRate == 0) {
            statusHolder.speedRate = 3.0f;
        }
        // An actualSpeed of 0, meaning not set, plays at 1x.
        PlaybackParameters playbackParameters = new
                PlaybackParameters(statusHolder.actualSpeed > 0 ?
                statusHolder.actualSpeed : 1f, 1f);
        mSimpleExoPlayer.setPlaybackParameters(playbackParameters);
        mSimpleExoPlayer.setVolume(statusHolder.volume);
        if (speed != null) {
            speed.setSelected(statusHolder.actualSpeed > 1.0f);
        }
        if (landscape) {
            // An overlay left visible auto-hides after 5 s, the same delay as a tap uses.
            if (mBgLand.getVisibility() == View.VISIBLE) {
                UIHandler.postDelayed(mHideBgTask, 5000);
            }
            setSpeedIcon();
        }
        // 有播放进度
        if (mVideoUrlIdList != null && mVideoUrlIdList.size() > 0) {
            // URLs are already loaded, for example by the other orientation's instance, so
            // playback resumes at the saved clip and position. Otherwise the day's list is fetched
            // from scratch.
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
            requestVideosFromStart(pendingSeek);
        }
        mPlayerLoad.loadReset();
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
        // Saves the position and the current clip id so the next play call resumes there. That
        // call may come from this instance or from the other one sharing statusHolder.
        statusHolder.position = mSimpleExoPlayer.getCurrentPosition();
        if (videoList.size() != 0) {
            statusHolder.pendingPlayId = videoList.get(statusHolder.lastIndex).id;
        }
        mSimpleExoPlayer.stop();
        continuityPlayCount = 0;
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // playCount counts every position discontinuity seen while on screen, and more than 30 is
        // reported once when the portrait instance leaves.
        if (!landscape && statusHolder.playCount > 30) {
            reportEvent("Cloud", "playOver30InSpeedPlayback");
        }
    }

    private void setUpLandscape() {
        Log.d(TAG, "setUpLandscape");
        mBgLand = getView().findViewById(R.id.rl_control_bg);
        View rl_container = getView().findViewById(R.id.rl_container);
        // The layout params and base size are captured on the first touch because the view is not
        // measured yet at setup. Returning false lets the tap still reach rl_container's click
        // handler, which toggles the overlay.
        rl_container.setOnTouchListener((v, event) -> {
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
        rl_container.setOnClickListener(this);

        getView().findViewById(R.id.im_back_portrait).setOnClickListener(this);

        tvName = getView().findViewById(R.id.tv_device_name);
        tvName.setText(mTitle);

        View mute = getView().findViewById(R.id.im_mute);
        // The selected state means muted, read from the shared volume.
        mute.setSelected(statusHolder.volume == 0);
        mute.setOnClickListener(this);
    }

    private void initLoading() {
        if (isSupportSpeedPlay) {
            // The list-loading view exists only in speed-play layouts. Later code checks it for
            // null.
            mLoadDataView = getView().findViewById(R.id.load_data_view);
        }
    }

    private void initPickView() {
        mTvDatePick = getView().findViewById(R.id.tv_date_pick);
        setPickViewData();

        mFlDate = getView().findViewById(R.id.fl_date_pick_holder);
    }

    private void setPickViewData() {
        if (mTvDatePick != null) {
            mTvDatePick.setOnClickListener(this);
            // Shows localTime's date in the default locale's date style.
            String dateName = DateFormat.getDateInstance().format(localTime.getTime());
            mTvDatePick.setText(dateName);
        }
    }

    /**
     * Fetches one page of up to 100 clips between 00:00 and 23:59 of localTime's day. It calls
     * itself to fetch more pages, then builds the seek bar and starts loading URLs or seeking.
     */
    private void requestVideos(boolean pendingSeek) {
        Calendar calStart = Calendar.getInstance();
        Calendar calEnd = Calendar.getInstance();
        if (localTime == null) {
            return;
        }
        calStart.set(localTime.get(Calendar.YEAR), localTime.get(Calendar.MONTH), localTime.get(Calendar.DATE), 0, 0);
        calEnd.set(localTime.get(Calendar.YEAR), localTime.get(Calendar.MONTH), localTime.get(Calendar.DATE), 23, 59);

        Long startUtc = Utility.getUTC(calStart);
        Long endUtc = Utility.getUTC(calEnd);
        // The id of the last clip already held is sent as the cursor, so each page continues after
        // the previous one. The first page sends null.
        Long id = null;
        if (videoList.size() > 0) {
            id = videoList.get(videoList.size() - 1).id;
        }
        mQueryVideoListRequest = new QueryUserVideoListRequest();
        CloudVideoFragment.queryVideoList(mQueryVideoListRequest, uid, calStart, calEnd, id, 100, null,
                new BaseRequest.Delegate() {
                    @Override
                    public void onConfirm(String responseStr) {
                        Log.d(TAG, "requestVideos onConfirm: ");
                        try {
                            VideoListInfo listInfo;
                            listInfo = Utility.jsonToBean(responseStr, VideoListInfo.class);
                            if (listInfo.items != null) {
                                // A full page of 100 clips, all inside the day, fetches another
                                // page. A short page, or any clip outside the day, ends paging.
                                // For example, 100 in-range items recurse with the cursor, and 40
                                // items stop.
                                boolean requestMore = listInfo.items.size() < 100;
                                for (CloudVideoInfo info : listInfo.items) {
                                    // Stops at the first clip outside the day. Clips before it are
                                    // kept, and the rest of the page is dropped.
                                    if (info.createdAt < startUtc ||
                                            info.createdAt > endUtc) {
                                        requestMore = true;
                                        break;
                                    }
                                    videoList.add(info);
                                    mCloudVideoIdList.add(info.id);
                                }
                                if (!requestMore) {
                                    requestVideos(pendingSeek);
                                    return;
                                }
                            }
                            // No clips for the day: both loading views show the empty state and no
                            // URLs are requested.
                            if (mCloudVideoIdList.size() == 0) {
                                if (mLoadDataView != null) {
                                    mLoadDataView.setLoadFailedWithErrorImg(R.string.sidebar_cloud_video_page_no_file,
                                            R.drawable.downloadcenter_ic);
                                }
                                mPlayerLoad.setLoadFailedWithErrorImg(0, 0);
                                mPlayerLoad.setVisibility(View.VISIBLE);
                                return;
                            }
                            // Speed play reverses the order the server returned. Both lists are
                            // reversed together, so their indexes stay paired and the seek bar
                            // starts from videoList.get(0).
                            if (isSupportSpeedPlay) {
                                Collections.reverse(videoList);
                                Collections.reverse(mCloudVideoIdList);
                            }
                            if (mLoadDataView != null) {
                                mLoadDataView.setVisibility(View.GONE);
                            }
                            initSeekBar();
                            if (null != mFileListSeekBar) {
                                mFileListSeekBar.setVisibility(View.VISIBLE);
                            }
                            // pendingSeek goes to the clip that starts exactly at localTime.
                            // Otherwise the first page of 16 URLs is requested.
                            if (pendingSeek) {
                                seekToTime();
                            } else {
                                requestUrlsFromVideoList();
                            }
                        } catch (Exception e) {
                            // Any parse or processing failure is reported through the same path as
                            // a network failure.
                            onReject(-1, "Date error");
                        }
                    }

                    @Override
                    public void onReject(int errorCode, String errorMsg) {
                        if (mLoadDataView == null) {
                            return;
                        }
                        BCLog.e(TAG, "requestVideos onReject code: "
                                + errorCode + " msg: " + errorMsg);
                        mLoadDataView.setLoadFailedState(R.string.common_failed_to_get_info);
                        // On retry, single play seeks to the requested time again and speed play
                        // does not.
                        mLoadDataView.setRetryListener(v -> requestVideosFromStart(!isSupportSpeedPlay));
                    }
                });
    }

    /**
     * Requests URLs for the 16 clips on page pendingPageOffset of videoList. mBlockSeek is set
     * before the range check, so it stays true until the player next becomes ready.
     */
    private void requestUrlsFromVideoList() {
        mBlockSeek = true;
        // Returns when the page starts past the end. With 20 clips, offset 1 starts at 16 and
        // continues, while offset 2 starts at 32 and returns.
        if (statusHolder.pendingPageOffset * 16 > videoList.size() - 1) {
            return;
        }
        // Slots past the end of videoList stay 0. With 20 clips and offset 1, slots 0–3 get clips
        // 16–19, and constructRequest stops at the first 0.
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
     * The seek bar exists only in speed play and needs at least one clip. It gets one item per
     * clip in videoList order.
     */
    private void initSeekBar() {
        if (!isSupportSpeedPlay || videoList == null || videoList.size() == 0) {
            return;
        }
        Log.d(TAG, "initSeekBar");
        //UI
        mFileListSeekBar = getView().findViewById(R.id.seek_bar);
        mFileListSeekBar.setDarkMode(landscape || Utility.getIsNightMode());
        List<CloudFileItem> itemsList = new ArrayList<>();
        DateFormat df = DateFormat.getTimeInstance();

        for (int i = 0; i < videoList.size(); i++) {
            CloudVideoInfo videoInfo = videoList.get(i);
            Calendar startTimeCalendar = Utility.getLocalTime(videoInfo.createdAt);
            String name = df.format(startTimeCalendar.getTime());
            Calendar endTimeCalendar = Calendar.getInstance();
            endTimeCalendar.setTime(startTimeCalendar.getTime());
            // duration is in milliseconds and the end time is rounded down to whole seconds. For
            // example, 65400 ms gives an end 65 s after the start.
            endTimeCalendar.add(Calendar.SECOND, (int) (videoInfo.duration / 1000));
            itemsList.add(new CloudFileItem(name, videoInfo.coverUrl, startTimeCalendar, endTimeCalendar, null, null));
        }
        // The first clip's start time is passed as the seek bar's reference time.
        mFileListSeekBar.setFilesInfo(itemsList, null, Utility.getLocalTime(videoList.get(0).createdAt));

        mFileListSeekBar.setSelectedListener(new FileListSeekBar.SelectedListener() {
            @Override
            public void onSelect(int position, boolean fromUser) {
                // position is an index into videoList.
                statusHolder.lastIndex = position;
                mFileListSeekBar.refreshSelectedUI(position);
                statusHolder.pendingPlayId = videoList.get(position).id;
                // Loaded clips are found by their index in mVideoUrlIdList, which matches the
                // window index in the concatenated source. Unloaded ones get their page fetched,
                // for example position 37 gives page 2. onConfirm then merges that page and
                // playVideos seeks to pendingPlayId.
                if (mVideoUrlIdList.indexOf(statusHolder.pendingPlayId) >= 0) {
                    mSimpleExoPlayer.seekTo(mVideoUrlIdList.indexOf(statusHolder.pendingPlayId), C.TIME_UNSET);
                    mSimpleExoPlayer.setPlayWhenReady(true);
                } else {
                    // 视频地址获取失败时跳转请求地址
                    statusHolder.pendingPageOffset = position / 16;
                    requestUrlsFromVideoList();
                }
            }
        });
    }

    /**
     * Finds the clip whose createdAt equals localTime to the millisecond. When no clip matches,
     * nothing is requested or played here.
     */
    private void seekToTime() {
        for (int i = 0; i < videoList.size(); i++) {
            if ((videoList.get(i).createdAt) == localTime.getTimeInMillis()) {
                if (!isSupportSpeedPlay) {
                    statusHolder.lastIndex = i;
                    statusHolder.pendingPlayId = videoList.get(i).id;

                    if (mVideoUrlIdList.indexOf(statusHolder.pendingPlayId) >= 0) {
                        mSimpleExoPlayer.seekTo(mVideoUrlIdList.indexOf(statusHolder.pendingPlayId), C.TIME_UNSET);
                    } else {
                        // 视频地址获取失败时跳转请求地址
                        statusHolder.pendingPageOffset = i / 16;
                        requestUrlsFromVideoList();
                    }
                } else {
                    // In speed play the selection goes through the seek bar instead of being
                    // handled here.
                    mFileListSeekBar.makeItemClicked(i);
                }
                break;
            }
        }
    }

    /**
     * Sends a GET to the URL endpoint with type=play and one id parameter per non-zero slot. The
     * reply reaches this fragment's onConfirm or onReject through getDelegate.
     */
    private void requestUrls(long[] ids) {
        mUrlsRequest = new GetRequest() {
            @Override
            protected String getUrl() {
                return URL_ACCOUNT_API + "/v2/videos/urls";
            }

            @Override
            protected Delegate getDelegate() {
                return CloudPlayVideoFragment.this;
            }

            @Override
            protected Map<String, String> getHeadersMap() {
                return getHeaderWithToken();
            }

            @Override
            protected Request constructRequest() {
                String url = getUrl();
                Map<String, String> headersMap = getHeadersMap();
                Request.Builder requestBuilder = new Request.Builder();
                StringBuilder idQuery = new StringBuilder("type=play&");
                // ids are filled from the start; a 0 marks the end
                for (int i = 0; i < ids.length && ids[i] != 0; i++) {
                    idQuery.append("&id=").append(ids[i]);
                }
                url = String.format("%s?%s", url, idQuery.toString());
                if (headersMap != null) {
                    // Copies every header from the token header map onto the request.
                    for (String headName : getHeadersMap().keySet()) {
                        requestBuilder.header(headName, headersMap.get(headName));
                    }
                }
                return requestBuilder.url(url).build();
            }
        };
        mUrlsRequest.sendRequestAsync();
    }

    /**
     * Parses the "urls" object (clip id string to URL) into a TreeMap, so ids come out in
     * ascending order. It merges this reply with the URLs already held, rebuilds the parallel
     * lists and starts playback.
     */
    @Override
    public void onConfirm(String responseStr) {
        try {
            JSONObject result = new JSONObject(responseStr);
            JSONObject urlsObj = result.getJSONObject("urls");
            TreeMap<Long, String> urls = new TreeMap<>();
            Iterator<String> iterator = urlsObj.keys();
            while (iterator.hasNext()) {
                String id = iterator.next();
                urls.put(Long.valueOf(id), urlsObj.getString(id));
            }
            // The FIRST or LAST marker is resolved against the ids just received, before the
            // merge. For example, LAST becomes the highest id in the new reply, not in all held
            // URLs.
            if (statusHolder.pendingPlayId == LAST) {
                statusHolder.pendingPlayId = urls.lastKey();
            } else if (statusHolder.pendingPlayId == FIRST) {
                statusHolder.pendingPlayId = urls.firstKey();
            }
            // Adds back the pairs already held, so the lists grow page by page. For an id in both
            // sets, the URL already held replaces the new one.
            for (int i = 0; i < mVideoUrlIdList.size(); i++) {
                urls.put(mVideoUrlIdList.get(i), mUrlArray.get(i));
            }
            mVideoUrlIdList.clear();
            mUrlArray.clear();
            for (Long id : urls.keySet()) {
                mVideoUrlIdList.add(id);
                mUrlArray.add(urls.get(id));
            }
            // Single play keeps descending id order. Held ids {5,6} plus new {1,2} give [1,2,5,6]
            // in speed play and [6,5,2,1] in single play.
            if (!isSupportSpeedPlay) {
                Collections.reverse(mVideoUrlIdList);
                Collections.reverse(mUrlArray);
            }
            setNextOrLastBtnAbility();
            if (isSupportSpeedPlay) {
                playVideos();
            }else {
                playSingleVideo();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies only to single play, whose layout holds the last and next buttons. Previous is
     * enabled when the current clip is not first in the loaded list; next is enabled when it is
     * not last or another page exists.
     */
    private void setNextOrLastBtnAbility() {
        if (!isSupportSpeedPlay) {
            int lastIndex = mVideoUrlIdList.indexOf(statusHolder.pendingPlayId);
            // hasNext is true while the next page offset still starts inside videoList. For
            // example, with 20 videos, offset 0 qualifies and offset 1 does not.
            boolean hasNext = (videoList.size() - 1 >= (statusHolder.pendingPageOffset + 1) * 16);
            last.setEnabled(lastIndex > 0);
            next.setEnabled(lastIndex < mVideoUrlIdList.size() - 1 || hasNext);
        }
    }

    @Override
    public void onReject(int errorCode, String errorMsg) {
        // Shows a failure state on the player. Retry is offered only in portrait and requests the
        // same page again.
        if (mPlayerLoad != null) {
            mPlayerLoad.setLoadFailedState(R.string.common_failed_to_get_info);
            if (!landscape) {
                mPlayerLoad.setRetryListener(v -> requestUrlsFromVideoList());
            }
        }
    }

    private void initToolBar() {
        View download = getView().findViewById(R.id.im_download_cloud);
        download.setOnClickListener(this);
        // Speed toggle and rewind exist only in speed-play layouts. The toggle's selected state
        // means faster than 1x.
        if (isSupportSpeedPlay) {
            speed = getView().findViewById(R.id.im_speed);
            speed.setOnClickListener(this);
            getView().findViewById(R.id.im_rewind).setOnClickListener(this);
            speed.setSelected(statusHolder.actualSpeed > 1.0f);
        }
    }

    private void initNav() {
        navigationBar = getView().findViewById(R.id.nav);
        navigationBar.setTitle(mTitle);
        navigationBar.setLeftClickListener(v -> onBackPressed());
    }

    @Override
    public boolean onBackPressed() {
        // In portrait, if the orientation lock has been released, portrait is forced again and the
        // pending release is cancelled. The method returns true in every case, so the host takes
        // no further back action.
        if (!landscape && getActivity().getRequestedOrientation()
                != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mUIHandler.removeCallbacks(mOrientationTask);
        }
        backToLastFragment();
        return true;
    }

    /**
     * The drawer is built once and reused. Each call adds it to mFlDate, and closing it removes it
     * again.
     */
    private void displayDateDrawerView() {
        if (mDateSelectDrawer == null) {
            mDateSelectDrawer = new VideoSelectDrawer(getContext());
            mDateSelectDrawer.setOnDrawerModeChangeListener(drawerMode -> {
                        if (drawerMode == VideoSelectDrawer.DRAWER_MODE_E.CLOSED) {
                            mFlDate.setVisibility(View.GONE);
                            mFlDate.removeAllViews();
                        }
                    }
            );

            // Opening date selection marks the current date once per-day data is loaded and
            // refreshes the per-day clip counts.
            mDateSelectDrawer.setOnSelectTimeOpenListener(() -> {
                if (mDateSelectDrawer.getIsHasVideoData()) {
                    mDateSelectDrawer.setSelectedDate(localTime);
                }
                queryYearDailyVideoNum();
            });

            mDateSelectDrawer.setOnDateSelectDoneListener((selectTimeWithoutSecond, endTime) -> {
                mFlDate.removeAllViews();
                mFlDate.setVisibility(View.GONE);
                // Picking the same day of the year as the current one only closes the drawer.
                // Another day reloads everything for it from the first clip, without seeking.
                if(localTime.get(Calendar.DAY_OF_YEAR) == selectTimeWithoutSecond.get(Calendar.DAY_OF_YEAR)){
                    return;
                }
                reportEvent("Cloud", "switchDateInCloudSpeedPlayback");
                localTime = selectTimeWithoutSecond;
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

        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        mFlDate.setVisibility(View.VISIBLE);
        mFlDate.addView(mDateSelectDrawer, param);
        // Opening is posted so it runs after the drawer has been added and laid out.
        mFlDate.post(() -> {
            mDateSelectDrawer.onDateSelectClick();
            mDateSelectDrawer.setDrawerMode(VideoSelectDrawer.DRAWER_MODE_E.SELECT_DATE_TYPE);
        });
    }

    @Override
    public void onPause() {
        // Only the instance whose orientation is in front marks itself paused. The portrait
        // instance under a landscape copy does not.
        if (landscape == sTopIsLand) {
            paused = true;
        }
        super.onPause();
    }

    /**
     * Asks for clip counts per day from the day after today's date one year ago, at 00:00:00, to
     * today at 23:59:59. Any earlier count request is cancelled first.
     */
    private void queryYearDailyVideoNum() {
        Calendar currentDate = Calendar.getInstance();
        CloudVideoFragment.DailyVideoNumCallback dailyVideoNumCallback =
                new CloudVideoFragment.DailyVideoNumCallback(mDateSelectDrawer, true, localTime);
        // query daily num of videos from one year ago to today
        Calendar start = (Calendar) currentDate.clone();
        Calendar end = (Calendar) currentDate.clone();
        start.set(Calendar.YEAR, currentDate.get(Calendar.YEAR) - 1);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.add(Calendar.DAY_OF_YEAR, 1);
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        mDateSelectDrawer.setTimeRange(start, end);
        // do request host for available video number for each day
        if (mDailyVideoNumRequest != null) {
            mDailyVideoNumRequest.cancelTask();
        }
        mDailyVideoNumRequest = new GetDailyVideoNumRequest(
                start.getTimeInMillis(), end.getTimeInMillis(), uid, dailyVideoNumCallback);
        mDailyVideoNumRequest.sendRequestAsync();
    }

    /**
     * Cancels every outstanding request so late replies from an earlier day are not mixed in, then
     * clears all four lists. Playback restarts at the lowest id of the first URL reply, page 0.
     */
    private void requestVideosFromStart(boolean seek) {
        Log.d(TAG, "requestVideosFromStart");
        mPlayerLoad.loadReset();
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
        mUrlArray.clear();
        videoList.clear();
        statusHolder.pendingPlayId = FIRST;
        statusHolder.pendingPageOffset = 0;
        requestVideos(seek);
    }

    /**
     * Single play always shows the spinning loader. In speed play, false stops the spinner. The
     * progress bar is shown only while loading.
     */
    private void showLoading(boolean isLoading) {
        if (!isSupportSpeedPlay) {
            isLoading = true;
        }
        mPlayerLoad.setVisibility(View.VISIBLE);
        if (isLoading) {
            mPlayerLoad.setLoading();
        } else {
            mPlayerLoad.stopRolling();
        }
        if (mPlayerProgress != null) {
            mPlayerProgress.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_date_pick:
                // Pauses playback and resets the 100-clip counter while the date drawer is open.
                mSimpleExoPlayer.setPlayWhenReady(false);
                continuityPlayCount = 0;
                displayDateDrawerView();
                break;
            case R.id.im_download_cloud:
                reportEvent("Cloud", isSupportSpeedPlay ?
                        "downloadInCloudSpeedPlayback" :
                        "downloadInSingleFilePlayback");
                // Nothing can be downloaded before any URL has loaded.
                if (mVideoUrlIdList.size() == 0) {
                    return;
                }
                if (downloadClickDelegate != null) {
                    int id;
                    // Finds the videoList index of the clip on screen. Single play looks up
                    // pendingPlayId. Speed play maps the current period index to an id through
                    // mVideoUrlIdList.
                    if (!isSupportSpeedPlay) {
                        id = mCloudVideoIdList.indexOf(statusHolder.pendingPlayId);
                    } else {
                        int index = mSimpleExoPlayer.getCurrentPeriodIndex();
                        id = mCloudVideoIdList.indexOf(mVideoUrlIdList.get(index));
                    }
                    downloadClickDelegate.onDownload(videoList.get(id), landscape, this);
                    mSimpleExoPlayer.setPlayWhenReady(false);
                    continuityPlayCount = 0;
                }
                break;
            case R.id.im_play:
                continuityPlayCount = 0;
                // A selected play button means paused. In single play, resuming past 7.5 s
                // restarts the clip from the start, which gives the replay button shown at
                // STATE_ENDED its effect.
                v.setSelected(!v.isSelected());
                if (!isSupportSpeedPlay && !v.isSelected()
                        && mSimpleExoPlayer.getCurrentPosition() > 7500) {
                    mSimpleExoPlayer.seekTo(0);
                }
                mSimpleExoPlayer.setPlayWhenReady(!v.isSelected());
                break;
            case R.id.im_full_screen:
                setFullScreen(true);
                break;
            case R.id.im_last_video: {
                if (mVideoUrlIdList == null || mVideoUrlIdList.size() == 0) {
                    return;
                }
                int lastIndex = mVideoUrlIdList.indexOf(statusHolder.pendingPlayId);
                if (lastIndex < 0) {
                    return;
                }
                // Steps one place back in the loaded list. At index 0 it requests the previous
                // page of 16 instead, and LAST picks the highest id of that reply.
                if (lastIndex != 0) {
                    statusHolder.pendingPlayId = mVideoUrlIdList
                            .get(mVideoUrlIdList.indexOf(statusHolder.pendingPlayId) - 1);
                    setNextOrLastBtnAbility();
                    playSingleVideo();
                } else {
                    statusHolder.pendingPlayId = LAST;
                    statusHolder.pendingPageOffset--;
                    requestUrlsFromVideoList();
                }
                break;
            }
            case R.id.im_next_video: {
                if (mVideoUrlIdList.size() == 0) {
                    return;
                }
                // At the last loaded URL, the next page of 16 is requested. Otherwise playback
                // moves one place forward in the loaded list.
                if (mVideoUrlIdList.indexOf(statusHolder.pendingPlayId) ==
                        mVideoUrlIdList.size() - 1) {
                    statusHolder.pendingPlayId = LAST;
                    statusHolder.pendingPageOffset++;
                    requestUrlsFromVideoList();
                } else {
                    statusHolder.pendingPlayId = mVideoUrlIdList
                            .get(mVideoUrlIdList.indexOf(statusHolder.pendingPlayId) + 1);
                    setNextOrLastBtnAbility();
                    playSingleVideo();
                }
                break;
            }
            case R.id.im_back_portrait:
                setPortrait();
                break;
            case R.id.im_mute:
                reportEvent("Cloud", "audioBtnInCloudSpeedPlayback");
                v.setSelected(!v.isSelected());
                mSimpleExoPlayer.setVolume(v.isSelected() ? 0 : 1);
                // The 0 or 1 volume is kept in the shared holder so the other instance and the
                // next play call use it.
                statusHolder.volume = mSimpleExoPlayer.getVolume();
                break;
            case R.id.im_rewind: {
                reportEvent("Cloud", "cloudVideoBack10Secs");
                long currentPosition = mSimpleExoPlayer.getCurrentPosition();
                // Within the first 2 s of a clip past window 1, it jumps two windows back to 8 s
                // minus the time left over. For example, 500 ms into window 3 goes to window 1 at
                // 6500 ms. Past 2 s in window 2, 5000 ms goes to window 1 at 3000 ms. In window 0
                // it seeks the current window to 0.
                if (currentPosition < 2000 &&
                        mSimpleExoPlayer.getCurrentWindowIndex() > 1) {
                    mSimpleExoPlayer.seekTo(mSimpleExoPlayer.getCurrentWindowIndex() - 2,
                            8000 - (2000 - currentPosition));
                } else {
                    if (mSimpleExoPlayer.getCurrentWindowIndex() > 0) {
                        mSimpleExoPlayer.seekTo(mSimpleExoPlayer.getPreviousWindowIndex(),
                                currentPosition - 2000);
                    } else {
                        mSimpleExoPlayer.seekTo(0);
                    }
                }
                break;
            }
            case R.id.im_speed: {
                reportEvent("Cloud", landscape ? "fastPlayModeBtnHorizon" : "fastPlayModeBtnVertical");
                v.setSelected(!v.isSelected());
                // The toggle uses the last fast rate picked in the menu, or 3x if none is above
                // 1x. For example, after choosing 2x in the menu, turning the toggle on plays at
                // 2x.
                statusHolder.speedRate = statusHolder.speedRate <= 1.0f ? 3.0f : statusHolder.speedRate;
                statusHolder.actualSpeed = v.isSelected() ? statusHolder.speedRate : 1.0f;
                if (v.isSelected()) {
                    Utility.showToast(R.string.fast_view_page_hint_timelapse_mode_on);
                }
                mSimpleExoPlayer.setPlaybackParameters(new PlaybackParameters(statusHolder.actualSpeed, 1.0f));
                setSpeedIcon();
                break;
            }
            case R.id.rl_container: {
                // Each tap cancels the pending hide, flips the overlay and restarts the 5 s hide
                // while it is visible.
                UIHandler.removeCallbacks(mHideBgTask);

                mBgLand.setVisibility(mBgLand.getVisibility() == View.VISIBLE ? View.INVISIBLE :
                        View.VISIBLE);
                if (mBgLand.getVisibility() == View.VISIBLE) {
                    UIHandler.postDelayed(mHideBgTask, 5000);
                    if (mFileListSeekBar != null) {
                        mFileListSeekBar.refreshList();
                    }
                }
                break;
            }
            case R.id.speed_set:
                // Opens the speed menu with the current speed shown in the highlight colour.
                mSpeedContain.setVisibility(View.VISIBLE);
                setSpeedView(statusHolder.actualSpeed);
                break;
            case R.id.container_speed_set:
                mSpeedContain.setVisibility(View.GONE);
                break;
            case R.id.tv_speed_1:
                onSpeedButtonClick(1.0f);
                break;
            case R.id.tv_speed_3:
                onSpeedButtonClick(3.0f);
                break;
            case R.id.tv_speed_1_half:
                onSpeedButtonClick(1.5f);
                break;
            case R.id.tv_speed_half:
                onSpeedButtonClick(0.5f);
                break;
            case R.id.tv_speed_2:
                onSpeedButtonClick(2.0f);
                break;
            default:
                break;
        }
    }

    /**
     * Stores position and clip id in the shared holder before popping, so the portrait instance
     * resumes where landscape stopped.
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
     * Stops playback after saving the position and clip id, then pushes a landscape copy that
     * shares the lists and holder. click becomes fromAction, which keeps landscape locked.
     */
    private void setFullScreen(boolean click) {
        sTopIsLand = true;
        statusHolder.position = mSimpleExoPlayer.getCurrentPosition();
        Log.d(TAG, "setFullScreen: " + statusHolder.position);

        mSimpleExoPlayer.stop();
        CloudPlayVideoFragment landscapeFragment = newInstance(this);
        landscapeFragment.fromAction = click;
        if (videoList.size() != 0) {
            statusHolder.pendingPlayId = videoList.get(statusHolder.lastIndex).id;
        }
        goToSubFragment(landscapeFragment);
        // Posted so the portrait player view is hidden after the push has been handled.
        UIHandler.post(() -> mExoPlayerView.setVisibility(View.INVISIBLE));
    }

    /**
     * Speeds are matched exactly against the menu's values. Any other value, including 0, shows
     * the 1x icon.
     */
    private void setSpeedIcon() {
        if (mImSpeedSet == null) {
            return;
        }
        int resId;
        if (statusHolder.actualSpeed == 0.5f) {
            resId = R.drawable.rewind_speed_05x_full;
        } else if (statusHolder.actualSpeed == 1.0f) {
            resId = R.drawable.rewind_speed_1x_full;
        } else if (statusHolder.actualSpeed == 1.5) {
            resId = R.drawable.rewind_speed_15x_full;
        } else if (statusHolder.actualSpeed == 2.0f) {
            resId = R.drawable.rewind_speed_2x_full;
        } else if (statusHolder.actualSpeed == 3.0f) {
            resId = R.drawable.rewind_speed_3x_full;
        } else {
            resId = R.drawable.rewind_speed_1x_full;
        }
        mImSpeedSet.setImageResource(resId);
    }

    /**
     * Only the menu entry equal to the given speed gets the highlight colour. All other entries
     * stay white.
     */
    private void setSpeedView(float actualSpeed) {
        int colorHighlight = Utility.getResColor(R.color.text_highlight_color);
        int colorWhite = Utility.getResColor(R.color.white);
        mTvSpeedHalf.setTextColor(actualSpeed == 0.5f ? colorHighlight : colorWhite);
        mTvSpeedOne.setTextColor(actualSpeed == 1 ? colorHighlight : colorWhite);
        mTvSpeedOne_Half.setTextColor(actualSpeed == 1.5f ? colorHighlight : colorWhite);
        mTvSpeedTwo.setTextColor(actualSpeed == 2.0f ? colorHighlight : colorWhite);
        mTvSpeedThree.setTextColor(actualSpeed == 3.0f ? colorHighlight : colorWhite);
    }

    /**
     * A speed above 1x is also kept as speedRate, so the toggle brings it back later. The toggle's
     * selected state follows whether the speed is above 1x.
     */
    private void onSpeedButtonClick(float speed) {
        String format = Utility.getResString(R.string.fast_view_page_hint_speed_times);
        String text = String.format(format, speed);
        Utility.showToast(text);
        statusHolder.actualSpeed = speed;
        if (speed > 1.0f) {
            statusHolder.speedRate = speed;
        }
        mSimpleExoPlayer.setPlaybackParameters(new PlaybackParameters(speed, 1.0f));
        setSpeedIcon();
        getView().findViewById(R.id.im_speed).setSelected(speed > 1);
        mSpeedContain.setVisibility(View.GONE);
    }

    /**
     * Builds the landscape copy with seeking off and the source's localTime in milliseconds. It
     * hands over references to the same lists and the same StatusHolder, so changes made in either
     * instance are seen by both.
     */
    private static CloudPlayVideoFragment newInstance(CloudPlayVideoFragment fragment) {
        CloudPlayVideoFragment cloudPlayVideoFragment = new CloudPlayVideoFragment();
        cloudPlayVideoFragment.setParams(fragment.cloudVideoInfo, fragment.localTime.getTimeInMillis(),
                fragment.uid, fragment.mTitle, fragment.statusHolder.actualSpeed,
                fragment.isSupportSpeedPlay, true, fragment.cloudDeviceInfoList,
                false);
        cloudPlayVideoFragment.setDownloadClickDelegate(fragment.downloadClickDelegate);
        cloudPlayVideoFragment.mVideoUrlIdList = fragment.mVideoUrlIdList;
        cloudPlayVideoFragment.mCloudVideoIdList = fragment.mCloudVideoIdList;
        cloudPlayVideoFragment.mUrlArray = fragment.mUrlArray;
        cloudPlayVideoFragment.videoList = fragment.videoList;
        cloudPlayVideoFragment.statusHolder = fragment.statusHolder;
        cloudPlayVideoFragment.mSimpleExoPlayer = fragment.mSimpleExoPlayer;
        cloudPlayVideoFragment.dataSourceFactory = fragment.dataSourceFactory;
        return cloudPlayVideoFragment;
    }

    private void initPlayerView() {
        mPlayerLoad = getView().findViewById(R.id.player_load);
        mPlayerProgress = getView().findViewById(R.id.exo_progress);
        View playButton = getView().findViewById(R.id.im_play);
        if (playButton != null) {
            playButton.setOnClickListener(this);
        }
        // Previous/next buttons exist only in single-play layouts.
        if (!isSupportSpeedPlay) {
            next = getView().findViewById(R.id.im_next_video);
            last = getView().findViewById(R.id.im_last_video);
            last.setOnClickListener(this);
            next.setOnClickListener(this);
        }
        mExoPlayerView = getView().findViewById(R.id.video_view);
        mScaleGestureDetector = new ScaleGestureDetector(getContext(), new MyScaleGestureListener());
        mVideoView = mExoPlayerView.getVideoSurfaceView();
        mRootParam = ((ViewGroup) mVideoView.getParent()).getLayoutParams();
        // In portrait, the surface consumes all touches for pinch zoom. In landscape,
        // rl_container's listener does this and still lets taps through.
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
        // The controller stays on screen: it does not hide on touch and its timeout is
        // Integer.MAX_VALUE ms.
        mExoPlayerView.setControllerHideOnTouch(false);
        mExoPlayerView.setControllerShowTimeoutMs(Integer.MAX_VALUE);
        mExoPlayerView.showController();
    }

    /**
     * Builds one source per URL in mUrlArray order, so window i plays the clip with id
     * mVideoUrlIdList.get(i), then seeks to pendingPlayId's window (window 0 if it is not loaded).
     */
    private void playVideos() {
        Log.d(TAG, "playVideos");
        MediaSource[] mediaSources = new MediaSource[mUrlArray.size()];
        int index = 0;
        for(String url : mUrlArray){
            Uri uri = Uri.parse(url);
            mediaSources[index++] = new ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory, null, null);
        }
        ConcatenatingMediaSource concatenatedSource =
                new ConcatenatingMediaSource(mediaSources);
        mSimpleExoPlayer.prepare(concatenatedSource);
        int index2 = mVideoUrlIdList.indexOf(statusHolder.pendingPlayId);
        mSimpleExoPlayer.seekTo(Math.max(index2, 0), statusHolder.position);
        // The saved position is used once. C.TIME_UNSET makes later preparations start at the
        // default position.
        statusHolder.position = C.TIME_UNSET;
        mSimpleExoPlayer.setPlayWhenReady(!paused);
        paused = false;

        // Marks and scrolls to the clip's index in the seek bar's list, which follows
        // mCloudVideoIdList order.
        if (mFileListSeekBar.refreshSelectedUI(
                mCloudVideoIdList.indexOf(statusHolder.pendingPlayId))) {
            mFileListSeekBar.moveToPosition(mCloudVideoIdList.indexOf(statusHolder.pendingPlayId));
        }
        mPlayerLoad.loadReset();
    }

    private void playSingleVideo() {
        if (isDetached()) {
            return;
        }
        int index;
        // The clip from setParams wins only on the first call. Later calls use pendingPlayId, and
        // an id that is not loaded falls back to index 0.
        if (cloudVideoInfo != null) {
            index = mVideoUrlIdList.indexOf(cloudVideoInfo.id);
            cloudVideoInfo = null;
        } else {
            index = mVideoUrlIdList.indexOf(statusHolder.pendingPlayId);
        }
        if (index == -1) {
            index = 0;
        }
        statusHolder.pendingPlayId = mVideoUrlIdList.get(index);
        setNextOrLastBtnAbility();
        Log.d(TAG, "playSingleVideo: "+ mUrlArray.get(index));
        Uri uri = Uri.parse(mUrlArray.get(index));
        ExtractorMediaSource mediaSource = new ExtractorMediaSource(uri,
                dataSourceFactory, extractorsFactory, null, null);
        mSimpleExoPlayer.prepare(mediaSource);
        mSimpleExoPlayer.seekTo(statusHolder.position);
        statusHolder.position = C.TIME_UNSET;
        // lastIndex maps the playing id back to its index in videoList for the seek bar and the
        // two orientation switches.
        statusHolder.lastIndex = mCloudVideoIdList.indexOf(mVideoUrlIdList.get(index));
        mSimpleExoPlayer.setPlayWhenReady(!paused);
        paused = false;
        if (videoList.size() != 0) {
            refreshDeviceName(videoList.get(
                    mCloudVideoIdList.indexOf(mVideoUrlIdList.get(index))
            ));
        }
        if (getView() != null) {
            View playButton = getView().findViewById(R.id.im_play);
            if (playButton != null) {
                // An unselected play button shows the playing state.
                playButton.setSelected(false);
            }
        }
        mPlayerLoad.loadReset();
    }

    /**
     * Retitles the screen with the clip's file name only when the clip's uid matches a device in
     * cloudDeviceInfoList. Without a list, the title is left as given.
     */
    private void refreshDeviceName(CloudVideoInfo info) {
        if (cloudDeviceInfoList == null) {
            return;
        }
        for (CloudDeviceInfo cloudDeviceInfo : cloudDeviceInfoList) {
            if (!cloudDeviceInfo.getDeviceUid().equals(info.uid)) {
                continue;
            }

            if (tvName != null){
                tvName.setText(info.getFileNameNotEmpty());
            }
            if (navigationBar != null) {
                navigationBar.setTitle(info.getFileNameNotEmpty());
            }
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player this instance holds.
        mSimpleExoPlayer.release();
    }
    /**
     * Player is ready: hides the loader and shows the progress bar.
     */
    private void HideLoadOnSuccess() {
        mPlayerLoad.loadSuccess();
        mPlayerLoad.setVisibility(View.GONE);
        if (mPlayerProgress != null) {
            mPlayerProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Speed play only: converts the current period index into an index in videoList, stores it as
     * lastIndex and marks it on the seek bar.
     */
    private void refreshSeekBarIndex() {
        if (!isSupportSpeedPlay) {
            return;
        }
        int index = mSimpleExoPlayer.getCurrentPeriodIndex();
        if(mVideoUrlIdList.size() == 0){
            return;
        }
        int id = mCloudVideoIdList.indexOf(mVideoUrlIdList.get(index));
        statusHolder.lastIndex = id;
        if (mFileListSeekBar.refreshSelectedUI(id)) {
            mFileListSeekBar.moveToPosition(id);
        }
    }

    /**
     * Drives the loading views, the play button, the seek bar selection and paging from the
     * player's state changes.
     */
    private Player.EventListener eventListener = new Player.EventListener() {
        @Override
        public void onLoadingChanged(boolean isLoading) {
        }
        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onSeekProcessed() {

        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            switch (mSimpleExoPlayer.getPlaybackState()) {
                case Player.STATE_READY:
                    // The screen stays on only while playback is running.
                    if (mSimpleExoPlayer.getPlayWhenReady()) {
                        if (getActivity() != null) {
                            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        }
                    } else {
                        if (getActivity() != null) {
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        }
                    }
                    //播放器成功
                    HideLoadOnSuccess();
                    // The player is ready, so automatic transitions count again.
                    mBlockSeek = false;
                    // 同步播放器和状态栏状态
                    if (getView() != null) {
                        View playButton = getView().findViewById(R.id.im_play);
                        if (null != playButton) {
                            playButton.setSelected(!mSimpleExoPlayer.getPlayWhenReady());
                        }
                    }
                    refreshSeekBarIndex();
                    break;
                case Player.STATE_BUFFERING:
                    //加载中
                    showLoading(true);
                    break;
                case Player.STATE_ENDED:
                    //播放会话已到达媒体末尾。
                    if (isSupportSpeedPlay) {
                        int index = mSimpleExoPlayer.getCurrentPeriodIndex();
                        // At the end of the last loaded period, the next page of 16 is requested.
                        // With 40 clips, offset 2 starts at 32 ≤ 39 and keeps playing; offset 3
                        // starts at 48 > 39, so playback pauses and the request returns without
                        // fetching.
                        if (mSimpleExoPlayer.getCurrentTimeline().getPeriodCount() == index + 1) {
                            //说明是到播放到最后一个
                            statusHolder.pendingPageOffset++;
                            statusHolder.pendingPlayId = FIRST;
                            if (statusHolder.pendingPageOffset * 16  > videoList.size() - 1) {
                                // no more videos after this page
                                mSimpleExoPlayer.setPlayWhenReady(false);
                            }
                            requestUrlsFromVideoList();
                        }
                    } else {
                        //显示重播按钮
                        View playButton = getView().findViewById(R.id.im_play);
                        if (null != playButton) {
                            playButton.setSelected(true);
                        }
                    }
                    break;
                case Player.STATE_IDLE:
                    //播放闲置
                    showLoading(false);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            // Every discontinuity is counted, including seeks. Only automatic transitions outside
            // a URL load move the seek bar and advance the 100-clip pause counter.
            reportEvent("Cloud", "cloudPlayOneVideo");
            statusHolder.playCount++;
            if (reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION && !mBlockSeek) {
                refreshSeekBarIndex();
                // pause after 100 videos played in a row
                if (100 == ++continuityPlayCount) {
                    mSimpleExoPlayer.setPlayWhenReady(false);
                    continuityPlayCount = 0;
                }
            }
        }
    };

    /**
     * Must be called before the fragment's view is created. initTimePre is converted to a local
     * Calendar that sets the day to load. seeking chooses between seeking to that time and
     * starting from the first clip.
     */
    public void setParams(CloudVideoInfo cloudVideoInfo,
                      Long initTimePre,
                      String uid,
                      String title,
                      float actualSpeed,
                      boolean isSupportSpeedPlay,
                      boolean landscape,
                      List<CloudDeviceInfo> cloudDeviceInfoList,
                      boolean seeking) {
        this.cloudVideoInfo = cloudVideoInfo;
        this.uid = uid;
        this.localTime = Utility.getLocalTime(initTimePre);
        mTitle = title;
        this.cloudDeviceInfoList = cloudDeviceInfoList;
        this.pendingSeek = seeking;
        statusHolder.actualSpeed = actualSpeed;
        this.isSupportSpeedPlay = isSupportSpeedPlay;
        this.landscape = landscape;
    }

    public void setDownloadClickDelegate(DownloadDelegate downloadClickDelegate) {
        this.downloadClickDelegate = downloadClickDelegate;
    }

    /**
     * Called by the download button with the selected clip, the current orientation and this
     * fragment.
     */
    public interface DownloadDelegate {
        void onDownload(CloudVideoInfo videoInfo, boolean landscape, BCFragment fragment);
    }

    /**
     * Pinch zoom for the video surface. It grows or shrinks both the surface and its parent, and
     * shifts the surface's margins so the area under the fingers stays roughly in place.
     */
    private class MyScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
        private float xPercent = 0;
        private float yPercent = 0;
        private float mW;
        private float mH;
        private float leftMarginPressed = 0;
        private float topMarginPressed = 0;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // mW and mH hold the zoomed size. Shrinking to the base width resets to the base size
            // and zero margins, and growth is capped at MAX_ZOOM_SIZE times the base.
            float oldW = mW;
            float oldH = mH;
            mW *= detector.getScaleFactor();
            mH *= detector.getScaleFactor();
            boolean reset = false;
            if (mW <= mMinWidth) {
                reset = true;
                mW = mMinWidth;
                mH = mMinHeight;
            }
            mW = Math.min(mW, mMinWidth * MAX_ZOOM_SIZE);
            mH = Math.min(mH, mMinHeight * MAX_ZOOM_SIZE);
            // When the previous width was the base width, only mW and mH change. The layout is
            // applied from the next scale event.
            if (oldW == mMinWidth) {
                return true;
            }
            // The margin moves by the focus point's fraction of the size change. Going from 1200
            // to 1500 wide with focus at 0.25 gives dxLeft = 0.25 × (1200 − 1500) = −75.
            float dxLeft = xPercent * (oldW - mW);
            float dyTop = yPercent * (oldH - mH);

            Log.d(getClass().getName(), "test (onScale) --- width diff" + (oldW - mW));

            if (mViewParam instanceof ViewGroup.MarginLayoutParams) {
                if (reset) {
                    leftMarginPressed = 0;
                    topMarginPressed = 0;
                } else {
                    leftMarginPressed = leftMarginPressed + dxLeft;
                    topMarginPressed = topMarginPressed + dyTop;
                    Log.d(getClass().getName(), "test (onScale) --- " + dxLeft + "; dyTop = " + dyTop);
                }

                // Margins stay between (base size − zoomed size) and 0, so the video's edges never
                // come inside the container. At 1500 wide on a 1000 base, leftMargin stays within
                // −500 to 0.
                leftMarginPressed = Math.min(0, leftMarginPressed);
                topMarginPressed = Math.min(0, topMarginPressed);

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
            ((ViewGroup) mVideoView.getParent()).setLayoutParams(mRootParam);
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // The gesture starts from the surface's current size, the focus point as a fraction of
            // that size, and the current margins.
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
     * Playback state shared by the portrait and landscape instances. position is in ms or
     * C.TIME_UNSET, volume is 0 or 1, speedRate is the remembered fast rate and actualSpeed is the
     * current rate. pendingPlayId is a clip id or FIRST/LAST, lastIndex indexes videoList,
     * pendingPageOffset counts pages of 16 and playCount counts discontinuities.
     */
    public static class StatusHolder {
        public long position;
        public float volume = 1.0f;
        public float speedRate;
        public float actualSpeed;
        public Long pendingPlayId;
        public int lastIndex;
        public int pendingPageOffset;
        public int playCount;
    }
}
