/*
 * Gives typed access to the remote_check_box_dialog_layout views: a title TextView, a content
 * RecyclerView, and cancel and confirm TextViews under a LinearLayout root. A caller inflates
 * through either inflate overload or binds an existing root. bind checks each of the four children
 * and returns a binding only when all are present, so the dialog code can wire clicks and content
 * without null checks.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class RemoteCheckBoxDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCancelButton;

  @NonNull
  public final TextView dialogConfirmButton;

  /**
   * Only the reference is held. Nothing in this binding sets an adapter or layout manager, so the
   * dialog code must configure the list before it can show rows.
   */
  @NonNull
  public final RecyclerView dialogContentRecyclerView;

  @NonNull
  public final TextView dialogTitleTextView;

  private RemoteCheckBoxDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCancelButton, @NonNull TextView dialogConfirmButton,
      @NonNull RecyclerView dialogContentRecyclerView, @NonNull TextView dialogTitleTextView) {
    this.rootView = rootView;
    this.dialogCancelButton = dialogCancelButton;
    this.dialogConfirmButton = dialogConfirmButton;
    this.dialogContentRecyclerView = dialogContentRecyclerView;
    this.dialogTitleTextView = dialogTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteCheckBoxDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the dialog content with no parent, leaving it unattached and without container
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteCheckBoxDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's root; a supplied parent only shapes
    // its LayoutParams.
    View root = inflater.inflate(R.layout.remote_check_box_dialog_layout, parent, false);
    // A true flag with a null parent would call addView on null, so attaching needs a real
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteCheckBoxDialogLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Checks follow field name order, not on-screen order: cancel, confirm, content list, title.
      // For example, a layout missing both the title and the list reports
      // dialog_content_recycler_view.
      id = R.id.dialog_cancel_button;
      TextView dialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_button;
      TextView dialogConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmButton == null) {
        break missingId;
      }

      id = R.id.dialog_content_recycler_view;
      RecyclerView dialogContentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentRecyclerView == null) {
        break missingId;
      }

      id = R.id.dialog_title_text_view;
      TextView dialogTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTextView == null) {
        break missingId;
      }

      // The cast expects the root element to be a LinearLayout. Because three arguments are
      // TextViews, their positions must match the constructor exactly.
      return new RemoteCheckBoxDialogLayoutBinding((LinearLayout) rootView, dialogCancelButton,
          dialogConfirmButton, dialogContentRecyclerView, dialogTitleTextView);
    }
    // Resolving the int id to its resource name makes the message point at the layout entry, e.g.
    // one ending in :id/dialog_title_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
