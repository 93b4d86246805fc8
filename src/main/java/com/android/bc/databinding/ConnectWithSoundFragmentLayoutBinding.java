/*
 * Binds the connect_with_sound_fragment_layout views to typed final fields: seven text views, a
 * card, the navigation bar, two LinearLayouts, an error image and two PlaySoundAnimationImageView
 * buttons. The inflate overloads inflate the layout and hand its root to bind. bind checks
 * fourteen required children in a fixed order and either returns the filled object or throws,
 * naming the first missing ID. Callers keep the returned object and read views from its fields,
 * with getRoot giving the LinearLayout root.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.deviceconfig.BatteryDeviceWifiSetup.PlaySoundAnimationImageView;
import com.bc.library.component.BCNavigationBar;

public final class ConnectWithSoundFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView baseQrCodeScanFailTipsTv;

  @NonNull
  public final TextView connectFailedLayoutTv1;

  @NonNull
  public final TextView connectFailedLayoutTv2;

  @NonNull
  public final TextView connectWithSoundCountTv;

  @NonNull
  public final CardView connectWithSoundHelpLayout;

  @NonNull
  public final BCNavigationBar connectWithSoundNavigationBar;

  @NonNull
  public final TextView connectWithSoundStateTv;

  @NonNull
  public final LinearLayout countDownLayout;

  @NonNull
  public final PlaySoundAnimationImageView countDownRouterFailedSoundButton;

  @NonNull
  public final ImageView errorTipsImageView;

  @NonNull
  public final LinearLayout failedSoundListenLayout;

  @NonNull
  public final TextView goScanFailedHelpTv;

  @NonNull
  public final TextView makeSureCloseTv;

  @NonNull
  public final PlaySoundAnimationImageView routerFailedSoundButton;

  /**
   * Private, so bind is the only way to build one and every field arrives already checked
   * non-null.
   */
  private ConnectWithSoundFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView baseQrCodeScanFailTipsTv, @NonNull TextView connectFailedLayoutTv1,
      @NonNull TextView connectFailedLayoutTv2, @NonNull TextView connectWithSoundCountTv,
      @NonNull CardView connectWithSoundHelpLayout,
      @NonNull BCNavigationBar connectWithSoundNavigationBar,
      @NonNull TextView connectWithSoundStateTv, @NonNull LinearLayout countDownLayout,
      @NonNull PlaySoundAnimationImageView countDownRouterFailedSoundButton,
      @NonNull ImageView errorTipsImageView, @NonNull LinearLayout failedSoundListenLayout,
      @NonNull TextView goScanFailedHelpTv, @NonNull TextView makeSureCloseTv,
      @NonNull PlaySoundAnimationImageView routerFailedSoundButton) {
    this.rootView = rootView;
    this.baseQrCodeScanFailTipsTv = baseQrCodeScanFailTipsTv;
    this.connectFailedLayoutTv1 = connectFailedLayoutTv1;
    this.connectFailedLayoutTv2 = connectFailedLayoutTv2;
    this.connectWithSoundCountTv = connectWithSoundCountTv;
    this.connectWithSoundHelpLayout = connectWithSoundHelpLayout;
    this.connectWithSoundNavigationBar = connectWithSoundNavigationBar;
    this.connectWithSoundStateTv = connectWithSoundStateTv;
    this.countDownLayout = countDownLayout;
    this.countDownRouterFailedSoundButton = countDownRouterFailedSoundButton;
    this.errorTipsImageView = errorTipsImageView;
    this.failedSoundListenLayout = failedSoundListenLayout;
    this.goScanFailedHelpTv = goScanFailedHelpTv;
    this.makeSureCloseTv = makeSureCloseTv;
    this.routerFailedSoundButton = routerFailedSoundButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectWithSoundFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching; the root then has
    // no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectWithSoundFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout root itself rather
    // than the parent. Attaching is done by addView afterwards, which throws a
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.connect_with_sound_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectWithSoundFragmentLayoutBinding bind(@NonNull View rootView) {
    // id keeps the ID of the first required view that is missing.
    int id;
    // The labelled block acts as an early exit: any failed lookup breaks out past the constructor
    // call to the error path, with id still holding the ID just searched. For example, if
    // connect_failed_layout_tv1 and error_tips_image_view are both absent, the second lookup
    // breaks. Only connect_failed_layout_tv1 is reported, and error_tips_image_view is never
    // looked up.
    missingId: {
      id = R.id.base_qr_code_scan_fail_tips_tv;
      TextView baseQrCodeScanFailTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (baseQrCodeScanFailTipsTv == null) {
        break missingId;
      }

      id = R.id.connect_failed_layout_tv1;
      TextView connectFailedLayoutTv1 = ViewBindings.findChildViewById(rootView, id);
      if (connectFailedLayoutTv1 == null) {
        break missingId;
      }

      id = R.id.connect_failed_layout_tv2;
      TextView connectFailedLayoutTv2 = ViewBindings.findChildViewById(rootView, id);
      if (connectFailedLayoutTv2 == null) {
        break missingId;
      }

      id = R.id.connect_with_sound_count_tv;
      TextView connectWithSoundCountTv = ViewBindings.findChildViewById(rootView, id);
      if (connectWithSoundCountTv == null) {
        break missingId;
      }

      id = R.id.connect_with_sound_help_layout;
      CardView connectWithSoundHelpLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectWithSoundHelpLayout == null) {
        break missingId;
      }

      id = R.id.connect_with_sound_navigation_bar;
      BCNavigationBar connectWithSoundNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (connectWithSoundNavigationBar == null) {
        break missingId;
      }

      id = R.id.connect_with_sound_state_tv;
      TextView connectWithSoundStateTv = ViewBindings.findChildViewById(rootView, id);
      if (connectWithSoundStateTv == null) {
        break missingId;
      }

      id = R.id.count_down_layout;
      LinearLayout countDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countDownLayout == null) {
        break missingId;
      }

      id = R.id.count_down_router_failed_sound_button;
      // This and router_failed_sound_button have the same type, so swapping their IDs or
      // constructor arguments still compiles; only the ID decides which view each field holds.
      PlaySoundAnimationImageView countDownRouterFailedSoundButton = ViewBindings.findChildViewById(rootView, id);
      if (countDownRouterFailedSoundButton == null) {
        break missingId;
      }

      id = R.id.error_tips_image_view;
      ImageView errorTipsImageView = ViewBindings.findChildViewById(rootView, id);
      if (errorTipsImageView == null) {
        break missingId;
      }

      id = R.id.failed_sound_listen_layout;
      LinearLayout failedSoundListenLayout = ViewBindings.findChildViewById(rootView, id);
      if (failedSoundListenLayout == null) {
        break missingId;
      }

      id = R.id.go_scan_failed_help_tv;
      TextView goScanFailedHelpTv = ViewBindings.findChildViewById(rootView, id);
      if (goScanFailedHelpTv == null) {
        break missingId;
      }

      id = R.id.make_sure_close_tv;
      TextView makeSureCloseTv = ViewBindings.findChildViewById(rootView, id);
      if (makeSureCloseTv == null) {
        break missingId;
      }

      id = R.id.router_failed_sound_button;
      PlaySoundAnimationImageView routerFailedSoundButton = ViewBindings.findChildViewById(rootView, id);
      if (routerFailedSoundButton == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several neighbours share the
      // TextView type, so a swap would compile and bind the wrong view. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ConnectWithSoundFragmentLayoutBinding((LinearLayout) rootView, baseQrCodeScanFailTipsTv, connectFailedLayoutTv1, connectFailedLayoutTv2, connectWithSoundCountTv, connectWithSoundHelpLayout, connectWithSoundNavigationBar, connectWithSoundStateTv, countDownLayout, countDownRouterFailedSoundButton, errorTipsImageView, failedSoundListenLayout, goScanFailedHelpTv, makeSureCloseTv, routerFailedSoundButton);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
