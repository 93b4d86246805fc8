/*
 * Wraps the repeater connect-info layout, a navigation bar and a RecyclerView, in one object
 * holding typed references to both and to the root. inflate inflates without attaching, optionally
 * adds the root to parent, and hands the tree to bind, which looks up the two ids in order and
 * throws on the first one missing.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class RepeaterConnectInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final RecyclerView rvConnectInfo;

  private RepeaterConnectInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCNavigationBar navigationBar, @NonNull RecyclerView rvConnectInfo) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.rvConnectInfo = rvConnectInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepeaterConnectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepeaterConnectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; any attachment happens through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.repeater_connect_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepeaterConnectInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // If navigationBar is absent, id still equals R.id.navigationBar when the break skips the
    // return, so the error names it and rv_connectInfo is never looked up.
    missingId: {
      id = R.id.navigationBar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.rv_connectInfo;
      RecyclerView rvConnectInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvConnectInfo == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new RepeaterConnectInfoBinding((ConstraintLayout) rootView, navigationBar,
          rvConnectInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
