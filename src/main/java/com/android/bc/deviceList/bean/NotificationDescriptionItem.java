/*
 * Model for a fixed description row in a sorted list, inflated from
 * remote_description_item_layout. Its private holder writes the rich-notification "learn more"
 * string once, when the view is created.
 */
package com.android.bc.deviceList.bean;

import com.android.bc.bean.otherbean.SortedItem;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.RemoteViewHolder;

public class NotificationDescriptionItem extends SortedItem implements Viewable{

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean needEditMode) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutID(), parent, false);
        if (view == null) {
            return null;
        }

        return new NotificationHolder(view);
    }

    @Override
    public int layoutID() {
        return R.layout.remote_description_item_layout;
    }

    private static class NotificationHolder extends RemoteViewHolder<NotificationDescriptionItem> {

        public NotificationHolder(View itemView) {
            super(itemView);

            // The text is set here rather than in bindViewData because it never depends on the
            // item, so a recycled view already shows it.
            TextView descriptionText = itemView.findViewById(R.id.description_text);
            descriptionText.setText(R.string.common_rich_notification_learn_more);
        }

        @Override
        public void bindViewData(NotificationDescriptionItem data) {
        }
    }
}
