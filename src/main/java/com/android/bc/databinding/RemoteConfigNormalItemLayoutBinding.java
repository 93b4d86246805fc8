/*
 * Binds a list row whose LinearLayout root holds an inner LinearLayout, a divider view, and title
 * and description text views. Both inflate methods create the row and call bind. bind casts the
 * root, resolves the four children in order and returns a binding only when all of them exist.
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

public final class RemoteConfigNormalItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root itself, so this field and getRoot return the same view.
   */
  @NonNull
  public final LinearLayout displayItemLayout;

  @NonNull
  public final LinearLayout llItemSub;

  @NonNull
  public final View remoteConfigBottomLine;

  @NonNull
  public final TextView remoteConfigNormalItemDescriptionTv;

  @NonNull
  public final TextView remoteConfigNormalItemTitleTv;

  private RemoteConfigNormalItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout displayItemLayout, @NonNull LinearLayout llItemSub,
      @NonNull View remoteConfigBottomLine,
      @NonNull TextView remoteConfigNormalItemDescriptionTv,
      @NonNull TextView remoteConfigNormalItemTitleTv) {
    this.rootView = rootView;
    this.displayItemLayout = displayItemLayout;
    this.llItemSub = llItemSub;
    this.remoteConfigBottomLine = remoteConfigBottomLine;
    this.remoteConfigNormalItemDescriptionTv = remoteConfigNormalItemDescriptionTv;
    this.remoteConfigNormalItemTitleTv = remoteConfigNormalItemTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteConfigNormalItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row is not attached and gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteConfigNormalItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.remote_config_normal_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteConfigNormalItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout displayItemLayout = (LinearLayout) rootView;

    // displayItemLayout came from casting the root, so it is never searched for and cannot be
    // reported missing. Only the four children below can trigger the exception.
    int id;
    missingId: {
      id = R.id.ll_item_sub;
      // ll_item_sub is read as a LinearLayout here, while the bottom-item row binds an id of the
      // same name as a ConstraintLayout. The layout behind each binding decides which class that
      // id must carry.
      LinearLayout llItemSub = ViewBindings.findChildViewById(rootView, id);
      if (llItemSub == null) {
        break missingId;
      }

      id = R.id.remote_config_bottom_line;
      View remoteConfigBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigBottomLine == null) {
        break missingId;
      }

      // If the row lacks the description view, the first two lookups succeed. id stays at
      // R.id.remote_config_normal_item_description_tv, and the title is never looked up.
      id = R.id.remote_config_normal_item_description_tv;
      TextView remoteConfigNormalItemDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigNormalItemDescriptionTv == null) {
        break missingId;
      }

      id = R.id.remote_config_normal_item_title_tv;
      TextView remoteConfigNormalItemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigNormalItemTitleTv == null) {
        break missingId;
      }

      return new RemoteConfigNormalItemLayoutBinding((LinearLayout) rootView, displayItemLayout,
          llItemSub, remoteConfigBottomLine, remoteConfigNormalItemDescriptionTv,
          remoteConfigNormalItemTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
