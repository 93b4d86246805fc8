/*
 * Binds the item_nvr_wifi views to typed fields: inflate puts the layout's views into the given
 * parent and passes the parent to bind. bind looks up five child views in order and builds the
 * binding only when all of them exist, otherwise throwing with the name of the first one missing.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

/**
 * Binds R.layout.item_nvr_wifi. The root is the parent the layout was inflated into.
 */
public final class ItemNvrWifiBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View viewClick;

  private ItemNvrWifiBinding(@NonNull View rootView, @NonNull ImageView ivEye, @NonNull TextView tvName, @NonNull TextView tvPassword, @NonNull TextView tvType, @NonNull View viewClick) {
    this.rootView = rootView;
    this.ivEye = ivEye;
    this.tvName = tvName;
    this.tvPassword = tvPassword;
    this.tvType = tvType;
    this.viewClick = viewClick;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNvrWifiBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws at once, since the parent becomes the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_nvr_wifi, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemNvrWifiBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the id of the view just looked up, the first one missing; for
    // example, a layout without view_click fails after the four earlier lookups succeed.
    missingId: {
      id = R.id.iv_eye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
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

      // viewClick is typed as a plain View, so any view class with this id passes.
      id = R.id.view_click;
      View viewClick = ViewBindings.findChildViewById(rootView, id);
      if (viewClick == null) {
        break missingId;
      }

      return new ItemNvrWifiBinding(rootView, ivEye, tvName, tvPassword, tvType, viewClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
