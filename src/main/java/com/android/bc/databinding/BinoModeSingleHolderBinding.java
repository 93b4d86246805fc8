/*
 * Binds the bino_mode_single_holder layout under a ConstraintLayout root. It holds one
 * service-icon layout and one bottom background, plus a ban-stream image, snapshot and
 * connect-status layout for each of two cameras. inflate builds the tree and passes the root to
 * bind. bind looks up the eight children and stores them through the private constructor, together
 * with rlView, which is the root itself. Any missing id makes bind throw instead of returning.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.deviceList.view.base.DeviceServiceIconStatusLayoutView;
import com.android.bc.deviceList.view.base.ItemDeviceListStateView;

public final class BinoModeSingleHolderBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; rlView holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView binoBanStreamImage;

  @NonNull
  public final DeviceServiceIconStatusLayoutView binoDeviceServiceIconLayout;

  @NonNull
  public final ImageView binoFirstCameraSnapshot;

  @NonNull
  public final ItemDeviceListStateView binoFirstDeviceConnectStatusLayout;

  @NonNull
  public final ImageView binoSecondBanStreamImage;

  @NonNull
  public final ImageView binoSecondCameraSnapshot;

  @NonNull
  public final ItemDeviceListStateView binoSecondDeviceConnectStatusLayout;

  /**
   * Set from rootView in bind rather than found by id, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rlView;

  @NonNull
  public final View viewBottomBg;

  /**
   * Only bind calls this, after all eight lookups have passed; rlView comes second to last, so the
   * order must match bind's return call.
   */
  private BinoModeSingleHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView binoBanStreamImage,
      @NonNull DeviceServiceIconStatusLayoutView binoDeviceServiceIconLayout,
      @NonNull ImageView binoFirstCameraSnapshot,
      @NonNull ItemDeviceListStateView binoFirstDeviceConnectStatusLayout,
      @NonNull ImageView binoSecondBanStreamImage, @NonNull ImageView binoSecondCameraSnapshot,
      @NonNull ItemDeviceListStateView binoSecondDeviceConnectStatusLayout,
      @NonNull ConstraintLayout rlView, @NonNull View viewBottomBg) {
    this.rootView = rootView;
    this.binoBanStreamImage = binoBanStreamImage;
    this.binoDeviceServiceIconLayout = binoDeviceServiceIconLayout;
    this.binoFirstCameraSnapshot = binoFirstCameraSnapshot;
    this.binoFirstDeviceConnectStatusLayout = binoFirstDeviceConnectStatusLayout;
    this.binoSecondBanStreamImage = binoSecondBanStreamImage;
    this.binoSecondCameraSnapshot = binoSecondCameraSnapshot;
    this.binoSecondDeviceConnectStatusLayout = binoSecondDeviceConnectStatusLayout;
    this.rlView = rlView;
    this.viewBottomBg = viewBottomBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BinoModeSingleHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no container LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BinoModeSingleHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; a non-null parent only shapes LayoutParams, and the root is
    // added below when requested, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.bino_mode_single_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BinoModeSingleHolderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.bino_ban_stream_image;
      ImageView binoBanStreamImage = ViewBindings.findChildViewById(rootView, id);
      if (binoBanStreamImage == null) {
        break missingId;
      }

      // This id is camelCase while its neighbours are snake_case, so it must match the layout's
      // spelling exactly.
      id = R.id.binoDeviceServiceIconLayout;
      DeviceServiceIconStatusLayoutView binoDeviceServiceIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (binoDeviceServiceIconLayout == null) {
        break missingId;
      }

      id = R.id.bino_first_camera_snapshot;
      ImageView binoFirstCameraSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (binoFirstCameraSnapshot == null) {
        break missingId;
      }

      id = R.id.bino_first_device_connect_status_layout;
      ItemDeviceListStateView binoFirstDeviceConnectStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (binoFirstDeviceConnectStatusLayout == null) {
        break missingId;
      }

      id = R.id.bino_second_ban_stream_image;
      ImageView binoSecondBanStreamImage = ViewBindings.findChildViewById(rootView, id);
      if (binoSecondBanStreamImage == null) {
        break missingId;
      }

      id = R.id.bino_second_camera_snapshot;
      ImageView binoSecondCameraSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (binoSecondCameraSnapshot == null) {
        break missingId;
      }

      id = R.id.bino_second_device_connect_status_layout;
      ItemDeviceListStateView binoSecondDeviceConnectStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (binoSecondDeviceConnectStatusLayout == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException here, before view_bottom_bg is ever checked.
      ConstraintLayout rlView = (ConstraintLayout) rootView;

      // Looked up after the root cast, this is the last of the eight checks; if it alone is
      // missing, the message names view_bottom_bg.
      id = R.id.view_bottom_bg;
      View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBg == null) {
        break missingId;
      }

      return new BinoModeSingleHolderBinding((ConstraintLayout) rootView, binoBanStreamImage,
          binoDeviceServiceIconLayout, binoFirstCameraSnapshot, binoFirstDeviceConnectStatusLayout,
          binoSecondBanStreamImage, binoSecondCameraSnapshot, binoSecondDeviceConnectStatusLayout, rlView, viewBottomBg);
    }
    // Reached only through a break; id is the last lookup attempted, which getResourceName expands
    // to its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
