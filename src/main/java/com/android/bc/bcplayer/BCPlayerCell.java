/*
 * Draws one video tile. A texture view shows YUV frames or a background bitmap. Over it sit a
 * center reconnect or loading indicator, a row of status and alarm icons, a recording badge with a
 * running clock, an error panel, and helpers for the OSD name, time and watermark. Owners drive
 * the tile mainly through updateShowViewByStatus, which stores the cell status and picks which
 * overlays appear; render and setImageBackground then read that stored status to decide what to
 * draw. Gestures and button clicks go to an IPlayerCellDelegate, and display size and transform
 * changes go to an IBCPlayerDisplayDelegate. The recording clock runs on a java.util.Timer that
 * stops on detach or recycle and restarts on reattach from the saved start time.
 */
package com.android.bc.bcplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.album.photoview.OnViewDragListener;
import com.android.bc.bcsurface.BCTextureView;
import com.android.bc.bcsurface.TransformInfo;
import com.android.bc.bcsurface.YUVFrameData;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.RecycleBin;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.memorycache.BitmapFileManager;
import com.bc.library.util.ContextUtils;
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The type Player cell.
 */
public class BCPlayerCell extends RelativeLayout implements RecycleBin.IRecyclable {
    private static final String TAG = BCPlayerCell.class.getSimpleName();

    /**
     * Center button whose background drawable shows the current CENTER_IMAGE_MODE. Clicks go to
     * playerCellReconnectViewClick, and getReconnectButtonRect reports its bounds only while it is
     * visible.
     */
    private final ImageView mReconnectBtn;
    private final LottieAnimationView mLoadingAnimation;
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
    private final ImageView mIconSound;

    /**
     * Recording badge. Its visibility also serves as the "is recording" state that
     * updateRecordSignalByRecordStatus compares against, and its layout listener places the icon
     * and the timer text inside it.
     */
    private final View mViewRecording;
    private final View mViewSelection;
    private final View mIconContainer;
    private final TextView mTextRecording;
    private final TextView mTextStatus;
    private final View mViewErrorTip;
    private final TextView mErrorText;
    private final TextView mHelpText;
    private final ImageView mIconUnpairedBattery;
    private final View mIconTalk;
    /**
     * Action button shared by several states. updateShowViewByStatus rebinds its text and click
     * listener per status: help, view, retry or privacy dismiss.
     */
    private final TextView mBtException;

    /**
     * Each OSD helper shows its view only when two flags are both true: its own show flag, set by
     * the owner, and the canShow flag, driven by the expand type.
     */
    private final OsdTextHelper mOsdTime;
    private final OsdTextHelper mOsdName;
    private final OsdImageHelper mOsdWaterMask;

    private final BCTextureView mTextureView;
    private final boolean isPreviewListMode = false;
    /**
     * Last status passed to updateShowViewByStatus. render and setImageBackground read it to drop
     * frames and background images in privacy or no-file states, and isCameraAvailable reads it to
     * hide the icon container.
     */
    protected PLAYER_DEF.CELL_STATUS mStatus = PLAYER_DEF.CELL_STATUS.NONE;
    /**
     * Background render aspect ratio set by setPreviewBgRadio. isMaskVisible reports true only
     * when it is at most 1, so the 16:9 default (about 1.78) on its own keeps the mask off.
     */
    private float previewRatio = 16.f / 9;
    /**
     * Lets the first setScreenMode call apply sizes even when the requested mode equals the ONE
     * default.
     */
    private boolean hasSetScreenMode = false;
    private PLAYER_DEF.STATUS_IMAGE_POS mStatusImagePos = PLAYER_DEF.STATUS_IMAGE_POS.RIGHT_TOP;

    /**
     * Receives taps, zoom and drag queries, and button clicks; every call site checks it for null
     * first.
     */
    private IPlayerCellDelegate mTouchDelegate;
    private IBCPlayerDisplayDelegate mDisplayDelegate;

    private String mIdentifier = "";
    private int mIndex;

    /**
     * mRecordStartTime survives a detach so that onAttachedToWindow can restart the clock from the
     * same origin. mRecordTimerDetached marks that a running timer was stopped only because of the
     * detach.
     */
    private Timer mRecordTimer = null;
    private long mRecordStartTime = 0;
    private boolean mRecordTimerDetached = false;

    private PLAYER_DEF.SCREEN_MODE mScreenMode = PLAYER_DEF.SCREEN_MODE.ONE;

    /**
     * The enum Center image mode.
     */
    public enum CENTER_IMAGE_MODE {
        /**
         * Modes read by setCenterImageMode. LOADING and NONE hide the button, VIDEO_LOAD_FAILED
         * hides both the button and the animation, and every other mode shows the button with its
         * own drawable; PLAY uses the drawable from the default branch.
         */
        NONE,
        LOADING,
        PLAY,
        RELOAD,
        PASSWORD,
        VIDEO_LOST,
        CHECK,
        INITIALIZATION,
        ENCRYPTED,
        VIDEO_LOAD_FAILED,
        PRIVACY_MODE;
    }

    /**
     * The interface Player cell delegate.
     */
    public interface IPlayerCellDelegate {
        /**
         * Callbacks the cell raises, all with default bodies so implementers override only what
         * they need. The two query methods decide gestures: by default fish-eye drag is refused
         * and electronic zoom is accepted.
         */
        default void playerCellDidSingleClick(BCPlayerCell cell) {
        }

        default void playerCellDidDoubleClick(BCPlayerCell cell) {
        }

        /**
         * Asked on each drag by the texture view's drag listener; the cell also answers false when
         * no delegate is set.
         */
        default boolean playerCellAcceptFishDrag(BCPlayerCell cell) {
            return false;
        }

        /**
         * Consulted by the texture view's scale delegate. With no delegate set the cell refuses
         * zoom, even though this default accepts it.
         */
        default boolean playerCellAcceptElectronicZoomIn(BCPlayerCell cell) {
            return true;
        }

        default void playerCellOnStartElectronicZoomIn() {
        }

        default void playerCellOnDragDown() {
        }

        default void playerCellReconnectViewClick(BCPlayerCell cell) {
        }

        default void playerCellHelpButtonClick() { }

        default void onDisconnectedHelpButtonClick(BCPlayerCell cell) { }

        default void onEncryptViewButtonClick(BCPlayerCell cell) { }

        default void onPrivacyModeButtonClick(BCPlayerCell cell) { }
    }

    /**
     * Instantiates a new Player cell.
     *
     * @param context the context
     */
    public BCPlayerCell(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Player cell.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public BCPlayerCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Instantiates a new Player cell.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public BCPlayerCell(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    /**
     * Instantiates a new Player cell.
     *
     * @param context      the context
     * @param attributeSet the android attributeSet set
     * @param defStyle     the def style
     * @param defStyleRes  the def style resource
     */
    public BCPlayerCell(Context context, AttributeSet attributeSet, int defStyle, int defStyleRes) {
        super(context, attributeSet, defStyle, defStyleRes);
        // The layout must be inflated into this cell before any findViewById call, because every
        // final view field is looked up in it; a missing id leaves that field null and later calls
        // on it fail.
        View.inflate(context, R.layout.player_cell, this);

        mTextureView = findViewById(R.id.player_texture_view);
        mIconContainer = findViewById(R.id.player_cell_icon_container);
        mReconnectBtn = findViewById(R.id.player_cell_play);
        mLoadingAnimation = findViewById(R.id.player_cell_loading);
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
        mIconSound = findViewById(R.id.player_cell_icon_sound);
        mViewRecording = findViewById(R.id.player_cell_icon_recording);
        mViewSelection = findViewById(R.id.player_cell_selection_frame);
        mTextRecording = findViewById(R.id.player_cell_recording_text);
        mTextStatus = findViewById(R.id.player_cell_text);
        mViewErrorTip = findViewById(R.id.player_cell_error_frame);
        mErrorText = findViewById(R.id.player_cell_error_text);
        mHelpText = findViewById(R.id.player_cell_help_text);
        mIconUnpairedBattery = findViewById(R.id.player_cell_icon_unpaired_battery);
        mIconTalk = findViewById(R.id.player_cell_icon_talk);
        mBtException = findViewById(R.id.btException);

        TextView osdTime = findViewById(R.id.player_cell_osd_time);
        TextView osdName = findViewById(R.id.player_cell_osd_name);
        ImageView osdWaterMask = findViewById(R.id.player_cell_water_mask);

        // The helpers wrap the OSD views and start hidden, since both of their flags start false.
        mOsdTime = new OsdTextHelper(osdTime);
        mOsdName = new OsdTextHelper(osdName);
        mOsdWaterMask = new OsdImageHelper(osdWaterMask);

        // Hides the selection frame at start; the overridden setSelected only toggles that frame.
        setSelected(false);
        // Listeners are registered only after all fields are assigned, because the lambdas read
        // them.
        addListeners();
    }

    private void addListeners() {
        // Without a context no listeners are attached, so the cell can still show frames but
        // reacts to no touch or layout change.
        if (getContext() == null) {
            BCLog.e(TAG, "addListeners, context is null");
            return;
        }

        // Runs after every layout of the cell. It picks a vertical offset for the icon container
        // and reapplies the screen mode to the three OSD helpers, so their sizes follow grid
        // changes.
        addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            int iconTop;
            // iconTop is first set from the status image position; the screen mode below can then
            // override it.
            if (mStatusImagePos == PLAYER_DEF.STATUS_IMAGE_POS.RIGHT_TOP) {
                iconTop = 0;
            } else {
                iconTop = bottom - mIconContainer.getHeight();
            }

            if (mScreenMode == PLAYER_DEF.SCREEN_MODE.ONE) {
                // In single-view mode the icons sit at a tenth of the cell height, capped by the
                // converted 44 value. For example, a 300 px tall cell gives 30 px whenever
                // Utility.dip2px(44) exceeds 30.
                iconTop = Math.min((int) Utility.dip2px(44), (bottom - top) / 10);
            } else if (mScreenMode == PLAYER_DEF.SCREEN_MODE.TWO
                    && Utility.getIsLandscape()) {
                iconTop = (int) Utility.dip2px(50);
            }

            // The bottom placement ignores iconTop and lays the container out against its own
            // height, using the converted 52 offset.
            if (mStatusImagePos == PLAYER_DEF.STATUS_IMAGE_POS.RIGHT_BOTTOM) {
                mIconContainer.layout(0, mIconContainer.getHeight()
                        - (int) (Utility.dip2px(52)), mIconContainer.getRight(), mIconContainer.getHeight());
            } else {
                // update status image position
                mIconContainer.layout(
                        0, iconTop, mIconContainer.getRight(), mIconContainer.getHeight() + iconTop);
            }

            mOsdName.setScreenMode(mScreenMode);
            mOsdTime.setScreenMode(mScreenMode);
            mOsdWaterMask.setScreenMode(mScreenMode);
        });

        // Every layout of the icon container passes its new bounds to relayoutStatusIcons.
        mIconContainer.addOnLayoutChangeListener((v, left, top, right, bottom,
                                                                oldLeft, oldTop, oldRight, oldBottom) ->
                                                                        relayoutStatusIcons(left, top, right, bottom));

        mViewRecording.addOnLayoutChangeListener((v, left, top, right, bottom,
                                              oldLeft, oldTop, oldRight, oldBottom) -> {
            // The recording icon fills the whole badge, and the elapsed-time text is centered,
            // then shifted right by a tenth of the badge width.
            mIconRecording.layout(0, 0, (right - left), bottom - top);
            mTextRecording.setGravity(Gravity.START);
            // Text size is the smaller of the converted 3 value and a sixth of the badge height; a
            // 60 px tall badge allows at most 10.
            int textSizeMax = (bottom - top) / 6;
            int textMin = (int) Math.min(Utility.dip2px(3), textSizeMax);
            mTextRecording.setTextSize(textMin);

            TextPaint paint = mTextRecording.getPaint();
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // The width of "00:00" sizes the text box, so the box stays fixed while the digits
            // change. Adding 0.5 before the int cast rounds the width.
            int textWidth = (int) (paint.measureText("00:00") + 0.5f);
            int textHeight = (int) (metrics.descent - metrics.ascent);

            // Worked example: badge width 100, text width 40, badge height 30 and text height 12
            // give left 30+10=40, top 9, right 70+10=80 and bottom 21.
            mTextRecording.layout((right - left - textWidth) / 2 + (right - left) / 10,
                    (bottom - top - textHeight) / 2,
                    (right - left + textWidth) / 2 + (right - left) / 10,
                    (bottom - top + textHeight) / 2);
        });


        // Taps on the texture view drive the cell. A confirmed single tap always notifies the
        // delegate; a double tap first undoes any zoom or pan.
        mTextureView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mTouchDelegate != null) {
                    mTouchDelegate.playerCellDidSingleClick(BCPlayerCell.this);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // While the video is transformed, a double tap only resets it without animation
                // and never reaches the delegate.
                if (getIsTransformed()) {
                    recoveryViewTransform(false);
                    return true;
                }
                if (mTouchDelegate != null) {
                    mTouchDelegate.playerCellDidDoubleClick(BCPlayerCell.this);
                }
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                // Returning true marks each event inside the double-tap gesture as handled.
                return true;
            }
        });

        // Zoom is allowed only when a delegate exists and accepts it.
        mTextureView.setScaleDelegate(() -> {
            if (mTouchDelegate != null) {
                return mTouchDelegate.playerCellAcceptElectronicZoomIn(BCPlayerCell.this);
            } else {
                return false;
            }
        });

        // Forwards through mDisplayDelegate at call time, so setDisplayDelegate can replace or
        // clear the receiver without touching the texture view.
        mTextureView.setDisplayDelegate(new IBCPlayerDisplayDelegate() {

            @Override
            public void onDisplaySizeChange(float width, float height) {
                if (mDisplayDelegate != null) {
                    mDisplayDelegate.onDisplaySizeChange(width, height);
                }
            }

            @Override
            public void onTransformChange(TransformInfo v) {
                if (mDisplayDelegate != null) {
                    mDisplayDelegate.onTransformChange(v);
                }
            }

        });

        mTextureView.setOnViewDragListener(new OnViewDragListener() {

            @Override
            public boolean acceptFishDrag() {
                if (mTouchDelegate != null) {
                    return mTouchDelegate.playerCellAcceptFishDrag(BCPlayerCell.this);
                }
                return false;
            }

            @Override
            public void onDrag(float dx, float dy) {
                // Only a clearly downward drag counts: dy must be at least 40 and at least ten
                // times |dx|. With dx 5 and dy 60, the check 60 < 50 fails and the delegate is
                // called; with dx 10 and dy 60 it returns, since 60 < 100.
                if (dy < 40) {
                    return;
                }
                if (Math.abs(dy) < Math.abs(dx * 10)) {
                    return;
                }

                if (mTouchDelegate != null) {
                    mTouchDelegate.playerCellOnDragDown();
                }
            }

        });

        mReconnectBtn.setOnClickListener(v -> {
            if (mTouchDelegate != null) {
                mTouchDelegate.playerCellReconnectViewClick(BCPlayerCell.this);
            }
        });

        mHelpText.setOnClickListener(v -> {
            if (mTouchDelegate != null) {
                mTouchDelegate.playerCellHelpButtonClick();
            }
        });
    }

    /**
     * Uses the container's current bounds for changes that do not come from a layout pass, such as
     * icon toggles or a new screen mode.
     */
    private void relayoutStatusIcons() {
        relayoutStatusIcons(mIconContainer.getLeft(), mIconContainer.getTop(), mIconContainer.getRight(), mIconContainer.getBottom());
    }

    private void relayoutStatusIcons(int left, int top, int right, int bottom) {
    }

    /**
     * Gets display height.
     *
     * @return the display height
     */
    public float getDisplayHeight() {
        return mTextureView.getCommonDisplayHeight();
    }

    /**
     * Remove from super.
     */
    public void removeFromSuper() {
        // Requires the cell to sit in a ViewGroup. With no parent the cast yields null and
        // removeView throws a NullPointerException.
        ViewGroup parent = ((ViewGroup) getParent());
        parent.removeView(this);
    }

    @Override
    public void onRecycled() {
        // Prepares the cell for reuse. It resets the transform (passing true), drops the stored
        // transform info, clears frame and background, and stops the clock. Stopping also clears
        // the detached flag, so a later attach does not restart the old clock. Hiding the badge
        // lets the next updateRecordSignalByRecordStatus see the cell as not recording.
        recoveryViewTransform(true);
        mTextureView.setTransformInfo(null);
        mTextureView.clearFrameAndBg();
        stopRecordTimer();
        mViewRecording.setVisibility(GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only a clock that the detach stopped. It reuses mRecordStartTime, so the
        // elapsed time keeps counting from the original start.
        if (mRecordTimerDetached) {
            startRecordTimer(mRecordStartTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // stopRecordTimer clears the flag, so the flag must be set after that call. It is set only
        // when a timer was actually running.
        if (mRecordTimer != null) {
            stopRecordTimer();
            mRecordTimerDetached = true;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Render.
     * @param data
     */
    public void render(YUVFrameData data) {
        // Frames that arrive in PRIVACY_MODE or NO_FILE_IN_TIME are logged and dropped, so the
        // surface those states cleared stays blank.
        if (mTextureView != null && mStatus != PLAYER_DEF.CELL_STATUS.PRIVACY_MODE
                && mStatus != PLAYER_DEF.CELL_STATUS.NO_FILE_IN_TIME) {
            mTextureView.render(data);
        } else {
            BCLog.d(TAG, "render: " + mStatus);
        }
    }

    /**
     * Sets image background.
     *
     * @param filePath the file path
     */
    public void setImageBackground(String filePath) {
        // A null path is ignored. In the privacy and no-file states the bitmap is not even fetched
        // from BitmapFileManager.
        if (mTextureView == null || filePath == null) {
            return;
        }
        if (mStatus == PLAYER_DEF.CELL_STATUS.PRIVACY_MODE || mStatus == PLAYER_DEF.CELL_STATUS.PLAYBACK_PRIVACY_MODE ||
                mStatus == PLAYER_DEF.CELL_STATUS.NO_FILE_IN_TIME) {
            BCLog.d(TAG, "setImageBackground: " + mStatus);
        } else {
            Bitmap bitmap = BitmapFileManager.getInstance().get(filePath);
            mTextureView.setBackgroundBitmap(bitmap);
        }
    }

    /**
     * Sets image background.
     *
     * @param bitmap the bitmap
     */
    public void setImageBackground(Bitmap bitmap) {
        // Unlike the path overload, this one applies the bitmap whatever the status.
        if (mTextureView == null) {
            return;
        }
        mTextureView.setBackgroundBitmap(bitmap);
    }

    /**
     * Is mask visible boolean.
     *
     * @return the boolean
     */
    public boolean isMaskVisible() {
        // True only when the texture view has no background and the ratio is at most 1, for
        // example a 3:4 ratio (0.75) with no bitmap set.
        return !mTextureView.hasBackground() && (previewRatio <= 1);
    }

    /**
     * Sets progressbar visible.
     *
     * @param isVisible the is visible
     */
    public void setProgressbarVisible(boolean isVisible) {
        // INVISIBLE, rather than GONE, keeps the animation's layout slot. The animation plays
        // while it is shown and is cancelled when it is hidden.
        mLoadingAnimation.setVisibility(isVisible ? VISIBLE : INVISIBLE);

        if (isVisible) {
            mLoadingAnimation.playAnimation();
        } else {
            mLoadingAnimation.cancelAnimation();
        }
    }

    /**
     * Sets preview background ratio.
     *
     * @param ratio the ratio
     */
    public void setPreviewBgRadio(float ratio) {
        previewRatio = ratio;
        // The stored ratio also feeds isMaskVisible, so both must be updated together.
        mTextureView.setBackgroundRenderRatio(ratio);
    }

    public void setCellBackgroundTransparent(boolean isTransparent) {
        // Falls back to ContextUtils.get() when the view has no context; both colors come from the
        // com.mcu.bralerex resources.
        Context context = getContext();
        if (context == null) {
            context = ContextUtils.get();
        }

        if (isTransparent) {
            mTextureView.setBackgroundClearColor(context.getResources().getColor(com.mcu.bralerex.R.color.bg_01, null));
        } else {
            mTextureView.setBackgroundClearColor(context.getResources().getColor(com.mcu.bralerex.R.color.black, null));
        }
    }

    public void setBackgroundRenderColor(int color) {
        if (mTextureView != null) {
            mTextureView.setBackgroundRenderColor(color);
        }
    }

    /**
     * Sets error is visible.
     *
     * @param isVisible the is visible
     * @param showHelp  the show help
     * @param text      the text
     * @param helpText  the help text
     */
    public void setErrorIsVisible(boolean isVisible, boolean showHelp, String text, String helpText) {
        // When hidden, the help text becomes INVISIBLE rather than GONE, so the panel keeps its
        // shape. Both texts are updated even while the panel is hidden.
        mViewErrorTip.setVisibility(isVisible ? VISIBLE : GONE);
        mHelpText.setVisibility(showHelp ? VISIBLE : INVISIBLE);
        mHelpText.setText(helpText);
        mErrorText.setText(text);
    }

    private boolean isCameraAvailable() {
        // A status counts as available unless it is one of these eight. OFFLINE, OPENING and
        // PRIVACY_MODE are not listed, so the icon row stays visible for them.
        boolean isCameraAvailable = !(mStatus == PLAYER_DEF.CELL_STATUS.NONE
                || mStatus == PLAYER_DEF.CELL_STATUS.CLOSED
                || mStatus == PLAYER_DEF.CELL_STATUS.UNINITIALIZED
                || mStatus == PLAYER_DEF.CELL_STATUS.VIDEO_LOST
                || mStatus == PLAYER_DEF.CELL_STATUS.OPEN_FAILED
                || mStatus == PLAYER_DEF.CELL_STATUS.CAMERA_UNBIND
                || mStatus == PLAYER_DEF.CELL_STATUS.PASSWORD_ERROR
                || mStatus == PLAYER_DEF.CELL_STATUS.LOGIN_FAILED
        );
        return isCameraAvailable;
    }

    private void updateStatusIconsVisibleWithStatus() {
        boolean isCameraAvailable = isCameraAvailable();
        // GONE takes the whole icon row out of the layout while the camera is unavailable.
        mIconContainer.setVisibility(isCameraAvailable ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets talk is visible.
     *
     * @param isVisible the is visible
     */
    public void setTalkIsVisible(boolean isVisible) {
        // Each icon setter below switches one view between VISIBLE and GONE, so hidden icons take
        // no space in the container, and then asks for a relayout.
        mIconTalk.setVisibility(isVisible ? VISIBLE : GONE);
        relayoutStatusIcons();
    }

    /**
     * Sets unpaired battery is visible.
     *
     * @param isVisible the is visible
     */
    public void setUnpairedBatteryIsVisible(boolean isVisible) {
        mIconUnpairedBattery.setVisibility(isVisible ? VISIBLE : GONE);
        relayoutStatusIcons();
    }

    /**
     * Sets low battery is visible.
     *
     * @param isVisible the is visible
     */
    public void setLowBatteryIsVisible(boolean isVisible) {
        mIconLowBattery.setVisibility(isVisible ? VISIBLE : GONE);
        relayoutStatusIcons();
    }

    /**
     * Sets alarm image is visible.
     *
     * @param isVisible the is visible
     */
    public void setAlarmImageIsVisible(boolean isVisible) {
        mIconMotion.setVisibility(isVisible ? VISIBLE : GONE);
        relayoutStatusIcons();
    }

    /**
     * Sets people alarm image is visible.
     *
     * @param isVisible the is visible
     */
    public void setPeopleAlarmImageIsVisible(boolean isVisible) {
        mIconHuman.setVisibility(isVisible ? VISIBLE : GONE);
        relayoutStatusIcons();
    }

    /**
     * Sets vehicle alarm image is visible.
     *
     * @param isVisible the is visible
     */
    public void setVehicleAlarmImageIsVisible(boolean isVisible) {
        mIconCar.setVisibility(isVisible ? VISIBLE : GONE);
        relayoutStatusIcons();
    }

    /**
     * Set non-motorized vehicle alarm image is visible.
     *
     * @param isVisible the is visible
     */
    public void setNonMotorizedVehicleAlarmImageIsVisible(boolean isVisible) {
        mIconNonMotorizedCar.setVisibility(isVisible ? VISIBLE : GONE);
        relayoutStatusIcons();
    }

    /**
     * set dog and cat alarm image is visible.
     *
     * @param isVisible the is visible
     */
    public void setDogCatAlarmImageIsVisible(boolean isVisible) {
        mIconPet.setVisibility(isVisible ? VISIBLE : GONE);
        relayoutStatusIcons();
    }

    public void setVisitorAlarmImageIsVisible(boolean isVisible) {
        mIconVisitor.setVisibility(isVisible ? VISIBLE : GONE);
        relayoutStatusIcons();
    }

    public void setPackageAlarmImageIsVisible(boolean isVisible) {
        mIconPackage.setVisibility(isVisible ? VISIBLE : GONE);
        relayoutStatusIcons();
    }

    public void setFanceAlarmImageIsVisible(boolean isVisible) {
        mIconFance.setVisibility(isVisible ? VISIBLE : GONE);
        relayoutStatusIcons();
    }

    public void setInvasionAlarmImageIsVisible(boolean isVisible) {
        mIconInvasion.setVisibility(isVisible ? VISIBLE : GONE);
        relayoutStatusIcons();
    }

    public void setWanderingAlarmImageIsVisible(boolean isVisible) {
        mIconWandering.setVisibility(isVisible ? VISIBLE : GONE);
        relayoutStatusIcons();
    }

    public void setItemLeftAlarmImageIsVisible(boolean isVisible) {
        mIconItemLeft.setVisibility(isVisible ? VISIBLE : GONE);
        relayoutStatusIcons();
    }

    public void setItemPickAlarmImageIsVisible(boolean isVisible) {
        mIconItemPick.setVisibility(isVisible ? VISIBLE : GONE);
        relayoutStatusIcons();
    }

    public void setBabyCryAlarmImageIsVisible(boolean isVisible) {
        mIconBabyCry.setVisibility(isVisible ? VISIBLE : GONE);
        relayoutStatusIcons();
    }

    /**
     * Sets sound image is visible.
     *
     * @param isVisible the is visible
     */
    public void setSoundImageIsVisible(boolean isVisible) {
        // Returns early when nothing changes and, unlike the alarm setters, never calls
        // relayoutStatusIcons.
        boolean showing = mIconSound.getVisibility() == View.VISIBLE;
        if (isVisible == showing) {
            return;
        }

        mIconSound.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setStateStringVisible(boolean visible) {
        // Uses GONE, so a hidden status text frees its space for the views around it.
        mTextStatus.setVisibility(visible ? VISIBLE : GONE);
    }

    private void setExceptionButtonVisible(boolean visible) {
        mBtException.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setStateString(String stateString) {
        mTextStatus.setText(stateString);
    }

    public void setExpandType(int type) {
        // Expand type 0 forbids all three OSD overlays; any other value lets each one show once
        // its own show flag is set.
        mTextureView.setExpandMode(type);
        mOsdTime.setCanShow(type != 0);
        mOsdName.setCanShow(type != 0);
        mOsdWaterMask.setCanShow(type != 0);
    }

    /**
     * Sets default transform info.
     *
     * @param transformInfo the TransformInfo
     */
    public void setDefaultTransformInfo(TransformInfo transformInfo) {
        mTextureView.setTransformInfo(transformInfo);
    }

    public int getExpandType() {
        return mTextureView.getExpandMode();
    }

    /**
     * Sets selected.
     *
     * @param selected the selected
     */
    @Override
    public void setSelected(boolean selected) {
        // Overrides View.setSelected without calling super, so only the selection frame changes
        // and the view's own selected state stays as it was.
        mViewSelection.setVisibility(selected ? VISIBLE : INVISIBLE);
    }

    /**
     * Gets reconnect button rect.
     *
     * @param reconnectRect the reconnect rect
     */
    public void getReconnectButtonRect(Rect reconnectRect) {
        // Leaves the rect untouched when it is null or the button is not VISIBLE, so callers
        // should preset it. The values are the button's bounds in its parent's coordinates.
        if (reconnectRect == null) {
            return;
        }
        if (mReconnectBtn.getVisibility() != VISIBLE) {
            return;
        }
        reconnectRect.left = mReconnectBtn.getLeft();
        reconnectRect.top = mReconnectBtn.getTop();
        reconnectRect.right = mReconnectBtn.getRight();
        reconnectRect.bottom = mReconnectBtn.getBottom();
    }

    /**
     * Set if the video is scaled to full window in common scale mode
     *
     * @param isfull the isfull
     */
    public void setCommonScaleToFull(boolean isfull) {
        mTextureView.setCommonScaleToFull(isfull);
    }

    /**
     * Sets center image mode.
     *
     * @param mode the mode
     */
    public void setCenterImageMode(CENTER_IMAGE_MODE mode) {
        // Visibility is set before the switch, so the VIDEO_LOAD_FAILED case can still override it
        // with GONE.
        mReconnectBtn.setVisibility(((CENTER_IMAGE_MODE.LOADING == mode || CENTER_IMAGE_MODE.NONE == mode))
                ? INVISIBLE : VISIBLE);
        mLoadingAnimation.setVisibility((CENTER_IMAGE_MODE.LOADING == mode) ? VISIBLE : INVISIBLE);
        switch (mode) {
            case PASSWORD:
                mReconnectBtn.setBackgroundResource(com.mcu.bralerex.R.drawable.liveview_cell_password_error);
                break;
            case RELOAD:
                mReconnectBtn.setBackgroundResource(com.mcu.bralerex.R.drawable.liveview_cell_retry);
                break;
            // LOADING and NONE keep whatever drawable the previous mode set, since the button is
            // hidden in both.
            case LOADING:
                break;
            case NONE:
                break;
            case VIDEO_LOST:
                mReconnectBtn.setBackgroundResource(com.mcu.bralerex.R.drawable.liveview_cell_not_bind);
                break;
            case CHECK:
                mReconnectBtn.setBackgroundResource(com.mcu.bralerex.R.drawable.cloud_order_success);
                break;
            case INITIALIZATION:
                mReconnectBtn.setBackgroundResource(com.mcu.bralerex.R.drawable.live_initialization);
                break;
            case ENCRYPTED:
                mReconnectBtn.setBackgroundResource(com.mcu.bralerex.R.drawable.co_lock_60px);
                break;
            case PRIVACY_MODE:
                mReconnectBtn.setBackgroundResource(com.mcu.bralerex.R.drawable.liveview_cell_hide);
                break;
            case VIDEO_LOAD_FAILED:
                // GONE instead of INVISIBLE takes both views out of the layout.
                mReconnectBtn.setVisibility(View.GONE);
                mLoadingAnimation.setVisibility(View.GONE);
                break;
            // Reached by PLAY, the only mode with no case of its own.
            default:
                mReconnectBtn.setBackgroundResource(com.mcu.bralerex.R.drawable.liveview_play_large_full);
        }
    }

    /**
     * recovery view transform.
     *
     * @param animation be animation
     */
    public void recoveryViewTransform(boolean animation) {
        // The animation flag is passed straight to the texture view's recovery.
        mTextureView.recovery(animation);
    }

    /**
     * Update record signal by record status.
     * According to start time show recording
     *
     * @param isRecording the is recording
     * @param startTime   the start time
     */
    public void updateRecordSignalByRecordStatus(boolean isRecording, long startTime) {
        // The badge's visibility stands for the current recording state. Repeated calls with the
        // same flag do nothing, and a new startTime while already recording is ignored.
        boolean isStartRecord = mViewRecording.getVisibility() == VISIBLE;
        if (isRecording == isStartRecord) {
            return;
        }
        mViewRecording.setVisibility(isRecording ? VISIBLE : GONE);
        relayoutStatusIcons();
        if (isRecording) {
            startRecordTimer(startTime);
        } else {
            stopRecordTimer();
        }
    }

    private void startRecordTimer(final long startTime) {
        // Any earlier timer is cancelled first, so this cell never has two clock tasks writing
        // into mTextRecording.
        if (mRecordTimer != null) {
            mRecordTimer.cancel();
            mRecordTimer = null;
        }
        mRecordStartTime = startTime;
        mRecordTimerDetached = false;
        mRecordTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            final long startMillis = startTime;

            @Override
            public void run() {
                // Adding 500 before dividing rounds to the nearest second: 61,600 ms elapsed gives
                // 62,100 / 1000 = 62, shown as "01:02". Minutes are not capped, so 6000 s shows as
                // "100:00".
                long delta = (System.currentTimeMillis() - startMillis + 500) / 1000;
                String timeString = String.format("%02d:%02d", delta / 60, delta % 60);
                // The TimerTask runs on the Timer's own thread, so the text is set through post on
                // the view.
                mTextRecording.post(() -> mTextRecording.setText(timeString));
            }
        };
        // The first tick runs at once, then one runs every 1000 ms.
        mRecordTimer.schedule(timerTask, 0, 1000);
    }

    private void stopRecordTimer() {
        // Clearing the flag means an explicit stop is never undone by a later reattach.
        mRecordTimerDetached = false;
        if (mRecordTimer != null) {
            mRecordTimer.cancel();
            mRecordTimer = null;
        }
    }

    /**
     * Update show view by status.
     *
     * @param status the status
     */
    public void updateShowViewByStatus(PLAYER_DEF.CELL_STATUS status) {
        // Hides the state string and allows the play button.
        updateShowViewByStatus(status, false, true);
    }

    /**
     * Update show view by status.
     *
     * @param status            the status
     * @param canShowStateString the can show state string
     */
    public void updateShowViewByStatus(PLAYER_DEF.CELL_STATUS status, boolean canShowStateString) {
        // Allows the play button; the state-string flag comes from the caller.
        updateShowViewByStatus(status, canShowStateString, true);
    }

    /**
     * Update show view by status.
     *
     * @param status            the status
     * @param canShowStateString the can show state string
     * @param canShowPlayMeta the can show play meta
     */
    public void updateShowViewByStatus(PLAYER_DEF.CELL_STATUS status, boolean canShowStateString, boolean canShowPlayMeta) {
        // The offline help button follows the state-string flag.
        updateShowViewByStatus(status, canShowStateString, canShowPlayMeta, canShowStateString);
    }

    /**
     * Update show view by status.
     *
     * @param status            the status
     * @param canShowStateString the can show state string
     * @param canShowPlayMeta the can show play meta
     * @param canShowOfflineHelp the can show offline help
     */
    public void updateShowViewByStatus(PLAYER_DEF.CELL_STATUS status, boolean canShowStateString,
                                       boolean canShowPlayMeta, boolean canShowOfflineHelp) {
        // A null status is ignored, leaving mStatus and every overlay unchanged.
        if (status == null) {
            return;
        }

        BCLog.d(TAG, "status: " + status
        + " canShowStateString: " + canShowStateString
        + " canShowPlayMeta: " + canShowPlayMeta
        + " canShowOfflineHelp " + canShowOfflineHelp);
        // mStatus is stored before updateStatusIconsVisibleWithStatus runs, so the icon row
        // reflects the new status.
        mStatus = status;

        updateStatusIconsVisibleWithStatus();

        // Each case sets the center mode, loading animation, status text and exception button
        // together, so no overlay is left over from the previous status.
        switch (status) {
            case VIDEO_LOST:
            case CAMERA_UNBIND:
            case OFFLINE:
                setCenterImageMode(CENTER_IMAGE_MODE.VIDEO_LOST);
                setProgressbarVisible(false);
                setStateStringVisible(canShowStateString);
                // The help button appears only for OFFLINE and only when allowed; VIDEO_LOST and
                // CAMERA_UNBIND show the same center image without it.
                setExceptionButtonVisible((status == PLAYER_DEF.CELL_STATUS.OFFLINE)
                        && canShowOfflineHelp);
                mBtException.setText(com.mcu.bralerex.R.string.common_click_for_help);
                // The listener is rebound on every such status, because one button serves several
                // actions.
                mBtException.setOnClickListener((View view) -> {
                    if (mTouchDelegate != null) {
                        mTouchDelegate.onDisconnectedHelpButtonClick(BCPlayerCell.this);
                    }
                });
                break;

            case PASSWORD_ERROR:
                setCenterImageMode(CENTER_IMAGE_MODE.PASSWORD);
                setProgressbarVisible(false);
                setStateStringVisible(canShowStateString);
                setExceptionButtonVisible(false);
                break;

            case UNINITIALIZED:
                setCenterImageMode(CENTER_IMAGE_MODE.INITIALIZATION);
                setProgressbarVisible(false);
                setStateStringVisible(canShowStateString);
                setExceptionButtonVisible(false);
                break;

            case OPENING:
                // On a 3G/4G connection the traffic toast is shown once; the global flag then
                // suppresses it for later OPENING statuses in the process.
                if (BC_NET_TYPE.BCSDK_NET_TYPE_3G4G == Utility.getNetworkType()
                        && (GlobalApplication.showTrafficReminder)) {
                    Utility.showToast(com.mcu.bralerex.R.string.video_change_Traffic_toast);
                    GlobalApplication.showTrafficReminder = false;
                }
                setCenterImageMode(CENTER_IMAGE_MODE.LOADING);
                setProgressbarVisible(true);
                setStateStringVisible(canShowStateString);
                setExceptionButtonVisible(false);
                break;

            case NONE:
            case OPEN_SUCCEED:
            case NO_FILE:
                setCenterImageMode(CENTER_IMAGE_MODE.NONE);
                setProgressbarVisible(false);
                setStateStringVisible(canShowStateString);
                setExceptionButtonVisible(false);
                break;
            case SYNC_COMPLETE:
                setCenterImageMode(CENTER_IMAGE_MODE.CHECK);
                setProgressbarVisible(false);
                setStateStringVisible(canShowStateString);
                setExceptionButtonVisible(false);
                break;
            case NO_FILE_IN_TIME:
                // Hides the views directly instead of calling setCenterImageMode, so the button
                // keeps its last drawable.
                mReconnectBtn.setVisibility(View.GONE);
                mLoadingAnimation.setVisibility(View.GONE);
                setStateStringVisible(canShowStateString);
                setExceptionButtonVisible(false);
                // NO_FILE_IN_TIME is not rendered, so clear the frame
                mTextureView.clearFrameAndBg();
                break;

            case KEY_ENCRYPT:
                setCenterImageMode(CENTER_IMAGE_MODE.ENCRYPTED);
                setProgressbarVisible(false);
                // The encrypted state shows the text and button whatever the caller's flags;
                // VIDEO_LOAD_FAILED below does the same.
                setStateStringVisible(true);
                setExceptionButtonVisible(true);
                mBtException.setText(com.mcu.bralerex.R.string.common_view_button);
                mBtException.setOnClickListener((View view) -> {
                    if (mTouchDelegate != null) {
                        mTouchDelegate.onEncryptViewButtonClick(BCPlayerCell.this);
                    }
                });
                // clear the frame
                mTextureView.clearFrameAndBg();
                break;

            case VIDEO_LOAD_FAILED:
                setCenterImageMode(CENTER_IMAGE_MODE.VIDEO_LOAD_FAILED);
                setProgressbarVisible(false);
                setStateStringVisible(true);
                setExceptionButtonVisible(true);
                mBtException.setText(com.mcu.bralerex.R.string.common_dialog_retry_button);
                mBtException.setOnClickListener((View view) -> {
                    if (mTouchDelegate != null) {
                        mTouchDelegate.playerCellReconnectViewClick(BCPlayerCell.this);
                    }
                });
                break;

            case PRIVACY_MODE:
                setCenterImageMode(CENTER_IMAGE_MODE.PRIVACY_MODE);
                setProgressbarVisible(false);
                setStateStringVisible(canShowStateString);
                // The dismiss button shows only when the state string may show. The frame is
                // cleared, and render drops frames while in this status.
                setExceptionButtonVisible(canShowStateString);
                mTextureView.clearFrameAndBg();
                mBtException.setText(com.mcu.bralerex.R.string.remote_confilg_privacy_mode_dismiss_button);
                mBtException.setOnClickListener((View view) -> {
                    if (mTouchDelegate != null) {
                        mTouchDelegate.onPrivacyModeButtonClick(BCPlayerCell.this);
                    }
                });
                break;

            case PLAYBACK_PRIVACY_MODE:
                // Clears the frame, then falls through to the default handling with no break.
                mTextureView.clearFrameAndBg();

            default:
                // With play meta allowed, PLAY shows the default play drawable; otherwise NONE
                // hides the button.
                setCenterImageMode((canShowPlayMeta) ? CENTER_IMAGE_MODE.PLAY : CENTER_IMAGE_MODE.NONE);
                setProgressbarVisible(false);
                setStateStringVisible(canShowStateString);
                setExceptionButtonVisible(false);
                break;
        }
    }

    /**
     * Gets is transformed.
     *
     * @return the is transformed
     */
    public boolean getIsTransformed() {
        return mTextureView.getIsTransformed();
    }

    /**
     * Gets identifier.
     *
     * @return the identifier
     */
    @Override
    public String getIdentifier() {
        return mIdentifier;
    }

    /**
     * Gets index.
     *
     * @return the index
     */
    public int getIndex() {
        return mIndex;
    }

    private void resetIconSize() {
        // The center icon and the loading animation get the same square size per grid: 60, 40, 30
        // and 25 converted units for ONE, FOUR, NINE and SIXTEEN. TWO and any other mode keep
        // their current params, which are still reapplied.
        ViewGroup.LayoutParams iconParam = mReconnectBtn.getLayoutParams();
        ViewGroup.LayoutParams loadingParam = mLoadingAnimation.getLayoutParams();

        BCLog.d(TAG, "resetIconSize: " + mScreenMode);
        switch (mScreenMode) {
            case ONE:
                iconParam.width = (int) Utility.dip2px(60);
                iconParam.height = (int) Utility.dip2px(60);
                loadingParam.width = (int) Utility.dip2px(60);
                loadingParam.height = (int) Utility.dip2px(60);
                break;

            case FOUR:
                iconParam.width = (int) Utility.dip2px(40);
                iconParam.height = (int) Utility.dip2px(40);
                loadingParam.width = (int) Utility.dip2px(40);
                loadingParam.height = (int) Utility.dip2px(40);
                break;

            case NINE:
                iconParam.width = (int) Utility.dip2px(30);
                iconParam.height = (int) Utility.dip2px(30);
                loadingParam.width = (int) Utility.dip2px(30);
                loadingParam.height = (int) Utility.dip2px(30);
                break;

            case SIXTEEN:
                iconParam.width = (int) Utility.dip2px(25);
                iconParam.height = (int) Utility.dip2px(25);
                loadingParam.width = (int) Utility.dip2px(25);
                loadingParam.height = (int) Utility.dip2px(25);
                break;

            default:
                break;
        }

        mReconnectBtn.setLayoutParams(iconParam);
        mLoadingAnimation.setLayoutParams(loadingParam);
    }

    /**
     * Resize icon interval
     */
    private void resetIconGap() {
        // Only a LinearLayout container has dividers to change; for any other type the call does
        // nothing.
        if (!(mIconContainer instanceof LinearLayout)) {
            return;
        }

        LinearLayout linearLayout = (LinearLayout) mIconContainer;
        switch (mScreenMode) {
            case ONE:
            case TWO:
            case FOUR:
                // ONE, TWO and FOUR use the 8 divider drawable, NINE and SIXTEEN use the 2 one,
                // and other modes keep the current divider.
                linearLayout.setDividerDrawable(getResources().getDrawable(com.mcu.bralerex.R.drawable.divider_transparent_8));
                break;
            case NINE:
            case SIXTEEN:
                linearLayout.setDividerDrawable(getResources().getDrawable(com.mcu.bralerex.R.drawable.divider_transparent_2));
                break;
            default:
                break;
        }
    }

    /**
     * Reloads the viewport with the current view size.
     */
    public void reloadViewPort() {
        if (mTextureView == null) {
            return;
        }

        // Re-sends the size-changed callback with the current surface and size, so the texture
        // view recomputes its viewport without an actual resize.
        mTextureView.onSurfaceTextureSizeChanged(mTextureView.getSurfaceTexture(),
                mTextureView.getWidth(), mTextureView.getHeight());
    }

    public boolean getIsSoundOn() {
        // The sound on/off state lives in the icon's selected flag, not in a field of the cell.
        return mIconSound.isSelected();
    }

    public void setIsSoundOn(boolean on) {
        mIconSound.setSelected(on);
    }

    public void setSoundClickListener(OnClickListener l) {
        mIconSound.setOnClickListener(l);
    }

    /**
     * Owners set the OSD text, position and show flags through these helpers; the cell itself only
     * drives canShow and the screen mode.
     */
    public OsdTextHelper getOsdName() {
        return mOsdName;
    }

    public OsdTextHelper getOsdTime() {
        return mOsdTime;
    }

    public OsdImageHelper getOsdWaterMask() {
        return mOsdWaterMask;
    }

    public void setStatusImagePos(PLAYER_DEF.STATUS_IMAGE_POS position) {
        // An unchanged position returns early and skips the relayout.
        if (mStatusImagePos == position) {
            return;
        }
        mStatusImagePos = position;

        relayoutStatusIcons();
    }

    /**
     * get player status
     *
     * @return player status
     */
    public PLAYER_DEF.CELL_STATUS getStatus() {
        return mStatus;
    }

    /**
     * Sets cell delegate.
     *
     * @param delegate the delegate
     */
    public void setCellDelegate(IPlayerCellDelegate delegate) {
        // A null delegate turns every callback off; zoom is then refused and fish-eye drag
        // rejected.
        mTouchDelegate = delegate;
    }

    public void setDisplayDelegate(IBCPlayerDisplayDelegate delegate) {
        mDisplayDelegate = delegate;
    }

    /**
     * Sets identifier.
     *
     * @param identifier the identifier
     */
    @Override
    public void setIdentifier(String identifier) {
        mIdentifier = identifier;
    }

    /**
     * Sets index.
     *
     * @param index the index
     */
    public void setIndex(int index) {
        mIndex = index;
    }

    /**
     * Sets screen mode.
     *
     * @param mode screen mode see {@link PLAYER_DEF.SCREEN_MODE}
     */
    public void setScreenMode(PLAYER_DEF.SCREEN_MODE mode) {
        // Returns early only after the first call, so the first setScreenMode always applies its
        // sizes.
        if ((mScreenMode == mode) && hasSetScreenMode) {
            return;
        }

        hasSetScreenMode = true;

        mScreenMode = mode;

        // Runs the icon relayout, center icon sizing and divider gap for the new mode; the OSD
        // helpers pick up the mode on the next layout pass of the cell.
        relayoutStatusIcons();
        resetIconSize();
        resetIconGap();
    }

    /**
     * The type Osd text helper.
     */
    public static class OsdTextHelper {
        /**
         * Wraps one OSD TextView. It is visible only when canShow (from the expand type) and show
         * (from the position, with POS_NONE hiding it) are both true; setScreenMode scales padding
         * and text size to the grid.
         */
        private final TextView mTextView;

        /**
         * The constant TOP_LEFT.
         */
        public final static int TOP_LEFT = 0;
        /**
         * The constant TOP_RIGHT.
         */
        public final static int TOP_RIGHT = 1;
        /**
         * The constant TOP_CENTER.
         */
        public final static int TOP_CENTER = 2;
        /**
         * The constant BOTTOM_LEFT.
         */
        public final static int BOTTOM_LEFT = 3;
        /**
         * The constant BOTTOM_RIGHT.
         */
        public final static int BOTTOM_RIGHT = 4;
        /**
         * The constant BOTTOM_CENTER.
         */
        public final static int BOTTOM_CENTER = 5;

        /**
         * setPosition with this value hides the text.
         */
        public final static int POS_NONE = -1;

        /**
         * Source-retained marker for int parameters meant to hold the position constants; it
         * carries no value list here.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface OSD_POS {
        }

        private boolean mCanShow = false;
        private boolean mShow = false;
        private int mPosition = POS_NONE;

        /**
         * Instantiates a new Osd text helper.
         *
         * @param view the view
         */
        public OsdTextHelper(TextView view) {
            mTextView = view;
        }

        /**
         * Sets can show.
         *
         * @param isShow the is show
         */
        public void setCanShow(boolean isShow) {
            mCanShow = isShow;
            // Both flags must be true; if either is false the view is GONE.
            mTextView.setVisibility(mCanShow && mShow ? View.VISIBLE : View.GONE);
        }

        /**
         * Sets show.
         *
         * @param isShow the is show
         */
        public void setShow(boolean isShow) {
            mShow = isShow;
            mTextView.setVisibility(mCanShow && mShow ? View.VISIBLE : View.GONE);
        }

        /**
         * Sets text.
         *
         * @param text the text
         */
        public void setText(String text) {
            mTextView.setText(text);
        }

        public void setTextSize(float size) {
            mTextView.setTextSize(size);
        }

        /**
         * Sets screen mode.
         *
         * @param mode the mode
         */
        public void setScreenMode(PLAYER_DEF.SCREEN_MODE mode) {
            // ONE, TWO and unknown modes use padding 10 and size 9; FOUR uses 3 and 4, NINE 2 and
            // 3, and SIXTEEN 2 and 2. Padding goes through Utility.dip2px, while the size goes to
            // TextView.setTextSize, which reads it as scaled pixels.
            int padding = 10;
            int textSize = 9;

            switch (mode) {
                case FOUR: {
                    padding = 3;
                    textSize = 4;
                }
                break;

                case NINE: {
                    padding = 2;
                    textSize = 3;
                }
                break;

                case SIXTEEN: {
                    padding = 2;
                    textSize = 2;
                }
                break;

                case ONE:
                case TWO:
                default:
                    break;
            }

            int pad = (int) Utility.dip2px(padding);
            mTextView.setTextSize(textSize);
            mTextView.setPadding(pad, pad, pad, pad);
        }

        /**
         * Sets position.
         *
         * @param position the position
         */
        public void setPosition(@OsdTextHelper.OSD_POS int position) {
            // The same position returns early. Otherwise visibility is updated before gravity, and
            // POS_NONE or an unknown value keeps the old gravity.
            if (mPosition == position) {
                return;
            }
            mPosition = position;
            setShow(mPosition != POS_NONE);

            switch (mPosition) {
                case TOP_LEFT:
                    mTextView.setGravity(Gravity.LEFT | Gravity.TOP);
                    break;

                case TOP_RIGHT:
                    mTextView.setGravity(Gravity.RIGHT | Gravity.TOP);
                    break;

                case TOP_CENTER:
                    mTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                    break;

                case BOTTOM_LEFT:
                    mTextView.setGravity(Gravity.LEFT | Gravity.BOTTOM);
                    break;

                case BOTTOM_RIGHT:
                    mTextView.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
                    break;

                case BOTTOM_CENTER:
                    mTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * The type Osd image helper.
     */
    public static class OsdImageHelper {
        /**
         * Wraps the watermark ImageView with the same two-flag visibility as the text helper.
         * setScreenMode scales its size and margins to the grid and caches the last applied pixel
         * values.
         */
        private final ImageView mImageView;
        private boolean mCanShow = false;
        private boolean mShow = false;

        private int mLeftMarginPx = 0;
        private int mTopMarginPx = 0;
        private int mWidthPx = 0;
        private int mHeightPx = 0;

        /**
         * Instantiates a new Osd image helper.
         *
         * @param imageView the image view
         */
        public OsdImageHelper(ImageView imageView) {
            mImageView = imageView;
        }

        /**
         * Sets can show.
         *
         * @param isShow the is show
         */
        public void setCanShow(boolean isShow) {
            mCanShow = isShow;
            // The non-short-circuit & on two booleans gives the same result as &&.
            mImageView.setVisibility(mCanShow & mShow ? View.VISIBLE : View.GONE);
        }

        /**
         * Sets show.
         *
         * @param isShow the is show
         */
        public void setShow(boolean isShow) {
            mShow = isShow;
            mImageView.setVisibility(mShow & mCanShow ? View.VISIBLE : View.GONE);
        }

        /**
         * Sets screen mode.
         *
         * @param mode the mode
         */
        public void setScreenMode(PLAYER_DEF.SCREEN_MODE mode) {
            // Visibility is refreshed on every screen-mode call, even when the size check below
            // returns early.
            mImageView.setVisibility(mCanShow & mShow ? View.VISIBLE : View.GONE);
            // The cast requires the image's layout params to be MarginLayoutParams; otherwise it
            // throws ClassCastException.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mImageView.getLayoutParams();

            // Scale is 1 for ONE, TWO and other modes, and 1/2, 1/3 and 1/4 for FOUR, NINE and
            // SIXTEEN.
            float scale = 1;
            switch (mode) {
                case FOUR: {
                    scale = 0.5f;
                }
                break;

                case NINE: {
                    scale = 1 / 3.0f;
                }
                break;

                case SIXTEEN: {
                    scale = 1 / 4.0f;
                }
                break;

                case ONE:
                case TWO:
                default:
                    break;
            }

            // The base box is 50 by 13 with margins of 24 left and 32 top, all multiplied by the
            // scale. FOUR gives 25 by 6.5 with margins 12 and 16 before conversion to pixels.
            float hDip = 13 * scale;
            float hLeftMargin = 24 * scale;
            float hTopMargin = 32 * scale;

            int width = (int) Utility.dip2px(50 * scale);
            int height = (int) Utility.dip2px(hDip);
            int leftMarginPx = (int) Utility.dip2px(hLeftMargin);
            int topMarginPx = (int) Utility.dip2px(hTopMargin);

            // Skips setLayoutParams when the converted values match the last applied ones. This
            // matters because the cell's layout listener calls this method on every layout pass,
            // and reapplying params would request another layout.
            if (mWidthPx == width && mHeightPx == height
                    && leftMarginPx == mLeftMarginPx && topMarginPx == mTopMarginPx) {
                return;
            }

            params.width = width;
            params.height = height;
            params.leftMargin = leftMarginPx;
            params.topMargin = topMarginPx;

            mImageView.setLayoutParams(params);

            // The cache is updated only after the params are applied, so a skipped call never
            // leaves it ahead of the view.
            mWidthPx = width;
            mHeightPx = height;
            mLeftMarginPx = leftMarginPx;
            mTopMarginPx = topMarginPx;
        }
    }
}
