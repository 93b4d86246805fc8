/*
 * Binds the data usage layout R.layout.data_usage_layout to seventeen typed fields: seven
 * DailyUsageView day cells, tab and text views, three LinearLayout sections, a RecyclerView, a
 * loading view and a navigation bar. inflate builds the tree and passes its root to bind. bind
 * resolves each id in turn and hands all the views to the private constructor. A missing view
 * stops bind with a NullPointerException that names its id. Fields are final, so the references
 * stay fixed for the binding's lifetime.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.account.cloud.viewService.DailyUsageView;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class DataUsageLayoutBinding implements ViewBinding {
  /**
   * Root of the tree. bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dailyTab;

  @NonNull
  public final LinearLayout dailyUsageLayout;

  @NonNull
  public final LinearLayout dataUsageLayout;

  /**
   * The day fields are declared in alphabetical order of their names, not day order. fifthDay
   * comes before firstDay, so refer to them by name rather than by position.
   */
  @NonNull
  public final DailyUsageView fifthDay;

  @NonNull
  public final DailyUsageView firstDay;

  @NonNull
  public final DailyUsageView fourthDay;

  @NonNull
  public final LoadDataView loadDataView;

  /**
   * Nothing here sets an adapter, so the list shows no rows until the caller supplies one.
   */
  @NonNull
  public final RecyclerView monthRecyclerView;

  @NonNull
  public final TextView monthTab;

  @NonNull
  public final LinearLayout monthUsageLayout;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final DailyUsageView secondDay;

  @NonNull
  public final DailyUsageView seventhDay;

  @NonNull
  public final DailyUsageView sixthDay;

  @NonNull
  public final DailyUsageView thirdDay;

  @NonNull
  public final TextView unbindButton;

  @NonNull
  public final TextView usageData;

  /**
   * Several arguments share a type: seven DailyUsageView, four TextView and three LinearLayout. A
   * swapped argument in the call from bind would still compile but store the wrong view in a
   * field.
   */
  private DataUsageLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView dailyTab,
      @NonNull LinearLayout dailyUsageLayout, @NonNull LinearLayout dataUsageLayout,
      @NonNull DailyUsageView fifthDay, @NonNull DailyUsageView firstDay,
      @NonNull DailyUsageView fourthDay, @NonNull LoadDataView loadDataView,
      @NonNull RecyclerView monthRecyclerView, @NonNull TextView monthTab,
      @NonNull LinearLayout monthUsageLayout, @NonNull BCNavigationBar navigationBar,
      @NonNull DailyUsageView secondDay, @NonNull DailyUsageView seventhDay,
      @NonNull DailyUsageView sixthDay, @NonNull DailyUsageView thirdDay,
      @NonNull TextView unbindButton, @NonNull TextView usageData) {
    this.rootView = rootView;
    this.dailyTab = dailyTab;
    this.dailyUsageLayout = dailyUsageLayout;
    this.dataUsageLayout = dataUsageLayout;
    this.fifthDay = fifthDay;
    this.firstDay = firstDay;
    this.fourthDay = fourthDay;
    this.loadDataView = loadDataView;
    this.monthRecyclerView = monthRecyclerView;
    this.monthTab = monthTab;
    this.monthUsageLayout = monthUsageLayout;
    this.navigationBar = navigationBar;
    this.secondDay = secondDay;
    this.seventhDay = seventhDay;
    this.sixthDay = sixthDay;
    this.thirdDay = thirdDay;
    this.unbindButton = unbindButton;
    this.usageData = usageData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataUsageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller must attach the returned root and the root's layout_
    // attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataUsageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is this layout's root and not parent.
    View root = inflater.inflate(R.layout.data_usage_layout, parent, false);
    // Requires a non-null parent when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataUsageLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Lookups follow alphabetical field order. If both month_tab and usage_data are missing, bind
    // stops at month_tab, the ninth lookup, and the later ids are never checked.
    missingId: {
      id = R.id.daily_tab;
      TextView dailyTab = ViewBindings.findChildViewById(rootView, id);
      if (dailyTab == null) {
        break missingId;
      }

      id = R.id.daily_usage_layout;
      LinearLayout dailyUsageLayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyUsageLayout == null) {
        break missingId;
      }

      id = R.id.data_usage_layout;
      LinearLayout dataUsageLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataUsageLayout == null) {
        break missingId;
      }

      id = R.id.fifth_day;
      DailyUsageView fifthDay = ViewBindings.findChildViewById(rootView, id);
      if (fifthDay == null) {
        break missingId;
      }

      id = R.id.first_day;
      DailyUsageView firstDay = ViewBindings.findChildViewById(rootView, id);
      if (firstDay == null) {
        break missingId;
      }

      id = R.id.fourth_day;
      DailyUsageView fourthDay = ViewBindings.findChildViewById(rootView, id);
      if (fourthDay == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.month_recycler_view;
      RecyclerView monthRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (monthRecyclerView == null) {
        break missingId;
      }

      id = R.id.month_tab;
      TextView monthTab = ViewBindings.findChildViewById(rootView, id);
      if (monthTab == null) {
        break missingId;
      }

      id = R.id.month_usage_layout;
      LinearLayout monthUsageLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthUsageLayout == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.second_day;
      DailyUsageView secondDay = ViewBindings.findChildViewById(rootView, id);
      if (secondDay == null) {
        break missingId;
      }

      id = R.id.seventh_day;
      DailyUsageView seventhDay = ViewBindings.findChildViewById(rootView, id);
      if (seventhDay == null) {
        break missingId;
      }

      id = R.id.sixth_day;
      DailyUsageView sixthDay = ViewBindings.findChildViewById(rootView, id);
      if (sixthDay == null) {
        break missingId;
      }

      id = R.id.third_day;
      DailyUsageView thirdDay = ViewBindings.findChildViewById(rootView, id);
      if (thirdDay == null) {
        break missingId;
      }

      id = R.id.unbind_button;
      TextView unbindButton = ViewBindings.findChildViewById(rootView, id);
      if (unbindButton == null) {
        break missingId;
      }

      id = R.id.usage_data;
      TextView usageData = ViewBindings.findChildViewById(rootView, id);
      if (usageData == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after all seventeen
      // lookups succeed.
      return new DataUsageLayoutBinding((LinearLayout) rootView, dailyTab, dailyUsageLayout,
          dataUsageLayout, fifthDay, firstDay, fourthDay, loadDataView, monthRecyclerView,
          monthTab, monthUsageLayout, navigationBar, secondDay, seventhDay, sixthDay, thirdDay,
          unbindButton, usageData);
    }
    // Reached only by a break, with id holding the first id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
