/*
 * Binds the channel_list_item_layout resource, whose root is a CardView holding a name TextView
 * and five ImageView buttons. Each inflate overload creates the card and calls bind, which finds
 * the six children in a fixed order. If any is missing, bind throws a NullPointerException naming
 * it; otherwise it returns a binding holding references to that card and its children. Each call
 * to inflate produces a new card and a new binding.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class ChannelListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView channelListAdjustButton;

  @NonNull
  public final ImageView channelListEdit;

  @NonNull
  public final ImageView channelListEditName;

  @NonNull
  public final ImageView channelListEyeButton;

  @NonNull
  public final TextView channelListName;

  @NonNull
  public final ImageView channelListSettingButton;

  /**
   * Private constructor; five ImageViews arrive in a row, so their order must match the field
   * order exactly, since a swap would still compile.
   */
  private ChannelListItemLayoutBinding(@NonNull CardView rootView,
      @NonNull ImageView channelListAdjustButton, @NonNull ImageView channelListEdit,
      @NonNull ImageView channelListEditName, @NonNull ImageView channelListEyeButton,
      @NonNull TextView channelListName, @NonNull ImageView channelListSettingButton) {
    this.rootView = rootView;
    this.channelListAdjustButton = channelListAdjustButton;
    this.channelListEdit = channelListEdit;
    this.channelListEditName = channelListEditName;
    this.channelListEyeButton = channelListEyeButton;
    this.channelListName = channelListName;
    this.channelListSettingButton = channelListSettingButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView itself, the same object passed to bind, so card-specific methods are
    // available without a cast.
    return rootView;
  }

  @NonNull
  public static ChannelListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the card LayoutParams for that parent
    // without adding it, leaving attachment to whatever code places the view later.
    View root = inflater.inflate(R.layout.channel_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelListItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // findChildViewById looks only below the card, so a view with this id outside the card is
      // not found here.
      id = R.id.channel_list_adjust_button;
      ImageView channelListAdjustButton = ViewBindings.findChildViewById(rootView, id);
      if (channelListAdjustButton == null) {
        break missingId;
      }

      id = R.id.channel_list_edit;
      ImageView channelListEdit = ViewBindings.findChildViewById(rootView, id);
      if (channelListEdit == null) {
        break missingId;
      }

      id = R.id.channel_list_edit_name;
      ImageView channelListEditName = ViewBindings.findChildViewById(rootView, id);
      if (channelListEditName == null) {
        break missingId;
      }

      id = R.id.channel_list_eye_button;
      ImageView channelListEyeButton = ViewBindings.findChildViewById(rootView, id);
      if (channelListEyeButton == null) {
        break missingId;
      }

      // The name is the only TextView lookup; a view with this id of another type fails with
      // ClassCastException, not by breaking out.
      id = R.id.channel_list_name;
      TextView channelListName = ViewBindings.findChildViewById(rootView, id);
      if (channelListName == null) {
        break missingId;
      }

      id = R.id.channel_list_setting_button;
      ImageView channelListSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (channelListSettingButton == null) {
        break missingId;
      }

      // The card cast happens last, after all six children were found; a root that is not a
      // CardView throws ClassCastException here.
      return new ChannelListItemLayoutBinding((CardView) rootView, channelListAdjustButton,
          channelListEdit, channelListEditName, channelListEyeButton, channelListName,
          channelListSettingButton);
    }
    // If the edit-name and setting buttons were both missing, the loop stops at
    // channel_list_edit_name, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
