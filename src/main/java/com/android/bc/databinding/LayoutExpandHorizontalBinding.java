/*
 * Binds the layout_expand_horizontal layout: an add image, an expand image, a minus image and a
 * text view, all children of a RelativeLayout root. Callers either inflate it here, which forwards
 * the new root to bind, or bind an existing view. bind fills every field or throws, so a returned
 * instance has no null fields.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class LayoutExpandHorizontalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonAdd;

  @NonNull
  public final ImageView buttonExpand;

  @NonNull
  public final ImageView buttonMinus;

  @NonNull
  public final TextView tvExpand;

  private LayoutExpandHorizontalBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonAdd, @NonNull ImageView buttonExpand, @NonNull ImageView buttonMinus,
      @NonNull TextView tvExpand) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonExpand = buttonExpand;
    this.buttonMinus = buttonMinus;
    this.tvExpand = tvExpand;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpandHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpandHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attachToParent is true, with the parent only
    // supplying layout params; the manual addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_expand_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpandHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order add, expand, minus, text, and id holds the one being tried. If
    // button_minus and tv_expand are both absent, the exception names button_minus, because the
    // block is left at the first failure.
    missingId: {
      id = R.id.button_add;
      ImageView buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.button_expand;
      ImageView buttonExpand = ViewBindings.findChildViewById(rootView, id);
      if (buttonExpand == null) {
        break missingId;
      }

      id = R.id.button_minus;
      ImageView buttonMinus = ViewBindings.findChildViewById(rootView, id);
      if (buttonMinus == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      return new LayoutExpandHorizontalBinding((RelativeLayout) rootView, buttonAdd, buttonExpand,
          buttonMinus, tvExpand);
    }
    // getResourceName converts the id held at the break into that resource's full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
