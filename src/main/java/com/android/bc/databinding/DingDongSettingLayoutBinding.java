/*
 * Binds the ding_dong_setting_layout layout under a LinearLayout root and exposes a
 * BCNavigationBar and a RecyclerView. inflate builds the tree and bind resolves navigation_bar and
 * then recycler_view. bind throws a NullPointerException naming the first of those ids that is
 * missing.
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
import com.bc.library.component.BCNavigationBar;

/**
 * A view binding for the layout R.layout.ding_dong_setting_layout.
 */
public final class DingDongSettingLayoutBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so another root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind calls this, after both views were found.
   */
  private DingDongSettingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BCNavigationBar navigationBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DingDongSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attach, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DingDongSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's root is returned; a non-null parent still supplies
    // layout params, and the addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ding_dong_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DingDongSettingLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.navigation_bar;
      // A view with id navigation_bar that is not a BCNavigationBar fails at this assignment with
      // ClassCastException, not with the missing-view exception.
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new DingDongSettingLayoutBinding((LinearLayout) rootView, navigationBar, recyclerView);
    }
    // Example: with navigation_bar present and recycler_view absent, id holds R.id.recycler_view
    // here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
