/*
 * Binds a preview list item layout, whose root must be a ConstraintLayout, to its single
 * BCPlayerPreviewCell. inflate builds the tree from R.layout.preview_list_item_layout and passes
 * it to bind. bind throws NullPointerException naming the id when the cell is not found.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.player.previewList.BCPlayerPreviewCell;

public final class PreviewListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BCPlayerPreviewCell presetListItemPlayer;

  private PreviewListItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BCPlayerPreviewCell presetListItemPlayer) {
    this.rootView = rootView;
    this.presetListItemPlayer = presetListItemPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. When attachToParent is true, a non-null parent is required for
    // the addView call.
    View root = inflater.inflate(R.layout.preview_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewListItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.preset_list_item_player;
      BCPlayerPreviewCell presetListItemPlayer = ViewBindings.findChildViewById(rootView, id);
      if (presetListItemPlayer == null) {
        break missingId;
      }

      // Reached only when the cell was found. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new PreviewListItemLayoutBinding((ConstraintLayout) rootView, presetListItemPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
