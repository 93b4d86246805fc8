/*
 * Binds the user_add_page layout to typed references for its six required child views. Either
 * inflate overload builds the view tree and passes it to bind, which looks up each child by id and
 * creates an instance only when all six are found. The private constructor only stores what bind
 * found, so every public field is non-null once an instance exists. getRoot hands back the
 * LinearLayout at the top of the tree.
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
import com.bc.library.component.PasswordStrengthLayout;
import com.bc.library.component.editText.CustomEditText;

public final class UserAddPageBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the given view to LinearLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText confirmPasswordEdit;

  @NonNull
  public final CustomEditText inputPasswordEdit;

  @NonNull
  public final PasswordStrengthLayout passwordStrengthLayout;

  @NonNull
  public final TextView setAdminUserTv;

  @NonNull
  public final TextView tvPasswordTips;

  @NonNull
  public final CustomEditText usernameItem;

  private UserAddPageBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText confirmPasswordEdit, @NonNull CustomEditText inputPasswordEdit,
      @NonNull PasswordStrengthLayout passwordStrengthLayout, @NonNull TextView setAdminUserTv,
      @NonNull TextView tvPasswordTips, @NonNull CustomEditText usernameItem) {
    this.rootView = rootView;
    this.confirmPasswordEdit = confirmPasswordEdit;
    this.inputPasswordEdit = inputPasswordEdit;
    this.passwordStrengthLayout = passwordStrengthLayout;
    this.setAdminUserTv = setAdminUserTv;
    this.tvPasswordTips = tvPasswordTips;
    this.usernameItem = usernameItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container until the
   * caller adds it somewhere.
   */
  @NonNull
  public static UserAddPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent but attach is false, so the root's layout parameters are generated
   * from parent without attaching it. It is then added by hand only when asked. Passing
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static UserAddPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull View root = inflater.inflate(R.layout.user_add_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and search the root's descendants. The first child not found ends
   * the labelled block early and skips every later lookup.
   */
  @NonNull
  public static UserAddPageBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.password_strength_layout;
      PasswordStrengthLayout passwordStrengthLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordStrengthLayout == null) {
        break missingId;
      }

      id = R.id.set_admin_user_tv;
      TextView setAdminUserTv = ViewBindings.findChildViewById(rootView, id);
      if (setAdminUserTv == null) {
        break missingId;
      }

      id = R.id.tv_password_tips;
      TextView tvPasswordTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTips == null) {
        break missingId;
      }

      id = R.id.username_item;
      CustomEditText usernameItem = ViewBindings.findChildViewById(rootView, id);
      if (usernameItem == null) {
        break missingId;
      }

      return new UserAddPageBinding((LinearLayout) rootView, confirmPasswordEdit, inputPasswordEdit,
          passwordStrengthLayout, setAdminUserTv, tvPasswordTips, usernameItem);
    }
    // id still holds the lookup that failed. For example, if confirm_password_edit is found but
    // input_password_edit is not, the message ends with the resource name of input_password_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
