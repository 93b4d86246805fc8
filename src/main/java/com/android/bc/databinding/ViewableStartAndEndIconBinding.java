/*
 * Gives typed access to the start icon, end icon and title of the viewable_start_and_end_icon
 * layout under its ConstraintLayout root. Both inflate overloads inflate that layout and pass the
 * root to bind. bind looks up the three children by id and throws a NullPointerException naming
 * the first one that is absent.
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

public final class ViewableStartAndEndIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEndIcon;

  @NonNull
  public final ImageView ivStartIcon;

  @NonNull
  public final TextView tvTitle;

  private ViewableStartAndEndIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEndIcon, @NonNull ImageView ivStartIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivEndIcon = ivEndIcon;
    this.ivStartIcon = ivStartIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewableStartAndEndIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewableStartAndEndIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's ConstraintLayout rather than parent.
    // parent is still used for layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.viewable_start_and_end_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewableStartAndEndIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run end icon, then start icon, then title, so if several ids are absent the
      // error names the end icon first.
      id = R.id.iv_endIcon;
      ImageView ivEndIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEndIcon == null) {
        break missingId;
      }

      id = R.id.iv_startIcon;
      ImageView ivStartIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivStartIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout root is not a
      // ConstraintLayout.
      return new ViewableStartAndEndIconBinding((ConstraintLayout) rootView, ivEndIcon, ivStartIcon,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
