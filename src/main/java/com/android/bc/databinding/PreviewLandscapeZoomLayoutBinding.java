/*
 * Binds the landscape zoom layout, whose root must be a ListenTouchLinearLayout, to its one
 * PTZZoomView child. inflate builds the tree from R.layout.preview_landscape_zoom_layout and
 * passes it to bind. bind throws NullPointerException naming the id if the zoom view is absent.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.ListenTouchLinearLayout;
import com.android.bc.component.PTZZoomView;

public final class PreviewLandscapeZoomLayoutBinding implements ViewBinding {
  @NonNull
  private final ListenTouchLinearLayout rootView;

  @NonNull
  public final PTZZoomView landscapePtzZoomView;

  private PreviewLandscapeZoomLayoutBinding(@NonNull ListenTouchLinearLayout rootView,
      @NonNull PTZZoomView landscapePtzZoomView) {
    this.rootView = rootView;
    this.landscapePtzZoomView = landscapePtzZoomView;
  }

  @Override
  @NonNull
  public ListenTouchLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewLandscapeZoomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewLandscapeZoomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. If attachToParent is true, parent must be non-null because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.preview_landscape_zoom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewLandscapeZoomLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.landscape_ptz_zoom_view;
      PTZZoomView landscapePtzZoomView = ViewBindings.findChildViewById(rootView, id);
      if (landscapePtzZoomView == null) {
        break missingId;
      }

      // getRoot later returns this same root, typed as ListenTouchLinearLayout. A root of any
      // other class fails here with ClassCastException.
      return new PreviewLandscapeZoomLayoutBinding((ListenTouchLinearLayout) rootView,
          landscapePtzZoomView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
