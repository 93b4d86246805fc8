/*
 * Binds the fragment_siren_with_homebase layout, exposing four card rows (three CardItemView and
 * one CardItemSwitchView) and a description text view under a ConstraintLayout root. inflate
 * creates the tree from the layout resource and always routes through bind. bind checks the five
 * ids in declaration order and stops at the first one it cannot find. The finished object only
 * stores references and does no further work, so callers configure the views themselves through
 * the public fields.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.view.CardItemSwitchView;
import com.android.bc.view.CardItemView;

public final class FragmentSirenWithHomebaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardItemView itemAlarmRing;

  @NonNull
  public final CardItemSwitchView itemEnableSiren;

  @NonNull
  public final CardItemView itemSchedule;

  @NonNull
  public final CardItemView itemVisitorRing;

  @NonNull
  public final TextView tvDesc;

  private FragmentSirenWithHomebaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardItemView itemAlarmRing, @NonNull CardItemSwitchView itemEnableSiren,
      @NonNull CardItemView itemSchedule, @NonNull CardItemView itemVisitorRing,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.itemAlarmRing = itemAlarmRing;
    this.itemEnableSiren = itemEnableSiren;
    this.itemSchedule = itemSchedule;
    this.itemVisitorRing = itemVisitorRing;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSirenWithHomebaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSirenWithHomebaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag is kept even when attaching, so that root is the inflated layout and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_siren_with_homebase, parent, false);
    // addView requires a non-null parent on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSirenWithHomebaseBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // A failed lookup leaves the block with id pointing at that view. For example, if
    // itemAlarmRing and itemEnableSiren resolve but itemSchedule does not, the exception names
    // itemSchedule, and itemVisitorRing and tvDesc are never looked up.
    missingId: {
      id = R.id.itemAlarmRing;
      CardItemView itemAlarmRing = ViewBindings.findChildViewById(rootView, id);
      if (itemAlarmRing == null) {
        break missingId;
      }

      id = R.id.itemEnableSiren;
      // The found view is assigned to a CardItemSwitchView, so a view of another type under this
      // id would fail the assignment with a ClassCastException.
      CardItemSwitchView itemEnableSiren = ViewBindings.findChildViewById(rootView, id);
      if (itemEnableSiren == null) {
        break missingId;
      }

      id = R.id.itemSchedule;
      CardItemView itemSchedule = ViewBindings.findChildViewById(rootView, id);
      if (itemSchedule == null) {
        break missingId;
      }

      id = R.id.itemVisitorRing;
      CardItemView itemVisitorRing = ViewBindings.findChildViewById(rootView, id);
      if (itemVisitorRing == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // Root must be a ConstraintLayout for this cast to succeed.
      return new FragmentSirenWithHomebaseBinding((ConstraintLayout) rootView, itemAlarmRing,
          itemEnableSiren, itemSchedule, itemVisitorRing, tvDesc);
    }
    // Converts the numeric id to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
