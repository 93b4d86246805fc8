/*
 * Binds the remote_config_display_balance_item layout, a LinearLayout root with two
 * RemoteDisplayAdvanceItem children for the auto and manual entries. inflate creates the layout
 * and runs bind on its root. bind looks both children up by id and throws a NullPointerException
 * naming the first missing one.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.remoteConfig.display.RemoteDisplayAdvanceItem;

public final class RemoteConfigDisplayBalanceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteDisplayAdvanceItem balanceAutoItem;

  @NonNull
  public final RemoteDisplayAdvanceItem balanceManualItem;

  private RemoteConfigDisplayBalanceItemBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteDisplayAdvanceItem balanceAutoItem,
      @NonNull RemoteDisplayAdvanceItem balanceManualItem) {
    this.rootView = rootView;
    this.balanceAutoItem = balanceAutoItem;
    this.balanceManualItem = balanceManualItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteConfigDisplayBalanceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteConfigDisplayBalanceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root needs attachToRoot false. parent is still passed for layout params
    // and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.remote_config_display_balance_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteConfigDisplayBalanceItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.balance_auto_item;
      RemoteDisplayAdvanceItem balanceAutoItem = ViewBindings.findChildViewById(rootView, id);
      if (balanceAutoItem == null) {
        break missingId;
      }

      id = R.id.balance_manual_item;
      // Only reached once balance_auto_item was found, so a miss here always reports
      // balance_manual_item.
      RemoteDisplayAdvanceItem balanceManualItem = ViewBindings.findChildViewById(rootView, id);
      if (balanceManualItem == null) {
        break missingId;
      }

      return new RemoteConfigDisplayBalanceItemBinding((LinearLayout) rootView, balanceAutoItem,
          balanceManualItem);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
