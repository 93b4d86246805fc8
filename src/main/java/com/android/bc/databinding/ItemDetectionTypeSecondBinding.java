/*
 * Binds item_detection_type_second, a ConstraintLayout root with an ImageView, a plain View and a
 * TextView, to typed fields. Both inflate overloads lead to bind. bind looks each child up by id
 * and throws on the first one missing, so a holder is returned only when all three are present.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class ItemDetectionTypeSecondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheckBox;

  /**
   * Declared as plain View, so any view type under this id is accepted, and only View methods are
   * available without a cast.
   */
  @NonNull
  public final View ivPoint;

  @NonNull
  public final TextView tvChildType;

  private ItemDetectionTypeSecondBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCheckBox, @NonNull View ivPoint, @NonNull TextView tvChildType) {
    this.rootView = rootView;
    this.ivCheckBox = ivCheckBox;
    this.ivPoint = ivPoint;
    this.tvChildType = tvChildType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetectionTypeSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, addView throws NullPointerException after
   * inflation.
   */
  @NonNull
  public static ItemDetectionTypeSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_detection_type_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetectionTypeSecondBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run ivCheckBox, ivPoint, then tvChildType. id is updated before each search, so
    // after a break it names the first id not found beneath the root.
    missingId: {
      id = R.id.ivCheckBox;
      ImageView ivCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckBox == null) {
        break missingId;
      }

      id = R.id.ivPoint;
      View ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.tvChildType;
      TextView tvChildType = ViewBindings.findChildViewById(rootView, id);
      if (tvChildType == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ItemDetectionTypeSecondBinding((ConstraintLayout) rootView, ivCheckBox, ivPoint,
          tvChildType);
    }
    // The resource name of id is appended to the message, so the error shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
