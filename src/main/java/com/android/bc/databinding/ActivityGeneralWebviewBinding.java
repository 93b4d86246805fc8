/*
 * Binds the activity_general_webview layout to four typed views under a ConstraintLayout root: a
 * LoadDataView, a BCNavigationBar, a ProgressBar and a BridgeWebView. inflate hands the inflated
 * root to bind, which resolves loadDataView, navigation_bar, pbLoadding and web_view in that
 * order. bind throws on the first one absent, so a returned binding holds all four views.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public final class ActivityGeneralWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final ProgressBar pbLoadding;

  @NonNull
  public final BridgeWebView webView;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private ActivityGeneralWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadDataView loadDataView, @NonNull BCNavigationBar navigationBar,
      @NonNull ProgressBar pbLoadding, @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.loadDataView = loadDataView;
    this.navigationBar = navigationBar;
    this.pbLoadding = pbLoadding;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment; the root carries no container layout params.
   */
  @NonNull
  public static ActivityGeneralWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneralWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView rather than by the inflater, so bind receives the layout
    // root. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_general_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeneralWebviewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: if loadDataView and navigation_bar resolve but pbLoadding does not, the break
    // leaves id at R.id.pbLoadding and web_view is never searched.
    missingId: {
      id = R.id.loadDataView;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.pbLoadding;
      ProgressBar pbLoadding = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadding == null) {
        break missingId;
      }

      id = R.id.web_view;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityGeneralWebviewBinding((ConstraintLayout) rootView, loadDataView,
          navigationBar, pbLoadding, webView);
    }
    // The resource name, not the raw int, goes into the message so the absent view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
