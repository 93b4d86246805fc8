/*
 * Sets a first local password. The value must pass each field's filter and be typed identically
 * twice; then its MD5 hash is stored in the shared LocalPasswordManager, the set flag is turned
 * on, and the screen returns via backToLastFragment. Nothing is written when any check fails, so a
 * rejected save leaves the manager as it was.
 */
package com.android.bc.sysconfig.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.component.BCFragment;
import com.android.bc.global.GlobalApplication;
import com.android.bc.passwordmanager.LocalPasswordManager;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.editText.CustomEditText;

public class LocalPasswordSetFragment extends BCFragment {
    private static final String TAG = "LocalPasswordSetFragment";

    private CustomEditText mPasswordItem;
    private CustomEditText mPasswordConfirmItem;

    @Override
    public String getModuleName() {
        return "LocalSettings";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_password_set, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews();
        setListeners();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Returns true so the back press is treated as handled once backToLastFragment has been
     * called.
     */
    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return true;
    }

    private void findViews() {
        mPasswordItem = getView().findViewById(R.id.edit_password);
        mPasswordConfirmItem = getView().findViewById(R.id.edit_password_confirm);
    }

    private void setListeners() {
        BCNavigationBar bcNavigationBar = getView().findViewById(R.id.nav);
        bcNavigationBar.setTitle(com.mcu.bralerex.R.string.sidebar_settings_set_password_page_title);
        bcNavigationBar.showEditMode(v -> backToLastFragment(), v -> onSave());
    }

    private void onSave() {
        LocalPasswordManager localPasswordManager = GlobalApplication.getInstance().getLocalPasswordManager();
        // Both filters run before the early return so each field can show its own error at once.
        boolean passwordOk = mPasswordItem.filterEditText();
        boolean confirmOk = mPasswordConfirmItem.filterEditText();
        if (!passwordOk || !confirmOk) {
            return;
        }

        String password = mPasswordItem.getText();
        String confirmPassword = mPasswordConfirmItem.getText();
        // Plain-text comparison: for example, '1234' and '1235' differ, so the confirm field gets
        // the not-match error and nothing is stored.
        if (!password.equals(confirmPassword)) {
            mPasswordConfirmItem.setErrorText(Utility.getResString(com.mcu.bralerex.R.string.common_password_not_match));
            return;
        }

        // Only the hash goes to the manager, matching how the delete and modify screens compare
        // entered passwords.
        String passwordEncrypt = Utility.getMD5(password);
        localPasswordManager.setLocalPassword(passwordEncrypt);
        localPasswordManager.setIsSetLocalPassword(true);
        backToLastFragment();
    }
}
