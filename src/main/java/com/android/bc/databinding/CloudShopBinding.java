/*
 * Binds the five required views of the cloud_shop layout, whose root is a LinearLayout, to typed
 * fields. inflate creates the layout from R.layout.cloud_shop and calls bind. bind finds each view
 * by ID in a fixed order and either returns a filled binding or throws, naming the first ID not
 * found.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public final class CloudShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addDeviceLayout;

  /**
   * This field and webView are both typed BridgeWebView, and each is found by its own ID, so they
   * refer to two different views in the tree.
   */
  @NonNull
  public final BridgeWebView alipayWebView;

  @NonNull
  public final BCLoadButton btnAddDevice;

  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final BridgeWebView webView;

  private CloudShopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addDeviceLayout,
      @NonNull BridgeWebView alipayWebView, @NonNull BCLoadButton btnAddDevice,
      @NonNull BCNavigationBar nav, @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.addDeviceLayout = addDeviceLayout;
    this.alipayWebView = alipayWebView;
    this.btnAddDevice = btnAddDevice;
    this.nav = nav;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when present, only provides layout params during inflation. The root is added to
   * it afterwards if attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static CloudShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloud_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudShopBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view, so the error names its ID.
    int id;
    missingId: {
      id = R.id.add_device_layout;
      LinearLayout addDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (addDeviceLayout == null) {
        break missingId;
      }

      // alipay_webView and webView are checked separately, so the message tells which of the two
      // same-typed views is missing.
      id = R.id.alipay_webView;
      BridgeWebView alipayWebView = ViewBindings.findChildViewById(rootView, id);
      if (alipayWebView == null) {
        break missingId;
      }

      id = R.id.btn_add_device;
      BCLoadButton btnAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDevice == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.webView;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Arguments follow the constructor order. alipayWebView and webView share a type, so
      // exchanging them would compile and bind each field to the other's view.
      return new CloudShopBinding((LinearLayout) rootView, addDeviceLayout, alipayWebView,
          btnAddDevice, nav, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
