/*
 * Binds the score_dialog_layout: a FrameLayout root with three TextViews for the dislike, like and
 * not-now choices. bind requires all three and returns them with the root, or throws with the
 * first missing id. The inflate overloads only build the tree and pass it to bind.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class ScoreDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dislikeButton;

  @NonNull
  public final TextView likeButton;

  @NonNull
  public final TextView notNowButton;

  /**
   * Private, so every instance comes through bind with all three text views found.
   */
  private ScoreDialogLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView dislikeButton,
      @NonNull TextView likeButton, @NonNull TextView notNowButton) {
    this.rootView = rootView;
    this.dislikeButton = dislikeButton;
    this.likeButton = likeButton;
    this.notNowButton = notNowButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout parameters on the XML root are not applied and the tree stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, so the call returns this layout's root; attaching
    // happens on the next lines. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.score_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScoreDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Checked in the order dislike, like, not-now; if like_button and not_now_button are both
      // absent, the message names like_button.
      id = R.id.dislike_button;
      TextView dislikeButton = ViewBindings.findChildViewById(rootView, id);
      if (dislikeButton == null) {
        break missingId;
      }

      id = R.id.like_button;
      TextView likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.not_now_button;
      TextView notNowButton = ViewBindings.findChildViewById(rootView, id);
      if (notNowButton == null) {
        break missingId;
      }

      return new ScoreDialogLayoutBinding((FrameLayout) rootView, dislikeButton, likeButton,
          notNowButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
