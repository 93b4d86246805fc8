/*
 * Hosts the device initial-setup flow in a single fragment container. onCreate reads the Device
 * parcel under "DEVICE_OBJ" from the launching intent and records it as the global edit device. It
 * then adds an InitFragment carrying the same device in its arguments. If the extra is missing,
 * only an error tag is shown and the container stays empty. Back presses are swallowed, so the
 * user cannot leave setup with the back key.
 */
package com.android.bc.deviceconfig.DeviceSetupConfig;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.android.bc.BaseActivity;
import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.component.ImmersiveEffectUtil;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;

public class InitDeviceActivity extends BaseActivity {

    private static final String TAG = "InitDeviceActivity";
    public static final String FROM_QRCODE_SCAN = "FROM_QRCODE_SCAN";
    public static final int FROM_DEVICE_LIST = 1;
    public static final int FROM_PLAYER = 2;
    public static final int FROM_DEVICE_SETTINGS = 3;
    public static final int FROM_DEVICE_RELOGIN = 4;
    public static final int FROM_BASE_DEVICE_GUID = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container_layout);
        findViews();
        ImmersiveEffectUtil.adjustNightMode(getWindow());
    }

    private void findViews() {
        FragmentManager fm = getSupportFragmentManager();
        try {
            // Any exception while reading the intent or adding the fragment is swallowed, which
            // also leaves the container empty.
            Device device = getIntent().getParcelableExtra("DEVICE_OBJ");
            if (device == null) {
                Utility.showErrorTag();
                return;
            }
            // Registered globally before the fragment is added, so the setup flow can find the
            // device there as well as in its arguments.
            GlobalAppManager.getInstance().setEditDevice(device);
            InitFragment initFragment = new InitFragment();
            Bundle data = new Bundle();
            data.putParcelable("DEVICE_OBJ", device);
            initFragment.setArguments(data);
            BCFragment.addFragmentToContainer(fm, R.id.fragment_container, initFragment);
        } catch (Exception e) {
        }
    }

    @Override
    protected boolean isAcceptApWizardSetup() {
        return false;
    }

    @Override
    protected boolean shouldShowApWizardDialog() {
        return false;
    }

    /**
     * Left empty on purpose: not calling super keeps the back key from closing the activity.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
