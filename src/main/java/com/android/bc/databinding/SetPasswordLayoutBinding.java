/*
 * Binds the set_password_layout screen: a ConstraintLayout root holding two image views, a content
 * LinearLayout, a LoginEditTextLayout, a BCLoadingButton and a TextView. getRoot returns
 * ConstraintLayout, and bind casts to that type. bind looks up the six children by their
 * camel-case ids in declaration order and throws on the first absent one. Otherwise it returns a
 * holder whose final fields stay tied to that one tree.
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

public final class SetPasswordLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout to match the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCImageView ivBackButton;

  @NonNull
  public final ImageView ivSelectPrivacy;

  @NonNull
  public final LinearLayout llContentLayout;

  @NonNull
  public final LoginEditTextLayout loginEditLayout;

  @NonNull
  public final BCLoadingButton tvContinueButton;

  @NonNull
  public final TextView tvPrivacyText;

  private SetPasswordLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCImageView ivBackButton, @NonNull ImageView ivSelectPrivacy,
      @NonNull LinearLayout llContentLayout, @NonNull LoginEditTextLayout loginEditLayout,
      @NonNull BCLoadingButton tvContinueButton, @NonNull TextView tvPrivacyText) {
    this.rootView = rootView;
    this.ivBackButton = ivBackButton;
    this.ivSelectPrivacy = ivSelectPrivacy;
    this.llContentLayout = llContentLayout;
    this.loginEditLayout = loginEditLayout;
    this.tvContinueButton = tvContinueButton;
    this.tvPrivacyText = tvPrivacyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent overload; the result is detached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetPasswordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never lets the inflater attach, so the
    // root view is what comes back.
    View root = inflater.inflate(R.layout.set_password_layout, parent, false);
    if (attachToParent) {
      // Precondition: a non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetPasswordLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Example: if ivBackButton exists but ivSelectPrivacy does not, the second check breaks out
    // with id equal to R.id.ivSelectPrivacy. llContentLayout and the later views are never
    // searched.
    missingId: {
      id = R.id.ivBackButton;
      BCImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.ivSelectPrivacy;
      ImageView ivSelectPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectPrivacy == null) {
        break missingId;
      }

      id = R.id.llContentLayout;
      LinearLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llContentLayout == null) {
        break missingId;
      }

      id = R.id.loginEditLayout;
      // The view under this id must be a LoginEditTextLayout or a subclass, or this assignment
      // throws ClassCastException.
      LoginEditTextLayout loginEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginEditLayout == null) {
        break missingId;
      }

      id = R.id.tvContinueButton;
      // This field is typed BCLoadingButton, so the view with id tvContinueButton must be of that
      // class or a subclass.
      BCLoadingButton tvContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueButton == null) {
        break missingId;
      }

      id = R.id.tvPrivacyText;
      TextView tvPrivacyText = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here even after all six children were found.
      return new SetPasswordLayoutBinding((ConstraintLayout) rootView, ivBackButton, ivSelectPrivacy,
          llContentLayout, loginEditLayout, tvContinueButton, tvPrivacyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
