/*
 * Binds album_index_item, a LinearLayout holding the single TextView albumDateTv, and exposes that
 * text view and the root. inflate builds the tree and bind resolves the one child by ID, throwing
 * NullPointerException with its resource name if it is absent.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class AlbumIndexItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView albumDateTv;

  private AlbumIndexItemBinding(@NonNull LinearLayout rootView, @NonNull TextView albumDateTv) {
    this.rootView = rootView;
    this.albumDateTv = albumDateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumIndexItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumIndexItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout parameters without attaching
    // it. The manual addView below attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.album_index_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumIndexItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.album_date_tv;
      TextView albumDateTv = ViewBindings.findChildViewById(rootView, id);
      if (albumDateTv == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded. The cast requires the layout root to be a
      // LinearLayout.
      return new AlbumIndexItemBinding((LinearLayout) rootView, albumDateTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
