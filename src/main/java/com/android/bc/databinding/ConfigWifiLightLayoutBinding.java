/*
 * Binds the config_wifi_light_layout resource to typed fields for an image, the navigation bar and
 * a text view under a ConstraintLayout root. Both inflate overloads end in bind, which resolves
 * the three children by id. It builds the instance only when all three are present; otherwise it
 * throws, naming the first one missing.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class ConfigWifiLightLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lightImage;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final TextView nextStepButton;

  private ConfigWifiLightLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView lightImage, @NonNull BCNavigationBar navigationBar,
      @NonNull TextView nextStepButton) {
    this.rootView = rootView;
    this.lightImage = lightImage;
    this.navigationBar = navigationBar;
    this.nextStepButton = nextStepButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigWifiLightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigWifiLightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.config_wifi_light_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null then or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigWifiLightLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, id names it.
    int id;
    missingId: {
      id = R.id.light_image;
      // The generic lookup result is cast to ImageView at this assignment, so a view with this id
      // but of another class throws ClassCastException rather than being reported as missing.
      ImageView lightImage = ViewBindings.findChildViewById(rootView, id);
      if (lightImage == null) {
        break missingId;
      }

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

      // bind accepts any View, but this cast throws ClassCastException unless the root really is a
      // ConstraintLayout.
      return new ConfigWifiLightLayoutBinding((ConstraintLayout) rootView, lightImage,
          navigationBar, nextStepButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
