/*
 * Binds mode_edit_layout, a LinearLayout holding a delete image and an edit image, to typed
 * fields. inflate builds the tree and passes its root to bind, which looks up both images by id
 * and builds the binding only if both exist.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class ModeEditLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView modeDeleteButton;

  @NonNull
  public final ImageView modeEditButton;

  /**
   * Private so that instances come only from bind, with both images already found.
   */
  private ModeEditLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView modeDeleteButton, @NonNull ImageView modeEditButton) {
    this.rootView = rootView;
    this.modeDeleteButton = modeDeleteButton;
    this.modeEditButton = modeEditButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attaching, when asked for, is
    // done separately, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.mode_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeEditLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // The delete button is checked first, so if both images are missing the message names
    // mode_delete_button.
    missingId: {
      id = R.id.mode_delete_button;
      ImageView modeDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (modeDeleteButton == null) {
        break missingId;
      }

      id = R.id.mode_edit_button;
      ImageView modeEditButton = ViewBindings.findChildViewById(rootView, id);
      if (modeEditButton == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ModeEditLayoutBinding((LinearLayout) rootView, modeDeleteButton, modeEditButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
