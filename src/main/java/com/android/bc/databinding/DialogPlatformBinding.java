/*
 * Binds the dialog_platform layout: a FrameLayout root holding a RecyclerView and a cancel
 * TextView. inflate builds the tree and passes its root to bind. bind finds both children by ID
 * and hands them to the private constructor, or throws naming the first one absent.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class DialogPlatformBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerPlatform;

  @NonNull
  public final TextView tvCancel;

  private DialogPlatformBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerPlatform, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.recyclerPlatform = recyclerPlatform;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlatformBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // recycler_platform is checked first, so if both views are missing, only its name appears in
    // the message.
    missingId: {
      id = R.id.recycler_platform;
      RecyclerView recyclerPlatform = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPlatform == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout's root is of another type.
      return new DialogPlatformBinding((FrameLayout) rootView, recyclerPlatform, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
