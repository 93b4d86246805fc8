/*
 * Binds the set_samba_fragment layout: a LinearLayout root with a RemoteToggleView, a
 * LoadDataView, a navigation bar and a TextView, all required. Both inflate overloads inflate
 * without attaching, add the root to the parent only on request, and pass it to bind. bind
 * resolves the four children in declaration order and builds the holder only when all are found.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.RemoteToggleView;

public final class SetSambaFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteToggleView enableItem;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final TextView tvInfo;

  private SetSambaFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteToggleView enableItem, @NonNull LoadDataView loadDataView,
      @NonNull BCNavigationBar nav, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.enableItem = enableItem;
    this.loadDataView = loadDataView;
    this.nav = nav;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetSambaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetSambaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is left to the explicit step below.
    View root = inflater.inflate(R.layout.set_samba_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetSambaFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Example: if nav is the only missing child, the first two lookups succeed and id becomes
    // R.id.nav. The break skips tv_info, and the exception names nav.
    missingId: {
      id = R.id.enable_item;
      RemoteToggleView enableItem = ViewBindings.findChildViewById(rootView, id);
      if (enableItem == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise ClassCastException is thrown here.
      return new SetSambaFragmentBinding((LinearLayout) rootView, enableItem, loadDataView, nav,
          tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
