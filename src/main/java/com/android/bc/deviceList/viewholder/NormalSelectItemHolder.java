/*
 * Shows one choice in a selectable list: a title, an optional description, and a check mark for
 * the selected choice. Title color and check mark depend on whether the item can be clicked and
 * whether it is selected. A click reports the item's tag only for clickable items.
 */
package com.android.bc.deviceList.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.bean.otherbean.NormalSelectItem;
import com.android.bc.util.Utility;
import com.mcu.bralerex.R;

public class NormalSelectItemHolder extends RemoteViewHolder<NormalSelectItem> {

    private View mContentView;

    private TextView mItemTitleTv;

    private TextView mItemDescriptionTv;

    private ImageView mItemSelectedImageView;


    public NormalSelectItemHolder(View itemView) {
        super(itemView);
        this.mContentView = itemView;
        mItemTitleTv = itemView.findViewById(R.id.item_text_view);
        mItemDescriptionTv = itemView.findViewById(R.id.item_description_text_view);
        mItemSelectedImageView = itemView.findViewById(R.id.item_selected_image_view);
    }

    @Override
    public void bindViewData(final NormalSelectItem data) {
        mItemTitleTv.setText(data.getTitle());
        mItemDescriptionTv.setText(data.getDescription());
        // A null or empty description hides the description view, so the row shrinks to the title.
        if (TextUtils.isEmpty(data.getDescription())){
            mItemDescriptionTv.setVisibility(View.GONE);
        } else {
            mItemDescriptionTv.setVisibility(View.VISIBLE);
        }
        // An item that cannot be clicked is grayed out and never shows the check mark, even if it
        // is marked selected.
        if (!data.isIsClickable()) {
            mItemTitleTv.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.gray_4));
            // INVISIBLE keeps the check mark's space, so titles line up whether or not a row is
            // selected.
            mItemSelectedImageView.setVisibility(View.INVISIBLE);

        } else {
            // 当这一项为选定项时 要在右侧放置一个小钩
            if (data.isIsSelected()) {
                mItemSelectedImageView.setVisibility(View.VISIBLE);
                mItemTitleTv.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
            } else {
                mItemSelectedImageView.setVisibility(View.INVISIBLE);
                // A row that is not selected uses white in night mode and a fixed opaque color
                // otherwise.
                mItemTitleTv.setTextColor(Utility.getIsNightMode() ? Color.WHITE : 0xff333333);
            }
        }
        // The listener is replaced on every bind and checks clickability when clicked. A row that
        // cannot be clicked still takes clicks but reports nothing.
        this.mContentView.setOnClickListener(v -> {
            if (data.isIsClickable() && mListener != null) {
                mListener.onItemEvent(data.getTag(), false, null);

            }

        });

    }
}
