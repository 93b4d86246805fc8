/*
 * Binds the nvr_item_holder layout to typed final fields, with a RelativeLayout as its root. bind
 * looks up seven children by id in a fixed order and throws on the first one that is missing. The
 * eighth field, nvrItemLayout, is the root itself and is not searched for. Both inflate overloads
 * end in bind, and the private constructor stores the results once.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class NvrItemHolderBinding implements ViewBinding {
  /**
   * Private root of the tree, returned by getRoot as a RelativeLayout. It is the same object as
   * the public nvrItemLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nvrChannelName;

  @NonNull
  public final ImageView nvrChannelSetting;

  @NonNull
  public final ImageView nvrConnectProgress;

  @NonNull
  public final ImageView nvrConnectStateIcon;

  @NonNull
  public final TextView nvrConnectStatus;

  @NonNull
  public final RelativeLayout nvrItemLayout;

  @NonNull
  public final LinearLayout nvrNameLayout;

  @NonNull
  public final ImageView nvrSnapshotMask;

  private NvrItemHolderBinding(@NonNull RelativeLayout rootView, @NonNull TextView nvrChannelName,
      @NonNull ImageView nvrChannelSetting, @NonNull ImageView nvrConnectProgress,
      @NonNull ImageView nvrConnectStateIcon, @NonNull TextView nvrConnectStatus,
      @NonNull RelativeLayout nvrItemLayout, @NonNull LinearLayout nvrNameLayout,
      @NonNull ImageView nvrSnapshotMask) {
    this.rootView = rootView;
    this.nvrChannelName = nvrChannelName;
    this.nvrChannelSetting = nvrChannelSetting;
    this.nvrConnectProgress = nvrConnectProgress;
    this.nvrConnectStateIcon = nvrConnectStateIcon;
    this.nvrConnectStatus = nvrConnectStatus;
    this.nvrItemLayout = nvrItemLayout;
    this.nvrNameLayout = nvrNameLayout;
    this.nvrSnapshotMask = nvrSnapshotMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvrItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent to draw layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvrItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The view is added to parent by hand,
    // which requires parent to be non-null when the flag is true.
    View root = inflater.inflate(R.layout.nvr_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvrItemHolderBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so leaving this labelled block early carries the id of the
    // first absent child to the exception. If nvr_connect_progress is missing, for example, the
    // message names it even though nvr_channel_name and nvr_channel_setting were found.
    missingId: {
      id = R.id.nvr_channel_name;
      TextView nvrChannelName = ViewBindings.findChildViewById(rootView, R.id.nvr_channel_name);
      if (nvrChannelName == null) {
        break missingId;
      }

      id = R.id.nvr_channel_setting;
      ImageView nvrChannelSetting = ViewBindings.findChildViewById(rootView, R.id.nvr_channel_setting);
      if (nvrChannelSetting == null) {
        break missingId;
      }

      id = R.id.nvr_connect_progress;
      ImageView nvrConnectProgress = ViewBindings.findChildViewById(rootView, R.id.nvr_connect_progress);
      if (nvrConnectProgress == null) {
        break missingId;
      }

      id = R.id.nvr_connect_state_icon;
      ImageView nvrConnectStateIcon = ViewBindings.findChildViewById(rootView, R.id.nvr_connect_state_icon);
      if (nvrConnectStateIcon == null) {
        break missingId;
      }

      id = R.id.nvr_connect_status;
      TextView nvrConnectStatus = ViewBindings.findChildViewById(rootView, R.id.nvr_connect_status);
      if (nvrConnectStatus == null) {
        break missingId;
      }

      // This comes from the root rather than a lookup, because findChildViewById only searches
      // below the view it is given. id is left unchanged here because this step cannot break out.
      // A root of another type fails with ClassCastException.
      RelativeLayout nvrItemLayout = (RelativeLayout) rootView;

      id = R.id.nvr_name_layout;
      LinearLayout nvrNameLayout = ViewBindings.findChildViewById(rootView, R.id.nvr_name_layout);
      if (nvrNameLayout == null) {
        break missingId;
      }

      id = R.id.nvr_snapshot_mask;
      ImageView nvrSnapshotMask = ViewBindings.findChildViewById(rootView, R.id.nvr_snapshot_mask);
      if (nvrSnapshotMask == null) {
        break missingId;
      }

      // rootView and nvrItemLayout receive the same object, so either one reaches the outer
      // RelativeLayout.
      return new NvrItemHolderBinding((RelativeLayout) rootView, nvrChannelName, nvrChannelSetting,
          nvrConnectProgress, nvrConnectStateIcon, nvrConnectStatus, nvrItemLayout, nvrNameLayout,
          nvrSnapshotMask);
    }
    // Only reached through a break. At that point id holds the failed lookup, and its resource
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
