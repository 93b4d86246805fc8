/*
 * Binds the nvr_mode_popup_window_layout layout, four mode images inside a LinearLayout, to final
 * fields. bind checks the four images in order and throws on the first one that is absent. After
 * all four are found, it reuses the root for popupWindowLayout and calls the private constructor.
 * Both inflate overloads go through bind.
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

public final class NvrModePopupWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView nvrMode1;

  @NonNull
  public final ImageView nvrMode2;

  @NonNull
  public final ImageView nvrMode3;

  @NonNull
  public final ImageView nvrMode4;

  @NonNull
  public final LinearLayout popupWindowLayout;

  private NvrModePopupWindowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView nvrMode1, @NonNull ImageView nvrMode2, @NonNull ImageView nvrMode3,
      @NonNull ImageView nvrMode4, @NonNull LinearLayout popupWindowLayout) {
    this.rootView = rootView;
    this.nvrMode1 = nvrMode1;
    this.nvrMode2 = nvrMode2;
    this.nvrMode3 = nvrMode3;
    this.nvrMode4 = nvrMode4;
    this.popupWindowLayout = popupWindowLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvrModePopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached tree with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvrModePopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params. When attachToParent is true, the code adds the
    // root itself, so parent must then be non-null.
    View root = inflater.inflate(R.layout.nvr_mode_popup_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvrModePopupWindowLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The images are checked from 1 to 4. If both nvr_mode_2 and nvr_mode_3 are absent, the
      // exception names nvr_mode_2, because the block exits at the first failure.
      id = R.id.nvr_mode_1;
      ImageView nvrMode1 = ViewBindings.findChildViewById(rootView, R.id.nvr_mode_1);
      if (nvrMode1 == null) {
        break missingId;
      }

      id = R.id.nvr_mode_2;
      ImageView nvrMode2 = ViewBindings.findChildViewById(rootView, R.id.nvr_mode_2);
      if (nvrMode2 == null) {
        break missingId;
      }

      id = R.id.nvr_mode_3;
      ImageView nvrMode3 = ViewBindings.findChildViewById(rootView, R.id.nvr_mode_3);
      if (nvrMode3 == null) {
        break missingId;
      }

      id = R.id.nvr_mode_4;
      ImageView nvrMode4 = ViewBindings.findChildViewById(rootView, R.id.nvr_mode_4);
      if (nvrMode4 == null) {
        break missingId;
      }

      // popupWindowLayout is the root itself, since child lookups never match the root. A root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout popupWindowLayout = (LinearLayout) rootView;

      return new NvrModePopupWindowLayoutBinding((LinearLayout) rootView, nvrMode1, nvrMode2,
          nvrMode3, nvrMode4, popupWindowLayout);
    }
    // Resolves the id saved before the failed lookup into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
