/*
 * Binds the nineteen named views of the smart_battery_mode_fragment resource under a
 * ConstraintLayout root. Among them are three SmartBatteryValueItemView entries, a
 * DoubleThumbSeekBar, a SwitchButton, a navigation bar, and the Barrier and Group helpers. Either
 * inflate overload builds the tree and sends it to bind. bind looks up every child by id in
 * declaration order and stops at the first one that is absent. Only a complete set reaches the
 * private constructor, so every public field of a returned instance is non-null and fixed for its
 * lifetime.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.DoubleThumbSeekBar;
import com.android.bc.component.RemoteSubItemView;
import com.android.bc.component.SmartBatteryValueItemView;
import com.android.bc.component.SwitchButton;
import com.bc.library.component.BCNavigationBar;

public final class SmartBatteryModeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Group are ConstraintLayout helpers that are themselves Views. They are bound like
   * any other child, so their ids must exist in the layout too.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final ConstraintLayout clSetting;

  @NonNull
  public final RemoteSubItemView frameRateItem;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references. This field lets
   * callers show or hide that whole set through one object.
   */
  @NonNull
  public final Group groupPower;

  @NonNull
  public final SmartBatteryValueItemView itemHigh;

  @NonNull
  public final SmartBatteryValueItemView itemLow;

  @NonNull
  public final SmartBatteryValueItemView itemMid;

  @NonNull
  public final ImageView ivHigh;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLow;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final SwitchButton sbModel;

  @NonNull
  public final DoubleThumbSeekBar seekBar;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTip2;

  /**
   * viewDivider1 and viewDivider2 are bound as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  /**
   * Only bind calls this, after checking each argument for null. itemHigh, itemLow and itemMid
   * share a type, as do ivHigh, ivIcon and ivLow, so a swapped argument order would still compile
   * but would bind the wrong views.
   */
  private SmartBatteryModeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier1, @NonNull ConstraintLayout clSetting,
      @NonNull RemoteSubItemView frameRateItem, @NonNull Group groupPower,
      @NonNull SmartBatteryValueItemView itemHigh, @NonNull SmartBatteryValueItemView itemLow,
      @NonNull SmartBatteryValueItemView itemMid, @NonNull ImageView ivHigh,
      @NonNull ImageView ivIcon, @NonNull ImageView ivLow, @NonNull BCNavigationBar navBar,
      @NonNull SwitchButton sbModel, @NonNull DoubleThumbSeekBar seekBar, @NonNull TextView tvDes,
      @NonNull TextView tvModel, @NonNull TextView tvTip, @NonNull TextView tvTip2,
      @NonNull View viewDivider1, @NonNull View viewDivider2) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.clSetting = clSetting;
    this.frameRateItem = frameRateItem;
    this.groupPower = groupPower;
    this.itemHigh = itemHigh;
    this.itemLow = itemLow;
    this.itemMid = itemMid;
    this.ivHigh = ivHigh;
    this.ivIcon = ivIcon;
    this.ivLow = ivLow;
    this.navBar = navBar;
    this.sbModel = sbModel;
    this.seekBar = seekBar;
    this.tvDes = tvDes;
    this.tvModel = tvModel;
    this.tvTip = tvTip;
    this.tvTip2 = tvTip2;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartBatteryModeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied until the caller adds
    // the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartBatteryModeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so root is this layout's own root. It is added to
    // parent only when attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.smart_battery_mode_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartBatteryModeFragmentBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so a break leaves it naming the first missing view. Example:
    // if seek_bar is missing, the thirteenth lookup breaks with id = R.id.seek_bar, and tv_des
    // through view_divider2 are never checked.
    int id;
    missingId: {
      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.cl_setting;
      ConstraintLayout clSetting = ViewBindings.findChildViewById(rootView, id);
      if (clSetting == null) {
        break missingId;
      }

      // This id is camel-case, unlike the others, so any error message for it reads frameRateItem.
      id = R.id.frameRateItem;
      RemoteSubItemView frameRateItem = ViewBindings.findChildViewById(rootView, id);
      if (frameRateItem == null) {
        break missingId;
      }

      id = R.id.group_power;
      Group groupPower = ViewBindings.findChildViewById(rootView, id);
      if (groupPower == null) {
        break missingId;
      }

      id = R.id.item_high;
      SmartBatteryValueItemView itemHigh = ViewBindings.findChildViewById(rootView, id);
      if (itemHigh == null) {
        break missingId;
      }

      id = R.id.item_low;
      SmartBatteryValueItemView itemLow = ViewBindings.findChildViewById(rootView, id);
      if (itemLow == null) {
        break missingId;
      }

      id = R.id.item_mid;
      SmartBatteryValueItemView itemMid = ViewBindings.findChildViewById(rootView, id);
      if (itemMid == null) {
        break missingId;
      }

      id = R.id.iv_high;
      ImageView ivHigh = ViewBindings.findChildViewById(rootView, id);
      if (ivHigh == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_low;
      ImageView ivLow = ViewBindings.findChildViewById(rootView, id);
      if (ivLow == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.sb_model;
      SwitchButton sbModel = ViewBindings.findChildViewById(rootView, id);
      if (sbModel == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      DoubleThumbSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.view_divider1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.view_divider2;
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The cast requires a ConstraintLayout
      // root, and the arguments must follow the constructor's order.
      return new SmartBatteryModeFragmentBinding((ConstraintLayout) rootView, barrier1, clSetting,
          frameRateItem, groupPower, itemHigh, itemLow, itemMid, ivHigh, ivIcon, ivLow, navBar,
          sbModel, seekBar, tvDes, tvModel, tvTip, tvTip2, viewDivider1, viewDivider2);
    }
    // getResourceName turns the numeric id into a readable name for the message. The exception
    // type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
