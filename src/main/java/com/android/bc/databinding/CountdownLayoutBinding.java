/*
 * Binds the countdown_layout views: an animation FrameLayout, countdown time and validity texts
 * with their LinearLayout, a finish TextView and the navigation bar. Both inflate overloads pass
 * the inflated root to bind, which checks six required children in a fixed order. It either
 * returns a binding whose fields are all non-null or throws a NullPointerException naming the
 * first missing ID.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class CountdownLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout animationLayout;

  @NonNull
  public final TextView countdownTimeText;

  @NonNull
  public final LinearLayout countdownValidLayout;

  @NonNull
  public final TextView countdownValidText;

  @NonNull
  public final TextView finishButton;

  @NonNull
  public final BCNavigationBar navigationBar;

  private CountdownLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout animationLayout, @NonNull TextView countdownTimeText,
      @NonNull LinearLayout countdownValidLayout, @NonNull TextView countdownValidText,
      @NonNull TextView finishButton, @NonNull BCNavigationBar navigationBar) {
    this.rootView = rootView;
    this.animationLayout = animationLayout;
    this.countdownTimeText = countdownTimeText;
    this.countdownValidLayout = countdownValidLayout;
    this.countdownValidText = countdownValidText;
    this.finishButton = finishButton;
    this.navigationBar = navigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountdownLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root's layout params are not built from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountdownLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from it while
    // still returning the layout root. addView then attaches it, and fails with a
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.countdown_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountdownLayoutBinding bind(@NonNull View rootView) {
    // id keeps the ID of the first required view that is missing.
    int id;
    // On a break, id still holds the ID that came back null. For instance, with
    // countdown_valid_text and navigation_bar both absent, the fourth lookup breaks and the
    // message names countdown_valid_text; navigation_bar is not searched.
    missingId: {
      id = R.id.animation_layout;
      FrameLayout animationLayout = ViewBindings.findChildViewById(rootView, id);
      if (animationLayout == null) {
        break missingId;
      }

      id = R.id.countdown_time_text;
      TextView countdownTimeText = ViewBindings.findChildViewById(rootView, id);
      if (countdownTimeText == null) {
        break missingId;
      }

      id = R.id.countdown_valid_layout;
      LinearLayout countdownValidLayout = ViewBindings.findChildViewById(rootView, id);
      if (countdownValidLayout == null) {
        break missingId;
      }

      id = R.id.countdown_valid_text;
      TextView countdownValidText = ViewBindings.findChildViewById(rootView, id);
      if (countdownValidText == null) {
        break missingId;
      }

      id = R.id.finish_button;
      TextView finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout; the six children
      // must stay in the constructor's parameter order, since four of them share the TextView or
      // LinearLayout types.
      return new CountdownLayoutBinding((LinearLayout) rootView, animationLayout,
          countdownTimeText, countdownValidLayout, countdownValidText, finishButton, navigationBar);
    }
    // getResourceName gives the package:type/entry name of the missing ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
