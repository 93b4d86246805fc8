/*
 * Binds the bc_snackbar_view layout, a ConstraintLayout holding a left image, a message text and a
 * right-hand text, to typed fields. inflate creates the views and delegates to bind. bind returns
 * a binding only when all three children are found, and otherwise throws NullPointerException
 * naming the missing ID. Fields are final, so callers read the same view objects for the binding's
 * lifetime.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class BcSnackbarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView toastLeftImage;

  @NonNull
  public final TextView toastMessageTv;

  @NonNull
  public final TextView toastRightText;

  private BcSnackbarViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView toastLeftImage, @NonNull TextView toastMessageTv,
      @NonNull TextView toastRightText) {
    this.rootView = rootView;
    this.toastLeftImage = toastLeftImage;
    this.toastMessageTv = toastMessageTv;
    this.toastRightText = toastRightText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BcSnackbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BcSnackbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the value returned is the snackbar root itself; addView below
    // performs any attachment.
    View root = inflater.inflate(R.layout.bc_snackbar_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BcSnackbarViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookups run in the order toast_left_image, toast_message_tv, toast_right_text. id records
    // the current one, so a break reports exactly the first absent view.
    missingId: {
      id = R.id.toast_left_image;
      ImageView toastLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (toastLeftImage == null) {
        break missingId;
      }

      id = R.id.toast_message_tv;
      TextView toastMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (toastMessageTv == null) {
        break missingId;
      }

      id = R.id.toast_right_text;
      TextView toastRightText = ViewBindings.findChildViewById(rootView, id);
      if (toastRightText == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout and throws ClassCastException otherwise.
      return new BcSnackbarViewBinding((ConstraintLayout) rootView, toastLeftImage, toastMessageTv,
          toastRightText);
    }
    // The resource name, not the raw integer, goes into the exception text so the missing view can
    // be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
