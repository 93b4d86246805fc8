/*
 * Binds a layout whose LinearLayout root holds a text view and an underline view, and keeps both
 * as final fields. inflate builds the view tree and passes it to bind, and bind can also wrap a
 * tree that already exists.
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

public final class DateItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateItemText;

  @NonNull
  public final View dateUnderline;

  private DateItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView dateItemText,
      @NonNull View dateUnderline) {
    this.rootView = rootView;
    this.dateItemText = dateItemText;
    this.dateUnderline = dateUnderline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is created detached and gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters. Attaching is left to the
    // explicit addView below, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.date_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Both lookups sit in this block so that a single break skips construction and reaches the
    // shared error path.
    missingId: {
      id = R.id.date_item_text;
      TextView dateItemText = ViewBindings.findChildViewById(rootView, id);
      if (dateItemText == null) {
        break missingId;
      }

      id = R.id.date_underline;
      View dateUnderline = ViewBindings.findChildViewById(rootView, id);
      if (dateUnderline == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. A root of another class throws
      // ClassCastException here, after both lookups have succeeded.
      return new DateItemLayoutBinding((LinearLayout) rootView, dateItemText, dateUnderline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
