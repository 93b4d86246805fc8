/*
 * Binds the root LinearLayout of the popup layout and its one required child, a GifImageView found
 * by id. Both inflate overloads create the tree, optionally attach it, and end in bind, which
 * throws if the child is absent.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * This class is the binding class of fish_eye_popup_window_layout.xml.
 */
public final class FishEyePopupWindowLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView dragModeGifView;

  private FishEyePopupWindowLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView dragModeGifView) {
    this.rootView = rootView;
    this.dragModeGifView = dragModeGifView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FishEyePopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FishEyePopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching is done by hand so that the inflated root
    // is returned.
    View root = inflater.inflate(R.layout.fish_eye_popup_window_layout, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FishEyePopupWindowLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw below and skips the return.
    missingId: {
      id = R.id.drag_mode_gif_view;
      GifImageView dragModeGifView = ViewBindings.findChildViewById(rootView, id);
      if (dragModeGifView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FishEyePopupWindowLayoutBinding((LinearLayout) rootView, dragModeGifView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
