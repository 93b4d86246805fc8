/*
 * Binds an AddingBaseItem to its row, showing the device name and a check view driven by the
 * item's status. HIDE removes the check from the layout. SELECTED and UNSELECTED show it and set
 * or clear its selected state. The payload overload does nothing, so a partial update leaves the
 * row as it was.
 */
package com.android.bc.bean.otherbean;

import android.view.View;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.deviceList.Payload;
import com.android.bc.deviceList.viewholder.AbsViewHolder;

public class AddingBaseHolder extends AbsViewHolder<AddingBaseItem>
{
    private TextView mTvDeviceName;
    private View mImCheck;

    public AddingBaseHolder(View view)
    {
        super(view);
        mTvDeviceName = itemView.findViewById(R.id.tv_device_name);
        mImCheck = itemView.findViewById(R.id.im_check);
    }

    @Override
    public void bindViewData(AddingBaseItem data)
    {
        mTvDeviceName.setText(data.deviceName);
        if (data.status == AddingBaseItem.HIDE)
        {
            // GONE rather than INVISIBLE, so the hidden check takes no space in the row.
            mImCheck.setVisibility(View.GONE);
        }
        else
        {
            mImCheck.setVisibility(View.VISIBLE);
            // Any status other than HIDE shows the check, but only SELECTED marks it; an unknown
            // value such as 5 shows an unselected check.
            mImCheck.setSelected(data.status == AddingBaseItem.SELECTED);
        }
    }

    @Override
    public void bindViewData(AddingBaseItem data, Payload payload)
    {

    }
}
