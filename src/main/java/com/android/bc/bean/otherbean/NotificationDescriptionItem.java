/*
 * Describes a fixed description row whose item carries no data of its own. Its holder writes the
 * common_rich_notification_learn_more string into the description text view once, when the holder
 * is created. Because that text never depends on the item, binding has nothing left to do.
 */
package com.android.bc.bean.otherbean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;
import com.android.bc.deviceList.viewholder.RemoteViewHolder;

public class NotificationDescriptionItem extends SortedItem implements Viewable {

    @Override
    public int layoutID() {
        return R.layout.remote_description_item_layout;
    }

    @Override
    public RecyclerView.ViewHolder obtainViewHolder(ViewGroup parent, boolean hasSuffix) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(layoutID(), parent, false);
        if (itemView != null) {
            holder = new NotificationHolder(itemView);
        }
        return holder;
    }

    /**
     * Private, so only obtainViewHolder creates it.
     */
    private static class NotificationHolder extends RemoteViewHolder<NotificationDescriptionItem> {

        public NotificationHolder(View itemView) {
            super(itemView);
            // The layout must contain description_text; otherwise findViewById returns null and
            // setText throws.
            TextView notificationTextView = itemView.findViewById(R.id.description_text);
            // This string resource comes from a different R class than the layout and the view id.
            notificationTextView.setText(com.mcu.bralerex.R.string.common_rich_notification_learn_more);
        }

        /**
         * Empty because the constructor already set the text and the item has no fields to bind.
         */
        @Override
        public void bindViewData(NotificationDescriptionItem item) {

        }
    }
}
