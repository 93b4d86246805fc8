/*
 * Ties the frame_mode_layout view tree to typed fields. An inflate overload builds the tree from
 * the layout resource and hands it to bind, which looks up each required view by id and wraps
 * them, with the root, in a holder with final fields. bind is the only place the tree is checked
 * and the only caller of the constructor, so every public field is non-null once an instance
 * exists. getRoot returns the LinearLayout the lookups started from.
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

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class FrameModeLayoutBinding implements ViewBinding {
  /**
   * The inflated or bound top-level view. bind casts it to LinearLayout, so a layout whose root is
   * another class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView autoModeCard;

  @NonNull
  public final ImageView autoModeSelectImage;

  @NonNull
  public final TextView autoModeTitle;

  @NonNull
  public final CardView constantModeCard;

  @NonNull
  public final ImageView constantModeSelectImage;

  @NonNull
  public final TextView constantModeTitle;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final CardView stepModeCard;

  @NonNull
  public final ImageView stepModeSelectImage;

  @NonNull
  public final TextView stepModeTitle;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private FrameModeLayoutBinding(@NonNull LinearLayout rootView, @NonNull CardView autoModeCard,
      @NonNull ImageView autoModeSelectImage, @NonNull TextView autoModeTitle,
      @NonNull CardView constantModeCard, @NonNull ImageView constantModeSelectImage,
      @NonNull TextView constantModeTitle, @NonNull BCNavigationBar navigationBar,
      @NonNull CardView stepModeCard, @NonNull ImageView stepModeSelectImage,
      @NonNull TextView stepModeTitle) {
    this.rootView = rootView;
    this.autoModeCard = autoModeCard;
    this.autoModeSelectImage = autoModeSelectImage;
    this.autoModeTitle = autoModeTitle;
    this.constantModeCard = constantModeCard;
    this.constantModeSelectImage = constantModeSelectImage;
    this.constantModeTitle = constantModeTitle;
    this.navigationBar = navigationBar;
    this.stepModeCard = stepModeCard;
    this.stepModeSelectImage = stepModeSelectImage;
    this.stepModeTitle = stepModeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static FrameModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever attachToParent says, so parent, when given, only supplies layout
    // params for the root. This keeps the returned view the layout root rather than the parent,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.frame_mode_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameModeLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field-name order and stop at the first null. If auto_mode_title and
      // step_mode_card were both absent, the message would name only auto_mode_title.
      id = R.id.auto_mode_card;
      CardView autoModeCard = rootView.findViewById(id);
      if (autoModeCard == null) {
        break missingId;
      }

      id = R.id.auto_mode_select_image;
      ImageView autoModeSelectImage = rootView.findViewById(id);
      if (autoModeSelectImage == null) {
        break missingId;
      }

      id = R.id.auto_mode_title;
      TextView autoModeTitle = rootView.findViewById(id);
      if (autoModeTitle == null) {
        break missingId;
      }

      id = R.id.constant_mode_card;
      CardView constantModeCard = rootView.findViewById(id);
      if (constantModeCard == null) {
        break missingId;
      }

      id = R.id.constant_mode_select_image;
      ImageView constantModeSelectImage = rootView.findViewById(id);
      if (constantModeSelectImage == null) {
        break missingId;
      }

      id = R.id.constant_mode_title;
      TextView constantModeTitle = rootView.findViewById(id);
      if (constantModeTitle == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = rootView.findViewById(id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.step_mode_card;
      CardView stepModeCard = rootView.findViewById(id);
      if (stepModeCard == null) {
        break missingId;
      }

      id = R.id.step_mode_select_image;
      ImageView stepModeSelectImage = rootView.findViewById(id);
      if (stepModeSelectImage == null) {
        break missingId;
      }

      id = R.id.step_mode_title;
      TextView stepModeTitle = rootView.findViewById(id);
      if (stepModeTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. Each assignment from findViewById also
      // throws ClassCastException if an id names a view of another class.
      return new FrameModeLayoutBinding((LinearLayout) rootView, autoModeCard, autoModeSelectImage,
          autoModeTitle, constantModeCard, constantModeSelectImage, constantModeTitle, navigationBar,
          stepModeCard, stepModeSelectImage, stepModeTitle);
    }
    // Only reachable through a break, so id still holds the id that failed. getResourceName turns
    // it into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
