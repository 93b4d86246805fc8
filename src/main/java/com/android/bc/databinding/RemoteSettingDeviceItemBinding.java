/*
 * Binds the device item card layout, whose root is a CardView holding a channel image and a
 * channel name. inflate builds the view tree and hands it to bind, which looks up the two children
 * by id and throws a NullPointerException naming the first absent one. The root also serves as
 * cardViewItem, so getRoot() and cardViewItem return the same object.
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

public final class RemoteSettingDeviceItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardViewItem;

  @NonNull
  public final ImageView channelImage;

  @NonNull
  public final TextView channelName;

  private RemoteSettingDeviceItemBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewItem, @NonNull ImageView channelImage,
      @NonNull TextView channelName) {
    this.rootView = rootView;
    this.cardViewItem = cardViewItem;
    this.channelImage = channelImage;
    this.channelName = channelName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteSettingDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteSettingDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.remote_setting_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteSettingDeviceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup is done for cardViewItem: it is the root cast to CardView, so a root of another
      // type throws ClassCastException here before any id is checked.
      CardView cardViewItem = (CardView) rootView;

      id = R.id.channel_image;
      ImageView channelImage = ViewBindings.findChildViewById(rootView, id);
      if (channelImage == null) {
        break missingId;
      }

      id = R.id.channel_name;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      return new RemoteSettingDeviceItemBinding((CardView) rootView, cardViewItem, channelImage,
          channelName);
    }
    // Reached only through a break; if channel_image exists but channel_name does not, id equals
    // R.id.channel_name and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
