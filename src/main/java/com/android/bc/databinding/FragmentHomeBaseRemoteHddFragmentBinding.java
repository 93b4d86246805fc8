/*
 * Wraps fragment_home_base_remote_hdd_fragment, a ConstraintLayout root with twelve required
 * children. They include a Barrier, a RecyclerView, card views, empty-state and settings
 * containers, text views and a BCPlaceHolderView. Both inflate overloads inflate the layout and
 * pass the root to bind. bind checks the twelve ids in field order and builds the holder only when
 * all are present. Since the fields are final and public, callers reach the views directly without
 * further lookups.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.view.CardItemSwitchView;
import com.android.bc.view.CardItemView;
import com.bc.library.component.BCNavigationBar;
import com.bralerex.design.component.holder.BCPlaceHolderView;

public final class FragmentHomeBaseRemoteHddFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a View subclass, so it is looked up and required like any other child. Bind fails
   * if the layout has no view with this id.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CardItemView cardRecordOverwriteStrategy;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final LinearLayout llEmptyHolder;

  @NonNull
  public final LinearLayout llSettingsContainer;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final RecyclerView rvContainer;

  @NonNull
  public final CardItemSwitchView swCardTimelapseOverwrite;

  @NonNull
  public final TextView tvHddErrorDescription;

  @NonNull
  public final TextView tvOverWrite;

  @NonNull
  public final TextView tvPopStorageDevice;

  @NonNull
  public final BCPlaceHolderView viewPlaceHolder;

  /**
   * Private, with the arguments in the same order as the lookups in bind. Instances can only be
   * created after all twelve checks have passed.
   */
  private FragmentHomeBaseRemoteHddFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull CardItemView cardRecordOverwriteStrategy,
      @NonNull ImageView ivError, @NonNull LinearLayout llEmptyHolder,
      @NonNull LinearLayout llSettingsContainer, @NonNull BCNavigationBar navBar,
      @NonNull RecyclerView rvContainer, @NonNull CardItemSwitchView swCardTimelapseOverwrite,
      @NonNull TextView tvHddErrorDescription, @NonNull TextView tvOverWrite,
      @NonNull TextView tvPopStorageDevice, @NonNull BCPlaceHolderView viewPlaceHolder) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cardRecordOverwriteStrategy = cardRecordOverwriteStrategy;
    this.ivError = ivError;
    this.llEmptyHolder = llEmptyHolder;
    this.llSettingsContainer = llSettingsContainer;
    this.navBar = navBar;
    this.rvContainer = rvContainer;
    this.swCardTimelapseOverwrite = swCardTimelapseOverwrite;
    this.tvHddErrorDescription = tvHddErrorDescription;
    this.tvOverWrite = tvOverWrite;
    this.tvPopStorageDevice = tvPopStorageDevice;
    this.viewPlaceHolder = viewPlaceHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attach, so no container layout parameters are applied to the root.
   */
  @NonNull
  public static FragmentHomeBaseRemoteHddFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBaseRemoteHddFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, the root is added below, and a
    // null parent in that case throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_base_remote_hdd_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBaseRemoteHddFragmentBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which is reported below.
    int id;
    // The barrier is checked first, so a layout without it fails here and none of the other eleven
    // ids are looked up.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cardRecordOverwriteStrategy;
      CardItemView cardRecordOverwriteStrategy = ViewBindings.findChildViewById(rootView, id);
      if (cardRecordOverwriteStrategy == null) {
        break missingId;
      }

      id = R.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.llEmptyHolder;
      LinearLayout llEmptyHolder = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyHolder == null) {
        break missingId;
      }

      id = R.id.llSettingsContainer;
      LinearLayout llSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSettingsContainer == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.rvContainer;
      RecyclerView rvContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvContainer == null) {
        break missingId;
      }

      id = R.id.swCardTimelapseOverwrite;
      CardItemSwitchView swCardTimelapseOverwrite = ViewBindings.findChildViewById(rootView, id);
      if (swCardTimelapseOverwrite == null) {
        break missingId;
      }

      id = R.id.tvHddErrorDescription;
      TextView tvHddErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvHddErrorDescription == null) {
        break missingId;
      }

      id = R.id.tvOverWrite;
      TextView tvOverWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvOverWrite == null) {
        break missingId;
      }

      id = R.id.tvPopStorageDevice;
      TextView tvPopStorageDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvPopStorageDevice == null) {
        break missingId;
      }

      // Last check. If only viewPlaceHolder is missing, the eleven earlier lookups succeed, and
      // the error names viewPlaceHolder.
      id = R.id.viewPlaceHolder;
      BCPlaceHolderView viewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceHolder == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException if the layout root
      // has a different type.
      return new FragmentHomeBaseRemoteHddFragmentBinding((ConstraintLayout) rootView, barrier,
          cardRecordOverwriteStrategy, ivError, llEmptyHolder, llSettingsContainer, navBar,
          rvContainer, swCardTimelapseOverwrite, tvHddErrorDescription, tvOverWrite,
          tvPopStorageDevice, viewPlaceHolder);
    }
    // Converts the failing numeric id to its resource name for the message. Only one name is ever
    // reported, even when several children are missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than by returning a binding that
    // holds null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
