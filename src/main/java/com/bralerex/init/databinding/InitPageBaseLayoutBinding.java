/*
 * Binds the init_page_base_layout tree, rooted at a RelativeLayout, to a FrameLayout container, a
 * ProgressBar from com.bc.library.component and a RelativeLayout found under touch_event_blocker.
 * inflate produces the tree, and bind resolves container, description_bar and touch_event_blocker
 * in that order. It returns the holder or throws with the first absent id.
 */
package com.bralerex.init.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bc.library.component.ProgressBar;
import com.bralerex.init.R;

public final class InitPageBaseLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * The imported ProgressBar is the com.bc.library.component class, not
   * android.widget.ProgressBar, so description_bar in the layout must be that type or a subclass,
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final ProgressBar descriptionBar;

  @NonNull
  public final RelativeLayout touchEventBlocker;

  private InitPageBaseLayoutBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull ProgressBar descriptionBar, @NonNull RelativeLayout touchEventBlocker) {
    this.rootView = rootView;
    this.container = container;
    this.descriptionBar = descriptionBar;
    this.touchEventBlocker = touchEventBlocker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InitPageBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InitPageBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from it while keeping the
    // returned view the root itself. attachToParent true then relies on a non-null parent.
    View root = inflater.inflate(R.layout.init_page_base_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InitPageBaseLayoutBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description_bar;
      ProgressBar descriptionBar = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBar == null) {
        break missingId;
      }

      id = R.id.touch_event_blocker;
      RelativeLayout touchEventBlocker = ViewBindings.findChildViewById(rootView, id);
      if (touchEventBlocker == null) {
        break missingId;
      }

      // Casting to RelativeLayout matches getRoot's type; any other root class throws
      // ClassCastException here.
      return new InitPageBaseLayoutBinding((RelativeLayout) rootView, container, descriptionBar,
          touchEventBlocker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
