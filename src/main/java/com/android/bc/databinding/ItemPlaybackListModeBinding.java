/*
 * Gives typed, non-null references to the views of the item_playback_list_mode layout. inflate
 * builds the view tree and hands it to bind, and bind can also be called on a tree already
 * inflated from that layout. bind looks up six children by id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find, so a constructed binding never holds a
 * null view.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class ItemPlaybackListModeBinding implements ViewBinding {
  /**
   * Same object as clContainer, because bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final Flow flowAlarmIcon;

  @NonNull
  public final ImageView ivEncrypt;

  @NonNull
  public final ImageView ivSelectTime;

  @NonNull
  public final ImageView playerPlaybackImage;

  @NonNull
  public final TextView tvDurationTime;

  @NonNull
  public final TextView tvSelectTime;

  private ItemPlaybackListModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull Flow flowAlarmIcon,
      @NonNull ImageView ivEncrypt, @NonNull ImageView ivSelectTime,
      @NonNull ImageView playerPlaybackImage, @NonNull TextView tvDurationTime,
      @NonNull TextView tvSelectTime) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.flowAlarmIcon = flowAlarmIcon;
    this.ivEncrypt = ivEncrypt;
    this.ivSelectTime = ivSelectTime;
    this.playerPlaybackImage = playerPlaybackImage;
    this.tvDurationTime = tvDurationTime;
    this.tvSelectTime = tvSelectTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaybackListModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is returned detached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaybackListModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens through addView, so with
    // attachToParent true a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_playback_list_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaybackListModeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the layout's root is not a ConstraintLayout, this cast throws ClassCastException before
      // any child lookup.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // id is set before each lookup so that, after a break, it still names the view that was not
      // found.
      id = R.id.flowAlarmIcon;
      Flow flowAlarmIcon = ViewBindings.findChildViewById(rootView, id);
      if (flowAlarmIcon == null) {
        break missingId;
      }

      id = R.id.ivEncrypt;
      ImageView ivEncrypt = ViewBindings.findChildViewById(rootView, id);
      if (ivEncrypt == null) {
        break missingId;
      }

      id = R.id.ivSelectTime;
      ImageView ivSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectTime == null) {
        break missingId;
      }

      id = R.id.playerPlaybackImage;
      ImageView playerPlaybackImage = ViewBindings.findChildViewById(rootView, id);
      if (playerPlaybackImage == null) {
        break missingId;
      }

      id = R.id.tvDurationTime;
      TextView tvDurationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTime == null) {
        break missingId;
      }

      id = R.id.tvSelectTime;
      TextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTime == null) {
        break missingId;
      }

      return new ItemPlaybackListModeBinding((ConstraintLayout) rootView, clContainer,
          flowAlarmIcon, ivEncrypt, ivSelectTime, playerPlaybackImage, tvDurationTime,
          tvSelectTime);
    }
    // Reached only by a break: if ivEncrypt is absent, id holds R.id.ivEncrypt and the message
    // ends with a name like package:id/ivEncrypt, and the views after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
