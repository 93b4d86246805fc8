/*
 * Wraps a bottom console layout with a ConstraintLayout root and 21 required child views:
 * ConstraintLayout, FrameLayout, LinearLayout and ImageView fields. Either inflate overload
 * creates the views and hands the root to bind. bind looks up each child in field order and throws
 * on the first absent one, so an instance can only exist with every field non-null. Field
 * declarations, constructor parameters and lookups all follow the same alphabetical order of field
 * names. When adding or removing a view, change all three places together.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class ViewPlayerBottomConsoleNoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This child ConstraintLayout is a separate view found inside the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout clDoorbell;

  /**
   * Six FrameLayout fields follow. Each shares a name suffix with one of the ImageView fields
   * below, but they are resolved by separate lookups.
   */
  @NonNull
  public final FrameLayout flPlaybackEntryButton;

  @NonNull
  public final FrameLayout flPreviewClipEntryButton;

  @NonNull
  public final FrameLayout flPreviewCloudButton;

  @NonNull
  public final FrameLayout flPreviewPhotoEntryButton;

  @NonNull
  public final FrameLayout flPreviewPtzEntryButton;

  @NonNull
  public final FrameLayout flPreviewTalkEntryButton;

  @NonNull
  public final ImageView ivDoorbellCloud;

  @NonNull
  public final ImageView ivDoorbellRedDotCloud;

  @NonNull
  public final ImageView ivPlaybackEntryButton;

  @NonNull
  public final ImageView ivPreviewClipEntryButton;

  @NonNull
  public final ImageView ivPreviewCloudButton;

  @NonNull
  public final ImageView ivPreviewPhotoEntryButton;

  @NonNull
  public final ImageView ivPreviewPtzEntryButton;

  @NonNull
  public final ImageView ivPreviewRedDotCloud;

  @NonNull
  public final ImageView ivPreviewTalkEntryButton;

  /**
   * This field and the three after it whose ids use underscores are looked up by ids that differ
   * from the field names: left_control_button, left_control_button_red_dot, right_control_button
   * and talk_image.
   */
  @NonNull
  public final ImageView leftControlButton;

  @NonNull
  public final ImageView leftControlButtonRedDot;

  @NonNull
  public final LinearLayout llConsole;

  @NonNull
  public final ImageView rightControlButton;

  @NonNull
  public final ImageView talkImage;

  /**
   * Adjacent parameters share types: six FrameLayouts in a row and long runs of ImageViews. A
   * swapped pair still compiles and quietly binds the wrong view to a field, so arguments must
   * match the field order exactly.
   */
  private ViewPlayerBottomConsoleNoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDoorbell, @NonNull FrameLayout flPlaybackEntryButton,
      @NonNull FrameLayout flPreviewClipEntryButton, @NonNull FrameLayout flPreviewCloudButton,
      @NonNull FrameLayout flPreviewPhotoEntryButton, @NonNull FrameLayout flPreviewPtzEntryButton,
      @NonNull FrameLayout flPreviewTalkEntryButton, @NonNull ImageView ivDoorbellCloud,
      @NonNull ImageView ivDoorbellRedDotCloud, @NonNull ImageView ivPlaybackEntryButton,
      @NonNull ImageView ivPreviewClipEntryButton, @NonNull ImageView ivPreviewCloudButton,
      @NonNull ImageView ivPreviewPhotoEntryButton, @NonNull ImageView ivPreviewPtzEntryButton,
      @NonNull ImageView ivPreviewRedDotCloud, @NonNull ImageView ivPreviewTalkEntryButton,
      @NonNull ImageView leftControlButton, @NonNull ImageView leftControlButtonRedDot,
      @NonNull LinearLayout llConsole, @NonNull ImageView rightControlButton,
      @NonNull ImageView talkImage) {
    this.rootView = rootView;
    this.clDoorbell = clDoorbell;
    this.flPlaybackEntryButton = flPlaybackEntryButton;
    this.flPreviewClipEntryButton = flPreviewClipEntryButton;
    this.flPreviewCloudButton = flPreviewCloudButton;
    this.flPreviewPhotoEntryButton = flPreviewPhotoEntryButton;
    this.flPreviewPtzEntryButton = flPreviewPtzEntryButton;
    this.flPreviewTalkEntryButton = flPreviewTalkEntryButton;
    this.ivDoorbellCloud = ivDoorbellCloud;
    this.ivDoorbellRedDotCloud = ivDoorbellRedDotCloud;
    this.ivPlaybackEntryButton = ivPlaybackEntryButton;
    this.ivPreviewClipEntryButton = ivPreviewClipEntryButton;
    this.ivPreviewCloudButton = ivPreviewCloudButton;
    this.ivPreviewPhotoEntryButton = ivPreviewPhotoEntryButton;
    this.ivPreviewPtzEntryButton = ivPreviewPtzEntryButton;
    this.ivPreviewRedDotCloud = ivPreviewRedDotCloud;
    this.ivPreviewTalkEntryButton = ivPreviewTalkEntryButton;
    this.leftControlButton = leftControlButton;
    this.leftControlButtonRedDot = leftControlButtonRedDot;
    this.llConsole = llConsole;
    this.rightControlButton = rightControlButton;
    this.talkImage = talkImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerBottomConsoleNoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerBottomConsoleNoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent only shapes layout params. If attachToParent is true
    // with a null parent, addView throws.
    View root = inflater.inflate(R.layout.view_player_bottom_console_none, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerBottomConsoleNoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup below follows the same pattern: search for the child, and on null record its
      // id and leave the labeled block. Later children are then not searched.
      ConstraintLayout clDoorbell = ViewBindings.findChildViewById(rootView, R.id.clDoorbell);
      if (clDoorbell == null) {
        id = R.id.clDoorbell;
        break missingId;
      }

      // The FrameLayout lookups come before all ImageView lookups only because of alphabetical
      // field order, not because of any layout nesting.
      FrameLayout flPlaybackEntryButton = ViewBindings.findChildViewById(rootView, R.id.flPlaybackEntryButton);
      if (flPlaybackEntryButton == null) {
        id = R.id.flPlaybackEntryButton;
        break missingId;
      }

      FrameLayout flPreviewClipEntryButton = ViewBindings.findChildViewById(rootView, R.id.flPreviewClipEntryButton);
      if (flPreviewClipEntryButton == null) {
        id = R.id.flPreviewClipEntryButton;
        break missingId;
      }

      FrameLayout flPreviewCloudButton = ViewBindings.findChildViewById(rootView, R.id.flPreviewCloudButton);
      if (flPreviewCloudButton == null) {
        id = R.id.flPreviewCloudButton;
        break missingId;
      }

      FrameLayout flPreviewPhotoEntryButton = ViewBindings.findChildViewById(rootView, R.id.flPreviewPhotoEntryButton);
      if (flPreviewPhotoEntryButton == null) {
        id = R.id.flPreviewPhotoEntryButton;
        break missingId;
      }

      FrameLayout flPreviewPtzEntryButton = ViewBindings.findChildViewById(rootView, R.id.flPreviewPtzEntryButton);
      if (flPreviewPtzEntryButton == null) {
        id = R.id.flPreviewPtzEntryButton;
        break missingId;
      }

      FrameLayout flPreviewTalkEntryButton = ViewBindings.findChildViewById(rootView, R.id.flPreviewTalkEntryButton);
      if (flPreviewTalkEntryButton == null) {
        id = R.id.flPreviewTalkEntryButton;
        break missingId;
      }

      // If both ivDoorbellCloud and talk_image are absent, the exception names ivDoorbellCloud,
      // since it is checked first.
      ImageView ivDoorbellCloud = ViewBindings.findChildViewById(rootView, R.id.ivDoorbellCloud);
      if (ivDoorbellCloud == null) {
        id = R.id.ivDoorbellCloud;
        break missingId;
      }

      ImageView ivDoorbellRedDotCloud = ViewBindings.findChildViewById(rootView, R.id.ivDoorbellRedDotCloud);
      if (ivDoorbellRedDotCloud == null) {
        id = R.id.ivDoorbellRedDotCloud;
        break missingId;
      }

      ImageView ivPlaybackEntryButton = ViewBindings.findChildViewById(rootView, R.id.ivPlaybackEntryButton);
      if (ivPlaybackEntryButton == null) {
        id = R.id.ivPlaybackEntryButton;
        break missingId;
      }

      ImageView ivPreviewClipEntryButton = ViewBindings.findChildViewById(rootView, R.id.ivPreviewClipEntryButton);
      if (ivPreviewClipEntryButton == null) {
        id = R.id.ivPreviewClipEntryButton;
        break missingId;
      }

      ImageView ivPreviewCloudButton = ViewBindings.findChildViewById(rootView, R.id.ivPreviewCloudButton);
      if (ivPreviewCloudButton == null) {
        id = R.id.ivPreviewCloudButton;
        break missingId;
      }

      ImageView ivPreviewPhotoEntryButton = ViewBindings.findChildViewById(rootView, R.id.ivPreviewPhotoEntryButton);
      if (ivPreviewPhotoEntryButton == null) {
        id = R.id.ivPreviewPhotoEntryButton;
        break missingId;
      }

      ImageView ivPreviewPtzEntryButton = ViewBindings.findChildViewById(rootView, R.id.ivPreviewPtzEntryButton);
      if (ivPreviewPtzEntryButton == null) {
        id = R.id.ivPreviewPtzEntryButton;
        break missingId;
      }

      // The red dot images are checked in their alphabetical spot, so ivPreviewRedDotCloud sits
      // between the Ptz and Talk entry button lookups.
      ImageView ivPreviewRedDotCloud = ViewBindings.findChildViewById(rootView, R.id.ivPreviewRedDotCloud);
      if (ivPreviewRedDotCloud == null) {
        id = R.id.ivPreviewRedDotCloud;
        break missingId;
      }

      ImageView ivPreviewTalkEntryButton = ViewBindings.findChildViewById(rootView, R.id.ivPreviewTalkEntryButton);
      if (ivPreviewTalkEntryButton == null) {
        id = R.id.ivPreviewTalkEntryButton;
        break missingId;
      }

      // The field name and the resource id differ here. Renaming the id means changing both this
      // lookup and the id assigned on failure, or the message names the wrong view.
      ImageView leftControlButton = ViewBindings.findChildViewById(rootView, R.id.left_control_button);
      if (leftControlButton == null) {
        id = R.id.left_control_button;
        break missingId;
      }

      // Same split naming as above: leftControlButtonRedDot is found by
      // left_control_button_red_dot.
      ImageView leftControlButtonRedDot = ViewBindings.findChildViewById(rootView, R.id.left_control_button_red_dot);
      if (leftControlButtonRedDot == null) {
        id = R.id.left_control_button_red_dot;
        break missingId;
      }

      // llConsole follows leftControlButtonRedDot because 'e' sorts before 'l' in the field names.
      LinearLayout llConsole = ViewBindings.findChildViewById(rootView, R.id.llConsole);
      if (llConsole == null) {
        id = R.id.llConsole;
        break missingId;
      }

      // The field rightControlButton is bound from the id right_control_button.
      ImageView rightControlButton = ViewBindings.findChildViewById(rootView, R.id.right_control_button);
      if (rightControlButton == null) {
        id = R.id.right_control_button;
        break missingId;
      }

      // This is the last required lookup. talkImage is bound from talk_image, so a missing
      // talk_image is reported only if all 20 earlier children were found.
      ImageView talkImage = ViewBindings.findChildViewById(rootView, R.id.talk_image);
      if (talkImage == null) {
        id = R.id.talk_image;
        break missingId;
      }

      // Reaching this point means all 21 lookups succeeded. The cast of rootView still throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ViewPlayerBottomConsoleNoneBinding((ConstraintLayout) rootView, clDoorbell,
          flPlaybackEntryButton, flPreviewClipEntryButton, flPreviewCloudButton,
          flPreviewPhotoEntryButton, flPreviewPtzEntryButton, flPreviewTalkEntryButton,
          ivDoorbellCloud, ivDoorbellRedDotCloud, ivPlaybackEntryButton, ivPreviewClipEntryButton,
          ivPreviewCloudButton, ivPreviewPhotoEntryButton, ivPreviewPtzEntryButton,
          ivPreviewRedDotCloud, ivPreviewTalkEntryButton, leftControlButton, leftControlButtonRedDot,
          llConsole, rightControlButton, talkImage);
    }
    // The recorded id is turned into its resource name so the message identifies the first missing
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
