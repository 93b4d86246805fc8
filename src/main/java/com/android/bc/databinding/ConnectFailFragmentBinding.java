/*
 * Binds the connect_fail_fragment layout to twelve public final fields under a LinearLayout root:
 * a Button, a BCLoadButton, four text views, five LinearLayouts and the navigation bar. Both
 * inflate overloads create the tree from the resource and hand the root to bind. bind looks each
 * child up by id and only constructs the binding once all twelve exist. The first absent id ends
 * binding with a NullPointerException carrying its resource name, so no field of a returned
 * instance is null.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;

public final class ConnectFailFragmentBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout. getRoot() is its only accessor, and it returns the
   * inflated layout's root rather than any parent passed to inflate.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final BCLoadButton btnReconfig;

  @NonNull
  public final TextView checkNumberText;

  @NonNull
  public final TextView connectFailMoreHelpButton;

  @NonNull
  public final TextView connectFailSubhead;

  @NonNull
  public final LinearLayout connectFailTipsReboot;

  @NonNull
  public final LinearLayout connectFailTipsRouter;

  @NonNull
  public final TextView connectFailTitle;

  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final LinearLayout powerAdapterTipsLayout;

  @NonNull
  public final LinearLayout switchMobileNetworkTipsLayout;

  @NonNull
  public final LinearLayout switchWifiTipsLayout;

  /**
   * Private, so every instance comes out of bind with all twelve views already checked non-null.
   */
  private ConnectFailFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnExit,
      @NonNull BCLoadButton btnReconfig, @NonNull TextView checkNumberText,
      @NonNull TextView connectFailMoreHelpButton, @NonNull TextView connectFailSubhead,
      @NonNull LinearLayout connectFailTipsReboot, @NonNull LinearLayout connectFailTipsRouter,
      @NonNull TextView connectFailTitle, @NonNull BCNavigationBar nav,
      @NonNull LinearLayout powerAdapterTipsLayout,
      @NonNull LinearLayout switchMobileNetworkTipsLayout,
      @NonNull LinearLayout switchWifiTipsLayout) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnReconfig = btnReconfig;
    this.checkNumberText = checkNumberText;
    this.connectFailMoreHelpButton = connectFailMoreHelpButton;
    this.connectFailSubhead = connectFailSubhead;
    this.connectFailTipsReboot = connectFailTipsReboot;
    this.connectFailTipsRouter = connectFailTipsRouter;
    this.connectFailTitle = connectFailTitle;
    this.nav = nav;
    this.powerAdapterTipsLayout = powerAdapterTipsLayout;
    this.switchMobileNetworkTipsLayout = switchMobileNetworkTipsLayout;
    this.switchWifiTipsLayout = switchWifiTipsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectFailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the caller to add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectFailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root, which is what bind
    // needs; attaching is handled separately below.
    View root = inflater.inflate(R.layout.connect_fail_fragment, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a null parent must not be combined with true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectFailFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, id names it.
    int id;
    missingId: {
      id = R.id.btn_exit;
      // Typed as a plain Button. The generic lookup is cast at this assignment, so a view with
      // this id but of an unrelated class throws ClassCastException.
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_reconfig;
      BCLoadButton btnReconfig = ViewBindings.findChildViewById(rootView, id);
      if (btnReconfig == null) {
        break missingId;
      }

      id = R.id.check_number_text;
      TextView checkNumberText = ViewBindings.findChildViewById(rootView, id);
      if (checkNumberText == null) {
        break missingId;
      }

      id = R.id.connect_fail_more_help_button;
      TextView connectFailMoreHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (connectFailMoreHelpButton == null) {
        break missingId;
      }

      id = R.id.connect_fail_subhead;
      TextView connectFailSubhead = ViewBindings.findChildViewById(rootView, id);
      if (connectFailSubhead == null) {
        break missingId;
      }

      id = R.id.connect_fail_tips_reboot;
      LinearLayout connectFailTipsReboot = ViewBindings.findChildViewById(rootView, id);
      if (connectFailTipsReboot == null) {
        break missingId;
      }

      id = R.id.connect_fail_tips_router;
      LinearLayout connectFailTipsRouter = ViewBindings.findChildViewById(rootView, id);
      if (connectFailTipsRouter == null) {
        break missingId;
      }

      id = R.id.connect_fail_title;
      TextView connectFailTitle = ViewBindings.findChildViewById(rootView, id);
      if (connectFailTitle == null) {
        break missingId;
      }

      // This is the same R.id.nav constant the config_cloud_stream binding looks up. Each lookup
      // searches only within the rootView it is given, so the two layouts do not interfere.
      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.power_adapter_tips_layout;
      LinearLayout powerAdapterTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (powerAdapterTipsLayout == null) {
        break missingId;
      }

      id = R.id.switch_mobile_network_tips_layout;
      LinearLayout switchMobileNetworkTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchMobileNetworkTipsLayout == null) {
        break missingId;
      }

      // Ids are tried in alphabetical order of their names. If btn_exit and
      // switch_wifi_tips_layout are both absent, only btn_exit is named, and the next run reports
      // the other.
      id = R.id.switch_wifi_tips_layout;
      LinearLayout switchWifiTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchWifiTipsLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is called on a view that is not a
      // LinearLayout.
      return new ConnectFailFragmentBinding((LinearLayout) rootView, btnExit, btnReconfig,
          checkNumberText, connectFailMoreHelpButton, connectFailSubhead, connectFailTipsReboot,
          connectFailTipsRouter, connectFailTitle, nav, powerAdapterTipsLayout,
          switchMobileNetworkTipsLayout, switchWifiTipsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
