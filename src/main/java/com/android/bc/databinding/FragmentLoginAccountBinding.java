/*
 * Binds the fragment_login_account resource, whose root is a NestedScrollView, exposing ten child
 * views that include LoadingButton and CustomEditText widgets. Inflation goes through inflate,
 * which hands the tree to bind. bind resolves all ten views by ID in a fixed order and constructs
 * the binding only if none is missing. Otherwise it throws a NullPointerException naming the first
 * absent ID. Callers then read the public fields; the binding holds references only.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.LoadingButton;
import com.bc.library.component.editText.CustomEditText;

/** A view binding class for the 'fragment_login_account.xml' layout resource file. */
public final class FragmentLoginAccountBinding implements ViewBinding {
  /**
   * bind casts its argument to NestedScrollView, so a root of another type fails with
   * ClassCastException.
   */
  private final NestedScrollView rootView;

  /** The 'btn_login' view in the layout. */
  public final LoadingButton btnLogin;

  /** The 'ivBack' view in the layout. */
  public final ImageView ivBack;

  /** The 'ivLoginGoogleButton' view in the layout. */
  public final ImageView ivLoginGoogleButton;

  /** The 'llLogin' view in the layout. */
  public final LinearLayout llLogin;

  /** The 'login_password' view in the layout. */
  public final CustomEditText loginPassword;

  /** The 'login_username' view in the layout. */
  public final CustomEditText loginUsername;

  /** The 'rl_container_bottom' view in the layout. */
  public final RelativeLayout rlContainerBottom;

  /** The 'tv_forget_password' view in the layout. */
  public final TextView tvForgetPassword;

  /** The 'tvLoginTitle' view in the layout. */
  public final TextView tvLoginTitle;

  /** The 'tvRegisterButton' view in the layout. */
  public final TextView tvRegisterButton;

  /**
   * Private so instances exist only after bind has found every view.
   */
  private FragmentLoginAccountBinding(@NonNull NestedScrollView rootView,
      @NonNull LoadingButton btnLogin, @NonNull ImageView ivBack,
      @NonNull ImageView ivLoginGoogleButton, @NonNull LinearLayout llLogin,
      @NonNull CustomEditText loginPassword, @NonNull CustomEditText loginUsername,
      @NonNull RelativeLayout rlContainerBottom, @NonNull TextView tvForgetPassword,
      @NonNull TextView tvLoginTitle, @NonNull TextView tvRegisterButton) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.ivBack = ivBack;
    this.ivLoginGoogleButton = ivLoginGoogleButton;
    this.llLogin = llLogin;
    this.loginPassword = loginPassword;
    this.loginUsername = loginUsername;
    this.rlContainerBottom = rlContainerBottom;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLoginTitle = tvLoginTitle;
    this.tvRegisterButton = tvRegisterButton;
  }

  /**
   * Returns the root passed to bind, typed as NestedScrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout params stay unset until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can create fitting layout params. Attaching happens
    // below via addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_login_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginAccountBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed, and the first null result breaks out with id naming that
    // view. For example, if btn_login, ivBack and ivLoginGoogleButton are found but llLogin is
    // not, id is R.id.llLogin and the remaining six are never searched.
    missingId: {
      id = R.id.btn_login;
      // findChildViewById searches below the root only, and its generic result is cast to the
      // declared type on assignment, so a view with this ID of another class fails here with
      // ClassCastException.
      LoadingButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLoginGoogleButton;
      ImageView ivLoginGoogleButton = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginGoogleButton == null) {
        break missingId;
      }

      id = R.id.llLogin;
      LinearLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.login_password;
      CustomEditText loginPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.login_username;
      CustomEditText loginUsername = ViewBindings.findChildViewById(rootView, id);
      if (loginUsername == null) {
        break missingId;
      }

      id = R.id.rl_container_bottom;
      RelativeLayout rlContainerBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlContainerBottom == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tvLoginTitle;
      TextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tvRegisterButton;
      TextView tvRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterButton == null) {
        break missingId;
      }

      // All ten references are non-null when this runs.
      return new FragmentLoginAccountBinding((NestedScrollView) rootView, btnLogin, ivBack,
          ivLoginGoogleButton, llLogin, loginPassword, loginUsername, rlContainerBottom,
          tvForgetPassword, tvLoginTitle, tvRegisterButton);
    }
    // Resolves the leftover numeric ID to its resource name so the message tells which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
