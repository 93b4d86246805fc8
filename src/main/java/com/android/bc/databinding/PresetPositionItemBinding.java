/*
 * Binds the preset_position_item layout, whose LinearLayout root holds a loading indicator, an
 * image and a text view, to typed fields. Both inflate methods end in bind, which fetches the
 * three children in order and throws on the first one that is absent.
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
import com.bc.library.component.LoadingImage;

public final class PresetPositionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingImage loadingImg;

  @NonNull
  public final ImageView positionImg;

  @NonNull
  public final TextView positionTxt;

  /**
   * Only bind calls this, after confirming that each of the three children exists.
   */
  private PresetPositionItemBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingImage loadingImg, @NonNull ImageView positionImg,
      @NonNull TextView positionTxt) {
    this.rootView = rootView;
    this.loadingImg = loadingImg;
    this.positionImg = positionImg;
    this.positionTxt = positionTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresetPositionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresetPositionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout parameters from parent
    // without being added to it yet.
    View root = inflater.inflate(R.layout.preset_position_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresetPositionItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the lookup that failed.
    int id;
    // If loading_img is found but position_img is not, the block is left with id set to
    // R.id.position_img, and position_txt is never looked up.
    missingId: {
      id = R.id.loading_img;
      LoadingImage loadingImg = ViewBindings.findChildViewById(rootView, id);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.position_img;
      ImageView positionImg = ViewBindings.findChildViewById(rootView, id);
      if (positionImg == null) {
        break missingId;
      }

      id = R.id.position_txt;
      TextView positionTxt = ViewBindings.findChildViewById(rootView, id);
      if (positionTxt == null) {
        break missingId;
      }

      return new PresetPositionItemBinding((LinearLayout) rootView, loadingImg, positionImg,
          positionTxt);
    }
    // getResourceName turns the numeric id back into its name, so the exception message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
