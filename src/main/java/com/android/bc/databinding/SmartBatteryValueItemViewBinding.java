/*
 * Binds the icon, stream icon, spacer and two text views of the smart_battery_value_item_view
 * resource. These views are inflated straight into a caller-supplied parent instead of under a
 * root of their own. inflate adds them to the parent and then binds against that parent, so the
 * parent serves as root and getRoot returns it.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class SmartBatteryValueItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivStream;

  @NonNull
  public final Space spHolder;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvValue;

  private SmartBatteryValueItemViewBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivStream, @NonNull Space spHolder, @NonNull TextView tvDes,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivStream = ivStream;
    this.spHolder = spHolder;
    this.tvDes = tvDes;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartBatteryValueItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout's views are added straight into it, so without one
    // there is nothing to bind against. The explicit check throws with the message "parent" before
    // any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent, so no
    // separate addView step is needed.
    inflater.inflate(R.layout.smart_battery_value_item_view, parent);
    // Binding against parent means the lookups search the parent's subtree, and getRoot later
    // returns parent itself.
    return bind(parent);
  }

  @NonNull
  public static SmartBatteryValueItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_stream;
      ImageView ivStream = ViewBindings.findChildViewById(rootView, id);
      if (ivStream == null) {
        break missingId;
      }

      id = R.id.sp_holder;
      Space spHolder = ViewBindings.findChildViewById(rootView, id);
      if (spHolder == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new SmartBatteryValueItemViewBinding(rootView, ivIcon, ivStream, spHolder, tvDes,
          tvValue);
    }
    // Example: if sp_holder is absent, the third lookup breaks with id = R.id.sp_holder, and the
    // message names that view; tv_des and tv_value are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
