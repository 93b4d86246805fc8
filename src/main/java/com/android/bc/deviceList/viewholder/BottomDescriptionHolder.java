/*
 * Shows the text of a BottomDescriptionItem in one TextView that the constructor looks up once.
 */
package com.android.bc.deviceList.viewholder;

import android.view.View;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.otherbean.BottomDescriptionItem;

public class BottomDescriptionHolder extends RemoteViewHolder<BottomDescriptionItem> {

    private TextView mTvGroupTitle;

    public BottomDescriptionHolder(View itemView) {
        super(itemView);
        mTvGroupTitle = (TextView) itemView.findViewById(R.id.tv_group_title);
    }

    @Override
    public void bindViewData(BottomDescriptionItem data) {
        mTvGroupTitle.setText(data.getText());
    }
}
