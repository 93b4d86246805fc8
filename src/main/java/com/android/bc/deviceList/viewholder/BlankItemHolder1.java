/*
 * Sizes a blank row to the height carried by its BlankItem1.
 */
package com.android.bc.deviceList.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.android.bc.bean.otherbean.BlankItem1;

/**
 * 用于保持一定高度的空白
 *
 * @see BlankItemHolder2
 */
public class BlankItemHolder1 extends AbsViewHolder<BlankItem1> {

    public BlankItemHolder1(View itemView) {
        super(itemView);
    }

    @Override
    public void bindViewData(BlankItem1 data) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // The cast to int drops any fractional part, so a height of 12.7 gives 12 px; the params
        // are set back so that the new height is laid out.
        layoutParams.height = (int) data.height;
        itemView.setLayoutParams(layoutParams);
    }
}
