/*
 * Wraps the fragment_light_mode_settings_layout tree, whose ConstraintLayout root holds one
 * required navigation bar, the only child this binding exposes. inflate builds the tree and hands
 * its root to bind, which returns the binding or throws if the bar is absent.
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

public final class FragmentLightModeSettingsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCNavigationBar navigationBar;

  private FragmentLightModeSettingsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCNavigationBar navigationBar) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLightModeSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLightModeSettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout root even when a parent is given;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_light_mode_settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLightModeSettingsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a failure here can only ever report R.id.navigation_bar.
    missingId: {
    id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // rootView must be the ConstraintLayout root, or the cast throws ClassCastException.
      return new FragmentLightModeSettingsLayoutBinding((ConstraintLayout) rootView, navigationBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
