/*
 * Binds the link_schedule_layout views, an AlarmOverviewView and a navigation bar under a
 * LinearLayout root, to typed fields. The inflate overloads inflate the layout and pass its root
 * to bind. bind looks up both children in order and throws if either is missing. The holder's
 * fields never change, and getRoot returns the root passed to bind.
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
import com.android.bc.component.AlarmOverviewView;
import com.bc.library.component.BCNavigationBar;

public final class LinkScheduleLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlarmOverviewView linkScheduleView;

  @NonNull
  public final BCNavigationBar navigationBar;

  private LinkScheduleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AlarmOverviewView linkScheduleView, @NonNull BCNavigationBar navigationBar) {
    this.rootView = rootView;
    this.linkScheduleView = linkScheduleView;
    this.navigationBar = navigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkScheduleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkScheduleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. Attaching is done by the addView call
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.link_schedule_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkScheduleLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id always holds the ID being looked up, so a break leaves it naming the missing view. When
    // both views are absent, link_schedule_view is reported because it is checked first.
    missingId: {
      id = R.id.link_schedule_view;
      // Only presence of the ID is checked. A view with this ID that is not an AlarmOverviewView
      // fails with ClassCastException instead of the missing-view error.
      AlarmOverviewView linkScheduleView = ViewBindings.findChildViewById(rootView, id);
      if (linkScheduleView == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // The cast to LinearLayout is unchecked and throws ClassCastException for any other root
      // type.
      return new LinkScheduleLayoutBinding((LinearLayout) rootView, linkScheduleView, navigationBar);
    }
    // Reached only through a break. The numeric ID becomes its resource name in the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
