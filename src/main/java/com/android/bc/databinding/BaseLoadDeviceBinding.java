/*
 * Binds the base_load_device layout, whose root is a ConstraintLayout, to typed fields. These
 * include a Lottie animation, a toggle button, hint text and two alternative loading containers.
 * inflate creates the tree and optionally attaches it to a parent, then calls bind. bind looks up
 * each child id in sequence and constructs the binding only when all eight are found. Otherwise it
 * throws with the resource name of the first missing one.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.google.android.material.button.MaterialButton;

/**
 * Unlike the LinearLayout-rooted bindings, getRoot here returns ConstraintLayout, so callers get
 * that concrete type.
 */
public final class BaseLoadDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final MaterialButton btnToggle;

  @NonNull
  public final ConstraintLayout hintContainer;

  @NonNull
  public final LoadDataView loadingDataView;

  /**
   * loadingStyle1 and loadingStyle2 are distinct containers with different types, ConstraintLayout
   * and FrameLayout. bind requires both to exist, whichever one is shown.
   */
  @NonNull
  public final ConstraintLayout loadingStyle1;

  @NonNull
  public final FrameLayout loadingStyle2;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLoadingText;

  private BaseLoadDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull MaterialButton btnToggle,
      @NonNull ConstraintLayout hintContainer, @NonNull LoadDataView loadingDataView,
      @NonNull ConstraintLayout loadingStyle1, @NonNull FrameLayout loadingStyle2,
      @NonNull TextView tvHint, @NonNull TextView tvLoadingText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnToggle = btnToggle;
    this.hintContainer = hintContainer;
    this.loadingDataView = loadingDataView;
    this.loadingStyle1 = loadingStyle1;
    this.loadingStyle2 = loadingStyle2;
    this.tvHint = tvHint;
    this.tvLoadingText = tvLoadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLoadDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, leaving the root's layout attributes unresolved until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLoadDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the ConstraintLayout root itself. Adding to the
    // parent happens afterwards when requested.
    View root = inflater.inflate(R.layout.base_load_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLoadDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup exits here with id naming that view, and later lookups are skipped. For
    // example, a missing btn_toggle is reported even if tv_hint is also absent.
    missingId: {
      // The ids animationView and hintContainer use camelCase while the rest use underscores. The
      // lookup needs the exact names as declared in the layout.
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btn_toggle;
      MaterialButton btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      id = R.id.hintContainer;
      ConstraintLayout hintContainer = ViewBindings.findChildViewById(rootView, id);
      if (hintContainer == null) {
        break missingId;
      }

      id = R.id.loading_data_view;
      LoadDataView loadingDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadingDataView == null) {
        break missingId;
      }

      id = R.id.loading_style_1;
      ConstraintLayout loadingStyle1 = ViewBindings.findChildViewById(rootView, id);
      if (loadingStyle1 == null) {
        break missingId;
      }

      id = R.id.loading_style_2;
      FrameLayout loadingStyle2 = ViewBindings.findChildViewById(rootView, id);
      if (loadingStyle2 == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      TextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so the layout's top element must be that class
      // or this cast throws.
      return new BaseLoadDeviceBinding((ConstraintLayout) rootView, animationView, btnToggle,
          hintContainer, loadingDataView, loadingStyle1, loadingStyle2, tvHint, tvLoadingText);
    }
    // Converts the failing id into its full resource name so the exception below names the exact
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
