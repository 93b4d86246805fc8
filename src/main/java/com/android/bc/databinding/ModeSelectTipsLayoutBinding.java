/*
 * Holds the mode_select_tips_layout tree together with its single required child, a TextView.
 * inflate creates the tree, optionally attaches it, and passes it to bind, which finds the
 * TextView and casts the root to LinearLayout. When the TextView is absent, bind throws a
 * NullPointerException naming its ID, so a returned holder never has a null field.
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

public final class ModeSelectTipsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView selectStateTextView;

  private ModeSelectTipsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView selectStateTextView) {
    this.rootView = rootView;
    this.selectStateTextView = selectStateTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeSelectTipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeSelectTipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root instead of the parent, which bind
    // expects. The manual addView below does the attaching and requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mode_select_tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeSelectTipsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one ID is ever assigned, so a failure message always names select_state_text_view.
      id = R.id.select_state_text_view;
      TextView selectStateTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectStateTextView == null) {
        break missingId;
      }

      // The root cast happens only after the child is found, so a wrong root type surfaces as
      // ClassCastException here, not as the missing-view error.
      return new ModeSelectTipsLayoutBinding((LinearLayout) rootView, selectStateTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
