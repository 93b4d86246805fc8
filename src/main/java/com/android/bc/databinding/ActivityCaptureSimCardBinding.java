/*
 * Binds the views of the activity_capture_sim_card layout to typed fields so callers can skip
 * repeated id lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind resolves five child views in a fixed order and throws on the first one it cannot find.
 * getRoot then returns the layout's top-level ConstraintLayout.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.Zxing.view.ViewfinderView;

/**
 * Instances exist only through bind, so every field is non-null once a binding is returned and
 * never changes afterwards.
 */
public final class ActivityCaptureSimCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFlash;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final TextView tvFlashTip;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ActivityCaptureSimCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFlash, @NonNull ImageView ivFlash,
      @NonNull SurfaceView previewView, @NonNull TextView tvFlashTip,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.clFlash = clFlash;
    this.ivFlash = ivFlash;
    this.previewView = previewView;
    this.tvFlashTip = tvFlashTip;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static ActivityCaptureSimCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureSimCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still lets it build the root's layout params for that parent, and the addView below does the
    // attaching. If attachToParent is true while parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_capture_sim_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureSimCardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: if clFlash and ivFlash resolve but preview_view does not, id still holds
    // R.id.preview_view at the break, so the error names that view.
    missingId: {
      id = R.id.clFlash;
      ConstraintLayout clFlash = ViewBindings.findChildViewById(rootView, id);
      if (clFlash == null) {
        break missingId;
      }

      id = R.id.ivFlash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.preview_view;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.tvFlashTip;
      TextView tvFlashTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashTip == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityCaptureSimCardBinding((ConstraintLayout) rootView, clFlash, ivFlash,
          previewView, tvFlashTip, viewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
