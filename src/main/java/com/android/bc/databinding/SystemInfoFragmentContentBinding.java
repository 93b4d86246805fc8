/*
 * Wraps the system_info_fragment_content layout: inflate builds the tree and hands the root to
 * bind, which requires one ListView below a LinearLayout root and returns an immutable holder
 * exposing both.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class SystemInfoFragmentContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView systemInfoListview;

  private SystemInfoFragmentContentBinding(@NonNull LinearLayout rootView,
      @NonNull ListView systemInfoListview) {
    this.rootView = rootView;
    this.systemInfoListview = systemInfoListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemInfoFragmentContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the overload with a null parent and no attaching, leaving the root without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemInfoFragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent just supplies layout params, and the addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.system_info_fragment_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemInfoFragmentContentBinding bind(@NonNull View rootView) {
    ListView systemInfoListview = ViewBindings.findChildViewById(rootView, R.id.system_info_listview);
    // Only the root's descendants are searched for system_info_listview; when none matches, the
    // NullPointerException carries that id's resource name.
    if (systemInfoListview == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.system_info_listview);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the inflated or supplied root to be a LinearLayout, otherwise this line
    // fails instead.
    return new SystemInfoFragmentContentBinding((LinearLayout) rootView, systemInfoListview);
  }
}
