/*
 * Binds the item_repeater_wifi_list layout to three ImageViews and a TextView under a
 * ConstraintLayout root. bind, used directly or through inflate, finds each child by id in
 * declaration order. It throws a NullPointerException carrying the resource name of the first
 * missing id, so every field of a built binding is a non-null view.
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

public final class ItemRepeaterWifiListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFreq;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivSignal;

  @NonNull
  public final TextView tvWifiName;

  /**
   * Private: bind is the only caller, and it passes views it has already checked for null.
   */
  private ItemRepeaterWifiListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFreq, @NonNull ImageView ivSelect, @NonNull ImageView ivSignal,
      @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.ivFreq = ivFreq;
    this.ivSelect = ivSelect;
    this.ivSignal = ivSignal;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepeaterWifiListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepeaterWifiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so the root is added once, by addView below, and a true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_repeater_wifi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepeaterWifiListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, so on a break it names exactly the child that came
      // back null.
      id = R.id.ivFreq;
      ImageView ivFreq = ViewBindings.findChildViewById(rootView, id);
      if (ivFreq == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ivSignal;
      ImageView ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      id = R.id.tvWifiName;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      return new ItemRepeaterWifiListBinding((ConstraintLayout) rootView, ivFreq, ivSelect, ivSignal,
          tvWifiName);
    }
    // For example, if ivSignal is missing, ivFreq and ivSelect were found, id is R.id.ivSignal,
    // tvWifiName is never searched, and the message ends with the resource name of ivSignal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
