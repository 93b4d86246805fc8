/*
 * Email help page with a navigation bar and an SMTP guide button. The button is visible only when
 * AppClient.getIsBralerexClient() is true. Tapping it pushes a BaseWebViewFragment set up with a
 * guide address and title, and its close listener calls this fragment's backToLastFragment.
 */
package com.android.bc.remoteConfig.email;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.component.BaseWebViewFragment;
import com.android.bc.info.AppClient;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;

public class RemoteEmailHelpFragment extends BCFragment {

    private BCNavigationBar navigationBar;
    private View mGetSMTPHelpButton;

    /**
     * Returns a fresh instance with no arguments; the fragment reads none.
     */
    public static RemoteEmailHelpFragment newInstance() {
        return new RemoteEmailHelpFragment();
    }

//---------------------------------------------------------------------------------------------------------------------------------------------------------------------
//                                                          MARK:- Override Methods
//---------------------------------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.remote_config_email_help_fragment, container, false);
        initView(view);
        // The guide button is shown only when AppClient.getIsBralerexClient() returns true.
        mGetSMTPHelpButton.setVisibility(AppClient.getIsBralerexClient() ? View.VISIBLE : View.GONE);
        mGetSMTPHelpButton.setOnClickListener(view1 -> {
            // The web view fragment is fully configured with its address, title and close listener
            // before it is pushed.
            BaseWebViewFragment baseWebViewFragment = new BaseWebViewFragment();
            baseWebViewFragment.loadWebViewWithURL("https://support.vendor.example/hc/en-us/articles/18322083921433");
            baseWebViewFragment.setWebViewTitle(Utility.getResString(com.mcu.bralerex.R.string.common_guide));
            baseWebViewFragment.setWebViewCloseListener(() -> {
                backToLastFragment();
            });

            goToSubFragment(baseWebViewFragment);
        });

        return view;
    }

//---------------------------------------------------------------------------------------------------------------------------------------------------------------------
//                                                          MARK:- Private Methods
//---------------------------------------------------------------------------------------------------------------------------------------------------------------------


    private void initView(View view) {
        navigationBar = view.findViewById(R.id.remote_config_email_help_navigationbar);
        mGetSMTPHelpButton = view.findViewById(R.id.get_smtp_help_tv);
        navigationBar.setTitle(com.mcu.bralerex.R.string.email_setting_no_email_help_page_title);
        // common responder
        navigationBar.setLeftClickListener(v -> onBackPressed());
    }

    @Override
    public boolean onBackPressed() {
        // Both the navigation bar's left button and system back end here.
        backToLastFragment();
        return super.onBackPressed();
    }

}
