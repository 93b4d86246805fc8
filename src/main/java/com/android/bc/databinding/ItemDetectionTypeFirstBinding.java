/*
 * Binds item_detection_type_first, a ConstraintLayout root with three ImageViews and one TextView,
 * to typed fields. Either inflate overload inflates the layout and passes the result to bind. bind
 * searches the root's children for each id in turn and throws a NullPointerException naming the
 * first one absent, so a returned holder always has all four child fields set.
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

public final class ItemDetectionTypeFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBeta;

  @NonNull
  public final ImageView ivCheckBox;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvType;

  private ItemDetectionTypeFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBeta, @NonNull ImageView ivCheckBox, @NonNull ImageView ivIcon,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivBeta = ivBeta;
    this.ivCheckBox = ivCheckBox;
    this.ivIcon = ivIcon;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetectionTypeFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent provides layout params during inflation, but the root is added to it only when
   * attachToParent is true, and then parent must be non-null.
   */
  @NonNull
  public static ItemDetectionTypeFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_detection_type_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetectionTypeFirstBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is ivBeta, ivCheckBox, ivIcon, tvType. For example, if ivIcon and tvType are both
    // missing, the first two lookups succeed, ivIcon breaks out, and the message names ivIcon.
    missingId: {
      id = R.id.ivBeta;
      ImageView ivBeta = ViewBindings.findChildViewById(rootView, id);
      if (ivBeta == null) {
        break missingId;
      }

      id = R.id.ivCheckBox;
      // A view with this id that is not an ImageView fails with ClassCastException on assignment
      // rather than the missing-id error.
      ImageView ivCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckBox == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new ItemDetectionTypeFirstBinding((ConstraintLayout) rootView, ivBeta, ivCheckBox,
          ivIcon, tvType);
    }
    // Reached only through a break, so id holds the resource id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
