/*
 * First step of changing the account email: the user enters the account password, which is
 * exchanged with the server for an id and a one-time code. On success the id, code and password
 * are passed as arguments to a new InputEmailFragment, which is pushed as a sub-fragment.
 */
package com.android.bc.account.view;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bc.R;
import com.android.bc.URLRequest.account.IDCodeByPasswordRequest;
import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.component.BCFragment;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.component.CommonEditText;
import com.android.bc.component.ImmersiveEffectUtil;
import com.android.bc.component.LoadingButton;
import com.android.bc.util.Utility;

import org.json.JSONException;
import org.json.JSONObject;

public class InputPasswordFragment extends BCFragment implements View.OnClickListener {

    private CommonEditText mEdt;
    private BCNavigationBar mNavigation;
    private LoadingButton mLoaingBtn;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.input_password_fragmet, container, false);
    }

    @Override
    public boolean onBackPressed() {
        backToLastFragment();
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View tvHint = view.findViewById(R.id.tv_verify_hint);
        tvHint.setVisibility(View.VISIBLE);
        mEdt = view.findViewById(R.id.edt_password);
        mEdt.setHint(Utility.getResString(R.string.sidebar_account_mailbox_page_password_placeholder));
        // Masks the typed characters as a password field.
        mEdt.setEditInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mNavigation = view.findViewById(R.id.nav_input_password);

        mLoaingBtn = view.findViewById(R.id.btn_next);
        mLoaingBtn.setOnClickListener(this);
        initNav();

        ImmersiveEffectUtil.adaptStatusLight(getActivity().getWindow(), true);
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        mEdt.requestFocus();
    }

    private void initNav() {
        mNavigation.setTitle(R.string.common_password_password_description);
        mNavigation.showEditPageBarMode();
        mNavigation.setLeftClickListener(v -> {
            onBackPressed();
        });
        // The next button handles submission, so the navigation bar's right text is hidden.
        mNavigation.getRightTextView().setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        mEdt.hideError();
        String password = mEdt.getText().toString();
        // The password is sent as typed, with no local check for empty input, so the server's
        // reply decides the outcome.
        IDCodeByPasswordRequest request = new IDCodeByPasswordRequest(0, password, new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String successInfo) {
                if (isDetached()) {
                    return;
                }
                mLoaingBtn.stopLoading();
                try {
                    JSONObject object = new JSONObject(successInfo);
                    // The reply must hold a numeric id and a string code. If parsing fails, the
                    // stack trace is printed and the user stays on this page.
                    long id = object.getLong(InputEmailFragment.ID);
                    String code = (String) object.get(InputEmailFragment.CODE);
                    InputEmailFragment fragment = new InputEmailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putLong(InputEmailFragment.ID, id);
                    bundle.putString(InputEmailFragment.CODE, code);
                    bundle.putString(InputEmailFragment.PASSWORD, password);
                    fragment.setArguments(bundle);
                    goToSubFragment(fragment);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReject(int errorCode, String errorInfo) {
                if (isDetached()) {
                    return;
                }
                mLoaingBtn.stopLoading();
                // Error 8200 shows the local wrong-password message; any other code shows the
                // server's text on the field.
                if (errorCode == 8200) {
                    mEdt.showError(R.string.common_password_error);
                } else {
                    mEdt.showError(errorInfo);
                }
            }
        });
        request.sendRequestAsync();
        // Loading starts after the request is queued, and each callback stops it unless the
        // fragment is detached.
        mLoaingBtn.showLoading();
    }
}
