/*
 * Binds the tl_settings_fragment resource, rooted at a LinearLayout, to five required children: an
 * image, a Lottie animation view, a BCNavigationBar and two text views. The inflate methods
 * inflate the resource and hand the root to bind. bind looks up each child, fails on the first
 * missing one, and only then builds the object.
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

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class TlSettingsFragmentBinding implements ViewBinding {
  /**
   * The bound root view, as a LinearLayout; getRoot returns this same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imRemoteToggle;

  @NonNull
  public final LottieAnimationView loadView;

  @NonNull
  public final BCNavigationBar nav;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvRemoteToggle;

  private TlSettingsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imRemoteToggle, @NonNull LottieAnimationView loadView,
      @NonNull BCNavigationBar nav, @NonNull TextView tvExplain, @NonNull TextView tvRemoteToggle) {
    this.rootView = rootView;
    this.imRemoteToggle = imRemoteToggle;
    this.loadView = loadView;
    this.nav = nav;
    this.tvExplain = tvExplain;
    this.tvRemoteToggle = tvRemoteToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TlSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TlSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root itself is returned. When requested, it is
    // attached manually next, which throws if parent is null.
    View root = inflater.inflate(R.layout.tl_settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TlSettingsFragmentBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.im_remote_toggle;
      // Lookups run in the order of the fields. When several IDs are missing, im_remote_toggle is
      // reported before the later ones.
      ImageView imRemoteToggle = ViewBindings.findChildViewById(rootView, id);
      if (imRemoteToggle == null) {
        break missingId;
      }

      id = R.id.load_view;
      LottieAnimationView loadView = ViewBindings.findChildViewById(rootView, id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.nav;
      // The result is cast to BCNavigationBar by generic inference, so a view of another class
      // with this ID throws ClassCastException rather than being reported as missing.
      BCNavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tv_remote_toggle;
      TextView tvRemoteToggle = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteToggle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root type throws ClassCastException here.
      return new TlSettingsFragmentBinding((LinearLayout) rootView, imRemoteToggle, loadView, nav,
          tvExplain, tvRemoteToggle);
    }
    // id still holds the ID whose lookup failed. Its resource name becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
