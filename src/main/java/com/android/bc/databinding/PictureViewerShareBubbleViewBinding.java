/*
 * Binds the picture viewer's share bubble: a LinearLayout root holding two share entries and a
 * description TextView. inflate creates the tree and passes its root to bind. bind resolves the
 * three children in a fixed order and constructs the binding only when all three are present.
 * Every public field is therefore non-null on any instance, and the fields never change after
 * construction.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class PictureViewerShareBubbleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pictureViewerBubbleShareApp3Button;

  @NonNull
  public final LinearLayout pictureViewerBubbleShareWebButton;

  /**
   * Looked up last, so a root without it fails only after both share entries have already been
   * found.
   */
  @NonNull
  public final TextView tvShareDes;

  /**
   * Private: instances come only from bind, after every argument has been checked for null.
   */
  private PictureViewerShareBubbleViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pictureViewerBubbleShareApp3Button,
      @NonNull LinearLayout pictureViewerBubbleShareWebButton, @NonNull TextView tvShareDes) {
    this.rootView = rootView;
    this.pictureViewerBubbleShareApp3Button = pictureViewerBubbleShareApp3Button;
    this.pictureViewerBubbleShareWebButton = pictureViewerBubbleShareWebButton;
    this.tvShareDes = tvShareDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureViewerShareBubbleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureViewerShareBubbleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is returned rather than the parent; attaching happens
    // below, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.picture_viewer_share_bubble_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureViewerShareBubbleViewBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Each lookup assigns to id before searching, which is what lets the code after the block
      // report the exact ID that failed.
      id = R.id.picture_viewer_bubble_share_app3_button;
      LinearLayout pictureViewerBubbleShareApp3Button = ViewBindings.findChildViewById(rootView, id);
      if (pictureViewerBubbleShareApp3Button == null) {
        break missingId;
      }

      id = R.id.picture_viewer_bubble_share_web_button;
      LinearLayout pictureViewerBubbleShareWebButton = ViewBindings.findChildViewById(rootView, id);
      if (pictureViewerBubbleShareWebButton == null) {
        break missingId;
      }

      id = R.id.tv_share_des;
      TextView tvShareDes = ViewBindings.findChildViewById(rootView, id);
      if (tvShareDes == null) {
        break missingId;
      }

      return new PictureViewerShareBubbleViewBinding((LinearLayout) rootView,
          pictureViewerBubbleShareApp3Button, pictureViewerBubbleShareWebButton, tvShareDes);
    }
    // For example, if both entries are found but tv_share_des is not, id equals R.id.tv_share_des
    // here and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
