/*
 * Maps the activity_device_add_from_lan_layout layout to six typed views under a LinearLayout
 * root, among them a RecyclerView, a BCNavigationBar and a LoadDataView. Both inflate overloads
 * end in bind, which resolves the six ids in declaration order, stops at the first missing one and
 * throws. A returned binding therefore has every field set. The fields are public and final, so
 * callers read views directly but cannot replace them.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

/**
 * The root is kept private and exposed only through getRoot, which returns it typed as
 * LinearLayout.
 */
public final class ActivityDeviceAddFromLanLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadDataView addDeviceFromLanLoadDataView;

  @NonNull
  public final TextView addDeviceLanAbnormalTv;

  @NonNull
  public final LinearLayout addLanDeviceAbnormalLayout;

  @NonNull
  public final BCNavigationBar addLanDeviceNavigationBar;

  @NonNull
  public final RecyclerView addLanDeviceRecyclerView;

  @NonNull
  public final LinearLayout deviceAddRecyclerViewLayout;

  /**
   * Argument order must match the call in bind, because several parameters share the LinearLayout
   * type and a swap would still compile.
   */
  private ActivityDeviceAddFromLanLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LoadDataView addDeviceFromLanLoadDataView,
      @NonNull TextView addDeviceLanAbnormalTv,
      @NonNull LinearLayout addLanDeviceAbnormalLayout,
      @NonNull BCNavigationBar addLanDeviceNavigationBar,
      @NonNull RecyclerView addLanDeviceRecyclerView,
      @NonNull LinearLayout deviceAddRecyclerViewLayout) {
    this.rootView = rootView;
    this.addDeviceFromLanLoadDataView = addDeviceFromLanLoadDataView;
    this.addDeviceLanAbnormalTv = addDeviceLanAbnormalTv;
    this.addLanDeviceAbnormalLayout = addLanDeviceAbnormalLayout;
    this.addLanDeviceNavigationBar = addLanDeviceNavigationBar;
    this.addLanDeviceRecyclerView = addLanDeviceRecyclerView;
    this.deviceAddRecyclerViewLayout = deviceAddRecyclerViewLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attachment.
   */
  @NonNull
  public static ActivityDeviceAddFromLanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceAddFromLanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is fixed. attachToParent is honoured by the addView below, so bind always
    // receives the inflated root rather than the parent it was added to.
    View root = inflater.inflate(R.layout.activity_device_add_from_lan_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceAddFromLanLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: if the first four views resolve but add_lan_device_recycler_view does not, id is
    // left at R.id.add_lan_device_recycler_view and device_add_recycler_view_layout is never
    // looked up.
    missingId: {
      id = R.id.add_device_from_lan_load_data_view;
      LoadDataView addDeviceFromLanLoadDataView = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceFromLanLoadDataView == null) {
        break missingId;
      }

      id = R.id.add_device_lan_abnormal_tv;
      TextView addDeviceLanAbnormalTv = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceLanAbnormalTv == null) {
        break missingId;
      }

      id = R.id.add_lan_device_abnormal_layout;
      LinearLayout addLanDeviceAbnormalLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLanDeviceAbnormalLayout == null) {
        break missingId;
      }

      id = R.id.add_lan_device_navigation_bar;
      BCNavigationBar addLanDeviceNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (addLanDeviceNavigationBar == null) {
        break missingId;
      }

      id = R.id.add_lan_device_recycler_view;
      RecyclerView addLanDeviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (addLanDeviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.device_add_recycler_view_layout;
      LinearLayout deviceAddRecyclerViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceAddRecyclerViewLayout == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout requires the layout's top element to be one; otherwise a
      // ClassCastException is thrown after all six lookups have passed.
      return new ActivityDeviceAddFromLanLayoutBinding((LinearLayout) rootView,
          addDeviceFromLanLoadDataView, addDeviceLanAbnormalTv, addLanDeviceAbnormalLayout,
          addLanDeviceNavigationBar, addLanDeviceRecyclerView, deviceAddRecyclerViewLayout);
    }
    // The message carries the resource name of the id left by the break, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
