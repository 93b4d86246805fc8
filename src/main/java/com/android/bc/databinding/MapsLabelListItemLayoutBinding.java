/*
 * Binds the maps_label_list_item_layout tree, whose root is a LinearLayout, to three required
 * children: two TextViews and one ImageView. inflate creates the tree and hands it to bind, and
 * bind refuses to build the object unless all three ids are found, so returned fields are never
 * null.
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

public final class MapsLabelListItemLayoutBinding implements ViewBinding {
  /**
   * Root typed as LinearLayout, unlike the RelativeLayout roots of the other bindings; getRoot
   * returns this narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelDetail;

  @NonNull
  public final ImageView labelIcon;

  @NonNull
  public final TextView labelName;

  private MapsLabelListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelDetail, @NonNull ImageView labelIcon, @NonNull TextView labelName) {
    this.rootView = rootView;
    this.labelDetail = labelDetail;
    this.labelIcon = labelIcon;
    this.labelName = labelName;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapsLabelListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapsLabelListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root itself is returned; the parent contributes only
    // layout parameters.
    View root = inflater.inflate(R.layout.maps_label_list_item_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachment is requested without a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapsLabelListItemLayoutBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing id is reported.
    int id;
    missingId: {
      // id is reassigned ahead of each lookup so that it names the missing child after a break.
      id = R.id.label_detail;
      TextView labelDetail = ViewBindings.findChildViewById(rootView, id);
      if (labelDetail == null) {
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

      // The cast requires the layout's top element to be a LinearLayout, otherwise
      // ClassCastException is thrown here.
      return new MapsLabelListItemLayoutBinding((LinearLayout) rootView, labelDetail, labelIcon,
          labelName);
    }
    // The missing id is reported by resource name, for example one ending in id/label_icon when
    // that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
