/*
 * Wraps the product_register_banner_2 layout and keeps only its root LinearLayout. It has no child
 * fields, so bind needs no id lookups. The fragment binding builds one of these from its included
 * ll_banner2 view.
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

public final class ProductRegisterBanner2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ProductRegisterBanner2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductRegisterBanner2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductRegisterBanner2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.product_register_banner_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductRegisterBanner2Binding bind(@NonNull View rootView) {
    // The only check bind makes: a null root fails at once with the message rootView, before the
    // cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type than LinearLayout throws ClassCastException.
    return new ProductRegisterBanner2Binding((LinearLayout) rootView);
  }
}
