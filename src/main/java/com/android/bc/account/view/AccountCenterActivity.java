/*
 * Hosts the account center. It sets the layout, applies the status-bar setting and places a new
 * AccountDetailFragment in the container, which then opens further pages as its own sub-fragments.
 */
package com.android.bc.account.view;

import android.os.Bundle;

import com.android.bc.BaseActivity;
import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.util.ImmersiveEffectUtil;

public class AccountCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acount_activity);
        ImmersiveEffectUtil.adaptStatusLight(getWindow(), false);
        initFragments();
    }

    private void initFragments() {
        // Returns early when no fragment manager is available, which leaves the container empty.
        if (getSupportFragmentManager() == null) {
            return;
        }
        BCFragment.addFragmentToContainer(getSupportFragmentManager(),
                R.id.container_layout_login_account,
                new AccountDetailFragment());
    }
}
