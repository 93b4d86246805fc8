/*
 * Binds the item_device_list_normal_mode_binocular layout. Two of its children are not single
 * views but whole sub-layouts, each wrapped in its own binding object. inflate loads the layout
 * and calls bind. bind locates the two sub-layout roots and passes each to that binding's bind. It
 * then resolves seven more views by id and throws on the first one that is missing. When every
 * step succeeds, the private constructor stores the nested bindings and views in final fields.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.deviceList.view.base.PirStatusView;

public final class ItemDeviceListNormalModeBinocularBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field holds a binding rather than a view, so the sub-layout's root is reached through its
   * getRoot and its children through that binding's own fields.
   */
  @NonNull
  public final BinoModeDoubleHolderBinding binoDoubleModeLayout;

  @NonNull
  public final BinoModeSingleHolderBinding binoSingleModeLayout;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivMode;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final PirStatusView pirStatus;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * This is declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewSplash;

  /**
   * The nested bindings arrive here already built, so this object only stores them and never binds
   * anything itself.
   */
  private ItemDeviceListNormalModeBinocularBinding(@NonNull ConstraintLayout rootView,
      @NonNull BinoModeDoubleHolderBinding binoDoubleModeLayout,
      @NonNull BinoModeSingleHolderBinding binoSingleModeLayout,
      @NonNull ConstraintLayout clItem, @NonNull ImageView ivMode, @NonNull ImageView ivSetting,
      @NonNull LinearLayout llHeader, @NonNull PirStatusView pirStatus,
      @NonNull TextView tvDeviceName, @NonNull View viewSplash) {
    this.rootView = rootView;
    this.binoDoubleModeLayout = binoDoubleModeLayout;
    this.binoSingleModeLayout = binoSingleModeLayout;
    this.clItem = clItem;
    this.ivMode = ivMode;
    this.ivSetting = ivSetting;
    this.llHeader = llHeader;
    this.pirStatus = pirStatus;
    this.tvDeviceName = tvDeviceName;
    this.viewSplash = viewSplash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceListNormalModeBinocularBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This passes no parent and does not attach, so the root has no container layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceListNormalModeBinocularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this call returns the layout's root, with params taken from parent
    // if one is given. A null parent combined with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.item_device_list_normal_mode_binocular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceListNormalModeBinocularBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The first two steps look up a container view and then bind it. An exception thrown inside
    // either nested bind propagates from here before any of the later lookups run.
    missingId: {
      id = R.id.bino_double_mode_layout;
      View binoDoubleModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (binoDoubleModeLayout == null) {
        break missingId;
      }
      // Only the located view is handed to the nested bind, so that binding resolves its children
      // relative to the sub-layout rather than the whole item.
      BinoModeDoubleHolderBinding binoDoubleModeLayoutBinding = BinoModeDoubleHolderBinding.bind(binoDoubleModeLayout);

      id = R.id.bino_single_mode_layout;
      View binoSingleModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (binoSingleModeLayout == null) {
        break missingId;
      }
      // This mirrors the double-mode step; the single-mode sub-layout must also be present, or id
      // names bino_single_mode_layout in the error.
      BinoModeSingleHolderBinding binoSingleModeLayoutBinding = BinoModeSingleHolderBinding.bind(binoSingleModeLayout);

      id = R.id.clItem;
      ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.ivMode;
      ImageView ivMode = ViewBindings.findChildViewById(rootView, id);
      if (ivMode == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.pirStatus;
      PirStatusView pirStatus = ViewBindings.findChildViewById(rootView, id);
      if (pirStatus == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.viewSplash;
      View viewSplash = ViewBindings.findChildViewById(rootView, id);
      if (viewSplash == null) {
        break missingId;
      }

      // The nested binding objects are passed here in place of their raw views, so the fields
      // expose the typed children of each sub-layout. The root must still be a ConstraintLayout
      // for the cast to succeed.
      return new ItemDeviceListNormalModeBinocularBinding((ConstraintLayout) rootView,
          binoDoubleModeLayoutBinding, binoSingleModeLayoutBinding, clItem, ivMode, ivSetting,
          llHeader, pirStatus, tvDeviceName, viewSplash);
    }
    // id still holds whichever lookup failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
