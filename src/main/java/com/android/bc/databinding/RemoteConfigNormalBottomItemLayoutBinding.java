/*
 * Binds a list row whose LinearLayout root contains a ConstraintLayout section, a divider view, an
 * image and three text views. Callers get it through inflate, which inflates the row and calls
 * bind, or through bind on an existing row. bind casts the root first, then resolves six children
 * in order and builds the binding, throwing on the first child it cannot find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.bc.R;

public final class RemoteConfigNormalBottomItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Points at the same view as rootView, so the root is exposed both through getRoot and under
   * this name.
   */
  @NonNull
  public final LinearLayout displayItemLayout;

  @NonNull
  public final ConstraintLayout llItemSub;

  /**
   * Typed as a plain View, so any view class under remote_config_bottom_line satisfies the lookup.
   */
  @NonNull
  public final View remoteConfigBottomLine;

  @NonNull
  public final ImageView remoteConfigNormalItemRightIv;

  @NonNull
  public final TextView remoteConfigNormalItemSubTitleTv;

  @NonNull
  public final TextView remoteConfigNormalItemTitleTv;

  @NonNull
  public final TextView tvSubRight;

  private RemoteConfigNormalBottomItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout displayItemLayout, @NonNull ConstraintLayout llItemSub,
      @NonNull View remoteConfigBottomLine, @NonNull ImageView remoteConfigNormalItemRightIv,
      @NonNull TextView remoteConfigNormalItemSubTitleTv,
      @NonNull TextView remoteConfigNormalItemTitleTv, @NonNull TextView tvSubRight) {
    this.rootView = rootView;
    this.displayItemLayout = displayItemLayout;
    this.llItemSub = llItemSub;
    this.remoteConfigBottomLine = remoteConfigBottomLine;
    this.remoteConfigNormalItemRightIv = remoteConfigNormalItemRightIv;
    this.remoteConfigNormalItemSubTitleTv = remoteConfigNormalItemSubTitleTv;
    this.remoteConfigNormalItemTitleTv = remoteConfigNormalItemTitleTv;
    this.tvSubRight = tvSubRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteConfigNormalBottomItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteConfigNormalBottomItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.remote_config_normal_bottom_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteConfigNormalBottomItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout displayItemLayout = (LinearLayout) rootView;

    // The root was cast to LinearLayout before this point, so a root of another type fails with
    // ClassCastException before any child is searched.
    int id;
    // Six lookups follow: ll_item_sub, remote_config_bottom_line,
    // remote_config_normal_item_right_iv, the sub title, the title and tv_sub_right. If only
    // tv_sub_right is absent, five views are found and then discarded. id is left at
    // R.id.tv_sub_right, and the exception names it.
    missingId: {
      id = R.id.ll_item_sub;
      // The lookup returns its result typed to this variable, so a view under ll_item_sub that is
      // not a ConstraintLayout fails with ClassCastException, not the missing-view exception.
      ConstraintLayout llItemSub = ViewBindings.findChildViewById(rootView, id);
      if (llItemSub == null) {
        break missingId;
      }

      id = R.id.remote_config_bottom_line;
      View remoteConfigBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigBottomLine == null) {
        break missingId;
      }

      id = R.id.remote_config_normal_item_right_iv;
      ImageView remoteConfigNormalItemRightIv = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigNormalItemRightIv == null) {
        break missingId;
      }

      id = R.id.remote_config_normal_item_sub_title_tv;
      TextView remoteConfigNormalItemSubTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigNormalItemSubTitleTv == null) {
        break missingId;
      }

      id = R.id.remote_config_normal_item_title_tv;
      TextView remoteConfigNormalItemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (remoteConfigNormalItemTitleTv == null) {
        break missingId;
      }

      id = R.id.tv_sub_right;
      TextView tvSubRight = ViewBindings.findChildViewById(rootView, id);
      if (tvSubRight == null) {
        break missingId;
      }

      return new RemoteConfigNormalBottomItemLayoutBinding((LinearLayout) rootView,
          displayItemLayout, llItemSub, remoteConfigBottomLine, remoteConfigNormalItemRightIv,
          remoteConfigNormalItemSubTitleTv, remoteConfigNormalItemTitleTv, tvSubRight);
    }
    // The message is built from the resource name of the id assigned last. For example, it ends in
    // id/ll_item_sub when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
