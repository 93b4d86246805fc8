/*
 * Binds the base_loading_fragment_layout tree: a LinearLayout root holding a LoadDataView, a
 * BCNavigationBar and an inner LinearLayout container, each kept in a final typed field. inflate
 * creates the tree and delegates to bind. bind checks the three ids in a fixed order and either
 * builds the binding or throws.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

/**
 * base_loading_fragment_layout
 */
public final class BaseLoadingFragmentLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this exact instance, so callers reach the root through the ViewBinding
   * interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadDataView baseLoadingFragmentLoadDataView;

  @NonNull
  public final BCNavigationBar baseLoadingFragmentNavigationBar;

  @NonNull
  public final LinearLayout mainPageContainer;

  private BaseLoadingFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LoadDataView baseLoadingFragmentLoadDataView,
      @NonNull BCNavigationBar baseLoadingFragmentNavigationBar,
      @NonNull LinearLayout mainPageContainer) {
    this.rootView = rootView;
    this.baseLoadingFragmentLoadDataView = baseLoadingFragmentLoadDataView;
    this.baseLoadingFragmentNavigationBar = baseLoadingFragmentNavigationBar;
    this.mainPageContainer = mainPageContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLoadingFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Use this form for a root that is not placed in any parent yet. It is the same as passing
    // null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLoadingFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_loading_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLoadingFragmentLayoutBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.base_loading_fragment_load_data_view;
      LoadDataView baseLoadingFragmentLoadDataView = ViewBindings.findChildViewById(rootView, id);
      if (baseLoadingFragmentLoadDataView == null) {
        break missingId;
      }

      id = R.id.base_loading_fragment_navigation_bar;
      BCNavigationBar baseLoadingFragmentNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (baseLoadingFragmentNavigationBar == null) {
        break missingId;
      }

      id = R.id.main_page_container;
      LinearLayout mainPageContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainPageContainer == null) {
        break missingId;
      }

      return new BaseLoadingFragmentLayoutBinding((LinearLayout) rootView,
          baseLoadingFragmentLoadDataView, baseLoadingFragmentNavigationBar, mainPageContainer);
    }
    // Example: if the load data view and navigation bar are found but main_page_container is not,
    // id here is R.id.main_page_container. The message then ends with that resource's full
    // package:id/main_page_container name as returned by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
