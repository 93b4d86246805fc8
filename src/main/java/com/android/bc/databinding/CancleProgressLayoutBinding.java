/*
 * Wraps the cancle_progress_layout resource in an object holding typed references to its
 * RelativeLayout root and four named child views. Both inflate overloads lead into bind, which
 * looks up each child under the root and stops at the first one it cannot find, so every public
 * field of a returned instance is non-null. An instance keeps no state beyond these references.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class CancleProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout baseProgressContainer;

  @NonNull
  public final TextView baseProgressDescription;

  @NonNull
  public final ImageView baseProgressbarAnimation;

  @NonNull
  public final ImageView baseProgressbarCancleImage;

  /**
   * Private, so bind is the only way to build an instance; every reference reaching this
   * constructor has already been found and checked for null.
   */
  private CancleProgressLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout baseProgressContainer,
      @NonNull TextView baseProgressDescription, @NonNull ImageView baseProgressbarAnimation,
      @NonNull ImageView baseProgressbarCancleImage) {
    this.rootView = rootView;
    this.baseProgressContainer = baseProgressContainer;
    this.baseProgressDescription = baseProgressDescription;
    this.baseProgressbarAnimation = baseProgressbarAnimation;
    this.baseProgressbarCancleImage = baseProgressbarCancleImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancleProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancleProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout parameters; attaching is done by hand below.
    View root = inflater.inflate(R.layout.cancle_progress_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here; the one-argument overload passes
      // false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancleProgressLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.base_progress_container;
      RelativeLayout baseProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseProgressContainer == null) {
        break missingId;
      }

      id = R.id.base_progress_description;
      TextView baseProgressDescription = ViewBindings.findChildViewById(rootView, id);
      if (baseProgressDescription == null) {
        break missingId;
      }

      id = R.id.base_progressbar_animation;
      ImageView baseProgressbarAnimation = ViewBindings.findChildViewById(rootView, id);
      if (baseProgressbarAnimation == null) {
        break missingId;
      }

      id = R.id.base_progressbar_cancle_image;
      ImageView baseProgressbarCancleImage = ViewBindings.findChildViewById(rootView, id);
      if (baseProgressbarCancleImage == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level view is a RelativeLayout; any other root type
      // throws ClassCastException here, not the NullPointerException below.
      return new CancleProgressLayoutBinding((RelativeLayout) rootView, baseProgressContainer,
          baseProgressDescription, baseProgressbarAnimation, baseProgressbarCancleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
