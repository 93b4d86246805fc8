/*
 * Binds a layout whose RelativeLayout root holds a second RelativeLayout container, a description
 * TextView and a ProgressSurfaceView, and stores each in a final field. The outer view comes from
 * getRoot and the inner container from its own field; the two are different views. inflate builds
 * the tree and can attach it to a parent, then bind looks up the three children in order. If any
 * child cannot be found, bind throws instead of returning a partial holder.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.ProgressSurfaceView;

public final class DescriptionProgressBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout descriptionProgressContainer;

  @NonNull
  public final TextView descriptionProgressDescription;

  @NonNull
  public final ProgressSurfaceView descriptionProgressbarImage;

  private DescriptionProgressBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout descriptionProgressContainer,
      @NonNull TextView descriptionProgressDescription,
      @NonNull ProgressSurfaceView descriptionProgressbarImage) {
    this.rootView = rootView;
    this.descriptionProgressContainer = descriptionProgressContainer;
    this.descriptionProgressDescription = descriptionProgressDescription;
    this.descriptionProgressbarImage = descriptionProgressbarImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DescriptionProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view with no parent, so the root gets no layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DescriptionProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned value is the inflated root, not parent. Attaching,
    // when requested, happens through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.description_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DescriptionProgressBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, so this container is always a view below the root. If rootView is not a ViewGroup,
      // this first lookup returns null and bind throws for this ID.
      id = R.id.description_progress_container;
      RelativeLayout descriptionProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionProgressContainer == null) {
        break missingId;
      }

      id = R.id.description_progress_description;
      TextView descriptionProgressDescription = ViewBindings.findChildViewById(rootView, id);
      if (descriptionProgressDescription == null) {
        break missingId;
      }

      id = R.id.description_progressbar_image;
      ProgressSurfaceView descriptionProgressbarImage = ViewBindings.findChildViewById(rootView, id);
      if (descriptionProgressbarImage == null) {
        break missingId;
      }

      // All three views were found at this point. The cast requires the root to be a
      // RelativeLayout.
      return new DescriptionProgressBarBinding((RelativeLayout) rootView,
          descriptionProgressContainer, descriptionProgressDescription,
          descriptionProgressbarImage);
    }
    // Names the ID that failed. For example, if only description_progressbar_image is missing, the
    // message names it after two successful lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
