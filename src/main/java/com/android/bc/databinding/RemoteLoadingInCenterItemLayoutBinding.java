/*
 * Binds remote_loading_in_center_item_layout, a FrameLayout holding a TextView and a
 * LottieAnimationView, to two public fields. inflate creates the layout and delegates to bind.
 * bind looks up loading_in_center_content_tv, then loading_in_center_loading_image, and throws
 * naming whichever it fails to find first.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;

public final class RemoteLoadingInCenterItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView loadingInCenterContentTv;

  @NonNull
  public final LottieAnimationView loadingInCenterLoadingImage;

  /**
   * Private, so instances come only from bind, after both children are found.
   */
  private RemoteLoadingInCenterItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView loadingInCenterContentTv,
      @NonNull LottieAnimationView loadingInCenterLoadingImage) {
    this.rootView = rootView;
    this.loadingInCenterContentTv = loadingInCenterContentTv;
    this.loadingInCenterLoadingImage = loadingInCenterLoadingImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteLoadingInCenterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteLoadingInCenterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only informs inflation; the root is attached afterwards by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.remote_loading_in_center_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteLoadingInCenterItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor call; id then holds the id whose lookup
    // returned null.
    missingId: {
      id = R.id.loading_in_center_content_tv;
      TextView loadingInCenterContentTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingInCenterContentTv == null) {
        break missingId;
      }

      id = R.id.loading_in_center_loading_image;
      LottieAnimationView loadingInCenterLoadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingInCenterLoadingImage == null) {
        break missingId;
      }

      // bind requires a FrameLayout root; any other type throws ClassCastException here.
      return new RemoteLoadingInCenterItemLayoutBinding((FrameLayout) rootView,
          loadingInCenterContentTv, loadingInCenterLoadingImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
