/*
 * Gives typed access to the normal_iot_item resource, whose root is a CardView holding sixteen
 * named child views: text labels, several images, a LottieAnimationView and a FrameLayout. The
 * inflate overloads create the tree and hand it to bind. bind resolves fifteen of those views by
 * id and takes deviceCard from the root itself, so the root and deviceCard are one object. If any
 * lookup fails, bind throws NullPointerException naming the first id not found, so a binding is
 * only returned once all sixteen references are set.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;

public final class NormalIotItemBinding implements ViewBinding {
  /**
   * Same object as deviceCard; getRoot returns it as a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView alreadyExistText;

  @NonNull
  public final TextView buttonState;

  /**
   * Not looked up by id: bind assigns the root view here, so it never causes a missing-view error
   * and always equals getRoot().
   */
  @NonNull
  public final CardView deviceCard;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceState;

  @NonNull
  public final ImageView deviceSwitchButton;

  @NonNull
  public final TextView deviceTime;

  @NonNull
  public final ImageView iotSmartHomeIcon;

  @NonNull
  public final ImageView iotUserIcon;

  @NonNull
  public final ImageView lightImage;

  @NonNull
  public final ImageView plugConnectIcon;

  @NonNull
  public final ImageView plugImage;

  @NonNull
  public final LottieAnimationView plugLoadingImage;

  @NonNull
  public final FrameLayout plugLoadingLayout;

  @NonNull
  public final ImageView repeaterImage;

  @NonNull
  public final ImageView rptSignal;

  /**
   * Only bind calls this. rootView and deviceCard receive the same CardView, and every other
   * argument has already been checked for null.
   */
  private NormalIotItemBinding(@NonNull CardView rootView, @NonNull TextView alreadyExistText,
      @NonNull TextView buttonState, @NonNull CardView deviceCard, @NonNull TextView deviceName,
      @NonNull TextView deviceState, @NonNull ImageView deviceSwitchButton,
      @NonNull TextView deviceTime, @NonNull ImageView iotSmartHomeIcon,
      @NonNull ImageView iotUserIcon, @NonNull ImageView lightImage,
      @NonNull ImageView plugConnectIcon, @NonNull ImageView plugImage,
      @NonNull LottieAnimationView plugLoadingImage, @NonNull FrameLayout plugLoadingLayout,
      @NonNull ImageView repeaterImage, @NonNull ImageView rptSignal) {
    this.rootView = rootView;
    this.alreadyExistText = alreadyExistText;
    this.buttonState = buttonState;
    this.deviceCard = deviceCard;
    this.deviceName = deviceName;
    this.deviceState = deviceState;
    this.deviceSwitchButton = deviceSwitchButton;
    this.deviceTime = deviceTime;
    this.iotSmartHomeIcon = iotSmartHomeIcon;
    this.iotUserIcon = iotUserIcon;
    this.lightImage = lightImage;
    this.plugConnectIcon = plugConnectIcon;
    this.plugImage = plugImage;
    this.plugLoadingImage = plugLoadingImage;
    this.plugLoadingLayout = plugLoadingLayout;
    this.repeaterImage = repeaterImage;
    this.rptSignal = rptSignal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalIotItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached item with no parent layout params; when an adapter or container needs
    // sized items, use the overload with a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalIotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the card the parent's layout params
    // while still returning the card itself. Adding it is then done only on request;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.normal_iot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalIotItemBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order. If both plug_loading_image and rpt_signal were absent,
      // only plug_loading_image would be reported, because it is checked first.
      id = R.id.already_exist_text;
      TextView alreadyExistText = ViewBindings.findChildViewById(rootView, id);
      if (alreadyExistText == null) {
        break missingId;
      }

      id = R.id.button_state;
      TextView buttonState = ViewBindings.findChildViewById(rootView, id);
      if (buttonState == null) {
        break missingId;
      }

      // The root is cast rather than searched, because deviceCard is the card itself. A root that
      // is not a CardView fails here with ClassCastException, before the remaining lookups run.
      CardView deviceCard = (CardView) rootView;

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_state;
      TextView deviceState = ViewBindings.findChildViewById(rootView, id);
      if (deviceState == null) {
        break missingId;
      }

      id = R.id.device_switch_button;
      ImageView deviceSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (deviceSwitchButton == null) {
        break missingId;
      }

      id = R.id.device_time;
      TextView deviceTime = ViewBindings.findChildViewById(rootView, id);
      if (deviceTime == null) {
        break missingId;
      }

      id = R.id.iot_smart_home_icon;
      ImageView iotSmartHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (iotSmartHomeIcon == null) {
        break missingId;
      }

      id = R.id.iot_user_icon;
      ImageView iotUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (iotUserIcon == null) {
        break missingId;
      }

      id = R.id.light_image;
      ImageView lightImage = ViewBindings.findChildViewById(rootView, id);
      if (lightImage == null) {
        break missingId;
      }

      id = R.id.plug_connect_icon;
      ImageView plugConnectIcon = ViewBindings.findChildViewById(rootView, id);
      if (plugConnectIcon == null) {
        break missingId;
      }

      id = R.id.plug_image;
      ImageView plugImage = ViewBindings.findChildViewById(rootView, id);
      if (plugImage == null) {
        break missingId;
      }

      id = R.id.plug_loading_image;
      // The loading animation view and its FrameLayout container are looked up separately, so both
      // ids must be present in the layout.
      LottieAnimationView plugLoadingImage = ViewBindings.findChildViewById(rootView, id);
      if (plugLoadingImage == null) {
        break missingId;
      }

      id = R.id.plug_loading_layout;
      FrameLayout plugLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (plugLoadingLayout == null) {
        break missingId;
      }

      id = R.id.repeater_image;
      ImageView repeaterImage = ViewBindings.findChildViewById(rootView, id);
      if (repeaterImage == null) {
        break missingId;
      }

      id = R.id.rpt_signal;
      ImageView rptSignal = ViewBindings.findChildViewById(rootView, id);
      if (rptSignal == null) {
        break missingId;
      }

      // The same rootView object is passed twice, as the private root and as the public
      // deviceCard.
      return new NormalIotItemBinding((CardView) rootView, alreadyExistText, buttonState, deviceCard,
          deviceName, deviceState, deviceSwitchButton, deviceTime, iotSmartHomeIcon, iotUserIcon,
          lightImage, plugConnectIcon, plugImage, plugLoadingImage, plugLoadingLayout,
          repeaterImage, rptSignal);
    }
    // The message carries the full resource name in package:id/name form. For example, a missing
    // rpt_signal view is reported as ending in ":id/rpt_signal".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
