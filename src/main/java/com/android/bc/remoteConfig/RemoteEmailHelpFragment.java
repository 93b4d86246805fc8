/*
 * Shows the email help page: a titled navigation bar with no right button whose left button and
 * system back both return to the previous fragment. A guide entry, shown only when
 * AppClient.getIsBralerexClient() is true, opens the same guide page in a web view.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.BaseWebViewFragment;
import com.android.bc.info.AppClient;
import com.android.bc.util.Utility;

public class RemoteEmailHelpFragment extends BCFragment {

    // view
    // navigation bar
    private BCNavigationBar navigationBar;
    private View mGetSMTPHelpButton;

    public static RemoteEmailHelpFragment newInstance() {
        return new RemoteEmailHelpFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.remote_config_email_help_fragment, container, false);
        initView(view);
        // Hidden with GONE, so it takes no layout space when not shown.
        mGetSMTPHelpButton.setVisibility(AppClient.getIsBralerexClient() ? View.VISIBLE : View.GONE);
        // Zoom controls are turned off, and closing the web view pops back to this page.
        mGetSMTPHelpButton.setOnClickListener(v -> {
            BaseWebViewFragment baseWebViewFragment = new BaseWebViewFragment();
            baseWebViewFragment.setWebViewDisplayZoomControls(false);
            baseWebViewFragment.loadWebViewWithURL("https://support.vendor.example/hc/en-us/articles/900000460426");
            baseWebViewFragment.setWebViewTitle(Utility.getResString(R.string.common_guide));
            baseWebViewFragment.setWebViewCloseListener(() -> backToLastFragment());
            goToSubFragment(baseWebViewFragment);
        });
        return view;
    }

    private void initView(View view) {
        navigationBar = view.findViewById(R.id.remote_config_email_help_navigationbar);
        mGetSMTPHelpButton = view.findViewById(R.id.get_smtp_help_tv);
        navigationBar.setTitle(R.string.email_setting_no_email_help_page_title);
        navigationBar.hideRightButton();
        // The left button goes through onBackPressed so both exits share one path.
        navigationBar.setLeftClickListener(v -> onBackPressed());
    }

    @Override
    public boolean onBackPressed() {
        // Pops this fragment first, then lets the base class handle the press.
        backToLastFragment();
        return super.onBackPressed();
    }
}
