/*
 * Wraps the device_info_layout tree in an object whose fields hold its five required children. The
 * inflate methods produce the tree and always finish in bind, which resolves each child by id
 * below a LinearLayout root. If any child is absent, bind throws instead of returning a partly
 * filled binding. Code that already owns an inflated root can skip inflation and call bind on it
 * directly.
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
import com.android.bc.realplay.LoadDataView;
import com.android.bc.view.CardItemView;
import com.bc.library.component.BCNavigationBar;

/**
 * Immutable holder: the private constructor is reached only from bind, and every field is final
 * and non-null once built.
 */
public final class DeviceInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardItemView deviceNameItem;

  @NonNull
  public final CardItemView fwVersionItem;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final CardItemView resetDeviceItem;

  private DeviceInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardItemView deviceNameItem, @NonNull CardItemView fwVersionItem,
      @NonNull LoadDataView loadDataView, @NonNull BCNavigationBar navigationBar,
      @NonNull CardItemView resetDeviceItem) {
    this.rootView = rootView;
    this.deviceNameItem = deviceNameItem;
    this.fwVersionItem = fwVersionItem;
    this.loadDataView = loadDataView;
    this.navigationBar = navigationBar;
    this.resetDeviceItem = resetDeviceItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent and no attachment, leaving the root without
   * parent layout parameters.
   */
  @NonNull
  public static DeviceInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, whatever attachToParent says. The flag is handled on
    // the next line by addView, which needs a non-null parent whenever it is true.
    View root = inflater.inflate(R.layout.device_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceInfoLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.device_name_item;
      CardItemView deviceNameItem = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameItem == null) {
        break missingId;
      }

      id = R.id.fw_version_item;
      CardItemView fwVersionItem = ViewBindings.findChildViewById(rootView, id);
      if (fwVersionItem == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      // The lookup returns a view cast to the declared type. If a view with this id exists but is
      // not a LoadDataView, the cast throws ClassCastException rather than taking the missing-id
      // path.
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.reset_device_item;
      CardItemView resetDeviceItem = ViewBindings.findChildViewById(rootView, id);
      if (resetDeviceItem == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. Casting rootView to LinearLayout
      // fails with ClassCastException if the inflated root has another type.
      return new DeviceInfoLayoutBinding((LinearLayout) rootView, deviceNameItem, fwVersionItem,
          loadDataView, navigationBar, resetDeviceItem);
    }
    // Only one id is reported per failure: the first in check order, which runs from
    // device_name_item to reset_device_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
