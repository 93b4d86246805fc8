/*
 * Binds device_list_frangment: a network tip text, a HeaderRecyclerView, a SwipeRefreshLayout and
 * a LinearLayout shown for the no-device case. inflate builds these from the layout and passes the
 * root to bind. bind finds each child once and stores it in a final field, so the views can be
 * reached directly after binding. Binding stops at the first absent ID and throws with that ID's
 * resource name.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.android.bc.R;
import com.android.bc.component.HeaderRecycler.HeaderRecyclerView;

public final class DeviceListFrangmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView networkTip;

  @NonNull
  public final HeaderRecyclerView rcyDeviceList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout whenNoDevice;

  private DeviceListFrangmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView networkTip, @NonNull HeaderRecyclerView rcyDeviceList,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull LinearLayout whenNoDevice) {
    this.rootView = rootView;
    this.networkTip = networkTip;
    this.rcyDeviceList = rcyDeviceList;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.whenNoDevice = whenNoDevice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceListFrangmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment; the caller places the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceListFrangmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so inflate returns the layout root, which bind then receives.
    // Manual attaching follows only when asked, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.device_list_frangment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListFrangmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.network_tip;
      TextView networkTip = rootView.findViewById(id);
      if (networkTip == null) {
        break missingId;
      }

      id = R.id.rcy_device_list;
      HeaderRecyclerView rcyDeviceList = rootView.findViewById(id);
      if (rcyDeviceList == null) {
        break missingId;
      }

      // Each id assignment precedes its lookup. For example, if swipe_refresh_layout is absent, id
      // equals R.id.swipe_refresh_layout at the break, and the when_no_device lookup is skipped.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.when_no_device;
      LinearLayout whenNoDevice = rootView.findViewById(id);
      if (whenNoDevice == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of another type throws ClassCastException.
      return new DeviceListFrangmentBinding((RelativeLayout) rootView, networkTip, rcyDeviceList,
          swipeRefreshLayout, whenNoDevice);
    }
    // getResourceName converts the failing int ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
