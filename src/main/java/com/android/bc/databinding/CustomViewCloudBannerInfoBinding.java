/*
 * Inflates the custom_view_cloud_banner_info resource straight into a caller-supplied parent,
 * which then serves as the binding's root. bind searches that root for three ids and throws on the
 * first one missing.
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

public final class CustomViewCloudBannerInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView cloudIcon;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final TextView tvCloud;

  private CustomViewCloudBannerInfoBinding(@NonNull View rootView, @NonNull ImageView cloudIcon,
      @NonNull ImageView rightImg, @NonNull TextView tvCloud) {
    this.rootView = rootView;
    this.cloudIcon = cloudIcon;
    this.rightImg = rightImg;
    this.tvCloud = tvCloud;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewCloudBannerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // bind below runs on parent itself, so a null parent is rejected up front with a message
    // naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate adds the layout's views to parent; the
    // return value is ignored because bind works on parent, whose children now include the three
    // views.
    inflater.inflate(R.layout.custom_view_cloud_banner_info, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomViewCloudBannerInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cloud_icon;
      ImageView cloudIcon = ViewBindings.findChildViewById(rootView, id);
      if (cloudIcon == null) {
        break missingId;
      }

      id = R.id.rightImg;
      ImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.tv_cloud;
      TextView tvCloud = ViewBindings.findChildViewById(rootView, id);
      if (tvCloud == null) {
        break missingId;
      }

      // rootView stays a plain View and no cast is made, so any view type holding the three ids is
      // accepted.
      return new CustomViewCloudBannerInfoBinding(rootView, cloudIcon, rightImg, tvCloud);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
