/*
 * Binds the views of the battery pair guide layout to typed fields so callers need no lookups of
 * their own. The inflate overloads build the view tree from R.layout.fragment_battery_pair_guide
 * and hand its root to bind. bind finds fourteen child views by ID, stops at the first one absent,
 * and otherwise passes them with the root to the private constructor. The resulting object only
 * holds these references and keeps no other state.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.BatteryStateView;
import com.bc.library.component.BCNavigationBar;

public final class FragmentBatteryPairGuideBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the view it is given to ConstraintLayout, so a layout
   * with another root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and non-null, because bind returns an instance only after
   * each lookup has found its view.
   */
  @NonNull
  public final BatteryStateView batteryStateView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final BCNavigationBar navBar;

  /**
   * Filled from the XML ID sp_holder, so an absent view is reported under that name, not under
   * spHolder.
   */
  @NonNull
  public final Space spHolder;

  @NonNull
  public final TextView tvPair;

  @NonNull
  public final TextView tvPairTip1;

  @NonNull
  public final TextView tvPairTip2;

  @NonNull
  public final TextView tvPairTitle;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTipTitle;

  @NonNull
  public final TextView tvUnpaired;

  @NonNull
  public final View viewBg;

  /**
   * Private, so instances come only from bind, which has already checked every argument; arguments
   * arrive in the same order as the lookups there.
   */
  private FragmentBatteryPairGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull BatteryStateView batteryStateView, @NonNull ConstraintLayout clTop,
      @NonNull ImageView ivBattery, @NonNull BCNavigationBar navBar, @NonNull Space spHolder,
      @NonNull TextView tvPair, @NonNull TextView tvPairTip1, @NonNull TextView tvPairTip2,
      @NonNull TextView tvPairTitle, @NonNull TextView tvTip1, @NonNull TextView tvTip2,
      @NonNull TextView tvTipTitle, @NonNull TextView tvUnpaired, @NonNull View viewBg) {
    this.rootView = rootView;
    this.batteryStateView = batteryStateView;
    this.clTop = clTop;
    this.ivBattery = ivBattery;
    this.navBar = navBar;
    this.spHolder = spHolder;
    this.tvPair = tvPair;
    this.tvPairTip1 = tvPairTip1;
    this.tvPairTip2 = tvPairTip2;
    this.tvPairTitle = tvPairTitle;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTipTitle = tvTipTitle;
    this.tvUnpaired = tvUnpaired;
    this.viewBg = viewBg;
  }

  /**
   * Returns the same view object bind received, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentBatteryPairGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatteryPairGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. The parent, if given, only supplies layout params,
    // and the returned view stays the layout's own root rather than the parent that inflate
    // returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_battery_pair_guide, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatteryPairGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the error below can name the missing view.
    int id;
    missingId: {
      // Lookups run in field order, so if several views are absent only the first in this sequence
      // is reported.
      id = R.id.batteryStateView;
      BatteryStateView batteryStateView = ViewBindings.findChildViewById(rootView, id);
      if (batteryStateView == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.ivBattery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.sp_holder;
      Space spHolder = ViewBindings.findChildViewById(rootView, id);
      if (spHolder == null) {
        break missingId;
      }

      id = R.id.tvPair;
      TextView tvPair = ViewBindings.findChildViewById(rootView, id);
      if (tvPair == null) {
        break missingId;
      }

      id = R.id.tvPairTip1;
      TextView tvPairTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPairTip1 == null) {
        break missingId;
      }

      id = R.id.tvPairTip2;
      TextView tvPairTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPairTip2 == null) {
        break missingId;
      }

      id = R.id.tvPairTitle;
      TextView tvPairTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPairTitle == null) {
        break missingId;
      }

      id = R.id.tvTip1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tvTip2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tvTipTitle;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      id = R.id.tvUnpaired;
      TextView tvUnpaired = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpaired == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      return new FragmentBatteryPairGuideBinding((ConstraintLayout) rootView, batteryStateView,
          clTop, ivBattery, navBar, spHolder, tvPair, tvPairTip1, tvPairTip2, tvPairTitle, tvTip1,
          tvTip2, tvTipTitle, tvUnpaired, viewBg);
    }
    // Turns the numeric ID left in id into its resource name. For example, if tvUnpaired is absent
    // after the twelve views before it were found, id still holds R.id.tvUnpaired and the message
    // ends with id/tvUnpaired.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
