/*
 * Binds an AddDeviceItem into one row of a device-adding list, using two integer codes. The code
 * from getBgStatus picks the background and the check-icon state, and the code from getBindStatus
 * picks the status text. The constructor looks each view up once and keeps it in a field, and
 * every bind reuses those fields. In bindViewData the bind-status switch runs after the bg-status
 * switch, so it decides last whether the status text is visible.
 */
package com.android.bc.deviceList.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.bean.otherbean.AddDeviceItem;
import com.android.bc.util.Utility;

public class AddDeviceHolder extends AbsViewHolder<AddDeviceItem> {

    /**
     * Root view of the row; its background switches between the normal cell drawable (bg status 0
     * and 1) and the clicked cell drawable (bg status 2 and 3).
     */
    private final View mContainer;
    private TextView mTvDeviceName;
    private TextView mTvBindStatus;
    private ImageView mImCheck;
    private TextView mTvUpdate;
    private TextView mTVChosen;
    /**
     * Checked marker that becomes visible only for bg status 1; every other bg status hides it
     * before the first switch.
     */
    private View mImCheked;
    private ImageView mImIcon;

    public AddDeviceHolder(View itemView) {
        super(itemView);
        mContainer = itemView;
        findViews(itemView);
    }

    private void findViews(View itemView) {
        mTvDeviceName = (TextView) itemView.findViewById(R.id.tv_device_name);
        mTvBindStatus = (TextView) itemView.findViewById(R.id.tv_bind_status);
        mImCheck = (ImageView) itemView.findViewById(R.id.im_check);
        mTvUpdate = (TextView) itemView.findViewById(R.id.tv_update);
        mImIcon = (ImageView) itemView.findViewById(R.id.icon_add_device);
        mTVChosen = (TextView) itemView.findViewById(R.id.tv_chosen);
        mImCheked = itemView.findViewById(R.id.im_checked);
    }

    @Override
    public void bindViewData(AddDeviceItem data) {
        mTvDeviceName.setText(data.getDeviceName());
        // Clearing first stops the spinner that bg status 3 starts, so a recycled row bound to
        // another state does not keep rotating.
        mImCheck.clearAnimation();
        // Because only case 1 turns the checked marker on, it is hidden here for every other bg
        // status, including values no case matches.
        if (data.getBgStatus() != 1){
            mImCheked.setVisibility(View.GONE);
        }
        // For any bind status other than 3, this resets the device icon and both text colours to
        // the normal look, which undoes the grey error look a status-3 item may have left on this
        // recycled row; the colour depends on night mode.
        if (data.getBindStatus() != 3) {
            mImIcon.setImageResource(com.mcu.bralerex.R.drawable.cloud_adddevice_deviceicon);
            mTvBindStatus.setTextColor(Utility.getIsNightMode() ? 0xFFE1E1E1 : 0xFF333333);
            mTvDeviceName.setTextColor(Utility.getIsNightMode() ? 0xFFE1E1E1 : 0xFF333333);
        }
        // Codes outside 0 to 3 match no case and leave the background and check icon as an earlier
        // bind set them.
        switch (data.getBgStatus()){
            case 0:{
                mContainer.setBackgroundResource(com.mcu.bralerex.R.drawable.cloud_adddevice_cell);
                // With bg status 0, bind status 2 swaps the check icon for the upgrade label, 3
                // shows the linked icon with the error device icon and grey text, and any other
                // value shows the unselected check.
                if (data.getBindStatus() == 2){
                    mTvUpdate.setVisibility(View.VISIBLE);
                    mImCheck.setVisibility(View.GONE);
                } else if( data.getBindStatus() == 3){
                    mTvUpdate.setVisibility(View.GONE);
                    mImCheck.setVisibility(View.VISIBLE);
                    mImCheck.setImageResource(com.mcu.bralerex.R.drawable.cloud_adddevice_linked);
                    mImIcon.setImageResource(com.mcu.bralerex.R.drawable.cloud_adddevice_deviceicon_error);
                    mTvBindStatus.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.gray_4));
                    mTvDeviceName.setTextColor(Utility.getResColor(com.mcu.bralerex.R.color.gray_4));
                }else{
                    mTvUpdate.setVisibility(View.GONE);
                    mImCheck.setVisibility(View.VISIBLE);
                    mImCheck.setImageResource(com.mcu.bralerex.R.drawable.common_unselected);
                }
                break;
            } case 1:{
                mContainer.setBackgroundResource(com.mcu.bralerex.R.drawable.cloud_adddevice_cell);
                mTvUpdate.setVisibility(View.GONE);
                mImCheck.setVisibility(View.GONE);
                mImCheked.setVisibility(View.VISIBLE);
                // The bind-status switch below runs afterwards and shows the text again for bind
                // status 1, 2 or 3, so it stays hidden here only for 0 or an unmatched value.
                mTvBindStatus.setVisibility(View.GONE);
                break;
            } case 2:{
                mContainer.setBackgroundResource(com.mcu.bralerex.R.drawable.cloud_adddevice_cell_click);
                mTvUpdate.setVisibility(View.GONE);
                mImCheck.setVisibility(View.VISIBLE);
                mImCheck.setImageResource(com.mcu.bralerex.R.drawable.select_video_sel);
                break;
            } case 3:{
                mContainer.setBackgroundResource(com.mcu.bralerex.R.drawable.cloud_adddevice_cell_click);
                mTvUpdate.setVisibility(View.GONE);
                mImCheck.setVisibility(View.VISIBLE);
                // The rotation started here lasts until the next bind, which clears it first.
                mImCheck.setImageResource(com.mcu.bralerex.R.drawable.progress_black);
                mImCheck.startAnimation(Utility.getRotateProgressAnimation());
                break;
            }
        }
        // Bind status 0 hides the status text, and 1, 2 and 3 show the failed, upgrade and
        // bound-by-others strings; any other value leaves the text as before.
        switch (data.getBindStatus()){
            case 0:{
                mTvBindStatus.setVisibility(View.GONE);
                break;
            }case 1:{
                mTvBindStatus.setVisibility(View.VISIBLE);
                mTvBindStatus.setText(Utility.getResString(com.mcu.bralerex.R.string.common_bind_ipc_failed));
                break;
            }case 2:{
                mTvBindStatus.setVisibility(View.VISIBLE);
                mTvBindStatus.setText(Utility.getResString(com.mcu.bralerex.R.string.common_view_upgrade_button));
                break;
            }case 3:{
                mTvBindStatus.setVisibility(View.VISIBLE);
                mTvBindStatus.setText(Utility.getResString(com.mcu.bralerex.R.string.cloud_store_settings_page_bind_by_others));
                break;
            }
        }
        // The chosen text is set on every bind, whatever the two status codes are.
        mTVChosen.setText(data.getChosenText());
    }
}
