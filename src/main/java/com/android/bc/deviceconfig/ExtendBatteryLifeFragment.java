/*
 * Help screen about batteries: it inflates the battery help layout, sets the navigation bar title
 * and back button, and hides the installation section when the edited device's first channel is a
 * chargeable camera. Both the back key and the navigation bar's left button return to the previous
 * fragment.
 */
package com.android.bc.deviceconfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.bc.library.component.BCNavigationBar;

/**
 * battery tips for low power devices
 */

public class ExtendBatteryLifeFragment extends BCFragment implements OnClickListener {

    private View mBatteryInstallLl;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.battery_device_help, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // findViews depends on getView, so it runs only after onCreateView has returned the
        // inflated layout.
        findViews();
    }

    private void findViews() {
        View contentView = this.getView();

        BCNavigationBar navigationBar = (BCNavigationBar) contentView.findViewById(R.id.navigation_bar);
        navigationBar.setLeftClickListener(this);
        navigationBar.setTitle(com.mcu.bralerex.R.string.common_view_help);

        mBatteryInstallLl = contentView.findViewById(R.id.battery_install_ll);
        Device mDevice = GlobalAppManager.getInstance().getEditDevice();
        if (mDevice != null) {
            // Only channel 0 is checked; with no edited device or no channels, the section keeps
            // the visibility set in the layout.
            if (mDevice.getChannelCount() > 0) {
                Channel mChannel = mDevice.getChannelAtIndexUnsorted(0);
                boolean isChargeableCamera = mChannel.getIsChargeableCamera();
                mBatteryInstallLl.setVisibility(isChargeableCamera ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        // Returning true marks the back key as handled after going back.
        return true;
    }

    @Override
    public void onClick(View v) {
        backToLastFragment();
    }

}
