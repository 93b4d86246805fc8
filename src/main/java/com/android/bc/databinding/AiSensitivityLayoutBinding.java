/*
 * Holds typed references to the views of the ai_sensitivity_layout resource. Its root is a
 * LinearLayout holding a navigation bar, an image, a scroll view, tip text and a loading view,
 * plus cards with seek bars and title texts for several motion kinds. The inflate overloads turn
 * the resource into a view tree and hand its root to bind. Bind resolves each child by id and
 * builds the binding through the private constructor. The result is either a complete binding or a
 * NullPointerException naming the first id not found; callers then read the public final fields
 * and getRoot.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.BCSeekBar;
import com.android.bc.component.LevelSeekBar;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

/**
 * All 27 public fields are final and set only by the constructor, which only bind calls, and only
 * after every lookup returned a non-null view, so no field of an instance is ever null.
 */
public final class AiSensitivityLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object passed to bind, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCNavigationBar aiAlarmNav;

  @NonNull
  public final ImageView aiSensitivityImage;

  @NonNull
  public final ScrollView aiSensitivityScroll;

  @NonNull
  public final TextView aiSensitivityTips;

  @NonNull
  public final CardView animalMotionCard;

  @NonNull
  public final BCSeekBar animalMotionSeekBar;

  @NonNull
  public final TextView animalMotionText;

  @NonNull
  public final TextView babyCryHint;

  @NonNull
  public final CardView carMotionCard;

  @NonNull
  public final BCSeekBar carMotionSeekBar;

  @NonNull
  public final CardView carNonMotorizedMotionCard;

  @NonNull
  public final BCSeekBar carNonMotorizedMotionSeekBar;

  @NonNull
  public final CardView cryMotionCard;

  /**
   * Unlike the other seek bar fields this one is typed as LevelSeekBar, so code driving the cry
   * card works against that class rather than BCSeekBar.
   */
  @NonNull
  public final LevelSeekBar cryMotionSeekBar;

  @NonNull
  public final TextView cryMotionText;

  @NonNull
  public final CardView humanMotionCard;

  @NonNull
  public final BCSeekBar humanMotionSeekBar;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final CardView packageMotionCard;

  @NonNull
  public final BCSeekBar packageMotionSeekBar;

  @NonNull
  public final TextView packageMotionText;

  @NonNull
  public final TextView tvAnimalMotionSeekBarTitle;

  @NonNull
  public final TextView tvCarMotionSeekBarTitle;

  @NonNull
  public final TextView tvCarType;

  @NonNull
  public final TextView tvCarnonMotorizedMotionSeekBarTitle;

  @NonNull
  public final TextView tvHumanMotionSeekBarTitle;

  @NonNull
  public final TextView tvPackageMotionSeekBarTitle;

  /**
   * Private, so instances come only from bind, which passes the found children in this parameter
   * order; the arguments are stored as given with no checks.
   */
  private AiSensitivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BCNavigationBar aiAlarmNav, @NonNull ImageView aiSensitivityImage,
      @NonNull ScrollView aiSensitivityScroll, @NonNull TextView aiSensitivityTips,
      @NonNull CardView animalMotionCard, @NonNull BCSeekBar animalMotionSeekBar,
      @NonNull TextView animalMotionText, @NonNull TextView babyCryHint,
      @NonNull CardView carMotionCard, @NonNull BCSeekBar carMotionSeekBar,
      @NonNull CardView carNonMotorizedMotionCard,
      @NonNull BCSeekBar carNonMotorizedMotionSeekBar, @NonNull CardView cryMotionCard,
      @NonNull LevelSeekBar cryMotionSeekBar, @NonNull TextView cryMotionText,
      @NonNull CardView humanMotionCard, @NonNull BCSeekBar humanMotionSeekBar,
      @NonNull LoadDataView loadDataView, @NonNull CardView packageMotionCard,
      @NonNull BCSeekBar packageMotionSeekBar, @NonNull TextView packageMotionText,
      @NonNull TextView tvAnimalMotionSeekBarTitle, @NonNull TextView tvCarMotionSeekBarTitle,
      @NonNull TextView tvCarType, @NonNull TextView tvCarnonMotorizedMotionSeekBarTitle,
      @NonNull TextView tvHumanMotionSeekBarTitle, @NonNull TextView tvPackageMotionSeekBarTitle) {
    this.rootView = rootView;
    this.aiAlarmNav = aiAlarmNav;
    this.aiSensitivityImage = aiSensitivityImage;
    this.aiSensitivityScroll = aiSensitivityScroll;
    this.aiSensitivityTips = aiSensitivityTips;
    this.animalMotionCard = animalMotionCard;
    this.animalMotionSeekBar = animalMotionSeekBar;
    this.animalMotionText = animalMotionText;
    this.babyCryHint = babyCryHint;
    this.carMotionCard = carMotionCard;
    this.carMotionSeekBar = carMotionSeekBar;
    this.carNonMotorizedMotionCard = carNonMotorizedMotionCard;
    this.carNonMotorizedMotionSeekBar = carNonMotorizedMotionSeekBar;
    this.cryMotionCard = cryMotionCard;
    this.cryMotionSeekBar = cryMotionSeekBar;
    this.cryMotionText = cryMotionText;
    this.humanMotionCard = humanMotionCard;
    this.humanMotionSeekBar = humanMotionSeekBar;
    this.loadDataView = loadDataView;
    this.packageMotionCard = packageMotionCard;
    this.packageMotionSeekBar = packageMotionSeekBar;
    this.packageMotionText = packageMotionText;
    this.tvAnimalMotionSeekBarTitle = tvAnimalMotionSeekBarTitle;
    this.tvCarMotionSeekBarTitle = tvCarMotionSeekBarTitle;
    this.tvCarType = tvCarType;
    this.tvCarnonMotorizedMotionSeekBarTitle = tvCarnonMotorizedMotionSeekBarTitle;
    this.tvHumanMotionSeekBarTitle = tvHumanMotionSeekBarTitle;
    this.tvPackageMotionSeekBarTitle = tvPackageMotionSeekBarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiSensitivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiSensitivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches separately below, so the returned view
    // is the layout's own root rather than parent, which is what bind needs; a given parent only
    // supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.ai_sensitivity_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise this line throws
      // NullPointerException; the view is added as the parent's last child.
      parent.addView(root);
    }
    // Bind runs after any attachment, so if a lookup fails the exception is thrown with the
    // inflated view already added to parent.
    return bind(root);
  }

  @NonNull
  public static AiSensitivityLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one breaks out with its id.
    int id;
    // On success the return inside the block leaves the method, so the code after the block runs
    // only after a break, with id holding the id that was not found.
    missingId: {
      id = R.id.ai_alarm_nav;
      // findChildViewById returns null rather than throwing when nothing below the root has the
      // id; its generic result takes the local variable's type, so a view of another class under
      // this id fails with ClassCastException here instead.
      BCNavigationBar aiAlarmNav = ViewBindings.findChildViewById(rootView, id);
      if (aiAlarmNav == null) {
        break missingId;
      }

      id = R.id.ai_sensitivity_image;
      ImageView aiSensitivityImage = ViewBindings.findChildViewById(rootView, id);
      if (aiSensitivityImage == null) {
        break missingId;
      }

      id = R.id.ai_sensitivity_scroll;
      ScrollView aiSensitivityScroll = ViewBindings.findChildViewById(rootView, id);
      if (aiSensitivityScroll == null) {
        break missingId;
      }

      id = R.id.ai_sensitivity_tips;
      TextView aiSensitivityTips = ViewBindings.findChildViewById(rootView, id);
      if (aiSensitivityTips == null) {
        break missingId;
      }

      id = R.id.animal_motion_card;
      CardView animalMotionCard = ViewBindings.findChildViewById(rootView, id);
      if (animalMotionCard == null) {
        break missingId;
      }

      id = R.id.animal_motion_seek_bar;
      BCSeekBar animalMotionSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (animalMotionSeekBar == null) {
        break missingId;
      }

      id = R.id.animal_motion_text;
      TextView animalMotionText = ViewBindings.findChildViewById(rootView, id);
      if (animalMotionText == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first miss: with both baby_cry_hint and
      // tvCarType absent, the message names baby_cry_hint and the later ids are never searched.
      id = R.id.baby_cry_hint;
      TextView babyCryHint = ViewBindings.findChildViewById(rootView, id);
      if (babyCryHint == null) {
        break missingId;
      }

      id = R.id.car_motion_card;
      CardView carMotionCard = ViewBindings.findChildViewById(rootView, id);
      if (carMotionCard == null) {
        break missingId;
      }

      id = R.id.car_motion_seek_bar;
      BCSeekBar carMotionSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (carMotionSeekBar == null) {
        break missingId;
      }

      id = R.id.car_non_motorized_motion_card;
      CardView carNonMotorizedMotionCard = ViewBindings.findChildViewById(rootView, id);
      if (carNonMotorizedMotionCard == null) {
        break missingId;
      }

      id = R.id.car_non_motorized_motion_seek_bar;
      BCSeekBar carNonMotorizedMotionSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (carNonMotorizedMotionSeekBar == null) {
        break missingId;
      }

      id = R.id.cry_motion_card;
      CardView cryMotionCard = ViewBindings.findChildViewById(rootView, id);
      if (cryMotionCard == null) {
        break missingId;
      }

      id = R.id.cry_motion_seek_bar;
      LevelSeekBar cryMotionSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (cryMotionSeekBar == null) {
        break missingId;
      }

      id = R.id.cry_motion_text;
      TextView cryMotionText = ViewBindings.findChildViewById(rootView, id);
      if (cryMotionText == null) {
        break missingId;
      }

      id = R.id.human_motion_card;
      CardView humanMotionCard = ViewBindings.findChildViewById(rootView, id);
      if (humanMotionCard == null) {
        break missingId;
      }

      id = R.id.human_motion_seek_bar;
      BCSeekBar humanMotionSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (humanMotionSeekBar == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.package_motion_card;
      CardView packageMotionCard = ViewBindings.findChildViewById(rootView, id);
      if (packageMotionCard == null) {
        break missingId;
      }

      id = R.id.package_motion_seek_bar;
      BCSeekBar packageMotionSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (packageMotionSeekBar == null) {
        break missingId;
      }

      id = R.id.package_motion_text;
      TextView packageMotionText = ViewBindings.findChildViewById(rootView, id);
      if (packageMotionText == null) {
        break missingId;
      }

      id = R.id.tv_animal_motion_seek_bar_title;
      TextView tvAnimalMotionSeekBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimalMotionSeekBarTitle == null) {
        break missingId;
      }

      id = R.id.tv_car_motion_seek_bar_title;
      TextView tvCarMotionSeekBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCarMotionSeekBarTitle == null) {
        break missingId;
      }

      id = R.id.tvCarType;
      TextView tvCarType = ViewBindings.findChildViewById(rootView, id);
      if (tvCarType == null) {
        break missingId;
      }

      // The resource id keeps its double underscore as written, while the field name is plain
      // camel case, so searching the code for one will not find the other.
      id = R.id.tv_carnon_motorized__motion_seek_bar_title;
      TextView tvCarnonMotorizedMotionSeekBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCarnonMotorizedMotionSeekBarTitle == null) {
        break missingId;
      }

      id = R.id.tv_human_motion_seek_bar_title;
      TextView tvHumanMotionSeekBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHumanMotionSeekBarTitle == null) {
        break missingId;
      }

      id = R.id.tv_package_motion_seek_bar_title;
      TextView tvPackageMotionSeekBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageMotionSeekBarTitle == null) {
        break missingId;
      }

      // Reached only when all 27 lookups found a view; the arguments must follow the constructor's
      // order, and because many share a type, swapping two TextViews or two CardViews would still
      // compile.
      return new AiSensitivityLayoutBinding((LinearLayout) rootView, aiAlarmNav, aiSensitivityImage,
          aiSensitivityScroll, aiSensitivityTips, animalMotionCard, animalMotionSeekBar,
          animalMotionText, babyCryHint, carMotionCard, carMotionSeekBar,
          carNonMotorizedMotionCard, carNonMotorizedMotionSeekBar, cryMotionCard, cryMotionSeekBar,
          cryMotionText, humanMotionCard, humanMotionSeekBar, loadDataView, packageMotionCard,
          packageMotionSeekBar, packageMotionText, tvAnimalMotionSeekBarTitle,
          tvCarMotionSeekBarTitle, tvCarType, tvCarnonMotorizedMotionSeekBarTitle,
          tvHumanMotionSeekBarTitle, tvPackageMotionSeekBarTitle);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, for example
    // ending in id/baby_cry_hint, so the message tells which layout child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is raised instead of returning a partial binding, so callers never
    // get an instance with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
