/*
 * Wraps the base_guide_contain_ltem layout in typed view fields, using the same inflate-then-bind
 * path as the other bindings here. inflate creates the tree and optionally attaches it; bind
 * resolves every required child in a fixed order and builds the instance only if all are present.
 * The resulting fields cover the device list, its loading view, the title area and the error tip
 * views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;

/**
 * Instances come only from bind, so each field refers to a live view inside the same root.
 */
public final class BaseGuideContainLtemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addDeviceLayoutWhenHadDevice;

  @NonNull
  public final LinearLayout addDeviceLayoutWhenNoDevice;

  @NonNull
  public final RecyclerView baseCarmeraList;

  /**
   * Typed as the app's LoadDataView, so a view with this id of a different class would fail the
   * assignment rather than be found as null.
   */
  @NonNull
  public final LoadDataView baseGuideContainItemLoadview;

  @NonNull
  public final TextView baseGuideContainTitle;

  @NonNull
  public final FrameLayout baseGuideTitleContainer;

  @NonNull
  public final TextView bindCameraBtnTip;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final ImageView errorTipButton;

  @NonNull
  public final LinearLayout errorTipContainer;

  @NonNull
  public final TextView errorTipText;

  private BaseGuideContainLtemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addDeviceLayoutWhenHadDevice,
      @NonNull LinearLayout addDeviceLayoutWhenNoDevice, @NonNull RecyclerView baseCarmeraList,
      @NonNull LoadDataView baseGuideContainItemLoadview, @NonNull TextView baseGuideContainTitle,
      @NonNull FrameLayout baseGuideTitleContainer, @NonNull TextView bindCameraBtnTip,
      @NonNull LinearLayout errorLayout, @NonNull ImageView errorTipButton,
      @NonNull LinearLayout errorTipContainer, @NonNull TextView errorTipText) {
    this.rootView = rootView;
    this.addDeviceLayoutWhenHadDevice = addDeviceLayoutWhenHadDevice;
    this.addDeviceLayoutWhenNoDevice = addDeviceLayoutWhenNoDevice;
    this.baseCarmeraList = baseCarmeraList;
    this.baseGuideContainItemLoadview = baseGuideContainItemLoadview;
    this.baseGuideContainTitle = baseGuideContainTitle;
    this.baseGuideTitleContainer = baseGuideTitleContainer;
    this.bindCameraBtnTip = bindCameraBtnTip;
    this.errorLayout = errorLayout;
    this.errorTipButton = errorTipButton;
    this.errorTipContainer = errorTipContainer;
    this.errorTipText = errorTipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseGuideContainLtemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseGuideContainLtemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added
    // afterwards, so bind still receives the inflated root itself.
    View root = inflater.inflate(R.layout.base_guide_contain_ltem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseGuideContainLtemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A null from any lookup exits the block and skips the rest. After the block, id holds the
    // first missing view's id.
    missingId: {
      id = R.id.add_device_layout_when_had_device;
      ImageView addDeviceLayoutWhenHadDevice = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceLayoutWhenHadDevice == null) {
        break missingId;
      }

      id = R.id.add_device_layout_when_no_device;
      LinearLayout addDeviceLayoutWhenNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceLayoutWhenNoDevice == null) {
        break missingId;
      }

      id = R.id.base_carmera_list;
      RecyclerView baseCarmeraList = ViewBindings.findChildViewById(rootView, id);
      if (baseCarmeraList == null) {
        break missingId;
      }

      id = R.id.base_guide_contain_item_loadview;
      LoadDataView baseGuideContainItemLoadview = ViewBindings.findChildViewById(rootView, id);
      if (baseGuideContainItemLoadview == null) {
        break missingId;
      }

      id = R.id.base_guide_contain_title;
      TextView baseGuideContainTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseGuideContainTitle == null) {
        break missingId;
      }

      id = R.id.base_guide_title_container;
      FrameLayout baseGuideTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseGuideTitleContainer == null) {
        break missingId;
      }

      id = R.id.bind_camera_btn_tip;
      TextView bindCameraBtnTip = ViewBindings.findChildViewById(rootView, id);
      if (bindCameraBtnTip == null) {
        break missingId;
      }

      // The resource id is written as error_Layout, with a capital letter, while the field is
      // errorLayout. Renaming the id in the layout requires regenerating this lookup to match.
      id = R.id.error_Layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.error_tip_button;
      ImageView errorTipButton = ViewBindings.findChildViewById(rootView, id);
      if (errorTipButton == null) {
        break missingId;
      }

      id = R.id.error_tip_container;
      LinearLayout errorTipContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorTipContainer == null) {
        break missingId;
      }

      id = R.id.error_tip_text;
      TextView errorTipText = ViewBindings.findChildViewById(rootView, id);
      if (errorTipText == null) {
        break missingId;
      }

      // Casts the root to LinearLayout. A different root type fails here with a ClassCastException
      // even if every child was found.
      return new BaseGuideContainLtemBinding((LinearLayout) rootView, addDeviceLayoutWhenHadDevice,
          addDeviceLayoutWhenNoDevice, baseCarmeraList, baseGuideContainItemLoadview,
          baseGuideContainTitle, baseGuideTitleContainer, bindCameraBtnTip, errorLayout,
          errorTipButton, errorTipContainer, errorTipText);
    }
    // The id is converted to its resource name only on this failure path, so successful binds pay
    // nothing for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
