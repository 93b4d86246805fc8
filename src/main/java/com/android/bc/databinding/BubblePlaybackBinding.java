/*
 * Binds the views of the bubble_playback resource, whose root is a MaterialCardView: the root, a
 * close image, a ConstraintLayout Barrier and two text views. bind casts the root, looks up the
 * four children by id in a fixed order and builds the instance only when none is missing; inflate
 * creates the tree and then calls bind.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.google.android.material.card.MaterialCardView;

public final class BubblePlaybackBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The root card itself, the same object getRoot returns.
   */
  @NonNull
  public final MaterialCardView bubblePlayback;

  @NonNull
  public final ImageView ivClose;

  /**
   * A Barrier is a ConstraintLayout helper view; it is found by id like any other child and must
   * be present, or binding fails.
   */
  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final TextView tvGoS;

  @NonNull
  public final TextView tvHint;

  private BubblePlaybackBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView bubblePlayback, @NonNull ImageView ivClose,
      @NonNull Barrier topBarrier, @NonNull TextView tvGoS, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.bubblePlayback = bubblePlayback;
    this.ivClose = ivClose;
    this.topBarrier = topBarrier;
    this.tvGoS = tvGoS;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BubblePlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the view is added to it only after
   * inflation, while the inflater uses parent just for layout params.
   */
  @NonNull
  public static BubblePlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bubble_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubblePlaybackBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      // Uses the root itself, cast once; a root of another class fails here with
      // ClassCastException before id is ever set.
      MaterialCardView bubblePlayback = (MaterialCardView) rootView;

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The barrier is checked after iv_close, so with both missing only iv_close is reported.
      id = R.id.top_barrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.tv_goS;
      TextView tvGoS = ViewBindings.findChildViewById(rootView, id);
      if (tvGoS == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new BubblePlaybackBinding((MaterialCardView) rootView, bubblePlayback, ivClose,
          topBarrier, tvGoS, tvHint);
    }
    // The message gives the id's full resource name, such as one ending in id/tv_goS when that
    // text view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
