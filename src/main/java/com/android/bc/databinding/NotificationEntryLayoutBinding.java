/*
 * Binds the notification_entry_layout layout, exposing its notify text and warning image under a
 * LinearLayout root. Both inflate overloads feed the new root into bind, which fills the two
 * fields or throws.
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

public final class NotificationEntryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView notifyText;

  @NonNull
  public final ImageView warningImage;

  private NotificationEntryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView notifyText, @NonNull ImageView warningImage) {
    this.rootView = rootView;
    this.notifyText = notifyText;
    this.warningImage = warningImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationEntryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build LayoutParams, so the root's layout_ attributes
    // from the XML are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationEntryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_entry_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationEntryLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Whenever the block is left by break, id holds the id just looked up: notify_text first, then
    // warning_image.
    missingId: {
      id = R.id.notify_text;
      TextView notifyText = ViewBindings.findChildViewById(rootView, id);
      if (notifyText == null) {
        break missingId;
      }

      id = R.id.warning_image;
      ImageView warningImage = ViewBindings.findChildViewById(rootView, id);
      if (warningImage == null) {
        break missingId;
      }

      return new NotificationEntryLayoutBinding((LinearLayout) rootView, notifyText, warningImage);
    }
    // getResourceName maps that id back to its resource name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
