/*
 * Binds the fragment_pre_record_schedule layout to its ConstraintLayout root and nine required
 * children. These include two CommonSelectItemView items, an ImageView, a LinearLayout, a
 * BCNavigationBar, a RecyclerView, a NestedScrollView and two TextViews. Inflation goes through
 * either inflate method and always ends in bind, which can also wrap a view inflated elsewhere.
 * bind returns an instance only after every id resolves, so each field is non-null once
 * constructed.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.CommonSelectItemView;
import com.bc.library.component.BCNavigationBar;

public final class FragmentPreRecordScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonSelectItemView itemAlwaysOpen;

  @NonNull
  public final CommonSelectItemView itemCustom;

  @NonNull
  public final ImageView ivCreate;

  @NonNull
  public final LinearLayout llCfg;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final RecyclerView rvPlan;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvCustom;

  @NonNull
  public final TextView tvPlanTip;

  /**
   * Private, so bind is the only caller. The arguments are stored as given because bind has
   * already found each one.
   */
  private FragmentPreRecordScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonSelectItemView itemAlwaysOpen, @NonNull CommonSelectItemView itemCustom,
      @NonNull ImageView ivCreate, @NonNull LinearLayout llCfg, @NonNull BCNavigationBar navBar,
      @NonNull RecyclerView rvPlan, @NonNull NestedScrollView scrollContent,
      @NonNull TextView tvCustom, @NonNull TextView tvPlanTip) {
    this.rootView = rootView;
    this.itemAlwaysOpen = itemAlwaysOpen;
    this.itemCustom = itemCustom;
    this.ivCreate = ivCreate;
    this.llCfg = llCfg;
    this.navBar = navBar;
    this.rvPlan = rvPlan;
    this.scrollContent = scrollContent;
    this.tvCustom = tvCustom;
    this.tvPlanTip = tvPlanTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreRecordScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not resolved; the container that later
    // adds this view supplies the layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreRecordScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root itself. The parent only shapes
    // that root's layout params.
    View root = inflater.inflate(R.layout.fragment_pre_record_schedule, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, since addView is called
      // on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreRecordScheduleBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the error names the first missing view.
    int id;
    missingId: {
      // Each lookup searches the whole subtree below rootView. A child is found whether it sits
      // directly under the root or inside a nested container such as scrollContent.
      id = R.id.itemAlwaysOpen;
      CommonSelectItemView itemAlwaysOpen = ViewBindings.findChildViewById(rootView, id);
      if (itemAlwaysOpen == null) {
        break missingId;
      }

      id = R.id.itemCustom;
      CommonSelectItemView itemCustom = ViewBindings.findChildViewById(rootView, id);
      if (itemCustom == null) {
        break missingId;
      }

      id = R.id.ivCreate;
      ImageView ivCreate = ViewBindings.findChildViewById(rootView, id);
      if (ivCreate == null) {
        break missingId;
      }

      id = R.id.llCfg;
      LinearLayout llCfg = ViewBindings.findChildViewById(rootView, id);
      if (llCfg == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.rvPlan;
      RecyclerView rvPlan = ViewBindings.findChildViewById(rootView, id);
      if (rvPlan == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      // A view with this id that is not a NestedScrollView throws ClassCastException at this
      // assignment instead of taking the missing-view path below.
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tvCustom;
      TextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tvPlanTip;
      TextView tvPlanTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanTip == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, which can happen when
      // bind is called on a view from another layout.
      return new FragmentPreRecordScheduleBinding((ConstraintLayout) rootView, itemAlwaysOpen,
          itemCustom, ivCreate, llCfg, navBar, rvPlan, scrollContent, tvCustom, tvPlanTip);
    }
    // getResourceName gives the full package:type/entry name. A missing rvPlan, for example,
    // yields a message ending in ":id/rvPlan".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
