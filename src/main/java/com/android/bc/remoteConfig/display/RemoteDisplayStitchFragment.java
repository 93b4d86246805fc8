/*
 * Lets a user tune a two-lens stitch setting of the channel being edited (a distance value plus
 * horizontal and vertical pixel offsets) while watching a live preview of that channel. When data
 * is initialised, the config is fetched asynchronously into mConfigBean. Every step, reset and
 * save reads and edits that bean in place, and while it is still null those actions return early.
 * Each value has a portrait and a landscape control set, and every change writes both so the two
 * layouts agree. Holding a plus or minus button repeats steps every 100 ms, and releasing it sends
 * the whole bean to the device, reloading it if the send fails.
 */
package com.android.bc.remoteConfig.display;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.PlayerActivity;
import com.android.bc.bcplayer.BCPlayerCell;
import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.bean.channel.BC_BINO_STITCH_CFG_BEAN;
import com.android.bc.devicemanager.BCAudioData;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.stream.IStreamGroupListener;
import com.android.bc.devicemanager.stream.LiveStreamGroup;
import com.android.bc.devicemanager.stream.StreamGroup;
import com.android.bc.devicemanager.stream.StreamManager;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.jna.BC_BINO_STITCH_CFG;
import com.android.bc.player.playerv2.PlayerV2Activity;
import com.android.bc.realplay.PreviewCenter;
import com.android.bc.remoteConfig.common.BaseLoadingFragment;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCToast;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.mcu.bralerex.R;

/**
 * Depends on the base class for the navigation bar, the edited device and channel, the loading
 * states and the visible and invisible callbacks. initView must run before initListener, because
 * initListener attaches handlers to fields that only initView assigns.
 */
public class RemoteDisplayStitchFragment extends BaseLoadingFragment {
    private LottieAnimationView mLandscapeProgress;
    private BCPlayerCell mIspPlayerCell;
    /**
     * Kept as one instance so that removeObserver in closeCurrentChannel detaches the same
     * listener that openCurrentChannel attached.
     */
    protected final PreviewStreamObserve streamObserve = new PreviewStreamObserve();
    private View mDisFullscreenButton;
    private View mLandscapeNav;
    private View mFullscreenButton;
    private View mLandscapeBar;
    private View mDistanceCutButton;
    private View mDistanceAddButton;
    private TextView mDistanceTextView;
    private View mHorizonCutButton;
    private View mHorizonAddButton;
    private TextView mHorizonTextView;
    private View mVerticalCutButton;
    private View mVerticalAddButton;
    private TextView mVerticalTextView;
    private View mLandscapeSetContainer;
    private View mLandscapeSetInnerContainer;
    private View mLandscapeDistanceCutButton;
    private View mLandscapeDistanceAddButton;
    private TextView mLandscapeDistanceTextView;
    private View mLandscapeHorizonCutButton;
    private View mLandscapeHorizonAddButton;
    private TextView mLandscapeHorizonTextView;
    private View mLandscapeVerticalCutButton;
    private View mLandscapeVerticalAddButton;
    private TextView mLandscapeVerticalTextView;
    private View mLandscapeTitle;

    /**
     * Null until loadData succeeds, and replaced wholesale when a save fails. Its origin, cast to
     * BC_BINO_STITCH_CFG, holds each value's current, minimum, maximum and default.
     */
    private BC_BINO_STITCH_CFG_BEAN mConfigBean;

    @Override
    public int getLayoutRes() {
        return com.android.bc.R.layout.remote_config_display_stitch_fragment;
    }

    @Override
    public String getTitleText() {
        return Utility.getResString(R.string.bino_stitch_setting_title);
    }

    @Override
    public void initView(View currentView) {
        if(currentView == null) {
            return;
        }

        // Portrait and landscape copies of each control are both looked up here. stepAction,
        // onRecovery, refreshViews and enableViews write to both copies every time, so rotating
        // never shows stale numbers.
        mLandscapeNav = currentView.findViewById(com.android.bc.R.id.player_landscape_nav);
        mLandscapeBar = currentView.findViewById(com.android.bc.R.id.player_landscape_bar);
        mFullscreenButton = currentView.findViewById(com.android.bc.R.id.player_fullscreen_button);
        mDisFullscreenButton = currentView.findViewById(com.android.bc.R.id.player_dis_fullscreen_button);
        mDistanceCutButton = currentView.findViewById(com.android.bc.R.id.distance_cut_btn);
        mDistanceAddButton = currentView.findViewById(com.android.bc.R.id.distance_add_btn);
        mDistanceTextView = currentView.findViewById(com.android.bc.R.id.distance_text);
        mHorizonCutButton = currentView.findViewById(com.android.bc.R.id.horizon_cut_btn);
        mHorizonAddButton = currentView.findViewById(com.android.bc.R.id.horizon_add_btn);
        mHorizonTextView = currentView.findViewById(com.android.bc.R.id.horizon_text);
        mVerticalCutButton = currentView.findViewById(com.android.bc.R.id.vertical_cut_btn);
        mVerticalAddButton = currentView.findViewById(com.android.bc.R.id.vertical_add_btn);
        mVerticalTextView = currentView.findViewById(com.android.bc.R.id.vertical_text);
        mLandscapeSetContainer = currentView.findViewById(com.android.bc.R.id.landscape_set_container);
        mLandscapeSetInnerContainer = currentView.findViewById(com.android.bc.R.id.landscape_set_inner_container);
        mLandscapeDistanceCutButton = currentView.findViewById(com.android.bc.R.id.landscape_distance_cut_btn);
        mLandscapeDistanceAddButton = currentView.findViewById(com.android.bc.R.id.landscape_distance_add_btn);
        mLandscapeDistanceTextView = currentView.findViewById(com.android.bc.R.id.landscape_distance_text);
        mLandscapeHorizonCutButton = currentView.findViewById(com.android.bc.R.id.landscape_horizon_cut_btn);
        mLandscapeHorizonAddButton = currentView.findViewById(com.android.bc.R.id.landscape_horizon_add_btn);
        mLandscapeHorizonTextView = currentView.findViewById(com.android.bc.R.id.landscape_horizon_text);
        mLandscapeVerticalCutButton = currentView.findViewById(com.android.bc.R.id.landscape_vertical_cut_btn);
        mLandscapeVerticalAddButton = currentView.findViewById(com.android.bc.R.id.landscape_vertical_add_btn);
        mLandscapeVerticalTextView = currentView.findViewById(com.android.bc.R.id.landscape_vertical_text);
        mLandscapeTitle = currentView.findViewById(com.android.bc.R.id.player_landscape_title);
        mLandscapeProgress = currentView.findViewById(com.android.bc.R.id.im_nav_progress);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape swaps the window to full screen and portrait forces it out of full screen. In
        // each branch the outgoing flag is cleared before the other is added, so the two flags
        // never sit on the window together.
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            if (getActivity() != null) {
                getActivity().getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getActivity().getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else {
            if (getActivity() != null) {
                getActivity().getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getActivity().getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
        }

        // The view swap runs after the window flags change, so resetPlayerSize measures the window
        // in its new mode.
        onOrientationChanged(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Shows either the portrait navigation bar and fullscreen button or the landscape nav and bar,
     * never a mix. The landscape settings panel is closed on every call, so it never comes back
     * already open after a rotation.
     */
    protected void onOrientationChanged(boolean isLandscape) {
        mNavigationBar.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        mFullscreenButton.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        mLandscapeNav.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        mLandscapeBar.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        mLandscapeSetContainer.setVisibility(View.GONE);
        resetPlayerSize(isLandscape);
    }

    /**
     * Resizes the player container to fill the screen in landscape. In portrait it uses the full
     * screen width and a height taken from the channel's stored image ratio.
     */
    private void resetPlayerSize(boolean isLandscape) {
        View view = getView();
        if(getView() == null) {
            return;
        }
        View playerView = view.findViewById(com.android.bc.R.id.isp_live_player_container);
        if(playerView == null) {
            return;
        }
        // Posted to the view's queue so the resize runs after the current configuration callback
        // has returned, not inside it.
        playerView.post(() -> {
            if(isLandscape) {
                ViewGroup.LayoutParams lp = playerView.getLayoutParams();
                lp.width = Utility.getScreenWidth(getActivity());
                lp.height = Utility.getScreenHeight(getActivity());
                playerView.setLayoutParams(lp);
            } else {
                // Portrait sizing needs the channel's stored ratio; without a channel the
                // container keeps whatever size it had.
                Channel curChannel = getEditChannel();
                if(curChannel == null) {
                    return;
                }
                float dataRatio = curChannel.getImageRatioFromDB();
                // Limit the portrait player to at most 16:9.
                dataRatio = dataRatio > 1.7777778F ? 1.7777778F : dataRatio;
                ViewGroup.LayoutParams lp = playerView.getLayoutParams();
                lp.width = Utility.getScreenWidth(getActivity());
                // Height is width divided by the ratio, truncated to int. On a 1080 px wide
                // screen, a stored ratio of 2.0 is capped to 1.7777778 and gives 607 px, while a
                // 4:3 ratio of about 1.3333 gives 810 px.
                lp.height = (int) (lp.width / dataRatio);
                playerView.setLayoutParams(lp);
            }
        });
    }

    @Override
    protected void onFragmentInVisible() {
        // Stops the preview whenever the fragment is hidden, pairing with the open in
        // onFragmentVisible.
        super.onFragmentInVisible();
        closeCurrentChannel();
    }

    @Override
    protected void onFragmentVisible() {
        // Reopens the preview each time the fragment is shown, so returning to it restarts the
        // stream.
        super.onFragmentVisible();
        openCurrentChannel();
    }

    @Override
    public boolean onBackPressed() {
        backToParent();
        return true;
    }

    private void backToParent() {
        if(Utility.getIsLandscape()) {
            Activity activity = getActivity();
            if(activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            }
        } else {
            backToLastFragment();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListener() {
        View currentView = this.getView();
        if(currentView == null) {
            Utility.showErrorTag();
            return;
        }

        // Tapping the player cell's reconnect view simply reopens the same preview stream.
        mIspPlayerCell = currentView.findViewById(com.android.bc.R.id.isp_live_player);
        mIspPlayerCell.setCellDelegate(new BCPlayerCell.IPlayerCellDelegate() {
            @Override
            public void playerCellReconnectViewClick(BCPlayerCell playerCell) {
                openCurrentChannel();
            }
        });

        // Same id as in initView, so this finds the view already stored there.
        mFullscreenButton = currentView.findViewById(com.android.bc.R.id.player_fullscreen_button);
        mFullscreenButton.setOnClickListener(v -> {
            Activity activity = getActivity();
            if(activity == null) {
                return;
            }
            // Only requests a rotation; no view changes here, and a press while already landscape
            // does nothing.
            if(!Utility.getIsLandscape()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
        mDisFullscreenButton = currentView.findViewById(com.android.bc.R.id.player_dis_fullscreen_button);
        mDisFullscreenButton.setOnClickListener(v -> {
            Activity activity = getActivity();
            if(activity == null) {
                return;
            }
            if(Utility.getIsLandscape()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
            }
        });
        View navigationBackButton = currentView.findViewById(com.android.bc.R.id.player_landscape_nav_back);
        navigationBackButton.setOnClickListener(v -> backToParent());
        View navigationSetButton = currentView.findViewById(com.android.bc.R.id.player_landscape_nav_set);
        // The settings button in the landscape nav opens the overlay panel holding the landscape
        // controls.
        navigationSetButton.setOnClickListener(v -> mLandscapeSetContainer.setVisibility(View.VISIBLE));
        // A tap on the outer container, outside the inner panel, closes the overlay.
        mLandscapeSetContainer.setOnClickListener(v -> mLandscapeSetContainer.setVisibility(View.GONE));
        // The empty listener makes the inner panel clickable, so taps on it are consumed there and
        // never reach the outer container's close handler.
        mLandscapeSetInnerContainer.setOnClickListener(v -> {});

        View recoveryButton = currentView.findViewById(com.android.bc.R.id.recovery_button);
        View landscapeRecoveryButton = currentView.findViewById(com.android.bc.R.id.landscape_recovery_button);
        // Both recovery buttons share one handler, so either layout resets all three values.
        recoveryButton.setOnClickListener(v -> onRecovery());
        landscapeRecoveryButton.setOnClickListener(v -> onRecovery());

        // All twelve buttons share one touch listener; stepAction tells them apart by identity.
        mDistanceCutButton.setOnTouchListener(mTouchListener);
        mDistanceAddButton.setOnTouchListener(mTouchListener);
        mHorizonCutButton.setOnTouchListener(mTouchListener);
        mHorizonAddButton.setOnTouchListener(mTouchListener);
        mVerticalCutButton.setOnTouchListener(mTouchListener);
        mVerticalAddButton.setOnTouchListener(mTouchListener);
        mLandscapeDistanceCutButton.setOnTouchListener(mTouchListener);
        mLandscapeDistanceAddButton.setOnTouchListener(mTouchListener);
        mLandscapeHorizonCutButton.setOnTouchListener(mTouchListener);
        mLandscapeHorizonAddButton.setOnTouchListener(mTouchListener);
        mLandscapeVerticalCutButton.setOnTouchListener(mTouchListener);
        mLandscapeVerticalAddButton.setOnTouchListener(mTouchListener);

        // Brings the layout in line with the starting orientation, since onConfigurationChanged
        // only fires on later rotations.
        onOrientationChanged(Utility.getIsLandscape());
    }

    /**
     * Turns press-and-hold into repeated steps. It tracks one held button at a time in
     * currentView, so a second press retargets the loop. Android does not pass touches to this
     * listener while a view is disabled, so a button that enableViews has turned off at its bound
     * cannot start a loop.
     */
    private final View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        private View currentView;
        // Held as a field so that the very same Runnable instance is posted and later removed.
        private final Runnable stepRunnable = this::startLoop;

        // Steps at once, then reposts itself. A hold of about 350 ms steps at 0, 100, 200 and 300
        // ms, four steps in all.
        private void startLoop() {
            stepAction(currentView);
            UIHandler.postDelayed(stepRunnable, 100);
        }

        // The pending repeat is removed before saving, so no step can change the bean after the
        // save has read it. Once a config has loaded, a save and a re-check of the buttons happen
        // on every release, even when the hold made no change.
        private void stopLoop() {
            UIHandler.removeCallbacks(stepRunnable);
            if(mConfigBean == null) {
                return;
            }
            onSaveAction();
            enableViews();
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true consumes every event, so no ordinary click fires. Move events fall
            // through, so the loop keeps running until an up or cancel arrives.
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                currentView = v;
                startLoop();
            } else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                stopLoop();
            }
            return true;
        }
    };

    /**
     * Applies one step to the value tied to the pressed button. The value moves only while it lies
     * strictly inside its bound and is then clamped to it. Button enabled states are left alone
     * here and are refreshed on release.
     */
    private void stepAction(View v) {
        if(mConfigBean == null) {
            return;
        }
        if(v == mDistanceCutButton || v == mLandscapeDistanceCutButton) {
            // Distance moves by 0.1. With fMin 1.0 and fCur 1.05, the step gives 0.95, which the
            // clamp raises to 1.0, and the text then shows 1.0 to one decimal.
            if (((BC_BINO_STITCH_CFG) mConfigBean.origin).distance.fCur > ((BC_BINO_STITCH_CFG) mConfigBean.origin).distance.fMin) {
                ((BC_BINO_STITCH_CFG) mConfigBean.origin).distance.fCur -= 0.1;
                if (((BC_BINO_STITCH_CFG) mConfigBean.origin).distance.fCur < ((BC_BINO_STITCH_CFG) mConfigBean.origin).distance.fMin) {
                    ((BC_BINO_STITCH_CFG) mConfigBean.origin).distance.fCur = ((BC_BINO_STITCH_CFG) mConfigBean.origin).distance.fMin;
                }

                mDistanceTextView.setText(String.format("%.1f", ((BC_BINO_STITCH_CFG) mConfigBean.origin).distance.fCur));
                mLandscapeDistanceTextView.setText(String.format("%.1f", ((BC_BINO_STITCH_CFG) mConfigBean.origin).distance.fCur));
            }
        } else if(v == mDistanceAddButton || v == mLandscapeDistanceAddButton) {
            if (((BC_BINO_STITCH_CFG) mConfigBean.origin).distance.fCur < ((BC_BINO_STITCH_CFG) mConfigBean.origin).distance.fMax) {
                ((BC_BINO_STITCH_CFG) mConfigBean.origin).distance.fCur += 0.1;
                if (((BC_BINO_STITCH_CFG) mConfigBean.origin).distance.fCur > ((BC_BINO_STITCH_CFG) mConfigBean.origin).distance.fMax) {
                    ((BC_BINO_STITCH_CFG) mConfigBean.origin).distance.fCur = ((BC_BINO_STITCH_CFG) mConfigBean.origin).distance.fMax;
                }

                mDistanceTextView.setText(String.format("%.1f", ((BC_BINO_STITCH_CFG) mConfigBean.origin).distance.fCur));
                mLandscapeDistanceTextView.setText(String.format("%.1f", ((BC_BINO_STITCH_CFG) mConfigBean.origin).distance.fCur));
            }
        } else if(v == mHorizonCutButton || v == mLandscapeHorizonCutButton) {
            // Pixel offsets move by exactly one per step. The guard has already checked the bound,
            // so the clamp below only restates the limit.
            if (((BC_BINO_STITCH_CFG) mConfigBean.origin).xPixel.iCur > ((BC_BINO_STITCH_CFG) mConfigBean.origin).xPixel.iMin) {
                ((BC_BINO_STITCH_CFG) mConfigBean.origin).xPixel.iCur--;
                if (((BC_BINO_STITCH_CFG) mConfigBean.origin).xPixel.iCur < ((BC_BINO_STITCH_CFG) mConfigBean.origin).xPixel.iMin) {
                    ((BC_BINO_STITCH_CFG) mConfigBean.origin).xPixel.iCur = ((BC_BINO_STITCH_CFG) mConfigBean.origin).xPixel.iMin;
                }

                mHorizonTextView.setText(String.format("%d", ((BC_BINO_STITCH_CFG) mConfigBean.origin).xPixel.iCur));
                mLandscapeHorizonTextView.setText(String.format("%d", ((BC_BINO_STITCH_CFG) mConfigBean.origin).xPixel.iCur));
            }
        } else if(v == mHorizonAddButton || v == mLandscapeHorizonAddButton) {
            if (((BC_BINO_STITCH_CFG) mConfigBean.origin).xPixel.iCur < ((BC_BINO_STITCH_CFG) mConfigBean.origin).xPixel.iMax) {
                ((BC_BINO_STITCH_CFG) mConfigBean.origin).xPixel.iCur++;
                if (((BC_BINO_STITCH_CFG) mConfigBean.origin).xPixel.iCur > ((BC_BINO_STITCH_CFG) mConfigBean.origin).xPixel.iMax) {
                    ((BC_BINO_STITCH_CFG) mConfigBean.origin).xPixel.iCur = ((BC_BINO_STITCH_CFG) mConfigBean.origin).xPixel.iMax;
                }

                mHorizonTextView.setText(String.format("%d", ((BC_BINO_STITCH_CFG) mConfigBean.origin).xPixel.iCur));
                mLandscapeHorizonTextView.setText(String.format("%d", ((BC_BINO_STITCH_CFG) mConfigBean.origin).xPixel.iCur));
            }
        } else if(v == mVerticalCutButton || v == mLandscapeVerticalCutButton) {
            if (((BC_BINO_STITCH_CFG) mConfigBean.origin).yPixel.iCur > ((BC_BINO_STITCH_CFG) mConfigBean.origin).yPixel.iMin) {
                ((BC_BINO_STITCH_CFG) mConfigBean.origin).yPixel.iCur--;
                if (((BC_BINO_STITCH_CFG) mConfigBean.origin).yPixel.iCur < ((BC_BINO_STITCH_CFG) mConfigBean.origin).yPixel.iMin) {
                    ((BC_BINO_STITCH_CFG) mConfigBean.origin).yPixel.iCur = ((BC_BINO_STITCH_CFG) mConfigBean.origin).yPixel.iMin;
                }

                mVerticalTextView.setText(String.format("%d", ((BC_BINO_STITCH_CFG) mConfigBean.origin).yPixel.iCur));
                mLandscapeVerticalTextView.setText(String.format("%d", ((BC_BINO_STITCH_CFG) mConfigBean.origin).yPixel.iCur));
            }
        } else if(v == mVerticalAddButton || v == mLandscapeVerticalAddButton) {
            if (((BC_BINO_STITCH_CFG) mConfigBean.origin).yPixel.iCur < ((BC_BINO_STITCH_CFG) mConfigBean.origin).yPixel.iMax) {
                ((BC_BINO_STITCH_CFG) mConfigBean.origin).yPixel.iCur++;
                if (((BC_BINO_STITCH_CFG) mConfigBean.origin).yPixel.iCur > ((BC_BINO_STITCH_CFG) mConfigBean.origin).yPixel.iMax) {
                    ((BC_BINO_STITCH_CFG) mConfigBean.origin).yPixel.iCur = ((BC_BINO_STITCH_CFG) mConfigBean.origin).yPixel.iMax;
                }

                mVerticalTextView.setText(String.format("%d", ((BC_BINO_STITCH_CFG) mConfigBean.origin).yPixel.iCur));
                mLandscapeVerticalTextView.setText(String.format("%d", ((BC_BINO_STITCH_CFG) mConfigBean.origin).yPixel.iCur));
            }
        }
    }

    /**
     * Puts all three values back to their defaults in one go, updates both layouts, and saves
     * immediately instead of waiting for a button release.
     */
    private void onRecovery() {
        if(mConfigBean == null) {
            return;
        }
        ((BC_BINO_STITCH_CFG) mConfigBean.origin).distance.fCur = ((BC_BINO_STITCH_CFG) mConfigBean.origin).distance.fDef;
        ((BC_BINO_STITCH_CFG) mConfigBean.origin).xPixel.iCur = ((BC_BINO_STITCH_CFG) mConfigBean.origin).xPixel.iDef;
        ((BC_BINO_STITCH_CFG) mConfigBean.origin).yPixel.iCur = ((BC_BINO_STITCH_CFG) mConfigBean.origin).yPixel.iDef;

        mDistanceTextView.setText(String.format("%.1f", ((BC_BINO_STITCH_CFG) mConfigBean.origin).distance.fCur));
        mHorizonTextView.setText(String.format("%d", ((BC_BINO_STITCH_CFG) mConfigBean.origin).xPixel.iCur));
        mVerticalTextView.setText(String.format("%d", ((BC_BINO_STITCH_CFG) mConfigBean.origin).yPixel.iCur));
        mLandscapeDistanceTextView.setText(String.format("%.1f", ((BC_BINO_STITCH_CFG) mConfigBean.origin).distance.fCur));
        mLandscapeHorizonTextView.setText(String.format("%d", ((BC_BINO_STITCH_CFG) mConfigBean.origin).xPixel.iCur));
        mLandscapeVerticalTextView.setText(String.format("%d", ((BC_BINO_STITCH_CFG) mConfigBean.origin).yPixel.iCur));

        // Button states are refreshed before the save, so a reset to a value at a bound disables
        // that direction right away.
        enableViews();
        onSaveAction();
    }

    /**
     * Sends the whole bean, not just the changed field, and shows progress in both the portrait
     * bar and the landscape title area until the device answers.
     */
    private void onSaveAction() {
        Channel curChannel = getEditChannel();
        if(curChannel == null) {
            Utility.showErrorTag();
            return;
        }
        showNavigationProgress();
        curChannel.postAsync(
                () -> curChannel.remoteSetBinoStitchConfig(mConfigBean),
                2349,
                (result, rspCode, body) -> {
                    hideNavigationProgress();
                    // Any non-zero response code counts as failure. On success nothing more runs,
                    // because the bean already holds the values that were sent.
                    if(rspCode != 0) {
                        BCToast.showToast(getContext(), R.string.common_operate_failed);
                        recoveryDataWhenSetFailed();
                    }
                });
    }

    /**
     * After a failed save, replaces mConfigBean with the config the channel bean returns and
     * redraws, so the screen shows that instead of the rejected edit.
     */
    private void recoveryDataWhenSetFailed() {
        Channel curChannel = getEditChannel();
        if(curChannel == null) {
            Utility.showErrorTag();
            return;
        }
        mConfigBean = curChannel.getChannelBean().getBinoStitchConfig();
        refreshViews();
    }

    /**
     * In landscape the spinner takes the title's place, so the title is hidden while it plays.
     */
    private void showNavigationProgress() {
        mNavigationBar.showProgress();
        mLandscapeTitle.setVisibility(View.GONE);
        mLandscapeProgress.setVisibility(View.VISIBLE);
        mLandscapeProgress.playAnimation();
    }

    /**
     * Reverses showNavigationProgress, stopping the animation so it does not keep running while
     * hidden.
     */
    private void hideNavigationProgress() {
        mNavigationBar.stopProgress();
        mLandscapeTitle.setVisibility(View.VISIBLE);
        mLandscapeProgress.setVisibility(View.GONE);
        mLandscapeProgress.cancelAnimation();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        loadData();
    }

    /**
     * Shows the loading state and fetches the stitch config from the device. A non-zero response
     * code leaves mConfigBean as it was and shows the load failure instead.
     */
    private void loadData() {
        Channel curChannel = getEditChannel();
        if(curChannel == null) {
            Utility.showErrorTag();
            return;
        }
        startLoading();
        curChannel.postAsync(
                () -> curChannel.remoteGetBinoStitchConfig(),
                2348,
                (result, rspCode, body) -> {
                    if(rspCode != 0) {
                        loadFailed();
                    } else {
                        loadSuccess();
                        // The bean is read from the channel only after a successful response, then
                        // both layouts are filled from it.
                        mConfigBean = curChannel.getChannelBean().getBinoStitchConfig();
                        refreshViews();
                    }
                });
    }

    /**
     * Writes the current distance and offsets into both layouts, then updates which buttons can
     * still move.
     */
    private void refreshViews() {
        if(mConfigBean == null) {
            return;
        }
        mDistanceTextView.setText(String.format("%.1f", ((BC_BINO_STITCH_CFG) mConfigBean.origin).distance.fCur));
        mHorizonTextView.setText(String.format("%d", ((BC_BINO_STITCH_CFG) mConfigBean.origin).xPixel.iCur));
        mVerticalTextView.setText(String.format("%d", ((BC_BINO_STITCH_CFG) mConfigBean.origin).yPixel.iCur));
        mLandscapeDistanceTextView.setText(String.format("%.1f", ((BC_BINO_STITCH_CFG) mConfigBean.origin).distance.fCur));
        mLandscapeHorizonTextView.setText(String.format("%d", ((BC_BINO_STITCH_CFG) mConfigBean.origin).xPixel.iCur));
        mLandscapeVerticalTextView.setText(String.format("%d", ((BC_BINO_STITCH_CFG) mConfigBean.origin).yPixel.iCur));
        enableViews();
    }

    /**
     * Has no null check of its own; each caller returns early while mConfigBean is null. A minus
     * button is enabled only when its value is strictly above the minimum, and a plus button only
     * when strictly below the maximum. For example, xPixel iCur equal to iMax disables both
     * horizontal plus buttons.
     */
    private void enableViews() {
        mDistanceCutButton.setEnabled(((BC_BINO_STITCH_CFG) mConfigBean.origin).distance.fCur > ((BC_BINO_STITCH_CFG) mConfigBean.origin).distance.fMin);
        mDistanceAddButton.setEnabled(((BC_BINO_STITCH_CFG) mConfigBean.origin).distance.fCur < ((BC_BINO_STITCH_CFG) mConfigBean.origin).distance.fMax);
        mHorizonCutButton.setEnabled(((BC_BINO_STITCH_CFG) mConfigBean.origin).xPixel.iCur > ((BC_BINO_STITCH_CFG) mConfigBean.origin).xPixel.iMin);
        mHorizonAddButton.setEnabled(((BC_BINO_STITCH_CFG) mConfigBean.origin).xPixel.iCur < ((BC_BINO_STITCH_CFG) mConfigBean.origin).xPixel.iMax);
        mVerticalCutButton.setEnabled(((BC_BINO_STITCH_CFG) mConfigBean.origin).yPixel.iCur > ((BC_BINO_STITCH_CFG) mConfigBean.origin).yPixel.iMin);
        mVerticalAddButton.setEnabled(((BC_BINO_STITCH_CFG) mConfigBean.origin).yPixel.iCur < ((BC_BINO_STITCH_CFG) mConfigBean.origin).yPixel.iMax);

        mLandscapeDistanceCutButton.setEnabled(((BC_BINO_STITCH_CFG) mConfigBean.origin).distance.fCur > ((BC_BINO_STITCH_CFG) mConfigBean.origin).distance.fMin);
        mLandscapeDistanceAddButton.setEnabled(((BC_BINO_STITCH_CFG) mConfigBean.origin).distance.fCur < ((BC_BINO_STITCH_CFG) mConfigBean.origin).distance.fMax);
        mLandscapeHorizonCutButton.setEnabled(((BC_BINO_STITCH_CFG) mConfigBean.origin).xPixel.iCur > ((BC_BINO_STITCH_CFG) mConfigBean.origin).xPixel.iMin);
        mLandscapeHorizonAddButton.setEnabled(((BC_BINO_STITCH_CFG) mConfigBean.origin).xPixel.iCur < ((BC_BINO_STITCH_CFG) mConfigBean.origin).xPixel.iMax);
        mLandscapeVerticalCutButton.setEnabled(((BC_BINO_STITCH_CFG) mConfigBean.origin).yPixel.iCur > ((BC_BINO_STITCH_CFG) mConfigBean.origin).yPixel.iMin);
        mLandscapeVerticalAddButton.setEnabled(((BC_BINO_STITCH_CFG) mConfigBean.origin).yPixel.iCur < ((BC_BINO_STITCH_CFG) mConfigBean.origin).yPixel.iMax);
    }

    /**
     * Starts the normal preview stream for the edited channel and feeds its events to the player
     * cell through streamObserve.
     */
    private void openCurrentChannel() {
        Device curDevice = getEditDevice();
        Channel curChannel = getEditChannel();
        if(curDevice == null || curChannel == null) {
            return;
        }

        LiveStreamGroup lsg = StreamManager.INSTANCE.getNormalPreviewStream(curChannel);
        if(lsg != null) {
            // Observation is tied to the view lifecycle owner, so the listener is bound to this
            // view's life.
            lsg.observeStream(getViewLifecycleOwner(), streamObserve);
            PreviewCenter.getInstance().startFluent(lsg);
        }
    }

    private void closeCurrentChannel() {
        // Reads the device and channel straight from GlobalAppManager rather than through the base
        // class accessors used elsewhere.
        Device curDevice = GlobalAppManager.getInstance().getEditDevice();
        Channel curChannel = GlobalAppManager.getInstance().getEditChannel();
        if(curDevice == null || curChannel == null) {
            return;
        }
        // If the top activity on the stack is player, then the lsg is in use.
        // So we should not stop it.
        Activity topActivity = GlobalApplication.getInstance().getTopStackActivity();
        if(topActivity instanceof PlayerActivity || topActivity instanceof PlayerV2Activity) {
            BCLog.d("RemoteDisplayStitchFragment", "closeCurrentChannel: jump to player activity, do not close.");
            return;
        }
        // Stops the stream first and then detaches the observer, using the same streamObserve
        // instance that was attached.
        LiveStreamGroup lsg = StreamManager.INSTANCE.getNormalPreviewStream(curChannel);
        if(lsg != null) {
            PreviewCenter.getInstance().stopWithStream(lsg);
            lsg.removeObserver(streamObserve);
        }
    }

    /**
     * Bridges stream events to the player cell: status changes become cell states and live frames
     * are rendered. Stream type, audio and recording changes are ignored.
     */
    private class PreviewStreamObserve implements IStreamGroupListener {
        @Override
        public void onStreamTypeChange(@NonNull StreamGroup<?> streamGroup, int oldStreamType, int newStreamType) {

        }

        @Override
        public void onStreamGroupStatusChange(@NonNull StreamGroup<?> streamGroup, int newStatus) {
            // Status -1 leaves the cell state at NONE.
            PLAYER_DEF.CELL_STATUS cellStatus = PLAYER_DEF.CELL_STATUS.NONE;
            // Map the stream status codes to the player cell state.
            switch (newStatus) {
                case -10:
                    cellStatus = PLAYER_DEF.CELL_STATUS.CAMERA_UNBIND;
                    break;
                case -9:
                    cellStatus = PLAYER_DEF.CELL_STATUS.VIDEO_LOST;
                    break;
                case -8:
                case -5:
                case -2:
                    cellStatus = PLAYER_DEF.CELL_STATUS.OPENING;
                    break;
                case -3:
                    cellStatus = PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED;
                    break;
                case -1:
                    break;
                // Any status not listed, including zero and every positive value, shows the cell
                // as closed.
                default:
                    cellStatus = PLAYER_DEF.CELL_STATUS.CLOSED;
                    break;
            }

            mIspPlayerCell.updateShowViewByStatus(cellStatus);
        }

        @Override
        public void onFrameDataChange(@NonNull StreamGroup<?> streamGroup, @NonNull YUVFrameData frameData) {
            if(!(streamGroup instanceof LiveStreamGroup)) {
                return;
            }
            // Renders only while the preview status is -3, the same code the switch above maps to
            // OPEN_SUCCEED. It draws the group's current frame rather than the frameData argument,
            // and any other status just logs and drops the frame.
            if(streamGroup.getFrameData() != null && ((LiveStreamGroup) streamGroup).getPreviewStatus() == -3) {
                mIspPlayerCell.render(streamGroup.getFrameData());
            } else {
                BCLog.d("RemoteDisplayStitchFragment", "onFrameDataChange: " + ((LiveStreamGroup) streamGroup).getPreviewStatus());
            }
        }

        @Override
        public void onAudioDataChange(@NonNull StreamGroup<?> streamGroup, @NonNull BCAudioData audioData) {
        }

        @Override
        public void onRecordStateChange(@NonNull StreamGroup<?> streamGroup) {

        }
    }
}
