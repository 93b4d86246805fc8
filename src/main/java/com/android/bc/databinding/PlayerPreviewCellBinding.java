/*
 * Gives typed references to the twenty-nine child views of the player_preview_cell layout: loading
 * and state views, a set of ImageView icons, text and recording views and a BCTextureView. inflate
 * writes the layout straight into a required parent and then binds that parent, so the parent
 * itself becomes the root. bind fetches every child by ID in a fixed order and hands them to a
 * private constructor that only copies references; the first missing ID stops the process with a
 * NullPointerException naming it.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.bcsurface.BCTextureView;

public final class PlayerPreviewCellBinding implements ViewBinding {
  /**
   * Typed as a plain View rather than a LinearLayout, because when inflate is used this is the
   * caller's parent, whose class is not fixed here.
   */
  @NonNull
  private final View rootView;

  /**
   * This field and playerCellIconTalk are typed as LottieAnimationView rather than ImageView, so
   * callers get the Lottie animation methods on them without a cast.
   */
  @NonNull
  public final LottieAnimationView ivPlayerCellLoading;

  /**
   * Typed as the AppCompat subclass, as tvStateText is, so the AppCompat methods are reachable
   * directly from the field.
   */
  @NonNull
  public final AppCompatImageView ivStateImage;

  @NonNull
  public final LinearLayout llState;

  /**
   * Held as a plain View, so bind accepts any view class under this ID and only View methods are
   * available without a cast.
   */
  @NonNull
  public final View playViewSelect;

  @NonNull
  public final ImageView playerCellIconBabyCry;

  @NonNull
  public final ImageView playerCellIconCar;

  /**
   * A LinearLayout among ImageView icon fields; each icon is looked up from the root on its own,
   * not through this container, so the icon fields do not depend on where each icon sits in the
   * layout tree.
   */
  @NonNull
  public final LinearLayout playerCellIconContainer;

  @NonNull
  public final ImageView playerCellIconFance;

  @NonNull
  public final ImageView playerCellIconHuman;

  @NonNull
  public final ImageView playerCellIconInvasion;

  @NonNull
  public final ImageView playerCellIconItemLeft;

  @NonNull
  public final ImageView playerCellIconItemPick;

  @NonNull
  public final ImageView playerCellIconLowBattery;

  @NonNull
  public final ImageView playerCellIconMd;

  @NonNull
  public final ImageView playerCellIconNonMotorizedCar;

  @NonNull
  public final ImageView playerCellIconPackage;

  @NonNull
  public final ImageView playerCellIconPet;

  /**
   * A RelativeLayout, separate from playerCellRecordingImage and playerCellRecordingText, which
   * are bound as fields of their own.
   */
  @NonNull
  public final RelativeLayout playerCellIconRecording;

  @NonNull
  public final LottieAnimationView playerCellIconTalk;

  @NonNull
  public final ImageView playerCellIconUnpairedBattery;

  @NonNull
  public final ImageView playerCellIconVisitor;

  @NonNull
  public final ImageView playerCellIconWandering;

  @NonNull
  public final TextView playerCellOsdName;

  @NonNull
  public final TextView playerCellOsdTime;

  @NonNull
  public final ImageView playerCellRecordingImage;

  @NonNull
  public final TextView playerCellRecordingText;

  @NonNull
  public final ImageView playerCellWaterMask;

  /**
   * Typed as BCTextureView, so the view under player_texture_view must be of that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final BCTextureView playerTextureView;

  @NonNull
  public final AppCompatTextView tvStateText;

  /**
   * Private, so instances come only from bind, which has already rejected every null. Many
   * neighbouring parameters share the ImageView type, so arguments passed in a different order
   * from this list would still compile while binding the wrong views to fields.
   */
  private PlayerPreviewCellBinding(@NonNull View rootView,
      @NonNull LottieAnimationView ivPlayerCellLoading, @NonNull AppCompatImageView ivStateImage,
      @NonNull LinearLayout llState, @NonNull View playViewSelect,
      @NonNull ImageView playerCellIconBabyCry, @NonNull ImageView playerCellIconCar,
      @NonNull LinearLayout playerCellIconContainer, @NonNull ImageView playerCellIconFance,
      @NonNull ImageView playerCellIconHuman, @NonNull ImageView playerCellIconInvasion,
      @NonNull ImageView playerCellIconItemLeft, @NonNull ImageView playerCellIconItemPick,
      @NonNull ImageView playerCellIconLowBattery, @NonNull ImageView playerCellIconMd,
      @NonNull ImageView playerCellIconNonMotorizedCar, @NonNull ImageView playerCellIconPackage,
      @NonNull ImageView playerCellIconPet, @NonNull RelativeLayout playerCellIconRecording,
      @NonNull LottieAnimationView playerCellIconTalk,
      @NonNull ImageView playerCellIconUnpairedBattery, @NonNull ImageView playerCellIconVisitor,
      @NonNull ImageView playerCellIconWandering, @NonNull TextView playerCellOsdName,
      @NonNull TextView playerCellOsdTime, @NonNull ImageView playerCellRecordingImage,
      @NonNull TextView playerCellRecordingText, @NonNull ImageView playerCellWaterMask,
      @NonNull BCTextureView playerTextureView, @NonNull AppCompatTextView tvStateText) {
    this.rootView = rootView;
    this.ivPlayerCellLoading = ivPlayerCellLoading;
    this.ivStateImage = ivStateImage;
    this.llState = llState;
    this.playViewSelect = playViewSelect;
    this.playerCellIconBabyCry = playerCellIconBabyCry;
    this.playerCellIconCar = playerCellIconCar;
    this.playerCellIconContainer = playerCellIconContainer;
    this.playerCellIconFance = playerCellIconFance;
    this.playerCellIconHuman = playerCellIconHuman;
    this.playerCellIconInvasion = playerCellIconInvasion;
    this.playerCellIconItemLeft = playerCellIconItemLeft;
    this.playerCellIconItemPick = playerCellIconItemPick;
    this.playerCellIconLowBattery = playerCellIconLowBattery;
    this.playerCellIconMd = playerCellIconMd;
    this.playerCellIconNonMotorizedCar = playerCellIconNonMotorizedCar;
    this.playerCellIconPackage = playerCellIconPackage;
    this.playerCellIconPet = playerCellIconPet;
    this.playerCellIconRecording = playerCellIconRecording;
    this.playerCellIconTalk = playerCellIconTalk;
    this.playerCellIconUnpairedBattery = playerCellIconUnpairedBattery;
    this.playerCellIconVisitor = playerCellIconVisitor;
    this.playerCellIconWandering = playerCellIconWandering;
    this.playerCellOsdName = playerCellOsdName;
    this.playerCellOsdTime = playerCellOsdTime;
    this.playerCellRecordingImage = playerCellRecordingImage;
    this.playerCellRecordingText = playerCellRecordingText;
    this.playerCellWaterMask = playerCellWaterMask;
    this.playerTextureView = playerTextureView;
    this.tvStateText = tvStateText;
  }

  /**
   * After inflate this is the parent that was passed in, not a view created from the layout, so it
   * may also contain views the caller added earlier.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, there is no overload without a parent and no attach flag: the
   * layout is always added to the given parent.
   */
  @NonNull
  public static PlayerPreviewCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation does not stop a null at runtime, so this check fails fast with the
    // message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent and returns the parent itself, so
    // ignoring the result loses nothing.
    inflater.inflate(R.layout.player_preview_cell, parent);
    // Binding the parent means every lookup searches everything under it, so other views there
    // that already carry one of these IDs can be matched in place of the newly inflated ones.
    return bind(parent);
  }

  @NonNull
  public static PlayerPreviewCellBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Lookups run in the declared order and the first null breaks out with id set to that view's
    // ID. For example, if only player_cell_icon_pet were absent, the sixteen lookups before it
    // succeed and the error names player_cell_icon_pet; if llState and tvStateText were both
    // absent, only llState would be reported.
    missingId: {
      id = R.id.ivPlayerCellLoading;
      // The declared type of each local forces a cast of the found view, so a view of the wrong
      // class under this ID throws ClassCastException instead of reaching the missing-ID report.
      LottieAnimationView ivPlayerCellLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerCellLoading == null) {
        break missingId;
      }

      id = R.id.ivStateImage;
      AppCompatImageView ivStateImage = ViewBindings.findChildViewById(rootView, id);
      if (ivStateImage == null) {
        break missingId;
      }

      id = R.id.llState;
      LinearLayout llState = ViewBindings.findChildViewById(rootView, id);
      if (llState == null) {
        break missingId;
      }

      id = R.id.playViewSelect;
      // No cast narrower than View happens here, so this lookup fails only when the ID is absent,
      // never on the view's class.
      View playViewSelect = ViewBindings.findChildViewById(rootView, id);
      if (playViewSelect == null) {
        break missingId;
      }

      id = R.id.player_cell_icon_baby_cry;
      ImageView playerCellIconBabyCry = ViewBindings.findChildViewById(rootView, id);
      if (playerCellIconBabyCry == null) {
        break missingId;
      }

      id = R.id.player_cell_icon_car;
      ImageView playerCellIconCar = ViewBindings.findChildViewById(rootView, id);
      if (playerCellIconCar == null) {
        break missingId;
      }

      id = R.id.player_cell_icon_container;
      LinearLayout playerCellIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerCellIconContainer == null) {
        break missingId;
      }

      id = R.id.player_cell_icon_fance;
      ImageView playerCellIconFance = ViewBindings.findChildViewById(rootView, id);
      if (playerCellIconFance == null) {
        break missingId;
      }

      id = R.id.player_cell_icon_human;
      ImageView playerCellIconHuman = ViewBindings.findChildViewById(rootView, id);
      if (playerCellIconHuman == null) {
        break missingId;
      }

      id = R.id.player_cell_icon_invasion;
      ImageView playerCellIconInvasion = ViewBindings.findChildViewById(rootView, id);
      if (playerCellIconInvasion == null) {
        break missingId;
      }

      id = R.id.player_cell_icon_item_left;
      ImageView playerCellIconItemLeft = ViewBindings.findChildViewById(rootView, id);
      if (playerCellIconItemLeft == null) {
        break missingId;
      }

      id = R.id.player_cell_icon_item_pick;
      ImageView playerCellIconItemPick = ViewBindings.findChildViewById(rootView, id);
      if (playerCellIconItemPick == null) {
        break missingId;
      }

      id = R.id.player_cell_icon_low_battery;
      ImageView playerCellIconLowBattery = ViewBindings.findChildViewById(rootView, id);
      if (playerCellIconLowBattery == null) {
        break missingId;
      }

      id = R.id.player_cell_icon_md;
      ImageView playerCellIconMd = ViewBindings.findChildViewById(rootView, id);
      if (playerCellIconMd == null) {
        break missingId;
      }

      id = R.id.player_cell_icon_non_motorized_car;
      ImageView playerCellIconNonMotorizedCar = ViewBindings.findChildViewById(rootView, id);
      if (playerCellIconNonMotorizedCar == null) {
        break missingId;
      }

      id = R.id.player_cell_icon_package;
      ImageView playerCellIconPackage = ViewBindings.findChildViewById(rootView, id);
      if (playerCellIconPackage == null) {
        break missingId;
      }

      id = R.id.player_cell_icon_pet;
      ImageView playerCellIconPet = ViewBindings.findChildViewById(rootView, id);
      if (playerCellIconPet == null) {
        break missingId;
      }

      id = R.id.player_cell_icon_recording;
      RelativeLayout playerCellIconRecording = ViewBindings.findChildViewById(rootView, id);
      if (playerCellIconRecording == null) {
        break missingId;
      }

      id = R.id.player_cell_icon_talk;
      LottieAnimationView playerCellIconTalk = ViewBindings.findChildViewById(rootView, id);
      if (playerCellIconTalk == null) {
        break missingId;
      }

      id = R.id.player_cell_icon_unpaired_battery;
      ImageView playerCellIconUnpairedBattery = ViewBindings.findChildViewById(rootView, id);
      if (playerCellIconUnpairedBattery == null) {
        break missingId;
      }

      id = R.id.player_cell_icon_visitor;
      ImageView playerCellIconVisitor = ViewBindings.findChildViewById(rootView, id);
      if (playerCellIconVisitor == null) {
        break missingId;
      }

      id = R.id.player_cell_icon_wandering;
      ImageView playerCellIconWandering = ViewBindings.findChildViewById(rootView, id);
      if (playerCellIconWandering == null) {
        break missingId;
      }

      id = R.id.player_cell_osd_name;
      TextView playerCellOsdName = ViewBindings.findChildViewById(rootView, id);
      if (playerCellOsdName == null) {
        break missingId;
      }

      id = R.id.player_cell_osd_time;
      TextView playerCellOsdTime = ViewBindings.findChildViewById(rootView, id);
      if (playerCellOsdTime == null) {
        break missingId;
      }

      id = R.id.player_cell_recording_image;
      ImageView playerCellRecordingImage = ViewBindings.findChildViewById(rootView, id);
      if (playerCellRecordingImage == null) {
        break missingId;
      }

      id = R.id.player_cell_recording_text;
      TextView playerCellRecordingText = ViewBindings.findChildViewById(rootView, id);
      if (playerCellRecordingText == null) {
        break missingId;
      }

      id = R.id.player_cell_water_mask;
      ImageView playerCellWaterMask = ViewBindings.findChildViewById(rootView, id);
      if (playerCellWaterMask == null) {
        break missingId;
      }

      id = R.id.player_texture_view;
      // Fails with ClassCastException here if the view under player_texture_view is not a
      // BCTextureView.
      BCTextureView playerTextureView = ViewBindings.findChildViewById(rootView, id);
      if (playerTextureView == null) {
        break missingId;
      }

      id = R.id.tvStateText;
      AppCompatTextView tvStateText = ViewBindings.findChildViewById(rootView, id);
      if (tvStateText == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups succeeded, so no field is ever null. rootView is
      // passed without a cast, so any View can serve as the root, unlike the LinearLayout casts in
      // the other two bindings.
      return new PlayerPreviewCellBinding(rootView, ivPlayerCellLoading, ivStateImage, llState,
          playViewSelect, playerCellIconBabyCry, playerCellIconCar, playerCellIconContainer,
          playerCellIconFance, playerCellIconHuman, playerCellIconInvasion, playerCellIconItemLeft,
          playerCellIconItemPick, playerCellIconLowBattery, playerCellIconMd,
          playerCellIconNonMotorizedCar, playerCellIconPackage, playerCellIconPet,
          playerCellIconRecording, playerCellIconTalk, playerCellIconUnpairedBattery,
          playerCellIconVisitor, playerCellIconWandering, playerCellOsdName, playerCellOsdTime,
          playerCellRecordingImage, playerCellRecordingText, playerCellWaterMask, playerTextureView,
          tvStateText);
    }
    // getResourceName gives the full package:type/entry name of the first missing ID, so a layout
    // that lacks a view fails here at bind time instead of leaving a null field to break later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
