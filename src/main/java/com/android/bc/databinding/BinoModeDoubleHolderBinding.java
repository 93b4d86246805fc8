/*
 * Binds the bino_mode_double_holder layout under a ConstraintLayout root. Its ten children form
 * two matching sets, one for a first and one for a second device, each with a ban-stream image,
 * service-icon layout, connect-status layout, snapshot and bottom background. Either inflate
 * overload builds the tree and passes its root to bind, which checks the ten ids and hands the
 * views to the private constructor. rlView is never looked up: it is the root itself, so rlView
 * and getRoot refer to one object.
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

public final class BinoModeDoubleHolderBinding implements ViewBinding {
  /**
   * The ConstraintLayout passed to bind; the same object is also stored in rlView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The first set's ban-stream image uses the id bino_ban_stream_image, with no first_ prefix, the
   * same id BinoModeSingleHolderBinding reads for its own first image.
   */
  @NonNull
  public final ImageView binoBanStreamImage;

  @NonNull
  public final DeviceServiceIconStatusLayoutView binoDeviceFirstServiceIconLayout;

  @NonNull
  public final DeviceServiceIconStatusLayoutView binoDeviceSecondServiceIconLayout;

  @NonNull
  public final ItemDeviceListStateView binoFirstDeviceConnectStatusLayout;

  @NonNull
  public final ImageView binoFirstSnapshot;

  @NonNull
  public final View binoFirstViewBottomBg;

  @NonNull
  public final ImageView binoSecondBanStreamImage;

  @NonNull
  public final ItemDeviceListStateView binoSecondDeviceConnectStatusLayout;

  @NonNull
  public final ImageView binoSecondSnapshot;

  @NonNull
  public final View binoSecondViewBottomBg;

  /**
   * Not a child view: bind assigns rootView itself here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rlView;

  /**
   * Private; bind calls it only after every lookup has passed, with arguments in exactly this
   * order, and passes the root twice, as rootView and as rlView.
   */
  private BinoModeDoubleHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView binoBanStreamImage,
      @NonNull DeviceServiceIconStatusLayoutView binoDeviceFirstServiceIconLayout,
      @NonNull DeviceServiceIconStatusLayoutView binoDeviceSecondServiceIconLayout,
      @NonNull ItemDeviceListStateView binoFirstDeviceConnectStatusLayout,
      @NonNull ImageView binoFirstSnapshot, @NonNull View binoFirstViewBottomBg,
      @NonNull ImageView binoSecondBanStreamImage,
      @NonNull ItemDeviceListStateView binoSecondDeviceConnectStatusLayout,
      @NonNull ImageView binoSecondSnapshot, @NonNull View binoSecondViewBottomBg,
      @NonNull ConstraintLayout rlView) {
    this.rootView = rootView;
    this.binoBanStreamImage = binoBanStreamImage;
    this.binoDeviceFirstServiceIconLayout = binoDeviceFirstServiceIconLayout;
    this.binoDeviceSecondServiceIconLayout = binoDeviceSecondServiceIconLayout;
    this.binoFirstDeviceConnectStatusLayout = binoFirstDeviceConnectStatusLayout;
    this.binoFirstSnapshot = binoFirstSnapshot;
    this.binoFirstViewBottomBg = binoFirstViewBottomBg;
    this.binoSecondBanStreamImage = binoSecondBanStreamImage;
    this.binoSecondDeviceConnectStatusLayout = binoSecondDeviceConnectStatusLayout;
    this.binoSecondSnapshot = binoSecondSnapshot;
    this.binoSecondViewBottomBg = binoSecondViewBottomBg;
    this.rlView = rlView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BinoModeDoubleHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without container LayoutParams; the caller attaches getRoot() where
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BinoModeDoubleHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent only informs the root's LayoutParams, and attaching is
    // left to the flag below.
    View root = inflater.inflate(R.layout.bino_mode_double_holder, parent, false);
    // attachToParent true with a null parent ends in addView being called on null, so the two
    // arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  /**
   * The ten children are looked up in field order under rootView, and the first one missing is
   * named in the exception. Some ids are camelCase and others snake_case, so a renamed id must
   * match exactly what the layout declares.
   */
  @NonNull
  public static BinoModeDoubleHolderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // findChildViewById searches only below rootView, so an id placed on the root element itself
      // would not be found here.
      id = R.id.bino_ban_stream_image;
      ImageView binoBanStreamImage = ViewBindings.findChildViewById(rootView, id);
      if (binoBanStreamImage == null) {
        break missingId;
      }

      id = R.id.binoDeviceFirstServiceIconLayout;
      DeviceServiceIconStatusLayoutView binoDeviceFirstServiceIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (binoDeviceFirstServiceIconLayout == null) {
        break missingId;
      }

      id = R.id.binoDeviceSecondServiceIconLayout;
      DeviceServiceIconStatusLayoutView binoDeviceSecondServiceIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (binoDeviceSecondServiceIconLayout == null) {
        break missingId;
      }

      id = R.id.bino_first_device_connect_status_layout;
      ItemDeviceListStateView binoFirstDeviceConnectStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (binoFirstDeviceConnectStatusLayout == null) {
        break missingId;
      }

      id = R.id.bino_first_snapshot;
      ImageView binoFirstSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (binoFirstSnapshot == null) {
        break missingId;
      }

      id = R.id.bino_first_view_bottom_bg;
      View binoFirstViewBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (binoFirstViewBottomBg == null) {
        break missingId;
      }

      id = R.id.bino_second_ban_stream_image;
      ImageView binoSecondBanStreamImage = ViewBindings.findChildViewById(rootView, id);
      if (binoSecondBanStreamImage == null) {
        break missingId;
      }

      id = R.id.bino_second_device_connect_status_layout;
      ItemDeviceListStateView binoSecondDeviceConnectStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (binoSecondDeviceConnectStatusLayout == null) {
        break missingId;
      }

      id = R.id.bino_second_snapshot;
      ImageView binoSecondSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (binoSecondSnapshot == null) {
        break missingId;
      }

      id = R.id.bino_second_view_bottom_bg;
      View binoSecondViewBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (binoSecondViewBottomBg == null) {
        break missingId;
      }

      // rlView needs no lookup and cannot come back null: it is the root cast to ConstraintLayout,
      // and a root of another type throws ClassCastException here, after all ten children have
      // been found.
      ConstraintLayout rlView = (ConstraintLayout) rootView;

      return new BinoModeDoubleHolderBinding((ConstraintLayout) rootView, binoBanStreamImage,
          binoDeviceFirstServiceIconLayout, binoDeviceSecondServiceIconLayout,
          binoFirstDeviceConnectStatusLayout, binoFirstSnapshot, binoFirstViewBottomBg,
          binoSecondBanStreamImage, binoSecondDeviceConnectStatusLayout, binoSecondSnapshot, binoSecondViewBottomBg, rlView);
    }
    // Reached only through a break; id then names the lookup that returned null, which
    // getResourceName expands to its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
