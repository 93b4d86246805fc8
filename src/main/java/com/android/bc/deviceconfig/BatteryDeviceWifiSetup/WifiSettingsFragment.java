/*
 * Collects the Wi-Fi name and password that a device will join. Once both pass validation, it
 * hands them on as "SSID" and "PASSWORD" arguments to a ScanQrCodeHelpFragment. On creation it
 * reads the edited device from the global app manager, binds the views and listeners, and, on
 * newer Android while on Wi-Fi, asks for location permission and location services so the phone's
 * current Wi-Fi name can be read. updateSSid fills in that name; it is called from a connectivity
 * receiver registered while the fragment is visible, from the permission result and on return from
 * location settings. Typed values go into two static fields when the fragment is hidden and are
 * written back when it is shown.
 */
package com.android.bc.deviceconfig.BatteryDeviceWifiSetup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.PermissionUtil;
import com.android.bc.util.Utility;
import com.android.bc.util.smartConfig.NetworkUtil;
import com.bralerex.devices.bean.ProfileDeviceInfoBean;
import com.bralerex.devices.bean.sdk.device.BC_NET_TYPE;

import java.nio.charset.StandardCharsets;

public class WifiSettingsFragment extends BCFragment {

    private static final String TAG = "WifiSettingsFragment";

    private Device device;
    private View containerSSID;
    private View containerPwd;

    private ImageView mBackButton;
    private TextView mBtnNext;
    private EditText mEdtSSID;
    private EditText mEdtPwd;
    private ImageView mPasswordEyeImage;

    private TextView mGoChangeWifiText;

    private TextView mErrorText;
    private TextView mPasswordErrorText;

    /**
     * These are static, so the last typed SSID and password outlive this fragment instance and are
     * shared by every instance. updateSSid also clears the password here when the detected network
     * changes.
     */
    private static String mWifiSettingSSID = "";
    private static String mWifiSettingSSIDPassword = "";
    private NetworkChangeReceiver mNetworkChangeReceiver;

    private ImageView deviceWifiImage;
    private TextView deviceWifiText;

    /**
     * Request code for the system location settings screen; onActivityResult re-reads the Wi-Fi
     * name only for this code.
     */
    public final static int GPS_REQUEST_CODE = 2;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.wifi_setting_layout, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be set before findViews, because setWifiType inside it reads this device's profile.
        device = GlobalAppManager.getInstance().getEditDevice();
        // setListener uses the views found by findViews, so this order is required.
        findViews();
        setListener();

        // Location permission is requested only on API 28 and above, and only while the phone is
        // on Wi-Fi. If requestPermission returns true the location switch is checked at once;
        // otherwise onRequestPermissionsResult continues the flow.
        if((Build.VERSION.SDK_INT > 27) && (Utility.getNetworkType() == BC_NET_TYPE.BCSDK_NET_TYPE_WIFI)) {
            try {
                if(PermissionUtil.requestPermission(this, PermissionUtil.CODE_ACCESS_LOCATION, null)) {
                    checkGPSToggle();
                }
            } catch (Exception e) {
                Log.e(TAG, "onActivityCreated: " + e.getMessage());
            }
        }
    }

    /**
     * Shows a dialog only when location is off; its positive button opens location settings, and
     * the return arrives in onActivityResult with GPS_REQUEST_CODE.
     */
    private void checkGPSToggle(){
        if(!isLocationEnabled()){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setMessage(Utility.getResString(com.mcu.bralerex.R.string.location_service_to_access_wifi_info_hint))
                    .setPositiveButton(com.mcu.bralerex.R.string.common_enable, ((dialog, which) -> {
                        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), GPS_REQUEST_CODE);
                    }))
                    .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, null);
            builder.create().show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The name is re-read whatever the result code, since the user may have switched location
        // on in settings.
        if(requestCode == GPS_REQUEST_CODE) {
            updateSSid();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        PermissionUtil.requestPermissionsResult(getActivity(), requestCode, permissions, grantResults, new PermissionUtil.PermissionGrant() {
            @Override
            public void onPermissionGranted(int requestCode) {
                // Once location permission is granted, prompts for location services if they are
                // off and fills the SSID with whatever name can be read right now.
                if (requestCode == PermissionUtil.CODE_ACCESS_LOCATION){
                    checkGPSToggle();
                    updateSSid();
                }
            }

            @Override
            public void onPermissionDenied(int requestCode, boolean isAlwaysDeny) {

            }
        });
    }

    /**
     * Returns false when detached or when the setting cannot be read. On API 27 and above any mode
     * other than LOCATION_MODE_OFF counts as on; older versions treat a non-empty
     * allowed-providers string as on.
     */
    public boolean isLocationEnabled() {
        FragmentActivity activity = getActivity();
        if(activity == null) {
            Log.e(getClass().getName(), "(isLocationEnabled) --- activity is null");
            return false;
        }
        if (Build.VERSION.SDK_INT >= 27) {
            try {
                int locationMode = Settings.Secure.getInt(activity.getContentResolver(), Settings.Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            String locationProviders = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    @Override
    protected void onFragmentVisible() {
        // Registered here and unregistered in onFragmentInVisible, so network switches refresh the
        // SSID only while this screen is visible.
        if (getActivity() != null)
            getActivity().registerReceiver(mNetworkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Restores the values saved when the fragment was last hidden; both start empty.
        mEdtSSID.setText(mWifiSettingSSID);
        mEdtPwd.setText(mWifiSettingSSIDPassword);
        super.onFragmentVisible();
    }

    @Override
    public void hideSoftInput() {
        if(getContext() == null){
            return;
        }
        // The keyboard is hidden from both fields' windows, since either may hold focus.
        InputMethodManager systemService = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (systemService != null){
            systemService.hideSoftInputFromWindow(mEdtPwd.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
            systemService.hideSoftInputFromWindow(mEdtSSID.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onFragmentInVisible() {
        if (getActivity() != null)
            getActivity().unregisterReceiver(mNetworkChangeReceiver);
        String editSSID = mEdtSSID.getText().toString();
        String editPassword = mEdtPwd.getText().toString();
        // Saves the typed values to the static fields; updateSSid later compares the detected
        // network against this SSID to decide whether to keep the password.
        mWifiSettingSSID = editSSID;
        mWifiSettingSSIDPassword = editPassword;
        super.onFragmentInVisible();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void findViews() {
        if(getView() == null) {
            return;
        }
        View containerView = getView().findViewById(R.id.wifi_setting_container);
        mBackButton = getView().findViewById(R.id.back_button);
        mBtnNext = getView().findViewById(R.id.next_step_button);
        deviceWifiImage = getView().findViewById(R.id.device_wifi_image);
        deviceWifiText = getView().findViewById(R.id.device_wifi_text);
        // Needs deviceWifiImage and deviceWifiText found above and device set in
        // onActivityCreated.
        setWifiType();
        containerSSID = getView().findViewById(R.id.edit_wifi_ssid);
        containerPwd = getView().findViewById(R.id.edit_wifi_password);
        initEditText();
        // Created once here so that onFragmentVisible and onFragmentInVisible register and
        // unregister the same instance.
        mNetworkChangeReceiver = new NetworkChangeReceiver();

        if(getActivity() != null && getActivity().getWindowManager() != null){
            // A third of the screen height is passed as the threshold to controlKeyboardLayout,
            // together with a default bottom padding; for example, a 1920-pixel-high display gives
            // 640.
            int screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
            int criticalValue = screenHeight / 3;
            int defaultPaddingBottom = (int) Utility.getResDimention(com.bc.library.R.dimen.dp_26);
            Utility.controlKeyboardLayout(containerView, mBtnNext, criticalValue, defaultPaddingBottom);
        }
    }

    private void setWifiType() {
        if(device == null) {
            return;
        }
        // The profile is stored as JSON; if it cannot be parsed, the image and text keep their
        // layout defaults.
        ProfileDeviceInfoBean profileDeviceInfoBean = Utility.jsonToBean(device.getProfileDeviceInfoDB(), ProfileDeviceInfoBean.class);
        if(profileDeviceInfoBean == null){
            return;
        }
        int wifiType = profileDeviceInfoBean.getWifiType();
        // 5G support shows the dual-band image and tip. 2.4GHz-only shows the 2.4GHz image and a
        // no-5G tip, and any other type hides both views.
        if (wifiType == ProfileDeviceInfoBean.WIFI_TYPE_SUPPORT_5G) {
            deviceWifiImage.setImageResource(com.mcu.bralerex.R.drawable.add_wifi_24g5g);
            deviceWifiText.setText(Utility.getResString(com.mcu.bralerex.R.string.setup_wifi_support_5g_tip));
        } else if(wifiType == ProfileDeviceInfoBean.WIFI_TYPE_ONLY_24G) {
            deviceWifiImage.setImageResource(com.mcu.bralerex.R.drawable.add_wifi_24g);
            deviceWifiText.setText(com.mcu.bralerex.R.string.smart_config_wifi_test_help_page_not_support_5g_tip);
        } else {
            deviceWifiImage.setVisibility(View.GONE);
            deviceWifiText.setVisibility(View.GONE);
        }
    }

    private void initEditText(){

        // Both containers include the same row layout, so the shared ids edt_common, error_text
        // and im_password are looked up inside each container to tell the SSID row from the
        // password row.
        mEdtSSID = containerSSID.findViewById(R.id.edt_common);
        mEdtPwd = containerPwd.findViewById(R.id.edt_common);

        mErrorText = containerSSID.findViewById(R.id.error_text);
        mPasswordErrorText = containerPwd.findViewById(R.id.error_text);

        mGoChangeWifiText = containerSSID.findViewById(R.id.wifi_edit_right_text);
        mGoChangeWifiText.setText(com.mcu.bralerex.R.string.cloud_settings_plan_exchange);
        mGoChangeWifiText.setVisibility(View.VISIBLE);

        // The SSID row's icon is hidden, while the same icon in the password row becomes the
        // show/hide toggle.
        ImageView ivGoSearch = containerSSID.findViewById(R.id.im_password);
        ivGoSearch.setVisibility(View.GONE);

        mPasswordEyeImage = containerPwd.findViewById(R.id.im_password);
        mEdtSSID.setHint(getResources().getString(com.mcu.bralerex.R.string.common_view_wifi_placeholder));
        mEdtPwd.setHint(getResources().getString(com.mcu.bralerex.R.string.enter_wifi_pw_hint));
        // The password starts masked with the eye unselected, matching the toggle rule that
        // selected means shown in plain text.
        mEdtPwd.setSelected(true);
        mEdtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mEdtPwd.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
    }

    private void setListener(){
        // Hides the keyboard before finishing the host activity.
        mBackButton.setOnClickListener(view -> {
            Activity currentActivity = getActivity();
            if(currentActivity != null) {
                hideSoftInput();
                currentActivity.finish();
            }
        });

        mEdtSSID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the previous SSID error; validation runs again only on focus
                // loss or Next.
                mErrorText.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEdtSSID.setOnFocusChangeListener((v, hasFocus) -> {
            if(!hasFocus){
                filterSSID();
            }
        });

        mEdtPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPasswordErrorText.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mEdtPwd.setOnFocusChangeListener((v, hasFocus) -> {
            if(!hasFocus){
                filterPassword();
            }
        });

        mPasswordEyeImage.setOnClickListener(v -> {
            // Selected means the password is currently visible, so a click masks it again;
            // otherwise it removes masking and marks the eye selected.
            if (mPasswordEyeImage.isSelected()){
                mPasswordEyeImage.setSelected(false);
                mEdtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mEdtPwd.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            }else {
                mPasswordEyeImage.setSelected(true);
                mEdtPwd.setTransformationMethod(null);
            }
            // Puts the cursor back at the end of the text after the transformation method is
            // swapped.
            mEdtPwd.setSelection(mEdtPwd.getText().length());
        });

        mBtnNext.setOnClickListener(v -> {
            // Both validators run before being combined, so both error texts can show at once;
            // writing them directly inside && would skip the password check whenever the SSID
            // fails.
            boolean filterSSID = filterSSID();
            boolean filterPassword = filterPassword();
            if (filterSSID && filterPassword){
                String ssidText = mEdtSSID.getText().toString();
                String pwdText = mEdtPwd.getText().toString();
                Bundle bundle = new Bundle();
                bundle.putString("SSID", ssidText);
                bundle.putString("PASSWORD", pwdText);
                ScanQrCodeHelpFragment scanQrCodeHelpFragment = new ScanQrCodeHelpFragment();
                scanQrCodeHelpFragment.setArguments(bundle);
                hideSoftInput();
                goToSubFragment(scanQrCodeHelpFragment);
            }
        });

        // After confirmation, opens the system Wi-Fi settings so the user can join another
        // network.
        mGoChangeWifiText.setOnClickListener(v -> {
            new AlertDialog.Builder(getContext())
                    .setTitle(com.mcu.bralerex.R.string.wifi_config_page_get_info_failed_change_wifi)
                    .setMessage(com.mcu.bralerex.R.string.smart_config_wifi_settings_page_set_other_wifi_dialog_message)
                    .setPositiveButton(com.mcu.bralerex.R.string.common_dialog_ok_button, (dialog, which) -> {
                        Intent intent3 = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent3);
                    })
                    .setNegativeButton(com.mcu.bralerex.R.string.common_dialog_cancel_button, null).show();
        });
    }

    /**
     * Rejects an empty SSID, or one over 31 bytes in UTF-8, counting bytes rather than characters.
     * For example, eleven characters of three UTF-8 bytes each make 33 bytes and fail, while 31
     * ASCII letters pass; the limit is formatted into the error string.
     */
    private boolean filterSSID(){
        String ssidText = mEdtSSID.getText().toString();
        if(ssidText.isEmpty()){
            mErrorText.setVisibility(View.VISIBLE);
            mErrorText.setText(com.mcu.bralerex.R.string.common_view_string_cannot_be_blank);
            return false;
        }
        int length = ssidText.getBytes(StandardCharsets.UTF_8).length;
        if (length > 31) {
            mErrorText.setVisibility(View.VISIBLE);
            String text = Utility.getResString(com.mcu.bralerex.R.string.common_view_string_length_maximum_limit);
            text = String.format(text,31);
            mErrorText.setText(text);
            return false;
        }
        return true;
    }

    /**
     * Accepts an empty password or one of 8 to 63 UTF-8 bytes; for example, 7 bytes fails, 8
     * passes and 64 fails.
     */
    private boolean filterPassword(){
        int length = mEdtPwd.getText().toString().getBytes(StandardCharsets.UTF_8).length;
        if( (length > 0 && length < 8) || (length > 63) ){
            mPasswordErrorText.setVisibility(View.VISIBLE);
            mPasswordErrorText.setText(Utility.getResString(com.mcu.bralerex.R.string.enter_wifi_pw_failed_tip));
            return false;
        }
        return true;
    }

    /**
     * The null check covers a broadcast or permission result arriving before the views are bound.
     * A null or empty Wi-Fi name leaves both fields unchanged.
     */
    private void updateSSid() {
        if (mEdtSSID == null) {
            Log.e(TAG, "(onReceive) ---mEdtSSID is null");
            return;
        }
        String wifiName = NetworkUtil.getWifiName();
        if(wifiName == null || TextUtils.isEmpty(wifiName)){
            return;
        }
        Log.d(TAG, "(onReceive) ---mEdtSSID.setText(wifiSsid) " + wifiName);
        String pwd = "";
        // A different network clears the remembered password, while the same network restores it.
        // For example, with "HomeNet"/"secret123" saved and the phone now on "Office", the fields
        // become "Office" and an empty password.
        if(mWifiSettingSSID == null || !mWifiSettingSSID.equals(wifiName)) {
            mWifiSettingSSID = wifiName;
            pwd = "";
            mWifiSettingSSIDPassword = pwd;
        }else{
            pwd = mWifiSettingSSIDPassword;
        }
        mEdtSSID.setText(wifiName);
        mEdtPwd.setText(pwd);
    }

    /**
     * Inner class so that each connectivity broadcast can call updateSSid on this fragment.
     */
    private class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            updateSSid();
        }
    }
}
