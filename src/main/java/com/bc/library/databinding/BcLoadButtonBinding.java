/*
 * View binding for the layout bc_load_button. inflate() builds the layout and passes it to bind().
 * bind() finds a BCGradientButton and a LottieAnimationView by id and keeps them. If either is
 * missing, it throws a NullPointerException naming that id. The root is cast to RelativeLayout.
 */
package com.bc.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bc.library.R;
import com.bc.library.component.BCGradientButton;

public final class BcLoadButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BCGradientButton bottomButton;

  @NonNull
  public final LottieAnimationView imProgress;

  private BcLoadButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull BCGradientButton bottomButton, @NonNull LottieAnimationView imProgress) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.imProgress = imProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BcLoadButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BcLoadButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // It always inflates with attach false and adds the view separately, so bind() receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.bc_load_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BcLoadButtonBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the message after a break names the missing view.
    int id;
    missingId: {
      id = R.id.bottom_button;
      BCGradientButton bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.im_progress;
      LottieAnimationView imProgress = ViewBindings.findChildViewById(rootView, id);
      if (imProgress == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new BcLoadButtonBinding((RelativeLayout) rootView, bottomButton, imProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
