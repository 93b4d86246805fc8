/*
 * Binds the maps_foreground_container_fragment layout, which exposes no child views, so the
 * binding holds only its RelativeLayout root. With no ids to look up, bind just checks the root
 * for null and casts it.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.bc.R;

public final class MapsForegroundContainerFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private MapsForegroundContainerFragmentBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapsForegroundContainerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the detached root is added to parent, and a null parent then
   * throws from addView.
   */
  @NonNull
  public static MapsForegroundContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.maps_foreground_container_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapsForegroundContainerFragmentBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only failure path besides the cast. A null root
    // throws with the message rootView rather than a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException here.
    return new MapsForegroundContainerFragmentBinding((RelativeLayout) rootView);
  }
}
