/*
 * Gives typed access to the config_plug_device_layout views: a text view, the navigation bar, an
 * image and a second text view, all non-null once built. inflate turns the layout resource into a
 * view tree and always defers to bind. bind resolves the four children by id in name order. It
 * either returns a new instance holding them and the root, or throws naming the first absent id.
 * getRoot() returns the LinearLayout root for the caller to place on screen.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class ConfigPlugDeviceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alreadyConfigured;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final ImageView plugDeviceImage;

  @NonNull
  public final TextView startAddButton;

  /**
   * Private, so an instance only comes from bind, after each view has passed its null check.
   */
  private ConfigPlugDeviceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alreadyConfigured, @NonNull BCNavigationBar navigationBar,
      @NonNull ImageView plugDeviceImage, @NonNull TextView startAddButton) {
    this.rootView = rootView;
    this.alreadyConfigured = alreadyConfigured;
    this.navigationBar = navigationBar;
    this.plugDeviceImage = plugDeviceImage;
    this.startAddButton = startAddButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigPlugDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigPlugDeviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive the root's layout params from it, but
    // attaching is always false here and is done, if asked, by the addView below.
    View root = inflater.inflate(R.layout.config_plug_device_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigPlugDeviceLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, id names it.
    int id;
    missingId: {
      id = R.id.already_configured;
      TextView alreadyConfigured = ViewBindings.findChildViewById(rootView, id);
      if (alreadyConfigured == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.plug_device_image;
      ImageView plugDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (plugDeviceImage == null) {
        break missingId;
      }

      id = R.id.start_add_button;
      TextView startAddButton = ViewBindings.findChildViewById(rootView, id);
      if (startAddButton == null) {
        break missingId;
      }

      return new ConfigPlugDeviceLayoutBinding((LinearLayout) rootView, alreadyConfigured,
          navigationBar, plugDeviceImage, startAddButton);
    }
    // For a layout holding the first three views but not start_add_button, id still holds
    // R.id.start_add_button, so the message ends in that resource's full name, such as
    // "...:id/start_add_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
