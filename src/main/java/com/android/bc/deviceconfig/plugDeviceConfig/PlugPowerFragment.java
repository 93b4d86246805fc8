/*
 * Shows the edited device's light-off image under a navigation bar whose left button goes back.
 * Its next button opens ResetPlugFragment. When the fragment is destroyed, the two shared-file
 * entries for the init plug name and password are overwritten with empty strings.
 */
package com.android.bc.deviceconfig.plugDeviceConfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.devicemanager.ServerImageUtil;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PlugPowerFragment extends BCFragment {
    public static final String IS_FROM_CONFIG_PLUG_FRAGMENT = "IS_FROM_CONFIG_PLUG_FRAGMENT";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.plug_power_layout, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BCNavigationBar navBar = view.findViewById(R.id.navigation_bar);
        navBar.setDividerVisible(false);
        // Bound before the device check, so back navigation works even without an edited device.
        navBar.setLeftClickListener(v -> onBackPressed());
        Device editDevice = getEditDevice();
        // With no edited device, neither the image nor the next-step button listener is set.
        if (editDevice == null) return;
        String imgUrl = ServerImageUtil.INSTANCE.getLightOffImageUrl(editDevice);
        ImageView plugDeviceImage = view.findViewById(R.id.plug_device_image);
        ImageLoader.getInstance().displayImage(imgUrl, plugDeviceImage, ConfigPlugDeviceFragment.PLUG_IMAGE_OPTION);
        TextView nextStepButton = view.findViewById(R.id.next_step_button);
        nextStepButton.setOnClickListener(v -> goToSubFragment(new ResetPlugFragment()));
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        // Returns true rather than the superclass result that LoginPlugFragment passes through.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These entries are cleared on destroy, not on hide, so they persist while later pages sit
        // on top.
        Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_INIT_PLUG_NAME", "");
        Utility.setShareFileData(getContext(), "SHARE_FILE_KEY_INIT_PLUG_PASSWORD", "");
    }
}
