/*
 * Binds the smart_home_guide_fragment layout, a LinearLayout root with ten required descendant
 * views, among them a navigation bar, a scroll view, a RecyclerView for devices, a LoadDataView
 * and several text views and containers. inflate builds the tree and passes it to bind, which
 * looks each view up in the order the fields are declared. Either every view is found and one
 * immutable instance holds them all, or a NullPointerException names the first absent view.
 * Callers read the views only through the public fields and getRoot.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class SmartHomeGuideFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deviceExplain;

  @NonNull
  public final RecyclerView deviceRecyclerview;

  @NonNull
  public final TextView howToConnectGoogleHomeTv;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final LinearLayout smartHomeGuideHelpContainer;

  @NonNull
  public final LinearLayout smartHomeGuideMainContainer;

  @NonNull
  public final NestedScrollView smartHomeLayout;

  @NonNull
  public final BCNavigationBar smartHomeNavigationbar;

  @NonNull
  public final TextView smartHomePageFirstDescriptionTv;

  @NonNull
  public final TextView tvCheckMore;

  private SmartHomeGuideFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deviceExplain, @NonNull RecyclerView deviceRecyclerview,
      @NonNull TextView howToConnectGoogleHomeTv, @NonNull LoadDataView loadDataView,
      @NonNull LinearLayout smartHomeGuideHelpContainer,
      @NonNull LinearLayout smartHomeGuideMainContainer, @NonNull NestedScrollView smartHomeLayout,
      @NonNull BCNavigationBar smartHomeNavigationbar,
      @NonNull TextView smartHomePageFirstDescriptionTv, @NonNull TextView tvCheckMore) {
    this.rootView = rootView;
    this.deviceExplain = deviceExplain;
    this.deviceRecyclerview = deviceRecyclerview;
    this.howToConnectGoogleHomeTv = howToConnectGoogleHomeTv;
    this.loadDataView = loadDataView;
    this.smartHomeGuideHelpContainer = smartHomeGuideHelpContainer;
    this.smartHomeGuideMainContainer = smartHomeGuideMainContainer;
    this.smartHomeLayout = smartHomeLayout;
    this.smartHomeNavigationbar = smartHomeNavigationbar;
    this.smartHomePageFirstDescriptionTv = smartHomePageFirstDescriptionTv;
    this.tvCheckMore = tvCheckMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartHomeGuideFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToParent false, so the root is returned detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartHomeGuideFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent is used only to build the root's layout params.
    // The manual addView below runs only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.smart_home_guide_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs every lookup, so a layout change that drops one of the ten views is detected
    // here at inflation, not later at first use of a field.
    return bind(root);
  }

  @NonNull
  public static SmartHomeGuideFragmentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id.
    int id;
    // Each failed lookup stores its id and breaks out of this block, skipping the later lookups
    // and the constructor call; falling out of the block always means a view was missing.
    missingId: {
      // Lookups run in declaration order, so the first gap wins: if the first six views exist but
      // smart_home_layout does not, id becomes R.id.smart_home_layout and the navigation bar,
      // description and check-more lookups never run.
      TextView deviceExplain = ViewBindings.findChildViewById(rootView, R.id.device_explain);
      if (deviceExplain == null) {
        id = R.id.device_explain;
        break missingId;
      }

      RecyclerView deviceRecyclerview = ViewBindings.findChildViewById(rootView, R.id.device_recyclerview);
      if (deviceRecyclerview == null) {
        id = R.id.device_recyclerview;
        break missingId;
      }

      TextView howToConnectGoogleHomeTv = ViewBindings.findChildViewById(rootView, R.id.how_to_connect_google_home_tv);
      if (howToConnectGoogleHomeTv == null) {
        id = R.id.how_to_connect_google_home_tv;
        break missingId;
      }

      // Declared as LoadDataView, so the view found under load_data_view is assigned to that type.
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, R.id.load_data_view);
      if (loadDataView == null) {
        id = R.id.load_data_view;
        break missingId;
      }

      LinearLayout smartHomeGuideHelpContainer = ViewBindings.findChildViewById(rootView, R.id.smart_home_guide_help_container);
      if (smartHomeGuideHelpContainer == null) {
        id = R.id.smart_home_guide_help_container;
        break missingId;
      }

      LinearLayout smartHomeGuideMainContainer = ViewBindings.findChildViewById(rootView, R.id.smart_home_guide_main_container);
      if (smartHomeGuideMainContainer == null) {
        id = R.id.smart_home_guide_main_container;
        break missingId;
      }

      NestedScrollView smartHomeLayout = ViewBindings.findChildViewById(rootView, R.id.smart_home_layout);
      if (smartHomeLayout == null) {
        id = R.id.smart_home_layout;
        break missingId;
      }

      // Declared as BCNavigationBar, so the view found under smart_home_navigationbar is assigned
      // to that type.
      BCNavigationBar smartHomeNavigationbar = ViewBindings.findChildViewById(rootView, R.id.smart_home_navigationbar);
      if (smartHomeNavigationbar == null) {
        id = R.id.smart_home_navigationbar;
        break missingId;
      }

      TextView smartHomePageFirstDescriptionTv = ViewBindings.findChildViewById(rootView, R.id.smart_home_page_first_description_tv);
      if (smartHomePageFirstDescriptionTv == null) {
        id = R.id.smart_home_page_first_description_tv;
        break missingId;
      }

      TextView tvCheckMore = ViewBindings.findChildViewById(rootView, R.id.tv_check_more);
      if (tvCheckMore == null) {
        id = R.id.tv_check_more;
        break missingId;
      }

      // Reached only after all ten lookups succeed; the constructor takes the views in the same
      // order as the fields, and the root must be a LinearLayout for the cast.
      return new SmartHomeGuideFragmentBinding((LinearLayout) rootView, deviceExplain,
          deviceRecyclerview, howToConnectGoogleHomeTv, loadDataView, smartHomeGuideHelpContainer,
          smartHomeGuideMainContainer, smartHomeLayout, smartHomeNavigationbar,
          smartHomePageFirstDescriptionTv, tvCheckMore);
    }
    // Resolves the stored numeric id to its full resource name, so the error says which view the
    // layout lacks and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
