/*
 * Shows the user's cloud storage plan: each time the screen becomes visible it requests the plan
 * and fills four text views with video history, camera limit, validity and total storage. The
 * add-device button opens AddCloudDeviceDialog, and the back key is consumed without navigating.
 */
package com.android.bc.account.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.account.BasicPlan.UserStoragePlanRequest;
import com.android.bc.component.BCFragment;
import com.android.bc.util.Utility;

public class CloudBuySuccessFragment extends BCFragment implements View.OnClickListener {
    private TextView mTvSubscribeLifetime;
    private TextView mTvSubscribeDeviceCount;
    private TextView mTvSubscribeTotalStorage;
    private TextView mTvSubscribeInvalid;
    private Button mBtnBuySuccess;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.android.bc.R.layout.cloud_buy_success, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvSubscribeLifetime = view.findViewById(com.android.bc.R.id.tv_subscribe_lifetime);
        mTvSubscribeDeviceCount = view.findViewById(com.android.bc.R.id.tv_subscribe_device_count);
        mTvSubscribeTotalStorage = view.findViewById(com.android.bc.R.id.tv_subscribe_total_storage);
        mTvSubscribeInvalid = view.findViewById(com.android.bc.R.id.tv_subscribe_invalid);
        view.findViewById(com.android.bc.R.id.btn_add_device).setOnClickListener(this);

    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        // Runs on every visibility change, so the plan text is refreshed each time the screen is
        // shown.
        new UserStoragePlanRequest(new UserStoragePlanRequest.Callback() {
            @Override
            public void onConfirm(UserStoragePlanRequest.Bean bean) {
                mTvSubscribeLifetime.setText(String.format(Utility.getResString(
                        com.android.bc.R.string.cloud_settings_page_plan_info_video_history), bean.getLifetime()));
                int deviceQuantity = bean.getDeviceQuantity();
                String limitedString;
                // Quantities of 0 and 1 both use the single-camera string; 2 or more use the
                // plural one.
                if (deviceQuantity<=1) {
                    limitedString = String.format(Utility.getResString(
                            com.android.bc.R.string.cloud_settings_page_plan_info_one_camera_limited), bean.getDeviceQuantity());
                } else {
                    limitedString = String.format(Utility.getResString(
                            com.android.bc.R.string.cloud_settings_page_plan_info_camera_limited), bean.getDeviceQuantity());
                }
                mTvSubscribeDeviceCount.setText(limitedString);
                // The label and the expiry value are joined with a colon rather than through a
                // format string.
                mTvSubscribeInvalid.setText(Utility.getResString(com.android.bc.R.string.cloud_settings_page_plan_info_term_of_validity) + ":" +
                        bean.getExpiredAt());
                // Divides the capacity by 1024 three times before appending "GB".
                mTvSubscribeTotalStorage.setText(String.format(Utility.getResString(
                        com.android.bc.R.string.cloud_settings_page_plan_info_space_limited), bean.getCapacity() / 1024 / 1024 / 1024 + "GB"));
            }

            @Override
            public void onReject(int i, String s) {

            }
        }).sendRequestAsync();
    }

    @Override
    public void onClick(View v) {
       // Opens the add-device dialog with null as its second argument.
       new AddCloudDeviceDialog(getContext(), null).show();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true without navigating, so the back key does nothing on this screen.
        return true;
    }
}
