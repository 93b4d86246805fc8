/*
 * Holds typed references to the views of the explore_layout layout: a BridgeWebView and a loading
 * area made of a LinearLayout, a Lottie animation, failure text and retry text. inflate leads into
 * bind, and bind alone calls the private constructor, so every field of a returned instance is
 * non-null. A missing child makes bind throw a NullPointerException that names its resource.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public final class ExploreLayoutBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot(); unlike the public fields it is taken by
   * cast, not by id lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llLoadLayout;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final TextView tvLoadFailed;

  @NonNull
  public final TextView tvRetryButton;

  @NonNull
  public final BridgeWebView webView;

  private ExploreLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llLoadLayout, @NonNull LottieAnimationView loadingAnimation,
      @NonNull TextView tvLoadFailed, @NonNull TextView tvRetryButton,
      @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.llLoadLayout = llLoadLayout;
    this.loadingAnimation = loadingAnimation;
    this.tvLoadFailed = tvLoadFailed;
    this.tvRetryButton = tvRetryButton;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller is responsible for adding getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call and done by addView below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.explore_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run llLoadLayout, loadingAnimation, tvLoadFailed, tvRetryButton, then webView; if
      // both tvLoadFailed and webView are missing, the exception names tvLoadFailed.
      id = R.id.llLoadLayout;
      LinearLayout llLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLoadLayout == null) {
        break missingId;
      }

      id = R.id.loadingAnimation;
      LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.tvLoadFailed;
      TextView tvLoadFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadFailed == null) {
        break missingId;
      }

      id = R.id.tvRetryButton;
      TextView tvRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (tvRetryButton == null) {
        break missingId;
      }

      id = R.id.webView;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups succeed, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException only when no child is missing.
      return new ExploreLayoutBinding((ConstraintLayout) rootView, llLoadLayout, loadingAnimation,
          tvLoadFailed, tvRetryButton, webView);
    }
    // Reached only through a break, with id holding the first missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
