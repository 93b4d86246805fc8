/*
 * Binds init_iot_password_layout to a holder under a LinearLayout root. Its children are two
 * password editors, a strength layout, a tip, a navigation bar, a next button and a top Space.
 * inflate produces the tree and always goes through bind, which confirms each required child by id
 * in a fixed order. The first child not found ends the checks with a NullPointerException naming
 * its resource, so callers never get a holder with a null field. plugPasswordLayout is the root
 * itself, not a separate child.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.PasswordStrengthLayout;
import com.bc.library.component.editText.CustomEditText;

public final class InitIotPasswordLayoutBinding implements ViewBinding {
  /**
   * Private root, exposed through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText confirmPasswordEdit;

  @NonNull
  public final CustomEditText inputPasswordEdit;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final BCLoadButton nextStepButton;

  @NonNull
  public final PasswordStrengthLayout passwordStrengthLayout;

  @NonNull
  public final TextView passwordTip;

  /**
   * Holds the same LinearLayout as rootView; bind sets it by cast, not by lookup.
   */
  @NonNull
  public final LinearLayout plugPasswordLayout;

  @NonNull
  public final Space spaceTop;

  private InitIotPasswordLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText confirmPasswordEdit, @NonNull CustomEditText inputPasswordEdit,
      @NonNull BCNavigationBar navigationBar, @NonNull BCLoadButton nextStepButton,
      @NonNull PasswordStrengthLayout passwordStrengthLayout, @NonNull TextView passwordTip,
      @NonNull LinearLayout plugPasswordLayout, @NonNull Space spaceTop) {
    this.rootView = rootView;
    this.confirmPasswordEdit = confirmPasswordEdit;
    this.inputPasswordEdit = inputPasswordEdit;
    this.navigationBar = navigationBar;
    this.nextStepButton = nextStepButton;
    this.passwordStrengthLayout = passwordStrengthLayout;
    this.passwordTip = passwordTip;
    this.plugPasswordLayout = plugPasswordLayout;
    this.spaceTop = spaceTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitIotPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitIotPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; the attach happens below only when asked, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.init_iot_password_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitIotPasswordLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // Both editors are required separately. If confirm_password_edit is absent, the checks stop
    // there and input_password_edit is never searched, so only the first missing id in this order
    // is reported.
    missingId: {
      id = R.id.confirm_password_edit;
      CustomEditText confirmPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEdit == null) {
        break missingId;
      }

      id = R.id.input_password_edit;
      CustomEditText inputPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputPasswordEdit == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.next_step_button;
      BCLoadButton nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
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

      // Root taken by cast rather than lookup, so this step cannot break out and id keeps the
      // password_tip value until space_top is assigned.
      LinearLayout plugPasswordLayout = (LinearLayout) rootView;

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      // The root goes in as both rootView and plugPasswordLayout; the cast throws
      // ClassCastException for a root that is not a LinearLayout.
      return new InitIotPasswordLayoutBinding((LinearLayout) rootView, confirmPasswordEdit,
          inputPasswordEdit, navigationBar, nextStepButton, passwordStrengthLayout, passwordTip,
          plugPasswordLayout, spaceTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
