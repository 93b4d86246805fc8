/*
 * Collects the Wi-Fi SSID and password the plug should join. The SSID field is pre-filled from the
 * first scanned AP, and a 2.4G or 5G hint comes from the device's profile JSON. Both fields are
 * validated when they lose focus and again on next. The change link opens SelectPlugWifiFragment,
 * whose callback writes the chosen name back, and the eye icon toggles password masking. When both
 * fields pass, next writes them into the InitDeviceInfo from the arguments and opens
 * SetPlugDataFragment with it.
 */
package com.android.bc.deviceconfig.plugDeviceConfig;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.bean.device.BC_UDID_BEAN;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceconfig.InitDeviceInfo;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.bc.library.component.BCLoadButton;
import com.bralerex.devices.bean.ProfileDeviceInfoBean;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class PlugWifiSettingFragment extends BCFragment {
    private final String TAG = PlugWifiSettingFragment.class.getSimpleName();

    private ImageView wifiImage;
    private TextView wifiText;
    private BCLoadButton nextStepButton;

    private EditText editSsid;
    private TextView errorText;
    private TextView goChangeWifi;

    private EditText editPassword;
    private TextView passwordErrorText;
    private ImageView passwordEye;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.iot_wifi_setting_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        wifiImage = view.findViewById(R.id.device_wifi_image);
        wifiText = view.findViewById(R.id.device_wifi_text);
        nextStepButton = view.findViewById(R.id.next_step_button);

        View ssidLayout = view.findViewById(R.id.edit_wifi_ssid);
        View passwordLayout = view.findViewById(R.id.edit_wifi_password);

        initSsidLayout(ssidLayout);
        initPasswordLayout(passwordLayout);

        setListener();
        setWifiType();
        setWiFiName();
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
    }

    private void initSsidLayout(View ssidLayout) {
        editSsid = ssidLayout.findViewById(R.id.edt_common);
        errorText = ssidLayout.findViewById(R.id.error_text);
        // Both fields come from the same included layout. The SSID copy hides its eye icon and
        // uses its right-hand text as the change link.
        ImageView passwordEye = ssidLayout.findViewById(R.id.im_password);
        passwordEye.setVisibility(View.GONE);
        goChangeWifi = ssidLayout.findViewById(R.id.wifi_edit_right_text);
        goChangeWifi.setText(com.mcu.bralerex.R.string.cloud_settings_plan_exchange);

        goChangeWifi.setVisibility(View.VISIBLE);
        editSsid.setHint(com.mcu.bralerex.R.string.wifi_config_page_titile);
        editSsid.requestFocus();
    }

    private void initPasswordLayout(View passwordLayout) {
        editPassword = passwordLayout.findViewById(R.id.edt_common);
        passwordErrorText = passwordLayout.findViewById(R.id.error_text);
        passwordEye = passwordLayout.findViewById(R.id.im_password);

        editPassword.setHint(com.mcu.bralerex.R.string.common_password_password_description);
        // The unselected eye state and the masking transformation must start together, because the
        // eye click handler reads isSelected to decide which way to toggle.
        passwordEye.setSelected(false);
        editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        editPassword.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
    }

    private void setWifiType() {
        Device device = GlobalAppManager.getInstance().getEditDevice();
        if (device == null) return;
        ProfileDeviceInfoBean profileDeviceInfoBean = Utility.jsonToBean(device.getProfileDeviceInfoDB(), ProfileDeviceInfoBean.class);
        // If the profile JSON cannot be parsed into a bean, the image and text keep their layout
        // defaults.
        if (profileDeviceInfoBean == null) return;
        // Only WIFI_TYPE_SUPPORT_5G shows the dual-band image. Every other type shows the 2.4G
        // image and the no-5G text.
        if (profileDeviceInfoBean.getWifiType() == ProfileDeviceInfoBean.WIFI_TYPE_SUPPORT_5G) {
            wifiImage.setImageResource(com.mcu.bralerex.R.drawable.add_wifi_24g5g);
            wifiText.setText(Utility.getResString(com.mcu.bralerex.R.string.setup_wifi_support_5g_tip));
        } else {
            wifiImage.setImageResource(com.mcu.bralerex.R.drawable.add_wifi_24g);
            wifiText.setText(com.mcu.bralerex.R.string.scan_setup_wifi_input_wifi_step_not_support_5g);
        }
    }

    private void setListener() {
        editSsid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The error clears as soon as the text changes. It reappears only on the next
                // validation.
                errorText.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Validates when focus leaves the field, so errors show before next is pressed.
        editSsid.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                filterSSID();
            }
        });

        editPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passwordErrorText.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editPassword.setOnFocusChangeListener((v, hasFocus) -> {

            if (!hasFocus) {
                filterPassword();
            }
        });
        goChangeWifi.setOnClickListener(v -> {
            SelectPlugWifiFragment selectPlugWifiFragment = new SelectPlugWifiFragment();
            // Passing the current text lets the list mark that network as selected.
            selectPlugWifiFragment.setSelectedWifi(editSsid.getText().toString());
            selectPlugWifiFragment.setWifiNameListener(wifiName -> {
                Log.d(TAG, "onSelectWifiName: " + wifiName);
                // An empty selection leaves the field unchanged. Otherwise the cursor moves to the
                // end of the new name.
                if (TextUtils.isEmpty(wifiName)) return;
                editSsid.setText(wifiName);
                editSsid.setSelection(wifiName.length());
            });
            hideSoftInput();
            goToSubFragment(selectPlugWifiFragment);
        });

        passwordEye.setOnClickListener(v -> {
            // Selected means plain text is shown. Remasking also resets alignment to view start,
            // and both branches keep the cursor at the end.
            if (passwordEye.isSelected()) {
                passwordEye.setSelected(false);
                editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                editPassword.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            } else {
                passwordEye.setSelected(true);
                editPassword.setTransformationMethod(null);
            }
            editPassword.setSelection(editPassword.getText().length());
        });

        nextStepButton.setOnClickListener(v -> {
            setWifiTest();
        });
    }

    private boolean filterSSID() {
        String ssid = editSsid.getText().toString();

        if (ssid.isEmpty()) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(com.mcu.bralerex.R.string.common_view_string_cannot_be_blank);
            return false;
        }

        // The limit counts UTF-8 bytes, not characters: 11 three-byte characters are 33 bytes and
        // are rejected.
        if (ssid.getBytes(StandardCharsets.UTF_8).length > 31) {
            errorText.setVisibility(View.VISIBLE);
            String errorMessage = String.format(Utility.getResString(com.mcu.bralerex.R.string.common_view_string_length_maximum_limit), 31);
            errorText.setText(errorMessage);
            return false;
        }
        return true;
    }

    private boolean filterPassword() {
        String password = editPassword.getText().toString();
        int passwordLength = password.getBytes(StandardCharsets.UTF_8).length;
        // An empty password passes. Otherwise it must be 8 to 63 UTF-8 bytes: 7 fails, 8 passes,
        // 63 passes, 64 fails.
        if ((passwordLength > 0 && passwordLength < 8) || passwordLength > 63) {
            passwordErrorText.setVisibility(View.VISIBLE);
            passwordErrorText.setText(Utility.getResString(com.mcu.bralerex.R.string.enter_wifi_pw_failed_tip));
            return false;
        }
        return true;
    }

    private void setWiFiName() {
        Device device = GlobalAppManager.getInstance().getEditDevice();
        if (device == null) return;
        ArrayList<BC_UDID_BEAN> udidList = device.getDeviceBean().getScanApList().getUDIDList();
        // Fills only an empty field, so a name already typed or chosen is not overwritten.
        if (udidList.size() > 0 && TextUtils.isEmpty(editSsid.getText())) {
            editSsid.setText(udidList.get(0).udid());
            editSsid.setSelection(editSsid.getText().length());
        }
    }

    private void setWifiTest() {
        Bundle arguments = getArguments();
        if (arguments == null) return;
        // Both checks run before the combined test, so both error labels can appear together.
        boolean isValidatedSSID = filterSSID();
        boolean isValidatedPassword = filterPassword();

        if (isValidatedSSID && isValidatedPassword) {
            String ssid = editSsid.getText().toString();
            String password = editPassword.getText().toString();
            // The InitDeviceInfo read from the arguments is updated with the entered SSID and
            // password and forwarded under the same key.
            InitDeviceInfo initDeviceInfo = (InitDeviceInfo) arguments.getSerializable("PLUG_INIT_DATA_KEY");
            Bundle bundle = new Bundle();
            initDeviceInfo.setWifiSsid(ssid);
            initDeviceInfo.setWifiPassword(password);
            bundle.putSerializable("PLUG_INIT_DATA_KEY", initDeviceInfo);
            SetPlugDataFragment setPlugDataFragment = new SetPlugDataFragment();
            setPlugDataFragment.setArguments(bundle);
            // The keyboard is hidden before navigating so it does not stay over the next page.
            hideSoftInput();
            goToSubFragment(setPlugDataFragment);
        }
    }
}
