/*
 * Binds R.layout.remote_dialog_holder_layout to final fields: a LinearLayout row holding a
 * divider, two text views and a pair of selected and unselected images. inflate creates the tree
 * and forwards its root to bind. bind resolves the five ids in a fixed order and builds the
 * binding only if all of them resolve; otherwise it throws, naming the first id it could not find.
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

public final class RemoteDialogHolderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView itemDescriptionTextView;

  @NonNull
  public final ImageView itemSelectedImageView;

  @NonNull
  public final TextView itemTextView;

  @NonNull
  public final ImageView itemUnselectedImageView;

  private RemoteDialogHolderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerLine, @NonNull TextView itemDescriptionTextView,
      @NonNull ImageView itemSelectedImageView, @NonNull TextView itemTextView,
      @NonNull ImageView itemUnselectedImageView) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.itemDescriptionTextView = itemDescriptionTextView;
    this.itemSelectedImageView = itemSelectedImageView;
    this.itemTextView = itemTextView;
    this.itemUnselectedImageView = itemUnselectedImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteDialogHolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteDialogHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params; attaching happens separately below, so root
    // stays the layout's own top view.
    View root = inflater.inflate(R.layout.remote_dialog_holder_layout, parent, false);
    if (attachToParent) {
      // Setting attachToParent to true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteDialogHolderLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.divider_line;
      // findChildViewById looks below rootView only and returns null when nothing matches, which
      // sends control to the exception at the end.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.item_description_text_view;
      TextView itemDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.item_selected_image_view;
      ImageView itemSelectedImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectedImageView == null) {
        break missingId;
      }

      id = R.id.item_text_view;
      TextView itemTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemTextView == null) {
        break missingId;
      }

      id = R.id.item_unselected_image_view;
      ImageView itemUnselectedImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemUnselectedImageView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new RemoteDialogHolderLayoutBinding((LinearLayout) rootView, dividerLine,
          itemDescriptionTextView, itemSelectedImageView, itemTextView, itemUnselectedImageView);
    }
    // For example, a layout lacking item_text_view ends with id set to R.id.item_text_view. The
    // message names that entry even if item_unselected_image_view is also absent, because the
    // search stops at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
