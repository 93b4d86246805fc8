/*
 * Wraps one inflated list-item layout holding an image, a loading animation, a switch and a text
 * label, and gives callers typed references to those views. Either inflate method builds the tree
 * from R.layout.item_smart_device and passes its root to bind. bind resolves every child id and
 * then builds the object. bind can also be called directly on a view that is already inflated, as
 * long as its root is a LinearLayoutCompat and all four ids are present beneath it.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.component.SwitchButton;

public final class ItemSmartDeviceBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as the narrower
   * LinearLayoutCompat type instead of a plain View.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivDeviceImage;

  @NonNull
  public final LottieAnimationView lottieLoadingView;

  @NonNull
  public final SwitchButton switchBtn;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  private ItemSmartDeviceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivDeviceImage, @NonNull LottieAnimationView lottieLoadingView,
      @NonNull SwitchButton switchBtn, @NonNull AppCompatTextView tvDeviceName) {
    this.rootView = rootView;
    this.ivDeviceImage = ivDeviceImage;
    this.lottieLoadingView = lottieLoadingView;
    this.switchBtn = switchBtn;
    this.tvDeviceName = tvDeviceName;
  }

  @NonNull
  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmartDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the item root gets no parent-supplied layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmartDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the item root rather than parent, while a non-null parent
    // still supplies layout params. Attaching is left to addView, so attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_smart_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmartDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.ivDeviceImage;
      AppCompatImageView ivDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.lottieLoadingView;
      LottieAnimationView lottieLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoadingView == null) {
        break missingId;
      }

      id = R.id.switchBtn;
      SwitchButton switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      AppCompatTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // This cast throws ClassCastException when bind is given a root that is not a
      // LinearLayoutCompat.
      return new ItemSmartDeviceBinding((LinearLayoutCompat) rootView, ivDeviceImage,
          lottieLoadingView, switchBtn, tvDeviceName);
    }
    // id still holds the last id tried, so the message names the first view not found. For
    // example, a layout lacking both switchBtn and tvDeviceName reports only switchBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
