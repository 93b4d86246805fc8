/*
 * Binds the item_adapter layout, a FrameLayout root holding an ImageView and a TextView, to typed
 * fields. inflate builds the view tree and hands it to bind. bind either returns a fully filled
 * holder or throws a NullPointerException naming the missing id; it never returns a partly filled
 * one.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class ItemAdapterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imSel;

  @NonNull
  public final TextView textItemName;

  private ItemAdapterBinding(@NonNull FrameLayout rootView, @NonNull ImageView imSel,
      @NonNull TextView textItemName) {
    this.rootView = rootView;
    this.imSel = imSel;
    this.textItemName = textItemName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachToRoot is false, so the attach decision below
    // is the only one made.
    View root = inflater.inflate(R.layout.item_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run im_sel, then text_item_name. The first miss breaks out with id still holding
    // that view's id, which feeds the error message below.
    missingId: {
      id = R.id.im_sel;
      ImageView imSel = ViewBindings.findChildViewById(rootView, id);
      if (imSel == null) {
        break missingId;
      }

      id = R.id.text_item_name;
      TextView textItemName = ViewBindings.findChildViewById(rootView, id);
      if (textItemName == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException rather than the
      // missing-id error.
      return new ItemAdapterBinding((FrameLayout) rootView, imSel, textItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
