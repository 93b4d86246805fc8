/*
 * Maps fragment_home_base_remote_audio_config onto a holder for its root LinearLayout and eleven
 * child views: four image views, two BCSeekBar controls, two text views, a LinearLayout, the
 * navigation bar and a LoadDataView. A caller gets an instance from inflate, which inflates the
 * layout and forwards the result, or directly from bind when the view tree already exists. bind is
 * the single point that checks every required child and throws on the first one that is missing.
 * The holder keeps no state beyond these final references and the root returned by getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.BCSeekBar;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class FragmentHomeBaseRemoteAudioConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAlarmVolumeFull;

  @NonNull
  public final ImageView ivAlarmVolumeMute;

  @NonNull
  public final ImageView ivNotificationVolumeFull;

  @NonNull
  public final ImageView ivNotificationVolumeMute;

  @NonNull
  public final LinearLayout llConfigContainer;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final BCSeekBar sbAlarmVolume;

  @NonNull
  public final BCSeekBar sbNotificationVolume;

  @NonNull
  public final TextView tvAlarmDesc;

  @NonNull
  public final TextView tvTipDesc;

  @NonNull
  public final LoadDataView viewLoadData;

  /**
   * The parameters follow the order of the lookups in bind, and the constructor only stores them.
   * Nothing here checks again for null.
   */
  private FragmentHomeBaseRemoteAudioConfigBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAlarmVolumeFull, @NonNull ImageView ivAlarmVolumeMute,
      @NonNull ImageView ivNotificationVolumeFull, @NonNull ImageView ivNotificationVolumeMute,
      @NonNull LinearLayout llConfigContainer, @NonNull BCNavigationBar navBar,
      @NonNull BCSeekBar sbAlarmVolume, @NonNull BCSeekBar sbNotificationVolume,
      @NonNull TextView tvAlarmDesc, @NonNull TextView tvTipDesc,
      @NonNull LoadDataView viewLoadData) {
    this.rootView = rootView;
    this.ivAlarmVolumeFull = ivAlarmVolumeFull;
    this.ivAlarmVolumeMute = ivAlarmVolumeMute;
    this.ivNotificationVolumeFull = ivNotificationVolumeFull;
    this.ivNotificationVolumeMute = ivNotificationVolumeMute;
    this.llConfigContainer = llConfigContainer;
    this.navBar = navBar;
    this.sbAlarmVolume = sbAlarmVolume;
    this.sbNotificationVolume = sbNotificationVolume;
    this.tvAlarmDesc = tvAlarmDesc;
    this.tvTipDesc = tvTipDesc;
    this.viewLoadData = viewLoadData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attach, which leaves the caller to
   * place the root.
   */
  @NonNull
  public static FragmentHomeBaseRemoteAudioConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBaseRemoteAudioConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false here. When attachToParent is true, the root is added
    // afterwards below, so the inflater never returns the parent in place of the layout root.
    View root = inflater.inflate(R.layout.fragment_home_base_remote_audio_config, parent, false);
    // Adding the root to a null parent would throw NullPointerException, so callers that attach
    // must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBaseRemoteAudioConfigBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which is reported below.
    int id;
    // Eleven lookups run in a fixed order, from ivAlarmVolumeFull to viewLoadData. For example, if
    // only sbNotificationVolume is absent, the first seven succeed, id is left at
    // R.id.sbNotificationVolume, and tvAlarmDesc, tvTipDesc and viewLoadData are never searched.
    missingId: {
      id = R.id.ivAlarmVolumeFull;
      ImageView ivAlarmVolumeFull = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmVolumeFull == null) {
        break missingId;
      }

      id = R.id.ivAlarmVolumeMute;
      ImageView ivAlarmVolumeMute = ViewBindings.findChildViewById(rootView, id);
      if (ivAlarmVolumeMute == null) {
        break missingId;
      }

      id = R.id.ivNotificationVolumeFull;
      ImageView ivNotificationVolumeFull = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationVolumeFull == null) {
        break missingId;
      }

      id = R.id.ivNotificationVolumeMute;
      ImageView ivNotificationVolumeMute = ViewBindings.findChildViewById(rootView, id);
      if (ivNotificationVolumeMute == null) {
        break missingId;
      }

      id = R.id.llConfigContainer;
      LinearLayout llConfigContainer = ViewBindings.findChildViewById(rootView, id);
      if (llConfigContainer == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.sbAlarmVolume;
      BCSeekBar sbAlarmVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbAlarmVolume == null) {
        break missingId;
      }

      id = R.id.sbNotificationVolume;
      BCSeekBar sbNotificationVolume = ViewBindings.findChildViewById(rootView, id);
      if (sbNotificationVolume == null) {
        break missingId;
      }

      id = R.id.tvAlarmDesc;
      TextView tvAlarmDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmDesc == null) {
        break missingId;
      }

      id = R.id.tvTipDesc;
      TextView tvTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTipDesc == null) {
        break missingId;
      }

      id = R.id.viewLoadData;
      LoadDataView viewLoadData = ViewBindings.findChildViewById(rootView, id);
      if (viewLoadData == null) {
        break missingId;
      }

      // Reached only after all eleven children were found. The cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new FragmentHomeBaseRemoteAudioConfigBinding((LinearLayout) rootView, ivAlarmVolumeFull,
          ivAlarmVolumeMute, ivNotificationVolumeFull, ivNotificationVolumeMute, llConfigContainer,
          navBar, sbAlarmVolume, sbNotificationVolume, tvAlarmDesc, tvTipDesc, viewLoadData);
    }
    // getResourceName turns the numeric id into its resource name so that the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
