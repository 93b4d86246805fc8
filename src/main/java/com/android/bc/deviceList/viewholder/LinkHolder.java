/*
 * Colors the add-link text as enabled or disabled from the item.
 */
package com.android.bc.deviceList.viewholder;

import android.view.View;
import android.widget.TextView;

import com.android.bc.bean.otherbean.LinkItem;
import com.android.bc.util.Utility;
import com.mcu.bralerex.R;

public class LinkHolder extends AbsViewHolder<LinkItem> {
    public LinkHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindViewData(LinkItem data) {
        // The text view is looked up again on every bind instead of being kept in a field.
        TextView mTvAdd = getView(com.android.bc.R.id.tv_add);
        mTvAdd.setTextColor(data.isEnable() ? Utility.getResColor(R.color.b_6) : Utility.getResColor(R.color.font_disable));
    }
}
