/*
 * Binds fragment_battery_doorbell_new_device_procedure, a ConstraintLayout root with an
 * AnimatedContentLayout and a navigation bar. The inflate overloads inflate the layout and defer
 * to bind. bind checks both ids in order and builds the binding only if both views are found,
 * otherwise it throws with the missing id's resource name.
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

/** @noinspection ALL*/
public final class FragmentBatteryDoorbellNewDeviceProcedureBinding implements ViewBinding {
  /**
   * The root passed to bind, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimatedContentLayout animatedContentLayout;

  @NonNull
  public final BCNavigationBar navBar;

  /**
   * Private, so bind's checks run before any instance exists and both view fields are non-null.
   */
  private FragmentBatteryDoorbellNewDeviceProcedureBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentBatteryDoorbellNewDeviceProcedureBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatteryDoorbellNewDeviceProcedureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that the returned view is the root; the optional parent only
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_battery_doorbell_new_device_procedure, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent may not be null, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatteryDoorbellNewDeviceProcedureBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.animatedContentLayout;
      // If this lookup fails, id stays at R.id.animatedContentLayout and navBar is never looked
      // up.
      AnimatedContentLayout animatedContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (animatedContentLayout == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, as this layout's root is, or the cast throws
      // ClassCastException.
      return new FragmentBatteryDoorbellNewDeviceProcedureBinding((ConstraintLayout) rootView,
          animatedContentLayout, navBar);
    }
    // The numeric id becomes a package:type/entry name so the exception shows which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
