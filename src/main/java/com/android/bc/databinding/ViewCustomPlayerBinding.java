/*
 * Binds the view_custom_player layout, a ConstraintLayout root with a LoadDataView and an
 * ExoPlayer PlayerView. inflate creates the tree and delegates to bind, which finds both children
 * by id or throws a NullPointerException naming the first one missing. getRoot and the two public
 * fields give access to the views.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.google.android.exoplayer2.ui.PlayerView;

public final class ViewCustomPlayerBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view passed in to ConstraintLayout without a type check.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadDataView playerLoad;

  @NonNull
  public final PlayerView playerView;

  private ViewCustomPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadDataView playerLoad, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.playerLoad = playerLoad;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below. Calling with attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_custom_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // player_load is searched before playerView. On a break, id holds whichever of the two was not
    // found first.
    missingId: {
      id = R.id.player_load;
      LoadDataView playerLoad = ViewBindings.findChildViewById(rootView, id);
      if (playerLoad == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ViewCustomPlayerBinding((ConstraintLayout) rootView, playerLoad, playerView);
    }
    // getResourceName turns the failing int id into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
