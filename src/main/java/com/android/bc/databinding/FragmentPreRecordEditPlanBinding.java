/*
 * Binds the fragment_pre_record_edit_plan layout to its ConstraintLayout root and eighteen
 * required children. These include a nested ConstraintLayout, two CommonSelectItemView items, two
 * CardItemView items, two LinearLayouts, a BCNavigationBar, nine TextViews and one plain View. The
 * two inflate methods inflate that layout and pass its root to bind, which is also callable on a
 * view inflated elsewhere. bind resolves the children one by one and builds the object only after
 * all are found. Every public field is therefore non-null from construction on.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.CommonSelectItemView;
import com.android.bc.view.CardItemView;
import com.bc.library.component.BCNavigationBar;

public final class FragmentPreRecordEditPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDays;

  @NonNull
  public final CommonSelectItemView itemDaily;

  @NonNull
  public final CardItemView itemEndTime;

  @NonNull
  public final CardItemView itemStartTime;

  @NonNull
  public final CommonSelectItemView itemWeekly;

  @NonNull
  public final LinearLayout llRepeat;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvFri;

  @NonNull
  public final TextView tvMon;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvSat;

  @NonNull
  public final TextView tvSun;

  @NonNull
  public final TextView tvThu;

  @NonNull
  public final TextView tvTue;

  @NonNull
  public final TextView tvWed;

  @NonNull
  public final View viewRepeatBg;

  /**
   * Private, so instances come only from bind. The constructor stores its nineteen arguments in
   * the order bind passes them, and a change to that order must be made in both places.
   */
  private FragmentPreRecordEditPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDays, @NonNull CommonSelectItemView itemDaily,
      @NonNull CardItemView itemEndTime, @NonNull CardItemView itemStartTime,
      @NonNull CommonSelectItemView itemWeekly, @NonNull LinearLayout llRepeat,
      @NonNull LinearLayout llTime, @NonNull BCNavigationBar navBar, @NonNull TextView tvDelete,
      @NonNull TextView tvFri, @NonNull TextView tvMon, @NonNull TextView tvRepeat,
      @NonNull TextView tvSat, @NonNull TextView tvSun, @NonNull TextView tvThu,
      @NonNull TextView tvTue, @NonNull TextView tvWed, @NonNull View viewRepeatBg) {
    this.rootView = rootView;
    this.clDays = clDays;
    this.itemDaily = itemDaily;
    this.itemEndTime = itemEndTime;
    this.itemStartTime = itemStartTime;
    this.itemWeekly = itemWeekly;
    this.llRepeat = llRepeat;
    this.llTime = llTime;
    this.navBar = navBar;
    this.tvDelete = tvDelete;
    this.tvFri = tvFri;
    this.tvMon = tvMon;
    this.tvRepeat = tvRepeat;
    this.tvSat = tvSat;
    this.tvSun = tvSun;
    this.tvThu = tvThu;
    this.tvTue = tvTue;
    this.tvWed = tvWed;
    this.viewRepeatBg = viewRepeatBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreRecordEditPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied until a container
    // adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreRecordEditPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attachToRoot false. The returned view is
    // then this layout's root, which bind requires.
    View root = inflater.inflate(R.layout.fragment_pre_record_edit_plan, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this addView call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreRecordEditPlanBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the error names the first missing view.
    int id;
    missingId: {
      // clDays is a ConstraintLayout below the root rather than the root itself. The search covers
      // the whole subtree under rootView, so its depth does not matter.
      id = R.id.clDays;
      ConstraintLayout clDays = ViewBindings.findChildViewById(rootView, id);
      if (clDays == null) {
        break missingId;
      }

      id = R.id.itemDaily;
      CommonSelectItemView itemDaily = ViewBindings.findChildViewById(rootView, id);
      if (itemDaily == null) {
        break missingId;
      }

      id = R.id.itemEndTime;
      CardItemView itemEndTime = ViewBindings.findChildViewById(rootView, id);
      if (itemEndTime == null) {
        break missingId;
      }

      id = R.id.itemStartTime;
      CardItemView itemStartTime = ViewBindings.findChildViewById(rootView, id);
      if (itemStartTime == null) {
        break missingId;
      }

      id = R.id.itemWeekly;
      CommonSelectItemView itemWeekly = ViewBindings.findChildViewById(rootView, id);
      if (itemWeekly == null) {
        break missingId;
      }

      id = R.id.llRepeat;
      LinearLayout llRepeat = ViewBindings.findChildViewById(rootView, id);
      if (llRepeat == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of id name rather than weekday order: tvFri, tvMon,
      // tvRepeat, tvSat, tvSun, tvThu, tvTue, tvWed. If both tvMon and tvSun were missing, the
      // error would name tvMon.
      id = R.id.tvFri;
      TextView tvFri = ViewBindings.findChildViewById(rootView, id);
      if (tvFri == null) {
        break missingId;
      }

      id = R.id.tvMon;
      TextView tvMon = ViewBindings.findChildViewById(rootView, id);
      if (tvMon == null) {
        break missingId;
      }

      id = R.id.tvRepeat;
      TextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tvSat;
      TextView tvSat = ViewBindings.findChildViewById(rootView, id);
      if (tvSat == null) {
        break missingId;
      }

      id = R.id.tvSun;
      TextView tvSun = ViewBindings.findChildViewById(rootView, id);
      if (tvSun == null) {
        break missingId;
      }

      id = R.id.tvThu;
      TextView tvThu = ViewBindings.findChildViewById(rootView, id);
      if (tvThu == null) {
        break missingId;
      }

      id = R.id.tvTue;
      TextView tvTue = ViewBindings.findChildViewById(rootView, id);
      if (tvTue == null) {
        break missingId;
      }

      id = R.id.tvWed;
      TextView tvWed = ViewBindings.findChildViewById(rootView, id);
      if (tvWed == null) {
        break missingId;
      }

      // viewRepeatBg is typed as plain View, so any view type with this id passes. Every other
      // field fails with ClassCastException if its id is on a view of a different type.
      id = R.id.viewRepeatBg;
      View viewRepeatBg = ViewBindings.findChildViewById(rootView, id);
      if (viewRepeatBg == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout. It runs only after all
      // eighteen children have been found.
      return new FragmentPreRecordEditPlanBinding((ConstraintLayout) rootView, clDays, itemDaily,
          itemEndTime, itemStartTime, itemWeekly, llRepeat, llTime, navBar, tvDelete, tvFri, tvMon,
          tvRepeat, tvSat, tvSun, tvThu, tvTue, tvWed, viewRepeatBg);
    }
    // The id still holds the last value set before the break, so the message reports exactly the
    // lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
