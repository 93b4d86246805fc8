/*
 * Wraps the remote_volume_fragment_layout layout, whose root is a NestedScrollView, in nine child
 * views: a ConstraintLayout, a constraint Group, two CardItemSwitchView items, a LevelSeekBar, two
 * text views, a divider view and a VolumeLayout. inflate builds the tree, and bind resolves every
 * child by id in a fixed order. bind throws a NullPointerException with the first missing id's
 * resource name; otherwise it returns a binding whose fields are all non-null.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.LevelSeekBar;
import com.android.bc.view.CardItemSwitchView;
import com.android.bc.view.VolumeLayout;

public final class RemoteVolumeFragmentLayoutBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final ConstraintLayout clAiDenoises;

  /**
   * Group is a ConstraintLayout helper, but it is still a View with an id, so bind looks it up
   * like the other children.
   */
  public final Group groupAiDenoises;

  public final CardItemSwitchView itemAiDenoises;

  public final CardItemSwitchView itemRecordAudio;

  public final LevelSeekBar levelAiDenoises;

  public final TextView tvHeight;

  public final TextView tvLow;

  public final View viewDivider;

  public final VolumeLayout volumeAlarm;

  private RemoteVolumeFragmentLayoutBinding(NestedScrollView rootView,
      ConstraintLayout clAiDenoises, Group groupAiDenoises, CardItemSwitchView itemAiDenoises,
      CardItemSwitchView itemRecordAudio, LevelSeekBar levelAiDenoises, TextView tvHeight,
      TextView tvLow, View viewDivider, VolumeLayout volumeAlarm) {
    this.rootView = rootView;
    this.clAiDenoises = clAiDenoises;
    this.groupAiDenoises = groupAiDenoises;
    this.itemAiDenoises = itemAiDenoises;
    this.itemRecordAudio = itemRecordAudio;
    this.levelAiDenoises = levelAiDenoises;
    this.tvHeight = tvHeight;
    this.tvLow = tvLow;
    this.viewDivider = viewDivider;
    this.volumeAlarm = volumeAlarm;
  }

  /**
   * Returns the NestedScrollView, the outermost view of the layout and the one to attach.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteVolumeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the scroll view gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteVolumeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when a parent is given; the parent only shapes
    // layout params, and addView below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.remote_volume_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteVolumeFragmentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The nine lookups run in the order written, so a layout missing both tv_low and view_divider
    // reports tv_low. A break skips every lookup after the failing one.
    missingId: {
      id = R.id.cl_ai_denoises;
      ConstraintLayout clAiDenoises = ViewBindings.findChildViewById(rootView, id);
      if (clAiDenoises == null) {
        break missingId;
      }

      id = R.id.group_ai_denoises;
      Group groupAiDenoises = ViewBindings.findChildViewById(rootView, id);
      if (groupAiDenoises == null) {
        break missingId;
      }

      id = R.id.item_ai_denoises;
      CardItemSwitchView itemAiDenoises = ViewBindings.findChildViewById(rootView, id);
      if (itemAiDenoises == null) {
        break missingId;
      }

      id = R.id.item_record_audio;
      CardItemSwitchView itemRecordAudio = ViewBindings.findChildViewById(rootView, id);
      if (itemRecordAudio == null) {
        break missingId;
      }

      id = R.id.level_ai_denoises;
      // The assignment casts to LevelSeekBar, so a view of another type with this id throws
      // ClassCastException instead of the missing-view error.
      LevelSeekBar levelAiDenoises = ViewBindings.findChildViewById(rootView, id);
      if (levelAiDenoises == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_low;
      TextView tvLow = ViewBindings.findChildViewById(rootView, id);
      if (tvLow == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // This id is volumeAlarm exactly as written; the layout must declare that same id or bind
      // throws with its name.
      id = R.id.volumeAlarm;
      VolumeLayout volumeAlarm = ViewBindings.findChildViewById(rootView, id);
      if (volumeAlarm == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a NestedScrollView, even after all nine
      // lookups succeed.
      return new RemoteVolumeFragmentLayoutBinding((NestedScrollView) rootView, clAiDenoises,
          groupAiDenoises, itemAiDenoises, itemRecordAudio, levelAiDenoises, tvHeight, tvLow,
          viewDivider, volumeAlarm);
    }
    // Reached only through a break, so id is always the id of the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
