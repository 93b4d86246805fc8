/*
 * View binding for the layout base_cancel_progress_layout. inflate() builds the layout and passes
 * its root to bind(). bind() finds a container, a description text, a ProgressSurfaceView and an
 * image by id, and keeps typed references to them. bind() throws a NullPointerException naming the
 * first id it cannot find. It also casts the root to RelativeLayout, so the layout's root must be
 * one.
 */
package com.bc.library.databinding;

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

import com.bc.library.R;
import com.bc.library.component.ProgressSurfaceView;

public final class BaseCancelProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout baseProgressContainer;

  @NonNull
  public final TextView baseProgressDescription;

  @NonNull
  public final ProgressSurfaceView baseProgressbarAnimation;

  @NonNull
  public final ImageView baseProgressbarCancleImage;

  private BaseCancelProgressLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout baseProgressContainer,
      @NonNull TextView baseProgressDescription,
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
    // With no parent, the inflated root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseCancelProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // It always inflates with attach false and adds the view separately. That way bind() receives
    // the inflated root itself; inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.base_cancel_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseCancelProgressLayoutBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up. After a break, it therefore names the view
    // that was missing.
    int id;
    // Any break jumps past the return statement straight to the throw below the block.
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

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new BaseCancelProgressLayoutBinding((RelativeLayout) rootView, baseProgressContainer,
          baseProgressDescription, baseProgressbarAnimation, baseProgressbarCancleImage);
    }
    // getResourceName gives a package:type/entry string, so the exception names the layout id
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
