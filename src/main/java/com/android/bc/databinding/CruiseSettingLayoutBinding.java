/*
 * Gives typed access to the views of the cruise_setting_layout resource, including a
 * ConstraintLayout Group and several card views. Both inflate methods end in bind, which resolves
 * six ids in order and either returns a fully filled instance or throws, naming the first id it
 * could not find. getRoot returns the root view that was given to bind.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.view.CardItemSwitchView;
import com.android.bc.view.CardItemView;
import com.bc.library.component.BCNavigationBar;

public final class CruiseSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupSchedule;

  @NonNull
  public final CardItemView itemSchedule;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final CardItemSwitchView trackItem;

  @NonNull
  public final TextView tvScheduleTip;

  @NonNull
  public final TextView tvTrackTip;

  private CruiseSettingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupSchedule, @NonNull CardItemView itemSchedule,
      @NonNull BCNavigationBar navigationBar, @NonNull CardItemSwitchView trackItem,
      @NonNull TextView tvScheduleTip, @NonNull TextView tvTrackTip) {
    this.rootView = rootView;
    this.groupSchedule = groupSchedule;
    this.itemSchedule = itemSchedule;
    this.navigationBar = navigationBar;
    this.trackItem = trackItem;
    this.tvScheduleTip = tvScheduleTip;
    this.tvTrackTip = tvTrackTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CruiseSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied and the root stays detached;
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CruiseSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cruise_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CruiseSettingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first one that returns null breaks here to the throw. If
    // trackItem is missing, id is R.id.trackItem when the block is left, so the message names
    // trackItem even if tvScheduleTip or tvTrackTip are missing too.
    missingId: {
      id = R.id.groupSchedule;
      // The returned type is inferred from this assignment, so a view with this id but of another
      // class throws ClassCastException instead of yielding null.
      Group groupSchedule = ViewBindings.findChildViewById(rootView, id);
      if (groupSchedule == null) {
        break missingId;
      }

      id = R.id.itemSchedule;
      CardItemView itemSchedule = ViewBindings.findChildViewById(rootView, id);
      if (itemSchedule == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.trackItem;
      CardItemSwitchView trackItem = ViewBindings.findChildViewById(rootView, id);
      if (trackItem == null) {
        break missingId;
      }

      id = R.id.tvScheduleTip;
      TextView tvScheduleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTip == null) {
        break missingId;
      }

      id = R.id.tvTrackTip;
      TextView tvTrackTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackTip == null) {
        break missingId;
      }

      return new CruiseSettingLayoutBinding((ConstraintLayout) rootView, groupSchedule,
          itemSchedule, navigationBar, trackItem, tvScheduleTip, tvTrackTip);
    }
    // getResourceName yields the full package:type/entry name of the id, so the message ends with,
    // for example, id/trackItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
