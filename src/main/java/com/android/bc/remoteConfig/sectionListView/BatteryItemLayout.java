/*
 * Builds one settings-list row with a title, a description, a battery gauge that can animate while
 * charging, an optional left icon and an optional right status image, framed by top and bottom
 * divider lines. Both constructors inflate the row content and cache its child views, so every
 * other method can rely on those fields being set. A caller fills the row with show(), which first
 * hides the optional parts and then reveals the ones it is given. It picks the dividers with
 * setDiverMode(), usually from the row's position inside a section.
 */
package com.android.bc.remoteConfig.sectionListView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.BatteryView;
import com.android.bc.component.RedDotImageView;

public class BatteryItemLayout extends RelativeLayout {

    public static final int ITEM_MODE_SEL = 0;
    public static final int ITEM_MODE_HAS_SUB = 1;
    public static final int ITEM_MODE_NO_SUB = 2;
    public static final int ITEM_MODE_TOGGLE = 3;
    public static final int ITEM_MODE_EDIT = 4;
    public static final int ITEM_MODE_CUSTOM_RIGHT_IMAGE = 5;
    public static final int ITEM_MODE_CUSTOM_RIGHT_HAS_SUB = 6;
    public static final int NO_IMAGE_RESOURCES = 0;

    /**
     * Divider modes: TOP shows the long top line and the short bottom line, CENTER only the short
     * bottom line, BOTTOM only the long bottom line, and SINGLE both long lines.
     */
    public static final int ITEM_DIVER_MODE_TOP = 0;
    public static final int ITEM_DIVER_MODE_CENTER = 1;
    public static final int ITEM_DIVER_MODE_BOTTOM = 2;
    public static final int ITEM_DIVER_MODE_SINGLE = 3;

    public static final int REMOTE_CONFIG_DEFAULT_BLANK_ITEM_HEIGHT = 45;

    private static final String TAG = "RemoteItemLayout";
    private LayoutInflater mLayoutInflater;

    private View mTopShortDiver;
    private View mTopLongDiver;
    private View mBottomShortDiver;
    private View mBottomLongDiver;
    private RedDotImageView mIconView;
    private TextView mTextView;
    private TextView mCenterTipText;
    private TextView mDescText;

    /**
     * Plain int held for callers through getValue/setValue; findViews resets it to 0.
     */
    private int mValue;

    private Object mTag;
    private int mDiverMode;

    private LinearLayout mLayout;
    private BatteryView mPercentView;
    private ImageView mChargePluginImg;



    public BatteryItemLayout(Context context) {
        super(context);
        findViews();
    }

    public BatteryItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        findViews();
    }


    /**
     * Inflates battery_item without a parent, so the root's own XML layout params are not applied;
     * the row is then added with explicit params, and each child view is looked up once and
     * cached.
     */
    public void findViews() {
        mLayoutInflater = LayoutInflater.from(getContext());
        RelativeLayout inflateLayout = (RelativeLayout) mLayoutInflater
                .inflate(R.layout.battery_item, null, false);

        RelativeLayout.LayoutParams inflateLayoutWidthHeightParams;
        // Width fills this layout and height comes from the shared remote_config_item_height
        // dimension, because the detached inflate above left the root with no usable size.
        inflateLayoutWidthHeightParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(com.bc.library.R.dimen.remote_config_item_height));
        addView(inflateLayout, inflateLayoutWidthHeightParams);

        mLayout = (LinearLayout) inflateLayout.findViewById(R.id.remote_base_item_layout);
        mIconView = (RedDotImageView) inflateLayout.findViewById(R.id.left_icon_image);
        mTextView = (TextView) inflateLayout.findViewById(R.id.remote_base_item_text_view);
        mCenterTipText = (TextView) inflateLayout.findViewById(R.id.center_tip_text);
        mDescText = (TextView) inflateLayout.findViewById(R.id.desc_text);

        mTopLongDiver = inflateLayout.findViewById(R.id.remote_base_item_top_lone_diver);
        mTopShortDiver = inflateLayout.findViewById(R.id.remote_base_item_top_short_diver);
        mBottomLongDiver = inflateLayout.findViewById(R.id.remote_base_item_bottom_lone_diver);
        mBottomShortDiver = inflateLayout.findViewById(R.id.remote_base_item_bottom_short_diver);

        mPercentView = (BatteryView) inflateLayout.findViewById(R.id.battery_view);
        mChargePluginImg = (ImageView) inflateLayout.findViewById(R.id.battery_status);
        mValue = 0;
        // New rows start framed on both sides (long top and long bottom line) until a caller picks
        // a mode from the row's section position.
        setDiverMode(ITEM_DIVER_MODE_SINGLE);
    }

    //--------------------------show-----------------------
    public void show(String title, int resImageIdLeft, String desc, int rightResImageId, int percent, boolean isCharging) {
        // Hides the optional parts first, so a recycled row never keeps an icon, image or gauge
        // from its previous item; the title is not hidden there and is simply overwritten here.
        setDefault();

        mTextView.setVisibility(VISIBLE);
        mTextView.setText(title);

        mDescText.setVisibility(VISIBLE);
        mDescText.setText(desc);

        mPercentView.setVisibility(VISIBLE);
        // The percent is applied before the charging state so the animation starts from the
        // current level; the second argument is passed as false.
        mPercentView.setBatteryPercentage(percent,false);
        if (isCharging){
            mPercentView.startChargeAnimation();
        }else {
            mPercentView.stopChargingAnimation();
        }

        // A right image id of NO_IMAGE_RESOURCES (0) removes the view entirely (GONE), so it takes
        // no space.
        if (rightResImageId == NO_IMAGE_RESOURCES){
            mChargePluginImg.setVisibility(GONE);
        }else {
            mChargePluginImg.setVisibility(VISIBLE);
            mChargePluginImg.setImageResource(rightResImageId);
        }

        // A missing left icon becomes INVISIBLE rather than GONE, so the icon's space is kept in
        // the layout.
        if (resImageIdLeft == NO_IMAGE_RESOURCES){
            mIconView.setVisibility(INVISIBLE);
        }else {
            mIconView.setVisibility(VISIBLE);
            mIconView.setImageResource(resImageIdLeft);
        }
    }

    /**
     * Resets the optional views to GONE; the centre tip text is never shown again by show(), so it
     * stays hidden for battery rows.
     */
    private void setDefault() {
        mIconView.setVisibility(GONE);
        mIconView.setVisibility(GONE);
        mCenterTipText.setVisibility(GONE);
        mDescText.setVisibility(GONE);
        mChargePluginImg.setVisibility(GONE);
        mPercentView.setVisibility(GONE);
    }

    /**
     * This function are used to set remote layout height.
     * @param baseView for this is a base view, we can set the height of its first child layout through it.
     * @param layoutHeight sets remote layout height
     */
    public static void setLayoutHeight(View baseView, int layoutHeight) {
        // Static helper: assumes baseView is a RelativeLayout whose first child is the row content
        // (for this class, the inflated battery_item root) and gives that child full width and the
        // given height in pixels.
        RelativeLayout remoteItemLayout = (RelativeLayout) baseView;
        View view = remoteItemLayout.getChildAt(0);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight);
        view.setLayoutParams(params);
    }


    //--------------------------setting--------------------------
    public void setLeftImageRedDot(boolean show) {
        // The red dot is drawn by the icon itself, so invalidate() forces a redraw for the new
        // flag to appear.
        mIconView.setIsHasRedDot(show);
        mIconView.invalidate();
    }

    public boolean getIsLeftImageHasRedDot() {
        return mIconView.isHasRedDot();
    }

    public void setLeftIconVisibility(int visibility) {
        // Besides the icon, this moves the start of the short bottom divider; it assumes that
        // divider sits in a LinearLayout, since its params are cast to LinearLayout.LayoutParams.
        // Any value other than the three visibility constants changes nothing.
        switch (visibility){
            case View.VISIBLE:
                mIconView.setVisibility(VISIBLE);
                ((LinearLayout.LayoutParams) mBottomShortDiver.getLayoutParams()).setMargins(
                        getResources().getDimensionPixelSize(com.bc.library.R.dimen.remote_item_margin_left), 0, 0, 1);
                break;
            case View.INVISIBLE:
                mIconView.setVisibility(INVISIBLE);
                ((LinearLayout.LayoutParams) mBottomShortDiver.getLayoutParams()).setMargins(
                        getResources().getDimensionPixelSize(com.bc.library.R.dimen.remote_item_margin_left), 0, 0, 1);
                break;
            // With the icon GONE the divider's left margin switches to the
            // remote_item_left_image_margin_left dimension; VISIBLE and INVISIBLE both use
            // remote_item_margin_left, and every case keeps a 1-pixel bottom margin.
            case View.GONE:
                mIconView.setVisibility(GONE);
                ((LinearLayout.LayoutParams) mBottomShortDiver.getLayoutParams()).setMargins(
                        getResources().getDimensionPixelSize(com.bc.library.R.dimen.remote_item_left_image_margin_left), 0, 0, 1);
                break;
        }
    }

    public void setDiverMode(int diverMode) {
        // The mode is stored even when it is not one of the four known values; in that case the
        // divider visibility is left as it was and only an error is logged.
        mDiverMode = diverMode;
        switch (diverMode) {
            case ITEM_DIVER_MODE_TOP:
                mTopShortDiver.setVisibility(GONE);
                mTopLongDiver.setVisibility(VISIBLE);
                mBottomShortDiver.setVisibility(VISIBLE);
                mBottomLongDiver.setVisibility(GONE);
                break;
            case ITEM_DIVER_MODE_CENTER:
                mTopShortDiver.setVisibility(GONE);
                mTopLongDiver.setVisibility(GONE);
                mBottomShortDiver.setVisibility(VISIBLE);
                mBottomLongDiver.setVisibility(GONE);
                break;
            case ITEM_DIVER_MODE_BOTTOM:
                mTopShortDiver.setVisibility(GONE);
                mTopLongDiver.setVisibility(GONE);
                mBottomShortDiver.setVisibility(GONE);
                mBottomLongDiver.setVisibility(VISIBLE);
                break;
            case ITEM_DIVER_MODE_SINGLE:
                mTopShortDiver.setVisibility(GONE);
                mTopLongDiver.setVisibility(VISIBLE);
                mBottomShortDiver.setVisibility(GONE);
                mBottomLongDiver.setVisibility(VISIBLE);
                break;
            default:
                Log.e(TAG, "(refreshDiverMode) --- error mode");
        }
    }


    //--------------------------getting--------------------------
    public int getDiverMode() {
        return mDiverMode;
    }

    public int getValue() {
        return mValue;
    }

    public void setValue(int value) {
        mValue = value;
    }
}
