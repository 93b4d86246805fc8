/*
 * Static introduction page for IPC device setup: it inflates its layout and, once the activity
 * exists, sets the navigation bar title and makes the next button advance to the next setup step.
 */
package com.android.bc.deviceconfig.DeviceSetupConfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.R;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.util.Utility;

public class InitIpcDeviceFragment extends InitStepRootFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ipc_device_init_layout, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews();
    }

    private void findViews() {
        // Views are looked up from onActivityCreated, after onCreateView, so getView already
        // returns the inflated root here.
        BCLoadButton nextButton = getView().findViewById(R.id.attention_next_button);
        BCNavigationBar bcNavigationBar =
                getView().findViewById(R.id.ipc_device_init_nav);
        bcNavigationBar.showLeftIconOnly(false);
        bcNavigationBar.setTitle(Utility.getResString(R.string.common_view_init_tip));

        nextButton.setOnClickListener(v -> goNextPage());
    }
}
