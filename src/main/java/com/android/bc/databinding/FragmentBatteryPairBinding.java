/*
 * Binds the eight views of the fragment_battery_pair layout to typed final fields: a SurfaceView
 * with a ViewfinderView, a text input with a clear icon, a flash group with icon and tip, and a
 * navigation bar. Inflation and binding follow the same path as the battery pack binding: inflate
 * delegates to bind, which looks up all eight IDs in order and builds the object only if each one
 * is found; otherwise it throws, naming the first missing ID.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.Zxing.view.ViewfinderView;
import com.bc.library.component.BCNavigationBar;

public final class FragmentBatteryPairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFlash;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final TextView tvFlashTip;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * The parameter order must match the call in bind, since ivClear and ivFlash are both ImageViews
   * and swapping them would bind the wrong views without any error.
   */
  private FragmentBatteryPairBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFlash, @NonNull EditText etInput, @NonNull ImageView ivClear,
      @NonNull ImageView ivFlash, @NonNull BCNavigationBar navBar,
      @NonNull SurfaceView previewView, @NonNull TextView tvFlashTip,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.clFlash = clFlash;
    this.etInput = etInput;
    this.ivClear = ivClear;
    this.ivFlash = ivFlash;
    this.navBar = navBar;
    this.previewView = previewView;
    this.tvFlashTip = tvFlashTip;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBatteryPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatteryPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is done by addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_battery_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatteryPairBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any break jumps to the throw with id set to the view that failed; for example, with
    // previewView absent the five earlier lookups succeed, and the message names previewView even
    // if viewfinderView is also missing.
    missingId: {
      id = R.id.clFlash;
      ConstraintLayout clFlash = ViewBindings.findChildViewById(rootView, id);
      if (clFlash == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivFlash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.previewView;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.tvFlashTip;
      TextView tvFlashTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashTip == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The root has no public field of its own here, so getRoot is the only way to reach it; the
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentBatteryPairBinding((ConstraintLayout) rootView, clFlash, etInput, ivClear,
          ivFlash, navBar, previewView, tvFlashTip, viewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
