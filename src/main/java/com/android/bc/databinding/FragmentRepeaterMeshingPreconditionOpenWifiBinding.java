/*
 * Holds typed references to the views of the fragment_repeater_meshing_precondition_open_wifi
 * layout: a button, an image, a navigation bar and two text views, with the ConstraintLayout root
 * returned by getRoot. Either inflate overload builds the view tree and hands its root to bind.
 * bind finds each required child by id and calls the private constructor only once all five are
 * found. A caller that already inflated the layout can call bind directly.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.bralerex.design.component.button.BCButton;

public final class FragmentRepeaterMeshingPreconditionOpenWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCButton btNext;

  @NonNull
  public final ImageView ivWifiIcon;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final TextView tvWifiTips;

  @NonNull
  public final TextView tvWifiTitle;

  /**
   * Private so that every instance comes from bind, where each argument has already been checked
   * for null.
   */
  private FragmentRepeaterMeshingPreconditionOpenWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCButton btNext, @NonNull ImageView ivWifiIcon, @NonNull BCNavigationBar navBar,
      @NonNull TextView tvWifiTips, @NonNull TextView tvWifiTitle) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.ivWifiIcon = ivWifiIcon;
    this.navBar = navBar;
    this.tvWifiTips = tvWifiTips;
    this.tvWifiTitle = tvWifiTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepeaterMeshingPreconditionOpenWifiBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepeaterMeshingPreconditionOpenWifiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater would otherwise
    // return the parent instead of the layout's own root, and bind needs that root. The parent
    // still supplies the layout parameters. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_repeater_meshing_precondition_open_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepeaterMeshingPreconditionOpenWifiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and id always holds the id being tried, so a break leaves the
    // first missing id behind. For example, if only tv_wifi_tips is absent, the three earlier
    // views are found and the message names tv_wifi_tips.
    missingId: {
      id = R.id.btNext;
      BCButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.iv_wifi_icon;
      ImageView ivWifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiIcon == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tv_wifi_tips;
      TextView tvWifiTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiTips == null) {
        break missingId;
      }

      id = R.id.tv_wifi_title;
      TextView tvWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiTitle == null) {
        break missingId;
      }

      return new FragmentRepeaterMeshingPreconditionOpenWifiBinding((ConstraintLayout) rootView,
          btNext, ivWifiIcon, navBar, tvWifiTips, tvWifiTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
