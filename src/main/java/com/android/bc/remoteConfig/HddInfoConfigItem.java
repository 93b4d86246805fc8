/*
 * A list row view that shows one storage device: its name, a used/total capacity line or a
 * not-formatted warning, a usage bar, and a format button. Callers build an HddItemData and pass
 * it to setData, which stores it and redraws every child view from it; setData must run before the
 * row is shown, because refreshView reads mData without a null check. Clicks on the format button
 * go through a wrapper that reads mListener when the click happens. Because of that,
 * onSelClickListener can be called before or after setData.
 */
package com.android.bc.remoteConfig;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.util.Utility;

public class HddInfoConfigItem extends FrameLayout {
    private TextView mTvName;
    private TextView mTvCapacity;
    private ProgressBar mPg;
    private ImageView mImgNeedFormat;
    private View mTopPanel;
    private HddItemData mData;
    private TextView mFormatBtn;
    private OnClickListener mListener;

    public HddInfoConfigItem(Context context) {
        super(context);

        init(context);
    }

    public HddInfoConfigItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HddInfoConfigItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates the layout with this view as root, so its children attach directly here; every
     * constructor calls it, so the child fields are set before any setData call.
     */
    private void init(Context context) {
        View view = View.inflate(context, R.layout.hdd_item_layout, this);
        mImgNeedFormat = view.findViewById(R.id.hdd_info_icon_need_format);
        mTvName = view.findViewById(R.id.hdd_info_name);
        mTvCapacity = view.findViewById(R.id.hdd_info_txt_capacity);
        mPg = view.findViewById(R.id.hdd_info_pg);
        mTopPanel = view.findViewById(R.id.hdd_info_rl_top);
        mFormatBtn = view.findViewById(R.id.format_btn);
    }

    /**
     * Replaces the listener that format-button clicks are forwarded to; the wrapper set in
     * refreshView picks up the new value on the next click without a redraw.
     */
    public void onSelClickListener(OnClickListener listener) {
        mListener = listener;
    }

    public void setData(HddItemData data) {
        mData = data;

        refreshView();
    }

    public HddItemData getData() {
        return mData;
    }

    /**
     * Redraws all child views from mData, so any field changed on the holder only shows after
     * another setData call.
     */
    private void refreshView() {
        mTopPanel.setVisibility(mData.showTopPanel ? VISIBLE : GONE);
        mImgNeedFormat.setVisibility(mData.shouldFormat ? VISIBLE : GONE);
        long capacityTmp = (long) mData.capacity;
        long freeTmp = (long) mData.free;

        /*** Get capacity desc ***/
        String freeAndTotalCapacityStr = mData.shouldFormat
                ? String.format(
                        Utility.getResString(R.string.hdd_config_page_not_formatted_warning),
                        mData.name)
                : String.format(
                        Utility.getResString(R.string.common_space),
                        Utility.convertCapacity((capacityTmp - freeTmp) * 1024),
                        Utility.convertCapacity(capacityTmp * 1024));
        mTvCapacity.setText(freeAndTotalCapacityStr);
        mTvName.setText(mData.name);
        // Set used percent (If the used percent less than 1%, let it to 1%)
        float percent = (capacityTmp - freeTmp) / (capacityTmp * 1f) * 100f;
        percent = percent > 0 && percent < 1 ? 1.0f : percent;
        /*** Set progress ***/
        mPg.setMax(100);
        // The int cast truncates, so 37.9 percent draws as 37.
        mPg.setProgress((int) percent);

        if (mData.showTopPanel) {
            mTvName.setText(mData.name);
        }

        // Text and colour both follow isFormatting: a formatting label in the title colour while
        // formatting, otherwise the format label in red.
        mFormatBtn.setText(
                Utility.getResString(
                        mData.isFormatting
                                ? R.string.common_hdd_formating
                                : R.string.common_Format));
        mFormatBtn.setTextColor(
                Utility.getResColor(
                        mData.isFormatting
                                ? R.color.text_color_title
                                : R.color.common_red_text));
        // A fresh wrapper is attached on each refresh and does nothing while no listener has been
        // set.
        mFormatBtn.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onClick(v);
                        }
                    }
                });
    }

    /**
     * Plain holder filled by the adapter; capacity and free must be in the same unit, since used
     * space is computed as their difference.
     */
    public static class HddItemData {
        public String name;
        public boolean showTopPanel;
        public boolean shouldFormat;
        public boolean isFormatting;
        public long capacity;
        public long free;
    }
}
