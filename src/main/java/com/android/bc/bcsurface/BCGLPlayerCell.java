/*
 * Draws one live-view player cell with OpenGL as a grey rectangle that holds a stack of sub-metas:
 * a still background picture, the YUV video surface, right-aligned status icons, a recording badge
 * with a running clock, a dark overlay, a centre icon or progress spinner with a state line, a
 * selection outline and an HDD error layout. Callers drive the cell through its setters, and every
 * change to an icon's visibility runs relayoutSubMeta, which packs the visible icons from right to
 * left. setImageData swaps between live frames and a background picture fetched through
 * ImageLoader, and works out the crop percentages used for original-ratio display. The pinch and
 * scroll listeners share mMatrix: a pinch is either handed to IPlayerCellPinchDelegate or scales
 * the matrix, a scroll pans it while zoomed, and makeMatrixInBounds clamps the result before it
 * reaches the YUV surface.
 */
package com.android.bc.bcsurface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.android.bc.R;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Timer;
import java.util.TimerTask;

public class BCGLPlayerCell extends GLColorRectMeta {
    private static final String TAG = "BCGLPlayerCell";

    /**
     * Chooses whether relayoutSubMeta lines the status icons along the top edge or mirrors them
     * down to the bottom edge.
     */
    public static enum STATUS_IMAGE_POS {
        RIGHT_TOP,
        RIGHT_BOTTOM,
    };

    /**
     * Selects what setCenterImageMode shows in the middle of the cell: one of the center bitmaps,
     * the progress spinner for LOADING, or nothing for NONE.
     */
    public static enum CENTER_IMAGE_MODE {
        NONE,
        LOADING,
        PLAY,
        RELOAD,
        PASSWORD,
        VIDEOLOST,
        CHECK,
        INITIALIZATION,
    };

    /**
     * Distance below which onPinch treats the two-finger spread as too small to start or continue
     * a zoom; it is compared with the value from Utility.spacing.
     */
    private static final int MIX_CONTROL_DISTANCE = 20;

    /**
     * These bitmaps are static, so they are decoded once in the static block and every cell
     * instance shares them.
     */
    private static Bitmap mPlayBitmap;
    private static Bitmap mReconnectBitmap;
    private static Bitmap mPasswordBitmap;
    private static Bitmap mDisconnectBitmap;
    private static Bitmap mLowBatteryBitmap;
    private static Bitmap mMDStateBitmap;
    private static Bitmap mPeopleAlarmBitmap;
    private static Bitmap mVehicleAlarmBitmap;
    private static Bitmap mDogCatAlarmBitmap;
    private static Bitmap mRecordBitmap;
    private static Bitmap mCheckBitmap;
    private static Bitmap mSoundOnBitmap;
    private static Bitmap mSoundOffBitmap;
    private static Bitmap mInitializationBitmap;

    private IPlayerCellPinchDelegate mPinchDelegate = null;

    private GLImageSurfaceMeta mBackgroundMeta = null;
    private GLYUVSurfaceMeta mYUVSurfaceMeta = null;
    private GLLineRectMeta mSelectionMeta = null;
    private GLColorRectMeta mDarkBackgroundMeta = null;
    private GLProgressMeta mProgressbarMeta = null;
    private GLImageSurfaceMeta mReconnectMeta = null;
    private GLImageSurfaceMeta mMDStateImageMeta = null;
    private GLImageSurfaceMeta mPeopleAlarmImageMeta = null;
    private GLImageSurfaceMeta mVehicleAlarmImageMeta = null;
    private GLImageSurfaceMeta mDogCatAlarmImageMeta = null;
    private GLImageSurfaceMeta mSoundImageMeta = null;
    private GLImageSurfaceMeta mLowBatteryMeta = null;
    private GLImageSurfaceMeta mRecordContentMeta = null;
    private GLFontSurfaceMeta mRecordFontMeta = null;
    private GLFontSurfaceMeta mStateFontMeta = null;
    private GLColorRectMeta mHddErrorLayoutMeta = null;
    private GLFontSurfaceMeta mHddErrorTipsTvMeta = null;
    private GLFontSurfaceMeta mHddErrorTipsButtonMeta = null;

    /**
     * Stays at -1 until a caller assigns a position with setIndex.
     */
    private int mIndex = -1;

    private Timer mRecordTimer;
    /**
     * Starts empty, so fillBackground clears the picture rather than loading until a real path is
     * set.
     */
    private String mBackgroundImagePath = "";
    /**
     * Set when the background must be fetched again on the next fillBackground call, either
     * because the path changed or because clearBackground dropped the shown bitmap.
     */
    private boolean mNeedReloadBackground = false;
    private ImageLoadingListener mImageLoadingListener = null;

    /**
     * A single zoom/pan transform that both PinchListener and ScrollListener write and that is
     * pushed to the YUV surface; the identity matrix means the view is not zoomed.
     */
    private Matrix mMatrix = new Matrix();
    /**
     * Scratch array that makeMatrixInBounds fills to read the scale and translation without
     * allocating a new array on each touch event.
     */
    private float mMatrixValues[] = new float[9];

    /**
     * The last frame passed to setImageData; null means no video, and updatePercentages then falls
     * back to full-cell display.
     */
    private YUVFrameData mImageData;
    /**
     * Fraction of the cell width and height that the video covers, each in (0, 1]; 1 means the
     * frame is stretched over that whole axis.
     */
    private float mXPercentage = 1.0f;
    private float mYPercentage = 1.0f;

    private STATUS_IMAGE_POS mStatusImagePos = STATUS_IMAGE_POS.RIGHT_TOP;

    /**
     * A per-cell switch for original-ratio display; updatePercentages keeps the aspect ratio when
     * either this flag or the global application setting is on.
     */
    private boolean mOriginalRatioDisplay = false;

    public BCGLPlayerCell() {
        super();
        // Sub-metas have to exist before the listeners are attached, because both listeners read
        // mMatrix and mYUVSurfaceMeta as soon as touch events arrive.
        initSubMetas();
        initListeners();
    }

    static {
        // Runs once when the class is loaded; if no application context is available the bitmap
        // fields stay null.
        Context context = GlobalApplication.getInstance().getApplicationContext();
        if (context != null) {
            mPlayBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.liveview_play_large_full);
            mReconnectBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.liveview_cell_retry);
            mPasswordBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.liveview_cell_password_error);
            mDisconnectBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.liveview_cell_not_bind);

            mLowBatteryBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.preview_low_battery);
            mMDStateBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ai_md);
            mPeopleAlarmBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ai_human);
            mVehicleAlarmBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ai_car);
            mDogCatAlarmBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ai_pet);
            mRecordBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.player_record_mark);
            mCheckBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.cloud_order_success);
            mSoundOnBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.immersionmodel_voice);
            mSoundOffBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.immersionmodel_mute);
            mInitializationBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.live_initialization);
        }
    }

    private void initSubMetas() {
        // Base fill of the cell, shown wherever no picture or video covers it.
        setRectColor(0.39f, 0.39f, 0.39f);

        mBackgroundMeta = new GLImageSurfaceMeta();
        // Both the background picture and the video surface cover the whole cell from the origin,
        // so the live frame sits exactly over the still picture.
        mBackgroundMeta.setFrame(0, 0, getFrame().size.width, getFrame().size.height);
        mBackgroundMeta.setResizeMask(RESIZE_MASK_FIX_WIDTH | RESIZE_MASK_FIX_HEIGHT);
        addSubMeta(mBackgroundMeta);

        mYUVSurfaceMeta = new GLYUVSurfaceMeta();
        mYUVSurfaceMeta.setFrame(0, 0, getFrame().size.width, getFrame().size.height);
        mYUVSurfaceMeta.setResizeMask(RESIZE_MASK_FIX_WIDTH | RESIZE_MASK_FIX_HEIGHT);
        addSubMeta(mYUVSurfaceMeta);

        // sound off / sound on
        float soundIconSize = mSoundOffBitmap.getWidth();
        mSoundImageMeta = new GLImageSurfaceMeta(true);
        mSoundImageMeta.setFrame(getFrame().size.width - soundIconSize, 0, soundIconSize, soundIconSize);
        mSoundImageMeta.setResizeMask(GLImageSurfaceMeta.RESIZE_MASK_FIX_LEFT | GLImageSurfaceMeta.RESIZE_MASK_FIX_BOTTOM);
        addSubMeta(mSoundImageMeta);
        mSoundImageMeta.setBitmap(mSoundOffBitmap);
        mSoundImageMeta.setVisible(false);

        // ai_md
        float mdIconSize = Utility.dip2px(10f);
        mMDStateImageMeta = new GLImageSurfaceMeta();
        mMDStateImageMeta.setFrame(getFrame().size.width - mdIconSize, Utility.dip2px(5f), mdIconSize, mdIconSize);
        mMDStateImageMeta.setResizeMask(GLImageSurfaceMeta.RESIZE_MASK_FIX_LEFT | GLImageSurfaceMeta.RESIZE_MASK_FIX_BOTTOM);
        addSubMeta(mMDStateImageMeta);
        mMDStateImageMeta.setBitmap(mMDStateBitmap);
        mMDStateImageMeta.setVisible(false);

        // ai_human
        float peopleIconSize = Utility.dip2px(10f);
        mPeopleAlarmImageMeta = new GLImageSurfaceMeta();
        mPeopleAlarmImageMeta.setFrame(getFrame().size.width - peopleIconSize, Utility.dip2px(5f), peopleIconSize, peopleIconSize);
        mPeopleAlarmImageMeta.setResizeMask(GLImageSurfaceMeta.RESIZE_MASK_FIX_LEFT | GLImageSurfaceMeta.RESIZE_MASK_FIX_BOTTOM);
        addSubMeta(mPeopleAlarmImageMeta);
        mPeopleAlarmImageMeta.setBitmap(mPeopleAlarmBitmap);
        mPeopleAlarmImageMeta.setVisible(false);

        // ai_car
        float vehicleIconSize = Utility.dip2px(10f);
        mVehicleAlarmImageMeta = new GLImageSurfaceMeta();
        mVehicleAlarmImageMeta.setFrame(getFrame().size.width - vehicleIconSize, Utility.dip2px(5f), vehicleIconSize, vehicleIconSize);
        mVehicleAlarmImageMeta.setResizeMask(GLImageSurfaceMeta.RESIZE_MASK_FIX_LEFT | GLImageSurfaceMeta.RESIZE_MASK_FIX_BOTTOM);
        addSubMeta(mVehicleAlarmImageMeta);
        mVehicleAlarmImageMeta.setBitmap(mVehicleAlarmBitmap);
        mVehicleAlarmImageMeta.setVisible(false);

        // ai_pet
        float dogCatIconSize = Utility.dip2px(10f);
        mDogCatAlarmImageMeta = new GLImageSurfaceMeta();
        mDogCatAlarmImageMeta.setFrame(getFrame().size.width - dogCatIconSize, Utility.dip2px(5f), dogCatIconSize, dogCatIconSize);
        mDogCatAlarmImageMeta.setResizeMask(GLImageSurfaceMeta.RESIZE_MASK_FIX_LEFT | GLImageSurfaceMeta.RESIZE_MASK_FIX_BOTTOM);
        addSubMeta(mDogCatAlarmImageMeta);
        mDogCatAlarmImageMeta.setBitmap(mDogCatAlarmBitmap);
        mDogCatAlarmImageMeta.setVisible(false);

        // recording signal
        float recordH = Utility.dip2px(10f);
        // Keeps the record badge's proportions by deriving its width from the bitmap aspect ratio;
        // for example a 60x20 bitmap gives a ratio of 3, so a badge 10dp high is 30dp wide.
        float recordAspectRatio = (float) mRecordBitmap.getWidth() / (float) mRecordBitmap.getHeight();
        mRecordContentMeta = new GLImageSurfaceMeta();
        mRecordContentMeta.setFrame(getFrame().size.width - (recordAspectRatio * recordH), Utility.dip2px(5f),
                recordAspectRatio * recordH, recordH);
        mRecordContentMeta.setResizeMask(GLImageSurfaceMeta.RESIZE_MASK_FIX_LEFT | GLImageSurfaceMeta.RESIZE_MASK_FIX_BOTTOM);
        mRecordContentMeta.setBitmap(mRecordBitmap);
        addSubMeta(mRecordContentMeta);
        mRecordFontMeta = new GLFontSurfaceMeta();
        mRecordFontMeta.setText("00:00");
        mRecordFontMeta.setFontColor(0xffffffff);
        // Puts the clock text three eighths of the way across the badge so that it clears the mark
        // drawn at the left, and centres it vertically plus one pixel.
        mRecordFontMeta.setFrameOrigin(mRecordContentMeta.getFrame().size.width / 8f * 3f,
                (recordH - mRecordFontMeta.getFrame().size.height) / 2f + 1);
        mRecordContentMeta.addSubMeta(mRecordFontMeta);
        mRecordContentMeta.setVisible(false);

        // Low Battery
        float lowBatteryH = Utility.dip2px(10f);
        float lowBatteryAspectRatio = (float) mLowBatteryBitmap.getWidth() / (float) mLowBatteryBitmap.getHeight();
        mLowBatteryMeta = new GLImageSurfaceMeta();
        mLowBatteryMeta.setFrame(getFrame().size.width - (lowBatteryAspectRatio * lowBatteryH), Utility.dip2px(5f),
                lowBatteryAspectRatio * lowBatteryH, lowBatteryH);
        mLowBatteryMeta.setResizeMask(GLImageSurfaceMeta.RESIZE_MASK_FIX_LEFT | GLImageSurfaceMeta.RESIZE_MASK_FIX_BOTTOM);
        addSubMeta(mLowBatteryMeta);
        mLowBatteryMeta.setBitmap(mLowBatteryBitmap);
        mLowBatteryMeta.setVisible(false);

        // dark background
        mDarkBackgroundMeta = new GLColorRectMeta();
        // Black at half alpha, used by setDarkBackgroundVisible to dim the cell under the centre
        // icon.
        mDarkBackgroundMeta.setRectColor(0, 0, 0, 0.5f);
        mDarkBackgroundMeta.setFrame(0, 0, getFrame().size.width, getFrame().size.height);
        mDarkBackgroundMeta.setResizeMask(GLImageSurfaceMeta.RESIZE_MASK_FIX_WIDTH | GLImageSurfaceMeta.RESIZE_MASK_FIX_HEIGHT);
        addSubMeta(mDarkBackgroundMeta);
        mDarkBackgroundMeta.setVisible(false);

        // reconnect
        float reconnectSize = Utility.dip2px(33f);
        mReconnectMeta = new GLImageSurfaceMeta(true);
        // This centred frame, like the progress bar's below, is only a starting size;
        // relayoutSubMeta at the end of this method replaces both with the 33dp and 50dp sizes it
        // uses on every layout.
        mReconnectMeta.setFrame((getFrame().size.width - reconnectSize) / 2f, (getFrame().size.height - reconnectSize) / 2f,
                reconnectSize, reconnectSize);
        mReconnectMeta.setResizeMask(RESIZE_MASK_FIX_LEFT | RESIZE_MASK_FIX_RIGHT |
                RESIZE_MASK_FIX_TOP | RESIZE_MASK_FIX_BOTTOM);
        mReconnectMeta.setBitmap(mPlayBitmap);
        addSubMeta(mReconnectMeta);

        // selection rect
        mSelectionMeta = new GLLineRectMeta();
        mSelectionMeta.setFrame(2, 2, getFrame().size.width - 4, getFrame().size.height - 4);
        mSelectionMeta.setResizeMask(RESIZE_MASK_FIX_WIDTH | RESIZE_MASK_FIX_HEIGHT);
        addSubMeta(mSelectionMeta);

        // Unpacks the packed ARGB resource colour into 0..1 channels and drops alpha; for example
        // 0xFF3A7BD5 gives red 0x3A/255 ≈ 0.23, green 0x7B/255 ≈ 0.48 and blue 0xD5/255 ≈ 0.84.
        int color = GlobalApplication.getInstance().getApplicationContext().getResources().getColor(R.color.player_cell_selection_color);
        float lineWidth = Utility.dip2px(5f);
        mSelectionMeta.setRectColor(((0xff0000 & color) >> 16) / 255f,
                ((0xff00 & color) >> 8) / 255f, (0xff & color) / 255f);
        mSelectionMeta.setLineWidth(lineWidth);
        mSelectionMeta.setVisible(false);

        // progress bar
        float progressbarW = Utility.dip2px(30f);
        mProgressbarMeta = new GLProgressMeta();
        mProgressbarMeta.setFrame((getFrame().size.width - progressbarW) / 2f, (getFrame().size.height - progressbarW) / 2f,
                progressbarW, progressbarW);
        mProgressbarMeta.setResizeMask(RESIZE_MASK_FIX_LEFT | RESIZE_MASK_FIX_RIGHT |
                RESIZE_MASK_FIX_TOP | RESIZE_MASK_FIX_BOTTOM);
        addSubMeta(mProgressbarMeta);
        mProgressbarMeta.setVisible(false);

        // state font
        float textH = Utility.dip2px(20f);
        mStateFontMeta = new GLFontSurfaceMeta();
        mStateFontMeta.setText("");
        mStateFontMeta.setFontColor(0xffffffff);
        // The state text is centred in a band 20dp high that starts 2dp below the centre icon, so
        // it depends on mReconnectMeta already having its frame.
        mStateFontMeta.setFrameCenterOfFrame(0, mReconnectMeta.getFrame().bottom() + Utility.dip2px(2f),
                getFrame().size.width, textH);
        mStateFontMeta.setResizeMask(RESIZE_MASK_FIX_LEFT | RESIZE_MASK_FIX_RIGHT |
                RESIZE_MASK_FIX_TOP | RESIZE_MASK_FIX_BOTTOM);
        addSubMeta(mStateFontMeta);

        float hddTextH = Utility.dip2px(20f);
        // An opaque dark layout that covers the whole cell; its tips text and help button are
        // children of it, so hiding the layout also hides them.
        mHddErrorLayoutMeta = new GLColorRectMeta();
        mHddErrorLayoutMeta.setRectColor(0.18f, 0.18f, 0.18f, 1f);
        mHddErrorLayoutMeta.setFrame(0, 0, getFrame().size.width, getFrame().size.height);
        mHddErrorLayoutMeta.setResizeMask(GLImageSurfaceMeta.RESIZE_MASK_FIX_WIDTH | GLImageSurfaceMeta.RESIZE_MASK_FIX_HEIGHT);
        addSubMeta(mHddErrorLayoutMeta);
        mHddErrorLayoutMeta.setVisible(false);

        mHddErrorTipsTvMeta = new GLFontSurfaceMeta();
        mHddErrorTipsTvMeta.setFontColor(0xffffffff);
        mHddErrorTipsTvMeta.setFontSize(Utility.dip2px(13f));
        // The tip text starts near the top of the centre icon and the help button below the icon's
        // bottom, so together they take the place of the hidden centre icon.
        mHddErrorTipsTvMeta.setFrameCenterOfFrame(0, mReconnectMeta.getFrame().top() + Utility.dip2px(2f),
                getFrame().size.width, hddTextH);
        mHddErrorTipsTvMeta.setResizeMask(RESIZE_MASK_FIX_LEFT | RESIZE_MASK_FIX_RIGHT |
                RESIZE_MASK_FIX_TOP | RESIZE_MASK_FIX_BOTTOM);
        mHddErrorLayoutMeta.addSubMeta(mHddErrorTipsTvMeta);

        mHddErrorTipsButtonMeta = new GLFontSurfaceMeta();
        mHddErrorTipsButtonMeta.setText(Utility.getResString(R.string.common_click_for_help));
        mHddErrorTipsButtonMeta.setFontColor(Utility.getResColor(R.color.common_blue));
        mHddErrorTipsButtonMeta.setFontSize(Utility.dip2px(13f));
        mHddErrorTipsButtonMeta.setFrameCenterOfFrame(0, mReconnectMeta.getFrame().bottom() + Utility.dip2px(2f),
                getFrame().size.width, getFrame().size.height);
        mHddErrorTipsButtonMeta.setResizeMask(RESIZE_MASK_FIX_LEFT | RESIZE_MASK_FIX_RIGHT |
                RESIZE_MASK_FIX_TOP | RESIZE_MASK_FIX_BOTTOM);
        mHddErrorLayoutMeta.addSubMeta(mHddErrorTipsButtonMeta);

        // Applies the final sizes and the icon layout once, now that every sub-meta referenced by
        // relayoutSubMeta exists.
        relayoutSubMeta();
    }

    private void initListeners() {
        // Each listener keeps its own gesture state between its onDown and onUp calls; the only
        // state they share is the cell's mMatrix.
        setOnPinchListener(new PinchListener());
        setOnScrollListener(new ScrollListener());
    }

    @Override
    public void setFrame(float x, float y, float w, float h) {
        super.setFrame(x, y, w, h);
        relayoutSubMeta();
        updatePercentages();
        if (mYUVSurfaceMeta != null) {
            // update yuv surface display percentages
            mYUVSurfaceMeta.updatePercentage(mXPercentage, mYPercentage);
        }
    }

    public void setStatusImagePos(STATUS_IMAGE_POS pos) {
        // Skips the relayout when the position is unchanged.
        if (mStatusImagePos == pos) return;
        mStatusImagePos = pos;
        relayoutSubMeta();
    }

    /**
     * Recomputes every size-dependent frame, then places the visible status icons from right to
     * left, each step moving offsetX further left; icons that are hidden are skipped and keep
     * their old frames, which is why every visibility setter calls this again.
     */
    private void relayoutSubMeta() {
        float h = getFrame().size.height;

        float progressSize = Utility.dip2px(33f);
        float reconnectSize = Utility.dip2px(50f);
        mProgressbarMeta.setFrame((getFrame().size.width - progressSize) / 2f, (getFrame().size.height - progressSize) / 2f,
                progressSize, progressSize);
        mReconnectMeta.setFrame((getFrame().size.width - reconnectSize) / 2f, (getFrame().size.height - reconnectSize) / 2f,
                reconnectSize, reconnectSize);
        mStateFontMeta.setFrameCenterOfFrame(0, mReconnectMeta.getFrame().bottom() + Utility.dip2px(2f),
                getFrame().size.width, Utility.dip2px(20f));
        mHddErrorTipsTvMeta.setFrameCenterOfFrame(0, mReconnectMeta.getFrame().top() + Utility.dip2px(2f),
                getFrame().size.width, Utility.dip2px(20f));
        mHddErrorTipsButtonMeta.setFrameCenterOfFrame(0, mReconnectMeta.getFrame().bottom() + Utility.dip2px(2f),
                getFrame().size.width, Utility.dip2px(20f));

        int mask = GLImageSurfaceMeta.RESIZE_MASK_FIX_LEFT | GLImageSurfaceMeta.RESIZE_MASK_FIX_BOTTOM;

        // Puts the icons 10dp inside the top of a centred 16:9 area of the cell. At a density of
        // 1, a 160x120 cell gives 10 + (120 - 90) / 2 = 25. A 320x120 cell gives 10 + (120 - 180)
        // / 2 = -20, which the branch below turns into 10.
        float offsetY = Utility.dip2px(10f) + (getFrame().size.height - getFrame().size.width * 9f / 16f) / 2f;
        if (offsetY < 0) {
            offsetY = -offsetY / 2f;
        }

        float offsetX = Utility.dip2px(10f);

        // Icon size is a fifth of the cell height, kept between 10dp and 25dp; for example, at a
        // density of 1 a cell 100px high gives min(25, 20) = 20, which stays 20 after the 10
        // minimum.
        float width = Math.min(Utility.dip2px(25f), h / 5f);
        width = Math.max(Utility.dip2px(10f), width);

        // Mirrors the same inset from the bottom edge: with h = 120, width = 24 and offsetY = 25,
        // the icons start at 120 - 24 - 25 = 71.
        if (mStatusImagePos == STATUS_IMAGE_POS.RIGHT_BOTTOM) {
            mask = GLImageSurfaceMeta.RESIZE_MASK_FIX_LEFT | GLImageSurfaceMeta.RESIZE_MASK_FIX_TOP;
            offsetY = h - width - offsetY;
        }

        // The sound icon keeps its bitmap's own size and sits at the very top-right corner,
        // whatever offsetY is; it only shifts the icons after it to the left.
        if (mSoundImageMeta.getIsVisible()) {
            mSoundImageMeta.setResizeMask(mask);
            mSoundImageMeta.setFrame(getFrame().size.width - mSoundOffBitmap.getWidth(), 0,
                    mSoundOffBitmap.getWidth(), mSoundOffBitmap.getHeight());
            offsetX += Utility.dip2px(5f) + width;
        }

        if (mDogCatAlarmImageMeta.getIsVisible()) {
            mDogCatAlarmImageMeta.setResizeMask(mask);
            mDogCatAlarmImageMeta.setFrame(getFrame().size.width - width - offsetX, offsetY, width, width);
            offsetX += Utility.dip2px(5f) + width;
        }

        if (mVehicleAlarmImageMeta.getIsVisible()) {
            mVehicleAlarmImageMeta.setResizeMask(mask);
            mVehicleAlarmImageMeta.setFrame(getFrame().size.width - width - offsetX, offsetY, width, width);
            offsetX += Utility.dip2px(5f) + width;
        }

        if (mPeopleAlarmImageMeta.getIsVisible()) {
            mPeopleAlarmImageMeta.setResizeMask(mask);
            mPeopleAlarmImageMeta.setFrame(getFrame().size.width - width - offsetX, offsetY, width, width);
            offsetX += Utility.dip2px(5f) + width;
        }

        if (mMDStateImageMeta.getIsVisible()) {
            mMDStateImageMeta.setResizeMask(mask);
            mMDStateImageMeta.setFrame(getFrame().size.width - width - offsetX, offsetY, width, width);
            offsetX += Utility.dip2px(5f) + width;
        }

        if (mLowBatteryMeta.getIsVisible()) {
            mLowBatteryMeta.setResizeMask(mask);
            mLowBatteryMeta.setFrame(getFrame().size.width - width - offsetX, offsetY, width, width);
            offsetX += Utility.dip2px(5f) + width;
        }

        // The record badge goes last, at the left end of the row; its height matches the other
        // icons, its width follows the bitmap ratio, and its clock font is half the icon size.
        if (mRecordContentMeta.getIsVisible()) {
            mRecordContentMeta.setResizeMask(mask);
            float recordAspectRatio = (float) mRecordBitmap.getWidth() / (float) mRecordBitmap.getHeight();
            mRecordContentMeta.setFrame(getFrame().size.width - (recordAspectRatio * width) - offsetX, offsetY,
                    recordAspectRatio * width, width);
            mRecordFontMeta.setFontSize(width / 2f);
            mRecordFontMeta.setFrameOrigin(mRecordContentMeta.getFrame().size.width / 8f * 3f,
                    (width - mRecordFontMeta.getFrame().size.height) / 2f + 1);
            offsetX += mRecordContentMeta.getFrame().size.width + Utility.dip2px(5f);
        }
    }

    public void setSelected(boolean selected) {
        // Skips redundant visibility changes.
        if (selected == mSelectionMeta.getIsVisible()) return;
        mSelectionMeta.setVisible(selected);
    }

    public void setForceOriginalRatioDisplay(boolean enable) {
        mOriginalRatioDisplay = enable;
    }

    /**
     * Stores the frame before anything else because updatePercentages reads mImageData.
     */
    public void setImageData(YUVFrameData data) {
        mImageData = data;

        // With no frame the video surface is emptied and the still background picture is shown
        // instead.
        if (data == null) {
            mYUVSurfaceMeta.clear();
            fillBackground();
            return;
        }

        // The percentages depend on the frame's size, so they are refreshed for each frame before
        // the upload.
        updatePercentages();

        mYUVSurfaceMeta.update2(data.getWidth(), data.getHeight(), data.getYData(), data.getUVData(),
                data.getYUVType(), mXPercentage, mYPercentage);

        // Live video covers the cell, so the still picture is dropped; this also marks the
        // background for reload, so the next null frame fetches it again.
        clearBackground();
    }

    /**
     * Works out how much of the cell each axis of the frame fills when the aspect ratio is kept;
     * without original-ratio display, or without a frame, both values are 1 and the frame
     * stretches over the whole cell.
     */
    private void updatePercentages() {
        if (mImageData == null) {
            mXPercentage = 1;
            mYPercentage = 1;
            return;
        }

        if (!mOriginalRatioDisplay && !GlobalApplication.getInstance().getIsOriginalRatioDisplay()) {
            mXPercentage = 1;
            mYPercentage = 1;
            return;
        }

        // Compares how much the frame must shrink along each axis. For a 1280x720 frame in a
        // 400x400 cell, d1 = 3.2 and d2 = 1.8, so the else branch sets mYPercentage = 1.8 / 3.2 =
        // 0.5625: full width and a letterboxed height. Equal ratios also take the else branch and
        // give 1.
        float d1 = mImageData.getWidth() / getFrame().size.width;
        float d2 = mImageData.getHeight() / getFrame().size.height;
        if (d1 < d2) {
            mXPercentage = d1 / d2;
            // Ratios above 0.9 snap to 1, so nearly matching shapes fill the cell instead of
            // leaving thin bars.
            if (mXPercentage > 0.9f) {
                mXPercentage = 1f;
            }
            mYPercentage = 1f;
        } else {
            mYPercentage = d2 / d1;
            if (mYPercentage > 0.9f) {
                mYPercentage = 1f;
            }
            mXPercentage = 1f;
        }
    }

    /**
     * A null path removes the picture and turns reloading off. Any other path asks for a reload
     * only when it differs from the stored one, so passing the same path again also clears a
     * pending reload flag.
     */
    public void setBackgroundImagePath(String path) {
        if (path == null) {
            clearBackground();
            mNeedReloadBackground = false;
        } else {
            mNeedReloadBackground = !path.equals(mBackgroundImagePath);
        }

        mBackgroundImagePath = path;
    }

    /**
     * Called when no video frame is available; a null or empty path just removes the picture.
     */
    private void fillBackground() {
        if (mBackgroundImagePath == null || mBackgroundImagePath.isEmpty()) {
            mBackgroundMeta.setBitmap(null);
            return;
        }

        if (mImageLoadingListener == null) {
            // Created on first use and then reused for every load of this cell; a completed load
            // puts the bitmap on the background meta, and a cancelled load calls fillBackground
            // again to retry.
            mImageLoadingListener = new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    mBackgroundMeta.setBitmap(loadedImage);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    fillBackground();
                }
            };
        }

        // Loads only when the path changed, the bitmap was cleared, or nothing is shown yet, so
        // repeated null frames do not start a new load each time.
        if (mNeedReloadBackground || !mBackgroundMeta.hasBitmap()) {
            ImageLoader.getInstance().loadImage(mBackgroundImagePath, mImageLoadingListener);
        }
    }

    private void clearBackground() {
        // Marks the background for reload whenever a path exists, so the next fillBackground
        // brings the picture back.
        mBackgroundMeta.setBitmap(null);
        mNeedReloadBackground = mBackgroundImagePath != null;
    }

    public boolean isScaled() {
        // Pan and pinch leave the matrix at identity when the view is not zoomed, so any other
        // matrix means the video is zoomed or moved.
        return !mMatrix.isIdentity();
    }

    public void recoverViewScale() {
        // Does nothing if already reset; otherwise it pushes the identity transform to the video
        // surface.
        if (mMatrix.isIdentity()) return;
        mMatrix.reset();
        mYUVSurfaceMeta.setTransformWithMatrix(mMatrix);
    }

    /**
     * Resets the cell's picture, video and zoom together, for example before it shows a different
     * stream.
     */
    public void clear() {
        clearBackground();
        mYUVSurfaceMeta.clear();
        recoverViewScale();
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public void setImageBackgroundVisible(boolean visible) {
        if (visible == mBackgroundMeta.getIsVisible()) return;
        mBackgroundMeta.setVisible(visible);
    }

    public void setCenterImageMode(CENTER_IMAGE_MODE mode) {
        // The centre icon is shown for every mode except LOADING and NONE; the spinner is shown
        // only for LOADING.
        mReconnectMeta.setVisible(CENTER_IMAGE_MODE.LOADING != mode && CENTER_IMAGE_MODE.NONE != mode);
        mProgressbarMeta.setVisible(CENTER_IMAGE_MODE.LOADING == mode);
        switch (mode) {
            case PLAY:
                mReconnectMeta.setBitmap(mPlayBitmap);
                break;

            case RELOAD:
                mReconnectMeta.setBitmap(mReconnectBitmap);
                break;

            case PASSWORD:
                mReconnectMeta.setBitmap(mPasswordBitmap);
                break;

            case VIDEOLOST:
                mReconnectMeta.setBitmap(mDisconnectBitmap);
                break;

            case CHECK:
                mReconnectMeta.setBitmap(mCheckBitmap);
                break;

            case INITIALIZATION:
                mReconnectMeta.setBitmap(mInitializationBitmap);
                break;

            // LOADING and NONE leave the previous bitmap in place, since the icon is hidden
            // anyway.
            case LOADING:
            case NONE:
                // do nothing
                break;

            // Covers any mode not listed above by falling back to the play icon.
            default:
                mReconnectMeta.setBitmap(mPlayBitmap);
                break;
        }
    }

    /**
     * Cancels any running timer first, so only one clock ticks per cell at a time.
     */
    private void startRecordTimer(long startMillis) {
        final long time = startMillis;
        if (mRecordTimer != null) {
            mRecordTimer.cancel();
            mRecordTimer = null;
        }
        mRecordTimer = new Timer();
        TimerTask task = new TimerTask() {
            long mStartMillis = time;
            @Override
            public void run() {
                // Rounds to the nearest second and shows minutes:seconds with no hour field; for
                // example 61,499 ms gives (61499 + 500) / 1000 = 61, shown as 01:01, and 3600 s
                // gives 60:00.
                long diff = System.currentTimeMillis() - mStartMillis;
                long time = (diff + 500) / 1000;
                String timeStr = String.format("%02d:%02d", (time / 60), (time % 60));
                mRecordFontMeta.setText(timeStr);
            }

        };
        // Runs at once and then every 1000 ms on the java.util.Timer's own background thread, not
        // on the thread that called this method.
        mRecordTimer.schedule(task, 0, 1000);
    }

    private void stopRecordTimer() {
        if (mRecordTimer != null) {
            mRecordTimer.cancel();
            mRecordTimer = null;
        }
    }

    public void setDarkBackgroundVisible(boolean visible) {
        if (visible == mDarkBackgroundMeta.getIsVisible()) return;
        mDarkBackgroundMeta.setVisible(visible);
    }

    public void setProgressbarVisible(boolean visible) {
        if (visible == mProgressbarMeta.getIsVisible()) return;
        mProgressbarMeta.setVisible(visible);
    }

    public void setYUVSurfaceVisible(boolean visible) {
        if (visible == mYUVSurfaceMeta.getIsVisible()) return;
        mYUVSurfaceMeta.setVisible(visible);
    }

    public void updateRecordSignalByRecordStatus(boolean show, long startMillis) {
        // When the badge is already shown, the call returns early, so a new startMillis is ignored
        // until the badge is hidden and shown again.
        if (show == mRecordContentMeta.getIsVisible()) return;
        mRecordContentMeta.setVisible(show);
        // Visibility has to change before the relayout, because only visible icons get placed.
        relayoutSubMeta();
        if (show) {
            startRecordTimer(startMillis);
        } else {
            stopRecordTimer();
        }
    }

    /**
     * Unlike the other setters this one always relays out, even when nothing changed; the help
     * button can be hidden while the layout and its text stay visible.
     */
    public void setHddErrorIsVisible(boolean layoutVisible, boolean textButtonVisible, String strHddError) {
        mHddErrorLayoutMeta.setVisible(layoutVisible);
        mHddErrorTipsTvMeta.setText(strHddError);
        mHddErrorTipsButtonMeta.setVisible(textButtonVisible);
        relayoutSubMeta();
    }

    /**
     * Each icon setter below follows the same pattern: it returns early if nothing changed,
     * otherwise it sets visibility and repacks the row so the other icons close the gap or make
     * room.
     */
    public void setLowBatteryIsVisible(boolean visible) {
        if (visible == mLowBatteryMeta.getIsVisible()) return;
        mLowBatteryMeta.setVisible(visible);
        relayoutSubMeta();
    }

    public void setAlarmImageIsVisible(boolean visible) {
        if (visible == mMDStateImageMeta.getIsVisible()) return;
        mMDStateImageMeta.setVisible(visible);
        relayoutSubMeta();
    }

    public void setPeopleAlarmImageIsVisible(boolean visible) {
        if (visible == mPeopleAlarmImageMeta.getIsVisible()) return;
        mPeopleAlarmImageMeta.setVisible(visible);
        relayoutSubMeta();
    }

    public void setVehicleAlarmImageIsVisible(boolean visible) {
        if (visible == mVehicleAlarmImageMeta.getIsVisible()) return;
        mVehicleAlarmImageMeta.setVisible(visible);
        relayoutSubMeta();
    }

    public void setDogCatAlarmImageIsVisible(boolean visible) {
        if (visible == mDogCatAlarmImageMeta.getIsVisible()) return;
        mDogCatAlarmImageMeta.setVisible(visible);
        relayoutSubMeta();
    }

    public void setSoundImageIsVisible(boolean visible) {
        if (visible == mSoundImageMeta.getIsVisible()) return;
        mSoundImageMeta.setVisible(visible);
        relayoutSubMeta();
    }

    public void setStateStringVisible(boolean visible) {
        if (visible == mStateFontMeta.getIsVisible()) return;
        mStateFontMeta.setVisible(visible);
    }

    /**
     * Centres the state text again, because a new string has a different width.
     */
    public void setStateString(String str) {
        mStateFontMeta.setText(str);
        mStateFontMeta.setFrameCenterOfFrame(0, mReconnectMeta.getFrame().bottom() + Utility.dip2px(2f),
                getFrame().size.width, Utility.dip2px(20f));
    }

    /**
     * The click listener goes on the centre icon, whatever bitmap setCenterImageMode gives it.
     */
    public void setReconnectClickListener(GLImageSurfaceMeta.OnClickListener listener) {
        mReconnectMeta.setOnClickListener(listener);
    }

    /**
     * The click listener goes on the sound icon, which holds the on/off state read by
     * getIsSoundOn.
     */
    public void setTalkClickListener(GLImageSurfaceMeta.OnClickListener listener) {
        mSoundImageMeta.setOnClickListener(listener);
    }

    public void setHddErrorTipsButtonClickListener(IGLSurfaceMeta.IOnTapListener tapListener) {
        mHddErrorTipsButtonMeta.setOnTapListener(tapListener);
    }

    public void setPinchDelegate(IPlayerCellPinchDelegate delegate) {
        mPinchDelegate = delegate;
    }

    /**
     * Pans the zoomed video; accept() limits panning to times when the matrix is not identity, so
     * a drag on an unzoomed cell does nothing here.
     */
    private class ScrollListener implements IGLSurfaceMeta.IOnScrollListener {
        private PointF mCenterPointF = new PointF();
        private PointF mStartPointF = new PointF();
        private Matrix mStartMatrix = new Matrix();
        private float[] mStartMatrixValues = new float[9];

        @Override
        public boolean accept() {
            return isScaled();
        }

        /**
         * Takes a snapshot of the touch-down point and the current matrix, which onScroll uses as
         * its base.
         */
        @Override
        public void onDown(MotionEvent e) {
            float x = getFrame().size.width;
            float y = getFrame().size.height;
            mCenterPointF.set(x / 2, y / 2);
            mStartPointF.set(e.getX(), e.getY());
            mStartMatrix.set(mMatrix);
            mStartMatrix.getValues(mStartMatrixValues);
        }

        @Override
        public void onScroll(MotionEvent e, MotionEvent ev1, float distanceX, float distanceY) {
            // Uses the total offset from the touch-down point and starts again from the snapshot,
            // rather than adding up each event's distance, so rounding errors do not build up over
            // a long drag.
            float x = ev1.getX() - mStartPointF.x;
            float y = ev1.getY() - mStartPointF.y;
            mMatrix.set(mStartMatrix);
            mMatrix.postTranslate(x, y);
            makeMatrixInBounds();
            mYUVSurfaceMeta.setTransformWithMatrix(mMatrix);
        }

        @Override
        public void onUp(MotionEvent e) {
        }
    }

    /**
     * UNKNOWN means the current gesture has not committed yet; ZOOM means it was handed to the
     * delegate; EZOOM means the cell is scaling its own matrix.
     */
    private enum PINCH_MODE {
        UNKNOWN,
        ZOOM,
        EZOOM,
    };

    private class PinchListener implements IGLSurfaceMeta.IOnPinchListener {

        /**
         * Upper limit on the total matrix scale; the lower limit is 1, so pinching never shrinks
         * the video below the cell.
         */
        public static final int MAX_SCALE = 100;
        /**
         * -1 means the pinch has not yet passed MIX_CONTROL_DISTANCE in this gesture; onPinch
         * captures its base values the first time it does.
         */
        private float mStartDistance = -1;
        private Matrix mStartMatrix = new Matrix();
        private PointF mMiddlePointF = new PointF();
        private PointF mCenterPointF = new PointF();
        private float[] mStartMatrixValues = new float[9];
        private PINCH_MODE mPinchMode = PINCH_MODE.UNKNOWN;
        private boolean mCanCallbackStartElectronicZoomIn = false;

        @Override
        public void onDown(MotionEvent e) {
            mPinchMode = PINCH_MODE.UNKNOWN;
            mStartDistance = -1;
            float x = getFrame().size.width;
            float y = getFrame().size.height;
            mCenterPointF.set(x / 2, y / 2);
            // onStartElectronicZoomIn may fire only for a gesture that begins unzoomed, and at
            // most once in it.
            mCanCallbackStartElectronicZoomIn = !isScaled();
        }

        @Override
        public void onPinch(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            float distance = Utility.spacing(e2);
            if (distance > MIX_CONTROL_DISTANCE) {
                // On the first event that passes the threshold, this stores the start distance, a
                // copy of the matrix and the midpoint between the first two pointers, which later
                // events use as their base.
                if (-1 == mStartDistance) {
                    mStartDistance = distance;
                    mStartMatrix.set(mMatrix);
                    mStartMatrix.getValues(mStartMatrixValues);
                    Matrix inverse = new Matrix();
                    mStartMatrix.invert(inverse);
                    float[] touch = new float[2];
                    touch[0] = (e2.getX(0) + e2.getX(1)) / 2;
                    touch[1] = (e2.getY(0) + e2.getY(1)) / 2;
                    mMiddlePointF.set(touch[0], touch[1]);
                }
                // Uniform scaling is assumed, so the X scale stands for the current zoom level.
                float currentScale = mStartMatrixValues[Matrix.MSCALE_X];
                float newScale = distance / mStartDistance;
                // Spreading the fingers goes to the delegate when one exists and refuses
                // electronic zoom; it receives playerCellPinchZoomIn once per gesture, and further
                // events are ignored until onUp.
                if (newScale > 1f) {
                    if (mPinchDelegate != null && !mPinchDelegate.acceptElectronicZoomIn()) {
                        if (PINCH_MODE.UNKNOWN == mPinchMode) {
                            mPinchDelegate.playerCellPinchZoomIn();
                            mPinchMode = PINCH_MODE.ZOOM;
                        }
                        return;
                    }
                } else if (newScale < 1f) {
                    // Pinching in on an unzoomed cell goes to the delegate as
                    // playerCellPinchZoomOut, once per gesture; pinching in on a zoomed cell falls
                    // through and shrinks the matrix.
                    if (mPinchDelegate != null && !isScaled()) {
                        if (PINCH_MODE.UNKNOWN == mPinchMode) {
                            mPinchDelegate.playerCellPinchZoomOut();
                            mPinchMode = PINCH_MODE.ZOOM;
                        }
                        return;
                    }
                } else {
                    // A ratio of exactly 1 returns the gesture to UNKNOWN and leaves the transform
                    // unchanged.
                    mPinchMode = PINCH_MODE.UNKNOWN;
                    return;
                }
                // Once the gesture was handed to the delegate, it never changes the matrix in the
                // same gesture.
                if (PINCH_MODE.ZOOM == mPinchMode) {
                    return;
                }
                mPinchMode = PINCH_MODE.EZOOM;
                // Clamps the total scale to 1..100 and then converts it back to a factor relative
                // to the start. At scale 2 with ratio 1.5, the total is 3 and the factor 1.5. At
                // scale 80 with ratio 2, the total is clamped from 160 to 100, giving 1.25. At
                // scale 2 with ratio 0.4, the total is clamped from 0.8 to 1, giving 0.5.
                newScale = newScale * currentScale;
                newScale = Math.max(Math.min(newScale, MAX_SCALE), 1);
                newScale = newScale / currentScale;
                // The pivot is the pinch midpoint measured from the cell centre, the same
                // centre-based origin that makeMatrixInBounds uses for its symmetric limits.
                float dx = mMiddlePointF.x - mCenterPointF.x;
                float dy = mMiddlePointF.y - mCenterPointF.y;
                mMatrix.set(mStartMatrix);
                mMatrix.postScale(newScale, newScale, dx, dy);
            }
            // This also runs for small spreads below the threshold, so the current matrix is
            // clamped again and pushed to the surface.
            makeMatrixInBounds();
            mYUVSurfaceMeta.setTransformWithMatrix(mMatrix);

            // Tells the delegate the first time this gesture makes the view zoomed.
            if (isScaled() && mCanCallbackStartElectronicZoomIn) {
                mCanCallbackStartElectronicZoomIn = false;
                if (mPinchDelegate != null) {
                    mPinchDelegate.onStartElectronicZoomIn();
                }
            }
        }

        @Override
        public void onUp(MotionEvent e) {
            // Resetting here lets the next pinch capture a new base and commit to a mode again.
            mStartDistance = -1;
            mPinchMode = PINCH_MODE.UNKNOWN;
        }
    }

    // Clamps the translation so the scaled image never leaves the cell's frame.
    private void makeMatrixInBounds() {
        mMatrix.getValues(mMatrixValues);
        float scale = mMatrixValues[Matrix.MSCALE_X];
        float dx = mMatrixValues[Matrix.MTRANS_X];
        float dy = mMatrixValues[Matrix.MTRANS_Y];

        // The largest allowed shift is half of the overhang of the scaled content. For a cell 400
        // wide with mXPercentage 1 and scale 2, dxMax = 400 * (2 - 1) / 2 = 200, so dx = 250 is
        // pulled back by -50. With mXPercentage 0.5625 and scale 1.5, the product is below 1, so
        // dxMax is 0 and the content is recentred on that axis.
        float dxMax = getFrame().size.width * (mXPercentage * scale - 1) / 2;
        if (dxMax < 0) dxMax = 0;
        float dyMax = getFrame().size.height * (mYPercentage * scale - 1) / 2;
        if (dyMax < 0) dyMax = 0;

        float xConstrain, yConstrain;
        if (dx > dxMax) {
            xConstrain = dxMax - dx;
        } else if (dx < -dxMax) {
            xConstrain = -dxMax - dx;
        } else {
            xConstrain = 0;
        }

        if (dy > dyMax) {
            yConstrain = dyMax - dy;
        } else if (dy < -dyMax) {
            yConstrain = -dyMax - dy;
        } else {
            yConstrain = 0;
        }

        // Moves by the difference only, so a translation already inside the limits is left
        // unchanged.
        mMatrix.postTranslate(xConstrain, yConstrain);
    }


    public boolean getIsSoundOn() {
        // The sound icon's selected flag holds the on/off state; setIsSoundOn updates it together
        // with the icon bitmap.
        return mSoundImageMeta.isSelected();
    }

    public void setIsSoundOn(boolean on) {
        mSoundImageMeta.setSelected(on);
        mSoundImageMeta.setBitmap(on ? mSoundOnBitmap : mSoundOffBitmap);
    }

    /**
     * Implemented by the owner of the cell. acceptElectronicZoomIn decides whether spreading
     * fingers zooms inside the cell, playerCellPinchZoomIn and playerCellPinchZoomOut receive
     * pinches the cell does not handle itself, and onStartElectronicZoomIn reports the first time
     * a gesture zooms an unzoomed cell.
     */
    public interface IPlayerCellPinchDelegate {
        boolean acceptElectronicZoomIn();
        void onStartElectronicZoomIn();
        void playerCellPinchZoomIn();
        void playerCellPinchZoomOut();
    }
}
