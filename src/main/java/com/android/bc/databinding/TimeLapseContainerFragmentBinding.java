/*
 * Holds typed references to the seven required child views of the time_lapse_container_fragment
 * layout, whose root is a ConstraintLayout. Both inflate overloads finish in bind. bind resolves
 * the children one at a time and calls the private constructor only after all of them are found,
 * so every public field of a returned instance is non-null. If any child is missing, bind throws a
 * NullPointerException that names the resource.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class TimeLapseContainerFragmentBinding implements ViewBinding {
  /**
   * getRoot returns this view, which is the same view bind was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final TextView tvClickInfo;

  @NonNull
  public final TextView tvError;

  /**
   * The constructor is private, so instances come only from bind, which passes views that have
   * already been null-checked.
   */
  private TimeLapseContainerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull FrameLayout flContainer,
      @NonNull LinearLayout llError, @NonNull LoadDataView loadDataView,
      @NonNull BCNavigationBar navBar, @NonNull TextView tvClickInfo, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.flContainer = flContainer;
    this.llError = llError;
    this.loadDataView = loadDataView;
    this.navBar = navBar;
    this.tvClickInfo = tvClickInfo;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeLapseContainerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes no parent and false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeLapseContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when a parent is given. The parent then only contributes
    // layout parameters, and the explicit addView below decides whether the root is attached.
    View root = inflater.inflate(R.layout.time_lapse_container_fragment, parent, false);
    // A true flag with a null parent ends in a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeLapseContainerFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Each id is assigned before its lookup, and the lookups run in this order. If cardView is
      // present but fl_container is absent, the block exits with id equal to R.id.fl_container,
      // and that is the name reported.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.nav_bar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tv_click_info;
      TextView tvClickInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvClickInfo == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The cast assumes the tree passed to bind has a ConstraintLayout root; any other root type
      // throws ClassCastException.
      return new TimeLapseContainerFragmentBinding((ConstraintLayout) rootView, cardView, flContainer,
          llError, loadDataView, navBar, tvClickInfo, tvError);
    }
    // Control gets here only after a break. The message carries the package:type/entry resource
    // name of the first missing child, for example one ending in id/nav_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
