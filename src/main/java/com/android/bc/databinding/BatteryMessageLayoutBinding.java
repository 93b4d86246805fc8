package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

/**
 * A view binding class for the layout {@link R.layout#battery_message_layout}. 
 *
 * @see BatteryMessageLayoutBinding#inflate
 * @see BatteryMessageLayoutBinding#bind
 * @see BatteryMessageLayoutBinding#getRoot
 */
public final class BatteryMessageLayoutBinding implements ViewBinding {
  /**
   * Root of R.layout.battery_message_layout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout excessAlarmLayout;

  @NonNull
  public final RecyclerView excessAlarmRecyclerView;

  @NonNull
  public final LinearLayout lowPowerLayout;

  @NonNull
  public final RecyclerView lowPowerRecyclerView;

  @NonNull
  public final BCNavigationBar titleBar;

  private BatteryMessageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout excessAlarmLayout, @NonNull RecyclerView excessAlarmRecyclerView,
      @NonNull LinearLayout lowPowerLayout, @NonNull RecyclerView lowPowerRecyclerView,
      @NonNull BCNavigationBar titleBar) {
    this.rootView = rootView;
    this.excessAlarmLayout = excessAlarmLayout;
    this.excessAlarmRecyclerView = excessAlarmRecyclerView;
    this.lowPowerLayout = lowPowerLayout;
    this.lowPowerRecyclerView = lowPowerRecyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource.
   * @param inflater The LayoutInflater used to inflate the XML resource
   */
  @NonNull
  public static BatteryMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is
   * {@code null}.
   * @param inflater The LayoutInflater used to inflate the XML resource
   * @param parent Optional view to be the parent of the generated hierarchy (if
   *    {@code attachToParent} is true), or else simply an object that provides a set
   *    of LayoutParams values for root of the returned hierarchy (if {@code attachToParent} is false.)
   * @param attachToParent Whether the inflated hierarchy should be attached to the
   *    parent parameter? If false, parent is only used to create the correct subclass of LayoutParams
   *    for the root view in the XML.
   */
  @NonNull
  public static BatteryMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so this returns the layout root. Attaching to parent happens
    // afterwards, which keeps bind working on that root either way.
    View root = inflater.inflate(R.layout.battery_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code View} to a new instance of {@code BatteryMessageLayoutBinding}, or
   * throws an {@link NullPointerException} if {@code rootView} is {@code null}.
   *
   * <p class="note">Prefer to use {@link #inflate(LayoutInflater, ViewGroup, boolean)} to inflate
   * the layout. This method is meant for binding a hierarchy that was already inflated elsewhere,
   * or for temporary usage.</p>
   *
   * @param rootView The view hierarchy to bind
   */
  @NonNull
  public static BatteryMessageLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in field order, and only the first missing view's ID is reported.
      id = R.id.excess_alarm_layout;
      LinearLayout excessAlarmLayout = ViewBindings.findChildViewById(rootView, id);
      if (excessAlarmLayout == null) {
        break missingId;
      }

      id = R.id.excess_alarm_recycler_view;
      RecyclerView excessAlarmRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (excessAlarmRecyclerView == null) {
        break missingId;
      }

      id = R.id.low_power_layout;
      LinearLayout lowPowerLayout = ViewBindings.findChildViewById(rootView, id);
      if (lowPowerLayout == null) {
        break missingId;
      }

      id = R.id.low_power_recycler_view;
      RecyclerView lowPowerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (lowPowerRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // The found view is cast to BCNavigationBar on assignment; a view of another class with this
      // ID fails with ClassCastException.
      BCNavigationBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a LinearLayout.
      return new BatteryMessageLayoutBinding((LinearLayout) rootView, excessAlarmLayout,
          excessAlarmRecyclerView, lowPowerLayout, lowPowerRecyclerView, titleBar);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
