/*
 * Binds the poe_fisheye_layout resource: inflate produces the tree, and bind finds the navigation
 * bar and a BCLoadButton by id under a LinearLayout root, throwing if either one is missing.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;

public final class PoeFisheyeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCNavigationBar navigationBar;

  /**
   * Typed as BCLoadButton here, while other bindings in this package bind next_step_button as a
   * TextView; each binding casts to the type its own layout declares.
   */
  @NonNull
  public final BCLoadButton nextStepButton;

  private PoeFisheyeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BCNavigationBar navigationBar, @NonNull BCLoadButton nextStepButton) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.nextStepButton = nextStepButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoeFisheyeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoeFisheyeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.poe_fisheye_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoeFisheyeLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // navigation_bar is searched first, so if both views are missing, the message names
    // navigation_bar and next_step_button is never searched.
    missingId: {
      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.next_step_button;
      BCLoadButton nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      return new PoeFisheyeLayoutBinding((LinearLayout) rootView, navigationBar, nextStepButton);
    }
    // id holds whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
