/*
 * Binds the record_sound_layout layout, a ConstraintLayout root, to fourteen named child views:
 * three Groups, three ImageViews, five TextViews, a CustomEditText, a LoadDataView and a
 * BCNavigationBar. Both inflate methods inflate the layout and pass the root to bind. bind looks
 * up every id in a fixed order and builds the binding only if all are present. A missing id ends
 * binding with a NullPointerException naming the first absent view, so a binding never holds a
 * null field.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.editText.CustomEditText;

public final class RecordSoundLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies visibility and elevation changes to all the views it
   * references, so changing one of these Group fields affects several views at once.
   */
  @NonNull
  public final Group auditionGroupTest;

  /**
   * A separate Group from auditionGroupTest, even though the ids differ only in test versus text;
   * each field is bound to its own id.
   */
  @NonNull
  public final Group auditionGroupText;

  @NonNull
  public final ImageView auditionImg;

  @NonNull
  public final TextView auditionTv;

  @NonNull
  public final ImageView blueCircle;

  @NonNull
  public final TextView durationUnitText;

  @NonNull
  public final CustomEditText inputName;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final Group loadDataNo;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final TextView recordSoundTip;

  @NonNull
  public final TextView soundDurationText;

  @NonNull
  public final TextView startButton;

  /**
   * Private, so every instance comes from bind after all fourteen views were found.
   */
  private RecordSoundLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group auditionGroupTest, @NonNull Group auditionGroupText,
      @NonNull ImageView auditionImg, @NonNull TextView auditionTv, @NonNull ImageView blueCircle,
      @NonNull TextView durationUnitText, @NonNull CustomEditText inputName, @NonNull ImageView ivBg,
      @NonNull Group loadDataNo, @NonNull LoadDataView loadDataView,
      @NonNull BCNavigationBar navigationBar, @NonNull TextView recordSoundTip,
      @NonNull TextView soundDurationText, @NonNull TextView startButton) {
    this.rootView = rootView;
    this.auditionGroupTest = auditionGroupTest;
    this.auditionGroupText = auditionGroupText;
    this.auditionImg = auditionImg;
    this.auditionTv = auditionTv;
    this.blueCircle = blueCircle;
    this.durationUnitText = durationUnitText;
    this.inputName = inputName;
    this.ivBg = ivBg;
    this.loadDataNo = loadDataNo;
    this.loadDataView = loadDataView;
    this.navigationBar = navigationBar;
    this.recordSoundTip = recordSoundTip;
    this.soundDurationText = soundDurationText;
    this.startButton = startButton;
  }

  /**
   * Returns the view originally passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordSoundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordSoundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the inflated root and not parent. Attaching
    // happens below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.record_sound_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The passed view must be a ConstraintLayout containing all fourteen ids, or this method throws.
   */
  @NonNull
  public static RecordSoundLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups stop at the first failure. For example, if audition_group_test, audition_group_text
    // and audition_img are found but audition_tv is not, id is left at the audition_tv id and the
    // remaining ten lookups are skipped.
    missingId: {
      id = R.id.audition_group_test;
      // The generic lookup result is assigned straight to the declared type. A view of another
      // class under this id fails here with ClassCastException, not with the missing-view message.
      Group auditionGroupTest = ViewBindings.findChildViewById(rootView, id);
      if (auditionGroupTest == null) {
        break missingId;
      }

      id = R.id.audition_group_text;
      Group auditionGroupText = ViewBindings.findChildViewById(rootView, id);
      if (auditionGroupText == null) {
        break missingId;
      }

      id = R.id.audition_img;
      ImageView auditionImg = ViewBindings.findChildViewById(rootView, id);
      if (auditionImg == null) {
        break missingId;
      }

      id = R.id.audition_tv;
      TextView auditionTv = ViewBindings.findChildViewById(rootView, id);
      if (auditionTv == null) {
        break missingId;
      }

      id = R.id.blue_circle;
      ImageView blueCircle = ViewBindings.findChildViewById(rootView, id);
      if (blueCircle == null) {
        break missingId;
      }

      id = R.id.duration_unit_text;
      TextView durationUnitText = ViewBindings.findChildViewById(rootView, id);
      if (durationUnitText == null) {
        break missingId;
      }

      id = R.id.input_name;
      CustomEditText inputName = ViewBindings.findChildViewById(rootView, id);
      if (inputName == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.load_data_no;
      Group loadDataNo = ViewBindings.findChildViewById(rootView, id);
      if (loadDataNo == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.record_sound_tip;
      TextView recordSoundTip = ViewBindings.findChildViewById(rootView, id);
      if (recordSoundTip == null) {
        break missingId;
      }

      id = R.id.sound_duration_text;
      TextView soundDurationText = ViewBindings.findChildViewById(rootView, id);
      if (soundDurationText == null) {
        break missingId;
      }

      id = R.id.start_button;
      TextView startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // Reached only once all fourteen lookups returned non-null views.
      return new RecordSoundLayoutBinding((ConstraintLayout) rootView, auditionGroupTest,
          auditionGroupText, auditionImg, auditionTv, blueCircle, durationUnitText, inputName,
          ivBg, loadDataNo, loadDataView, navigationBar, recordSoundTip, soundDurationText,
          startButton);
    }
    // Runs only after a break, when id holds the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
