/*
 * Renders one storage row: name, used and total space, a usage bar and a format button. setData
 * stores an HddItemData and redraws the whole row from it. The format button forwards clicks to
 * the listener set through onSelClickListener, but only when the data marks the user as super
 * admin.
 */
package com.android.bc.remoteConfig.hdd;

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

    private ImageView mImgNeedFormat;
    private TextView mTvName;
    private TextView mTvCapacity;
    private ProgressBar mPg;
    private View mTopPanel;
    private TextView mFormatBtn;

    private HddItemData mData;

    private View.OnClickListener mListener;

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
     * All three constructors call this, so the child views exist before setData can run.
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

    public void setData(HddItemData data) {
        mData = data;
        refreshView();
    }

    /**
     * Redraws every child from mData, so setData must have been given non-null data.
     */
    private void refreshView() {
        mTopPanel.setVisibility(visibility(mData.showTopPanel));
        mImgNeedFormat.setVisibility(visibility(mData.shouldFormat));
        String capacityString;
        // A disk that needs formatting shows a warning naming it instead of the used and total
        // text.
        if (mData.shouldFormat) {
            capacityString = String.format(Utility.getResString(com.mcu.bralerex.R.string.hdd_config_page_not_formatted_warning), mData.name);
        } else {
            capacityString = String.format(Utility.getResString(com.mcu.bralerex.R.string.common_space
            ),
                    Utility.convertCapacity((mData.capacity - mData.free) * 1024), Utility.convertCapacity(mData.capacity * 1024));

        }

        mTvCapacity.setText(capacityString);

        mTvName.setText(mData.name);

        // Used share in percent, with any non-zero share below 1 raised to 1 so the bar is not
        // drawn empty; e.g. capacity 1000 and free 995 gives 0.5, shown as 1.
        float percent = (mData.capacity - mData.free) / (mData.capacity * 1.0f) * 100;
        if (percent > 0 && percent < 1) {
            percent = 1;
        }
        mPg.setMax(100);
        mPg.setProgress((int) percent);
        if (mData.showTopPanel) {
            mTvName.setText(mData.name);
        }
        // While formatting, the button shows the in-progress text in the primary font color;
        // otherwise its red shade depends on whether the user is super admin.
        mFormatBtn.setText(Utility.getResString(mData.isFormatting ? com.mcu.bralerex.R.string.common_hdd_formating
                : com.mcu.bralerex.R.string.common_Format));
        mFormatBtn.setTextColor(mData.isFormatting ? Utility.getResColor(com.mcu.bralerex.R.color.font_primary)
                : Utility.getResColor(mData.superAdmin ? com.mcu.bralerex.R.color.red_6 : com.mcu.bralerex.R.color.red_disable));
        // The listener is read at click time, so it may be set before or after setData; clicks
        // without super admin are dropped.
        mFormatBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && mData.superAdmin) {
                    mListener.onClick(v);
                }
            }
        });
    }

    private int visibility(boolean visible) {
        return visible ? VISIBLE : GONE;
    }

    /**
     * Plain per-row values filled by the caller; refreshView reads every field.
     */
    public static class HddItemData {
        public boolean superAdmin;
        public String name;
        public long capacity;
        public long free;
        public boolean isFormatting;
        public boolean showTopPanel;
        public boolean shouldFormat;
    }

    public HddItemData getData() {
        return mData;
    }

    /**
     * Sets the handler the format button calls on a super-admin click.
     */
    public void onSelClickListener(OnClickListener listener) {
        mListener = listener;
    }
}
