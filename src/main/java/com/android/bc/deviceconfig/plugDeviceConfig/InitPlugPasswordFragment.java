/*
 * Second data step of the plug setup wizard: it takes a password twice, shows its strength while
 * it is typed, and passes it on. On Next, both fields are validated and compared, the password is
 * written into the InitDeviceInfo received under PLUG_INIT_DATA_KEY, and the updated object goes
 * to LoginPlugFragment. A global layout listener tracks whether the soft keyboard is open, hiding
 * the top spacer and setting isKeyBoardShow. onBackPressed uses that flag to close the keyboard
 * before going back.
 */
package com.android.bc.deviceconfig.plugDeviceConfig;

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

/**
 * Set password fragment in plug initialization wizard
 */
public class InitPlugPasswordFragment extends BCFragment
{
    private BCNavigationBar navigationBar;
    private LinearLayout passwordLayout;
    private CustomEditText mInputEdit;
    private CustomEditText mConfirmEdit;
    private PasswordStrengthLayout mStrengthLayout;
    private BCLoadButton mNextButton;
    private Space topSpace;

    private int lastUsableHeight;
    /**
     * Written only by the layout listener below, using the same quarter-height rule as the name
     * step.
     */
    private boolean isKeyBoardShow;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.init_iot_password_layout, container, false);
    }

    @Override
    public void onViewCreated(
            @NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
        initListener();
    }

    @Override
    public boolean onBackPressed()
    {
        // When the keyboard is open, it is dismissed first and the back navigation is posted 100
        // ms later instead of running at once.
        if (isKeyBoardShow)
        {
            hideSoftInput();
            UIHandler.postDelayed(this::backToLastFragment, 100L);
        }
        else
        {
            backToLastFragment();
        }
        return super.onBackPressed();
    }

    private void initView(@NonNull View view)
    {
        navigationBar = view.findViewById(R.id.navigation_bar);
        navigationBar.setDividerVisible(false);
        passwordLayout = view.findViewById(R.id.plug_password_layout);
        mInputEdit = view.findViewById(R.id.input_password_edit);
        mConfirmEdit = view.findViewById(R.id.confirm_password_edit);
        mStrengthLayout = view.findViewById(R.id.password_strength_layout);
        mNextButton = view.findViewById(R.id.next_step_button);
        topSpace = view.findViewById(R.id.space_top);

        setPlugPassword();
    }

    private void setPlugPassword()
    {
        // A cached password fills both fields and shows its strength immediately; an empty cache
        // leaves the fields and the strength bar untouched.
        String cache = (String) Utility.getShareFileData(Utility.getApplicationContext(),
                "SHARE_FILE_KEY_INIT_PLUG_PASSWORD", "");
        if (TextUtils.isEmpty(cache))
        {
            return;
        }
        mInputEdit.setText(cache);
        mConfirmEdit.setText(cache);
        mStrengthLayout.setVisibility(View.VISIBLE);
        mStrengthLayout.checkPasswordStrength(cache);
    }

    /**
     * add listener
     */
    private void initListener()
    {
        navigationBar.setLeftClickListener(v -> onBackPressed());

        mInputEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // The text is read from the edit field rather than from s. An empty password hides
                // the strength bar, but the strength check still runs on it.
                String password = mInputEdit.getText();
                if (TextUtils.isEmpty(password))
                {
                    mStrengthLayout.setVisibility(View.GONE);
                }
                else
                {
                    mStrengthLayout.setVisibility(View.VISIBLE);
                }

                mStrengthLayout.checkPasswordStrength(password);
            }
        });

        mNextButton.setOnClickListener(view -> {
            savePassword();
        });

        // Example: a 2000px layout with 1200px visible gives 800 > 500, so the spacer is hidden
        // and isKeyBoardShow becomes true.
        passwordLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int layoutHeight = passwordLayout.getHeight();

            Rect rect = new Rect();
            passwordLayout.getWindowVisibleDisplayFrame(rect);
            int usableHeight = rect.bottom - rect.top;

            if (usableHeight == lastUsableHeight)
            {
                return;
            }

            lastUsableHeight = usableHeight;

            if (layoutHeight - usableHeight > layoutHeight / 4)
            {
                // keyboard show
                topSpace.setVisibility(View.GONE);
                isKeyBoardShow = true;
            }
            else
            {
                // keyboard hide
                topSpace.setVisibility(View.VISIBLE);
                isKeyBoardShow = false;
            }
        });
    }

    /**
     * check password input is match
     *
     * @return the result of the check, true is match, otherwise is not match
     */
    private boolean checkPasswordMatch()
    {
        // Both fields are validated before the results are combined, so each one shows its own
        // error; a short-circuit && would skip checking the confirm field.
        boolean isInputVaild = mInputEdit.filterEditText();
        boolean isConfirmVaild = mConfirmEdit.filterEditText();

        if (isInputVaild && isConfirmVaild)
        {
            // When both fields are valid but differ, the mismatch error is shown on the confirm
            // field and false is returned.
            if (!mInputEdit.getText().equals(mConfirmEdit.getText()))
            {
                String tips = Utility.getResString(com.mcu.bralerex.R.string.common_password_not_match);
                mConfirmEdit.setErrorText(tips);
            }
            else
            {
                return true;
            }
        }

        return false;
    }

    /**
     * save password into the InitDeviceInfo and go to the login fragment
     */
    private void savePassword()
    {
        // Without arguments there is no InitDeviceInfo from the name step, so nothing happens.
        if (getArguments() == null)
        {
            return;
        }
        if (!checkPasswordMatch())
        {
            return;
        }
        // The keyboard is closed before navigating so it does not stay over the next fragment.
        hideSoftInput();

        // The object created by the name step is updated in place. The confirm text equals the
        // input text once the match check has passed.
        InitDeviceInfo initDeviceInfo = (InitDeviceInfo) getArguments().getSerializable("PLUG_INIT_DATA_KEY");
        initDeviceInfo.setDevicePassword(mConfirmEdit.getText());

        Bundle bundle = new Bundle();
        // Re-sent under the same key, so LoginPlugFragment receives both the name and the
        // password.
        bundle.putSerializable("PLUG_INIT_DATA_KEY", initDeviceInfo);

        LoginPlugFragment resultFragment = new LoginPlugFragment();
        resultFragment.setArguments(bundle);

        goToSubFragment(resultFragment);
    }
}
