/*
 * Gives typed access to the twelve named child views of login_account_layout, whose root must be a
 * ConstraintLayout. The one-argument inflate delegates to the three-argument one with no parent.
 * That method inflates detached, adds the view to the parent only on request, and hands the root
 * to bind. bind resolves the children one by one in a fixed order and either returns a fully
 * populated instance or throws a NullPointerException naming the first missing id, so every field
 * is non-null once an instance exists.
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
import com.android.bc.account.login.LoginEditTextLayout;
import com.bralerex.design.component.button.BCLoadingButton;
import com.bralerex.uilib.BCImageView;

public final class LoginAccountLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * emailEditLayout and passwordEditLayout share the LoginEditTextLayout type and are told apart
   * only by their ids.
   */
  @NonNull
  public final LoginEditTextLayout emailEditLayout;

  @NonNull
  public final BCImageView ivBackButton;

  @NonNull
  public final ImageView ivLoginGoogleButton;

  @NonNull
  public final LinearLayout llContentLayout;

  @NonNull
  public final LinearLayout llLoginGoogleLayout;

  @NonNull
  public final LinearLayout llLoginTipLayout;

  @NonNull
  public final LoginEditTextLayout passwordEditLayout;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvGoCreateUser;

  @NonNull
  public final TextView tvGoogleContinue;

  /**
   * Typed as BCLoadingButton. The generic result of findChildViewById is cast to this type on
   * assignment in bind, so a view of another class under tvLoginButton fails there with
   * ClassCastException.
   */
  @NonNull
  public final BCLoadingButton tvLoginButton;

  @NonNull
  public final TextView tvSignTitle;

  /**
   * Called only from bind after every lookup has succeeded, so each argument has already been
   * checked for null.
   */
  private LoginAccountLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoginEditTextLayout emailEditLayout, @NonNull BCImageView ivBackButton,
      @NonNull ImageView ivLoginGoogleButton, @NonNull LinearLayout llContentLayout,
      @NonNull LinearLayout llLoginGoogleLayout, @NonNull LinearLayout llLoginTipLayout,
      @NonNull LoginEditTextLayout passwordEditLayout, @NonNull TextView tvForgetPassword,
      @NonNull TextView tvGoCreateUser, @NonNull TextView tvGoogleContinue,
      @NonNull BCLoadingButton tvLoginButton, @NonNull TextView tvSignTitle) {
    this.rootView = rootView;
    this.emailEditLayout = emailEditLayout;
    this.ivBackButton = ivBackButton;
    this.ivLoginGoogleButton = ivLoginGoogleButton;
    this.llContentLayout = llContentLayout;
    this.llLoginGoogleLayout = llLoginGoogleLayout;
    this.llLoginTipLayout = llLoginTipLayout;
    this.passwordEditLayout = passwordEditLayout;
    this.tvForgetPassword = tvForgetPassword;
    this.tvGoCreateUser = tvGoCreateUser;
    this.tvGoogleContinue = tvGoogleContinue;
    this.tvLoginButton = tvLoginButton;
    this.tvSignTitle = tvSignTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginAccountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have no container to build LayoutParams
    // from until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginAccountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent given is used only to create matching LayoutParams. attachToRoot is false, so
    // adding happens on the next lines and only when asked.
    View root = inflater.inflate(R.layout.login_account_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent, or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginAccountLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom. id is reassigned before each one so that a break carries the id
    // of the view not found, and none of the later views are searched.
    missingId: {
      id = R.id.emailEditLayout;
      LoginEditTextLayout emailEditLayout = ViewBindings.findChildViewById(rootView, R.id.emailEditLayout);
      if (emailEditLayout == null) {
        break missingId;
      }

      id = R.id.ivBackButton;
      BCImageView ivBackButton = ViewBindings.findChildViewById(rootView, R.id.ivBackButton);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.ivLoginGoogleButton;
      ImageView ivLoginGoogleButton = ViewBindings.findChildViewById(rootView, R.id.ivLoginGoogleButton);
      if (ivLoginGoogleButton == null) {
        break missingId;
      }

      id = R.id.llContentLayout;
      LinearLayout llContentLayout = ViewBindings.findChildViewById(rootView, R.id.llContentLayout);
      if (llContentLayout == null) {
        break missingId;
      }

      id = R.id.llLoginGoogleLayout;
      LinearLayout llLoginGoogleLayout = ViewBindings.findChildViewById(rootView, R.id.llLoginGoogleLayout);
      if (llLoginGoogleLayout == null) {
        break missingId;
      }

      id = R.id.llLoginTipLayout;
      LinearLayout llLoginTipLayout = ViewBindings.findChildViewById(rootView, R.id.llLoginTipLayout);
      if (llLoginTipLayout == null) {
        break missingId;
      }

      id = R.id.passwordEditLayout;
      LoginEditTextLayout passwordEditLayout = ViewBindings.findChildViewById(rootView, R.id.passwordEditLayout);
      if (passwordEditLayout == null) {
        break missingId;
      }

      id = R.id.tvForgetPassword;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, R.id.tvForgetPassword);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tvGoCreateUser;
      TextView tvGoCreateUser = ViewBindings.findChildViewById(rootView, R.id.tvGoCreateUser);
      if (tvGoCreateUser == null) {
        break missingId;
      }

      id = R.id.tvGoogleContinue;
      TextView tvGoogleContinue = ViewBindings.findChildViewById(rootView, R.id.tvGoogleContinue);
      if (tvGoogleContinue == null) {
        break missingId;
      }

      id = R.id.tvLoginButton;
      BCLoadingButton tvLoginButton = ViewBindings.findChildViewById(rootView, R.id.tvLoginButton);
      if (tvLoginButton == null) {
        break missingId;
      }

      id = R.id.tvSignTitle;
      TextView tvSignTitle = ViewBindings.findChildViewById(rootView, R.id.tvSignTitle);
      if (tvSignTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even after all
      // twelve lookups succeeded.
      return new LoginAccountLayoutBinding((ConstraintLayout) rootView, emailEditLayout,
          ivBackButton, ivLoginGoogleButton, llContentLayout, llLoginGoogleLayout, llLoginTipLayout,
          passwordEditLayout, tvForgetPassword, tvGoCreateUser, tvGoogleContinue, tvLoginButton,
          tvSignTitle);
    }
    // getResourceName turns the numeric id into a package:type/entry string. For example, a
    // missing tvSignTitle reports "Missing required view with ID: <package>:id/tvSignTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
