/*
 * Binds the dialog_nvr_model layout: a FrameLayout root that also serves as frContain, plus a
 * RecyclerView and a cancel TextView. inflate builds the tree and passes its root to bind. bind
 * checks both children by ID before calling the private constructor, and throws naming the first
 * one missing.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class DialogNvrModelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, so getRoot and this field return one view.
   */
  @NonNull
  public final FrameLayout frContain;

  @NonNull
  public final RecyclerView recyclerNvrModel;

  @NonNull
  public final TextView tvCancel;

  private DialogNvrModelBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frContain,
      @NonNull RecyclerView recyclerNvrModel, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.frContain = frContain;
    this.recyclerNvrModel = recyclerNvrModel;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNvrModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNvrModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_nvr_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNvrModelBinding bind(@NonNull View rootView) {
    // The root view itself is the frContain container.
    FrameLayout frContain = (FrameLayout) rootView;

    // The root was cast before any ID check, so a root that is not a FrameLayout throws
    // ClassCastException rather than the missing-view exception.
    int id;
    // If the RecyclerView is found but tv_cancel is not, the break leaves id as R.id.tv_cancel and
    // the message names that view.
    missingId: {
      id = R.id.recycler_nvr_model;
      RecyclerView recyclerNvrModel = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNvrModel == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as frContain, and both are the same
      // FrameLayout.
      return new DialogNvrModelBinding((FrameLayout) rootView, frContain, recyclerNvrModel,
          tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
