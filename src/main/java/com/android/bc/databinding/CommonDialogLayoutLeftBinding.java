/*
 * Binds the common_dialog_layout_left layout by holding its LinearLayout root and four TextViews:
 * cancel, message, confirm and title. Both inflate overloads end in bind, which finds each view by
 * id and either builds a complete instance or throws for the first id it cannot find.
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

import com.android.bc.R;

public final class CommonDialogLayoutLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView sureButton;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind after all four lookups succeed.
   */
  private CommonDialogLayoutLeftBinding(@NonNull LinearLayout rootView,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogLayoutLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogLayoutLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the inflater return the layout root rather than the parent,
    // while still giving it layout parameters of the parent's type; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.common_dialog_layout_left, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogLayoutLeftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in the order cancel_button, message_tv, sure_button, title, so when both
      // message_tv and title are absent, only message_tv is reported.
      id = R.id.cancel_button;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = rootView.findViewById(id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.sure_button;
      TextView sureButton = rootView.findViewById(id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, so a tree with the same four ids under a FrameLayout
      // root, as CommonDialogLayoutVerticalBinding expects, throws a ClassCastException here.
      return new CommonDialogLayoutLeftBinding((LinearLayout) rootView, cancelButton, messageTv,
          sureButton, title);
    }
    // id still holds the last id tried; getResourceName turns it into its full name for the
    // unchecked exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
