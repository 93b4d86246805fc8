/*
 * Gives typed access to the views of the bino_device_new_item layout, including the custom
 * AlreadyExistsView and PirStatusView. Two included sub-layouts are exposed as their own binding
 * objects. inflate creates the layout and passes its root to bind, which looks up each child by ID
 * in a fixed order. For the two sub-layouts it hands the found view to that sub-layout's bind and
 * stores the resulting binding instead of the raw view. The holder is built only after all nine
 * lookups succeed.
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
import com.android.bc.deviceList.view.base.AlreadyExistsView;
import com.android.bc.deviceList.view.base.PirStatusView;

public final class BinoDeviceNewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView binoAccount;

  @NonNull
  public final TextView binoDeviceName;

  /**
   * Stores the nested binding for the included sub-layout, not the view found under
   * bino_double_mode_layout.
   */
  @NonNull
  public final BinoModeDoubleHolderBinding binoDoubleModeLayout;

  @NonNull
  public final AlreadyExistsView binoExistLayout;

  @NonNull
  public final ImageView binoModeButton;

  @NonNull
  public final PirStatusView binoPirStatus;

  @NonNull
  public final ImageView binoSettingButton;

  @NonNull
  public final ImageView binoShareDevice;

  @NonNull
  public final BinoModeSingleHolderBinding binoSingleModeLayout;

  private BinoDeviceNewItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView binoAccount,
      @NonNull TextView binoDeviceName, @NonNull BinoModeDoubleHolderBinding binoDoubleModeLayout,
      @NonNull AlreadyExistsView binoExistLayout, @NonNull ImageView binoModeButton,
      @NonNull PirStatusView binoPirStatus, @NonNull ImageView binoSettingButton,
      @NonNull ImageView binoShareDevice,
      @NonNull BinoModeSingleHolderBinding binoSingleModeLayout) {
    this.rootView = rootView;
    this.binoAccount = binoAccount;
    this.binoDeviceName = binoDeviceName;
    this.binoDoubleModeLayout = binoDoubleModeLayout;
    this.binoExistLayout = binoExistLayout;
    this.binoModeButton = binoModeButton;
    this.binoPirStatus = binoPirStatus;
    this.binoSettingButton = binoSettingButton;
    this.binoShareDevice = binoShareDevice;
    this.binoSingleModeLayout = binoSingleModeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BinoDeviceNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BinoDeviceNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns this layout's root rather than parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.bino_device_new_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise addView is called on
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BinoDeviceNewItemBinding bind(@NonNull View rootView) {
    // The first missing child breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bino_account;
      ImageView binoAccount = ViewBindings.findChildViewById(rootView, id);
      if (binoAccount == null) {
        break missingId;
      }

      id = R.id.bino_device_name;
      TextView binoDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (binoDeviceName == null) {
        break missingId;
      }

      id = R.id.bino_double_mode_layout;
      // Looked up as plain View because the sub-layout's own binding, not this class, decides how
      // its contents are typed.
      View binoDoubleModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (binoDoubleModeLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws surfaces
      // ahead of a child missing later in the order, such as bino_exist_layout.
      BinoModeDoubleHolderBinding binoDoubleModeLayoutBinding = BinoModeDoubleHolderBinding.bind(binoDoubleModeLayout);

      id = R.id.bino_exist_layout;
      // The assignment casts to AlreadyExistsView; a view with this ID of another type fails with
      // ClassCastException.
      AlreadyExistsView binoExistLayout = ViewBindings.findChildViewById(rootView, id);
      if (binoExistLayout == null) {
        break missingId;
      }

      id = R.id.bino_mode_button;
      ImageView binoModeButton = ViewBindings.findChildViewById(rootView, id);
      if (binoModeButton == null) {
        break missingId;
      }

      id = R.id.bino_pir_status;
      PirStatusView binoPirStatus = ViewBindings.findChildViewById(rootView, id);
      if (binoPirStatus == null) {
        break missingId;
      }

      id = R.id.bino_setting_button;
      ImageView binoSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (binoSettingButton == null) {
        break missingId;
      }

      id = R.id.bino_share_device;
      ImageView binoShareDevice = ViewBindings.findChildViewById(rootView, id);
      if (binoShareDevice == null) {
        break missingId;
      }

      id = R.id.bino_single_mode_layout;
      View binoSingleModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (binoSingleModeLayout == null) {
        break missingId;
      }
      // As with the double-mode layout above, the found view is wrapped by its own binding before
      // the holder is built.
      BinoModeSingleHolderBinding binoSingleModeLayoutBinding = BinoModeSingleHolderBinding.bind(binoSingleModeLayout);

      // Both nested bindings go in place of the raw views, and the root is cast to LinearLayout.
      return new BinoDeviceNewItemBinding((LinearLayout) rootView, binoAccount, binoDeviceName,
          binoDoubleModeLayoutBinding, binoExistLayout, binoModeButton, binoPirStatus,
          binoSettingButton, binoShareDevice, binoSingleModeLayoutBinding);
    }
    // id still holds the failed lookup's ID: a missing bino_setting_button is reported by name
    // even though the six lookups before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
