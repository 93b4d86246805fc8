/*
 * Gives typed access to the views of the remote_setting_dialog_layout layout. Either inflate
 * overload builds the view tree and passes it to bind, which looks up the four required children
 * by id. It returns a binding only if all four are found, and otherwise throws a
 * NullPointerException naming the first missing id. The root view must be a LinearLayout, because
 * bind casts it, and every field is assigned once in the private constructor.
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
    // Produces a detached tree: no parent is given, so the view is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteSettingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the call returns the layout's own root rather
    // than the parent, which is what bind needs. The parent is still passed so the root gets
    // layout params suited to it.
    View root = inflater.inflate(R.layout.remote_setting_dialog_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteSettingDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so a break leaves the id of the first view not
    // found for the message below.
    missingId: {
      id = R.id.dialog_cancel_button;
      TextView dialogCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_content_recycler_view;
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

      return new RemoteSettingDialogLayoutBinding((LinearLayout) rootView, dialogCancelButton,
          dialogContentRecyclerView, dialogDescriptionText, dialogTitleTextView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
