/*
 * Binds the reset_plug_layout tree to a navigation bar, two text views and two image views held as
 * public final fields. Each inflate path ends in bind, and since bind returns only after all five
 * lookups succeed, the fields are never null once a binding exists. Callers place getRoot, typed
 * as LinearLayout, in their hierarchy and drive the views through the fields.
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

public final class ResetPlugLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final TextView nextStepButton;

  @NonNull
  public final TextView noFlashLight;

  @NonNull
  public final ImageView plugDeviceImage;

  @NonNull
  public final ImageView pressPlugAnim;

  private ResetPlugLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BCNavigationBar navigationBar, @NonNull TextView nextStepButton,
      @NonNull TextView noFlashLight, @NonNull ImageView plugDeviceImage,
      @NonNull ImageView pressPlugAnim) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.nextStepButton = nextStepButton;
    this.noFlashLight = noFlashLight;
    this.plugDeviceImage = plugDeviceImage;
    this.pressPlugAnim = pressPlugAnim;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPlugLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPlugLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here while never attaching lets the parent type produce fitting layout
    // params; the add below happens only on request, and needs parent non-null.
    View root = inflater.inflate(R.layout.reset_plug_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPlugLayoutBinding bind(@NonNull View rootView) {
    // The ID of each lookup is kept so a missing view can be reported by name.
    int id;
    // Order is navigation bar, button, text, then the two images; for a tree lacking both
    // plugDeviceImage and pressPlugAnim, the break happens at plugDeviceImage and that is the ID
    // reported.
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

      id = R.id.no_flash_light;
      TextView noFlashLight = ViewBindings.findChildViewById(rootView, id);
      if (noFlashLight == null) {
        break missingId;
      }

      id = R.id.plug_device_image;
      ImageView plugDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (plugDeviceImage == null) {
        break missingId;
      }

      id = R.id.press_plug_anim;
      ImageView pressPlugAnim = ViewBindings.findChildViewById(rootView, id);
      if (pressPlugAnim == null) {
        break missingId;
      }

      // Requires a LinearLayout root; a different root type fails the cast.
      return new ResetPlugLayoutBinding((LinearLayout) rootView, navigationBar, nextStepButton,
          noFlashLight, plugDeviceImage, pressPlugAnim);
    }
    // The name lookup reads the ID left by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
