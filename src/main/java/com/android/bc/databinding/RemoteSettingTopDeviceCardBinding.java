/*
 * Gives typed access to the eight child views of the top device card layout, whose root is a
 * CardView: two ImageViews, four TextViews, a ProgressBar and a LinearLayout. Every instance is
 * created by bind, which callers reach directly or after one of the inflate overloads has built
 * the tree. bind resolves the children one by one in the order listed and stops at the first null,
 * turning the id that caused it into a resource name for the exception. The root is only cast, not
 * searched for, so the card itself is exposed only through getRoot().
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class RemoteSettingTopDeviceCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bindBaseView;

  @NonNull
  public final ImageView deviceImageView;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final ProgressBar deviceStorageProgressBar;

  @NonNull
  public final TextView deviceStorageTv;

  @NonNull
  public final TextView deviceTypeTv;

  @NonNull
  public final TextView deviceUidTv;

  @NonNull
  public final LinearLayout llNetContainer;

  /**
   * All eight references are set once here and never reassigned, since the fields are final.
   */
  private RemoteSettingTopDeviceCardBinding(@NonNull CardView rootView,
      @NonNull ImageView bindBaseView, @NonNull ImageView deviceImageView,
      @NonNull TextView deviceNameTv, @NonNull ProgressBar deviceStorageProgressBar,
      @NonNull TextView deviceStorageTv, @NonNull TextView deviceTypeTv,
      @NonNull TextView deviceUidTv, @NonNull LinearLayout llNetContainer) {
    this.rootView = rootView;
    this.bindBaseView = bindBaseView;
    this.deviceImageView = deviceImageView;
    this.deviceNameTv = deviceNameTv;
    this.deviceStorageProgressBar = deviceStorageProgressBar;
    this.deviceStorageTv = deviceStorageTv;
    this.deviceTypeTv = deviceTypeTv;
    this.deviceUidTv = deviceUidTv;
    this.llNetContainer = llNetContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteSettingTopDeviceCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: with no parent, the root gets no layout params from a parent and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteSettingTopDeviceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.remote_setting_top_device_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteSettingTopDeviceCardBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; it must be assigned before each findChildViewById so
    // that the error path names the right view.
    int id;
    missingId: {
      id = R.id.bind_base_view;
      ImageView bindBaseView = ViewBindings.findChildViewById(rootView, id);
      if (bindBaseView == null) {
        break missingId;
      }

      id = R.id.device_image_view;
      ImageView deviceImageView = ViewBindings.findChildViewById(rootView, id);
      if (deviceImageView == null) {
        break missingId;
      }

      id = R.id.device_name_tv;
      TextView deviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTv == null) {
        break missingId;
      }

      id = R.id.device_storage_progress_bar;
      ProgressBar deviceStorageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (deviceStorageProgressBar == null) {
        break missingId;
      }

      id = R.id.device_storage_tv;
      TextView deviceStorageTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceStorageTv == null) {
        break missingId;
      }

      id = R.id.device_type_tv;
      TextView deviceTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceTypeTv == null) {
        break missingId;
      }

      id = R.id.device_uid_tv;
      TextView deviceUidTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceUidTv == null) {
        break missingId;
      }

      id = R.id.ll_net_container;
      LinearLayout llNetContainer = ViewBindings.findChildViewById(rootView, id);
      if (llNetContainer == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast to CardView throws
      // ClassCastException if the root is another type.
      return new RemoteSettingTopDeviceCardBinding((CardView) rootView, bindBaseView,
          deviceImageView, deviceNameTv, deviceStorageProgressBar, deviceStorageTv, deviceTypeTv,
          deviceUidTv, llNetContainer);
    }
    // For example, with every child present except ll_net_container, the first seven checks pass,
    // id is left at R.id.ll_net_container, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
