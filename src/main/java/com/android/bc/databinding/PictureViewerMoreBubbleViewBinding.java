/*
 * Binds the picture viewer's "more" bubble: a LinearLayout root with delete and share entries,
 * both of which are LinearLayouts too. Callers either inflate it or bind an existing view, then
 * use the two entry fields. The binding keeps no state beyond these view references, and every
 * field is set once in the private constructor.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class PictureViewerMoreBubbleViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout only after both entries have been
   * found.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as LinearLayout, so the view with this ID must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout pictureViewerBubbleDeleteButton;

  @NonNull
  public final LinearLayout pictureViewerBubbleShareButton;

  private PictureViewerMoreBubbleViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pictureViewerBubbleDeleteButton,
      @NonNull LinearLayout pictureViewerBubbleShareButton) {
    this.rootView = rootView;
    this.pictureViewerBubbleDeleteButton = pictureViewerBubbleDeleteButton;
    this.pictureViewerBubbleShareButton = pictureViewerBubbleShareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureViewerMoreBubbleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureViewerMoreBubbleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent only provides layout parameters, and attaching is
    // done below only when asked.
    View root = inflater.inflate(R.layout.picture_viewer_more_bubble_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureViewerMoreBubbleViewBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.picture_viewer_bubble_delete_button;
      LinearLayout pictureViewerBubbleDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (pictureViewerBubbleDeleteButton == null) {
        break missingId;
      }

      // Delete is checked before share, so when both are absent the exception names the delete
      // button.
      id = R.id.picture_viewer_bubble_share_button;
      LinearLayout pictureViewerBubbleShareButton = ViewBindings.findChildViewById(rootView, id);
      if (pictureViewerBubbleShareButton == null) {
        break missingId;
      }

      return new PictureViewerMoreBubbleViewBinding((LinearLayout) rootView,
          pictureViewerBubbleDeleteButton, pictureViewerBubbleShareButton);
    }
    // id holds whichever lookup broke out: with delete found and share absent, the message ends in
    // picture_viewer_bubble_share_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
