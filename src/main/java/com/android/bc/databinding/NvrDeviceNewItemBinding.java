/*
 * Binds the nvr_device_new_item layout, in which several children are the app's own view classes,
 * to typed final fields. Inflation goes through bind, which checks seven child ids in a fixed
 * order and throws on the first one it cannot find. When all seven are found, the private
 * constructor stores them together with the LinearLayout root. Callers get the root back from
 * getRoot to place or attach the tree.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.deviceList.view.NvrGridLayout;
import com.android.bc.deviceList.view.NvrModeView;
import com.android.bc.deviceList.view.base.AlreadyExistsView;

public final class NvrDeviceNewItemBinding implements ViewBinding {
  /**
   * Private, so the root leaves the binding only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NvrGridLayout gdChannelCameraList;

  @NonNull
  public final LinearLayout handLayout;

  @NonNull
  public final ImageView nvrAccountIcon;

  @NonNull
  public final TextView nvrDeviceName;

  @NonNull
  public final AlreadyExistsView nvrExistLayout;

  @NonNull
  public final NvrModeView nvrModeButton;

  @NonNull
  public final ImageView nvrSettingButton;

  private NvrDeviceNewItemBinding(@NonNull LinearLayout rootView,
      @NonNull NvrGridLayout gdChannelCameraList, @NonNull LinearLayout handLayout,
      @NonNull ImageView nvrAccountIcon, @NonNull TextView nvrDeviceName,
      @NonNull AlreadyExistsView nvrExistLayout, @NonNull NvrModeView nvrModeButton,
      @NonNull ImageView nvrSettingButton) {
    this.rootView = rootView;
    this.gdChannelCameraList = gdChannelCameraList;
    this.handLayout = handLayout;
    this.nvrAccountIcon = nvrAccountIcon;
    this.nvrDeviceName = nvrDeviceName;
    this.nvrExistLayout = nvrExistLayout;
    this.nvrModeButton = nvrModeButton;
    this.nvrSettingButton = nvrSettingButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvrDeviceNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent or attachment. The root's layout params are then
    // left for whoever adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvrDeviceNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.nvr_device_new_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvrDeviceNewItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from gdChannelCameraList to nvr_setting_button. id is updated before each one,
    // so after a break it names the child whose lookup failed.
    missingId: {
      id = R.id.gdChannelCameraList;
      // findChildViewById returns a type inferred from this assignment. A view with this id that
      // is not an NvrGridLayout therefore fails here with ClassCastException instead of reaching
      // the null check.
      NvrGridLayout gdChannelCameraList = ViewBindings.findChildViewById(rootView, R.id.gdChannelCameraList);
      if (gdChannelCameraList == null) {
        break missingId;
      }

      id = R.id.handLayout;
      LinearLayout handLayout = ViewBindings.findChildViewById(rootView, R.id.handLayout);
      if (handLayout == null) {
        break missingId;
      }

      id = R.id.nvr_account_icon;
      ImageView nvrAccountIcon = ViewBindings.findChildViewById(rootView, R.id.nvr_account_icon);
      if (nvrAccountIcon == null) {
        break missingId;
      }

      id = R.id.nvr_device_name;
      TextView nvrDeviceName = ViewBindings.findChildViewById(rootView, R.id.nvr_device_name);
      if (nvrDeviceName == null) {
        break missingId;
      }

      id = R.id.nvr_exist_layout;
      AlreadyExistsView nvrExistLayout = ViewBindings.findChildViewById(rootView, R.id.nvr_exist_layout);
      if (nvrExistLayout == null) {
        break missingId;
      }

      id = R.id.nvr_mode_button;
      NvrModeView nvrModeButton = ViewBindings.findChildViewById(rootView, R.id.nvr_mode_button);
      if (nvrModeButton == null) {
        break missingId;
      }

      id = R.id.nvr_setting_button;
      ImageView nvrSettingButton = ViewBindings.findChildViewById(rootView, R.id.nvr_setting_button);
      if (nvrSettingButton == null) {
        break missingId;
      }

      return new NvrDeviceNewItemBinding((LinearLayout) rootView, gdChannelCameraList, handLayout,
          nvrAccountIcon, nvrDeviceName, nvrExistLayout, nvrModeButton, nvrSettingButton);
    }
    // getResourceName turns the saved id into its full resource name for the message. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
