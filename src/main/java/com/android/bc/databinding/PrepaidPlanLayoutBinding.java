/*
 * Binds prepaid_plan_layout, a LinearLayout screen with a navigation bar, a LoadDataView, a
 * no-plan LinearLayout and a RecyclerView. The inflate overloads inflate the screen and pass the
 * root to bind, which resolves the four children in order. With all of them found, callers get
 * direct references to switch between loading, empty and list content; any gap throws naming the
 * absent id.
 */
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
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class PrepaidPlanLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final BCNavigationBar navigationBar;

  /**
   * A LinearLayout found under R.id.no_plan_layout, held alongside recyclerView so callers can
   * show one or the other.
   */
  @NonNull
  public final LinearLayout noPlanLayout;

  /**
   * The list view; its rows can be built with the plan-item bindings of this package.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private PrepaidPlanLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LoadDataView loadDataView, @NonNull BCNavigationBar navigationBar,
      @NonNull LinearLayout noPlanLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadDataView = loadDataView;
    this.navigationBar = navigationBar;
    this.noPlanLayout = noPlanLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepaidPlanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrepaidPlanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only sizes the root; with attachToParent true the parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.prepaid_plan_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepaidPlanLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run load_data_view, navigation_bar, no_plan_layout, recycler_view; the first null
    // result breaks out and leaves id pointing at that view for the error message.
    missingId: {
      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.no_plan_layout;
      LinearLayout noPlanLayout = ViewBindings.findChildViewById(rootView, id);
      if (noPlanLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new PrepaidPlanLayoutBinding((LinearLayout) rootView, loadDataView, navigationBar,
          noPlanLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
