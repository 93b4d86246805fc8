/*
 * Wraps the reset_base_help layout, a LinearLayout root holding an AutoFitImageView and a
 * BCNavigationBar. Both inflate overloads create the tree and defer to bind, and bind can also
 * take an existing view. bind resolves the two children before calling the private constructor, so
 * a constructed binding never lacks either one.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.AutoFitImageView;
import com.bc.library.component.BCNavigationBar;

public final class ResetBaseHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoFitImageView helpAnimation;

  @NonNull
  public final BCNavigationBar helpNavigation;

  private ResetBaseHelpBinding(@NonNull LinearLayout rootView,
      @NonNull AutoFitImageView helpAnimation, @NonNull BCNavigationBar helpNavigation) {
    this.rootView = rootView;
    this.helpAnimation = helpAnimation;
    this.helpNavigation = helpNavigation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetBaseHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetBaseHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach, so bind receives the layout's root rather than the parent.
    // Attachment, when requested, follows and requires a non-null parent.
    View root = inflater.inflate(R.layout.reset_base_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetBaseHelpBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // The animation view is checked first, so if both children are absent the error names
      // help_animation, and help_navigation is never looked up.
      id = R.id.help_animation;
      AutoFitImageView helpAnimation = ViewBindings.findChildViewById(rootView, id);
      if (helpAnimation == null) {
        break missingId;
      }

      id = R.id.help_navigation;
      BCNavigationBar helpNavigation = ViewBindings.findChildViewById(rootView, id);
      if (helpNavigation == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type passed to bind
      // throws ClassCastException here.
      return new ResetBaseHelpBinding((LinearLayout) rootView, helpAnimation, helpNavigation);
    }
    // id holds whichever of the two lookups broke out of the block and is turned into its resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
