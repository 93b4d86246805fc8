/*
 * Connects the views of the remote storage settings layout to typed public fields, so fragment
 * code can use them without its own lookups. A caller either calls one of the inflate methods,
 * which end in bind, or hands an already inflated root straight to bind. bind looks up all six
 * children before it builds the instance. It throws on the first one that is absent, so a returned
 * binding never holds a null field.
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
import com.android.bc.realplay.LoadDataView;
import com.android.bc.view.CardItemSwitchView;
import com.android.bc.view.CardItemView;
import com.bc.library.component.BCNavigationBar;

public final class FragmentHomeBaseRemoteStorageSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardItemView cardRecordOverwriteStrategy;

  @NonNull
  public final LinearLayout llSettingsContainer;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final CardItemSwitchView swCardTimelapseOverwrite;

  @NonNull
  public final TextView tvPopStorageDevice;

  @NonNull
  public final LoadDataView viewLoadData;

  /**
   * The constructor is private, so bind is the only place that builds an instance, and it does so
   * only after every lookup has succeeded.
   */
  private FragmentHomeBaseRemoteStorageSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull CardItemView cardRecordOverwriteStrategy,
      @NonNull LinearLayout llSettingsContainer, @NonNull BCNavigationBar navBar,
      @NonNull CardItemSwitchView swCardTimelapseOverwrite,
      @NonNull TextView tvPopStorageDevice, @NonNull LoadDataView viewLoadData) {
    this.rootView = rootView;
    this.cardRecordOverwriteStrategy = cardRecordOverwriteStrategy;
    this.llSettingsContainer = llSettingsContainer;
    this.navBar = navBar;
    this.swCardTimelapseOverwrite = swCardTimelapseOverwrite;
    this.tvPopStorageDevice = tvPopStorageDevice;
    this.viewLoadData = viewLoadData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflated root gets no layout params from a container and is attached
   * nowhere, so the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static FragmentHomeBaseRemoteStorageSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBaseRemoteStorageSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params come from it. Attaching is left to the
    // explicit addView below, so the inflated root is always what gets bound.
    View root = inflater.inflate(R.layout.fragment_home_base_remote_storage_settings, parent, false);
    // Passing true with a null parent fails with a NullPointerException at addView, so attaching
    // requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attaching, bind runs after addView, so a missing child throws while the root is already
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBaseRemoteStorageSettingsBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // Each failed check breaks out of this labeled block to the throw below. Falling through to
    // the return means all six views were found.
    missingId: {
      id = R.id.cardRecordOverwriteStrategy;
      CardItemView cardRecordOverwriteStrategy = ViewBindings.findChildViewById(rootView, id);
      if (cardRecordOverwriteStrategy == null) {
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

      id = R.id.swCardTimelapseOverwrite;
      CardItemSwitchView swCardTimelapseOverwrite = ViewBindings.findChildViewById(rootView, id);
      if (swCardTimelapseOverwrite == null) {
        break missingId;
      }

      id = R.id.tvPopStorageDevice;
      TextView tvPopStorageDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvPopStorageDevice == null) {
        break missingId;
      }

      id = R.id.viewLoadData;
      LoadDataView viewLoadData = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadData == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout. Any other root type
      // makes bind throw a ClassCastException here.
      return new FragmentHomeBaseRemoteStorageSettingsBinding((LinearLayout) rootView,
          cardRecordOverwriteStrategy, llSettingsContainer, navBar, swCardTimelapseOverwrite,
          tvPopStorageDevice, viewLoadData);
    }
    // id still holds the lookup that failed. For example, if navBar is absent, id is R.id.navBar
    // and the message ends with its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
