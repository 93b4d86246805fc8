/*
 * Binds the nvr_channel_item_holder layout, giving typed access to a FrameLayout root and its
 * children: a ConstraintLayout, a ConnectStatusView, a TextView, two image views and a
 * LinearLayout. bind looks up six children in field order and uses the root itself as
 * nvrItemLayout, so nvrItemLayout and getRoot refer to the same FrameLayout. A missing child ends
 * binding with an exception naming it, and only a complete set reaches the private constructor.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.deviceList.view.base.ConnectStatusView;

public final class NvrChannelItemHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout mvrStatusConstraintLayout;

  @NonNull
  public final ConnectStatusView nvrChannelConnectStatusLayout;

  @NonNull
  public final TextView nvrChannelName;

  @NonNull
  public final ImageView nvrChannelSetting;

  @NonNull
  public final ImageView nvrChannelSnapshot;

  @NonNull
  public final FrameLayout nvrItemLayout;

  @NonNull
  public final LinearLayout nvrNameLayout;

  /**
   * Receives the same object as both rootView and nvrItemLayout; callers reach it only through
   * bind.
   */
  private NvrChannelItemHolderBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout mvrStatusConstraintLayout,
      @NonNull ConnectStatusView nvrChannelConnectStatusLayout,
      @NonNull TextView nvrChannelName, @NonNull ImageView nvrChannelSetting,
      @NonNull ImageView nvrChannelSnapshot, @NonNull FrameLayout nvrItemLayout,
      @NonNull LinearLayout nvrNameLayout) {
    this.rootView = rootView;
    this.mvrStatusConstraintLayout = mvrStatusConstraintLayout;
    this.nvrChannelConnectStatusLayout = nvrChannelConnectStatusLayout;
    this.nvrChannelName = nvrChannelName;
    this.nvrChannelSetting = nvrChannelSetting;
    this.nvrChannelSnapshot = nvrChannelSnapshot;
    this.nvrItemLayout = nvrItemLayout;
    this.nvrNameLayout = nvrNameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvrChannelItemHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvrChannelItemHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the item root and the parent only
    // supplies layout params. Passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.nvr_channel_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvrChannelItemHolderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the throw after this block reports the first child that was
    // not found.
    missingId: {
      id = R.id.mvrStatusConstraintLayout;
      ConstraintLayout mvrStatusConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (mvrStatusConstraintLayout == null) {
        break missingId;
      }

      id = R.id.nvrChannelConnectStatusLayout;
      // The generic lookup casts to ConnectStatusView on assignment, so a view with this id but of
      // a different class throws ClassCastException rather than breaking out.
      ConnectStatusView nvrChannelConnectStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (nvrChannelConnectStatusLayout == null) {
        break missingId;
      }

      id = R.id.nvrChannelName;
      TextView nvrChannelName = ViewBindings.findChildViewById(rootView, id);
      if (nvrChannelName == null) {
        break missingId;
      }

      id = R.id.nvrChannelSetting;
      ImageView nvrChannelSetting = ViewBindings.findChildViewById(rootView, id);
      if (nvrChannelSetting == null) {
        break missingId;
      }

      id = R.id.nvrChannelSnapshot;
      ImageView nvrChannelSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (nvrChannelSnapshot == null) {
        break missingId;
      }

      // Taken from the root rather than looked up. This cast can throw ClassCastException only
      // after the first five children have been found.
      FrameLayout nvrItemLayout = (FrameLayout) rootView;

      id = R.id.nvrNameLayout;
      LinearLayout nvrNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nvrNameLayout == null) {
        break missingId;
      }

      // rootView and nvrItemLayout are given the same object here.
      return new NvrChannelItemHolderBinding((FrameLayout) rootView, mvrStatusConstraintLayout,
          nvrChannelConnectStatusLayout, nvrChannelName, nvrChannelSetting, nvrChannelSnapshot,
          nvrItemLayout, nvrNameLayout);
    }
    // For example, if nvrChannelSetting is absent, the block is left at that check,
    // nvrChannelSnapshot and nvrNameLayout are never looked up, and the message ends with
    // nvrChannelSetting's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
