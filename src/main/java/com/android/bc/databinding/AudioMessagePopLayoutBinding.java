/*
 * Binds a small popup layout with a LinearLayout root and two LinearLayout rows for deleting and
 * renaming. Inflation either stays detached or adds the root to a given parent, and bind then
 * resolves both rows by id, throwing if either is missing.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class AudioMessagePopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final LinearLayout renameLayout;

  private AudioMessagePopLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout deleteLayout, @NonNull LinearLayout renameLayout) {
    this.rootView = rootView;
    this.deleteLayout = deleteLayout;
    this.renameLayout = renameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioMessagePopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioMessagePopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done by addView so that bind receives
    // the popup root, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.audio_message_pop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioMessagePopLayoutBinding bind(@NonNull View rootView) {
    int id;
    // delete_layout is checked before rename_layout, so when both are missing the message names
    // delete_layout.
    missingId: {
      id = R.id.delete_layout;
      LinearLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.rename_layout;
      LinearLayout renameLayout = ViewBindings.findChildViewById(rootView, id);
      if (renameLayout == null) {
        break missingId;
      }

      return new AudioMessagePopLayoutBinding((LinearLayout) rootView, deleteLayout, renameLayout);
    }
    // id still holds the failed lookup's id; getResourceName renders it as a resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
