/*
 * Binds the push_setting_layout layout, a LinearLayout root holding a description text view and a
 * RecyclerView. inflate creates the tree, and bind resolves both children. bind returns the
 * binding only when both exist and otherwise throws with the missing id's name.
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

public final class PushSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pushDescriptionTv;

  @NonNull
  public final RecyclerView recyclerView;

  private PushSettingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pushDescriptionTv, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.pushDescriptionTv = pushDescriptionTv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to the constructor; when attachToParent was true, it is also already
    // a child of parent.
    return rootView;
  }

  @NonNull
  public static PushSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.push_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushSettingLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the lookup that failed.
    int id;
    missingId: {
      id = R.id.push_description_tv;
      TextView pushDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (pushDescriptionTv == null) {
        break missingId;
      }

      // Reached only after push_description_tv was found; if recycler_view is absent, id now holds
      // R.id.recycler_view and the message names it.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new PushSettingLayoutBinding((LinearLayout) rootView, pushDescriptionTv, recyclerView);
    }
    // getResourceName gives the id's full resource name, in package:id/recycler_view form for
    // instance, which is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
