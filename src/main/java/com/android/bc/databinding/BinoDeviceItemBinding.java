/*
 * Typed holder for the bino_device_item layout, holding seven plain views and two nested bindings.
 * bind resolves ids in declaration order. For bino_mode_layout and bino_single_mode_layout, it
 * finds the sub-layout root as a plain View and wraps it with that layout's own binding class, so
 * callers reach those children through binoModeLayout and binoSingleModeLayout. Any missing id
 * aborts construction with a NullPointerException naming that id.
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

import com.android.bc.R;

public final class BinoDeviceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView binoAccount;

  @NonNull
  public final LinearLayout binoExistLayout;

  @NonNull
  public final TextView binoItemTitle;

  @NonNull
  public final ImageView binoModeButton;

  /**
   * Not a view but a nested binding; its root is the view found under bino_mode_layout.
   */
  @NonNull
  public final BinoModeHolderBinding binoModeLayout;

  @NonNull
  public final ImageView binoPirStatus;

  @NonNull
  public final ImageView binoSettingButton;

  @NonNull
  public final ImageView binoShareDevice;

  @NonNull
  public final BinoSingleModeHolderBinding binoSingleModeLayout;

  private BinoDeviceItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView binoAccount,
      @NonNull LinearLayout binoExistLayout, @NonNull TextView binoItemTitle,
      @NonNull ImageView binoModeButton, @NonNull BinoModeHolderBinding binoModeLayout,
      @NonNull ImageView binoPirStatus, @NonNull ImageView binoSettingButton,
      @NonNull ImageView binoShareDevice,
      @NonNull BinoSingleModeHolderBinding binoSingleModeLayout) {
    this.rootView = rootView;
    this.binoAccount = binoAccount;
    this.binoExistLayout = binoExistLayout;
    this.binoItemTitle = binoItemTitle;
    this.binoModeButton = binoModeButton;
    this.binoModeLayout = binoModeLayout;
    this.binoPirStatus = binoPirStatus;
    this.binoSettingButton = binoSettingButton;
    this.binoShareDevice = binoShareDevice;
    this.binoSingleModeLayout = binoSingleModeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, not either nested binding's root.
    return rootView;
  }

  @NonNull
  public static BinoDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because the root is added with addView
   * after detached inflation.
   */
  @NonNull
  public static BinoDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bino_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BinoDeviceItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource id.
    int id;
    missingId: {
      id = R.id.bino_account;
      ImageView binoAccount = rootView.findViewById(id);
      if (binoAccount == null) {
        break missingId;
      }

      id = R.id.bino_exist_layout;
      LinearLayout binoExistLayout = rootView.findViewById(id);
      if (binoExistLayout == null) {
        break missingId;
      }

      id = R.id.bino_item_title;
      TextView binoItemTitle = rootView.findViewById(id);
      if (binoItemTitle == null) {
        break missingId;
      }

      id = R.id.bino_mode_button;
      ImageView binoModeButton = rootView.findViewById(id);
      if (binoModeButton == null) {
        break missingId;
      }

      id = R.id.bino_mode_layout;
      // Looked up as a plain View because only its presence is checked here; its contents are
      // handled by BinoModeHolderBinding.bind.
      View binoModeLayout = rootView.findViewById(id);
      if (binoModeLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception from the nested bind is raised before
      // bino_pir_status is searched.
      BinoModeHolderBinding binoModeLayoutBinding = BinoModeHolderBinding.bind(binoModeLayout);

      id = R.id.bino_pir_status;
      ImageView binoPirStatus = rootView.findViewById(id);
      if (binoPirStatus == null) {
        break missingId;
      }

      // Resource ids are case-sensitive, so the layout must declare bino_Setting_button with
      // exactly this mixed case.
      id = R.id.bino_Setting_button;
      ImageView binoSettingButton = rootView.findViewById(id);
      if (binoSettingButton == null) {
        break missingId;
      }

      id = R.id.bino_share_device;
      ImageView binoShareDevice = rootView.findViewById(id);
      if (binoShareDevice == null) {
        break missingId;
      }

      id = R.id.bino_single_mode_layout;
      // Same pattern as the mode layout: presence is checked here, and the inner views are
      // resolved by BinoSingleModeHolderBinding.bind.
      View binoSingleModeLayout = rootView.findViewById(id);
      if (binoSingleModeLayout == null) {
        break missingId;
      }
      BinoSingleModeHolderBinding binoSingleModeLayoutBinding = BinoSingleModeHolderBinding.bind(binoSingleModeLayout);

      // Reached only after all nine lookups and both nested binds succeed; the fields store the
      // nested bindings, not their root views.
      return new BinoDeviceItemBinding((LinearLayout) rootView, binoAccount, binoExistLayout,
          binoItemTitle, binoModeButton, binoModeLayoutBinding, binoPirStatus, binoSettingButton,
          binoShareDevice, binoSingleModeLayoutBinding);
    }
    // If bino_pir_status is missing, id still holds it, because it was assigned just before the
    // failed lookup, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
