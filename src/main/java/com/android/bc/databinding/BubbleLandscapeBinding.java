/*
 * Binds the views of the bubble_landscape resource, whose root is a MaterialCardView: the root
 * itself, two images and a hint text. inflate creates the tree and calls bind, which casts the
 * root, then looks up each child by id and builds the instance only if all are found.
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

public final class BubbleLandscapeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView; bind takes it from the root rather than by id lookup.
   */
  @NonNull
  public final MaterialCardView bubbleLandscape;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvHint;

  private BubbleLandscapeBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView bubbleLandscape, @NonNull ImageView ivClose,
      @NonNull ImageView ivLogo, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.bubbleLandscape = bubbleLandscape;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bubble_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleLandscapeBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      // Cast before any lookup and before id is set, so a root that is not a MaterialCardView
      // throws ClassCastException at once rather than a missing-view error.
      MaterialCardView bubbleLandscape = (MaterialCardView) rootView;

      // Lookups run iv_close, iv_logo, tv_hint; each is searched under the card, not on the card
      // itself.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new BubbleLandscapeBinding((MaterialCardView) rootView, bubbleLandscape, ivClose,
          ivLogo, tvHint);
    }
    // Example: if iv_logo is absent, iv_close was already found, id now holds R.id.iv_logo, and
    // the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
