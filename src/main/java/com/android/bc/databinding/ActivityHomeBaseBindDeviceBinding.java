/*
 * Inflates or wraps a LinearLayout-rooted screen with a navigation bar, a tab layout and a
 * ViewPager2, and exposes them as public final fields. Both inflate overloads end in bind, which
 * resolves the three ids in order and throws on the first absent one. Tabs and pager are only
 * exposed here; nothing in this class links them.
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
import androidx.viewpager2.widget.ViewPager2;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.bralerex.design.component.tab.BCTabLayout;

public final class ActivityHomeBaseBindDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final BCTabLayout tabLayout;

  @NonNull
  public final ViewPager2 vpDeviceList;

  private ActivityHomeBaseBindDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull BCNavigationBar navBar, @NonNull BCTabLayout tabLayout,
      @NonNull ViewPager2 vpDeviceList) {
    this.rootView = rootView;
    this.navBar = navBar;
    this.tabLayout = tabLayout;
    this.vpDeviceList = vpDeviceList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBaseBindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBaseBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is done by hand below, so that bind
    // receives the inflated root rather than parent.
    View root = inflater.inflate(R.layout.activity_home_base_bind_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBaseBindDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Leaving this block by break means a lookup failed; id then still holds the id of the view
    // that was not found.
    missingId: {
      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      BCTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vpDeviceList;
      ViewPager2 vpDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (vpDeviceList == null) {
        break missingId;
      }

      // Reached only when all three views exist; a root other than a LinearLayout fails this cast
      // with ClassCastException.
      return new ActivityHomeBaseBindDeviceBinding((LinearLayout) rootView, navBar, tabLayout,
          vpDeviceList);
    }
    // If tabLayout is missing, the message names tabLayout and vpDeviceList is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
