/*
 * Binds item_authorization_duration, a ConstraintLayout root with an ImageView, a TextView and a
 * plain View, to typed fields. Either inflate overload inflates the layout and calls bind. bind
 * searches the root's children for the three ids in a fixed order and throws on the first one
 * absent, so every field of a returned holder is set.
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

public final class ItemAuthorizationDurationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemAuthorizationDuration;

  @NonNull
  public final TextView tvItemAuthorizationDuration;

  /**
   * Typed as plain View, so only View methods are available on it without a further cast.
   */
  @NonNull
  public final View vRemoteSubLine;

  private ItemAuthorizationDurationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemAuthorizationDuration,
      @NonNull TextView tvItemAuthorizationDuration, @NonNull View vRemoteSubLine) {
    this.rootView = rootView;
    this.ivItemAuthorizationDuration = ivItemAuthorizationDuration;
    this.tvItemAuthorizationDuration = tvItemAuthorizationDuration;
    this.vRemoteSubLine = vRemoteSubLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuthorizationDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; otherwise parent.addView throws
   * NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static ItemAuthorizationDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_authorization_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuthorizationDurationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run ivItemAuthorizationDuration, tvItemAuthorizationDuration, then v_remote_sub_line.
    // For example, if only the line view is missing, the first two lookups succeed and the
    // exception names v_remote_sub_line.
    missingId: {
      id = R.id.ivItemAuthorizationDuration;
      ImageView ivItemAuthorizationDuration = ViewBindings.findChildViewById(rootView, id);
      if (ivItemAuthorizationDuration == null) {
        break missingId;
      }

      id = R.id.tvItemAuthorizationDuration;
      TextView tvItemAuthorizationDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAuthorizationDuration == null) {
        break missingId;
      }

      id = R.id.v_remote_sub_line;
      View vRemoteSubLine = ViewBindings.findChildViewById(rootView, id);
      if (vRemoteSubLine == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new ItemAuthorizationDurationBinding((ConstraintLayout) rootView,
          ivItemAuthorizationDuration, tvItemAuthorizationDuration, vRemoteSubLine);
    }
    // The numeric id is turned into its resource name so the exception message says which layout
    // id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
