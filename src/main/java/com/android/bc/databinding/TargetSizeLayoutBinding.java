/*
 * Holds typed references to the views of the target_size_layout resource, so callers can reach
 * each view without calling findViewById again. A binding comes from one of two paths: inflate
 * parses the layout and passes its root to bind, or bind is called directly on a view tree that is
 * already inflated. bind looks up each required id beneath the root in a fixed order. If every id
 * is found, it passes all the views to the private constructor; otherwise it throws an exception
 * naming the first id it could not find. Every field is final and set once, so a binding shows the
 * view tree as it was when bind ran, and views added or replaced later are not seen.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.bcplayer.BCPlayerCell;
import com.android.bc.component.BCBinocularBar;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.detect.TargetRectView;
import com.bc.library.component.BCNavigationBar;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements the ViewBinding contract, whose single method is getRoot. The constructor is private,
 * so instances exist only through the static inflate and bind factories, which means every
 * instance has passed bind's lookups.
 */
public final class TargetSizeLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed RelativeLayout because bind casts
   * the root view to that class before constructing, so a root of any other class never reaches
   * this field.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field here, it is final and non-null once constructed, because bind stops
   * before the constructor when any lookup returns null. Callers can therefore use these fields
   * without null checks.
   */
  @NonNull
  public final LinearLayout aiCardContainer;

  @NonNull
  public final TextView aiTargetHint;

  /**
   * The declared type is BCPlayerCell, not View, and bind assigns the lookup result straight to a
   * variable of this type. If the view found under ai_target_player is a different class, that
   * assignment throws ClassCastException instead of returning a binding.
   */
  @NonNull
  public final BCPlayerCell aiTargetPlayer;

  @NonNull
  public final RelativeLayout aiTargetPlayerContainer;

  /**
   * Typed as the androidx NestedScrollView, so the layout must declare that exact class, or a
   * subclass, under ai_target_scroll_view for bind to succeed.
   */
  @NonNull
  public final NestedScrollView aiTargetScrollView;

  /**
   * The card, image and text for this group are three separate ids, each looked up on its own.
   * Removing any one of them from the layout makes bind fail, even if the other two remain.
   */
  @NonNull
  public final CardView animalMotionCard;

  @NonNull
  public final ImageView animalMotionCardImg;

  @NonNull
  public final TextView animalMotionText;

  @NonNull
  public final LinearLayout binocularBarLayout;

  @NonNull
  public final CardView carMotionCard;

  @NonNull
  public final ImageView carMotionCardImg;

  @NonNull
  public final TextView carMotionCardText;

  @NonNull
  public final CardView carNonMotorizedMotionCard;

  @NonNull
  public final ImageView carNonMotorizedMotionCardImg;

  @NonNull
  public final TextView carNonMotorizedMotionCardText;

  /**
   * Bound under channel_name_fullscreen. It is a required lookup like the others, so it must be
   * present in the layout in every configuration that bind is used with.
   */
  @NonNull
  public final TextView channelNameFullscreen;

  @NonNull
  public final ImageView guidePageBackground;

  @NonNull
  public final CardView guidePageCard;

  /**
   * Typed as GifImageView from the pl.droidsonroids.gif library, so the view under guide_page_gif
   * must be that class or a subclass for the typed assignment in bind to pass.
   */
  @NonNull
  public final GifImageView guidePageGif;

  @NonNull
  public final CardView humanMotionCard;

  @NonNull
  public final ImageView humanMotionCardImg;

  @NonNull
  public final TextView humanMotionCardText;

  /**
   * The fields in this group are all ImageView, and the constructor receives them by position.
   * Swapping two same-typed arguments would still compile but would bind these fields to the wrong
   * views.
   */
  @NonNull
  public final ImageView landscapeAddMaxTarget;

  @NonNull
  public final ImageView landscapeAddMinTarget;

  @NonNull
  public final CardView landscapeAiTypeCar;

  @NonNull
  public final ImageView landscapeAiTypeCarImg;

  @NonNull
  public final CardView landscapeAiTypeCarNonMotorized;

  @NonNull
  public final ImageView landscapeAiTypeCarNonMotorizedImg;

  @NonNull
  public final TextView landscapeAiTypeCarText;

  @NonNull
  public final CardView landscapeAiTypeCheck;

  @NonNull
  public final ImageView landscapeAiTypeCheckImg;

  @NonNull
  public final TextView landscapeAiTypeCheckTxt;

  @NonNull
  public final ImageView landscapeAiTypeFoldImg;

  @NonNull
  public final CardView landscapeAiTypeHuman;

  @NonNull
  public final ImageView landscapeAiTypeHumanImg;

  @NonNull
  public final CardView landscapeAiTypePackage;

  @NonNull
  public final ImageView landscapeAiTypePackageImg;

  @NonNull
  public final CardView landscapeAiTypePet;

  @NonNull
  public final ImageView landscapeAiTypePetImg;

  /**
   * Declared as RelativeLayout here, which is separate from the root's RelativeLayout type. bind
   * finds it under its own id beneath the root, not as the root itself.
   */
  @NonNull
  public final RelativeLayout landscapeAiTypePopup;

  @NonNull
  public final TextView landscapeAnimalText;

  @NonNull
  public final RelativeLayout landscapeBar;

  @NonNull
  public final ImageView landscapeBarPortrait;

  @NonNull
  public final ImageView landscapeDeleteMaxTarget;

  @NonNull
  public final ImageView landscapeDeleteMinTarget;

  @NonNull
  public final LinearLayout landscapeMaxLayout;

  @NonNull
  public final LinearLayout landscapeMinLayout;

  @NonNull
  public final LinearLayout landscapeNav;

  /**
   * Typed as the app's LoadDataView. As with the other custom classes, a class mismatch in the
   * layout shows up as ClassCastException inside bind, not as the missing-view exception.
   */
  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final LinearLayout maximumCard;

  @NonNull
  public final LinearLayout maximumLayout;

  @NonNull
  public final LinearLayout minimumCard;

  @NonNull
  public final LinearLayout minimumLayout;

  @NonNull
  public final CardView packageMotionCard;

  @NonNull
  public final ImageView packageMotionCardImg;

  @NonNull
  public final TextView packageMotionText;

  @NonNull
  public final ImageView playerFullscreenButton;

  /**
   * Typed BCBinocularBar and held apart from binocularBarLayout, which is a plain LinearLayout.
   * Each has its own id and lookup, and both are required.
   */
  @NonNull
  public final BCBinocularBar remoteConfigBinoBar;

  @NonNull
  public final ImageView targetMaximumDelete;

  @NonNull
  public final ImageView targetMinimumDelete;

  /**
   * The TargetRectView fields are each bound to a distinct id. Holding one instance does not give
   * access to the others, so a caller that needs several must use each field.
   */
  @NonNull
  public final TargetRectView targetSizeAnimalRect;

  @NonNull
  public final TargetRectView targetSizeCarNonMotorizedRect;

  @NonNull
  public final TargetRectView targetSizeCarRect;

  @NonNull
  public final TargetRectView targetSizeHumanRect;

  @NonNull
  public final CardView targetSizeMaximumCard;

  @NonNull
  public final CardView targetSizeMinimumCard;

  /**
   * Typed as BCNavigationBar from com.bc.library.component, a different package from the other
   * custom views, but it is looked up and checked the same way.
   */
  @NonNull
  public final BCNavigationBar targetSizeNav;

  @NonNull
  public final TargetRectView targetSizePackageRect;

  /**
   * The last field, matching the final lookup in bind. Because bind checks ids in order, a missing
   * target_size_tips is reported only when every earlier id was found.
   */
  @NonNull
  public final TextView targetSizeTips;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a non-null view, so
   * the constructor itself makes no checks. The parameters follow the same order as the lookups in
   * bind and are matched by position. Many parameters share a type, such as ImageView, CardView or
   * TargetRectView, so reordering the parameters or the arguments can silently cross-wire fields
   * without any compile error.
   */
  private TargetSizeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout aiCardContainer, @NonNull TextView aiTargetHint,
      @NonNull BCPlayerCell aiTargetPlayer, @NonNull RelativeLayout aiTargetPlayerContainer,
      @NonNull NestedScrollView aiTargetScrollView, @NonNull CardView animalMotionCard,
      @NonNull ImageView animalMotionCardImg, @NonNull TextView animalMotionText,
      @NonNull LinearLayout binocularBarLayout, @NonNull CardView carMotionCard,
      @NonNull ImageView carMotionCardImg, @NonNull TextView carMotionCardText,
      @NonNull CardView carNonMotorizedMotionCard, @NonNull ImageView carNonMotorizedMotionCardImg,
      @NonNull TextView carNonMotorizedMotionCardText, @NonNull TextView channelNameFullscreen,
      @NonNull ImageView guidePageBackground, @NonNull CardView guidePageCard,
      @NonNull GifImageView guidePageGif, @NonNull CardView humanMotionCard,
      @NonNull ImageView humanMotionCardImg, @NonNull TextView humanMotionCardText,
      @NonNull ImageView landscapeAddMaxTarget, @NonNull ImageView landscapeAddMinTarget,
      @NonNull CardView landscapeAiTypeCar, @NonNull ImageView landscapeAiTypeCarImg,
      @NonNull CardView landscapeAiTypeCarNonMotorized,
      @NonNull ImageView landscapeAiTypeCarNonMotorizedImg,
      @NonNull TextView landscapeAiTypeCarText, @NonNull CardView landscapeAiTypeCheck,
      @NonNull ImageView landscapeAiTypeCheckImg, @NonNull TextView landscapeAiTypeCheckTxt,
      @NonNull ImageView landscapeAiTypeFoldImg, @NonNull CardView landscapeAiTypeHuman,
      @NonNull ImageView landscapeAiTypeHumanImg, @NonNull CardView landscapeAiTypePackage,
      @NonNull ImageView landscapeAiTypePackageImg, @NonNull CardView landscapeAiTypePet,
      @NonNull ImageView landscapeAiTypePetImg, @NonNull RelativeLayout landscapeAiTypePopup,
      @NonNull TextView landscapeAnimalText, @NonNull RelativeLayout landscapeBar,
      @NonNull ImageView landscapeBarPortrait, @NonNull ImageView landscapeDeleteMaxTarget,
      @NonNull ImageView landscapeDeleteMinTarget, @NonNull LinearLayout landscapeMaxLayout,
      @NonNull LinearLayout landscapeMinLayout, @NonNull LinearLayout landscapeNav,
      @NonNull LoadDataView loadDataView, @NonNull LinearLayout maximumCard,
      @NonNull LinearLayout maximumLayout, @NonNull LinearLayout minimumCard,
      @NonNull LinearLayout minimumLayout, @NonNull CardView packageMotionCard,
      @NonNull ImageView packageMotionCardImg, @NonNull TextView packageMotionText,
      @NonNull ImageView playerFullscreenButton, @NonNull BCBinocularBar remoteConfigBinoBar,
      @NonNull ImageView targetMaximumDelete, @NonNull ImageView targetMinimumDelete,
      @NonNull TargetRectView targetSizeAnimalRect,
      @NonNull TargetRectView targetSizeCarNonMotorizedRect,
      @NonNull TargetRectView targetSizeCarRect, @NonNull TargetRectView targetSizeHumanRect,
      @NonNull CardView targetSizeMaximumCard, @NonNull CardView targetSizeMinimumCard,
      @NonNull BCNavigationBar targetSizeNav, @NonNull TargetRectView targetSizePackageRect,
      @NonNull TextView targetSizeTips) {
    // A plain one-to-one copy of each argument into the field of the same name. No view is copied
    // or wrapped, so each field refers to the live view in the inflated tree.
    this.rootView = rootView;
    this.aiCardContainer = aiCardContainer;
    this.aiTargetHint = aiTargetHint;
    this.aiTargetPlayer = aiTargetPlayer;
    this.aiTargetPlayerContainer = aiTargetPlayerContainer;
    this.aiTargetScrollView = aiTargetScrollView;
    this.animalMotionCard = animalMotionCard;
    this.animalMotionCardImg = animalMotionCardImg;
    this.animalMotionText = animalMotionText;
    this.binocularBarLayout = binocularBarLayout;
    this.carMotionCard = carMotionCard;
    this.carMotionCardImg = carMotionCardImg;
    this.carMotionCardText = carMotionCardText;
    this.carNonMotorizedMotionCard = carNonMotorizedMotionCard;
    this.carNonMotorizedMotionCardImg = carNonMotorizedMotionCardImg;
    this.carNonMotorizedMotionCardText = carNonMotorizedMotionCardText;
    this.channelNameFullscreen = channelNameFullscreen;
    this.guidePageBackground = guidePageBackground;
    this.guidePageCard = guidePageCard;
    this.guidePageGif = guidePageGif;
    this.humanMotionCard = humanMotionCard;
    this.humanMotionCardImg = humanMotionCardImg;
    this.humanMotionCardText = humanMotionCardText;
    this.landscapeAddMaxTarget = landscapeAddMaxTarget;
    this.landscapeAddMinTarget = landscapeAddMinTarget;
    this.landscapeAiTypeCar = landscapeAiTypeCar;
    this.landscapeAiTypeCarImg = landscapeAiTypeCarImg;
    this.landscapeAiTypeCarNonMotorized = landscapeAiTypeCarNonMotorized;
    this.landscapeAiTypeCarNonMotorizedImg = landscapeAiTypeCarNonMotorizedImg;
    this.landscapeAiTypeCarText = landscapeAiTypeCarText;
    this.landscapeAiTypeCheck = landscapeAiTypeCheck;
    this.landscapeAiTypeCheckImg = landscapeAiTypeCheckImg;
    this.landscapeAiTypeCheckTxt = landscapeAiTypeCheckTxt;
    this.landscapeAiTypeFoldImg = landscapeAiTypeFoldImg;
    this.landscapeAiTypeHuman = landscapeAiTypeHuman;
    this.landscapeAiTypeHumanImg = landscapeAiTypeHumanImg;
    this.landscapeAiTypePackage = landscapeAiTypePackage;
    this.landscapeAiTypePackageImg = landscapeAiTypePackageImg;
    this.landscapeAiTypePet = landscapeAiTypePet;
    this.landscapeAiTypePetImg = landscapeAiTypePetImg;
    this.landscapeAiTypePopup = landscapeAiTypePopup;
    this.landscapeAnimalText = landscapeAnimalText;
    this.landscapeBar = landscapeBar;
    this.landscapeBarPortrait = landscapeBarPortrait;
    this.landscapeDeleteMaxTarget = landscapeDeleteMaxTarget;
    this.landscapeDeleteMinTarget = landscapeDeleteMinTarget;
    this.landscapeMaxLayout = landscapeMaxLayout;
    this.landscapeMinLayout = landscapeMinLayout;
    this.landscapeNav = landscapeNav;
    this.loadDataView = loadDataView;
    this.maximumCard = maximumCard;
    this.maximumLayout = maximumLayout;
    this.minimumCard = minimumCard;
    this.minimumLayout = minimumLayout;
    this.packageMotionCard = packageMotionCard;
    this.packageMotionCardImg = packageMotionCardImg;
    this.packageMotionText = packageMotionText;
    this.playerFullscreenButton = playerFullscreenButton;
    this.remoteConfigBinoBar = remoteConfigBinoBar;
    this.targetMaximumDelete = targetMaximumDelete;
    this.targetMinimumDelete = targetMinimumDelete;
    this.targetSizeAnimalRect = targetSizeAnimalRect;
    this.targetSizeCarNonMotorizedRect = targetSizeCarNonMotorizedRect;
    this.targetSizeCarRect = targetSizeCarRect;
    this.targetSizeHumanRect = targetSizeHumanRect;
    this.targetSizeMaximumCard = targetSizeMaximumCard;
    this.targetSizeMinimumCard = targetSizeMinimumCard;
    this.targetSizeNav = targetSizeNav;
    this.targetSizePackageRect = targetSizePackageRect;
    this.targetSizeTips = targetSizeTips;
  }

  /**
   * Returns the root stored by the constructor, the same object on every call. The RelativeLayout
   * return type narrows ViewBinding's View through a covariant override, so callers get the
   * concrete class without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that delegates with a null parent and no attaching. With no parent,
   * LayoutInflater has nothing to build layout params from, so the root's layout_ attributes take
   * effect only once the returned root is added to some container.
   */
  @NonNull
  public static TargetSizeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls addView on it.
   * When attachToParent is false, parent may be null, or it may be given only so that the root
   * gets matching layout params.
   */
  @NonNull
  public static TargetSizeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, even when attaching is requested. With true,
    // LayoutInflater would return the parent instead of the layout's own root, and bind would then
    // search and cast the parent. Passing parent still lets the inflater create layout params from
    // the root's layout_ attributes.
    View root = inflater.inflate(R.layout.target_size_layout, parent, false);
    // Attaching happens after inflation and before bind. If bind then throws, the new root has
    // already been added to parent and stays there.
    if (attachToParent) {
      parent.addView(root);
    }
    // The result of inflation goes through the same lookups as a direct bind call, so both paths
    // enforce the same required ids and types.
    return bind(root);
  }

  /**
   * Walks the tree under rootView, resolving each required id in a fixed order and stopping at the
   * first that is missing. It either returns a fully populated binding or throws. It is also the
   * entry point for a tree that was inflated elsewhere, for example by a layout include or by a
   * fragment.
   */
  @NonNull
  public static TargetSizeLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives the break. The throw
    // after the block reads it to report which view was missing.
    int id;
    // A labeled block used as a single exit for any failure: every break missingId skips the
    // return and falls through to the throw. The label shares its name with a local String
    // declared later, which Java allows because labels and variables live in separate namespaces.
    missingId: {
      // Each step sets id before the lookup it guards. On failure, id therefore holds exactly the
      // id that returned null, and the error message can name it.
      id = R.id.ai_card_container;
      // ViewBindings.findChildViewById searches beneath rootView for the id and returns null when
      // nothing matches. The generic result is assigned to the declared type, which is where a
      // wrong view class fails with ClassCastException.
      LinearLayout aiCardContainer = ViewBindings.findChildViewById(rootView, id);
      // A null here sends control to the throw without looking up the remaining ids, so only the
      // first missing view is ever reported, not the full list.
      if (aiCardContainer == null) {
        break missingId;
      }

      // Worked case: if ai_card_container is found but ai_target_hint is not, id equals
      // R.id.ai_target_hint when the break runs. The message then names ai_target_hint, and no
      // later id such as ai_target_player is looked up at all.
      id = R.id.ai_target_hint;
      TextView aiTargetHint = ViewBindings.findChildViewById(rootView, id);
      if (aiTargetHint == null) {
        break missingId;
      }

      id = R.id.ai_target_player;
      BCPlayerCell aiTargetPlayer = ViewBindings.findChildViewById(rootView, id);
      if (aiTargetPlayer == null) {
        break missingId;
      }

      id = R.id.ai_target_player_container;
      RelativeLayout aiTargetPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (aiTargetPlayerContainer == null) {
        break missingId;
      }

      id = R.id.ai_target_scroll_view;
      NestedScrollView aiTargetScrollView = ViewBindings.findChildViewById(rootView, id);
      if (aiTargetScrollView == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of resource name. Adding a new required view means
      // placing its lookup, constructor parameter and argument at matching positions.
      id = R.id.animal_motion_card;
      CardView animalMotionCard = ViewBindings.findChildViewById(rootView, id);
      if (animalMotionCard == null) {
        break missingId;
      }

      id = R.id.animal_motion_card_img;
      ImageView animalMotionCardImg = ViewBindings.findChildViewById(rootView, id);
      if (animalMotionCardImg == null) {
        break missingId;
      }

      id = R.id.animal_motion_text;
      TextView animalMotionText = ViewBindings.findChildViewById(rootView, id);
      if (animalMotionText == null) {
        break missingId;
      }

      id = R.id.binocular_bar_layout;
      LinearLayout binocularBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (binocularBarLayout == null) {
        break missingId;
      }

      id = R.id.car_motion_card;
      CardView carMotionCard = ViewBindings.findChildViewById(rootView, id);
      if (carMotionCard == null) {
        break missingId;
      }

      id = R.id.car_motion_card_img;
      ImageView carMotionCardImg = ViewBindings.findChildViewById(rootView, id);
      if (carMotionCardImg == null) {
        break missingId;
      }

      id = R.id.car_motion_card_text;
      TextView carMotionCardText = ViewBindings.findChildViewById(rootView, id);
      if (carMotionCardText == null) {
        break missingId;
      }

      id = R.id.car_non_motorized_motion_card;
      CardView carNonMotorizedMotionCard = ViewBindings.findChildViewById(rootView, id);
      if (carNonMotorizedMotionCard == null) {
        break missingId;
      }

      id = R.id.car_non_motorized_motion_card_img;
      ImageView carNonMotorizedMotionCardImg = ViewBindings.findChildViewById(rootView, id);
      if (carNonMotorizedMotionCardImg == null) {
        break missingId;
      }

      id = R.id.car_non_motorized_motion_card_text;
      TextView carNonMotorizedMotionCardText = ViewBindings.findChildViewById(rootView, id);
      if (carNonMotorizedMotionCardText == null) {
        break missingId;
      }

      id = R.id.channel_name_fullscreen;
      TextView channelNameFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (channelNameFullscreen == null) {
        break missingId;
      }

      id = R.id.guide_page_background;
      ImageView guidePageBackground = ViewBindings.findChildViewById(rootView, id);
      if (guidePageBackground == null) {
        break missingId;
      }

      id = R.id.guide_page_card;
      CardView guidePageCard = ViewBindings.findChildViewById(rootView, id);
      if (guidePageCard == null) {
        break missingId;
      }

      id = R.id.guide_page_gif;
      // The GifImageView lookup follows the same null-and-break rule as the platform views. A
      // missing GIF view stops binding just as a missing TextView would.
      GifImageView guidePageGif = ViewBindings.findChildViewById(rootView, id);
      if (guidePageGif == null) {
        break missingId;
      }

      id = R.id.human_motion_card;
      CardView humanMotionCard = ViewBindings.findChildViewById(rootView, id);
      if (humanMotionCard == null) {
        break missingId;
      }

      id = R.id.human_motion_card_img;
      ImageView humanMotionCardImg = ViewBindings.findChildViewById(rootView, id);
      if (humanMotionCardImg == null) {
        break missingId;
      }

      id = R.id.human_motion_card_text;
      TextView humanMotionCardText = ViewBindings.findChildViewById(rootView, id);
      if (humanMotionCardText == null) {
        break missingId;
      }

      id = R.id.landscape_add_max_target;
      ImageView landscapeAddMaxTarget = ViewBindings.findChildViewById(rootView, id);
      if (landscapeAddMaxTarget == null) {
        break missingId;
      }

      id = R.id.landscape_add_min_target;
      ImageView landscapeAddMinTarget = ViewBindings.findChildViewById(rootView, id);
      if (landscapeAddMinTarget == null) {
        break missingId;
      }

      id = R.id.landscape_ai_type_car;
      CardView landscapeAiTypeCar = ViewBindings.findChildViewById(rootView, id);
      if (landscapeAiTypeCar == null) {
        break missingId;
      }

      id = R.id.landscape_ai_type_car_img;
      ImageView landscapeAiTypeCarImg = ViewBindings.findChildViewById(rootView, id);
      if (landscapeAiTypeCarImg == null) {
        break missingId;
      }

      id = R.id.landscape_ai_type_car_non_motorized;
      CardView landscapeAiTypeCarNonMotorized = ViewBindings.findChildViewById(rootView, id);
      if (landscapeAiTypeCarNonMotorized == null) {
        break missingId;
      }

      id = R.id.landscape_ai_type_car_non_motorized_img;
      ImageView landscapeAiTypeCarNonMotorizedImg = ViewBindings.findChildViewById(rootView, id);
      if (landscapeAiTypeCarNonMotorizedImg == null) {
        break missingId;
      }

      id = R.id.landscape_ai_type_car_text;
      TextView landscapeAiTypeCarText = ViewBindings.findChildViewById(rootView, id);
      if (landscapeAiTypeCarText == null) {
        break missingId;
      }

      id = R.id.landscape_ai_type_check;
      CardView landscapeAiTypeCheck = ViewBindings.findChildViewById(rootView, id);
      if (landscapeAiTypeCheck == null) {
        break missingId;
      }

      id = R.id.landscape_ai_type_check_img;
      ImageView landscapeAiTypeCheckImg = ViewBindings.findChildViewById(rootView, id);
      if (landscapeAiTypeCheckImg == null) {
        break missingId;
      }

      id = R.id.landscape_ai_type_check_txt;
      TextView landscapeAiTypeCheckTxt = ViewBindings.findChildViewById(rootView, id);
      if (landscapeAiTypeCheckTxt == null) {
        break missingId;
      }

      id = R.id.landscape_ai_type_fold_img;
      ImageView landscapeAiTypeFoldImg = ViewBindings.findChildViewById(rootView, id);
      if (landscapeAiTypeFoldImg == null) {
        break missingId;
      }

      id = R.id.landscape_ai_type_human;
      CardView landscapeAiTypeHuman = ViewBindings.findChildViewById(rootView, id);
      if (landscapeAiTypeHuman == null) {
        break missingId;
      }

      id = R.id.landscape_ai_type_human_img;
      ImageView landscapeAiTypeHumanImg = ViewBindings.findChildViewById(rootView, id);
      if (landscapeAiTypeHumanImg == null) {
        break missingId;
      }

      id = R.id.landscape_ai_type_package;
      CardView landscapeAiTypePackage = ViewBindings.findChildViewById(rootView, id);
      if (landscapeAiTypePackage == null) {
        break missingId;
      }

      id = R.id.landscape_ai_type_package_img;
      ImageView landscapeAiTypePackageImg = ViewBindings.findChildViewById(rootView, id);
      if (landscapeAiTypePackageImg == null) {
        break missingId;
      }

      id = R.id.landscape_ai_type_pet;
      CardView landscapeAiTypePet = ViewBindings.findChildViewById(rootView, id);
      if (landscapeAiTypePet == null) {
        break missingId;
      }

      id = R.id.landscape_ai_type_pet_img;
      ImageView landscapeAiTypePetImg = ViewBindings.findChildViewById(rootView, id);
      if (landscapeAiTypePetImg == null) {
        break missingId;
      }

      id = R.id.landscape_ai_type_popup;
      RelativeLayout landscapeAiTypePopup = ViewBindings.findChildViewById(rootView, id);
      if (landscapeAiTypePopup == null) {
        break missingId;
      }

      id = R.id.landscape_animal_text;
      TextView landscapeAnimalText = ViewBindings.findChildViewById(rootView, id);
      if (landscapeAnimalText == null) {
        break missingId;
      }

      id = R.id.landscape_bar;
      RelativeLayout landscapeBar = ViewBindings.findChildViewById(rootView, id);
      if (landscapeBar == null) {
        break missingId;
      }

      id = R.id.landscape_bar_portrait;
      ImageView landscapeBarPortrait = ViewBindings.findChildViewById(rootView, id);
      if (landscapeBarPortrait == null) {
        break missingId;
      }

      id = R.id.landscape_delete_max_target;
      ImageView landscapeDeleteMaxTarget = ViewBindings.findChildViewById(rootView, id);
      if (landscapeDeleteMaxTarget == null) {
        break missingId;
      }

      id = R.id.landscape_delete_min_target;
      ImageView landscapeDeleteMinTarget = ViewBindings.findChildViewById(rootView, id);
      if (landscapeDeleteMinTarget == null) {
        break missingId;
      }

      id = R.id.landscape_max_layout;
      LinearLayout landscapeMaxLayout = ViewBindings.findChildViewById(rootView, id);
      if (landscapeMaxLayout == null) {
        break missingId;
      }

      id = R.id.landscape_min_layout;
      LinearLayout landscapeMinLayout = ViewBindings.findChildViewById(rootView, id);
      if (landscapeMinLayout == null) {
        break missingId;
      }

      id = R.id.landscape_nav;
      LinearLayout landscapeNav = ViewBindings.findChildViewById(rootView, id);
      if (landscapeNav == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      // Each custom view class, such as LoadDataView here, must already be constructed by the time
      // bind runs. Any failure in its own constructor would occur during inflation, before this
      // lookup.
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.maximum_card;
      LinearLayout maximumCard = ViewBindings.findChildViewById(rootView, id);
      if (maximumCard == null) {
        break missingId;
      }

      id = R.id.maximum_layout;
      LinearLayout maximumLayout = ViewBindings.findChildViewById(rootView, id);
      if (maximumLayout == null) {
        break missingId;
      }

      id = R.id.minimum_card;
      LinearLayout minimumCard = ViewBindings.findChildViewById(rootView, id);
      if (minimumCard == null) {
        break missingId;
      }

      id = R.id.minimum_layout;
      LinearLayout minimumLayout = ViewBindings.findChildViewById(rootView, id);
      if (minimumLayout == null) {
        break missingId;
      }

      id = R.id.package_motion_card;
      CardView packageMotionCard = ViewBindings.findChildViewById(rootView, id);
      if (packageMotionCard == null) {
        break missingId;
      }

      id = R.id.package_motion_card_img;
      ImageView packageMotionCardImg = ViewBindings.findChildViewById(rootView, id);
      if (packageMotionCardImg == null) {
        break missingId;
      }

      id = R.id.package_motion_text;
      TextView packageMotionText = ViewBindings.findChildViewById(rootView, id);
      if (packageMotionText == null) {
        break missingId;
      }

      id = R.id.player_fullscreen_button;
      ImageView playerFullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (playerFullscreenButton == null) {
        break missingId;
      }

      id = R.id.remote_config_bino_bar;
      BCBinocularBar remoteConfigBinoBar = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigBinoBar == null) {
        break missingId;
      }

      id = R.id.target_maximum_delete;
      ImageView targetMaximumDelete = ViewBindings.findChildViewById(rootView, id);
      if (targetMaximumDelete == null) {
        break missingId;
      }

      id = R.id.target_minimum_delete;
      ImageView targetMinimumDelete = ViewBindings.findChildViewById(rootView, id);
      if (targetMinimumDelete == null) {
        break missingId;
      }

      id = R.id.target_size_animal_rect;
      // The TargetRectView ids are checked one by one, each with its own break. The layout must
      // contain every one of them, not just those a given screen uses.
      TargetRectView targetSizeAnimalRect = ViewBindings.findChildViewById(rootView, id);
      if (targetSizeAnimalRect == null) {
        break missingId;
      }

      id = R.id.target_size_car_non_motorized_rect;
      TargetRectView targetSizeCarNonMotorizedRect = ViewBindings.findChildViewById(rootView, id);
      if (targetSizeCarNonMotorizedRect == null) {
        break missingId;
      }

      id = R.id.target_size_car_rect;
      TargetRectView targetSizeCarRect = ViewBindings.findChildViewById(rootView, id);
      if (targetSizeCarRect == null) {
        break missingId;
      }

      id = R.id.target_size_human_rect;
      TargetRectView targetSizeHumanRect = ViewBindings.findChildViewById(rootView, id);
      if (targetSizeHumanRect == null) {
        break missingId;
      }

      id = R.id.target_size_maximum_card;
      CardView targetSizeMaximumCard = ViewBindings.findChildViewById(rootView, id);
      if (targetSizeMaximumCard == null) {
        break missingId;
      }

      id = R.id.target_size_minimum_card;
      CardView targetSizeMinimumCard = ViewBindings.findChildViewById(rootView, id);
      if (targetSizeMinimumCard == null) {
        break missingId;
      }

      id = R.id.target_size_nav;
      // One of the last lookups. By this point every earlier id has been confirmed, so a failure
      // here reports target_size_nav specifically.
      BCNavigationBar targetSizeNav = ViewBindings.findChildViewById(rootView, id);
      if (targetSizeNav == null) {
        break missingId;
      }

      id = R.id.target_size_package_rect;
      TargetRectView targetSizePackageRect = ViewBindings.findChildViewById(rootView, id);
      if (targetSizePackageRect == null) {
        break missingId;
      }

      id = R.id.target_size_tips;
      // The final lookup. Once it passes, every field the constructor needs has a non-null value,
      // and control reaches the return.
      TextView targetSizeTips = ViewBindings.findChildViewById(rootView, id);
      if (targetSizeTips == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout only after all child lookups succeed. A root of another
      // class that contains every required child therefore fails here with ClassCastException,
      // rather than with the missing-view exception below.
      return new TargetSizeLayoutBinding((RelativeLayout) rootView, aiCardContainer, aiTargetHint,
          aiTargetPlayer, aiTargetPlayerContainer, aiTargetScrollView, animalMotionCard,
          animalMotionCardImg, animalMotionText, binocularBarLayout, carMotionCard,
          carMotionCardImg, carMotionCardText, carNonMotorizedMotionCard,
          carNonMotorizedMotionCardImg, carNonMotorizedMotionCardText, channelNameFullscreen,
          guidePageBackground, guidePageCard, guidePageGif, humanMotionCard, humanMotionCardImg,
          humanMotionCardText, landscapeAddMaxTarget, landscapeAddMinTarget, landscapeAiTypeCar,
          landscapeAiTypeCarImg, landscapeAiTypeCarNonMotorized, landscapeAiTypeCarNonMotorizedImg,
          landscapeAiTypeCarText, landscapeAiTypeCheck, landscapeAiTypeCheckImg,
          landscapeAiTypeCheckTxt, landscapeAiTypeFoldImg, landscapeAiTypeHuman,
          landscapeAiTypeHumanImg, landscapeAiTypePackage, landscapeAiTypePackageImg,
          landscapeAiTypePet, landscapeAiTypePetImg, landscapeAiTypePopup, landscapeAnimalText,
          landscapeBar, landscapeBarPortrait, landscapeDeleteMaxTarget, landscapeDeleteMinTarget,
          landscapeMaxLayout, landscapeMinLayout, landscapeNav, loadDataView, maximumCard,
          maximumLayout, minimumCard, minimumLayout, packageMotionCard, packageMotionCardImg,
          packageMotionText, playerFullscreenButton, remoteConfigBinoBar, targetMaximumDelete,
          targetMinimumDelete, targetSizeAnimalRect, targetSizeCarNonMotorizedRect,
          targetSizeCarRect, targetSizeHumanRect, targetSizeMaximumCard, targetSizeMinimumCard,
          targetSizeNav, targetSizePackageRect, targetSizeTips);
    }
    // Reached only through a break. Resources.getResourceName turns the numeric id into its full
    // name in package:type/entry form, so the message is readable without looking up the number by
    // hand.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor inflate declares it, and callers that
    // do not catch it will crash at the point of binding, with the missing id's name in the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
