/*
 * Binds R.layout.remote_network_state_fragment to final fields: a LinearLayout root holding six
 * RemoteItemLayout children. inflate builds the tree and forwards its root to bind. bind resolves
 * the six ids in a fixed order and builds the binding only if all of them are found, throwing for
 * the first one missing.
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
import com.android.bc.remoteConfig.common.RemoteItemLayout;

public final class RemoteNetworkStateFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteItemLayout dns1Item;

  @NonNull
  public final RemoteItemLayout dns2Item;

  @NonNull
  public final RemoteItemLayout gatewayItem;

  @NonNull
  public final RemoteItemLayout ipItem;

  @NonNull
  public final RemoteItemLayout macItem;

  @NonNull
  public final RemoteItemLayout maskItem;

  /**
   * Private, so the only way to get an instance is through bind, once all six lookups are
   * non-null.
   */
  private RemoteNetworkStateFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteItemLayout dns1Item, @NonNull RemoteItemLayout dns2Item,
      @NonNull RemoteItemLayout gatewayItem, @NonNull RemoteItemLayout ipItem,
      @NonNull RemoteItemLayout macItem, @NonNull RemoteItemLayout maskItem) {
    this.rootView = rootView;
    this.dns1Item = dns1Item;
    this.dns2Item = dns2Item;
    this.gatewayItem = gatewayItem;
    this.ipItem = ipItem;
    this.macItem = macItem;
    this.maskItem = maskItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteNetworkStateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteNetworkStateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only. Attaching afterwards keeps root as the
    // layout's own top view, which bind requires.
    View root = inflater.inflate(R.layout.remote_network_state_fragment, parent, false);
    if (attachToParent) {
      // Setting attachToParent to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteNetworkStateFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.dns1_item;
      // The result type is taken from the assignment, so a view with this id that is not a
      // RemoteItemLayout throws ClassCastException here.
      RemoteItemLayout dns1Item = ViewBindings.findChildViewById(rootView, id);
      if (dns1Item == null) {
        break missingId;
      }

      id = R.id.dns2_item;
      RemoteItemLayout dns2Item = ViewBindings.findChildViewById(rootView, id);
      if (dns2Item == null) {
        break missingId;
      }

      id = R.id.gateway_item;
      RemoteItemLayout gatewayItem = ViewBindings.findChildViewById(rootView, id);
      if (gatewayItem == null) {
        break missingId;
      }

      id = R.id.ip_item;
      RemoteItemLayout ipItem = ViewBindings.findChildViewById(rootView, id);
      if (ipItem == null) {
        break missingId;
      }

      id = R.id.mac_item;
      RemoteItemLayout macItem = ViewBindings.findChildViewById(rootView, id);
      if (macItem == null) {
        break missingId;
      }

      id = R.id.mask_item;
      RemoteItemLayout maskItem = ViewBindings.findChildViewById(rootView, id);
      if (maskItem == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new RemoteNetworkStateFragmentBinding((LinearLayout) rootView, dns1Item, dns2Item,
          gatewayItem, ipItem, macItem, maskItem);
    }
    // For example, a layout lacking both gateway_item and mask_item reports gateway_item, because
    // it is checked third and the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
