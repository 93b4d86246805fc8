/*
 * Inflates or wraps the preview_screen_mode_horizon_pop_layout resource and exposes its
 * LinearLayout root and four ImageView children as fields. Both inflate overloads pass the new
 * view tree to bind. bind looks up each child id in a fixed order and builds the holder only when
 * all four are found. Callers keep the returned instance and read its final fields, which are set
 * once and never reassigned.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class PreviewScreenModeHorizonPopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fourScreenMode;

  @NonNull
  public final ImageView nineScreenMode;

  @NonNull
  public final ImageView oneScreenMode;

  @NonNull
  public final ImageView sixteenScreenMode;

  private PreviewScreenModeHorizonPopLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fourScreenMode, @NonNull ImageView nineScreenMode,
      @NonNull ImageView oneScreenMode, @NonNull ImageView sixteenScreenMode) {
    this.rootView = rootView;
    this.fourScreenMode = fourScreenMode;
    this.nineScreenMode = nineScreenMode;
    this.oneScreenMode = oneScreenMode;
    this.sixteenScreenMode = sixteenScreenMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewScreenModeHorizonPopLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewScreenModeHorizonPopLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so inflate returns the new root rather than parent, and parent,
    // when given, only supplies layout params. The addView below does the attaching, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.preview_screen_mode_horizon_pop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewScreenModeHorizonPopLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the id that failed.
      // For example, if nine_screen_mode is absent, the block exits after the second lookup and
      // the exception names that id.
      id = R.id.four_screen_mode;
      ImageView fourScreenMode = ViewBindings.findChildViewById(rootView, id);
      if (fourScreenMode == null) {
        break missingId;
      }

      id = R.id.nine_screen_mode;
      ImageView nineScreenMode = ViewBindings.findChildViewById(rootView, id);
      if (nineScreenMode == null) {
        break missingId;
      }

      id = R.id.one_screen_mode;
      ImageView oneScreenMode = ViewBindings.findChildViewById(rootView, id);
      if (oneScreenMode == null) {
        break missingId;
      }

      id = R.id.sixteen_screen_mode;
      ImageView sixteenScreenMode = ViewBindings.findChildViewById(rootView, id);
      if (sixteenScreenMode == null) {
        break missingId;
      }

      return new PreviewScreenModeHorizonPopLayoutBinding((LinearLayout) rootView, fourScreenMode,
          nineScreenMode, oneScreenMode, sixteenScreenMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
