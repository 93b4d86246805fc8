/*
 * Wraps the base_page_layout view tree so callers reach its container, navigation bar and
 * under-bar views through typed fields instead of repeated lookups. Both inflate overloads end in
 * bind, which finds every required child before it builds the object, so any returned instance has
 * all three view fields set. The root view must be a LinearLayout, because bind casts it.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class BasePageLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout pageContainer;

  @NonNull
  public final BCNavigationBar pageNavigationBar;

  @NonNull
  public final RelativeLayout pageUnderBar;

  private BasePageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout pageContainer, @NonNull BCNavigationBar pageNavigationBar,
      @NonNull RelativeLayout pageUnderBar) {
    this.rootView = rootView;
    this.pageContainer = pageContainer;
    this.pageNavigationBar = pageNavigationBar;
    this.pageUnderBar = pageUnderBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasePageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToRoot false so the parent only supplies layout parameters.
    // Attaching happens separately below, so bind always gets the layout's own root and not the
    // parent. When attachToParent is true, parent must be non-null, because addView is called on
    // it directly.
    View root = inflater.inflate(R.layout.base_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasePageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the search, so a break leaves id naming the first
    // absent view; views after it are not looked up.
    missingId: {
      id = R.id.page_container;
      RelativeLayout pageContainer = rootView.findViewById(id);
      if (pageContainer == null) {
        break missingId;
      }

      id = R.id.page_navigation_bar;
      BCNavigationBar pageNavigationBar = rootView.findViewById(id);
      if (pageNavigationBar == null) {
        break missingId;
      }

      id = R.id.page_under_bar;
      RelativeLayout pageUnderBar = rootView.findViewById(id);
      if (pageUnderBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all three
      // children were found.
      return new BasePageLayoutBinding((LinearLayout) rootView, pageContainer, pageNavigationBar,
          pageUnderBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
