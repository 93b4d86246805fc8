/*
 * Ties the reset_light_layout view tree to typed fields so callers reach its navigation bar and
 * four text views without their own lookups. Both inflate overloads build the tree and hand it to
 * bind, and bind is the only place instances are made, so every instance holds all five views
 * non-null. If any view is absent, bind throws rather than return a partial binding.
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
import com.bc.library.component.BCNavigationBar;

public final class ResetLightLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final TextView nextStepButton;

  @NonNull
  public final TextView noLightText;

  @NonNull
  public final TextView tvPressTip;

  @NonNull
  public final TextView tvResetTip;

  private ResetLightLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCNavigationBar navigationBar, @NonNull TextView nextStepButton,
      @NonNull TextView noLightText, @NonNull TextView tvPressTip, @NonNull TextView tvResetTip) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.nextStepButton = nextStepButton;
    this.noLightText = noLightText;
    this.tvPressTip = tvPressTip;
    this.tvResetTip = tvResetTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetLightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetLightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params; the view is then added by
    // hand, which means attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.reset_light_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetLightLayoutBinding bind(@NonNull View rootView) {
    // The ID of each lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in field order and the first null breaks out past the return, so if, say, both
    // tvPressTip and tvResetTip are absent, the exception names only tvPressTip.
    missingId: {
      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.next_step_button;
      TextView nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.no_light_text;
      TextView noLightText = ViewBindings.findChildViewById(rootView, id);
      if (noLightText == null) {
        break missingId;
      }

      id = R.id.tvPressTip;
      TextView tvPressTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPressTip == null) {
        break missingId;
      }

      id = R.id.tvResetTip;
      TextView tvResetTip = ViewBindings.findChildViewById(rootView, id);
      if (tvResetTip == null) {
        break missingId;
      }

      // The cast needs the tree's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ResetLightLayoutBinding((ConstraintLayout) rootView, navigationBar,
          nextStepButton, noLightText, tvPressTip, tvResetTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
