/*
 * Holds typed references to the views of the fragment_tutorial_step_1 layout so callers skip
 * repeated id lookups. Both inflate overloads build the view tree from that layout and pass its
 * root to bind. bind is also the entry point when the tree already exists. bind resolves the three
 * required children, casts the root to ConstraintLayout and calls the private constructor, so
 * every instance holds non-null, final references fixed at creation.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class FragmentTutorialStep1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llOriginSelect;

  @NonNull
  public final TextView tvAmericaCanada;

  @NonNull
  public final TextView tvOtherOrigin;

  private FragmentTutorialStep1Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llOriginSelect, @NonNull TextView tvAmericaCanada,
      @NonNull TextView tvOtherOrigin) {
    this.rootView = rootView;
    this.llOriginSelect = llOriginSelect;
    this.tvAmericaCanada = tvAmericaCanada;
    this.tvOtherOrigin = tvOtherOrigin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have no container to be applied against,
    // so the caller must supply layout parameters when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters, and the
    // returned view is the layout's own root rather than parent, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_tutorial_step_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialStep1Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the first view not found. For
    // example, if ll_origin_select is found but tv_america_canada is not, the block exits there
    // and the message names tv_america_canada.
    missingId: {
      id = R.id.ll_origin_select;
      LinearLayout llOriginSelect = ViewBindings.findChildViewById(rootView, id);
      if (llOriginSelect == null) {
        break missingId;
      }

      id = R.id.tv_america_canada;
      TextView tvAmericaCanada = ViewBindings.findChildViewById(rootView, id);
      if (tvAmericaCanada == null) {
        break missingId;
      }

      id = R.id.tv_other_origin;
      TextView tvOtherOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherOrigin == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new FragmentTutorialStep1Binding((ConstraintLayout) rootView, llOriginSelect,
          tvAmericaCanada, tvOtherOrigin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
