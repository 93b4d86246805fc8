/*
 * Binds the restore_dialog_layout tree, a LinearLayout root, to six views: title, message and
 * cloud message text, a cloud tip LinearLayout, and cancel and sure buttons held as TextViews.
 * inflate produces the tree and bind checks that each view exists before building the object, so a
 * binding always carries all six. Any absent view turns into a NullPointerException whose message
 * holds that view's resource name.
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

public final class RestoreDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView cloudMessage;

  @NonNull
  public final LinearLayout cloudTipLayout;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView sureButton;

  @NonNull
  public final TextView title;

  private RestoreDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView cloudMessage,
      @NonNull LinearLayout cloudTipLayout, @NonNull TextView messageTv,
      @NonNull TextView sureButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.cloudMessage = cloudMessage;
    this.cloudTipLayout = cloudTipLayout;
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
  public static RestoreDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with no attach; the root gets no layout params from a parent until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RestoreDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, since the add is done by hand next; a true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.restore_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RestoreDialogLayoutBinding bind(@NonNull View rootView) {
    // The ID of each lookup is kept so a missing view can be reported by name.
    int id;
    // Checks go cancel_button, cloud_message, cloud_tip_layout, message_tv, sure_button, title,
    // stopping at the first miss, so a tree lacking only title passes five lookups before failing.
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cloud_message;
      TextView cloudMessage = ViewBindings.findChildViewById(rootView, id);
      if (cloudMessage == null) {
        break missingId;
      }

      id = R.id.cloud_tip_layout;
      LinearLayout cloudTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (cloudTipLayout == null) {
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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new RestoreDialogLayoutBinding((LinearLayout) rootView, cancelButton, cloudMessage,
          cloudTipLayout, messageTv, sureButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
