/*
 * Gives typed access to the title, cancel and OK TextViews of the center_title_dialog_layout
 * resource, which sit under a RelativeLayout root. The inflate overloads build the view tree and
 * pass it to bind, which resolves the three children in a fixed order and returns a holder whose
 * fields are final and non-null.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class CenterTitleDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogCancelButton;

  @NonNull
  public final TextView dialogOkButton;

  @NonNull
  public final TextView dialogTitle;

  private CenterTitleDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogCancelButton, @NonNull TextView dialogOkButton,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogCancelButton = dialogCancelButton;
    this.dialogOkButton = dialogOkButton;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CenterTitleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not turn the root's layout_* attributes from the XML
    // into LayoutParams, so whatever container the root later joins decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CenterTitleDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.center_title_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CenterTitleDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing only the first of them in
      // this sequence is named in the exception.
      id = R.id.dialog_cancel_button;
      TextView dialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_ok_button;
      TextView dialogOkButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogOkButton == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The cancel, OK and title views are passed in the same order the constructor declares them,
      // all three already known to be non-null.
      return new CenterTitleDialogLayoutBinding((RelativeLayout) rootView, dialogCancelButton,
          dialogOkButton, dialogTitle);
    }
    // id still holds the id of the lookup that returned null; if only the OK button is absent, the
    // message ends with a name like id/dialog_ok_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
