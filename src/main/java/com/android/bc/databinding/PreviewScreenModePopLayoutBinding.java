/*
 * Binds preview_screen_mode_pop_layout the same way the horizontal variant binds its layout: a
 * LinearLayout root and four ImageView children under the same four ids. inflate creates the view
 * tree and hands it to bind. bind also accepts any already inflated tree whose root is a
 * LinearLayout and that contains those ids.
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

public final class PreviewScreenModePopLayoutBinding implements ViewBinding {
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

  private PreviewScreenModePopLayoutBinding(@NonNull LinearLayout rootView,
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
  public static PreviewScreenModePopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and has no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewScreenModePopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added with addView after inflation rather than by inflating with attachToRoot
    // true, so this method can still pass the inflated root, not the parent, to bind. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.preview_screen_mode_pop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewScreenModePopLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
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

      // The cast requires the root view to be a LinearLayout. Any other root type throws
      // ClassCastException, even when all four children were found.
      return new PreviewScreenModePopLayoutBinding((LinearLayout) rootView, fourScreenMode,
          nineScreenMode, oneScreenMode, sixteenScreenMode);
    }
    // Reached only through a break. getResourceName turns the failing id into its full
    // package:type/entry name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
