/*
 * Binds the net_info_fragment layout, rooted in a LinearLayout, to nineteen typed view fields.
 * These are custom toggle, sub-item and switch views, an ImageView, a ConstraintLayout, ten
 * TextViews and three LinearLayouts. The inflate overloads inflate the layout and pass its root to
 * bind, which looks up all nineteen by id in a fixed order and stops at the first one absent with
 * a NullPointerException naming it. When all are found, they go with the root into the private
 * constructor, and the result only exposes them; nothing changes after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.RemoteSubItemView;
import com.android.bc.view.CardItemSwitchView;
import com.bc.library.component.RemoteToggleView;

public final class NetInfoFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteToggleView gdprEnableItem;

  @NonNull
  public final LinearLayout gdprLayout;

  @NonNull
  public final RemoteSubItemView gdprSelectItem;

  @NonNull
  public final RemoteSubItemView itemAdvanced;

  @NonNull
  public final CardItemSwitchView itemBridge;

  @NonNull
  public final ImageView ivSimNotDetected;

  @NonNull
  public final ConstraintLayout llSimNotDetected;

  @NonNull
  public final TextView remoteConfigDeviceAlternateNdsTv;

  @NonNull
  public final TextView remoteConfigDeviceInfoGatewayTv;

  @NonNull
  public final TextView remoteConfigDeviceInfoIccidTv;

  @NonNull
  public final TextView remoteConfigDeviceInfoImeiTv;

  @NonNull
  public final TextView remoteConfigDeviceInfoIpTv;

  @NonNull
  public final TextView remoteConfigDeviceInfoNumberTv;

  @NonNull
  public final LinearLayout remoteConfigDeviceInfoSecondListLayout;

  @NonNull
  public final LinearLayout remoteConfigDeviceInfoThirdListLayout;

  @NonNull
  public final TextView remoteConfigDeviceMacAddressTv;

  @NonNull
  public final TextView remoteConfigDevicePreferredNdsTv;

  @NonNull
  public final TextView remoteConfigDeviceSubnetMaskTv;

  @NonNull
  public final TextView whySetThisText;

  /**
   * Only bind calls this, after all nineteen lookups succeeded. Ten parameters share the TextView
   * type, so the compiler will not catch two of them swapped at the call site.
   */
  private NetInfoFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteToggleView gdprEnableItem, @NonNull LinearLayout gdprLayout,
      @NonNull RemoteSubItemView gdprSelectItem, @NonNull RemoteSubItemView itemAdvanced,
      @NonNull CardItemSwitchView itemBridge, @NonNull ImageView ivSimNotDetected,
      @NonNull ConstraintLayout llSimNotDetected,
      @NonNull TextView remoteConfigDeviceAlternateNdsTv,
      @NonNull TextView remoteConfigDeviceInfoGatewayTv,
      @NonNull TextView remoteConfigDeviceInfoIccidTv,
      @NonNull TextView remoteConfigDeviceInfoImeiTv, @NonNull TextView remoteConfigDeviceInfoIpTv,
      @NonNull TextView remoteConfigDeviceInfoNumberTv,
      @NonNull LinearLayout remoteConfigDeviceInfoSecondListLayout,
      @NonNull LinearLayout remoteConfigDeviceInfoThirdListLayout,
      @NonNull TextView remoteConfigDeviceMacAddressTv,
      @NonNull TextView remoteConfigDevicePreferredNdsTv,
      @NonNull TextView remoteConfigDeviceSubnetMaskTv, @NonNull TextView whySetThisText) {
    // Plain reference assignments: the fields point at the views inside the inflated tree, not at
    // copies.
    this.rootView = rootView;
    this.gdprEnableItem = gdprEnableItem;
    this.gdprLayout = gdprLayout;
    this.gdprSelectItem = gdprSelectItem;
    this.itemAdvanced = itemAdvanced;
    this.itemBridge = itemBridge;
    this.ivSimNotDetected = ivSimNotDetected;
    this.llSimNotDetected = llSimNotDetected;
    this.remoteConfigDeviceAlternateNdsTv = remoteConfigDeviceAlternateNdsTv;
    this.remoteConfigDeviceInfoGatewayTv = remoteConfigDeviceInfoGatewayTv;
    this.remoteConfigDeviceInfoIccidTv = remoteConfigDeviceInfoIccidTv;
    this.remoteConfigDeviceInfoImeiTv = remoteConfigDeviceInfoImeiTv;
    this.remoteConfigDeviceInfoIpTv = remoteConfigDeviceInfoIpTv;
    this.remoteConfigDeviceInfoNumberTv = remoteConfigDeviceInfoNumberTv;
    this.remoteConfigDeviceInfoSecondListLayout = remoteConfigDeviceInfoSecondListLayout;
    this.remoteConfigDeviceInfoThirdListLayout = remoteConfigDeviceInfoThirdListLayout;
    this.remoteConfigDeviceMacAddressTv = remoteConfigDeviceMacAddressTv;
    this.remoteConfigDevicePreferredNdsTv = remoteConfigDevicePreferredNdsTv;
    this.remoteConfigDeviceSubnetMaskTv = remoteConfigDeviceSubnetMaskTv;
    this.whySetThisText = whySetThisText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the layout root is built without parent layout
    // params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so that the returned view is the layout root bind
    // expects. Attaching is done with addView, which needs parent non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.net_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetInfoFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run top to bottom and the first null breaks out, so when several views are missing
    // only the earliest in this order is reported; views after it are never searched.
    missingId: {
      id = R.id.gdpr_enable_item;
      // findChildViewById is generic, so the result is cast to the declared variable type. A view
      // with this id but of another class fails with ClassCastException here rather than reaching
      // the missing-view path.
      RemoteToggleView gdprEnableItem = ViewBindings.findChildViewById(rootView, id);
      if (gdprEnableItem == null) {
        break missingId;
      }

      // Looked up from the root like every other view, so the items below are found whether or not
      // they sit inside this container.
      id = R.id.gdpr_layout;
      LinearLayout gdprLayout = ViewBindings.findChildViewById(rootView, id);
      if (gdprLayout == null) {
        break missingId;
      }

      id = R.id.gdpr_select_item;
      RemoteSubItemView gdprSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (gdprSelectItem == null) {
        break missingId;
      }

      id = R.id.item_advanced;
      RemoteSubItemView itemAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (itemAdvanced == null) {
        break missingId;
      }

      id = R.id.item_bridge;
      CardItemSwitchView itemBridge = ViewBindings.findChildViewById(rootView, id);
      if (itemBridge == null) {
        break missingId;
      }

      id = R.id.iv_sim_not_detected;
      ImageView ivSimNotDetected = ViewBindings.findChildViewById(rootView, id);
      if (ivSimNotDetected == null) {
        break missingId;
      }

      id = R.id.ll_sim_not_detected;
      // Declared as ConstraintLayout, so the layout must use that class or a subclass for this id.
      ConstraintLayout llSimNotDetected = ViewBindings.findChildViewById(rootView, id);
      if (llSimNotDetected == null) {
        break missingId;
      }

      // Example: if the ConstraintLayout above is found but this text is not, id equals
      // R.id.remote_config_device_alternate_nds_tv at the break, and the message ends with that
      // entry's full resource name.
      id = R.id.remote_config_device_alternate_nds_tv;
      TextView remoteConfigDeviceAlternateNdsTv = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigDeviceAlternateNdsTv == null) {
        break missingId;
      }

      id = R.id.remote_config_device_info_gateway_tv;
      TextView remoteConfigDeviceInfoGatewayTv = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigDeviceInfoGatewayTv == null) {
        break missingId;
      }

      id = R.id.remote_config_device_info_iccid_tv;
      TextView remoteConfigDeviceInfoIccidTv = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigDeviceInfoIccidTv == null) {
        break missingId;
      }

      id = R.id.remote_config_device_info_imei_tv;
      TextView remoteConfigDeviceInfoImeiTv = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigDeviceInfoImeiTv == null) {
        break missingId;
      }

      id = R.id.remote_config_device_info_ip_tv;
      TextView remoteConfigDeviceInfoIpTv = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigDeviceInfoIpTv == null) {
        break missingId;
      }

      id = R.id.remote_config_device_info_number_tv;
      TextView remoteConfigDeviceInfoNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigDeviceInfoNumberTv == null) {
        break missingId;
      }

      // The two list containers are LinearLayouts bound like the text fields; changing their tag
      // in the layout needs the declared type here changed too.
      id = R.id.remote_config_device_info_second_list_layout;
      LinearLayout remoteConfigDeviceInfoSecondListLayout = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigDeviceInfoSecondListLayout == null) {
        break missingId;
      }

      id = R.id.remote_config_device_info_third_list_layout;
      LinearLayout remoteConfigDeviceInfoThirdListLayout = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigDeviceInfoThirdListLayout == null) {
        break missingId;
      }

      id = R.id.remote_config_device_mac_address_tv;
      TextView remoteConfigDeviceMacAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigDeviceMacAddressTv == null) {
        break missingId;
      }

      id = R.id.remote_config_device_preferred_nds_tv;
      TextView remoteConfigDevicePreferredNdsTv = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigDevicePreferredNdsTv == null) {
        break missingId;
      }

      id = R.id.remote_config_device_subnet_mask_tv;
      TextView remoteConfigDeviceSubnetMaskTv = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigDeviceSubnetMaskTv == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every field is non-null.
      id = R.id.why_set_this_text;
      TextView whySetThisText = ViewBindings.findChildViewById(rootView, id);
      if (whySetThisText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly, since most neighbours
      // share a type and a misplaced one would still compile.
      return new NetInfoFragmentBinding((LinearLayout) rootView, gdprEnableItem, gdprLayout,
          gdprSelectItem, itemAdvanced, itemBridge, ivSimNotDetected, llSimNotDetected,
          remoteConfigDeviceAlternateNdsTv, remoteConfigDeviceInfoGatewayTv,
          remoteConfigDeviceInfoIccidTv, remoteConfigDeviceInfoImeiTv, remoteConfigDeviceInfoIpTv,
          remoteConfigDeviceInfoNumberTv, remoteConfigDeviceInfoSecondListLayout,
          remoteConfigDeviceInfoThirdListLayout, remoteConfigDeviceMacAddressTv,
          remoteConfigDevicePreferredNdsTv, remoteConfigDeviceSubnetMaskTv, whySetThisText);
    }
    // Only reached through a break, with id naming the first missing view; getResourceName turns
    // it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
