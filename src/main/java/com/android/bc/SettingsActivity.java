/*
 * Shows the app settings by placing one SettingsFragment in R.id.settings_container. The
 * fragment's close callback finishes the activity, and the back key goes to the fragment instead
 * of finishing directly.
 */
package com.android.bc;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.android.bc.component.BCFragment;
import com.android.bc.sysconfig.settings.SettingsFragment;
import com.bc.library.util.ImmersiveEffectUtil;

public class SettingsActivity extends BaseActivity {
    SettingsFragment mSettingsFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_activity);
        ImmersiveEffectUtil.adjustNightMode(getWindow());
        initFragments();
    }
    
    protected void initFragments() {
        final FragmentManager fragmentMgr = getSupportFragmentManager();
        mSettingsFragment = new SettingsFragment();
        mSettingsFragment.setSettingCloseListener(() -> {
            SettingsActivity.this.finish();
        });

        BCFragment.addFragmentToContainer(fragmentMgr, R.id.settings_container, mSettingsFragment);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity itself; only the close listener set in initFragments
        // does, and it depends on initFragments having run.
        mSettingsFragment.onBackPressed();
    }
}
