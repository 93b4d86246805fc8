/*
 * Binds one row of a playback-type selection dialog, showing an icon, a label and a check mark
 * that is visible only while the item is selected. A tap on the row first reports the item's tag
 * to the inherited listener, then flips the item's selected flag in place and redraws the check
 * mark without a full rebind.
 */
package com.android.bc.deviceList.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.otherbean.SelectPlaybackTypeDialogItem;

public class SelectPlaybackTypeDialogItemHolder extends RemoteViewHolder<SelectPlaybackTypeDialogItem> {

    public interface SelectPlaybackTypeDialogItemHolderDelegate {
        void onItemSelected();
    }

    private TextView mContentTv;
    private ImageView mLeftImageView;
    private ImageView mSelectedButton;
    private View mContainer;
    private SelectPlaybackTypeDialogItemHolderDelegate mDelegate;

    public SelectPlaybackTypeDialogItemHolder(View itemView, SelectPlaybackTypeDialogItemHolderDelegate delegate) {
        super(itemView);
        mLeftImageView = itemView.findViewById(R.id.select_alarm_type_dialog_item_left_iamge);
        mContentTv = itemView.findViewById(R.id.select_alarm_type_dialog_item_content_text_view);
        mSelectedButton = itemView.findViewById(R.id.select_alarm_type_dialog_item_type_selected_image_view);
        mContainer = itemView.findViewById(R.id.elect_alarm_type_dialog_item_container);
    }

    @Override
    public void bindViewData(SelectPlaybackTypeDialogItem item) {
        mLeftImageView.setImageResource(item.getLeftImageRes());
        mContentTv.setText(item.getContent());
        mSelectedButton.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        // The click handler is replaced on every bind, so a recycled holder always acts on the
        // item it currently shows.
        mContainer.setOnClickListener(view -> {
            if (mListener != null) {
                // The value argument is always false, so a receiver learns only which tag was
                // tapped; the selection state stays on the item.
                mListener.onItemEvent(item.getTag(), false, null);
            }
            // This changes the bound model object itself, so a later bind of the same item shows
            // the flipped state.
            item.setIsSelected(!item.isSelected());
            mSelectedButton.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        });
    }
}
