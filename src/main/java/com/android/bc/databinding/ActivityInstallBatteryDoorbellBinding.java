/*
 * Binds the activity_install_battery_doorbell layout, a ConstraintLayout root holding an
 * AnimatedContentLayout and a BCNavigationBar. inflate builds the tree and delegates to bind,
 * which requires both children and returns a holder only when each is found. A missing child ends
 * in a NullPointerException carrying its resource name.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.view.navigation.AnimatedContentLayout;

public final class ActivityInstallBatteryDoorbellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimatedContentLayout animatedContentLayout;

  @NonNull
  public final BCNavigationBar navBar;

  private ActivityInstallBatteryDoorbellBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimatedContentLayout animatedContentLayout, @NonNull BCNavigationBar navBar) {
    this.rootView = rootView;
    this.animatedContentLayout = animatedContentLayout;
    this.navBar = navBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstallBatteryDoorbellBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated tree stays detached and attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstallBatteryDoorbellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_install_battery_doorbell, parent, false);
    // addView runs only after inflation with attachToRoot false, so the tree is added once; parent
    // must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstallBatteryDoorbellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.animatedContentLayout;
      // Looked up first, so if both children are missing the error names animatedContentLayout.
      AnimatedContentLayout animatedContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (animatedContentLayout == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityInstallBatteryDoorbellBinding((ConstraintLayout) rootView,
          animatedContentLayout, navBar);
    }
    // getResourceName turns the numeric id left in id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
