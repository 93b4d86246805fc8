/*
 * Binds the product_register_web_fragment layout: a ConstraintLayout root holding a navigation bar
 * and a BridgeWebView, both found by id. inflate passes the new root to bind. bind returns a
 * binding only when both views exist and otherwise throws NullPointerException naming the missing
 * id.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public final class ProductRegisterWebFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final BridgeWebView webview;

  private ProductRegisterWebFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCNavigationBar nav, @NonNull BridgeWebView webview) {
    this.rootView = rootView;
    this.nav = nav;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductRegisterWebFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductRegisterWebFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind needs.
    View root = inflater.inflate(R.layout.product_register_web_fragment, parent, false);
    // Needs a non-null parent; a null parent with a true flag throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductRegisterWebFragmentBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // nav is looked up first, so when both views are absent the message names nav.
      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.webview;
      BridgeWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ProductRegisterWebFragmentBinding((ConstraintLayout) rootView, nav, webview);
    }
    // getResourceName gives the full package:type/entry name for whichever id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
