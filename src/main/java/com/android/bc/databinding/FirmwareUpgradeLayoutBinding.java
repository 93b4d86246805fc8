/*
 * Holds typed references to the views of the firmware_upgrade_layout layout, whose root is a
 * FrameLayout: a LoadingButton, a LinearLayout card, several text views, two images, a ProgressBar
 * and a plain View. inflate leads into bind, and bind alone calls the private constructor. The
 * root is stored twice, as rootView and as upgradeCard. bind throws a NullPointerException naming
 * the first missing child, so every field of a returned instance is non-null.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.LoadingButton;

public final class FirmwareUpgradeLayoutBinding implements ViewBinding {
  /**
   * The same object as upgradeCard; bind passes the root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingButton btnRetry;

  @NonNull
  public final LinearLayout cardKeepPower;

  @NonNull
  public final TextView current3Minutes;

  @NonNull
  public final TextView currentState;

  @NonNull
  public final ImageView imIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvPage;

  /**
   * Not looked up by id; bind fills it with the root view itself, so it equals getRoot().
   */
  @NonNull
  public final FrameLayout upgradeCard;

  @NonNull
  public final ImageView upgradeStateImg;

  @NonNull
  public final TextView userTipTv;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View vHolder;

  /**
   * Private; bind is the only caller, and it passes the root twice, as rootView and as
   * upgradeCard.
   */
  private FirmwareUpgradeLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingButton btnRetry, @NonNull LinearLayout cardKeepPower,
      @NonNull TextView current3Minutes, @NonNull TextView currentState,
      @NonNull ImageView imIcon, @NonNull ProgressBar progressBar, @NonNull TextView tvPage,
      @NonNull FrameLayout upgradeCard, @NonNull ImageView upgradeStateImg,
      @NonNull TextView userTipTv, @NonNull View vHolder) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.cardKeepPower = cardKeepPower;
    this.current3Minutes = current3Minutes;
    this.currentState = currentState;
    this.imIcon = imIcon;
    this.progressBar = progressBar;
    this.tvPage = tvPage;
    this.upgradeCard = upgradeCard;
    this.upgradeStateImg = upgradeStateImg;
    this.userTipTv = userTipTv;
    this.vHolder = vHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirmwareUpgradeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirmwareUpgradeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only via addView below, so a null parent with attachToParent true fails
    // there.
    View root = inflater.inflate(R.layout.firmware_upgrade_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirmwareUpgradeLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Resource ids here are snake_case while the fields are camelCase, for example btn_retry to
      // btnRetry; lookups stop at the first null in this order.
      id = R.id.btn_retry;
      LoadingButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.card_keep_power;
      LinearLayout cardKeepPower = ViewBindings.findChildViewById(rootView, id);
      if (cardKeepPower == null) {
        break missingId;
      }

      id = R.id.current_3_minutes;
      TextView current3Minutes = ViewBindings.findChildViewById(rootView, id);
      if (current3Minutes == null) {
        break missingId;
      }

      id = R.id.current_state;
      TextView currentState = ViewBindings.findChildViewById(rootView, id);
      if (currentState == null) {
        break missingId;
      }

      id = R.id.im_icon;
      ImageView imIcon = ViewBindings.findChildViewById(rootView, id);
      if (imIcon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_page;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      // The cast sits after the tv_page lookup: with a non-FrameLayout root and btn_retry missing,
      // bind throws NullPointerException naming btn_retry; with the first seven children present,
      // it throws ClassCastException here before upgrade_state_img is checked.
      FrameLayout upgradeCard = (FrameLayout) rootView;

      id = R.id.upgrade_state_img;
      ImageView upgradeStateImg = ViewBindings.findChildViewById(rootView, id);
      if (upgradeStateImg == null) {
        break missingId;
      }

      id = R.id.user_tip_tv;
      TextView userTipTv = ViewBindings.findChildViewById(rootView, id);
      if (userTipTv == null) {
        break missingId;
      }

      id = R.id.v_holder;
      View vHolder = ViewBindings.findChildViewById(rootView, id);
      if (vHolder == null) {
        break missingId;
      }

      // The root is cast again for rootView; it is the same object already held as upgradeCard.
      return new FirmwareUpgradeLayoutBinding((FrameLayout) rootView, btnRetry, cardKeepPower,
          current3Minutes, currentState, imIcon, progressBar, tvPage, upgradeCard, upgradeStateImg,
          userTipTv, vHolder);
    }
    // id holds the last lookup's id, which is the one that failed, and it is resolved to a
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
