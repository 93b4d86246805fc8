/*
 * Binds the child views of one inflated row layout to final fields. Callers obtain an instance
 * through an inflate overload, which inflates the layout and delegates to bind, or by calling bind
 * on a view they already inflated. bind checks all nine ids in a fixed order and throws on the
 * first one absent, so every field of a built instance refers to a real view.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.deviceList.view.DeviceListStateIconsView;
import com.android.bc.deviceList.view.NvrModeView;

public final class ItemDeviceListNormalModeNvrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final NvrModeView modeView;

  /**
   * Only the view is held here; nothing in this class sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvChannel;

  @NonNull
  public final DeviceListStateIconsView stateIconView;

  @NonNull
  public final TextView tvDeviceName;

  private ItemDeviceListNormalModeNvrBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull ConstraintLayout clItem,
      @NonNull ImageView ivArrow, @NonNull ImageView ivDevice, @NonNull ImageView ivSetting,
      @NonNull NvrModeView modeView, @NonNull RecyclerView rvChannel,
      @NonNull DeviceListStateIconsView stateIconView, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.clItem = clItem;
    this.ivArrow = ivArrow;
    this.ivDevice = ivDevice;
    this.ivSetting = ivSetting;
    this.modeView = modeView;
    this.rvChannel = rvChannel;
    this.stateIconView = stateIconView;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceListNormalModeNvrBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceListNormalModeNvrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only supplies layout params because attach is false; attaching
    // happens just after with addView, so the returned view is the row root in both cases.
    View root = inflater.inflate(R.layout.item_device_list_normal_mode_nvr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceListNormalModeNvrBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first failure; for example, a layout with every
      // id except modeView passes the first five checks and exits with id equal to R.id.modeView.
      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.clItem;
      ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.modeView;
      NvrModeView modeView = ViewBindings.findChildViewById(rootView, id);
      if (modeView == null) {
        break missingId;
      }

      id = R.id.rvChannel;
      RecyclerView rvChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvChannel == null) {
        break missingId;
      }

      id = R.id.stateIconView;
      DeviceListStateIconsView stateIconView = ViewBindings.findChildViewById(rootView, id);
      if (stateIconView == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException after all lookups pass.
      return new ItemDeviceListNormalModeNvrBinding((ConstraintLayout) rootView, clHeader, clItem,
          ivArrow, ivDevice, ivSetting, modeView, rvChannel, stateIconView, tvDeviceName);
    }
    // getResourceName maps the stored id to its package:type/entry name; because the error is
    // thrown, callers never receive a partial or null binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
