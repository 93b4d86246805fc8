/*
 * Binds the common_dialog_layout, a FrameLayout holding a title, a message and two text buttons,
 * to typed fields. inflate builds the views and hands the root to bind. bind resolves
 * cancel_button, message_tv, sure_button and title in that order and constructs the binding only
 * when all four exist. Otherwise it throws NullPointerException naming the first missing view.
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

public final class CommonDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView sureButton;

  @NonNull
  public final TextView title;

  private CommonDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView messageTv, @NonNull TextView sureButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.messageTv = messageTv;
    this.sureButton = sureButton;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done separately so that bind gets the FrameLayout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.common_dialog_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // For example, if message_tv is absent, cancel_button is found first, id then becomes
    // R.id.message_tv, the break fires, and sure_button and title are never searched.
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.sure_button;
      TextView sureButton = ViewBindings.findChildViewById(rootView, id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // If the root is not a FrameLayout, this cast throws ClassCastException even though all four
      // children were found.
      return new CommonDialogLayoutBinding((FrameLayout) rootView, cancelButton, messageTv,
          sureButton, title);
    }
    // Reports the resource name of the first missing view, such as the message_tv entry in the
    // example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
