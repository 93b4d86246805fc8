/*
 * Binds the fragment_record_photo layout to typed fields: a root ConstraintLayout holding a switch
 * item, a count item, a schedule item, a LoadDataView, a BCNavigationBar, a NestedScrollView, a
 * hint TextView and a plain divider View. Callers either inflate the layout through the inflate
 * methods or bind an existing view, and both paths go through bind. That lookup checks each of the
 * eight views in turn and throws on the first one missing, so a returned binding always has every
 * field set.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.RemoteSubItemView;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.view.CardItemSwitchView;
import com.android.bc.view.CardItemView;
import com.bc.library.component.BCNavigationBar;

public final class FragmentRecordPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardItemSwitchView itemEnable;

  @NonNull
  public final CardItemView itemNum;

  @NonNull
  public final RemoteSubItemView itemSchedule;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final View viewDivider;

  /**
   * Private; only bind calls it, with arguments it has already null-checked.
   */
  private FragmentRecordPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardItemSwitchView itemEnable, @NonNull CardItemView itemNum,
      @NonNull RemoteSubItemView itemSchedule, @NonNull LoadDataView loadDataView,
      @NonNull BCNavigationBar navBar, @NonNull NestedScrollView scrollContent,
      @NonNull TextView tvHint, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.itemEnable = itemEnable;
    this.itemNum = itemNum;
    this.itemSchedule = itemSchedule;
    this.loadDataView = loadDataView;
    this.navBar = navBar;
    this.scrollContent = scrollContent;
    this.tvHint = tvHint;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so it has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false; a given parent only shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_record_photo, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block is the only way to reach the throw below, and id then names the
    // view that was not found.
    missingId: {
      id = R.id.itemEnable;
      // The generic lookup is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException.
      CardItemSwitchView itemEnable = ViewBindings.findChildViewById(rootView, id);
      if (itemEnable == null) {
        break missingId;
      }

      id = R.id.itemNum;
      CardItemView itemNum = ViewBindings.findChildViewById(rootView, id);
      if (itemNum == null) {
        break missingId;
      }

      id = R.id.itemSchedule;
      RemoteSubItemView itemSchedule = ViewBindings.findChildViewById(rootView, id);
      if (itemSchedule == null) {
        break missingId;
      }

      // The id is load_data_view while the field is loadDataView; changing the layout id needs a
      // matching change here.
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

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // viewDivider is typed only as View, so any view class under this id is accepted.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentRecordPhotoBinding((ConstraintLayout) rootView, itemEnable, itemNum,
          itemSchedule, loadDataView, navBar, scrollContent, tvHint, viewDivider);
    }
    // Example: with itemNum absent, id is R.id.itemNum and the message reads "Missing required
    // view with ID: " followed by package:id/itemNum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
