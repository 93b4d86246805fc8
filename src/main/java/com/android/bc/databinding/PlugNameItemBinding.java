/*
 * Binds one row of the plug name item layout to typed fields: two images named bottomLine and
 * edit, and two text views named index and name. inflate builds the tree from
 * R.layout.plug_name_item and hands it to bind. bind finds the four ids in order, and the first
 * missing id stops it with an exception naming that resource.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class PlugNameItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomLine;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final TextView index;

  @NonNull
  public final TextView name;

  private PlugNameItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView bottomLine,
      @NonNull ImageView edit, @NonNull TextView index, @NonNull TextView name) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.edit = edit;
    this.index = index;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlugNameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlugNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so the returned view is the row root that bind needs. When
    // attachToParent is true the row is added here, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.plug_name_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlugNameItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported.
    int id;
    // Each step writes id before its lookup, so the break leaves id on the failing view. For
    // example, a row with bottom_line and edit but no index reports index, and name is never
    // searched.
    missingId: {
      id = R.id.bottom_line;
      ImageView bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.index;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new PlugNameItemBinding((LinearLayout) rootView, bottomLine, edit, index, name);
    }
    // Converts the failed int id to its resource name so the exception names a readable id instead
    // of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
