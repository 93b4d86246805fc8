/*
 * Binds the reset_wifi_support_sound_card_layout, a CardView that contains a
 * PlaySoundAnimationImageView and an ImageView. Views go from inflate into bind, or straight into
 * bind for a view inflated elsewhere. Two children are looked up. supportSoundCard is the root
 * itself, so getRoot() and that field return the same CardView.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.deviceconfig.BatteryDeviceWifiSetup.PlaySoundAnimationImageView;

public final class ResetWifiSupportSoundCardLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final PlaySoundAnimationImageView playSoundButton;

  @NonNull
  public final CardView supportSoundCard;

  @NonNull
  public final ImageView supportSoundIHeardTipsButton;

  private ResetWifiSupportSoundCardLayoutBinding(@NonNull CardView rootView,
      @NonNull PlaySoundAnimationImageView playSoundButton, @NonNull CardView supportSoundCard,
      @NonNull ImageView supportSoundIHeardTipsButton) {
    this.rootView = rootView;
    this.playSoundButton = playSoundButton;
    this.supportSoundCard = supportSoundCard;
    this.supportSoundIHeardTipsButton = supportSoundIHeardTipsButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetWifiSupportSoundCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetWifiSupportSoundCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the CardView as the returned view. Attaching is a separate
    // step that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.reset_wifi_support_sound_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetWifiSupportSoundCardLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.play_sound_button;
      PlaySoundAnimationImageView playSoundButton = ViewBindings.findChildViewById(rootView, id);
      if (playSoundButton == null) {
        break missingId;
      }

      // findChildViewById searches only below the given view and never matches the view itself, so
      // the root-level card is obtained by casting. No null check is needed because rootView is
      // non-null; a non-CardView root throws ClassCastException here.
      CardView supportSoundCard = (CardView) rootView;

      // id still held play_sound_button until this reassignment, since the card step above does
      // not touch it. A failure below therefore reports support_sound_i_heard_tips_button.
      id = R.id.support_sound_i_heard_tips_button;
      ImageView supportSoundIHeardTipsButton = ViewBindings.findChildViewById(rootView, id);
      if (supportSoundIHeardTipsButton == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as supportSoundCard. Both fields refer to the
      // same object.
      return new ResetWifiSupportSoundCardLayoutBinding((CardView) rootView, playSoundButton,
          supportSoundCard, supportSoundIHeardTipsButton);
    }
    // Only the two looked-up children can reach this point; the card itself cannot be reported
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
