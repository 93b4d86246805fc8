/*
 * Binds the fragment_playback_menu_layout layout to its ConstraintLayout root and eight required
 * children. These are four image buttons, a LinearLayout, a TextView, and two views of
 * app-specific types, PlaybackFileSeekBar and PlaybackSearchStateView. The inflate methods inflate
 * the layout and hand the root to bind, and callers holding an inflated view can call bind
 * directly. bind checks the ids in the order the fields are declared. It stops at the first one
 * not found, so an instance exists only when all eight are present.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.player.playerv2.console.playback.PlaybackFileSeekBar;
import com.android.bc.player.playerv2.view.PlaybackSearchStateView;

public final class FragmentPlaybackMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlaybackClose;

  @NonNull
  public final ImageView ivPlaybackFilter;

  @NonNull
  public final ImageView ivPlaybackMode;

  @NonNull
  public final ImageView ivPlaybackShowList;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final PlaybackFileSeekBar playbackFileListView;

  @NonNull
  public final PlaybackSearchStateView playbackSearchStateView;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so bind is the only way in. It assigns the references without further checks because
   * bind has already resolved each one to a non-null view.
   */
  private FragmentPlaybackMenuLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlaybackClose, @NonNull ImageView ivPlaybackFilter,
      @NonNull ImageView ivPlaybackMode, @NonNull ImageView ivPlaybackShowList,
      @NonNull LinearLayout llTime, @NonNull PlaybackFileSeekBar playbackFileListView,
      @NonNull PlaybackSearchStateView playbackSearchStateView, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivPlaybackClose = ivPlaybackClose;
    this.ivPlaybackFilter = ivPlaybackFilter;
    this.ivPlaybackMode = ivPlaybackMode;
    this.ivPlaybackShowList = ivPlaybackShowList;
    this.llTime = llTime;
    this.playbackFileListView = playbackFileListView;
    this.playbackSearchStateView = playbackSearchStateView;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaybackMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params here; a
    // container that later adds the view supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaybackMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout's root rather than the parent.
    // That is the view bind expects.
    View root = inflater.inflate(R.layout.fragment_playback_menu_layout, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, because addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaybackMenuLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the error names the first missing view.
    int id;
    missingId: {
      // Each lookup searches the subtree under rootView, so a child is found however deeply it is
      // nested.
      id = R.id.ivPlaybackClose;
      ImageView ivPlaybackClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaybackClose == null) {
        break missingId;
      }

      id = R.id.ivPlaybackFilter;
      ImageView ivPlaybackFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaybackFilter == null) {
        break missingId;
      }

      id = R.id.ivPlaybackMode;
      ImageView ivPlaybackMode = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaybackMode == null) {
        break missingId;
      }

      id = R.id.ivPlaybackShowList;
      ImageView ivPlaybackShowList = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaybackShowList == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.playbackFileListView;
      // The field playbackFileListView holds a PlaybackFileSeekBar. A view with this id but
      // another type fails with ClassCastException at this typed assignment rather than being
      // skipped.
      PlaybackFileSeekBar playbackFileListView = ViewBindings.findChildViewById(rootView, id);
      if (playbackFileListView == null) {
        break missingId;
      }

      id = R.id.playbackSearchStateView;
      PlaybackSearchStateView playbackSearchStateView = ViewBindings.findChildViewById(rootView, id);
      if (playbackSearchStateView == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Fails with ClassCastException if rootView is not a ConstraintLayout, for example when bind
      // is called on some other container.
      return new FragmentPlaybackMenuLayoutBinding((ConstraintLayout) rootView, ivPlaybackClose,
          ivPlaybackFilter, ivPlaybackMode, ivPlaybackShowList, llTime, playbackFileListView,
          playbackSearchStateView, tvTime);
    }
    // getResourceName returns the full package:type/entry form. If tvTime were missing, for
    // instance, the message would end with the package name followed by ":id/tvTime".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
