/*
 * Binds the cfg_access_camera_layout resource: a LinearLayout root holding two LinearLayout cards,
 * a TextView title and a BCNavigationBar. inflate creates the views and bind looks up each
 * required child below the root, throwing a NullPointerException that names the first missing id.
 * A returned instance only holds these final references, so the fields of one instance always
 * point at the same view tree.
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
import com.bc.library.component.BCNavigationBar;

public final class CfgAccessCameraLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAlreadyConnectCard;

  @NonNull
  public final LinearLayout llWifiCard;

  @NonNull
  public final TextView tvWifiTitle;

  @NonNull
  public final BCNavigationBar whetherConfigWifiNavigationBar;

  /**
   * Fields are assigned once here and never reassigned, so a binding stays tied to the view tree
   * it was built from.
   */
  private CfgAccessCameraLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAlreadyConnectCard, @NonNull LinearLayout llWifiCard,
      @NonNull TextView tvWifiTitle, @NonNull BCNavigationBar whetherConfigWifiNavigationBar) {
    this.rootView = rootView;
    this.llAlreadyConnectCard = llAlreadyConnectCard;
    this.llWifiCard = llWifiCard;
    this.tvWifiTitle = tvWifiTitle;
    this.whetherConfigWifiNavigationBar = whetherConfigWifiNavigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CfgAccessCameraLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CfgAccessCameraLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cfg_access_camera_layout, parent, false);
    // Adding the view after inflation, not through inflate's attachToRoot, lets bind receive the
    // inflated layout root itself in both branches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CfgAccessCameraLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // findChildViewById searches only below rootView, through its children; if rootView is not a
      // ViewGroup, every lookup returns null and this first id is the one reported.
      id = R.id.llAlreadyConnectCard;
      LinearLayout llAlreadyConnectCard = ViewBindings.findChildViewById(rootView, id);
      if (llAlreadyConnectCard == null) {
        break missingId;
      }

      id = R.id.llWifiCard;
      LinearLayout llWifiCard = ViewBindings.findChildViewById(rootView, id);
      if (llWifiCard == null) {
        break missingId;
      }

      id = R.id.tvWifiTitle;
      TextView tvWifiTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiTitle == null) {
        break missingId;
      }

      id = R.id.whether_config_wifi_navigation_bar;
      // The result type is taken from the variable, so a view with this id that is not a
      // BCNavigationBar throws ClassCastException on assignment instead of breaking out.
      BCNavigationBar whetherConfigWifiNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (whetherConfigWifiNavigationBar == null) {
        break missingId;
      }

      return new CfgAccessCameraLayoutBinding((LinearLayout) rootView, llAlreadyConnectCard,
          llWifiCard, tvWifiTitle, whetherConfigWifiNavigationBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
