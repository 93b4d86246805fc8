/*
 * Binds item_normal_header, whose root LinearLayout is its only named view, so bind does no child
 * lookups and has no missing-id error.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.bc.R;

public final class ItemNormalHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHeaderContent;

  private ItemNormalHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llHeaderContent) {
    this.rootView = rootView;
    this.llHeaderContent = llHeaderContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNormalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNormalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_normal_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNormalHeaderBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would pass both casts and
    // produce a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llHeaderContent is the root itself, not a child, so a non-LinearLayout root throws
    // ClassCastException here.
    LinearLayout llHeaderContent = (LinearLayout) rootView;

    return new ItemNormalHeaderBinding((LinearLayout) rootView, llHeaderContent);
  }
}
