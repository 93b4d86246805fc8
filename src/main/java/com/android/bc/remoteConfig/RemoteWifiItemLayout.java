/*
 * Draws a list row for one network: it inflates its own layout as a single child at the configured
 * item height, then shows an SSID, a signal image and a lock icon. setDiverMode picks which
 * divider views are visible for the top, center, bottom or single position, and a new row starts
 * in single mode. setParmas fills the row. The SSID text uses the blue resource colour when
 * selected; otherwise it uses one of two fixed colours, chosen by night mode.
 */
package com.android.bc.remoteConfig;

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

public class RemoteWifiItemLayout extends RelativeLayout
{
    private View mTopLongDiver;
    private View mTopShortDiver;
    private View mBottomLongDiver;
    private View mBottomShortDiver;
    private TextView mTextView;
    private ImageView mLockImg;
    private ImageView mSignalImg;

    /**
     * Modes accepted by setDiverMode. Any other value only logs an error and leaves the dividers
     * as they were.
     */
    public static final int ITEM_DIVER_MODE_TOP = 0;
    public static final int ITEM_DIVER_MODE_CENTER = 1;
    public static final int ITEM_DIVER_MODE_BOTTOM = 2;
    public static final int ITEM_DIVER_MODE_SINGLE = 3;

    public RemoteWifiItemLayout(Context context)
    {
        super(context);
        init();
    }

    public RemoteWifiItemLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public RemoteWifiItemLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // With no parent given, the layout's own root params are dropped and replaced by the
        // explicit full-width, fixed-height params below.
        RelativeLayout mRelativeLayout = (RelativeLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.remote_wifi_item, null, false);

        addView(mRelativeLayout, new LayoutParams(
                LayoutParams.MATCH_PARENT,
                (int)getResources().getDimension(R.dimen.remote_config_item_height)
        ));

        mTopLongDiver = mRelativeLayout.findViewById(R.id.remote_base_item_top_lone_diver);
        mTopShortDiver = mRelativeLayout.findViewById(R.id.remote_base_item_top_short_diver);
        mBottomLongDiver = mRelativeLayout.findViewById(R.id.remote_base_item_bottom_lone_diver);
        mBottomShortDiver = mRelativeLayout.findViewById(R.id.remote_base_item_bottom_short_diver);
        mTextView = mRelativeLayout.findViewById(R.id.ssid_tv);
        mLockImg = mRelativeLayout.findViewById(R.id.lock_img);
        mSignalImg = mRelativeLayout.findViewById(R.id.signal_intensity);
        // Single mode is the default and shows the long dividers at both top and bottom.
        setDiverMode(ITEM_DIVER_MODE_SINGLE);
    }

    public void setParmas(String ssidString, int signalIntensityImgId, boolean isConnect, boolean isSel) {
        mTextView.setText(ssidString);
        mSignalImg.setImageResource(signalIntensityImgId);
        // The lock icon follows isConnect, not isSel; isSel only affects the text colour.
        mLockImg.setVisibility(isConnect ? View.VISIBLE:View.GONE);
        mTextView.setTextColor(isSel ? Utility.getResColor(R.color.remote_blue_text) : Utility.getIsNightMode() ? -1973791 : -13421773);
    }

    public void setDiverMode(int diver_mode) {
        switch (diver_mode){
            // The top row has a long line above and a short line below. Center rows keep only the
            // short bottom line, and the bottom row keeps only the long bottom line, so a run of
            // rows has one long line at each end.
            case ITEM_DIVER_MODE_TOP:
                mTopLongDiver.setVisibility(VISIBLE);
                mTopShortDiver.setVisibility(GONE);
                mBottomLongDiver.setVisibility(GONE);
                mBottomShortDiver.setVisibility(VISIBLE);
                break;
            case ITEM_DIVER_MODE_CENTER:
                mTopLongDiver.setVisibility(GONE);
                mTopShortDiver.setVisibility(GONE);
                mBottomLongDiver.setVisibility(GONE);
                mBottomShortDiver.setVisibility(VISIBLE);
                break;
            case ITEM_DIVER_MODE_BOTTOM:
                mTopLongDiver.setVisibility(GONE);
                mTopShortDiver.setVisibility(GONE);
                mBottomLongDiver.setVisibility(VISIBLE);
                mBottomShortDiver.setVisibility(GONE);
                break;
            case ITEM_DIVER_MODE_SINGLE:
                mTopLongDiver.setVisibility(VISIBLE);
                mTopShortDiver.setVisibility(GONE);
                mBottomLongDiver.setVisibility(VISIBLE);
                mBottomShortDiver.setVisibility(GONE);
                break;
            default:
                Log.e(getClass().getName(), "(refreshDiverMode) --- error mode");
        }
    }
}
