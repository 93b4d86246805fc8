/*
 * Help page shown after connecting to a base fails, built from connect_base_fail_layout.
 * onViewCreated runs initView, which looks up the views and fills three tip texts, and then
 * initEvent, which hooks up the clicks. Each tip is formatted from its own string resource with
 * the same hub name. initEvent reads the fields that initView sets, so the two calls must stay in
 * this order. The left navigation button and the system back press both go to the previous
 * fragment.
 */
package com.android.bc.deviceconfig.BatteryDeviceWifiSetup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.util.Utility;

public class ConnectBaseFailFragment extends BCFragment implements View.OnClickListener {

    /**
     * Set by initView and read by initEvent; null until onViewCreated has run.
     */
    private BCNavigationBar mNav;
    private View mBtnFinish;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public ConnectBaseFailFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.connect_base_fail_layout,
                container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initEvent();
    }

    /**
     * Depends on getView(), which is only non-null once onCreateView has returned; that is why it
     * is called from onViewCreated.
     */
    private void initView() {
        mNav = getView().findViewById(R.id.nav);
        mBtnFinish = getView().findViewById(R.id.btn_reconfigure);

        // Each tip string is a format pattern whose placeholder takes the hub name.
        TextView base_failed_tip = getView().findViewById(R.id.base_failed_tip);
        base_failed_tip.setText(String.format(
                Utility.getResString(R.string.base_add_camera_connection_help_page_connection_failed_tip),
                "Example Hub"));

        TextView camera_not_too_far_tip = getView().findViewById(R.id.camera_not_too_far_tip);
        camera_not_too_far_tip.setText(String.format(
                Utility.getResString(R.string.base_add_camera_connection_help_page_too_far_tip),
                "Example Hub"));

        TextView only_battery_tip = getView().findViewById(R.id.only_battery_tip);
        only_battery_tip.setText(String.format(
                Utility.getResString(R.string.base_add_camera_connection_help_page_not_support_tip),
                "Example Hub"));
    }

    private void initEvent() {
        mNav.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToLastFragment();
            }
        });
        // The fragment itself is the listener, so clicks on the reconfigure button are routed to
        // onClick below.
        mBtnFinish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return true;
    }
}
