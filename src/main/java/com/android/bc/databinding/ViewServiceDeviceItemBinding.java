/*
 * Holds typed references to the fifteen required views of the view_service_device_item layout,
 * whose root is a LinearLayout. Both inflate overloads inflate the layout without attaching it,
 * optionally add it to the given parent, and pass the root to bind. bind looks the children up one
 * by one in a fixed order, keeping the id of the current lookup in a local variable. It then
 * either constructs the binding from all fifteen views or throws, naming the first absent id.
 * Because every lookup must succeed before construction, each public field of a returned instance
 * is non-null.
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

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;

public final class ViewServiceDeviceItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to LinearLayout, so a root of a different
   * type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bindDeviceButton;

  @NonNull
  public final LottieAnimationView bindDeviceLoadingAnim;

  @NonNull
  public final ImageView bindErrorButton;

  @NonNull
  public final LinearLayout boundPlanStatus;

  @NonNull
  public final TextView boundStatusText;

  @NonNull
  public final ImageView dataUseUpImage;

  /**
   * A LinearLayout found inside the root by id, separate from rootView itself.
   */
  @NonNull
  public final LinearLayout deviceItemLayout;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceTrafficSize;

  @NonNull
  public final ImageView dividerLine;

  @NonNull
  public final ImageView nextArrowImage;

  @NonNull
  public final TextView openPrepaidPlanButton;

  @NonNull
  public final LottieAnimationView openPrepaidPlanLoadingAnim;

  @NonNull
  public final TextView planName;

  @NonNull
  public final TextView planSizeText;

  /**
   * Arguments are positional and many share a type, so swapping two TextViews or two ImageViews
   * still compiles; the call in bind must keep this order.
   */
  private ViewServiceDeviceItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bindDeviceButton, @NonNull LottieAnimationView bindDeviceLoadingAnim,
      @NonNull ImageView bindErrorButton, @NonNull LinearLayout boundPlanStatus,
      @NonNull TextView boundStatusText, @NonNull ImageView dataUseUpImage,
      @NonNull LinearLayout deviceItemLayout, @NonNull TextView deviceName,
      @NonNull TextView deviceTrafficSize, @NonNull ImageView dividerLine,
      @NonNull ImageView nextArrowImage, @NonNull TextView openPrepaidPlanButton,
      @NonNull LottieAnimationView openPrepaidPlanLoadingAnim, @NonNull TextView planName,
      @NonNull TextView planSizeText) {
    this.rootView = rootView;
    this.bindDeviceButton = bindDeviceButton;
    this.bindDeviceLoadingAnim = bindDeviceLoadingAnim;
    this.bindErrorButton = bindErrorButton;
    this.boundPlanStatus = boundPlanStatus;
    this.boundStatusText = boundStatusText;
    this.dataUseUpImage = dataUseUpImage;
    this.deviceItemLayout = deviceItemLayout;
    this.deviceName = deviceName;
    this.deviceTrafficSize = deviceTrafficSize;
    this.dividerLine = dividerLine;
    this.nextArrowImage = nextArrowImage;
    this.openPrepaidPlanButton = openPrepaidPlanButton;
    this.openPrepaidPlanLoadingAnim = openPrepaidPlanLoadingAnim;
    this.planName = planName;
    this.planSizeText = planSizeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewServiceDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root has no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewServiceDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root that bind casts; passing the parent
    // still lets the inflater build layout params from it.
    View root = inflater.inflate(R.layout.view_service_device_item, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewServiceDeviceItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A break here skips construction; code after the block runs only for a missing view, with id
    // left at the failed lookup.
    missingId: {
      id = R.id.bind_device_button;
      // The lookup result is cast to the local's declared type, so a view with this id but another
      // class throws ClassCastException rather than being reported as missing.
      TextView bindDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (bindDeviceButton == null) {
        break missingId;
      }

      id = R.id.bind_device_loading_anim;
      LottieAnimationView bindDeviceLoadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (bindDeviceLoadingAnim == null) {
        break missingId;
      }

      id = R.id.bind_error_button;
      ImageView bindErrorButton = ViewBindings.findChildViewById(rootView, id);
      if (bindErrorButton == null) {
        break missingId;
      }

      id = R.id.bound_plan_status;
      LinearLayout boundPlanStatus = ViewBindings.findChildViewById(rootView, id);
      if (boundPlanStatus == null) {
        break missingId;
      }

      id = R.id.bound_status_text;
      TextView boundStatusText = ViewBindings.findChildViewById(rootView, id);
      if (boundStatusText == null) {
        break missingId;
      }

      id = R.id.data_use_up_image;
      ImageView dataUseUpImage = ViewBindings.findChildViewById(rootView, id);
      if (dataUseUpImage == null) {
        break missingId;
      }

      // Example: if data_use_up_image was missing, the search stopped before this point, so even a
      // missing device_item_layout goes unreported until data_use_up_image is present.
      id = R.id.device_item_layout;
      LinearLayout deviceItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceItemLayout == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_traffic_size;
      TextView deviceTrafficSize = ViewBindings.findChildViewById(rootView, id);
      if (deviceTrafficSize == null) {
        break missingId;
      }

      id = R.id.divider_line;
      ImageView dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.next_arrow_image;
      ImageView nextArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (nextArrowImage == null) {
        break missingId;
      }

      id = R.id.open_prepaid_plan_button;
      TextView openPrepaidPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (openPrepaidPlanButton == null) {
        break missingId;
      }

      id = R.id.open_prepaid_plan_loading_anim;
      LottieAnimationView openPrepaidPlanLoadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (openPrepaidPlanLoadingAnim == null) {
        break missingId;
      }

      id = R.id.plan_name;
      TextView planName = ViewBindings.findChildViewById(rootView, id);
      if (planName == null) {
        break missingId;
      }

      id = R.id.plan_size_text;
      TextView planSizeText = ViewBindings.findChildViewById(rootView, id);
      if (planSizeText == null) {
        break missingId;
      }

      return new ViewServiceDeviceItemBinding((LinearLayout) rootView, bindDeviceButton,
          bindDeviceLoadingAnim, bindErrorButton, boundPlanStatus, boundStatusText, dataUseUpImage,
          deviceItemLayout, deviceName, deviceTrafficSize, dividerLine, nextArrowImage,
          openPrepaidPlanButton, openPrepaidPlanLoadingAnim, planName, planSizeText);
    }
    // getResourceName returns the id's full package:type/entry name, so a missing plan_size_text
    // gives a message ending in id/plan_size_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
