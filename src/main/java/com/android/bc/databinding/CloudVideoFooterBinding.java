/*
 * Binds the cloud_video_footer layout, a RelativeLayout holding a Lottie animation view and a text
 * view, to typed fields. inflate builds the tree and passes its root to bind, which finds both
 * children in a fixed order. bind either returns a binding with every field non-null or throws,
 * naming the first id it could not find.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;

/**
 * <p>It connects the views which have ids in the corresponding Layout file with
 * the attribute of this class.
 * </p>
 */
public final class CloudVideoFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView loadingImg;

  @NonNull
  public final TextView stateTv;

  private CloudVideoFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView loadingImg, @NonNull TextView stateTv) {
    this.rootView = rootView;
    this.loadingImg = loadingImg;
    this.stateTv = stateTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudVideoFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudVideoFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent supplies the root's layout params but returns the root itself;
    // attachment is left to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cloud_video_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudVideoFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the error path below, so the constructor is
    // reached only when both children exist.
    missingId: {
      id = R.id.loading_img;
      LottieAnimationView loadingImg = ViewBindings.findChildViewById(rootView, id);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.state_tv;
      TextView stateTv = ViewBindings.findChildViewById(rootView, id);
      if (stateTv == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new CloudVideoFooterBinding((RelativeLayout) rootView, loadingImg, stateTv);
    }
    // id still holds the failed lookup: if loading_img is found but state_tv is not, the message
    // names state_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
