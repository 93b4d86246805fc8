/*
 * Holds typed references to the root RelativeLayout and eight required children of the
 * maps_label_detail_fragment layout: one LinearLayout, two ImageViews and five TextViews. An
 * instance comes from inflate, which builds the view tree from the layout resource and passes it
 * to bind, or from bind called on a tree that already exists. bind checks every required id before
 * the private constructor runs, so a returned binding has all fields non-null, and being final
 * they stay fixed for its lifetime.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class MapsLabelDetailFragmentBinding implements ViewBinding {
  /**
   * Root of the tree; kept private and exposed through getRoot, whose return type is narrowed to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final ImageView labelClose;

  @NonNull
  public final TextView labelDelete;

  @NonNull
  public final TextView labelDetailDevice;

  @NonNull
  public final TextView labelDetailTime;

  @NonNull
  public final TextView labelEdit;

  @NonNull
  public final ImageView labelIcon;

  @NonNull
  public final TextView labelName;

  /**
   * Private so that instances come only from bind, which has already confirmed that each argument
   * exists; the constructor only stores the references.
   */
  private MapsLabelDetailFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentView, @NonNull ImageView labelClose,
      @NonNull TextView labelDelete, @NonNull TextView labelDetailDevice,
      @NonNull TextView labelDetailTime, @NonNull TextView labelEdit, @NonNull ImageView labelIcon,
      @NonNull TextView labelName) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.labelClose = labelClose;
    this.labelDelete = labelDelete;
    this.labelDetailDevice = labelDetailDevice;
    this.labelDetailTime = labelDetailTime;
    this.labelEdit = labelEdit;
    this.labelIcon = labelIcon;
    this.labelName = labelName;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapsLabelDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root receives no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapsLabelDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself rather than the
    // parent, and bind always sees the tree it expects; a given parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.maps_label_detail_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null, so callers
      // must pass a parent whenever they ask for attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapsLabelDetailFragmentBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing id is reported.
    int id;
    missingId: {
      // id is reassigned before every lookup, so after any break it still holds the id of the view
      // that was not found.
      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.label_close;
      ImageView labelClose = ViewBindings.findChildViewById(rootView, id);
      if (labelClose == null) {
        break missingId;
      }

      id = R.id.label_delete;
      TextView labelDelete = ViewBindings.findChildViewById(rootView, id);
      if (labelDelete == null) {
        break missingId;
      }

      id = R.id.label_detail_device;
      TextView labelDetailDevice = ViewBindings.findChildViewById(rootView, id);
      if (labelDetailDevice == null) {
        break missingId;
      }

      id = R.id.label_detail_time;
      TextView labelDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (labelDetailTime == null) {
        break missingId;
      }

      id = R.id.label_edit;
      TextView labelEdit = ViewBindings.findChildViewById(rootView, id);
      if (labelEdit == null) {
        break missingId;
      }

      id = R.id.label_icon;
      ImageView labelIcon = ViewBindings.findChildViewById(rootView, id);
      if (labelIcon == null) {
        break missingId;
      }

      id = R.id.label_name;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      // The cast assumes the top element is a RelativeLayout; any other root type fails here with
      // ClassCastException instead of the missing-view error.
      return new MapsLabelDetailFragmentBinding((RelativeLayout) rootView, contentView, labelClose,
          labelDelete, labelDetailDevice, labelDetailTime, labelEdit, labelIcon, labelName);
    }
    // Converts the numeric id into its resource name, for example one ending in id/label_close
    // when that child is absent, so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
