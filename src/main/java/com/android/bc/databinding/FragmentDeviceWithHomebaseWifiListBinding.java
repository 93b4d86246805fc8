/*
 * Inflates the fragment_device_with_homebase_wifi_list layout and binds its ConstraintLayout root
 * to a BCNavigationBar and a RecyclerView. bind looks up navBar first, then rvWifi, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class FragmentDeviceWithHomebaseWifiListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both public fields are final and set once in the constructor; the views themselves stay
   * mutable.
   */
  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final RecyclerView rvWifi;

  private FragmentDeviceWithHomebaseWifiListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCNavigationBar navBar, @NonNull RecyclerView rvWifi) {
    this.rootView = rootView;
    this.navBar = navBar;
    this.rvWifi = rvWifi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceWithHomebaseWifiListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceWithHomebaseWifiListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device_with_homebase_wifi_list, parent, false);
    // parent must be non-null when attachToParent is true; the root is appended as the parent's
    // last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceWithHomebaseWifiListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // Example: with navBar found and rvWifi absent, id is R.id.rvWifi at the break, and the
      // message ends with that id's entry name.
      id = R.id.rvWifi;
      RecyclerView rvWifi = ViewBindings.findChildViewById(rootView, id);
      if (rvWifi == null) {
        break missingId;
      }

      // Reached only when both views exist. The root cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentDeviceWithHomebaseWifiListBinding((ConstraintLayout) rootView, navBar,
          rvWifi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
