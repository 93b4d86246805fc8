/*
 * Binds the remote_config_device_info resource to twenty typed child views under a LinearLayout
 * root. The children are a BCNavigationBar, a LoadingImage, an ImageView, a RecyclerView,
 * TextViews for the name, number, IMEI, ICCID, IP, gateway, subnet mask, MAC address and two nds
 * entries, and containers and titles for second, third and fourth list sections. Creation runs
 * through inflate, which hands the inflated root to bind. bind looks up each child, stops at the
 * first one missing, and only then calls the private constructor. Every field is final and checked
 * in bind, so the screen code can fill any view straight after binding with no further lookups.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.LoadingImage;

public final class RemoteConfigDeviceInfoBinding implements ViewBinding {
  /**
   * Held privately; getRoot exposes it with the narrower LinearLayout type, so callers need no
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imModel;

  @NonNull
  public final TextView remoteConfigDeviceAlternateNdsTv;

  @NonNull
  public final TextView remoteConfigDeviceInfoFourthListTitle;

  @NonNull
  public final TextView remoteConfigDeviceInfoGatewayTv;

  @NonNull
  public final TextView remoteConfigDeviceInfoIccidTv;

  @NonNull
  public final TextView remoteConfigDeviceInfoImeiTv;

  @NonNull
  public final TextView remoteConfigDeviceInfoIpTv;

  /**
   * Bound like any other child. Showing or hiding it while data loads is left to the code that
   * owns the binding.
   */
  @NonNull
  public final LoadingImage remoteConfigDeviceInfoLoadingImage;

  @NonNull
  public final BCNavigationBar remoteConfigDeviceInfoNavigationBar;

  @NonNull
  public final TextView remoteConfigDeviceInfoNumberTv;

  /**
   * The second and third list sections are bound both as a layout and as a title, so a section's
   * container and heading can be changed independently. The fourth section has only its title
   * bound here.
   */
  @NonNull
  public final LinearLayout remoteConfigDeviceInfoSecondListLayout;

  @NonNull
  public final TextView remoteConfigDeviceInfoSecondListTitle;

  @NonNull
  public final LinearLayout remoteConfigDeviceInfoThirdListLayout;

  @NonNull
  public final TextView remoteConfigDeviceInfoThirdListTitle;

  @NonNull
  public final TextView remoteConfigDeviceMacAddressTv;

  @NonNull
  public final LinearLayout remoteConfigDeviceNameLayout;

  @NonNull
  public final TextView remoteConfigDeviceNameTv;

  @NonNull
  public final TextView remoteConfigDevicePreferredNdsTv;

  @NonNull
  public final TextView remoteConfigDeviceSubnetMaskTv;

  /**
   * Only the reference lives here. Nothing in this class gives the RecyclerView an adapter or
   * layout manager, so the owning screen must supply both before items appear.
   */
  @NonNull
  public final RecyclerView systemInfoRecyclerview;

  /**
   * Private, so the only way to get an instance is bind, which has already null-checked every one
   * of the twenty arguments. Parameters follow the same name-sorted order as the lookups in bind,
   * and the body only copies them into fields.
   */
  private RemoteConfigDeviceInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imModel,
      @NonNull TextView remoteConfigDeviceAlternateNdsTv,
      @NonNull TextView remoteConfigDeviceInfoFourthListTitle,
      @NonNull TextView remoteConfigDeviceInfoGatewayTv,
      @NonNull TextView remoteConfigDeviceInfoIccidTv, @NonNull TextView remoteConfigDeviceInfoImeiTv,
      @NonNull TextView remoteConfigDeviceInfoIpTv,
      @NonNull LoadingImage remoteConfigDeviceInfoLoadingImage,
      @NonNull BCNavigationBar remoteConfigDeviceInfoNavigationBar,
      @NonNull TextView remoteConfigDeviceInfoNumberTv,
      @NonNull LinearLayout remoteConfigDeviceInfoSecondListLayout,
      @NonNull TextView remoteConfigDeviceInfoSecondListTitle,
      @NonNull LinearLayout remoteConfigDeviceInfoThirdListLayout,
      @NonNull TextView remoteConfigDeviceInfoThirdListTitle,
      @NonNull TextView remoteConfigDeviceMacAddressTv,
      @NonNull LinearLayout remoteConfigDeviceNameLayout, @NonNull TextView remoteConfigDeviceNameTv,
      @NonNull TextView remoteConfigDevicePreferredNdsTv,
      @NonNull TextView remoteConfigDeviceSubnetMaskTv,
      @NonNull RecyclerView systemInfoRecyclerview) {
    this.rootView = rootView;
    this.imModel = imModel;
    this.remoteConfigDeviceAlternateNdsTv = remoteConfigDeviceAlternateNdsTv;
    this.remoteConfigDeviceInfoFourthListTitle = remoteConfigDeviceInfoFourthListTitle;
    this.remoteConfigDeviceInfoGatewayTv = remoteConfigDeviceInfoGatewayTv;
    this.remoteConfigDeviceInfoIccidTv = remoteConfigDeviceInfoIccidTv;
    this.remoteConfigDeviceInfoImeiTv = remoteConfigDeviceInfoImeiTv;
    this.remoteConfigDeviceInfoIpTv = remoteConfigDeviceInfoIpTv;
    this.remoteConfigDeviceInfoLoadingImage = remoteConfigDeviceInfoLoadingImage;
    this.remoteConfigDeviceInfoNavigationBar = remoteConfigDeviceInfoNavigationBar;
    this.remoteConfigDeviceInfoNumberTv = remoteConfigDeviceInfoNumberTv;
    this.remoteConfigDeviceInfoSecondListLayout = remoteConfigDeviceInfoSecondListLayout;
    this.remoteConfigDeviceInfoSecondListTitle = remoteConfigDeviceInfoSecondListTitle;
    this.remoteConfigDeviceInfoThirdListLayout = remoteConfigDeviceInfoThirdListLayout;
    this.remoteConfigDeviceInfoThirdListTitle = remoteConfigDeviceInfoThirdListTitle;
    this.remoteConfigDeviceMacAddressTv = remoteConfigDeviceMacAddressTv;
    this.remoteConfigDeviceNameLayout = remoteConfigDeviceNameLayout;
    this.remoteConfigDeviceNameTv = remoteConfigDeviceNameTv;
    this.remoteConfigDevicePreferredNdsTv = remoteConfigDevicePreferredNdsTv;
    this.remoteConfigDeviceSubnetMaskTv = remoteConfigDeviceSubnetMaskTv;
    this.systemInfoRecyclerview = systemInfoRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteConfigDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created detached and without parent LayoutParams, so the caller decides where it
    // goes in the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteConfigDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the inflater returns this layout's root instead
    // of the parent. The parent, if any, only supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.remote_config_device_info, parent, false);
    // A true flag requires a non-null parent, because addView is then invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteConfigDeviceInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any failed check breaks out of this labelled block to the throw below, with id still set to
    // the lookup that failed. Only the success path returns from inside.
    missingId: {
      // Lookups go in ascending order of id name. If several views are absent, the message names
      // the first in that order: a layout lacking both im_model and system_info_recyclerview
      // reports im_model only.
      id = R.id.im_model;
      ImageView imModel = ViewBindings.findChildViewById(rootView, id);
      if (imModel == null) {
        break missingId;
      }

      id = R.id.remote_config_device_alternate_nds_tv;
      TextView remoteConfigDeviceAlternateNdsTv = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigDeviceAlternateNdsTv == null) {
        break missingId;
      }

      id = R.id.remote_config_device_info_fourth_list_title;
      // findChildViewById is generic, so its result type is taken from this local. A view found
      // under this id but of another class would throw ClassCastException at the assignment
      // instead of reaching the null check.
      TextView remoteConfigDeviceInfoFourthListTitle = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigDeviceInfoFourthListTitle == null) {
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

      // This id keeps the layout's camelCase spelling, unlike most ids here, and so does
      // navigationBar below. A rename in the layout must be mirrored in the constant.
      id = R.id.remote_config_device_info_loadingImage;
      LoadingImage remoteConfigDeviceInfoLoadingImage = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigDeviceInfoLoadingImage == null) {
        break missingId;
      }

      id = R.id.remote_config_device_info_navigationBar;
      BCNavigationBar remoteConfigDeviceInfoNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigDeviceInfoNavigationBar == null) {
        break missingId;
      }

      id = R.id.remote_config_device_info_number_tv;
      TextView remoteConfigDeviceInfoNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigDeviceInfoNumberTv == null) {
        break missingId;
      }

      id = R.id.remote_config_device_info_second_list_layout;
      // Container lookups go through the same call as the text views. Their LinearLayout type must
      // match the layout element, or the assignment fails as described above.
      LinearLayout remoteConfigDeviceInfoSecondListLayout = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigDeviceInfoSecondListLayout == null) {
        break missingId;
      }

      id = R.id.remote_config_device_info_second_list_title;
      TextView remoteConfigDeviceInfoSecondListTitle = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigDeviceInfoSecondListTitle == null) {
        break missingId;
      }

      id = R.id.remote_config_device_info_third_list_layout;
      LinearLayout remoteConfigDeviceInfoThirdListLayout = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigDeviceInfoThirdListLayout == null) {
        break missingId;
      }

      id = R.id.remote_config_device_info_third_list_title;
      TextView remoteConfigDeviceInfoThirdListTitle = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigDeviceInfoThirdListTitle == null) {
        break missingId;
      }

      id = R.id.remote_config_device_mac_address_tv;
      TextView remoteConfigDeviceMacAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigDeviceMacAddressTv == null) {
        break missingId;
      }

      id = R.id.remote_config_device_name_layout;
      LinearLayout remoteConfigDeviceNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigDeviceNameLayout == null) {
        break missingId;
      }

      id = R.id.remote_config_device_name_tv;
      TextView remoteConfigDeviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigDeviceNameTv == null) {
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

      id = R.id.system_info_recyclerview;
      RecyclerView systemInfoRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (systemInfoRecyclerview == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Fifteen of the twenty arguments are TextViews, so
      // the argument order must match the constructor exactly; the compiler cannot catch two of
      // them swapped.
      return new RemoteConfigDeviceInfoBinding((LinearLayout) rootView, imModel,
          remoteConfigDeviceAlternateNdsTv, remoteConfigDeviceInfoFourthListTitle,
          remoteConfigDeviceInfoGatewayTv, remoteConfigDeviceInfoIccidTv, remoteConfigDeviceInfoImeiTv,
          remoteConfigDeviceInfoIpTv, remoteConfigDeviceInfoLoadingImage,
          remoteConfigDeviceInfoNavigationBar, remoteConfigDeviceInfoNumberTv,
          remoteConfigDeviceInfoSecondListLayout, remoteConfigDeviceInfoSecondListTitle,
          remoteConfigDeviceInfoThirdListLayout, remoteConfigDeviceInfoThirdListTitle,
          remoteConfigDeviceMacAddressTv, remoteConfigDeviceNameLayout, remoteConfigDeviceNameTv,
          remoteConfigDevicePreferredNdsTv, remoteConfigDeviceSubnetMaskTv, systemInfoRecyclerview);
    }
    // getResourceName turns the stored int into the full resource name. For example, a missing
    // subnet mask view produces a message ending in :id/remote_config_device_subnet_mask_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, with the view's name in the message, makes a broken layout fail at bind time
    // instead of leaving a null field to fail later when the view is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
