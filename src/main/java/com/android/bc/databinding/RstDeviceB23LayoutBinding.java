/*
 * Wraps the view tree of the rst_device_b23_layout resource and exposes its 21 required child
 * views as typed final fields. Either inflate overload builds the tree and hands its root to bind.
 * bind looks up each child id in alphabetical order, from back_layout to
 * support_sound_i_heard_tips_button, and calls the private constructor only after every lookup has
 * returned a view. A missing id instead raises a NullPointerException naming that id, so a caller
 * gets either a fully populated binding or none. The root must be a LinearLayout, because bind
 * casts it after the lookups.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.deviceconfig.BatteryDeviceWifiSetup.PlaySoundAnimationImageView;
import com.bc.library.component.BCNavigationBar;

public final class RstDeviceB23LayoutBinding implements ViewBinding {
  /**
   * The same view object that was passed to bind, cast to LinearLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView backLayout;

  @NonNull
  public final TextView btnFront;

  @NonNull
  public final TextView btnHear;

  @NonNull
  public final Button btnNotHear;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final NestedScrollView frontLayout;

  @NonNull
  public final TextView hearTipsTv;

  @NonNull
  public final ImageView iHeardTipsButton;

  @NonNull
  public final TextView iHeardTipsTv;

  @NonNull
  public final ImageView imCamera;

  @NonNull
  public final LinearLayout llNewE1;

  @NonNull
  public final CardView notSupportSoundCard;

  /**
   * Typed as the app's PlaySoundAnimationImageView. findChildViewById is generic, so a view with
   * this id but of another class fails in bind with ClassCastException at the assignment, not
   * through the null check.
   */
  @NonNull
  public final PlaySoundAnimationImageView playSoundButton;

  @NonNull
  public final View playSoundDivideLine;

  @NonNull
  public final LinearLayout playSoundLayout;

  @NonNull
  public final BCNavigationBar resetDeviceNavigationBar;

  @NonNull
  public final TextView resetTip;

  @NonNull
  public final TextView restDeviceDescriptionTv;

  @NonNull
  public final ImageView restDevicePictureImageView;

  @NonNull
  public final CardView supportSoundCard;

  @NonNull
  public final ImageView supportSoundIHeardTipsButton;

  /**
   * Private, so instances come only from bind. It stores references without checking them and
   * relies on bind to have rejected every null view first.
   */
  private RstDeviceB23LayoutBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView backLayout, @NonNull TextView btnFront, @NonNull TextView btnHear,
      @NonNull Button btnNotHear, @NonNull ImageView cardImage,
      @NonNull NestedScrollView frontLayout, @NonNull TextView hearTipsTv,
      @NonNull ImageView iHeardTipsButton, @NonNull TextView iHeardTipsTv,
      @NonNull ImageView imCamera, @NonNull LinearLayout llNewE1,
      @NonNull CardView notSupportSoundCard, @NonNull PlaySoundAnimationImageView playSoundButton,
      @NonNull View playSoundDivideLine, @NonNull LinearLayout playSoundLayout,
      @NonNull BCNavigationBar resetDeviceNavigationBar, @NonNull TextView resetTip,
      @NonNull TextView restDeviceDescriptionTv, @NonNull ImageView restDevicePictureImageView,
      @NonNull CardView supportSoundCard, @NonNull ImageView supportSoundIHeardTipsButton) {
    this.rootView = rootView;
    this.backLayout = backLayout;
    this.btnFront = btnFront;
    this.btnHear = btnHear;
    this.btnNotHear = btnNotHear;
    this.cardImage = cardImage;
    this.frontLayout = frontLayout;
    this.hearTipsTv = hearTipsTv;
    this.iHeardTipsButton = iHeardTipsButton;
    this.iHeardTipsTv = iHeardTipsTv;
    this.imCamera = imCamera;
    this.llNewE1 = llNewE1;
    this.notSupportSoundCard = notSupportSoundCard;
    this.playSoundButton = playSoundButton;
    this.playSoundDivideLine = playSoundDivideLine;
    this.playSoundLayout = playSoundLayout;
    this.resetDeviceNavigationBar = resetDeviceNavigationBar;
    this.resetTip = resetTip;
    this.restDeviceDescriptionTv = restDeviceDescriptionTv;
    this.restDevicePictureImageView = restDevicePictureImageView;
    this.supportSoundCard = supportSoundCard;
    this.supportSoundIHeardTipsButton = supportSoundIHeardTipsButton;
  }

  /**
   * Returns the stored root without inflating again, so repeated calls give the same view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to build layout params, and the tree
   * is not attached anywhere.
   */
  @NonNull
  public static RstDeviceB23LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RstDeviceB23LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true. The inflater only uses
    // parent to build layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.rst_device_b23_layout, parent, false);
    // If attachToParent is true while parent is null, parent.addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing id throws while the root is already a child
    // of parent.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere. Each lookup searches beneath rootView by id, and the
   * first lookup that yields null aborts the whole bind.
   */
  @NonNull
  public static RstDeviceB23LayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The labeled block lets every failed lookup jump to the shared error path after it, with id
    // still holding the failing resource id. The block cannot end normally, because its last
    // statement returns.
    missingId: {
      // The order of lookups decides which id is reported. If both btn_front and reset_tip were
      // absent, the exception would name btn_front, because it is checked earlier.
      id = R.id.back_layout;
      NestedScrollView backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.btn_front;
      TextView btnFront = ViewBindings.findChildViewById(rootView, id);
      if (btnFront == null) {
        break missingId;
      }

      id = R.id.btn_hear;
      TextView btnHear = ViewBindings.findChildViewById(rootView, id);
      if (btnHear == null) {
        break missingId;
      }

      id = R.id.btn_not_hear;
      Button btnNotHear = ViewBindings.findChildViewById(rootView, id);
      if (btnNotHear == null) {
        break missingId;
      }

      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.front_layout;
      NestedScrollView frontLayout = ViewBindings.findChildViewById(rootView, id);
      if (frontLayout == null) {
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

      id = R.id.im_camera;
      ImageView imCamera = ViewBindings.findChildViewById(rootView, id);
      if (imCamera == null) {
        break missingId;
      }

      id = R.id.ll_new_e1;
      LinearLayout llNewE1 = ViewBindings.findChildViewById(rootView, id);
      if (llNewE1 == null) {
        break missingId;
      }

      id = R.id.not_support_sound_card;
      CardView notSupportSoundCard = ViewBindings.findChildViewById(rootView, id);
      if (notSupportSoundCard == null) {
        break missingId;
      }

      id = R.id.play_sound_button;
      PlaySoundAnimationImageView playSoundButton = ViewBindings.findChildViewById(rootView, id);
      if (playSoundButton == null) {
        break missingId;
      }

      id = R.id.play_sound_divide_line;
      View playSoundDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (playSoundDivideLine == null) {
        break missingId;
      }

      id = R.id.play_sound_layout;
      LinearLayout playSoundLayout = ViewBindings.findChildViewById(rootView, id);
      if (playSoundLayout == null) {
        break missingId;
      }

      id = R.id.reset_device_navigation_bar;
      BCNavigationBar resetDeviceNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (resetDeviceNavigationBar == null) {
        break missingId;
      }

      id = R.id.reset_tip;
      TextView resetTip = ViewBindings.findChildViewById(rootView, id);
      if (resetTip == null) {
        break missingId;
      }

      id = R.id.rest_device_description_tv;
      TextView restDeviceDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (restDeviceDescriptionTv == null) {
        break missingId;
      }

      id = R.id.rest_device_picture_image_view;
      ImageView restDevicePictureImageView = ViewBindings.findChildViewById(rootView, id);
      if (restDevicePictureImageView == null) {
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

      // Reached only after all 21 lookups return views. The cast to LinearLayout happens here, so
      // a root of another type passes every id check and then throws ClassCastException.
      return new RstDeviceB23LayoutBinding((LinearLayout) rootView, backLayout, btnFront, btnHear,
          btnNotHear, cardImage, frontLayout, hearTipsTv, iHeardTipsButton, iHeardTipsTv, imCamera,
          llNewE1, notSupportSoundCard, playSoundButton, playSoundDivideLine, playSoundLayout,
          resetDeviceNavigationBar, resetTip, restDeviceDescriptionTv, restDevicePictureImageView,
          supportSoundCard, supportSoundIHeardTipsButton);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // back_layout gives a message ending in a name of the form package:id/back_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // This NullPointerException reports a missing view, not a null argument, and the message text
    // is the only place the id appears.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
