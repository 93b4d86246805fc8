/*
 * Binds the seventeen required views of a LinearLayout-rooted screen: a card, a seek bar, a
 * navigation bar, a LoadDataView, RelativeLayout rows and several text and image views. inflate
 * creates the layout and hands its root to bind. bind looks up each child in a fixed sequence,
 * stops at the first absent one and throws with its resource name; only when all seventeen are
 * found is the binding built. Every public field is final and non-null once constructed, so
 * callers can use them without checks.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.BCSeekBar;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class FloodlightFragmentBinding implements ViewBinding {
  /**
   * Kept as LinearLayout so getRoot returns the concrete type; the cast in bind guarantees it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView adjustBrightnessCard;

  @NonNull
  public final TextView autoOnDescription;

  @NonNull
  public final RelativeLayout floodlightBrightnessLayout;

  @NonNull
  public final ImageView floodlightBrightnessRightArrow;

  @NonNull
  public final TextView floodlightBrightnessState;

  @NonNull
  public final ImageView imPreviewAuto;

  @NonNull
  public final TextView lightDescribeText;

  @NonNull
  public final BCSeekBar lightIntensitySeekBar;

  @NonNull
  public final LinearLayout llPreview;

  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final TextView nightModeDescription;

  /**
   * Typed as plain View, so any view class under this ID satisfies the field.
   */
  @NonNull
  public final View nightModeDividerLine;

  @NonNull
  public final RelativeLayout nightVisionMode;

  @NonNull
  public final ImageView nightVisionModeRightArrow;

  @NonNull
  public final TextView nightVisionModeTxt;

  @NonNull
  public final LoadDataView remoteFloodlightLoadDataView;

  @NonNull
  public final ImageView spotlightDarkImage;

  /**
   * Private, so instances come only from bind, which passes every argument only after its lookup
   * succeeded; the parameter order must match the argument order in bind.
   */
  private FloodlightFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull CardView adjustBrightnessCard, @NonNull TextView autoOnDescription,
      @NonNull RelativeLayout floodlightBrightnessLayout,
      @NonNull ImageView floodlightBrightnessRightArrow, @NonNull TextView floodlightBrightnessState,
      @NonNull ImageView imPreviewAuto, @NonNull TextView lightDescribeText,
      @NonNull BCSeekBar lightIntensitySeekBar, @NonNull LinearLayout llPreview,
      @NonNull BCNavigationBar nav, @NonNull TextView nightModeDescription,
      @NonNull View nightModeDividerLine, @NonNull RelativeLayout nightVisionMode,
      @NonNull ImageView nightVisionModeRightArrow, @NonNull TextView nightVisionModeTxt,
      @NonNull LoadDataView remoteFloodlightLoadDataView, @NonNull ImageView spotlightDarkImage) {
    this.rootView = rootView;
    this.adjustBrightnessCard = adjustBrightnessCard;
    this.autoOnDescription = autoOnDescription;
    this.floodlightBrightnessLayout = floodlightBrightnessLayout;
    this.floodlightBrightnessRightArrow = floodlightBrightnessRightArrow;
    this.floodlightBrightnessState = floodlightBrightnessState;
    this.imPreviewAuto = imPreviewAuto;
    this.lightDescribeText = lightDescribeText;
    this.lightIntensitySeekBar = lightIntensitySeekBar;
    this.llPreview = llPreview;
    this.nav = nav;
    this.nightModeDescription = nightModeDescription;
    this.nightModeDividerLine = nightModeDividerLine;
    this.nightVisionMode = nightVisionMode;
    this.nightVisionModeRightArrow = nightVisionModeRightArrow;
    this.nightVisionModeTxt = nightVisionModeTxt;
    this.remoteFloodlightLoadDataView = remoteFloodlightLoadDataView;
    this.spotlightDarkImage = spotlightDarkImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloodlightFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout parameters declared on the XML root are not resolved against any
    // container and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloodlightFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by inflate, so that inflate returns the
    // layout root instead of the parent and bind receives the right view.
    View root = inflater.inflate(R.layout.floodlight_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloodlightFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the constructor's parameter order. For example, if light_intensity_seek_bar
    // is absent, the seven earlier views are found, id equals R.id.light_intensity_seek_bar at the
    // break, and the nine later lookups never run.
    missingId: {
      id = R.id.adjust_brightness_card;
      CardView adjustBrightnessCard = ViewBindings.findChildViewById(rootView, id);
      if (adjustBrightnessCard == null) {
        break missingId;
      }

      id = R.id.auto_on_description;
      TextView autoOnDescription = ViewBindings.findChildViewById(rootView, id);
      if (autoOnDescription == null) {
        break missingId;
      }

      id = R.id.floodlight_brightness_layout;
      RelativeLayout floodlightBrightnessLayout = ViewBindings.findChildViewById(rootView, id);
      if (floodlightBrightnessLayout == null) {
        break missingId;
      }

      id = R.id.floodlight_brightness_right_arrow;
      ImageView floodlightBrightnessRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (floodlightBrightnessRightArrow == null) {
        break missingId;
      }

      id = R.id.floodlight_brightness_state;
      TextView floodlightBrightnessState = ViewBindings.findChildViewById(rootView, id);
      if (floodlightBrightnessState == null) {
        break missingId;
      }

      id = R.id.im_preview_auto;
      ImageView imPreviewAuto = ViewBindings.findChildViewById(rootView, id);
      if (imPreviewAuto == null) {
        break missingId;
      }

      id = R.id.light_describe_text;
      TextView lightDescribeText = ViewBindings.findChildViewById(rootView, id);
      if (lightDescribeText == null) {
        break missingId;
      }

      id = R.id.light_intensity_seek_bar;
      // findChildViewById is generic, so the declared type here sets the expected class; a view of
      // another class under this ID throws ClassCastException at this assignment rather than
      // returning null.
      BCSeekBar lightIntensitySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (lightIntensitySeekBar == null) {
        break missingId;
      }

      id = R.id.ll_preview;
      LinearLayout llPreview = ViewBindings.findChildViewById(rootView, id);
      if (llPreview == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.night_mode_description;
      TextView nightModeDescription = ViewBindings.findChildViewById(rootView, id);
      if (nightModeDescription == null) {
        break missingId;
      }

      id = R.id.night_mode_divider_line;
      // Declared as plain View, so this lookup can fail only because the view is absent, never
      // because of its class.
      View nightModeDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (nightModeDividerLine == null) {
        break missingId;
      }

      id = R.id.night_vision_mode;
      RelativeLayout nightVisionMode = ViewBindings.findChildViewById(rootView, id);
      if (nightVisionMode == null) {
        break missingId;
      }

      id = R.id.night_vision_mode_right_arrow;
      ImageView nightVisionModeRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (nightVisionModeRightArrow == null) {
        break missingId;
      }

      id = R.id.night_vision_mode_txt;
      TextView nightVisionModeTxt = ViewBindings.findChildViewById(rootView, id);
      if (nightVisionModeTxt == null) {
        break missingId;
      }

      id = R.id.remote_floodlight_load_data_view;
      LoadDataView remoteFloodlightLoadDataView = ViewBindings.findChildViewById(rootView, id);
      if (remoteFloodlightLoadDataView == null) {
        break missingId;
      }

      id = R.id.spotlight_dark_image;
      ImageView spotlightDarkImage = ViewBindings.findChildViewById(rootView, id);
      if (spotlightDarkImage == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast of the root to LinearLayout is
      // the last check left.
      return new FloodlightFragmentBinding((LinearLayout) rootView, adjustBrightnessCard,
          autoOnDescription, floodlightBrightnessLayout, floodlightBrightnessRightArrow,
          floodlightBrightnessState, imPreviewAuto, lightDescribeText, lightIntensitySeekBar,
          llPreview, nav, nightModeDescription, nightModeDividerLine, nightVisionMode,
          nightVisionModeRightArrow, nightVisionModeTxt, remoteFloodlightLoadDataView,
          spotlightDarkImage);
    }
    // getResourceName returns the full package:id/name form, so the message shows exactly which ID
    // ended the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
