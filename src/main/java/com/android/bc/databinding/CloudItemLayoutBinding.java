/*
 * Binds the two required children of the cloud_item_layout layout, a CloudSnapImageView and a
 * TextView under a FrameLayout root, by looking them up in bind, which both inflate overloads
 * call.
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

import com.android.bc.R;
import com.android.bc.component.CloudSnapImageView;

public final class CloudItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CloudSnapImageView imSnap;

  @NonNull
  public final TextView tvTime;

  private CloudItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CloudSnapImageView imSnap, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imSnap = imSnap;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the FrameLayout root itself; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.cloud_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // If rootView is not a ViewGroup, findChildViewById has no children to search, so the first
    // lookup returns null and the message names im_snap.
    missingId: {
      id = R.id.im_snap;
      CloudSnapImageView imSnap = ViewBindings.findChildViewById(rootView, id);
      if (imSnap == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when both views exist; the cast still throws ClassCastException if the root
      // is not a FrameLayout.
      return new CloudItemLayoutBinding((FrameLayout) rootView, imSnap, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
