/*
 * Binds the item_battery_mode layout to a typed holder for its item container, selection icon and
 * three text views. The inflate overloads create the layout detached, optionally add it to the
 * given parent, and hand the root to bind. bind looks up the five children in a fixed order and
 * stops at the first one that is absent. It then throws a NullPointerException that names that
 * child's resource. The root must be a ConstraintLayout because bind casts it directly.
 */
package com.bralerex.design.databinding;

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

import com.bralerex.design.R;

public final class ItemBatteryModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvTitle;

  private ItemBatteryModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull ImageView ivSelect, @NonNull TextView tvDesc,
      @NonNull TextView tvRecommend, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.ivSelect = ivSelect;
    this.tvDesc = tvDesc;
    this.tvRecommend = tvRecommend;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBatteryModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatteryModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false and added manually, so the value passed to bind is
    // always the layout root and never the parent.
    View root = inflater.inflate(R.layout.item_battery_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatteryModeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order, so when several ids are absent only the first, clItem,
    // ivSelect, tvDesc, tvRecommend then tvTitle, is reported.
    missingId: {
      id = R.id.clItem;
      ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
      if (clItem == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvRecommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root of any other type fails here with a ClassCastException rather than the missing-view
      // message.
      return new ItemBatteryModeBinding((ConstraintLayout) rootView, clItem, ivSelect, tvDesc,
          tvRecommend, tvTitle);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
