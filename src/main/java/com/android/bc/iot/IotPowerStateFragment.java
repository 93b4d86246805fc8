/*
 * Shows a two-row choice for a device's power-on setting, checks the row that matches the stored
 * device state, and sends a change to the device when the user taps a row. Views are looked up
 * first, then listeners are attached, and only then is the device read from the global edit slot.
 * A tap moves the check mark at once, starts an async remote call with a progress indicator, and
 * on completion re-reads the stored state to redraw the marks.
 */
package com.android.bc.iot;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;

public class IotPowerStateFragment extends BCFragment {

    private static final String TAG = "IotPowerStateFragment";

    private Device device;

    private BCNavigationBar navigationBar;

    private LinearLayout powerOffLayout;
    private LinearLayout powerOnLayout;

    private ImageView powerOffButton;
    private ImageView powerOnButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.power_state_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before initListener, because the listeners are attached to the views
        // it looks up.
        initView(view);
        initListener();

        device = GlobalAppManager.getInstance().getEditDevice();
        // With no device, both marks keep their layout defaults; taps still move the marks but
        // send nothing, because setPowerStateTask returns early.
        if (device == null) {
            return;
        }
        setPowerState();
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    private void initView(View view){
        navigationBar = view.findViewById(R.id.navigation_bar);
        powerOffLayout = view.findViewById(R.id.power_off_layout);
        powerOnLayout = view.findViewById(R.id.power_on_layout);
        powerOffButton = view.findViewById(R.id.power_off_button);
        powerOnButton = view.findViewById(R.id.power_on_button);
    }

    private void initListener(){
        navigationBar.setLeftClickListener(v -> onBackPressed() );

        powerOffLayout.setOnClickListener(v -> {
            // The mark moves before the remote call returns, so the screen shows the requested
            // state while the command is pending.
            powerOffButton.setVisibility(View.VISIBLE);
            powerOnButton.setVisibility(View.INVISIBLE);
            setPowerStateTask(false);
        });

        powerOnLayout.setOnClickListener(v -> {
            powerOffButton.setVisibility(View.INVISIBLE);
            powerOnButton.setVisibility(View.VISIBLE);
            setPowerStateTask(true);
        });
    }

    private void setPowerState(){
        // Exactly one of the two marks is visible after this, chosen only by the device bean's
        // stored flag.
        if (device.getDeviceBean().getSmartPlugPowerOnState().iEnable()) {
            powerOnButton.setVisibility(View.VISIBLE);
            powerOffButton.setVisibility(View.INVISIBLE);
        } else {
            powerOnButton.setVisibility(View.INVISIBLE);
            powerOffButton.setVisibility(View.VISIBLE);
        }
    }

    private void setPowerStateTask(boolean isEnable){
        if(device == null) {
            return;
        }
        navigationBar.showProgress();
        // 2319: async command id for setting the smart plug power-on state
        device.postAsync(() -> device.remoteSetSmartPlugPowerOnState(isEnable), 2319, (obj, result, sendResult) -> {
            // Any non-zero result counts as a failure and shows a toast.
            if (result != 0) {
                Log.e(TAG, "setPowerState error: " + result);
                Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
            }
            navigationBar.stopProgress();
            // Redrawing from the stored flag on every completion, success or failure, replaces the
            // optimistic mark with whatever the device bean now holds.
            setPowerState();
        });
    }
}
