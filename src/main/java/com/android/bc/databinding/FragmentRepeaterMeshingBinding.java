/*
 * Binds the fragment_repeater_meshing layout, giving its ConstraintLayout root plus a Lottie
 * animation view, a navigation bar and three text views as non-null fields. inflate builds the
 * tree and passes it to bind. bind searches beneath the root for each id in turn and constructs
 * the binding only if all five are present; otherwise it throws with the first missing id's name.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class FragmentRepeaterMeshingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a LottieAnimationView from the Lottie library, bound under the id loading.
   */
  @NonNull
  public final LottieAnimationView loading;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvHint2;

  @NonNull
  public final TextView tvLeavePage;

  private FragmentRepeaterMeshingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView loading, @NonNull BCNavigationBar navBar,
      @NonNull TextView tvHint, @NonNull TextView tvHint2, @NonNull TextView tvLeavePage) {
    this.rootView = rootView;
    this.loading = loading;
    this.navBar = navBar;
    this.tvHint = tvHint;
    this.tvHint2 = tvHint2;
    this.tvLeavePage = tvLeavePage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepeaterMeshingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is added only after inflation,
   * and binding then runs on the same root in both modes.
   */
  @NonNull
  public static FragmentRepeaterMeshingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_repeater_meshing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepeaterMeshingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Failed lookups all exit here to the shared throw. If loading and navBar resolve but tv_hint
    // does not, id stays R.id.tv_hint, and tv_hint2 and tv_leave_page are never searched.
    missingId: {
      id = R.id.loading;
      LottieAnimationView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      // Snake-case ids such as tv_hint feed camel-case fields such as tvHint, so the id and field
      // names differ.
      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_hint2;
      TextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint2 == null) {
        break missingId;
      }

      id = R.id.tv_leave_page;
      TextView tvLeavePage = ViewBindings.findChildViewById(rootView, id);
      if (tvLeavePage == null) {
        break missingId;
      }

      // This runs only when all five views were found. The cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentRepeaterMeshingBinding((ConstraintLayout) rootView, loading, navBar,
          tvHint, tvHint2, tvLeavePage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
