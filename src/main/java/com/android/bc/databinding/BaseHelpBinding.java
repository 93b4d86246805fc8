/*
 * View binding for a help screen layout with a LinearLayout root, a navigation bar and a text view
 * for a check number. inflate builds the tree with attach off and adds it to the parent only when
 * asked. bind then fetches the two children by id and wraps them together with the root.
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

public final class BaseHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkNumberText;

  @NonNull
  public final BCNavigationBar navigationHelp;

  private BaseHelpBinding(@NonNull LinearLayout rootView, @NonNull TextView checkNumberText,
      @NonNull BCNavigationBar navigationHelp) {
    this.rootView = rootView;
    this.checkNumberText = checkNumberText;
    this.navigationHelp = navigationHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseHelpBinding bind(@NonNull View rootView) {
    int id;
    // If either child is absent, control leaves the labelled block and the failing id's resource
    // name goes into a NullPointerException. Once the binding is built its fields are final, so
    // they keep pointing at the views found here.
    missingId: {
      id = R.id.check_number_text;
      TextView checkNumberText = ViewBindings.findChildViewById(rootView, id);
      if (checkNumberText == null) {
        break missingId;
      }

      id = R.id.navigation_help;
      BCNavigationBar navigationHelp = ViewBindings.findChildViewById(rootView, id);
      if (navigationHelp == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or the cast fails.
      return new BaseHelpBinding((LinearLayout) rootView, checkNumberText, navigationHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
