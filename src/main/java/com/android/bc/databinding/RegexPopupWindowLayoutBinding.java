/*
 * Binds regex_popup_window_layout, a ConstraintLayout root holding one tip text view. inflate
 * builds the tree and delegates to bind, which requires regex_tip to exist and otherwise throws
 * naming that id.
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

public final class RegexPopupWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView regexTip;

  /**
   * Only bind calls this, after regex_tip was found.
   */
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
    // The root comes back detached, with no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegexPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters, so a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.regex_popup_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; another root type throws ClassCastException at the cast.
   */
  @NonNull
  public static RegexPopupWindowLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.regex_tip;
      TextView regexTip = ViewBindings.findChildViewById(rootView, id);
      if (regexTip == null) {
        break missingId;
      }

      return new RegexPopupWindowLayoutBinding((ConstraintLayout) rootView, regexTip);
    }
    // regex_tip is the only id that can be reported here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
