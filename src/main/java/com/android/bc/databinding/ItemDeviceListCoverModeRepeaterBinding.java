/*
 * Gives typed access to the views of the item_device_list_cover_mode_repeater layout. inflate
 * loads the layout and bind resolves eight required children by id, in a fixed order. If a child
 * is missing, bind throws with that child's resource name; otherwise it wraps them all through the
 * private constructor. ivState is an ImageView here, and the other seven children match the light
 * cover-mode item by id and type.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.deviceList.view.DeviceListStateIconsView;
import com.android.bc.deviceList.view.DeviceListStateView;
import com.android.bc.deviceList.view.IotErrorStateView;

public final class ItemDeviceListCoverModeRepeaterBinding implements ViewBinding {
  /**
   * This is the root passed to bind and is returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierRight;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final IotErrorStateView errorState;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final DeviceListStateIconsView stateIcons;

  @NonNull
  public final DeviceListStateView stateView;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * The argument order must match the call in bind, because several parameters share a type and a
   * swapped pair would still compile.
   */
  private ItemDeviceListCoverModeRepeaterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierRight, @NonNull ConstraintLayout clItem,
      @NonNull IotErrorStateView errorState, @NonNull ImageView ivDevice, @NonNull ImageView ivState,
      @NonNull DeviceListStateIconsView stateIcons, @NonNull DeviceListStateView stateView,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.barrierRight = barrierRight;
    this.clItem = clItem;
    this.errorState = errorState;
    this.ivDevice = ivDevice;
    this.ivState = ivState;
    this.stateIcons = stateIcons;
    this.stateView = stateView;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceListCoverModeRepeaterBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it gets no layout params until a container
    // supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceListCoverModeRepeaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, while the parent still
    // shapes its layout params. Attaching is then done by hand, and a null parent together with
    // attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.item_device_list_cover_mode_repeater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceListCoverModeRepeaterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup overwrites id before searching, so a break leaves the first missing view's id
    // behind. For example, if ivDevice is found but ivState is not, the later lookups never run
    // and the message names ivState.
    missingId: {
      id = R.id.barrierRight;
      Barrier barrierRight = ViewBindings.findChildViewById(rootView, id);
      if (barrierRight == null) {
        break missingId;
      }

      id = R.id.clItem;
      ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.errorState;
      IotErrorStateView errorState = ViewBindings.findChildViewById(rootView, id);
      if (errorState == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.ivState;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.stateIcons;
      DeviceListStateIconsView stateIcons = ViewBindings.findChildViewById(rootView, id);
      if (stateIcons == null) {
        break missingId;
      }

      id = R.id.stateView;
      DeviceListStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // Reaching this line means all eight lookups succeeded. The root must still be a
      // ConstraintLayout, or the cast throws.
      return new ItemDeviceListCoverModeRepeaterBinding((ConstraintLayout) rootView, barrierRight,
          clItem, errorState, ivDevice, ivState, stateIcons, stateView, tvDeviceName);
    }
    // getResourceName gives the full resource name so the failure message points to the exact view
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
