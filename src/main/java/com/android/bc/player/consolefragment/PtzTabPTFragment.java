/*
 * Shows the pan-tilt-zoom control tab of the live player and turns its taps, holds and slider
 * moves into camera commands. On start it reads what the current channel supports, optionally
 * fetches the zoom and focus positions, and then picks one of three layouts: a loading panel, the
 * direction pad with popup buttons, or zoom and focus cards. Direction, zoom and focus holds go
 * through the shared PTZActionHandler as start and stop pairs. Slider values are written into the
 * cached zoom/focus info and then sent to the device. After each zoom change, a one-second Timer
 * counts down and then fetches the positions again.
 */
package com.android.bc.player.consolefragment;

import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.android.bc.R;
import com.android.bc.bean.channel.BC_ZOOM_FOCUS_INFO_BEAN;
import com.android.bc.component.BCSeekBar;
import com.android.bc.component.BCToast;
import com.android.bc.component.BubblePopupWindow;
import com.android.bc.component.DemonstrateDialog;
import com.android.bc.component.PTZDirectionControlView;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalApplication;
import com.android.bc.jna.BC_ZOOM_FOCUS_INFO;
import com.android.bc.player.IPlayerChannelProvider;
import com.android.bc.player.IPlayerStateProvider;
import com.android.bc.player.PtzOrFocusSlider;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.realplay.PTZActionHandler;
import com.android.bc.realplay.PTZ_ACTION;
import com.android.bc.util.Utility;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Lives as one tab of the console and is given its channel and player state by the ConsoleFragment
 * base. State is read from the current Channel each time it is needed, not cached, except for the
 * slider support flag and the fetched zoom/focus info.
 */
public class PtzTabPTFragment extends ConsoleFragment implements View.OnClickListener {
    private static final String TAG = "PtzTabPTFragment";

    //region Views

    private View mPTContainer;

    private View mAuto;
    private View mAutoTv;
    private View mSpeed;
    private View mSpeedTv;

    //PTZ转向选择器
    private PTZDirectionControlView mDirControl;
    //预览菜单获取信息中加载
    private View mGetDataLayout;
    //真正的菜单加载中的View
    private LoadDataView mLiveMenuLoadDataView;

    //点击后弹出变焦拉动条的按钮
    private View mZoomPopupButton;
    //点击后弹出对焦拉动条的按钮
    private View mFocusPopupButton;
    //自动对焦中的布局view
    private View mAutoFocusLayout;
    //仅有变倍和调整焦距布局
    private View mZoomFocusOnlyLayout;
    //变倍卡片
    private View mZoomCard;
    //变倍减少按钮
    private View mZoomCut1;
    //变倍增加按钮
    private View mZoomAdd1;
    //变倍进度条布局
    private View mZoomBarLayout;
    //变倍进度减少按钮
    private View mZoomCut2;
    //变倍进度增加按钮
    private View mZoomAdd2;
    //自定义变倍进度条
    private BCSeekBar mZoomSeekbar;
    //对焦卡片
    private View mFocusCard;
    //对焦减少按钮
    private View mFocusCut1;
    //对焦增加按钮
    private View mFocusAdd1;
    //对焦进度条布局
    private View mFocusBarLayout;
    //对焦进度减少按钮
    private View mFocusCut2;
    //对焦进度增加按钮
    private View mFocusAdd2;
    //自定义对焦进度条
    private BCSeekBar mFocusSeekbar;
    // endregion View

    private PtzOrFocusSlider mFocusSeekBar;

    //是否支持变倍和对焦的进度条
    private boolean mIsSupportZoomAndFocusSlider = false;

    /**
     * Shared with the player and taken from the state provider in onActivityCreated, so any use
     * before that point would hit null.
     */
    private PTZActionHandler mActionHandler;
    //自动对焦倒计时数量
    private final AtomicInteger mDelayCount = new AtomicInteger(0);
    /**
     * Runs the countdown that follows a zoom change; java.util.Timer runs its tasks on its own
     * background thread, not the UI thread.
     */
    private Timer mTimer;
    //获取变倍和对焦数据的结果
    enum ZOOM_FOCUS_SLIDER_INFO_GET_MODE {
        DEFAULT,    //默认
        GETTING,    //获取中
        SUCCESS,    //成功
        FAILED      //失败
    }
    /**
     * Only GETTING changes the layout: refreshSubViews shows the loading panel in that state,
     * while DEFAULT, SUCCESS and FAILED all fall through to the normal controls.
     */
    private ZOOM_FOCUS_SLIDER_INFO_GET_MODE mZoomAndFocusGetState = ZOOM_FOCUS_SLIDER_INFO_GET_MODE.DEFAULT;
    //进到这个界面后，返回的变倍和对焦数据
    private BC_ZOOM_FOCUS_INFO_BEAN mZoomFocusInfo;

    //显示气泡PopupWindow
    private BubblePopupWindow mZoomBubbleView;
    //显示气泡PopupWindow
    private BubblePopupWindow mFocusBubbleView;
    //显示气泡PopupWindow
    private BubblePopupWindow mSpeedBubbleView;
    /**
     * Kept so that hideTip can dismiss the dialog when the screen turns to landscape; null when
     * the tip was not shown.
     */
    private DemonstrateDialog mTipDialog;

    /**
     * The Timer is created here so that runDelayToFocusRunnable and onDestroy can always cancel
     * it, even if no countdown has started.
     */
    public PtzTabPTFragment() {
        super();
        mTimer = new Timer();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views must be found before listeners are attached to them, and mActionHandler must be
        // set before getDataOnEnter, because getZoomAndFocusData calls it.
        getViews();
        setListeners();

        mActionHandler = getPlayerStateProvider().getPTZActionHandler();

        showTip();
        getDataOnEnter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any pending countdown, so no refetch or UI update runs after the fragment is gone.
        mTimer.cancel();
    }

    /**
     * 在进入界面时获取数据
     */
    private void getDataOnEnter() {
        // Also the retry target of the loading view. When there is no channel, no camera or no
        // admin permission, it returns before refreshSubViews, so the layout keeps its previous
        // state.
        IPlayerChannelProvider channelProvider = getPlayerChannelProvider();
        Channel channel = channelProvider.getCurrentChannel();
        if(channel == null || !channel.getIsHasCamera() || !channel.getDevice().getHasAdminPermission()) {
            return;
        }
        // Assignment inside the condition: the support flag is cached here for every later layout
        // and slider decision, and data is fetched only when it is true.
        if(mIsSupportZoomAndFocusSlider = channel.isSupportZoomAndFocusSliderDb()) {
            getZoomAndFocusData();
        }
        boolean onlySupport4Directions = channel.getIsSupportOnly4DirectionsPTZ();
        // Passes the 4-direction limit to the pad when the pad exists, then builds the layout.
        // When a fetch has just started, this first refresh shows the loading panel.
        if(mDirControl != null) {
            mDirControl.setIsOnly4Directions(onlySupport4Directions);
        }
        refreshSubViews();
    }

    /**
     * Caches every child view of the inflated layout; all later methods assume these lookups found
     * their views.
     */
    private void getViews() {
        View view = getView();

        mPTContainer = view.findViewById(R.id.ptz_fmg_pt_container);
        mAuto = view.findViewById(R.id.ptz_fmg_auto);
        mAutoTv = view.findViewById(R.id.ptz_fmg_auto_tv);
        mSpeed = view.findViewById(R.id.ptz_fmg_speed);
        mSpeedTv = view.findViewById(R.id.ptz_fmg_speed_tv);
        mDirControl = view.findViewById(R.id.ptz_fmg_direction_control);
        mGetDataLayout = view.findViewById(R.id.get_data_layout);
        mLiveMenuLoadDataView = view.findViewById(R.id.live_menu_load_data_view);
        // The loading panel's background colour is chosen by night mode.
        mLiveMenuLoadDataView.setBgColorRes(Utility.getIsNightMode() ? 0xFF111111 : 0xFFF7F8F9);

        mZoomPopupButton = view.findViewById(R.id.ptz_zoom_with_slider_button);
        mFocusPopupButton = view.findViewById(R.id.ptz_focus_with_slider_button);
        mAutoFocusLayout = view.findViewById(R.id.auto_focus_layout);

        mZoomFocusOnlyLayout = view.findViewById(R.id.zoom_focus_only_layout);
        mZoomCard = view.findViewById(R.id.ptz_zoom_setting_card);
        mZoomCut1 = view.findViewById(R.id.ptz_zoom_cut_1);
        mZoomAdd1 = view.findViewById(R.id.ptz_zoom_add_1);
        mZoomBarLayout = view.findViewById(R.id.ptz_zoom_bar_layout);
        mZoomCut2 = view.findViewById(R.id.ptz_zoom_cut_2);
        mZoomAdd2 = view.findViewById(R.id.ptz_zoom_add_2);
        mZoomSeekbar = view.findViewById(R.id.ptz_zoom_progress_bar);
        mFocusCard = view.findViewById(R.id.ptz_focus_setting_card);
        mFocusCut1 = view.findViewById(R.id.ptz_focus_cut_1);
        mFocusAdd1 = view.findViewById(R.id.ptz_focus_add_1);
        mFocusBarLayout = view.findViewById(R.id.ptz_focus_bar_layout);
        mFocusCut2 = view.findViewById(R.id.ptz_focus_cut_2);
        mFocusAdd2 = view.findViewById(R.id.ptz_focus_add_2);
        mFocusSeekbar = view.findViewById(R.id.ptz_focus_progress_bar);

        // Both bars are given the same roller look here, and refreshSubViews applies it again each
        // time it shows the zoom/focus cards.
        mZoomSeekbar.setIsMagnifyWhenTouched(false);
        mZoomSeekbar.setRollerStyle(1);
        mZoomSeekbar.setUnpressedRollerHeight((int) Utility.dip2px(28));

        mFocusSeekbar.setIsMagnifyWhenTouched(false);
        mFocusSeekbar.setRollerStyle(1);
        mFocusSeekbar.setUnpressedRollerHeight((int) Utility.dip2px(28));

        // The auto-focus notice starts hidden; only runDelayToFocusRunnable makes it visible.
        mAutoFocusLayout.setVisibility(View.GONE);
    }

    /**
     * 获取变倍和对焦进度条数据
     */
    private void getZoomAndFocusData(){
        // Used both on entry and at the end of the countdown. The state is set to GETTING before
        // the async request, so a refresh made meanwhile shows the loading panel.
        Channel channel = getPlayerChannelProvider().getCurrentChannel();
        if(channel == null) {
            return;
        }
        mZoomAndFocusGetState = ZOOM_FOCUS_SLIDER_INFO_GET_MODE.GETTING;
        this.mActionHandler.getZoomAndFocusInfoAction(success -> {
            if(success) {
                // On success the info is re-read from the channel bean, which the handler's
                // request is expected to have filled. A focus popup that is still open leaves
                // auto-focus mode and jumps to the fresh focus position.
                mZoomFocusInfo = channel.getChannelBean().getZoomFocusInfo();
                mZoomAndFocusGetState = ZOOM_FOCUS_SLIDER_INFO_GET_MODE.SUCCESS;

                if(mFocusSeekBar != null) {
                    mFocusSeekBar.setAutoFocusMode(false);
                    // The slider value is the absolute device position, like its min and max.
                    mFocusSeekBar.setCurrentValue(((BC_ZOOM_FOCUS_INFO) mZoomFocusInfo.origin).iFocusCurPos);
                }

                // onLoadOver copies the new ranges and positions into the inline zoom and focus
                // bars.
                onLoadOver();
            }
            else {
                // A failure leaves mZoomFocusInfo as it was, so the popup buttons still report an
                // error until a fetch succeeds.
                mZoomAndFocusGetState = ZOOM_FOCUS_SLIDER_INFO_GET_MODE.FAILED;
            }
            // Runs for success and failure alike and replaces the loading panel with the controls;
            // refreshSubViews posts itself to the UI thread.
            refreshSubViews();
        });
    }

    private void setListeners() {
        // The whole tab container gets this listener too, but no branch in onClick matches it, so
        // a click there does nothing.
        getView().findViewById(R.id.ptz_frag_container).setOnClickListener(this);

        mAuto.setOnClickListener(this);
        mSpeed.setOnClickListener(this);
        mZoomPopupButton.setOnClickListener(this);
        mFocusPopupButton.setOnClickListener(this);
        // The pad sends a direction action while it is touched and stops on release. touchDown is
        // left empty because movement starts with the first direction action.
        mDirControl.setIPTZDirectionDelegate(new PTZDirectionControlView.IPTZDirectionDelegate() {
            @Override
            public void ptzDirAction(PTZ_ACTION action) {
                mActionHandler.OnDirectionAction(action);
            }

            @Override
            public void touchDown() {
            }

            @Override
            public void touchUp() {
                // Every touch on the pad ends with a stop, so the camera does not keep moving
                // after release.
                mActionHandler.onStopAction();
            }
        });
        mLiveMenuLoadDataView.setRetryListener(v -> getDataOnEnter());

        // Hold-to-zoom: ACTION_DOWN starts a continuous zoom out and ACTION_UP or ACTION_CANCEL
        // stops it. Returning true consumes the down event, which Android needs in order to
        // deliver the later up. The handler is fetched fresh on each event, and without a provider
        // or handler the touch does nothing.
        mZoomCut1.setOnTouchListener((v, e) -> {
            IPlayerStateProvider provider = getPlayerStateProvider();
            if (provider != null) {
                PTZActionHandler actionHandler = provider.getPTZActionHandler();
                if (actionHandler != null) {
                    if (e.getAction() == MotionEvent.ACTION_DOWN) {
                        actionHandler.onZoomOutAction();

                    } else if (e.getAction() == MotionEvent.ACTION_UP ||
                               e.getAction() == MotionEvent.ACTION_CANCEL) {
                        actionHandler.onStopAction();
                    }
                }
            }
            return true;
        });
        // Same pattern as the zoom-out button, but starts a continuous zoom in.
        mZoomAdd1.setOnTouchListener((v, e) -> {
            IPlayerStateProvider provider = getPlayerStateProvider();
            if (provider != null) {
                PTZActionHandler actionHandler = provider.getPTZActionHandler();
                if (actionHandler != null) {
                    if (e.getAction() == MotionEvent.ACTION_DOWN) {
                        actionHandler.onZoomInAction();

                    } else if (e.getAction() == MotionEvent.ACTION_UP ||
                               e.getAction() == MotionEvent.ACTION_CANCEL) {
                        actionHandler.onStopAction();
                    }
                }
            }
            return true;
        });
        // These step buttons only appear in slider mode and move the position by exactly one unit;
        // see onZoomCut and onZoomAdd.
        mZoomCut2.setOnClickListener(view -> onZoomCut());
        mZoomAdd2.setOnClickListener(view -> onZoomAdd());
        // Only the release of a drag sends a value, so a drag across the bar results in one
        // command instead of one per move.
        mZoomSeekbar.setOnSeekBarChangeListener(new BCSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(BCSeekBar seekBar) {
                onZoomProgress((int) seekBar.getProgress());
            }
        });

        // Hold-to-focus: down starts reducing focus, and up or cancel stops it, in the same way as
        // the zoom buttons.
        mFocusCut1.setOnTouchListener((v, e) -> {
            IPlayerStateProvider provider = getPlayerStateProvider();
            if (provider != null) {
                PTZActionHandler actionHandler = provider.getPTZActionHandler();
                if (actionHandler != null) {
                    if (e.getAction() == MotionEvent.ACTION_DOWN) {
                        actionHandler.onFocusReduceAction();

                    } else if (e.getAction() == MotionEvent.ACTION_UP ||
                               e.getAction() == MotionEvent.ACTION_CANCEL) {
                        actionHandler.onStopAction();
                    }
                }
            }
            return true;
        });
        // Down starts increasing focus, and up or cancel stops it.
        mFocusAdd1.setOnTouchListener((v, e) -> {
            IPlayerStateProvider provider = getPlayerStateProvider();
            if (provider != null) {
                PTZActionHandler actionHandler = provider.getPTZActionHandler();
                if (actionHandler != null) {
                    if (e.getAction() == MotionEvent.ACTION_DOWN) {
                        actionHandler.onFocusAddAction();

                    } else if (e.getAction() == MotionEvent.ACTION_UP ||
                               e.getAction() == MotionEvent.ACTION_CANCEL) {
                        actionHandler.onStopAction();
                    }
                }
            }
            return true;
        });
        mFocusCut2.setOnClickListener(view -> onFocusCut());
        mFocusAdd2.setOnClickListener(view -> onFocusAdd());
        // As with zoom, the focus value is sent once, when the finger leaves the bar.
        mFocusSeekbar.setOnSeekBarChangeListener(new BCSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(BCSeekBar seekBar) {
                onFocusProgress((int) seekBar.getProgress());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles the auto-scan button, the speed popup and the two slider popups, and reports an
        // analytics event for auto and speed. Each popup builder shows its own popup anchored to
        // the tapped view.
        if (v == mAuto) {
            mActionHandler.onAutoAction();
            reportEvent("player", "livePtzAuto");
        } else if (v == mSpeed) {
            showSpeedBubbleView(mSpeed);
            reportEvent("player", "liveAddPosition");
        } else if(v == mZoomPopupButton) {
            showZoomBubbleView(v);
        } else if(v == mFocusPopupButton) {
            showFocusBubbleView(v);
        }
    }

    private void showFocusBubbleView(View anchor) {
        // In slider mode the popup needs the fetched positions; until they arrive it shows an
        // error indicator and opens nothing.
        if(mIsSupportZoomAndFocusSlider && mZoomFocusInfo == null) {
            Utility.showErrorTag();
            return;
        }
        reportEvent("player", "liveOpenFocusScroll");
        // Without slider support the popup uses a fixed 0 to 100 range starting at 0. Otherwise it
        // uses the device's focus range and current position, for example min 0, max 2000, current
        // 750.
        int max = 100;
        int min = 0;
        int process = 0;
        if(mIsSupportZoomAndFocusSlider) {
            max = ((BC_ZOOM_FOCUS_INFO) mZoomFocusInfo.origin).iFocusMaxPos;
            min = ((BC_ZOOM_FOCUS_INFO) mZoomFocusInfo.origin).iFocusMinPos;
            process = ((BC_ZOOM_FOCUS_INFO) mZoomFocusInfo.origin).iFocusCurPos;
        }
        // The slider is kept in a field, unlike the zoom slider, so getZoomAndFocusData can later
        // clear its auto-focus mode and move it to the refetched position.
        mFocusSeekBar = new PtzOrFocusSlider(getContext(), mIsSupportZoomAndFocusSlider ? 0 : 1, min, max, process, 5, new PtzOrFocusSlider.PtzOrFocusSliderDelegate() {
            @Override
            public void onSeek(int value) {
                ((BC_ZOOM_FOCUS_INFO) mZoomFocusInfo.origin).iFocusCurPos = value;
                // Writes the local copy before sending, so reopened popups and the inline bar
                // start from the last value chosen.
                mActionHandler.setZoomOrFocusInfo(false, value);
            }

            @Override
            public void onMinus(int value) {
                ((BC_ZOOM_FOCUS_INFO) mZoomFocusInfo.origin).iFocusCurPos = value;
                // The slider value is already the absolute device position and is sent as is.
                mActionHandler.setZoomOrFocusInfo(false, value);
            }

            @Override
            public void onAdd(int value) {
                ((BC_ZOOM_FOCUS_INFO) mZoomFocusInfo.origin).iFocusCurPos = value;
                mActionHandler.setZoomOrFocusInfo(false, value);
            }

            // The held minus and plus buttons drive continuous focus through the handler, and
            // releasing either one sends a stop.
            @Override
            public void onCutDown() {
                mActionHandler.onFocusReduceAction();
            }

            @Override
            public void onCutUp() {
                mActionHandler.onStopAction();
            }

            @Override
            public void onAddDown() {
                mActionHandler.onFocusAddAction();
            }

            @Override
            public void onAddUp() {
                mActionHandler.onStopAction();
            }
        });
        Log.d(TAG, "showFocusBubbleView: " + mDelayCount.get());
        // A non-zero count means a zoom change's countdown is still running, so the new popup
        // opens in auto-focus mode until the refetch clears it.
        if(mDelayCount.get() != 0) {
            mFocusSeekBar.setAutoFocusMode(true);
        }
        mFocusBubbleView = showBubbleView(anchor, mFocusSeekBar, Gravity.TOP);
    }

    private void showZoomBubbleView(View anchor) {
        // Same guard as the focus popup: in slider mode nothing opens until the positions have
        // been fetched.
        if(mIsSupportZoomAndFocusSlider && mZoomFocusInfo == null) {
            Utility.showErrorTag();
            return;
        }
        reportEvent("player", "liveOpenZoomScroll");
        int max = 100;
        int min = 0;
        int process = 0;
        // Uses the device zoom range and position in slider mode, or the fixed 0 to 100 range
        // otherwise.
        if(mIsSupportZoomAndFocusSlider) {
            max = ((BC_ZOOM_FOCUS_INFO) mZoomFocusInfo.origin).iZoomMaxPos;
            min = ((BC_ZOOM_FOCUS_INFO) mZoomFocusInfo.origin).iZoomMinPos;
            process = ((BC_ZOOM_FOCUS_INFO) mZoomFocusInfo.origin).iZoomCurPos;
        }
        mZoomBubbleView = showBubbleView(anchor,
                new PtzOrFocusSlider(getContext(), mIsSupportZoomAndFocusSlider ? 0 : 1, min, max, process, 1, new PtzOrFocusSlider.PtzOrFocusSliderDelegate() {
                    @Override
                    public void onSeek(int value) {
                        ((BC_ZOOM_FOCUS_INFO) mZoomFocusInfo.origin).iZoomCurPos = value;
                        // Each zoom value change is sent, and then the refetch countdown restarts.
                        // Several quick changes therefore lead to a single refetch, six seconds
                        // after the last one.
                        mActionHandler.setZoomOrFocusInfo(true, value);
                        runDelayToFocusRunnable();
                        Log.d(TAG, "zoom onSeek: ");
                    }

                    @Override
                    public void onMinus(int value) {
                        ((BC_ZOOM_FOCUS_INFO) mZoomFocusInfo.origin).iZoomCurPos = value;
                        mActionHandler.setZoomOrFocusInfo(true, value);
                        runDelayToFocusRunnable();
                    }

                    @Override
                    public void onAdd(int value) {
                        ((BC_ZOOM_FOCUS_INFO) mZoomFocusInfo.origin).iZoomCurPos = value;
                        mActionHandler.setZoomOrFocusInfo(true, value);
                        runDelayToFocusRunnable();
                    }

                    // Holding the minus or plus button zooms continuously, and releasing it stops.
                    @Override
                    public void onCutDown() {
                        mActionHandler.onZoomOutAction();
                    }

                    @Override
                    public void onCutUp() {
                        mActionHandler.onStopAction();
                    }

                    @Override
                    public void onAddDown() {
                        mActionHandler.onZoomInAction();
                    }

                    @Override
                    public void onAddUp() {
                        mActionHandler.onStopAction();
                    }
                }), Gravity.TOP);
    }

    private void showSpeedBubbleView(View anchor) {
        // Speed runs from 1 to 64, starts at the app-wide PTZ speed, and each change is saved
        // straight back to it. No device command is sent here.
        int defaultProcess = GlobalApplication.getInstance().getPtzSpeed();
        // Stored in mZoomBubbleView, so removeBubbleView dismisses the speed popup as well.
        mZoomBubbleView = showBubbleView(anchor,
                new PtzOrFocusSlider(getContext(), 2, 1, 64, defaultProcess, 1, new PtzOrFocusSlider.PtzOrFocusSliderDelegate() {
                    @Override
                    public void onSeek(int value) {
                        GlobalApplication.getInstance().setPtzSpeed(value);
                    }

                    @Override
                    public void onMinus(int value) {
                        GlobalApplication.getInstance().setPtzSpeed(value);
                    }

                    @Override
                    public void onAdd(int value) {
                        GlobalApplication.getInstance().setPtzSpeed(value);
                    }
                }), Gravity.TOP);
    }

    /**
     * Shows the auto-focus notice and restarts the countdown. A cancelled java.util.Timer cannot
     * schedule again, so a new one replaces it.
     */
    private void runDelayToFocusRunnable() {
        mAutoFocusLayout.setVisibility(View.VISIBLE);
        mDelayCount.set(6);
        mTimer.cancel();
        mTimer = new Timer();
        // Runs at once and then every second. With the count at 6, the ticks at 0 to 5 s bring it
        // down to 0, and the tick at 6 s cancels the timer and fetches the positions again.
        mTimer.schedule( new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer's thread, which is why the counter is atomic.
                // getZoomAndFocusData hands its layout update to refreshSubViews, which posts to
                // the UI thread.
                if(mDelayCount.get() > 0) {
                    mDelayCount.decrementAndGet();
                    Log.d(TAG, "run: minus " + mDelayCount.get());
                }
                else if(mDelayCount.get() == 0) {
                    mTimer.cancel();
                    getZoomAndFocusData();
                    Log.d(TAG, "run: getZoomAndFocusInfoWithoutCallbackAction");
                }
            }
        }, 0, 1000);
    }

    /**
     * Returns null, and shows nothing, when the fragment has no activity or window manager;
     * callers store the result as is.
     */
    private BubblePopupWindow showBubbleView(View anchor, View popupView, int gravity) {
        if(getActivity() == null || getActivity().getWindowManager() == null) {
            return null;
        }

        BubblePopupWindow popupWindow = new BubblePopupWindow(getContext());
        popupWindow.setIsNeedShadow(true);
        popupWindow.setBubbleView(popupView);

        WindowManager wm = getActivity().getWindowManager();
        Point point = new Point();
        // The screen size is passed so the popup can place its bubble around the anchor within the
        // display.
        wm.getDefaultDisplay().getSize(point);
        popupWindow.show(anchor, gravity, getActivity().getWindow(), point.x, point.y, popupView);
        // The anchor stays selected while its popup is open and is unselected by the dismiss
        // listener, however the popup closes.
        anchor.setSelected(true);
        popupWindow.setOnDismissListener(() -> anchor.setSelected(false));

        return popupWindow;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Popups are dismissed on every rotation. The tip is hidden in landscape and may reappear
        // in portrait, since showTip checks the saved flag again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideTip();
            removeBubbleView();
        } else {
            showTip();
            removeBubbleView();
        }
    }

    private void removeBubbleView() {
        // The zoom field also holds the speed popup; the isShowing checks make this safe to call
        // when nothing is open.
        if(mZoomBubbleView != null && mZoomBubbleView.isShowing()) {
            mZoomBubbleView.dismiss();
        }
        if(mFocusBubbleView != null && mFocusBubbleView.isShowing()) {
            mFocusBubbleView.dismiss();
        }
    }

    private void showTip() {
        // The tip is only shown in portrait. The saved flag defaults to false, so the dialog
        // appears until something elsewhere records that it was seen.
        if (Utility.getIsLandscape()) {
            return;
        }

        Boolean isShown = (Boolean) Utility.getShareFileData(getContext(), "SHARE_FILE_KEY_IS_PTZ_TIP_SHOWN", false);
        if (!isShown) {
            mTipDialog = new DemonstrateDialog(getContext(), 0);
            mTipDialog.show();
        }
        else {
            mTipDialog = null;
        }
    }

    /**
     * Picks one layout from the channel's abilities and the fetch state. It runs via runOnUiThread
     * because it is also called from async result callbacks.
     */
    private void refreshSubViews() {
        runOnUiThread(() -> {
            Channel channel = getPlayerChannelProvider().getCurrentChannel();
            if (channel == null || !channel.getIsHasCamera()) {
                return;
            }

            Device device = channel.getDevice();
            // Without admin permission, every control area and the loading panel are hidden and
            // the load view is marked done, so the tab is left empty.
            if(device != null && !device.getHasAdminPermission()) {
                mPTContainer.setVisibility(View.GONE);
                mZoomFocusOnlyLayout.setVisibility(View.GONE);
                mGetDataLayout.setVisibility(View.GONE);
                mLiveMenuLoadDataView.loadSuccess();
                return;
            }
            boolean isSupportPT = channel.getIsSupportPT();
            // Auto-scan needs pan-tilt as well, zoom is also offered for digital zoom, and focus
            // only when optical zoom and focus are supported.
            boolean isSupportAuto = isSupportPT && channel.getIsSupportAutoScan();
            boolean isSupportSpeed = channel.getIsSupportPtzSpeed();
            boolean isSupportZoom = channel.getIsSupportZoomAndFocus() || channel.getIsSupportDigitalZoomDb();
            boolean isSupportFocus = channel.getIsSupportZoomAndFocus();

            // While a slider fetch is in progress, only the loading panel with its message shows.
            // A failed fetch falls through to the controls.
            if(mIsSupportZoomAndFocusSlider && mZoomAndFocusGetState == ZOOM_FOCUS_SLIDER_INFO_GET_MODE.GETTING) {
                mPTContainer.setVisibility(View.GONE);
                mZoomFocusOnlyLayout.setVisibility(View.GONE);
                mGetDataLayout.setVisibility(View.VISIBLE);
                mLiveMenuLoadDataView.setLoading(R.string.live_page_toolbar_access_ptz_info);
            }
            else {
                mGetDataLayout.setVisibility(View.GONE);
                mLiveMenuLoadDataView.loadSuccess();
                // With pan-tilt, the pad is shown and zoom and focus are reached through popups.
                // Unsupported buttons use INVISIBLE, not GONE, so the remaining buttons keep their
                // places.
                if(isSupportPT) {
                    mPTContainer.setVisibility(View.VISIBLE);
                    mZoomFocusOnlyLayout.setVisibility(View.GONE);
                    mSpeed.setVisibility(isSupportSpeed ? View.VISIBLE : View.INVISIBLE);
                    mSpeedTv.setVisibility(isSupportSpeed ? View.VISIBLE : View.INVISIBLE);
                    mAuto.setVisibility(isSupportAuto ? View.VISIBLE : View.INVISIBLE);
                    mAutoTv.setVisibility(isSupportAuto ? View.VISIBLE : View.INVISIBLE);
                    mZoomPopupButton.setVisibility(isSupportZoom ? View.VISIBLE : View.INVISIBLE);
                    mFocusPopupButton.setVisibility(isSupportFocus ? View.VISIBLE : View.INVISIBLE);
                }
                else {
                    // Without pan-tilt, zoom and focus are shown as inline cards. Slider mode
                    // shows the bars with their step buttons, and otherwise the hold-to-move
                    // buttons appear instead.
                    mPTContainer.setVisibility(View.GONE);
                    mZoomFocusOnlyLayout.setVisibility(View.VISIBLE);
                    mZoomCard.setVisibility(isSupportZoom ? View.VISIBLE : View.GONE);
                    mZoomCut1.setVisibility(mIsSupportZoomAndFocusSlider ? View.GONE : View.VISIBLE);
                    mZoomAdd1.setVisibility(mIsSupportZoomAndFocusSlider ? View.GONE : View.VISIBLE);
                    mZoomBarLayout.setVisibility(mIsSupportZoomAndFocusSlider ? View.VISIBLE : View.GONE);
                    mZoomSeekbar.setIsMagnifyWhenTouched(false);
                    mZoomSeekbar.setRollerStyle(1);
                    mZoomSeekbar.setUnpressedRollerHeight((int) Utility.dip2px(28));
                    mFocusCard.setVisibility(isSupportFocus ? View.VISIBLE : View.GONE);
                    mFocusCut1.setVisibility(mIsSupportZoomAndFocusSlider ? View.GONE : View.VISIBLE);
                    mFocusAdd1.setVisibility(mIsSupportZoomAndFocusSlider ? View.GONE : View.VISIBLE);
                    mFocusBarLayout.setVisibility(mIsSupportZoomAndFocusSlider ? View.VISIBLE : View.GONE);
                    mFocusSeekbar.setIsMagnifyWhenTouched(false);
                    mFocusSeekbar.setRollerStyle(1);
                    mFocusSeekbar.setUnpressedRollerHeight((int) Utility.dip2px(28));
                    // Hides the notice here; runDelayToFocusRunnable shows it again when a zoom
                    // change restarts the countdown.
                    mAutoFocusLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void hideTip() {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
            mTipDialog = null;
        }

    }

    //region 公开接口

    @Override
    int getLayoutID() {
        return R.layout.preview_ptz_layout;
    }

    /**
     * Called from outside to clear the auto-scan button's selected state when auto mode ends.
     */
    public void autoDisabled() {
        mAuto.setSelected(false);
    }

    /**
     * Public entry for the player to rebuild the layout after the channel's state changes.
     */
    public void refreshView() {
        refreshSubViews();
    }

    //endregion

    // region 变倍和对焦点击调整

    /**
     * 点击变倍的减少按钮
     */
    private void onZoomCut(){
        // Each step method repeats the guards of onZoomProgress, so it does nothing without a
        // camera channel, a device, slider support or fetched info.
        IPlayerChannelProvider provider = getPlayerChannelProvider();
        if(provider == null) {
            return;
        }
        Channel channel = provider.getCurrentChannel();
        if(channel == null || !channel.getIsHasCamera()) {
            return;
        }
        Device device = channel.getDevice();

        if(device == null) {
            return;
        }
        if(!channel.isSupportZoomAndFocusSliderDb()) {
            return;
        }
        if(mZoomFocusInfo == null) {
            return;
        }
        int zoomValue = ((BC_ZOOM_FOCUS_INFO) mZoomFocusInfo.origin).iZoomCurPos;
        // Stops at the device's minimum; for example, a current position of 10 with a minimum of 0
        // sends 9, and a position of 0 sends nothing.
        if(zoomValue <= ((BC_ZOOM_FOCUS_INFO) mZoomFocusInfo.origin).iZoomMinPos) {
            return;
        }
        zoomValue--;
        onZoomProgress(zoomValue);
    }

    /**
     * 点击变倍的增加按钮
     */
    private void onZoomAdd(){
        IPlayerChannelProvider provider = getPlayerChannelProvider();
        if(provider == null) {
            return;
        }
        Channel channel = provider.getCurrentChannel();
        if(channel == null || !channel.getIsHasCamera()) {
            return;
        }
        Device device = channel.getDevice();

        if(device == null) {
            return;
        }
        if(!channel.isSupportZoomAndFocusSliderDb()) {
            return;
        }
        if(mZoomFocusInfo == null) {
            return;
        }
        int zoomValue = ((BC_ZOOM_FOCUS_INFO) mZoomFocusInfo.origin).iZoomCurPos;
        // Stops at the maximum; at position 99 with a maximum of 99, the tap does nothing.
        if(zoomValue >= ((BC_ZOOM_FOCUS_INFO) mZoomFocusInfo.origin).iZoomMaxPos) {
            return;
        }
        zoomValue++;
        onZoomProgress(zoomValue);
    }

    /**
     * 每次点击都设置变倍的进度条
     * @param value 要设置的进度条的值
     */
    private void onZoomProgress(int value){
        // Shared by the drag release and the step buttons. The local copy and the bar are updated
        // before the device answers, and a failure makes onSetFailed reload them.
        IPlayerChannelProvider provider = getPlayerChannelProvider();
        if(provider == null) {
            return;
        }
        Channel channel = provider.getCurrentChannel();
        if(channel == null || !channel.getIsHasCamera()) {
            return;
        }
        Device device = channel.getDevice();

        if(device == null) {
            return;
        }
        if(!channel.isSupportZoomAndFocusSliderDb()) {
            return;
        }
        if(mZoomFocusInfo == null) {
            return;
        }
        ((BC_ZOOM_FOCUS_INFO) mZoomFocusInfo.origin).iZoomCurPos = value;
        mZoomSeekbar.setProgress(value);
        // Runs the set call through the channel's async queue. A non-zero result code counts as
        // failure, while success starts the countdown that refetches the positions.
        channel.postAsync(() -> {
            return channel.remoteSetZoomOrFocus(true, value);
        }, 2238, (args, resultCode, dataBundle) -> {
            if(resultCode != 0) {
                onSetFailed();
            }
            else {
                runDelayToFocusRunnable();
            }
        });
    }

    /**
     * 点击对焦的减少按钮
     */
    private void onFocusCut(){
        IPlayerChannelProvider provider = getPlayerChannelProvider();
        if(provider == null) {
            return;
        }
        Channel channel = provider.getCurrentChannel();
        if(channel == null || !channel.getIsHasCamera()) {
            return;
        }
        Device device = channel.getDevice();

        if(device == null) {
            return;
        }
        if(!channel.isSupportZoomAndFocusSliderDb()) {
            return;
        }
        if(mZoomFocusInfo == null) {
            return;
        }
        // Same bounds check as zoom, using the focus range; for example, current 1 with min 1
        // sends nothing.
        int focusValue = ((BC_ZOOM_FOCUS_INFO) mZoomFocusInfo.origin).iFocusCurPos;
        if(focusValue <= ((BC_ZOOM_FOCUS_INFO) mZoomFocusInfo.origin).iFocusMinPos) {
            return;
        }
        focusValue--;
        onFocusProgress(focusValue);
    }

    /**
     * 点击对焦的增加按钮
     */
    private void onFocusAdd(){
        IPlayerChannelProvider provider = getPlayerChannelProvider();
        if(provider == null) {
            return;
        }
        Channel channel = provider.getCurrentChannel();
        if(channel == null || !channel.getIsHasCamera()) {
            return;
        }
        Device device = channel.getDevice();

        if(device == null) {
            return;
        }
        if(!channel.isSupportZoomAndFocusSliderDb()) {
            return;
        }
        if(mZoomFocusInfo == null) {
            return;
        }
        // Steps up by one unless the current focus already equals or passes the maximum.
        int focusValue = ((BC_ZOOM_FOCUS_INFO) mZoomFocusInfo.origin).iFocusCurPos;
        if(focusValue >= ((BC_ZOOM_FOCUS_INFO) mZoomFocusInfo.origin).iFocusMaxPos) {
            return;
        }
        focusValue++;
        onFocusProgress(focusValue);
    }

    /**
     * 每次点击都设置对焦的进度条
     * @param value 要设置的进度条的值
     */
    private void onFocusProgress(int value){
        IPlayerChannelProvider provider = getPlayerChannelProvider();
        if(provider == null) {
            return;
        }
        Channel channel = provider.getCurrentChannel();
        if(channel == null || !channel.getIsHasCamera()) {
            return;
        }
        Device device = channel.getDevice();

        if(device == null) {
            return;
        }
        if(!channel.isSupportZoomAndFocusSliderDb()) {
            return;
        }
        if(mZoomFocusInfo == null) {
            return;
        }
        ((BC_ZOOM_FOCUS_INFO) mZoomFocusInfo.origin).iFocusCurPos = value;
        // Updated before the device answers. Unlike zoom, a successful focus change starts no
        // refetch countdown.
        mFocusSeekbar.setProgress(value);
        channel.postAsync(() -> {
            return channel.remoteSetZoomOrFocus(false, value);
        }, 2238, (args, resultCode, dataBundle) -> {
            if(resultCode != 0) {
                onSetFailed();
            }
        });
    }

    /**
     * 设置变倍或对焦的进度条失败后，重新获取信息
     */
    private void onSetFailed(){
        // Shows the failure toast before any guard, so it appears even when the reload below
        // returns early.
        BCToast.showToast(getContext(), R.string.common_operate_failed);
        IPlayerChannelProvider provider = getPlayerChannelProvider();
        if(provider == null) {
            return;
        }
        Channel channel = provider.getCurrentChannel();
        if(channel == null || !channel.getIsHasCamera()) {
            return;
        }

        // Takes the zoom/focus info the channel bean holds now and reapplies it to both bars.
        mZoomFocusInfo = channel.getChannelBean().getZoomFocusInfo();
        onLoadOver();
    }

    /**
     * 调整变倍和对焦进度条为正确值
     */
    private void onLoadOver() {
        // Does nothing before the first successful fetch. The auto-focus notice is hidden because
        // fresh positions end the countdown display.
        if(mZoomFocusInfo == null) {
            return;
        }
        //变倍信息读取
        mZoomSeekbar.setMinProgress(((BC_ZOOM_FOCUS_INFO) mZoomFocusInfo.origin).iZoomMinPos);
        mZoomSeekbar.setMax(((BC_ZOOM_FOCUS_INFO) mZoomFocusInfo.origin).iZoomMaxPos);
        mZoomSeekbar.setProgress(((BC_ZOOM_FOCUS_INFO) mZoomFocusInfo.origin).iZoomCurPos);
        //对焦信息读取
        mAutoFocusLayout.setVisibility(View.GONE);
        // The focus bar is reloaded the same way, from the same info object.
        mFocusSeekbar.setMinProgress(((BC_ZOOM_FOCUS_INFO) mZoomFocusInfo.origin).iFocusMinPos);
        mFocusSeekbar.setMax(((BC_ZOOM_FOCUS_INFO) mZoomFocusInfo.origin).iFocusMaxPos);
        mFocusSeekbar.setProgress(((BC_ZOOM_FOCUS_INFO) mZoomFocusInfo.origin).iFocusCurPos);
    }
    //endregion
}
