/*
 * Edits a custom SMTP server, port and SSL switch on an EmailInfo handed in through newInstance,
 * and passes the chosen server back to the RemoteEmailServerFragment found under its class-name
 * tag. onCreateView builds the views, wires the listeners and then fills the fields from that
 * EmailInfo, so newInstance must run first. The Save button checks the port, writes the edits
 * straight into the shared EmailInfo, clears the sender fields and goes back. setEmailInfo is a
 * second path: it sends a cloned config to the current device on the device's thread and applies
 * the same edits only when the registered callback reports success.
 */
package com.android.bc.remoteConfig;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.BCToast;
import com.android.bc.component.RemoteEditLayout;
import com.android.bc.component.SwitchButton;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.email.EmailInfo;
import com.android.bc.util.Utility;

public class RemoteUseOtherEmailServerFragment extends BCFragment implements View.OnClickListener{

    /**
     * Port bounds are kept as strings because checkPortCurrent compares them as strings through
     * compareNumber rather than parsing them.
     */
    public static final String MAX_PORT = "65535";
    public static final String MIN_PORT = "0";



    private BCNavigationBar navigationBar;

    public static final String Default_Port = "465";
    public static final boolean Default_SSL = true;
    /**
     * The caller's EmailInfo object, edited in place on save, so the caller sees the new server,
     * port and SSL state without a copy being returned.
     */
    EmailInfo globalEmailInfo;
    RemoteEditLayout smtpServerTv;
    RemoteEditLayout smtpPortTv;
    SwitchButton sslSwitch;

    /**
     * Created once, on the first setEmailInfo call, and reused by later calls; it is unregistered
     * again in onFragmentInVisible.
     */
    private BaseSaveCallback mSaveCallback;

    public static RemoteUseOtherEmailServerFragment newInstance(EmailInfo emailInfo) {
        RemoteUseOtherEmailServerFragment fragment = new RemoteUseOtherEmailServerFragment();
        fragment.globalEmailInfo = emailInfo;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.remote_config_other_email_server, container, false);
        initView(view);
        initListener();
        initData();
        setHideKeyboardListener(view);
        return view;
    }



    /**
     * The server field is filled from getCurrentOtherServerSmtp, while saving writes through
     * setSMTPServer.
     */
    public void initData(){
        smtpServerTv.getRightEt().setText(globalEmailInfo.getCurrentOtherServerSmtp());
        sslSwitch.setState(globalEmailInfo.getIsEnableSSl());
        smtpPortTv.getRightEt().setText(globalEmailInfo.getSMTPPort());

    }
    private void initView(View view) {


        navigationBar = view.findViewById(R.id.remote_config_other_email_server_navigationbar);
        navigationBar.showEditPageBarMode();
        navigationBar.setTitle(R.string.email_server_page_other_server);
        smtpServerTv = view.findViewById(R.id.email_smtp_tv);
        sslSwitch =  view.findViewById(R.id.email_SSL_switch);
        smtpPortTv = view.findViewById(R.id.email_port_editview);
        smtpServerTv.setData(Utility.getResString(R.string.email_server_page_server_type),"",Utility.getResString(R.string.email_settings_page_smtp_server_hint),true,false, 127,2);
        smtpServerTv.getRightEt().setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        smtpPortTv.setData(Utility.getResString(R.string.email_server_page_smtp_port_label),"",Utility.getResString(R.string.email_server_page_smtp_port_placeholder),true,false, 31,3);
        smtpPortTv.getRightEt().setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

    }


    private void initListener() {
        navigationBar.getLeftTv().setOnClickListener(this);
        navigationBar.getRightTextView().setOnClickListener(this);
        // The port is checked as soon as its field loses focus, so a bad value shows its error
        // before Save is pressed.
        smtpPortTv.getRightEt().setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus)
                checkPortCurrent();

        });
        smtpServerTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Save can only be clicked while the server field has text; clearing the field
                // disables it again.
                if (!TextUtils.isEmpty(smtpServerTv.getContent())){
                    navigationBar.setRightTextViewClickable(true);
                }else {
                    navigationBar.setRightTextViewClickable(false);
                }
            }
        });

    }

    /**
     * For example, "70000" has the same length as "65535" and sorts above it, so it fails; "8080"
     * is shorter than "65535" and longer than "0", so it passes; an empty port is shorter than
     * "0", so it fails.
     */
    private boolean checkPortCurrent(){
        String port = smtpPortTv.getContent();
        Log.d(getClass().toString(), "checkPortCurrent: " + compareNumber(port, MAX_PORT) + " " + compareNumber(port, MIN_PORT));
        if (compareNumber(port, MAX_PORT) > 0 || compareNumber(port, MIN_PORT) < 0) {
            smtpPortTv.showError(R.string.common_view_string_enter_error);
            return false;
        }
        return true;
    }



    // Compares two decimal number strings: longer is larger, equal lengths compare lexically
    private int compareNumber(String portA, String portB) {
        int aLen = portA.length();
        int bLen = portB.length();
        if (aLen > bLen){
            return 1;
        } else if (aLen < bLen){
            return -1;
        } else {
            // Equal lengths fall back to String.compareTo, so "65536" against "65535" gives a
            // positive result and is rejected as too large.
            return portA.compareTo(portB);
        }
    }


    @Override
    public void onClick(View v) {
        if (v == navigationBar.getLeftTv()) {
            onBackPressed();

        } else if (v == navigationBar.getRightTextView()) {
            // An invalid port stops the save before globalEmailInfo is touched.
            if(!checkPortCurrent())
                return;
            globalEmailInfo.setSMTPServer(smtpServerTv.getContent());
            globalEmailInfo.setSMTPPort(smtpPortTv.getRightEt().getText().toString());
            globalEmailInfo.setIsEnableSSl(sslSwitch.getState());
            // Sender address, nickname and password are cleared because they belonged to the
            // previous server.
            globalEmailInfo.setSenderAddress("");
            globalEmailInfo.setSenderNickname("");
            globalEmailInfo.setPassword("");
            // The email server page is looked up by its class-name tag and told which server was
            // chosen, before this page closes.
            RemoteEmailServerFragment rf = (RemoteEmailServerFragment) getFragmentManager().findFragmentByTag(RemoteEmailServerFragment.class.getName());
            rf.onSaveOtherServerType(globalEmailInfo.getSMTPServer());
            onBackPressed();

        }
    }
    @Override
    public boolean onBackPressed() {
        // Pops back to the previous fragment first and then lets the base class handle the back
        // press.
        backToLastFragment();
        return super.onBackPressed();
    }
    
    /**
     * Shows progress and then fails early, stopping the progress, when there is no current device
     * or the account lacks admin permission.
     */
    public void setEmailInfo(final BC_CMD_E cmd, final boolean isExitAfterSuccess) {
        navigationBar.showProgress();
        final Device device = GlobalAppManager.getInstance().getCurrentGlDevice();
        if (device == null) {
            Utility.showErrorTag();
            loadFailed();
            return;
        }
        if (!device.getHasAdminPermission()) {
            loadFailed();
            return;
        }
        // The device work runs through device.post, so the callbacks below reach the UI only
        // through runOnUiThread.
        device.post(() -> {
            if (!checkDeviceOpen(device)) {
                loadFailed();
                return;
            }

            // The edits go into a clone, so globalEmailInfo stays unchanged unless the device
            // later reports success.
            EmailInfo curInfo = (EmailInfo) globalEmailInfo.clone();
            curInfo.setSenderAddress("");
            curInfo.setSenderNickname("");
            curInfo.setPassword("");
            curInfo.setSMTPServer(smtpServerTv.getContent());
            curInfo.setSMTPPort(smtpPortTv.getRightEt().getText().toString());
            curInfo.setIsEnableSSl(sslSwitch.getState());
            int port;
            try {
                // A port that is not an integer, such as "4a5", ends the save through loadFailed
                // before anything is sent.
                port = Integer.parseInt(curInfo.getSMTPPort());
            }catch (Exception e){
                e.printStackTrace();
                loadFailed();
                return;
            }
            // A failing return from the send itself is treated as failure right away, without
            // waiting for the callback.
            if (BC_RSP_CODE.isFailedNoCallback(device.remoteSetEmailCfgJni(curInfo.getIsEnableSSl(),
                    curInfo.getSMTPServer(),
                    port,
                    curInfo.getSenderAddress(),
                    curInfo.getPassword(),
                    curInfo.getRecAdd1(),
                    curInfo.getRecAdd2(),
                    curInfo.getRecAdd3(),
                    curInfo.getAttachType(),
                    curInfo.getInterval(),
                    false,
                    curInfo.getPictureAttachType(),
                    curInfo.getSenderNickname()
                    ))){
                loadFailed();
                return;
            }

            if (null == mSaveCallback) {
                // On success the same edits as the Save button are copied into globalEmailInfo and
                // passed to the email server page; a failing result only stops progress and shows
                // a toast.
                mSaveCallback = new BaseSaveCallback() {
                    @Override
                    public void resultCallback(Object from, BC_RSP_CODE result, Bundle bundle) {
                        if (BC_RSP_CODE.E_BC_RSP_OK != result) {
                            Log.d(getClass().toString(), "(failCallback) --- setEmailInfo");
                            // 处理错误信息
                            runOnUiThread(RemoteUseOtherEmailServerFragment.this::loadFailed);
                            return;
                        }

                        Log.d(getClass().toString(), "(successCallback) --- setEmailInfo");
                        runOnUiThread(() -> navigationBar.stopProgress());
                        globalEmailInfo.setSMTPServer(smtpServerTv.getContent());
                        globalEmailInfo.setSMTPPort(smtpPortTv.getRightEt().getText().toString());
                        globalEmailInfo.setIsEnableSSl(sslSwitch.getState());
                        globalEmailInfo.setSenderAddress("");
                        globalEmailInfo.setSenderNickname("");
                        globalEmailInfo.setPassword("");
                        RemoteEmailServerFragment rf = (RemoteEmailServerFragment) getFragmentManager().findFragmentByTag(RemoteEmailServerFragment.class.getName());
                        rf.onSaveOtherServerType(globalEmailInfo.getSMTPServer());
                        if (this.isExitAfterSaveSuccess()) {
                           RemoteUseOtherEmailServerFragment.this.onBackPressed();
                        }
                    }
                };
            }
            // The exit flag is refreshed on every call because the callback object is reused
            // between saves.
            mSaveCallback.setIsExitAfterSuccess(isExitAfterSuccess);
            // Registers the callback for this command on this device, and the reply is delivered
            // through UIHandler.
            UIHandler.getInstance().addCallback(cmd, device, mSaveCallback);
        });

    }

    /**
     * Posts to the UI thread so it can be called from the device thread as well as from the UI.
     */
    final void loadFailed() {
        runOnUiThread(() -> {
            navigationBar.stopProgress();
            BCToast.showToast(getContext(), R.string.common_operate_failed);
        });
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        // Unregisters the save callback when the page is hidden, so a late reply no longer reaches
        // this fragment.
        UIHandler.getInstance().removeCallback(GlobalAppManager.getInstance().getCurrentGlDevice(), mSaveCallback);
    }

    /**
     * Asks the device to open and reports true only if its state is then
     * BC_DEVICE_STATE_OPEN_SUCCEED; a null device returns false.
     */
    private boolean checkDeviceOpen(final Device dev) {
        if (dev == null) {
            return false;
        }
        dev.openDevice();
        return dev.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED;
    }
}
