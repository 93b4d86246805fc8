/*
 * Binds the update dialog layout, whose root is a FrameLayout, to fields for its cancel button,
 * not-remind selector and update button. inflate builds the view tree and passes the root to bind.
 * bind resolves the three children by id in order and only constructs the binding when all three
 * exist.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class AppUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageView selectNotRemind;

  @NonNull
  public final TextView updateButton;

  private AppUpdateDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelButton,
      @NonNull ImageView selectNotRemind, @NonNull TextView updateButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.selectNotRemind = selectNotRemind;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root the parent's layout
    // params without adding it. attachToParent then adds it explicitly, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.app_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUpdateDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the missing view.
    // findChildViewById searches only beneath rootView, so a root that is not a ViewGroup fails at
    // cancel_button.
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.select_not_remind;
      ImageView selectNotRemind = ViewBindings.findChildViewById(rootView, id);
      if (selectNotRemind == null) {
        break missingId;
      }

      id = R.id.update_button;
      TextView updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      // The cast runs only after every child was found, so a wrong root type surfaces as a
      // ClassCastException rather than the missing-id exception.
      return new AppUpdateDialogBinding((FrameLayout) rootView, cancelButton, selectNotRemind,
          updateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
