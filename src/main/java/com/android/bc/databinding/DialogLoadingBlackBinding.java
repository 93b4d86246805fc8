/*
 * Wraps the black loading dialog layout, whose single required child is an image, in a binding
 * whose getRoot returns the inflated FrameLayout. Both inflate overloads funnel into bind, which
 * resolves the child once so callers reach it through a final field instead of repeated
 * findViewById calls.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class DialogLoadingBlackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView loadingStateImage;

  private DialogLoadingBlackBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView loadingStateImage) {
    this.rootView = rootView;
    this.loadingStateImage = loadingStateImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBlackBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and falls to the error path, where id
    // still holds the lookup that failed; getResourceName turns it into a name in
    // package:type/entry form for the message.
    missingId: {
      id = R.id.loading_state_image;
      ImageView loadingStateImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingStateImage == null) {
        break missingId;
      }

      return new DialogLoadingBlackBinding((FrameLayout) rootView, loadingStateImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
