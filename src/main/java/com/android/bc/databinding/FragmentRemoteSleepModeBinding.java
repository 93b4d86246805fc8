/*
 * Wraps the views of the fragment_remote_sleep_mode layout: fifteen typed, non-null child views
 * plus a ConstraintLayout root. Both inflate methods create the layout and pass its root to bind,
 * which is also the entry point for a view inflated elsewhere. bind looks up each child by id in a
 * fixed order and calls the private constructor only when every one is found. The first missing
 * child stops the lookups and raises a NullPointerException that names its resource. Beyond these
 * references the object keeps no state.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.CircleTimeScheduleView;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.view.CardItemSwitchView;
import com.bc.library.component.BCNavigationBar;

public final class FragmentRemoteSleepModeBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. It comes from casting bind's argument, so the layout root
   * must be a ConstraintLayout or bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
   * references in the layout.
   */
  @NonNull
  public final Group groupSchedule;

  @NonNull
  public final CardItemSwitchView itemEnable;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Its field name differs from its id. bind finds it under load_data_view, and that is the name
   * shown if it is missing.
   */
  @NonNull
  public final LoadDataView loadDataView;

  /**
   * This layout's navigation bar, held under navBar.
   */
  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final TextView tvSleep;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Of type CircleTimeScheduleView, kept apart from the plain View in viewScheduleBg.
   */
  @NonNull
  public final CircleTimeScheduleView viewSchedule;

  @NonNull
  public final View viewScheduleBg;

  @NonNull
  public final View viewTimeLine;

  /**
   * Private, so bind alone creates instances, and it passes fifteen views that were each checked
   * for null.
   */
  private FragmentRemoteSleepModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupSchedule, @NonNull CardItemSwitchView itemEnable,
      @NonNull ImageView ivArrow, @NonNull LoadDataView loadDataView,
      @NonNull BCNavigationBar navBar, @NonNull NestedScrollView scrollContent,
      @NonNull TextView tvDays, @NonNull TextView tvEndTime, @NonNull TextView tvHint,
      @NonNull TextView tvSchedule, @NonNull TextView tvSleep, @NonNull TextView tvStartTime,
      @NonNull CircleTimeScheduleView viewSchedule, @NonNull View viewScheduleBg,
      @NonNull View viewTimeLine) {
    this.rootView = rootView;
    this.groupSchedule = groupSchedule;
    this.itemEnable = itemEnable;
    this.ivArrow = ivArrow;
    this.loadDataView = loadDataView;
    this.navBar = navBar;
    this.scrollContent = scrollContent;
    this.tvDays = tvDays;
    this.tvEndTime = tvEndTime;
    this.tvHint = tvHint;
    this.tvSchedule = tvSchedule;
    this.tvSleep = tvSleep;
    this.tvStartTime = tvStartTime;
    this.viewSchedule = viewSchedule;
    this.viewScheduleBg = viewScheduleBg;
    this.viewTimeLine = viewTimeLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteSleepModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteSleepModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself. A non-null parent still
    // supplies matching layout parameters, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_remote_sleep_mode, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteSleepModeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Lookups run in the written order, with id set before each one. For example, if tvDays is
    // absent, the block breaks after scrollContent succeeds, and id holds the tvDays id; tvEndTime
    // through viewTimeLine are never searched.
    missingId: {
      id = R.id.groupSchedule;
      Group groupSchedule = ViewBindings.findChildViewById(rootView, id);
      if (groupSchedule == null) {
        break missingId;
      }

      id = R.id.itemEnable;
      CardItemSwitchView itemEnable = ViewBindings.findChildViewById(rootView, id);
      if (itemEnable == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The id name differs from the field name, so any error message uses load_data_view rather
      // than loadDataView.
      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tvDays;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvSchedule;
      TextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.tvSleep;
      TextView tvSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvSleep == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.viewSchedule;
      CircleTimeScheduleView viewSchedule = ViewBindings.findChildViewById(rootView, id);
      if (viewSchedule == null) {
        break missingId;
      }

      id = R.id.viewScheduleBg;
      View viewScheduleBg = ViewBindings.findChildViewById(rootView, id);
      if (viewScheduleBg == null) {
        break missingId;
      }

      id = R.id.viewTimeLine;
      View viewTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTimeLine == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all fifteen lookups succeed, so a missing
      // view is reported before a wrong root type.
      return new FragmentRemoteSleepModeBinding((ConstraintLayout) rootView, groupSchedule,
          itemEnable, ivArrow, loadDataView, navBar, scrollContent, tvDays, tvEndTime, tvHint,
          tvSchedule, tvSleep, tvStartTime, viewSchedule, viewScheduleBg, viewTimeLine);
    }
    // getResourceName gives package:type/entry form. A missing view under load_data_view is
    // reported with the entry id/load_data_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
