/*
 * Lets the user choose the SMTP server for an email sender from a list of preset servers plus one
 * custom row, and shows the SSL switch and port for that choice. initView builds the list models
 * and adapter from the shared EmailInfo. Row taps return through doSomethingOnItemClick, which
 * updates EmailInfo and selectedServer, and then refreshViews fills the fields. The EmailInfo's
 * "current other server" fields remember the custom server's settings while a preset is chosen.
 * onBackPressed validates the port, writes a preset choice back, and clears the parent's sender
 * fields if the server changed since creation.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.BuildConfig;
import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.BaseWebViewFragment;
import com.android.bc.component.RemoteEditLayout;
import com.android.bc.component.RemoteSubItemView;
import com.android.bc.component.SwitchButton;
import com.android.bc.info.AppClient;
import com.android.bc.sdkdata.remoteConfig.email.EmailInfo;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.Arrays;

public class RemoteEmailServerFragment extends BCFragment implements View.OnClickListener{
    /**
     * Values for parentFragmentType; onBackPressed uses them to decide which parent fragment's
     * text fields to clear when the server changes.
     */
    public static final int RemoteEmailFirstTimeSettingFragmentType = 0;
    public static final int RemoteEmailEditSenderFragmentType = 1;

    private int parentFragmentType;//0：RemoteEmailFirstTimeSettingFragment 1:RemoteEmailEditSenderFragment

    /**
     * Sets the shared EmailInfo and parent type directly on the new instance. beforeSelectedServer
     * captures the server at creation so onBackPressed can tell whether it changed; emailInfo must
     * be non-null because its server is read here.
     */
    public static RemoteEmailServerFragment newInstance(EmailInfo emailInfo, int parentType){
        RemoteEmailServerFragment navigationFragment = new RemoteEmailServerFragment();
        navigationFragment.parentFragmentType = parentType;
        navigationFragment.globalEmailInfo = emailInfo;
        navigationFragment.beforeSelectedServer = emailInfo.getSMTPServer();
        return navigationFragment;
    }

    /**
     * Shared settings object; the same reference is handed to
     * RemoteUseOtherEmailServerFragment.newInstance, so edits made there are seen here.
     */
    private EmailInfo globalEmailInfo;

    /**
     * The adapter keeps this same list object, so selection flags changed here show after
     * notifyDataSetChanged. initView always appends the custom-server row last.
     */
    private ArrayList<RemoteEmailServerTypeRecyclerViewAdapter.EmailServerTypeListModel> mServerTypeList;

    private BCNavigationBar navigationBar;

    private SwitchButton emailSSLSwitch;
    private RemoteEditLayout emailSmtpPortTv;
    private RemoteSubItemView mOtherSeverSettingItem;
    private TextView mEmailServerHelpButton;

    private RecyclerView mServerTypeRecyclerView;
    private RemoteEmailServerTypeRecyclerViewAdapter mServerTypeRecyclerViewAdapter;
    private LinearLayout defaultSettingLayout;
    private TextView defaultSettingTips;

    /**
     * beforeSelectedServer is fixed at creation; selectedServer follows the chosen row, and for
     * the custom row it holds that row's server string.
     */
    private String beforeSelectedServer;
    private String selectedServer;

    @Override
    protected void onFragmentVisible() {
        // Refreshing on each show picks up changes made in the custom-server editor or other
        // sub-screens.
        super.onFragmentVisible();
        refreshList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.remote_config_email_server_fragment,
                container, false);
        initView(rootView);
        initListener();
        setHideKeyboardListener(rootView);
        return rootView;
    }

    private void initListener() {
        // Validates the port when the field loses focus, so the error shows before the user leaves
        // the screen.
        emailSmtpPortTv.getRightEt().setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                checkPortCurrent();
            }
        });
        // Opens the custom-server editor on the shared EmailInfo.
        mOtherSeverSettingItem.setOnClickListener((view) -> {
            RemoteUseOtherEmailServerFragment remoteUseOtherEmailServerFragment =
                    RemoteUseOtherEmailServerFragment.newInstance(globalEmailInfo);
            goToSubFragment(remoteUseOtherEmailServerFragment);
        });
        // Opens a help page in a web view; closing the web view returns to this screen.
        mEmailServerHelpButton.setOnClickListener((view) -> {
            BaseWebViewFragment webViewFragment = new BaseWebViewFragment();
            webViewFragment.setWebViewDisplayZoomControls(false);
            String url = "https://support.vendor.example/hc/en-us/articles/900000460426";
            webViewFragment.loadWebViewWithURL(url);
            webViewFragment.setWebViewTitle(Utility.getResString(R.string.common_guide));
            webViewFragment.setWebViewCloseListener(() -> backToLastFragment());
            goToSubFragment(webViewFragment);
        });
    }

    /**
     * Accepts ports from 0 to 65535 through the string comparison in compareNumber. For example,
     * "8080" is shorter than "65535" and passes; "70000" has the same length but '7' > '6', so it
     * fails; an empty field is shorter than "0", so it fails and shows the error.
     */
    private boolean checkPortCurrent() {
        String smtpPort = emailSmtpPortTv.getContent();
        if (compareNumber(smtpPort, "65535") <= 0
                && compareNumber(smtpPort, "0") >= 0) {
            return true;
        } else {
            emailSmtpPortTv.showError(R.string.common_view_string_enter_error);
            return false;
        }
    }

    /**
     * Custom servers hide the default-setting views and show the SSL and port stored in
     * globalEmailInfo. Each preset shows those views, forces SSL on and writes its fixed port. The
     * branches cover every string, because isOtherServer returns false only for the six strings
     * handled below.
     */
    private void refreshViews() {
        if (isOtherServer(selectedServer)) {
            defaultSettingLayout.setVisibility(View.GONE);
            defaultSettingTips.setVisibility(View.GONE);
            mOtherSeverSettingItem.setVisibility(View.VISIBLE);

            // For a custom server, doSomethingOnItemClick has already copied the remembered custom
            // settings into globalEmailInfo.
            emailSSLSwitch.setState(globalEmailInfo.getIsEnableSSl());
            emailSmtpPortTv.getRightEt().setText(globalEmailInfo.getSMTPPort());
        } else if (selectedServer.equals(EmailInfo.GMAIL_SERVER)) {
            defaultSettingLayout.setVisibility(View.VISIBLE);
            defaultSettingTips.setVisibility(View.VISIBLE);
            emailSSLSwitch.setState(true);
            emailSmtpPortTv.getRightEt().setText("465");
            mOtherSeverSettingItem.setVisibility(View.GONE);
        } else if (selectedServer.equals(EmailInfo.YAHOO_SERVER)) {
            defaultSettingLayout.setVisibility(View.VISIBLE);
            defaultSettingTips.setVisibility(View.VISIBLE);
            emailSSLSwitch.setState(true);
            emailSmtpPortTv.getRightEt().setText("465");
            mOtherSeverSettingItem.setVisibility(View.GONE);
        } else if (selectedServer.equals(EmailInfo.OUTLOOK_SERVER)) {
            defaultSettingLayout.setVisibility(View.VISIBLE);
            defaultSettingTips.setVisibility(View.VISIBLE);
            emailSSLSwitch.setState(true);
            emailSmtpPortTv.getRightEt().setText("587");
            mOtherSeverSettingItem.setVisibility(View.GONE);
        } else if (selectedServer.equals("smtp.163.com")) {
            defaultSettingLayout.setVisibility(View.VISIBLE);
            defaultSettingTips.setVisibility(View.VISIBLE);
            mOtherSeverSettingItem.setVisibility(View.GONE);
            emailSSLSwitch.setState(true);
            emailSmtpPortTv.getRightEt().setText("465");
        } else if (selectedServer.equals("smtp.126.com")) {
            defaultSettingLayout.setVisibility(View.VISIBLE);
            defaultSettingTips.setVisibility(View.VISIBLE);
            emailSSLSwitch.setState(true);
            mOtherSeverSettingItem.setVisibility(View.GONE);
            emailSmtpPortTv.getRightEt().setText("465");
        } else if (selectedServer.equals("smtp.qq.com")) {
            defaultSettingLayout.setVisibility(View.VISIBLE);
            defaultSettingTips.setVisibility(View.VISIBLE);
            mOtherSeverSettingItem.setVisibility(View.GONE);
            emailSSLSwitch.setState(true);
            emailSmtpPortTv.getRightEt().setText("465");
        }
    }

    @Override
    public void onClick(View v) {
        // Only taps on the view with the container id hide the keyboard.
        if (v.getId() == R.id.container) {
            hideSoftInput();
        }
    }

    private void initView(View rootView) {
        navigationBar = rootView.findViewById(R.id.remote_config_email_server_navigationbar);
        navigationBar.setTitle(R.string.email_server_page_title);
        navigationBar.hideRightButton();
        navigationBar.setLeftClickListener((View v) -> {
            onBackPressed();
        });
        emailSSLSwitch = rootView.findViewById(R.id.email_SSL_switch);
        emailSmtpPortTv = rootView.findViewById(R.id.email_SMTP_tv);
        defaultSettingTips = rootView.findViewById(R.id.textView4);
        defaultSettingLayout = rootView.findViewById(R.id.email_server_default_setting_layout);
        mServerTypeRecyclerView = rootView.findViewById(R.id.remote_email_server_type_recycler_view);
        mOtherSeverSettingItem = rootView.findViewById(R.id.other_sever_setting_layout);
        mEmailServerHelpButton = rootView.findViewById(R.id.email_server_tips_tv);
        mEmailServerHelpButton.setVisibility(AppClient.getIsBralerexClient() ? View.VISIBLE : View.GONE);
        mServerTypeList = new ArrayList<>();

        // Each flag tests the saved server against one preset string, and the flag becomes that
        // row's initial selection.
        selectedServer = globalEmailInfo.getSMTPServer();
        boolean gmail = selectedServer.equals(EmailInfo.GMAIL_SERVER);
        boolean yahoo = selectedServer.equals(EmailInfo.YAHOO_SERVER);
        boolean outlook = selectedServer.equals(EmailInfo.OUTLOOK_SERVER);
        boolean smtp126 = selectedServer.equals("smtp.126.com");
        boolean qq = selectedServer.equals("smtp.qq.com");
        boolean smtp163 = selectedServer.equals("smtp.163.com");
        boolean isOtherServer = false;
        // The build flag decides which three presets are listed. The local isOtherServer treats as
        // custom any server that is not one of the three listed presets.
        if (BuildConfig.OVERSEA_VERSION) {
            mServerTypeList.add(new RemoteEmailServerTypeRecyclerViewAdapter.EmailServerTypeListModel(
                    gmail
                    , Utility.getResString(R.string.email_server_page_gmail_label)
                    , EmailInfo.GMAIL_SERVER
                    , false
                    , RemoteEmailServerTypeRecyclerViewAdapter.EmailServerTypeListModel.LINE_TYPE
            ));
            mServerTypeList.add(new RemoteEmailServerTypeRecyclerViewAdapter.EmailServerTypeListModel(
                    yahoo
                    , Utility.getResString(R.string.email_server_page_yahoo_label)
                    , EmailInfo.YAHOO_SERVER
                    , false
                    , RemoteEmailServerTypeRecyclerViewAdapter.EmailServerTypeListModel.LINE_TYPE
            ));
            mServerTypeList.add(new RemoteEmailServerTypeRecyclerViewAdapter.EmailServerTypeListModel(
                    outlook
                    , Utility.getResString(R.string.email_server_page_outlook_label)
                    , EmailInfo.OUTLOOK_SERVER
                    , false
                    , RemoteEmailServerTypeRecyclerViewAdapter.EmailServerTypeListModel.LINE_TYPE
            ));
            isOtherServer = !(gmail || yahoo || outlook);
        } else {
            mServerTypeList.add(new RemoteEmailServerTypeRecyclerViewAdapter.EmailServerTypeListModel(
                    smtp163
                    , "163"
                    , "smtp.163.com"
                    , false
                    , RemoteEmailServerTypeRecyclerViewAdapter.EmailServerTypeListModel.LINE_TYPE
            ));
            mServerTypeList.add(new RemoteEmailServerTypeRecyclerViewAdapter.EmailServerTypeListModel(
                    qq
                    , "QQ"
                    , "smtp.qq.com"
                    , false
                    , RemoteEmailServerTypeRecyclerViewAdapter.EmailServerTypeListModel.LINE_TYPE
            ));
            mServerTypeList.add(new RemoteEmailServerTypeRecyclerViewAdapter.EmailServerTypeListModel(
                    smtp126
                    , "126"
                    , "smtp.126.com"
                    , false
                    , RemoteEmailServerTypeRecyclerViewAdapter.EmailServerTypeListModel.LINE_TYPE
            ));
            isOtherServer = !(smtp126 || qq || smtp163);
        }
        String otherServerType = "";
        // The saved server is custom, so its server, SSL and port are copied into the remembered
        // fields. Choosing a preset and then the custom row again restores these values.
        if (isOtherServer) {
            // 当前为自定义服务器，记录其设置
            otherServerType = globalEmailInfo.getSMTPServer();
            globalEmailInfo.setCurrentOtherServerSmtp(globalEmailInfo.getSMTPServer());
            globalEmailInfo.setCurrentOtherServerIsEnableSSl(globalEmailInfo.getIsEnableSSl());
            globalEmailInfo.setCurrentOtherServerSMTPPort(globalEmailInfo.getSMTPPort());
        } else {
            // 没有自定义服务器记录时给默认值
            if (TextUtils.isEmpty(globalEmailInfo.getCurrentOtherServerSmtp())) {
                otherServerType = "";
                globalEmailInfo.setCurrentOtherServerSmtp(otherServerType);
                globalEmailInfo.setCurrentOtherServerSMTPPort("465");
                globalEmailInfo.setCurrentOtherServerIsEnableSSl(true);
            } else { //否则界面显示全局记录的数据保存的数据
                otherServerType = globalEmailInfo.getCurrentOtherServerSmtp();
            }
        }
        // The sub-item shows the remembered custom server string, which may be empty.
        mOtherSeverSettingItem.setData(R.string.email_settings_page_change_server_info, otherServerType, false);
        mOtherSeverSettingItem.hideBottomLine();
        // The custom row comes last. mIsOtherServer true makes the adapter use the other layout,
        // and its server string is otherServerType.
        mServerTypeList.add(new RemoteEmailServerTypeRecyclerViewAdapter.EmailServerTypeListModel(
                isOtherServer
                , Utility.getResString(R.string.email_server_page_other_server)
                , otherServerType
                , true
                , RemoteEmailServerTypeRecyclerViewAdapter.EmailServerTypeListModel.SHADOW_TYPE
        ));
        this.mServerTypeRecyclerViewAdapter = new RemoteEmailServerTypeRecyclerViewAdapter(
                mServerTypeList,
                new RemoteEmailServerTypeRecyclerViewAdapter.RemoteEmailServerTypeRecyclerViewDelegate() {
                    @Override
                    public void onItemSelect(String str) {
                        doSomethingOnItemClick(str);
                    }
                });
        // Marks the last index as the custom row, so setOtherServerType later replaces that row's
        // server text.
        mServerTypeRecyclerViewAdapter.setOtherTypeIndex(mServerTypeList.size() - 1);
        mServerTypeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mServerTypeRecyclerView.setAdapter(mServerTypeRecyclerViewAdapter);

        // Label and placeholder come from resources. The port text itself is filled from EmailInfo
        // a few lines below.
        emailSmtpPortTv.setData(Utility.getResString(R.string.email_server_page_smtp_port_label)
                , "", Utility.getResString(R.string.email_server_page_smtp_port_placeholder)
                , false, false, 31
                , 3);
        emailSmtpPortTv.getRightEt().setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        emailSSLSwitch.setState(globalEmailInfo.getIsEnableSSl());
        emailSmtpPortTv.getRightEt().setText(globalEmailInfo.getSMTPPort());
        // This check uses the method form, which tests against all six preset strings whatever the
        // build flag, so it can differ from the local flag computed above.
        if (isOtherServer(globalEmailInfo)) {
            defaultSettingLayout.setVisibility(View.GONE);
            defaultSettingTips.setVisibility(View.GONE);
            mOtherSeverSettingItem.setVisibility(View.VISIBLE);
        } else {
            defaultSettingLayout.setVisibility(View.VISIBLE);
            defaultSettingTips.setVisibility(View.VISIBLE);
            mOtherSeverSettingItem.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onBackPressed() {
        // A custom server's settings are not written here; doSomethingOnItemClick copies them into
        // globalEmailInfo when that row is chosen.
        if (!isOtherServer(selectedServer)) {
            // An invalid port leaves the screen open with the error shown and nothing saved.
            if (!checkPortCurrent()) {
                return false;
            }
            globalEmailInfo.setSMTPServer(selectedServer);
            globalEmailInfo.setIsEnableSSl(emailSSLSwitch.getState());
            globalEmailInfo.setSMTPPort(emailSmtpPortTv.getContent());
        }
        // The parent fragment is found by its class name, used as the fragment tag, and its sender
        // fields are cleared because they belonged to the previous server.
        if (!beforeSelectedServer.equals(selectedServer)) {
            if (parentFragmentType == RemoteEmailEditSenderFragmentType) {
                RemoteEmailEditSenderFragment remoteEmailEditSenderFragment =
                        (RemoteEmailEditSenderFragment) getFragmentManager().findFragmentByTag(RemoteEmailEditSenderFragment.class.getName());
                remoteEmailEditSenderFragment.cleanAllEditText();
            } else if (parentFragmentType == RemoteEmailFirstTimeSettingFragmentType) {
                RemoteEmailFirstTimeSettingFragment remoteEmailFirstTimeSettingFragment =
                        (RemoteEmailFirstTimeSettingFragment) getFragmentManager().findFragmentByTag(RemoteEmailFirstTimeSettingFragment.class.getName());
                remoteEmailFirstTimeSettingFragment.cleanSenderEditText();
            }
        }
        backToLastFragment();
        return super.onBackPressed();
    }

    /**
     * Marks a row selected only when its server string equals the saved SMTP server exactly. The
     * custom row matches only if its stored string equals the saved server.
     */
    private void refreshList() {
        // 刷新选中项
        String selectedServer = globalEmailInfo.getSMTPServer();
        for (RemoteEmailServerTypeRecyclerViewAdapter.EmailServerTypeListModel model : mServerTypeList) {
            if (model.mEmailServer.equals(selectedServer)) {
                model.mIsSelected = true;
            } else {
                model.mIsSelected = false;
            }
        }
        mServerTypeRecyclerViewAdapter.notifyDataSetChanged();

        String otherServerType = "";
        if (TextUtils.isEmpty(globalEmailInfo.getCurrentOtherServerSmtp())) {
            otherServerType = "";
        } else {
            otherServerType = globalEmailInfo.getCurrentOtherServerSmtp();
        }
        mOtherSeverSettingItem.setData(R.string.email_settings_page_change_server_info, otherServerType, false);
        mOtherSeverSettingItem.hideBottomLine();
    }

    /**
     * Three cases. If the custom row is tapped with nothing remembered, the editor opens and
     * selectedServer and globalEmailInfo stay unchanged. If the custom row is tapped with
     * remembered settings, those settings are restored into globalEmailInfo. A preset writes only
     * its server now; its SSL and port are written in onBackPressed from the fields that
     * refreshViews fills.
     */
    private void doSomethingOnItemClick(String str) {
        if (isOtherServer(str)) {
            if (TextUtils.isEmpty(globalEmailInfo.getCurrentOtherServerSmtp())) {
                RemoteUseOtherEmailServerFragment remoteUseOtherEmailServerFragment =
                        RemoteUseOtherEmailServerFragment.newInstance(globalEmailInfo);
                goToSubFragment(remoteUseOtherEmailServerFragment);
            } else {
                globalEmailInfo.setSMTPServer(globalEmailInfo.getCurrentOtherServerSmtp());
                globalEmailInfo.setSMTPPort(globalEmailInfo.getCurrentOtherServerSMTPPort());
                globalEmailInfo.setIsEnableSSl(globalEmailInfo.getCurrentOtherServerIsEnableSSl());
                selectedServer = str;
            }
        } else {
            selectedServer = str;
            globalEmailInfo.setSMTPServer(selectedServer);
        }
        refreshViews();
    }

    /**
     * Reads the new server, port and SSL from globalEmailInfo, so the caller must have stored them
     * there first. They become the remembered custom settings, and the custom row's text is
     * replaced through the adapter's custom index.
     */
    public void onSaveOtherServerType(String str) {
        selectedServer = str;
        refreshViews();
        globalEmailInfo.setCurrentOtherServerSmtp(globalEmailInfo.getSMTPServer());
        globalEmailInfo.setCurrentOtherServerSMTPPort(globalEmailInfo.getSMTPPort());
        globalEmailInfo.setCurrentOtherServerIsEnableSSl(globalEmailInfo.getIsEnableSSl());
        mServerTypeRecyclerViewAdapter.setOtherServerType(globalEmailInfo.getSMTPServer());
        mServerTypeRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * 跳转到fragment时隐藏软键盘
     */
    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        hideSoftInputSync();
    }

    /**
     * Compares decimal strings without parsing, so there is no overflow on long input. The shorter
     * string is smaller, and equal lengths compare character by character, which matches numeric
     * order for plain digits. For example, "99" against "100" gives -1. The equal-length result is
     * the compareTo difference, not only ±1.
     */
    private int compareNumber(String num1, String num2) {
        int num1Len = num1.length();
        int num2Len = num2.length();
        if (num1Len > num2Len) {
            return 1;
        } else if (num1Len < num2Len) {
            return -1;
        } else {
            return num1.compareTo(num2);
        }
    }

    private boolean isOtherServer(EmailInfo emailInfo) {
        return isOtherServer(emailInfo.getSMTPServer());
    }

    /**
     * Returns true for any string outside the six presets, including the empty string and null,
     * because the list holds no null element.
     */
    private boolean isOtherServer(String server) {
        ArrayList<String> list = new ArrayList<>(Arrays.asList(
                EmailInfo.GMAIL_SERVER,
                EmailInfo.YAHOO_SERVER,
                EmailInfo.OUTLOOK_SERVER,
                "smtp.qq.com",
                "smtp.126.com",
                "smtp.163.com"));
        if (list.contains(server)) {
            return false;
        } else {
            return true;
        }
    }
}
