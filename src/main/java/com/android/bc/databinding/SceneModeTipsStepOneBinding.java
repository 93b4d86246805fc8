/*
 * Wraps the scene_mode_tips_step_one layout, whose only bound child is a LinearLayout with id
 * mode_tips_step_one_button. bind finds it under the root and pairs it with the LinearLayout root,
 * and both inflate overloads funnel into bind.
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

public final class SceneModeTipsStepOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout modeTipsStepOneButton;

  private SceneModeTipsStepOneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout modeTipsStepOneButton) {
    this.rootView = rootView;
    this.modeTipsStepOneButton = modeTipsStepOneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SceneModeTipsStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SceneModeTipsStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while never attaching during inflation lets the XML layout parameters be
    // built for that parent, yet keeps the return value the layout root. Attaching, if requested,
    // follows with parent.addView.
    View root = inflater.inflate(R.layout.scene_mode_tips_step_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SceneModeTipsStepOneBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // With a single lookup, the only id this method can report as missing is
      // mode_tips_step_one_button.
      id = R.id.mode_tips_step_one_button;
      LinearLayout modeTipsStepOneButton = ViewBindings.findChildViewById(rootView, id);
      if (modeTipsStepOneButton == null) {
        break missingId;
      }

      return new SceneModeTipsStepOneBinding((LinearLayout) rootView, modeTipsStepOneButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
