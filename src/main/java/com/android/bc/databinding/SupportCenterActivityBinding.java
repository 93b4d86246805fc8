/*
 * Binds the support_center_activity layout, whose only bound view is its RelativeLayout root. The
 * inflate overloads build the tree and call bind. bind does no child lookup, so both fields refer
 * to the same root object.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.bc.R;

public final class SupportCenterActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout supportCenterContainer;

  /**
   * Both arguments receive the same object from bind.
   */
  private SupportCenterActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout supportCenterContainer) {
    this.rootView = rootView;
    this.supportCenterContainer = supportCenterContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from XML are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView, and the parent only informs layout params. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.support_center_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportCenterActivityBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard against a null argument, and it
    // throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself rather than a child, so a root that is not a RelativeLayout
    // throws ClassCastException here.
    RelativeLayout supportCenterContainer = (RelativeLayout) rootView;

    return new SupportCenterActivityBinding((RelativeLayout) rootView, supportCenterContainer);
  }
}
