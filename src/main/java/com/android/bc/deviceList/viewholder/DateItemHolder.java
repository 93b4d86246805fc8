/*
 * Shows a date entry as a list row: its text, a text color that shows whether the entry is
 * disabled, an optional underline, and a click handler.
 */
package com.android.bc.deviceList.viewholder;

import android.view.View;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.otherbean.DateItem;
import com.android.bc.util.Utility;

public class DateItemHolder extends AbsViewHolder<DateItem> {
    private final TextView mTv;
    private final View mUnderline;

    public DateItemHolder(final View itemView) {
        super(itemView);
        this.mTv = this.getView(R.id.date_item_text);
        this.mUnderline = this.getView(R.id.date_underline);
    }

    @Override
    public void bindViewData(final DateItem data) {
        this.mTv.setText(data.getText());
        // Both colors are looked up from the text view's context on every bind, so a recycled row
        // keeps no color from its last item.
        final int fontTertiary = Utility.getResColor(this.mTv.getContext(), com.mcu.bralerex.R.color.font_tertiary);
        final int fontPrimary = Utility.getResColor(this.mTv.getContext(), com.mcu.bralerex.R.color.font_primary);
        this.mTv.setTextColor(data.isDisable() ? fontTertiary : fontPrimary);
        // INVISIBLE rather than GONE keeps the underline's space, so rows with and without an
        // underline keep the same height.
        this.mUnderline.setVisibility(data.isUnderline() ? View.VISIBLE : View.INVISIBLE);
        // The item's listener is read when the row is clicked, not when it is bound.
        this.mItemView.setOnClickListener(v -> data.getListener().onClick(v));
    }
}
