/*
 * Binds the layout that lists time-lapse photos for a date. Its ConstraintLayout root holds a
 * loading view, a navigation bar, a placeholder layout for when there are no files, and a
 * RecyclerView. inflate creates the view tree and passes it to bind, or callers bind an existing
 * view directly. bind checks the four children in the order of the fields below and throws a
 * NullPointerException naming the first one missing. All fields are final, so a binding keeps the
 * same view references for its whole life.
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

public final class ActivityTimeLapseTaskDatePhotoListBinding implements ViewBinding {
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
   * Private, so bind is the only caller and every reference passed in has been null-checked.
   */
  private ActivityTimeLapseTaskDatePhotoListBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityTimeLapseTaskDatePhotoListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving layout parameters unset until the caller
    // adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeLapseTaskDatePhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation rather than by the inflater, so bind receives
    // the layout root either way; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_time_lapse_task_date_photo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeLapseTaskDatePhotoListBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block to report its resource ID.
    int id;
    // id is updated before every lookup, so when one fails the code after the block reports
    // exactly that view; for example, a missing RecyclerView lets the first three lookups pass and
    // leaves id at the RecyclerView ID.
    missingId: {
      id = R.id.base_loading_fragment_load_data_view;
      LoadDataView baseLoadingFragmentLoadDataView = ViewBindings.findChildViewById(rootView, id);
      if (baseLoadingFragmentLoadDataView == null) {
        break missingId;
      }

      // These two IDs are camelCase resource names, unlike the snake_case IDs of the other two
      // children.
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

      // Reached only when all four lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityTimeLapseTaskDatePhotoListBinding((ConstraintLayout) rootView,
          baseLoadingFragmentLoadDataView, navigationBar, noFileLayout, timeLapsePhotoAlbumRecyclerView);
    }
    // Only runs after a break; the resource name gives a readable ID in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
