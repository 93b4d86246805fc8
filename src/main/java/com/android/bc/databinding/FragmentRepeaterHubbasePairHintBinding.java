/*
 * Binds the fragment_repeater_hubbase_pair_hint layout, exposing its ConstraintLayout root and
 * seven child views: a next button, a checkbox, an image, a content container, a navigation bar
 * and two text views. bind is the only path to an instance, either directly or through inflate. It
 * fetches each id beneath the root and returns a binding only when none is missing, so every
 * public field is non-null for the life of the object.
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
import com.bc.library.component.BCNavigationBar;
import com.bralerex.design.component.button.BCButton;
import com.bralerex.design.component.check.BCCheckBox;

/**
 * The fields are final and set once in the constructor, so a binding always refers to the same
 * views it was built with.
 */
public final class FragmentRepeaterHubbasePairHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCButton btNext;

  @NonNull
  public final BCCheckBox checkbox;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvFirstTip;

  private FragmentRepeaterHubbasePairHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCButton btNext, @NonNull BCCheckBox checkbox, @NonNull ImageView ivReset,
      @NonNull LinearLayout llContent, @NonNull BCNavigationBar navBar,
      @NonNull TextView tvFirst, @NonNull TextView tvFirstTip) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.checkbox = checkbox;
    this.ivReset = ivReset;
    this.llContent = llContent;
    this.navBar = navBar;
    this.tvFirst = tvFirst;
    this.tvFirstTip = tvFirstTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepeaterHubbasePairHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is inflated against parent for
   * its layout params and then added explicitly before binding.
   */
  @NonNull
  public static FragmentRepeaterHubbasePairHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_repeater_hubbase_pair_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepeaterHubbasePairHintBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block gives a single exit for every failed lookup. If btNext and checkbox
    // resolve but ivReset is absent, id is left as R.id.ivReset, which the throw reports, and
    // llContent onward are not looked up.
    missingId: {
      id = R.id.btNext;
      BCButton btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.checkbox;
      BCCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.ivReset;
      ImageView ivReset = ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tvFirst;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tvFirstTip;
      TextView tvFirstTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTip == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all seven lookups pass, and it throws
      // ClassCastException for any other root type.
      return new FragmentRepeaterHubbasePairHintBinding((ConstraintLayout) rootView, btNext,
          checkbox, ivReset, llContent, navBar, tvFirst, tvFirstTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the first missing id, which lets a layout
    // mismatch be traced to one view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
