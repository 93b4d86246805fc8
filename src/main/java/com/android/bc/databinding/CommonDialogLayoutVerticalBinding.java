/*
 * Binds the common_dialog_layout_vertical layout by holding its FrameLayout root and the same four
 * TextView ids that CommonDialogLayoutLeftBinding uses. Both inflate overloads end in bind, which
 * finds each view by id and either returns a complete instance or throws for the first id it
 * cannot find.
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

import com.android.bc.R;

public final class CommonDialogLayoutVerticalBinding implements ViewBinding {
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

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private CommonDialogLayoutVerticalBinding(@NonNull FrameLayout rootView,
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
  public static CommonDialogLayoutVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogLayoutVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false returns the layout root itself, with layout parameters of the
    // parent's type, instead of the parent; attaching happens on the next line.
    View root = inflater.inflate(R.layout.common_dialog_layout_vertical, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogLayoutVerticalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The same four ids and order as the left dialog binding: cancel_button, message_tv,
      // sure_button, title. The first absent one in that order is the one reported.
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

      // The root must be a FrameLayout; a LinearLayout root, as the left dialog layout uses, fails
      // this cast with a ClassCastException even though all four ids match.
      return new CommonDialogLayoutVerticalBinding((FrameLayout) rootView, cancelButton, messageTv,
          sureButton, title);
    }
    // id holds the last id tried when a lookup fails, and getResourceName expands it for the
    // message of the unchecked exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
