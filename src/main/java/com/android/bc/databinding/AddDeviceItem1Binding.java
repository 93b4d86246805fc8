/*
 * Binds a list item like the CardView variant but rooted at a FrameLayout and without an error
 * image. It holds an add-device icon, a Lottie progress view, an error row, a mask, add, error and
 * name texts, and a dot view. Both inflate overloads end in bind, which must find all eight
 * children before construction can go ahead.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;

public final class AddDeviceItem1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconAddDevice;

  @NonNull
  public final LottieAnimationView imProgress;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final View mask;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vDot;

  private AddDeviceItem1Binding(@NonNull FrameLayout rootView, @NonNull ImageView iconAddDevice,
      @NonNull LottieAnimationView imProgress, @NonNull LinearLayout llError, @NonNull View mask,
      @NonNull TextView tvAdd, @NonNull TextView tvError, @NonNull TextView tvName,
      @NonNull View vDot) {
    this.rootView = rootView;
    this.iconAddDevice = iconAddDevice;
    this.imProgress = imProgress;
    this.llError = llError;
    this.mask = mask;
    this.tvAdd = tvAdd;
    this.tvError = tvError;
    this.tvName = tvName;
    this.vDot = vDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDeviceItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDeviceItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params derived from parent;
    // the addView below attaches it only when requested.
    View root = inflater.inflate(R.layout.add_device_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDeviceItem1Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each lookup assigns id before searching, so when a search returns null the break leaves the
    // failing ID in id. A missing tv_name, for example, skips the v_dot lookup entirely.
    missingId: {
      id = R.id.icon_add_device;
      ImageView iconAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (iconAddDevice == null) {
        break missingId;
      }

      id = R.id.im_progress;
      // A child found under im_progress that is not a LottieAnimationView throws
      // ClassCastException here, not the missing-view exception.
      LottieAnimationView imProgress = ViewBindings.findChildViewById(rootView, id);
      if (imProgress == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_dot;
      View vDot = ViewBindings.findChildViewById(rootView, id);
      if (vDot == null) {
        break missingId;
      }

      // Casting the root to FrameLayout fails with ClassCastException if the layout's top view is
      // some other type.
      return new AddDeviceItem1Binding((FrameLayout) rootView, iconAddDevice, imProgress, llError,
          mask, tvAdd, tvError, tvName, vDot);
    }
    // The resource name of the failing ID is joined into the message, so the exception identifies
    // the view by its layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
