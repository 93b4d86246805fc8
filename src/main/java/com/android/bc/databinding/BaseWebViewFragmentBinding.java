/*
 * Binds the base_web_view_fragment layout: a LinearLayout root holding a navigation bar, a refresh
 * ImageView, a RelativeLayout, a ProgressBar and a BridgeWebView from the jsbridge library. bind
 * resolves these five ids in order and constructs the binding only when all are present. inflate
 * creates the tree and feeds its root to bind.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public final class BaseWebViewFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final RelativeLayout refreshLayout;

  @NonNull
  public final ProgressBar webProgress;

  /**
   * Typed as BridgeWebView, so a plain WebView under id web_view would make bind throw
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final BridgeWebView webView;

  private BaseWebViewFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BCNavigationBar navigationBar, @NonNull ImageView refreshButton,
      @NonNull RelativeLayout refreshLayout, @NonNull ProgressBar webProgress,
      @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.refreshButton = refreshButton;
    this.refreshLayout = refreshLayout;
    this.webProgress = webProgress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot build layout parameters from the root's layout_
    // attributes. Those attributes stay unapplied until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseWebViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_web_view_fragment, parent, false);
    // addView runs after inflation and before bind, so the returned binding's root is already
    // inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseWebViewFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The navigation bar is checked first, so a missing navigation_bar is reported even when
      // later views are absent too.
      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      RelativeLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.web_progress;
      ProgressBar webProgress = ViewBindings.findChildViewById(rootView, id);
      if (webProgress == null) {
        break missingId;
      }

      id = R.id.web_view;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new BaseWebViewFragmentBinding((LinearLayout) rootView, navigationBar, refreshButton,
          refreshLayout, webProgress, webView);
    }
    // Example: a layout lacking only web_progress passes the first three checks and breaks with id
    // set to R.id.web_progress. The thrown message then names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
