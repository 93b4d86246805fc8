/*
 * Inflates the fragment_device_with_home_base_wifi_config layout and keeps typed, final references
 * to its root and nine inner views. Both inflate overloads end in bind. bind looks up each
 * required id in a fixed order and constructs the holder only once all nine are found. The first
 * id with no matching view ends the search and is named in a NullPointerException, so a built
 * holder has no null field.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.view.CardItemView;

public final class FragmentDeviceWithHomeBaseWifiConfigBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root it is given to ConstraintLayout, so a layout
   * with any other root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemCurrentWifi;

  @NonNull
  public final CardItemView itemType;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvWifi;

  @NonNull
  public final View viewLine;

  private FragmentDeviceWithHomeBaseWifiConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemCurrentWifi, @NonNull CardItemView itemType,
      @NonNull ImageView ivWifi, @NonNull TextView tvConnect, @NonNull TextView tvHint,
      @NonNull TextView tvSwitch, @NonNull TextView tvTip, @NonNull TextView tvWifi,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.itemCurrentWifi = itemCurrentWifi;
    this.itemType = itemType;
    this.ivWifi = ivWifi;
    this.tvConnect = tvConnect;
    this.tvHint = tvHint;
    this.tvSwitch = tvSwitch;
    this.tvTip = tvTip;
    this.tvWifi = tvWifi;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceWithHomeBaseWifiConfigBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceWithHomeBaseWifiConfigBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for that container.
    // Attaching stays false because inflate would otherwise return the parent, not the inflated
    // root that bind needs.
    View root = inflater.inflate(R.layout.fragment_device_with_home_base_wifi_config, parent, false);
    // A true flag needs a non-null parent; the root is then added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceWithHomeBaseWifiConfigBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the return and leaving id
    // set to the id that failed.
    missingId: {
      id = R.id.itemCurrentWifi;
      // findChildViewById searches the views under rootView and gives null when none has the id. A
      // view of another class under that id throws ClassCastException on assignment.
      ConstraintLayout itemCurrentWifi = ViewBindings.findChildViewById(rootView, id);
      if (itemCurrentWifi == null) {
        break missingId;
      }

      // Example: if itemCurrentWifi is found but itemType is not, id is R.id.itemType at the
      // break. The remaining seven ids are never tried, and only itemType is reported.
      id = R.id.itemType;
      CardItemView itemType = ViewBindings.findChildViewById(rootView, id);
      if (itemType == null) {
        break missingId;
      }

      id = R.id.ivWifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.tvConnect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvSwitch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvWifi;
      TextView tvWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new FragmentDeviceWithHomeBaseWifiConfigBinding((ConstraintLayout) rootView,
          itemCurrentWifi, itemType, ivWifi, tvConnect, tvHint, tvSwitch, tvTip, tvWifi, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
