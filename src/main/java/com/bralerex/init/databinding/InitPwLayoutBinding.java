/*
 * Holds references to the eleven child views of R.layout.init_pw_layout under a LinearLayout root.
 * The inflate methods build the tree and pass its root to bind, which finds each child by id in a
 * fixed order. bind then either returns a complete binding with final fields or throws, naming the
 * first missing id. Two CustomEditText fields, a RemoteToggleView, a PasswordStrengthLayout and a
 * BCLoadButton are bound with those concrete types, so the layout must declare those types at
 * those ids.
 */
package com.bralerex.init.databinding;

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

import com.bc.library.component.BCLoadButton;
import com.bc.library.component.PasswordStrengthLayout;
import com.bc.library.component.RemoteToggleView;
import com.bc.library.component.editText.CustomEditText;
import com.bralerex.init.R;

public final class InitPwLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout only after all eleven lookups succeed, so a wrong root
   * type surfaces as ClassCastException, not as the missing-view error.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * confirmPasswordEdit and inputPasswordEdit share the CustomEditText type, so swapping them in
   * the constructor call would still compile; bind passes them in field order.
   */
  @NonNull
  public final CustomEditText confirmPasswordEdit;

  @NonNull
  public final ImageView defaultAccountDividerLine;

  /**
   * A ConstraintLayout nested in the LinearLayout root, found under default_account_layout.
   */
  @NonNull
  public final ConstraintLayout defaultAccountLayout;

  @NonNull
  public final TextView defaultDeviceAccount;

  @NonNull
  public final CustomEditText inputPasswordEdit;

  @NonNull
  public final RemoteToggleView loginLockToggle;

  @NonNull
  public final BCLoadButton nextBtn;

  @NonNull
  public final PasswordStrengthLayout passwordStrengthLayout;

  @NonNull
  public final TextView passwordTip;

  @NonNull
  public final TextView stepTv;

  @NonNull
  public final TextView title;

  /**
   * Private; bind calls it only after every lookup returned a view.
   */
  private InitPwLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText confirmPasswordEdit, @NonNull ImageView defaultAccountDividerLine,
      @NonNull ConstraintLayout defaultAccountLayout, @NonNull TextView defaultDeviceAccount,
      @NonNull CustomEditText inputPasswordEdit, @NonNull RemoteToggleView loginLockToggle,
      @NonNull BCLoadButton nextBtn, @NonNull PasswordStrengthLayout passwordStrengthLayout,
      @NonNull TextView passwordTip, @NonNull TextView stepTv, @NonNull TextView title) {
    this.rootView = rootView;
    this.confirmPasswordEdit = confirmPasswordEdit;
    this.defaultAccountDividerLine = defaultAccountDividerLine;
    this.defaultAccountLayout = defaultAccountLayout;
    this.defaultDeviceAccount = defaultDeviceAccount;
    this.inputPasswordEdit = inputPasswordEdit;
    this.loginLockToggle = loginLockToggle;
    this.nextBtn = nextBtn;
    this.passwordStrengthLayout = passwordStrengthLayout;
    this.passwordTip = passwordTip;
    this.stepTv = stepTv;
    this.title = title;
  }

  /**
   * Returns the root as LinearLayout, the type bind cast it to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, through the three-argument overload.
   */
  @NonNull
  public static InitPwLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitPwLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the call returns the layout's LinearLayout root, not parent;
    // attaching is a separate step below.
    View root = inflater.inflate(R.layout.init_pw_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first missing id, or ClassCastException if a view has an
   * unexpected type or the root is not a LinearLayout.
   */
  @NonNull
  public static InitPwLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with id holding the first required view that is missing.
    int id;
    missingId: {
      // Order decides what is reported: if next_btn and title were both missing, only next_btn is
      // named, since it is checked first and the block exits there.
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

      id = R.id.login_lock_toggle;
      RemoteToggleView loginLockToggle = ViewBindings.findChildViewById(rootView, id);
      if (loginLockToggle == null) {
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

      id = R.id.password_tip;
      TextView passwordTip = ViewBindings.findChildViewById(rootView, id);
      if (passwordTip == null) {
        break missingId;
      }

      id = R.id.step_tv;
      TextView stepTv = ViewBindings.findChildViewById(rootView, id);
      if (stepTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new InitPwLayoutBinding((LinearLayout) rootView, confirmPasswordEdit,
          defaultAccountDividerLine, defaultAccountLayout, defaultDeviceAccount, inputPasswordEdit,
          loginLockToggle, nextBtn, passwordStrengthLayout, passwordTip, stepTv, title);
    }
    // getResourceName turns the failing id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
