/*
 * Binds the dialog_bc layout to a typed holder whose only child field is the title TextView. Both
 * inflate overloads inflate the layout detached, add it to the parent when asked, and pass the
 * root to bind. bind casts that root to FrameLayout and throws a NullPointerException naming the
 * resource of any missing child.
 */
package com.bralerex.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bralerex.design.R;

public final class DialogBcBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private DialogBcBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets parent supply layout params while keeping root as the
    // inflated layout root; with attach true, inflate would return parent instead.
    View root = inflater.inflate(R.layout.dialog_bc, parent, false);
    if (attachToParent) {
      // A null parent here throws a NullPointerException, so parent is required whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBcBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before testing, so breaking out of this labeled block reports
    // exactly the view that was not found.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogBcBinding((FrameLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
