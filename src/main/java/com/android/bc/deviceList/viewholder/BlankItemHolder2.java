/*
 * Makes a tap on a blank row report an item event to the holder's listener.
 */
package com.android.bc.deviceList.viewholder;

import android.view.View;

import com.android.bc.bean.otherbean.BlankItem2;

public class BlankItemHolder2 extends RemoteViewHolder<BlankItem2> {

    public BlankItemHolder2(View itemView) {
        super(itemView);
    }

    @Override
    public void bindViewData(BlankItem2 data) {
        // mListener is read when the tap happens, so a listener set after binding still receives
        // the event, and nothing is sent while it is null.
        itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemEvent("", false, null);
            }
        });
    }
}
