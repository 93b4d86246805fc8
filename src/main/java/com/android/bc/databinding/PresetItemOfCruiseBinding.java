/*
 * Binds preset_item_of_cruise, a LinearLayout item holding a position ImageView and a position
 * TextView. The inflate overloads inflate the item and pass its root to bind, which looks both
 * views up and returns the binding or throws naming the missing one.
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

public final class PresetItemOfCruiseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView positionImg;

  @NonNull
  public final TextView positionTxt;

  private PresetItemOfCruiseBinding(@NonNull LinearLayout rootView, @NonNull ImageView positionImg,
      @NonNull TextView positionTxt) {
    this.rootView = rootView;
    this.positionImg = positionImg;
    this.positionTxt = positionTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresetItemOfCruiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresetItemOfCruiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Manual attachment after inflating keeps the returned root as the item itself; a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.preset_item_of_cruise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresetItemOfCruiseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // position_img is checked before position_txt, so if both are absent only position_img is
    // reported.
    missingId: {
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

      // Both lookups succeeded here; the cast requires a LinearLayout root.
      return new PresetItemOfCruiseBinding((LinearLayout) rootView, positionImg, positionTxt);
    }
    // Reached only through a break, when id holds the last id searched, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
