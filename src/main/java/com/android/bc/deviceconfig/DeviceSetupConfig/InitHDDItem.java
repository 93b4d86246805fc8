/*
 * Shows one hard disk as a selectable row: init inflates the row layout into this FrameLayout, and
 * setData stores an HddItemData. refreshView then copies that object's flags, name and sizes into
 * the child views, including a used-space percentage bar. Tapping the selection icon flips its
 * selected state and then forwards the click to the listener set through onSelClickListener.
 */
package com.android.bc.deviceconfig.DeviceSetupConfig;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.bc.R;

public class InitHDDItem extends FrameLayout
{
    private ImageView mImgNeedFormat;
    private ImageView mImgSel;
    private TextView mTvName;
    private TextView mTvCapacity;
    private TextView mTvFree;
    private ProgressBar mPg;
    private View mTopPanel;

    /**
     * Holds the object last passed to setData. refreshView reads its fields directly, so it must
     * be non-null there.
     */
    private HddItemData mData;

    private OnClickListener mListener;

    /**
     * This constructor inflates the row through init, and refreshView depends on the child views
     * that init finds.
     */
    public InitHDDItem(Context context)
    {
        super(context);
        init(context);
    }


    public InitHDDItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InitHDDItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init(Context context)
    {
        View rootView = View.inflate(context, R.layout.hdd_info_layout, this);

        mImgNeedFormat = rootView.findViewById(R.id.hdd_info_icon_need_format);
        mImgSel = rootView.findViewById(R.id.hdd_info_icon_sel);
        mTvName = rootView.findViewById(R.id.hdd_info_name);
        mTvCapacity = rootView.findViewById(R.id.hdd_info_txt_capacity);
        mTvFree = rootView.findViewById(R.id.hdd_info_txt_free);
        mPg = rootView.findViewById(R.id.hdd_info_pg);
        mTopPanel = rootView.findViewById(R.id.hdd_info_rl_top);

        mImgSel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's state flips before the listener runs, so the v it receives (the icon
                // itself) already reports the new state. mData.isSel is not changed here.
                mImgSel.setSelected(!mImgSel.isSelected());

                if (mListener != null)
                {
                    mListener.onClick(v);
                }
            }
        });
    }

    /**
     * Only one listener is kept: a later call replaces it, and passing null stops the forwarding.
     */
    public void onSelClickListener(OnClickListener listener)
    {
        this.mListener = listener;
    }

    public void setData(HddItemData hddItemData)
    {
        this.mData = hddItemData;
        refreshView();
    }

    public HddItemData getData()
    {
        return mData;
    }

    private void refreshView()
    {
        mTopPanel.setVisibility(mData.showTopPanel ? View.VISIBLE : View.GONE);
        mImgNeedFormat.setVisibility(mData.shouldFormat ? View.VISIBLE : View.GONE);
        mImgSel.setSelected(mData.isSel);
        // A float is concatenated with its decimal part, so a capacity of 500 shows as "500.0GB".
        this.mTvCapacity.setText(mData.capacity + "GB");
        this.mTvFree.setText(mData.free + "GB");
        this.mTvName.setText(mData.name);

        // Used share as a percentage: capacity 500 and free 125 give (375/500)*100 = 75. If
        // capacity and free are both 0, the float division gives NaN, which the int cast below
        // turns into 0.
        float useRate = ((mData.capacity - mData.free)/mData.capacity)*100;

        // A max of 100 lets the percentage map straight onto the bar.
        mPg.setMax(100);
        mPg.setProgress((int)useRate);

        if (mData.showTopPanel)
        {
            mTvName.setText(mData.name);
        }
    }


    /**
     * capacity and free must use the same unit, since both are labelled GB and divided against
     * each other.
     */
    public static class HddItemData
    {
        public boolean showTopPanel;
        public boolean shouldFormat;
        public boolean isSel;
        public String name;
        public float capacity;
        public float free;
    }

}
