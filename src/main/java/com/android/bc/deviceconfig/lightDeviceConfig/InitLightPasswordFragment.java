/*
 * Lets the user choose the light's initial password, shows its strength while typing, and forwards
 * it in the setup data. It reads the InitDeviceInfo stored under "PLUG_INIT_DATA_KEY" by the name
 * page. Once checkPasswordMatch passes, it adds the password and hands the data under the same key
 * to LoginLightFragment. A global layout listener watches the visible window height to tell
 * whether the keyboard is up. The flag it sets decides how onBackPressed leaves the page.
 */
package com.android.bc.deviceconfig.lightDeviceConfig;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceconfig.InitDeviceInfo;
import com.android.bc.util.Utility;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.PasswordStrengthLayout;
import com.bc.library.component.editText.CustomEditText;
import com.bc.library.util.subscriptionCenter.UIHandler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 连接灯reset后，设置初始密码的fragment
 */
public class InitLightPasswordFragment extends BCFragment {

    private BCNavigationBar navigationBar;
    private Space topSpace;
    private LinearLayout passwordLayout;
    private TextView passwordTipText;
    private CustomEditText mInputEdit;
    private CustomEditText mConfirmEdit;
    private PasswordStrengthLayout mStrengthLayout;//密码强度
    private BCLoadButton mNextButton;//next

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.init_iot_password_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);

        initListener();
    }

    @Override
    public boolean onBackPressed() {
        // With the keyboard up, the keyboard is hidden first and the return to the previous
        // fragment follows 100 ms later on the UI handler. Otherwise the return happens at once.
        if (isKeyBoardShow){
            hideSoftInput();
            UIHandler.postDelayed(() -> {
                backToLastFragment();
            },100L);
        } else {
            backToLastFragment();
        }

        return super.onBackPressed();
    }

    private void initView(View view) {
        navigationBar = view.findViewById(R.id.navigation_bar);
        navigationBar.setDividerVisible(false);

        passwordLayout = view.findViewById(R.id.plug_password_layout);
        topSpace = view.findViewById(R.id.space_top);
        passwordTipText = view.findViewById(R.id.password_tip);

        mInputEdit = view.findViewById(R.id.input_password_edit);
        mInputEdit.setIsAllowTrimSpace(false);
        mInputEdit.setIsAllowNoBreakSpace(false);

        mConfirmEdit = view.findViewById(R.id.confirm_password_edit);
        mConfirmEdit.setIsAllowTrimSpace(false);
        mConfirmEdit.setIsAllowNoBreakSpace(false);

        mStrengthLayout = view.findViewById(R.id.password_strength_layout);
        mNextButton = view.findViewById(R.id.next_step_button);

        setPasswordTip();
        setPlugPassword();
    }

    /**
     * Fills the tip's format with the localized word for spaces and the list of allowed symbols.
     * This list is the same set of symbols the pattern in checkPasswordMatch accepts.
     */
    private void setPasswordTip() {
        String spaceString = Utility.getResString(com.mcu.bralerex.R.string.common_spaces);
        String specialCharacters = "!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~";
        String passwordTip = String.format(Utility.getResString(com.mcu.bralerex.R.string.device_password_tip), spaceString, specialCharacters);
        passwordTipText.setText(passwordTip);
    }

    /** Restore the last saved password */
    private void setPlugPassword() {
        Context context = Utility.getApplicationContext();
        String key = "SHARE_FILE_KEY_INIT_PLUG_PASSWORD";
        String lastPlugPassword = (String) Utility.getShareFileData(context, key, "");
        if (TextUtils.isEmpty(lastPlugPassword)) {
            return;
        }

        // Both fields get the stored value, so a restored password passes the match check
        // unchanged. The strength bar is shown here directly because initListener has not yet
        // added the text watcher that would do it.
        mInputEdit.setText(lastPlugPassword);
        mConfirmEdit.setText(lastPlugPassword);

        mStrengthLayout.setVisibility(View.VISIBLE);
        mStrengthLayout.checkPasswordStrength(lastPlugPassword);
    }

    private void initListener() {
        navigationBar.setLeftClickListener(v -> onBackPressed());

        mInputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty password hides the strength bar and any text shows it. The strength is
                // rechecked on every change.
                String passwordText = mInputEdit.getText();
                if (TextUtils.isEmpty(passwordText)) {
                    mStrengthLayout.setVisibility(View.GONE);
                } else {
                    mStrengthLayout.setVisibility(View.VISIBLE);
                }

                mStrengthLayout.checkPasswordStrength(passwordText);
            }
        });

        mNextButton.setOnClickListener(view -> {
            savePassword();
        });

        // Runs on every layout pass but acts only when the visible height changes. Example: a 2000
        // px layout with a 1200 px visible frame differs by 800, which is more than 2000/4 = 500.
        // The keyboard therefore counts as shown and the top space is hidden. At 1900 px the
        // difference of 100 is below 500, so the space returns.
        passwordLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int viewHeight  = passwordLayout.getHeight();
            Rect r = new Rect();
            passwordLayout.getWindowVisibleDisplayFrame(r);
            int usableHeight  = r.bottom - r.top;
            if (usableHeight  != lastUsableHeight) {
                lastUsableHeight  = usableHeight;
                if(viewHeight - usableHeight > viewHeight /4){
                    topSpace.setVisibility(View.GONE);
                    isKeyBoardShow = true;
                }else{
                    topSpace.setVisibility(View.VISIBLE);
                    isKeyBoardShow = false;
                }

            }
        });
    }
    /**
     * Last visible height seen by the layout listener. It starts at 0, so the first layout pass
     * always evaluates.
     */
    private int lastUsableHeight;
    private boolean isKeyBoardShow;

    private boolean checkPasswordMatch() {
        // Both filters run before the check, so each field shows its own error at the same time
        // instead of stopping at the first.
        boolean isInputError = !mInputEdit.filterEditText();
        boolean isConfirmError = !mConfirmEdit.filterEditText();
        if (isInputError || isConfirmError) {
            return false;
        }

        String inputString = mInputEdit.getText();
        String confirmString = mConfirmEdit.getText();
        // "admin" is refused in any letter case, such as "Admin" or "ADMIN".
        if (inputString.equalsIgnoreCase("admin")) {
            mInputEdit.setErrorText(Utility.getResString(com.mcu.bralerex.R.string.device_password_error_tip1));
            return false;
        }

        // 必须包含字母，数字，符号中的两种
        String validChar = "a-zA-Z0-9!\"#$%&'()*+,-./:;<=>?@\\[\\\\\\]^_`{|}~ ";
        // Every character must be a letter, digit, space or one of the listed symbols. A password
        // containing any other character fails here even if it meets the variety rule.
        String specialCharacter = "^[" + validChar + "]+$";
        Pattern specialPattern = Pattern.compile(specialCharacter);
        Matcher matcher = specialPattern.matcher(inputString);
        boolean isSpecialCharacterFine = matcher.matches();

        // Each of the four Utility checks that passes adds one, and at least two are needed. If
        // only one check holds, validCount is 1 and the password is refused.
        int validCount = 0;
        if (Utility.isContainNumber(inputString)) {
            validCount++;
        }
        if (Utility.isContainLowerCase(inputString)) {
            validCount++;
        }
        if (Utility.isContainUpperCase(inputString)) {
            validCount++;
        }
        if (Utility.isContainSpecialCharacter(inputString)) {
            validCount++;
        }

        if (validCount < 2 || !isSpecialCharacterFine) {
            mInputEdit.setErrorText(Utility.getResString(com.mcu.bralerex.R.string.device_password_error));
            return false;
        }

        // The comparison with the confirmation is case-sensitive, and a mismatch is reported under
        // the confirm field rather than the input field.
        if (!inputString.equals(confirmString)) {
            mConfirmEdit.setErrorText(Utility.getResString(com.mcu.bralerex.R.string.common_password_not_match));
            return false;
        }

        return true;
    }

    private void savePassword() {
        // Without arguments there is no InitDeviceInfo to extend, so the tap does nothing.
        if (getArguments() == null) {
            return;
        }

        if (!checkPasswordMatch()) {
            return;
        }

        hideSoftInput();

        InitDeviceInfo plugInitDeviceInfo = (InitDeviceInfo)getArguments().getSerializable("PLUG_INIT_DATA_KEY");
        // The confirm text equals the input text at this point, since checkPasswordMatch passed.
        plugInitDeviceInfo.setDevicePassword(mConfirmEdit.getText());

        Bundle arguments = new Bundle();
        arguments.putSerializable("PLUG_INIT_DATA_KEY", plugInitDeviceInfo);

        LoginLightFragment loginLightFragment = new LoginLightFragment();
        loginLightFragment.setArguments(arguments);

        goToSubFragment(loginLightFragment);
    }
}
