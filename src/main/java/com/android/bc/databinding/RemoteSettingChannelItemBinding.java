/*
 * Gives typed access to a LinearLayout root holding a CardView and a TextView. bind looks up
 * channel_card and then channel_name, throwing a NullPointerException that names the first one
 * missing, and exposes the root a second time as mCardView.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class RemoteSettingChannelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView channelCard;

  @NonNull
  public final TextView channelName;

  /**
   * This is the root LinearLayout, the same object getRoot returns, not the CardView held in
   * channelCard.
   */
  @NonNull
  public final LinearLayout mCardView;

  private RemoteSettingChannelItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardView channelCard, @NonNull TextView channelName,
      @NonNull LinearLayout mCardView) {
    this.rootView = rootView;
    this.channelCard = channelCard;
    this.channelName = channelName;
    this.mCardView = mCardView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteSettingChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteSettingChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root; attachToParent true requires
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.remote_setting_channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteSettingChannelItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      // findChildViewById returns null when no view below the root has the id. The assignment
      // casts the result, so a view with this id that is not a CardView throws ClassCastException.
      CardView channelCard = ViewBindings.findChildViewById(rootView, R.id.channel_card);
      if (channelCard == null) {
        id = R.id.channel_card;
        break missingId;
      }

      TextView channelName = ViewBindings.findChildViewById(rootView, R.id.channel_name);
      if (channelName == null) {
        id = R.id.channel_name;
        break missingId;
      }

      // Taken from the root by cast instead of a lookup, so it needs no null check; a root that is
      // not a LinearLayout fails here, after both children were found.
      LinearLayout mCardView = (LinearLayout) rootView;

      return new RemoteSettingChannelItemBinding((LinearLayout) rootView, channelCard, channelName,
          mCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
