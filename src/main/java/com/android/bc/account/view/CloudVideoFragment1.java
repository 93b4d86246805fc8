/*
 * Lists one device's cloud recordings for one local day and plays them with ExoPlayer. When the
 * storage plan enables speed play, it plays them one after another as a single concatenated
 * source, with a thumbnail seek bar. Otherwise it plays one file at a time, with previous and next
 * buttons. Data flows from requestVideosFromStart to requestVideos, which pages the list 100 at a
 * time, then to requestUrlsFromVideoList and requestUrls, which fetch playable URLs 16 at a time.
 * onConfirm merges those URLs and calls playVideos or playSingleVideo. A landscape copy of the
 * fragment is built by newInstance and shares the video lists and the StatusHolder with the
 * portrait one, so the position, speed, volume and current video carry across rotation. setParams
 * must run before the view is created.
 */
package com.android.bc.account.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.android.bc.CloudStorage.VideoSelectDrawer;
import com.android.bc.CloudStorage.bean.CloudVideoInfo;
import com.android.bc.CloudStorage.bean.VideoListInfo;
import com.android.bc.R;
import com.android.bc.URLRequest.VideoCloud.GetDailyVideoNumRequest;
import com.android.bc.URLRequest.VideoCloud.QueryUserVideoListRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.GetRequest;
import com.android.bc.URLRequest.base.PostJsonRequest;
import com.android.bc.account.BasicPlan.UserStoragePlanRequest;
import com.android.bc.account.BindDeviceListManager;
import com.android.bc.account.bean.CloudUserDeviceBean;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.FileListSeekBar;
import com.android.bc.deviceList.bean.CloudFileItem;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.info.AppClient;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.util.Utility;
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

/**
 * As BaseRequest.Delegate, this fragment receives the responses of the URL requests built in
 * requestUrls: onConfirm on success, onReject on failure. The list request and the trial-usage
 * request use their own delegates.
 */
public class CloudVideoFragment1 extends BCFragment implements BaseRequest.Delegate, View.OnClickListener {
    /**
     * Built in initPlayer from the context and the bandwidth meter. Every ExtractorMediaSource
     * built in playVideos and playSingleVideo reads through it.
     */
    private DataSource.Factory dataSourceFactory;
    /**
     * Created in initPlayer and released in onDestroy. Each play path prepares it again, and each
     * orientation switch stops it after saving the position.
     */
    private SimpleExoPlayer mSimpleExoPlayer;
    private PlayerView mExoPlayerView;
    /**
     * Set by onPause only on the instance that matches the current top orientation. The next
     * playVideos or playSingleVideo then prepares without starting playback, and clears the flag.
     */
    private boolean paused;
    /**
     * Kept so that requestVideosFromStart can cancel a URL request still in flight before the
     * lists are cleared.
     */
    private GetRequest mUrlsRequest;
    /**
     * Parallel to mIDs: the URL at index i plays the id at index i. In speed mode, index i is also
     * window i of the concatenated source, which is how refreshSeekBarIndex and download map the
     * current period back to an id.
     */
    private ArrayList<String> mUrlArray = new ArrayList<>();
    /**
     * Ids whose URLs are loaded so far, across all requested pages. They are sorted ascending by
     * onConfirm and then reversed in single-file mode.
     */
    private ArrayList<Long> mIDs = new ArrayList<>();
    private View mPlayerProgress;
    private ConcatenatingMediaSource concatSource;
    private List<CloudVideoInfo> videoList = new ArrayList<>();
    /**
     * Parallel to videoList (same order, same length). indexOf on it converts an id into the index
     * used by the seek bar, by lastIndex and by download.
     */
    private List<Long> mOriginIDs = new ArrayList<>();
    /**
     * Sentinel for pendingPlayId. onConfirm replaces it with the largest id in the page that just
     * arrived. It is used when stepping back past the first loaded video.
     */
    private static final long LAST = -1000;
    /**
     * Sentinel for pendingPlayId. onConfirm replaces it with the smallest id in the page that just
     * arrived. A fresh listing and advancing to the next page both use it.
     */
    private static final long FIRST = -1001;
    /**
     * Shared by reference with the landscape instance, so changes made in either orientation are
     * seen by the other.
     */
    private StatusHolder statusHolder = new StatusHolder();
    private String uid;
    /**
     * The day whose recordings are listed. When a pending seek is requested, its exact millisecond
     * value also picks the video to start with in seekToTime.
     */
    private Calendar localTime;
    private FileListSeekBar seekBar;
    /**
     * Set whenever URLs are requested and cleared when the player reaches STATE_READY. While it is
     * set, automatic transitions do not update the seek bar or the back-to-back counter.
     */
    private boolean mBlockSeek;
    private QueryUserVideoListRequest mQueryVideoListRequest;
    private DrawerFetcher mDrawerFetcher;
    private Context mContext;
    /**
     * Chooses the layout, the control set and the orientation this instance locks to. It is fixed
     * by setParams.
     */
    private boolean landscape;
    private View mVideoView;
    /**
     * Upper bound for pinch zoom, as a multiple of the size measured at the first touch. For
     * example, a 1080-pixel-wide surface can grow to at most 4320 pixels.
     */
    private static final int MAX_ZOOM_SIZE = 4;
    private ScaleGestureDetector mScaleGestureDetector;
    /**
     * Layout params of the video surface and of its parent. The scale listener resizes both, so
     * the parent keeps wrapping the enlarged surface.
     */
    private ViewGroup.LayoutParams mViewParam;
    private ViewGroup.LayoutParams mRootParam;
    private boolean mIsScaling;
    /**
     * Measured surface size captured on the first touch. Zooming below it snaps back to it and
     * resets the margins.
     */
    private int mMinWidth;
    private int mMinHeight;
    private DownloadDelegate downloadClickDelegate;
    private ImageView mImSpeedSet;
    /**
     * True when the landscape instance was opened with the full-screen button rather than by
     * rotating. In that case onFragmentVisible does not schedule the return to user-controlled
     * orientation.
     */
    private boolean fromAction;
    private TextView mTvSpeedHalf;
    private TextView mTvSpeedOne;
    private TextView mTvSpeedTwo;
    private TextView mTvSpeedThree;
    private TextView mTvSpeedOne_Half;
    /**
     * Pending task that clears mIsScaling 300 ms after a pinch ends. onScaleBegin removes it if a
     * new pinch starts first.
     */
    private Runnable mRun;
    private DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    private ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
    private LoadDataView mLoadDataView;
    private TextView mTvDatePick;
    private FrameLayout mFlDevice;
    private FrameLayout mFlDate;
    private List<VideoSelectDrawer.DeviceInfo> mDrawerDeviceList;
    private CloudGuideFragment.DailyVideoNumCallback mDailyVideoNumCallback;
    /**
     * Created on first use and reused. It is nulled when the device changes, so that the next open
     * rebuilds it for the new uid and owner.
     */
    private VideoSelectDrawer mDateSelectDrawer;
    private String mTitle;
    private UserStoragePlanRequest.Bean mStorageBean;
    private GetDailyVideoNumRequest mDailyVideoNumRequest;
    private BCNavigationBar nav;
    /**
     * Passed to the first listing. When it is true, the video whose start time equals localTime is
     * played instead of the first page.
     */
    private boolean pengdingSeek;
    private BindDeviceListManager mBindDeviceListManager;
    private String ownerId;
    /**
     * Counts automatic moves to the next video. Any user action that pauses resets it, and
     * playback pauses on its own once it reaches 100.
     */
    private int continuityPlayCount;
    /**
     * Landscape overlay of controls, shown or hidden by tapping the container and hidden again 5 s
     * after it is shown.
     */
    private View mBgLand;
    private View mBgLandContain;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Four layouts: landscape or portrait, each with a speed-play or single-file variant. The
        // ids looked up later exist only in some of them, which is why many lookups are
        // null-checked or gated by canSpeedPlay.
        return inflater.inflate(landscape?(canSpeedPlay()?R.layout.cloud_video_play_landscanpe: R.layout.cloud_video_play_landscanpe12):(canSpeedPlay()? R.layout.cloud_video_play_page1:R.layout.cloud_video_play_page12), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initPlayer must come before initPlayerView, which attaches the player to the view and
        // registers the listener. A landscape instance builds its seek bar right away because the
        // list it shares with the portrait instance is usually already loaded. It then starts
        // playing as soon as the player is ready.
        super.onViewCreated(view, savedInstanceState);
        if(!landscape){
            reportEvent("Cloud",canSpeedPlay()?"enterCloudSpeedPlayback":"enterSingleFilePlayback");
        }
        mContext = getActivity();
        initPlayer();
        initPlayerView();
        initToolBar();
        initLoading();
        if(landscape){
            if(canSpeedPlay()){
                setUpSpeedButtons();
            }
            setUpLandscape();
            initSeekBar();
            mSimpleExoPlayer.setPlayWhenReady(true);
        }else{
            initNav();
            View im_full_screen = getView().findViewById(R.id.im_full_screen);
            if(im_full_screen != null){
                im_full_screen.setOnClickListener(this);
            }
            initPickView();
        }
        if(!landscape){
            if(statusHolder.actualSpeed >1){
                Utility.showToast(R.string.fast_view_page_hint_timelapse_mode_on);
            }
        }
    }

    /**
     * The speed menu views exist only in the landscape speed-play layout, so only that path looks
     * them up.
     */
    private void setUpSpeedButtons() {
        mImSpeedSet = getView().findViewById(R.id.speed_set);
        mSpeedContain = getView().findViewById(R.id.container_speed_set);
        mTvSpeedHalf = getView().findViewById(R.id.tv_speed_half);
        mTvSpeedOne = getView().findViewById(R.id.tv_speed_1);
        mTvSpeedOne_Half = getView().findViewById(R.id.tv_speed_1_half);
        mTvSpeedTwo = getView().findViewById(R.id.tv_speed_2);
        mTvSpeedThree = getView().findViewById(R.id.tv_speed_3);
        mSpeedContain.setOnClickListener(this);
        mImSpeedSet.setOnClickListener(this);
        mTvSpeedOne_Half.setOnClickListener(this);
        mTvSpeedTwo.setOnClickListener(this);
        mTvSpeedThree.setOnClickListener(this);
        mTvSpeedHalf.setOnClickListener(this);
        mTvSpeedOne.setOnClickListener(this);
    }

    private void initPlayer() {
        mSimpleExoPlayer = new SimpleExoPlayer.Builder(mContext).build();
        // Passing the bandwidth meter as the transfer listener lets it estimate throughput from
        // every source built with this factory.
        dataSourceFactory = new DefaultDataSourceFactory(mContext, Util.getUserAgent(mContext, "useExoplayer"), bandwidthMeter);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Returns at once unless the top back-stack entry carries this class's name. Portrait and
        // landscape instances share the class, so the landscape flag below decides which instance
        // reacts.
        super.onConfigurationChanged(newConfig);
        if (!topIsMe()) {
            return;
        }
        // Full screen follows the physical orientation even when nothing else changes.
        boolean isLandScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (getActivity() != null) {
            if (isLandScreen) {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        // sTopIsLand already matches the new orientation, so the right instance is on top and no
        // switch is needed.
        if(isLandScreen == sTopIsLand){
            return;
        }
        // Portrait instance turned sideways: push a landscape copy, marked as not opened by click.
        // Landscape instance turned upright: save state and pop back.
        if(isLandScreen && !landscape){
            setFullScreen(false);
        }
        if(landscape && !isLandScreen){
            setPortrait();
        }
    }

    /**
     * Checks only the name of the top back-stack entry. With no manager or an empty back stack it
     * reports false, and onConfigurationChanged then does nothing.
     */
    private boolean topIsMe(){
        final FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return false;
        }
        final int backStackEntryCount = manager.getBackStackEntryCount();
        if (backStackEntryCount == 0) {
            return false;
        }
        return manager.getBackStackEntryAt(backStackEntryCount - 1).getName().equals(this.getClass().getName());
    }



//---------------------- Fragment visibility ----------------------------

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Locks orientation first. Five seconds later mOrientationTask releases it to the user so
        // that rotating can switch instances. A landscape instance opened by click stays locked.
        getActivity().setRequestedOrientation(landscape? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if(!landscape || !fromAction){
            mUIHandler.postDelayed(mOrientationTask, 5000);
        }
        mExoPlayerView.setVisibility(View.VISIBLE);
        // A speedRate of 0 means it was never set, and 3 becomes the default fast rate for the
        // speed toggle.
        if(statusHolder.speedRate == 0){
            statusHolder.speedRate = 3;
        }
        // Speed and volume come from the shared StatusHolder, so they survive a switch between
        // instances.
        PlaybackParameters playbackParameters = new PlaybackParameters(statusHolder.actualSpeed,1f);
        mSimpleExoPlayer.setPlaybackParameters(playbackParameters);
        mSimpleExoPlayer.setVolume(statusHolder.volume);
        if(speed != null){
            speed.setSelected(statusHolder.actualSpeed > 1);
        }
        if(landscape){
            if (mBgLand.getVisibility() == View.VISIBLE) {
                UIHandler.postDelayed(mHideBgTask, 5000);
            }
            setSpeedIcon();
        }
        // URLs are already loaded, for example when returning from landscape or when the lists
        // were shared, so play resumes at the saved video. Otherwise the listing starts over.
        if(mIDs!= null && mIDs.size() > 0){
            if(canSpeedPlay() && seekBar != null){
                seekBar.refreshSelectedUI(statusHolder.lastIndex);
                seekBar.moveToPosition(statusHolder.lastIndex);
            }
            if(canSpeedPlay()){
                playVideos();
            }else{
                playSingleVideo();
            }
        }else{
            requestVideosFromStart(pengdingSeek);
        }
        mPlayerLoad.loadReset();
        if(landscape) {
            setNextOrLastBtnAbility();
        }
        if(getActivity() != null){
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Hides the landscape overlay. It is posted 5 s after the overlay becomes visible.
     */
    private final Runnable mHideBgTask = () -> mBgLand.setVisibility(View.INVISIBLE);

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        // Saves the position and the id at lastIndex, so the next onFragmentVisible resumes the
        // same video at the same point.
        statusHolder.position = mSimpleExoPlayer.getCurrentPosition();
        if(videoList.size() != 0){
            statusHolder.pendingPlayId = videoList.get(statusHolder.lastIndex).id;
        }
        mSimpleExoPlayer.stop();
        continuityPlayCount = 0;
        if(getActivity() != null){
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if(!landscape){
            // Analytics only: a portrait session that counted more than 30 position
            // discontinuities is reported when it is left.
            if(statusHolder.playCount > 30){
                reportEvent("Cloud","playOver30InSpeedPlayback");
            }
        }
    }
// ---------------------- Portrait / Landscape ---------------------------------
    TextView tvName;
    private void setUpLandscape() {
        mBgLand = getView().findViewById(R.id.rl_control_bg);
        mBgLandContain = getView().findViewById(R.id.rl_container);
        mBgLandContain.setOnTouchListener((View v, MotionEvent event) -> {
            // Feed touches to the scale detector without consuming them, so clicks still arrive.
            if (mViewParam == null) {
                // Layout params and minimum size are captured on the first touch, when the view
                // has been measured.
                mViewParam = mVideoView.getLayoutParams();
            }
            if (mMinWidth == 0) {
                mMinWidth = mVideoView.getMeasuredWidth();
                mMinHeight = mVideoView.getMeasuredHeight();
            }
            mScaleGestureDetector.onTouchEvent(event);
            return false;
        });
        // This click toggles the landscape overlay. It still fires because the touch listener
        // above returns false.
        mBgLandContain.setOnClickListener(this);
        getView().findViewById(R.id.im_back_portrait).setOnClickListener(this);
        tvName = getView().findViewById(R.id.tv_device_name);
        tvName.setText(mTitle);
        View mute = getView().findViewById(R.id.im_mute);
        // The mute button starts selected when the shared volume is 0, matching what onClick
        // stores.
        mute.setSelected(statusHolder.volume == 0);
        mute.setOnClickListener(this);
    }

    /**
     * Static, so every instance sees it. It records whether the instance most recently pushed or
     * popped was the landscape one. onConfigurationChanged and onPause compare against it.
     */
    private static boolean sTopIsLand;
    /**
     * Gives orientation back to the sensor and user, but only while this fragment is still
     * visible. A tap on back removes it first.
     */
    Runnable mOrientationTask = () -> {
        if (getActivity() != null && isFragmentVisible()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
    };

    @Override
    public void onPause() {
        // Only the instance matching the current top orientation records the pause, so the hidden
        // instance underneath does not later start paused.
        if(landscape == sTopIsLand){
            paused = true;
        }
        super.onPause();
    }

// ----------------------------- Access to VideoList Cloud ---------------------------

    private void tellServerUsage(){
        // Reports one use of the speed-play trial to the server, only when speed play is not
        // enabled and trials remain. With a null delegate the response is not handled.
        if(mStorageBean.speedlyPlay.enabled == false && mStorageBean.speedlyPlay.remainTrailTimes > 0){
            new PostJsonRequest() {
                @Override
                protected String getUrl() {
                    return URL_ACCOUNT_API +"/videos/trails/";
                }

                @Override
                protected String getJson() {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("type","speedly_play");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return json.toString();
                }

                @Override
                protected Map<String, String> getHeadersMap() {
                    return getHeaderWithToken();
                }

                @Override
                protected Delegate getDelegate() {
                    return null;
                }
            }.sendRequestAsync();
        }
    }

    private void initLoading() {
        // Only the speed-play layouts contain this view. In single-file mode it stays null, and
        // every list-level loading or error message is skipped.
        if(canSpeedPlay()){
            mLoadDataView = getView().findViewById(R.id.load_data_view);
        }
    }

    private void initPickView() {
        // These views exist only in the portrait layouts, so this runs only for the portrait
        // instance.
        mTvDatePick = getView().findViewById(R.id.tv_date_pick);
        setPickViewData();
        mFlDevice = getView().findViewById(R.id.fl_device_pick_holder);
        mFlDate = getView().findViewById(R.id.fl_date_pick_holder);
    }

    private void setPickViewData() {
        if(mTvDatePick != null){
            mTvDatePick.setOnClickListener(this);
            // Shows localTime as a date in the default locale's medium date style.
            String times = DateFormat.getDateInstance().format(localTime.getTime());
            mTvDatePick.setText(times);
        }
    }

    private void requestVideos(boolean pendingSeek){
        long startUtc;
        long endUtc;
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // Calendar.set(y, m, d, h, min) leaves seconds and milliseconds as they were in
        // getInstance(), so they are set too: the bounds are 00:00:00.000 and 23:59:59.999.
        start.set(localTime.get(Calendar.YEAR),localTime.get(Calendar.MONTH),localTime.get(Calendar.DATE),0,0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        end.set(localTime.get(Calendar.YEAR),localTime.get(Calendar.MONTH),localTime.get(Calendar.DATE),23,59);
        end.set(Calendar.SECOND, 59);
        end.set(Calendar.MILLISECOND, 999);
        startUtc = Utility.getUTC(start);
        endUtc = Utility.getUTC(end);

        // Keyset paging: the id of the last video already collected is sent as the offset, so each
        // repeat call continues after it. The first call sends null.
        Long offset = null;
        if(videoList.size()>0){
            offset = videoList.get(videoList.size()-1).id;
        }
        CloudGuideFragment.queryVideoList(mQueryVideoListRequest = new QueryUserVideoListRequest(), uid,start,end,offset,100,ownerId, new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String response) {
                try {
                    VideoListInfo videoList1 = Utility.jsonToBean(response, VideoListInfo.class);
                    if(videoList1.videos!=null){
                        // The listing ends when a page holds fewer than 100 entries, or when an
                        // entry falls outside the day's bounds; that entry and the rest of the
                        // page are dropped. For example, 100 in-range entries trigger another
                        // call, while 40 entries end it.
                        Boolean over = videoList1.videos.size() < 100;
                        for(CloudVideoInfo info: videoList1.videos){
                            if(info.createdAt < startUtc || info.createdAt > endUtc){
                                over = true;
                                break;
                            }
                            // The suffix turns the cover URL into the thumbnail that the seek bar
                            // shows.
                            info.coverUrl += "small.jpg";
                            videoList.add(info);
                            mOriginIDs.add(info.id);
                        }
                        if(!over){
                            requestVideos(pendingSeek);
                            return;
                        }
                    }
                    // No recordings for the day: show the empty state and stop, so no seek bar is
                    // built and no URL request is made.
                    if(mOriginIDs.size() == 0){
                        if(mLoadDataView != null){
                            mLoadDataView.setLoadFailedWithErrorImg(R.string.sidebar_cloud_video_page_no_file, R.drawable.downloadcenter_ic);
                        }
                        mPlayerLoad.setLoadFailedWithErrorImg(0,0);
                        mPlayerLoad.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Both lists are reversed together, so index i still refers to the same video
                    // in each.
                    if(canSpeedPlay()){
                        Collections.reverse(videoList);
                        Collections.reverse(mOriginIDs);
                    }
                    if(mLoadDataView != null){
                        mLoadDataView.setVisibility(View.GONE);
                    }
                    initSeekBar();
                    if(seekBar != null){
                        seekBar.setVisibility(View.VISIBLE);
                    }
                    // A pending seek picks the video matching localTime. Otherwise the first
                    // 16-entry page of URLs is requested, and onConfirm resolves FIRST to the
                    // smallest id in it.
                    if(pendingSeek){
                        seekToTime();
                    }else{
                        requestUrlsFromVideoList();
                    }
                }catch (Exception e){
                    // Any parsing or processing failure is shown as a failed list load.
                    onReject(-1,"Date error");
                }

            }

            @Override
            public void onReject(int errorCode, String error) {
                // Only the speed layout shows list errors. Retrying restarts the whole listing.
                if(mLoadDataView == null){
                    return ;
                }
                mLoadDataView.setLoadFailedState(R.string.common_failed_to_get_info);
                mLoadDataView.setRetryListener(v -> requestVideosFromStart(!canSpeedPlay()));
            }
        });
    }

    @Override
    public void onConfirm(String response) {
        try {
            // The response carries an object "urls" whose keys are video ids and whose values are
            // URLs. TreeMap orders them by numeric id.
            JSONObject json = new JSONObject(response);
            json = json.getJSONObject("urls");
            TreeMap<Long,String> urlMap = new TreeMap<>();
            Iterator<String> iter = json.keys();
            while(iter.hasNext()){
                String key= iter.next();
                urlMap.put(Long.valueOf(key),json.getString(key));
            }

            // The sentinels are resolved against the new page only, before older ids are merged
            // in. For example, if FIRST is pending and the page returns ids 40 and 41,
            // pendingPlayId becomes 40.
            if(statusHolder.pendingPlayId ==  LAST){
                statusHolder.pendingPlayId = urlMap.lastKey();
            }else if(statusHolder.pendingPlayId == FIRST){
                statusHolder.pendingPlayId = urlMap.firstKey();
            }
            // Merges earlier pages back in; for an id present in both, the earlier URL wins. With
            // mIDs [5, 6] and a new page {7, 8}, the result is [5, 6, 7, 8], reversed to [8, 7, 6,
            // 5] in single-file mode.
            for(int i = 0; i < mIDs.size(); ++i){
                urlMap.put(mIDs.get(i),mUrlArray.get(i));
            }
            mIDs.clear();
            mUrlArray.clear();
            for(Long id:urlMap.keySet()){
                mIDs.add(id);
                mUrlArray.add(urlMap.get(id));
            }
            if(!canSpeedPlay()){
                Collections.reverse(mIDs);
                Collections.reverse(mUrlArray);
            }
            setNextOrLastBtnAbility();
            if(canSpeedPlay()){
                playVideos();
            }else{
                playSingleVideo();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Applies to single-file mode only. Back is enabled past the first loaded id. Next is enabled
     * before the last loaded id, or while another 16-entry page exists (size - 1 >=
     * (pendingPageOffset + 1) * 16). Example: 20 videos on page 0 gives 19 >= 16, so next stays
     * enabled.
     */
    private void setNextOrLastBtnAbility(){
        if(!canSpeedPlay()) {
            // indexOf gives -1 when the pending id has no URL yet, which disables back.
            int pos = mIDs.indexOf(statusHolder.pendingPlayId);
            boolean hasNextPage = (videoList.size() - 1 >= (statusHolder.pendingPageOffset + 1) * 16);
            last.setEnabled(pos > 0);
            next.setEnabled(pos < mIDs.size() - 1 || hasNextPage);
        }
    }

    @Override
    public void onReject(int errorCode, String error) {
        // URL-request failure. The retry listener is attached only in portrait, and it fetches the
        // same page again.
        if(mPlayerLoad == null){
            return;
        }
        mPlayerLoad.setLoadFailedState(R.string.common_failed_to_get_info);
        if(!landscape) {
            mPlayerLoad.setRetryListener(v -> requestUrlsFromVideoList());
        }
    }

//    -----------------------------------------initVideoList,tap and seekBar-----------------------------

    private void initToolBar() {
        // Download exists in every layout. Speed and rewind are looked up only for speed play, and
        // the speed button starts selected when the shared speed is above 1.
        getView().findViewById(R.id.im_download_cloud).setOnClickListener(this);
        if(canSpeedPlay()){
            speed = getView().findViewById(R.id.im_speed);
            speed.setOnClickListener(this);
            getView().findViewById(R.id.im_rewind).setOnClickListener(this);
            speed.setSelected(statusHolder.actualSpeed > 1);
        }
    }
    private void initNav() {
        nav = getView().findViewById(R.id.nav);
        nav.getRightButton().setVisibility(View.GONE);
        nav.setTitle(mTitle);
        if(canSpeedPlay()){
            // The device dropdown is offered only in speed play, and only when more than one
            // device remains.
            mDrawerDeviceList = mDrawerFetcher.getDeviceNameList();
            if(mDrawerDeviceList == null){
                return;
            }
            // A leading default-named entry is dropped when other devices exist. The list is
            // copied first, so the fetcher's own list is left unchanged.
            if(mDrawerDeviceList.size() > 1 && mDrawerDeviceList.get(0).name.equals(Utility.getResString(R.string.common_default_device_name))){
                mDrawerDeviceList = new ArrayList<>(mDrawerDeviceList);
                mDrawerDeviceList.remove(0);
            }
            if(mDrawerDeviceList.size() > 1){
                nav.setTitleDropDown((View v) -> {
                    // Opening or closing the device picker pauses playback and resets the
                    // back-to-back counter.
                    mSimpleExoPlayer.setPlayWhenReady(false);
                    continuityPlayCount = 0;
                    v.setSelected(!v.isSelected());
                    if(v.isSelected()){
                        addDrawerView();
                    }else{
                        mFlDevice.setVisibility(View.GONE);
                        mFlDevice.removeAllViews();
                    }
                });
            }
        }
        nav.getLeftButton().setOnClickListener(v -> onBackPressed());
    }

    @Override
    public boolean onBackPressed() {
        // A portrait instance whose orientation was released is locked back to portrait, and the
        // pending release is cancelled before the fragment is left. Returning true marks the back
        // press as handled.
        if(!landscape &&getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mUIHandler.removeCallbacks(mOrientationTask);
        }
        backToLastFragment();
        return true;
    }

    private void addDrawerView() {
        // A new drawer is built each time the dropdown opens. Closing it, or picking a device,
        // empties and hides the holder and resets the title arrow.
        VideoSelectDrawer drawer = new VideoSelectDrawer(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        drawer.setHideMode();
        drawer.setDeviceTextInMiddle();
        drawer.setOnDrawerModeChangeListener((VideoSelectDrawer.DRAWER_MODE_E current) -> {
            if (current == VideoSelectDrawer.DRAWER_MODE_E.CLOSED) {
                mFlDevice.setVisibility(View.GONE);
                mFlDevice.removeAllViews();
                nav.setPullUpSelected(false);
            }
        });
        drawer.setModel(mDrawerDeviceList, mDrawerFetcher.getFileTypeList(), true);
        drawer.setSelectedDevice(uid,ownerId);
        drawer.setOnDeviceSelectDoneListener((int index, boolean playFlag) -> {
            mFlDevice.removeAllViews();
            mFlDevice.setVisibility(View.GONE);
            nav.setPullUpSelected(false);
            VideoSelectDrawer.DeviceInfo deviceInfo = null;
            if(mDrawerDeviceList != null && mDrawerDeviceList.size() > index){
                deviceInfo = mDrawerDeviceList.get(index);
            }
            if(deviceInfo == null){
                return;
            }
            String uid1 = deviceInfo.uid;
            if(uid1 == null || deviceInfo.ownerId == null){
                return;
            }
            // Only a different uid or owner, compared ignoring case, starts a new listing. The
            // date drawer is dropped so it is rebuilt with the new device.
            if(!uid1.equalsIgnoreCase(uid)|| !deviceInfo.ownerId.equalsIgnoreCase(ownerId)){
                reportEvent("Cloud","switchDeviceInCloudSpeedPlayback");
                mDateSelectDrawer = null;
                uid = uid1;
                ownerId = deviceInfo.ownerId;
                requestVideosFromStart(false);
                mTitle = deviceInfo.name;
                nav.setTitle(mTitle);
                drawer.setSelectedDevice(uid,ownerId);
            }
        }, false);
        drawer.setDrawerMode(VideoSelectDrawer.DRAWER_MODE_E.SELECT_DEVICE);
        mFlDevice.setVisibility(View.VISIBLE);
        mFlDevice.addView(drawer, params);
    }

    private void addDateDrawerView() {
        // Built once and reused while the device stays the same. Its listeners update localTime
        // and restart the listing when a new day is picked.
        if (mDateSelectDrawer == null) {
            mDateSelectDrawer = new VideoSelectDrawer(getContext());
            mDateSelectDrawer.setOnDrawerModeChangeListener((VideoSelectDrawer.DRAWER_MODE_E current) -> {
                if (current == VideoSelectDrawer.DRAWER_MODE_E.CLOSED) {
                    mFlDate.setVisibility(View.GONE);
                    mFlDate.removeAllViews();
                }
            });
            mDateSelectDrawer.setModel(mDrawerDeviceList, mDrawerFetcher.getFileTypeList(), false);
            mDateSelectDrawer.setSelectedDevice(uid,ownerId);
            mDateSelectDrawer.setHideMode();
            mDateSelectDrawer.setOnSelectTimeOpenListener(() -> {
                if (mDateSelectDrawer.getIsHasVideoData()) {
                    mDateSelectDrawer.setSelectedDate(localTime);
                }
                queryYearDailyVideoNum();
            });
            mDateSelectDrawer.setModel(mDrawerDeviceList, mDrawerFetcher.getFileTypeList(), true);
            mDateSelectDrawer.setOnDateSelectDoneListener((calendarStart, calendarEnd) -> {
                mFlDate.removeAllViews();
                mFlDate.setVisibility(View.GONE);
                // A date with the same DAY_OF_YEAR as localTime counts as unchanged, so the drawer
                // just closes.
                if (localTime.get(Calendar.DAY_OF_YEAR) == calendarStart.get(Calendar.DAY_OF_YEAR)) {
                    return;
                }
                reportEvent("Cloud","switchDateInCloudSpeedPlayback");
                localTime = calendarStart;
                setPickViewData();
                requestVideosFromStart(false);
            });
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        mFlDate.setVisibility(View.VISIBLE);
        mDateSelectDrawer.findViewById(R.id.ll_drawer_contain).setBackgroundResource(R.drawable.drawer_bg_bottom);
        mFlDate.addView(mDateSelectDrawer, params);
        // Posted, so that date selection opens after the drawer has been added to the holder.
        mFlDate.post(() -> {
            mDateSelectDrawer.onDateSelectClick();
            mDateSelectDrawer.setDrawerMode(VideoSelectDrawer.DRAWER_MODE_E.SELECT_DATE_TYPE);
        });
    }

    private void queryYearDailyVideoNum() {
        // Asks for per-day video counts to mark days in the date picker. The range runs from one
        // year ago plus one day, at 00:00:00, up to today at 23:59:59. For example, if today is
        // day 100 of the year, the range starts on day 101 of the previous year.
        Calendar month = Calendar.getInstance();
        if (null == month) {
            Log.e(this.getClass().getName(), "(queryYearDailyVideoNum) --- month is null");
            return;
        }
        mDailyVideoNumCallback = new CloudGuideFragment.DailyVideoNumCallback(mDateSelectDrawer, true, localTime);
        final Calendar minCalendar = (Calendar) month.clone();
        final Calendar maxCalendar = (Calendar) month.clone();
        minCalendar.set(Calendar.YEAR, month.get(Calendar.YEAR) - 1);
        minCalendar.set(Calendar.HOUR_OF_DAY, 0);
        minCalendar.set(Calendar.MINUTE, 0);
        minCalendar.set(Calendar.SECOND, 0);
        minCalendar.add(Calendar.DAY_OF_YEAR, 1);
        maxCalendar.set(Calendar.HOUR_OF_DAY, 23);
        maxCalendar.set(Calendar.MINUTE, 59);
        maxCalendar.set(Calendar.SECOND, 59);
        mDateSelectDrawer.setTimeRange(minCalendar, maxCalendar);
        // Only one count request runs at a time; a new open cancels the previous one.
        if(mDailyVideoNumRequest != null){
            mDailyVideoNumRequest.cancelTask();
        }
        mDailyVideoNumRequest = new GetDailyVideoNumRequest(minCalendar.getTimeInMillis(), maxCalendar
                .getTimeInMillis(), uid,ownerId, mDailyVideoNumCallback);
        mDailyVideoNumRequest.sendRequestAsync();
    }

    private void requestVideosFromStart(boolean pendingSeek) {
        // Resets the loaders and cancels the list, URL and daily-count requests before clearing
        // the lists. Without this, a late response for the old device or date could add entries to
        // the new listing.
        mPlayerLoad.loadReset();
        showLoading(false);
        if(mLoadDataView != null){
            mLoadDataView.setVisibility(View.VISIBLE);
            if(seekBar != null){
                seekBar.setVisibility(View.GONE);
            }
            mLoadDataView.setLoading(R.string.common_loading_info);
        }
        if(mQueryVideoListRequest != null){
            mQueryVideoListRequest.cancelTask();
        }
        if(mUrlsRequest != null){
            mUrlsRequest.cancelTask();
        }
        if(mDailyVideoNumRequest != null){
            mDailyVideoNumRequest.cancelTask();
        }
        mIDs.clear();
        mOriginIDs.clear();
        mUrlArray.clear();
        videoList.clear();
        // A fresh listing starts at page 0 and plays the smallest id of that page.
        statusHolder.pendingPlayId = FIRST;
        statusHolder.pendingPageOffset = 0;
        requestVideos(pendingSeek);
    }

    private void showLoading(boolean rolling) {
        // Single-file mode always shows the spinner. In speed mode a false argument shows the
        // loader without rolling and hides the progress bar.
        if(!canSpeedPlay()){
            rolling = true;
        }
        mPlayerLoad.setVisibility(View.VISIBLE);
        if(rolling){
            mPlayerLoad.setLoading();
        }else{
            mPlayerLoad.stopRolling();
        }
        if(mPlayerProgress != null){
            mPlayerProgress.setVisibility(rolling ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Speed play only, and only once videoList has entries. Each seek-bar item gets its start-time
     * label, its cover and its start and end times. The end is the start plus the duration in
     * whole seconds; a duration of 65400 ms adds 65 s.
     */
    private void initSeekBar() {
        if(canSpeedPlay()){
            if(videoList == null || videoList.size() == 0){
                return;
            }
            seekBar = getView().findViewById(R.id.seek_bar);
            seekBar.setDarkMode(landscape || Utility.getIsNightMode());
            ArrayList<CloudFileItem> filesInfo = new ArrayList<>();
            DateFormat timeFormat = DateFormat.getTimeInstance();
            for(int i = 0; i < videoList.size(); i++){
                CloudVideoInfo info = videoList.get(i);
                Calendar time = Utility.getLocalTime(info.createdAt);
                String startTimeString = timeFormat.format(time.getTime());
                time = Calendar.getInstance();
                time.setTime(Utility.getLocalTime(info.createdAt).getTime());
                time.add(Calendar.SECOND, (int) ((long) (info.duration / 1000)));
                CloudFileItem item = new CloudFileItem(startTimeString, info.coverUrl,Utility.getLocalTime(info.createdAt),time);
                filesInfo.add(item);
            }
            seekBar.setFilesInfo(filesInfo, null, Utility.getLocalTime(videoList.get(0).createdAt));
            seekBar.setSelectedListener(new FileListSeekBar.SelectedListener() {
                @Override
                public void onSelect(int pos, boolean showBig) {
                    // A picked video with a loaded URL is reached by seeking to its window.
                    // Otherwise its 16-entry page is requested: position 37 gives page 2, which
                    // covers indexes 32 to 47.
                    statusHolder.lastIndex = pos;
                    seekBar.refreshSelectedUI(pos);
                    statusHolder.pendingPlayId = videoList.get(pos).id;
                    if(mIDs.indexOf(statusHolder.pendingPlayId) >= 0){
                        mSimpleExoPlayer.seekTo(mIDs.indexOf(statusHolder.pendingPlayId),C.TIME_UNSET);
                        mSimpleExoPlayer.setPlayWhenReady(true);
                    }else{
                        statusHolder.pendingPageOffset = pos / 16;
                        requestUrlsFromVideoList();
                    }
                }
            });

        }
    }

    /**
     * Takes the 16-entry page at pendingPageOffset from videoList. Slots past the end stay 0,
     * which requestUrls treats as the end of the id list. With 40 videos, page 2 sends ids for
     * indexes 32 to 39. A page starting past the last index sends nothing, but mBlockSeek is set
     * anyway.
     */
    private void requestUrlsFromVideoList() {
        mBlockSeek = true;
        if(statusHolder.pendingPageOffset * 16 > videoList.size() - 1){
            return;
        }
        long[] ids = new long[16];
        for(int i = 0; i < 16; i++){
            int id = statusHolder.pendingPageOffset * 16 + i;
            if(id >= videoList.size() || id < 0){
                continue;
            }
            ids[i] = videoList.get(id).id;
        }
        requestUrls(ids);
    }

    /**
     * Looks for a video whose createdAt equals localTime to the millisecond. If there is none,
     * nothing is started. In speed mode the match is clicked on the seek bar, so onSelect does the
     * seeking or the page request.
     */
    private void seekToTime() {
        for(int i = 0; i < videoList.size(); i++){
            if(videoList.get(i).createdAt == localTime.getTimeInMillis()){
                if(!canSpeedPlay()){
                    statusHolder.lastIndex = i;
                    statusHolder.pendingPlayId = videoList.get(i).id;
                    if(mIDs.indexOf(statusHolder.pendingPlayId) >= 0){
                        mSimpleExoPlayer.seekTo(mIDs.indexOf(statusHolder.pendingPlayId), C.TIME_UNSET);
                    }else{
                        statusHolder.pendingPageOffset = i / 16;
                        requestUrlsFromVideoList();
                    }
                }else{
                    seekBar.makeItemClicked(i);
                }
                return;
            }
        }
    }

    /**
     * Sends a GET whose query lists the non-zero ids in order and stops at the first 0, then adds
     * the owner when known. For ids {12, 13, 0, ...} and owner "o", the query is
     * type=play&&id=12&id=13&owner=o. The response goes to this fragment's onConfirm or onReject.
     */
    private void requestUrls(long[] id) {
        mUrlsRequest = new GetRequest() {

            @Override
            protected String getUrl() {
                return BaseRequest.URL_ACCOUNT_API + "/videos/urls";
            }

            @Override
            protected Delegate getDelegate() {
                return CloudVideoFragment1.this;
            }

            @Override
            protected Map<String, String> getHeadersMap() {
                return getHeaderWithToken();
            }

            @Override
            protected Request constructRequest() {
                String url = getUrl();
                Map<String, String> headers = getHeadersMap();

                Request.Builder builder = new Request.Builder();
                StringBuilder urlBuilder = new StringBuilder();
                urlBuilder.append("type=play&");

                for(int i = 0; i < id.length; i++){
                    if(id[i] != 0){
                        urlBuilder.append("&id=" + id[i]);
                    }else {
                        break;
                    }
                }
                if(ownerId!= null){
                    urlBuilder.append("&owner=" +ownerId);
                }
                url = String.format("%s?%s", url, urlBuilder.toString());

                if(headers!=null){
                    for (String key : getHeadersMap().keySet()) {
                        builder.header(key, headers.get(key));
                    }
                }
                return builder.url(url).build();
            }

            @Override
            protected Map<String, String> getParamsMap() {
                return null;
            }
        };
        mUrlsRequest.sendRequestAsync();
    }
//-------------------------player---------------------------------

    private void initPlayerView() {
        // next and last exist only in the single-file layouts.
        mPlayerLoad =getView().findViewById(R.id.player_load);
        mPlayerProgress = getView().findViewById(R.id.exo_progress);
        View playBtn = getView().findViewById(R.id.im_play);
        if(playBtn != null){
            playBtn.setOnClickListener(this);
        }
        if(!canSpeedPlay()){
            next = getView().findViewById(R.id.im_next_video);
            last = getView().findViewById(R.id.im_last_video);
            last.setOnClickListener(this);
            next.setOnClickListener(this);
        }
        mExoPlayerView = getView().findViewById(R.id.video_view);
        mScaleGestureDetector = new ScaleGestureDetector(getContext(), new MyScaleGestureListener());
        // Pinch zoom resizes the surface view inside PlayerView. In portrait this listener returns
        // true, consuming touches on the surface. In landscape the container's listener does the
        // same feeding without consuming them.
        mVideoView = mExoPlayerView.getVideoSurfaceView();
        mRootParam = ((ViewGroup) mVideoView.getParent()).getLayoutParams();
        if(!landscape){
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
        // FILL stretches video to the view. The controller is shown with an Integer.MAX_VALUE
        // timeout and does not hide on touch, so it stays visible.
        mExoPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        mExoPlayerView.setPlayer(mSimpleExoPlayer);
        mSimpleExoPlayer.addListener(eventListener);
        mExoPlayerView.setControllerHideOnTouch(false);
        mExoPlayerView.setControllerShowTimeoutMs(Integer.MAX_VALUE);
        mExoPlayerView.showController();
    }

    /**
     * Speed play depends only on the storage plan passed to setParams. A missing plan or a missing
     * speedlyPlay entry counts as disabled.
     */
    private boolean canSpeedPlay(){
        return mStorageBean != null && mStorageBean.speedlyPlay != null ? mStorageBean.speedlyPlay.enabled : false;
    }

    private Player.EventListener eventListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Buffering shows the spinner and idle shows the loader without rolling. Ready hides
            // the loader, clears mBlockSeek and syncs the play button: selected means paused.
            // Keep-screen-on is held only while playing.
            switch (mSimpleExoPlayer.getPlaybackState()) {
                case Player.STATE_IDLE:
                    showLoading(false);
                    break;
                case Player.STATE_BUFFERING:
                    showLoading(true);
                    break;
                case Player.STATE_READY:
                    if(mSimpleExoPlayer.getPlayWhenReady()){
                        if(getActivity() != null){
                            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        }
                    }else{
                        if(getActivity() != null){
                            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        }
                    }
                    HideLoadOnSuccess();
                    mBlockSeek = false;
                    if(getView()!= null){
                        View play = getView().findViewById(R.id.im_play);
                        if(play != null){
                            play.setSelected(!mSimpleExoPlayer.getPlayWhenReady());
                        }
                    }
                    refreshSeekBarIndex();
                    break;
                case Player.STATE_ENDED:
                    // In speed play, when the last window of the concatenation ends, the next page
                    // is requested with FIRST. When that page would start past the end of the
                    // list, playback pauses, and the request then sends nothing.
                    if(canSpeedPlay()){
                        int windowIndex = mSimpleExoPlayer.getCurrentPeriodIndex();
                        if(mSimpleExoPlayer.getCurrentTimeline().getPeriodCount() == windowIndex +1){
                            statusHolder.pendingPageOffset += 1;
                            statusHolder.pendingPlayId = FIRST;
                            if(statusHolder.pendingPageOffset * 16 > videoList.size() - 1){
                                mSimpleExoPlayer.setPlayWhenReady(false);
                            }
                            requestUrlsFromVideoList();
                        }
                    }else{
                        // Single-file mode just marks the play button as paused at the end of the
                        // file.
                        View view = getView().findViewById(R.id.im_play);
                        if(view!= null){
                            view.setSelected(true);
                        }
                    }
                    break;
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason1) {
            // Every discontinuity, including seeks, counts toward playCount. Only automatic
            // transitions outside a URL load move the seek bar and count as back-to-back plays.
            reportEvent("Cloud","cloudPlayOneVideo");
            statusHolder.playCount++;
            if(reason1 != Player.DISCONTINUITY_REASON_AUTO_TRANSITION || mBlockSeek){
                return;
            }
            refreshSeekBarIndex();
            continuityPlayCount++;
            // Pause after 100 videos played back to back.
            if(100 == continuityPlayCount){
                mSimpleExoPlayer.setPlayWhenReady(false);
                continuityPlayCount = 0;
            }
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled){
        }

        @Override
        public void onSeekProcessed() {
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
        }
    };

    private void playVideos(){
        // Rebuilds one concatenation of all loaded URLs in mIDs order, then seeks to the pending
        // id's window, or window 0 if its URL is absent, at the saved position. Resetting position
        // to TIME_UNSET makes later prepares start at the default position.
        MediaSource[] sources = new MediaSource[mUrlArray.size()];
        int i = 0;
        for(String url:mUrlArray){
            sources[i] = new ExtractorMediaSource(Uri.parse(url), dataSourceFactory, extractorsFactory, null, null);
            i++;
        }
        concatSource = new ConcatenatingMediaSource(sources);
        mSimpleExoPlayer.prepare(concatSource);
        int pos= mIDs.indexOf(statusHolder.pendingPlayId);
        mSimpleExoPlayer.seekTo(pos < 0 ? 0 : pos, statusHolder.position);
        statusHolder.position = C.TIME_UNSET;

        mSimpleExoPlayer.setPlayWhenReady(!paused);
        paused = false;
        // Needs seekBar to exist; requestVideos builds it before the first URL request in speed
        // play. The index is into the full list, through mOriginIDs.
        if(seekBar.refreshSelectedUI(mOriginIDs.indexOf(statusHolder.pendingPlayId)))
        {
            seekBar.moveToPosition(mOriginIDs.indexOf(statusHolder.pendingPlayId));
        }
        mPlayerLoad.loadReset();
    }

    private void playSingleVideo(){
        if(isDetached()){
            return ;
        }
        // Falls back to the first loaded id when the pending one has no URL. lastIndex is stored
        // as the index into the full list, so rotation and onFragmentInVisible can find the same
        // video.
        int p= mIDs.indexOf(statusHolder.pendingPlayId);
        if(p == -1){
            p = 0;
        }
        statusHolder.lastIndex = mOriginIDs.indexOf(mIDs.get(p));
        ExtractorMediaSource source = new ExtractorMediaSource(Uri.parse(mUrlArray.get(p)), dataSourceFactory,
                extractorsFactory, null, null);
        mSimpleExoPlayer.prepare(source);
        mSimpleExoPlayer.seekTo(statusHolder.position);
        statusHolder.position = C.TIME_UNSET;
        mSimpleExoPlayer.setPlayWhenReady(!paused);
        paused = false;
        // Under the AppClient client flag only the file name goes into the title. Otherwise
        // refreshDeviceName also puts the device title in the landscape name label.
        if(AppClient.getIsBralerexCNClient()){
            if(videoList.size() != 0){
                CloudVideoInfo info = videoList.get(mOriginIDs.indexOf(mIDs.get(p)));
                if(nav != null){
                    nav.setTitle(info.getFileNameNotEmpty());
                }
            }
        }else{
            if(videoList.size() != 0){
                refreshDeviceName(videoList.get(mOriginIDs.indexOf(mIDs.get(p))),true);
            }

        }

        if(getView() != null){
            View pause = getView().findViewById(R.id.im_play);
            if(pause != null){
                pause.setSelected(false);
            }
        }
        mPlayerLoad.loadReset();
    }

    private void  refreshDeviceName(CloudVideoInfo info, boolean changeTitle) {
        // Only the first bound device with a matching uid is used. With changeTitle false, its
        // title also becomes mTitle.
        List<CloudUserDeviceBean> list = mBindDeviceListManager.getUserDeviceList();
        for(CloudUserDeviceBean bean : list){
            if(bean.uid.equals(info.uid)){
                String title = bean.title;
                if (tvName != null) {
                    tvName.setText(title);
                }
                if(nav != null){
                    if(changeTitle == false){
                        mTitle = title;
                        nav.setTitle(title);
                    }else{
                        nav.setTitle(info.getFileNameNotEmpty());
                    }

                }
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player holds decoders and network resources until released here.
        mSimpleExoPlayer.release();
    }

    private void HideLoadOnSuccess() {
        // Called on STATE_READY: the loader is marked successful and hidden, and the progress bar
        // is shown.
        mPlayerLoad.loadSuccess();
        mPlayerLoad.setVisibility(View.GONE);
        if(mPlayerProgress != null){
            mPlayerProgress.setVisibility(View.VISIBLE);
        }
    }

    private void refreshSeekBarIndex() {
        if(!canSpeedPlay()){
            return;
        }
        // In speed play, the current period index is the position within mIDs. It is converted to
        // the full-list index that the seek bar and lastIndex use.
        int windowIndex = mSimpleExoPlayer.getCurrentPeriodIndex();
        if(mIDs.size() == 0){
            return ;
        }
        int indexToSet = mOriginIDs.indexOf(mIDs.get(windowIndex));
        statusHolder.lastIndex = indexToSet;
        if(seekBar.refreshSelectedUI(indexToSet)){
            seekBar.moveToPosition(indexToSet);
        }
    }

//----------------------event-----------------------
    private View last;
    private View next;
    private View speed;
    private View mSpeedContain;
    private LoadDataView mPlayerLoad;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.im_next_video:
                if(mIDs.size() == 0){
                    return;
                }
                // At the last loaded id, next asks for the following page and plays its smallest
                // id. Otherwise it steps to the next entry in mIDs.
                if(mIDs.indexOf(statusHolder.pendingPlayId) == mUrlArray.size() - 1){
                    statusHolder.pendingPlayId = FIRST;
                    statusHolder.pendingPageOffset += 1;
                    requestUrlsFromVideoList();
                }else{
                    statusHolder.pendingPlayId = mIDs.get(mIDs.indexOf(statusHolder.pendingPlayId) + 1);
                    setNextOrLastBtnAbility();
                    playSingleVideo();
                }
                break;
            case R.id.im_last_video:
                if(mIDs == null || mIDs.size() == 0){
                    return;
                }
                int pos = mIDs.indexOf(statusHolder.pendingPlayId);
                if(pos < 0){
                    return ;
                }
                // At the first loaded id, back asks for the previous page, and LAST makes
                // onConfirm play the largest id in it. Otherwise it steps to the previous entry in
                // mIDs.
                if(pos == 0){
                    statusHolder.pendingPlayId = LAST;
                    statusHolder.pendingPageOffset -= 1;
                    requestUrlsFromVideoList();
                }else{
                    statusHolder.pendingPlayId = mIDs.get(mIDs.indexOf(statusHolder.pendingPlayId) - 1);
                    setNextOrLastBtnAbility();
                    playSingleVideo();
                }
                break;
            case R.id.im_play:
                continuityPlayCount = 0;
                // The button is toggled first, so selected means paused. In single-file mode,
                // resuming past 7.5 s restarts from 0; resuming at 9000 ms, for example, seeks to
                // 0.
                v.setSelected(!v.isSelected());
                if(!canSpeedPlay()){
                    long position = mSimpleExoPlayer.getCurrentPosition();
                    if(!v.isSelected()){
                        if(position > 7500){
                            mSimpleExoPlayer.seekTo(0);
                        }
                    }
                }
                mSimpleExoPlayer.setPlayWhenReady(!v.isSelected());
                break;
            case R.id.im_mute:
                reportEvent("Cloud","audioBtnInCloudSpeedPlayback");
                v.setSelected(!v.isSelected());
                // The volume is stored in StatusHolder, so onFragmentVisible restores it on the
                // other instance.
                mSimpleExoPlayer.setVolume(v.isSelected()?0:1);
                statusHolder.volume = mSimpleExoPlayer.getVolume();
                break;
            case R.id.im_full_screen:
                setFullScreen(true);
                break;
            case R.id.im_rewind:
                reportEvent("Cloud","cloudVideoBack10Secs");
                // Steps back across windows. At window 3 and 1500 ms it seeks to window 1 at 7500
                // ms. At window 3 and 5000 ms it seeks to the previous window at 3000 ms. In
                // window 0 it restarts that window.
                long currentPosition = mSimpleExoPlayer.getCurrentPosition();
                if(currentPosition < 2000 && mSimpleExoPlayer.getCurrentWindowIndex() > 1){
                    mSimpleExoPlayer.seekTo(mSimpleExoPlayer.getCurrentWindowIndex() - 2, 8000 - (2000 - currentPosition));
                }else if(mSimpleExoPlayer.getCurrentWindowIndex() > 0){
                    mSimpleExoPlayer.seekTo(mSimpleExoPlayer.getPreviousWindowIndex(), currentPosition - 2000);
                }else{
                    mSimpleExoPlayer.seekTo(0);
                }
                break;
            case R.id.rl_container:
                // The pending hide is cancelled before toggling, so only the latest showing of the
                // overlay schedules a hide.
                UIHandler.removeCallbacks(mHideBgTask);
                mBgLand.setVisibility(mBgLand.getVisibility() == View.VISIBLE ?View.INVISIBLE : View.VISIBLE);
                if(mBgLand.getVisibility() == View.VISIBLE){
                    UIHandler.postDelayed(mHideBgTask,5000);
                    if(seekBar!= null){
                        seekBar.refreshList();
                    }
                }
                break;
            case R.id.im_download_cloud:
                reportEvent("Cloud",canSpeedPlay()?"downloadInCloudSpeedPlayback":"downloadInSingleFilePlayback");
                if(mIDs.size() == 0){
                    return;
                }
                if(downloadClickDelegate != null){
                    int id;
                    // The index into videoList comes from the pending id in single-file mode, and
                    // from the current window through mIDs in speed play. Playback is paused while
                    // the delegate handles the download.
                    if(!canSpeedPlay()){
                        id = mOriginIDs.indexOf(statusHolder.pendingPlayId);
                    }else{
                        id = mSimpleExoPlayer.getCurrentPeriodIndex();
                        id = mOriginIDs.indexOf(mIDs.get(id));
                    }
                    downloadClickDelegate.onDownload(videoList.get(id), landscape,this);
                    mSimpleExoPlayer.setPlayWhenReady(false);
                    continuityPlayCount = 0;
                }
                break;
            case R.id.im_back_portrait:
                setPortrait();
                break;
            case R.id.im_speed:
                reportEvent("Cloud",landscape?"fastPlayModeBtnHorizon":"fastPlayModeBtnVertical");
                v.setSelected(!v.isSelected());
                // Toggles between 1x and the last fast rate, which is 3 if none above 1 is stored.
                // With speedRate 2, selecting plays at 2x and deselecting plays at 1x.
                statusHolder.speedRate = statusHolder.speedRate > 1 ? statusHolder.speedRate : 3;
                statusHolder.actualSpeed = v.isSelected()?statusHolder.speedRate:1;
                if(v.isSelected()){
                    Utility.showToast(R.string.fast_view_page_hint_timelapse_mode_on);
                }
                PlaybackParameters playbackParameters = new PlaybackParameters(statusHolder.actualSpeed,1f);
                mSimpleExoPlayer.setPlaybackParameters(playbackParameters);
                setSpeedIcon();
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
            case R.id.container_speed_set:
                mSpeedContain.setVisibility(View.GONE);
                break;
            case R.id.speed_set:
                mSpeedContain.setVisibility(View.VISIBLE);
                setSpeedView(statusHolder.actualSpeed);
                break;
            case R.id.tv_date_pick:
                mSimpleExoPlayer.setPlayWhenReady(false);
                continuityPlayCount = 0;
                addDateDrawerView();
                break;
        }
    }

    private void setPortrait() {
        // Saves the position and the id of the video at lastIndex into the shared StatusHolder,
        // then pops back. The portrait instance resumes from it in onFragmentVisible.
        sTopIsLand = false;
        statusHolder.position = mSimpleExoPlayer.getCurrentPosition();
        mSimpleExoPlayer.stop();
        if(videoList.size() != 0){
            statusHolder.pendingPlayId = videoList.get(statusHolder.lastIndex).id;
        }
        backToLastFragment();
    }

    private void setFullScreen(boolean fromClick) {
        // Saves state into the StatusHolder that the new landscape instance shares, then pushes
        // that instance. The portrait player view is hidden on the next loop pass.
        sTopIsLand = true;
        statusHolder.position = mSimpleExoPlayer.getCurrentPosition();
        mSimpleExoPlayer.stop();
        CloudVideoFragment1 fragment = newInstance(this);
        fragment.fromAction = fromClick;
        if(videoList.size() != 0){
            statusHolder.pendingPlayId = videoList.get(statusHolder.lastIndex).id;
        }
        goToSubFragment(fragment);
        UIHandler.post(() -> mExoPlayerView.setVisibility(View.INVISIBLE));
    }

    private void setSpeedIcon() {
        if(mImSpeedSet != null){
            // Exact float matches against the five menu speeds. Any other value keeps the 1x icon.
            int res = R.drawable.rewind_speed_1x_full;
            if(statusHolder.actualSpeed == 0.5f ){
                res = R.drawable.rewind_speed_05x_full;
            }else if(statusHolder.actualSpeed == 1){
                res = R.drawable.rewind_speed_1x_full;
            }else if(statusHolder.actualSpeed == 1.5f ){
                res = R.drawable.rewind_speed_15x_full;
            }else if(statusHolder.actualSpeed == 2 ){
                res = R.drawable.rewind_speed_2x_full;
            }else if(statusHolder.actualSpeed == 3){
                res = R.drawable.rewind_speed_3x_full;
            }
            mImSpeedSet.setImageResource(res);
        }
    }

    private void setSpeedView(float actualSpeed) {
        // Highlights the menu entry that equals the current speed.
        int highLightColor = Utility.getResColor(R.color.text_highlight_color);
        int titleNormalColor = Utility.getResColor(R.color.white);
        mTvSpeedHalf.setTextColor(actualSpeed == 0.5f ? highLightColor : titleNormalColor);
        mTvSpeedOne.setTextColor(actualSpeed == 1 ? highLightColor : titleNormalColor);
        mTvSpeedOne_Half.setTextColor(actualSpeed == 1.5f ? highLightColor : titleNormalColor);
        mTvSpeedTwo.setTextColor(actualSpeed == 2 ? highLightColor : titleNormalColor);
        mTvSpeedThree.setTextColor(actualSpeed == 3 ? highLightColor : titleNormalColor);
    }

    private void onSpeedButtonClick(float speed) {
        // Only rates above 1 are stored as speedRate, so the fast toggle keeps the last fast
        // choice. Picking 0.5 plays at half speed and leaves speedRate unchanged.
        Utility.showToast(String.format(Utility.getResString(R.string.fast_view_page_hint_speed_times),speed));
        statusHolder.actualSpeed = speed;
        if(speed > 1){
            statusHolder.speedRate = speed;
        }
        PlaybackParameters playbackParameters = new PlaybackParameters(speed,1f);
        mSimpleExoPlayer.setPlaybackParameters(playbackParameters);
        setSpeedIcon();
        CloudVideoFragment1.this.getView().findViewById(R.id.im_speed).setSelected(speed > 1);
        mSpeedContain.setVisibility(View.GONE);
    }


    /**
     * Playback state shared by the portrait and landscape instances. lastIndex indexes videoList
     * and position is in ms, or TIME_UNSET after use. pendingPageOffset counts 16-entry pages, and
     * pendingPlayId holds a video id or FIRST or LAST. speedRate remembers the last rate above 1.
     */
    public static class StatusHolder{
        public float actualSpeed;
        public int lastIndex;
        public long position;
        public int pendingPageOffset;
        public Long pendingPlayId;
        public float speedRate;
        public float volume = 1;
        public int playCount;
    }

//    ---------------------pass parameter---------------------

    public void setParams(Long localTimeStamp, String uid, String title,
                          float actualSpeed, UserStoragePlanRequest.Bean storageBean,boolean landscape,
                          BindDeviceListManager manager,boolean pendingSeek,String ownerId){
        // localTimeStamp is converted to a local Calendar that sets the listed day. landscape and
        // the storage plan fix the layout and mode for the life of the instance.
        this.uid = uid;
        localTime = Utility.getLocalTime(localTimeStamp);
        mTitle = title;
        mBindDeviceListManager = manager;
        this.pengdingSeek = pendingSeek;
        statusHolder.actualSpeed = actualSpeed;
        mStorageBean = storageBean;
        this.landscape = landscape;
        this.ownerId = ownerId;
    }

    public void setDownloadClickDelegate(DownloadDelegate downloadClickDelegate) {
        this.downloadClickDelegate = downloadClickDelegate;
    }

    public void setDrawerFetcher(DrawerFetcher drawerFetcher){
        this.mDrawerFetcher = drawerFetcher;
    }

    /**
     * The list objects and the StatusHolder are shared by reference, not copied, so URLs loaded in
     * either orientation are visible to both. The copy is always landscape and never starts with a
     * pending seek.
     */
    private static CloudVideoFragment1 newInstance(CloudVideoFragment1 oldFragment) {
        CloudVideoFragment1 newFragment = new CloudVideoFragment1();
        newFragment.setParams(oldFragment.localTime.getTimeInMillis(), oldFragment.uid, oldFragment.mTitle,
                oldFragment.statusHolder.actualSpeed, oldFragment.mStorageBean, true,oldFragment.mBindDeviceListManager,false
                ,oldFragment.ownerId);
        newFragment.setDownloadClickDelegate(oldFragment.downloadClickDelegate);

        newFragment.mIDs = oldFragment.mIDs;
        newFragment.mOriginIDs = oldFragment.mOriginIDs;
        newFragment.mUrlArray = oldFragment.mUrlArray;
        newFragment.videoList = oldFragment.videoList;
        newFragment.statusHolder = oldFragment.statusHolder;
        newFragment.mSimpleExoPlayer = oldFragment.mSimpleExoPlayer;
        newFragment.dataSourceFactory = oldFragment.dataSourceFactory;
        return newFragment;
    }

    /**
     * Supplies the device and file-type lists for the device and date drawers.
     */
    interface DrawerFetcher{
        List<VideoSelectDrawer.DeviceInfo> getDeviceNameList();
        List<String> getFileTypeList();
    }

    /**
     * Handles a download request for one video; the caller passes its orientation and itself.
     */
    public interface DownloadDelegate{
        void onDownload(CloudVideoInfo info, boolean landscape,  BCFragment fragment);
    }

    /**
     * Zooms by resizing the surface and its parent, and keeps the pinch focus roughly fixed by
     * shifting the negative left and top margins. Margins are clamped between (minimum size minus
     * current size) and 0, so the enlarged video still covers the container.
     */
    private class MyScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {

        private float xPercent = 0;
        private float yPercent = 0;
        private float mW;
        private float mH;
        private float leftMarginPressed = 0;
        private float topMarginPressed = 0;

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            float w = mW;
            float h = mH;
            mW *= scaleGestureDetector.getScaleFactor();
            mH *= scaleGestureDetector.getScaleFactor();

            boolean resetFlag = false;
            // Shrinking to or below the measured minimum snaps back to it and clears the margins.
            if (mW <= mMinWidth) {
                resetFlag = true;
                mW = mMinWidth;
                mH = mMinHeight;
            }
            mW = Math.min(mW, mMinWidth * MAX_ZOOM_SIZE);
            mH = Math.min(mH, mMinHeight * MAX_ZOOM_SIZE);

            // When the previous size was exactly the minimum, only the new size is recorded, and
            // the layout is applied on the next scale event.
            if (w == mMinWidth) {
                return true;
            }
            // The margin shift is the focus fraction times the size change. With focus at 50% and
            // width growing from 1200 to 1400, dx is 0.5 × −200 = −100.
            float dx = xPercent * (w - mW);
            float dy = yPercent * (h - mH);
            Log.d(getClass().getName(), "test (onScale) --- width diff" +(w-mW));

            if (mViewParam instanceof ViewGroup.MarginLayoutParams) {
                if (resetFlag) {
                    leftMarginPressed = 0;
                    topMarginPressed = 0;
                } else {
                    leftMarginPressed += dx;
                    topMarginPressed += dy;
                    Log.d(getClass().getName(), "test (onScale) --- " +dx+ "; dyTop = "+ dy);
                }
                leftMarginPressed = Math.min(0, leftMarginPressed);
                topMarginPressed = Math.min(0, topMarginPressed);
                leftMarginPressed = Math.max(leftMarginPressed, mMinWidth - mW);
                topMarginPressed = Math.max(topMarginPressed, mMinHeight - mH);
                ((ViewGroup.MarginLayoutParams) mViewParam).leftMargin = (int) leftMarginPressed;
                ((ViewGroup.MarginLayoutParams) mViewParam).topMargin = (int) topMarginPressed;
            }
            // The parent is resized too, so it wraps the enlarged surface and does not clip it.
            mRootParam.width = (int) mW;
            mRootParam.height = (int) mH;
            mViewParam.width = (int) mW;
            mViewParam.height = (int) mH;
            mVideoView.setLayoutParams(mViewParam);
            ((ViewGroup) mVideoView.getParent()).setLayoutParams(mRootParam);
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            // A new pinch cancels the pending reset of mIsScaling from the previous one.
            if (mRun != null) {
                mUIHandler.removeCallbacks(mRun);
                mRun = null;
            }
            mIsScaling = true;
            mW = mVideoView.getWidth();
            mH = mVideoView.getHeight();
            // The focus is stored as a fraction of the current size and then scales each size
            // change into a margin shift.
            xPercent = scaleGestureDetector.getFocusX() / mW;
            yPercent = scaleGestureDetector.getFocusY() / mH;
            if (mViewParam instanceof ViewGroup.MarginLayoutParams) {
                leftMarginPressed = (((ViewGroup.MarginLayoutParams) mViewParam).leftMargin);
                topMarginPressed = (((ViewGroup.MarginLayoutParams) mViewParam).topMargin);
            }
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
            // mIsScaling stays true for 300 ms after the pinch ends.
            if (mRun == null) {
                mRun = () -> mIsScaling = false;
            }
            mUIHandler.postDelayed(mRun, 300);
        }
    }

}
