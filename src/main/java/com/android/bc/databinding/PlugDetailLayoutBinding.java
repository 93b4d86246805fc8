/*
 * Gives typed, final references to the views of the plug detail screen layout, so callers read
 * fields instead of looking views up by id. A caller gets an instance through inflate, which
 * builds the tree from R.layout.plug_detail_layout and passes it to bind, or by calling bind on a
 * tree it already has. bind searches for 28 child ids in a fixed order, reuses the root itself as
 * the background view, and hands every reference to the private constructor. The first id that
 * cannot be found stops the whole bind with an exception that names it, so a binding never holds a
 * null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;

public final class PlugDetailLayoutBinding implements ViewBinding {
  /**
   * Top of the bound tree and the value getRoot returns. The same object is also exposed publicly
   * as plugDetailBackground, because bind passes the cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addTimeButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout countdownLayout;

  @NonNull
  public final ImageView countdownNextButton;

  @NonNull
  public final TextView countdownText;

  @NonNull
  public final TextView countdownTitle;

  @NonNull
  public final ImageView jogNextButton;

  @NonNull
  public final LinearLayout jogSwitchLayout;

  @NonNull
  public final TextView jogSwitchTitle;

  @NonNull
  public final TextView jogTimeText;

  @NonNull
  public final ImageView linkDeviceButton;

  @NonNull
  public final TextView linkDeviceCount;

  @NonNull
  public final LinearLayout linkDeviceLayout;

  /**
   * Declared as the Lottie animation class, so the lookup of loading_image only succeeds if the
   * view under that id is that class; any other class fails the assignment in bind with
   * ClassCastException rather than a missing-id error.
   */
  @NonNull
  public final LottieAnimationView loadingImage;

  @NonNull
  public final LinearLayout navigationBar;

  @NonNull
  public final LinearLayout otherLayout;

  @NonNull
  public final TextView plugButtonDescription;

  /**
   * Not found by id: bind assigns the root view itself here, so this is the identical object
   * returned by getRoot.
   */
  @NonNull
  public final LinearLayout plugDetailBackground;

  @NonNull
  public final TextView plugDetailDeviceName;

  @NonNull
  public final ImageView plugDeviceImage;

  @NonNull
  public final ImageView plugLoginImage;

  @NonNull
  public final CardView plugLoginStateCard;

  @NonNull
  public final TextView plugLoginText;

  @NonNull
  public final ImageView plugSettingButton;

  @NonNull
  public final ImageView plugStateGreenDot;

  @NonNull
  public final ImageView plugSwitchButton;

  @NonNull
  public final CardView plugSwitchCard;

  @NonNull
  public final TextView plugTaskState;

  @NonNull
  public final RecyclerView timeRecycler;

  /**
   * Private so that instances come only from bind, which has already rejected every null view; the
   * constructor only stores references and does no lookups of its own.
   */
  private PlugDetailLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView addTimeButton,
      @NonNull ImageView backButton, @NonNull LinearLayout countdownLayout,
      @NonNull ImageView countdownNextButton, @NonNull TextView countdownText,
      @NonNull TextView countdownTitle, @NonNull ImageView jogNextButton,
      @NonNull LinearLayout jogSwitchLayout, @NonNull TextView jogSwitchTitle,
      @NonNull TextView jogTimeText, @NonNull ImageView linkDeviceButton,
      @NonNull TextView linkDeviceCount, @NonNull LinearLayout linkDeviceLayout,
      @NonNull LottieAnimationView loadingImage, @NonNull LinearLayout navigationBar,
      @NonNull LinearLayout otherLayout, @NonNull TextView plugButtonDescription,
      @NonNull LinearLayout plugDetailBackground, @NonNull TextView plugDetailDeviceName,
      @NonNull ImageView plugDeviceImage, @NonNull ImageView plugLoginImage,
      @NonNull CardView plugLoginStateCard, @NonNull TextView plugLoginText,
      @NonNull ImageView plugSettingButton, @NonNull ImageView plugStateGreenDot,
      @NonNull ImageView plugSwitchButton, @NonNull CardView plugSwitchCard,
      @NonNull TextView plugTaskState, @NonNull RecyclerView timeRecycler) {
    this.rootView = rootView;
    this.addTimeButton = addTimeButton;
    this.backButton = backButton;
    this.countdownLayout = countdownLayout;
    this.countdownNextButton = countdownNextButton;
    this.countdownText = countdownText;
    this.countdownTitle = countdownTitle;
    this.jogNextButton = jogNextButton;
    this.jogSwitchLayout = jogSwitchLayout;
    this.jogSwitchTitle = jogSwitchTitle;
    this.jogTimeText = jogTimeText;
    this.linkDeviceButton = linkDeviceButton;
    this.linkDeviceCount = linkDeviceCount;
    this.linkDeviceLayout = linkDeviceLayout;
    this.loadingImage = loadingImage;
    this.navigationBar = navigationBar;
    this.otherLayout = otherLayout;
    this.plugButtonDescription = plugButtonDescription;
    this.plugDetailBackground = plugDetailBackground;
    this.plugDetailDeviceName = plugDetailDeviceName;
    this.plugDeviceImage = plugDeviceImage;
    this.plugLoginImage = plugLoginImage;
    this.plugLoginStateCard = plugLoginStateCard;
    this.plugLoginText = plugLoginText;
    this.plugSettingButton = plugSettingButton;
    this.plugStateGreenDot = plugStateGreenDot;
    this.plugSwitchButton = plugSwitchButton;
    this.plugSwitchCard = plugSwitchCard;
    this.plugTaskState = plugTaskState;
    this.timeRecycler = timeRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlugDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlugDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than the
    // parent, which is the view bind must receive. The parent, when given, still supplies layout
    // params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.plug_detail_layout, parent, false);
    // Despite the @Nullable parent, passing true with a null parent throws NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Child lookup happens once, after the tree is complete and, if requested, already attached.
    return bind(root);
  }

  @NonNull
  public static PlugDetailLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    // Each step stores the id before searching, so after a break id still holds the one that
    // failed. For example, if add_time_button is found but back_button is not, the block exits
    // with id = R.id.back_button and later lookups never run.
    missingId: {
      id = R.id.add_time_button;
      // The lookup searches beneath rootView, and the declared variable type fixes the expected
      // class: a view of a different class under this id throws ClassCastException here instead of
      // breaking out.
      ImageView addTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (addTimeButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.countdown_layout;
      LinearLayout countdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countdownLayout == null) {
        break missingId;
      }

      id = R.id.countdown_next_button;
      ImageView countdownNextButton = ViewBindings.findChildViewById(rootView, id);
      if (countdownNextButton == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      id = R.id.countdown_title;
      TextView countdownTitle = ViewBindings.findChildViewById(rootView, id);
      if (countdownTitle == null) {
        break missingId;
      }

      id = R.id.jog_next_button;
      ImageView jogNextButton = ViewBindings.findChildViewById(rootView, id);
      if (jogNextButton == null) {
        break missingId;
      }

      id = R.id.jog_switch_layout;
      LinearLayout jogSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (jogSwitchLayout == null) {
        break missingId;
      }

      id = R.id.jog_switch_title;
      TextView jogSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (jogSwitchTitle == null) {
        break missingId;
      }

      id = R.id.jog_time_text;
      TextView jogTimeText = ViewBindings.findChildViewById(rootView, id);
      if (jogTimeText == null) {
        break missingId;
      }

      id = R.id.link_device_button;
      ImageView linkDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (linkDeviceButton == null) {
        break missingId;
      }

      id = R.id.link_device_count;
      TextView linkDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (linkDeviceCount == null) {
        break missingId;
      }

      id = R.id.link_device_layout;
      LinearLayout linkDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (linkDeviceLayout == null) {
        break missingId;
      }

      id = R.id.loading_image;
      LottieAnimationView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      LinearLayout navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.other_layout;
      LinearLayout otherLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.plug_button_description;
      TextView plugButtonDescription = ViewBindings.findChildViewById(rootView, id);
      if (plugButtonDescription == null) {
        break missingId;
      }

      // No search and no null check for this field: the root is cast and reused, so it can never
      // be the reported missing id. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout plugDetailBackground = (LinearLayout) rootView;

      id = R.id.plug_detail_device_name;
      TextView plugDetailDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (plugDetailDeviceName == null) {
        break missingId;
      }

      id = R.id.plug_device_image;
      ImageView plugDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (plugDeviceImage == null) {
        break missingId;
      }

      id = R.id.plug_login_image;
      ImageView plugLoginImage = ViewBindings.findChildViewById(rootView, id);
      if (plugLoginImage == null) {
        break missingId;
      }

      id = R.id.plug_login_state_card;
      CardView plugLoginStateCard = ViewBindings.findChildViewById(rootView, id);
      if (plugLoginStateCard == null) {
        break missingId;
      }

      id = R.id.plug_login_text;
      TextView plugLoginText = ViewBindings.findChildViewById(rootView, id);
      if (plugLoginText == null) {
        break missingId;
      }

      id = R.id.plug_setting_button;
      ImageView plugSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (plugSettingButton == null) {
        break missingId;
      }

      id = R.id.plug_state_green_dot;
      ImageView plugStateGreenDot = ViewBindings.findChildViewById(rootView, id);
      if (plugStateGreenDot == null) {
        break missingId;
      }

      id = R.id.plug_switch_button;
      ImageView plugSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (plugSwitchButton == null) {
        break missingId;
      }

      id = R.id.plug_switch_card;
      CardView plugSwitchCard = ViewBindings.findChildViewById(rootView, id);
      if (plugSwitchCard == null) {
        break missingId;
      }

      id = R.id.plug_task_state;
      TextView plugTaskState = ViewBindings.findChildViewById(rootView, id);
      if (plugTaskState == null) {
        break missingId;
      }

      id = R.id.time_recycler;
      RecyclerView timeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (timeRecycler == null) {
        break missingId;
      }

      // Reached only after all 28 lookups succeed. The root is cast again for rootView, giving the
      // same object already passed as plugDetailBackground.
      return new PlugDetailLayoutBinding((LinearLayout) rootView, addTimeButton, backButton,
          countdownLayout, countdownNextButton, countdownText, countdownTitle, jogNextButton,
          jogSwitchLayout, jogSwitchTitle, jogTimeText, linkDeviceButton, linkDeviceCount,
          linkDeviceLayout, loadingImage, navigationBar, otherLayout, plugButtonDescription,
          plugDetailBackground, plugDetailDeviceName, plugDeviceImage, plugLoginImage,
          plugLoginStateCard, plugLoginText, plugSettingButton, plugStateGreenDot, plugSwitchButton,
          plugSwitchCard, plugTaskState, timeRecycler);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is an unchecked NullPointerException rather than a null return, so callers either
    // get a complete binding or an exception naming the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
