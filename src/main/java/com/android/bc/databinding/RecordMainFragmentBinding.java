/*
 * Wraps the record_main_fragment layout, a LinearLayout root holding a description text, a tips
 * view and a RecyclerView, all three required. inflate loads the layout and hands it to bind,
 * which checks each child by ID and builds the object only if none is missing.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.remoteConfig.common.PirNotOpenTipsView;

public final class RecordMainFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView recordDescriptionTv;

  @NonNull
  public final PirNotOpenTipsView recordMainNotOpenPirTipsView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null.
   */
  private RecordMainFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView recordDescriptionTv,
      @NonNull PirNotOpenTipsView recordMainNotOpenPirTipsView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recordDescriptionTv = recordDescriptionTv;
    this.recordMainNotOpenPirTipsView = recordMainNotOpenPirTipsView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the LinearLayout root itself. Attaching is
    // left to the next step and requires a non-null parent.
    View root = inflater.inflate(R.layout.record_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordMainFragmentBinding bind(@NonNull View rootView) {
    // Each ID is stored before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.record_description_tv;
      TextView recordDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (recordDescriptionTv == null) {
        break missingId;
      }

      id = R.id.record_main_not_open_pir_tips_view;
      // The generic lookup casts its result to PirNotOpenTipsView on assignment, so a view with
      // this ID of another class fails with ClassCastException.
      PirNotOpenTipsView recordMainNotOpenPirTipsView = ViewBindings.findChildViewById(rootView, id);
      if (recordMainNotOpenPirTipsView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RecordMainFragmentBinding((LinearLayout) rootView, recordDescriptionTv,
          recordMainNotOpenPirTipsView, recyclerView);
    }
    // If the description and the tips view exist but recycler_view does not, id is
    // R.id.recycler_view and the message names package:id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
