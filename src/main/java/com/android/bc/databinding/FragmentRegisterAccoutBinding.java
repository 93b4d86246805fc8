/*
 * Maps the fragment_register_accout layout, whose root is a NestedScrollView, to typed fields: a
 * LoadingButton, a back image, two check images, two CustomEditText fields for username and
 * password, and three TextViews. An instance is built only by bind, either directly on an existing
 * view or through the inflate methods, which inflate the layout and pass the new root to bind.
 * bind requires all nine views, throwing for the first one it cannot find, so a returned instance
 * never has a null field.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.LoadingButton;
import com.bc.library.component.editText.CustomEditText;

public final class FragmentRegisterAccoutBinding implements ViewBinding {
  /**
   * Unlike the other bindings in this package, the root is a NestedScrollView, which is also the
   * type getRoot returns.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LoadingButton btnLogin;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCheckAgree;

  @NonNull
  public final ImageView ivCheckSubscribe;

  @NonNull
  public final CustomEditText loginEditPassword;

  @NonNull
  public final CustomEditText loginEditUsername;

  @NonNull
  public final TextView tvAgreePrivacy;

  @NonNull
  public final TextView tvCheckSubscribe;

  @NonNull
  public final TextView tvLoginTitle;

  /**
   * Private; bind supplies the arguments after checking that none is null.
   */
  private FragmentRegisterAccoutBinding(@NonNull NestedScrollView rootView,
      @NonNull LoadingButton btnLogin, @NonNull ImageView ivBack, @NonNull ImageView ivCheckAgree,
      @NonNull ImageView ivCheckSubscribe, @NonNull CustomEditText loginEditPassword,
      @NonNull CustomEditText loginEditUsername, @NonNull TextView tvAgreePrivacy,
      @NonNull TextView tvCheckSubscribe, @NonNull TextView tvLoginTitle) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.ivBack = ivBack;
    this.ivCheckAgree = ivCheckAgree;
    this.ivCheckSubscribe = ivCheckSubscribe;
    this.loginEditPassword = loginEditPassword;
    this.loginEditUsername = loginEditUsername;
    this.tvAgreePrivacy = tvAgreePrivacy;
    this.tvCheckSubscribe = tvCheckSubscribe;
    this.tvLoginTitle = tvLoginTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterAccoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterAccoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent, when present, is used only to create layout
    // params for the root.
    View root = inflater.inflate(R.layout.fragment_register_accout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterAccoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the id it is about to search for, so on break id identifies the first
    // missing view and the later lookups do not run.
    missingId: {
      // The ids btn_login, login_edit_password and login_edit_username are snake case while their
      // fields are camel case; renames in the layout must be repeated on these lines.
      id = R.id.btn_login;
      LoadingButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCheckAgree;
      ImageView ivCheckAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckAgree == null) {
        break missingId;
      }

      id = R.id.ivCheckSubscribe;
      ImageView ivCheckSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckSubscribe == null) {
        break missingId;
      }

      id = R.id.login_edit_password;
      // Assignment casts the found view to CustomEditText, so a view of another class under this
      // id throws ClassCastException.
      CustomEditText loginEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginEditPassword == null) {
        break missingId;
      }

      id = R.id.login_edit_username;
      CustomEditText loginEditUsername = ViewBindings.findChildViewById(rootView, id);
      if (loginEditUsername == null) {
        break missingId;
      }

      id = R.id.tvAgreePrivacy;
      TextView tvAgreePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreePrivacy == null) {
        break missingId;
      }

      id = R.id.tvCheckSubscribe;
      TextView tvCheckSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckSubscribe == null) {
        break missingId;
      }

      id = R.id.tvLoginTitle;
      TextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after every child was found; a root of another
      // class throws ClassCastException at this point.
      return new FragmentRegisterAccoutBinding((NestedScrollView) rootView, btnLogin, ivBack,
          ivCheckAgree, ivCheckSubscribe, loginEditPassword, loginEditUsername, tvAgreePrivacy,
          tvCheckSubscribe, tvLoginTitle);
    }
    // Example: if ivCheckAgree is absent, id is R.id.ivCheckAgree and the message ends with
    // package:id/ivCheckAgree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
