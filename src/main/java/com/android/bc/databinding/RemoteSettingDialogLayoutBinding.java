/*
 * Binds the remote_setting_dialog_layout: a title, a description and a cancel TextView, plus a
 * MaxHeightRecyclerView, under a LinearLayout root. Control goes from either inflate overload into
 * bind, or straight into bind for a view inflated elsewhere. bind checks for each required child
 * in a fixed order and only then calls the private constructor. The instance holds no state beyond
 * these final view references.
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

public final class RemoteSettingDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogCancelButton;

  @NonNull
  public final MaxHeightRecyclerView dialogContentRecyclerView;

  @NonNull
  public final TextView dialogDescriptionText;

  @NonNull
  public final TextView dialogTitleTextView;

  private RemoteSettingDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogCancelButton,
      @NonNull MaxHeightRecyclerView dialogContentRecyclerView,
      @NonNull TextView dialogDescriptionText, @NonNull TextView dialogTitleTextView) {
    this.rootView = rootView;
    this.dialogCancelButton = dialogCancelButton;
    this.dialogContentRecyclerView = dialogContentRecyclerView;
    this.dialogDescriptionText = dialogDescriptionText;
    this.dialogTitleTextView = dialogTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteSettingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteSettingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the result is the dialog's own root. When attachToParent
    // is true, parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.remote_setting_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteSettingDialogLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the ids, and this decides which id the error
      // names. For example, with both the cancel button and the title missing,
      // dialog_cancel_button is reported because it is checked first.
      id = R.id.dialog_cancel_button;
      TextView dialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_content_recycler_view;
      // The lookup is generic, so the expected type comes from this variable. A view with this id
      // that is not a MaxHeightRecyclerView ends in ClassCastException, not the missing-view
      // message.
      MaxHeightRecyclerView dialogContentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentRecyclerView == null) {
        break missingId;
      }

      id = R.id.dialog_description_text;
      TextView dialogDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (dialogDescriptionText == null) {
        break missingId;
      }

      id = R.id.dialog_title_text_view;
      TextView dialogTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTextView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Argument order must match the
      // constructor, since three of the parameters are TextViews and swapping them would still
      // compile.
      return new RemoteSettingDialogLayoutBinding((LinearLayout) rootView, dialogCancelButton,
          dialogContentRecyclerView, dialogDescriptionText, dialogTitleTextView);
    }
    // getResourceName converts the int id left by the failed step back into its package:type/entry
    // name. This requires the id to exist in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
