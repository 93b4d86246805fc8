/*
 * Binds one row of the remote email sender list to its item. The title is always set. Each of the
 * three subtitle views shows its text or is hidden when that text is empty. A tap on the row is
 * reported to the holder's listener.
 */
package com.android.bc.deviceList.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.deviceList.bean.RemoteEmailSenderItem;

public class RemoteEmailSenderHolder extends RemoteViewHolder<RemoteEmailSenderItem> {
    private TextView mTitleTv;
    private TextView mSubTitleTv;
    private TextView mSubTitleTv2;
    private TextView mSubTitleTv3;

    public RemoteEmailSenderHolder(View itemView) {
        super(itemView);
        mTitleTv = itemView.findViewById(R.id.remote_email_sender_item_title);
        mSubTitleTv = itemView.findViewById(R.id.remote_email_sender_item_sub_title);
        mSubTitleTv2 = itemView.findViewById(R.id.remote_email_sender_item_sub_title2);
        mSubTitleTv3 = itemView.findViewById(R.id.remote_email_sender_item_sub_title3);
    }

    @Override
    public void bindViewData(final RemoteEmailSenderItem item) {
        mTitleTv.setText(item.getTitle());
        mSubTitleTv.setText(item.getSubTitle1());
        mSubTitleTv2.setText(item.getSubTitle2());
        mSubTitleTv3.setText(item.getSubtitle3());
        // Visibility is decided again on every bind, so a recycled holder never keeps the
        // visibility of the item it showed before; null and empty text both hide the view.
        mSubTitleTv.setVisibility(TextUtils.isEmpty(item.getSubTitle1()) ? View.GONE : View.VISIBLE);
        mSubTitleTv2.setVisibility(TextUtils.isEmpty(item.getSubTitle2()) ? View.GONE : View.VISIBLE);
        mSubTitleTv3.setVisibility(TextUtils.isEmpty(item.getSubtitle3()) ? View.GONE : View.VISIBLE);
        // The click reports only the item's tag, with the switch flag false and no extras.
        if (mListener != null) {
            itemView.setOnClickListener(v -> mListener.onItemEvent(item.getTag(), false, null));
        }
    }
}
