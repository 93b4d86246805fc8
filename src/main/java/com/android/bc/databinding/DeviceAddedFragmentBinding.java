/*
 * Gives typed access to the views of the device_added_fragment layout. Both inflate overloads
 * build the tree from that layout and pass it to bind. bind finds five required children under a
 * LinearLayout root and stores them in public final fields. A caller can also call bind directly
 * with a root inflated elsewhere. In every path, a missing child stops construction with a
 * NullPointerException that names its resource, so a returned instance has every field filled.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCLoadButton;
import com.bc.library.component.BCNavigationBar;

/**
 * Instances come only from bind, because the constructor is private. Each field is set once and
 * points at a view inside the tree that getRoot returns.
 */
public final class DeviceAddedFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BCLoadButton btnBack;

  @NonNull
  public final TextView deviceBoundSupport;

  @NonNull
  public final ImageView imCamera;

  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final TextView tvBoundTips;

  private DeviceAddedFragmentBinding(@NonNull LinearLayout rootView, @NonNull BCLoadButton btnBack,
      @NonNull TextView deviceBoundSupport, @NonNull ImageView imCamera,
      @NonNull BCNavigationBar nav, @NonNull TextView tvBoundTips) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.deviceBoundSupport = deviceBoundSupport;
    this.imCamera = imCamera;
    this.nav = nav;
    this.tvBoundTips = tvBoundTips;
  }

  /**
   * Covariant override of ViewBinding.getRoot that returns the root with its concrete LinearLayout
   * type, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceAddedFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceAddedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters.
    // Attaching happens on the next line instead. Passing true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.device_added_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceAddedFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_back;
      BCLoadButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.device_bound_support;
      TextView deviceBoundSupport = ViewBindings.findChildViewById(rootView, id);
      if (deviceBoundSupport == null) {
        break missingId;
      }

      id = R.id.im_camera;
      ImageView imCamera = ViewBindings.findChildViewById(rootView, id);
      if (imCamera == null) {
        break missingId;
      }

      id = R.id.nav;
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.tv_bound_tips;
      TextView tvBoundTips = ViewBindings.findChildViewById(rootView, id);
      if (tvBoundTips == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. A root of another type throws
      // ClassCastException here, after all five lookups have succeeded.
      return new DeviceAddedFragmentBinding((LinearLayout) rootView, btnBack, deviceBoundSupport,
          imCamera, nav, tvBoundTips);
    }
    // id still holds the value assigned just before the failing lookup. For example, with both
    // btn_back and nav absent, the message names btn_back, the first one checked. getResourceName
    // turns the integer into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
