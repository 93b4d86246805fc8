/*
 * Binds the double-thumb seek bar layout, which holds an end thumb, a start thumb and a bar view.
 * Unlike a standalone layout, inflate merges the views straight into a required parent and then
 * binds against that parent, so the parent becomes the root. bind accepts any View as root and
 * makes no cast, so the root keeps the plain View type.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class DoubleThumbSeekBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivEndThumb;

  @NonNull
  public final ImageView ivStartThumb;

  @NonNull
  public final View viewBar;

  private DoubleThumbSeekBarBinding(@NonNull View rootView, @NonNull ImageView ivEndThumb,
      @NonNull ImageView ivStartThumb, @NonNull View viewBar) {
    this.rootView = rootView;
    this.ivEndThumb = ivEndThumb;
    this.ivStartThumb = ivStartThumb;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DoubleThumbSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the required parent at run time as well as by annotation, failing with a
    // NullPointerException whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as root attaches the inflated views to it directly; the returned view is
    // ignored because binding works from parent.
    inflater.inflate(R.layout.double_thumb_seek_bar, parent);
    // Because the search starts at parent, the three ids are looked up among all of parent's
    // descendants, including any views parent held before this call.
    return bind(parent);
  }

  @NonNull
  public static DoubleThumbSeekBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run end thumb, start thumb, bar. id holds the last one tried, so a layout missing
    // only the bar reports R.id.view_bar.
    missingId: {
      id = R.id.iv_end_thumb;
      ImageView ivEndThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivEndThumb == null) {
        break missingId;
      }

      id = R.id.iv_start_thumb;
      ImageView ivStartThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivStartThumb == null) {
        break missingId;
      }

      id = R.id.view_bar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // The root is stored as given, with no cast, so getRoot returns whatever view bind was
      // called with.
      return new DoubleThumbSeekBarBinding(rootView, ivEndThumb, ivStartThumb, viewBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
