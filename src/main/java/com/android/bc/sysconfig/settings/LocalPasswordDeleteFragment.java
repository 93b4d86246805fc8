/*
 * Lets the user remove the app's local password, but only after they prove they know it. The typed
 * text is hashed with Utility.getMD5 and compared with the value held by the shared
 * LocalPasswordManager. On a match, the stored value becomes an empty string, the set flag is
 * cleared, and the screen closes through backToLastFragment. onSave depends on findViews having
 * filled mPasswordItem during onActivityCreated.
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

public class LocalPasswordDeleteFragment extends BCFragment {
    private static final String TAG = "LocalPasswordDeleteFragment";

    private CustomEditText mPasswordItem;

    @Override
    public String getModuleName() {
        return "LocalSettings";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_password_delete, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views can be looked up only once the hierarchy exists. setListeners must follow
        // findViews because the save handler reads mPasswordItem.
        findViews();
        setListeners();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public boolean onBackPressed() {
        // Always returns true so the back press counts as handled here, after leaving through
        // backToLastFragment.
        super.onBackPressed();
        backToLastFragment();
        return true;
    }

    private void findViews() {
        mPasswordItem = getView().findViewById(R.id.edt_password);
    }

    private void setListeners() {
        BCNavigationBar bcNavigationBar = getView().findViewById(R.id.nav);
        bcNavigationBar.setTitle(com.mcu.bralerex.R.string.sidebar_settings_close_password_page_title);
        bcNavigationBar.showEditMode(v -> backToLastFragment(), v -> onSave());
    }

    private void onSave() {
        LocalPasswordManager localPasswordManager = GlobalApplication.getInstance().getLocalPasswordManager();
        String localPassword = localPasswordManager.getLocalPassword();
        // The hash is taken before the field check, but nothing is compared unless filterEditText
        // returns true.
        String password = Utility.getMD5(mPasswordItem.getText());
        boolean passwordOk = mPasswordItem.filterEditText();
        if (!passwordOk) {
            return;
        }

        // The comparison is between two hashes, since the manager holds only hashed passwords.
        if (!password.equals(localPassword)) {
            mPasswordItem.setErrorText(Utility.getResString(com.mcu.bralerex.R.string.common_password_error));
            return;
        }

        // Both the stored value and the flag are cleared so the settings list shows no password. A
        // wrong entry never reaches this point.
        localPasswordManager.setLocalPassword("");
        localPasswordManager.setIsSetLocalPassword(false);
        backToLastFragment();
    }
}
