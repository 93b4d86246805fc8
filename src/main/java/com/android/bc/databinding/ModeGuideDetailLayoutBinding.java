/*
 * Binds mode_guide_detail_layout, a LinearLayout with a close image, an ActionGroupCircleImg icon,
 * a RecyclerView and two text views, to typed fields. inflate produces the tree and passes its
 * root to bind. bind looks up the five children by id in order and constructs the binding only
 * when all of them are present, so every field is non-null.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.ActionGroupCircleImg;

public final class ModeGuideDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView modeDetailCloseButton;

  @NonNull
  public final ActionGroupCircleImg modeGuideDetailIconImage;

  @NonNull
  public final RecyclerView modeGuideDetailRecyclerView;

  @NonNull
  public final TextView modeGuideDetailTextView;

  @NonNull
  public final TextView noCamTv;

  /**
   * Private so that instances come only from bind, once all five children are found.
   */
  private ModeGuideDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView modeDetailCloseButton, @NonNull ActionGroupCircleImg modeGuideDetailIconImage,
      @NonNull RecyclerView modeGuideDetailRecyclerView, @NonNull TextView modeGuideDetailTextView,
      @NonNull TextView noCamTv) {
    this.rootView = rootView;
    this.modeDetailCloseButton = modeDetailCloseButton;
    this.modeGuideDetailIconImage = modeGuideDetailIconImage;
    this.modeGuideDetailRecyclerView = modeGuideDetailRecyclerView;
    this.modeGuideDetailTextView = modeGuideDetailTextView;
    this.noCamTv = noCamTv;
  }

  /**
   * Returns the LinearLayout that bind received, not a newly inflated one.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeGuideDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeGuideDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; a given parent only supplies
    // layout params for it.
    View root = inflater.inflate(R.layout.mode_guide_detail_layout, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeGuideDetailLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Each id is recorded before its result is tested, so if mode_guide_detail_recyclerView and
    // no_cam_tv are both missing, the message names mode_guide_detail_recyclerView, which is
    // checked first.
    missingId: {
      id = R.id.mode_detail_close_button;
      ImageView modeDetailCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (modeDetailCloseButton == null) {
        break missingId;
      }

      id = R.id.mode_guide_detail_icon_image;
      // The generic lookup takes its type from this variable, so a view with this id but a
      // different class throws ClassCastException here.
      ActionGroupCircleImg modeGuideDetailIconImage = ViewBindings.findChildViewById(rootView, id);
      if (modeGuideDetailIconImage == null) {
        break missingId;
      }

      id = R.id.mode_guide_detail_recyclerView;
      RecyclerView modeGuideDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (modeGuideDetailRecyclerView == null) {
        break missingId;
      }

      id = R.id.mode_guide_detail_textView;
      TextView modeGuideDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (modeGuideDetailTextView == null) {
        break missingId;
      }

      id = R.id.no_cam_tv;
      TextView noCamTv = ViewBindings.findChildViewById(rootView, id);
      if (noCamTv == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root of the wrong type fails here
      // with ClassCastException.
      return new ModeGuideDetailLayoutBinding((LinearLayout) rootView, modeDetailCloseButton,
          modeGuideDetailIconImage, modeGuideDetailRecyclerView, modeGuideDetailTextView, noCamTv);
    }
    // Converts the remaining id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
