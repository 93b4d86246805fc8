/*
 * Binds the alarm_type_layout view tree to typed fields. inflate builds the tree from the layout
 * resource and hands its root to bind. bind looks up a BCNavigationBar and two SelectItemView rows
 * by ID and wraps them with the root LinearLayout. Callers reach the views through the public
 * final fields and the whole tree through getRoot.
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
import com.android.bc.component.SelectItemView;
import com.bc.library.component.BCNavigationBar;

public final class AlarmTypeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCNavigationBar bar;

  @NonNull
  public final SelectItemView motionOnlyItem;

  @NonNull
  public final SelectItemView motionWithPirItem;

  private AlarmTypeLayoutBinding(@NonNull LinearLayout rootView, @NonNull BCNavigationBar bar,
      @NonNull SelectItemView motionOnlyItem, @NonNull SelectItemView motionWithPirItem) {
    this.rootView = rootView;
    this.bar = bar;
    this.motionOnlyItem = motionOnlyItem;
    this.motionWithPirItem = motionWithPirItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false, so the parent only supplies layout
    // parameters. Attaching is done by hand below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.alarm_type_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmTypeLayoutBinding bind(@NonNull View rootView) {
    // id always holds the ID most recently looked up, so after a break it names the view that was
    // missing. The order of the lookups decides which ID is reported when several views are
    // absent.
    int id;
    missingId: {
      id = R.id.bar;
      BCNavigationBar bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.motion_only_item;
      SelectItemView motionOnlyItem = ViewBindings.findChildViewById(rootView, id);
      if (motionOnlyItem == null) {
        break missingId;
      }

      id = R.id.motion_with_pir_item;
      SelectItemView motionWithPirItem = ViewBindings.findChildViewById(rootView, id);
      if (motionWithPirItem == null) {
        break missingId;
      }

      return new AlarmTypeLayoutBinding((LinearLayout) rootView, bar, motionOnlyItem,
          motionWithPirItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
