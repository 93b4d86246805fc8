/*
 * Binds one silence_duration_item_layout view: a ConstraintLayout root with bottomLine,
 * ivSelectButton and tvDuration. inflate hands the inflated tree to bind, which requires all three
 * children before building the object. A failed lookup throws with the resource name of the first
 * missing ID.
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

public final class SilenceDurationItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying the ID bottomLine satisfies the lookup.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView ivSelectButton;

  @NonNull
  public final TextView tvDuration;

  private SilenceDurationItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull ImageView ivSelectButton, @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivSelectButton = ivSelectButton;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SilenceDurationItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SilenceDurationItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; the root is added to parent below only on request, and a true flag
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.silence_duration_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SilenceDurationItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Order is bottomLine, ivSelectButton, tvDuration; if bottomLine is found but ivSelectButton
    // is not, id holds ivSelectButton's ID when control reaches the throw.
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.ivSelectButton;
      ImageView ivSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectButton == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new SilenceDurationItemLayoutBinding((ConstraintLayout) rootView, bottomLine,
          ivSelectButton, tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
