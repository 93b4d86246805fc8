/*
 * Wraps the reorder_device_fragment resource. inflate builds the tree and passes its root to bind,
 * which looks up nav, rcy and tv in that order and stores them with the LinearLayout root. The
 * first absent view stops the lookups and bind throws, so a returned object never holds a null
 * field.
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
import com.bc.library.component.BCNavigationBar;

public final class ReorderDeviceFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final RecyclerView rcy;

  @NonNull
  public final TextView tv;

  private ReorderDeviceFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BCNavigationBar nav, @NonNull RecyclerView rcy, @NonNull TextView tv) {
    this.rootView = rootView;
    this.nav = nav;
    this.rcy = rcy;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReorderDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReorderDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params without adding the root
    // yet; addView below attaches it, so bind runs on the same root either way. A true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.reorder_device_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReorderDeviceFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // id is set before each search, so at any break it already names the view that was not
      // found.
      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.rcy;
      RecyclerView rcy = ViewBindings.findChildViewById(rootView, id);
      if (rcy == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // This requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ReorderDeviceFragmentBinding((LinearLayout) rootView, nav, rcy, tv);
    }
    // Example: nav and rcy found but tv absent leaves id at R.id.tv, so the message ends with tv's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
