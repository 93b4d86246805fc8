/*
 * Binds the chime_sound_layout resource to an object that holds its LinearLayout root and five
 * children, among them a CardItemView and a LevelSeekBar. Callers get an instance from inflate,
 * which builds the tree and then calls bind, or from bind called directly on a root that is
 * already inflated. bind resolves the children by ID in declaration order. The private constructor
 * runs only after every child has been found.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.LevelSeekBar;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.view.CardItemView;
import com.bc.library.component.BCNavigationBar;

public final class ChimeSoundLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadDataView loadDataView;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CardItemView silenceItem;

  @NonNull
  public final LevelSeekBar volumeProgress;

  /**
   * Stores the views that bind has checked; all fields are final, so nothing reassigns them later.
   */
  private ChimeSoundLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LoadDataView loadDataView, @NonNull BCNavigationBar navigationBar,
      @NonNull RecyclerView recyclerView, @NonNull CardItemView silenceItem,
      @NonNull LevelSeekBar volumeProgress) {
    this.rootView = rootView;
    this.loadDataView = loadDataView;
    this.navigationBar = navigationBar;
    this.recyclerView = recyclerView;
    this.silenceItem = silenceItem;
    this.volumeProgress = volumeProgress;
  }

  /**
   * Exposes the root that bind cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChimeSoundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChimeSoundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only shapes the root's layout params here; the root joins parent through
    // addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.chime_sound_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up load_data_view, navigation_bar, recycler_view, silenceItem and volume_progress in
   * that order; the first null result stops the search.
   */
  @NonNull
  public static ChimeSoundLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.load_data_view;
      LoadDataView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Unlike its neighbours this ID is camel case, and lookup succeeds only if the layout
      // declares exactly silenceItem.
      id = R.id.silenceItem;
      CardItemView silenceItem = ViewBindings.findChildViewById(rootView, id);
      if (silenceItem == null) {
        break missingId;
      }

      id = R.id.volume_progress;
      LevelSeekBar volumeProgress = ViewBindings.findChildViewById(rootView, id);
      if (volumeProgress == null) {
        break missingId;
      }

      return new ChimeSoundLayoutBinding((LinearLayout) rootView, loadDataView, navigationBar,
          recyclerView, silenceItem, volumeProgress);
    }
    // If only volume_progress is missing, the four earlier lookups pass, id ends as
    // R.id.volume_progress, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
