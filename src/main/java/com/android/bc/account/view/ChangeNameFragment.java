/*
 * Edits the account display name. The field is prefilled with the current name, and the navigation
 * bar's right action validates it and sends a PATCH whose JSON body holds the new nickname. This
 * fragment is the request's delegate: success shows a toast and returns to the previous fragment,
 * while failure only shows a toast and stays on this screen.
 */
package com.android.bc.account.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.PatchJsonRequest;
import com.android.bc.account.AccountManager;
import com.android.bc.component.BCFragment;
import com.android.bc.util.Utility;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.editText.CustomEditText;
import com.bc.library.util.ImmersiveEffectUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeNameFragment extends BCFragment implements BaseRequest.Delegate {

    private BCNavigationBar mNavigation;
    private CustomEditText mEdt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.change_name_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEdt = (CustomEditText) view.findViewById(R.id.edit_name);
        mEdt.setText(AccountManager.getInstance().getDisplayName());
        mEdt.requestFocus();
        mNavigation = (BCNavigationBar) view.findViewById(R.id.nav_input_password);
        // Sets the status bar to its light style for this screen.
        ImmersiveEffectUtil.adaptStatusLight(getActivity().getWindow(), true);
        initNav();
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return true;
    }

    private void initNav() {
        mNavigation.setLeftClickListener(v -> {
            hideSoftInput();
            backToLastFragment();
        });
        mNavigation.setRightClickListener(view -> {
            // When validation of the text fails, nothing is sent.
            if (!mEdt.filterEditText()) {
                return;
            }
            // The request runs asynchronously, and its result arrives through onConfirm or
            // onReject on this fragment.
            new RefreshNameRequest(mEdt.getText()).sendRequestAsync();
        });
    }

    @Override
    public void onConfirm(String response) {
        Utility.showToast(com.mcu.bralerex.R.string.common_refresh_refresh_success);
        backToLastFragment();
    }

    @Override
    public void onReject(int error, String msg) {
        Utility.showToast(com.mcu.bralerex.R.string.common_setting_info_failed);
    }

    /**
     * Declared as a non-static inner class so that getDelegate can return the enclosing fragment.
     */
    private class RefreshNameRequest extends PatchJsonRequest {

        private String name;

        RefreshNameRequest(String name) {
            this.name = name;
        }

        @Override
        protected String getJson() {
            try {
                JSONObject object = new JSONObject();
                object.put("nickName", name);
                return object.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If building the JSON fails, the body is returned as null.
            return null;
        }

        @Override
        protected Map<String, String> getHeadersMap() {
            // The request carries the account token headers.
            return getHeaderWithToken();
        }

        @Override
        protected String getUrl() {
            return URL_ACCOUNT_API + "/v1.0/users/@me/profile/";
        }

        @Override
        protected BaseRequest.Delegate getDelegate() {
            return ChangeNameFragment.this;
        }
    }
}
