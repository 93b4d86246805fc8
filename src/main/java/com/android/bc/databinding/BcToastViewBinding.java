/*
 * Binds the bc_toast_view layout, a LinearLayout holding a FrameLayout background and a message
 * text, to typed fields. inflate creates the hierarchy and passes it to bind. bind fails with
 * NullPointerException on the first missing child and with ClassCastException if the root is not a
 * LinearLayout.
 */
package com.android.bc.databinding;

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

import com.android.bc.R;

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
    return rootView;
  }

  @NonNull
  public static BcToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BcToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the toast's own root; attachment, if requested,
    // happens through addView next.
    View root = inflater.inflate(R.layout.bc_toast_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BcToastViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // toast_background is resolved first. If it is absent, id stays R.id.toast_background and
    // toast_message_tv is never searched.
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

      // Built only after both lookups succeed, so neither public field is ever null.
      return new BcToastViewBinding((LinearLayout) rootView, toastBackground, toastMessageTv);
    }
    // getResourceName throws Resources.NotFoundException instead if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
