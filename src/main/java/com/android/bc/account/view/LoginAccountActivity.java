/*
 * Hosts the account login screen: it sets the layout, styles the status bar and places one
 * LoginAccountFragment in the container. Any GOOGLE_LOGIN_CODE extra on the launching intent is
 * forwarded to that fragment as an argument, where it starts the Google token exchange.
 */
package com.android.bc.account.view;

import android.os.Bundle;

import com.android.bc.BaseActivity;
import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.util.AndroidBug5497Workaround;
import com.android.bc.util.StatusBarManager;

public class LoginAccountActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.login_acount_activity);

        initFragments();
    }

    @Override
    protected void initImmersive() {
        StatusBarManager.getInstance().setStatusBar(getWindow(), getResources().getColor(R.color.black_account));
        StatusBarManager.getInstance().setStatusBarTextColor(getWindow(), false);
    }

    private void initFragments() {
        AndroidBug5497Workaround.assistActivity(this);
        LoginAccountFragment loginAccountFragment = new LoginAccountFragment();

        Bundle googleLoginCode = new Bundle();
        // getStringExtra returns null when the extra is absent, and the fragment treats a null or
        // empty value as no Google login.
        googleLoginCode.putString("GOOGLE_LOGIN_CODE", getIntent().getStringExtra("GOOGLE_LOGIN_CODE"));
        loginAccountFragment.setArguments(googleLoginCode);

        BCFragment.addFragmentToContainer(getSupportFragmentManager(), R.id.container_layout_login_account, loginAccountFragment);
    }
}
