/*
 * Binds the tolerance_layout resource, a LinearLayout root, to fifteen required children: cards,
 * text views, BCSeekBarWithText bars, a LoadDataView and a BCNavigationBar. inflate produces the
 * view tree and passes its root to bind. bind looks up each ID in field order and either builds a
 * complete instance or throws on the first absent one. Callers then read the public final fields
 * directly and use getRoot to place the tree.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.BCSeekBarWithText;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class ToleranceLayoutBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView animalMotionCard;

  @NonNull
  public final TextView animalMotionText;

  @NonNull
  public final CardView carMotionCard;

  @NonNull
  public final CardView carNonMotorizeMotionCard;

  @NonNull
  public final CardView humanMotionCard;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final CardView packageMotionCard;

  @NonNull
  public final TextView packageMotionText;

  @NonNull
  public final BCSeekBarWithText toleranceAnimalMotionSeekBar;

  @NonNull
  public final BCSeekBarWithText toleranceCarMotionSeekBar;

  @NonNull
  public final BCSeekBarWithText toleranceCarNonMotorizedMotionSeekBar;

  @NonNull
  public final BCSeekBarWithText toleranceHumanMotionSeekBar;

  @NonNull
  public final BCNavigationBar toleranceNav;

  @NonNull
  public final BCSeekBarWithText tolerancePackageMotionSeekBar;

  @NonNull
  public final TextView tvCarType;

  /**
   * The constructor is private and stores each reference as it is. bind is the only caller, and it
   * passes views that were already found.
   */
  private ToleranceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView animalMotionCard, @NonNull TextView animalMotionText,
      @NonNull CardView carMotionCard, @NonNull CardView carNonMotorizeMotionCard,
      @NonNull CardView humanMotionCard, @NonNull LoadDataView loadDataView,
      @NonNull CardView packageMotionCard, @NonNull TextView packageMotionText,
      @NonNull BCSeekBarWithText toleranceAnimalMotionSeekBar,
      @NonNull BCSeekBarWithText toleranceCarMotionSeekBar,
      @NonNull BCSeekBarWithText toleranceCarNonMotorizedMotionSeekBar,
      @NonNull BCSeekBarWithText toleranceHumanMotionSeekBar, @NonNull BCNavigationBar toleranceNav,
      @NonNull BCSeekBarWithText tolerancePackageMotionSeekBar, @NonNull TextView tvCarType) {
    this.rootView = rootView;
    this.animalMotionCard = animalMotionCard;
    this.animalMotionText = animalMotionText;
    this.carMotionCard = carMotionCard;
    this.carNonMotorizeMotionCard = carNonMotorizeMotionCard;
    this.humanMotionCard = humanMotionCard;
    this.loadDataView = loadDataView;
    this.packageMotionCard = packageMotionCard;
    this.packageMotionText = packageMotionText;
    this.toleranceAnimalMotionSeekBar = toleranceAnimalMotionSeekBar;
    this.toleranceCarMotionSeekBar = toleranceCarMotionSeekBar;
    this.toleranceCarNonMotorizedMotionSeekBar = toleranceCarNonMotorizedMotionSeekBar;
    this.toleranceHumanMotionSeekBar = toleranceHumanMotionSeekBar;
    this.toleranceNav = toleranceNav;
    this.tolerancePackageMotionSeekBar = tolerancePackageMotionSeekBar;
    this.tvCarType = tvCarType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToleranceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes are not turned into layout
    // params. The caller attaches the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToleranceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root even when parent is
    // given. parent only supplies layout params here.
    View root = inflater.inflate(R.layout.tolerance_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToleranceLayoutBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.animal_motion_card;
      // Each lookup searches below rootView, and the declared type sets the cast. A view with the
      // right ID but the wrong class throws ClassCastException here instead of reaching the
      // missing-ID message.
      CardView animalMotionCard = ViewBindings.findChildViewById(rootView, id);
      if (animalMotionCard == null) {
        break missingId;
      }

      id = R.id.animal_motion_text;
      TextView animalMotionText = ViewBindings.findChildViewById(rootView, id);
      if (animalMotionText == null) {
        break missingId;
      }

      id = R.id.car_motion_card;
      CardView carMotionCard = ViewBindings.findChildViewById(rootView, id);
      if (carMotionCard == null) {
        break missingId;
      }

      id = R.id.car_non_motorize_motion_card;
      CardView carNonMotorizeMotionCard = ViewBindings.findChildViewById(rootView, id);
      if (carNonMotorizeMotionCard == null) {
        break missingId;
      }

      id = R.id.human_motion_card;
      CardView humanMotionCard = ViewBindings.findChildViewById(rootView, id);
      if (humanMotionCard == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      // The lookup is cast to LoadDataView, so the view under load_data_view in the resource must
      // be that class or a subclass.
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.package_motion_card;
      CardView packageMotionCard = ViewBindings.findChildViewById(rootView, id);
      if (packageMotionCard == null) {
        break missingId;
      }

      id = R.id.package_motion_text;
      TextView packageMotionText = ViewBindings.findChildViewById(rootView, id);
      if (packageMotionText == null) {
        break missingId;
      }

      id = R.id.tolerance_animal_motion_seek_bar;
      // The four BCSeekBarWithText lookups that follow are separate checks. One missing bar aborts
      // the whole bind, even if the screen would not show that bar.
      BCSeekBarWithText toleranceAnimalMotionSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (toleranceAnimalMotionSeekBar == null) {
        break missingId;
      }

      id = R.id.tolerance_car_motion_seek_bar;
      BCSeekBarWithText toleranceCarMotionSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (toleranceCarMotionSeekBar == null) {
        break missingId;
      }

      id = R.id.tolerance_car_non_motorized_motion_seek_bar;
      BCSeekBarWithText toleranceCarNonMotorizedMotionSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (toleranceCarNonMotorizedMotionSeekBar == null) {
        break missingId;
      }

      id = R.id.tolerance_human_motion_seek_bar;
      BCSeekBarWithText toleranceHumanMotionSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (toleranceHumanMotionSeekBar == null) {
        break missingId;
      }

      id = R.id.tolerance_nav;
      // tolerance_nav is checked after the seek bars above. Reordering these blocks changes which
      // ID the error names when more than one is absent.
      BCNavigationBar toleranceNav = ViewBindings.findChildViewById(rootView, id);
      if (toleranceNav == null) {
        break missingId;
      }

      id = R.id.tolerance_package_motion_seek_bar;
      BCSeekBarWithText tolerancePackageMotionSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (tolerancePackageMotionSeekBar == null) {
        break missingId;
      }

      // This ID is camelCase while the other IDs use underscores. The field name repeats it
      // exactly.
      id = R.id.tvCarType;
      TextView tvCarType = ViewBindings.findChildViewById(rootView, id);
      if (tvCarType == null) {
        break missingId;
      }

      // All fifteen children were found, so every field is non-null. The cast still throws
      // ClassCastException if the root is not a LinearLayout.
      return new ToleranceLayoutBinding((LinearLayout) rootView, animalMotionCard, animalMotionText,
          carMotionCard, carNonMotorizeMotionCard, humanMotionCard, loadDataView, packageMotionCard,
          packageMotionText, toleranceAnimalMotionSeekBar, toleranceCarMotionSeekBar,
          toleranceCarNonMotorizedMotionSeekBar, toleranceHumanMotionSeekBar, toleranceNav,
          tolerancePackageMotionSeekBar, tvCarType);
    }
    // Only a break reaches this line, so id is the ID that failed. For example, a missing
    // tvCarType reports that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
