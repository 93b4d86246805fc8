/*
 * Binds the remote_config_display_exposure_item layout, a LinearLayout root with four
 * RemoteDisplayAdvanceItem children for the auto, manual, noise and smearing entries. inflate
 * builds the layout and hands its root to bind, which resolves the four children by id in that
 * order. A missing child stops bind with a NullPointerException naming it, so an instance exists
 * only when all four views were found.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.remoteConfig.display.RemoteDisplayAdvanceItem;

public final class RemoteConfigDisplayExposureItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view given to bind, not the parent it may sit in.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteDisplayAdvanceItem exposureAutoItem;

  @NonNull
  public final RemoteDisplayAdvanceItem exposureManualItem;

  @NonNull
  public final RemoteDisplayAdvanceItem exposureNoiseItem;

  @NonNull
  public final RemoteDisplayAdvanceItem exposureSmearingItem;

  private RemoteConfigDisplayExposureItemBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteDisplayAdvanceItem exposureAutoItem,
      @NonNull RemoteDisplayAdvanceItem exposureManualItem,
      @NonNull RemoteDisplayAdvanceItem exposureNoiseItem,
      @NonNull RemoteDisplayAdvanceItem exposureSmearingItem) {
    this.rootView = rootView;
    this.exposureAutoItem = exposureAutoItem;
    this.exposureManualItem = exposureManualItem;
    this.exposureNoiseItem = exposureNoiseItem;
    this.exposureSmearingItem = exposureSmearingItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteConfigDisplayExposureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteConfigDisplayExposureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root for bind. Attaching is done by
    // hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.remote_config_display_exposure_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteConfigDisplayExposureItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // The labeled block lets any failed lookup skip straight to the error path with id already
    // set.
    missingId: {
      id = R.id.exposure_auto_item;
      RemoteDisplayAdvanceItem exposureAutoItem = ViewBindings.findChildViewById(rootView, id);
      if (exposureAutoItem == null) {
        break missingId;
      }

      id = R.id.exposure_manual_item;
      RemoteDisplayAdvanceItem exposureManualItem = ViewBindings.findChildViewById(rootView, id);
      if (exposureManualItem == null) {
        break missingId;
      }

      id = R.id.exposure_noise_item;
      RemoteDisplayAdvanceItem exposureNoiseItem = ViewBindings.findChildViewById(rootView, id);
      if (exposureNoiseItem == null) {
        break missingId;
      }

      // Checked last, so this id is reported only when the other three were all found.
      id = R.id.exposure_smearing_item;
      RemoteDisplayAdvanceItem exposureSmearingItem = ViewBindings.findChildViewById(rootView, id);
      if (exposureSmearingItem == null) {
        break missingId;
      }

      return new RemoteConfigDisplayExposureItemBinding((LinearLayout) rootView, exposureAutoItem,
          exposureManualItem, exposureNoiseItem, exposureSmearingItem);
    }
    // If exposure_manual_item and exposure_noise_item are both missing, id holds
    // R.id.exposure_manual_item, since the block exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
