/*
 * Wraps a layout that is inflated straight into a caller-supplied parent, so the parent itself
 * serves as the binding's root. inflate adds the layout's views to parent and then calls bind on
 * parent. bind looks up thirteen children by id in field order and builds the binding only if all
 * of them exist; otherwise it throws a NullPointerException naming the first missing id. Fields
 * are final and set once in the private constructor, so a binding stays tied to the views found at
 * bind time.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.bcplayer.BCPlayerCell;
import com.android.bc.deviceconfig.doorbell.battery.view.TextureStateCardView;
import com.bc.library.view.navigation.AnimatedContentLayout;
import com.bralerex.design.component.button.BCButton;

public final class ViewBatteryDoorbellInstallPlayerBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view bind received, which after inflate is the
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AnimatedContentLayout animatedContentLayout;

  @NonNull
  public final BCButton btNext;

  @NonNull
  public final CardView cardPlayerContainer;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final FrameLayout flPlayerBar;

  @NonNull
  public final FrameLayout flTips;

  @NonNull
  public final ImageView ivWifiLevel;

  @NonNull
  public final LinearLayout llPlayerContainer;

  @NonNull
  public final BCPlayerCell playerCell;

  @NonNull
  public final TextureStateCardView textureCard;

  /**
   * Shares its type with textureCard but has a separate id, so bind finds it separately.
   */
  @NonNull
  public final TextureStateCardView textureTips;

  @NonNull
  public final TextView tvStartPreview;

  @NonNull
  public final TextView tvStopPreview;

  private ViewBatteryDoorbellInstallPlayerBinding(@NonNull View rootView,
      @NonNull AnimatedContentLayout animatedContentLayout, @NonNull BCButton btNext,
      @NonNull CardView cardPlayerContainer, @NonNull ConstraintLayout clContainer,
      @NonNull FrameLayout flPlayerBar, @NonNull FrameLayout flTips, @NonNull ImageView ivWifiLevel,
      @NonNull LinearLayout llPlayerContainer, @NonNull BCPlayerCell playerCell,
      @NonNull TextureStateCardView textureCard, @NonNull TextureStateCardView textureTips,
      @NonNull TextView tvStartPreview, @NonNull TextView tvStopPreview) {
    this.rootView = rootView;
    this.animatedContentLayout = animatedContentLayout;
    this.btNext = btNext;
    this.cardPlayerContainer = cardPlayerContainer;
    this.clContainer = clContainer;
    this.flPlayerBar = flPlayerBar;
    this.flTips = flTips;
    this.ivWifiLevel = ivWifiLevel;
    this.llPlayerContainer = llPlayerContainer;
    this.playerCell = playerCell;
    this.textureCard = textureCard;
    this.textureTips = textureTips;
    this.tvStartPreview = tvStartPreview;
    this.tvStopPreview = tvStopPreview;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this returns the parent passed in, not a view created by this layout.
    return rootView;
  }

  @NonNull
  public static ViewBatteryDoorbellInstallPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so this check fails fast with the
    // parameter name before inflation touches the parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null parent makes this inflate overload attach, so the inflated views become children
    // of parent. The value returned is parent itself, so it is not kept.
    inflater.inflate(R.layout.view_battery_doorbell_install_player, parent);
    // Lookups search all of parent's children, so these ids should not already occur there if the
    // binding is to point at the newly inflated views.
    return bind(parent);
  }

  @NonNull
  public static ViewBatteryDoorbellInstallPlayerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    // Lookups run in field order. The first null leaves the block with id still set to that view,
    // so later ids are not searched.
    missingId: {
      id = R.id.animatedContentLayout;
      AnimatedContentLayout animatedContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (animatedContentLayout == null) {
        break missingId;
      }

      id = R.id.btNext;
      BCButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.cardPlayerContainer;
      CardView cardPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerContainer == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.flPlayerBar;
      FrameLayout flPlayerBar = ViewBindings.findChildViewById(rootView, id);
      if (flPlayerBar == null) {
        break missingId;
      }

      id = R.id.flTips;
      FrameLayout flTips = ViewBindings.findChildViewById(rootView, id);
      if (flTips == null) {
        break missingId;
      }

      id = R.id.ivWifiLevel;
      ImageView ivWifiLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiLevel == null) {
        break missingId;
      }

      id = R.id.llPlayerContainer;
      LinearLayout llPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPlayerContainer == null) {
        break missingId;
      }

      id = R.id.playerCell;
      BCPlayerCell playerCell = ViewBindings.findChildViewById(rootView, id);
      if (playerCell == null) {
        break missingId;
      }

      id = R.id.textureCard;
      TextureStateCardView textureCard = ViewBindings.findChildViewById(rootView, id);
      if (textureCard == null) {
        break missingId;
      }

      id = R.id.textureTips;
      TextureStateCardView textureTips = ViewBindings.findChildViewById(rootView, id);
      if (textureTips == null) {
        break missingId;
      }

      id = R.id.tvStartPreview;
      TextView tvStartPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPreview == null) {
        break missingId;
      }

      id = R.id.tvStopPreview;
      TextView tvStopPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvStopPreview == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view. rootView is stored uncast, so any
      // View works as root.
      return new ViewBatteryDoorbellInstallPlayerBinding(rootView, animatedContentLayout, btNext,
          cardPlayerContainer, clContainer, flPlayerBar, flTips, ivWifiLevel, llPlayerContainer,
          playerCell, textureCard, textureTips, tvStartPreview, tvStopPreview);
    }
    // Reached only through a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
