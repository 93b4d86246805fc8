/*
 * Maps the activity_center_hit layout to three typed views under a LinearLayout root: an
 * AZSideBarView, a BCNavigationBar and a RecyclerView. inflate builds the tree and passes its root
 * to bind. bind looks up bar_list, nav and recycler_list in that order and throws on the first one
 * not found.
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
import com.android.bc.azlist.AZSideBarView;
import com.bc.library.component.BCNavigationBar;

public final class ActivityCenterHitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AZSideBarView barList;

  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final RecyclerView recyclerList;

  /**
   * Private, so bind is the only path that creates a binding, and only after all three lookups
   * succeed.
   */
  private ActivityCenterHitBinding(@NonNull LinearLayout rootView,
      @NonNull AZSideBarView barList, @NonNull BCNavigationBar nav,
      @NonNull RecyclerView recyclerList) {
    this.rootView = rootView;
    this.barList = barList;
    this.nav = nav;
    this.recyclerList = recyclerList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCenterHitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCenterHitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below by addView rather than here, so bind always receives the
    // inflated layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_center_hit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCenterHitBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run in declaration order. If both bar_list and nav are absent, only bar_list is
    // reported, because the first break ends the block.
    missingId: {
      id = R.id.bar_list;
      AZSideBarView barList = ViewBindings.findChildViewById(rootView, id);
      if (barList == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      // Casting to LinearLayout means bind must be given the layout's own root, not a parent or
      // child view.
      return new ActivityCenterHitBinding((LinearLayout) rootView, barList, nav, recyclerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
