/*
 * Binds the fragment_schedule_detection_type layout, which holds a LoadDataView, a navigation bar
 * and a RecyclerView under a ConstraintLayout root. inflate builds the tree and hands its root to
 * bind. bind resolves the three ids in order and returns a binding only when all of them exist;
 * otherwise it throws with the missing id's resource name.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class FragmentScheduleDetectionTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadDataView loading;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final RecyclerView rvType;

  private FragmentScheduleDetectionTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadDataView loading, @NonNull BCNavigationBar navBar,
      @NonNull RecyclerView rvType) {
    this.rootView = rootView;
    this.loading = loading;
    this.navBar = navBar;
    this.rvType = rvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleDetectionTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleDetectionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated layout root as the return value for bind, while the parent still
    // provides layout parameters. Attaching is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_schedule_detection_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleDetectionTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so after a break it names the view that failed. For
    // example, a layout lacking only rvType passes the first two checks and reports rvType.
    missingId: {
      id = R.id.loading;
      LoadDataView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.navBar;
      BCNavigationBar navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.rvType;
      RecyclerView rvType = ViewBindings.findChildViewById(rootView, id);
      if (rvType == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. It runs only after all three
      // children have been found.
      return new FragmentScheduleDetectionTypeBinding((ConstraintLayout) rootView, loading, navBar,
          rvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
