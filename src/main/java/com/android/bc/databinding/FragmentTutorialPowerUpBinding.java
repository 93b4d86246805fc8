/*
 * Binds the fragment_tutorial_power_up layout, exposing a loading button and a linear layout under
 * a ConstraintLayout root. inflate builds the tree and passes its root to bind. bind resolves the
 * two children in order and throws on the first one missing, naming it by resource name.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bralerex.design.component.button.BCLoadingButton;

public final class FragmentTutorialPowerUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCLoadingButton bcBtn;

  @NonNull
  public final LinearLayout llGraphicsText;

  private FragmentTutorialPowerUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCLoadingButton bcBtn, @NonNull LinearLayout llGraphicsText) {
    this.rootView = rootView;
    this.bcBtn = bcBtn;
    this.llGraphicsText = llGraphicsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialPowerUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialPowerUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the layout root. The caller's parent is still
    // used to build layout params.
    View root = inflater.inflate(R.layout.fragment_tutorial_power_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialPowerUpBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Two lookups: if bcBtn is missing, ll_GraphicsText is never searched and the message names
    // bcBtn. If only ll_GraphicsText is missing, it names ll_GraphicsText.
    missingId: {
      id = R.id.bcBtn;
      BCLoadingButton bcBtn = ViewBindings.findChildViewById(rootView, id);
      if (bcBtn == null) {
        break missingId;
      }

      id = R.id.ll_GraphicsText;
      LinearLayout llGraphicsText = ViewBindings.findChildViewById(rootView, id);
      if (llGraphicsText == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout.
      return new FragmentTutorialPowerUpBinding((ConstraintLayout) rootView, bcBtn, llGraphicsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
