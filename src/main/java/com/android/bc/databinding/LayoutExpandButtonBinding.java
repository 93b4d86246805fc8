/*
 * Binds the layout_expand_button layout, exposing its expand image and its text view as typed
 * fields under a RelativeLayout root. inflate builds the hierarchy and passes it to bind, which
 * looks up both children and throws if either is missing before calling the private constructor.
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

public final class LayoutExpandButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonExpand;

  @NonNull
  public final TextView tvExpand;

  private LayoutExpandButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonExpand, @NonNull TextView tvExpand) {
    this.rootView = rootView;
    this.buttonExpand = buttonExpand;
    this.tvExpand = tvExpand;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpandButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpandButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching happens on the next lines, which
    // need a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_expand_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpandButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so the failure path reports the first missing view;
    // button_expand is checked before tv_expand.
    missingId: {
      id = R.id.button_expand;
      ImageView buttonExpand = ViewBindings.findChildViewById(rootView, id);
      if (buttonExpand == null) {
        break missingId;
      }

      id = R.id.tv_expand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed, so a non-RelativeLayout root with the
      // right children fails here with ClassCastException.
      return new LayoutExpandButtonBinding((RelativeLayout) rootView, buttonExpand, tvExpand);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
