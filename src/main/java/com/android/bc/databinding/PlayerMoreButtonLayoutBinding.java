/*
 * Binds the four LinearLayout children of the player_more_button_layout resource to typed fields
 * so callers reach them without repeated lookups. Either inflate overload inflates the layout
 * detached, adds it to the parent only when asked, then hands the new root to bind. bind looks up
 * each child by ID in a fixed order and builds the binding from the results; a missing child ends
 * the lookups with a NullPointerException naming that ID.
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

public final class PlayerMoreButtonLayoutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout enterPictureInPictureButton;

  @NonNull
  public final LinearLayout llDayNight;

  @NonNull
  public final LinearLayout llImmersive;

  @NonNull
  public final LinearLayout pipTipsLayout;

  private PlayerMoreButtonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout enterPictureInPictureButton, @NonNull LinearLayout llDayNight,
      @NonNull LinearLayout llImmersive, @NonNull LinearLayout pipTipsLayout) {
    this.rootView = rootView;
    this.enterPictureInPictureButton = enterPictureInPictureButton;
    this.llDayNight = llDayNight;
    this.llImmersive = llImmersive;
    this.pipTipsLayout = pipTipsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerMoreButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the layout_ attributes on the XML root are not
    // turned into LayoutParams because no parent exists to create them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerMoreButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach false so the parent only supplies LayoutParams; attaching
    // happens through addView below, which means attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.player_more_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerMoreButtonLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // searched, so the code after the block can report exactly that one and later children are
    // never checked.
    missingId: {
      id = R.id.enter_picture_in_picture_button;
      LinearLayout enterPictureInPictureButton = ViewBindings.findChildViewById(rootView, id);
      if (enterPictureInPictureButton == null) {
        break missingId;
      }

      id = R.id.ll_day_night;
      LinearLayout llDayNight = ViewBindings.findChildViewById(rootView, id);
      if (llDayNight == null) {
        break missingId;
      }

      id = R.id.ll_immersive;
      LinearLayout llImmersive = ViewBindings.findChildViewById(rootView, id);
      if (llImmersive == null) {
        break missingId;
      }

      id = R.id.pip_tips_layout;
      LinearLayout pipTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pipTipsLayout == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other view type throws
      // ClassCastException here, even after all four children were found.
      return new PlayerMoreButtonLayoutBinding((LinearLayout) rootView,
          enterPictureInPictureButton, llDayNight, llImmersive, pipTipsLayout);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message;
    // for example, if ll_immersive is absent, the first two lookups succeed, id is left at
    // R.id.ll_immersive and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
