/*
 * Shows a group title row that may also act as a refresh control. The refresh label and icon are
 * shown only when the item asks for refresh. The click goes either to the item's own listener on
 * the main layout or to both holder listeners.
 */
package com.android.bc.deviceList.viewholder;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.otherbean.GroupTitleItem;

public class GroupItemHolder extends RemoteViewHolder<GroupTitleItem> {
    private TextView mTvGroupTitle;
    private TextView mTvRefresh;
    private ImageView mImRefresh;
    private View mainLayout;

    public GroupItemHolder(View itemView) {
        super(itemView);
        mainLayout = itemView.findViewById(R.id.ll_group_main);
        mTvGroupTitle = (TextView) itemView.findViewById(R.id.tv_group_title);
        mTvRefresh = (TextView) itemView.findViewById(R.id.tv_refresh);
        mImRefresh = (ImageView) itemView.findViewById(R.id.im_refresh);
    }

    @Override
    public void bindViewData(GroupTitleItem data) {
        // Gravity.BOTTOM is skipped, so in that case the title keeps whatever gravity it had
        // before, including one set by an earlier binding of this recycled view.
        if (data.getGravity() != Gravity.BOTTOM) {
            mTvGroupTitle.setGravity(data.getGravity());
        }
        // A null listener clears any listener left from a previous binding. The layout's root is
        // mainLayout, so the refresh listener below replaces this one.
        mainLayout.setOnClickListener(data.getOnClickListener());
        mTvGroupTitle.setText(data.getText());
        // The label and the icon share the same visibility. GONE removes their space when refresh
        // is off.
        mTvRefresh.setVisibility(data.isRefresh() ? View.VISIBLE : View.GONE);
        mImRefresh.setVisibility(data.isRefresh() ? View.VISIBLE : View.GONE);
        // The refresh listener is set only when mListener exists and the item asks for refresh. A
        // click then reports the sort index and tag with true to each listener that is set.
        if (mListener != null && data.isRefresh()) {
            itemView.setOnClickListener(v -> {
                if (mListenerDiff != null) {
                    mListenerDiff.onItemClick(data.getSortIndex(), true, null);
                }
                if (mListener != null) {
                    mListener.onItemEvent(data.getTag(), true, null);
                }
            });
        }
    }


}
