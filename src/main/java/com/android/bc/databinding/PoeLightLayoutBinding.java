/*
 * Binds the poe_light_layout resource, whose root is a ConstraintLayout rather than a
 * LinearLayout, so the root field and getRoot are typed ConstraintLayout. inflate builds the tree
 * and passes it to bind. bind finds six child views by id in order (a FrameLayout, two ImageViews,
 * a LinearLayout, the navigation bar and a TextView) and throws naming the first one that is
 * absent. The root is cast and the binding built only when all six are found.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class PoeLightLayoutBinding implements ViewBinding {
  /**
   * Cast from the bound view in bind; a root that is not a ConstraintLayout fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flLightLayout;

  @NonNull
  public final ImageView lightImage;

  @NonNull
  public final LinearLayout llBottomLayout;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final TextView nextStepButton;

  @NonNull
  public final ImageView poeConnectImage;

  /**
   * Private; reached only from bind, with every argument already non-null.
   */
  private PoeLightLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flLightLayout, @NonNull ImageView lightImage,
      @NonNull LinearLayout llBottomLayout, @NonNull BCNavigationBar navigationBar,
      @NonNull TextView nextStepButton, @NonNull ImageView poeConnectImage) {
    this.rootView = rootView;
    this.flLightLayout = flLightLayout;
    this.lightImage = lightImage;
    this.llBottomLayout = llBottomLayout;
    this.navigationBar = navigationBar;
    this.nextStepButton = nextStepButton;
    this.poeConnectImage = poeConnectImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoeLightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoeLightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An attachToParent of true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.poe_light_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoeLightLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups use the exact R.id constant names, including the camelCase flLightLayout and
    // llBottomLayout, so an id renamed in the layout must be renamed here too.
    missingId: {
      id = R.id.flLightLayout;
      FrameLayout flLightLayout = ViewBindings.findChildViewById(rootView, id);
      if (flLightLayout == null) {
        break missingId;
      }

      id = R.id.light_image;
      ImageView lightImage = ViewBindings.findChildViewById(rootView, id);
      if (lightImage == null) {
        break missingId;
      }

      id = R.id.llBottomLayout;
      LinearLayout llBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLayout == null) {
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

      // poe_connect_image is searched last; if it alone is missing, the other five are found and
      // then discarded when the exception is thrown.
      id = R.id.poe_connect_image;
      ImageView poeConnectImage = ViewBindings.findChildViewById(rootView, id);
      if (poeConnectImage == null) {
        break missingId;
      }

      return new PoeLightLayoutBinding((ConstraintLayout) rootView, flLightLayout, lightImage,
          llBottomLayout, navigationBar, nextStepButton, poeConnectImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
