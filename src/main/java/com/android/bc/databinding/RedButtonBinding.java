/*
 * Binds the red_button layout, a FrameLayout root with a TextView under tv and a View under
 * v_remote_sub_line. inflate delegates to bind, which checks tv first and v_remote_sub_line
 * second. bind throws a NullPointerException naming the first missing id; otherwise it wraps both
 * views.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class RedButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tv;

  @NonNull
  public final View vRemoteSubLine;

  private RedButtonBinding(@NonNull FrameLayout rootView, @NonNull TextView tv,
      @NonNull View vRemoteSubLine) {
    this.rootView = rootView;
    this.tv = tv;
    this.vRemoteSubLine = vRemoteSubLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the FrameLayout itself. The addView below
    // attaches it only on request, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.red_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      // If both views are missing, only the tv id appears in the message, since the block is left
      // at the first failure.
      if (tv == null) {
        break missingId;
      }

      id = R.id.v_remote_sub_line;
      View vRemoteSubLine = ViewBindings.findChildViewById(rootView, id);
      if (vRemoteSubLine == null) {
        break missingId;
      }

      return new RedButtonBinding((FrameLayout) rootView, tv, vRemoteSubLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
