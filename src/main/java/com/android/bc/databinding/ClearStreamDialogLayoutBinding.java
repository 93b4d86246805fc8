/*
 * Binds clear_stream_dialog_layout, whose LinearLayout root holds four TextViews: cancel_button,
 * message_tv, sure_button and title. inflate builds the tree, adds it to a parent if asked, and
 * passes it to bind. bind resolves the four IDs in that order and builds an instance only when all
 * four are found.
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

public final class ClearStreamDialogLayoutBinding implements ViewBinding {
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
   * Reached only from bind, with four non-null views.
   */
  private ClearStreamDialogLayoutBinding(@NonNull LinearLayout rootView,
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

  /**
   * Same as calling the three-argument inflate with a null parent and false.
   */
  @NonNull
  public static ClearStreamDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClearStreamDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only on request; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.clear_stream_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClearStreamDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and lands on the error path, with id still
    // naming the view that was not found.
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

      return new ClearStreamDialogLayoutBinding((LinearLayout) rootView, cancelButton, messageTv,
          sureButton, title);
    }
    // With sure_button missing, cancel_button and message_tv pass and the third check breaks, so
    // the NullPointerException text ends with the resource name of sure_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
