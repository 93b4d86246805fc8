/*
 * Holds typed references to the views of the fragment_tutorial_step_7 layout. Inflation goes
 * through either inflate overload, which ends in bind. A caller with an existing root calls bind
 * directly. bind finds the button, Lottie animation view and text container by id and stops at the
 * first one missing. When all exist, it casts the root to ConstraintLayout and constructs the
 * instance, so the four fields are non-null and immutable.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.bralerex.design.component.button.BCLoadingButton;

public final class FragmentTutorialStep7Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCLoadingButton bcBtn;

  @NonNull
  public final LottieAnimationView ivImage;

  @NonNull
  public final LinearLayout llContentText;

  private FragmentTutorialStep7Binding(@NonNull ConstraintLayout rootView,
      @NonNull BCLoadingButton bcBtn, @NonNull LottieAnimationView ivImage,
      @NonNull LinearLayout llContentText) {
    this.rootView = rootView;
    this.bcBtn = bcBtn;
    this.ivImage = ivImage;
    this.llContentText = llContentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialStep7Binding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent and no attach, so layout parameters from the root element are not
    // applied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialStep7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the layout root instead of parent; any attach to parent
    // is done by the addView below.
    View root = inflater.inflate(R.layout.fragment_tutorial_step_7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialStep7Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break leaves the id of the first absent view.
    // Example: bcBtn found, iv_image missing; the block exits, id is R.id.iv_image, and
    // ll_content_text is never searched.
    missingId: {
      id = R.id.bcBtn;
      BCLoadingButton bcBtn = ViewBindings.findChildViewById(rootView, id);
      if (bcBtn == null) {
        break missingId;
      }

      id = R.id.iv_image;
      LottieAnimationView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_content_text;
      LinearLayout llContentText = ViewBindings.findChildViewById(rootView, id);
      if (llContentText == null) {
        break missingId;
      }

      return new FragmentTutorialStep7Binding((ConstraintLayout) rootView, bcBtn, ivImage,
          llContentText);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // identified in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
