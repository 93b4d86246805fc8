/*
 * Collects a name for the light being set up, starting from a stored earlier name or the default
 * "FloodLight". On the next step the edit field validates the name. The name is then wrapped in a
 * new InitDeviceInfo and passed to InitLightPasswordFragment as the "PLUG_INIT_DATA_KEY" argument.
 */
package com.android.bc.deviceconfig.lightDeviceConfig;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceconfig.InitDeviceInfo;
import com.android.bc.util.Utility;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.editText.CustomEditText;

/**
 * 连接灯，取新的名字的fragment
 */
public class InitLightNameFragment extends BCFragment {

    private ConstraintLayout nameLayout;
    private BCNavigationBar navigationBar;
    private CustomEditText editName;
    private BCLoadButton nextStepButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.init_iot_name_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tapping this outer layout closes the keyboard; the listener is set in initListener.
        nameLayout = view.findViewById(R.id.plug_name_layout);

        navigationBar = view.findViewById(R.id.navigation_bar);
        navigationBar.setDividerVisible(false);

        ImageView deviceImage = view.findViewById(R.id.plug_device_image);
        deviceImage.setImageResource(com.mcu.bralerex.R.drawable.addiot_floodlight);

        editName = view.findViewById(R.id.edit_name);
        nextStepButton = view.findViewById(R.id.next_step_button);

        initEditLayout();

        initListener();
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return super.onBackPressed();
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        // Hides the soft keyboard whenever the fragment stops being visible, for example after
        // moving on to the password page.
        hideSoftInput();
    }

    private void initEditLayout() {
        // name
        editName.setText("FloodLight");
        // Accepts one or more letters, digits, whitespace characters or any of []{}-+=. For
        // example, "Light 2" passes, while "Light #2" is rejected because '#' is not in the class.
        // An empty name does not match because of the +.
        String regex = "^[A-Za-z0-9\\[\\]{}\\-+=\\s]+$";
        editName.setRegex(regex);
        editName.setRegexErrorText(Utility.getResString(com.mcu.bralerex.R.string.common_not_support_character));
        String nameSpecialCharacter = "[]{}-=+";
        // The bubble tip lists the allowed groups in the order the format string takes them:
        // letters, numbers, spaces, then the literal symbols from nameSpecialCharacter.
        String nameErrorTips = String.format(Utility.getResString(com.mcu.bralerex.R.string.common_special_character_bubble_tips4), Utility.getResString(com.mcu.bralerex.R.string.common_letter), //
                Utility.getResString(com.mcu.bralerex.R.string.comon_numbers), Utility.getResString(com.mcu.bralerex.R.string.common_spaces), nameSpecialCharacter);
        editName.setRegexErrorTip(nameErrorTips);
        editName.setIsAllowTrimSpace(false);
        editName.setIsAllowNoBreakSpace(false);

        // 上次输入的名字
        Context context = Utility.getApplicationContext();
        String key = "SHARE_FILE_KEY_INIT_PLUG_NAME";
        // A non-empty stored name replaces the default. A missing or empty stored value falls back
        // to "FloodLight".
        String lastPlugName = (String) Utility.getShareFileData(context, key, "");
        if (!TextUtils.isEmpty(lastPlugName)) {
            editName.setText(lastPlugName);
        } else {
            editName.setText("FloodLight");
        }
    }

    private void initListener() {
        nameLayout.setOnClickListener(v -> hideSoftInput());

        navigationBar.setLeftClickListener(v -> onBackPressed());

        nextStepButton.setOnClickListener(view -> {
            // filterEditText reports whether the text passes the field's checks. On false nothing
            // is built and the user stays on this page.
            boolean isEditStatusCorrect = editName.filterEditText();
            if (!isEditStatusCorrect) {
                return;
            }

            InitDeviceInfo plugInitDeviceInfo = new InitDeviceInfo();
            plugInitDeviceInfo.setDeviceName(editName.getText());

            Bundle arguments = new Bundle();
            // InitLightPasswordFragment reads its InitDeviceInfo back under this same key, so the
            // two keys must match.
            arguments.putSerializable("PLUG_INIT_DATA_KEY", plugInitDeviceInfo);

            InitLightPasswordFragment initLightPasswordFragment = new InitLightPasswordFragment();
            initLightPasswordFragment.setArguments(arguments);

            goToSubFragment(initLightPasswordFragment);
        });
    }
}
