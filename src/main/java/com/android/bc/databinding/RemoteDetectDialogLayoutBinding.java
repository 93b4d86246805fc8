/*
 * Binds the six children of R.layout.remote_detect_dialog_layout to final fields under a
 * LinearLayout root: five TextViews and a MaxHeightRecyclerView. Callers either inflate, which
 * creates the view tree and passes its root to bind, or call bind directly on an existing tree.
 * bind resolves the ids one after another and returns a binding only when all six are found.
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
import com.bc.library.component.MaxHeightRecyclerView;

public final class RemoteDetectDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detectDialogCancel;

  @NonNull
  public final TextView detectDialogConfirm;

  @NonNull
  public final TextView detectDialogDescription;

  @NonNull
  public final TextView detectDialogTitle;

  @NonNull
  public final MaxHeightRecyclerView dialogContentRecyclerView;

  @NonNull
  public final TextView dialogRightText;

  /**
   * Private, so the only way to get an instance is through bind, after every child lookup has
   * succeeded; from then on each field is non-null.
   */
  private RemoteDetectDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detectDialogCancel, @NonNull TextView detectDialogConfirm,
      @NonNull TextView detectDialogDescription, @NonNull TextView detectDialogTitle,
      @NonNull MaxHeightRecyclerView dialogContentRecyclerView,
      @NonNull TextView dialogRightText) {
    this.rootView = rootView;
    this.detectDialogCancel = detectDialogCancel;
    this.detectDialogConfirm = detectDialogConfirm;
    this.detectDialogDescription = detectDialogDescription;
    this.detectDialogTitle = detectDialogTitle;
    this.dialogContentRecyclerView = dialogContentRecyclerView;
    this.dialogRightText = dialogRightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteDetectDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteDetectDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout params but does not attach. Adding the view
    // afterwards keeps root pointing at the layout's own top view, which is what bind expects.
    View root = inflater.inflate(R.layout.remote_detect_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteDetectDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.detect_dialog_cancel;
      // Returns null if rootView is not a ViewGroup or if no descendant carries this id; either
      // case jumps to the exception below.
      TextView detectDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (detectDialogCancel == null) {
        break missingId;
      }

      id = R.id.detect_dialog_confirm;
      TextView detectDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (detectDialogConfirm == null) {
        break missingId;
      }

      id = R.id.detect_dialog_description;
      TextView detectDialogDescription = ViewBindings.findChildViewById(rootView, id);
      if (detectDialogDescription == null) {
        break missingId;
      }

      id = R.id.detect_dialog_title;
      TextView detectDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (detectDialogTitle == null) {
        break missingId;
      }

      id = R.id.dialog_content_recycler_view;
      // The result type is inferred from the assignment. A view with this id that is not a
      // MaxHeightRecyclerView therefore throws ClassCastException here instead of yielding null.
      MaxHeightRecyclerView dialogContentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentRecyclerView == null) {
        break missingId;
      }

      id = R.id.dialog_right_text;
      TextView dialogRightText = ViewBindings.findChildViewById(rootView, id);
      if (dialogRightText == null) {
        break missingId;
      }

      return new RemoteDetectDialogLayoutBinding((LinearLayout) rootView, detectDialogCancel,
          detectDialogConfirm, detectDialogDescription, detectDialogTitle, dialogContentRecyclerView,
          dialogRightText);
    }
    // Reached only through a break, with id holding the check that failed. For example, if both
    // detect_dialog_confirm and dialog_right_text are missing, the message names
    // detect_dialog_confirm, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
