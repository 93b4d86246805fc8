/*
 * Collects the loading animation, play image and text views of the view_player_status layout under
 * its ConstraintLayout root. Either inflate overload hands the new tree to bind. bind finds the
 * three children in order and throws for the first one absent instead of building a partial
 * binding.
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

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;

public final class ViewPlayerStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView playerCellLoading;

  @NonNull
  public final ImageView playerCellPlay;

  @NonNull
  public final TextView playerCellText;

  private ViewPlayerStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView playerCellLoading, @NonNull ImageView playerCellPlay,
      @NonNull TextView playerCellText) {
    this.rootView = rootView;
    this.playerCellLoading = playerCellLoading;
    this.playerCellPlay = playerCellPlay;
    this.playerCellText = playerCellText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which is what bind expects;
    // attaching, when asked, is the separate addView call.
    View root = inflater.inflate(R.layout.view_player_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerStatusBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Checks run loading, play, text; with both player_cell_loading and player_cell_text missing,
    // only player_cell_loading is reported, because the first break ends the search.
    missingId: {
      id = R.id.player_cell_loading;
      LottieAnimationView playerCellLoading = ViewBindings.findChildViewById(rootView, id);
      if (playerCellLoading == null) {
        break missingId;
      }

      id = R.id.player_cell_play;
      ImageView playerCellPlay = ViewBindings.findChildViewById(rootView, id);
      if (playerCellPlay == null) {
        break missingId;
      }

      id = R.id.player_cell_text;
      TextView playerCellText = ViewBindings.findChildViewById(rootView, id);
      if (playerCellText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new ViewPlayerStatusBinding((ConstraintLayout) rootView, playerCellLoading,
          playerCellPlay, playerCellText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
