/*
 * Wraps one device list row, a ConstraintLayout root holding a barrier, a header, an item area,
 * three images, a device name text and a nested RecyclerView, and exposes each child as a final
 * field. Callers either inflate the row layout through inflate, which then calls bind, or pass an
 * existing row view straight to bind. bind looks up every child once and builds the object through
 * the private constructor, so no field is null after construction.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class ItemDeviceListSimpleModeNvrBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; it is the same view that was handed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierButton;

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
  public final RecyclerView rvChannels;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * Only reached from bind after all eight children were found.
   */
  private ItemDeviceListSimpleModeNvrBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierButton, @NonNull ConstraintLayout clHeader,
      @NonNull ConstraintLayout clItem, @NonNull ImageView ivArrow, @NonNull ImageView ivDevice,
      @NonNull ImageView ivSetting, @NonNull RecyclerView rvChannels,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.barrierButton = barrierButton;
    this.clHeader = clHeader;
    this.clItem = clItem;
    this.ivArrow = ivArrow;
    this.ivDevice = ivDevice;
    this.ivSetting = ivSetting;
    this.rvChannels = rvChannels;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceListSimpleModeNvrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceListSimpleModeNvrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. Adding it afterwards keeps one path for both flag values. A true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_device_list_simple_mode_nvr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceListSimpleModeNvrBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id still set
    // to the view that was not found. For example, if barrierButton is found but clHeader is not,
    // id holds R.id.clHeader and the lookups from clItem onward are skipped.
    missingId: {
      id = R.id.barrierButton;
      Barrier barrierButton = ViewBindings.findChildViewById(rootView, id);
      if (barrierButton == null) {
        break missingId;
      }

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

      id = R.id.rvChannels;
      RecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvChannels == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemDeviceListSimpleModeNvrBinding((ConstraintLayout) rootView, barrierButton,
          clHeader, clItem, ivArrow, ivDevice, ivSetting, rvChannels, tvDeviceName);
    }
    // Turns the numeric ID into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
