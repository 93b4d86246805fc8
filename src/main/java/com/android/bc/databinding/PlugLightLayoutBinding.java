/*
 * Gives typed access to plug_light_layout's seven child views: two button images, two state
 * images, a state container, a LoadDataView and a BCNavigationBar, all under a LinearLayout root.
 * Callers get an instance through inflate or bind. bind resolves the children in declaration order
 * and builds the object only when all seven exist, so every public field on a returned instance is
 * non-null. If a child is absent, it throws and names the first one it failed to find.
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

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.android.bc.realplay.LoadDataView;

public final class PlugLightLayoutBinding implements ViewBinding {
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

  /**
   * The constructor is private, so the only instances come from bind, after every lookup has
   * succeeded.
   */
  private PlugLightLayoutBinding(@NonNull LinearLayout rootView,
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
  public static PlugLightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlugLightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root for bind to search, while the
    // parent still supplies layout parameters. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.plug_light_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlugLightLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which ID is reported. For example, if light_on_image and
    // navigation_bar are both absent, the break happens at light_on_image, so only that name
    // reaches the message.
    missingId: {
      id = R.id.light_off_button;
      ImageView lightOffButton = rootView.findViewById(id);
      if (lightOffButton == null) {
        break missingId;
      }

      id = R.id.light_off_image;
      ImageView lightOffImage = rootView.findViewById(id);
      if (lightOffImage == null) {
        break missingId;
      }

      id = R.id.light_on_button;
      ImageView lightOnButton = rootView.findViewById(id);
      if (lightOnButton == null) {
        break missingId;
      }

      id = R.id.light_on_image;
      ImageView lightOnImage = rootView.findViewById(id);
      if (lightOnImage == null) {
        break missingId;
      }

      id = R.id.light_state_layout;
      LinearLayout lightStateLayout = rootView.findViewById(id);
      if (lightStateLayout == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      // The lookup is typed to LoadDataView, so a view with this ID of another class fails with
      // ClassCastException rather than the missing-view exception.
      LoadDataView loadDataView = rootView.findViewById(id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new PlugLightLayoutBinding((LinearLayout) rootView, lightOffButton, lightOffImage,
          lightOnButton, lightOnImage, lightStateLayout, loadDataView, navigationBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name of the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
