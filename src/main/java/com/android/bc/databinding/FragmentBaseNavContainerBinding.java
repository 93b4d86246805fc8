/*
 * Holds the views of fragment_base_nav_container: a FrameLayout, a LoadDataView and a navigation
 * bar inside a ConstraintLayout root. Construction runs inflate, then bind, then the private
 * constructor. bind checks flPage, loading and navBar in that order and throws at the first
 * missing one instead of returning a binding.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

/** @noinspection ALL*/
public final class FragmentBaseNavContainerBinding implements ViewBinding {
  /**
   * The root view bind was given, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flPage;

  @NonNull
  public final LoadDataView loading;

  @NonNull
  public final BCNavigationBar navBar;

  /**
   * Only bind calls this, after all three children have been found, which keeps the non-null
   * fields valid.
   */
  private FragmentBaseNavContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flPage, @NonNull LoadDataView loading,
      @NonNull BCNavigationBar navBar) {
    this.rootView = rootView;
    this.flPage = flPage;
    this.loading = loading;
    this.navBar = navBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseNavContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseNavContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that inflate returns the new root rather than parent;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_base_nav_container, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseNavContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.flPage;
      // If flPage is absent, the break skips the loading and navBar lookups and leaves id at
      // R.id.flPage.
      FrameLayout flPage = ViewBindings.findChildViewById(rootView, id);
      if (flPage == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadDataView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, for example when bind is
      // given the root of a different layout.
      return new FragmentBaseNavContainerBinding((ConstraintLayout) rootView, flPage, loading,
          navBar);
    }
    // getResourceName gives the failing id in package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
