/*
 * Gives typed, final references to the four required views of the link_device_fragment resource,
 * whose root is a LinearLayout. inflate produces the tree and passes it to bind. bind looks up
 * each ID in order, constructing the binding only if all four exist and otherwise throwing an
 * exception that names the first missing one.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class LinkDeviceFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView linkDeviceRecycler;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final BCNavigationBar navigationBar;

  /**
   * Bound like the other fields: assigned only after bind found a non-null view under
   * R.id.no_device.
   */
  @NonNull
  public final ImageView noDevice;

  /**
   * Private, so bind is the only creator, and each argument has been checked non-null before this
   * runs.
   */
  private LinkDeviceFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView linkDeviceRecycler, @NonNull LoadDataView loadDataView,
      @NonNull BCNavigationBar navigationBar, @NonNull ImageView noDevice) {
    this.rootView = rootView;
    this.linkDeviceRecycler = linkDeviceRecycler;
    this.loadDataView = loadDataView;
    this.navigationBar = navigationBar;
    this.noDevice = noDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; otherwise addView is called on it. The
   * root is attached before bind, so it stays in parent if bind throws.
   */
  @NonNull
  public static LinkDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.link_device_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkDeviceFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Example: if only no_device is missing, the first three lookups succeed, id ends at
    // R.id.no_device, and the message names that ID.
    missingId: {
      id = R.id.link_device_recycler;
      RecyclerView linkDeviceRecycler = ViewBindings.findChildViewById(rootView, id);
      if (linkDeviceRecycler == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.no_device;
      ImageView noDevice = ViewBindings.findChildViewById(rootView, id);
      if (noDevice == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other class throws ClassCastException here rather than
      // the missing-view exception.
      return new LinkDeviceFragmentBinding((LinearLayout) rootView, linkDeviceRecycler,
          loadDataView, navigationBar, noDevice);
    }
    // Reached only through a break from the block above, with id still holding the ID of the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
