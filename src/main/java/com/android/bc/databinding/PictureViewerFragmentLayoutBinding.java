/*
 * Wraps the picture-viewer fragment layout: a FrameLayout root containing a PhotoViewPager, with
 * both exposed as fields. The inflate overloads create the tree and hand the root to bind. bind
 * checks for the pager and throws if it is absent.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.album.photoview.PhotoViewPager;

public final class PictureViewerFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, not to a separate child, so both fields point at one
   * view.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final PhotoViewPager pictureViewerViewPager;

  private PictureViewerFragmentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull PhotoViewPager pictureViewerViewPager) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.pictureViewerViewPager = pictureViewerViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PictureViewerFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PictureViewerFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; attaching is done below on request,
    // and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.picture_viewer_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PictureViewerFragmentLayoutBinding bind(@NonNull View rootView) {
    // The root view itself serves as the container; the pager child is required.
    FrameLayout flContainer = (FrameLayout) rootView;

    // The root cast above runs before any lookup, so a root that is not a FrameLayout throws
    // ClassCastException even when the pager is present.
    int id;
    missingId: {
      id = R.id.picture_viewer_view_pager;
      // findChildViewById searches the views below the root, not the root itself, so the pager has
      // to be a descendant.
      PhotoViewPager pictureViewerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (pictureViewerViewPager == null) {
        break missingId;
      }

      return new PictureViewerFragmentLayoutBinding((FrameLayout) rootView, flContainer,
          pictureViewerViewPager);
    }
    // Reached only when the pager lookup fails; getResourceName turns the numeric ID into its
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
