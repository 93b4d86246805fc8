/*
 * Binds the single_select_item layout: inflate builds the view tree and hands it to bind, which
 * requires a TextView with id item_name beneath a LinearLayout root and stores the pair for
 * callers.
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

public final class SingleSelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemName;

  private SingleSelectItemBinding(@NonNull LinearLayout rootView, @NonNull TextView itemName) {
    this.rootView = rootView;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with a null parent and attachToParent
    // false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; adding to it happens afterwards and
    // only when requested, so a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.single_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleSelectItemBinding bind(@NonNull View rootView) {
    TextView itemName = ViewBindings.findChildViewById(rootView, R.id.item_name);
    // No item_name view means the layout does not match this holder, and construction stops with a
    // NullPointerException naming the id.
    if (itemName == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.item_name);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new SingleSelectItemBinding((LinearLayout) rootView, itemName);
  }
}
