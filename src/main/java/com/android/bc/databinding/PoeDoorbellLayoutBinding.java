/*
 * Binds the poe_doorbell_layout resource to typed view fields. Callers use inflate, which inflates
 * the layout and hands the root to bind, or they call bind on a tree they already have. bind
 * searches for five child views by id in a fixed order, stops at the first one that is missing and
 * throws naming it. Otherwise it returns a binding whose fields all point into that one tree.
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

public final class PoeDoorbellLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addDeviceTips;

  @NonNull
  public final ImageView addRingImage;

  /**
   * Typed as LinearLayout, unlike addRingImage, which is an ImageView. The view with the
   * add_ring_image_poe id must be a LinearLayout, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout addRingImagePoe;

  /**
   * Other bindings in this package also look up navigation_bar, but each search is confined to its
   * own root, so each binding gets the bar from its own tree.
   */
  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final TextView nextStepButton;

  private PoeDoorbellLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView addDeviceTips,
      @NonNull ImageView addRingImage, @NonNull LinearLayout addRingImagePoe,
      @NonNull BCNavigationBar navigationBar, @NonNull TextView nextStepButton) {
    this.rootView = rootView;
    this.addDeviceTips = addDeviceTips;
    this.addRingImage = addRingImage;
    this.addRingImagePoe = addRingImagePoe;
    this.navigationBar = navigationBar;
    this.nextStepButton = nextStepButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoeDoorbellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoeDoorbellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An attachToParent of true needs a non-null parent; the view is attached by addView after
    // inflation, not by the inflater.
    View root = inflater.inflate(R.layout.poe_doorbell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoeDoorbellLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // For example, if next_step_button is the only missing view, the four earlier lookups succeed
    // and the exception names next_step_button.
    missingId: {
      id = R.id.add_device_tips;
      TextView addDeviceTips = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceTips == null) {
        break missingId;
      }

      id = R.id.add_ring_image;
      ImageView addRingImage = ViewBindings.findChildViewById(rootView, id);
      if (addRingImage == null) {
        break missingId;
      }

      id = R.id.add_ring_image_poe;
      LinearLayout addRingImagePoe = ViewBindings.findChildViewById(rootView, id);
      if (addRingImagePoe == null) {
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

      // The root is cast to LinearLayout only here, after all lookups have passed.
      return new PoeDoorbellLayoutBinding((LinearLayout) rootView, addDeviceTips, addRingImage,
          addRingImagePoe, navigationBar, nextStepButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
