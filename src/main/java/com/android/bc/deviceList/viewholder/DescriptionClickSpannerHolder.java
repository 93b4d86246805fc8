/*
 * Shows a line of text in which one range can be clicked, and reports a click on that range to
 * either or both listeners the holder may hold.
 */
package com.android.bc.deviceList.viewholder;

import android.view.View;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.otherbean.DescriptionClickSpannerItem;
import com.android.bc.util.Utility;
import com.bc.library.extension.SpannableExtKt;

public class DescriptionClickSpannerHolder extends RemoteViewHolder<DescriptionClickSpannerItem> {
    private TextView mTvGroupTitle;

    public DescriptionClickSpannerHolder(View itemView) {
        super(itemView);
        mTvGroupTitle = itemView.findViewById(R.id.tv_group_title);
    }

    @Override
    public void bindViewData(DescriptionClickSpannerItem data) {
        mTvGroupTitle.setText(data.getText());
        // The bottom padding is set again on every bind.
        mTvGroupTitle.setPadding(0, 0, 0, (int) Utility.getResDimention(com.bc.library.R.dimen.dp_4));
        // The clickable range runs from the item's start index to its end index. A click on it
        // calls each listener that is set, in this order.
        SpannableExtKt.clickSpan(mTvGroupTitle, data.getStartIndex(),data.getEndIndex(), com.mcu.bralerex.R.color.b_6, () -> {
            if (mListener != null) {
                mListener.onItemEvent(data.getTag(), false, null);
            }
            if (mListenerDiff != null) {
                mListenerDiff.onItemClick(data.getSortIndex(), false, null);
            }
            // The callback is a Kotlin function type, so returning null from Java is how it
            // returns no value.
            return null;
        });
    }
}
