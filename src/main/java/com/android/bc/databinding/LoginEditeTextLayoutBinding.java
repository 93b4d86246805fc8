/*
 * Binds the clear button, password-visibility toggle, LoginEditText and error label of
 * login_edite_text_layout, whose root is a ConstraintLayout. Inflation goes through the
 * three-argument inflate, which inflates detached, adds the view to the parent on request and
 * calls bind. bind looks up the four children in order and throws on the first one absent, naming
 * its resource.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.account.login.LoginEditText;

public final class LoginEditeTextLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivClearButton and ivPasswordVisible are both ImageViews, so only their ids keep them apart.
   */
  @NonNull
  public final ImageView ivClearButton;

  @NonNull
  public final ImageView ivPasswordVisible;

  @NonNull
  public final LoginEditText loginEditText;

  @NonNull
  public final TextView tvErrorText;

  private LoginEditeTextLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClearButton, @NonNull ImageView ivPasswordVisible,
      @NonNull LoginEditText loginEditText, @NonNull TextView tvErrorText) {
    this.rootView = rootView;
    this.ivClearButton = ivClearButton;
    this.ivPasswordVisible = ivPasswordVisible;
    this.loginEditText = loginEditText;
    this.tvErrorText = tvErrorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginEditeTextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must place getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginEditeTextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent, when given, only shapes the LayoutParams. A true
    // attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.login_edite_text_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginEditeTextLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported when several are absent. With both
    // loginEditText and tvErrorText gone, only loginEditText is named, because the break happens
    // there.
    missingId: {
      id = R.id.ivClearButton;
      ImageView ivClearButton = ViewBindings.findChildViewById(rootView, R.id.ivClearButton);
      if (ivClearButton == null) {
        break missingId;
      }

      id = R.id.ivPasswordVisible;
      ImageView ivPasswordVisible = ViewBindings.findChildViewById(rootView, R.id.ivPasswordVisible);
      if (ivPasswordVisible == null) {
        break missingId;
      }

      id = R.id.loginEditText;
      LoginEditText loginEditText = ViewBindings.findChildViewById(rootView, R.id.loginEditText);
      if (loginEditText == null) {
        break missingId;
      }

      id = R.id.tvErrorText;
      TextView tvErrorText = ViewBindings.findChildViewById(rootView, R.id.tvErrorText);
      if (tvErrorText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new LoginEditeTextLayoutBinding((ConstraintLayout) rootView, ivClearButton,
          ivPasswordVisible, loginEditText, tvErrorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
