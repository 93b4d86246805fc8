/*
 * Binds the remote_config_display_gray_item layout, a LinearLayout root with three
 * RemoteDisplayAdvanceItem children for the auto, back-white and color entries. inflate creates
 * the layout and runs bind on its root. bind finds the children by id and throws a
 * NullPointerException naming the first one missing.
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
import com.android.bc.remoteConfig.display.RemoteDisplayAdvanceItem;

public final class RemoteConfigDisplayGrayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteDisplayAdvanceItem grayAutoItem;

  @NonNull
  public final RemoteDisplayAdvanceItem grayBackWhiteItem;

  @NonNull
  public final RemoteDisplayAdvanceItem grayColorItem;

  private RemoteConfigDisplayGrayItemBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteDisplayAdvanceItem grayAutoItem,
      @NonNull RemoteDisplayAdvanceItem grayBackWhiteItem,
      @NonNull RemoteDisplayAdvanceItem grayColorItem) {
    this.rootView = rootView;
    this.grayAutoItem = grayAutoItem;
    this.grayBackWhiteItem = grayBackWhiteItem;
    this.grayColorItem = grayColorItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteConfigDisplayGrayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteConfigDisplayGrayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root, which bind casts to
    // LinearLayout. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.remote_config_display_gray_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteConfigDisplayGrayItemBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.gray_auto_item;
      // findChildViewById searches only below rootView and returns null when no descendant has
      // this id.
      RemoteDisplayAdvanceItem grayAutoItem = ViewBindings.findChildViewById(rootView, id);
      if (grayAutoItem == null) {
        break missingId;
      }

      id = R.id.gray_back_white_item;
      RemoteDisplayAdvanceItem grayBackWhiteItem = ViewBindings.findChildViewById(rootView, id);
      if (grayBackWhiteItem == null) {
        break missingId;
      }

      id = R.id.gray_color_item;
      RemoteDisplayAdvanceItem grayColorItem = ViewBindings.findChildViewById(rootView, id);
      if (grayColorItem == null) {
        break missingId;
      }

      // All three lookups succeeded here. rootView must be a LinearLayout or the cast throws
      // ClassCastException.
      return new RemoteConfigDisplayGrayItemBinding((LinearLayout) rootView, grayAutoItem,
          grayBackWhiteItem, grayColorItem);
    }
    // Reached only through a break, with id naming the first view not found, such as
    // R.id.gray_color_item when the other two exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
