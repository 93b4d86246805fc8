/*
 * Binds the item_playback_list_mode_inside_player layout to typed fields: the root container, an
 * alarm-icon Flow, two image views and two text views. Both inflate overloads end in bind, which
 * resolves the children by id one after another and throws a NullPointerException carrying the
 * resource name of the first one missing. The only constructor is private and is reached only
 * after all lookups succeed, so every public field is non-null.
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

public final class ItemPlaybackListModeInsidePlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final Flow flowAlarmIcon;

  @NonNull
  public final ImageView ivEncrypt;

  @NonNull
  public final ImageView playerPlaybackImage;

  @NonNull
  public final TextView tvDurationTime;

  @NonNull
  public final TextView tvSelectTime;

  private ItemPlaybackListModeInsidePlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull Flow flowAlarmIcon,
      @NonNull ImageView ivEncrypt, @NonNull ImageView playerPlaybackImage,
      @NonNull TextView tvDurationTime, @NonNull TextView tvSelectTime) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.flowAlarmIcon = flowAlarmIcon;
    this.ivEncrypt = ivEncrypt;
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
  public static ItemPlaybackListModeInsidePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, which leaves layout params to whoever adds the
    // root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaybackListModeInsidePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the later addView is the only attach, and a true flag with a null
    // parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.item_playback_list_mode_inside_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaybackListModeInsidePlayerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to that view's id.
    missingId: {
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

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

      return new ItemPlaybackListModeInsidePlayerBinding((ConstraintLayout) rootView, clContainer,
          flowAlarmIcon, ivEncrypt, playerPlaybackImage, tvDurationTime, tvSelectTime);
    }
    // With playerPlaybackImage missing, for example, flowAlarmIcon and ivEncrypt were found, id is
    // R.id.playerPlaybackImage, and getResourceName turns it into the text appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
