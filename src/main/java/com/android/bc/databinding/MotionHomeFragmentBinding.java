/*
 * Binds the motion_home_fragment tree, a LinearLayout root with a description TextView and a
 * RecyclerView, to typed fields. inflate creates the tree, optionally attaches it, and hands it to
 * bind. bind finds the two children in order and throws a NullPointerException naming the first
 * one missing, so callers receive either a full holder or an exception.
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

public final class MotionHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mdDescriptionTv;

  @NonNull
  public final RecyclerView rcyMd;

  private MotionHomeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mdDescriptionTv, @NonNull RecyclerView rcyMd) {
    this.rootView = rootView;
    this.mdDescriptionTv = mdDescriptionTv;
    this.rcyMd = rcyMd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MotionHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MotionHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root rather than the parent. The
    // addView below attaches it by hand and requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.motion_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MotionHomeFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The description text is checked before the list, so when both are missing the message
      // names md_description_tv.
      id = R.id.md_description_tv;
      TextView mdDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (mdDescriptionTv == null) {
        break missingId;
      }

      id = R.id.rcy_md;
      // bind only finds the RecyclerView and sets no adapter or layout manager, so the caller must
      // supply both before the list can show items.
      RecyclerView rcyMd = ViewBindings.findChildViewById(rootView, id);
      if (rcyMd == null) {
        break missingId;
      }

      // The root cast runs after both lookups succeed; a root of another type throws
      // ClassCastException here.
      return new MotionHomeFragmentBinding((LinearLayout) rootView, mdDescriptionTv, rcyMd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
