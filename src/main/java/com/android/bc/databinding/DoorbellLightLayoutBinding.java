/*
 * Binds the doorbell_light_layout tree, turning two LinearLayout sections, a status text, a
 * LoadDataView, a BCNavigationBar and two ImageViews into final typed fields. inflate builds the
 * tree and attaches it only when asked, then hands the root to bind. bind fetches each child by
 * ID, stopping at the first missing one, and constructs the binding only when all seven were
 * found. Callers keep the binding to reach those views without further lookups.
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
import com.android.bc.realplay.LoadDataView;

/**
 * A view binding class for the doorbell_light_layout.xml
 */
public final class DoorbellLightLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, kept as the root returned by getRoot; the seven public fields below
   * are looked up by ID from it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout infraredLightLayout;

  @NonNull
  public final LinearLayout lightLayout;

  @NonNull
  public final TextView lightStatus;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final ImageView statusOnImage;

  @NonNull
  public final ImageView switchButton;

  private DoorbellLightLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout infraredLightLayout, @NonNull LinearLayout lightLayout,
      @NonNull TextView lightStatus, @NonNull LoadDataView loadDataView,
      @NonNull BCNavigationBar navigationBar, @NonNull ImageView statusOnImage,
      @NonNull ImageView switchButton) {
    this.rootView = rootView;
    this.infraredLightLayout = infraredLightLayout;
    this.lightLayout = lightLayout;
    this.lightStatus = lightStatus;
    this.loadDataView = loadDataView;
    this.navigationBar = navigationBar;
    this.statusOnImage = statusOnImage;
    this.switchButton = switchButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoorbellLightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoorbellLightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so the tree is attached exactly once, by
    // addView; parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.doorbell_light_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoorbellLightLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming the failing view; with
    // load_data_view missing, for example, the first three lookups succeed and the message names
    // load_data_view.
    missingId: {
      id = R.id.infrared_light_layout;
      LinearLayout infraredLightLayout = ViewBindings.findChildViewById(rootView, id);
      if (infraredLightLayout == null) {
        break missingId;
      }

      id = R.id.light_layout;
      LinearLayout lightLayout = ViewBindings.findChildViewById(rootView, id);
      if (lightLayout == null) {
        break missingId;
      }

      id = R.id.light_status;
      TextView lightStatus = ViewBindings.findChildViewById(rootView, id);
      if (lightStatus == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.status_on_image;
      ImageView statusOnImage = ViewBindings.findChildViewById(rootView, id);
      if (statusOnImage == null) {
        break missingId;
      }

      id = R.id.switch_button;
      ImageView switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      // All seven lookups returned non-null by this point, which is what makes the @NonNull fields
      // hold; the cast additionally requires a LinearLayout root.
      return new DoorbellLightLayoutBinding((LinearLayout) rootView, infraredLightLayout,
          lightLayout, lightStatus, loadDataView, navigationBar, statusOnImage, switchButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
