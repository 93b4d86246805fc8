/*
 * Binds the iot_setting_fragment layout to typed fields. The inflate methods build the view tree
 * from that layout and hand its root to bind. bind looks up eleven child views by resource ID and
 * passes them, with the root, to the private constructor. The root must be a LinearLayout and
 * every child must be present, otherwise bind throws instead of returning a partly filled object.
 * The fields are final, so one instance stays tied to the single view tree it was bound from.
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
import com.android.bc.remoteConfig.common.RemoteConfigLoadView;
import com.android.bc.remoteConfig.setting.RemoteSettingTopCard;
import com.bc.library.component.BCNavigationBar;

public final class IotSettingFragmentBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its LinearLayout type, so callers do not need to
   * cast a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteConfigLoadView loadingView;

  @NonNull
  public final TextView logoutDeviceButton;

  @NonNull
  public final View logoutDividerLine;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final TextView plugDeleteButton;

  @NonNull
  public final TextView plugRebootButton;

  @NonNull
  public final TextView plugRestoreButton;

  @NonNull
  public final RecyclerView plugSettingRecycler;

  @NonNull
  public final LinearLayout resetNetworkLayout;

  @NonNull
  public final View restoreDivideLine;

  @NonNull
  public final RemoteSettingTopCard topCar;

  /**
   * Private, so bind is the only caller; it stores the references without checks because bind has
   * already rejected every null lookup.
   */
  private IotSettingFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteConfigLoadView loadingView, @NonNull TextView logoutDeviceButton,
      @NonNull View logoutDividerLine, @NonNull BCNavigationBar navigationBar,
      @NonNull TextView plugDeleteButton, @NonNull TextView plugRebootButton,
      @NonNull TextView plugRestoreButton, @NonNull RecyclerView plugSettingRecycler,
      @NonNull LinearLayout resetNetworkLayout, @NonNull View restoreDivideLine,
      @NonNull RemoteSettingTopCard topCar) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.logoutDeviceButton = logoutDeviceButton;
    this.logoutDividerLine = logoutDividerLine;
    this.navigationBar = navigationBar;
    this.plugDeleteButton = plugDeleteButton;
    this.plugRebootButton = plugRebootButton;
    this.plugRestoreButton = plugRestoreButton;
    this.plugSettingRecycler = plugSettingRecycler;
    this.resetNetworkLayout = resetNetworkLayout;
    this.restoreDivideLine = restoreDivideLine;
    this.topCar = topCar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IotSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no LayoutParams from a container and is attached nowhere; the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IotSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so inflate returns this layout's own root rather than the
    // parent. A given parent only supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.iot_setting_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails on this call with a NullPointerException;
      // the root is added before any child lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IotSettingFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block used as an early exit: each lookup sets id first, so a null result breaks out
    // with id naming the view that failed. Reaching the return inside the block means all eleven
    // were found.
    missingId: {
      id = R.id.loading_view;
      // findChildViewById searches only the views beneath rootView, and its result is cast to the
      // declared type, so a view with this ID of another class throws ClassCastException here
      // rather than breaking out.
      RemoteConfigLoadView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.logout_device_button;
      TextView logoutDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutDeviceButton == null) {
        break missingId;
      }

      id = R.id.logout_divider_line;
      View logoutDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (logoutDividerLine == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.plug_delete_button;
      TextView plugDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (plugDeleteButton == null) {
        break missingId;
      }

      id = R.id.plug_reboot_button;
      TextView plugRebootButton = ViewBindings.findChildViewById(rootView, id);
      if (plugRebootButton == null) {
        break missingId;
      }

      id = R.id.plug_restore_button;
      TextView plugRestoreButton = ViewBindings.findChildViewById(rootView, id);
      if (plugRestoreButton == null) {
        break missingId;
      }

      id = R.id.plug_setting_recycler;
      RecyclerView plugSettingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (plugSettingRecycler == null) {
        break missingId;
      }

      id = R.id.reset_network_layout;
      LinearLayout resetNetworkLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetNetworkLayout == null) {
        break missingId;
      }

      id = R.id.restore_divide_line;
      View restoreDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (restoreDivideLine == null) {
        break missingId;
      }

      id = R.id.top_car;
      RemoteSettingTopCard topCar = ViewBindings.findChildViewById(rootView, id);
      if (topCar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even after
      // every child was found.
      return new IotSettingFragmentBinding((LinearLayout) rootView, loadingView, logoutDeviceButton,
          logoutDividerLine, navigationBar, plugDeleteButton, plugRebootButton, plugRestoreButton,
          plugSettingRecycler, resetNetworkLayout, restoreDivideLine, topCar);
    }
    // Reached only through a break, and the search stops at the first miss. Example: if
    // plug_reboot_button and top_car are both absent, id holds R.id.plug_reboot_button and only
    // that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
