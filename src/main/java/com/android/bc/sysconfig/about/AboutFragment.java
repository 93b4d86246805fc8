/*
 * The About screen. After the activity is created it finds its SettingsItemLayout rows, hides rows
 * whose target is missing, and labels them in initViews. setListener then attaches clicks that
 * push sub fragments. findViews must run first, because initViews and setListener dereference the
 * fields it fills. Rows that open web pages push a new BaseWebViewFragment through goToSubFragment
 * and then give it a title and a URL.
 */
package com.android.bc.sysconfig.about;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.component.BaseWebViewFragment;
import com.android.bc.info.ProductRelatedInfo;
import com.android.bc.sysconfig.SettingsItemLayout;
import com.android.bc.util.Utility;
import com.bc.library.base.AppConfig;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.util.DateUtils;

public class AboutFragment extends BCFragment {

    private BCNavigationBar mNavigationLayout;
    private TextView mTvCopyRight;
    private SettingsItemLayout mAppUpgradeLayout;

    private SettingsItemLayout mAboutItem;
    private SettingsItemLayout mFollowItemLayout;
    private SettingsItemLayout mDiagnoseItem;
    private SettingsItemLayout mTermsLayout;
    private SettingsItemLayout mPolicyLayout;
    private SettingsItemLayout mComplianceLayout;

    public AboutFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_about_fragment, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: setListener uses the rows that findViews looks up.
        findViews();
        setListener();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void findViews() {

        // With no view, nothing is looked up and initViews is skipped, leaving every field null.
        if (null == getView()) {
            return;
        }

        mTvCopyRight = getView().findViewById(R.id.tv_copyright);

        mAppUpgradeLayout = getView().findViewById(R.id.app_version_item_layout);

        mAboutItem = getView().findViewById(R.id.about_item_layout);
        // The About row is shown only when a non-empty About URL is configured.
        if (TextUtils.isEmpty(ProductRelatedInfo.GetAboutURL())) {
            mAboutItem.setVisibility(View.GONE);
        } else {
            mAboutItem.setVisibility(View.VISIBLE);
        }

        mFollowItemLayout = getView().findViewById(R.id.follow_item_layout);
        // All four checked strings are non-empty literals, so this test is false and the follow
        // row is made visible.
        if (TextUtils.isEmpty("https://club.examplecam.example/APP-facebook")
        && TextUtils.isEmpty("https://club.examplecam.example/APP-twitter")
        && TextUtils.isEmpty("https://club.examplecam.example/APP-instagram")
        && TextUtils.isEmpty("https://club.examplecam.example/APP-youtube")) {
            mFollowItemLayout.setVisibility(View.GONE);
        } else {
            mFollowItemLayout.setVisibility(View.VISIBLE);
        }

        mDiagnoseItem = getView().findViewById(R.id.diagnosis_item_layout);

        mTermsLayout = getView().findViewById(R.id.terms_item_layout);
        mPolicyLayout = getView().findViewById(R.id.policy_item_layout);

        mNavigationLayout = getView().findViewById(R.id.about_navigation_bar);

        View divideView = getView().findViewById(R.id.complianceDivideLine);
        mComplianceLayout = getView().findViewById(R.id.complianceStatementLayout);
        // The divider and compliance row are made visible only for user country "GB". Otherwise
        // they keep the visibility set in the layout.
        if (Utility.getUserCountry().equals("GB")) {
            divideView.setVisibility(View.VISIBLE);
            mComplianceLayout.setVisibility(View.VISIBLE);
        }
        initViews();
    }

    public void initViews() {
        // The version row shows text only, so its end arrow is hidden.
        mAppUpgradeLayout.setText(com.mcu.bralerex.R.string.sidebar_about_app_version_page_title);
        mAppUpgradeLayout.hideEndImage();

        final String packageName = getContext().getPackageName();
        String currentVersion = "";
        // Reads this app's own versionName for the end text. If any exception occurs, the end text
        // is hidden instead of showing an empty value.
        try {
            PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(packageName, 0);

            currentVersion = packageInfo.versionName;
            mAppUpgradeLayout.setEndText(currentVersion);
            mAppUpgradeLayout.showEndText();
        } catch (Exception e) {
            e.printStackTrace();
            mAppUpgradeLayout.hideEndText();
        }
        mAboutItem.setText(com.mcu.bralerex.R.string.sidebar_about_page_app_about_us_item);
        mFollowItemLayout.setText(com.mcu.bralerex.R.string.sidebar_follow_us_page_title);
        mDiagnoseItem.setText(com.mcu.bralerex.R.string.settings_help_system_status_item_label);
        // Four cases: with both URLs present both rows get labels. With only the policy URL the
        // terms row is hidden, and with only the terms URL the policy row is hidden. With neither
        // URL, both rows are hidden.
        boolean isExistTerm = !TextUtils.isEmpty(ProductRelatedInfo.GetTermsURL());
        boolean isExistPolicy = !TextUtils.isEmpty(ProductRelatedInfo.GetPolicyURL());
        if (isExistTerm && isExistPolicy){
            mTermsLayout.setText(com.mcu.bralerex.R.string.help_config_page_terms_item_label);
            mPolicyLayout.setText(com.mcu.bralerex.R.string.help_config_page_privacy_policy_item_label);
        }else if (isExistPolicy) {
            mTermsLayout.setVisibility(View.GONE);
            mPolicyLayout.setText(com.mcu.bralerex.R.string.help_config_page_privacy_policy_item_label);
        }else if (isExistTerm) {
            mTermsLayout.setText(com.mcu.bralerex.R.string.help_config_page_terms_item_label);
            mPolicyLayout.setVisibility(View.GONE);
        }else {
            mTermsLayout.setVisibility(View.GONE);
            mPolicyLayout.setVisibility(View.GONE);
        }
        // The back arrow finishes the hosting activity rather than popping a fragment.
        mNavigationLayout.setLeftClickListener(v -> {
            getActivity().finish();
        });
        mComplianceLayout.setText(com.mcu.bralerex.R.string.page_title_compliance_instructions);

        mTvCopyRight.setText(getString(com.mcu.bralerex.R.string.system_info_copyright, DateUtils.getCurYear(), "ExampleCam"));

    }


    /**
     * Every field used here must have been filled by findViews.
     */
    private void setListener() {
        mDiagnoseItem.setOnClickListener(v -> {
            gotoDiagnoseFragment();
        });

        mAboutItem.setOnClickListener(v -> {
            gotoAboutFragment();
        });

        mFollowItemLayout.setOnClickListener(view -> {
            FollowFragment followFragment = new FollowFragment();
            goToSubFragment(followFragment);

        });

        mTermsLayout.setOnClickListener(view -> {
            gotoTermsFragment();
        });

        mPolicyLayout.setOnClickListener(view -> {
            gotoPolicyFragment();
        });

        mComplianceLayout.setOnClickListener(view -> {
            ComplianceFragment complianceFragment = new ComplianceFragment();
            goToSubFragment(complianceFragment);
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void gotoDiagnoseFragment() {

        DiagnoseFragment diagnoseFragment = new DiagnoseFragment();
        goToSubFragment(diagnoseFragment);
    }

    public void gotoAboutFragment() {

        BaseWebViewFragment aboutWebViewFragment = new BaseWebViewFragment();
        // The account API base URL is compared with one fixed value. On a match, the product About
        // page opens with its localized title. Otherwise a fixed internal page opens with an empty
        // title.
        if (AppConfig.INSTANCE.getURL_ACCOUNT_API().equals("https://apis.examplecam.example")) {
            // Each web fragment is pushed first and only then given its title and URL, the same
            // order as in gotoTermsFragment and gotoPolicyFragment.
            goToSubFragment(aboutWebViewFragment);
            aboutWebViewFragment.setWebViewTitle(Utility.getResString(com.mcu.bralerex.R.string.sidebar_about_page_app_about_us_item));
            aboutWebViewFragment.loadWebViewWithURL(ProductRelatedInfo.GetAboutURL());
        } else {
            goToSubFragment(aboutWebViewFragment);
            aboutWebViewFragment.setWebViewTitle("");
            aboutWebViewFragment.loadWebViewWithURL("https://m.alpha.examplecam.example/.internal/auth.php");
        }
    }

    public void gotoTermsFragment() {

        BaseWebViewFragment termWebViewFragment = new BaseWebViewFragment();
        goToSubFragment(termWebViewFragment);
        termWebViewFragment.setWebViewTitle(Utility.getResString(com.mcu.bralerex.R.string.help_config_page_terms_item_label));
        termWebViewFragment.loadWebViewWithURL(ProductRelatedInfo.GetTermsURL());

    }

    public void gotoPolicyFragment() {

        BaseWebViewFragment policyWebViewFragment = new BaseWebViewFragment();
        goToSubFragment(policyWebViewFragment);
        policyWebViewFragment.setWebViewTitle(Utility.getResString(com.mcu.bralerex.R.string.help_config_page_privacy_policy_item_label));
        policyWebViewFragment.loadWebViewWithURL(ProductRelatedInfo.GetPolicyURL());

    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the caller.
        return false;
    }
}
