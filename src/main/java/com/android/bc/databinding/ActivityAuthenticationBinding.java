/*
 * Inflates activity_authentication and holds its ConstraintLayout root plus five child views: a
 * loading button, a CustomEditText, an ImageView, a navigation bar and a title TextView. Control
 * runs from inflate to bind to the private constructor, and bind throws on the first id it cannot
 * find, so an instance never holds a null reference.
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
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.editText.CustomEditText;
import com.bralerex.design.component.button.BCLoadingButton;

public final class ActivityAuthenticationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCLoadingButton btDone;

  @NonNull
  public final CustomEditText etPassword;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that bind is the only caller; bind passes each view only after its null check.
   */
  private ActivityAuthenticationBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCLoadingButton btDone, @NonNull CustomEditText etPassword,
      @NonNull ImageView ivDevice, @NonNull BCNavigationBar navBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btDone = btDone;
    this.etPassword = etPassword;
    this.ivDevice = ivDevice;
    this.navBar = navBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root itself comes back for bind; a requested attach is done by
    // the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, btDone first, so a layout missing several of these views
      // reports only the earliest.
      id = R.id.btDone;
      BCLoadingButton btDone = ViewBindings.findChildViewById(rootView, id);
      if (btDone == null) {
        break missingId;
      }

      id = R.id.etPassword;
      CustomEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view passed to bind is a ConstraintLayout.
      return new ActivityAuthenticationBinding((ConstraintLayout) rootView, btDone, etPassword,
          ivDevice, navBar, tvTitle);
    }
    // Resolves the id of the first missing view to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
