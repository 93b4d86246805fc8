/*
 * Connects the views of one device list item layout to typed public fields: header icons, the
 * device name, a state view, a channel list and an already-exists view. An adapter or other caller
 * inflates the layout through inflate, or binds an existing root with bind, and then fills these
 * fields. bind resolves all ten children by id before the constructor runs. It throws on the first
 * one that is missing, so a returned binding has every field set and non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.deviceList.view.HomeHubStateView;
import com.android.bc.deviceList.view.base.AlreadyExistsView;

public final class HomebaseDeviceNewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAccountIcon;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivSmartHome;

  @NonNull
  public final ConstraintLayout llHomeHeader;

  @NonNull
  public final LinearLayout llIcon;

  @NonNull
  public final AlreadyExistsView nvrExistLayout;

  @NonNull
  public final RecyclerView rvChannel;

  @NonNull
  public final HomeHubStateView stateView;

  @NonNull
  public final TextView tvDeviceName;

  /**
   * This is private and reached only from bind, which passes every view after checking it is
   * non-null.
   */
  private HomebaseDeviceNewItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAccountIcon, @NonNull ImageView ivArrow, @NonNull ImageView ivShare,
      @NonNull ImageView ivSmartHome, @NonNull ConstraintLayout llHomeHeader,
      @NonNull LinearLayout llIcon, @NonNull AlreadyExistsView nvrExistLayout,
      @NonNull RecyclerView rvChannel, @NonNull HomeHubStateView stateView,
      @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivAccountIcon = ivAccountIcon;
    this.ivArrow = ivArrow;
    this.ivShare = ivShare;
    this.ivSmartHome = ivSmartHome;
    this.llHomeHeader = llHomeHeader;
    this.llIcon = llIcon;
    this.nvrExistLayout = nvrExistLayout;
    this.rvChannel = rvChannel;
    this.stateView = stateView;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This overload uses no parent, so the root has no container layout params and is not attached.
   * The caller adds getRoot() where it belongs, for example by returning it from a RecyclerView
   * view holder.
   */
  @NonNull
  public static HomebaseDeviceNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomebaseDeviceNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies layout params, and
    // attaching happens in the separate addView step, so bind always receives the inflated root
    // itself.
    View root = inflater.inflate(R.layout.homebase_device_new_item, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView. Callers must supply
    // a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomebaseDeviceNewItemBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, and the first null breaks out to the throw below. If both
    // ivShare and rvChannel are absent, only ivShare is reported.
    missingId: {
      id = R.id.ivAccountIcon;
      ImageView ivAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountIcon == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivSmartHome;
      ImageView ivSmartHome = ViewBindings.findChildViewById(rootView, id);
      if (ivSmartHome == null) {
        break missingId;
      }

      id = R.id.llHomeHeader;
      ConstraintLayout llHomeHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHomeHeader == null) {
        break missingId;
      }

      id = R.id.llIcon;
      LinearLayout llIcon = ViewBindings.findChildViewById(rootView, id);
      if (llIcon == null) {
        break missingId;
      }

      // The resource id is nvr_exist_layout while the field is nvrExistLayout. A failure here
      // therefore reports the underscored id in its message.
      id = R.id.nvr_exist_layout;
      AlreadyExistsView nvrExistLayout = ViewBindings.findChildViewById(rootView, id);
      if (nvrExistLayout == null) {
        break missingId;
      }

      // Only the RecyclerView's presence is checked. Its adapter and layout manager are left for
      // the caller to set.
      id = R.id.rvChannel;
      RecyclerView rvChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvChannel == null) {
        break missingId;
      }

      id = R.id.stateView;
      HomeHubStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout. A different root type throws a
      // ClassCastException instead of the missing-view error.
      return new HomebaseDeviceNewItemBinding((LinearLayout) rootView, ivAccountIcon, ivArrow,
          ivShare, ivSmartHome, llHomeHeader, llIcon, nvrExistLayout, rvChannel, stateView,
          tvDeviceName);
    }
    // The message names whichever id was assigned last before the break. For example, a missing
    // stateView yields its full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
