/*
 * Binds the fragment_wifi_connect_scan_qr_help layout to typed fields. Both inflate overloads
 * build the view tree from the layout resource and pass its root to bind, which looks up five
 * required children by id and only then calls the private constructor. Callers therefore get
 * either a fully populated binding or an exception, never a partly filled one. The root stays
 * private and is reached through getRoot.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class FragmentWifiConnectScanQrHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final TextView tvScanNow;

  @NonNull
  public final VideoView videoView;

  private FragmentWifiConnectScanQrHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHelp, @NonNull LinearLayout llTip, @NonNull BCNavigationBar navBar,
      @NonNull TextView tvScanNow, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.ivHelp = ivHelp;
    this.llTip = llTip;
    this.navBar = navBar;
    this.tvScanNow = tvScanNow;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the root gets no parent layout params and stays
   * detached.
   */
  @NonNull
  public static FragmentWifiConnectScanQrHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWifiConnectScanQrHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root, which bind needs, rather
    // than the parent. The parent, when given, still supplies layout params. Because the view is
    // attached by hand below, parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wifi_connect_scan_qr_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWifiConnectScanQrHelpBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that breaking out of the block on a miss still knows which
    // view was absent.
    int id;
    missingId: {
      id = R.id.ivHelp;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.llTip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tvScanNow;
      TextView tvScanNow = ViewBindings.findChildViewById(rootView, id);
      if (tvScanNow == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout fails here with
      // ClassCastException instead of the missing-view message.
      return new FragmentWifiConnectScanQrHelpBinding((ConstraintLayout) rootView, ivHelp, llTip,
          navBar, tvScanNow, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
