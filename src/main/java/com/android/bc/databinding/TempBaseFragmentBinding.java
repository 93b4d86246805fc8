/*
 * Binds the base fragment template, whose RelativeLayout root holds a navigation bar, a
 * RelativeLayout page container and a LinearLayout screen mask. inflate builds the view tree
 * without attaching it during inflation and hands the root to bind. bind then resolves the three
 * children in order and fails with a NullPointerException naming the first absent id.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class TempBaseFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BCNavigationBar baseNavigationBar;

  @NonNull
  public final RelativeLayout mainPageContainer;

  @NonNull
  public final LinearLayout screenMask;

  private TempBaseFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull BCNavigationBar baseNavigationBar, @NonNull RelativeLayout mainPageContainer,
      @NonNull LinearLayout screenMask) {
    this.rootView = rootView;
    this.baseNavigationBar = baseNavigationBar;
    this.mainPageContainer = mainPageContainer;
    this.screenMask = screenMask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TempBaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TempBaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, which bind
    // requires. Passing parent still gives the root layout params that match that container.
    View root = inflater.inflate(R.layout.temp_base_fragment, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TempBaseFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.base_navigation_bar;
      BCNavigationBar baseNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (baseNavigationBar == null) {
        break missingId;
      }

      id = R.id.main_page_container;
      RelativeLayout mainPageContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainPageContainer == null) {
        // If base_navigation_bar was found but main_page_container was not, id now holds
        // R.id.main_page_container and the message names it. screen_mask is not checked.
        break missingId;
      }

      id = R.id.screen_mask;
      LinearLayout screenMask = ViewBindings.findChildViewById(rootView, id);
      if (screenMask == null) {
        break missingId;
      }

      // Reached only when all three children were found. The cast throws ClassCastException if the
      // root given to bind is not a RelativeLayout.
      return new TempBaseFragmentBinding((RelativeLayout) rootView, baseNavigationBar,
          mainPageContainer, screenMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
