/*
 * Gives typed access to the update_pin_code_item layout, whose root is a CardView holding three
 * views found by id: two ImageViews and a TextView. inflate builds the tree and hands it to bind,
 * which fills the final fields or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

/**
 * A view binding class represents a layout file.
 */
public final class UpdatePinCodeItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to CardView, so the layout's top element must be
   * one.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView toggle;

  @NonNull
  public final ImageView updateImage;

  @NonNull
  public final TextView updatePinCodeText;

  private UpdatePinCodeItemBinding(@NonNull CardView rootView, @NonNull ImageView toggle,
      @NonNull ImageView updateImage, @NonNull TextView updatePinCodeText) {
    this.rootView = rootView;
    this.toggle = toggle;
    this.updateImage = updateImage;
    this.updatePinCodeText = updatePinCodeText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdatePinCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent only for layout params and adds the root to parent when attachToParent is
   * true, which requires parent to be non-null.
   */
  @NonNull
  public static UpdatePinCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.update_pin_code_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdatePinCodeItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Order is toggle, update_image, update_pin_code_text; if toggle and update_image were both
    // missing, the message would name toggle.
    missingId: {
      id = R.id.toggle;
      ImageView toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.update_image;
      ImageView updateImage = ViewBindings.findChildViewById(rootView, id);
      if (updateImage == null) {
        break missingId;
      }

      id = R.id.update_pin_code_text;
      TextView updatePinCodeText = ViewBindings.findChildViewById(rootView, id);
      if (updatePinCodeText == null) {
        break missingId;
      }

      return new UpdatePinCodeItemBinding((CardView) rootView, toggle, updateImage,
          updatePinCodeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
