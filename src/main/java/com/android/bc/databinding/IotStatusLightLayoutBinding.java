/*
 * Connects the iot_status_light_layout layout to seven typed view fields along the same
 * inflate-then-bind path. inflate builds the tree from the layout resource, bind finds each child
 * by ID beneath the root, and the private constructor stores them with the root cast to
 * LinearLayout. A missing child or a root of another type makes bind throw, so a returned instance
 * always has every field set.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class IotStatusLightLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lightOffButton;

  @NonNull
  public final ImageView lightOffImage;

  @NonNull
  public final ImageView lightOnButton;

  @NonNull
  public final ImageView lightOnImage;

  @NonNull
  public final LinearLayout lightStateLayout;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final BCNavigationBar navigationBar;

  private IotStatusLightLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView lightOffButton, @NonNull ImageView lightOffImage,
      @NonNull ImageView lightOnButton, @NonNull ImageView lightOnImage,
      @NonNull LinearLayout lightStateLayout, @NonNull LoadDataView loadDataView,
      @NonNull BCNavigationBar navigationBar) {
    this.rootView = rootView;
    this.lightOffButton = lightOffButton;
    this.lightOffImage = lightOffImage;
    this.lightOnButton = lightOnButton;
    this.lightOnImage = lightOnImage;
    this.lightStateLayout = lightStateLayout;
    this.loadDataView = loadDataView;
    this.navigationBar = navigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IotStatusLightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the root carries no container
    // LayoutParams until the caller places it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IotStatusLightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the layout root itself; the parent, when given, only
    // shapes that root's LayoutParams.
    View root = inflater.inflate(R.layout.iot_status_light_layout, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IotStatusLightLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out with id still set to that lookup's ID. The sequence stops at the
    // first miss, so views later in the order are never checked.
    missingId: {
      id = R.id.light_off_button;
      ImageView lightOffButton = ViewBindings.findChildViewById(rootView, id);
      if (lightOffButton == null) {
        break missingId;
      }

      id = R.id.light_off_image;
      ImageView lightOffImage = ViewBindings.findChildViewById(rootView, id);
      if (lightOffImage == null) {
        break missingId;
      }

      id = R.id.light_on_button;
      ImageView lightOnButton = ViewBindings.findChildViewById(rootView, id);
      if (lightOnButton == null) {
        break missingId;
      }

      id = R.id.light_on_image;
      ImageView lightOnImage = ViewBindings.findChildViewById(rootView, id);
      if (lightOnImage == null) {
        break missingId;
      }

      id = R.id.light_state_layout;
      LinearLayout lightStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (lightStateLayout == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      // navigation_bar is the last lookup; control reaches the return below only after it
      // succeeds.
      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // If the root is some other view type, the cast fails with ClassCastException even though
      // every child was found.
      return new IotStatusLightLayoutBinding((LinearLayout) rootView, lightOffButton, lightOffImage,
          lightOnButton, lightOnImage, lightStateLayout, loadDataView, navigationBar);
    }
    // Example: with load_data_view absent, id still holds R.id.load_data_view, and the exception
    // message carries its full resource name instead of the numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
