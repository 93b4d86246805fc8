/*
 * List row for one disk in setup, showing its name, a used-over-total text, a usage bar and a
 * selection icon. setData stores an HddItemData and redraws the row from it. A tap on the
 * selection icon flips the icon's selected state and then passes the click to the listener given
 * to onSelClickListener. Only the single-argument constructor inflates the layout and binds the
 * child views.
 */
package com.bralerex.init.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bc.library.util.CapacityUtil;
import com.bralerex.init.R;

public class InitHddConfigItem extends FrameLayout {

    private ImageView mImgNeedFormat;
    private ImageView mImgSel;
    private TextView mTvName;
    private TextView mTvCapacity;
    private ProgressBar mPg;
    private HddItemData mData;
    private OnClickListener mListener;

    public InitHddConfigItem(@NonNull Context context) {
        super(context);
        init(context);
    }

    public InitHddConfigItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InitHddConfigItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init(Context context) {
        View view = View.inflate(context, R.layout.init_hdd_item, this);

        mImgNeedFormat = view.findViewById(R.id.hdd_info_icon_need_format);
        mImgSel = view.findViewById(R.id.hdd_info_icon_sel);
        mTvName = view.findViewById(R.id.hdd_info_name);
        mTvCapacity = view.findViewById(R.id.hdd_info);
        mPg = view.findViewById(R.id.hdd_info_pg);
        mTopPanel = view.findViewById(R.id.hdd_info_rl_top);
        mImgSel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the icon's selected state changes here, not mData.isSel; a listener that
                // needs the choice reads the clicked view or updates the data itself.
                mImgSel.setSelected(!mImgSel.isSelected());
                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });
    }

    private View mTopPanel;

    public void setData(HddItemData data) {
        mData = data;
        refreshView();
    }

    private void refreshView() {
        mImgNeedFormat.setVisibility(mData.shouldFormat ? VISIBLE : GONE);
        
        mImgSel.setSelected(mData.isSel);
        mTvName.setText(mData.name);
        // capacity and free must share one unit; the used amount is their difference.
        float usedCap = mData.capacity - mData.free;
        // usedCapStr holds the formatted total capacity, scaled by 1024 before formatting; the
        // used part of the text comes from mData.usedStr, not from usedCap.
        String usedCapStr = CapacityUtil.convertCapacity(mData.capacity * 1024L);
        String capStr = String.format(getContext().getString(com.bc.resources.R.string.common_space), mData.usedStr, usedCapStr);
        mTvCapacity.setText(capStr);
        // Percent used. For example, capacity 1000 and free 996 give 0.4, which is raised to 1 so
        // a nearly empty disk still shows a sliver, while exactly 0 stays 0. Capacity 0 with free
        // 0 gives NaN, which casts to 0.
        float per = (usedCap / (mData.capacity * 1.0f)) * 100;
        if (per > 0 && per < 1) per = 1;
        mPg.setMax(100);
        mPg.setProgress((int) per);
        // Disks flagged for formatting draw the bar with the fail drawable, matching the visible
        // format icon.
        if (mData.shouldFormat) {
            mPg.setProgressDrawable(getContext().getResources().getDrawable(com.bc.resources.R.drawable.downloaddialog_progressbar_fail));
        } else {
            mPg.setProgressDrawable(getContext().getResources().getDrawable(com.bc.resources.R.drawable.downloaddialog_progressbar));
        }
    }

    public HddItemData getData() {
        return mData;
    }

    public void onSelClickListener(OnClickListener listener) {
        mListener = listener;
    }

    /**
     * Plain data holder read by refreshView; capacity and free are in the same unit, and usedStr
     * is shown as given.
     */
    public static class HddItemData {
        public boolean isSel;
        public long capacity;
        public long free;
        public String name;
        public String usedStr;
        public boolean shouldFormat;
    }
}
