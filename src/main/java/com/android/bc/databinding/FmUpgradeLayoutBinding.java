/*
 * Binds a FrameLayout-rooted layout holding a LoadingButton, a ProgressBar, a LinearLayout,
 * several TextViews and ImageViews, and a plain View. Ten of its eleven view fields come from
 * child lookups in bind. upgradeCard is not looked up but set to the root itself, so it and
 * getRoot() are the same object. inflate builds the layout and passes its root to bind, which
 * throws with the resource name of the first absent child.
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

public final class FmUpgradeLayoutBinding implements ViewBinding {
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
   * Same object as rootView, so a change made through upgradeCard, such as visibility or padding,
   * applies to the whole layout.
   */
  @NonNull
  public final FrameLayout upgradeCard;

  @NonNull
  public final ImageView upgradeStateImg;

  @NonNull
  public final TextView userTipTv;

  @NonNull
  public final View vHolder;

  /**
   * Takes rootView and upgradeCard as separate parameters, although bind passes the same
   * FrameLayout for both.
   */
  private FmUpgradeLayoutBinding(@NonNull FrameLayout rootView, @NonNull LoadingButton btnRetry,
      @NonNull LinearLayout cardKeepPower, @NonNull TextView current3Minutes,
      @NonNull TextView currentState, @NonNull ImageView imIcon, @NonNull ProgressBar progressBar,
      @NonNull TextView tvPage, @NonNull FrameLayout upgradeCard,
      @NonNull ImageView upgradeStateImg, @NonNull TextView userTipTv, @NonNull View vHolder) {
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
  public static FmUpgradeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmUpgradeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind gets the layout root; attaching is left to
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fm_upgrade_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmUpgradeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null stops the block with id still set; for
    // example, a missing progress_bar leaves id at R.id.progress_bar after five successful lookups
    // and skips the four lookups that follow.
    missingId: {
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

      // The upgrade card is the root view itself.
      FrameLayout upgradeCard = (FrameLayout) rootView;

      // Because upgradeCard needs no lookup, id goes straight from R.id.tv_page to
      // R.id.upgrade_state_img, and a failure message never names the upgrade card.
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
      // Typed as plain View, so only the view's absence, not its class, can make this lookup fail.
      View vHolder = ViewBindings.findChildViewById(rootView, id);
      if (vHolder == null) {
        break missingId;
      }

      // The earlier cast for upgradeCard already throws ClassCastException on a root that is not a
      // FrameLayout, so this second cast always succeeds when reached.
      return new FmUpgradeLayoutBinding((FrameLayout) rootView, btnRetry, cardKeepPower,
          current3Minutes, currentState, imIcon, progressBar, tvPage, upgradeCard, upgradeStateImg,
          userTipTv, vHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
