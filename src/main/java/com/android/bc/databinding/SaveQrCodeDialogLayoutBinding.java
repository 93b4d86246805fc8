/*
 * Wraps the save_qr_code_dialog_layout, a LinearLayout that serves both as root and as
 * saveQrCodeLayout, with a LinearLayout button and an ImageView inside it. inflate builds the tree
 * and defers to bind, which can also wrap an existing view. bind finds the two children, takes the
 * layout field from the root itself, and only then builds the binding.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class SaveQrCodeDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout saveQrCodeButton;

  @NonNull
  public final LinearLayout saveQrCodeLayout;

  @NonNull
  public final ImageView saveQrCodeSelectImageView;

  private SaveQrCodeDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout saveQrCodeButton, @NonNull LinearLayout saveQrCodeLayout,
      @NonNull ImageView saveQrCodeSelectImageView) {
    this.rootView = rootView;
    this.saveQrCodeButton = saveQrCodeButton;
    this.saveQrCodeLayout = saveQrCodeLayout;
    this.saveQrCodeSelectImageView = saveQrCodeSelectImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveQrCodeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveQrCodeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here means the layout's own root is returned. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.save_qr_code_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveQrCodeDialogLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.save_qr_code_button;
      // The declared type is LinearLayout, so the view with this id must be a LinearLayout even
      // though it acts as the button; otherwise the cast inserted for the generic lookup throws
      // ClassCastException.
      LinearLayout saveQrCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (saveQrCodeButton == null) {
        break missingId;
      }

      // The root's own id cannot be found by findChildViewById, which skips the view it is given,
      // so the layout field is the cast root. id is left at save_qr_code_button here.
      LinearLayout saveQrCodeLayout = (LinearLayout) rootView;

      // The id name mixes underscores with camel case; R.id uses the name exactly as written in
      // the layout.
      id = R.id.save_qr_code_select_imageView;
      ImageView saveQrCodeSelectImageView = ViewBindings.findChildViewById(rootView, id);
      if (saveQrCodeSelectImageView == null) {
        break missingId;
      }

      // The same LinearLayout fills both the root and saveQrCodeLayout.
      return new SaveQrCodeDialogLayoutBinding((LinearLayout) rootView, saveQrCodeButton,
          saveQrCodeLayout, saveQrCodeSelectImageView);
    }
    // If the image view is missing, id holds save_qr_code_select_imageView, and getResourceName
    // returns it with its mixed casing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
