/*
 * Binds the verify_email_dialog layout, a LinearLayout with two TextViews, tvAddress and
 * tvDialogHintBind. inflate creates the tree and calls bind, which resolves both children by id or
 * throws a NullPointerException naming the missing one. getRoot returns the container and the
 * fields give direct access to the two texts.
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

public final class VerifyEmailDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to LinearLayout without checking its type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDialogHintBind;

  private VerifyEmailDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddress,
      @NonNull TextView tvDialogHintBind) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvDialogHintBind = tvDialogHintBind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyEmailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyEmailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. addView below does that only when attachToParent is true,
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.verify_email_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyEmailDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // tv_address is checked before tv_dialog_hint_bind, so when both are missing the message names
    // tv_address.
    missingId: {
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_dialog_hint_bind;
      TextView tvDialogHintBind = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogHintBind == null) {
        break missingId;
      }

      return new VerifyEmailDialogBinding((LinearLayout) rootView, tvAddress, tvDialogHintBind);
    }
    // Runs only after a break, with id holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
