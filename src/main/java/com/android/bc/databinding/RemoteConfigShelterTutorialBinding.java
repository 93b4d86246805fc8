/*
 * Binds the shelter tutorial layout: a RelativeLayout root that must contain one GifImageView with
 * ID gifImageView. inflate creates the tree and hands it to bind, which wraps it or throws a
 * NullPointerException naming the missing ID.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

import pl.droidsonroids.gif.GifImageView;

public final class RemoteConfigShelterTutorialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GifImageView gifImageView;

  private RemoteConfigShelterTutorialBinding(@NonNull RelativeLayout rootView,
      @NonNull GifImageView gifImageView) {
    this.rootView = rootView;
    this.gifImageView = gifImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteConfigShelterTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteConfigShelterTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is returned; attachment happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.remote_config_shelter_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteConfigShelterTutorialBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup, so a failure always reports gifImageView. If the GifImageView is found, the
    // root is then cast to RelativeLayout, and any other root class throws ClassCastException.
    missingId: {
      id = R.id.gifImageView;
      GifImageView gifImageView = ViewBindings.findChildViewById(rootView, id);
      if (gifImageView == null) {
        break missingId;
      }

      return new RemoteConfigShelterTutorialBinding((RelativeLayout) rootView, gifImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
