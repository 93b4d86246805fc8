/*
 * Binds a card-style row: a title with a caller-chosen color, an optional left image with a spacer
 * beside it, and an optional right image. A click reports the item's tag to the shared event
 * listener when one is set.
 */
package com.android.bc.deviceList.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.android.bc.R;
import com.android.bc.bean.otherbean.RemoteCardItem;

public class RemoteCardHolder extends RemoteViewHolder<RemoteCardItem>
{
    private TextView mTitleTv;
    private ImageView mLeftImageView;
    private ImageView mRightImageView;
    private View mPlaceholderView;
    private CardView mCardView;

    public RemoteCardHolder(View itemView)
    {
        super(itemView);
        mTitleTv = itemView.findViewById(R.id.remote_card_item_title_tv);
        mLeftImageView = itemView.findViewById(R.id.remote_card_item_left_image_view);
        mRightImageView = itemView.findViewById(R.id.remote_card_item_right_image_view);
        mPlaceholderView = itemView.findViewById(R.id.remote_card_item_left_placeholder);
        mCardView = itemView.findViewById(R.id.remote_card_background);
    }

    @Override
    public void bindViewData(RemoteCardItem item)
    {
        // The placeholder follows the left image, so the title keeps its offset only while the
        // image is shown.
        mLeftImageView.setVisibility(item.isShowLeftImage() ? View.VISIBLE : View.GONE);
        mPlaceholderView.setVisibility(item.isShowLeftImage() ? View.VISIBLE : View.GONE);
        // The image resource is set even when the view is hidden, so the item must still supply a
        // value that setImageResource accepts.
        mLeftImageView.setImageResource(item.getLeftImageRes());
        mTitleTv.setText(item.getTitleString());
        // setTextColor reads this int as an ARGB color value, not as a resource id.
        mTitleTv.setTextColor(item.getLeftTvColorRes());
        mRightImageView.setImageResource(item.getRightImageRes());
        mRightImageView.setVisibility(item.isShowRightImage() ? View.VISIBLE:View.GONE);
        // The listener is captured at bind time; with no listener, any earlier click listener on
        // the recycled row stays in place.
        if (mListener != null)
        {
            itemView.setOnClickListener(v -> mListener.onItemEvent(item.getTag(), false, null));
        }
    }
}
