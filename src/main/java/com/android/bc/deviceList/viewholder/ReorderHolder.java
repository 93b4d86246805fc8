/*
 * Binds a row in a reorderable list: a name, a drag handle and a "move to top" button. A press on
 * the drag handle asks the inherited listener to start dragging this holder, and the top button
 * asks it to move the holder to the top. A payload-based partial rebind refreshes only the top
 * button's state.
 */
package com.android.bc.deviceList.viewholder;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.otherbean.ReorderItem;
import com.android.bc.deviceList.Payload;

public class ReorderHolder extends AbsViewHolder<com.android.bc.bean.otherbean.ReorderItem> {

    private final TextView mTv;
    private final ImageView mRightBtn;
    private final ImageView mTopUpBtn;

    public ReorderHolder(View itemView)
    {
        super(itemView);
        mTv = itemView.findViewById(R.id.tv_name);
        mRightBtn = itemView.findViewById(R.id.iv_move_btn);
        mTopUpBtn = itemView.findViewById(R.id.iv_top_btn);
    }

    @Override
    public void bindViewData(ReorderItem data) {
        mTv.setText(data.getName());
        // This placeholder name keeps the row's slot in the layout but hides its content.
        if ("BLANK_ITEM_HOLDER".equals(data.getName())) {
            itemView.setVisibility(View.INVISIBLE);
        } else {
            itemView.setVisibility(View.VISIBLE);
        }
        // The item that is already at the top gets a disabled button with the disabled image;
        // every other item can be moved up.
        if (!data.isTop) {
            mTopUpBtn.setEnabled(true);
            mTopUpBtn.setImageResource(R.drawable.co_order_topup);
        } else {
            mTopUpBtn.setEnabled(false);
            mTopUpBtn.setImageResource(com.mcu.bralerex.R.drawable.co_topup_dis);
        }
        // Without a listener, the button and handle keep any handlers from an earlier bind.
        if(listener != null){
            mTopUpBtn.setOnClickListener(v -> listener.topUp(ReorderHolder.this));
            mRightBtn.setOnTouchListener((view, event) -> {
                // The drag starts on the first touch of the handle, with no long-press delay.
                if(event.getActionMasked() == MotionEvent.ACTION_DOWN){
                    listener.startDrag(ReorderHolder.this);
                }

                // Returning false leaves the touch event unconsumed.
                return false;
            });
        }
    }

    /**
     * After the base payload handling, only the top-button state is refreshed; for example, the
     * item that just became the top one switches to the disabled image, and the name and handlers
     * are left as they were.
     */
    @Override
    public void bindViewData(ReorderItem data, Payload payload) {
        super.bindViewData(data, payload);
        if (!data.isTop) {
            mTopUpBtn.setEnabled(true);
            mTopUpBtn.setImageResource(R.drawable.co_order_topup);
        } else {
            mTopUpBtn.setEnabled(false);
            mTopUpBtn.setImageResource(com.mcu.bralerex.R.drawable.co_topup_dis);
        }
    }
}
