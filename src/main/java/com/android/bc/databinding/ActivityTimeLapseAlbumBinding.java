/*
 * Wraps the views of the activity_time_lapse_album layout in one object. inflate turns the layout
 * into a view tree and hands its root to bind. bind finds four required children by id and stores
 * them in final fields beside the ConstraintLayout root. A missing child stops bind with an
 * exception, so a returned binding has every field set.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class ActivityTimeLapseAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadDataView baseLoadingFragmentLoadDataView;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final LinearLayout noFileLayout;

  @NonNull
  public final RecyclerView timeLapseAlbumRecyclerView;

  private ActivityTimeLapseAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadDataView baseLoadingFragmentLoadDataView, @NonNull BCNavigationBar navBar,
      @NonNull LinearLayout noFileLayout, @NonNull RecyclerView timeLapseAlbumRecyclerView) {
    this.rootView = rootView;
    this.baseLoadingFragmentLoadDataView = baseLoadingFragmentLoadDataView;
    this.navBar = navBar;
    this.noFileLayout = noFileLayout;
    this.timeLapseAlbumRecyclerView = timeLapseAlbumRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeLapseAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeLapseAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent for the root's layout parameters
    // without attaching it; attaching is done by addView, so a caller passing attachToParent true
    // must also pass a non-null parent.
    View root = inflater.inflate(R.layout.activity_time_lapse_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeLapseAlbumBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it holding the first id not found. Lookups
    // run in alphabetical order of field name: if nav_bar and no_file_layout are both absent, the
    // error names nav_bar.
    missingId: {
      id = R.id.base_loading_fragment_load_data_view;
      LoadDataView baseLoadingFragmentLoadDataView = ViewBindings.findChildViewById(rootView, id);
      if (baseLoadingFragmentLoadDataView == null) {
        break missingId;
      }
      id = R.id.nav_bar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }
      id = R.id.no_file_layout;
      LinearLayout noFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (noFileLayout == null) {
        break missingId;
      }
      id = R.id.time_lapse_album_recycler_view;
      RecyclerView timeLapseAlbumRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (timeLapseAlbumRecyclerView == null) {
        break missingId;
      }
      // The cast runs only after all four children are found, and throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityTimeLapseAlbumBinding((ConstraintLayout) rootView,
          baseLoadingFragmentLoadDataView, navBar, noFileLayout, timeLapseAlbumRecyclerView);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
