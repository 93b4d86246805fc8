/*
 * Binds the preview list screen, whose root is a PreviewListContainer, to two image buttons, a
 * RecyclerView and a field holding the root itself. inflate builds the tree from
 * R.layout.preview_list_fragment_layout and passes it to bind, or bind is called on an existing
 * tree. bind looks up each child in order and throws NullPointerException naming the first id it
 * cannot find.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.player.previewList.PreviewListContainer;

public final class PreviewListFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final PreviewListContainer rootView;

  @NonNull
  public final ImageView imBack;

  @NonNull
  public final ImageView ivSwitchSpanCount;

  @NonNull
  public final PreviewListContainer previewListContainer;

  @NonNull
  public final RecyclerView previewListRecyclerView;

  private PreviewListFragmentLayoutBinding(@NonNull PreviewListContainer rootView,
      @NonNull ImageView imBack, @NonNull ImageView ivSwitchSpanCount,
      @NonNull PreviewListContainer previewListContainer,
      @NonNull RecyclerView previewListRecyclerView) {
    this.rootView = rootView;
    this.imBack = imBack;
    this.ivSwitchSpanCount = ivSwitchSpanCount;
    this.previewListContainer = previewListContainer;
    this.previewListRecyclerView = previewListRecyclerView;
  }

  @Override
  @NonNull
  public PreviewListContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewListFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching, when requested, happens after inflation through addView. A null parent with
    // attachToParent true therefore fails there.
    View root = inflater.inflate(R.layout.preview_list_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewListFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that after a break it names the absent view.
    missingId: {
      id = R.id.im_back;
      ImageView imBack = ViewBindings.findChildViewById(rootView, id);
      if (imBack == null) {
        break missingId;
      }

      id = R.id.ivSwitchSpanCount;
      ImageView ivSwitchSpanCount = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchSpanCount == null) {
        break missingId;
      }

      // Not looked up by id: the root is cast and reused. This field, the rootView field and
      // getRoot all refer to the same object.
      PreviewListContainer previewListContainer = (PreviewListContainer) rootView;

      id = R.id.preview_list_recycler_view;
      // The typed assignment casts the found view, so a view with this id that is not a
      // RecyclerView throws ClassCastException.
      RecyclerView previewListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (previewListRecyclerView == null) {
        break missingId;
      }

      return new PreviewListFragmentLayoutBinding((PreviewListContainer) rootView, imBack,
          ivSwitchSpanCount, previewListContainer, previewListRecyclerView);
    }
    // The message carries the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
