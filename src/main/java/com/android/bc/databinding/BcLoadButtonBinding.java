/*
 * Gives typed access to the bc_load_button layout, a RelativeLayout holding a gradient button and
 * a progress image. inflate builds the hierarchy and passes its root to bind. bind requires both
 * children and throws NullPointerException naming the first one absent.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCGradientButton;

public final class BcLoadButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BCGradientButton bottomButton;

  @NonNull
  public final ImageView imProgress;

  private BcLoadButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull BCGradientButton bottomButton, @NonNull ImageView imProgress) {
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
    // Attaching is left to the addView call below, so bind always receives the inflated
    // RelativeLayout and not the parent.
    View root = inflater.inflate(R.layout.bc_load_button, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BcLoadButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // bottom_button is checked before im_progress; if both are missing, id is left at
    // R.id.bottom_button and only that name is reported.
    missingId: {
      id = R.id.bottom_button;
      BCGradientButton bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.im_progress;
      ImageView imProgress = ViewBindings.findChildViewById(rootView, id);
      if (imProgress == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new BcLoadButtonBinding((RelativeLayout) rootView, bottomButton, imProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
