/*
 * Shows a row with a title and up to three optional icons: end, right and Wi-Fi frequency. Each
 * icon is hidden when its resource id is 0. A row click reports the item's tag through mListener,
 * with a flag that tells whether the row has no right icon.
 */
package com.android.bc.deviceList.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.otherbean.IconItem;

public class IconItemHolder extends RemoteViewHolder<IconItem> implements View.OnClickListener {
    /**
     * The last bound item is kept so onClick can read its tag and right icon.
     */
    private IconItem data;
    private final View mVRemoteSubLine;
    private TextView mTvTitle;
    private ImageView mImRight;
    private ImageView mImEnd;
    private ImageView mImWifiFrequency;


    public IconItemHolder(View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.im_title);
        mImRight = itemView.findViewById(R.id.im_right);
        mImEnd = itemView.findViewById(R.id.im_end);
        mImWifiFrequency = itemView.findViewById(R.id.wifi_frequency);
        this.mVRemoteSubLine = itemView.findViewById(R.id.v_remote_sub_line);
    }

    @Override
    public void bindViewData(IconItem data) {
        this.data = data;
        // A resource id of 0 means no icon. The view is then GONE so it takes no space. The same
        // rule applies to the next two icons.
        if(data.getEndIconRes()!=0){
            mImEnd.setVisibility(View.VISIBLE);
            mImEnd.setImageResource(data.getEndIconRes());
        }else{
            mImEnd.setVisibility(View.GONE);
        }
        if(data.getRightIconRes()!=0){
            mImRight.setVisibility(View.VISIBLE);
            mImRight.setImageResource(data.getRightIconRes());
        }else{
            mImRight.setVisibility(View.GONE);
        }
        if(data.getFrequencyIconRes()!=0){
            mImWifiFrequency.setVisibility(View.VISIBLE);
            mImWifiFrequency.setImageResource(data.getFrequencyIconRes());
        }else{
            mImWifiFrequency.setVisibility(View.GONE);
        }
        // The bottom line is either filled with a plain color or drawn with the divider drawable.
        this.mVRemoteSubLine.setBackgroundResource(data.isBottomLineFill() ? com.mcu.bralerex.R.color.bg_02 : com.mcu.bralerex.R.drawable.divide_line_setting);
        mTvTitle.setText(data.getTitle());
        // The click listener is attached only when mListener is set. It is not removed when the
        // listener is absent.
        if (mListener != null) {
            itemView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // The second argument is true only when the item has no right icon. For example,
        // rightIconRes 0 gives true.
        mListener.onItemEvent(data.getTag(), data.getRightIconRes() == 0, null);
    }
}
