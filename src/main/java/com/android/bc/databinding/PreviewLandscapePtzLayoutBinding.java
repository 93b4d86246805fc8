/*
 * Binds the landscape PTZ layout's root RelativeLayout to eight children: three image buttons, two
 * linear layouts, a pan control view, a pan-and-tilt control view and a tip text view. inflate
 * builds the tree from R.layout.preview_landscape_ptz_layout and hands it to bind, and callers
 * holding an existing tree call bind directly. bind finds each child in a fixed order and returns
 * only when every one is present. Otherwise it throws NullPointerException naming the first
 * missing id. The private constructor stores all views once in final fields.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.player.consolefragment.view.PanAndTiltControlViewLandscape;
import com.android.bc.player.consolefragment.view.PanControlViewLandscape;

public final class PreviewLandscapePtzLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout. It is the view bind received, after a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView landscape3dLocation;

  @NonNull
  public final ImageView landscapeFocus;

  @NonNull
  public final ImageView landscapeZoom;

  @NonNull
  public final LinearLayout landscapeZoomAndFocusLayout;

  @NonNull
  public final LinearLayout llPreviewLandscape3dZoomTip;

  @NonNull
  public final PanControlViewLandscape previewLandscapePView;

  @NonNull
  public final PanAndTiltControlViewLandscape previewLandscapePtView;

  @NonNull
  public final TextView tvPreviewLandscape3dZoomTip;

  private PreviewLandscapePtzLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView landscape3dLocation, @NonNull ImageView landscapeFocus,
      @NonNull ImageView landscapeZoom, @NonNull LinearLayout landscapeZoomAndFocusLayout,
      @NonNull LinearLayout llPreviewLandscape3dZoomTip,
      @NonNull PanControlViewLandscape previewLandscapePView,
      @NonNull PanAndTiltControlViewLandscape previewLandscapePtView,
      @NonNull TextView tvPreviewLandscape3dZoomTip) {
    this.rootView = rootView;
    this.landscape3dLocation = landscape3dLocation;
    this.landscapeFocus = landscapeFocus;
    this.landscapeZoom = landscapeZoom;
    this.landscapeZoomAndFocusLayout = landscapeZoomAndFocusLayout;
    this.llPreviewLandscape3dZoomTip = llPreviewLandscape3dZoomTip;
    this.previewLandscapePView = previewLandscapePView;
    this.previewLandscapePtView = previewLandscapePtView;
    this.tvPreviewLandscape3dZoomTip = tvPreviewLandscape3dZoomTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewLandscapePtzLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root is built without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewLandscapePtzLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate's own call and done below. That means parent must be
    // non-null whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.preview_landscape_ptz_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewLandscapePtzLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress. After a break it identifies the view that
    // was missing, which the code after this block reports.
    missingId: {
      id = R.id.landscape_3d_location;
      ImageView landscape3dLocation = ViewBindings.findChildViewById(rootView, id);
      if (landscape3dLocation == null) {
        break missingId;
      }

      id = R.id.landscape_focus;
      ImageView landscapeFocus = ViewBindings.findChildViewById(rootView, id);
      if (landscapeFocus == null) {
        break missingId;
      }

      id = R.id.landscape_zoom;
      ImageView landscapeZoom = ViewBindings.findChildViewById(rootView, id);
      if (landscapeZoom == null) {
        break missingId;
      }

      id = R.id.landscape_zoom_and_focus_layout;
      LinearLayout landscapeZoomAndFocusLayout = ViewBindings.findChildViewById(rootView, id);
      if (landscapeZoomAndFocusLayout == null) {
        break missingId;
      }

      id = R.id.ll_preview_landscape_3d_zoom_tip;
      LinearLayout llPreviewLandscape3dZoomTip = ViewBindings.findChildViewById(rootView, id);
      if (llPreviewLandscape3dZoomTip == null) {
        break missingId;
      }

      id = R.id.preview_landscape_p_view;
      // Assigning the found view to this custom type casts it, so a view with this id of another
      // class throws ClassCastException rather than taking the missing-id path.
      PanControlViewLandscape previewLandscapePView = ViewBindings.findChildViewById(rootView, id);
      if (previewLandscapePView == null) {
        break missingId;
      }

      id = R.id.preview_landscape_pt_view;
      // Same lookup pattern, split over two lines only because of the type name's length.
      PanAndTiltControlViewLandscape previewLandscapePtView =
          ViewBindings.findChildViewById(rootView, id);
      if (previewLandscapePtView == null) {
        break missingId;
      }

      id = R.id.tv_preview_landscape_3d_zoom_tip;
      TextView tvPreviewLandscape3dZoomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewLandscape3dZoomTip == null) {
        break missingId;
      }

      // Reached only when all eight children were found. The root must be a RelativeLayout or this
      // cast throws.
      return new PreviewLandscapePtzLayoutBinding((RelativeLayout) rootView, landscape3dLocation,
          landscapeFocus, landscapeZoom, landscapeZoomAndFocusLayout, llPreviewLandscape3dZoomTip,
          previewLandscapePView, previewLandscapePtView, tvPreviewLandscape3dZoomTip);
    }
    // Maps the numeric id to its resource name for the exception message. For example, if the
    // focus view is absent, the message names landscape_focus, and the four later lookups never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
