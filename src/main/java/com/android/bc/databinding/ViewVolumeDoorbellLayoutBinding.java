/*
 * Gives typed access to the seven children of the view_volume_doorbell_layout layout under its
 * LinearLayout root: two volume icons, two row containers, a switch, a title and a seek bar.
 * Either inflate overload inflates the layout and hands its root to bind, and other code may also
 * call bind with a root it already holds. bind checks the ids in a fixed order and stops at the
 * first missing one, so a returned binding never has a null field.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.BCSeekBar;
import com.android.bc.component.SwitchButton;

public final class ViewVolumeDoorbellLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivVolumeFull;

  @NonNull
  public final AppCompatImageView ivVolumeMute;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayoutCompat llTop;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final BCSeekBar volumeSeekBar;

  private ViewVolumeDoorbellLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivVolumeFull, @NonNull AppCompatImageView ivVolumeMute,
      @NonNull LinearLayout llBottom, @NonNull LinearLayoutCompat llTop,
      @NonNull SwitchButton switchButton, @NonNull AppCompatTextView tvTitle,
      @NonNull BCSeekBar volumeSeekBar) {
    this.rootView = rootView;
    this.ivVolumeFull = ivVolumeFull;
    this.ivVolumeMute = ivVolumeMute;
    this.llBottom = llBottom;
    this.llTop = llTop;
    this.switchButton = switchButton;
    this.tvTitle = tvTitle;
    this.volumeSeekBar = volumeSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVolumeDoorbellLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This form builds a view with no parent, so the root is returned unattached and gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVolumeDoorbellLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns the inflated LinearLayout that bind
    // casts. Attaching happens only below, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_volume_doorbell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVolumeDoorbellLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, and a null result breaks out of this block
    // to the throw below. Reaching the return means all seven views were found.
    missingId: {
      id = R.id.ivVolumeFull;
      AppCompatImageView ivVolumeFull = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeFull == null) {
        break missingId;
      }

      id = R.id.ivVolumeMute;
      AppCompatImageView ivVolumeMute = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeMute == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayoutCompat llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.switchButton;
      SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.volume_seek_bar;
      BCSeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViewVolumeDoorbellLayoutBinding((LinearLayout) rootView, ivVolumeFull,
          ivVolumeMute, llBottom, llTop, switchButton, tvTitle, volumeSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
