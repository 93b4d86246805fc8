/*
 * Binds one remote-button row from a RemoteButtonItem: text, gravity, colour, optional start
 * padding, weight and the divider's background. A click hands the item's tag to mListener.
 */
package com.android.bc.deviceList.viewholder;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.otherbean.RemoteButtonItem;
import com.bc.library.util.ViewUtils;

public class RedButtonHolder extends RemoteViewHolder<RemoteButtonItem> {

    private TextView mTv;
    private final View mDivide;
    /**
     * Captured once in the constructor, so a row that earlier got the line drawable can get its
     * layout background back when rebound.
     */
    private final Drawable mDefaultDivideBg;

    public RedButtonHolder(View itemView) {
        super(itemView);
        mTv = itemView.findViewById(R.id.tv);
        mDivide = itemView.findViewById(R.id.v_remote_sub_line);
        mDefaultDivideBg = mDivide.getBackground();

    }

    @Override
    public void bindViewData(RemoteButtonItem t) {
        mTv.setText(t.getText());
        mTv.setGravity(t.getGravity());
        mTv.setTextColor(t.getColor());
        if (t.isPaddingStart()) {
            // Converts 15dp to pixels for this device before using it as the start padding. Every
            // other side stays 0.
            int padding = (int) ViewUtils.dip2px(15, mTv.getContext());
            mTv.setPadding(padding, 0, 0, 0);
        } else {
            mTv.setPadding(0, 0, 0, 0);
        }
        if (t.isBold()) {
            // Typeface and the paint's fake-bold flag are both set in each branch, so a reused row
            // never keeps the bold state of an earlier item.
            mTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTv.getPaint().setFakeBoldText(true);
        } else {
            mTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTv.getPaint().setFakeBoldText(false);
        }
        if (mListener!=null){
            // A click reports the item's tag with false and null. The listener is attached only if
            // mListener is non-null at bind time.
            itemView.setOnClickListener(v -> mListener.onItemEvent(t.getTag(),false,null));
        }
        if (t.isNotFill()){
            mDivide.setBackgroundResource(com.mcu.bralerex.R.drawable.shape_line_remote);
        } else {
            mDivide.setBackground(mDefaultDivideBg);
        }
    }
}
