/*
 * Binds the recycler_have_blank_area layout, whose FrameLayout root contains a plain View under
 * recycler_view_blank and a RecyclerView under recycler_view_main. The inflate methods inflate the
 * layout and pass the root to bind. bind checks the blank view first and the RecyclerView second,
 * and throws a NullPointerException naming whichever id it failed to find first.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class RecyclerHaveBlankAreaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so a view of any class under this id binds here.
   */
  @NonNull
  public final View recyclerViewBlank;

  @NonNull
  public final RecyclerView recyclerViewMain;

  private RecyclerHaveBlankAreaBinding(@NonNull FrameLayout rootView,
      @NonNull View recyclerViewBlank, @NonNull RecyclerView recyclerViewMain) {
    this.rootView = rootView;
    this.recyclerViewBlank = recyclerViewBlank;
    this.recyclerViewMain = recyclerViewMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerHaveBlankAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerHaveBlankAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the FrameLayout root itself. It is added
    // to parent only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.recycler_have_blank_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerHaveBlankAreaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recycler_view_blank;
      View recyclerViewBlank = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBlank == null) {
        break missingId;
      }

      id = R.id.recycler_view_main;
      RecyclerView recyclerViewMain = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMain == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. A root that is not a FrameLayout throws
      // ClassCastException here.
      return new RecyclerHaveBlankAreaBinding((FrameLayout) rootView, recyclerViewBlank,
          recyclerViewMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
