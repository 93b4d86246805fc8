/*
 * Binds the screen_init_device_password layout after inflating it into a caller-supplied parent,
 * which becomes the binding's root. It gives typed access to eleven child views, among them two
 * CustomEditTexts, a PasswordStrengthLayout, a RemoteToggleView, a ConstraintLayout, a
 * LinearLayout and a plain View. Control runs from inflate to bind on parent, then to the private
 * constructor. The constructor is reached only when every lookup has found its view; otherwise
 * bind throws naming the first missing ID.
 */
package com.bralerex.init.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bc.library.component.PasswordStrengthLayout;
import com.bc.library.component.RemoteToggleView;
import com.bc.library.component.editText.CustomEditText;
import com.bralerex.design.component.button.BCLoadingButton;
import com.bralerex.init.R;

public final class ScreenInitDevicePasswordBinding implements ViewBinding {
  /**
   * The parent given to inflate, or the view given to bind; no type beyond View is required.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BCLoadingButton btNext;

  @NonNull
  public final ConstraintLayout clDefaultAccount;

  /**
   * Declared as plain View, so the layout may use any view class under this ID.
   */
  @NonNull
  public final View defaultAccountDivider;

  @NonNull
  public final CustomEditText etConfirmPassword;

  @NonNull
  public final CustomEditText etPassword;

  @NonNull
  public final LinearLayout llEditTextContainer;

  @NonNull
  public final RemoteToggleView loginLockToggle;

  @NonNull
  public final PasswordStrengthLayout passwordStrengthLayout;

  @NonNull
  public final TextView tvDefaultDeviceAccount;

  @NonNull
  public final TextView tvPasswordTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is its only caller, and it passes views that have all been checked for null.
   */
  private ScreenInitDevicePasswordBinding(@NonNull View rootView, @NonNull BCLoadingButton btNext,
      @NonNull ConstraintLayout clDefaultAccount, @NonNull View defaultAccountDivider,
      @NonNull CustomEditText etConfirmPassword, @NonNull CustomEditText etPassword,
      @NonNull LinearLayout llEditTextContainer, @NonNull RemoteToggleView loginLockToggle,
      @NonNull PasswordStrengthLayout passwordStrengthLayout,
      @NonNull TextView tvDefaultDeviceAccount, @NonNull TextView tvPasswordTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.clDefaultAccount = clDefaultAccount;
    this.defaultAccountDivider = defaultAccountDivider;
    this.etConfirmPassword = etConfirmPassword;
    this.etPassword = etPassword;
    this.llEditTextContainer = llEditTextContainer;
    this.loginLockToggle = loginLockToggle;
    this.passwordStrengthLayout = passwordStrengthLayout;
    this.tvDefaultDeviceAccount = tvDefaultDeviceAccount;
    this.tvPasswordTips = tvPasswordTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenInitDevicePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull is not enforced at runtime; the message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the content to parent because a non-null root is given; calling it again on the
    // same parent adds a second copy.
    inflater.inflate(R.layout.screen_init_device_password, parent);
    return bind(parent);
  }

  @NonNull
  public static ScreenInitDevicePasswordBinding bind(@NonNull View rootView) {
    // Look up each required child view; stop at the first missing ID.
    int id;
    // IDs are checked in the order below, and id is set before each lookup. With etPassword and
    // tvTitle both missing, the block breaks at etPassword and only that name is reported.
    missingId: {
      id = R.id.btNext;
      BCLoadingButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.clDefaultAccount;
      ConstraintLayout clDefaultAccount = ViewBindings.findChildViewById(rootView, id);
      if (clDefaultAccount == null) {
        break missingId;
      }

      id = R.id.defaultAccountDivider;
      // Any view class matches here, so this lookup fails only when the ID is absent.
      View defaultAccountDivider = ViewBindings.findChildViewById(rootView, id);
      if (defaultAccountDivider == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      CustomEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etPassword;
      CustomEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.llEditTextContainer;
      LinearLayout llEditTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (llEditTextContainer == null) {
        break missingId;
      }

      id = R.id.loginLockToggle;
      // Cast to RemoteToggleView on assignment; a different class with this ID throws
      // ClassCastException.
      RemoteToggleView loginLockToggle = ViewBindings.findChildViewById(rootView, id);
      if (loginLockToggle == null) {
        break missingId;
      }

      id = R.id.password_strength_layout;
      // Uses the snake_case ID password_strength_layout, unlike the camelCase IDs of the other
      // lookups, so renaming the layout ID means changing this line too.
      PasswordStrengthLayout passwordStrengthLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordStrengthLayout == null) {
        break missingId;
      }

      id = R.id.tvDefaultDeviceAccount;
      TextView tvDefaultDeviceAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultDeviceAccount == null) {
        break missingId;
      }

      id = R.id.tvPasswordTips;
      TextView tvPasswordTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is stored without a cast.
      return new ScreenInitDevicePasswordBinding(rootView, btNext, clDefaultAccount,
          defaultAccountDivider, etConfirmPassword, etPassword, llEditTextContainer, loginLockToggle,
          passwordStrengthLayout, tvDefaultDeviceAccount, tvPasswordTips, tvTitle);
    }
    // id still holds the ID of the failed lookup, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
