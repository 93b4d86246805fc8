/*
 * Shows the first step of setting up a new camera: a screen of three option cards (Wi-Fi, wired,
 * connect) under a navigation bar whose only visible button is the left one. Every tap goes
 * through onClick. The left button is checked first, then the view id picks a handler. The Wi-Fi
 * and wired cards report an analytics event and then push a sub-fragment. The connect card either
 * goes back directly or starts a device login. Every card handler first fetches the edit device
 * and does nothing if it is null.
 */
package com.android.bc.deviceconfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.deviceconfig.BatteryDeviceWifiSetup.ResetDeviceFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;

/**
 * <Configuration network.> Choose configuration devices network Fragment.
 */
public class ConfigNewE1CameraFragment extends BCFragment implements View.OnClickListener
{
    /**
     * Assigned in onViewCreated; onClick compares taps against its left button, so clicks are only
     * handled correctly once the view has been created.
     */
    private BCNavigationBar mNavigationBar;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View content = inflater.inflate(
                R.layout.three_options_connect_layout,
                container,
                false);

        return content;
    }

    @Override
    public void onViewCreated(
            View view,
            Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        mNavigationBar = view.findViewById(R.id.navigation_bar);

        View wifiButton = view.findViewById(R.id.card_wifi);
        wifiButton.setOnClickListener(this);
        view.findViewById(R.id.card_wire).setOnClickListener(this);
        view.findViewById(R.id.card_connect).setOnClickListener(this);

        mNavigationBar.setDividerVisible(false);

        // Only the left button stays visible, and it shares this listener with the cards.
        mNavigationBar.getRightButton().setVisibility(View.GONE);
        mNavigationBar.getLeftButton().setVisibility(View.VISIBLE);
        mNavigationBar.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Checked by identity before the id switch, so a back tap returns early and never reaches
        // the card cases.
        if (v == mNavigationBar.getLeftButton())
        {
            onBackPressed();
            return;
        }

        // Views with any other id fall to default and are ignored.
        switch (v.getId())
        {
            case R.id.card_wifi:
                // The event is reported before the handler runs, so it is sent even if the handler
                // then returns early on a null device.
                reportEvent("connectNetwordChooseWifiConnection");
                onConnectWifiClick();
                break;
            case R.id.card_wire:
                reportEvent("connectNetwordChooseCableConnection");
                onSetUpWireClick();
                break;
            case R.id.card_connect:
                // Unlike the other two cards, the connect card reports no event.
                onConnectClick();
                break;

            default:
                break;
        }
    }

    @Override
    public String getModuleName()
    {
        return "QRCodeConfigWiFi";
    }

    @Override
    public boolean onBackPressed()
    {
        // Navigation to the bottom fragment happens first; the superclass result is what gets
        // returned.
        backToBottomFragment();
        return super.onBackPressed();
    }

    private void onConnectClick()
    {
        Device device = getEditDevice();
        if (device == null)
        {
            return;
        }

        // A device already under control skips login entirely. Otherwise a LoginDeviceProcessor
        // starts with a null first argument and 3 as the second.
        if (GlobalAppManager.getInstance().isDeviceUnderControl(device))
        {
            backToBottomFragment();
        }
        else
        {
            LoginDeviceProcessor processor = new LoginDeviceProcessor(this, device);
            processor.start(null, 3);
        }
    }

    private void onSetUpWireClick()
    {
        Device device = getEditDevice();
        if (device == null)
            return;

        // The device is only checked for null and is not passed on; ConnectNewE1Fragment reads its
        // own device from GlobalAppManager.
        goToSubFragment(new ConnectNewE1Fragment());
    }

    private void onConnectWifiClick()
    {
        Device device = getEditDevice();
        if (device == null)
            return;

        // As with the wired card, the null check only gates navigation; the device is not handed
        // to ResetDeviceFragment.
        goToSubFragment(new ResetDeviceFragment());
    }
}
