/*
 * Gives typed access to the single BCPlayerCell child of the
 * player_picture_in_picture_activity_layout resource. inflate creates the layout detached, adds it
 * to the parent only when asked, then passes the root to bind. bind looks up that one child by ID
 * and wraps it together with the LinearLayout root; if it is absent, a NullPointerException
 * carries the resource name of pip_player.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.bcplayer.BCPlayerCell;

public final class PlayerPictureInPictureActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCPlayerCell pipPlayer;

  private PlayerPictureInPictureActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BCPlayerCell pipPlayer) {
    this.rootView = rootView;
    this.pipPlayer = pipPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerPictureInPictureActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerPictureInPictureActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutParams can be built; attaching is done with addView
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.player_picture_in_picture_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerPictureInPictureActivityLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.pip_player;
      BCPlayerCell pipPlayer = ViewBindings.findChildViewById(rootView, id);
      if (pipPlayer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type fails with
      // ClassCastException even when pip_player exists under it.
      return new PlayerPictureInPictureActivityLayoutBinding((LinearLayout) rootView, pipPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
