/*
 * Binds what_is_base, exposing a navigation bar and a text view inside a LinearLayout root. Both
 * inflate overloads build the tree and call bind. bind checks navigation_help and then textView,
 * throws on the first absent one, and otherwise returns a holder with final fields.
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
import com.bc.library.component.BCNavigationBar;

public final class WhatIsBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCNavigationBar navigationHelp;

  @NonNull
  public final TextView textView;

  /**
   * Private and reached only from bind after both lookups succeeded.
   */
  private WhatIsBaseBinding(@NonNull LinearLayout rootView,
      @NonNull BCNavigationBar navigationHelp, @NonNull TextView textView) {
    this.rootView = rootView;
    this.navigationHelp = navigationHelp;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhatIsBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhatIsBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters; addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.what_is_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; any other root type throws ClassCastException at the cast.
   */
  @NonNull
  public static WhatIsBaseBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.navigation_help;
      BCNavigationBar navigationHelp = ViewBindings.findChildViewById(rootView, id);
      if (navigationHelp == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new WhatIsBaseBinding((LinearLayout) rootView, navigationHelp, textView);
    }
    // Names navigation_help or textView, whichever was missing, by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
