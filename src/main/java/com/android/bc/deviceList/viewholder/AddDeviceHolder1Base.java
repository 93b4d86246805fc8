/*
 * Binds an AddDeviceItem1 into a bind-device row that has a name, an optional error line and a
 * button styled by an add-status code from 0 to 4. Rather than setting a listener, it enables the
 * whole item view only for statuses 0 and 3. textBeforeProcessing carries the button text across
 * the progress state: status 4 saves the text and blanks the button, and a later status 1 puts the
 * saved text back when the item gives no button name.
 */
package com.android.bc.deviceList.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.bean.otherbean.AddDeviceItem1;
import com.android.bc.deviceList.Payload;
import com.android.bc.util.Utility;

public class AddDeviceHolder1Base extends AbsViewHolder<AddDeviceItem1> {

    private TextView mTvName;
    private TextView mTvError;
    private View mLlError;
    private View mVDot;
    private TextView mTvAdd;
    /**
     * Holds the last non-empty button text that status 4 blanked; it belongs to the holder, not
     * the item, so it can carry over to another item when the row is recycled.
     */
    private CharSequence textBeforeProcessing;
    private LottieAnimationView mImProgress;
    private View mMask;

    public AddDeviceHolder1Base(View itemView) {
        super(itemView);
        findViews(itemView);
    }

    @Override
    public void bindViewData(AddDeviceItem1 data) {
        setAddButton(data);
        mTvName.setText(data.getName());
        boolean existError = data.getError() != null && !TextUtils.isEmpty(data.getError());
        mLlError.setVisibility(existError ? View.VISIBLE : View.GONE);
        if (existError) {
            mTvError.setText(data.getError());
        }
    }

    private void setAddButton(AddDeviceItem1 data) {
        switch (data.getAddStatus()) {
            // Status 1 keeps the background and colour from the earlier bind and only sets the
            // text. Example: a bind with 0 shows the bind text, a bind with 4 saves it and blanks
            // the button, and a bind with 1 and an empty btnName finds the button blank and
            // restores the bind text.
            case 1:
                String btnName = data.getBtnName();
                if (!TextUtils.isEmpty(btnName)) {
                    mTvAdd.setText(btnName);
                }else if (TextUtils.isEmpty(mTvAdd.getText()) &&
                        !TextUtils.isEmpty(textBeforeProcessing)){
                    // 恢复处理前的按钮文字
                    mTvAdd.setText(textBeforeProcessing);
                }
                break;
            case 3:
                mTvAdd.setBackgroundResource(com.mcu.bralerex.R.drawable.round_corner_ring_blue);
                mTvAdd.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.b_6));
                mTvAdd.setText(com.mcu.bralerex.R.string.common_view_upgrade_button);
                break;
            case 2:
                mTvAdd.setBackgroundColor(Color.parseColor("#00000000"));
                mTvAdd.setTextColor(Utility.getIsNightMode() ? 0xFFE1E1E1 : 0xFF333333);
                mTvAdd.setText(Utility.getResString(com.mcu.bralerex.R.string.base_bind_camera_camera_bound_state));
                break;
            case 4:
                mTvAdd.setBackgroundResource(R.drawable.round_corner_button_gradient_blue);
                // Text is saved only when it is non-empty, so two status-4 binds in a row do not
                // overwrite the saved text with the blank one.
                CharSequence text = mTvAdd.getText();
                if(!TextUtils.isEmpty(text)){
                    textBeforeProcessing = text;
                    mTvAdd.setText("");
                }
                break;
            case 0:
                mTvAdd.setBackgroundResource(R.drawable.round_corner_button_gradient_blue);
                mTvAdd.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.white));
                mTvAdd.setText(com.mcu.bralerex.R.string.add_device_page_add_by_ip);
                mTvAdd.setText(Utility.getResString(com.mcu.bralerex.R.string.common_bind_view));
                break;
        }
        // The progress animation plays only for status 4 and is cancelled for every other code,
        // including values no case matches.
        if (data.getAddStatus() == 4) {
            mImProgress.setVisibility(View.VISIBLE);
            mImProgress.playAnimation();
        } else {
            mImProgress.setVisibility(View.GONE);
            mImProgress.cancelAnimation();
        }
        mVDot.setBackgroundResource(data.getAddStatus() == 1 ? R.drawable.yellow_circle_small : R.drawable.red_circle_small);
        // mItemView comes from the base class; only statuses 0 and 3 leave the row enabled.
        mItemView.setEnabled(data.getAddStatus() == 0 || data.getAddStatus() == 3);
        mMask.setVisibility(1 == data.getAddStatus() ? View.VISIBLE : View.GONE);
    }

    private void findViews(View itemView) {
        mVDot = itemView.findViewById(R.id.v_dot);
        mLlError = itemView.findViewById(R.id.ll_error);
        mTvName = (TextView) itemView.findViewById(R.id.tv_name);
        mTvError = (TextView) itemView.findViewById(R.id.tv_error);
        mTvAdd = (TextView) itemView.findViewById(R.id.tv_add);
        mImProgress = (LottieAnimationView) itemView.findViewById(R.id.im_progress);
        mMask = itemView.findViewById(R.id.mask);
        // Half-transparent black in night mode, half-transparent white otherwise, fixed when the
        // holder is built.
        mMask.setBackgroundColor(Utility.getIsNightMode() ? 0x88000000 : 0x88FFFFFF);
    }

    @Override
    public void bindViewData(AddDeviceItem1 data, Payload payload) {
    }
}
