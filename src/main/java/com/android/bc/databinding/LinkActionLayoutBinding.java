/*
 * Gives typed, final references to the six required views of the link_action_layout resource,
 * whose root is a LinearLayout. inflate creates the tree and delegates to bind. bind checks each
 * ID in turn and builds the binding only when all six are present; otherwise it throws, naming the
 * first one missing.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

/**
 * Only getRoot is required by ViewBinding; the fields are the point of the class and are read
 * directly by callers.
 */
public final class LinkActionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionClickButton;

  @NonNull
  public final LinearLayout actionStateLayout;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final LinearLayout linkDurationLayout;

  @NonNull
  public final BCNavigationBar navigationBar;

  /**
   * Private, so every instance comes from bind with non-null arguments. actionText and
   * durationText are both TextView, so their order here and in bind's call must stay aligned.
   */
  private LinkActionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionClickButton, @NonNull LinearLayout actionStateLayout,
      @NonNull TextView actionText, @NonNull TextView durationText,
      @NonNull LinearLayout linkDurationLayout, @NonNull BCNavigationBar navigationBar) {
    this.rootView = rootView;
    this.actionClickButton = actionClickButton;
    this.actionStateLayout = actionStateLayout;
    this.actionText = actionText;
    this.durationText = durationText;
    this.linkDurationLayout = linkDurationLayout;
    this.navigationBar = navigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it. Attaching
   * happens before bind, so a failing bind leaves the root already added to parent.
   */
  @NonNull
  public static LinkActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.link_action_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkActionLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Example: with action_click_button and action_state_layout present but action_text missing,
    // id stays R.id.action_text and the exception names it; duration_text and the rest are never
    // checked.
    missingId: {
      id = R.id.action_click_button;
      ImageView actionClickButton = ViewBindings.findChildViewById(rootView, id);
      if (actionClickButton == null) {
        break missingId;
      }

      id = R.id.action_state_layout;
      LinearLayout actionStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionStateLayout == null) {
        break missingId;
      }

      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.link_duration_layout;
      LinearLayout linkDurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkDurationLayout == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // Cast to LinearLayout; a root of any other class throws ClassCastException at this point.
      return new LinkActionLayoutBinding((LinearLayout) rootView, actionClickButton,
          actionStateLayout, actionText, durationText, linkDurationLayout, navigationBar);
    }
    // Resolves the stored id to its resource name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
