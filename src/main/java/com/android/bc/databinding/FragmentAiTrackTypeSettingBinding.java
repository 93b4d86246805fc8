/*
 * Gives typed, non-null access to the views of the fragment_ai_track_type_setting layout: a
 * ConstraintLayout root holding a navigation bar, two RecyclerViews, two TextViews and a Group.
 * Either inflate overload inflates the layout and hands its root to bind. bind looks up each child
 * id in turn and only then builds an instance through the private constructor. If any of the six
 * ids is missing, bind throws instead of returning a partly filled binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

/** @noinspection ALL*/
public final class FragmentAiTrackTypeSettingBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, so one visibility change on it applies to all the views it
   * references.
   */
  @NonNull
  public final Group groupOrderList;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final RecyclerView rvTrackingOrder;

  @NonNull
  public final RecyclerView rvTrackingType;

  @NonNull
  public final TextView tvTrackOrder;

  @NonNull
  public final TextView tvTrackType;

  /**
   * Private so that bind is the only caller, which is why every public view field can be declared
   * non-null.
   */
  private FragmentAiTrackTypeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupOrderList, @NonNull BCNavigationBar navBar,
      @NonNull RecyclerView rvTrackingOrder, @NonNull RecyclerView rvTrackingType,
      @NonNull TextView tvTrackOrder, @NonNull TextView tvTrackType) {
    this.rootView = rootView;
    this.groupOrderList = groupOrderList;
    this.navBar = navBar;
    this.rvTrackingOrder = rvTrackingOrder;
    this.rvTrackingType = rvTrackingType;
    this.tvTrackOrder = tvTrackOrder;
    this.tvTrackType = tvTrackType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiTrackTypeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiTrackTypeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true, so the parent only supplies
    // layout parameters and the inflated root, not the parent, comes back; attaching happens by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_ai_track_type_setting, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiTrackTypeSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.groupOrderList;
      // Lookups search rootView's descendants in field order, so when several ids are missing only
      // the first one is reported.
      Group groupOrderList = ViewBindings.findChildViewById(rootView, id);
      if (groupOrderList == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.rvTrackingOrder;
      RecyclerView rvTrackingOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvTrackingOrder == null) {
        break missingId;
      }

      id = R.id.rvTrackingType;
      RecyclerView rvTrackingType = ViewBindings.findChildViewById(rootView, id);
      if (rvTrackingType == null) {
        break missingId;
      }

      id = R.id.tvTrackOrder;
      TextView tvTrackOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackOrder == null) {
        break missingId;
      }

      id = R.id.tvTrackType;
      TextView tvTrackType = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackType == null) {
        break missingId;
      }

      // The cast assumes rootView is this layout's root; a view of another type fails here with
      // ClassCastException.
      return new FragmentAiTrackTypeSettingBinding((ConstraintLayout) rootView, groupOrderList,
          navBar, rvTrackingOrder, rvTrackingType, tvTrackOrder, tvTrackType);
    }
    // Example: if only tvTrackType is absent, id still holds R.id.tvTrackType, and getResourceName
    // turns it into a package:id/tvTrackType name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
