/*
 * Binds regex_popup_window_layout, a ConstraintLayout root with a single regex_tip TextView. bind
 * is reached directly or through inflate. With only one lookup it needs no labeled block: it
 * either finds the TextView and builds the binding or throws a NullPointerException naming
 * regex_tip.
 */
package com.bc.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bc.library.R;

public final class RegexPopupWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView regexTip;

  private RegexPopupWindowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView regexTip) {
    this.rootView = rootView;
    this.regexTip = regexTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegexPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegexPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.regex_popup_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegexPopupWindowLayoutBinding bind(@NonNull View rootView) {
    // A view under this id that is not a TextView fails here with a ClassCastException instead of
    // the missing-view error.
    TextView regexTip = ViewBindings.findChildViewById(rootView, R.id.regex_tip);
    if (regexTip == null) {
      // The id is read again from R.id.regex_tip so the message carries its resource name.
      int id = R.id.regex_tip;
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires a ConstraintLayout root.
    return new RegexPopupWindowLayoutBinding((ConstraintLayout) rootView, regexTip);
  }
}
