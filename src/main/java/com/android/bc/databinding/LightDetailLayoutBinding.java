/*
 * Wraps the light_detail_layout view tree in an object with one final field per required view, so
 * code that drives the screen never repeats findViewById calls. The inflate overloads produce the
 * tree and hand its root to bind. bind resolves nineteen child views by ID and stops at the first
 * miss with a NullPointerException naming that ID. One more reference, lightDetailBackground, is
 * taken from the root itself rather than searched for. As a result, getRoot and that field return
 * the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.view.AutoSeekbar;
import com.android.bc.view.CardItemView;

public final class LightDetailLayoutBinding implements ViewBinding {
  /**
   * Same object as lightDetailBackground; both are set from the single rootView passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout brightnessLayout;

  @NonNull
  public final TextView brightnessValue;

  @NonNull
  public final ImageView ivLightIcon;

  /**
   * Not found by ID but taken directly from the root, so it cannot be missing and is never named
   * in the bind exception.
   */
  @NonNull
  public final LinearLayout lightDetailBackground;

  @NonNull
  public final TextView lightDeviceName;

  @NonNull
  public final ImageView lightImage;

  @NonNull
  public final ImageView lightLoginImage;

  @NonNull
  public final TextView lightLoginText;

  /**
   * Two CardItemView fields and two CardView fields are bound by distinct IDs; their types differ,
   * so swapping the widget type in the layout for either pair would break the lookup.
   */
  @NonNull
  public final CardItemView lightModeCard;

  @NonNull
  public final ImageView lightSettingButton;

  @NonNull
  public final CardItemView linkDeviceCard;

  /**
   * A Lottie animation view, bound like the others, so the layout must provide it even if it is
   * never shown.
   */
  @NonNull
  public final LottieAnimationView loadingImage;

  @NonNull
  public final CardView loginStateCard;

  @NonNull
  public final LinearLayout navigationBar;

  @NonNull
  public final AutoSeekbar seekBarBrightness;

  @NonNull
  public final ImageView switchButton;

  @NonNull
  public final CardView switchButtonCard;

  @NonNull
  public final TextView switchButtonDescription;

  /**
   * Receives the root twice, once as rootView and once as lightDetailBackground; keeping both
   * parameters preserves a named field for the root's ID alongside getRoot.
   */
  private LightDetailLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull ConstraintLayout brightnessLayout, @NonNull TextView brightnessValue,
      @NonNull ImageView ivLightIcon, @NonNull LinearLayout lightDetailBackground,
      @NonNull TextView lightDeviceName, @NonNull ImageView lightImage,
      @NonNull ImageView lightLoginImage, @NonNull TextView lightLoginText,
      @NonNull CardItemView lightModeCard, @NonNull ImageView lightSettingButton,
      @NonNull CardItemView linkDeviceCard, @NonNull LottieAnimationView loadingImage,
      @NonNull CardView loginStateCard, @NonNull LinearLayout navigationBar,
      @NonNull AutoSeekbar seekBarBrightness, @NonNull ImageView switchButton,
      @NonNull CardView switchButtonCard, @NonNull TextView switchButtonDescription) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.brightnessLayout = brightnessLayout;
    this.brightnessValue = brightnessValue;
    this.ivLightIcon = ivLightIcon;
    this.lightDetailBackground = lightDetailBackground;
    this.lightDeviceName = lightDeviceName;
    this.lightImage = lightImage;
    this.lightLoginImage = lightLoginImage;
    this.lightLoginText = lightLoginText;
    this.lightModeCard = lightModeCard;
    this.lightSettingButton = lightSettingButton;
    this.linkDeviceCard = linkDeviceCard;
    this.loadingImage = loadingImage;
    this.loginStateCard = loginStateCard;
    this.navigationBar = navigationBar;
    this.seekBarBrightness = seekBarBrightness;
    this.switchButton = switchButton;
    this.switchButtonCard = switchButtonCard;
    this.switchButtonDescription = switchButtonDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LightDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached tree with no parent layout parameters; the caller decides where
    // getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root, which bind needs. Passed parent
    // still supplies layout parameters, and the view is attached by hand on the next lines.
    View root = inflater.inflate(R.layout.light_detail_layout, parent, false);
    // If attachToParent is true, parent cannot be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightDetailLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The labeled block carries id out on any miss; the exception after the block is reached only
    // through a break.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.brightness_layout;
      ConstraintLayout brightnessLayout = ViewBindings.findChildViewById(rootView, id);
      if (brightnessLayout == null) {
        break missingId;
      }

      id = R.id.brightness_value;
      TextView brightnessValue = ViewBindings.findChildViewById(rootView, id);
      if (brightnessValue == null) {
        break missingId;
      }

      id = R.id.iv_light_icon;
      ImageView ivLightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLightIcon == null) {
        break missingId;
      }

      // The cast runs after the first four lookups have succeeded, so a root that is not a
      // LinearLayout fails here with ClassCastException before the later views are checked. If
      // back_button were also missing, the missing-view exception would come first.
      LinearLayout lightDetailBackground = (LinearLayout) rootView;

      // Later lookups keep the fixed order; when both light_image and switch_button are absent,
      // only light_image is reported.
      id = R.id.light_device_name;
      TextView lightDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (lightDeviceName == null) {
        break missingId;
      }

      id = R.id.light_image;
      ImageView lightImage = ViewBindings.findChildViewById(rootView, id);
      if (lightImage == null) {
        break missingId;
      }

      id = R.id.light_login_image;
      ImageView lightLoginImage = ViewBindings.findChildViewById(rootView, id);
      if (lightLoginImage == null) {
        break missingId;
      }

      id = R.id.light_login_text;
      TextView lightLoginText = ViewBindings.findChildViewById(rootView, id);
      if (lightLoginText == null) {
        break missingId;
      }

      id = R.id.light_mode_card;
      CardItemView lightModeCard = ViewBindings.findChildViewById(rootView, id);
      if (lightModeCard == null) {
        break missingId;
      }

      id = R.id.light_setting_button;
      ImageView lightSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (lightSettingButton == null) {
        break missingId;
      }

      id = R.id.link_device_card;
      CardItemView linkDeviceCard = ViewBindings.findChildViewById(rootView, id);
      if (linkDeviceCard == null) {
        break missingId;
      }

      id = R.id.loading_image;
      LottieAnimationView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.login_state_card;
      CardView loginStateCard = ViewBindings.findChildViewById(rootView, id);
      if (loginStateCard == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      LinearLayout navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.seek_bar_brightness;
      AutoSeekbar seekBarBrightness = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBrightness == null) {
        break missingId;
      }

      id = R.id.switch_button;
      ImageView switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.switch_button_card;
      CardView switchButtonCard = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonCard == null) {
        break missingId;
      }

      id = R.id.switch_button_description;
      TextView switchButtonDescription = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonDescription == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object already cast and stored in
      // lightDetailBackground.
      return new LightDetailLayoutBinding((LinearLayout) rootView, backButton, brightnessLayout,
          brightnessValue, ivLightIcon, lightDetailBackground, lightDeviceName, lightImage,
          lightLoginImage, lightLoginText, lightModeCard, lightSettingButton, linkDeviceCard,
          loadingImage, loginStateCard, navigationBar, seekBarBrightness, switchButton,
          switchButtonCard, switchButtonDescription);
    }
    // getResourceName maps the failed id back to a name, so a missing light_image yields a message
    // ending in the package-qualified id/light_image entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
