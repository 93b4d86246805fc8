/*
 * Binds a BlankItem to a blank row by handing the item's click listener to an inner layout, and it
 * replaces that listener on every bind.
 */
package com.android.bc.deviceList.viewholder;

import android.view.View;

import com.android.bc.R;
import com.android.bc.bean.otherbean.BlankItem;

public class BlankItemHolder extends RemoteViewHolder<BlankItem> {

    private View mLinearLayout;

    public BlankItemHolder(View itemView) {
        super(itemView);
        findView(itemView);
    }

    private void findView(View itemView) {
        // The listener goes on this child layout, not on the row root, so taps outside the layout
        // are not handled here.
        mLinearLayout = itemView.findViewById(R.id.blank_ll);
    }

    @Override
    public void bindViewData(BlankItem data) {
        // A null listener clears the listener of the item a recycled row showed before.
        if (data.getOnClickListener() != null) {
            mLinearLayout.setOnClickListener(data.getOnClickListener());
        } else {
            mLinearLayout.setOnClickListener(null);
        }
    }
}
