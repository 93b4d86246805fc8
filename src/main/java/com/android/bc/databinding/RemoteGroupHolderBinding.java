/*
 * Binds the remote_group_holder layout to typed references for a refresh icon, a title and a
 * refresh label. Its LinearLayout root also serves as the llGroupMain field. bind looks up the
 * three children in order and throws, naming the first one that is absent.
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

public final class RemoteGroupHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imRefresh;

  /**
   * Refers to the same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final LinearLayout llGroupMain;

  @NonNull
  public final TextView tvGroupTitle;

  @NonNull
  public final TextView tvRefresh;

  private RemoteGroupHolderBinding(@NonNull LinearLayout rootView, @NonNull ImageView imRefresh,
      @NonNull LinearLayout llGroupMain, @NonNull TextView tvGroupTitle,
      @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.imRefresh = imRefresh;
    this.llGroupMain = llGroupMain;
    this.tvGroupTitle = tvGroupTitle;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteGroupHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteGroupHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only on request; parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.remote_group_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteGroupHolderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.im_refresh;
      ImageView imRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imRefresh == null) {
        break missingId;
      }

      // This view is the root itself, so it is cast rather than searched for and never causes a
      // break. id keeps the im_refresh value until the next lookup reassigns it.
      LinearLayout llGroupMain = (LinearLayout) rootView;

      id = R.id.tv_group_title;
      TextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      return new RemoteGroupHolderBinding((LinearLayout) rootView, imRefresh, llGroupMain,
          tvGroupTitle, tvRefresh);
    }
    // Only reached from a break, when id holds one of im_refresh, tv_group_title or tv_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
