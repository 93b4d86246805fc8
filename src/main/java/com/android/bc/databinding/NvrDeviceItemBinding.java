/*
 * Holds typed references to the views of the nvr_device_item layout so callers can reach them
 * without looking them up by id. Either inflate overload builds the view tree and hands its root
 * to bind. bind finds each required child by id, stops at the first one that is absent, and
 * otherwise passes all of them with the root to the private constructor. Every field is final and
 * set once, so a binding describes one view tree for its whole lifetime.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class NvrDeviceItemBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, whose return type narrows the interface's
   * View to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout deviceExistLayout;

  @NonNull
  public final ImageView nvrAccountIcon;

  @NonNull
  public final CardView nvrDeviceCard;

  @NonNull
  public final TextView nvrDeviceName;

  @NonNull
  public final GridLayout nvrGridLayout;

  @NonNull
  public final ImageView nvrModeButton;

  @NonNull
  public final ImageView nvrSettingButton;

  private NvrDeviceItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deviceExistLayout, @NonNull ImageView nvrAccountIcon,
      @NonNull CardView nvrDeviceCard, @NonNull TextView nvrDeviceName,
      @NonNull GridLayout nvrGridLayout, @NonNull ImageView nvrModeButton,
      @NonNull ImageView nvrSettingButton) {
    this.rootView = rootView;
    this.deviceExistLayout = deviceExistLayout;
    this.nvrAccountIcon = nvrAccountIcon;
    this.nvrDeviceCard = nvrDeviceCard;
    this.nvrDeviceName = nvrDeviceName;
    this.nvrGridLayout = nvrGridLayout;
    this.nvrModeButton = nvrModeButton;
    this.nvrSettingButton = nvrSettingButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvrDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvrDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here, even when attaching, so the parent only supplies layout params
    // for the root and the add happens below. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.nvr_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvrDeviceItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the resource id of the lookup in progress. Breaking out of this labelled
    // block therefore leaves it naming the first child that was not found. For example, a tree
    // lacking nvr_account_icon fails with that id even if later views are also absent.
    missingId: {
      id = R.id.device_exist_layout;
      LinearLayout deviceExistLayout = ViewBindings.findChildViewById(rootView, R.id.device_exist_layout);
      if (deviceExistLayout == null) {
        break missingId;
      }

      id = R.id.nvr_account_icon;
      ImageView nvrAccountIcon = ViewBindings.findChildViewById(rootView, R.id.nvr_account_icon);
      if (nvrAccountIcon == null) {
        break missingId;
      }

      id = R.id.nvr_device_card;
      CardView nvrDeviceCard = ViewBindings.findChildViewById(rootView, R.id.nvr_device_card);
      if (nvrDeviceCard == null) {
        break missingId;
      }

      id = R.id.nvr_device_name;
      TextView nvrDeviceName = ViewBindings.findChildViewById(rootView, R.id.nvr_device_name);
      if (nvrDeviceName == null) {
        break missingId;
      }

      id = R.id.nvr_grid_layout;
      GridLayout nvrGridLayout = ViewBindings.findChildViewById(rootView, R.id.nvr_grid_layout);
      if (nvrGridLayout == null) {
        break missingId;
      }

      id = R.id.nvr_mode_button;
      ImageView nvrModeButton = ViewBindings.findChildViewById(rootView, R.id.nvr_mode_button);
      if (nvrModeButton == null) {
        break missingId;
      }

      id = R.id.nvr_setting_button;
      ImageView nvrSettingButton = ViewBindings.findChildViewById(rootView, R.id.nvr_setting_button);
      if (nvrSettingButton == null) {
        break missingId;
      }

      // The root is cast only after every child was found. A root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view message.
      return new NvrDeviceItemBinding((LinearLayout) rootView, deviceExistLayout, nvrAccountIcon,
          nvrDeviceCard, nvrDeviceName, nvrGridLayout, nvrModeButton, nvrSettingButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
