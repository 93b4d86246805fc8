/*
 * Binds remote_dialog_holder_layout, a LinearLayout root with a divider view, a main TextView, a
 * description TextView, and two ImageViews for selected and unselected states. inflate delegates
 * to bind, which resolves the five children in order. It returns a binding only when none is
 * missing; otherwise it throws a NullPointerException naming the first missing id. The two state
 * images are bound as separate fields, so choosing which one to show is left to the code using the
 * binding.
 */
package com.bc.library.databinding;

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

import com.bc.library.R;

public final class RemoteDialogHolderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Plain View type: divider_line may be any widget in this layout, unlike the ImageView required
   * under the same id name by CustomEditTextLayoutBinding.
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
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteDialogHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. attachToParent true with a null parent throws
    // from addView.
    View root = inflater.inflate(R.layout.remote_dialog_holder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteDialogHolderLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Lookups run divider_line, item_description_text_view, item_selected_image_view,
    // item_text_view, item_unselected_image_view. Each failure jumps past the constructor with id
    // set to that lookup.
    missingId: {
      id = R.id.divider_line;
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

      // Built only after all five views are found. The root must be a LinearLayout for the cast.
      return new RemoteDialogHolderLayoutBinding((LinearLayout) rootView, dividerLine,
          itemDescriptionTextView, itemSelectedImageView, itemTextView, itemUnselectedImageView);
    }
    // Reports the resource name of the id whose lookup failed, for example item_text_view when
    // that child is absent but the earlier three exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
