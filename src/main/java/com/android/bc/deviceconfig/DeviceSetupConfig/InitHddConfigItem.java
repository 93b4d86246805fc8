/*
 * Shows one disk as a list row. The one-argument constructor inflates the layout and binds the
 * icons, texts and bar. setData stores an HddItemData and refreshView renders the name, the used
 * and total text, a percentage bar and a format-needed marker. Tapping the select icon toggles it
 * locally and then forwards the click to the listener given to onSelClickListener.
 */
package com.android.bc.deviceconfig.DeviceSetupConfig;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.util.Utility;

public class InitHddConfigItem extends FrameLayout {
    private ImageView mImgNeedFormat;
    private ImageView mImgSel;
    private TextView mTvName;
    private TextView mTvCapacity;
    private ProgressBar mPg;

    private View mTopPanel;

    private OnClickListener mListener;
    private HddItemData mData;

    public InitHddConfigItem(Context context) {
        super(context);
        init(context);
    }

    public InitHddConfigItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InitHddConfigItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init(Context context) {
        View view = inflate(context, R.layout.init_hdd_item, this);
        mImgNeedFormat = (ImageView) view.findViewById(R.id.hdd_info_icon_need_format);
        mImgSel = (ImageView) view.findViewById(R.id.hdd_info_icon_sel);
        mTvName = (TextView) view.findViewById(R.id.hdd_info_name);
        mTvCapacity = (TextView) view.findViewById(R.id.hdd_info);
        mPg = (ProgressBar) view.findViewById(R.id.hdd_info_pg);
        mTopPanel = view.findViewById(R.id.hdd_info_rl_top);

        mImgSel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is toggled before the listener runs. A later setData overwrites it from
                // isSel.
                mImgSel.setSelected(!mImgSel.isSelected());

                if (mListener != null) {
                    mListener.onClick(v);
                }
            }
        });
    }

    public void onSelClickListener(final OnClickListener l) {
        mListener = l;
    }

    public void setData(HddItemData data) {
        mData = data;
        refreshView();
    }

    public HddItemData getData() {
        return mData;
    }

    private void refreshView() {
        mImgNeedFormat.setVisibility(mData.shouldFormat ? VISIBLE : GONE);

        mImgSel.setSelected(mData.isSel);

        mTvName.setText(mData.name);

        float used = mData.capacity - mData.free;
        // The used part comes preformatted in usedStr, while the total is capacity scaled by 1024
        // and formatted here, matching the adapter's scaling.
        String tmp = String.format(Utility.getResString(R.string.common_space),
                mData.usedStr, Utility.convertCapacity(((long) (mData.capacity) * 1024)));
        mTvCapacity.setText(tmp);

        // Gives the used share of capacity as a percentage, truncated to an int by setProgress.
        // Any value strictly between 0 and 1 is raised to 1, so a nearly empty disk still shows a
        // sliver. For example, capacity 1000 and free 995 give 0.5, which shows as 1.
        float per = (used / ((float) mData.capacity * 1.0f)) * 100;
        if (per > 0 && per < 1) {
            per = 1;
        }
        mPg.setMax(100);
        mPg.setProgress((int) per);

        // Disks that need formatting get the fail-styled progress drawable. All others get the
        // normal one.
        if (mData.shouldFormat) {
            mPg.setProgressDrawable(getContext().getResources().getDrawable(R.drawable
                    .downloaddialog_progressbar_fail));
        } else {
            mPg.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.downloaddialog_progressbar));
        }
    }

    /**
     * Plain holder filled by the adapter. capacity and free share one unit, and both are scaled by
     * 1024 only when formatted.
     */
    public static class HddItemData {
        public boolean isSel;
        public boolean shouldFormat;
        public String name;
        public long capacity;
        public long free;
        public String usedStr;
    }
}
