/*
 * Gives typed access to the views of the config_cloud_stream layout. Either inflate overload
 * builds the view tree from that resource and passes its root to bind. bind finds the navigation
 * bar and the RecyclerView by id and wraps them, with the root, in a new instance. A missing child
 * stops binding with an exception instead of leaving a null field. Callers then use nav and rcy
 * directly and hand getRoot() to the host.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class ConfigCloudStreamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final RecyclerView rcy;

  private ConfigCloudStreamBinding(@NonNull LinearLayout rootView, @NonNull BCNavigationBar nav,
      @NonNull RecyclerView rcy) {
    this.rootView = rootView;
    this.nav = nav;
    this.rcy = rcy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigCloudStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached, with no layout params taken from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigCloudStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.config_cloud_stream, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView on a null parent
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigCloudStreamBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, id names it.
    int id;
    missingId: {
      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.rcy;
      RecyclerView rcy = ViewBindings.findChildViewById(rootView, id);
      if (rcy == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ConfigCloudStreamBinding((LinearLayout) rootView, nav, rcy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
