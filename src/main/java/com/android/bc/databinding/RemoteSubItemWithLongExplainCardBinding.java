/*
 * Wraps the remote_sub_item_with_long_explain_card layout, whose root is a MaterialCardView, in
 * one image view and two text views. The inflate overloads create the tree and call bind, which
 * finds the three children by id. If one is absent, bind throws a NullPointerException naming the
 * first missing one; otherwise it wraps them together with the cast root.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.google.android.material.card.MaterialCardView;

public final class RemoteSubItemWithLongExplainCardBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final ImageView ivRightImageButton;

  public final TextView tvExtraRightHint;

  public final TextView tvItemName;

  private RemoteSubItemWithLongExplainCardBinding(MaterialCardView rootView,
      ImageView ivRightImageButton, TextView tvExtraRightHint, TextView tvItemName) {
    this.rootView = rootView;
    this.ivRightImageButton = ivRightImageButton;
    this.tvExtraRightHint = tvExtraRightHint;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteSubItemWithLongExplainCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the card root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteSubItemWithLongExplainCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation through addView, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.remote_sub_item_with_long_explain_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteSubItemWithLongExplainCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With three lookups, the order decides which missing id is reported: iv_right_image_button
    // first, then tv_extra_right_hint, then tv_item_name.
    missingId: {
      id = R.id.iv_right_image_button;
      ImageView ivRightImageButton = ViewBindings.findChildViewById(rootView, id);
      if (ivRightImageButton == null) {
        break missingId;
      }

      id = R.id.tv_extra_right_hint;
      TextView tvExtraRightHint = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraRightHint == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // Throws ClassCastException when bind is given a root that is not a MaterialCardView, even
      // if all three children were found.
      return new RemoteSubItemWithLongExplainCardBinding((MaterialCardView) rootView,
          ivRightImageButton, tvExtraRightHint, tvItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
