/*
 * Binds the four views of a remote_display_setting_dialog_recycler_holder_layout row: a title
 * text, a description text and a pair of selected and unselected images, under a root
 * LinearLayout. inflate builds the row from the layout resource and bind resolves each child by
 * id, so both entry points produce the same fully populated holder or throw.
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

import com.android.bc.R;

public final class RemoteDisplaySettingDialogRecyclerHolderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemDescriptionTextView;

  /**
   * Kept apart from itemUnselectedImageView; bind requires both ids to exist in the layout, even
   * if a row shows only one of them at a time.
   */
  @NonNull
  public final ImageView itemSelectedImageView;

  @NonNull
  public final TextView itemTextView;

  @NonNull
  public final ImageView itemUnselectedImageView;

  private RemoteDisplaySettingDialogRecyclerHolderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemDescriptionTextView, @NonNull ImageView itemSelectedImageView,
      @NonNull TextView itemTextView, @NonNull ImageView itemUnselectedImageView) {
    this.rootView = rootView;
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
  public static RemoteDisplaySettingDialogRecyclerHolderLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteDisplaySettingDialogRecyclerHolderLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only lends layout parameters; the manual addView below runs
    // only for attachToParent true and needs a non-null parent.
    View root = inflater.inflate(R.layout.remote_display_setting_dialog_recycler_holder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteDisplaySettingDialogRecyclerHolderLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups follow the field order, description first and unselected image last; the first null
    // found decides which id appears in the exception message, so a layout lacking both images
    // reports item_selected_image_view.
    missingId: {
      id = R.id.item_description_text_view;
      TextView itemDescriptionTextView = rootView.findViewById(id);
      if (itemDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.item_selected_image_view;
      ImageView itemSelectedImageView = rootView.findViewById(id);
      if (itemSelectedImageView == null) {
        break missingId;
      }

      id = R.id.item_text_view;
      TextView itemTextView = rootView.findViewById(id);
      if (itemTextView == null) {
        break missingId;
      }

      id = R.id.item_unselected_image_view;
      ImageView itemUnselectedImageView = rootView.findViewById(id);
      if (itemUnselectedImageView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; a root of another class throws
      // ClassCastException here, after all four lookups have passed.
      return new RemoteDisplaySettingDialogRecyclerHolderLayoutBinding((LinearLayout) rootView,
          itemDescriptionTextView, itemSelectedImageView, itemTextView, itemUnselectedImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
