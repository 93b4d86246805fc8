/*
 * Collects the Wi-Fi network name and password the light should join, adds them to the setup data,
 * and opens SetLightDataFragment. On creation it wires the two field layouts. It shows the 5G hint
 * or the not-supported hint according to the wifi type in the edited device's profile, and
 * prefills the SSID from the device's Wi-Fi config. Each field is checked when it loses focus and
 * again on the next step, and typing hides that field's error. The change link opens
 * SelectLightWifiFragment, whose callback writes the chosen name back into the SSID field.
 */
package com.android.bc.deviceconfig.lightDeviceConfig;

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

public class LightWifiSettingFragment extends BCFragment {
    private final String TAG = "LightWifiSettingFragment";

    private ImageView wifiImage;
    private TextView wifiText;
    private EditText editSsid;
    private EditText editPassword;
    private TextView errorText;
    private TextView passwordErrorText;
    private TextView goChangeWifi;
    private ImageView passwordEye;
    private BCLoadButton nextStepButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.iot_wifi_setting_layout, container, false);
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

    /**
     * SSID and password reuse the same field layout. Here the eye icon is hidden and the
     * right-hand text becomes the change-network link.
     */
    private void initSsidLayout(View ssidLayout) {
        editSsid = ssidLayout.findViewById(R.id.edt_common);

        errorText = ssidLayout.findViewById(R.id.error_text);
        ImageView eyeImage = ssidLayout.findViewById(R.id.im_password);
        eyeImage.setVisibility(View.GONE);
        goChangeWifi = ssidLayout.findViewById(R.id.wifi_edit_right_text);
        goChangeWifi.setText(com.mcu.bralerex.R.string.cloud_settings_plan_exchange);
        goChangeWifi.setVisibility(View.VISIBLE);
        editSsid.setHint(com.mcu.bralerex.R.string.common_view_wifi_placeholder);
    }

    private void initPasswordLayout(View passwordLayout) {
        editPassword = passwordLayout.findViewById(R.id.edt_common);
        passwordEye = passwordLayout.findViewById(R.id.im_password);
        passwordErrorText = passwordLayout.findViewById(R.id.error_text);

        editPassword.setHint(com.mcu.bralerex.R.string.enter_wifi_pw_hint);
        // The eye starts unselected with masked text. The click listener in setListener treats
        // "selected" as showing the password in plain text.
        passwordEye.setSelected(false);
        editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        editPassword.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
    }

    private void setWifiType() {
        // Reads the device being edited from the global manager; setWiFiName reads the same
        // device.
        Device device = GlobalAppManager.getInstance().getEditDevice();
        if (null == device) return;
        // The profile is stored as JSON on the device. Without a device, or when jsonToBean
        // returns null, the layout's default image and text stay.
        ProfileDeviceInfoBean profileDeviceInfoBean = Utility.jsonToBean(device.getProfileDeviceInfoDB(), ProfileDeviceInfoBean.class);
        if (null == profileDeviceInfoBean){
            return;
        }
        int wifiType = profileDeviceInfoBean.getWifiType();
        // Only WIFI_TYPE_SUPPORT_5G gets the 5G hint. Every other value, including unknown ones,
        // shows the not-supported hint.
        if (wifiType == ProfileDeviceInfoBean.WIFI_TYPE_SUPPORT_5G) {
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
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit hides the previous SSID error; only filterSSID shows it again.
                errorText.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Validating on focus loss shows errors as soon as the user leaves the field, before the
        // next button is tapped.
        editSsid.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                filterSSID();
            }
        });
        editPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // As with the SSID, typing hides the password error until filterPassword shows it
                // again.
                passwordErrorText.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        editPassword.setOnFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                filterPassword();
            }
        });
        goChangeWifi.setOnClickListener(view -> {
            SelectLightWifiFragment selectLightWifiFragment = new SelectLightWifiFragment();
            String selectWifi = editSsid.getText().toString();
            selectLightWifiFragment.setSelectedWifi(selectWifi);
            selectLightWifiFragment.setWifiNameListener(wifiName -> {
                Log.d(TAG, "onSelectWifiName: " + wifiName);
                // An empty name from the callback leaves the field as it was. Any other name
                // replaces the SSID, and the cursor is placed at its end.
                if(TextUtils.isEmpty(wifiName)){
                    return;
                }
                editSsid.setText(wifiName);
                editSsid.setSelection(wifiName.length());
            });
            hideSoftInput();
            goToSubFragment(selectLightWifiFragment);
        });

        passwordEye.setOnClickListener(view -> {
            if (passwordEye.isSelected()) {
                passwordEye.setSelected(false);
                editPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                editPassword.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            } else {
                passwordEye.setSelected(true);
                // A null transformation shows the password as typed.
                editPassword.setTransformationMethod(null);
            }
            // The cursor is put back at the end of the text after each toggle.
            editPassword.setSelection(editPassword.getText().length());
        });

        nextStepButton.setOnClickListener(view -> {
            setWifiData();
        });
    }

    /**
     * Rejects an empty SSID and one longer than 31 bytes in UTF-8, counting bytes rather than
     * characters. "HomeNet" is 7 bytes and passes, while 11 characters of 3 bytes each make 33
     * bytes and fail.
     */
    private boolean filterSSID() {
        String ssid = editSsid.getText().toString();
        if (ssid.isEmpty()) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(com.mcu.bralerex.R.string.common_view_string_cannot_be_blank); // Can't be empty
            return false;
        }
        byte[] utf8Bytes = ssid.getBytes(StandardCharsets.UTF_8);
        int maxLength = 31;
        if (utf8Bytes.length > maxLength) {
            errorText.setVisibility(View.VISIBLE);
            String errorStr = String.format(Utility.getResString(com.mcu.bralerex.R.string.common_view_string_length_maximum_limit), maxLength);
            errorText.setText(errorStr);
            return false;
        }
        return true;
    }

    private boolean filterPassword() {
        String password = editPassword.getText().toString();
        byte[] utf8Bytes = password.getBytes(StandardCharsets.UTF_8);
        // An empty password passes, as does one of 8 to 63 bytes; 1 to 7 bytes or more than 63
        // fail. For example, "abc" is 3 bytes and is rejected, while "abcdefgh" is 8 bytes and
        // passes.
        if ((utf8Bytes.length > 0 && utf8Bytes.length < 8) || utf8Bytes.length > 63) {
            passwordErrorText.setVisibility(View.VISIBLE);
            passwordErrorText.setText(Utility.getResString(com.mcu.bralerex.R.string.enter_wifi_pw_failed_tip));
            return false;
        }
        return true;
    }

    private void setWiFiName() {
        Device device = GlobalAppManager.getInstance().getEditDevice();
        if (null == device) return;
        // When the config's list is non-empty and the SSID field is still empty, the first entry's
        // udid() becomes the SSID. Text already in the field is kept.
        ArrayList<BC_UDID_BEAN> wifiList = device.getCommonBean().getWiFiConfig(-1).getUDIDList();
        if (wifiList.size() > 0 && TextUtils.isEmpty(editSsid.getText())) {
            editSsid.setText(wifiList.get(0).udid());
            editSsid.setSelection(editSsid.getText().length());
        }
    }

    private void setWifiData() {
        // Without arguments there is no setup data to extend, so nothing happens.
        if (getArguments() == null) return;
        // Both filters run before the combined check, so both fields show their errors together.
        boolean ssidFilter = filterSSID();
        boolean passwordFilter = filterPassword();
        if (ssidFilter && passwordFilter) {
            String ssid = editSsid.getText().toString();
            String password = editPassword.getText().toString();

            // The InitDeviceInfo from the previous step gets the SSID and password and is passed
            // on under the same key.
            InitDeviceInfo plugInitDeviceInfo = (InitDeviceInfo) getArguments().getSerializable("PLUG_INIT_DATA_KEY");
            Bundle arguments = new Bundle();
            plugInitDeviceInfo.setWifiSsid(ssid);
            plugInitDeviceInfo.setWifiPassword(password);
            arguments.putSerializable("PLUG_INIT_DATA_KEY", plugInitDeviceInfo);
            SetLightDataFragment setLightDataFragment = new SetLightDataFragment();
            setLightDataFragment.setArguments(arguments);
            hideSoftInput();
            goToSubFragment(setLightDataFragment);
        }
    }
}
