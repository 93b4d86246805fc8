/*
 * Binds fisheye_install_method_layout, exposing three ImageViews, a BCLoadButton and a TextView as
 * typed fields. Both inflate overloads build the layout and pass it to bind. bind looks each child
 * up in a fixed order and calls the private constructor once all five are present. A missing child
 * ends the search with a NullPointerException carrying its resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCLoadButton;

/**
 * A view binding class for the fisheye_install_method_layout.xml
 */
public final class FisheyeInstallMethodLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hangingImage;

  @NonNull
  public final ImageView liftingImage;

  @NonNull
  public final BCLoadButton nextStepButton;

  @NonNull
  public final ImageView standingImage;

  @NonNull
  public final TextView stepTv;

  private FisheyeInstallMethodLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView hangingImage, @NonNull ImageView liftingImage,
      @NonNull BCLoadButton nextStepButton, @NonNull ImageView standingImage,
      @NonNull TextView stepTv) {
    this.rootView = rootView;
    this.hangingImage = hangingImage;
    this.liftingImage = liftingImage;
    this.nextStepButton = nextStepButton;
    this.standingImage = standingImage;
    this.stepTv = stepTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FisheyeInstallMethodLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned unattached, with no
    // parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FisheyeInstallMethodLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation rather than by the inflater, so the
    // binding is created from the same root whether or not it is attached.
    View root = inflater.inflate(R.layout.fisheye_install_method_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FisheyeInstallMethodLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Lookups run hanging_image, lifting_image, next_step_button, standing_image, step_tv; if
    // lifting_image and step_tv were both missing, the error would name lifting_image because the
    // block is left there.
    missingId: {
      id = R.id.hanging_image;
      ImageView hangingImage = ViewBindings.findChildViewById(rootView, id);
      if (hangingImage == null) {
        break missingId;
      }

      id = R.id.lifting_image;
      ImageView liftingImage = ViewBindings.findChildViewById(rootView, id);
      if (liftingImage == null) {
        break missingId;
      }

      id = R.id.next_step_button;
      BCLoadButton nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.standing_image;
      ImageView standingImage = ViewBindings.findChildViewById(rootView, id);
      if (standingImage == null) {
        break missingId;
      }

      id = R.id.step_tv;
      TextView stepTv = ViewBindings.findChildViewById(rootView, id);
      if (stepTv == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root must be a LinearLayout for the
      // cast.
      return new FisheyeInstallMethodLayoutBinding((LinearLayout) rootView, hangingImage,
          liftingImage, nextStepButton, standingImage, stepTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
