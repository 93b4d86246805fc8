/*
 * Binds an AddDeviceItem1 into a device row that has a name, an optional error line and an add
 * button whose look follows an add-status code from 0 to 4. bindViewData styles the button through
 * setAddButton first and then fills in the name and the error. Only statuses 0 and 3 give the
 * button the item's listener and set the item as the button's tag; every other status clears both.
 * The overload that takes a Payload does nothing.
 */
package com.android.bc.deviceList.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.bean.otherbean.AddDeviceItem1;
import com.android.bc.deviceList.Payload;
import com.android.bc.util.Utility;
import com.mcu.bralerex.R;

public class AddDeviceHolder1 extends AbsViewHolder<AddDeviceItem1> {

    private ImageView mIconAddDevice;
    private TextView mTvName;
    private TextView mTvError;
    private View mErrorView;
    private View mVDot;
    private TextView mTvAdd;
    private LottieAnimationView mImProgress;
    private View mMask;

    public AddDeviceHolder1(View itemView) {
        super(itemView);
        findViews(itemView);
    }

    @Override
    public void bindViewData(AddDeviceItem1 data) {
        setAddButton(data);
        mTvName.setText(data.getName());
        // Null and empty error text both hide the error row; only non-empty text shows it.
        boolean existError = data.getError() != null && !TextUtils.isEmpty(data.getError());
        mErrorView.setVisibility(existError ? View.VISIBLE : View.GONE);
        if (existError) {
            mTvError.setText(data.getError());
        }
    }

    private void setAddButton(AddDeviceItem1 data) {
        // Status 0 gives a filled add button, 1 an outlined add button under the mask, 2 plain
        // added text, 3 the upgrade text, and 4 an empty button with the progress animation
        // playing; any other value keeps the old button look but still runs the lines after the
        // switch.
        switch (data.getAddStatus()){
            case 0:{
                mTvAdd.setBackgroundResource(R.drawable.home_pir_div);
                mTvAdd.setTextColor(Utility.getResColor(R.color.white));
                mTvAdd.setText(R.string.add_device_page_add_by_ip);
                mTvAdd.setText(Utility.getResString(R.string.common_add));
                mImProgress.setVisibility(View.GONE);
                mImProgress.cancelAnimation();
                break;
            }case 1:{
                mTvAdd.setBackgroundResource(R.drawable.home_pir_boder);
                mTvAdd.setTextColor(Utility.getResColor(R.color.b_6));
                mTvAdd.setText(Utility.getResString(R.string.common_add));
                mImProgress.setVisibility(View.GONE);
                mImProgress.cancelAnimation();
                break;
            }case 2:{
                mTvAdd.setBackgroundColor(Color.parseColor("#00000000"));
                mTvAdd.setTextColor(Utility.getIsNightMode() ? 0xFFE1E1E1 : 0xFF333333);
                mTvAdd.setText(Utility.getResString(R.string.common_added));
                mImProgress.setVisibility(View.GONE);
                mImProgress.cancelAnimation();
                break;
            }case 3:{
                mTvAdd.setBackgroundColor(Color.parseColor("#00000000"));
                mTvAdd.setTextColor(Utility.getResColor(R.color.b_6));
                mTvAdd.setText(R.string.common_view_upgrade_button);
                mImProgress.setVisibility(View.GONE);
                mImProgress.cancelAnimation();
                break;
            }case 4:{
                // The text is emptied so that only the progress animation shows in the button.
                mTvAdd.setBackgroundResource(R.drawable.home_pir_div);
                mTvAdd.setText("");
                mImProgress.setVisibility(View.VISIBLE);
                mImProgress.playAnimation();
                break;
            }
        }
        // The dot is yellow only for status 1 and red for every other status, and the mask
        // likewise shows only for 1.
        mVDot.setBackgroundResource(data.getAddStatus() == 1 ? com.android.bc.R.drawable.yellow_circle_small : com.android.bc.R.drawable.red_circle_small);
        mMask.setVisibility(1 == data.getAddStatus() ? View.VISIBLE : View.GONE);
        // Setting the listener and tag to null for the other statuses keeps a recycled row from
        // reporting clicks for an item it showed earlier.
        mTvAdd.setOnClickListener(data.getAddStatus() == 0 || data.getAddStatus() == 3 ? data.getLisenter() : null);
        mTvAdd.setTag(data.getAddStatus() == 0 || data.getAddStatus() == 3 ? data : null);
    }

    private void findViews(View itemView) {
        mIconAddDevice = (ImageView) itemView.findViewById(com.android.bc.R.id.icon_add_device);
        mTvName = (TextView) itemView.findViewById(com.android.bc.R.id.tv_name);
        mErrorView = itemView.findViewById(com.android.bc.R.id.ll_error);
        mTvError = (TextView) itemView.findViewById(com.android.bc.R.id.tv_error);
        mVDot = itemView.findViewById(com.android.bc.R.id.v_dot);
        mTvAdd = (TextView) itemView.findViewById(com.android.bc.R.id.tv_add);
        mImProgress = (LottieAnimationView) itemView.findViewById(com.android.bc.R.id.im_progress);
        mMask = itemView.findViewById(com.android.bc.R.id.mask);
        // The mask is half-transparent black in night mode and half-transparent white otherwise.
        // It is chosen once when the views are found, so a later change of mode does not reach a
        // holder that already exists.
        mMask.setBackgroundColor(Utility.getIsNightMode() ? 0x88000000 : 0x88FFFFFF);
    }

    @Override
    public void bindViewData(AddDeviceItem1 data, Payload payload) {
    }
}
