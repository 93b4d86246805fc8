/*
 * Hosts a ShareVideoFragment in the settings layout's container and hands it the SHARE_PATH and
 * model strings copied from the launching intent as arguments. The back key goes to that fragment,
 * so finishing is left to it.
 */
package com.android.bc;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.android.bc.component.BCFragment;
import com.android.bc.deviceconfig.ShareVideoFragment;
import com.bc.library.util.ImmersiveEffectUtil;

public class ShareVideoActivity extends BaseActivity {
    ShareVideoFragment mWebViewFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_activity);
        ImmersiveEffectUtil.adjustNightMode(getWindow());
        initFragments();
    }

    @Override
    public void onBackPressed() {
        // Assumes initFragments created the fragment; no back handling happens at the activity
        // level.
        mWebViewFragment.onBackPressed();
    }

    protected void initFragments() {
        final FragmentManager fragmentMgr = getSupportFragmentManager();
        if (null == fragmentMgr)
            return;

        mWebViewFragment = new ShareVideoFragment();
        Bundle bundle = new Bundle();
        // A missing extra comes back as null and is stored as a null value, so the fragment sees
        // the key with no string.
        bundle.putString("SHARE_PATH", getIntent().getStringExtra("SHARE_PATH"));
        bundle.putString("model", getIntent().getStringExtra("model"));
        mWebViewFragment.setArguments(bundle);
        
        BCFragment.addFragmentToContainer(fragmentMgr, R.id.settings_container, mWebViewFragment);
    }


}
