/*
 * Binds the R.layout.time_lapse_scene_fragment tree, rooted in a LinearLayout, to an ImageView and
 * a RecyclerView. Both inflate overloads lead to bind, which looks up the two IDs in order. It
 * returns a holder only if both are found, and otherwise throws a NullPointerException naming the
 * first absent ID.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class TimeLapseSceneFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView nav;

  @NonNull
  public final RecyclerView recycler;

  private TimeLapseSceneFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView nav,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.nav = nav;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeLapseSceneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeLapseSceneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is turned off for inflation, so a given parent only supplies layout parameters.
    // The root is added by addView only when attachToParent is true, and that call needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.time_lapse_scene_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeLapseSceneFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // nav is checked before recycler, so when both are absent the exception names R.id.nav.
      ImageView nav = ViewBindings.findChildViewById(rootView, R.id.nav);
      if (nav == null) {
        id = R.id.nav;
        break missingId;
      }

      RecyclerView recycler = ViewBindings.findChildViewById(rootView, R.id.recycler);
      if (recycler == null) {
        id = R.id.recycler;
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new TimeLapseSceneFragmentBinding((LinearLayout) rootView, nav, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
