/*
 * Binds an AddingBaseItem to a row showing the device name and a check view whose visibility and
 * selected state follow the item's status.
 */
package com.android.bc.deviceList.bean;

import android.view.View;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.deviceList.Payload;
import com.android.bc.deviceList.viewholder.AbsViewHolder;

public class AddingBaseHolder extends AbsViewHolder<AddingBaseItem>
{

    private TextView mTvDeviceName;
    private View mImCheck;

    public AddingBaseHolder(View itemView)
    {
        super(itemView);
        mTvDeviceName = itemView.findViewById(R.id.tv_device_name);
        mImCheck = itemView.findViewById(R.id.im_check);
    }

    @Override
    public void bindViewData(AddingBaseItem item)
    {
        mTvDeviceName.setText(item.deviceName);
        // HIDE removes the check view from layout; any other status shows it, and only SELECTED
        // marks it selected, so UNSELECTED or an unlisted value shows it unselected.
        if (item.status == AddingBaseItem.HIDE)
        {
            mImCheck.setVisibility(View.GONE);
        }
        else
        {
            mImCheck.setVisibility(View.VISIBLE);
            mImCheck.setSelected(item.status == AddingBaseItem.SELECTED);
        }
    }

    /**
     * Payload updates do nothing here, so a partial rebind leaves the row as it was.
     */
    @Override
    public void bindViewData(AddingBaseItem item, Payload payload)
    {

    }
}
