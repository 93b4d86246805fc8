/*
 * Binds the base_station_update_list_item layout: a LinearLayout root with two TextViews, a
 * ProgressBar and an ImageView. inflate builds the tree and delegates to bind, which finds each
 * child by ID and either returns a fully populated instance or throws naming the absent view.
 * Callers can also call bind directly on a root they already have.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class BaseStationUpdateListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView updateObjName;

  @NonNull
  public final ProgressBar updateProgress;

  @NonNull
  public final TextView updateState;

  @NonNull
  public final ImageView updateTypeImage;

  private BaseStationUpdateListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView updateObjName, @NonNull ProgressBar updateProgress,
      @NonNull TextView updateState, @NonNull ImageView updateTypeImage) {
    this.rootView = rootView;
    this.updateObjName = updateObjName;
    this.updateProgress = updateProgress;
    this.updateState = updateState;
    this.updateTypeImage = updateTypeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseStationUpdateListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseStationUpdateListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left off during inflation so that root stays the item's own LinearLayout
    // instead of the parent; attaching happens manually just below when requested.
    View root = inflater.inflate(R.layout.base_station_update_list_item, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseStationUpdateListItemBinding bind(@NonNull View rootView) {
    int id;
    // Every search records its ID in id first, and a null result jumps past the constructor to the
    // throw. For example, if update_progress is missing while update_obj_name is found, id holds
    // update_progress when the block is left.
    missingId: {
      id = R.id.update_obj_name;
      TextView updateObjName = ViewBindings.findChildViewById(rootView, id);
      if (updateObjName == null) {
        break missingId;
      }

      id = R.id.update_progress;
      ProgressBar updateProgress = ViewBindings.findChildViewById(rootView, id);
      if (updateProgress == null) {
        break missingId;
      }

      id = R.id.update_state;
      TextView updateState = ViewBindings.findChildViewById(rootView, id);
      if (updateState == null) {
        break missingId;
      }

      id = R.id.update_type_image;
      ImageView updateTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (updateTypeImage == null) {
        break missingId;
      }

      // Reached only after all four children were found. The cast requires the root view to be a
      // LinearLayout.
      return new BaseStationUpdateListItemBinding((LinearLayout) rootView, updateObjName,
          updateProgress, updateState, updateTypeImage);
    }
    // getResourceName turns the ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
