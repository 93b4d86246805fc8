/*
 * Binds a state indicator made of an icon, a Lottie loading animation and a status text that is
 * inflated straight into a caller-supplied parent. Unlike the row bindings, the root here is the
 * parent itself: inflate adds the layout's views to parent and then binds parent, so getRoot
 * returns the container rather than a separate view.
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

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;

public final class ItemDeviceListStateViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final TextView tvState;

  private ItemDeviceListStateViewBinding(@NonNull View rootView, @NonNull ImageView ivState,
      @NonNull LottieAnimationView loadingAnimation, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivState = ivState;
    this.loadingAnimation = loadingAnimation;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceListStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views are attached into it and it becomes the
    // root. The explicit check fails early with the argument's name even when the annotation is
    // ignored.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so no addView call follows; bind then searches
    // parent for the three children.
    inflater.inflate(R.layout.item_device_list_state_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemDeviceListStateViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivState;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.loadingAnimation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      return new ItemDeviceListStateViewBinding(rootView, ivState, loadingAnimation, tvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
