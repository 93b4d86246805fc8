/*
 * Binds the dragging view layout, a LinearLayout root holding a name text and a position image, to
 * typed fields. inflate creates the tree and hands its root to bind. bind looks up both children
 * and either returns a binding or throws a NullPointerException naming the first id that was not
 * found.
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

public final class DraggingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView draggingName;

  @NonNull
  public final ImageView positionImg;

  private DraggingViewBinding(@NonNull LinearLayout rootView, @NonNull TextView draggingName,
      @NonNull ImageView positionImg) {
    this.rootView = rootView;
    this.draggingName = draggingName;
    this.positionImg = positionImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraggingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root carries no layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraggingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dragging_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraggingViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // dragging_name is checked before position_img, so if both are absent the message names
      // dragging_name.
      id = R.id.dragging_name;
      TextView draggingName = ViewBindings.findChildViewById(rootView, id);
      if (draggingName == null) {
        break missingId;
      }

      id = R.id.position_img;
      ImageView positionImg = ViewBindings.findChildViewById(rootView, id);
      if (positionImg == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, matching the type that getRoot returns.
      return new DraggingViewBinding((LinearLayout) rootView, draggingName, positionImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
