/*
 * Binds privacy_position_layout: a LinearLayout root with a RadioImageView, an inner LinearLayout,
 * a LoadDataView, a BCNavigationBar and six TextViews. inflate produces the tree and passes it to
 * bind, which checks all ten ids one after another. The first absent id stops the checks and
 * becomes the text of a NullPointerException. On success the private constructor stores each view
 * once, and getRoot returns the same LinearLayout for the whole life of the holder.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.RadioImageView;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class PrivacyPositionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioImageView ivPosition;

  /**
   * A LinearLayout nested inside the root, separate from the rootView that getRoot returns.
   */
  @NonNull
  public final LinearLayout llContentLayout;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final TextView tvCreateButton;

  @NonNull
  public final TextView tvCurrentPosition;

  @NonNull
  public final TextView tvDeleteButton;

  @NonNull
  public final TextView tvEditButton;

  @NonNull
  public final TextView tvPositionDesc;

  @NonNull
  public final TextView tvPositionTitle;

  private PrivacyPositionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RadioImageView ivPosition, @NonNull LinearLayout llContentLayout,
      @NonNull LoadDataView loadDataView, @NonNull BCNavigationBar navigationBar,
      @NonNull TextView tvCreateButton, @NonNull TextView tvCurrentPosition,
      @NonNull TextView tvDeleteButton, @NonNull TextView tvEditButton,
      @NonNull TextView tvPositionDesc, @NonNull TextView tvPositionTitle) {
    this.rootView = rootView;
    this.ivPosition = ivPosition;
    this.llContentLayout = llContentLayout;
    this.loadDataView = loadDataView;
    this.navigationBar = navigationBar;
    this.tvCreateButton = tvCreateButton;
    this.tvCurrentPosition = tvCurrentPosition;
    this.tvDeleteButton = tvDeleteButton;
    this.tvEditButton = tvEditButton;
    this.tvPositionDesc = tvPositionDesc;
    this.tvPositionTitle = tvPositionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPositionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPositionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, comes back for bind. A null
    // parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.privacy_position_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPositionLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Ten lookups run in a fixed order from ivPosition to tvPositionTitle. If tvCreateButton and
      // tvEditButton are both absent, only tvCreateButton is reported: it is checked fifth, and
      // the block exits at once.
      id = R.id.ivPosition;
      RadioImageView ivPosition = ViewBindings.findChildViewById(rootView, id);
      if (ivPosition == null) {
        break missingId;
      }

      id = R.id.llContentLayout;
      LinearLayout llContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (llContentLayout == null) {
        break missingId;
      }

      id = R.id.loadDataView;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.tvCreateButton;
      TextView tvCreateButton = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateButton == null) {
        break missingId;
      }

      id = R.id.tvCurrentPosition;
      TextView tvCurrentPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPosition == null) {
        break missingId;
      }

      id = R.id.tvDeleteButton;
      TextView tvDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteButton == null) {
        break missingId;
      }

      id = R.id.tvEditButton;
      TextView tvEditButton = ViewBindings.findChildViewById(rootView, id);
      if (tvEditButton == null) {
        break missingId;
      }

      id = R.id.tvPositionDesc;
      TextView tvPositionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionDesc == null) {
        break missingId;
      }

      id = R.id.tvPositionTitle;
      TextView tvPositionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionTitle == null) {
        break missingId;
      }

      // The root comes first, then the views in the same order as the lookups and constructor
      // parameters. Six of them are TextViews, so reordering among those still compiles and
      // silently swaps fields. The cast also requires a LinearLayout root.
      return new PrivacyPositionLayoutBinding((LinearLayout) rootView, ivPosition, llContentLayout,
          loadDataView, navigationBar, tvCreateButton, tvCurrentPosition, tvDeleteButton,
          tvEditButton, tvPositionDesc, tvPositionTitle);
    }
    // getResourceName expands the failing id into its full resource name, so the message shows
    // which entry in privacy_position_layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
