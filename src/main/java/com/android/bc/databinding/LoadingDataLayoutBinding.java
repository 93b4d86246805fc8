/*
 * Exposes the failure image and the Lottie loading animation of loading_data_layout. The layout is
 * inflated directly into a required parent, which then acts as the root. bind checks
 * load_failed_img first and load_img second, throwing with the resource name of whichever is
 * missing first.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;

public final class LoadingDataLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView loadFailedImg;

  @NonNull
  public final LottieAnimationView loadImg;

  private LoadingDataLayoutBinding(@NonNull View rootView, @NonNull ImageView loadFailedImg,
      @NonNull LottieAnimationView loadImg) {
    this.rootView = rootView;
    this.loadFailedImg = loadFailedImg;
    this.loadImg = loadImg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected at once, since there would be nowhere to attach the views and no
    // root to hand to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // When attaching, inflate returns parent itself, so ignoring the result loses nothing; the
    // children now live inside parent.
    inflater.inflate(R.layout.loading_data_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static LoadingDataLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the exception below names the exact view that failed.
    // load_img is never searched if load_failed_img is already absent.
    missingId: {
      id = R.id.load_failed_img;
      ImageView loadFailedImg = ViewBindings.findChildViewById(rootView, R.id.load_failed_img);
      if (loadFailedImg == null) {
        break missingId;
      }

      id = R.id.load_img;
      LottieAnimationView loadImg = ViewBindings.findChildViewById(rootView, R.id.load_img);
      if (loadImg == null) {
        break missingId;
      }

      return new LoadingDataLayoutBinding(rootView, loadFailedImg, loadImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
