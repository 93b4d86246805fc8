/*
 * Binds one row of the plug hole item layout, giving typed references to its image, name, switch
 * button, switch state text and card. inflate builds the tree from R.layout.plug_hole_item and
 * passes it to bind. bind finds the five ids in order and throws on the first one that is missing,
 * so every field of a returned binding is non-null.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class PlugHoleItemBinding implements ViewBinding {
  /**
   * Top of the row, returned by getRoot; bind casts the given root to LinearLayout, so a root of
   * another class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView multiPlugImage;

  @NonNull
  public final TextView multiPlugName;

  @NonNull
  public final ImageView multiPlugSwitchButton;

  @NonNull
  public final TextView multiPlugSwitchState;

  @NonNull
  public final CardView plugCard;

  private PlugHoleItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView multiPlugImage,
      @NonNull TextView multiPlugName, @NonNull ImageView multiPlugSwitchButton,
      @NonNull TextView multiPlugSwitchState, @NonNull CardView plugCard) {
    this.rootView = rootView;
    this.multiPlugImage = multiPlugImage;
    this.multiPlugName = multiPlugName;
    this.multiPlugSwitchButton = multiPlugSwitchButton;
    this.multiPlugSwitchState = multiPlugSwitchState;
    this.plugCard = plugCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlugHoleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlugHoleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the row's own root, which is the view bind
    // expects. Attaching is done by addView below, which throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.plug_hole_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlugHoleItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    // id is set before each search, so a break leaves it naming the missing view. For example, a
    // row lacking multi_plug_switch_state exits with that id even though the two earlier lookups
    // succeeded.
    missingId: {
      id = R.id.multi_plug_image;
      ImageView multiPlugImage = ViewBindings.findChildViewById(rootView, id);
      if (multiPlugImage == null) {
        break missingId;
      }

      id = R.id.multi_plug_name;
      TextView multiPlugName = ViewBindings.findChildViewById(rootView, id);
      if (multiPlugName == null) {
        break missingId;
      }

      id = R.id.multi_plug_switch_button;
      ImageView multiPlugSwitchButton = ViewBindings.findChildViewById(rootView, id);
      if (multiPlugSwitchButton == null) {
        break missingId;
      }

      id = R.id.multi_plug_switch_state;
      TextView multiPlugSwitchState = ViewBindings.findChildViewById(rootView, id);
      if (multiPlugSwitchState == null) {
        break missingId;
      }

      id = R.id.plug_card;
      CardView plugCard = ViewBindings.findChildViewById(rootView, id);
      if (plugCard == null) {
        break missingId;
      }

      // Reached only when all five views were found.
      return new PlugHoleItemBinding((LinearLayout) rootView, multiPlugImage, multiPlugName,
          multiPlugSwitchButton, multiPlugSwitchState, plugCard);
    }
    // Builds the exception message from the resource name of the first id that failed, in the
    // order searched above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
