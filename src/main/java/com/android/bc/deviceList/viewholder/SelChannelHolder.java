/*
 * Binds a channel selection row with a name and a select button that shows the item's selected
 * flag, or is hidden when the item ignores the check. The holder keeps the last bound item so that
 * a row click is forwarded to that item's own listener.
 */
package com.android.bc.deviceList.viewholder;

import android.view.View;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.otherbean.SelChannelItem;

public class SelChannelHolder extends AbsViewHolder<SelChannelItem> implements View.OnClickListener {

    private View selBtn;
    private SelChannelItem data;

    public SelChannelHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindViewData(SelChannelItem data) {
        this.data = data;
        // The button is looked up through getView on each bind rather than once in the
        // constructor.
        selBtn = getView(R.id.sel_channel_btn);
        itemView.setOnClickListener(SelChannelHolder.this);

        // Items that ignore the check hide the button, and their selected state is not applied.
        if (data.isIgnoreCheck()) {
            selBtn.setVisibility(View.GONE);
        } else {
            selBtn.setVisibility(View.VISIBLE);
            selBtn.setSelected(data.getIsSelected());
        }
        ((TextView)getView(R.id.sel_channel_name)).setText(data.name);
    }

    /**
     * The item's listener must be non-null, because the click calls it directly.
     */
    @Override
    public void onClick(View v) {
        data.getListener().onClick(v);
    }
}
