package com.android.bc;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.android.bc.component.BCFragment;
import com.android.bc.sysconfig.about.AboutFragment;
import com.bc.library.util.ImmersiveEffectUtil;

/**
 * Shows AboutFragment, which opens the other about pages; its back button finishes the activity.
 */
public class AboutActivity extends BaseActivity {
    AboutFragment mAboutFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.about_activity);
        ImmersiveEffectUtil.adjustNightMode(getWindow());
        initFragments();
    }

    protected void initFragments() {
        final FragmentManager fragmentMgr = getSupportFragmentManager();
        mAboutFragment = new AboutFragment();
        BCFragment.addFragmentToContainer(fragmentMgr, R.id.about_container, mAboutFragment);
    }

    /**
     * The fragment handles back first; when it does not, the activity closes.
     */
    @Override
    public void onBackPressed() {
        if (mAboutFragment == null || !mAboutFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
