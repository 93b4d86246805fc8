/*
 * Binds a plain text row that has a text color, a bottom line style and a check mark. The check
 * mark is shown only when the item supports picking and is checked. A click sends the item's
 * index, as a string, to the shared event listener.
 */
package com.android.bc.deviceList.viewholder;

import android.view.View;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.otherbean.RemoteNormalItem;

public class RemoteNormalHolder extends RemoteViewHolder<RemoteNormalItem>
{
    private TextView mTvRemoteNormal;
    private View     mVRemoteNormalLine;
    private final View mImCheck;

    public RemoteNormalHolder(View itemView)
    {
        super(itemView);
        mTvRemoteNormal = itemView.findViewById(R.id.tv_remote_normal);
        mVRemoteNormalLine = itemView.findViewById(R.id.v_remote_normal_line);
        mImCheck = itemView.findViewById(R.id.im_check);
    }

    @Override
    public void bindViewData(RemoteNormalItem item)
    {
        // A filled line uses the shadow shape; otherwise the remote line shape is used.
        mVRemoteNormalLine.setBackgroundResource(item.isBottomLineFill() ? R.drawable.shadow_shape : com.mcu.bralerex.R.drawable.shape_line_remote);
        mTvRemoteNormal.setText(item.getText());
        mTvRemoteNormal.setTextColor(item.getTextColor());
        // Both conditions must hold, so a checked item that does not support picking shows no
        // mark.
        mImCheck.setVisibility(item.isSupportPick() && item.isChecked() ? View.VISIBLE : View.GONE);
        // The listener is read at click time, so one set after binding still receives clicks;
        // index 3 is sent as the tag "3".
        itemView.setOnClickListener(v -> {
            if(mListener != null){
                mListener.onItemEvent(item.getIndex()+"", false, null);
            }
        });
    }

}
