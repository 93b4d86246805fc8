/*
 * Hosts the remote settings screens for the device held as the global edit device, always in the
 * single container R.id.fr_holder. Both onCreate and onNewIntent run the same selection. A
 * fragment class named by the KEY_TARGET_PAGE extra is built by reflection and given the
 * KEY_TARGET_PAGE_BUNDLE extra as arguments. Without that extra, the fragment is chosen by device
 * kind: a home-base channel, a home base, an NVR, or a generic device. While the activity lives,
 * the device's battery sleep protection is turned on, and onDestroy turns it off. After any
 * saved-state recreation the activity restarts itself instead of restoring its fragments.
 */
package com.android.bc;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.remoteConfig.setting.RemoteSettingFragment;
import com.android.bc.remoteConfig.setting.homebase.HomeBaseRemoteSettingsFragment;
import com.android.bc.remoteConfig.setting.homebase.ipc.DeviceWithHomeBaseSettingsFragment;
import com.android.bc.remoteConfig.setting.nvrSetting.NvrSettingFragment;
import com.bc.library.BCLog;
import com.bc.library.util.ImmersiveEffectUtil;

public class RemoteActivity extends BaseActivity {

    private static final String TAG = "RemoteActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onSaveInstanceState always writes this flag, so any recreation from saved state lands
        // here. The activity finishes and starts a fresh instance with no extras, which drops any
        // target page and bundle. The new instance then picks its fragment from the device kind
        // alone. The return keeps the finishing instance from running the rest of setup.
        if (null != savedInstanceState){
            if(savedInstanceState.getBoolean("needReLoadActivity")){
                finish();
                Intent intent = new Intent(this, RemoteActivity.class);
                startActivity(intent);
                return;
            }
        }

        // The edit device is shared global state that must be set before launching. Without it,
        // MainActivity is started and this instance returns before setContentView, so it shows no
        // layout.
        Device dev = GlobalAppManager.getInstance().getEditDevice();
        if (null == dev) {
            BCLog.e(TAG, "not set edit device");
            Intent intent = new Intent(RemoteActivity.this, MainActivity.class);
            startActivity(intent);
            return;
        }

        setContentView(R.layout.remote_activity);
        ImmersiveEffectUtil.adjustNightMode(getWindow());
        final FragmentManager fragmentMgr = getFragmentManager();
        if (null == fragmentMgr) {
            BCLog.e(TAG, "fragmentManager is null");
            return;
        }

        // The name must be a fully qualified BCFragment subclass with an accessible no-argument
        // constructor, because createFromClass instantiates it reflectively.
        String className = getIntent().getStringExtra(KEY_TARGET_PAGE);
        boolean isHomeBaseIpc = getIntent().getBooleanExtra("home_base_ipc", false);

        if (!TextUtils.isEmpty(className)) {
            BCFragment fragment = createFromClass(className);
            Bundle bundle = getIntent().getBundleExtra(RemoteActivity.KEY_TARGET_PAGE_BUNDLE);
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            BCFragment.addFragmentToContainer(getSupportFragmentManager(), R.id.fr_holder, fragment);

        } else {

            // The home-base checks come first, so a home-base device never reaches the NVR test.
            // For example, a home-base device launched with home_base_ipc true gets the
            // per-channel page for its UUID and the edit channel's id. If no edit channel is set,
            // the method returns without adding a fragment and without enabling sleep protection.
            if (dev.getIsHomeBaseDevice() && isHomeBaseIpc) {
                Channel channel = GlobalAppManager.getInstance().getEditChannel();
                if (null == channel) {
                    return;
                }
                DeviceWithHomeBaseSettingsFragment homeBaseDeviceSettingsFragment = DeviceWithHomeBaseSettingsFragment.Companion.newInstance(dev.getDeviceUUid(), channel.getChannelId());
                BCFragment.addFragmentToContainer(getSupportFragmentManager(), R.id.fr_holder, homeBaseDeviceSettingsFragment);
            }else if (dev.getIsHomeBaseDevice() && !isHomeBaseIpc){
                HomeBaseRemoteSettingsFragment homeBaseRemoteSettingsFragment = HomeBaseRemoteSettingsFragment.Companion.newInstance(dev.getDeviceUUid());
                BCFragment.addFragmentToContainer(getSupportFragmentManager(), R.id.fr_holder, homeBaseRemoteSettingsFragment);
            }else if(dev.getIsNVRDevice()){
                NvrSettingFragment nvrSettingFragment = new NvrSettingFragment();
                BCFragment.addFragmentToContainer(getSupportFragmentManager(), R.id.fr_holder, nvrSettingFragment);
            }else {
                RemoteSettingFragment remoteSettingFragment = new RemoteSettingFragment();
                BCFragment.addFragmentToContainer(getSupportFragmentManager(), R.id.fr_holder, remoteSettingFragment);
            }
        }
        // Reached only after a fragment was added. onDestroy resets this flag.
        dev.setProtectForBatteryDeviceSleep(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        
        if (intent == null)
            return;
        Device dev = GlobalAppManager.getInstance().getEditDevice();
        if (null == dev) {
            BCLog.e(TAG, "not set edit device");
            Intent intent1 = new Intent(RemoteActivity.this, MainActivity.class);
            startActivity(intent1);
            return;
        }

        // The count is read once and one pop is queued per entry. This empties the back stack, so
        // Back cannot return to pages from the previous request once the new page is added.
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < backStackEntryCount; i++) {
            getSupportFragmentManager().popBackStack();
        }

        // Reads the delivered intent rather than getIntent(), which still returns the original
        // launch intent here. Unlike onCreate, this path does not touch sleep protection.
        String className = intent.getStringExtra(KEY_TARGET_PAGE);
        boolean isHomeBaseIpc = intent.getBooleanExtra("home_base_ipc", false);

        if (!TextUtils.isEmpty(className)) {
            BCFragment fragment = createFromClass(className);
            Bundle bundle = intent.getBundleExtra(RemoteActivity.KEY_TARGET_PAGE_BUNDLE);
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            BCFragment.addFragmentToContainer(getSupportFragmentManager(), R.id.fr_holder, fragment);
        } else {

            if (dev.getIsHomeBaseDevice() && isHomeBaseIpc) {
                Channel channel = GlobalAppManager.getInstance().getEditChannel();
                if (null == channel) {
                    return;
                }
                DeviceWithHomeBaseSettingsFragment homeBaseDeviceSettingsFragment = DeviceWithHomeBaseSettingsFragment.Companion.newInstance(dev.getDeviceUUid(), channel.getChannelId());
                BCFragment.addFragmentToContainer(getSupportFragmentManager(), R.id.fr_holder, homeBaseDeviceSettingsFragment);
            }else if (dev.getIsHomeBaseDevice() && !isHomeBaseIpc){
                HomeBaseRemoteSettingsFragment homeBaseRemoteSettingsFragment = HomeBaseRemoteSettingsFragment.Companion.newInstance(dev.getDeviceUUid());
                BCFragment.addFragmentToContainer(getSupportFragmentManager(), R.id.fr_holder, homeBaseRemoteSettingsFragment);
            }else if(dev.getIsNVRDevice()){
                NvrSettingFragment nvrSettingFragment = new NvrSettingFragment();
                BCFragment.addFragmentToContainer(getSupportFragmentManager(), R.id.fr_holder, nvrSettingFragment);
            }else {
                RemoteSettingFragment remoteSettingFragment = new RemoteSettingFragment();
                BCFragment.addFragmentToContainer(getSupportFragmentManager(), R.id.fr_holder, remoteSettingFragment);
            }
        }
    }

    /**
     * Any failure is wrapped in a RuntimeException and thrown to the caller. That includes an
     * unknown class, a class with no usable constructor, or a class that is not a BCFragment.
     */
    private BCFragment createFromClass(String className) {
        try {
            Class<?> cls = Class.forName(className);
            return (BCFragment) cls.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Undoes the protection enabled in onCreate. It is skipped if the global edit device has
        // been cleared by now.
        Device dev = GlobalAppManager.getInstance().getEditDevice();
        if(dev != null) {
            dev.setProtectForBatteryDeviceSleep(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
         // Activity.onTouchEvent only receives touches no view consumed, so tapping empty space
         // hides the keyboard of the focused view. The keyboard is left alone when there is no
         // focus or no window token.
         InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.getCurrentFocus() == null || this.getCurrentFocus().getWindowToken() == null)
                return super.onTouchEvent(event);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Set on every save, which makes onCreate restart rather than restore.
        outState.putBoolean("needReLoadActivity", true);
        super.onSaveInstanceState(outState);
    }

    /**
     * Replace the fragment in R.id.fr_holder of {@link RemoteActivity} with {@link #KEY_TARGET_PAGE}
     */
    public static final String KEY_TARGET_PAGE = "target_page";
    /**
     * Extra holding the Bundle passed as arguments to the fragment named by KEY_TARGET_PAGE; it is
     * ignored when that extra is empty.
     */
    public static final String KEY_TARGET_PAGE_BUNDLE = "target_page_bundle";

}
