/*
 * Gives typed access to the welcome_layout layout: a LinearLayout, a start text and a logo image
 * under a ConstraintLayout root. Inflation goes through either inflate overload and ends in bind,
 * which can also wrap a root built elsewhere. bind either returns a binding with all three fields
 * non-null or throws a NullPointerException naming the missing id.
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

import com.android.bc.R;

public final class WelcomeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llNotAvailableLayout;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final ImageView welcomeLogoView;

  private WelcomeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llNotAvailableLayout, @NonNull TextView tvStart,
      @NonNull ImageView welcomeLogoView) {
    this.rootView = rootView;
    this.llNotAvailableLayout = llNotAvailableLayout;
    this.tvStart = tvStart;
    this.welcomeLogoView = welcomeLogoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a view with no parent, so the root is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs. The
    // addView below then attaches it, and that requires parent to be non-null.
    View root = inflater.inflate(R.layout.welcome_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if the first two lookups succeed and welcome_logo_view is missing, the message
    // names welcome_logo_view.
    missingId: {
      id = R.id.llNotAvailableLayout;
      LinearLayout llNotAvailableLayout = ViewBindings.findChildViewById(rootView, id);
      if (llNotAvailableLayout == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.welcome_logo_view;
      ImageView welcomeLogoView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLogoView == null) {
        break missingId;
      }

      return new WelcomeLayoutBinding((ConstraintLayout) rootView, llNotAvailableLayout, tvStart,
          welcomeLogoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
