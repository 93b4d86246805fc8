/*
 * Wraps the inflated foreground lock layout in an object that holds direct references to its root
 * ConstraintLayout, its password field, its login button and its logo image. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each child by id and
 * throws on the first one it cannot find, so any binding it returns has every field set.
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
import com.bc.library.component.editText.CustomEditText;

/**
 * @decs: 前台锁的布局View
 */
public final class ForegroundLockLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomEditText editPassword;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final ImageView logoIcon;

  /**
   * Private, so bind is the only way to get an instance, and its null checks cover every field.
   */
  private ForegroundLockLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomEditText editPassword, @NonNull TextView loginButton,
      @NonNull ImageView logoIcon) {
    this.rootView = rootView;
    this.editPassword = editPassword;
    this.loginButton = loginButton;
    this.logoIcon = logoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForegroundLockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForegroundLockLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; attaching by hand below
    // keeps the layout root, not the parent, as the view handed to bind.
    View root = inflater.inflate(R.layout.foreground_lock_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForegroundLockLayoutBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.edit_password;
      CustomEditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.login_button;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.logo_icon;
      ImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given view is not a ConstraintLayout.
      return new ForegroundLockLayoutBinding((ConstraintLayout) rootView, editPassword,
          loginButton, logoIcon);
    }
    // Only the first absent view is reported: if login_button is missing, id still holds its
    // value, so logo_icon is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
