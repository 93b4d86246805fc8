/*
 * Changes the local password. The old password must hash to the value stored in
 * LocalPasswordManager, and the new one must be typed identically twice; then its MD5 hash
 * replaces the stored value and the set flag stays true. Checks run in a fixed order: field
 * filters first, then the old password, then the match. The first failure puts an error on one
 * field and stops without changing anything. Views are bound in onActivityCreated, before any save
 * can run.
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

public class LocalPasswordModifyFragment extends BCFragment {
    private static final String TAG = "LocalPasswordModifyFragment";

    private CustomEditText mPasswordItem;
    private CustomEditText mNewPasswordItem;
    private CustomEditText mPasswordConfirmItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_password_modify, container, false);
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

    @Override
    public boolean onBackPressed() {
        super.onBackPressed();
        backToLastFragment();
        return true;
    }

    private void findViews() {
        mPasswordItem = getView().findViewById(R.id.edt_password);
        mNewPasswordItem = getView().findViewById(R.id.edt_new_password);
        mPasswordConfirmItem = getView().findViewById(R.id.edt_new_password_confirm);
    }

    private void setListeners() {
        BCNavigationBar bcNavigationBar = getView().findViewById(R.id.nav);
        bcNavigationBar.setTitle(com.mcu.bralerex.R.string.sidebar_settings_modify_password_page_title);
        bcNavigationBar.showEditMode(v -> backToLastFragment(), v -> onSave());
    }

    /**
     * For example, a correct old password with new 'abc' and confirm 'abd' gives the not-match
     * error on the confirm field and leaves the stored hash as it was.
     */
    private void onSave() {
        LocalPasswordManager localPasswordManager = GlobalApplication.getInstance().getLocalPasswordManager();
        String localPassword = localPasswordManager.getLocalPassword();
        // Each filter is called on its own line, so all three fields run their checks and can show
        // their own errors at once instead of stopping at the first failure.
        boolean oldPassOk = mPasswordItem.filterEditText();
        boolean newPassOk = mNewPasswordItem.filterEditText();
        boolean confirmOk = mPasswordConfirmItem.filterEditText();
        if (!oldPassOk || !newPassOk || !confirmOk) {
            return;
        }

        String oldPass = mPasswordItem.getText();
        String newPass = mNewPasswordItem.getText();
        String newPassConfirm = mPasswordConfirmItem.getText();

        String oldPassword = Utility.getMD5(oldPass);
        // A wrong old password is reported before the new pair is even compared.
        if (!oldPassword.equals(localPassword)) {
            mPasswordItem.setErrorText(Utility.getResString(com.mcu.bralerex.R.string.common_password_error));
            return;
        }

        // New and confirm are compared as plain text. Only the accepted new password is hashed.
        if (!newPass.equals(newPassConfirm)) {
            mPasswordConfirmItem.setErrorText(Utility.getResString(com.mcu.bralerex.R.string.common_password_not_match));
            return;
        }

        String newPassword = Utility.getMD5(newPass);
        localPasswordManager.setLocalPassword(newPassword);
        // The flag is written as true again so it stays consistent with the newly stored hash.
        localPasswordManager.setIsSetLocalPassword(true);
        backToLastFragment();
    }
}
