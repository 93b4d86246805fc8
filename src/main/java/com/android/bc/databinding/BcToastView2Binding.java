/*
 * Holds typed references to the two TextViews of the bc_toast_view2 layout under a FrameLayout
 * root. The inflate overloads create the layout and hand its root to bind, which checks each child
 * by ID before building the holder. A holder therefore always has both views set.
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

public final class BcToastView2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView toastMessageTv;

  @NonNull
  public final TextView toastRightText;

  private BcToastView2Binding(@NonNull FrameLayout rootView, @NonNull TextView toastMessageTv,
      @NonNull TextView toastRightText) {
    this.rootView = rootView;
    this.toastMessageTv = toastMessageTv;
    this.toastRightText = toastRightText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BcToastView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BcToastView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root, not parent; attaching happens
    // explicitly below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.bc_toast_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BcToastView2Binding bind(@NonNull View rootView) {
    // The first missing child breaks out and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.toast_message_tv;
      TextView toastMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (toastMessageTv == null) {
        break missingId;
      }

      id = R.id.toast_right_text;
      TextView toastRightText = ViewBindings.findChildViewById(rootView, id);
      if (toastRightText == null) {
        break missingId;
      }

      // Reached only after both lookups return non-null; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new BcToastView2Binding((FrameLayout) rootView, toastMessageTv, toastRightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
