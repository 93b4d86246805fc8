/*
 * Binds the multi_update_button_layout layout, exposing a RelativeLayout and a Button under a
 * LinearLayout root. inflate forwards the inflated root to bind, which requires both children and
 * throws naming the first absent one.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class MultiUpdateButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout footerParent;

  @NonNull
  public final Button updateAllButton;

  private MultiUpdateButtonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout footerParent, @NonNull Button updateAllButton) {
    this.rootView = rootView;
    this.footerParent = footerParent;
    this.updateAllButton = updateAllButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiUpdateButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiUpdateButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root. The parent, when present, is used
    // for layout params only, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.multi_update_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiUpdateButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // footer_parent is checked before update_all_button, and that order decides which id the
      // exception reports when both are missing.
      id = R.id.footer_parent;
      RelativeLayout footerParent = ViewBindings.findChildViewById(rootView, id);
      if (footerParent == null) {
        break missingId;
      }

      id = R.id.update_all_button;
      Button updateAllButton = ViewBindings.findChildViewById(rootView, id);
      if (updateAllButton == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after both lookups pass; a root of another type
      // fails here with ClassCastException.
      return new MultiUpdateButtonLayoutBinding((LinearLayout) rootView, footerParent,
          updateAllButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
