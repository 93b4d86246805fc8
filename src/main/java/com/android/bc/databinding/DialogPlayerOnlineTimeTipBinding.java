/*
 * Binds the dialog_player_online_time_tip layout, a ConstraintLayout root with two TextViews, to
 * typed fields. inflate builds the tree and calls bind, which finds both TextViews by ID and
 * passes them, with the root, to the private constructor. If either is missing, bind throws an
 * exception naming that ID.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class DialogPlayerOnlineTimeTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field names are camelCase forms of the snake_case IDs that bind looks up:
   * player_online_continue and player_online_time_tip.
   */
  @NonNull
  public final TextView playerOnlineContinue;

  @NonNull
  public final TextView playerOnlineTimeTip;

  private DialogPlayerOnlineTimeTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView playerOnlineContinue, @NonNull TextView playerOnlineTimeTip) {
    this.rootView = rootView;
    this.playerOnlineContinue = playerOnlineContinue;
    this.playerOnlineTimeTip = playerOnlineTimeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayerOnlineTimeTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayerOnlineTimeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; if attachToParent is true
    // and parent is null, addView throws.
    View root = inflater.inflate(R.layout.dialog_player_online_time_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayerOnlineTimeTipBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // If player_online_continue is found but player_online_time_tip is not, id is
    // R.id.player_online_time_tip after the break and the message names it.
    missingId: {
      id = R.id.player_online_continue;
      TextView playerOnlineContinue = ViewBindings.findChildViewById(rootView, id);
      if (playerOnlineContinue == null) {
        break missingId;
      }

      id = R.id.player_online_time_tip;
      TextView playerOnlineTimeTip = ViewBindings.findChildViewById(rootView, id);
      if (playerOnlineTimeTip == null) {
        break missingId;
      }

      // Requires the root element to be a ConstraintLayout; otherwise the cast throws.
      return new DialogPlayerOnlineTimeTipBinding((ConstraintLayout) rootView, playerOnlineContinue,
          playerOnlineTimeTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
