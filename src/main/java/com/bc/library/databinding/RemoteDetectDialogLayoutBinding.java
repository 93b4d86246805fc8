/*
 * Holds the views of remote_detect_dialog_layout: a LinearLayout root with title, description,
 * cancel, confirm and right-side TextViews plus a MaxHeightRecyclerView for content. Both inflate
 * overloads produce a view tree and pass its root to bind. bind checks the six children in a fixed
 * order and builds the binding only when each one is found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.bc.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bc.library.R;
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
    // Inflates detached, with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteDetectDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. Attachment is manual, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.remote_detect_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteDetectDialogLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // Order of checks: detect_dialog_cancel, detect_dialog_confirm, detect_dialog_description,
    // detect_dialog_title, dialog_content_recycler_view, dialog_right_text. With the title and the
    // right text both absent, only detect_dialog_title is reported.
    missingId: {
      id = R.id.detect_dialog_cancel;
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
      // The field is typed as MaxHeightRecyclerView, so the layout must declare that class for
      // this id. Another view type fails at this assignment with a ClassCastException.
      MaxHeightRecyclerView dialogContentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentRecyclerView == null) {
        break missingId;
      }

      id = R.id.dialog_right_text;
      TextView dialogRightText = ViewBindings.findChildViewById(rootView, id);
      if (dialogRightText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast requires a LinearLayout root.
      return new RemoteDetectDialogLayoutBinding((LinearLayout) rootView, detectDialogCancel,
          detectDialogConfirm, detectDialogDescription, detectDialogTitle, dialogContentRecyclerView,
          dialogRightText);
    }
    // id holds the failed lookup, and its resource name is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
