/*
 * Binds the dialog_progress layout, a FrameLayout root holding one BaseCancelProgressbar, to a
 * typed field. inflate builds the tree and calls bind, which looks up the progress bar by ID and
 * either builds the binding or throws an exception naming cancel_pg.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.BaseCancelProgressbar;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view with ID cancel_pg must be a BaseCancelProgressbar, or the implicit cast in the
   * generic lookup throws ClassCastException.
   */
  @NonNull
  public final BaseCancelProgressbar cancelPg;

  private DialogProgressBinding(@NonNull FrameLayout rootView,
      @NonNull BaseCancelProgressbar cancelPg) {
    this.rootView = rootView;
    this.cancelPg = cancelPg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // There is only one lookup, so a break always leaves id as R.id.cancel_pg.
    missingId: {
      id = R.id.cancel_pg;
      BaseCancelProgressbar cancelPg = ViewBindings.findChildViewById(rootView, id);
      if (cancelPg == null) {
        break missingId;
      }

      return new DialogProgressBinding((FrameLayout) rootView, cancelPg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
