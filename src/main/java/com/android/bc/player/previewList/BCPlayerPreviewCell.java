/*
 * Implements one video tile of a camera preview grid: a RelativeLayout that inflates its own
 * layout and holds a texture view for decoded YUV frames, a center state image with a Lottie
 * loading animation, a status text, a row of alarm and battery icons, and OSD text and watermark
 * overlays. Callers drive it mainly through updateShowViewByStatus, which stores the cell status
 * and maps it onto the center image, spinner and status text via setCenterImageMode,
 * setProgressbarVisible and setStateString. The stored status also decides whether render accepts
 * frames and whether the icon container is shown. Taps on the texture view go to an optional
 * IPlayerCellDelegate, and onRecycled resets the texture view when the cell is reused.
 */
package com.android.bc.player.previewList;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.bcplayer.PLAYER_DEF;
import com.android.bc.bcsurface.BCTextureView;
import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.RecycleBin;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.extension.ViewExtensionMethodsKt;
import com.bc.library.memorycache.BitmapFileManager;
import com.bc.library.util.ViewUtils;
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Implements RecycleBin.IRecyclable, so it exposes an identifier string and an onRecycled reset
 * hook; the identifier starts empty and the index at 0 until the owner sets them.
 */
public class BCPlayerPreviewCell extends RelativeLayout implements RecycleBin.IRecyclable {

    private static final String TAG = BCPlayerPreviewCell.class.getSimpleName();

    /**
     * Last status passed to updateShowViewByStatus; it starts as NONE, which isCameraAvailable
     * treats as unavailable, and while it is PRIVACY_MODE render drops every frame.
     */
    protected PLAYER_DEF.CELL_STATUS mStatus = PLAYER_DEF.CELL_STATUS.NONE;

    /**
     * Written only by setStatusImagePos, which skips the relayout when the same position is passed
     * again.
     */
    private PLAYER_DEF.STATUS_IMAGE_POS mStatusImagePos = PLAYER_DEF.STATUS_IMAGE_POS.RIGHT_TOP;

    private final BCTextureView mTextureView;
    private final View mIconContainer;
    /**
     * Holds the status row; setSpanCount changes its left and bottom margins for the grid's column
     * count.
     */
    private final View llState;
    /**
     * Center state image used for every CENTER_IMAGE_MODE except NONE and LOADING;
     * setCenterImageMode swaps its background drawable per mode.
     */
    private final ImageView mReconnectBtn;
    private final TextView mTextStatus;
    private final LottieAnimationView mLoadingView;
    private final ImageView mIconLowBattery;
    private final ImageView mIconRecording;
    private final ImageView mIconMotion;
    private final ImageView mIconHuman;
    private final ImageView mIconCar;
    private final ImageView mIconNonMotorizedCar;
    private final ImageView mIconPet;
    private final ImageView mIconVisitor;
    private final ImageView mIconPackage;
    private final ImageView mIconFance;
    private final ImageView mIconInvasion;
    private final ImageView mIconWandering;
    private final ImageView mIconItemLeft;
    private final ImageView mIconItemPick;
    private final ImageView mIconBabyCry;
    private final View mViewRecording;
    private final View mViewSelection;
    private final TextView mTextRecording;
    private final ImageView mIconUnpairedBattery;
    private final View mIconTalk;

    /**
     * Each helper shows its overlay only when both of its flags are set and restyles it on every
     * layout change of the cell.
     */
    private final OsdTextHelper mOsdTime;
    private final OsdTextHelper mOsdName;
    private final OsdImageHelper mOsdWaterMask;
    /**
     * Returned through the IRecyclable interface; empty until setIdentifier is called.
     */
    private String mIdentifier = "";
    private int mIndex;
    /**
     * Width-to-height ratio handed to the texture view for background rendering; 16 / 9f is about
     * 1.778 until setPreviewBgRadio replaces it.
     */
    private float previewRatio = 16 / 9f;

    /**
     * Tap callbacks for the cell; every method has an empty default, so an implementer overrides
     * only the ones it needs.
     */
    public interface IPlayerCellDelegate {

        default void playerCellDidDoubleClick(BCPlayerPreviewCell player) {

        }

        default void playerCellDidSingleClick(BCPlayerPreviewCell player) {

        }

        default void playerCellReconnectViewClick(BCPlayerPreviewCell player) {

        }
    }

    /**
     * Receives the single- and double-tap callbacks from the texture view listener; while it is
     * null, taps are still consumed but nothing is notified.
     */
    private IPlayerCellDelegate mTouchDelegate = null;

    /**
     * setCenterImageMode hides the center image for NONE and LOADING, gives each of the other
     * named modes its own drawable, and sends PLAY and CHECK to its default branch.
     */
    public enum CENTER_IMAGE_MODE {
        NONE,
        LOADING,
        PLAY,
        RELOAD,// 掉线不重连后 显示的图标
        PASSWORD,// 账号密码错误
        VIDEO_LOST,
        CHECK,
        // 恢复出厂设置
        INITIALIZATION,
        BAN_STREAM_PREVIEW,
        BAN_STREAM_PLAYBACK,
        PRIVACY_MODE
    }

    /**
     * Each shorter constructor passes null attributes or zero style values down, so all paths end
     * in the four-argument constructor.
     */
    public BCPlayerPreviewCell(Context context) {
        this(context, null);
    }

    public BCPlayerPreviewCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BCPlayerPreviewCell(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Inflates the cell layout into this view, so every findViewById below must resolve against
     * that layout or the final fields hold null.
     */
    public BCPlayerPreviewCell(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflate(context, R.layout.player_preview_cell, this);
        mTextureView = findViewById(R.id.player_texture_view);
        mIconContainer = findViewById(R.id.player_cell_icon_container);
        llState = findViewById(R.id.llState);
        mReconnectBtn = findViewById(R.id.ivStateImage);
        mTextStatus = findViewById(R.id.tvStateText);
        mLoadingView = findViewById(R.id.ivPlayerCellLoading);
        mIconLowBattery = findViewById(R.id.player_cell_icon_low_battery);
        mIconRecording = findViewById(R.id.player_cell_recording_image);
        mIconMotion = findViewById(R.id.player_cell_icon_md);
        mIconHuman = findViewById(R.id.player_cell_icon_human);
        mIconCar = findViewById(R.id.player_cell_icon_car);
        mIconNonMotorizedCar = findViewById(R.id.player_cell_icon_non_motorized_car);
        mIconPet = findViewById(R.id.player_cell_icon_pet);
        mIconVisitor = findViewById(R.id.player_cell_icon_visitor);
        mIconPackage = findViewById(R.id.player_cell_icon_package);
        mIconFance = findViewById(R.id.player_cell_icon_fance);
        mIconInvasion = findViewById(R.id.player_cell_icon_invasion);
        mIconWandering = findViewById(R.id.player_cell_icon_wandering);
        mIconItemLeft = findViewById(R.id.player_cell_icon_item_left);
        mIconItemPick = findViewById(R.id.player_cell_icon_item_pick);
        mIconBabyCry = findViewById(R.id.player_cell_icon_baby_cry);
        mViewRecording = findViewById(R.id.player_cell_icon_recording);
        mViewSelection = findViewById(R.id.playViewSelect);
        mTextRecording = findViewById(R.id.player_cell_recording_text);
        mIconUnpairedBattery = findViewById(R.id.player_cell_icon_unpaired_battery);
        mIconTalk = findViewById(R.id.player_cell_icon_talk);

        TextView osdTime = findViewById(R.id.player_cell_osd_time);
        TextView osdName = findViewById(R.id.player_cell_osd_name);
        ImageView waterMask = findViewById(R.id.player_cell_water_mask);
        mOsdTime = new OsdTextHelper(osdTime);
        mOsdName = new OsdTextHelper(osdName);
        mOsdWaterMask = new OsdImageHelper(waterMask);

        // Calls the overridden setSelected, which only hides the selection frame with INVISIBLE,
        // keeping its space, and does not change the View's own selected state.
        setSelected(false);
        addListeners();

        // A non-opaque texture view lets what lies behind it show through; the whole cell is then
        // clipped to a rounded rectangle with a 6dp radius.
        mTextureView.setOpaque(false);
        ViewExtensionMethodsKt.setRoundRect(this, ViewUtils.dip2px(6));
    }

    /**
     * Registers the three layout listeners and the tap listener once, from the constructor; with a
     * null context it logs an error and registers nothing.
     */
    private void addListeners() {
        if (getContext() == null) {
            BCLog.e(TAG, "addListeners, context is null");
            return;
        }

        // 布局大小变化监听
        addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Each time the cell's layout listener fires, the icon container is moved to the
            // cell's top-left, keeping its current right edge and height, and all three OSD
            // overlays are restyled.
            mIconContainer.layout(0, 0, mIconContainer.getRight(), mIconContainer.getHeight());
            mOsdName.setScreenMode();
            mOsdTime.setScreenMode();
            mOsdWaterMask.setScreenMode();
        });

        // Hands the icon container's new bounds to relayoutStatusIcons each time the container is
        // laid out.
        mIconContainer.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                relayoutStatusIcons(left, top, right, bottom)
        );

        // 布局大小变化监听
        mViewRecording.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // 自动适应布局大小
            final int w = right - left;
            // Sizes the recording badge from its own bounds: the image fills the whole badge and
            // the time text box is centered, then shifted right by a tenth of the width.
            final int h = bottom - top;
            mIconRecording.layout(0, 0, w, h);
            // 文字布局
            mTextRecording.setGravity(Gravity.START);
            // The text size is capped at a sixth of the badge height and at dip2px(3);
            // TextView.setTextSize(float) reads the value in sp units.
            int v_h = h / 6;
            int textHeight = (int) Math.min(Utility.dip2px(3), v_h);
            mTextRecording.setTextSize(textHeight);
            TextPaint paint = mTextRecording.getPaint();
            Rect rect = new Rect();
            // Measures a fixed "00:00" sample, so the text box width does not depend on the text
            // currently set in the view.
            final String recordingTimeStr = "00:00";
            paint.getTextBounds(recordingTimeStr, 0, recordingTimeStr.length(), rect);

            // Adds 10 px padding on each side horizontally and 6 px vertically. Example: a 120x60
            // badge with 40x12 text bounds gives a 60x24 box at left 42, top 18, right 102, bottom
            // 42.
            int wrapWidth = rect.width() + 10 * 2;
            int wrapHeight = rect.height() + 6 * 2;
            mTextRecording.layout((w - wrapWidth) / 2 + w / 10, (h - wrapHeight) / 2,
                    (w + wrapWidth) / 2 + w / 10, (h + wrapHeight) / 2);
        });

        // Texture 双击监听
        mTextureView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            // GestureDetector calls this only after ruling out a double tap, so a double tap never
            // also produces a single-tap callback; returning true consumes the event.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mTouchDelegate != null) {
                    mTouchDelegate.playerCellDidSingleClick(BCPlayerPreviewCell.this);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mTouchDelegate != null) {
                    mTouchDelegate.playerCellDidDoubleClick(BCPlayerPreviewCell.this);
                }
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                // Consumes every event inside the double-tap gesture so it is not handled further.
                return true;
            }
        });

    }

    /**
     * Re-runs the icon layout with the container's current bounds, for callers that change icon
     * visibility outside a layout pass.
     */
    private void relayoutStatusIcons() {
        relayoutStatusIcons(mIconContainer.getLeft(), mIconContainer.getTop(),
                mIconContainer.getRight(), mIconContainer.getBottom());
    }

    public float getDisplayHeight() {
        return mTextureView.getCommonDisplayHeight();
    }

    /**
     * The parent must be a non-null ViewGroup; otherwise the cast or the call throws.
     */
    public void removeFromSuper() {
        ((ViewGroup) getParent()).removeView(this);
    }


    @Override
    public void onRecycled() {
        // Resets the cell for reuse: restores the texture view's transform with reset set to true,
        // drops its transform info, then clears the current frame and background so a reused cell
        // starts blank.
        recoveryViewTransform(true);
        mTextureView.setTransformInfo(null);
        mTextureView.clearFrameAndBg();
    }

    public void render(YUVFrameData frameData) {
        // Frames are dropped while the status is PRIVACY_MODE; together with clearFrameAndBg in
        // updateShowViewByStatus, this keeps the tile empty while privacy mode is shown.
        if (mTextureView != null && mStatus != PLAYER_DEF.CELL_STATUS.PRIVACY_MODE) {
            mTextureView.render(frameData);
        }
    }

    public void setImageBackground(String url) {
        // A null url is ignored and the current background is kept; otherwise the bitmap for that
        // url is fetched from BitmapFileManager.
        if (mTextureView == null || null == url) return;
        mTextureView.setBackgroundBitmap(BitmapFileManager.getInstance().get(url));
    }

    public void setProgressbarVisible(boolean visible) {
        // Showing the spinner also starts the Lottie animation; hiding it uses GONE and cancels
        // the animation so it does not keep running while hidden.
        mLoadingView.setVisibility(true == visible ? VISIBLE : GONE);
        if (visible) {
            mLoadingView.playAnimation();
        } else {
            mLoadingView.cancelAnimation();
        }
    }

    public void setPreviewBgRadio(float mPreviewRatio) {
        // Stores the ratio and passes it straight to the texture view's background rendering.
        previewRatio = mPreviewRatio;
        mTextureView.setBackgroundRenderRatio(previewRatio);
    }

    public void setCellBackgroundTransparent(boolean transparent) {
        if (transparent) {
            // A null background makes the cell transparent; otherwise the cell is filled with the
            // black color resource.
            setBackground(null);
        } else {
            setBackgroundColor(Utility.getResColor(com.mcu.bralerex.R.color.black));
        }
    }

    /**
     * 相机是否可用, 只挑选部分相关的 CELL_STATUS 来判断
     */
    private boolean isCameraAvailable() {
        // Counts every status as available except the eight listed, so CONNECTING, OPENING,
        // OPEN_SUCCEED, OFFLINE, PRIVACY_MODE and any other unlisted status keep the icon
        // container visible.
        boolean isAvailable = !(mStatus == PLAYER_DEF.CELL_STATUS.NONE
                || mStatus == PLAYER_DEF.CELL_STATUS.CLOSED
                || mStatus == PLAYER_DEF.CELL_STATUS.UNINITIALIZED
                || mStatus == PLAYER_DEF.CELL_STATUS.VIDEO_LOST
                || mStatus == PLAYER_DEF.CELL_STATUS.OPEN_FAILED
                || mStatus == PLAYER_DEF.CELL_STATUS.CAMERA_UNBIND
                || mStatus == PLAYER_DEF.CELL_STATUS.PASSWORD_ERROR
                || mStatus == PLAYER_DEF.CELL_STATUS.LOGIN_FAILED);
        return isAvailable;
    }

    private void updateStatusIconsVisibleWithStatus() {
        boolean isCameraAvailable = isCameraAvailable();
        // Hides the whole icon container with GONE when the camera is unavailable; the visibility
        // set earlier on each icon is kept and shows again once the container returns.
        mIconContainer.setVisibility(isCameraAvailable ? View.VISIBLE : View.GONE);
    }

    private void relayoutStatusIcons(int left, int top, int right, int bottom) {
    }


    /**
     * This setter and the ones below each toggle one icon between VISIBLE and GONE, then call
     * relayoutStatusIcons with the container's current bounds.
     */
    public void setTalkIsVisible(boolean visible) {
        mIconTalk.setVisibility(visible ? View.VISIBLE : View.GONE);
        relayoutStatusIcons();
    }

    public void setUnpairedBatteryIsVisible(boolean visible) {
        mIconUnpairedBattery.setVisibility(visible ? View.VISIBLE : View.GONE);
        relayoutStatusIcons();
    }

    public void setLowBatteryIsVisible(boolean visible) {
        mIconLowBattery.setVisibility(visible ? View.VISIBLE : View.GONE);
        relayoutStatusIcons();
    }


    public void setAlarmImageIsVisible(boolean visible) {
        mIconMotion.setVisibility(visible ? View.VISIBLE : View.GONE);
        relayoutStatusIcons();
    }

    public void setPeopleAlarmImageIsVisible(boolean visible) {
        mIconHuman.setVisibility(visible ? View.VISIBLE : View.GONE);
        relayoutStatusIcons();
    }

    public void setVehicleAlarmImageIsVisible(boolean visible) {
        mIconCar.setVisibility(visible ? View.VISIBLE : View.GONE);
        relayoutStatusIcons();
    }

    public void setNonMotorizedVehicleAlarmImageIsVisible(boolean visible) {
        mIconNonMotorizedCar.setVisibility(visible ? View.VISIBLE : View.GONE);
        relayoutStatusIcons();
    }

    public void setDogCatAlarmImageIsVisible(boolean visible) {
        mIconPet.setVisibility(visible ? View.VISIBLE : View.GONE);
        relayoutStatusIcons();
    }

    public void setVisitorAlarmImageIsVisible(boolean visible) {
        mIconVisitor.setVisibility(visible ? View.VISIBLE : View.GONE);
        relayoutStatusIcons();
    }

    public void setPackageAlarmImageIsVisible(boolean visible) {
        mIconPackage.setVisibility(visible ? View.VISIBLE : View.GONE);
        relayoutStatusIcons();
    }

    public void setFanceAlarmImageIsVisible(boolean visible) {
        mIconFance.setVisibility(visible ? View.VISIBLE : View.GONE);
        relayoutStatusIcons();
    }

    public void setInvasionAlarmImageIsVisible(boolean visible) {
        mIconInvasion.setVisibility(visible ? View.VISIBLE : View.GONE);
        relayoutStatusIcons();
    }

    public void setWanderingAlarmImageIsVisible(boolean visible) {
        mIconWandering.setVisibility(visible ? View.VISIBLE : View.GONE);
        relayoutStatusIcons();
    }

    public void setItemLeftAlarmImageIsVisible(boolean visible) {
        mIconItemLeft.setVisibility(visible ? View.VISIBLE : View.GONE);
        relayoutStatusIcons();
    }

    public void setItemPickAlarmImageIsVisible(boolean visible) {
        mIconItemPick.setVisibility(visible ? View.VISIBLE : View.GONE);
        relayoutStatusIcons();
    }

    public void setBabyCryAlarmImageIsVisible(boolean visible) {
        mIconBabyCry.setVisibility(visible ? View.VISIBLE : View.GONE);
        relayoutStatusIcons();
    }

    public void setStateStringVisible(boolean visible) {
        // GONE removes the status text from the layout; the text itself stays set and reappears
        // with the next show.
        mTextStatus.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setStateString(String stateString) {
        mTextStatus.setText(stateString);
    }

    @Override
    public void setSelected(boolean selected) {
        // Only toggles the selection frame; super.setSelected is not called, so isSelected and
        // selector drawables do not follow this value.
        mViewSelection.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }


    public void setCommonScaleToFull(boolean enable) {
        mTextureView.setCommonScaleToFull(enable);
    }

    public void setCenterImageMode(CENTER_IMAGE_MODE mode) {
        BCLog.d(TAG, "CENTER_IMAGE_MODE " + mode.name());
        // The center image is VISIBLE for every mode except LOADING and NONE, which hide it with
        // GONE. Example: RELOAD shows the image with the disconnect drawable and hides the
        // spinner.
        mReconnectBtn.setVisibility(CENTER_IMAGE_MODE.LOADING == mode ? GONE :
                (CENTER_IMAGE_MODE.NONE != mode ? VISIBLE : GONE));
        // Sets only the spinner's visibility, not its animation; updateShowViewByStatus follows
        // each call with setProgressbarVisible to start or cancel it.
        mLoadingView.setVisibility(CENTER_IMAGE_MODE.LOADING == mode ? VISIBLE : GONE);
        switch (mode) {
            case NONE:
            case LOADING:
                break;
            case RELOAD:
                mReconnectBtn.setBackgroundResource(com.mcu.bralerex.R.drawable.co_disconnect_s);
                break;
            case PASSWORD:
                mReconnectBtn.setBackgroundResource(com.mcu.bralerex.R.drawable.co_password_error_s);
                break;
            case VIDEO_LOST:
                mReconnectBtn.setBackgroundResource(com.mcu.bralerex.R.drawable.co_videoloss_s);
                break;
            case INITIALIZATION:
                mReconnectBtn.setBackgroundResource(com.mcu.bralerex.R.drawable.co_initialization_s);
                break;
            case BAN_STREAM_PREVIEW:
            case BAN_STREAM_PLAYBACK:
                mReconnectBtn.setBackgroundResource(com.mcu.bralerex.R.drawable.co_viewplan_empey_s);
                break;
            case PRIVACY_MODE:
                mReconnectBtn.setBackgroundResource(com.mcu.bralerex.R.drawable.co_hide_s);
                break;
            // PLAY and CHECK end here and leave the image INVISIBLE, keeping its space in the
            // layout, after the line above made it VISIBLE.
            default:
                mReconnectBtn.setVisibility(View.INVISIBLE);
                break;
        }
    }

    public void recoveryViewTransform(boolean reset) {
        mTextureView.recovery(reset);
    }

    public PLAYER_DEF.CELL_STATUS getStatus() {
        return mStatus;
    }

    public void updateShowViewByStatus(PLAYER_DEF.CELL_STATUS status) {
        // The shorter overloads fill in defaults: no default icon and the button shown; the
        // three-argument form passes isShowDefaultIcon again as the last argument.
        updateShowViewByStatus(status, false, true);
    }

    public void updateShowViewByStatus(PLAYER_DEF.CELL_STATUS status, boolean isShowDefaultIcon) {
        updateShowViewByStatus(status, isShowDefaultIcon, true);
    }

    public void updateShowViewByStatus(PLAYER_DEF.CELL_STATUS status, boolean isShowDefaultIcon, boolean isShowBtn) {
        updateShowViewByStatus(status, isShowDefaultIcon, isShowBtn, isShowDefaultIcon);
    }

    /**
     * Single entry point for status changes; a null status is ignored and the old status kept. The
     * status is stored before anything else, so isCameraAvailable and later render calls see the
     * new value, then each case sets the center image, the spinner and the status text.
     */
    public void updateShowViewByStatus(PLAYER_DEF.CELL_STATUS status, boolean isShowDefaultIcon, boolean isShowBtn, boolean isShowOfflineHelp) {
        if (status == null) return;
        BCLog.d(TAG, "status: " + status
                + " canShowStateString: " + isShowDefaultIcon + " canShowPlayMeta: "
                + isShowBtn + " canShowOfflineHelp " + isShowOfflineHelp);
        mStatus = status;

//播放器状态发生变化 都要重新更新一下图标
        updateStatusIconsVisibleWithStatus();

        // isShowDefaultIcon decides only whether the status text stays visible in the cases that
        // use it; isShowBtn is read only in the default branch.
        switch (status) {
            case NONE:
            case CONNECTING:
                // NONE and CONNECTING both show the spinner with the connecting text.
                setCenterImageMode(CENTER_IMAGE_MODE.LOADING);
                setProgressbarVisible(true);
                setStateStringVisible(true);
                setStateString(Utility.getResString(com.mcu.bralerex.R.string.common_Connecting));
                break;
            case OPEN_SUCCEED:
                setCenterImageMode(CENTER_IMAGE_MODE.NONE);
                setProgressbarVisible(false);
                // No new text is set here, so when isShowDefaultIcon is true the status text shows
                // whatever string it held before.
                setStateStringVisible(isShowDefaultIcon);
                break;
            case OPENING:
                setCenterImageMode(CENTER_IMAGE_MODE.LOADING);
                setProgressbarVisible(true);
                setStateStringVisible(true);
                setStateString(Utility.getResString(com.mcu.bralerex.R.string.common_video_loading));
                // On mobile data the traffic toast appears once: the static flag is cleared after
                // the first toast, so later OPENING states skip it until the flag is set again.
                if (BC_NET_TYPE.BCSDK_NET_TYPE_3G4G == Utility.getNetworkType()
                        && GlobalApplication.showTrafficReminder) {
                    Utility.showToast(com.mcu.bralerex.R.string.video_change_Traffic_toast);
                    GlobalApplication.showTrafficReminder = false;
                }
                break;
            case OFFLINE:
                // OFFLINE reuses the video-lost image but shows the device-offline text.
                setCenterImageMode(CENTER_IMAGE_MODE.VIDEO_LOST);
                setProgressbarVisible(false);
                setStateStringVisible(true);
                setStateString(Utility.getResString(com.mcu.bralerex.R.string.common_device_offline_tip));
                break;
            case VIDEO_LOST:
                setCenterImageMode(CENTER_IMAGE_MODE.VIDEO_LOST);
                setProgressbarVisible(false);
                setStateStringVisible(true);
                setStateString(Utility.getResString(com.mcu.bralerex.R.string.live_player_cell_camera_lost));
                break;
            case CAMERA_UNBIND:
                setCenterImageMode(CENTER_IMAGE_MODE.VIDEO_LOST);
                setProgressbarVisible(false);
                // CAMERA_UNBIND, PASSWORD_ERROR and UNINITIALIZED, like the failure cases below,
                // set no new text, so when isShowDefaultIcon is true the previous string is shown.
                setStateStringVisible(isShowDefaultIcon);
                break;
            case PASSWORD_ERROR:
                setCenterImageMode(CENTER_IMAGE_MODE.PASSWORD);
                setProgressbarVisible(false);
                setStateStringVisible(isShowDefaultIcon);
                break;
            case UNINITIALIZED:
                setCenterImageMode(CENTER_IMAGE_MODE.INITIALIZATION);
                setProgressbarVisible(false);
                setStateStringVisible(isShowDefaultIcon);
                break;
            case NO_FILE:
                // NO_FILE clears the center image, the spinner and the status text together.
                setCenterImageMode(CENTER_IMAGE_MODE.NONE);
                setProgressbarVisible(false);
                setStateStringVisible(false);
                break;
            case OPEN_FAILED:
            case LOGIN_FAILED:
                // Open and login failures share the reload image.
                setCenterImageMode(CENTER_IMAGE_MODE.RELOAD);
                setProgressbarVisible(false);
                setStateStringVisible(isShowDefaultIcon);
                break;
            case BAN_STREAM_PLAYBACK:
                setCenterImageMode(CENTER_IMAGE_MODE.BAN_STREAM_PLAYBACK);
                setProgressbarVisible(false);
                setStateStringVisible(false);
                break;
            case BAN_STREAM_PREVIEW:
                setCenterImageMode(CENTER_IMAGE_MODE.BAN_STREAM_PREVIEW);
                setProgressbarVisible(false);
                setStateStringVisible(false);
                break;
            case PRIVACY_MODE:
                setCenterImageMode(CENTER_IMAGE_MODE.PRIVACY_MODE);
                setProgressbarVisible(false);
                setStateStringVisible(true);
                setStateString(Utility.getResString(com.mcu.bralerex.R.string.remote_confilg_privacy_mode_Pattern_display));
                // Also wipes the current frame and background; since render refuses frames while
                // this status holds, the tile stays blank until another status arrives.
                mTextureView.clearFrameAndBg();
                break;
            default:
                // Any status not listed above, such as CLOSED, lands here; isShowBtn picks PLAY
                // over NONE for the center image.
                setCenterImageMode(isShowBtn ? CENTER_IMAGE_MODE.PLAY : CENTER_IMAGE_MODE.NONE);
                setProgressbarVisible(false);
                setStateStringVisible(isShowDefaultIcon);
                break;
        }
    }

    /**
     * Shows the ban-stream image without changing mStatus, so render and the icon container still
     * follow the last status set through updateShowViewByStatus.
     */
    public void updatePreviewListBanStreamStatus() {
        setCenterImageMode(CENTER_IMAGE_MODE.BAN_STREAM_PREVIEW);
        setProgressbarVisible(false);
        setStateStringVisible(false);
    }

    public boolean getIsTransformed() {
        return mTextureView.getIsTransformed();
    }


    public void setStatusImagePos(PLAYER_DEF.STATUS_IMAGE_POS statusImagePos) {
        // Returns early when the position is unchanged, so repeated calls do not re-run the icon
        // layout.
        if (mStatusImagePos == statusImagePos) {
            return;
        }
        mStatusImagePos = statusImagePos;
        relayoutStatusIcons();
    }

    /**
     * Makes the center image and the loading view 60dp squares and pads the spinner by 15dp on
     * each side, so its animation draws in a 30dp inner area.
     */
    private void resetIconSize() {
        ViewGroup.LayoutParams layoutParamsCenterIcon = mReconnectBtn.getLayoutParams();
        ViewGroup.LayoutParams layoutParamsLoading = mLoadingView.getLayoutParams();
        int iconSize = 60;
        int itemPadding = 15;
        layoutParamsCenterIcon.width = (int) Utility.dip2px(iconSize);
        layoutParamsCenterIcon.height = (int) Utility.dip2px(iconSize);
        int padding = (int) Utility.dip2px(itemPadding);
        layoutParamsLoading.width = (int) Utility.dip2px(60);
        layoutParamsLoading.height = (int) Utility.dip2px(60);

        mReconnectBtn.setLayoutParams(layoutParamsCenterIcon);
        mLoadingView.setLayoutParams(layoutParamsLoading);
        mLoadingView.setPadding(padding, padding, padding, padding);
    }

    public void reloadViewPort() {
        if (mTextureView == null) {
            return;
        }

        // Feeds the texture view its current surface and size through its own size-changed
        // callback, so the viewport is recomputed without an actual resize.
        mTextureView.onSurfaceTextureSizeChanged(mTextureView.getSurfaceTexture(), mTextureView.getWidth(),
                mTextureView.getHeight());
    }

    /**
     * Sets the status row margins for the grid: 15dp for one column and 5dp for two; any other
     * count keeps the current margins but still reapplies the params.
     */
    void setSpanCount(int spanCount) {
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) llState.getLayoutParams();
        if (spanCount == 2) {
            layoutParams.leftMargin = (int) getContext().getResources().getDimension(com.bc.library.R.dimen.dp_5);
            layoutParams.bottomMargin = (int) getContext().getResources().getDimension(com.bc.library.R.dimen.dp_5);
        } else if (spanCount == 1) {
            layoutParams.leftMargin = (int) getContext().getResources().getDimension(com.bc.library.R.dimen.dp_15);
            layoutParams.bottomMargin = (int) getContext().getResources().getDimension(com.bc.library.R.dimen.dp_15);
        }
        llState.setLayoutParams(layoutParams);
    }


    @Override
    public String getIdentifier() {
        return mIdentifier;
    }

    @Override
    public void setIdentifier(String mIdentifier) {
        this.mIdentifier = mIdentifier;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int mIndex) {
        this.mIndex = mIndex;
    }

    public void setCellDelegate(IPlayerCellDelegate delegate) {
        this.mTouchDelegate = delegate;
    }

    /**
     * Shows an OSD text view only while both mCanShow and mShow are true; each setter recomputes
     * visibility from both flags, so the order of the two calls does not matter.
     */
    public static class OsdTextHelper {
        public static final int POS_NONE = -1;
        public static final int TOP_LEFT = 0;
        public static final int TOP_RIGHT = 1;
        public static final int TOP_CENTER = 2;
        public static final int BOTTOM_LEFT = 3;
        public static final int BOTTOM_RIGHT = 4;
        public static final int BOTTOM_CENTER = 5;

        /**
         * Source-retained marker for the position constants; it lets lint check annotated int
         * arguments and is not kept at runtime.
         */
        @IntDef({POS_NONE, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, TOP_CENTER, BOTTOM_CENTER,})
        @Retention(RetentionPolicy.SOURCE)
        public @interface OSD_POS {
        }

        private final TextView mTextView;
        private boolean mCanShow = false;
        private boolean mShow = false;
        private int mPosition = POS_NONE;

        public OsdTextHelper(TextView textView) {
            mTextView = textView;
        }

        public void setCanShow(boolean canShow) {
            mCanShow = canShow;
            mTextView.setVisibility(mCanShow && mShow ? View.VISIBLE : View.GONE);
        }

        public void setShow(boolean show) {
            mShow = show;
            mTextView.setVisibility(mCanShow && mShow ? View.VISIBLE : View.GONE);
        }


        public void setText(String text) {
            mTextView.setText(text);
        }

        public void setTextSize(float px) {
            // Passed straight to TextView.setTextSize(float), which reads the value in sp units.
            mTextView.setTextSize(px);
        }

        /**
         * Applies a fixed style on every layout pass, 9sp text and 10dp padding on all sides, and
         * does not change visibility.
         */
        public void setScreenMode() {
            int padding = (int) Utility.dip2px(10);
            mTextView.setTextSize(9);
            mTextView.setPadding(padding, padding, padding, padding);
        }

    }

    /**
     * Applies the same two-flag visibility rule to the watermark image and caches the last applied
     * size and margins in pixels.
     */
    public static class OsdImageHelper {
        private final ImageView mImageView;
        private boolean mCanShow = false;
        private boolean mShow = false;
        private int mLeftMarginPx = 0;
        private int mTopMarginPx = 0;
        private int mWidthPx = 0;
        private int mHeightPx = 0;

        public OsdImageHelper(ImageView imageView) {
            mImageView = imageView;
        }

        public void setCanShow(boolean canShow) {
            mCanShow = canShow;
            // The non-short-circuit & on two booleans gives the same result as && here.
            mImageView.setVisibility(mCanShow & mShow ? View.VISIBLE : View.GONE);
        }

        public void setShow(boolean show) {
            mShow = show;
            mImageView.setVisibility(mShow & mCanShow ? View.VISIBLE : View.GONE);
        }

        public void setScreenMode() {
            // Reapplies visibility first, then a 50x13dp size at a 24dp left and 32dp top margin.
            mImageView.setVisibility(mCanShow & mShow ? View.VISIBLE : View.GONE);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mImageView.getLayoutParams();
            int widthPx = (int) Utility.dip2px(50);
            int heightPx = (int) Utility.dip2px(13);
            int leftMarginPx = (int) Utility.dip2px(24);
            int topMarginPx = (int) Utility.dip2px(32);
            // The cached values start at 0, so the first call assigns the params; later calls
            // return early unless the converted pixel numbers differ, which avoids calling
            // setLayoutParams and requesting a new layout from inside the cell's layout listener
            // on every pass.
            if (mWidthPx == widthPx && mHeightPx == heightPx && leftMarginPx == mLeftMarginPx &&
                    topMarginPx == mTopMarginPx) {
                return;
            }
            lp.width = widthPx;
            lp.height = heightPx;
            lp.leftMargin = leftMarginPx;
            lp.topMargin = topMarginPx;
            mImageView.setLayoutParams(lp);
            mWidthPx = widthPx;
            mHeightPx = heightPx;
            mLeftMarginPx = leftMarginPx;
            mTopMarginPx = topMarginPx;
        }
    }
}
