/*
 * Binds the remote_bright_sync_bubble resource, whose RelativeLayout root holds an ImageView
 * button and two TextViews for a title and a description. The inflate overloads delegate to bind,
 * which requires all three children and otherwise throws, naming the first one that is absent.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class RemoteBrightSyncBubbleBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, which getRoot also returns, so callers can use RelativeLayout members
   * without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView brightSyncButton;

  @NonNull
  public final TextView brightSyncDescription;

  @NonNull
  public final TextView brightSyncTitle;

  private RemoteBrightSyncBubbleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView brightSyncButton, @NonNull TextView brightSyncDescription,
      @NonNull TextView brightSyncTitle) {
    this.rootView = rootView;
    this.brightSyncButton = brightSyncButton;
    this.brightSyncDescription = brightSyncDescription;
    this.brightSyncTitle = brightSyncTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteBrightSyncBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteBrightSyncBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is always the bubble's own root.
    // Attachment, if requested, follows as a separate addView.
    View root = inflater.inflate(R.layout.remote_bright_sync_bubble, parent, false);
    // Requesting attachment with a null parent leads to addView on null, so a true flag needs a
    // real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteBrightSyncBubbleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run in the order button, description, title. If several are absent, only the
      // earliest is reported: a layout missing both description and title names
      // bright_sync_description.
      id = R.id.bright_sync_button;
      ImageView brightSyncButton = ViewBindings.findChildViewById(rootView, id);
      if (brightSyncButton == null) {
        break missingId;
      }

      id = R.id.bright_sync_description;
      TextView brightSyncDescription = ViewBindings.findChildViewById(rootView, id);
      if (brightSyncDescription == null) {
        break missingId;
      }

      id = R.id.bright_sync_title;
      TextView brightSyncTitle = ViewBindings.findChildViewById(rootView, id);
      if (brightSyncTitle == null) {
        break missingId;
      }

      // The cast requires the bubble layout's root to be a RelativeLayout; another root type
      // throws ClassCastException here.
      return new RemoteBrightSyncBubbleBinding((RelativeLayout) rootView, brightSyncButton,
          brightSyncDescription, brightSyncTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
