/*
 * A list row that shows one Wi-Fi network, with its SSID, a signal icon, an optional lock icon and
 * top and bottom divider lines. Every constructor calls init, which inflates remote_wifi_item into
 * this view at a fixed height and caches the child views. Because of that, setParmas and
 * setDiverMode can be called on any instance. setParmas fills the row, and setDiverMode picks
 * which divider lines show from the row's place in its group.
 */
package com.android.bc.deviceconfig.WiFiSetUpWizard;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.util.Utility;

public class RemoteWifiItemLayout extends RelativeLayout {

    /**
     * Place of the row in its group: a top row shows a long line above and a short line below, a
     * center row only the short line below, a bottom row only a long line below, and a single row
     * long lines on both sides.
     */
    public static final int ITEM_DIVER_MODE_TOP = 0;
    public static final int ITEM_DIVER_MODE_CENTER = 1;
    public static final int ITEM_DIVER_MODE_BOTTOM = 2;
    public static final int ITEM_DIVER_MODE_SINGLE = 3;

    private View mTopLongDiver;
    private View mTopShortDiver;
    private View mBottomLongDiver;
    private View mBottomShortDiver;

    private TextView mTextView;
    private ImageView mLockImg, mSignalImg;

    public RemoteWifiItemLayout(Context context) {
        super(context);
        init();
    }

    public RemoteWifiItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RemoteWifiItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with a null parent drops the root's layout params, so the row is attached
        // through addView with explicit params: full width and the remote_config_item_height
        // dimension.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.remote_wifi_item, null, false);
        addView(layout, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.remote_config_item_height)));

        mTopLongDiver = layout.findViewById(R.id.remote_base_item_top_lone_diver);
        mTopShortDiver = layout.findViewById(R.id.remote_base_item_top_short_diver);
        mBottomLongDiver = layout.findViewById(R.id.remote_base_item_bottom_lone_diver);
        mBottomShortDiver = layout.findViewById(R.id.remote_base_item_bottom_short_diver);

        mTextView = (TextView) layout.findViewById(R.id.ssid_tv);
        mLockImg = (ImageView) layout.findViewById(R.id.lock_img);
        mSignalImg = (ImageView) layout.findViewById(R.id.signal_intensity);
        // A new row starts as a standalone single row until its owner sets its place in a group.
        setDiverMode(ITEM_DIVER_MODE_SINGLE);
    }

    /**
     * signalIntensity is a drawable resource id and goes straight to setImageResource. A selected
     * network uses the blue resource color; otherwise one fixed color is used in day mode and
     * another in night mode, checked on each call.
     */
    public void setParmas(String ssid, int signalIntensity, boolean lockVisible, boolean selectedValue){
        mTextView.setText(ssid);
        mSignalImg.setImageResource(signalIntensity);
        mLockImg.setVisibility(lockVisible ? VISIBLE : GONE);
        boolean isDayMode = !Utility.getIsNightMode();
        mTextView.setTextColor(selectedValue ? Utility.getResColor(R.color.remote_blue_text) : (isDayMode ? 0xff333333 : 0xffe1e1e1));
    }

    /**
     * Each mode sets all four divider views, so no line from the previous mode is left showing; an
     * unknown mode is only logged and leaves the current lines as they were.
     */
    public void setDiverMode(int mode){
        switch (mode){
            case ITEM_DIVER_MODE_TOP:
                mTopShortDiver.setVisibility(View.GONE);
                mTopLongDiver.setVisibility(View.VISIBLE);
                mBottomShortDiver.setVisibility(View.VISIBLE);
                mBottomLongDiver.setVisibility(View.GONE);
                break;
            case ITEM_DIVER_MODE_CENTER:
                mTopShortDiver.setVisibility(View.GONE);
                mTopLongDiver.setVisibility(View.GONE);
                mBottomShortDiver.setVisibility(View.VISIBLE);
                mBottomLongDiver.setVisibility(View.GONE);
                break;
            case ITEM_DIVER_MODE_BOTTOM:
                mTopShortDiver.setVisibility(View.GONE);
                mTopLongDiver.setVisibility(View.GONE);
                mBottomShortDiver.setVisibility(View.GONE);
                mBottomLongDiver.setVisibility(View.VISIBLE);
                break;
            case ITEM_DIVER_MODE_SINGLE:
                mTopShortDiver.setVisibility(View.GONE);
                mTopLongDiver.setVisibility(View.VISIBLE);
                mBottomShortDiver.setVisibility(View.GONE);
                mBottomLongDiver.setVisibility(View.VISIBLE);
                break;
            default:
                Log.e(getClass().getName(), "(refreshDiverMode) --- error mode");
                break;

        }
    }

}
