/*
 * View binding for a cancellable progress layout. The RelativeLayout root holds an inner
 * container, a description text, an animated progress view from the library package and a cancel
 * image. Callers can inflate it through either inflate overload or bind an existing tree. Both
 * paths end in bind, which requires all four children. The binding only caches references and adds
 * no behaviour to the views it holds.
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
import com.bc.library.component.ProgressSurfaceView;

public final class BaseCancelProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout baseProgressContainer;

  @NonNull
  public final TextView baseProgressDescription;

  /**
   * This is the library ProgressSurfaceView type, and the view found by id is cast to it when
   * assigned.
   */
  @NonNull
  public final ProgressSurfaceView baseProgressbarAnimation;

  @NonNull
  public final ImageView baseProgressbarCancleImage;

  private BaseCancelProgressLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout baseProgressContainer, @NonNull TextView baseProgressDescription,
      @NonNull ProgressSurfaceView baseProgressbarAnimation,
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
  public static BaseCancelProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation: the caller decides later where to add the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCancelProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_cancel_progress_layout, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCancelProgressLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in this order: container, description, animation, cancel image. The id of the
    // first view that is absent is turned into its resource name for the error.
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
      ProgressSurfaceView baseProgressbarAnimation = ViewBindings.findChildViewById(rootView, id);
      if (baseProgressbarAnimation == null) {
        break missingId;
      }

      id = R.id.base_progressbar_cancle_image;
      ImageView baseProgressbarCancleImage = ViewBindings.findChildViewById(rootView, id);
      if (baseProgressbarCancleImage == null) {
        break missingId;
      }

      // The root itself is cast to RelativeLayout. baseProgressContainer is a separate child found
      // by id, not the root.
      return new BaseCancelProgressLayoutBinding((RelativeLayout) rootView, baseProgressContainer,
          baseProgressDescription, baseProgressbarAnimation, baseProgressbarCancleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
