/*
 * Binds the base_qrcode_layout tree: a LinearLayout root holding eighteen required child views of
 * mixed types, including text views, image views, two cards, two PlaySoundAnimationImageView
 * controls, a BCLoadButton, a SquareImageView and a navigation bar. inflate builds the tree and
 * passes its root to bind, which resolves all eighteen ids one after another. bind returns a
 * binding only if every view is found. The first missing id ends the search and is reported by
 * name, so a binding never holds a null field.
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
import com.android.bc.component.SquareImageView;
import com.android.bc.deviceconfig.BatteryDeviceWifiSetup.PlaySoundAnimationImageView;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;

/**
 * base_qrcode_layout
 */
public final class BaseQrcodeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView baseQrCodeDistanceTv;

  @NonNull
  public final TextView baseQrCodeScanFailTipsTv;

  /**
   * btnHear is a BCLoadButton while btnNotHear below is a plain TextView. Their layout entries
   * must be of these types, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BCLoadButton btnHear;

  @NonNull
  public final TextView btnNotHear;

  @NonNull
  public final ImageView cardImage;

  /**
   * This inner LinearLayout is found by id, unlike the root, which bind reaches by casting.
   */
  @NonNull
  public final LinearLayout failedSoundListenLayout;

  @NonNull
  public final TextView goScanFailedHelpTv;

  @NonNull
  public final TextView hearTipsTv;

  @NonNull
  public final ImageView iHeardTipsButton;

  @NonNull
  public final TextView iHeardTipsTv;

  /**
   * Typed as SquareImageView rather than ImageView, so the element with id im_base_qr must be that
   * class or a subclass.
   */
  @NonNull
  public final SquareImageView imBaseQr;

  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final CardView notSupportSoundTipsCard;

  /**
   * Both sound buttons share the PlaySoundAnimationImageView type. Only the id used in bind
   * decides which view each field receives.
   */
  @NonNull
  public final PlaySoundAnimationImageView playFailedSoundButton;

  @NonNull
  public final PlaySoundAnimationImageView playSoundButton;

  @NonNull
  public final TextView resetTip;

  @NonNull
  public final CardView supportSoundCard;

  @NonNull
  public final ImageView supportSoundIHeardTipsButton;

  /**
   * This constructor takes nineteen positional parameters, seven of them TextView and three
   * ImageView. Any reordering here must be matched at the single call in bind, because a swap
   * between same-typed arguments compiles and quietly wires the wrong views.
   */
  private BaseQrcodeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView baseQrCodeDistanceTv, @NonNull TextView baseQrCodeScanFailTipsTv,
      @NonNull BCLoadButton btnHear, @NonNull TextView btnNotHear, @NonNull ImageView cardImage,
      @NonNull LinearLayout failedSoundListenLayout, @NonNull TextView goScanFailedHelpTv,
      @NonNull TextView hearTipsTv, @NonNull ImageView iHeardTipsButton,
      @NonNull TextView iHeardTipsTv, @NonNull SquareImageView imBaseQr,
      @NonNull BCNavigationBar nav, @NonNull CardView notSupportSoundTipsCard,
      @NonNull PlaySoundAnimationImageView playFailedSoundButton,
      @NonNull PlaySoundAnimationImageView playSoundButton, @NonNull TextView resetTip,
      @NonNull CardView supportSoundCard, @NonNull ImageView supportSoundIHeardTipsButton) {
    this.rootView = rootView;
    this.baseQrCodeDistanceTv = baseQrCodeDistanceTv;
    this.baseQrCodeScanFailTipsTv = baseQrCodeScanFailTipsTv;
    this.btnHear = btnHear;
    this.btnNotHear = btnNotHear;
    this.cardImage = cardImage;
    this.failedSoundListenLayout = failedSoundListenLayout;
    this.goScanFailedHelpTv = goScanFailedHelpTv;
    this.hearTipsTv = hearTipsTv;
    this.iHeardTipsButton = iHeardTipsButton;
    this.iHeardTipsTv = iHeardTipsTv;
    this.imBaseQr = imBaseQr;
    this.nav = nav;
    this.notSupportSoundTipsCard = notSupportSoundTipsCard;
    this.playFailedSoundButton = playFailedSoundButton;
    this.playSoundButton = playSoundButton;
    this.resetTip = resetTip;
    this.supportSoundCard = supportSoundCard;
    this.supportSoundIHeardTipsButton = supportSoundIHeardTipsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseQrcodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseQrcodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout parameters. Attaching here would make the
    // inflater return the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.base_qrcode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseQrcodeLayoutBinding bind(@NonNull View rootView) {
    // id holds the resource currently being resolved, so after a break it points at the failed
    // lookup.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, so when several views are missing, the
      // alphabetically earliest is reported. For example, if both btn_hear and reset_tip are
      // absent, the message names btn_hear.
      id = R.id.base_qr_code_distance_tv;
      TextView baseQrCodeDistanceTv = ViewBindings.findChildViewById(rootView, id);
      if (baseQrCodeDistanceTv == null) {
        break missingId;
      }

      id = R.id.base_qr_code_scan_fail_tips_tv;
      TextView baseQrCodeScanFailTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (baseQrCodeScanFailTipsTv == null) {
        break missingId;
      }

      id = R.id.btn_hear;
      BCLoadButton btnHear = ViewBindings.findChildViewById(rootView, id);
      if (btnHear == null) {
        break missingId;
      }

      id = R.id.btn_not_hear;
      TextView btnNotHear = ViewBindings.findChildViewById(rootView, id);
      if (btnNotHear == null) {
        break missingId;
      }

      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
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

      id = R.id.hear_tips_tv;
      TextView hearTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (hearTipsTv == null) {
        break missingId;
      }

      id = R.id.i_heard_tips_button;
      ImageView iHeardTipsButton = ViewBindings.findChildViewById(rootView, id);
      if (iHeardTipsButton == null) {
        break missingId;
      }

      id = R.id.i_heard_tips_tv;
      TextView iHeardTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (iHeardTipsTv == null) {
        break missingId;
      }

      id = R.id.im_base_qr;
      SquareImageView imBaseQr = ViewBindings.findChildViewById(rootView, id);
      if (imBaseQr == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.not_support_sound_tips_card;
      CardView notSupportSoundTipsCard = ViewBindings.findChildViewById(rootView, id);
      if (notSupportSoundTipsCard == null) {
        break missingId;
      }

      id = R.id.play_failed_sound_button;
      PlaySoundAnimationImageView playFailedSoundButton = ViewBindings.findChildViewById(rootView, id);
      if (playFailedSoundButton == null) {
        break missingId;
      }

      id = R.id.play_sound_button;
      PlaySoundAnimationImageView playSoundButton = ViewBindings.findChildViewById(rootView, id);
      if (playSoundButton == null) {
        break missingId;
      }

      id = R.id.reset_tip;
      TextView resetTip = ViewBindings.findChildViewById(rootView, id);
      if (resetTip == null) {
        break missingId;
      }

      id = R.id.support_sound_card;
      CardView supportSoundCard = ViewBindings.findChildViewById(rootView, id);
      if (supportSoundCard == null) {
        break missingId;
      }

      id = R.id.support_sound_i_heard_tips_button;
      ImageView supportSoundIHeardTipsButton = ViewBindings.findChildViewById(rootView, id);
      if (supportSoundIHeardTipsButton == null) {
        break missingId;
      }

      // This line is reached only after all eighteen checks pass. The cast throws
      // ClassCastException if the layout's root element is not a LinearLayout.
      return new BaseQrcodeLayoutBinding((LinearLayout) rootView, baseQrCodeDistanceTv,
          baseQrCodeScanFailTipsTv, btnHear, btnNotHear, cardImage, failedSoundListenLayout,
          goScanFailedHelpTv, hearTipsTv, iHeardTipsButton, iHeardTipsTv, imBaseQr, nav,
          notSupportSoundTipsCard, playFailedSoundButton, playSoundButton, resetTip,
          supportSoundCard, supportSoundIHeardTipsButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
