/*
 * Binds the change_password_layout resource, exposing the old, new and confirm password fields, a
 * PasswordStrengthLayout, a tips TextView and a BCNavigationBar under a LinearLayout root. The
 * inflate overloads produce the view tree and hand its root to bind. bind resolves the six
 * children in a fixed order, stops at the first one missing and reports its resource name in a
 * NullPointerException; otherwise it returns a binding whose fields are all set.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.PasswordStrengthLayout;
import com.bc.library.component.editText.CustomEditText;

public final class ChangePasswordLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText confirmPasswordEdit;

  @NonNull
  public final CustomEditText inputPasswordEdit;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final CustomEditText oldPasswordEdit;

  @NonNull
  public final PasswordStrengthLayout passwordStrengthLayout;

  @NonNull
  public final TextView tvPasswordTips;

  /**
   * Parameters follow the order in which bind finds the views, not their order on screen; passing
   * two CustomEditText arguments in the wrong order would compile and silently swap fields.
   */
  private ChangePasswordLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText confirmPasswordEdit, @NonNull CustomEditText inputPasswordEdit,
      @NonNull BCNavigationBar navigationBar, @NonNull CustomEditText oldPasswordEdit,
      @NonNull PasswordStrengthLayout passwordStrengthLayout, @NonNull TextView tvPasswordTips) {
    this.rootView = rootView;
    this.confirmPasswordEdit = confirmPasswordEdit;
    this.inputPasswordEdit = inputPasswordEdit;
    this.navigationBar = navigationBar;
    this.oldPasswordEdit = oldPasswordEdit;
    this.passwordStrengthLayout = passwordStrengthLayout;
    this.tvPasswordTips = tvPasswordTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call; adding to the parent happens below so the
    // returned root is the layout root in both cases.
    View root = inflater.inflate(R.layout.change_password_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The six lookups run in a fixed sequence; if confirm_password_edit and tv_password_tips
      // were both absent, only confirm_password_edit would be named.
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

      id = R.id.navigationBar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.old_password_edit;
      CustomEditText oldPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordEdit == null) {
        break missingId;
      }

      id = R.id.password_strength_layout;
      // The result must be a PasswordStrengthLayout; a view of another class with this id throws
      // ClassCastException on assignment.
      PasswordStrengthLayout passwordStrengthLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordStrengthLayout == null) {
        break missingId;
      }

      id = R.id.tv_password_tips;
      TextView tvPasswordTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTips == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views, which keeps every @NonNull
      // field non-null.
      return new ChangePasswordLayoutBinding((LinearLayout) rootView, confirmPasswordEdit,
          inputPasswordEdit, navigationBar, oldPasswordEdit, passwordStrengthLayout, tvPasswordTips);
    }
    // id is the value set just before the lookup that failed, so the message names that view and
    // no other.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
