/*
 * Holds references to the views of the view_player_cell_icon layout, so callers can reach them
 * without repeated id lookups. inflate inflates the layout and then passes its root to bind, and
 * bind can also be called on a view tree that is already inflated. bind looks up all nineteen
 * child views by id and throws a NullPointerException naming the first one it cannot find. A
 * binding it does return therefore never holds a null field.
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

public final class ViewPlayerCellIconBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to LinearLayout, and exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView playerCellIconBabyCry;

  @NonNull
  public final ImageView playerCellIconCar;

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
   * Unlike most fields here this is a RelativeLayout container rather than an ImageView, and it is
   * looked up by a snake_case id, as are the recording image and text below.
   */
  @NonNull
  public final RelativeLayout playerCellIconRecording;

  /**
   * A LottieAnimationView rather than an ImageView, so it is handled through the Lottie animation
   * view API instead of as a static image.
   */
  @NonNull
  public final LottieAnimationView playerCellIconTalk;

  @NonNull
  public final ImageView playerCellIconUnpairedBattery;

  @NonNull
  public final ImageView playerCellIconVisitor;

  @NonNull
  public final ImageView playerCellIconWandering;

  @NonNull
  public final ImageView playerCellRecordingImage;

  @NonNull
  public final TextView playerCellRecordingText;

  /**
   * Private, so every instance comes through bind, which checks each view argument before calling
   * here; the constructor only stores the references and does no lookup of its own.
   */
  private ViewPlayerCellIconBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView playerCellIconBabyCry, @NonNull ImageView playerCellIconCar,
      @NonNull ImageView playerCellIconFance, @NonNull ImageView playerCellIconHuman,
      @NonNull ImageView playerCellIconInvasion, @NonNull ImageView playerCellIconItemLeft,
      @NonNull ImageView playerCellIconItemPick, @NonNull ImageView playerCellIconLowBattery,
      @NonNull ImageView playerCellIconMd, @NonNull ImageView playerCellIconNonMotorizedCar,
      @NonNull ImageView playerCellIconPackage, @NonNull ImageView playerCellIconPet,
      @NonNull RelativeLayout playerCellIconRecording,
      @NonNull LottieAnimationView playerCellIconTalk,
      @NonNull ImageView playerCellIconUnpairedBattery, @NonNull ImageView playerCellIconVisitor,
      @NonNull ImageView playerCellIconWandering, @NonNull ImageView playerCellRecordingImage,
      @NonNull TextView playerCellRecordingText) {
    this.rootView = rootView;
    this.playerCellIconBabyCry = playerCellIconBabyCry;
    this.playerCellIconCar = playerCellIconCar;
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
    this.playerCellRecordingImage = playerCellRecordingImage;
    this.playerCellRecordingText = playerCellRecordingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ViewPlayerCellIconBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root is inflated without layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerCellIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when the caller asked to attach, so the inflater uses parent only to build
    // layout params and the view is added by the addView call below; when attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_player_cell_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child id throws only after the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ViewPlayerCellIconBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break out of the labeled block it still holds the id
    // of the first view that was not found.
    int id;
    // The labeled block gives every failed lookup one shared exit: break skips the constructor
    // call and lands on the error code after the block.
    missingId: {
      id = R.id.playerCellIconBabyCry;
      // findChildViewById searches rootView's descendants for the id and returns null if none
      // matches; the result is assigned to the declared view type, so a view of another class with
      // this id fails with a ClassCastException.
      ImageView playerCellIconBabyCry = ViewBindings.findChildViewById(rootView, id);
      if (playerCellIconBabyCry == null) {
        break missingId;
      }

      id = R.id.playerCellIconCar;
      ImageView playerCellIconCar = ViewBindings.findChildViewById(rootView, id);
      if (playerCellIconCar == null) {
        break missingId;
      }

      id = R.id.playerCellIconFance;
      ImageView playerCellIconFance = ViewBindings.findChildViewById(rootView, id);
      if (playerCellIconFance == null) {
        break missingId;
      }

      id = R.id.playerCellIconHuman;
      ImageView playerCellIconHuman = ViewBindings.findChildViewById(rootView, id);
      if (playerCellIconHuman == null) {
        break missingId;
      }

      id = R.id.playerCellIconInvasion;
      ImageView playerCellIconInvasion = ViewBindings.findChildViewById(rootView, id);
      if (playerCellIconInvasion == null) {
        break missingId;
      }

      id = R.id.playerCellIconItemLeft;
      ImageView playerCellIconItemLeft = ViewBindings.findChildViewById(rootView, id);
      if (playerCellIconItemLeft == null) {
        break missingId;
      }

      id = R.id.playerCellIconItemPick;
      ImageView playerCellIconItemPick = ViewBindings.findChildViewById(rootView, id);
      if (playerCellIconItemPick == null) {
        break missingId;
      }

      id = R.id.playerCellIconLowBattery;
      ImageView playerCellIconLowBattery = ViewBindings.findChildViewById(rootView, id);
      if (playerCellIconLowBattery == null) {
        break missingId;
      }

      id = R.id.playerCellIconMd;
      ImageView playerCellIconMd = ViewBindings.findChildViewById(rootView, id);
      if (playerCellIconMd == null) {
        break missingId;
      }

      id = R.id.playerCellIconNonMotorizedCar;
      ImageView playerCellIconNonMotorizedCar = ViewBindings.findChildViewById(rootView, id);
      if (playerCellIconNonMotorizedCar == null) {
        break missingId;
      }

      id = R.id.playerCellIconPackage;
      ImageView playerCellIconPackage = ViewBindings.findChildViewById(rootView, id);
      if (playerCellIconPackage == null) {
        break missingId;
      }

      id = R.id.playerCellIconPet;
      ImageView playerCellIconPet = ViewBindings.findChildViewById(rootView, id);
      if (playerCellIconPet == null) {
        break missingId;
      }

      id = R.id.player_cell_icon_recording;
      RelativeLayout playerCellIconRecording = ViewBindings.findChildViewById(rootView, id);
      if (playerCellIconRecording == null) {
        break missingId;
      }

      id = R.id.playerCellIconTalk;
      LottieAnimationView playerCellIconTalk = ViewBindings.findChildViewById(rootView, id);
      if (playerCellIconTalk == null) {
        break missingId;
      }

      id = R.id.playerCellIconUnpairedBattery;
      ImageView playerCellIconUnpairedBattery = ViewBindings.findChildViewById(rootView, id);
      if (playerCellIconUnpairedBattery == null) {
        break missingId;
      }

      id = R.id.playerCellIconVisitor;
      ImageView playerCellIconVisitor = ViewBindings.findChildViewById(rootView, id);
      if (playerCellIconVisitor == null) {
        break missingId;
      }

      id = R.id.playerCellIconWandering;
      ImageView playerCellIconWandering = ViewBindings.findChildViewById(rootView, id);
      if (playerCellIconWandering == null) {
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

      // Reached only when all nineteen lookups succeed; the cast requires the bound root to be a
      // LinearLayout and otherwise throws ClassCastException.
      return new ViewPlayerCellIconBinding((LinearLayout) rootView, playerCellIconBabyCry,
          playerCellIconCar, playerCellIconFance, playerCellIconHuman, playerCellIconInvasion,
          playerCellIconItemLeft, playerCellIconItemPick, playerCellIconLowBattery, playerCellIconMd,
          playerCellIconNonMotorizedCar, playerCellIconPackage, playerCellIconPet,
          playerCellIconRecording, playerCellIconTalk, playerCellIconUnpairedBattery,
          playerCellIconVisitor, playerCellIconWandering, playerCellRecordingImage,
          playerCellRecordingText);
    }
    // getResourceName turns the saved id into its full package:type/entry resource name, ending in
    // id/playerCellIconCar when that view is the missing one, so the message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // bind therefore either returns a fully populated binding or throws; it never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
