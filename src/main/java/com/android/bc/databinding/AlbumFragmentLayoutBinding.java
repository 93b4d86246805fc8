/*
 * Binds album_fragment_layout, whose root is a LinearLayout, to five typed fields: a FrameLayout
 * delete button, its TextView, a BCNavigationBar, a RecyclerView and a LinearLayout named
 * noFileLayout. inflate creates the tree and delegates to bind, which finds each child by ID and
 * builds the binding only when all are present. The fields and getRoot then give callers direct
 * access without further lookups.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class AlbumFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout albumDeleteButton;

  @NonNull
  public final TextView albumDeleteTv;

  @NonNull
  public final BCNavigationBar albumFragmentNavigationBar;

  @NonNull
  public final RecyclerView albumRecyclerView;

  @NonNull
  public final LinearLayout noFileLayout;

  private AlbumFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout albumDeleteButton, @NonNull TextView albumDeleteTv,
      @NonNull BCNavigationBar albumFragmentNavigationBar, @NonNull RecyclerView albumRecyclerView,
      @NonNull LinearLayout noFileLayout) {
    this.rootView = rootView;
    this.albumDeleteButton = albumDeleteButton;
    this.albumDeleteTv = albumDeleteTv;
    this.albumFragmentNavigationBar = albumFragmentNavigationBar;
    this.albumRecyclerView = albumRecyclerView;
    this.noFileLayout = noFileLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToParent false gives the root the parent's layout
    // parameters without attaching it. The addView below attaches it only when asked, and that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.album_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumFragmentLayoutBinding bind(@NonNull View rootView) {
    // id tracks the ID being looked up, so when a lookup returns null and breaks out of the block,
    // the exception below reports exactly that ID.
    int id;
    missingId: {
      id = R.id.album_delete_button;
      FrameLayout albumDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (albumDeleteButton == null) {
        break missingId;
      }

      id = R.id.album_delete_tv;
      TextView albumDeleteTv = ViewBindings.findChildViewById(rootView, id);
      if (albumDeleteTv == null) {
        break missingId;
      }

      id = R.id.album_fragment_navigation_bar;
      BCNavigationBar albumFragmentNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (albumFragmentNavigationBar == null) {
        break missingId;
      }

      // The resource name here is album_recyclerView; the layout's id must match it exactly, case
      // included, or this lookup returns null and bind throws.
      id = R.id.album_recyclerView;
      RecyclerView albumRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (albumRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_file_layout;
      LinearLayout noFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (noFileLayout == null) {
        break missingId;
      }

      // All five lookups have returned non-null views at this point. The cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new AlbumFragmentLayoutBinding((LinearLayout) rootView, albumDeleteButton,
          albumDeleteTv, albumFragmentNavigationBar, albumRecyclerView, noFileLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
