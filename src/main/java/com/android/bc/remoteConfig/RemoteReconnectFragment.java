/*
 * A fragment shown after a connection to the device being edited fails, with a retry action and,
 * for battery devices only, a switch action. onViewCreated takes the edit device from
 * GlobalAppManager, sets the navigation bar, and routes retry, switch and back clicks to onClick.
 * Retry shows progress and opens the device asynchronously. On success it pops this fragment's
 * back-stack entry and adds NetworkStatsFragment in the same container. Errors and wrong passwords
 * stop the progress and show a connection-failed toast. The switch action opens
 * ResetDeviceFragment.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.deviceconfig.BatteryDeviceWifiSetup.ResetDeviceFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.util.Utility;

public class RemoteReconnectFragment extends BCFragment implements View.OnClickListener {
    private BCNavigationBar mNav;

    private TextView mTvSwitch;
    private TextView mTvOr;
    private TextView mTvRetry;

    private Device mDevice;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here (attachToRoot false); the fragment manager adds it to the
        // container.
        return inflater.inflate(R.layout.remote_reconnect_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mNav = view.findViewById(R.id.nav);
        mNav.setTitle(R.string.wifi_config_page_titile);
        // The right button is hidden; the left button is sent to onClick, where its id falls into
        // the final else branch and goes back.
        mNav.getRightButton().setVisibility(View.GONE);
        mNav.getLeftButton().setOnClickListener(this);

        // Read once per view creation; the visibility checks below and the retry call dereference
        // it, so an edit device must be set before this fragment is shown.
        mDevice = GlobalAppManager.getInstance().getEditDevice();
        //初始化控件
        mTvSwitch = view.findViewById(R.id.tv_switch);
        mTvOr = view.findViewById(R.id.tv_or);
        mTvRetry = view.findViewById(R.id.tv_retry);

        // 只有电池设备才显示换源选项
        mTvOr.setVisibility(mDevice.isBatteryDevice()? View.VISIBLE:View.GONE);
        mTvSwitch.setVisibility(mDevice.isBatteryDevice()?View.VISIBLE:View.GONE);
        // 点击之后会进行连接
        mTvRetry.setOnClickListener(this);
        // 点击之后跳转到重置设备页面

        mTvSwitch.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; any id other than retry or switch, including the navigation bar's
        // left button, goes back to the previous fragment.
        int id = v.getId();
        if (id == R.id.tv_retry) {
            // Progress starts before the asynchronous open, and each of the three callbacks stops
            // it, so the bar never stays in the busy state after a result.
            mNav.showProgress();
            mDevice.openDeviceAsync(new Device.OpenResultCallback() {
                @Override
                public void onSuccess() {
                    mNav.stopProgress();
                    // 成功连接之后进行页面的跳转+页面栈的变化
                    FragmentManager fm = getFragmentManager();
                    if (fm == null) {
                        return;
                    }
                    NetworkStatsFragment networkStatsFragment = new NetworkStatsFragment();
                    // The next page reuses this fragment's container, so it takes this fragment's
                    // place on screen.
                    networkStatsFragment.setContainerId(getContainerId());
                    // popBackStack only enqueues the pop, so the add is posted to the UI handler
                    // to run after the pop has been queued; the new fragment then replaces this
                    // one on the back stack instead of sitting above it.
                    fm.popBackStack();
                    UIHandler.post(() -> {
                        FragmentTransaction ft = fm.beginTransaction();
                        // The class name is used both as the fragment tag and as the back-stack
                        // entry name.
                        ft.add(getContainerId(), networkStatsFragment, networkStatsFragment.getClass().getName());
                        ft.addToBackStack(networkStatsFragment.getClass().getName());
                        ft.commit();
                    });
                }

                @Override
                public void onError(int i) {
                    mNav.stopProgress();
                    Utility.showToast(Utility.getResString(R.string.common_connection_failed));
                }

                @Override
                public void onWrongPassword() {
                    mNav.stopProgress();
                    Utility.showToast(Utility.getResString(R.string.common_connection_failed));
                }

            });
        } else if (id == R.id.tv_switch) {
            //对于电池设备，这次连接失败之后，尝试进行换源操作
            goToSubFragment(new ResetDeviceFragment());
        } else {
            // Reached by the navigation bar's left button, the only other view given this
            // listener.
            backToLastFragment();
        }
    }

}
