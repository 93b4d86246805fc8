/*
 * Exposes the views of fragment_base_remote_load as typed fields: a FrameLayout, a LoadDataView
 * and a navigation bar under a ConstraintLayout root. Both inflate overloads end in bind. bind
 * resolves flPage, loading and navBar in sequence and builds the binding only when all three
 * exist, otherwise it throws naming the first absent id.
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
public final class FragmentBaseRemoteLoadBinding implements ViewBinding {
  /**
   * The inflated root itself, kept private and returned by getRoot typed as ConstraintLayout.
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
   * Private so that bind, which has already verified each child, is the only way to create a
   * binding.
   */
  private FragmentBaseRemoteLoadBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentBaseRemoteLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseRemoteLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching the view and makes it return the root, while a
    // non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_base_remote_load, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseRemoteLoadBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.flPage;
      FrameLayout flPage = ViewBindings.findChildViewById(rootView, id);
      if (flPage == null) {
        break missingId;
      }

      id = R.id.loading;
      // Reached only if flPage was found; a failure here leaves id at R.id.loading, so the message
      // names loading.
      LoadDataView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // rootView must be the ConstraintLayout root of this layout, or the cast throws
      // ClassCastException.
      return new FragmentBaseRemoteLoadBinding((ConstraintLayout) rootView, flPage, loading,
          navBar);
    }
    // Turns the last assigned id into its resource name so the exception says which view is
    // absent, not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
