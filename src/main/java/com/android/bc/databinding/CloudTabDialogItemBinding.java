/*
 * Binds the six views of the cloud_tab_dialog_item layout to typed fields. inflate builds
 * R.layout.cloud_tab_dialog_item and hands its root to bind. bind finds each view by ID in a set
 * order and stores the last ID tried. It returns a binding only when no view is missing; otherwise
 * it throws, naming that ID.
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

public final class CloudTabDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aiTypeImage;

  /**
   * cloudItem is a LinearLayout found by ID beneath the root, so it is a different view from the
   * root LinearLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout cloudItem;

  @NonNull
  public final ImageView dividerLine;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final TextView title;

  private CloudTabDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView aiTypeImage, @NonNull LinearLayout cloudItem,
      @NonNull ImageView dividerLine, @NonNull ImageView leftImage,
      @NonNull ImageView selectedImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.aiTypeImage = aiTypeImage;
    this.cloudItem = cloudItem;
    this.dividerLine = dividerLine;
    this.leftImage = leftImage;
    this.selectedImage = selectedImage;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root inflates without container layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static CloudTabDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudTabDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloud_tab_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, since the result casts it. A root of any other type fails the
   * cast even after every lookup succeeds.
   */
  @NonNull
  public static CloudTabDialogItemBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, so the error names its ID.
    int id;
    missingId: {
      id = R.id.ai_type_image;
      ImageView aiTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (aiTypeImage == null) {
        break missingId;
      }

      id = R.id.cloud_item;
      LinearLayout cloudItem = ViewBindings.findChildViewById(rootView, id);
      if (cloudItem == null) {
        break missingId;
      }

      id = R.id.divider_line;
      ImageView dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.left_image;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.selected_image;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Arguments follow the constructor order. Four of them are ImageView, so a swap among
      // aiTypeImage, dividerLine, leftImage and selectedImage would compile unnoticed.
      return new CloudTabDialogItemBinding((LinearLayout) rootView, aiTypeImage, cloudItem,
          dividerLine, leftImage, selectedImage, title);
    }
    // Example: with only title absent, all five earlier lookups pass, id stays R.id.title, and the
    // message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
