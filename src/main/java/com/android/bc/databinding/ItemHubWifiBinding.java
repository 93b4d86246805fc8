/*
 * Binds the item_hub_wifi views to typed fields. inflate adds the layout's views straight into the
 * given parent and then hands that parent to bind, which looks up eight child views one by one in
 * a fixed order. The first lookup that finds nothing stops the search, and bind throws naming that
 * view's resource. A binding is built only when every view is found, so each field is non-null
 * from then on.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.view.CardItemView;
import com.android.bc.view.NewSwitch;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

/**
 * Binds R.layout.item_hub_wifi. The root is the parent the layout was inflated into.
 */
public final class ItemHubWifiBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final CardItemView itemChannel;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final NewSwitch switchButton;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvType;

  /**
   * Only bind calls this, and only once all eight views were found.
   */
  private ItemHubWifiBinding(@NonNull View rootView, @NonNull LottieAnimationView loading, @NonNull CardItemView itemChannel, @NonNull ImageView ivEdit, @NonNull ImageView ivEye, @NonNull NewSwitch switchButton, @NonNull TextView tvName, @NonNull TextView tvPassword, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.loading = loading;
    this.itemChannel = itemChannel;
    this.ivEdit = ivEdit;
    this.ivEye = ivEye;
    this.switchButton = switchButton;
    this.tvName = tvName;
    this.tvPassword = tvPassword;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHubWifiBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required, not optional: the layout's views land in it and it becomes the
    // binding's root, so a null parent throws here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater's return value is dropped; bind searches the parent, which now holds the new
    // views.
    inflater.inflate(R.layout.item_hub_wifi, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemHubWifiBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so on a break id holds the first missing view's
    // id for the message below.
    missingId: {
      id = R.id.loading;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.item_channel;
      CardItemView itemChannel = ViewBindings.findChildViewById(rootView, id);
      if (itemChannel == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.switch_button;
      NewSwitch switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemHubWifiBinding(rootView, loading, itemChannel, ivEdit, ivEye, switchButton, tvName, tvPassword, tvType);
    }
    // getResourceName gives the full name, such as com.android.bc:id/tv_type, so the error says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
