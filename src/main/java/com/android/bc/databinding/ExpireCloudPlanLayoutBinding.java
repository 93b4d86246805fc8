/*
 * Binds the expire_cloud_plan_layout views under a LinearLayout root: a RecyclerView, a
 * LoadDataView, a BCNavigationBar and a TextView. Callers get a binding from inflate or from bind
 * on an existing view. bind resolves the four children by id and throws naming the first one
 * missing instead of returning a partial binding.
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
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class ExpireCloudPlanLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView expirePlanRecyclerView;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final TextView noExpiredPlanTip;

  /**
   * Reached only through bind after all four lookups succeeded, which keeps the NonNull fields
   * non-null.
   */
  private ExpireCloudPlanLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView expirePlanRecyclerView, @NonNull LoadDataView loadDataView,
      @NonNull BCNavigationBar navigationBar, @NonNull TextView noExpiredPlanTip) {
    this.rootView = rootView;
    this.expirePlanRecyclerView = expirePlanRecyclerView;
    this.loadDataView = loadDataView;
    this.navigationBar = navigationBar;
    this.noExpiredPlanTip = noExpiredPlanTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpireCloudPlanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach, so the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpireCloudPlanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to addView below because
    // inflate with attach true returns the parent, not the root bind needs.
    View root = inflater.inflate(R.layout.expire_cloud_plan_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpireCloudPlanLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // Lookups run expire_plan_recycler_view, load_data_view, navigation_bar, no_expired_plan_tip;
    // with only no_expired_plan_tip missing, id ends as R.id.no_expired_plan_tip after three
    // successful finds.
    missingId: {
      id = R.id.expire_plan_recycler_view;
      RecyclerView expirePlanRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (expirePlanRecyclerView == null) {
        break missingId;
      }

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

      id = R.id.no_expired_plan_tip;
      TextView noExpiredPlanTip = ViewBindings.findChildViewById(rootView, id);
      if (noExpiredPlanTip == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new ExpireCloudPlanLayoutBinding((LinearLayout) rootView, expirePlanRecyclerView,
          loadDataView, navigationBar, noExpiredPlanTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
