/*
 * Binds four child views (an ImageView, a LottieAnimationView and two TextViews) to a container
 * that already exists. inflate adds the layout's views straight into parent and then binds parent
 * itself, so getRoot returns the caller's container rather than a new view. bind checks the
 * children in field order and throws on the first one that is absent.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;

public final class ViewHomeHubStateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final LottieAnimationView lavLoading;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvState;

  private ViewHomeHubStateBinding(@NonNull View rootView, @NonNull ImageView ivState,
      @NonNull LottieAnimationView lavLoading, @NonNull TextView tvHelp,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivState = ivState;
    this.lavLoading = lavLoading;
    this.tvHelp = tvHelp;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public View getRoot() {
    // This is whatever view was passed to bind; after inflate it is the parent the views were
    // added to.
    return rootView;
  }

  @NonNull
  public static ViewHomeHubStateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check throws even though the parameter is marked NonNull, because inflating with no
    // parent would leave no root to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate adds the new views to parent, so bind can
    // then find them by searching parent.
    inflater.inflate(R.layout.view_home_hub_state, parent);
    // The return value of inflate is ignored because the binding is built around parent, not
    // around a separately inflated root.
    return bind(parent);
  }

  @NonNull
  public static ViewHomeHubStateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView ivState = ViewBindings.findChildViewById(rootView, R.id.ivState);
      if (ivState == null) {
        id = R.id.ivState;
        break missingId;
      }

      LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, R.id.lavLoading);
      if (lavLoading == null) {
        id = R.id.lavLoading;
        break missingId;
      }

      TextView tvHelp = ViewBindings.findChildViewById(rootView, R.id.tvHelp);
      if (tvHelp == null) {
        id = R.id.tvHelp;
        break missingId;
      }

      TextView tvState = ViewBindings.findChildViewById(rootView, R.id.tvState);
      if (tvState == null) {
        id = R.id.tvState;
        break missingId;
      }

      return new ViewHomeHubStateBinding(rootView, ivState, lavLoading, tvHelp, tvState);
    }
    // Only the first missing id reaches the message. For example, if ivState is found but
    // lavLoading is not, the text names lavLoading in the resource's package:type/entry form and
    // tvHelp is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
