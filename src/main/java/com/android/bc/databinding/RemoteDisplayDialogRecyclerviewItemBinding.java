/*
 * Binds R.layout.remote_display_dialog_recyclerview_item to final fields: a LinearLayout root
 * holding an image, a nested LinearLayout and a text view. inflate builds the tree and hands its
 * root to bind. bind finds the three children by id in a fixed order and either returns the
 * binding or throws for the first one missing.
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

public final class RemoteDisplayDialogRecyclerviewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView remoteDisplayDialogRecyclerItemImageView;

  /**
   * A separate view from rootView, even though both are LinearLayouts. The lookup in bind only
   * matches descendants, so this must be a child carrying its own id.
   */
  @NonNull
  public final LinearLayout remoteDisplayDialogRecyclerItemLayout;

  @NonNull
  public final TextView remoteDisplayDialogRecyclerItemTextView;

  private RemoteDisplayDialogRecyclerviewItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView remoteDisplayDialogRecyclerItemImageView,
      @NonNull LinearLayout remoteDisplayDialogRecyclerItemLayout,
      @NonNull TextView remoteDisplayDialogRecyclerItemTextView) {
    this.rootView = rootView;
    this.remoteDisplayDialogRecyclerItemImageView = remoteDisplayDialogRecyclerItemImageView;
    this.remoteDisplayDialogRecyclerItemLayout = remoteDisplayDialogRecyclerItemLayout;
    this.remoteDisplayDialogRecyclerItemTextView = remoteDisplayDialogRecyclerItemTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteDisplayDialogRecyclerviewItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied and the result is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteDisplayDialogRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it is attached afterwards, so bind receives the
    // item's own root.
    View root = inflater.inflate(R.layout.remote_display_dialog_recyclerview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteDisplayDialogRecyclerviewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Checks run in this order, which decides the id reported when more than one child is
      // missing.
      id = R.id.remote_display_dialog_recycler_item_image_view;
      ImageView remoteDisplayDialogRecyclerItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (remoteDisplayDialogRecyclerItemImageView == null) {
        break missingId;
      }

      id = R.id.remote_display_dialog_recycler_item_layout;
      LinearLayout remoteDisplayDialogRecyclerItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (remoteDisplayDialogRecyclerItemLayout == null) {
        break missingId;
      }

      id = R.id.remote_display_dialog_recycler_item_text_view;
      TextView remoteDisplayDialogRecyclerItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (remoteDisplayDialogRecyclerItemTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new RemoteDisplayDialogRecyclerviewItemBinding((LinearLayout) rootView,
          remoteDisplayDialogRecyclerItemImageView, remoteDisplayDialogRecyclerItemLayout,
          remoteDisplayDialogRecyclerItemTextView);
    }
    // Reached only after a break. getResourceName turns the failing id into its full resource
    // name, for example the entry for remote_display_dialog_recycler_item_layout if that child was
    // the first missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
