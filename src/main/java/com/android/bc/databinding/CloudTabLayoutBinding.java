/*
 * Binds the eleven required views of cloud_tab_layout to typed fields under a LinearLayout root.
 * Callers get an instance from inflate, which inflates R.layout.cloud_tab_layout and passes the
 * root to bind, or from bind on an already inflated tree. bind looks up each ID in turn, keeping
 * the ID being tried in a local variable. It calls the private constructor only when no lookup
 * came back null; the first missing ID ends the search and is reported in the thrown exception.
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

public final class CloudTabLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cloudDataImage;

  @NonNull
  public final ImageView cloudDateArrow;

  @NonNull
  public final TextView cloudDateName;

  @NonNull
  public final TextView cloudDeviceName;

  /**
   * cloudEditButton is typed TextView, so only TextView members are available through it without a
   * cast.
   */
  @NonNull
  public final TextView cloudEditButton;

  @NonNull
  public final ImageView cloudTypeArrow;

  @NonNull
  public final ImageView cloudTypeImage;

  @NonNull
  public final TextView cloudTypeName;

  @NonNull
  public final LinearLayout selectDateLayout;

  @NonNull
  public final LinearLayout selectDeviceLayout;

  @NonNull
  public final LinearLayout selectTypeLayout;

  /**
   * Private, so instances come only from bind, which passes views already checked for null. Every
   * public field is therefore non-null once the binding is built.
   */
  private CloudTabLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView cloudDataImage,
      @NonNull ImageView cloudDateArrow, @NonNull TextView cloudDateName,
      @NonNull TextView cloudDeviceName, @NonNull TextView cloudEditButton,
      @NonNull ImageView cloudTypeArrow, @NonNull ImageView cloudTypeImage,
      @NonNull TextView cloudTypeName, @NonNull LinearLayout selectDateLayout,
      @NonNull LinearLayout selectDeviceLayout, @NonNull LinearLayout selectTypeLayout) {
    this.rootView = rootView;
    this.cloudDataImage = cloudDataImage;
    this.cloudDateArrow = cloudDateArrow;
    this.cloudDateName = cloudDateName;
    this.cloudDeviceName = cloudDeviceName;
    this.cloudEditButton = cloudEditButton;
    this.cloudTypeArrow = cloudTypeArrow;
    this.cloudTypeImage = cloudTypeImage;
    this.cloudTypeName = cloudTypeName;
    this.selectDateLayout = selectDateLayout;
    this.selectDeviceLayout = selectDeviceLayout;
    this.selectTypeLayout = selectTypeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root view given to bind, whose descendants the fields point into.
    return rootView;
  }

  @NonNull
  public static CloudTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. The root is added after inflation and then
   * bound, so a missing view throws with the root already attached.
   */
  @NonNull
  public static CloudTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloud_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout for the final cast; lookups search the tree below it.
   */
  @NonNull
  public static CloudTabLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, so the error names its ID.
    int id;
    missingId: {
      // Order matters only for reporting. If both cloud_date_arrow and select_type_layout are
      // missing, id is R.id.cloud_date_arrow at the break, and that is the name reported.
      id = R.id.cloud_data_image;
      ImageView cloudDataImage = ViewBindings.findChildViewById(rootView, id);
      if (cloudDataImage == null) {
        break missingId;
      }

      id = R.id.cloud_date_arrow;
      ImageView cloudDateArrow = ViewBindings.findChildViewById(rootView, id);
      if (cloudDateArrow == null) {
        break missingId;
      }

      id = R.id.cloud_date_name;
      TextView cloudDateName = ViewBindings.findChildViewById(rootView, id);
      if (cloudDateName == null) {
        break missingId;
      }

      id = R.id.cloud_device_name;
      TextView cloudDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (cloudDeviceName == null) {
        break missingId;
      }

      id = R.id.cloud_edit_button;
      TextView cloudEditButton = ViewBindings.findChildViewById(rootView, id);
      if (cloudEditButton == null) {
        break missingId;
      }

      id = R.id.cloud_type_arrow;
      ImageView cloudTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (cloudTypeArrow == null) {
        break missingId;
      }

      id = R.id.cloud_type_image;
      ImageView cloudTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (cloudTypeImage == null) {
        break missingId;
      }

      id = R.id.cloud_type_name;
      TextView cloudTypeName = ViewBindings.findChildViewById(rootView, id);
      if (cloudTypeName == null) {
        break missingId;
      }

      id = R.id.select_date_layout;
      LinearLayout selectDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectDateLayout == null) {
        break missingId;
      }

      id = R.id.select_device_layout;
      LinearLayout selectDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectDeviceLayout == null) {
        break missingId;
      }

      id = R.id.select_type_layout;
      LinearLayout selectTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectTypeLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor order. The ImageView, TextView and LinearLayout groups
      // each hold several same-typed views, so a swap would compile and bind fields to the wrong
      // views.
      return new CloudTabLayoutBinding((LinearLayout) rootView, cloudDataImage, cloudDateArrow,
          cloudDateName, cloudDeviceName, cloudEditButton, cloudTypeArrow, cloudTypeImage,
          cloudTypeName, selectDateLayout, selectDeviceLayout, selectTypeLayout);
    }
    // getResourceName turns the failed ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
