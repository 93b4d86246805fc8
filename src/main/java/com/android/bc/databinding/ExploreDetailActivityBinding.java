/*
 * Holds typed references to the views of the explore_detail_activity layout: a back button, a
 * title, a navigation bar, a BridgeWebView, and a loading area with a Lottie animation, failure
 * text and retry text. Both inflate overloads lead into bind, and bind is the only caller of the
 * private constructor. An instance therefore exists only once every required child has been found,
 * and bind throws a NullPointerException naming the first child it cannot find. No state is kept
 * beyond the view references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public final class ExploreDetailActivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout; the container field below holds this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivBackButton;

  @NonNull
  public final LinearLayout llLoadLayout;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final ConstraintLayout navigationLayout;

  @NonNull
  public final TextView tvLoadFailed;

  @NonNull
  public final TextView tvRetryButton;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final BridgeWebView webView;

  /**
   * Private so that only bind can build an instance, which means every field was checked and is
   * non-null.
   */
  private ExploreDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivBackButton,
      @NonNull LinearLayout llLoadLayout, @NonNull LottieAnimationView loadingAnimation,
      @NonNull ConstraintLayout navigationLayout, @NonNull TextView tvLoadFailed,
      @NonNull TextView tvRetryButton, @NonNull TextView tvTitle, @NonNull BridgeWebView webView) {
    this.rootView = rootView;
    this.container = container;
    this.ivBackButton = ivBackButton;
    this.llLoadLayout = llLoadLayout;
    this.loadingAnimation = loadingAnimation;
    this.navigationLayout = navigationLayout;
    this.tvLoadFailed = tvLoadFailed;
    this.tvRetryButton = tvRetryButton;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExploreDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must place getRoot() into a view
    // tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExploreDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, even when attachToParent is true; the explicit
    // addView below does the attaching, so a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.explore_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExploreDetailActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast rather than looked up, so container and getRoot() return the same view; a
      // root that is not a ConstraintLayout throws ClassCastException before any id is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Checks run in this fixed order, so when several views are missing only the earliest one
      // here is reported, for example ivBackButton rather than webView.
      id = R.id.ivBackButton;
      ImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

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

      id = R.id.navigationLayout;
      ConstraintLayout navigationLayout = ViewBindings.findChildViewById(rootView, id);
      if (navigationLayout == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      BridgeWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ExploreDetailActivityBinding((ConstraintLayout) rootView, container, ivBackButton,
          llLoadLayout, loadingAnimation, navigationLayout, tvLoadFailed, tvRetryButton, tvTitle,
          webView);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a full name such as package:id/webView so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
