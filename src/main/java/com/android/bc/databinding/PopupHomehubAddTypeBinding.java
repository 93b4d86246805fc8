/*
 * Binds the popup_homehub_add_type layout, a ConstraintLayout root holding two TextViews, tvOther
 * and tvScan, which bind finds by id before it builds the binding.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class PopupHomehubAddTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvScan;

  /**
   * Private; bind is the only caller, after both lookups succeed.
   */
  private PopupHomehubAddTypeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvOther,
      @NonNull TextView tvScan) {
    this.rootView = rootView;
    this.tvOther = tvOther;
    this.tvScan = tvScan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupHomehubAddTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupHomehubAddTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches by hand when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.popup_homehub_add_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupHomehubAddTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // tvOther is checked before tvScan, so if both are absent the message names tvOther.
    missingId: {
      id = R.id.tvOther;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      id = R.id.tvScan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast comes after both lookups, so a wrong root
      // type raises a ClassCastException rather than the missing-view exception.
      return new PopupHomehubAddTypeBinding((ConstraintLayout) rootView, tvOther, tvScan);
    }
    // Turns the id that failed into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
