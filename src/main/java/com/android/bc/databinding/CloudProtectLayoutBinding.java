/*
 * Gives typed access to the four required views of cloud_protect_layout. inflate builds that
 * layout and passes its root to bind. bind looks each view up by ID and creates the binding only
 * when all four are found; otherwise it throws, naming the first missing ID.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.editText.CustomEditText;

public final class CloudProtectLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCLoadButton confirmButton;

  @NonNull
  public final CustomEditText editPassword;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final TextView passwordPrompt;

  /**
   * Private so that every instance comes through bind, after each view has been checked for null.
   */
  private CloudProtectLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCLoadButton confirmButton, @NonNull CustomEditText editPassword,
      @NonNull BCNavigationBar navigationBar, @NonNull TextView passwordPrompt) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.editPassword = editPassword;
    this.navigationBar = navigationBar;
    this.passwordPrompt = passwordPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudProtectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the inflated root is added to it after
   * inflation rather than by the inflater.
   */
  @NonNull
  public static CloudProtectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloud_protect_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since the result casts it; lookups search the tree
   * beneath it.
   */
  @NonNull
  public static CloudProtectLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, so the error names its ID.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing, the error names the earliest
      // one, for example confirm_button before edit_password.
      id = R.id.confirm_button;
      BCLoadButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.edit_password;
      CustomEditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.password_prompt;
      TextView passwordPrompt = ViewBindings.findChildViewById(rootView, id);
      if (passwordPrompt == null) {
        break missingId;
      }

      return new CloudProtectLayoutBinding((ConstraintLayout) rootView, confirmButton, editPassword,
          navigationBar, passwordPrompt);
    }
    // Reached only after a break. id then holds the ID that failed, for example
    // R.id.password_prompt when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
