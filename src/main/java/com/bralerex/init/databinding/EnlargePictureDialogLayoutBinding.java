/*
 * Inflates or wraps the enlarge_picture_dialog_layout layout, whose root is a FrameLayout, and
 * exposes its single ImageView with id qr_code_image. Inflation flows into bind, which checks that
 * the image view exists under the root before the private constructor stores both references.
 */
package com.bralerex.init.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralerex.init.R;

/** A generated class to hold a reference to the Views in enlarge_picture_dialog_layout.xml */
public final class EnlargePictureDialogLayoutBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final ImageView qrCodeImage;

  private EnlargePictureDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView qrCodeImage) {
    this.rootView = rootView;
    this.qrCodeImage = qrCodeImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnlargePictureDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnlargePictureDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand only when attachToParent is true, so a true flag needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.enlarge_picture_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnlargePictureDialogLayoutBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the exception naming its id.
    int id;
    missingId: {
      id = R.id.qr_code_image;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; binding a view of some other type throws
      // ClassCastException even when the child is found.
      return new EnlargePictureDialogLayoutBinding((FrameLayout) rootView, qrCodeImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
