/*
 * Binds the six required views of the fragment_exists_chime_advance_setting layout to typed final
 * fields. The inflate methods inflate the layout and pass its root to bind. bind looks each view
 * up in order and builds the instance only if every view is found. Otherwise it throws a
 * NullPointerException naming the first missing id.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.view.CardItemView;
import com.bc.library.component.BCNavigationBar;

/**
 * An immutable set of view references, filled once by the constructor.
 */
public final class FragmentExistsChimeAdvanceSettingBinding implements ViewBinding {
  /**
   * bind casts the passed view to ConstraintLayout, so a differently typed root throws a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardItemView cardChimeType;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final TextView tvCheckMatchChime;

  @NonNull
  public final LoadDataView viewLoadData;

  private FragmentExistsChimeAdvanceSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardItemView cardChimeType, @NonNull LinearLayout llContainer,
      @NonNull BCNavigationBar navBar, @NonNull NestedScrollView nsvContainer,
      @NonNull TextView tvCheckMatchChime, @NonNull LoadDataView viewLoadData) {
    this.rootView = rootView;
    this.cardChimeType = cardChimeType;
    this.llContainer = llContainer;
    this.navBar = navBar;
    this.nsvContainer = nsvContainer;
    this.tvCheckMatchChime = tvCheckMatchChime;
    this.viewLoadData = viewLoadData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExistsChimeAdvanceSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExistsChimeAdvanceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_exists_chime_advance_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExistsChimeAdvanceSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before each lookup, so when a view is missing id still holds that view's id at the
    // break. If cardChimeType and llContainer are found but navBar is not, navBar is reported.
    missingId: {
      id = R.id.cardChimeType;
      CardItemView cardChimeType = ViewBindings.findChildViewById(rootView, id);
      if (cardChimeType == null) {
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

      id = R.id.nsvContainer;
      NestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvContainer == null) {
        break missingId;
      }

      id = R.id.tvCheckMatchChime;
      TextView tvCheckMatchChime = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckMatchChime == null) {
        break missingId;
      }

      id = R.id.viewLoadData;
      LoadDataView viewLoadData = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadData == null) {
        break missingId;
      }

      // Reached only when all six lookups have succeeded.
      return new FragmentExistsChimeAdvanceSettingBinding((ConstraintLayout) rootView,
          cardChimeType, llContainer, navBar, nsvContainer, tvCheckMatchChime, viewLoadData);
    }
    // Converts the numeric id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
