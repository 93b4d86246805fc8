/*
 * Binds the nvr_mode_popup_window_new_layout views to typed fields. inflate creates its own
 * LinearLayout root, optionally adds it to a parent, and passes that root to bind. bind looks up
 * the four mode images in order and throws naming the first missing one.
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

/**
 * Binds R.layout.nvr_mode_popup_window_new_layout.
 */
public final class NvrModePopupWindowNewLayoutBinding implements ViewBinding {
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

  private NvrModePopupWindowNewLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView nvrMode1, @NonNull ImageView nvrMode2, @NonNull ImageView nvrMode3, @NonNull ImageView nvrMode4) {
    this.rootView = rootView;
    this.nvrMode1 = nvrMode1;
    this.nvrMode2 = nvrMode2;
    this.nvrMode3 = nvrMode3;
    this.nvrMode4 = nvrMode4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NvrModePopupWindowNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML get no LayoutParams; whoever adds
    // the view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NvrModePopupWindowNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams; attaching is done by hand
    // below so that root stays the inflated view and not the parent, which inflate would return on
    // attach.
    View root = inflater.inflate(R.layout.nvr_mode_popup_window_new_layout, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NvrModePopupWindowNewLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nvr_mode_1;
      ImageView nvrMode1 = ViewBindings.findChildViewById(rootView, id);
      if (nvrMode1 == null) {
        break missingId;
      }

      id = R.id.nvr_mode_2;
      ImageView nvrMode2 = ViewBindings.findChildViewById(rootView, id);
      if (nvrMode2 == null) {
        break missingId;
      }

      id = R.id.nvr_mode_3;
      ImageView nvrMode3 = ViewBindings.findChildViewById(rootView, id);
      if (nvrMode3 == null) {
        break missingId;
      }

      id = R.id.nvr_mode_4;
      ImageView nvrMode4 = ViewBindings.findChildViewById(rootView, id);
      if (nvrMode4 == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other view makes this cast throw ClassCastException.
      return new NvrModePopupWindowNewLayoutBinding((LinearLayout) rootView, nvrMode1, nvrMode2, nvrMode3, nvrMode4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
