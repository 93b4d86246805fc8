/*
 * Binds the screen_init_device_name layout, which is inflated into a required parent that then
 * becomes the binding's root. It exposes eleven child views: a BCLoadingButton, a CustomEditText,
 * a FlexboxLayout and eight TextViews. inflate adds the layout's content to parent and calls bind
 * on parent. bind looks up each child by ID in declaration order and builds the binding only when
 * all are found. All fields are final, so the binding keeps pointing at the views found at bind
 * time.
 */
package com.bralerex.init.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bc.library.component.editText.CustomEditText;
import com.google.android.flexbox.FlexboxLayout;
import com.bralerex.design.component.button.BCLoadingButton;
import com.bralerex.init.R;

public final class ScreenInitDeviceNameBinding implements ViewBinding {
  /**
   * Typed as plain View because it is the caller's parent, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BCLoadingButton btNext;

  @NonNull
  public final CustomEditText etDeviceName;

  @NonNull
  public final FlexboxLayout flexboxDeviceName;

  @NonNull
  public final TextView tvBackDoor;

  @NonNull
  public final TextView tvBackYard;

  @NonNull
  public final TextView tvDriveway;

  @NonNull
  public final TextView tvFrontDoor;

  @NonNull
  public final TextView tvGarage;

  @NonNull
  public final TextView tvLivingRoom;

  @NonNull
  public final TextView tvPorch;

  @NonNull
  public final TextView tvSideDoor;

  /**
   * Only bind calls this, after eleven non-null lookups.
   */
  private ScreenInitDeviceNameBinding(@NonNull View rootView, @NonNull BCLoadingButton btNext,
      @NonNull CustomEditText etDeviceName, @NonNull FlexboxLayout flexboxDeviceName,
      @NonNull TextView tvBackDoor, @NonNull TextView tvBackYard, @NonNull TextView tvDriveway,
      @NonNull TextView tvFrontDoor, @NonNull TextView tvGarage, @NonNull TextView tvLivingRoom,
      @NonNull TextView tvPorch, @NonNull TextView tvSideDoor) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.etDeviceName = etDeviceName;
    this.flexboxDeviceName = flexboxDeviceName;
    this.tvBackDoor = tvBackDoor;
    this.tvBackYard = tvBackYard;
    this.tvDriveway = tvDriveway;
    this.tvFrontDoor = tvFrontDoor;
    this.tvGarage = tvGarage;
    this.tvLivingRoom = tvLivingRoom;
    this.tvPorch = tvPorch;
    this.tvSideDoor = tvSideDoor;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenInitDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null; this fails fast with message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Each call adds another copy of the layout's content to parent. A second call on the same
    // parent would bind by searching both copies, so its lookups could return views from the
    // first.
    inflater.inflate(R.layout.screen_init_device_name, parent);
    return bind(parent);
  }

  @NonNull
  public static ScreenInitDeviceNameBinding bind(@NonNull View rootView) {
    // Look up each required child view; stop at the first missing ID.
    int id;
    // For a layout lacking tvGarage and tvPorch, the block breaks at tvGarage, so that is the name
    // reported.
    missingId: {
      id = R.id.btNext;
      BCLoadingButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.etDeviceName;
      // The result is cast to CustomEditText on assignment; a view of another class with this ID
      // throws ClassCastException.
      CustomEditText etDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceName == null) {
        break missingId;
      }

      id = R.id.flexboxDeviceName;
      // FlexboxLayout comes from the flexbox library; the lookup needs the view in the layout to
      // be of that class.
      FlexboxLayout flexboxDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (flexboxDeviceName == null) {
        break missingId;
      }

      id = R.id.tvBackDoor;
      TextView tvBackDoor = ViewBindings.findChildViewById(rootView, id);
      if (tvBackDoor == null) {
        break missingId;
      }

      id = R.id.tvBackYard;
      TextView tvBackYard = ViewBindings.findChildViewById(rootView, id);
      if (tvBackYard == null) {
        break missingId;
      }

      id = R.id.tvDriveway;
      TextView tvDriveway = ViewBindings.findChildViewById(rootView, id);
      if (tvDriveway == null) {
        break missingId;
      }

      id = R.id.tvFrontDoor;
      TextView tvFrontDoor = ViewBindings.findChildViewById(rootView, id);
      if (tvFrontDoor == null) {
        break missingId;
      }

      id = R.id.tvGarage;
      TextView tvGarage = ViewBindings.findChildViewById(rootView, id);
      if (tvGarage == null) {
        break missingId;
      }

      id = R.id.tvLivingRoom;
      TextView tvLivingRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvLivingRoom == null) {
        break missingId;
      }

      id = R.id.tvPorch;
      TextView tvPorch = ViewBindings.findChildViewById(rootView, id);
      if (tvPorch == null) {
        break missingId;
      }

      id = R.id.tvSideDoor;
      TextView tvSideDoor = ViewBindings.findChildViewById(rootView, id);
      if (tvSideDoor == null) {
        break missingId;
      }

      // rootView is passed through uncast, so bind accepts any View.
      return new ScreenInitDeviceNameBinding(rootView, btNext, etDeviceName, flexboxDeviceName,
          tvBackDoor, tvBackYard, tvDriveway, tvFrontDoor, tvGarage, tvLivingRoom, tvPorch,
          tvSideDoor);
    }
    // getResourceName turns the stored id into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
