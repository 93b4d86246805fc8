/*
 * Binds init_pw_layout, a LinearLayout page with two CustomEditText password fields, a
 * PasswordStrengthLayout, a default-account row, a next button and a step label. The
 * default-account row is a ConstraintLayout, a TextView and an ImageView divider. bind looks up
 * all eight children by id in alphabetical order of their ids and returns a binding only if every
 * one is found. A view removed from the layout must therefore also leave the fields, the
 * constructor and bind, or binding throws at runtime.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.PasswordStrengthLayout;
import com.bc.library.component.editText.CustomEditText;

public final class InitPwLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Both password fields share the CustomEditText type and are told apart only by their ids,
     * confirm_password_edit and input_password_edit.
     */
    @NonNull
    public final CustomEditText confirmPasswordEdit;

    @NonNull
    public final ImageView defaultAccountDividerLine;

    /**
     * Found by its own id; bind does not check that defaultDeviceAccount or the divider sit inside
     * it.
     */
    @NonNull
    public final ConstraintLayout defaultAccountLayout;

    @NonNull
    public final TextView defaultDeviceAccount;

    @NonNull
    public final CustomEditText inputPasswordEdit;

    @NonNull
    public final BCLoadButton nextBtn;

    @NonNull
    public final PasswordStrengthLayout passwordStrengthLayout;

    @NonNull
    public final TextView stepTv;

    /**
     * Private, so instances come only from bind, after each argument has passed its null check.
     */
    private InitPwLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull CustomEditText confirmPasswordEdit,
            @NonNull ImageView defaultAccountDividerLine,
            @NonNull ConstraintLayout defaultAccountLayout, @NonNull TextView defaultDeviceAccount,
            @NonNull CustomEditText inputPasswordEdit, @NonNull BCLoadButton nextBtn,
            @NonNull PasswordStrengthLayout passwordStrengthLayout, @NonNull TextView stepTv) {
        this.rootView = rootView;
        this.confirmPasswordEdit = confirmPasswordEdit;
        this.defaultAccountDividerLine = defaultAccountDividerLine;
        this.defaultAccountLayout = defaultAccountLayout;
        this.defaultDeviceAccount = defaultDeviceAccount;
        this.inputPasswordEdit = inputPasswordEdit;
        this.nextBtn = nextBtn;
        this.passwordStrengthLayout = passwordStrengthLayout;
        this.stepTv = stepTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InitPwLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached root: no parent supplies layout params, and nothing is added.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InitPwLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used here only for layout params. With attachToParent true it must be
        // non-null, since addView is then called on it.
        View root = inflater.inflate(R.layout.init_pw_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InitPwLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds its resource ID.
        int id;
        // Eight lookups run here, and the break leaves id at the first one that fails. For
        // example, if the strength view is absent, the first six succeed, id is
        // R.id.password_strength_layout, and step_tv is not looked up.
        missingId: {
            id = R.id.confirm_password_edit;
            CustomEditText confirmPasswordEdit = ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordEdit == null) {
                break missingId;
            }

            id = R.id.default_account_divider_line;
            ImageView defaultAccountDividerLine = ViewBindings.findChildViewById(rootView, id);
            if (defaultAccountDividerLine == null) {
                break missingId;
            }

            id = R.id.default_account_layout;
            // The assignment casts to ConstraintLayout, so a view of another class under
            // default_account_layout throws ClassCastException here instead of breaking out.
            ConstraintLayout defaultAccountLayout = ViewBindings.findChildViewById(rootView, id);
            if (defaultAccountLayout == null) {
                break missingId;
            }

            id = R.id.default_device_account;
            TextView defaultDeviceAccount = ViewBindings.findChildViewById(rootView, id);
            if (defaultDeviceAccount == null) {
                break missingId;
            }

            id = R.id.input_password_edit;
            CustomEditText inputPasswordEdit = ViewBindings.findChildViewById(rootView, id);
            if (inputPasswordEdit == null) {
                break missingId;
            }

            id = R.id.next_btn;
            BCLoadButton nextBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextBtn == null) {
                break missingId;
            }

            id = R.id.password_strength_layout;
            PasswordStrengthLayout passwordStrengthLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordStrengthLayout == null) {
                break missingId;
            }

            id = R.id.step_tv;
            TextView stepTv = ViewBindings.findChildViewById(rootView, id);
            if (stepTv == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, which matches the lookup order
            // above.
            return new InitPwLayoutBinding((LinearLayout) rootView, confirmPasswordEdit, defaultAccountDividerLine,
                    defaultAccountLayout, defaultDeviceAccount, inputPasswordEdit, nextBtn, passwordStrengthLayout,
                    stepTv);
        }
        // The message uses the full resource name of the failed id rather than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
