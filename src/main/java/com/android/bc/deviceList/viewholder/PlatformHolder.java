/*
 * Shows the platform text of an item in a single text view.
 */
package com.android.bc.deviceList.viewholder;

import android.view.View;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.otherbean.PlatformItem;

public class PlatformHolder extends AbsViewHolder<PlatformItem> {

    public PlatformHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindViewData(PlatformItem data) {
        TextView mTv = getView(R.id.tv_plat);
        // The text comes from a public field of the item, not from a getter.
        mTv.setText(data.text);
    }
}
