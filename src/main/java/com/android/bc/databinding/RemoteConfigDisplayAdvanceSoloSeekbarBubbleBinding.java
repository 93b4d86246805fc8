/*
 * Binds the remote_config_display_advance_solo_seekbar_bubble layout, a LinearLayout root holding
 * one MaterialRangeSlider and one TextView. inflate creates the layout and hands its root to bind.
 * bind finds both children by id and throws a NullPointerException naming the first one missing
 * instead of returning a partial binding.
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
import com.android.bc.component.MaterialRangeSlider;

public final class RemoteConfigDisplayAdvanceSoloSeekbarBubbleBinding implements ViewBinding {
  /**
   * The view bind received; getRoot returns it even after it has been added to a parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialRangeSlider soloSeekbar;

  @NonNull
  public final TextView soloSeekbarText;

  private RemoteConfigDisplayAdvanceSoloSeekbarBubbleBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialRangeSlider soloSeekbar, @NonNull TextView soloSeekbarText) {
    this.rootView = rootView;
    this.soloSeekbar = soloSeekbar;
    this.soloSeekbarText = soloSeekbarText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteConfigDisplayAdvanceSoloSeekbarBubbleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteConfigDisplayAdvanceSoloSeekbarBubbleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind requires. The
    // manual addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.remote_config_display_advance_solo_seekbar_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteConfigDisplayAdvanceSoloSeekbarBubbleBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.solo_seekbar;
      // findChildViewById searches only the descendants of rootView, so an id on the root itself
      // would not match.
      MaterialRangeSlider soloSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (soloSeekbar == null) {
        break missingId;
      }

      id = R.id.solo_seekbar_text;
      TextView soloSeekbarText = ViewBindings.findChildViewById(rootView, id);
      if (soloSeekbarText == null) {
        break missingId;
      }

      return new RemoteConfigDisplayAdvanceSoloSeekbarBubbleBinding((LinearLayout) rootView,
          soloSeekbar, soloSeekbarText);
    }
    // Runs only after a break, with id naming the view that was not found, for example
    // R.id.solo_seekbar_text when only the slider exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
