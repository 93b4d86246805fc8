/*
 * Gives typed, final references to the views of the light_mode_layout resource, so callers read
 * fields instead of repeating ID lookups. Both inflate overloads inflate that layout and hand its
 * root to bind. bind looks up every required child by ID. If one is absent it throws an exception
 * naming the first missing ID; otherwise it passes all the found views to the private constructor.
 * bind can also be called on a tree inflated elsewhere, provided its root is a ConstraintLayout
 * and holds every ID. Fields never change after construction, and getRoot returns the very view
 * bind received.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.component.BCSeekBar;
import com.android.bc.realplay.LoadDataView;

/**
 * Implements ViewBinding, whose single required method is getRoot; everything else here is static
 * factories plus final fields filled once.
 */
public final class LightModeLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind has already cast it, so its
   * ConstraintLayout type is guaranteed for any returned binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the view found under R.id.add_schedule_button. Like every public field here, it is
   * assigned only after bind has seen it non-null, so a returned binding never holds a null view.
   */
  @NonNull
  public final ImageView addScheduleButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView durationNextButton;

  @NonNull
  public final TextView lightDuration;

  @NonNull
  public final ConstraintLayout lightDurationLayout;

  @NonNull
  public final LinearLayout lightModeButtonLayout;

  @NonNull
  public final TextView lightModeTitle;

  /**
   * Found under R.id.load_data_view, the same ID LinkDeviceFragmentBinding uses; each binding
   * searches only under the root it is given.
   */
  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final LottieAnimationView loadingAnim;

  @NonNull
  public final ImageView modeButton;

  @NonNull
  public final TextView modeDescription;

  @NonNull
  public final LinearLayout modeDetailLayout;

  @NonNull
  public final CardView motionModeCard;

  @NonNull
  public final ImageView motionModeImage;

  @NonNull
  public final TextView motionModeText;

  @NonNull
  public final LinearLayout multiBrightnessLayout;

  @NonNull
  public final ImageView multiBrightnessSwitchButton;

  /**
   * One of three BCSeekBar fields, with thresholdSeekBar and usualSeekBar; nothing but the ID each
   * was found under tells them apart.
   */
  @NonNull
  public final BCSeekBar multiSeekBar;

  /**
   * Declared as ConstraintLayout to match the type bind assigns its lookup to; if the layout's
   * view there were another class, bind would fail with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout navigationBarLayout;

  @NonNull
  public final CardView nightModeCard;

  @NonNull
  public final ImageView nightModeImage;

  @NonNull
  public final TextView nightModeText;

  @NonNull
  public final LinearLayout scheduleLayout;

  @NonNull
  public final CardView scheduleModeCard;

  @NonNull
  public final ImageView scheduleModeImage;

  @NonNull
  public final TextView scheduleModeText;

  @NonNull
  public final RecyclerView scheduleRecycler;

  @NonNull
  public final TextView thresholdDescription;

  @NonNull
  public final LinearLayout thresholdLayout;

  @NonNull
  public final BCSeekBar thresholdSeekBar;

  @NonNull
  public final TextView thresholdTitle;

  @NonNull
  public final LinearLayout usualBrightnessLayout;

  @NonNull
  public final BCSeekBar usualSeekBar;

  /**
   * Private, so bind is the only way to build an instance and every argument has been null-checked
   * first. Many neighbouring parameters share a type, such as the ImageViews, so the argument
   * order in bind must match this list exactly; a swap would still compile and silently bind the
   * wrong view.
   */
  private LightModeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addScheduleButton, @NonNull ImageView backButton,
      @NonNull ImageView durationNextButton, @NonNull TextView lightDuration,
      @NonNull ConstraintLayout lightDurationLayout,
      @NonNull LinearLayout lightModeButtonLayout, @NonNull TextView lightModeTitle,
      @NonNull LoadDataView loadDataView, @NonNull LottieAnimationView loadingAnim,
      @NonNull ImageView modeButton, @NonNull TextView modeDescription,
      @NonNull LinearLayout modeDetailLayout, @NonNull CardView motionModeCard,
      @NonNull ImageView motionModeImage, @NonNull TextView motionModeText,
      @NonNull LinearLayout multiBrightnessLayout, @NonNull ImageView multiBrightnessSwitchButton,
      @NonNull BCSeekBar multiSeekBar, @NonNull ConstraintLayout navigationBarLayout,
      @NonNull CardView nightModeCard, @NonNull ImageView nightModeImage,
      @NonNull TextView nightModeText, @NonNull LinearLayout scheduleLayout,
      @NonNull CardView scheduleModeCard, @NonNull ImageView scheduleModeImage,
      @NonNull TextView scheduleModeText, @NonNull RecyclerView scheduleRecycler,
      @NonNull TextView thresholdDescription, @NonNull LinearLayout thresholdLayout,
      @NonNull BCSeekBar thresholdSeekBar, @NonNull TextView thresholdTitle,
      @NonNull LinearLayout usualBrightnessLayout, @NonNull BCSeekBar usualSeekBar) {
    // Plain field copies; no view is measured, changed or given listeners here.
    this.rootView = rootView;
    this.addScheduleButton = addScheduleButton;
    this.backButton = backButton;
    this.durationNextButton = durationNextButton;
    this.lightDuration = lightDuration;
    this.lightDurationLayout = lightDurationLayout;
    this.lightModeButtonLayout = lightModeButtonLayout;
    this.lightModeTitle = lightModeTitle;
    this.loadDataView = loadDataView;
    this.loadingAnim = loadingAnim;
    this.modeButton = modeButton;
    this.modeDescription = modeDescription;
    this.modeDetailLayout = modeDetailLayout;
    this.motionModeCard = motionModeCard;
    this.motionModeImage = motionModeImage;
    this.motionModeText = motionModeText;
    this.multiBrightnessLayout = multiBrightnessLayout;
    this.multiBrightnessSwitchButton = multiBrightnessSwitchButton;
    this.multiSeekBar = multiSeekBar;
    this.navigationBarLayout = navigationBarLayout;
    this.nightModeCard = nightModeCard;
    this.nightModeImage = nightModeImage;
    this.nightModeText = nightModeText;
    this.scheduleLayout = scheduleLayout;
    this.scheduleModeCard = scheduleModeCard;
    this.scheduleModeImage = scheduleModeImage;
    this.scheduleModeText = scheduleModeText;
    this.scheduleRecycler = scheduleRecycler;
    this.thresholdDescription = thresholdDescription;
    this.thresholdLayout = thresholdLayout;
    this.thresholdSeekBar = thresholdSeekBar;
    this.thresholdTitle = thresholdTitle;
    this.usualBrightnessLayout = usualBrightnessLayout;
    this.usualSeekBar = usualSeekBar;
  }

  /**
   * Returns the same object that was passed to bind, narrowed to ConstraintLayout; when built by
   * inflate this is the outermost view of light_mode_layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root comes back detached and its layout_ attributes from the
   * XML have no container to be resolved against; the caller must place getRoot into a hierarchy
   * itself.
   */
  @NonNull
  public static LightModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to LayoutInflater only so the root gets layout params for that container.
   * attachToRoot is always false, so inflate returns the layout root itself rather than parent.
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static LightModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.light_mode_layout, parent, false);
    // Attaching happens before bind runs, so if bind then throws for a missing view, the root
    // stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs one findChildViewById per field in a fixed order. Before each lookup it stores that
   * lookup's ID in id, so a break leaves id on the view that was not found. Each result is
   * assigned to the field's declared type, so a view of a different class fails at that assignment
   * with ClassCastException, not with the NullPointerException below.
   */
  @NonNull
  public static LightModeLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The labeled block ends in a return, so control reaches the code after it only through a
    // break, that is, only when some required view is missing.
    missingId: {
      // Example: if add_schedule_button and back_button are found but duration_next_button is not,
      // id is left at R.id.duration_next_button, every later lookup is skipped, and the message
      // ends in id/duration_next_button.
      id = R.id.add_schedule_button;
      ImageView addScheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (addScheduleButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.duration_next_button;
      ImageView durationNextButton = ViewBindings.findChildViewById(rootView, id);
      if (durationNextButton == null) {
        break missingId;
      }

      id = R.id.light_duration;
      TextView lightDuration = ViewBindings.findChildViewById(rootView, id);
      if (lightDuration == null) {
        break missingId;
      }

      id = R.id.light_duration_layout;
      ConstraintLayout lightDurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (lightDurationLayout == null) {
        break missingId;
      }

      id = R.id.light_mode_button_layout;
      LinearLayout lightModeButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (lightModeButtonLayout == null) {
        break missingId;
      }

      id = R.id.light_mode_title;
      TextView lightModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (lightModeTitle == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      // Lookups follow the field names alphabetically, not the layout's order; the order only
      // decides which ID is reported when several are missing.
      id = R.id.loading_anim;
      LottieAnimationView loadingAnim = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnim == null) {
        break missingId;
      }

      id = R.id.mode_button;
      ImageView modeButton = ViewBindings.findChildViewById(rootView, id);
      if (modeButton == null) {
        break missingId;
      }

      id = R.id.mode_description;
      TextView modeDescription = ViewBindings.findChildViewById(rootView, id);
      if (modeDescription == null) {
        break missingId;
      }

      id = R.id.mode_detail_layout;
      LinearLayout modeDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeDetailLayout == null) {
        break missingId;
      }

      id = R.id.motion_mode_card;
      CardView motionModeCard = ViewBindings.findChildViewById(rootView, id);
      if (motionModeCard == null) {
        break missingId;
      }

      id = R.id.motion_mode_image;
      ImageView motionModeImage = ViewBindings.findChildViewById(rootView, id);
      if (motionModeImage == null) {
        break missingId;
      }

      id = R.id.motion_mode_text;
      TextView motionModeText = ViewBindings.findChildViewById(rootView, id);
      if (motionModeText == null) {
        break missingId;
      }

      id = R.id.multi_brightness_layout;
      LinearLayout multiBrightnessLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiBrightnessLayout == null) {
        break missingId;
      }

      id = R.id.multi_brightness_switch_button;
      ImageView multiBrightnessSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (multiBrightnessSwitchButton == null) {
        break missingId;
      }

      // Each seek bar is looked up on its own, so a layout that lacks only multi_seek_bar fails
      // here even if thresholdSeekBar and usualSeekBar exist.
      id = R.id.multi_seek_bar;
      BCSeekBar multiSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (multiSeekBar == null) {
        break missingId;
      }

      id = R.id.navigation_bar_layout;
      ConstraintLayout navigationBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarLayout == null) {
        break missingId;
      }

      id = R.id.night_mode_card;
      CardView nightModeCard = ViewBindings.findChildViewById(rootView, id);
      if (nightModeCard == null) {
        break missingId;
      }

      id = R.id.night_mode_image;
      ImageView nightModeImage = ViewBindings.findChildViewById(rootView, id);
      if (nightModeImage == null) {
        break missingId;
      }

      id = R.id.night_mode_text;
      TextView nightModeText = ViewBindings.findChildViewById(rootView, id);
      if (nightModeText == null) {
        break missingId;
      }

      id = R.id.schedule_layout;
      LinearLayout scheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleLayout == null) {
        break missingId;
      }

      id = R.id.schedule_mode_card;
      CardView scheduleModeCard = ViewBindings.findChildViewById(rootView, id);
      if (scheduleModeCard == null) {
        break missingId;
      }

      id = R.id.schedule_mode_image;
      ImageView scheduleModeImage = ViewBindings.findChildViewById(rootView, id);
      if (scheduleModeImage == null) {
        break missingId;
      }

      id = R.id.schedule_mode_text;
      TextView scheduleModeText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleModeText == null) {
        break missingId;
      }

      id = R.id.schedule_recycler;
      RecyclerView scheduleRecycler = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRecycler == null) {
        break missingId;
      }

      id = R.id.threshold_description;
      TextView thresholdDescription = ViewBindings.findChildViewById(rootView, id);
      if (thresholdDescription == null) {
        break missingId;
      }

      id = R.id.threshold_layout;
      LinearLayout thresholdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thresholdLayout == null) {
        break missingId;
      }

      id = R.id.threshold_seek_bar;
      BCSeekBar thresholdSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (thresholdSeekBar == null) {
        break missingId;
      }

      id = R.id.threshold_title;
      TextView thresholdTitle = ViewBindings.findChildViewById(rootView, id);
      if (thresholdTitle == null) {
        break missingId;
      }

      id = R.id.usual_brightness_layout;
      LinearLayout usualBrightnessLayout = ViewBindings.findChildViewById(rootView, id);
      if (usualBrightnessLayout == null) {
        break missingId;
      }

      // Last required view; once it is found, every local holds a non-null view and control falls
      // through to the return.
      id = R.id.usual_seek_bar;
      BCSeekBar usualSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (usualSeekBar == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root class throws
      // ClassCastException here, after all child lookups have already succeeded.
      return new LightModeLayoutBinding((ConstraintLayout) rootView, addScheduleButton, backButton,
          durationNextButton, lightDuration, lightDurationLayout, lightModeButtonLayout,
          lightModeTitle, loadDataView, loadingAnim, modeButton, modeDescription, modeDetailLayout,
          motionModeCard, motionModeImage, motionModeText, multiBrightnessLayout,
          multiBrightnessSwitchButton, multiSeekBar, navigationBarLayout, nightModeCard,
          nightModeImage, nightModeText, scheduleLayout, scheduleModeCard, scheduleModeImage,
          scheduleModeText, scheduleRecycler, thresholdDescription, thresholdLayout,
          thresholdSeekBar, thresholdTitle, usualBrightnessLayout, usualSeekBar);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so the message names
    // the missing view, for example one ending in id/usual_seek_bar, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time as one exception, and no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
