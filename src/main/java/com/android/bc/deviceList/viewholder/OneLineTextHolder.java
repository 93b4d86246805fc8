/*
 * Shows one line of text, either plain with an optional size, or with a link built by Utility when
 * the item has link text.
 */
package com.android.bc.deviceList.viewholder;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.otherbean.OneLineTextItem;
import com.android.bc.util.Utility;

public class OneLineTextHolder extends AbsViewHolder<OneLineTextItem> {

    private final TextView mTv;

    public OneLineTextHolder(View itemView) {
        super(itemView);
        this.mTv = itemView.findViewById(R.id.tv);
    }

    @Override
    public void bindViewData(OneLineTextItem data) {
        if (TextUtils.isEmpty(data.getTextLink())) {
           this.mTv.setText(data.getText());
           // A size of 0 means no size is set. The view then keeps whatever size it last had,
           // including one set for an earlier item.
           if(data.getSize()!=0){
               this.mTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,data.getSize());
           }
        } else {
            // When link text is present, the size from the item is not applied.
            Utility.buildLinkTextView(mTv, data.getText(), data.getTextLink(), com.mcu.bralerex.R.color.b_6, data.getListener());
        }
    }
}
