/*
 * Gives typed access to the views of the fragment_event_log layout, which include several nested
 * ConstraintLayout sections, a RecyclerView, a LoadDataView and a BCNavigationBar. Either inflate
 * overload creates the tree and passes its root to bind. bind looks up fifteen children by id in
 * field order and builds the instance only if every one is present. Otherwise it throws an
 * exception naming the first missing id. No state is shared or changed after construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

/**
 * Each field is final and non-null once built, because bind rejects a tree that lacks any of these
 * views.
 */
public final class FragmentEventLogBinding implements ViewBinding {
  /**
   * The outermost ConstraintLayout returned by getRoot. It is a different object from clEmpty,
   * clHddError and clHeader, which are found below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested under the root. It is found by its own id and is not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ConstraintLayout clHddError;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivSlot;

  @NonNull
  public final LoadDataView loading;

  @NonNull
  public final BCNavigationBar navBar;

  /**
   * Holds only the RecyclerView reference. bind sets no adapter or other state on it.
   */
  @NonNull
  public final RecyclerView rvLog;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvHddErrorDesc;

  @NonNull
  public final TextView tvHddErrorTitle;

  @NonNull
  public final TextView tvHeader;

  /**
   * Private, so instances come only from bind, after each argument has been checked.
   */
  private FragmentEventLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEmpty, @NonNull ConstraintLayout clHddError,
      @NonNull ConstraintLayout clHeader, @NonNull ImageView ivEmpty, @NonNull ImageView ivSlot,
      @NonNull LoadDataView loading, @NonNull BCNavigationBar navBar, @NonNull RecyclerView rvLog,
      @NonNull TextView tvClear, @NonNull TextView tvEmpty, @NonNull TextView tvEmptyTitle,
      @NonNull TextView tvFilter, @NonNull TextView tvHddErrorDesc,
      @NonNull TextView tvHddErrorTitle, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.clEmpty = clEmpty;
    this.clHddError = clHddError;
    this.clHeader = clHeader;
    this.ivEmpty = ivEmpty;
    this.ivSlot = ivSlot;
    this.loading = loading;
    this.navBar = navBar;
    this.rvLog = rvLog;
    this.tvClear = tvClear;
    this.tvEmpty = tvEmpty;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvFilter = tvFilter;
    this.tvHddErrorDesc = tvHddErrorDesc;
    this.tvHddErrorTitle = tvHddErrorTitle;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params from it while attaching stays
    // false. The manual addView below does the attaching, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_event_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree with these fifteen ids. If the root is not a ConstraintLayout, the final
   * cast throws ClassCastException.
   */
  @NonNull
  public static FragmentEventLogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // Lookups follow field order. If clHeader and tvHeader are both missing, the check for
      // clHeader fails first, so the error names clHeader.
      id = R.id.clEmpty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.clHddError;
      ConstraintLayout clHddError = ViewBindings.findChildViewById(rootView, id);
      if (clHddError == null) {
        break missingId;
      }

      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivSlot;
      ImageView ivSlot = ViewBindings.findChildViewById(rootView, id);
      if (ivSlot == null) {
        break missingId;
      }

      id = R.id.loading;
      // The lookup is generic on the return type, so a view with this id that is not a
      // LoadDataView causes a ClassCastException here rather than the missing-view error.
      LoadDataView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.rvLog;
      RecyclerView rvLog = ViewBindings.findChildViewById(rootView, id);
      if (rvLog == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tvHddErrorDesc;
      TextView tvHddErrorDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHddErrorDesc == null) {
        break missingId;
      }

      id = R.id.tvHddErrorTitle;
      TextView tvHddErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHddErrorTitle == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned views.
      return new FragmentEventLogBinding((ConstraintLayout) rootView, clEmpty, clHddError, clHeader,
          ivEmpty, ivSlot, loading, navBar, rvLog, tvClear, tvEmpty, tvEmptyTitle, tvFilter,
          tvHddErrorDesc, tvHddErrorTitle, tvHeader);
    }
    // The failed id is turned into its full resource name for the message, so a missing view is
    // reported by name at bind time instead of appearing later as a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
