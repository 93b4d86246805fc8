/*
 * Binds the view_player_bottom_console layout, which exposes no child views. bind only wraps the
 * FrameLayout root, and getRoot is the one way to reach the tree.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.bc.R;

public final class ViewPlayerBottomConsoleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ViewPlayerBottomConsoleBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerBottomConsoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerBottomConsoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens via addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_player_bottom_console, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerBottomConsoleBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, and casting null succeeds. Without this check, a null
    // argument would produce a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a FrameLayout throws ClassCastException here.
    return new ViewPlayerBottomConsoleBinding((FrameLayout) rootView);
  }
}
