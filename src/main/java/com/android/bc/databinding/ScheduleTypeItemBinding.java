/*
 * Binds the schedule_type_item layout, a LinearLayout row holding a plain View bottom line, a
 * detection type image and name, and a select button image. Inflating leads into bind. bind finds
 * the four children in a fixed order and either returns them together with the root or throws
 * naming the first missing id.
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

public final class ScheduleTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class in the layout with this id is accepted without a cast.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final ImageView detectionTypeImage;

  @NonNull
  public final TextView detectionTypeName;

  @NonNull
  public final ImageView selectButton;

  private ScheduleTypeItemBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull ImageView detectionTypeImage, @NonNull TextView detectionTypeName,
      @NonNull ImageView selectButton) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.detectionTypeImage = detectionTypeImage;
    this.detectionTypeName = detectionTypeName;
    this.selectButton = selectButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is not attached during inflation, so the returned root is the row itself. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.schedule_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleTypeItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // Lookups stop at the first null: with bottom_line missing, the three later ids are never
      // searched and bottom_line is what the exception names.
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.detection_type_image;
      ImageView detectionTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (detectionTypeImage == null) {
        break missingId;
      }

      id = R.id.detection_type_name;
      TextView detectionTypeName = ViewBindings.findChildViewById(rootView, id);
      if (detectionTypeName == null) {
        break missingId;
      }

      id = R.id.select_button;
      ImageView selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      // The root cast is the last check; a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      return new ScheduleTypeItemBinding((LinearLayout) rootView, bottomLine, detectionTypeImage,
          detectionTypeName, selectButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
