/*
 * Binds the fragment_playback_list_mode layout to its ConstraintLayout root and four required
 * children: a close image, an empty-state text, a RecyclerView and a time text. Both inflate
 * methods inflate that layout and pass the result to bind. bind can also be called on an existing
 * view. bind returns an instance only when every child id is found, so the public fields are
 * always non-null once constructed.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class FragmentPlaybackListModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView noneVideo;

  @NonNull
  public final RecyclerView rlFileList;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances only come from bind, which has already checked every argument.
   */
  private FragmentPlaybackListModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView noneVideo, @NonNull RecyclerView rlFileList,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.noneVideo = noneVideo;
    this.rlFileList = rlFileList;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlaybackListModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved until some
    // container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlaybackListModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout params, never to attach. Attaching happens by hand
    // below so that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_playback_list_mode, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlaybackListModeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The resource id is none_video while the field is noneVideo. The error message uses the
      // resource name, so a failure here reports none_video.
      id = R.id.none_video;
      TextView noneVideo = ViewBindings.findChildViewById(rootView, id);
      if (noneVideo == null) {
        break missingId;
      }

      id = R.id.rlFileList;
      RecyclerView rlFileList = ViewBindings.findChildViewById(rootView, id);
      if (rlFileList == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentPlaybackListModeBinding((ConstraintLayout) rootView, ivClose, noneVideo,
          rlFileList, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
