/*
 * Binds the layout that shows a time-lapse task's detail by date. It needs the same four child IDs
 * as the date photo list binding, but it inflates its own layout resource. inflate produces the
 * view tree and hands it to bind. bind requires a loading view, a navigation bar, a no-file
 * placeholder and a RecyclerView in that order, and throws a NullPointerException naming the first
 * one it cannot find.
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

public final class ActivityTimeLapseTaskDetailByDateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadDataView baseLoadingFragmentLoadDataView;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final LinearLayout noFileLayout;

  @NonNull
  public final RecyclerView timeLapsePhotoAlbumRecyclerView;

  /**
   * Private, so an instance is only built by bind once all four children are known to exist.
   */
  private ActivityTimeLapseTaskDetailByDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadDataView baseLoadingFragmentLoadDataView,
      @NonNull BCNavigationBar navigationBar, @NonNull LinearLayout noFileLayout,
      @NonNull RecyclerView timeLapsePhotoAlbumRecyclerView) {
    this.rootView = rootView;
    this.baseLoadingFragmentLoadDataView = baseLoadingFragmentLoadDataView;
    this.navigationBar = navigationBar;
    this.noFileLayout = noFileLayout;
    this.timeLapsePhotoAlbumRecyclerView = timeLapsePhotoAlbumRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeLapseTaskDetailByDateBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeLapseTaskDetailByDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it afterwards so bind still gets the layout root,
    // and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_time_lapse_task_detail_by_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeLapseTaskDetailByDateBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block to report its resource ID.
    int id;
    // A break leaves id at the resource whose lookup returned null; for example, a missing
    // navigation bar ends the block after one successful lookup, and the navigation bar ID is
    // reported.
    missingId: {
      id = R.id.base_loading_fragment_load_data_view;
      LoadDataView baseLoadingFragmentLoadDataView = ViewBindings.findChildViewById(rootView, id);
      if (baseLoadingFragmentLoadDataView == null) {
        break missingId;
      }

      id = R.id.navigationBar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.noFileLayout;
      LinearLayout noFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (noFileLayout == null) {
        break missingId;
      }

      id = R.id.time_lapse_photo_album_recycler_view;
      RecyclerView timeLapsePhotoAlbumRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (timeLapsePhotoAlbumRecyclerView == null) {
        break missingId;
      }

      // Only reached when no lookup broke out; a root that is not a ConstraintLayout throws
      // ClassCastException at the cast.
      return new ActivityTimeLapseTaskDetailByDateBinding((ConstraintLayout) rootView,
          baseLoadingFragmentLoadDataView, navigationBar, noFileLayout, timeLapsePhotoAlbumRecyclerView);
    }
    // Runs only after a break and turns the numeric ID into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
