/*
 * Wraps one inflated player_cell layout: bind looks up each child view by its R.id under a given
 * root, checks that the required ones exist, and passes them to a private constructor that stores
 * them in public final fields, so callers reach the views through this object instead of searching
 * for them again. inflate attaches the layout to a parent and then binds that parent, so the
 * parent becomes the root. A missing required view stops binding with a NullPointerException
 * naming the first absent id. Only the grey line view may be absent, and its field is then null.
 * Instances never change once built and hold references to the views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.bcsurface.BCTextureView;

/**
 * Implements ViewBinding so that generic code can reach the root view through getRoot without
 * knowing which layout it wraps.
 */
public final class PlayerCellBinding implements ViewBinding {
  /**
   * The view that bind searched, returned by getRoot. After inflate this is the parent passed in,
   * not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Each public field below holds the view found for the matching id. Apart from
   * playerCellGreyLine, bind refuses to build a binding unless every one of them was found, so
   * callers need no null checks on them.
   */
  @NonNull
  public final TextView btException;

  @NonNull
  public final RelativeLayout playerCellErrorFrame;

  @NonNull
  public final TextView playerCellErrorText;

  /**
   * Null whenever no view with id player_cell_grey_line exists under the root. bind never fails
   * because of it, so every use must check for null first.
   */
  @Nullable
  public final ImageView playerCellGreyLine;

  @NonNull
  public final TextView playerCellHelpText;

  @NonNull
  public final ImageView playerCellIconBabyCry;

  @NonNull
  public final ImageView playerCellIconCar;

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

  @NonNull
  public final RelativeLayout playerCellIconRecording;

  @NonNull
  public final ImageView playerCellIconSound;

  @NonNull
  public final LottieAnimationView playerCellIconTalk;

  @NonNull
  public final ImageView playerCellIconUnpairedBattery;

  @NonNull
  public final ImageView playerCellIconVisitor;

  @NonNull
  public final ImageView playerCellIconWandering;

  @NonNull
  public final LottieAnimationView playerCellLoading;

  @NonNull
  public final TextView playerCellOsdName;

  @NonNull
  public final TextView playerCellOsdTime;

  @NonNull
  public final ImageView playerCellPlay;

  @NonNull
  public final ImageView playerCellRecordingImage;

  @NonNull
  public final TextView playerCellRecordingText;

  @NonNull
  public final ImageView playerCellSelectionFrame;

  @NonNull
  public final TextView playerCellText;

  @NonNull
  public final ImageView playerCellWaterMask;

  @NonNull
  public final BCTextureView playerTextureView;

  /**
   * Private, so bind is the only way to create an instance. It only copies the already checked
   * views into fields and does no validation of its own.
   */
  private PlayerCellBinding(@NonNull View rootView, @NonNull TextView btException,
      @NonNull RelativeLayout playerCellErrorFrame, @NonNull TextView playerCellErrorText,
      @Nullable ImageView playerCellGreyLine, @NonNull TextView playerCellHelpText,
      @NonNull ImageView playerCellIconBabyCry, @NonNull ImageView playerCellIconCar,
      @NonNull LinearLayout playerCellIconContainer, @NonNull ImageView playerCellIconFance,
      @NonNull ImageView playerCellIconHuman, @NonNull ImageView playerCellIconInvasion,
      @NonNull ImageView playerCellIconItemLeft, @NonNull ImageView playerCellIconItemPick,
      @NonNull ImageView playerCellIconLowBattery, @NonNull ImageView playerCellIconMd,
      @NonNull ImageView playerCellIconNonMotorizedCar, @NonNull ImageView playerCellIconPackage,
      @NonNull ImageView playerCellIconPet, @NonNull RelativeLayout playerCellIconRecording,
      @NonNull ImageView playerCellIconSound, @NonNull LottieAnimationView playerCellIconTalk,
      @NonNull ImageView playerCellIconUnpairedBattery, @NonNull ImageView playerCellIconVisitor,
      @NonNull ImageView playerCellIconWandering, @NonNull LottieAnimationView playerCellLoading,
      @NonNull TextView playerCellOsdName, @NonNull TextView playerCellOsdTime,
      @NonNull ImageView playerCellPlay, @NonNull ImageView playerCellRecordingImage,
      @NonNull TextView playerCellRecordingText, @NonNull ImageView playerCellSelectionFrame,
      @NonNull TextView playerCellText, @NonNull ImageView playerCellWaterMask,
      @NonNull BCTextureView playerTextureView) {
    this.rootView = rootView;
    this.btException = btException;
    this.playerCellErrorFrame = playerCellErrorFrame;
    this.playerCellErrorText = playerCellErrorText;
    // The only argument that may arrive null, matching the @Nullable field.
    this.playerCellGreyLine = playerCellGreyLine;
    this.playerCellHelpText = playerCellHelpText;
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
    this.playerCellIconSound = playerCellIconSound;
    this.playerCellIconTalk = playerCellIconTalk;
    this.playerCellIconUnpairedBattery = playerCellIconUnpairedBattery;
    this.playerCellIconVisitor = playerCellIconVisitor;
    this.playerCellIconWandering = playerCellIconWandering;
    this.playerCellLoading = playerCellLoading;
    this.playerCellOsdName = playerCellOsdName;
    this.playerCellOsdTime = playerCellOsdTime;
    this.playerCellPlay = playerCellPlay;
    this.playerCellRecordingImage = playerCellRecordingImage;
    this.playerCellRecordingText = playerCellRecordingText;
    this.playerCellSelectionFrame = playerCellSelectionFrame;
    this.playerCellText = playerCellText;
    this.playerCellWaterMask = playerCellWaterMask;
    this.playerTextureView = playerTextureView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Attaches player_cell to parent and binds the parent itself. The two-argument
   * LayoutInflater.inflate attaches the inflated views to parent because parent is non-null, so
   * the caller must not add them again.
   */
  @NonNull
  public static PlayerCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here with a
    // NullPointerException whose message is "parent", before any inflating happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored. With a root given and attaching on, inflate returns that root,
    // so the new views are found by searching parent in bind below.
    inflater.inflate(R.layout.player_cell, parent);
    // Binding the parent rather than the new layout root means lookups see all of parent's
    // children. If parent already holds views with these ids, such as an earlier copy of this
    // layout, a lookup may return one of those instead.
    return bind(parent);
  }

  /**
   * Looks up every view of the layout under rootView and returns a binding only when all required
   * ones are present. Each lookup runs once here, and its result is kept in the fields.
   */
  @NonNull
  public static PlayerCellBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, reporting its id.
    int id;
    // The labeled block lets every failed lookup jump to the same error code with one break.
    // Reaching the return inside the block means no break happened.
    missingId: {
      // id is set before each required lookup so that, after a break, it still holds the id that
      // failed. Example: if btException is found but player_cell_error_frame is not, the break at
      // that check leaves id equal to R.id.player_cell_error_frame, and the error names that id.
      id = R.id.btException;
      // findChildViewById is generic, so its result is cast to TextView on assignment. A view with
      // this id but of another class throws ClassCastException here rather than being reported as
      // missing.
      TextView btException = ViewBindings.findChildViewById(rootView, id);
      if (btException == null) {
        break missingId;
      }

      id = R.id.player_cell_error_frame;
      RelativeLayout playerCellErrorFrame = ViewBindings.findChildViewById(rootView, id);
      if (playerCellErrorFrame == null) {
        break missingId;
      }

      id = R.id.player_cell_error_text;
      TextView playerCellErrorText = ViewBindings.findChildViewById(rootView, id);
      if (playerCellErrorText == null) {
        break missingId;
      }

      // Optional view, may be null.
      ImageView playerCellGreyLine = ViewBindings.findChildViewById(rootView, R.id.player_cell_grey_line);

      // The grey line lookup above does not update id, so that view can never be the one named in
      // the error.
      id = R.id.player_cell_help_text;
      TextView playerCellHelpText = ViewBindings.findChildViewById(rootView, id);
      if (playerCellHelpText == null) {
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

      id = R.id.player_cell_icon_sound;
      ImageView playerCellIconSound = ViewBindings.findChildViewById(rootView, id);
      if (playerCellIconSound == null) {
        break missingId;
      }

      // playerCellIconTalk and, further down, playerCellLoading are LottieAnimationView. As with
      // every lookup, a view of the wrong class under the id fails the cast instead of the null
      // check.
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

      id = R.id.player_cell_loading;
      LottieAnimationView playerCellLoading = ViewBindings.findChildViewById(rootView, id);
      if (playerCellLoading == null) {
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

      id = R.id.player_cell_play;
      ImageView playerCellPlay = ViewBindings.findChildViewById(rootView, id);
      if (playerCellPlay == null) {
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

      id = R.id.player_cell_selection_frame;
      ImageView playerCellSelectionFrame = ViewBindings.findChildViewById(rootView, id);
      if (playerCellSelectionFrame == null) {
        break missingId;
      }

      id = R.id.player_cell_text;
      TextView playerCellText = ViewBindings.findChildViewById(rootView, id);
      if (playerCellText == null) {
        break missingId;
      }

      id = R.id.player_cell_water_mask;
      ImageView playerCellWaterMask = ViewBindings.findChildViewById(rootView, id);
      if (playerCellWaterMask == null) {
        break missingId;
      }

      // The last check. Checks run in this fixed order, so when several views are missing only the
      // first in this order is reported, and the others surface one at a time as each is added.
      id = R.id.player_texture_view;
      BCTextureView playerTextureView = ViewBindings.findChildViewById(rootView, id);
      if (playerTextureView == null) {
        break missingId;
      }

      // Reached only after every required check passed, so all non-null fields are set.
      // playerCellGreyLine is passed through as found, possibly null.
      return new PlayerCellBinding(rootView, btException, playerCellErrorFrame, playerCellErrorText,
          playerCellGreyLine, playerCellHelpText, playerCellIconBabyCry, playerCellIconCar,
          playerCellIconContainer, playerCellIconFance, playerCellIconHuman, playerCellIconInvasion,
          playerCellIconItemLeft, playerCellIconItemPick, playerCellIconLowBattery, playerCellIconMd,
          playerCellIconNonMotorizedCar, playerCellIconPackage, playerCellIconPet,
          playerCellIconRecording, playerCellIconSound, playerCellIconTalk,
          playerCellIconUnpairedBattery, playerCellIconVisitor, playerCellIconWandering,
          playerCellLoading, playerCellOsdName, playerCellOsdTime, playerCellPlay,
          playerCellRecordingImage, playerCellRecordingText, playerCellSelectionFrame, playerCellText,
          playerCellWaterMask, playerTextureView);
    }
    // Only reached through a break. getResourceName turns the numeric id into a name of the form
    // package:type/entry, for example one ending in id/player_cell_error_frame, so the message
    // shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, the same type as the null-parent check in inflate, so
    // callers cannot tell the two cases apart by exception type alone. Neither case yields a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
