/*
 * Binds the custom_controls1 layout to typed fields: a BCSeekBar, two ImageViews, a LoadDataView,
 * a RatioView and a plain View under a RelativeLayout root. inflate builds the tree and passes it
 * to bind, which looks up each of the six children by id in a fixed order and throws
 * NullPointerException naming the first one absent. Because only bind constructs instances, every
 * field is non-null afterwards.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.BCSeekBar;
import com.android.bc.component.RatioView;
import com.android.bc.realplay.LoadDataView;

public final class CustomControls1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BCSeekBar exoProgress;

  @NonNull
  public final ImageView imDownloadCloud;

  @NonNull
  public final ImageView imFullScreen;

  @NonNull
  public final LoadDataView playerLoad;

  @NonNull
  public final RatioView radioView;

  /**
   * Typed as a plain View, so any widget under the v_holder id satisfies the binding.
   */
  @NonNull
  public final View vHolder;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private CustomControls1Binding(@NonNull RelativeLayout rootView,
      @NonNull BCSeekBar exoProgress, @NonNull ImageView imDownloadCloud,
      @NonNull ImageView imFullScreen, @NonNull LoadDataView playerLoad,
      @NonNull RatioView radioView, @NonNull View vHolder) {
    this.rootView = rootView;
    this.exoProgress = exoProgress;
    this.imDownloadCloud = imDownloadCloud;
    this.imFullScreen = imFullScreen;
    this.playerLoad = playerLoad;
    this.radioView = radioView;
    this.vHolder = vHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomControls1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then calls addView when attachToParent is true, so that
   * case requires a non-null parent.
   */
  @NonNull
  public static CustomControls1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_controls1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is exo_progress, im_download_cloud, im_full_screen, player_load, radio_view, v_holder;
   * with both radio_view and v_holder absent only radio_view is reported.
   */
  @NonNull
  public static CustomControls1Binding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.exo_progress;
      BCSeekBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.im_download_cloud;
      ImageView imDownloadCloud = ViewBindings.findChildViewById(rootView, id);
      if (imDownloadCloud == null) {
        break missingId;
      }

      id = R.id.im_full_screen;
      ImageView imFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (imFullScreen == null) {
        break missingId;
      }

      id = R.id.player_load;
      LoadDataView playerLoad = ViewBindings.findChildViewById(rootView, id);
      if (playerLoad == null) {
        break missingId;
      }

      id = R.id.radio_view;
      RatioView radioView = ViewBindings.findChildViewById(rootView, id);
      if (radioView == null) {
        break missingId;
      }

      id = R.id.v_holder;
      // Asking for View means any widget under this id is accepted, so only its absence can fail
      // here.
      View vHolder = ViewBindings.findChildViewById(rootView, id);
      if (vHolder == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all lookups pass, so a root of another type throws
      // ClassCastException instead of the missing-view message.
      return new CustomControls1Binding((RelativeLayout) rootView, exoProgress, imDownloadCloud,
          imFullScreen, playerLoad, radioView, vHolder);
    }
    // id holds the last id tried, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
