/*
 * Binds a card-shaped list item rooted at a CardView. It shows an add-device icon, a name, an add
 * label, a Lottie progress animation, an error row with image and text, a mask view and a dot
 * view. The two inflate overloads inflate the layout and delegate to bind, which looks up all nine
 * children and either constructs the binding or throws an exception naming the first one absent.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;

public final class AddDeviceItem1BaseBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView iconAddDevice;

  @NonNull
  public final ImageView imError;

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

  /**
   * Private; bind is the only caller and passes children already checked to be non-null, so every
   * public field is set once and is never null.
   */
  private AddDeviceItem1BaseBinding(@NonNull CardView rootView, @NonNull ImageView iconAddDevice,
      @NonNull ImageView imError, @NonNull LottieAnimationView imProgress,
      @NonNull LinearLayout llError, @NonNull View mask, @NonNull TextView tvAdd,
      @NonNull TextView tvError, @NonNull TextView tvName, @NonNull View vDot) {
    this.rootView = rootView;
    this.iconAddDevice = iconAddDevice;
    this.imError = imError;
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
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDeviceItem1BaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDeviceItem1BaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout params here; attaching is left to the explicit addView step.
    View root = inflater.inflate(R.layout.add_device_item1_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDeviceItem1BaseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups run in declaration order, so if both im_error and mask are missing, only im_error is
    // reported, because the break fires at the first null while id still holds that ID.
    missingId: {
      id = R.id.icon_add_device;
      ImageView iconAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (iconAddDevice == null) {
        break missingId;
      }

      id = R.id.im_error;
      ImageView imError = ViewBindings.findChildViewById(rootView, id);
      if (imError == null) {
        break missingId;
      }

      id = R.id.im_progress;
      // The progress indicator is typed as LottieAnimationView, so a different view class under
      // im_progress throws ClassCastException at this assignment instead of reaching the
      // missing-view path.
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

      // The CardView cast applies to the root itself, which is never searched by ID.
      return new AddDeviceItem1BaseBinding((CardView) rootView, iconAddDevice, imError, imProgress,
          llError, mask, tvAdd, tvError, tvName, vDot);
    }
    // Only reachable by breaking out of the block above, so id always names the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
