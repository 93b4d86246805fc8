/*
 * Binds the edit_cloud_video_layout layout, whose RelativeLayout root holds eight views. The views
 * are two ImageView, LinearLayout and TextView groups, a BCNavigationBar and a RecyclerView.
 * Either inflate overload inflates the layout and hands the root to bind, which resolves each
 * snake_case id to its camelCase field. The binding is created only when every lookup succeeds.
 * Otherwise bind throws a NullPointerException naming the first id, in lookup order, that was not
 * found.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.bc.library.component.BCNavigationBar;

public final class EditCloudVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteVideoImg;

  @NonNull
  public final LinearLayout deleteVideoLayout;

  @NonNull
  public final TextView deleteVideoText;

  @NonNull
  public final ImageView editVideoImg;

  @NonNull
  public final LinearLayout editVideoLayout;

  @NonNull
  public final TextView editVideoText;

  @NonNull
  public final BCNavigationBar navigationBar;

  @NonNull
  public final RecyclerView videoList;

  /**
   * Private and reached only from bind, which has already rejected any null view before calling
   * it.
   */
  private EditCloudVideoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteVideoImg, @NonNull LinearLayout deleteVideoLayout,
      @NonNull TextView deleteVideoText, @NonNull ImageView editVideoImg,
      @NonNull LinearLayout editVideoLayout, @NonNull TextView editVideoText,
      @NonNull BCNavigationBar navigationBar, @NonNull RecyclerView videoList) {
    this.rootView = rootView;
    this.deleteVideoImg = deleteVideoImg;
    this.deleteVideoLayout = deleteVideoLayout;
    this.deleteVideoText = deleteVideoText;
    this.editVideoImg = editVideoImg;
    this.editVideoLayout = editVideoLayout;
    this.editVideoText = editVideoText;
    this.navigationBar = navigationBar;
    this.videoList = videoList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCloudVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree. Nothing is attached, and no parent supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCloudVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, with parent used only for layout
    // params. The manual addView below does the attaching and dereferences parent, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.edit_cloud_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCloudVideoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each miss breaks here with id naming the view that failed. For example, if delete_video_text
    // is absent, the two lookups before it have succeeded, the five after it never run, and the
    // error names delete_video_text.
    missingId: {
      id = R.id.delete_video_img;
      ImageView deleteVideoImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteVideoImg == null) {
        break missingId;
      }

      id = R.id.delete_video_layout;
      LinearLayout deleteVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteVideoLayout == null) {
        break missingId;
      }

      id = R.id.delete_video_text;
      TextView deleteVideoText = ViewBindings.findChildViewById(rootView, id);
      if (deleteVideoText == null) {
        break missingId;
      }

      id = R.id.edit_video_img;
      ImageView editVideoImg = ViewBindings.findChildViewById(rootView, id);
      if (editVideoImg == null) {
        break missingId;
      }

      id = R.id.edit_video_layout;
      LinearLayout editVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (editVideoLayout == null) {
        break missingId;
      }

      id = R.id.edit_video_text;
      TextView editVideoText = ViewBindings.findChildViewById(rootView, id);
      if (editVideoText == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      BCNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.video_list;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout. A layout with a different root element fails here with
      // ClassCastException.
      return new EditCloudVideoLayoutBinding((RelativeLayout) rootView, deleteVideoImg,
          deleteVideoLayout, deleteVideoText, editVideoImg, editVideoLayout, editVideoText,
          navigationBar, videoList);
    }
    // Only reached after a break. The recorded id becomes a readable resource name in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
