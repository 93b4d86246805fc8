/*
 * Gives typed access to the views of the bc_toast_view layout, a LinearLayout root holding a
 * FrameLayout background and a message TextView. Both inflate overloads build the view tree and
 * hand its root to bind, and bind can also be called on a root inflated elsewhere. bind returns a
 * binding only after each required child lookup has found a view. If the layout lacks one of the
 * ids, it throws a NullPointerException that names the missing id.
 */
package com.bc.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bc.library.R;

public final class BcToastViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout toastBackground;

  @NonNull
  public final TextView toastMessageTv;

  private BcToastViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout toastBackground, @NonNull TextView toastMessageTv) {
    this.rootView = rootView;
    this.toastBackground = toastBackground;
    this.toastMessageTv = toastMessageTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind cast the root to. A root of another type has already
    // failed in bind with a ClassCastException.
    return rootView;
  }

  @NonNull
  public static BcToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BcToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachment is false, so the parent only supplies layout params and
    // attaching happens below. With attachToParent true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.bc_toast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BcToastViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.toast_background;
      FrameLayout toastBackground = ViewBindings.findChildViewById(rootView, id);
      if (toastBackground == null) {
        break missingId;
      }

      id = R.id.toast_message_tv;
      TextView toastMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (toastMessageTv == null) {
        break missingId;
      }

      // Reached only when both lookups returned views.
      return new BcToastViewBinding((LinearLayout) rootView, toastBackground, toastMessageTv);
    }
    // id still holds the lookup that failed. A layout with a background but no message view
    // reports the toast_message_tv resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
