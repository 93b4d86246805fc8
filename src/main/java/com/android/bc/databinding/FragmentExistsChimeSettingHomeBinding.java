/*
 * Binds the fragment_exists_chime_setting_home layout to a typed holder for its root
 * ConstraintLayout and six child views. Both inflate overloads end in bind, and bind can also take
 * a root that was inflated elsewhere. bind looks up each child by id, stops at the first one that
 * is absent, and only then builds the holder through the private constructor. The public final
 * fields therefore keep the exact views that were found at bind time.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.view.CardItemView;
import com.bc.library.component.BCNavigationBar;

public final class FragmentExistsChimeSettingHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardItemView cardAdvanceConfig;

  @NonNull
  public final CardItemView cardAutoConfig;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final ScrollView svContainer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind, which has already checked each argument against
   * null.
   */
  private FragmentExistsChimeSettingHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardItemView cardAdvanceConfig, @NonNull CardItemView cardAutoConfig,
      @NonNull LinearLayout llContainer, @NonNull BCNavigationBar navBar,
      @NonNull ScrollView svContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardAdvanceConfig = cardAdvanceConfig;
    this.cardAutoConfig = cardAutoConfig;
    this.llContainer = llContainer;
    this.navBar = navBar;
    this.svContainer = svContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container and is not attached
   * to anything.
   */
  @NonNull
  public static FragmentExistsChimeSettingHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExistsChimeSettingHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The parent only supplies layout parameters, and the root is
    // added by hand below, so bind always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_exists_chime_setting_home, parent, false);
    // A true attachToParent needs a non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExistsChimeSettingHomeBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.cardAdvanceConfig;
      CardItemView cardAdvanceConfig = ViewBindings.findChildViewById(rootView, id);
      if (cardAdvanceConfig == null) {
        break missingId;
      }

      id = R.id.cardAutoConfig;
      CardItemView cardAutoConfig = ViewBindings.findChildViewById(rootView, id);
      if (cardAutoConfig == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.svContainer;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException, even after all six lookups have succeeded.
      return new FragmentExistsChimeSettingHomeBinding((ConstraintLayout) rootView,
          cardAdvanceConfig, cardAutoConfig, llContainer, navBar, svContainer, tvTitle);
    }
    // The id still holds the first lookup that failed. If cardAutoConfig and tvTitle are both
    // absent, the search stops at cardAutoConfig and the message names only that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
