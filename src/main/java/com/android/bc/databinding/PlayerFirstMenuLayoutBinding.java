/*
 * Holds typed references to the views of the player_first_menu_layout resource so callers reach
 * them without repeated lookups. Either inflate overload turns the layout into a view tree and
 * hands it to bind. bind can also run directly on a tree inflated elsewhere; it resolves each
 * expected ID once and passes the results to the private constructor. The root and all twenty-one
 * child references are final and non-null once built, so an instance is a fixed snapshot of one
 * inflated tree. A tree missing any expected ID makes bind throw a NullPointerException naming
 * that ID, and no partial object is ever returned.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.view.HorizontalScrollViewBar;

public final class PlayerFirstMenuLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as ConstraintLayout because bind casts the view it receives to
   * that class; it is reachable from outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cloudButton;

  @NonNull
  public final TextView cloudRedDot;

  @NonNull
  public final TextView cloudTv;

  @NonNull
  public final ImageView playbackEntryButton;

  @NonNull
  public final TextView playbackEntryTv;

  @NonNull
  public final ImageView previewClipEntryButton;

  /**
   * A ConstraintLayout Group, like the other Group fields here. It applies visibility changes to
   * the views it references in the layout rather than holding them as children.
   */
  @NonNull
  public final Group previewClipEntryLayout;

  @NonNull
  public final TextView previewClipEntryTv;

  @NonNull
  public final Group previewCloudLayout;

  @NonNull
  public final ImageView previewPhotoEntryButton;

  @NonNull
  public final Group previewPhotoEntryLayout;

  @NonNull
  public final TextView previewPhotoEntryTv;

  @NonNull
  public final Group previewPlaybackEntryLayout;

  @NonNull
  public final ImageView previewPtzEntryButton;

  @NonNull
  public final Group previewPtzEntryLayout;

  @NonNull
  public final TextView previewPtzEntryTv;

  @NonNull
  public final ImageView previewTalkEntryButton;

  @NonNull
  public final Group previewTalkEntryLayout;

  @NonNull
  public final TextView previewTalkEntryTv;

  @NonNull
  public final HorizontalScrollViewBar scrollBar;

  @NonNull
  public final HorizontalScrollView slContainer;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * body only stores the references.
   */
  private PlayerFirstMenuLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cloudButton, @NonNull TextView cloudRedDot, @NonNull TextView cloudTv,
      @NonNull ImageView playbackEntryButton, @NonNull TextView playbackEntryTv,
      @NonNull ImageView previewClipEntryButton, @NonNull Group previewClipEntryLayout,
      @NonNull TextView previewClipEntryTv, @NonNull Group previewCloudLayout,
      @NonNull ImageView previewPhotoEntryButton, @NonNull Group previewPhotoEntryLayout,
      @NonNull TextView previewPhotoEntryTv, @NonNull Group previewPlaybackEntryLayout,
      @NonNull ImageView previewPtzEntryButton, @NonNull Group previewPtzEntryLayout,
      @NonNull TextView previewPtzEntryTv, @NonNull ImageView previewTalkEntryButton,
      @NonNull Group previewTalkEntryLayout, @NonNull TextView previewTalkEntryTv,
      @NonNull HorizontalScrollViewBar scrollBar, @NonNull HorizontalScrollView slContainer) {
    this.rootView = rootView;
    this.cloudButton = cloudButton;
    this.cloudRedDot = cloudRedDot;
    this.cloudTv = cloudTv;
    this.playbackEntryButton = playbackEntryButton;
    this.playbackEntryTv = playbackEntryTv;
    this.previewClipEntryButton = previewClipEntryButton;
    this.previewClipEntryLayout = previewClipEntryLayout;
    this.previewClipEntryTv = previewClipEntryTv;
    this.previewCloudLayout = previewCloudLayout;
    this.previewPhotoEntryButton = previewPhotoEntryButton;
    this.previewPhotoEntryLayout = previewPhotoEntryLayout;
    this.previewPhotoEntryTv = previewPhotoEntryTv;
    this.previewPlaybackEntryLayout = previewPlaybackEntryLayout;
    this.previewPtzEntryButton = previewPtzEntryButton;
    this.previewPtzEntryLayout = previewPtzEntryLayout;
    this.previewPtzEntryTv = previewPtzEntryTv;
    this.previewTalkEntryButton = previewTalkEntryButton;
    this.previewTalkEntryLayout = previewTalkEntryLayout;
    this.previewTalkEntryTv = previewTalkEntryTv;
    this.scrollBar = scrollBar;
    this.slContainer = slContainer;
  }

  /**
   * Returns the same root instance bind received, with the return type narrowed to
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent. The root has no container to build layout params from
   * and stays detached, so the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static PlayerFirstMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerFirstMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and attaching manually below lets parent supply layout
    // params for the root while the flag alone decides attachment. When attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.player_first_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached, so the lookups see the same tree
    // either way.
    return bind(root);
  }

  /**
   * Accepts any view whose tree came from this layout. Because the root is cast only in the final
   * return, a root that is not a ConstraintLayout throws ClassCastException after every lookup has
   * succeeded.
   */
  @NonNull
  public static PlayerFirstMenuLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Labeled block: any break skips the return and falls through to the error path after the
    // block, which keeps the twenty-one checks flat instead of deeply nested.
    missingId: {
      id = R.id.cloud_button;
      // findChildViewById searches the root's children and their subtrees, not the root itself.
      // The result is cast to the declared local type, so a view with this ID but of another class
      // throws ClassCastException instead of counting as missing.
      ImageView cloudButton = ViewBindings.findChildViewById(rootView, id);
      if (cloudButton == null) {
        break missingId;
      }

      id = R.id.cloud_red_dot;
      TextView cloudRedDot = ViewBindings.findChildViewById(rootView, id);
      if (cloudRedDot == null) {
        break missingId;
      }

      id = R.id.cloud_tv;
      TextView cloudTv = ViewBindings.findChildViewById(rootView, id);
      if (cloudTv == null) {
        break missingId;
      }

      id = R.id.playback_entry_button;
      ImageView playbackEntryButton = ViewBindings.findChildViewById(rootView, id);
      if (playbackEntryButton == null) {
        break missingId;
      }

      id = R.id.playback_entry_tv;
      TextView playbackEntryTv = ViewBindings.findChildViewById(rootView, id);
      if (playbackEntryTv == null) {
        break missingId;
      }

      id = R.id.preview_clip_entry_button;
      ImageView previewClipEntryButton = ViewBindings.findChildViewById(rootView, id);
      if (previewClipEntryButton == null) {
        break missingId;
      }

      id = R.id.preview_clip_entry_layout;
      Group previewClipEntryLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewClipEntryLayout == null) {
        break missingId;
      }

      id = R.id.preview_clip_entry_tv;
      TextView previewClipEntryTv = ViewBindings.findChildViewById(rootView, id);
      if (previewClipEntryTv == null) {
        break missingId;
      }

      id = R.id.preview_cloud_layout;
      Group previewCloudLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewCloudLayout == null) {
        break missingId;
      }

      id = R.id.preview_photo_entry_button;
      ImageView previewPhotoEntryButton = ViewBindings.findChildViewById(rootView, id);
      if (previewPhotoEntryButton == null) {
        break missingId;
      }

      id = R.id.preview_photo_entry_layout;
      Group previewPhotoEntryLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewPhotoEntryLayout == null) {
        break missingId;
      }

      id = R.id.preview_photo_entry_tv;
      TextView previewPhotoEntryTv = ViewBindings.findChildViewById(rootView, id);
      if (previewPhotoEntryTv == null) {
        break missingId;
      }

      id = R.id.preview_playback_entry_layout;
      Group previewPlaybackEntryLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewPlaybackEntryLayout == null) {
        break missingId;
      }

      id = R.id.preview_ptz_entry_button;
      ImageView previewPtzEntryButton = ViewBindings.findChildViewById(rootView, id);
      if (previewPtzEntryButton == null) {
        break missingId;
      }

      id = R.id.preview_ptz_entry_layout;
      Group previewPtzEntryLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewPtzEntryLayout == null) {
        break missingId;
      }

      id = R.id.preview_ptz_entry_tv;
      TextView previewPtzEntryTv = ViewBindings.findChildViewById(rootView, id);
      if (previewPtzEntryTv == null) {
        break missingId;
      }

      id = R.id.preview_talk_entry_button;
      ImageView previewTalkEntryButton = ViewBindings.findChildViewById(rootView, id);
      if (previewTalkEntryButton == null) {
        break missingId;
      }

      id = R.id.preview_talk_entry_layout;
      Group previewTalkEntryLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewTalkEntryLayout == null) {
        break missingId;
      }

      id = R.id.preview_talk_entry_tv;
      TextView previewTalkEntryTv = ViewBindings.findChildViewById(rootView, id);
      if (previewTalkEntryTv == null) {
        break missingId;
      }

      id = R.id.scrollBar;
      HorizontalScrollViewBar scrollBar = ViewBindings.findChildViewById(rootView, id);
      if (scrollBar == null) {
        break missingId;
      }

      id = R.id.sl_container;
      HorizontalScrollView slContainer = ViewBindings.findChildViewById(rootView, id);
      if (slContainer == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups found a view. Several neighbouring parameters
      // share a type, so a swapped argument would still compile; the order must match the
      // constructor exactly.
      return new PlayerFirstMenuLayoutBinding((ConstraintLayout) rootView, cloudButton, cloudRedDot,
          cloudTv, playbackEntryButton, playbackEntryTv, previewClipEntryButton,
          previewClipEntryLayout, previewClipEntryTv, previewCloudLayout, previewPhotoEntryButton,
          previewPhotoEntryLayout, previewPhotoEntryTv, previewPlaybackEntryLayout,
          previewPtzEntryButton, previewPtzEntryLayout, previewPtzEntryTv, previewTalkEntryButton,
          previewTalkEntryLayout, previewTalkEntryTv, scrollBar, slContainer);
    }
    // Turns the numeric ID left in id into its full resource name for the message. For example, a
    // tree that has cloud_button and cloud_red_dot but lacks cloud_tv breaks at the third check
    // and reports the cloud_tv entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Replaces the return entirely, so callers either get every view or an exception, never a
    // half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
