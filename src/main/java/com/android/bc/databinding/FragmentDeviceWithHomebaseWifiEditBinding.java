/*
 * Inflates the fragment_device_with_homebase_wifi_edit layout and holds its root with six inner
 * views: two CustomEditText fields, a LinearLayout, a BCNavigationBar, a TextView and a
 * DrawableAlignTextView. inflate and bind share one path. bind checks each id in turn and either
 * constructs the holder with every reference set, or stops at the first absent id and throws a
 * NullPointerException naming it.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.view.DrawableAlignTextView;
import com.bc.library.component.BCNavigationBar;
import com.bc.library.component.editText.CustomEditText;

public final class FragmentDeviceWithHomebaseWifiEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomEditText etPassword;

  @NonNull
  public final CustomEditText etSsid;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final DrawableAlignTextView tvWarning;

  /**
   * Takes only views bind has already found, and stores them without further checks.
   */
  private FragmentDeviceWithHomebaseWifiEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomEditText etPassword, @NonNull CustomEditText etSsid,
      @NonNull LinearLayout llContent, @NonNull BCNavigationBar navBar, @NonNull TextView tvHint,
      @NonNull DrawableAlignTextView tvWarning) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.etSsid = etSsid;
    this.llContent = llContent;
    this.navBar = navBar;
    this.tvHint = tvHint;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceWithHomebaseWifiEditBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root stands alone and its own
    // layout attributes yield no container params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceWithHomebaseWifiEditBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device_with_homebase_wifi_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceWithHomebaseWifiEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id is reassigned before each lookup so that, at any break, it names the lookup that just
    // failed. The throw below reads nothing else.
    missingId: {
      id = R.id.etPassword;
      CustomEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etSsid;
      CustomEditText etSsid = ViewBindings.findChildViewById(rootView, id);
      if (etSsid == null) {
        break missingId;
      }

      // Reached only after both edit fields were found. If either is absent, the search stops
      // before this point.
      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      DrawableAlignTextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      // All six lookups succeeded; the cast assumes the layout's root is a ConstraintLayout.
      return new FragmentDeviceWithHomebaseWifiEditBinding((ConstraintLayout) rootView, etPassword,
          etSsid, llContent, navBar, tvHint, tvWarning);
    }
    // Reaching here means some lookup broke out. A NullPointerException is thrown instead of
    // returning null, so no holder with a missing view is handed out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
