/*
 * View binding for the layout bc_snackbar_view. inflate() builds the layout and passes its root to
 * bind(). bind() finds a left image and two text views by id and keeps typed references to them.
 * If any of them is absent, bind() throws a NullPointerException with that id's resource name. The
 * root must be a ConstraintLayout, because it is cast to one.
 */
package com.bc.library.databinding;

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

import com.bc.library.R;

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
    // With no parent, the root is inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BcSnackbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // It always inflates with attach false and then adds the view. This keeps bind() working on
    // the inflated root, which inflate would not return if attach were true.
    View root = inflater.inflate(R.layout.bc_snackbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BcSnackbarViewBinding bind(@NonNull View rootView) {
    // id keeps the current lookup's id, so a break leaves it naming the view that was not found.
    int id;
    // Each null check breaks out of this labeled block to reach the throw; only a complete set of
    // views reaches the return.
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

      return new BcSnackbarViewBinding((ConstraintLayout) rootView, toastLeftImage, toastMessageTv,
          toastRightText);
    }
    // getResourceName turns the numeric id into a readable package:type/entry string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
