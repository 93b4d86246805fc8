/*
 * Binds the rop_fragment_layout tree, a RelativeLayout root, to a navigation bar, a SurfaceView
 * preview and a ViewfinderView. inflate creates the tree and bind fetches the three views by ID,
 * returning a binding only when all are present and otherwise throwing with the first missing ID's
 * resource name.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.Zxing.view.ViewfinderView;
import com.bc.library.component.BCNavigationBar;

public final class RopFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BCNavigationBar captureNavigationBar;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final ViewfinderView viewfinderView;

  private RopFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BCNavigationBar captureNavigationBar, @NonNull SurfaceView previewView,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.captureNavigationBar = captureNavigationBar;
    this.previewView = previewView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RopFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the result is not in any hierarchy until the caller adds
    // getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RopFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it receives the view only when attachToParent is
    // true, and must then be non-null.
    View root = inflater.inflate(R.layout.rop_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RopFragmentLayoutBinding bind(@NonNull View rootView) {
    // The ID of each lookup is kept so a missing view can be reported by name.
    int id;
    // Order is capture_navigation_bar, preview_view, viewfinder_view; when preview_view is
    // missing, viewfinder_view is never looked up and the error names preview_view.
    missingId: {
      id = R.id.capture_navigation_bar;
      BCNavigationBar captureNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (captureNavigationBar == null) {
        break missingId;
      }

      id = R.id.preview_view;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // A root other than RelativeLayout fails this cast with ClassCastException.
      return new RopFragmentLayoutBinding((RelativeLayout) rootView, captureNavigationBar,
          previewView, viewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
