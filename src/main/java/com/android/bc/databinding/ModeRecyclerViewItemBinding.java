/*
 * Binds the mode_recycler_view_item layout to typed fields. inflate builds the tree, optionally
 * adds it to a parent, and then calls bind. bind checks that the name TextView and the
 * ActionGroupCircleImg exist and packs them together with the root. The root LinearLayout also
 * serves as llModeItemView, so both fields point at the same view. A missing child makes bind
 * throw instead of returning a partly filled holder.
 */
package com.android.bc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;
import com.android.bc.component.ActionGroupCircleImg;

public final class ModeRecyclerViewItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llModeItemView;

  @NonNull
  public final TextView tvModeName;

  @NonNull
  public final ActionGroupCircleImg viewModeImage;

  private ModeRecyclerViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llModeItemView, @NonNull TextView tvModeName,
      @NonNull ActionGroupCircleImg viewModeImage) {
    this.rootView = rootView;
    this.llModeItemView = llModeItemView;
    this.tvModeName = tvModeName;
    this.viewModeImage = viewModeImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the item view itself rather than the parent. The
    // manual addView then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.mode_recycler_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeRecyclerViewItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID looked up, so breaking out of this block leaves it on the first
    // missing view. For example, if tvModeName is found but viewModeImage is not, the exception
    // names viewModeImage.
    missingId: {
      // This is a cast, not a lookup, so a root that is not a LinearLayout throws
      // ClassCastException here before any child is checked.
      LinearLayout llModeItemView = (LinearLayout) rootView;

      id = R.id.tvModeName;
      TextView tvModeName = ViewBindings.findChildViewById(rootView, id);
      if (tvModeName == null) {
        break missingId;
      }

      id = R.id.viewModeImage;
      ActionGroupCircleImg viewModeImage = ViewBindings.findChildViewById(rootView, id);
      if (viewModeImage == null) {
        break missingId;
      }

      return new ModeRecyclerViewItemBinding((LinearLayout) rootView, llModeItemView, tvModeName,
          viewModeImage);
    }
    // getResourceName returns the form package:id/name, so the message tells which required child
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
