/*
 * Binds the views of the link_device_item layout to typed fields, so callers can reach each child
 * without doing their own lookups. Either inflate overload inflates the layout and passes the root
 * to bind. bind finds eight child views and casts the root itself to FrameLayout. It returns a
 * holder whose fields never change, and it can also wrap a root that was inflated elsewhere. If a
 * required child is missing, bind throws instead of returning a partial holder.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;

public final class LinkDeviceItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is the same object as deviceItemLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final RelativeLayout deleteLayout;

  @NonNull
  public final LottieAnimationView deleteProgress;

  @NonNull
  public final TextView deleteText;

  /**
   * This is the root itself rather than a child, so bind sets it by casting and never reports it
   * missing.
   */
  @NonNull
  public final FrameLayout deviceItemLayout;

  @NonNull
  public final ImageView linkDeviceImage;

  @NonNull
  public final TextView linkDeviceName;

  @NonNull
  public final LottieAnimationView loadingButton;

  @NonNull
  public final ImageView selectedButton;

  private LinkDeviceItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView deleteButton,
      @NonNull RelativeLayout deleteLayout, @NonNull LottieAnimationView deleteProgress,
      @NonNull TextView deleteText, @NonNull FrameLayout deviceItemLayout,
      @NonNull ImageView linkDeviceImage, @NonNull TextView linkDeviceName,
      @NonNull LottieAnimationView loadingButton, @NonNull ImageView selectedButton) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.deleteLayout = deleteLayout;
    this.deleteProgress = deleteProgress;
    this.deleteText = deleteText;
    this.deviceItemLayout = deviceItemLayout;
    this.linkDeviceImage = linkDeviceImage;
    this.linkDeviceName = linkDeviceName;
    this.loadingButton = loadingButton;
    this.selectedButton = selectedButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, even when attaching is wanted, means the parent only supplies the root's
    // layout params and inflate returns the layout root rather than the parent. The addView below
    // then does the attaching.
    View root = inflater.inflate(R.layout.link_device_item, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkDeviceItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each step stores its resource ID in id before the lookup. When a lookup returns null, the
    // break leaves id holding that view's ID for the error message. If the assignment came after
    // the lookup, the message would name the previous view.
    missingId: {
      id = R.id.delete_button;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.delete_layout;
      RelativeLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.delete_progress;
      LottieAnimationView deleteProgress = ViewBindings.findChildViewById(rootView, id);
      if (deleteProgress == null) {
        break missingId;
      }

      id = R.id.delete_text;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      // No lookup happens here and id is not updated. A root that is not a FrameLayout throws
      // ClassCastException here, not the missing-view exception.
      FrameLayout deviceItemLayout = (FrameLayout) rootView;

      id = R.id.link_device_image;
      ImageView linkDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (linkDeviceImage == null) {
        break missingId;
      }

      id = R.id.link_device_name;
      TextView linkDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (linkDeviceName == null) {
        break missingId;
      }

      id = R.id.loading_button;
      LottieAnimationView loadingButton = ViewBindings.findChildViewById(rootView, id);
      if (loadingButton == null) {
        break missingId;
      }

      id = R.id.selected_button;
      ImageView selectedButton = ViewBindings.findChildViewById(rootView, id);
      if (selectedButton == null) {
        break missingId;
      }

      return new LinkDeviceItemBinding((FrameLayout) rootView, deleteButton, deleteLayout,
          deleteProgress, deleteText, deviceItemLayout, linkDeviceImage, linkDeviceName,
          loadingButton, selectedButton);
    }
    // Reached only through a break. getResourceName turns the int ID into its package:type/entry
    // name, so a layout lacking only delete_progress is reported with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
