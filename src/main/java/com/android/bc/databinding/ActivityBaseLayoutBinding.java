/*
 * Binds the activity_base_layout view tree to typed fields. inflate builds the tree and hands it
 * to bind, which finds the base_center FrameLayout under the root and wraps the two together. If
 * base_center is missing, bind throws a NullPointerException naming the resource.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class ActivityBaseLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout baseCenter;

  private ActivityBaseLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout baseCenter) {
    this.rootView = rootView;
    this.baseCenter = baseCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached and added afterwards, so the parent must be non-null
    // when attachToParent is true. The one-argument inflate passes null and false.
    View root = inflater.inflate(R.layout.activity_base_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the labeled block with id still naming the view it looked for, which
    // the error message then uses.
    missingId: {
      id = R.id.base_center;
      FrameLayout baseCenter = ViewBindings.findChildViewById(rootView, id);
      if (baseCenter == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityBaseLayoutBinding((ConstraintLayout) rootView, baseCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
