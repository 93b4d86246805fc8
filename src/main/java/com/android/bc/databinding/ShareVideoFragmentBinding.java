/*
 * Binds the share_video_fragment layout, whose root is a LinearLayout, to three required children:
 * nav, webProgress and webView. Callers go through inflate, which ends in bind, or call bind on a
 * root they already hold. bind resolves the three IDs in order and builds the object only when all
 * are found, so each field is non-null afterwards.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public final class ShareVideoFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final ProgressBar webProgress;

  @NonNull
  public final BridgeWebView webView;

  private ShareVideoFragmentBinding(@NonNull LinearLayout rootView, @NonNull BCNavigationBar nav,
      @NonNull ProgressBar webProgress, @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.nav = nav;
    this.webProgress = webProgress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is passed with attachToRoot false, so the root takes layout params from it
    // while attaching is left to the step below.
    View root = inflater.inflate(R.layout.share_video_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareVideoFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to that view's ID; if nav and
    // web_progress exist but webView does not, the message carries webView's resource name.
    missingId: {
      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.web_progress;
      ProgressBar webProgress = ViewBindings.findChildViewById(rootView, id);
      if (webProgress == null) {
        break missingId;
      }

      id = R.id.webView;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ShareVideoFragmentBinding((LinearLayout) rootView, nav, webProgress, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
