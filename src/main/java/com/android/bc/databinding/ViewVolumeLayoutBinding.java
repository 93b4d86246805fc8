/*
 * Gives typed access to the view_volume_layout layout under its ConstraintLayout root: three image
 * views, a Lottie animation view, a tip text and a BCSeekBar. The inflate overloads inflate the
 * layout and pass its root to bind, which may also be called on a root inflated elsewhere. bind
 * resolves the six children in declaration order and throws on the first one it cannot find, so
 * callers may use any public field without a null check.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.component.BCSeekBar;

public final class ViewVolumeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivVolumeFull;

  @NonNull
  public final AppCompatImageView ivVolumeMute;

  @NonNull
  public final AppCompatImageView ivVolumeTest;

  @NonNull
  public final LottieAnimationView lottieRemoteVolumeLoadImg;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final BCSeekBar volumeSeekBar;

  private ViewVolumeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivVolumeFull, @NonNull AppCompatImageView ivVolumeMute,
      @NonNull AppCompatImageView ivVolumeTest,
      @NonNull LottieAnimationView lottieRemoteVolumeLoadImg, @NonNull AppCompatTextView tvTip,
      @NonNull BCSeekBar volumeSeekBar) {
    this.rootView = rootView;
    this.ivVolumeFull = ivVolumeFull;
    this.ivVolumeMute = ivVolumeMute;
    this.ivVolumeTest = ivVolumeTest;
    this.lottieRemoteVolumeLoadImg = lottieRemoteVolumeLoadImg;
    this.tvTip = tvTip;
    this.volumeSeekBar = volumeSeekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVolumeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVolumeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. When
    // attachToParent is true the root is added to parent afterwards, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.view_volume_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVolumeLayoutBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.ivVolumeTest;
      AppCompatImageView ivVolumeTest = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeTest == null) {
        break missingId;
      }

      // findChildViewById is generic, so the result takes the type of the variable it is assigned
      // to. A view of another class under this id fails with ClassCastException rather than
      // returning null.
      id = R.id.lottieRemoteVolumeLoadImg;
      LottieAnimationView lottieRemoteVolumeLoadImg = ViewBindings.findChildViewById(rootView, id);
      if (lottieRemoteVolumeLoadImg == null) {
        break missingId;
      }

      id = R.id.tvTip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.volume_seek_bar;
      BCSeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      return new ViewVolumeLayoutBinding((ConstraintLayout) rootView, ivVolumeFull, ivVolumeMute,
          ivVolumeTest, lottieRemoteVolumeLoadImg, tvTip, volumeSeekBar);
    }
    // Turns the numeric id into its full resource name. For example, a missing tvTip gives a
    // message ending in that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
