/*
 * Binds the get_password_dialog resource: a FrameLayout root with three TextViews found by ID.
 * inflate builds the tree and calls bind. bind throws, naming the first missing ID, unless all
 * three exist.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

/** A view binding class for the 'get_password_dialog.xml' layout resource file. */
public final class GetPasswordDialogBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so another root type throws ClassCastException.
   */
  private final FrameLayout rootView;

  /** The 'tv_address' view in the layout. */
  public final TextView tvAddress;

  /** The 'tv_dialog_hint_bind' view in the layout. */
  public final TextView tvDialogHintBind;

  /** The 'tv_finish' view in the layout. */
  public final TextView tvFinish;

  private GetPasswordDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView tvAddress,
      @NonNull TextView tvDialogHintBind, @NonNull TextView tvFinish) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvDialogHintBind = tvDialogHintBind;
    this.tvFinish = tvFinish;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and unattached; the caller adds the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params; attachment happens in addView below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.get_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetPasswordDialogBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id set to it. For example, if tv_address exists but
    // tv_dialog_hint_bind does not, id is R.id.tv_dialog_hint_bind and tv_finish is not searched.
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

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      // Reached only when all three views were found.
      return new GetPasswordDialogBinding((FrameLayout) rootView, tvAddress, tvDialogHintBind,
          tvFinish);
    }
    // Turns the missing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
