/*
 * Plays one cloud-stored video full screen in landscape, with the file id taken from the fragment
 * arguments. onActivityCreated reads the id, sets the previous/next buttons from the list the host
 * supplies, and starts an asynchronous download-URL request. GetUrlCallback parses the reply,
 * keeps the URL, calls loadVideo and schedules the URL to expire after its ttl. loadVideo hands
 * the URL to the video view, and the player callbacks drive mVideoState through onLoading,
 * onVideoStart, onVideoPaused and onLoadFailed, which also swap the play and refresh buttons and
 * start or stop progress polling. Handler-posted runnables hide the toolbar after five seconds,
 * poll progress every second and clear expired URLs; a cellular-data reminder can stop playback
 * and later resume at the saved position.
 */
package com.android.bc.CloudStorage;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.bc.CloudStorage.bean.CloudVideoInfo;
import com.android.bc.CloudStorage.bean.DownloadUrlBean;
import com.android.bc.R;
import com.android.bc.URLRequest.VideoCloud.GetDownloadUrlRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.component.BCFragment;
import com.android.bc.component.BCSeekBar;
import com.android.bc.component.LoadingImage;
import com.android.bc.global.CellularDataReminder;
import com.android.bc.util.Utility;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.List;

public class CloudVideoFragment extends BCFragment{
    /**
     * Supplies the ordered video list used for previous/next navigation; if no fetcher is set or
     * it returns null, both buttons are hidden.
     */
    public interface CloudVideoListFetcher {
        List<CloudVideoInfo> getCloudVideoInfoList();
    }

    /**
     * Argument key whose value must be a String file id; see onActivityCreated.
     */
    public static final String VIDEO_ID_KEY = "VIDEO_ID_KEY";

    /**
     * Created lazily by restartHideToolBarWithDelayRunnable and reused for every later hide timer.
     */
    private HideToolBarRunnable mHideToolBarRunnable;
    /**
     * True while the user drags the seek bar, so UpdateProgressRunnable does not move the thumb
     * against the finger.
     */
    private boolean mIsSeeking;

    /**
     * Transitions: onLoading sets LOADING, onVideoStart sets PLAYING (or FAILED if nothing plays),
     * onVideoPaused sets PAUSED, onLoadFailed sets FAILED, and stopVideo sets CLOSED.
     */
    public enum VIDEO_STATE {
        CLOSED,
        LOADING,
        PLAYING,
        PAUSED,
        FAILED
    }
    /**
     * Delay in milliseconds before the toolbar hides itself.
     */
    private static final int TOOL_BAR_HIDE_TIME = 5000;

    private DLVideoView mVideoView;
    private ImageView mLastBtn;
    private ImageView mNextBtn;
    /**
     * Built on the first drag in onStartTrackingTouch and reused for later drags.
     */
    private PopupWindow mProgressPopupWindow;
    private ImageView mPlayAndPausedBtn;

    private LoadingImage mRefreshBtn;
    private BCSeekBar mSeekBar;
    private LinearLayout mTitleLayout;
    private ImageView mBackImg;
    private ViewGroup mPlayControlLayout;
    private TextView mTitleTv;
    private ViewGroup mCellularRemindParent;
    /**
     * Empty means no usable URL: it is set by GetUrlCallback and cleared by UrlExpiredRunnable,
     * and loadVideo fetches a new one while it is empty.
     */
    private String mUrl = "";
    /**
     * Compared as a string with CloudVideoInfo.id + "" when looking the file up in the list.
     */
    private String mFileId = "";
    private VIDEO_STATE mVideoState = VIDEO_STATE.CLOSED;
    private GetUrlCallback mGetUrlCallback = new GetUrlCallback();
    private UpdateProgressRunnable mUpdateProgressRunnable;
    /**
     * Created on the first request and reused afterwards with setFileId for each new file.
     */
    private GetDownloadUrlRequest mGetDownloadUrlRequest;
    private CloudVideoListFetcher mCloudVideoListFetcher;
    private MyCellularReminderListener mCellularReminderListener = new MyCellularReminderListener();
    /**
     * Posted with the URL's ttl as delay after each successful URL request.
     */
    private UrlExpiredRunnable mUrlExpiredRunnable = new UrlExpiredRunnable();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the fragment machinery attaches the returned view.
        return inflater.inflate(R.layout.cloud_video_play_page, null, false);
    }

    /**
     * The order matters: findViews needs getView, which exists only after onCreateView; listeners
     * must be attached before loading starts; and the id must be read before updateViewByFile and
     * the URL request use it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews();
        setListeners();
        try {
            // A missing argument bundle or a non-String value is swallowed, leaving the id empty,
            // so getVideoUrlAndPlay shows the spinner but sends no request.
            mFileId = (String)getArguments().get(VIDEO_ID_KEY);
        } catch (Exception ignored) {
        }
        updateViewByFile();
        getVideoUrlAndPlay();
        // Forces landscape; onDestroy switches the activity back to portrait.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        // 全屏模式
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Returns true to mark the back press as handled, restoring the non-fullscreen window flags
     * before leaving.
     */
    @Override
    public boolean onBackPressed() {
        // 退出全屏模式
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        backToLastFragment();
        return true;
    }

    /**
     * Sets LOADING first so the spinner shows while waiting; the result arrives in GetUrlCallback.
     * With an empty id no request is sent and the state stays LOADING.
     */
    private void getVideoUrlAndPlay() {
        onLoading();

        if (!TextUtils.isEmpty(mFileId)) {
            if (null == mGetDownloadUrlRequest) {
                mGetDownloadUrlRequest = new GetDownloadUrlRequest(mFileId, mGetUrlCallback, false);
            } else {
                mGetDownloadUrlRequest.setFileId(mFileId);
            }
            mGetDownloadUrlRequest.sendRequestAsync();
        }
    }

    private void setListeners() {
        ToolOnClickListener toolOnClickListener = new ToolOnClickListener();
        mBackImg.setOnClickListener(toolOnClickListener);
        mSeekBar.setOnSeekBarChangeListener(new BCSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(BCSeekBar seekBar, int progress, boolean fromUser) {
                // Duration in milliseconds; startVideo sets the seek bar max to this duration, so
                // progress is also in milliseconds.
                final int totalLength = mVideoView.getDuration();
                if (totalLength > 0) {
                    int currentProgress = progress;

                    if (null == mProgressPopupWindow) {
                        Log.e(this.getClass().getName(), "(onProgressChanged) --- null == mProgressPopupWindow");
                    } else {
                        View contentView = mProgressPopupWindow.getContentView();
                        if (null == contentView) {
                            Log.e(this.getClass().getName(), "(onProgressChanged) --- contentView is null");
                        } else if (0 != contentView.getMeasuredWidth()){
                            final TextView progressTextView = (TextView) contentView.findViewById(R.id.current_progress);

                            if (!mProgressPopupWindow.isShowing()) {
                                // The x offset centres the popup over the bar, e.g. a 1000 px bar
                                // and 200 px popup give 400. The negative y offset lifts it above
                                // the bar by its own height, the bar height and a 20 dp gap.
                                mProgressPopupWindow.showAsDropDown(mSeekBar,
                                        (mSeekBar.getMeasuredWidth()-contentView.getMeasuredWidth())/2,
                                        -Utility.dip2sp(20) - contentView.getMeasuredHeight() - mSeekBar.getMeasuredHeight());
                            }

                            if (null != progressTextView) {
                                // Example: progress 125000 ms with total 3600500 ms gives 2 min
                                // and 125 % 60 = 5 s, so "02:05/60:00". Minutes are not folded
                                // into hours, and "00" only pads to at least two digits.
                                DecimalFormat df = new DecimalFormat("00");
                                long totalLengthMin = totalLength / (1000*60); // 视频总长度（分钟）
                                long totalLengthSecond = totalLength / 1000 % 60; // 视频总长度（秒）
                                long currentLengthMin = currentProgress / (1000*60); // 当前时间（分钟）
                                long currentLengthSecond = currentProgress / 1000 % 60; // 当前时间（秒）
                                String progressText = df.format(currentLengthMin) + ":" + df.format(currentLengthSecond)
                                        + "/" + df.format(totalLengthMin) + ":" + df.format(totalLengthSecond);

                                progressTextView.setText(progressText);
                            }
                        }
                    }
                }
            }

            // Sets the seeking flag and builds the popup once; measuring with UNSPECIFIED gives
            // the content size that onProgressChanged uses for placement.
            @Override
            public void onStartTrackingTouch(BCSeekBar seekBar) {
                mIsSeeking = true;
                if (null == mProgressPopupWindow) {
                    View popLayout = View.inflate(getContext(), R.layout.current_progress_layout, null);
                    mProgressPopupWindow = new PopupWindow(popLayout, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
                    mProgressPopupWindow.setBackgroundDrawable(
                            new ColorDrawable());
                    popLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    mProgressPopupWindow.setTouchable(true);

                    mProgressPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
                        public boolean onTouch(View v, MotionEvent event) {
                            // Outside touches are consumed only when the popup is not focusable;
                            // otherwise they pass through to the normal handling.
                            if(event.getAction() == MotionEvent.ACTION_OUTSIDE && !mProgressPopupWindow.isFocusable()) {
                                return true;
                            }
                            return false;
                        }
                    });
                }
            }

            @Override
            public void onStopTrackingTouch(BCSeekBar seekBar) {
                // The seek is applied only when the finger lifts; progress is already in
                // milliseconds, matching the video position.
                mVideoView.seekTo((int) seekBar.getProgress());
                if (null != mProgressPopupWindow) mProgressPopupWindow.dismiss();
                mIsSeeking = false;
            }
        });
        mPlayAndPausedBtn.setOnClickListener(toolOnClickListener);
        // A tap anywhere on the page toggles the toolbar, using the seek bar's visibility as the
        // toolbar's shown flag.
        getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSeekBar.getVisibility() == View.VISIBLE) {
                    hideTools();
                } else {
                    showTools();
                }
            }
        });
        mRefreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The refresh button retries only after a failure; in LOADING it is only a
                // spinner. loadVideo(0) restarts from the beginning and fetches a new URL if the
                // old one expired.
                if (mVideoState == VIDEO_STATE.FAILED) {
                    onLoading();
                    loadVideo(0);
                }
            }
        });

        // Moves to the previous list entry. The i>0 guard keeps the first video in place, and if
        // the current id is not in the list both buttons end up hidden and nothing else changes.
        // Example: three items at index 2 move to index 1, and both buttons stay visible.
        mLastBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == mCloudVideoListFetcher || null == mCloudVideoListFetcher.getCloudVideoInfoList()) {
                    mLastBtn.setVisibility(View.INVISIBLE);
                    mNextBtn.setVisibility(View.INVISIBLE);
                    return;
                }

                List<CloudVideoInfo> list = mCloudVideoListFetcher.getCloudVideoInfoList();
                boolean hasLastVideo = false;
                boolean hasNextVideo = false;
                String oldFileId = mFileId;
                CloudVideoInfo cloudVideoInfo = null;
                for (int i=0; i<list.size(); i++) {
                    if(mFileId.equals(list.get(i).id + "") && i>0) {
                        mFileId = list.get(i-1).id + "";
                        cloudVideoInfo = list.get(i - 1);
                        if ((i-1)>0) hasLastVideo = true;
                        if ((i-1)<list.size()-1) hasNextVideo = true;
                        break;
                    }
                }

                mLastBtn.setVisibility(hasLastVideo ? View.VISIBLE : View.INVISIBLE);
                mNextBtn.setVisibility(hasNextVideo ? View.VISIBLE : View.INVISIBLE);
                if (null != cloudVideoInfo) updateFileName(cloudVideoInfo.getFileNameNotEmpty());

                // Switches only when the id really changed and is non-empty: playback is paused,
                // the bar is reset and a new URL is requested for the new id.
                if (null != oldFileId && !oldFileId.equals(mFileId) && !TextUtils.isEmpty(mFileId)) {
                    // Hide and re-show the video view before switching files
                    mVideoView.setVisibility(View.GONE);
                    mVideoView.setVisibility(View.VISIBLE);

                    pauseVideo();
                    mSeekBar.setProgress(0);
                    getVideoUrlAndPlay();
                }
            }
        });

        // Mirror of the previous button. Example: three items at index 0 move to index 1 with both
        // buttons visible, while index 1 moves to 2 and hides next. hasLastVideo is always true
        // because the new index is at least 1.
        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == mCloudVideoListFetcher || null == mCloudVideoListFetcher.getCloudVideoInfoList()) {
                    mLastBtn.setVisibility(View.INVISIBLE);
                    mNextBtn.setVisibility(View.INVISIBLE);
                    return;
                }

                List<CloudVideoInfo> list = mCloudVideoListFetcher.getCloudVideoInfoList();
                boolean hasLastVideo = false;
                boolean hasNextVideo = false;
                String oldFileId = mFileId;
                CloudVideoInfo cloudVideoInfo = null;
                for (int i=0; i<list.size(); i++) {
                    if(mFileId.equals(list.get(i).id + "") && i<list.size()-1) {
                        mFileId = list.get(i+1).id + "";
                        cloudVideoInfo = list.get(i+1);
                        if ((i+1)>0) hasLastVideo = true;
                        if ((i+1)<list.size()-1) hasNextVideo = true;
                        break;
                    }
                }

                mLastBtn.setVisibility(hasLastVideo ? View.VISIBLE : View.INVISIBLE);
                mNextBtn.setVisibility(hasNextVideo ? View.VISIBLE : View.INVISIBLE);
                if (null != cloudVideoInfo) updateFileName(cloudVideoInfo.getFileNameNotEmpty());

                if (null != oldFileId && !oldFileId.equals(mFileId) && !TextUtils.isEmpty(mFileId)) {
                    pauseVideo();
                    // Hide and re-show the video view before switching files
                    mVideoView.setVisibility(View.GONE);
                    mVideoView.setVisibility(View.VISIBLE);
                    mSeekBar.setProgress(0);
                    getVideoUrlAndPlay();
                }
            }
        });
    }

    private void updateFileName(String filename) {
        mTitleTv.setText(filename);
    }

    /**
     * Requires the inflated view; the cellular reminder area is registered with the shared
     * reminder instance and unregistered in onDestroy.
     */
    private void findViews() {
        View view = getView();
        mVideoView = (DLVideoView) view.findViewById(R.id.video_view);
        mTitleLayout = (LinearLayout) view.findViewById(R.id.title_layout);
        mTitleTv = (TextView) view.findViewById(R.id.video_name);
        mBackImg = (ImageView) view.findViewById(R.id.back_button);
        mSeekBar = (BCSeekBar) view.findViewById(R.id.video_seek_bar);
        mPlayAndPausedBtn = (ImageView) view.findViewById(R.id.play_paused_btn);
        mRefreshBtn = (LoadingImage) view.findViewById(R.id.refresh_btn);
        mRefreshBtn.setAnimationDrawable(R.drawable.player_progress);
        mLastBtn = (ImageView) view.findViewById(R.id.last_btn);
        mNextBtn = (ImageView) view.findViewById(R.id.next_btn);
        mPlayControlLayout = (ViewGroup) view.findViewById(R.id.play_control_tool);
        mCellularRemindParent = (ViewGroup) view.findViewById(R.id.cellular_remind_parent);
        CellularDataReminder.getInstance().registerView(mCellularRemindParent, mCellularReminderListener);
    }

    /**
     * Sets the title and button visibility from the current file's position: previous shows only
     * when index > 0, next only when it is not the last. An id not found in the list hides both
     * buttons and leaves the title unchanged.
     */
    private void updateViewByFile() {
        if (null == mCloudVideoListFetcher || null == mCloudVideoListFetcher.getCloudVideoInfoList()) {
            mLastBtn.setVisibility(View.INVISIBLE);
            mNextBtn.setVisibility(View.INVISIBLE);
            return;
        }

        List<CloudVideoInfo> list = mCloudVideoListFetcher.getCloudVideoInfoList();
        boolean hasLastVideo = false;
        boolean hasNextVideo = false;
        CloudVideoInfo cloudVideoInfo = null;
        for (int i=0; i<list.size(); i++) {
            if(mFileId.equals(list.get(i).id + "")) {
                cloudVideoInfo = list.get(i);
                if (i>0) hasLastVideo = true;
                if (i<list.size()-1) hasNextVideo = true;
                break;
            }
        }

        if (null != cloudVideoInfo) mTitleTv.setText(cloudVideoInfo.getFileNameNotEmpty());
        mLastBtn.setVisibility(hasLastVideo ? View.VISIBLE : View.INVISIBLE);
        mNextBtn.setVisibility(hasNextVideo ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Returns early while the cellular reminder wants to warn;
     * MyCellularReminderListener.onStartClicked calls loadVideo again with the saved position.
     */
    private void loadVideo(final int progressToPlay) {
        if (CellularDataReminder.getInstance().shouldRemindCellularData()) return;

        // With no URL, a fresh request is made, and its callback then calls loadVideo(0), so the
        // requested start position is not carried over.
        if (TextUtils.isEmpty(mUrl)) {
            getVideoUrlAndPlay();
        } else {
            mVideoView.setVideoPath(mUrl);
            // All player listeners are set again on every load, so they always refer to the
            // current progressToPlay.
            mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    Log.d(getClass().getName(), "fortest (onPrepared) ---  hide loading");
                    startVideo();

                    // The seek happens after start so a resumed video continues where it stopped;
                    // 0 needs no seek.
                    if (0 != progressToPlay) mVideoView.seekTo(progressToPlay);
                }
            });
            mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    onLoadFailed();
                    // Returning true marks the error handled, which by MediaPlayer convention
                    // prevents the completion callback from also running.
                    return true;
                }
            });
            mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.d(getClass().getName(), "fortest (onCompletion) --- ");
                    showTools();
                    // Puts the thumb at the end and sets PAUSED, so the next play tap goes to
                    // continueVideo instead of reloading.
                    mSeekBar.setProgress(mVideoView.getDuration());
                    onVideoPaused();
                }
            });

            // Buffering events are listened for only on API 17 and later; older devices show no
            // spinner during buffering.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        switch (what) {
                            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                                Log.d(getClass().getName(), "fortest (onInfo) --- show loading");
                                onLoading();
                                break;
                            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                                Log.d(getClass().getName(), "fortest (onInfo) --- hide loading");
                                onVideoStart();
                                break;
                        }

                        // Returns false so the info event is not marked as consumed.
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Called from onPrepared, when the duration is known, so the seek bar maximum equals the
     * length in milliseconds.
     */
    private void startVideo() {
        mVideoView.start();
        onVideoStart();
        mSeekBar.setMax(mVideoView.getDuration());
        showTools();
    }

    @Override
    public void onPause() {
        // Pauses in every state except PAUSED, including LOADING and FAILED.
        if (VIDEO_STATE.PAUSED != mVideoState) pauseVideo();
        super.onPause();
    }

    private void pauseVideo() {
        mVideoView.pause();
        onVideoPaused();
    }

    /**
     * Acts only from LOADING, PLAYING or PAUSED: it cancels any pending URL request, stops
     * playback and leaves CLOSED, so the play button reloads from 0.
     */
    private void stopVideo() {
        if (VIDEO_STATE.CLOSED != mVideoState && VIDEO_STATE.FAILED != mVideoState) {
            if (null != mGetDownloadUrlRequest) mGetDownloadUrlRequest.cancelTask();
            if (mVideoView.isPlaying()) {
                mVideoView.stopPlayback();
            }
            mVideoState = VIDEO_STATE.CLOSED;
            mPlayAndPausedBtn.setVisibility(View.VISIBLE);
            mPlayAndPausedBtn.setSelected(false);
            mRefreshBtn.setVisibility(View.GONE);
            stopUpdatingProgress();
        }
    }

    /**
     * Reached from onPlayAndPausedClick for any state other than PLAYING and CLOSED; onVideoStart
     * decides whether playback really resumed.
     */
    private void continueVideo() {
        mVideoView.start();
        onVideoStart();
    }

    /**
     * Also runs at buffering end; if the view is not playing at that point, the state becomes
     * FAILED.
     */
    private void onVideoStart() {
        if (mVideoView.isPlaying()) {
            mVideoState = VIDEO_STATE.PLAYING;
            mPlayAndPausedBtn.setVisibility(View.VISIBLE);
            mPlayAndPausedBtn.setSelected(true);
            mRefreshBtn.setVisibility(View.GONE);
            startUpdatingProgress();
        } else {
            onLoadFailed();
        }
    }

    private void onVideoPaused() {
        mVideoState = VIDEO_STATE.PAUSED;
        mPlayAndPausedBtn.setVisibility(View.VISIBLE);
        mPlayAndPausedBtn.setSelected(false);
        mRefreshBtn.setVisibility(View.GONE);
        stopUpdatingProgress();
    }

    /**
     * The refresh button becomes a static retry button and the toolbar is shown so it can be
     * reached.
     */
    private void onLoadFailed() {
        mVideoState = VIDEO_STATE.FAILED;
        mPlayAndPausedBtn.setVisibility(View.GONE);
        mRefreshBtn.setVisibility(View.VISIBLE);
        mRefreshBtn.stopAnimation();
        showTools();
    }

    /**
     * The refresh view doubles as an animated spinner while the play button is hidden.
     */
    private void onLoading() {
        mVideoState = VIDEO_STATE.LOADING;
        mPlayAndPausedBtn.setVisibility(View.GONE);
        mRefreshBtn.setVisibility(View.VISIBLE);
        mRefreshBtn.startAnimation();
    }

    /**
     * Removing before posting keeps a single one-second polling chain; otherwise each start would
     * add another loop.
     */
    private void startUpdatingProgress() {
        stopUpdatingProgress();

        if (null == mUpdateProgressRunnable) mUpdateProgressRunnable = new UpdateProgressRunnable();
        mUIHandler.post(mUpdateProgressRunnable);
    }

    private void stopUpdatingProgress() {
        if (null != mUpdateProgressRunnable) mUIHandler.removeCallbacks(mUpdateProgressRunnable);
    }

    /**
     * Removes every handler callback and cancels the request so nothing touches the views after
     * destruction, then restores portrait and the non-fullscreen window.
     */
    @Override
    public void onDestroy() {
        mUIHandler.removeCallbacks(mUrlExpiredRunnable);
        if (null != mGetDownloadUrlRequest) mGetDownloadUrlRequest.cancelTask();
        stopUpdatingProgress();
        mUIHandler.removeCallbacks(mHideToolBarRunnable);
        CellularDataReminder.getInstance().unregisterView(mCellularRemindParent);
        super.onDestroy();
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private class ToolOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Any toolbar button click restarts the five-second hide timer.
            restartHideToolBarWithDelayRunnable();
            if (v == mPlayAndPausedBtn) {
                onPlayAndPausedClick();
            } else if (v == mBackImg) {
                onBackPressed();
            }
        }
    }

    /**
     * PLAYING pauses, CLOSED reloads from 0 (reusing the URL if it has not expired), and any other
     * state resumes with start.
     */
    private void onPlayAndPausedClick() {
        if (mVideoState == VIDEO_STATE.PLAYING) {
            pauseVideo();
        } else if (mVideoState == VIDEO_STATE.CLOSED) {
            loadVideo(0);
        } else {
            continueVideo();
        }
    }

    /**
     * Showing the tools always restarts the auto-hide timer.
     */
    private void showTools() {
        mSeekBar.setVisibility(View.VISIBLE);
        mTitleLayout.setVisibility(View.VISIBLE);
        mPlayControlLayout.setVisibility(View.VISIBLE);

        restartHideToolBarWithDelayRunnable();
    }

    /**
     * The play controls stay visible unless the video is playing, so a paused or failed video can
     * still be resumed; the pending hide timer is cancelled.
     */
    private void hideTools() {
        mSeekBar.setVisibility(View.GONE);
        if (mVideoState == VIDEO_STATE.PLAYING) {
            mPlayControlLayout.setVisibility(View.GONE);
        }
        mTitleLayout.setVisibility(View.GONE);

        mUIHandler.removeCallbacks(mHideToolBarRunnable);
    }

    /**
     * Removing before posting means only the latest timer counts, so each interaction extends the
     * visible time by another five seconds.
     */
    private void restartHideToolBarWithDelayRunnable() {
        mUIHandler.removeCallbacks(mHideToolBarRunnable);

        if (mHideToolBarRunnable == null) {
            mHideToolBarRunnable = new HideToolBarRunnable();
        }

        mUIHandler.postDelayed(mHideToolBarRunnable, TOOL_BAR_HIDE_TIME);
    }

    /**
     * Parses the JSON reply into DownloadUrlBean; a parse exception, a null bean or an empty url
     * all end in onLoadFailed, as does a rejected request.
     */
    private class GetUrlCallback implements BaseRequest.Delegate {
        @Override
        public void onConfirm(String result) {
            try {
                Gson gson = new Gson();
                DownloadUrlBean bean = gson.fromJson(result, DownloadUrlBean.class);
                if (null != bean && !TextUtils.isEmpty(bean.url)) {
                    mUrl = bean.url;
                    loadVideo(0);

                    mUIHandler.removeCallbacks(mUrlExpiredRunnable);
                    // The expiry timer is replaced for each URL; bean.ttl is used as a handler
                    // delay in milliseconds, after which mUrl is cleared.
                    mUIHandler.postDelayed(mUrlExpiredRunnable, bean.ttl);
                    Log.d(getClass().getName(), "fortest (onConfirm) --- delay = " + bean.ttl / 360L);
                } else {
                    onGetUrlFailed();
                }
            } catch (Exception e) {
                onGetUrlFailed();
            }
        }

        @Override
        public void onReject(int i, String s) {
            onGetUrlFailed();
        }

        private void onGetUrlFailed() {
            onLoadFailed();
        }
    }

    /**
     * Must be set before onActivityCreated for the initial button state; the previous and next
     * buttons read the list again on every click.
     */
    public void setCloudVideoListFetcher(CloudVideoListFetcher fetcher) {
        mCloudVideoListFetcher = fetcher;
    }

    /**
     * Posted by restartHideToolBarWithDelayRunnable; running it hides the tools.
     */
    public class HideToolBarRunnable implements Runnable {

        @Override
        public void run() {
            hideTools();
        }
    }

    private class UpdateProgressRunnable implements Runnable {

        /**
         * Reposts itself every 1000 ms until stopUpdatingProgress removes it.
         */
        @Override
        public void run() {
            if (!mIsSeeking){
                int progress = mVideoView.getCurrentPosition();
                mSeekBar.setProgress(progress);
            }

            // The buffered percentage is passed to the bar unchanged as its secondary progress.
            int percentage=mVideoView.getBufferPercentage();
            mSeekBar.setSecondProgress(percentage);

            mUIHandler.postDelayed(this, 1000);
        }
    }

    /**
     * Keeps the playback position from onRemind so that onStartClicked can resume from it.
     */
    private class MyCellularReminderListener implements CellularDataReminder.ReminderListener {
        private int progressWhenStopped;

        @Override
        public void onBlankClicked() {
            // Taps on the reminder area toggle the toolbar in the same way as taps on the page.
            if (mSeekBar.getVisibility() == View.VISIBLE) {
                hideTools();
            } else {
                showTools();
            }
        }

        @Override
        public void onStartClicked() {
            Log.d(getClass().getName(), "fortest (onStartClicked) --- ");
            loadVideo(progressWhenStopped);
        }

        @Override
        public void onRemind() {
            Log.d(getClass().getName(), "fortest (onRemind) --- " + mVideoView.getCurrentPosition());
            // The position is saved before stopVideo, which stops playback.
            progressWhenStopped = mVideoView.getCurrentPosition();
            stopVideo();
        }

        @Override
        public void onDismiss() {

        }
    }

    /**
     * Only clears the URL; current playback continues, and the next loadVideo requests a new URL.
     */
    private class UrlExpiredRunnable implements Runnable {

        @Override
        public void run() {
            mUrl = "";
        }
    }
}
