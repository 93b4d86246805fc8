/*
 * Binds the fragment_record_photo_album layout: inflate creates the tree and passes its root to
 * bind, which finds the loading view, navigation bar, RecyclerView and header TextView by id in
 * that order and keeps them in final fields. The first id not found stops the search and raises a
 * NullPointerException naming that resource.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.realplay.LoadDataView;
import com.bc.library.component.BCNavigationBar;

public final class FragmentRecordPhotoAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadDataView loading;

  @NonNull
  public final BCNavigationBar navBar;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final TextView tvHeader;

  /**
   * Private, so only bind, after its null checks, can create an instance.
   */
  private FragmentRecordPhotoAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadDataView loading, @NonNull BCNavigationBar navBar,
      @NonNull RecyclerView rvPhoto, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.loading = loading;
    this.navBar = navBar;
    this.rvPhoto = rvPhoto;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back for bind; parent, when given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_record_photo_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordPhotoAlbumBinding bind(@NonNull View rootView) {
    // Keeps the last id tried so the error path can name it.
    int id;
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

      id = R.id.rvPhoto;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new FragmentRecordPhotoAlbumBinding((ConstraintLayout) rootView, loading, navBar,
          rvPhoto, tvHeader);
    }
    // Example: with no tvHeader in the layout, the first three lookups succeed, id ends as
    // R.id.tvHeader, and the message carries a name of the form package:id/tvHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
